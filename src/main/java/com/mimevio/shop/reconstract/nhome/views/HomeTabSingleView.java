/*
 * Renders one home tab either as text or as a picture pair that switches with the selected state,
 * depending on the entity's showType. For picture tabs it downloads a normal and a selected image
 * in parallel and builds a StateListDrawable only once both have arrived. If either download
 * fails, it marks the entity as text and binds it again. Text colour comes from a colour list set
 * by the container, or else from the global config's choice between two resource lists. The colour
 * list can be set before or after bindEntity: it is applied at once and kept for later binds.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.global.manager.GlobalConfigManager;
import com.mimevio.shop.reconstract.nhome.model.HomeTabDataItem;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.widget.YMTLinearLayout;

/**
 * 文件描述：首页tab页item<br>
 */

public class HomeTabSingleView extends YMTLinearLayout{

    @BindView(R.id.tv_home_tab_single_text)
    TextView tvHomeTabSingleText;

    @BindView(R.id.iv_home_tab_single_image)
    ImageView ivHomeTabSingleImage;

    //标签文字颜色状态列表
    private ColorStateList tabTextColor;

    public HomeTabSingleView(Context context) {
        super(context);
    }

    public HomeTabSingleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.layout_home_tab_single_view, this);
        ButterKnife.bind(this);
    }

    /**
     * 设置标签文字颜色状态列表
     * @param colorStateList
     */
    public void setTabTextColorStateList(ColorStateList colorStateList) {
        // Stored even when it cannot be applied yet, so the next bindEntity uses it. A null
        // argument is stored too and makes later binds fall back to the resource lists.
        tabTextColor = colorStateList;
        if (tvHomeTabSingleText != null && colorStateList != null) {
            tvHomeTabSingleText.setTextColor(colorStateList);
        }
    }

    /**
     * 数据绑定
     * @param data
     */
    public void bindEntity(HomeTabDataItem.HomeTabEntity data) {
        if(data != null) {
            // showType 1 selects the picture tab; every other value, including the 0 set after a
            // failed download, shows the text.
            switch (data.showType){
                case 1:
                    // Downloads start before the size below is set; their callbacks apply the
                    // drawable later.
                    setSelectedTabDrawable(data);
                    tvHomeTabSingleText.setVisibility(View.GONE);
                    ivHomeTabSingleImage.setVisibility(View.VISIBLE);
                    if (data.showType == 1){
                        // The cast needs the image view's parent in the layout to be a
                        // RelativeLayout. The params are changed in place, so the new size takes
                        // effect on the next layout pass, such as the one requested in
                        // updateStateDrawable.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivHomeTabSingleImage.getLayoutParams();
                        layoutParams.width = DensityUtils.dpToPx((float) data.imageWidth);
                        layoutParams.height = DensityUtils.dpToPx((float) data.imageHeight);
                    }
                    break;
                default:
                    tvHomeTabSingleText.setText(data.navName);
                    // Priority: a list set by the container, then home_tab_color_list when the
                    // global redNavigationBar flag is on, else live_area_tab.
                    if (tabTextColor != null) {
                        tvHomeTabSingleText.setTextColor(tabTextColor);
                    } else if (GlobalConfigManager.getGlobalConfig().redNavigationBar) {
                        tvHomeTabSingleText.setTextColor(getResources().getColorStateList(R.color.home_tab_color_list));
                    } else {
                        tvHomeTabSingleText.setTextColor(getResources().getColorStateList(R.color.live_area_tab));
                    }
                    tvHomeTabSingleText.setVisibility(View.VISIBLE);
                    ivHomeTabSingleImage.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * 异步下载图片并设置选中样式
     * @param data
     */
    private void setSelectedTabDrawable(final HomeTabDataItem.HomeTabEntity data){
        // Needs both URLs. With either missing, nothing is loaded and the image view keeps
        // whatever it showed, even though bindEntity has already made it visible.
        if (data != null && !TextUtils.isEmpty(data.image) && !TextUtils.isEmpty(data.selectedImage)) {
            // Cleared so the pair is rebuilt from this bind's pictures.
            normalDrawable = null;
            selectedDrawable = null;

            // The two loads run independently and finish in any order. Each success calls
            // updateStateDrawable, which acts only once both fields are set.
            ImageLoader.getInstance().loadImage(data.image, new SimpleImageLoadingListener(){
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (loadedImage != null) {
                        normalDrawable = new BitmapDrawable(loadedImage);
                    }
                    updateStateDrawable();
                }
                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // A failure switches the entity itself to text, so this view and any later
                    // bind of the same entity show the name instead of pictures.
                    data.showType = 0;
                    bindEntity(data);
                }
            });

            ImageLoader.getInstance().loadImage(data.selectedImage, new SimpleImageLoadingListener(){
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (loadedImage != null) {
                        selectedDrawable = new BitmapDrawable(loadedImage);
                    }
                    updateStateDrawable();
                }
                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    data.showType = 0;
                    bindEntity(data);
                }
            });

        }
    }

    private BitmapDrawable normalDrawable;
    private BitmapDrawable selectedDrawable;
    private void updateStateDrawable(){
        // Returns without change until both pictures exist, so the first load to finish alters
        // nothing on screen.
        if (normalDrawable != null && selectedDrawable != null){
            StateListDrawable stateListDrawable = new StateListDrawable();
            // The selected entry comes first because StateListDrawable uses the first matching
            // state, and the empty state set matches every state.
            stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
            stateListDrawable.addState(new int[]{}, normalDrawable);
            ivHomeTabSingleImage.setImageDrawable(stateListDrawable);
            // Asks for a new layout so the size set in bindEntity and the new drawable take
            // effect.
            requestLayout();
        }
    }
}
