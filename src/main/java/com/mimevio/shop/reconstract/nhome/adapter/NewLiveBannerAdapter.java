/*
 * Shows banner images as ViewPager pages, one AutoScaleImageView per entry, and routes a tap both
 * to the subclass through onViewClick and to EntryNavigator. setLiveBannerDataItems copies the
 * list, and because getItemPosition returns POSITION_NONE, every page is rebuilt on each update.
 */
package com.mimevio.shop.reconstract.nhome.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mimevio.shop.reconstract.live.manager.EntryNavigator;
import com.mimevio.shop.reconstract.nhome.entity.ActivityLinkItem;
import com.mimevio.shop.reconstract.nhome.model.HomeBannerDataItem.HomeBannerDataEntity;
import com.mimevio.shop.reconstract.widgets.imageview.AutoScaleImageView;
import com.tortanix.framework.utils.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:Banner适配器
 */
public abstract class NewLiveBannerAdapter extends PagerAdapter {

    private List<HomeBannerDataEntity> bannerDataItems = new ArrayList<>();

    private Context mContext;

    /**
     * Width-to-height ratio given to each image view; 1.5 by default, and a value of zero or less
     * leaves the view's own ratio in place.
     */
    private float adIVScaleRatio = 1.5f;

    private String pageId;

    public NewLiveBannerAdapter(Context mContext, String pageId) {
        this.mContext = mContext;
        this.pageId = pageId;
    }

    /***
     * 绑定轮播数据
     */
    public void setLiveBannerDataItems(List<HomeBannerDataEntity> bannerDataItems) {
        this.bannerDataItems.clear();
        this.bannerDataItems.addAll(bannerDataItems);
        notifyDataSetChanged();
    }

    /**
     * Description: 设置图片宽高比
     *
     */
    public void setAdIVScaleRatio(float adIVScaleRatio) {
        this.adIVScaleRatio = adIVScaleRatio;
    }


    @Override
    public int getCount() {
        return bannerDataItems.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final HomeBannerDataEntity item = bannerDataItems.get(position);

        AutoScaleImageView iv = new AutoScaleImageView(container.getContext());
        if (adIVScaleRatio > 0) {
            iv.setScaleRatio(adIVScaleRatio);
        }
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The image comes from the entry's pic field and is loaded through ImageLoadUtils with its
        // fallback handling.
        ImageLoadUtils.displayWithFallback(item.pic, iv);
        iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The subclass hook runs before navigation, with the position captured when the
                // page was built.
                onViewClick(position, item);
                if (bannerDataItems != null) {
                    // Looks the entry up again by position and casts it to ActivityLinkItem for
                    // EntryNavigator, so each banner entity must be one; navigation uses the
                    // adapter's context rather than the container's.
                    EntryNavigator.dispatchEntryClick(mContext, (ActivityLinkItem) bannerDataItems.get(position));
                }
            }
        });
        container.addView(iv);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view is the only cleanup, and the view's click listener goes with it.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Description: 提供外部view点击处理
     *
     */
    public abstract void onViewClick(int position, HomeBannerDataEntity bannerData);

}
