/*
 * Feeds a ListView of buyer questions or comments shown during a live session, with three kinds of
 * rows. They are comment rows, a count header and a footer that either loads more or marks the
 * end. Rows are ListItem entries in the inherited mAdapterDataItemList, and each one's view type
 * picks which bind method reads its data. A tap on the load-more footer calls the
 * ILiveAskBuyerLoadMoreListener passed in at construction, and the owner is expected to fetch more
 * and call setmAdapterDataItemList again.
 */
package com.mimevio.shop.reconstract.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.message.model.CommentDataItem;
import com.mimevio.shop.reconstract.live.views.ProductCommentItemView;
import com.tortanix.framework.ui.base.BaseListAdapter;
import com.tortanix.framework.ui.base.ListItem;

import java.util.List;

public class LiveAskSellerAdapter extends BaseListAdapter{

    private ListView listView;
    private ILiveAskBuyerLoadMoreListener loadMoreListener;

    public LiveAskSellerAdapter(Context context,ILiveAskBuyerLoadMoreListener loadMoreListener) {
        super(context);
        // Type 0 is a comment row, type 1 is the show-all or end footer, and type 2 is the comment
        // count header.
        this.VIEW_TYPE_COUNT = 3;
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public void setmAdapterDataItemList(List<ListItem> list) {
        // The list's contents are replaced in place rather than swapping the list object, and the
        // list view is then told to redraw.
        this.mAdapterDataItemList.clear();
        this.mAdapterDataItemList.addAll(list);
        this.notifyDataSetChanged();
    }
    public void setListView(ListView listView) {
        this.listView = listView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View retView = null;
        // The item's view type comes from BaseListAdapter's getItemViewType for that position.
        switch (getItemViewType(position)) {
            case 0:
                retView = bindCommentView(position, convertView);
                break;
            case 1:
                retView = bindShowAllView(position, convertView);
                break;
            case 2:
                retView = bindCountView(position,convertView);
                break;
            // Any other type gets a fresh empty TextView, so an unexpected row never reuses
            // convertView.
            default:
                retView = new TextView(mContext);
                break;
        }
        return retView;
    }

    private View bindCommentView(final int position, View view) {

        LinearLayout lyt_container = null;
        ProductCommentItemView productCommentItemView = null;
        TextView tvHeight = null;

        if (view == null) {
            lyt_container = new LinearLayout(mContext);
            lyt_container.setOrientation(LinearLayout.VERTICAL);
            lyt_container.setBackgroundColor(mContext.getResources().getColor(R.color.color_c12));
            productCommentItemView = new ProductCommentItemView(mContext);
            tvHeight = new TextView(mContext);
            tvHeight.setHeight(1);
            tvHeight.setBackgroundColor(mContext.getResources().getColor(R.color.color_c4));
            tvHeight.setTextSize(mContext.getResources().getDimension(R.dimen.font_size_f14));
            lyt_container.addView(productCommentItemView);
            // The container is stored as its own tag, so a recycled view is read back through
            // getTag as the LinearLayout.
            lyt_container.setTag(lyt_container);
            view = lyt_container;
        } else {
            lyt_container = (LinearLayout) view.getTag();
        }
        CommentDataItem retComment = (CommentDataItem) mAdapterDataItemList.get(position).getData();
        // The comment view is always the container's first child, both for a new container and for
        // a recycled one.
        productCommentItemView = (ProductCommentItemView) lyt_container.getChildAt(0);
        productCommentItemView.setupCommentViewWithOldData(retComment);
        return view;
    }

    private View bindShowAllView(int position, View view) {
        TextView tv = null;
        final String showAllText = (String) mAdapterDataItemList.get(position).getData();
        if (view == null) {
            view = mInflater.inflate(R.layout.adapter_item_productdetail_show_all_comment, null);
        }
        tv = (TextView) view.findViewById(R.id.tv_productdetail_show_all_comments);
        // A non-null text means more comments can be loaded. A null text shows the end marker in a
        // dimmer color and cannot be tapped.
        if(showAllText != null) {
            tv.setTextColor(mContext.getResources().getColor(R.color.color_c9));
            tv.setText(showAllText);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(loadMoreListener != null){
                        loadMoreListener.loadMore();
                    }
                }
            });
        }else{
            tv.setTextColor(mContext.getResources().getColor(R.color.color_c5));
            // The click listener is cleared because a recycled footer may still hold the load-more
            // listener from an earlier bind.
            view.setOnClickListener(null);
            tv.setText("•••••• 刷完了 ••••••");
        }
        return view;
    }

    private View bindCountView(final int position , View view){
        final String commentCountText = (String) mAdapterDataItemList.get(position).getData();
        if (view == null) {
            view = mInflater.inflate(R.layout.adapter_item_productdetail_comment_count, null);
        }
        View v = view.findViewById(R.id.v_comment_count_divider);
        v.setVisibility(View.GONE);
        TextView tv = (TextView) view.findViewById(R.id.tv_productdetail_comment_count);
        // The count string fills the template, so "12" becomes "共12条评论". The divider above it is
        // always hidden.
        tv.setText(String.format("共%s条评论",commentCountText));
        return view;

    }

    public interface ILiveAskBuyerLoadMoreListener {
        public void loadMore();
    }
}
