/*
 * Shows a list of product filter groups with reset, confirm and close actions, and reports each
 * action to a listener. initViews inflates the content, binds the views and sets up a
 * ProductFilterAdapter with view source 2. setFilterData wraps each FilterDetail as a type-0
 * ListItem for that adapter. Reset and confirm share one throttle based on server time, and
 * confirm notifies the listener only when something is checked.
 */
package com.mimevio.shop.reconstract.live.views;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.adapter.ProductFilterAdapter;
import com.mimevio.shop.reconstract.live.model.ProdFilterEntity;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.utils.TimeUtils;
import com.tortanix.framework.widget.YMTLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ProdFilterContentView extends YMTLinearLayout {

    public interface OnFilterInfoChangeListener {
        void resetFilter();

        void confirmFilter(List<ProdFilterEntity.FilterDetail> checkedItems);

        void disimss();
    }

    @BindView(R.id.lv_filter_content)
    ListView container_LV;

    private ProductFilterAdapter adapter;

    OnFilterInfoChangeListener filterInfoChangeListener;

    /**
     * Server time of the last accepted reset or confirm. Both actions share it, so each throttles
     * the other; it is 0 until the first tap.
     */
    private long lastClickTime;

    private List<ListItem> filterDetails = new ArrayList<>();

    public ProdFilterContentView(Context context) {
        super(context);
    }

    public ProdFilterContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        super.initViews();
        contentView = inflate(mContext, R.layout.layout_live_prod_filter_content, this);
        ButterKnife.bind(this);

        adapter = new ProductFilterAdapter(mContext);
        adapter.setViewFrom(2);
        container_LV.setAdapter(adapter);
    }

    public void setFilterInfoChangeListener(OnFilterInfoChangeListener filterInfoChangeListener) {
        this.filterInfoChangeListener = filterInfoChangeListener;
    }

    public void setFilterData(List<ProdFilterEntity.FilterDetail> filterDetails) {
        // The list is reused and cleared first; null or empty input empties the adapter instead of
        // passing it an empty list.
        this.filterDetails.clear();
        if (filterDetails != null && filterDetails.size() > 0) {
            for (ProdFilterEntity.FilterDetail filterDetail : filterDetails) {
                this.filterDetails.add(new ListItem(0, filterDetail));
            }
            adapter.setmAdapterDataItemList(this.filterDetails);
        } else {
            adapter.deleteAllData();
        }
    }

    @OnClick(R.id.tv_live_prod_filter_action_reset)
    public void resetStatus() {
        // A reset is accepted only more than 2 seconds after the last accepted reset or confirm;
        // e.g. a confirm at 10.0 s blocks reset until after 12.0 s.
        if (TimeUtils.getServerTimeMillis() - lastClickTime > DateUtils.SECOND_IN_MILLIS*2) {
            lastClickTime = TimeUtils.getServerTimeMillis();
            adapter.clearChecked();
            if (filterInfoChangeListener != null) {
                filterInfoChangeListener.resetFilter();
            }
        }

    }

    @OnClick(R.id.tv_live_prod_filter_action_confirm)
    public void confirmFilter() {
        // Confirm waits only more than 1 second. lastClickTime is updated even when nothing is
        // checked and the listener is not called.
        if (TimeUtils.getServerTimeMillis() - lastClickTime > DateUtils.SECOND_IN_MILLIS) {
            lastClickTime = TimeUtils.getServerTimeMillis();
            if (adapter.getCheckedItems() != null && adapter.getCheckedItems().size() > 0) {
                if (filterInfoChangeListener != null) {
                    filterInfoChangeListener.confirmFilter(adapter.getCheckedItems());
                }
            }
        }
    }

    @OnClick(R.id.v_bg_trans)
    public void closeWindow() {
        // Not throttled; every tap on the background is forwarded.
        if (filterInfoChangeListener != null) {
            filterInfoChangeListener.disimss();
        }
    }


}
