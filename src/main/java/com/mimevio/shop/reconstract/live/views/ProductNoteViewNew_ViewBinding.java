/*
 * Connects a ProductNoteViewNew to its inflated layout. The constructor looks up each required
 * view by id under source, casts it to the declared type and stores it in the target's
 * package-visible field. unbind nulls those same fields and drops the target, so the binding can
 * be cleared only once.
 */
package com.mimevio.shop.reconstract.live.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.YMTRatingBar;
import com.mimevio.shop.ui.view.CircleImageView;

public class ProductNoteViewNew_ViewBinding<T extends ProductNoteViewNew> implements Unbinder {

    /**
     * Non-null from construction until unbind. Its null state is what makes a second unbind fail.
     */
    protected T target;

    @UiThread
    public ProductNoteViewNew_ViewBinding(T target, View source)
    {
        this.target = target;

        // findRequiredViewAsType raises an exception when the id is absent or has another type.
        // The quoted text names the field in that message.
        target.noteTotal_TV = Utils.findRequiredViewAsType(source, R.id.tv_product_detail_note_total, "field 'noteTotal_TV'", TextView.class);
        target.arrow_IV = Utils.findRequiredViewAsType(source, R.id.iv_product_detail_note_arrow, "field 'arrow_IV'", ImageView.class);
        target.notePosterAvatar_CIV = Utils.findRequiredViewAsType(source, R.id.civ_product_buyer_show_buyer_avatar, "field 'notePosterAvatar_CIV'", CircleImageView.class);
        target.notePosterName_TV = Utils.findRequiredViewAsType(source, R.id.tv_prod_note_poster_name, "field 'notePosterName_TV'", TextView.class);
        target.notePosterJoinTime_TV = Utils.findRequiredViewAsType(source, R.id.tv_prod_note_poster_join_time, "field 'notePosterJoinTime_TV'", TextView.class);
        target.noteContent_TV = Utils.findRequiredViewAsType(source, R.id.tv_prod_note_content, "field 'noteContent_TV'", TextView.class);
        // The layout view with this id must be an ImageView, or the typed lookup fails.
        target.noteContent_IV = Utils.findRequiredViewAsType(source, R.id.ll_prod_note_pic, "field 'noteContent_IV'", ImageView.class);
        target.noteScore_RB = Utils.findRequiredViewAsType(source, R.id.rb_product_detail_note_score, "field 'noteScore_RB'", YMTRatingBar.class);
        target.noteScore_TV = Utils.findRequiredViewAsType(source,R.id.tv_product_detail_note_score,"field 'noteScore_TV'",TextView.class);
        target.noteScoreNone_TV = Utils.findRequiredViewAsType(source,R.id.tv_product_detail_note_score_none,"field 'noteScoreNone_TV'",TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // Read into a local so the fields can be cleared through it after the null check.
        T target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.noteTotal_TV = null;
        target.arrow_IV = null;
        target.notePosterAvatar_CIV = null;
        target.notePosterName_TV = null;
        target.notePosterJoinTime_TV = null;
        target.noteContent_TV = null;
        target.noteContent_IV = null;
        target.noteScore_RB = null;
        target.noteScore_TV = null;
        target.noteScoreNone_TV = null;

        // Clearing the target last makes any later unbind throw "Bindings already cleared."
        this.target = null;
    }
}
