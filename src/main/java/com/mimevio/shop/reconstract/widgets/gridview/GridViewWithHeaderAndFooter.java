package com.mimevio.shop.reconstract.widgets.gridview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 可加整行表头、表尾的GridView：每个表头/表尾占满一行（首格放视图并撑满行宽，其余格留空）
 */
public class GridViewWithHeaderAndFooter extends GridView {

    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private ListAdapter innerAdapter;
    private WrapperAdapter wrapper;

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addHeaderView(View view) {
        headers.add(view);
        refresh();
    }

    public void addFooterView(View view) {
        footers.add(view);
        refresh();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        innerAdapter = adapter;
        wrapper = new WrapperAdapter();
        if (adapter != null) {
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    wrapper.notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    wrapper.notifyDataSetInvalidated();
                }
            });
        }
        super.setAdapter(wrapper);
    }

    private void refresh() {
        if (wrapper != null) {
            wrapper.notifyDataSetChanged();
        }
    }

    private int columns() {
        return Math.max(1, getNumColumns());
    }

    /**
     * 撑满GridView宽度的格子
     */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = GridViewWithHeaderAndFooter.this.getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    private class WrapperAdapter extends BaseAdapter {

        private int innerCount() {
            return innerAdapter == null ? 0 : innerAdapter.getCount();
        }

        private int innerSlots() {
            int n = innerCount();
            int c = columns();
            return (n + c - 1) / c * c;
        }

        @Override
        public int getCount() {
            return (headers.size() + footers.size()) * columns() + innerSlots();
        }

        @Override
        public int getViewTypeCount() {
            return (innerAdapter == null ? 1 : innerAdapter.getViewTypeCount()) + 1;
        }

        @Override
        public int getItemViewType(int position) {
            int inner = position - headers.size() * columns();
            if (inner >= 0 && inner < innerCount()) {
                return innerAdapter.getItemViewType(inner);
            }
            return IGNORE_ITEM_VIEW_TYPE;
        }

        @Override
        public Object getItem(int position) {
            int inner = position - headers.size() * columns();
            return inner >= 0 && inner < innerCount() ? innerAdapter.getItem(inner) : null;
        }

        @Override
        public long getItemId(int position) {
            int inner = position - headers.size() * columns();
            return inner >= 0 && inner < innerCount() ? innerAdapter.getItemId(inner) : -1;
        }

        @Override
        public boolean isEnabled(int position) {
            int inner = position - headers.size() * columns();
            return inner >= 0 && inner < innerCount() && innerAdapter.isEnabled(inner);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int c = columns();
            int headerSlots = headers.size() * c;
            if (position < headerSlots) {
                return fixedCell(headers.get(position / c), position % c == 0, parent);
            }
            int inner = position - headerSlots;
            if (inner < innerCount()) {
                return innerAdapter.getView(inner, convertView, parent);
            }
            if (inner < innerSlots()) {
                View empty = new View(parent.getContext());
                empty.setVisibility(INVISIBLE);
                return empty;
            }
            int footer = inner - innerSlots();
            return fixedCell(footers.get(footer / c), footer % c == 0, parent);
        }

        private View fixedCell(View view, boolean first, ViewGroup parent) {
            if (!first) {
                View empty = new View(parent.getContext());
                empty.setVisibility(INVISIBLE);
                empty.setMinimumHeight(view.getHeight());
                return empty;
            }
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            FullWidthLayout cell = new FullWidthLayout(parent.getContext());
            cell.addView(view);
            return cell;
        }
    }
}
