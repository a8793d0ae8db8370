package com.mimevio.diary.recylerbase;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter whose rows all come from one layout. With addEnabled, one "add" cell follows the items
 * until maxItemCount items are there.
 */
public abstract class YmtRecyclerViewAdapter extends BaseRecyclerAdapter<YmtViewHolder> {
    private final int layoutId;
    protected boolean addEnabled;
    protected int maxItemCount = Integer.MAX_VALUE;

    public YmtRecyclerViewAdapter(RecyclerView recyclerView, int layoutId) {
        super(recyclerView);
        this.layoutId = layoutId;
    }

    protected abstract void bindItem(YmtViewHolder holder, int position, Object item);

    public boolean isAddItem(int position) {
        return addEnabled && position == items.size();
    }

    @Override
    public int getItemCount() {
        int count = items.size();
        return addEnabled && count < maxItemCount ? count + 1 : count;
    }

    @Override
    public YmtViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new YmtViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final YmtViewHolder holder, int position) {
        bindItem(holder, position, isAddItem(position) ? null : getItem(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(recyclerView, v, holder.getAdapterPosition());
                }
            }
        });
    }
}
