/*
 * Banner item that shows one SubBannerDataItem. Its picture is loaded by Universal Image Loader
 * with YMTImageDisplayOptions.defaultOptions, and its name is shown as text.
 */
package com.mimevio.shop.reconstract.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.YMTImageDisplayOptions;
import com.mimevio.shop.reconstract.live.model.SubBannerDataItem;
import com.mimevio.shop.reconstract.widgets.imageview.AutoScaleImageView;

/**
 * 热门横幅item类
 * 
 */
public class LiveHotBannerItemView extends LinearLayout {

    private Context mContext;
    @InjectView(R.id.iv_item_live_hot_banner)
    AutoScaleImageView hotBanner_IV;
    @InjectView(R.id.tv_item_live_hot_banner_desc)
    TextView hotBannerContent_TV;


    private SubBannerDataItem bannerDataItem;

    public LiveHotBannerItemView(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public LiveHotBannerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    private void initViews() {
        // The layout is inflated straight into this view, so ButterKnife.inject(this) finds the
        // fields on the view itself.
        inflate(mContext, R.layout.layout_live_hot_banner_item, this);
        ButterKnife.inject(this);
        hotBanner_IV.setScaleRatio(1.0F);
    }

    public void setBannerData(SubBannerDataItem subBannerDataItem) {
        bannerDataItem = subBannerDataItem;
        // A null item is stored, but the previous image and text stay on screen.
        if (subBannerDataItem != null) {
            ImageLoader.getInstance().displayImage(bannerDataItem.PicUrl, hotBanner_IV,
                    YMTImageDisplayOptions.defaultOptions);
            hotBannerContent_TV.setText(subBannerDataItem.BannerName);
        }
    }

}
