/*
 * Shows one promotional image on the home page and sends taps either to a native coupon screen or
 * to a web page. setData stores the item and hides the view when the item is null or its show flag
 * is false. Otherwise it loads the banner picture and, if the item is marked as a popup,
 * broadcasts a banner entity that carries the popup picture and url. The click listener set up in
 * initViews reads the stored item at tap time, so taps follow the latest setData call.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.nhome.model.HomeBannerDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeUserPrivilegeDataItem;
import com.mimevio.shop.reconstract.user.promotion.GetNewUserCouponActivity;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.mimevio.shop.reconstract.widgets.imageview.AutoScaleImageView;
import com.mimevio.shop.reconstract.ylog.HomePageLog;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.LocalBroadcasts;
import com.tortanix.framework.widget.YMTLinearLayout;

public class HomeUserPrivilegeView extends YMTLinearLayout {

    @BindView(R.id.asiv_user_privilege_pic)
    AutoScaleImageView pic;

    /**
     * Last item passed to setData, null included; the click listener reads it on every tap.
     */
    private HomeUserPrivilegeDataItem data;

    public HomeUserPrivilegeView(Context context) {
        super(context);
    }

    public HomeUserPrivilegeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        inflate(mContext, R.layout.layout_home_user_privilege, this);
        ButterKnife.bind(this);
        setWhiteVertical();
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null means no item has been set, or setData got null; the tap is ignored.
                if (data != null) {
                    // goNative takes priority over the url, and this branch sends no click log;
                    // the received flag is passed on to the coupon screen.
                    if (data.goNative) {
                        GetNewUserCouponActivity.start(mContext,data.hasReceived);
                    } else {
                        // With a null or empty url the tap neither logs nor opens anything.
                        if (!TextUtils.isEmpty(data.url)) {
                            HomePageLog.getInstance().trackNewCustomerClick(pageId);
                            WebNavigator.getInstance().openUrlWithTitle(mContext, data.url, "");
                        }
                    }
                }
            }
        });
    }

    public void setData(HomeUserPrivilegeDataItem dataItem) {
        // Assigned before the null check, so a null item also clears what later taps act on.
        data = dataItem;
        if (dataItem != null) {
                if(dataItem.show){
                    setVisibility(VISIBLE);
                    ImageLoadUtils.displayWithFallback(dataItem.bannerPic, pic);

                    // The entity is built on every shown update but broadcast only when isPopup is
                    // set; its fields are read from the field assigned at the top of this method,
                    // which is the same item as dataItem.
                    HomeBannerDataItem.HomeBannerDataEntity bannerData = new HomeBannerDataItem.HomeBannerDataEntity();
                    bannerData.type = 10;
                    bannerData.popuppic = data.popupPic;
                    bannerData.sharelink = data.url;
                    if(dataItem.isPopup){
                        LocalBroadcasts.sendData("Actionaction_main_home_tab_index", bannerData);
                    }

                }else{
                    setVisibility(GONE);
                }
        } else {
            setVisibility(GONE);
        }

    }
}
