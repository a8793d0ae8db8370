/*
 * Builds a centred, vertically stacked tile with a round image above a title for one
 * operation-list entry. initViews inflates the layout, binds the two child views and sets their
 * arrangement; setBannerData then fills them.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.nhome.model.HomeOperationDataItem;
import com.mimevio.shop.ui.view.CircleImageView;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.widget.YMTLinearLayout;

public class LiveHotBannerItemViewNew extends YMTLinearLayout {


    @BindView(R.id.iv_item_live_hot_banner)
    CircleImageView hotBanner_IV;
    @BindView(R.id.tv_item_live_hot_banner_desc)
    TextView hotBannerContent_TV;

    public LiveHotBannerItemViewNew(Context context) {
        super(context);
    }

    public LiveHotBannerItemViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        inflate(mContext, R.layout.layout_live_hot_banner_item_new, this);
        ButterKnife.bind(this);
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
    }

    public void setBannerData(HomeOperationDataItem.HomeOperationEntity.OperationListEntity bannerData) {
        // A null entry returns at once, leaving the previous image and title on screen and the
        // visibility unchanged.
        if (bannerData == null) {
            return;
        }
        // The picture url and title are taken from the entry as they are, with no empty check
        // here.
        ImageLoadUtils.displayImage2(bannerData.pic, hotBanner_IV);
        hotBannerContent_TV.setText(bannerData.title);
    }
}
