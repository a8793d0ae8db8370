/*
 * Base horizontal RecyclerView: each constructor calls init, which installs a non-reversed
 * horizontal LinearLayoutManager, and subclasses that override init must call super.init so that
 * setup still happens.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class HRecyclerView extends RecyclerView {
    protected LinearLayoutManager layoutManager;

    protected Context context;

    public HRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public HRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    protected void init(Context context) {
        this.context = context;
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        // Tells RecyclerView its own size does not depend on adapter contents, letting it skip
        // relayout of itself on item changes.
        setHasFixedSize(true);
    }

    public void setSelection(int position) {
        scrollToPosition(position);
    }

    /**
     * Adds a touch listener; calling again adds another rather than replacing the first.
     */
    public void setOnItemClickListener(RecyclerViewOnItemClickListener listener) {
        addOnItemTouchListener(listener);
    }

    public int getFirstVisiblePosition() {
        return layoutManager != null ? layoutManager.findFirstVisibleItemPosition() : 0;
    }

    public int getLastVisiblePosition() {
        return layoutManager != null ? layoutManager.findLastVisibleItemPosition() : 0;
    }

}
