/*
 * A full-size overlay that shows either a dot loading animation or a translucent error panel over
 * an image, and starts with both hidden. Both constructors inflate the same layout, bind its two
 * children and attach it filling this layout. Callers then switch between the two states with
 * showLoadingView and showErrorView, and each of these hides the other child.
 */
package com.mimevio.shop.reconstract.common.image_preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mimevio.shop.R;
import com.tortanix.framework.ui.widgets.DotLoadingAnimView;

public class PreViewImgLoadView extends LinearLayout {

    Context mContext;
    View contentView;

    @InjectView(R.id.pb_preViewImageLoading)
    DotLoadingAnimView  pb_preViewImageLoading;

    @InjectView(R.id.rela_preViewLoadErrorView)
    RelativeLayout                  errorLoadView;

    public PreViewImgLoadView(Context context) {
        super(context);
        initView(context);
    }

    public PreViewImgLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Inflating with a null parent drops the layout root's params, so explicit MATCH_PARENT params
     * are supplied when adding it. Injection must run before the visibility calls below, because
     * they dereference the bound fields.
     */
    public void initView(Context context) {
        mContext = context;
        contentView = LayoutInflater.from(mContext).inflate(R.layout.include_preview_img_loadview_layout, null);

        ButterKnife.inject(this, contentView);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.addView(contentView, params);

        pb_preViewImageLoading.setVisibility(View.GONE);
        errorLoadView.setVisibility(View.GONE);
        // Alpha 180 of 255 leaves the error panel's background partly see-through; the panel must
        // have a background drawable for this call.
        errorLoadView.getBackground().setAlpha(180);
    }

    public void showErrorView(){
        errorLoadView.setVisibility(View.VISIBLE);
        pb_preViewImageLoading.setVisibility(View.GONE);
    }

    public void showLoadingView(){
        errorLoadView.setVisibility(View.GONE);
        pb_preViewImageLoading.setVisibility(View.VISIBLE);
    }

}
