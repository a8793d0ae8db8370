/*
 * Lists buyer-show notes for a product, one row per ProductNoteDataItem with the poster's avatar,
 * name, post time, days since joining, text and a picture grid. getView inflates a row or reuses
 * one through the holder stored as the view's tag, hides both expand controls and fills the
 * fields. After a delay it decides whether the text needs an expand button. The two toggle buttons
 * switch the text between five lines and no limit, and each row with pictures gets a new
 * ProductBuyerShowImageAdapter.
 */
package com.mimevio.shop.reconstract.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.model.ProductNoteDataItem;
import com.mimevio.shop.reconstract.live.views.ProductNoteViewNew;
import com.mimevio.shop.reconstract.widgets.FixedGridView;
import com.mimevio.shop.ui.view.CircleImageView;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.TimeUtils;

import java.util.List;

/**
 * 说明：商品详情，买手晒单，二级列表
 *
 */

public class ProductBuyerShowAdapter extends BaseAdapter {
    /**
     * The caller's list, kept without copying; getCount and getView read it directly, so it must
     * not be null.
     */
    private List<ProductNoteDataItem> items;
    private Context context;

    @Override
    public Object getItem(int i) {
        return getDataItem(i);
    }

    public ProductBuyerShowAdapter(List<ProductNoteDataItem> items, Context context) {
        super();
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Throws IndexOutOfBoundsException outside 0..size-1, as List.get does.
     */
    public ProductNoteDataItem getDataItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Overwritten on every bind of a row with pictures, so it refers only to the adapter of the
     * most recently bound such row.
     */
    private ProductBuyerShowImageAdapter imageAdapter;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_item_product_buyer_show, null, false);
            viewHolder = new ViewHolder(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // init
        viewHolder.showLessContent_TV.setVisibility(View.GONE);
        viewHolder.showMoreContent_TV.setVisibility(View.GONE);

        ProductNoteDataItem item = items.get(position);
        ImageLoadUtils.displayOriginalSize(item.posterAvatar, viewHolder.buyerPic_CIV);
        viewHolder.buyerName_TV.setText(item.posterName);
        viewHolder.postTime_TV.setText(TimeUtils.formatMonthDayTime(item.postTime));
        // days since joining, at least 1
        viewHolder.joinTime_TV
                .setText(
                        String.format(ProductNoteViewNew.joinDaysFormat,
                                Math.max(1L,
                                        ((TimeUtils.getServerTimeMillis() - item.joinTime)
                                                / 86400000L))));
        // The join count above uses whole-day integer division: 3.5 days is 302400000 / 86400000 =
        // 3, and anything under a day gives 0, which is raised to 1.
        viewHolder.content_TV.setText(item.content);
        // Every bind starts collapsed at five lines, since a recycled row may have been expanded.
        viewHolder.content_TV.setMaxLines(5);
        final ViewHolder finalViewHolder = viewHolder;

        // The line count is known only after the TextView lays out, so the check runs 500 ms
        // later. Text of exactly five lines also shows the more button, because the test is >= 5.
        viewHolder.showLessContent_TV.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (finalViewHolder.content_TV.getLineCount() >= 5) {
                    finalViewHolder.showMoreContent_TV.setVisibility(View.VISIBLE);
                    finalViewHolder.showLessContent_TV.setVisibility(View.GONE);
                } else {
                    finalViewHolder.showLessContent_TV.setVisibility(View.GONE);
                    finalViewHolder.showMoreContent_TV.setVisibility(View.GONE);
                }
            }
        }, 500l);

        viewHolder.showLessContent_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsing restores the five-line limit and swaps the buttons back.
                finalViewHolder.content_TV.setMaxLines(5);
                finalViewHolder.showMoreContent_TV.setVisibility(View.VISIBLE);
                finalViewHolder.showLessContent_TV.setVisibility(View.GONE);
            }
        });

        viewHolder.showMoreContent_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expanding lifts the line limit entirely.
                finalViewHolder.content_TV.setMaxLines(Integer.MAX_VALUE);
                finalViewHolder.showLessContent_TV.setVisibility(View.VISIBLE);
                finalViewHolder.showMoreContent_TV.setVisibility(View.GONE);
            }
        });

        // Without pictures the grid's adapter is cleared so a recycled row shows no old pictures.
        if (item.picList != null && item.picList.size() > 0) {
            // item.picList feeds the grid cells and item.pics feeds the gallery opened on a tap,
            // matched by position.
            imageAdapter = new ProductBuyerShowImageAdapter(context, item.picList, item.pics);
            viewHolder.diaryPics_GV.setAdapter(imageAdapter);
        } else {
            viewHolder.diaryPics_GV.setAdapter(null);
        }
        return convertView;
    }

    public static class ViewHolder {

        @BindView(R.id.civ_product_buyer_show_buyer_pic)
        CircleImageView buyerPic_CIV;

        @BindView(R.id.tv_product_buyer_show_buyer_name)
        TextView buyerName_TV;

        @BindView(R.id.tv_product_buyer_show_post_time)
        TextView postTime_TV;

        @BindView(R.id.tv_product_buyer_join_time)
        TextView joinTime_TV;

        @BindView(R.id.tv_product_buyer_show_content)
        TextView content_TV;

        @BindView(R.id.tv_product_buyer_show_content_show_more)
        TextView showMoreContent_TV;

        @BindView(R.id.tv_product_buyer_show_content_show_max_lines)
        TextView showLessContent_TV;

        @BindView(R.id.gv_product_buyer_show)
        FixedGridView diaryPics_GV;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
            // Storing the holder as the tag lets getView recover it from a recycled row.
            v.setTag(this);
        }
    }
}
