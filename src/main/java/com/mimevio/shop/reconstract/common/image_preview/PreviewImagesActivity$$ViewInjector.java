/*
 * Binds the preview activity's pager and page-indicator text from the given source by resource id,
 * and clears both again in reset. This fills the two fields before the activity's setup reads
 * them.
 */
package com.mimevio.shop.reconstract.common.image_preview;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mimevio.shop.R;

public class PreviewImagesActivity$$ViewInjector<T extends PreviewImagesActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is not in the source view; castView then checks that
        // the found view is a ViewPager.
        view = (View) finder.findRequiredView(source, R.id.vp_image_preview, "field 'imagePreview_VP'");
        target.imagePreview_VP = (ViewPager) finder.castView(view, R.id.vp_image_preview, "field 'imagePreview_VP'");
        view = (View) finder.findRequiredView(source, R.id.tv_image_preview_indicator, "field 'imgPreviewInc_TV'");
        target.imgPreviewInc_TV = (TextView) finder.castView(view, R.id.tv_image_preview_indicator, "field 'imgPreviewInc_TV'");
    }

    @Override
    public void reset(T target) {
        // Clearing both fields releases the activity's references to its views.
        target.imagePreview_VP = null;
        target.imgPreviewInc_TV = null;
    }
}
