/*
 * Shows a grid of hot filter tags and, on request, returns the filter details of the checked tags.
 * setHotFilterDatas builds a fresh adapter over the caller's list. Each tap toggles the tag's
 * model flag and its view, unchecks the tag tapped before it, sends a local broadcast and logs a
 * click. The check state lives in the isChecked flags of the ProdFilterEntity objects themselves,
 * so getSelHotFilterDatas reads it straight from the list the caller passed in.
 */
package com.mimevio.shop.reconstract.live.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.model.ProdFilterEntity;
import com.mimevio.shop.reconstract.widgets.FixedGridView;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.LocalBroadcasts;
import com.tortanix.framework.widget.YMTLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveHotFilterView extends YMTLinearLayout {

    @BindView(R.id.fgv_live_hot_filter)
    FixedGridView hotFilter_FGV;

    LiveHotFilterAdapter  adapter;
    public LiveHotFilterView(Context context) {
        super(context);
    }

    public LiveHotFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        // ButterKnife.bind must follow the inflate, since it looks up hotFilter_FGV among this
        // view's new children.
        inflate(mContext, R.layout.layout_live_hot_filter, this);
        ButterKnife.bind(this);
    }

    public void setHotFilterDatas(List<ProdFilterEntity> datas){
        // A new adapter also drops the memory of the last tapped tag, so a tag checked before this
        // call is not unchecked by the next tap.
        adapter = new LiveHotFilterAdapter(mContext, datas);
        hotFilter_FGV.setAdapter(adapter);
    }

    public List<ProdFilterEntity.FilterDetail> getSelHotFilterDatas(){

        // Returns null, not an empty list, when no data has been set yet; with data and nothing
        // checked it returns an empty list.
        return adapter != null ? adapter.getSelHotFilterDatas() : null;
    }



    public static class LiveHotFilterAdapter extends BaseAdapter {

        private Context mContext;
        private List<ProdFilterEntity> hotFilterInfo;

        /**
         * The view and entity of the last tap, kept so the next tap on a different tag can uncheck
         * them.
         */
        private FilterItemTextView choiceTextView;
        private ProdFilterEntity preFilterData;

        public LiveHotFilterAdapter(Context mContext, List<ProdFilterEntity> hotFilterInfo) {
            this.mContext = mContext;
            this.hotFilterInfo = hotFilterInfo;
        }

        @Override
        public int getCount() {
            // A null list shows an empty grid.
            return hotFilterInfo != null ? hotFilterInfo.size() : 0;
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
            final ProdFilterEntity  item = hotFilterInfo.get(position);
            View itemView = convertView;
            // Recycled views are reused as they are; a new one gets full width and a fixed height
            // of 24dp.
            if (convertView == null) {
                itemView = new FilterItemTextView(mContext);
                itemView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(24.0F)));
            }
            final FilterItemTextView filterTv = (FilterItemTextView) itemView;
            filterTv.setTextSize(12);
            filterTv.setText(item.name);
            // State is taken from the model on every bind and the listener is replaced, so a
            // recycled view neither keeps the previous item's check mark nor acts on the previous
            // item.
            filterTv.updateState(item.isChecked,true);
            filterTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Model and view are toggled separately, so tapping the same tag twice
                    // unchecks it again; onRadioEventClick then clears the other tag.
                    item.isChecked = !item.isChecked;
                    filterTv.setChecked(!filterTv.isChecked());

                    onRadioEventClick(filterTv,item);
                    // Receivers can read filter_view_from, and this grid always sends 1.
                    Intent intent = new Intent("Actionaction_hot_brand_filter_changed");
                    intent.putExtra("filter_view_from" , 1);
                    LocalBroadcasts.send(intent);

                    Map<String,String> param = new HashMap<>();
                    param.put("keyword" , item.name);
                    EventLogger.logClick("hot_tag" , param , "live_list_2");

                }
            });
            return itemView;
        }

        /**
         * Unchecks the remembered view and entity when they differ from the current ones, then
         * remembers the current pair. Example: tap A, then B: A's view and model are unchecked, B
         * stays checked, and B becomes the remembered pair.
         */
        private void onRadioEventClick(FilterItemTextView filterTv,ProdFilterEntity filterData){
            //已经存在
            if(choiceTextView!=null){
                if(choiceTextView!= filterTv){
                    choiceTextView.setChecked(false);
                }
            }

            //已经存在
            if(preFilterData!=null && preFilterData != filterData){
                preFilterData.isChecked =false;
            }

            preFilterData= filterData;
            choiceTextView= filterTv;
        }

        /**
         * Flattens the detail lists of every checked entity into one new list; a checked entity
         * with a null list adds nothing.
         */
        public List<ProdFilterEntity.FilterDetail> getSelHotFilterDatas(){
            List<ProdFilterEntity.FilterDetail> retList = new ArrayList<>();
            if(hotFilterInfo != null){
                for (ProdFilterEntity filterEntity : hotFilterInfo){
                    if(filterEntity.isChecked && filterEntity.list != null){
                        retList.addAll(filterEntity.list);
                    }
                }
            }
            return retList;
        }
    } ;

}
