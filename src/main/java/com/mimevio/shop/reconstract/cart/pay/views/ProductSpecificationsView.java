/*
 * Turns a product's catalog list into one selectable row per specification name, and maps the
 * user's picks back to a catalog id. setCatalogs stores the list and rebuilds: it clears the old
 * rows, asks SpecialLoveManager for a name-to-values map, adds a ProductSpecificationsViewItem per
 * entry, and pre-selects each row that has exactly one value. Row selections reach the outer
 * choiceListener through forwardingListener. The getters read the rows' current picks to build a
 * key-value string, check completeness and find the matching CatalogId.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mimevio.shop.reconstract.common.special.manager.SpecialLoveManager;
import com.mimevio.shop.reconstract.live.model.ProductDataItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 商品规格展示View
 */
public class ProductSpecificationsView extends LinearLayout {

    private List<ProductDataItem.Catalog> catalogs = new ArrayList<>();
    /**
     * Replaced on every rebuild by the map that parseCatalogMap returns; an empty map means the
     * catalogs carry no specifications.
     */
    private HashMap<String, List<String>> specificationsMap = new LinkedHashMap<>();
    private ArrayList<ProductSpecificationsViewItem> itemViews = new ArrayList<>();
    /**
     * The subset of itemViews whose value list has exactly one entry, used only for automatic
     * pre-selection.
     */
    private ArrayList<ProductSpecificationsViewItem> singleValueItems = new ArrayList<>();

    private ProductSpecificationsViewItem.OnChoiceSpecificationsViewItemListenner choiceListener;
    private Context context;

    public ProductSpecificationsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        setOrientation(VERTICAL);
    }

    public void setCatalogs(List<ProductDataItem.Catalog> catalogs) {
        this.catalogs = catalogs;
        rebuildItems();
    }

    /**
     * singleValueItems is cleared here as well, so after rebuilds it holds only items from the
     * current catalogs.
     */
    public void clearItems() {
        removeAllViews();
        itemViews.clear();
        singleValueItems.clear();
    }

    private void rebuildItems() {
        //移除所有子View
        clearItems();

        // Rows are added in this map's key iteration order, which also fixes the order of parts in
        // getChoiceSpecificationsKeyValue.
        specificationsMap = SpecialLoveManager.getInstance().parseCatalogMap(this.catalogs);
        //没有规格信息，则隐藏界面上的规格区域
        if (specificationsMap.size() == 0) {
            // Hiding the view on an empty map still leaves catalogs set, so
            // getChoiceSpecificationsIds can return the id of a lone catalog.
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);

            for (String specName : specificationsMap.keySet()) {
                List<String> specVale = specificationsMap.get(specName);
                ProductSpecificationsViewItem item = new ProductSpecificationsViewItem(context);
                item.bindData(specName, specVale);
                // forwardingListener is already non-null here, because field initializers run
                // before the constructor body wherever the field is written.
                item.setOnChoiceSpecificationsViewItemListenner(forwardingListener);

                LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                addView(item, layoutParams);

                itemViews.add(item);
                // Single-value rows are only collected here; they are chosen after the loop, once
                // every row exists.
                if (specVale.size() == 1) {
                    singleValueItems.add(item);
                }
            }
            //选中一元素单个的规格项
            selectSingleValueItems();
        }
    }


    public ProductSpecificationsViewItem.OnChoiceSpecificationsViewItemListenner getOnChoiceSpecificationsViewItemListenner() {
        return choiceListener;
    }

    public void setOnChoiceSpecificationsViewItemListenner(ProductSpecificationsViewItem.OnChoiceSpecificationsViewItemListenner onChoiceSpecificationsViewItemListenner) {
        choiceListener = onChoiceSpecificationsViewItemListenner;
    }


    /**
     * 选中唯一元素的规格项
     */
    private void selectSingleValueItems() {
        for (ProductSpecificationsViewItem item : singleValueItems) {
            // chooseValue fires the row's listener, so the outer choiceListener hears these
            // automatic picks only if it was set before setCatalogs.
            item.chooseValue(0);
        }
    }

    /**
     * With no specifications and exactly one catalog, it returns that catalog's id. Otherwise it
     * returns the first catalog whose Catalog text, after stripTagPrefix, equals the joined
     * selection string, or an empty string when none matches.
     */
    public String getChoiceSpecificationsIds() {
        String selectValue = getChoiceSpecificationsKeyValue();
        if (specificationsMap.isEmpty() && catalogs.size() == 1) {
            return catalogs.get(0).CatalogId;
        } else {
            for (ProductDataItem.Catalog catalog : catalogs) {
                String catString = SpecialLoveManager.getInstance().stripTagPrefix(catalog.Catalog);
                // For example, rows Color with Red and Size with M give "Color:Red,Size:M", and
                // the stripped Catalog text must match exactly, including the order of parts.
                if (catString.equals(selectValue)) {
                    return catalog.CatalogId;
                }
            }
        }
        return "";
    }

    /**
     * 获取规格值
     */
    public String getChoiceSpecificationsKeyValue() {
        String choiceKeyValue = "";
        if (itemViews.size() > 0) {
            for (ProductSpecificationsViewItem item : itemViews) {
                String choiceItem = item.getChoiceKeyValue();
                // An unselected row contributes an empty string. An unselected first row followed
                // by Size:M gives "Size:M", while Color:Red followed by an unselected row gives
                // "Color:Red,".
                choiceKeyValue += choiceKeyValue.length() == 0 ? choiceItem : "," + choiceItem;
            }
        }
        return choiceKeyValue;
    }

    /**
     * 检查规格项是否都已选中
     *
     * @return true-都已选中，false-有遗漏
     */
    public boolean getCheckChoiceComplete() {
        // With no rows the result stays true.
        boolean result = true;
        if (itemViews.size() > 0) {
            for (ProductSpecificationsViewItem item : itemViews) {
                if (item.getChoiceKeyValue().length() == 0) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 获取检查结果提示语
     */
    public String getCheckChoiceWarningText() {
        String warning = "";
        if (itemViews.size() > 0) {
            for (ProductSpecificationsViewItem item : itemViews) {
                if (item.getChoiceKeyValue().length() == 0) {
                    // Names only the first row without a pick; the text is empty when every row
                    // has a pick or there are no rows.
                    warning = "请选择" + item.getSpecificationsName();
                    break;
                }
            }
        }
        return warning;
    }


    /**
     * 子项选择的转发监听
     */
    class MyOnChoiceSpecificationsViewItemListenner implements ProductSpecificationsViewItem.OnChoiceSpecificationsViewItemListenner {

        @Override
        public void OnChoiceSpecificationsViewItem(String SpecificationsName, String ChoiceSpecificationsValue) {
            if (choiceListener != null) {
                // Forwards the pick unchanged; with no outer listener the pick is still recorded
                // in the row's own choiceMap.
                choiceListener.OnChoiceSpecificationsViewItem(SpecificationsName, ChoiceSpecificationsValue);
            }
        }
    }

    private MyOnChoiceSpecificationsViewItemListenner forwardingListener = new MyOnChoiceSpecificationsViewItemListenner();

}
