/*
 * Shows a grid of up to five hot-sale filter tags for a live session. setFilters builds a
 * LiveHotFilterAdapter from the filter groups and puts it on the grid. The adapter takes at most
 * three entries from the first group and two from the second. It wraps each entry in its own
 * FilterDetail, so a tap opens the live detail page filtered by that single entry and logs the
 * click. liveTag_FGV is only set once initViews has inflated and bound the layout, so setFilters
 * needs initViews to have run first.
 */
package com.mimevio.shop.reconstract.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.manager.LiveDetailNavigator;
import com.mimevio.shop.reconstract.live.model.ProdFilterEntity;
import com.mimevio.shop.reconstract.widgets.FixedGridView;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.widget.YMTLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 品牌直播热卖分类封装布局
 */
public class LiveTagView extends YMTLinearLayout {

    /**
     * Set by ButterKnife.bind in initViews and null before that, so setFilters fails if it is
     * called before binding.
     */
    @BindView(R.id.fgv_live_tag)
    FixedGridView liveTag_FGV;

    public LiveTagView(Context context) {
        super(context);
    }

    public LiveTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        // The layout has to be inflated into this view before bind runs, because bind looks up
        // fgv_live_tag among this view's children.
        inflate(mContext, R.layout.layout_live_tag, this);
        ButterKnife.bind(this);
    }

    /**
     * Each call builds a fresh adapter, so tags from an earlier call are dropped rather than
     * merged.
     */
    public void setFilters(List<ProdFilterEntity.FilterDetail> hotSellFilters, List<ProdFilterEntity.FilterDetail> outerSelFilter, String liveId) {
        LiveHotFilterAdapter adapter = new LiveHotFilterAdapter(mContext, hotSellFilters, outerSelFilter);
        adapter.setLiveId(liveId);
        liveTag_FGV.setAdapter(adapter);
    }

    /**
     * 热点数据适配器
     */
    public static class LiveHotFilterAdapter extends BaseAdapter {

        private Context mContext;
        /**
         * Each element is a new FilterDetail that holds exactly one child entry, with the id and
         * type copied from its source group.
         */
        private List<ProdFilterEntity.FilterDetail> liveTags = new ArrayList<>();
        private List<ProdFilterEntity.FilterDetail> outerSelFilters;
        private String liveId;

        public LiveHotFilterAdapter(Context mContext, List<ProdFilterEntity.FilterDetail> hotSellFilters, List<ProdFilterEntity.FilterDetail> outerSelFilters) {
            this.mContext = mContext;
            this.liveTags.clear();
            this.outerSelFilters = outerSelFilters;

            // A null or empty group list leaves liveTags empty, so getCount returns 0 and the grid
            // shows nothing.
            if (hotSellFilters == null || hotSellFilters.size() <= 0)
                return;

            // The first group gives at most three tags. For example, a group with five entries
            // yields tags for entries 0, 1 and 2 only.
            if (hotSellFilters.get(0).list != null && hotSellFilters.get(0).list.size() > 0) {
                for (int i = 0; i < Math.min(3, hotSellFilters.get(0).list.size()); i++) {//品牌
                    ProdFilterEntity.FilterDetail brand = new ProdFilterEntity.FilterDetail();
                    if (brand.list == null)
                        brand.list = new ArrayList<>();
                    brand.id = hotSellFilters.get(0).id;
                    brand.type = hotSellFilters.get(0).type;
                    // A display name is set only for types 2 and 3. Any other type leaves name as
                    // the constructor left it.
                    if (brand.type == 2)
                        brand.name = "品牌";
                    else if (brand.type == 3)
                        brand.name = "品类";
                    brand.list.add(hotSellFilters.get(0).list.get(i));
                    this.liveTags.add(brand);
                }
            }
            // The second group is read only when it exists and gives at most two tags. Groups
            // after index 1 are ignored, so there are at most 3 + 2 = 5 tags.
            if (hotSellFilters.size() > 1 && hotSellFilters.get(1).list != null && hotSellFilters.get(1).list.size() > 0) {
                for (int i = 0; i < Math.min(2, hotSellFilters.get(1).list.size()); i++) {//分类
                    ProdFilterEntity.FilterDetail category = new ProdFilterEntity.FilterDetail();
                    if (category.list == null)
                        category.list = new ArrayList<>();
                    category.id = hotSellFilters.get(1).id;
                    category.type = hotSellFilters.get(1).type;
                    if (category.type == 2)
                        category.name = "品牌";
                    else if (category.type == 3)
                        category.name = "品类";
                    category.list.add(hotSellFilters.get(1).list.get(i));
                    this.liveTags.add(category);
                }
            }
        }

        public void setLiveId(String liveId) {
            this.liveId = liveId;
        }

        @Override
        public int getCount() {
            // The cap of 5 matches the most the constructor can produce. For example, 1 entry in
            // the first group plus 4 in the second gives 1 + 2 = 3.
            return liveTags != null ? Math.min(5, liveTags.size()) : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // The view is cast to TextView just below, so FilterItemTextView has to be a
                // TextView. Each new cell gets full width and a fixed height of 17dp.
                convertView = new FilterItemTextView(mContext);
                convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(17.0F)));
            }
            // Style is reapplied on every call, so a recycled cell looks the same as a fresh one.
            TextView textView = (TextView) convertView;
            textView.setSingleLine();
            textView.setTextSize(12);
            textView.setTextColor(mContext.getResources().getColor(R.color.color_c6));
            ProdFilterEntity.FilterDetail filterDetail = liveTags.get(position);
            // The constructor always adds one child, so the label is that child's name.
            if (filterDetail.list.size() > 0) {
                textView.setText(filterDetail.list.get(0).name);
            }
            // The listener is replaced on every bind, so a recycled cell reports the tag for its
            // current position and not its previous one.
            convertView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<ProdFilterEntity.FilterDetail> dataFilters = new ArrayList<>();
                    // The target page gets a list holding only the tapped tag.
                    dataFilters.add(filterDetail);

                    LiveDetailNavigator.startLiveDetail(mContext, liveId, dataFilters);

                    Map<String, String> logParams = new HashMap<>();
                    // The logged key depends on type: brandid for 2, categoryid for 3. Any other
                    // type logs an empty map.
                    if (filterDetail.type == 2 && filterDetail.list.size() > 0) {
                        logParams.put("brandid", filterDetail.list.get(0).id);
                    }
                    if (filterDetail.type == 3 && filterDetail.list.size() > 0) {
                        logParams.put("categoryid", filterDetail.list.get(0).id);
                    }

                    EventLogger.logClick("live_list_tag", logParams,"live_list_2");
                }
            });
            return convertView;
        }

    }
}
