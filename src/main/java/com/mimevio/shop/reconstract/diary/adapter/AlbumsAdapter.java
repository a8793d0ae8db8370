/*
 * Shows one row per album with its title, its photo count, and a thumbnail of its first photo.
 * Picasso loads the thumbnail from a local file, resizes it to a 50 dp square and centre-crops it.
 * getView stores the row position in a field that bindData then reads, so the two must run in that
 * order on one thread. setAlbums swaps in a new list and refreshes the view.
 */
package com.mimevio.shop.reconstract.diary.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.diary.model.Album;
import com.mimevio.shop.reconstract.diary.model.PhotoItem;
import com.mimevio.shop.reconstract.diary.view.ViewHolder;
import com.tortanix.framework.utils.DensityUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AlbumsAdapter extends BaseAdapter {
    private Context context;
    /** 内容列表 */
    private List<Album> albums;

    /**
     * Written by getView just before bindData, which reads the album index from here rather than
     * taking a parameter.
     */
    private int currentPosition;
    /**
     * The thumbnail edge in pixels, converted once from 50 dp when the adapter is built.
     */
    private int size;

    public AlbumsAdapter(Context context) {
        this.context = context;
        albums = new ArrayList<Album>();
        size = DensityUtils.dip2px(50);
    }

    @Override
    public int getCount() {
        // Guards against a null list, which setAlbums can store.
        return albums != null && !albums.isEmpty() ? albums.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ViewHolder.get is given the recycled view and the item layout to build or reuse the row.
        final ViewHolder viewHolder = ViewHolder.get(context, convertView, parent, R.layout.item_album_layout, position);
        this.currentPosition = position;
        bindData(viewHolder);
        return viewHolder.getConvertView();
    }

    private void bindData(ViewHolder viewHolder) {
        if (viewHolder != null) {
            // Each album needs at least one photo, because the thumbnail below reads
            // getPhotos().get(0).
            int num = albums.get(currentPosition).getPhotos().size();
            String albumName = albums.get(currentPosition).getTitle();

            ImageView iv_small_pic = viewHolder.getView(R.id.iv_small_pic);
            TextView tv_album_name = viewHolder.getView(R.id.tv_album_name);
            TextView tv_pic_num = viewHolder.getView(R.id.tv_pic_num);
            // With an empty title, the name label is cleared.
            if (!(TextUtils.isEmpty(albumName))) {
                tv_album_name.setText(albumName);
            } else {
                tv_album_name.setText("");
            }
            tv_pic_num.setText(String.valueOf(num));
            PhotoItem item = albums.get(currentPosition).getPhotos().get(0);
            // The image URI is used as a plain file path.
            File imageFile = new File(item.getImageUri());
            Picasso.with(context)
                    .load(imageFile)
                    .placeholder(R.drawable.img_default_holder)
                    .error(R.drawable.img_loadfailed_holder)
                    .resize(size, size).centerCrop().into(iv_small_pic);
        }
    }


    public void setAlbums(List<Album> albums) {
        // The list is stored as given, not copied, so later changes by the caller show after the
        // next refresh.
        this.albums = albums;
        notifyDataSetChanged();
    }

    public List<Album> getAlbums() {
        return albums;
    }
}
