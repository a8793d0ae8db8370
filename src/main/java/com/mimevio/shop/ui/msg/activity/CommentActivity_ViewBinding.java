/*
 * Connects CommentActivity's back button, checkable title and message banner to their views and
 * sends their clicks on. The back button and the banner both go to onClick, which tells them apart
 * by view id, and the title goes to clickTab. unbind nulls those fields and detaches the
 * listeners, and it may run only once.
 */
package com.mimevio.shop.ui.msg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

/**
 * Typed on T so subclasses of CommentActivity can use the same binding.
 */
public class CommentActivity_ViewBinding<T extends CommentActivity> implements Unbinder {
    protected T target;

    private View view2131689820;

    private View view2131689819;

    private View view2131689818;

    @UiThread
    public CommentActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Both the back button and the banner pass the clicked view to onClick, whose switch on
        // the view's id picks the case.
        view = Utils.findRequiredView(source, R.id.titlebar_back_button, "field 'backButton' and method 'onClick'");
        target.backButton = Utils.castView(view, R.id.titlebar_back_button, "field 'backButton'", ImageButton.class);
        view2131689820 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.titlebar_title_text, "field 'title' and method 'clickTab'");
        // The view at titlebar_title_text must be a CheckBox, because the activity uses its
        // checked state to mark the popup as open.
        target.title = Utils.castView(view, R.id.titlebar_title_text, "field 'title'", CheckBox.class);
        view2131689819 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTab(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_message_notic, "field 'commentMessageNotic' and method 'onClick'");
        target.commentMessageNotic = Utils.castView(view, R.id.comment_message_notic, "field 'commentMessageNotic'", TextView.class);
        view2131689818 = view;
        // This listener also runs when onNewIntent calls performClick on the banner.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.backButton = null;
        target.title = null;
        target.commentMessageNotic = null;

        // Removing the listeners stops these views from calling into an activity whose fields are
        // now null.
        view2131689820.setOnClickListener(null);
        view2131689820 = null;
        view2131689819.setOnClickListener(null);
        view2131689819 = null;
        view2131689818.setOnClickListener(null);
        view2131689818 = null;

        this.target = null;
    }
}
