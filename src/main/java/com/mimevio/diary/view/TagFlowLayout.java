package com.mimevio.diary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.mimevio.diary.adapter.TagAdapter;

/**
 * FlowLayout whose children come from a TagAdapter. A tap on a tag goes to the OnTagClickListener;
 * when expandable, a tap on the layout lifts the line limit.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter adapter;
    private OnTagClickListener onTagClickListener;
    private boolean selectable = true;
    private boolean deleteView;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.setOnDataChangedListener(this);
        onChanged();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /** Tags that carry their own delete button handle their taps themselves. */
    public void setDeleteView(boolean deleteView) {
        this.deleteView = deleteView;
    }

    public void setExpandable(boolean expandable) {
        setOnClickListener(expandable ? new OnClickListener() {
            @Override
            public void onClick(View v) {
                setMaxLine(-1);
                requestLayout();
            }
        } : null);
        setClickable(expandable);
    }

    @Override
    public void onChanged() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            Object item = adapter.getItem(i);
            View child = adapter.getView(this, i, item);
            child.setSelected(selectable && adapter.isSelected(item));
            if (!deleteView) {
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onTagClickListener != null) {
                            onTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                        }
                    }
                });
            }
            addView(child);
        }
    }
}
