package com.mimevio.diary.recylerbase.drag;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.mimevio.diary.recylerbase.BaseRecyclerAdapter;
import com.mimevio.diary.recylerbase.YmtRecyclerViewAdapter;

import java.util.Collections;
import java.util.List;

/**
 * Grid of photos with an optional "add" cell after them; with sorting on, a long press drags a
 * photo to another place.
 */
public class DragLayout extends RecyclerView {
    private YmtRecyclerViewAdapter adapter;
    private DragDelegate delegate;
    private Activity activity;
    private int maxItemCount = 6;
    private int spanCount = 3;
    private boolean addEnabled = true;
    private boolean sortable;
    private List data;

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, spanCount));
        new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView rv, ViewHolder holder) {
                boolean photo = adapter != null && !adapter.isAddItem(holder.getAdapterPosition());
                int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                return makeMovementFlags(sortable && photo ? dragFlags : 0, 0);
            }

            @Override
            public boolean onMove(RecyclerView rv, ViewHolder from, ViewHolder to) {
                int fromPos = from.getAdapterPosition();
                int toPos = to.getAdapterPosition();
                if (adapter.isAddItem(toPos)) {
                    return false;
                }
                Collections.swap(adapter.getItems(), fromPos, toPos);
                adapter.notifyItemMoved(fromPos, toPos);
                return true;
            }

            @Override
            public void onSwiped(ViewHolder holder, int direction) {
            }
        }).attachToRecyclerView(this);
    }

    public void setDragAdapter(YmtRecyclerViewAdapter dragAdapter) {
        this.adapter = dragAdapter;
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup vg, View parent, int pos) {
                if (delegate == null || pos < 0) {
                    return;
                }
                if (adapter.isAddItem(pos)) {
                    delegate.addPhotoItem(DragLayout.this, parent, pos, adapter.getItems());
                } else {
                    delegate.onClickPhotoItem(DragLayout.this, parent, pos, adapter.getItem(pos), adapter.getItems());
                }
            }
        });
        if (data != null) {
            adapter.setData(data);
        }
        setAdapter(adapter);
    }

    public void setData(List data) {
        this.data = data;
        if (adapter != null) {
            adapter.setData(data);
        }
    }

    public List getData() {
        return adapter.getItems();
    }

    public void removeItem(int position) {
        adapter.getItems().remove(position);
        adapter.notifyDataSetChanged();
    }

    public void setDelegate(DragDelegate delegate) {
        this.delegate = delegate;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void bindActivity(Activity activity) {
        setActivity(activity);
    }

    public void setMaxItemCount(int maxItemCount) {
        this.maxItemCount = maxItemCount;
    }

    public int getMaxItemCount() {
        return maxItemCount;
    }

    public void setItemSpanCount(int spanCount) {
        this.spanCount = spanCount;
        ((GridLayoutManager) getLayoutManager()).setSpanCount(spanCount);
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setIsPlusSwitchOpened(boolean opened) {
        this.addEnabled = opened;
    }

    public boolean isAddEnabled() {
        return addEnabled;
    }

    public void setIsSortable(boolean sortable) {
        this.sortable = sortable;
    }

    /** Number of photos, without the add cell. */
    public int getItemCount() {
        return adapter == null ? 0 : adapter.getItems().size();
    }
}
