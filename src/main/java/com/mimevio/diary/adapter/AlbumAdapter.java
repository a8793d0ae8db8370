/*
 * Lists photo albums, one row per album showing its title, its photo count and a 50dp square
 * thumbnail of its first photo. getView stores the row position in a field, and bindItem reads
 * that field to find the album, so the two always run as a pair. setAlbums swaps in a new list and
 * refreshes the view.
 */
package com.mimevio.diary.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mimevio.diary.R;
import com.mimevio.diary.model.Album;
import com.mimevio.diary.model.PhotoItem;
import com.mimevio.diary.view.CommonViewHolder;
import com.tortanix.framework.utils.DensityUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AlbumAdapter extends BaseAdapter {

    private Context context;
    private List<Album> albums;
    private int thumbSize;
    /**
     * Row currently being bound; getView writes it just before bindItem reads it.
     */
    private int position;

    public AlbumAdapter(Context context) {
        this.context = context;
        albums = new ArrayList<Album>();
        // The 50dp thumbnail edge is converted to pixels once, and each Glide request decodes to
        // this square size.
        thumbSize = DensityUtils.toPx(50.0F);
    }

    @Override
    public int getCount() {
        // A null list, which setAlbums accepts, counts as zero rows.
        return albums == null || albums.isEmpty() ? 0 : albums.size();
    }

    @Override
    public Object getItem(int i) {
        return albums.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids can't tell albums apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.get(context, convertView,
                parent, R.layout.item_album_layout, position);
        this.position = position;
        bindItem(holder);
        return holder.getConvertView();
    }

    private void bindItem(CommonViewHolder holder) {
        if (holder != null) {

            // The count is the album's full photo list size: an album holding three photos shows
            // "3".
            int picNum = albums.get(position).getPhotos().size();
            String title = albums.get(position).getTitle();

            ImageView ivSmall = (ImageView) holder
                    .findView(R.id.iv_small_pic);
            TextView tvAlbumName = (TextView) holder
                    .findView(R.id.tv_album_name);
            TextView tvPicNum = (TextView) holder.findView(R.id.tv_pic_num);

            // An empty title clears whatever text the recycled row view already held.
            if (!TextUtils.isEmpty(title)) {
                tvAlbumName.setText(title);
            } else {
                tvAlbumName.setText("");
            }

            tvPicNum.setText(String.valueOf(picNum));

            // The combined album of a phone without pictures is empty: it shows no thumbnail.
            if (albums.get(position).getPhotos().isEmpty()) {
                return;
            }
            PhotoItem photo = albums.get(position).getPhotos().get(0);
            // The first photo's image URI is used as a local file path.
            File file = new File(photo.getImageUri());

            // Glide shows the placeholder while decoding and the failure drawable if the file
            // can't load, then scales to thumbSize and crops the center to fill the square.
            Glide.with(context).load(file)
                    .placeholder(R.drawable.img_default_holder)
                    .error(R.drawable.img_loadfailed_holder)
                    .override(thumbSize, thumbSize).centerCrop().into(ivSmall);

        }
    }

    public void setAlbums(List<Album> albums) {
        this.albums = albums;
        notifyDataSetChanged();
    }

}
