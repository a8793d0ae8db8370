/*
 * Fills a ListView-style widget with one seller row per SellerInfoDataItem in sellerList. getView
 * inflates a row only when no recycled view is given and caches its views in a ViewHolder kept as
 * the view's tag. It then loads the logo and flag images through the shared ImageLoader and fills
 * the texts, the follow button and three capped counters. setSellerList and clear replace or empty
 * the list and refresh the widget.
 */
package com.mimevio.shop.reconstract.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.seller.model.SellerInfoDataItem;
import com.mimevio.shop.reconstract.widgets.FollowButton;
import com.tortanix.framework.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchSellerListAdapter extends BaseAdapter {

    /**
     * setSellerList stores the caller's list itself and getSellerList returns it, so clear() also
     * empties the caller's list, and outside edits appear on the next refresh.
     */
    List<SellerInfoDataItem> sellerList = new ArrayList<>();
    Context context;
    ImageLoader imageLoader;


    @Override
    public Object getItem(int position) {
        return getSellerItem(position);
    }

    public SearchSellerListAdapter(Context context) {
        this.context = context;
        this.imageLoader = ImageLoader.getInstance();
    }

    public void clear() {
        sellerList.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return sellerList.size();
    }

    public SellerInfoDataItem getSellerItem(int index) {
        return sellerList.get(index);
    }

    /**
     * The position is used as the id, so ids do not stay fixed when rows are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    public List<SellerInfoDataItem> getSellerList() {
        return sellerList;
    }

    public void setSellerList(List<SellerInfoDataItem> sellerList) {
        this.sellerList = sellerList;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only a missing convertView triggers inflation. A recycled view already carries its
        // ViewHolder as a tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.include_product_head_seller_info_new, null);
            viewHolder = new ViewHolder(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        SellerInfoDataItem sellerItem = getSellerItem(position);
        // With a null URL no load starts, so the image is cleared to keep a recycled row from
        // showing the previous seller's image.
        if (sellerItem.Logo != null) {
            imageLoader.displayImage(sellerItem.Logo, viewHolder.civ_seller_logo);
        } else {
            imageLoader.cancelDisplayTask(viewHolder.civ_seller_logo);
            viewHolder.civ_seller_logo.setImageDrawable(null);
        }

        if (sellerItem.Flag != null) {
            imageLoader.displayImage(sellerItem.Flag, viewHolder.iv_seller_live_country);
        } else {
            imageLoader.cancelDisplayTask(viewHolder.iv_seller_live_country);
            viewHolder.iv_seller_live_country.setImageDrawable(null);
        }

        viewHolder.iv_seller_name.setText(sellerItem.Seller);
        viewHolder.tv_seller_live_country.setText(sellerItem.Country);
        viewHolder.fb_follow_seller.setCurrentSellerInfo(sellerItem);
        // Each count is parsed only to compare it against its cap; otherwise the raw value is
        // shown. A FollowUserNum of 12000 shows "9999+", 850 shows "850", and lives and products
        // cap at 999.
        viewHolder.tv_followers_num.setText(NumberUtils.parseNumber(sellerItem.FollowUserNum) > 9999 ? "9999+" : String.valueOf(sellerItem.FollowUserNum));
        viewHolder.tv_lives_num.setText(NumberUtils.parseNumber(sellerItem.ActivityCount) > 999 ? "999+" : String.valueOf(sellerItem.ActivityCount));
        viewHolder.tv_products_num.setText(NumberUtils.parseNumber(sellerItem.TotalProductCount) > 999 ? "999+" : String.valueOf(sellerItem.TotalProductCount));

        return convertView;
    }

    /**
     * Holds the row's views, bound by ButterKnife from their ids, and tags the row view with
     * itself so getView can recover it for recycled rows.
     */
    public class ViewHolder {

        @BindView(R.id.civ_seller_logo)
        ImageView civ_seller_logo;

        @BindView(R.id.iv_seller_live_country)
        ImageView iv_seller_live_country;

        @BindView(R.id.iv_seller_name)
        TextView iv_seller_name;

        @BindView(R.id.tv_seller_live_country)
        TextView tv_seller_live_country;

        @BindView(R.id.fb_follow_seller)
        FollowButton fb_follow_seller;

        @BindView(R.id.tv_followers_num)
        TextView tv_followers_num;

        @BindView(R.id.tv_lives_num)
        TextView tv_lives_num;

        @BindView(R.id.tv_products_num)
        TextView tv_products_num;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }


}
