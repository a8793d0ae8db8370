/*
 * Vertical container that holds one ProdCommentView per product evaluation and passes the
 * note-forbidden flag on to each of those rows.
 */
package com.mimevio.shop.reconstract.cart.comment;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tortanix.framework.model.compat.OrderComment;

import java.util.List;

public class OrderCommentLayout extends LinearLayout {
    public OrderCommentLayout(Context context) {
        this(context, null);
    }

    public OrderCommentLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so the vertical orientation is set however the view is
     * created.
     */
    public OrderCommentLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);

    }

    public void setData(List<OrderComment.ProdEval> evaluations) {
        if (evaluations != null) {
            // A null list leaves the current rows in place; any other list replaces them, and an
            // empty one just clears them.
            removeAllViews();


            for (OrderComment.ProdEval eval : evaluations) {
                ProdCommentView view = new ProdCommentView(getContext());
                view.setData(eval);
                addView(view);

            }
        }
    }

    /**
     * Only ProdCommentView children receive the flag; any other child is skipped.
     */
    public void setNoteForbidden(boolean forbidden) {
        int count = getChildCount();
        for(int i=0;i<count;i++){
            if (getChildAt(i) instanceof ProdCommentView)
                ((ProdCommentView) getChildAt(i)).setSyncMode(forbidden);
        }
    }
}
