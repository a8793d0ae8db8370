/*
 * Feeds a ListView of sellers the user follows. Items accumulate in followers through
 * addFollowers, and getView inflates a row or reuses a recycled one. It recovers the row's
 * ViewHolder from the view tag and fills it from the FollowerDataItem at that position. Logo and
 * flag images load through Universal Image Loader's shared singleton.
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
import com.mimevio.shop.reconstract.mine.model.FollowerDataItem;

import java.util.ArrayList;

/**
 * MinFollowsSellerAdapter
 * 我关注的商户页面Adapter
 */
public class MinFollowsSellerAdapter extends BaseAdapter{

    /**
     * Starts empty and only grows through addFollowers; getFollowers hands out this same list, so
     * outside changes skip notifyDataSetChanged.
     */
    ArrayList<FollowerDataItem>  followers=new ArrayList<>();

    Context context;

    public MinFollowsSellerAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getCount() {
        return followers.size();
    }

    @Override
    public Object getItem(int position) {
        return getFollowerItem(position);
    }

    public FollowerDataItem getFollowerItem(int position){

        // An index outside 0..getCount()-1 throws IndexOutOfBoundsException from ArrayList.get.
        return followers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so ids are not stable when rows are added before others.
        return position;
    }

    public ArrayList<FollowerDataItem> getFollowers(){

        return followers;
    }

    public void addFollowers(ArrayList<FollowerDataItem> followers){

        // Appends without removing duplicates, so the same seller passed twice shows up as two
        // rows; a null argument makes ArrayList.addAll throw.
        this.followers.addAll(followers);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent ignores the layout's own root layout parameters.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_item_mine_follow_sellers,null);
            holder = new ViewHolder(convertView);
        } else {
            // Recycled rows always carry a tag, because the ViewHolder constructor stores itself
            // on the view.
            holder =(ViewHolder) convertView.getTag();
        }

        FollowerDataItem dataItem = followers.get(position);

        ImageLoader.getInstance().displayImage(dataItem.getLogo(), holder.civ_item_live_seller_logo);
        // The Flag field is passed as the image URI for the country icon.
        ImageLoader.getInstance().displayImage(dataItem.Flag, holder.iv_seller_live_country);
        holder.tv_sellerActivityStatus_mineFollowSellers.setText(dataItem.getActivityStateStr());
        holder.tv_sellerName_mineFollowSellers.setText(dataItem.Seller);
        // The Country text goes into the view whose name contains Flg, not into an image.
        holder.tv_seller_Flg_mineFollowSellers.setText(dataItem.Country);

        return convertView;
    }

    public class ViewHolder{

        @BindView(R.id.fciv_item_live_seller_logo)
        ImageView civ_item_live_seller_logo;
        @BindView(R.id.iv_seller_live_country)
        ImageView iv_seller_live_country;
        @BindView(R.id.tv_sellerName_mineFollowSellers)
        TextView tv_sellerName_mineFollowSellers;
        @BindView(R.id.tv_sellerActivityStatus_mineFollowSellers)
        TextView tv_sellerActivityStatus_mineFollowSellers;
        @BindView(R.id.tv_seller_Flg_mineFollowSellers)
        TextView tv_seller_Flg_mineFollowSellers;

        ViewHolder(View view){
            // ButterKnife.bind fills the annotated fields before setTag runs, so a recycled row
            // gets back a fully bound holder.
            ButterKnife.bind(this,view);
            view.setTag(this);
        }
    }
}
