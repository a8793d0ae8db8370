/*
 * Backs a multi-type list in which each ListItem carries a type code and a data object. getView
 * switches on the type and builds a new view every call, casting the data to the class that type
 * expects. Type 0 expects MineDiaryDataResult, 1 expects CollectedProductListEntity, 2 and 3
 * expect a Map for TopicView, and 4 expects MineStickyType. The whole list can be replaced,
 * appended to, or have one item removed, and each of these calls notifyDataSetChanged.
 */
package com.mimevio.shop.reconstract.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.mine.collect.model.CollectedProductListEntity;
import com.mimevio.shop.reconstract.mine.collect.views.CollectLineView;
import com.mimevio.shop.reconstract.mine.model.DiaryDataItem;
import com.mimevio.shop.reconstract.mine.model.MineDiaryDataResult;
import com.mimevio.shop.reconstract.mine.topic.views.TopicView;
import com.mimevio.shop.reconstract.mine.views.DiaryPictureView;
import com.mimevio.shop.reconstract.mine.views.MineAdapterEmptyView;
import com.mimevio.shop.reconstract.mine.views.MineStickyHeaderView;
import com.tortanix.framework.ui.base.BaseListAdapter;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.utils.UmengEventUtil;
import com.tortanix.framework.utils.UrlOpener;

import java.util.List;
import java.util.Map;

public class MineAdapter extends BaseListAdapter {

    public MineAdapter(Context context) {
        super(context);
        // ListView requires every getItemViewType result to be below this count, so type codes
        // must stay within 0..4.
        VIEW_TYPE_COUNT = 5;
    }

    @Override
    public void setmAdapterDataItemList(List<ListItem> mAdapterDataItemList) {
        // Clearing first makes this a full replace rather than an append.
        this.mAdapterDataItemList.clear();
        this.mAdapterDataItemList.addAll(mAdapterDataItemList);
        notifyDataSetChanged();
    }

    @Override
    public void addMoreAdapterDataItemList(List<ListItem> addMoreAdapterDataItemList) {
        this.mAdapterDataItemList.addAll(addMoreAdapterDataItemList);
        notifyDataSetChanged();
    }

    public void removeAdapterDataItem(ListItem adapterDataItem){
        // List.remove(Object) drops only the first item equal to the argument, and does nothing if
        // none matches.
        this.mAdapterDataItemList.remove(adapterDataItem);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // The type comes from the ListItem at this position, so a mismatch between type and data
        // class shows up as a ClassCastException in the helper.
        switch (getItemViewType(position)) {
            case 4:
                view = getEmptyHeaderView(position);
                break;
            case 0:
                view = getDiaryView(position,convertView);
                break;
            case 1:
                view = getCollectedProductView(position, convertView);
                break;
            case 2:
            case 3:
                view = getTopicView(position);
                break;
            default:
                // Any other type code renders as an empty TextView.
                view = new TextView(mContext);
        }

        return view;
    }

    private View getCollectedProductView(int position, View convertView) {

        CollectedProductListEntity productInfo = (CollectedProductListEntity) mAdapterDataItemList.get(position).getData();
        // A fresh CollectLineView is built each time and convertView is not reused, so scrolling
        // creates new views for every row shown.
        CollectLineView collectedProductView = new CollectLineView(mContext);
        collectedProductView.setProduct(productInfo);
        return collectedProductView;
    }

    private View getDiaryView(int position, View convertView){

        MineDiaryDataResult diaryDataItem = (MineDiaryDataResult) mAdapterDataItemList.get(position).getData();
        // Diary rows reuse CollectLineView, with setDiary and a fixed title in place of
        // setProduct.
        CollectLineView diaryView = new CollectLineView(mContext);
        diaryView.setDiary(diaryDataItem);
        diaryView.setTitle("我的笔记");
        return diaryView;
    }

    /**
     * On click, logs an analytics event and then opens the diary identified by NoteId and
     * NoteVersion, using the adapter's context for both.
     */
    class DiaryClickListener implements View.OnClickListener {
        final MineAdapter adapter;

        final DiaryDataItem diaryDataItem;

        DiaryClickListener(MineAdapter adapter, DiaryDataItem diaryDataItem) {
            this.adapter = adapter;
            this.diaryDataItem = diaryDataItem;
        }


        @Override
        public void onClick(View v) {
            UmengEventUtil.onEvent(adapter.mContext, "b_btn_diary_entry_f_m_h_click");
            UrlOpener.openDiary(adapter.mContext, diaryDataItem.NoteId, diaryDataItem.NoteVersion);
        }
    }

    private View getTopicView(int position) {

        TopicView topicView = new TopicView(mContext);
        // The data is cast to a raw Map, so the key and value types TopicView expects are not
        // checked here.
        topicView.setData((Map)mAdapterDataItemList.get(position).getData());

        return topicView;
    }

    private View getEmptyHeaderView(int position){

        // Type 4 rows carry a MineStickyType, which picks what the empty-state view shows.
        MineStickyHeaderView.MineStickyType mineStickyType = (MineStickyHeaderView.MineStickyType) mAdapterDataItemList.get(position).getData();
        MineAdapterEmptyView emptyView = new MineAdapterEmptyView(mContext);
        emptyView.setEmptyType(mineStickyType);
        return emptyView;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        return mAdapterDataItemList.size();
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public ListItem getItem(int position) {
        return this.mAdapterDataItemList.get(position);
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // The returned code picks the branch in getView and must be below VIEW_TYPE_COUNT.
        return this.mAdapterDataItemList.get(position).getType();
    }

    public class MyDiaryViewHolder {
        @BindView(R.id.ll_mine_favorite_diary_main_info)
        LinearLayout myDiary_LL;
        @BindView(R.id.ll_item_mine_diary_time)
        LinearLayout diaryTime_LL;
        @BindView(R.id.tv_item_mine_diary_publish_day)
        TextView publishDay_TV;
        @BindView(R.id.tv_item_mine_diary_publish_month)
        TextView publishMonth_TV;
        @BindView(R.id.dpv_item_mine_diary_pics)
        DiaryPictureView diaryPics_DPV;
        @BindView(R.id.tv_item_mine_diary_content)
        TextView diaryContent_TV;
        @BindView(R.id.tv_item_mine_diary_comment_count)
        TextView commentCount_TV;
        @BindView(R.id.tv_item_mine_diary_favor_count)
        TextView favorCount_TV;
        @BindView(R.id.tv_item_mine_diary_pic_count)
        TextView diaryPicCount_TV;
        @BindView(R.id.v_item_mine_diary_divider)
        View dividerLine_V;
        @BindView(R.id.ll_address_activity_swipe_operations_delete)
        LinearLayout cancleFavorite_LL;

        /**
         * Binding fills the annotated fields through MineAdapter$MyDiaryViewHolder_ViewBinding,
         * and the tag stores the holder on the row view.
         */
        public MyDiaryViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }
}
