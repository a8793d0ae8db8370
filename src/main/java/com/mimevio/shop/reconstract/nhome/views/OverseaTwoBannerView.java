/*
 * Shows two banner images side by side in a white horizontal row, with a 10dp spacer between them.
 * initViews builds the images and spacer in code and attaches click handlers. setBanners stores
 * the first two banners that those handlers read and loads their pictures. A click dispatches that
 * banner's entry and logs its id with the slot "0" for left or "1" for right.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.mimevio.shop.reconstract.live.manager.EntryNavigator;
import com.mimevio.shop.reconstract.nhome.model.OverseaBannerDataItem;
import com.mimevio.shop.reconstract.widgets.imageview.AutoScaleImageView;
import com.mimevio.shop.reconstract.ylog.HomePageLog;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.widget.YMTLinearLayout;

import java.util.List;

public class OverseaTwoBannerView extends YMTLinearLayout {

    private AutoScaleImageView leftImage;

    private AutoScaleImageView rightImage;

    private OverseaBannerDataItem.OverseaBannerEntity leftBanner;

    private OverseaBannerDataItem.OverseaBannerEntity rightBanner;

    public OverseaTwoBannerView(Context context) {
        super(context);
    }

    public OverseaTwoBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        setWhiteHorizontal();
        // Adds 10dp of horizontal padding only, with none at the top or bottom.
        setPadding(DensityUtils.dpToPx(10.0F), 0, DensityUtils.dpToPx(10.0F), 0);
        // Both images have weight 1 and MATCH_PARENT width, so each ends up with half of the width
        // left after the spacer. For example, 300px of inner width and a 30px spacer give each
        // image 135px.
        setWeightSum(2);

        View divider = new View(mContext);
        // The spacer is 10dp wide and 1px tall; it only separates the two images.
        divider.setLayoutParams(new LinearLayoutCompat.LayoutParams(DensityUtils.dpToPx(10.0F), 1));

        leftImage = new AutoScaleImageView(mContext);
        LinearLayout.LayoutParams leftImageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        leftImageParams.weight = 1;
        leftImage.setLayoutParams(leftImageParams);

        rightImage = new AutoScaleImageView(mContext);
        LinearLayout.LayoutParams rightImageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rightImageParams.weight = 1;
        rightImage.setLayoutParams(rightImageParams);

        leftImage.setSetAutoScale(true);
        rightImage.setSetAutoScale(true);

        // Add order decides the layout: left image, spacer, right image.
        addView(leftImage);
        addView(divider);
        addView(rightImage);

        leftImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before setBanners has stored two banners, a tap on an image does nothing.
                if (leftBanner != null) {
                    EntryNavigator.dispatchEntryClick(mContext, leftBanner);

                    HomePageLog.getInstance().trackThemeBannerClick(String.valueOf(leftBanner.id), "0", pageId);
                }
            }
        });

        rightImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightBanner != null) {
                    EntryNavigator.dispatchEntryClick(mContext, rightBanner);
                    HomePageLog.getInstance().trackThemeBannerClick(String.valueOf(rightBanner.id), "1", pageId);

                }
            }
        });

    }


    /**
     * Fewer than two banners, or null, hides the row. Banners past the second are ignored. When
     * the row is hidden, the banners from an earlier call stay stored.
     */
    public void setBanners(List<OverseaBannerDataItem.OverseaBannerEntity> banners) {

        if (banners == null || banners.size() <= 1) {
            this.setVisibility(GONE);
            return;
        }
        leftBanner = banners.get(0);
        rightBanner = banners.get(1);

        // Pictures are loaded from the same two entries that the click handlers use.
        ImageLoadUtils.displayWithFallback(banners.get(0).pic, leftImage);
        ImageLoadUtils.displayWithFallback(banners.get(1).pic, rightImage);

        this.setVisibility(VISIBLE);

    }
}
