/*
 * Shows the product types from InterestMapManager's interest map as a grid of image cells that the
 * user taps to mark or unmark, and reports the marked ids to whoever registered an
 * OnChoiceInterestListener. Selection lives in two places that the click handlers change together:
 * the checked flag on each ProductType and the selectedIds set. Every change calls
 * updateBottomButton, which enables the bottom button once at least maxChoiceCount ids are held,
 * and tapping that button hands the set to the listener. onCreateView binds the views that
 * onViewCreated then uses to fill the grid and set up the button.
 */
package com.mimevio.shop.reconstract.user.interest;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.BaseFragment;
import com.mimevio.shop.reconstract.user.interest.manager.InterestMapManager;
import com.mimevio.shop.reconstract.user.interest.model.InterestMapResult;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.utils.ImageLoadUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 约定：
 * 1，fragment内部不做网络请求
 * 2，fragment只需要将用户的选择通过事件的形式，发送出来通知activity，即可
 */
public class ChoiceInterestFragment extends BaseFragment {

    /**
     * Set by the hosting activity; while it is null, the bottom button's click does nothing.
     */
    private OnChoiceInterestListener listener;
    Context activity;
    private InterestMapManager interestManager;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    @BindView(R.id.grid)
    GridView grid;
    GridViewAdapter adapter;

    /**
     * Number of selections required before the bottom button enables; nothing stops the user from
     * choosing more.
     */
    private final int maxChoiceCount = 3;

    /**
     * Ids of marked product types. Because this is a set, re-adding an id on a redraw or a
     * repeated tap keeps only one copy. This same instance is handed to the listener.
     */
    HashSet<String> selectedIds = new HashSet<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        interestManager = InterestMapManager.getInstance();
        initPage("interest_collection", "interest_collection", false);
        recordPause();
    }

    /**
     * 页面
     */
    private void recordPause() {
        // Logged once from onCreate. ChoiceSexFragment logs the same page key with 'gender' in
        // place of 'interest'.
        EventLogger.logScroll("interest", null ,"interest_collection");
    }

    private void checkSessionTimeout() {
        // Logged each time a product image is tapped to mark it; unmarking through the overlay
        // does not log.
        EventLogger.logClick("interest", null ,"interest_collection");
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choice_interest_map_layout, container, false);
        // Fills tvBottom and grid, which the setup methods in onViewCreated rely on.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The final updateBottomButton gives the button its label and disabled state for zero
        // selections before any cell is drawn. Cells whose ProductType is already checked refresh
        // the button again as they are drawn.
        setupAdapter();
        setupBottomButton();
        updateBottomButton();
    }


    private void setupAdapter() {
        adapter = new GridViewAdapter();
        grid.setAdapter(adapter);
        // Reads productTypeList from the manager's interest map, so a null map or list would throw
        // here; the map has to be loaded before this view is created.
        adapter.setProductTypeList(interestManager.getInterestMap().productTypeList);
    }

    private void setupBottomButton() {
        tvBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button only enables with at least maxChoiceCount selections, so a click here
                // carries at least that many ids.
                if (listener != null) {
                    listener.onChoiced(selectedIds);
                }
            }
        });
    }

    /**
     * 更新 "还要再选择几个" == 0 的部分
     */
    private void updateBottomButton() {
        // Example with maxChoiceCount 3: two ids give 3 - 2 = 1, so the button stays disabled and
        // the prompt names 3. Three or more ids give zero or less, which enables the button with
        // the other label.
        if ((maxChoiceCount - selectedIds.size()) <= 0) {
            tvBottom.setText("开启海淘之旅");
            tvBottom.setEnabled(true);
        } else {
            tvBottom.setText("至少选择" + maxChoiceCount + "项兴趣哦");
            tvBottom.setEnabled(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public interface OnChoiceInterestListener {
        void onChoiced(HashSet<String> selectedIds);
    }

    public void setOnChoiceInterestListener(OnChoiceInterestListener listener) {
        this.listener = listener;
    }

    class GridViewAdapter extends BaseAdapter {
        /**
         * Holds references to the manager's ProductType objects, so writes to their checked flag
         * land on those shared objects.
         */
        List<InterestMapResult.ProductType> productTypeList = new ArrayList<>();

        public void setProductTypeList(List<InterestMapResult.ProductType> productTypeList) {
            // Appends rather than replaces, so a second call adds every item again; a null
            // argument throws.
            this.productTypeList.addAll(productTypeList);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return productTypeList.size();
        }

        @Override
        public Object getItem(int position) {
            return productTypeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every call inflates a fresh cell and holder, so what a cell shows is rebuilt each
            // time from the ProductType's fields.
            View view = LayoutInflater.from(activity).inflate(R.layout.item_interest_map_grid_view_layout, null);
            final ViewHolder viewHolder = new ViewHolder(view);

            final InterestMapResult.ProductType productType = (InterestMapResult.ProductType)getItem(position);
            ImageLoadUtils.displayImage2(productType.imageUrl, viewHolder.imgProductType);
            viewHolder.tvName.setText(productType.name);

            // A checked flag set earlier, either by the model or by a tap before the cell was
            // rebuilt, re-adds the id and refreshes the button. This keeps selectedIds in step
            // after redraws.
            if (productType.checked) {
                selectedIds.add(productType.id);
                viewHolder.relaProductTypeChecked.setVisibility(View.VISIBLE);
                updateBottomButton();
            } else {
                viewHolder.relaProductTypeChecked.setVisibility(View.GONE);
            }

            // Tapping the image marks the item. Tapping an item that is already marked changes
            // nothing, since its id is already in the set.
            viewHolder.imgProductType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkSessionTimeout();
                    viewHolder.relaProductTypeChecked.setVisibility(View.VISIBLE);
                    selectedIds.add(productType.id);
                    // Stored on the model so that the mark survives the cell being rebuilt by a
                    // later getView.
                    productType.checked = true;
                    updateBottomButton();
                }
            });

            viewHolder.relaProductTypeChecked.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the overlay is the only way to unmark an item; it hides the overlay
                    // and drops both the id and the flag.
                    viewHolder.relaProductTypeChecked.setVisibility(View.GONE);
                    selectedIds.remove(productType.id);
                    productType.checked = false;
                    updateBottomButton();
                }
            });

            return view;
        }

        class ViewHolder {
            @BindView(R.id.img_productType)
            ImageView imgProductType;
            @BindView(R.id.rela_productTypeChecked)
            RelativeLayout relaProductTypeChecked;
            @BindView(R.id.tv_name)
            TextView tvName;

            ViewHolder(View view) {
                // Fills the three fields through the matching _ViewBinding class, which throws if
                // the cell layout lacks any of them.
                ButterKnife.bind(this, view);
            }
        }
    }
}
