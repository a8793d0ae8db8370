/*
 * Shows one specification name with a grid of its values, and keeps at most one chosen value.
 * bindData supplies the name and the value list that the adapter reads. A pick, made either by
 * chooseValue or by a tap in the grid, stores the value in choiceMap under the name, notifies
 * choiceListener and refreshes the grid. The adapter draws the chosen value disabled in white and
 * every other value enabled in gray, so each redraw moves the highlight. getChoiceKeyValue exposes
 * the pick as name:value for the parent view.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductSpecificationsViewItem extends LinearLayout {
    @BindView(R.id.tv_specificationsName)
    TextView tv_specificationsName;
    @BindView(R.id.grid_specificationsValue)
    GridView gridView_specificationsValue;

    ArrayList<String> specificationsValues = new ArrayList<>();
    /**
     * Only the key specificationsName is ever written, so putting a new value replaces the
     * previous pick.
     */
    HashMap<String, String> choiceMap = new HashMap<>();
    GridViewAdapter adapter;

    private String specificationsName;
    private View contentView;
    private Context context;
    OnChoiceSpecificationsViewItemListenner choiceListener;

    public ProductSpecificationsViewItem(Context context) {
        super(context);
        initView(context);
    }

    public ProductSpecificationsViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProductSpecificationsViewItem.OnChoiceSpecificationsViewItemListenner getOnChoiceSpecificationsViewItemListenner() {
        return choiceListener;
    }

    public void setOnChoiceSpecificationsViewItemListenner(ProductSpecificationsViewItem.OnChoiceSpecificationsViewItemListenner onChoiceSpecificationsViewItemListenner) {
        choiceListener = onChoiceSpecificationsViewItemListenner;
    }


    private void initView(Context context) {
        this.context = context;
        // Inflated without a parent and added with MATCH_PARENT params. ButterKnife binds
        // afterwards, so the grid exists before the adapter is attached to it.
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_product_specifications_item_view, null);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.addView(contentView, layoutParams);

        ButterKnife.bind(this, contentView);

        adapter = new GridViewAdapter();
        gridView_specificationsValue.setAdapter(adapter);
    }

    public void bindData(String name, List<String> values) {
        specificationsName = name;
        this.tv_specificationsName.setText(name);
        // The list is cast, not copied, so it must be an ArrayList, and the adapter reads this
        // same object on every refresh.
        specificationsValues = (ArrayList<String>) values;
        adapter.notifyDataSetChanged();
    }

    public HashMap<String, String> getChoiceSpecificsMap() {
        return choiceMap;
    }

    public String getSpecificationsName() {
        return specificationsName;
    }

    /**
     * 选择指定值
     */
    public void chooseValue(int index) {
        // index must lie within the bound value list; the parent passes 0 for single-value rows.
        choiceMap.put(specificationsName, specificationsValues.get(index));
        if (choiceListener != null) {
            choiceListener.OnChoiceSpecificationsViewItem(specificationsName, specificationsValues.get(index));
        }
        //通知界面更新
        adapter.notifyDataSetChanged();
    }

    /**
     * 获取选中的项
     */
    public String getChoiceKeyValue() {
        // Name Size with M chosen gives "Size:M"; with nothing chosen the result is an empty
        // string.
        return choiceMap.get(specificationsName) == null ? "" : specificationsName + ":" + choiceMap.get(specificationsName);
    }

    //-------------------------适配器-------------------------
    public class GridViewAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return specificationsValues.size();
        }

        @Override
        public String getItem(int position) {
            return specificationsValues.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            TextView textView;
            // The TextView is kept as the row's tag, so recycled rows skip findViewById.
            if (convertView == null) {
                view = LayoutInflater.from(context).inflate(R.layout.adapter_gridview_product_specific_item, null);
                textView = (TextView) view.findViewById(R.id.radio_gridView_specif_item);
                view.setTag(textView);
            } else {
                view = convertView;
                textView = (TextView) view.getTag();
            }

            textView.setText(getItem(position));
            //选中
            if (choiceMap.get(specificationsName) != null && choiceMap.get(specificationsName).equals(getItem(position))) {
                // Disabling the chosen value stops further taps on it from reaching its click
                // listener.
                textView.setEnabled(false);
                textView.setTextColor(getResources().getColor(android.R.color.white));
            }
            //未选中
            else {
                textView.setEnabled(true);
                textView.setTextColor(getResources().getColor(R.color.text_color_normal_gary));
            }
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Follows the same steps as chooseValue, but for the tapped position.
                    choiceMap.put(specificationsName, getItem(position));
                    if (choiceListener != null) {
                        choiceListener.OnChoiceSpecificationsViewItem(specificationsName, getItem(position));
                    }
                    v.setEnabled(false);
                    // Redrawing every cell re-enables the previously chosen value and repaints it
                    // gray.
                    GridViewAdapter.this.notifyDataSetChanged();
                }
            });
            return view;
        }
    }

    //选择监听
    public interface OnChoiceSpecificationsViewItemListenner {
        /**
         * Called with the specification name and the chosen value on each pick, including
         * automatic pre-selections.
         */
        void OnChoiceSpecificationsViewItem(String SpecificationsName, String ChoiceSpecificationsValue);
    }

}
