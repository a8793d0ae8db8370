/*
 * Connects the eleven view fields of a CustomInfoHolder to views in its row layout, and clears
 * them again. The constructor looks up each view by id under the given root and assigns it to the
 * holder, failing at once if any id is missing or has another view type. unbind nulls every field
 * and then drops the holder reference, so a second unbind throws instead of running twice.
 */
package com.mimevio.infoacqu.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.infoacqu.R;
import com.tortanix.framework.ui.textview.IconTextView;

public class CustomInfoAdapter$CustomInfoHolder_ViewBinding<T extends CustomInfoAdapter.CustomInfoHolder>
        implements Unbinder {
    /**
     * The holder being bound; it becomes null after unbind, which is how a repeated unbind is
     * detected.
     */
    protected T target;

    @UiThread
    public CustomInfoAdapter$CustomInfoHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent under source or the view is not of the
        // given class; the quoted field name only labels that error.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
        target.tvCheckState = Utils.findRequiredViewAsType(source, R.id.tv_check_state, "field 'tvCheckState'", TextView.class);
        target.ivPhotoSide = Utils.findRequiredViewAsType(source, R.id.iv_photo_side, "field 'ivPhotoSide'", ImageView.class);
        target.tvPhoto = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tvPhoto'", TextView.class);
        target.layoutPhoto = Utils.findRequiredViewAsType(source, R.id.adapter_layout_photo, "field 'layoutPhoto'", FrameLayout.class);
        target.ivEmblemSide = Utils.findRequiredViewAsType(source, R.id.iv_emblem_side, "field 'ivEmblemSide'", ImageView.class);
        target.tvEmblem = Utils.findRequiredViewAsType(source, R.id.tv_emblem, "field 'tvEmblem'", TextView.class);
        target.layoutEmblem = Utils.findRequiredViewAsType(source, R.id.adapter_layout_emblem, "field 'layoutEmblem'", FrameLayout.class);
        target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", IconTextView.class);
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", IconTextView.class);
    }

    @Override @CallSuper public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvName = null;
        target.tvNo = null;
        target.tvCheckState = null;
        target.ivPhotoSide = null;
        target.tvPhoto = null;
        target.layoutPhoto = null;
        target.ivEmblemSide = null;
        target.tvEmblem = null;
        target.layoutEmblem = null;
        target.tvEdit = null;
        target.tvDelete = null;

        this.target = null;
    }
}
