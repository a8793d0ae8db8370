/*
 * Shows photos as square thumbnails in a grid, loading each one from a local file with Picasso.
 * getView stores the row position in a field, gets a reused or new row from ViewHolder.get, and
 * then calls bindData. bindData reads that field back to pick the item, size the image view and
 * start the load. The square's side is derived from the screen width, so three thumbnails fit
 * across a row with margins.
 */
package com.mimevio.shop.reconstract.diary.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.diary.model.PhotoItem;
import com.mimevio.shop.reconstract.diary.view.ViewHolder;
import com.tortanix.framework.utils.DensityUtils;

import java.io.File;
import java.util.List;

public class GirdAdapter extends BaseAdapter{
    /**
     * Written by getView just before bindData reads it, because bindData takes no position
     * argument. These two calls must stay in that order.
     */
    private int currentPosition;
    
    private Context mContext;
    private List<PhotoItem> values;
    
    public GirdAdapter (Context context, List<PhotoItem> values){
        mContext = context;
        this.values = values;
    }
    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public Object getItem(int position) {
        return values.get(position);
    }
    
    @Override  
    public long getItemId(int position) {  
        return position;  
    }  
  
    @Override  
    public View getView(int position, View convertView, ViewGroup parent) {  
       currentPosition = position;
       ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent, R.layout.item_grid__layout, position);
       bindData(viewHolder);
       return viewHolder.getConvertView();  
    }  
  
    private void bindData(ViewHolder viewHolder){
        int screenWidth = DensityUtils.getScreenWidth(mContext);
        final PhotoItem item = (PhotoItem) getItem(currentPosition);
        // Takes a third of the screen width after a 10dp margin, then subtracts 4dp. For example,
        // on a 1080 px screen where dip2px(10) is 30 and dip2px(4) is 12, the side is (1080 - 30)
        // / 3 - 12 = 338 px.
        int width = (screenWidth - DensityUtils.dip2px(10)) / 3 - DensityUtils.dip2px(4);
        ImageView imgView = (ImageView) viewHolder.getView(R.id.grid_item_image);
        AbsListView.LayoutParams imgParams = new AbsListView.LayoutParams(width, width);
        imgView.setLayoutParams(imgParams);
        // The item's image URI is used directly as a file path, not parsed as a URI.
        File imageFile = new File(item.getImageUri());
        // RGB_565 uses two bytes per pixel instead of four. resize with centerCrop fills the
        // square view without distortion. The placeholder shows while loading, and the error
        // drawable replaces it if the file fails to load.
        Picasso.with(mContext)
        .load(imageFile)
        .config(Bitmap.Config.RGB_565)
        .placeholder(R.drawable.img_default_holder)
        .error(R.drawable.img_loadfailed_holder)
        .resize(width, width)
        .centerCrop()
        .into(imgView);
    }

}
