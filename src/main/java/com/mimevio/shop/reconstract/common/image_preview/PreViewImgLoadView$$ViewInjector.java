/*
 * Binds the two child views of PreViewImgLoadView from a source view by resource id. reset clears
 * them again, so the loading-dots and error-panel fields are filled before the view's own setup
 * code uses them.
 */
package com.mimevio.shop.reconstract.common.image_preview;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.tortanix.framework.ui.widgets.DotLoadingAnimView;

public class PreViewImgLoadView$$ViewInjector<T extends PreViewImgLoadView> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is not in the source view, and the quoted field text
        // names the field in that message; castView then checks the found view's type.
        view = (View) finder.findRequiredView(source, R.id.pb_preViewImageLoading, "field 'pb_preViewImageLoading'");
        target.pb_preViewImageLoading = (DotLoadingAnimView) finder.castView(view, R.id.pb_preViewImageLoading, "field 'pb_preViewImageLoading'");
        view = (View) finder.findRequiredView(source, R.id.rela_preViewLoadErrorView, "field 'errorLoadView'");
        target.errorLoadView = (RelativeLayout) finder.castView(view, R.id.rela_preViewLoadErrorView, "field 'errorLoadView'");
    }

    @Override
    public void reset(T target) {
        // Nulling both fields drops the target's references to the inflated child views.
        target.pb_preViewImageLoading = null;
        target.errorLoadView = null;
    }
}
