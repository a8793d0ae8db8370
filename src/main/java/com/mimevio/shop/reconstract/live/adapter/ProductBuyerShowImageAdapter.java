/*
 * Shows a grid of thumbnail images for one buyer-show note and opens a gallery when one is tapped.
 * getView inflates a square cell or reuses one through the holder stored as its tag, then loads
 * the thumbnail at that position. It also attaches a click listener that starts the gallery on the
 * preview URLs at the same index.
 */
package com.mimevio.shop.reconstract.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.views.SquareImageView;
import com.tortanix.framework.ui.preview.GalleryShowFragment;
import com.tortanix.framework.utils.ImageLoadUtils;

import java.util.List;

/**
 * 说明：买手晒单图片、详情页
 *
 */

public class ProductBuyerShowImageAdapter extends BaseAdapter {
    /**
     * May be null, in which case getCount reports 0 and no cell is requested.
     */
    private List<String> thumbUrls;
    /**
     * Indexed by thumbnail position, so both lists are expected to be in the same order.
     */
    private List<String> previewUrls;
    private Context context;

    @Override
    public Object getItem(int i) {
        return getUrl(i);
    }

    public ProductBuyerShowImageAdapter(Context context, List<String> thumbUrls, List<String> previewUrls) {
        super();
        this.context = context;
        this.thumbUrls = thumbUrls;
        this.previewUrls = previewUrls;
    }

    @Override
    public int getCount() {
        return thumbUrls != null ? thumbUrls.size() : 0;
    }

    public String getUrl(int position) {
        // Returns the thumbnail URL, not the preview URL.
        return thumbUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageHolder holder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_item_product_buyer_show_pics, null);
            holder = new ImageHolder(convertView);
        } else {
            holder = (ImageHolder) convertView.getTag();
        }
        String url = thumbUrls.get(position);
        ImageLoadUtils.displayImage2(url, holder.image_IV);
        // The listener captures the final position, so the gallery opens at this cell's index; it
        // is replaced on each bind.
        holder.image_IV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // go to preview
                if (previewUrls != null && previewUrls.size() > 0) {
                    GalleryShowFragment.newInstance(
                            new GalleryShowFragment.GalleryBuilder()
                                    .setPicUrls(previewUrls)
                                    .setIndex(position))
                            .showFromContext(context);
                }
            }
        });
        return convertView;
    }

    public static class ImageHolder {
        @BindView(R.id.siv_adapter_item_product_buyer_show_pics_item)
        SquareImageView image_IV;

        public ImageHolder(View v) {
            ButterKnife.bind(this, v);
            v.setTag(this);
        }
    }
}
