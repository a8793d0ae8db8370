/*
 * Pager adapter that shows one image page per LiveBannerDataItem, loads each PicUrl with
 * ImageLoader and, on tap, logs the banner click and hands the item to ADDispatchManager. Data is
 * copied into the adapter's own list by setLiveBannerDataItems, and returning POSITION_NONE makes
 * the pager rebuild every page after each update.
 */
package com.mimevio.shop.reconstract.live.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimevio.shop.reconstract.base.ADDispatchManager;
import com.mimevio.shop.reconstract.base.YMTImageDisplayOptions;
import com.mimevio.shop.reconstract.live.model.LiveBannerDataItem;
import com.mimevio.shop.reconstract.widgets.imageview.AutoScaleImageView;
import com.mimevio.shop.reconstract.ylog.YLoggerFactory;
import com.tortanix.framework.utils.UmentEventUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveBannerAdapter extends PagerAdapter {

    private List<LiveBannerDataItem> bannerDataItems = new ArrayList<>();
    private float adIVScaleRatio = -1; // 不大于0时不设置宽高比
    private Context mContext;


    public LiveBannerAdapter(Context context){
        this.mContext = context;
    }

    /**
     * Returns the adapter's own list, not a copy; edits made through it reach the pager only after
     * notifyDataSetChanged.
     */
    public List<LiveBannerDataItem> getBannerDataItems() {
        return bannerDataItems;
    }

    /**
     * Clears before copying, so the adapter does not hold the caller's list; passing null throws
     * from addAll after the old items are gone.
     */
    public void setLiveBannerDataItems(List<LiveBannerDataItem> adDataItems) {
        this.bannerDataItems.clear();
        this.bannerDataItems.addAll(adDataItems);
        notifyDataSetChanged();
    }

    /**
     * Only read when a page is created, so a new ratio reaches pages built after this call, for
     * example after the next data update.
     */
    public void setAdIVScaleRatio(float adIVScaleRatio) {
        this.adIVScaleRatio = adIVScaleRatio;
}

    @Override
    public int getCount() {
        return bannerDataItems.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final LiveBannerDataItem item = bannerDataItems.get(position);
        // A new view is made for every page; nothing is recycled, and destroyItem drops it from
        // the container.
        AutoScaleImageView view = new AutoScaleImageView(container.getContext());
        if (adIVScaleRatio > 0) {
            view.setScaleRatio(adIVScaleRatio);
        }
        view.setScaleType(ImageView.ScaleType.FIT_XY);

        ImageLoader.getInstance().displayImage(item.PicUrl, view, YMTImageDisplayOptions.defaultOptions);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addNativePointBannerB1(item,position);
                UmentEventUtil.onEvent(v.getContext(),"b_img_top_banner_click");
                // Dispatches with the adapter's Context rather than the clicked view's.
                ADDispatchManager.dispatchAd(mContext,item);
            }
        });

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager every existing page is stale, so notifyDataSetChanged
        // destroys and re-instantiates them all with the new items.
        return POSITION_NONE;
    }


    /**
     * 添加原生页面点击点：点击banner图
     */
    private void addNativePointBannerB1(LiveBannerDataItem item,int position){
        Map<String, String> extParams = new HashMap<>();
        extParams.put("action_param", "target:banner;bannerid:"+ item.BannerId);
        extParams.put("module_index",String.valueOf(position));
        YLoggerFactory.clickEvent("banner_b1", extParams, "live_list_2");
        YLoggerFactory.showLog(this.getClass().getName(), extParams);
    }
}
