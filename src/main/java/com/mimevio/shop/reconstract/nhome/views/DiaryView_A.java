/*
 * Shows a diary topic as a title, two counts and a horizontal strip of picture cells, and opens
 * the note topic when the strip or the whole view is tapped. initViews inflates the layout, binds
 * the fields and attaches a DiaryAdapter to the strip. setDiaryItem copies the item's list into
 * the adapter and keeps the item for the two click listeners. The adapter's positions line up with
 * diaryItem.list because it holds a copy of that same list, so the item click can index the list
 * directly.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mimevio.shop.R;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.mimevio.shop.reconstract.nhome.manager.TopicCombineUtil;
import com.mimevio.shop.reconstract.nhome.model.HomeType;
import com.mimevio.shop.reconstract.nhome.model.a.HomeDiary_A;
import com.mimevio.shop.reconstract.ylog.YLogBigHomeNativePoint;
import com.tortanix.framework.utils.DensityUtils;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.List;

public class DiaryView_A extends YMTLinearLayout {
    @InjectView(R.id.tv_theme)
    TextView tvTheme;
    @InjectView(R.id.line)
    View line;
    @InjectView(R.id.list_product)
    HListView listProduct;
    @InjectView(R.id.tv_product_num)
    TextView tvProductNum;
    @InjectView(R.id.tv_product_users)
    TextView tvProductUsers;
    DiaryAdapter adapter;
    /**
     * Screen width in pixels, read once in initViews and used to size each cell's picture.
     */
    private int screenW;
    /**
     * Last item passed to setDiaryItem; both click listeners read it at click time.
     */
    private HomeDiary_A diaryItem;

    public DiaryView_A(Context context) {
        super(context);
    }

    public DiaryView_A(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        screenW = DensityUtils.getScreenWidth(getContext());
        inflate(getContext(), R.layout.item_product_view_a, this);
        ButterKnife.inject(this);
        adapter = new DiaryAdapter();
        listProduct.setAdapter(adapter);
        listProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The guard makes a tap do nothing until an item with a non-empty list has been
                // set.
                if (null != diaryItem && null != diaryItem.list && !diaryItem.list.isEmpty()) {
                    TopicCombineUtil.goToNoteTopic(mContext, diaryItem.theme,
                            diaryItem.list.get(position).pic, diaryItem.id, HomeType.A.getTopicNoteTitle());
                    YLogBigHomeNativePoint.getHomeBossCallbackInstance().onHomeWendyDiaryClick("" + diaryItem.list.get(position).id, diaryItem.id, "" + diaryItem.posInView);
                }
            }
        });
    }

    public void setDiaryItem(final HomeDiary_A diaryItem, int position) {
        // A null item is ignored, so the view keeps showing whatever was bound before.
        if (null == diaryItem) return;

        // An empty or missing list clears the strip instead of leaving the previous item's cells
        // in place.
        if (null == diaryItem.list || diaryItem.list.isEmpty())
            adapter.cleanData();
        else
            adapter.setDiaryList(diaryItem.list);
        this.diaryItem = diaryItem;

        tvProductNum.setText(String.valueOf(diaryItem.diarys) + "篇笔记");
        tvProductUsers.setText("来自" + String.valueOf(diaryItem.users) + "位哈尼们");
        tvTheme.setText(diaryItem.theme);

        // Each call replaces the previous listener; a tap outside the strip opens the topic with
        // the first diary's picture and logs that diary.
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != diaryItem && null != diaryItem.list && !diaryItem.list.isEmpty()) {
                    TopicCombineUtil.goToNoteTopic(mContext, diaryItem.theme,
                            diaryItem.list.get(0).pic, diaryItem.id, HomeType.A.getTopicNoteTitle());
                    YLogBigHomeNativePoint.getHomeBossCallbackInstance().onHomeWendyDiaryClick("" + diaryItem.list.get(0).id, diaryItem.id, "" + diaryItem.posInView);
                }
            }
        });
    }

    public class DiaryAdapter extends BaseAdapter {
        private List<HomeDiary_A.Diary_A> diaryList = new ArrayList<>();

        public DiaryAdapter() {
        }

        public void cleanData() {
            diaryList.clear();
            notifyDataSetChanged();
        }

        /**
         * Copies the entries into the adapter's own list, so later changes to the caller's list
         * are not seen until this is called again.
         */
        public void setDiaryList(List<HomeDiary_A.Diary_A> diaryList) {
            this.diaryList.clear();
            this.diaryList.addAll(diaryList);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return null != diaryList ? diaryList.size() : 0;
        }

        @Override
        public HomeDiary_A.Diary_A getItem(int position) {
            return null == diaryList ? null : diaryList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Only newly inflated cells are sized and given a holder; recycled cells reuse the
            // holder stored in their tag.
            if (null == convertView) {
                convertView = View.inflate(getContext(), R.layout.layout_home_product_cell, null);
                viewHolder = new ViewHolder(convertView);
                android.view.ViewGroup.LayoutParams params = viewHolder.ivProduct.getLayoutParams();
                // The picture is a square with a side of screen width divided by 3.5, e.g. 1080 px
                // gives round(308.57) = 309 px, so about three and a half cells fit across.
                params.height = Math.round(screenW / 3.5f);
                params.width = Math.round(screenW / 3.5f);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.setData(getItem(position));
            return convertView;
        }

    }

    static class ViewHolder {
        @InjectView(R.id.iv_product)
        ImageView ivProduct;
        @InjectView(R.id.tv_price)
        TextView tvPrice;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
            // The price view is hidden for every diary cell, so only the picture is shown.
            tvPrice.setVisibility(View.GONE);
        }

        public void setData(HomeDiary_A.Diary_A diaryCell) {
            ImageLoadUtils.displayImage2(diaryCell.pic, ivProduct);
        }
    }
}
