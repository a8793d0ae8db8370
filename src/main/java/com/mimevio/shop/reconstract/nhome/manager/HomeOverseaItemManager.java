/*
 * Turns parsed overseas-channel responses into adapter rows. deliverSingle picks a builder by the
 * response's runtime class, and each builder appends titles, content rows and spacers through the
 * base manager's add and delete helpers. Rows built directly here use these type numbers: 0 for a
 * curated topic, 1 for a title, 2 for a spacer whose Integer data is its kind (0 or 4), 3 for a
 * pair of guessed products, 4 for a label block and 5 for a focus banner. Several builders first
 * remove a trailing spacer, so the order in which responses arrive shapes the list. lastDate is
 * the only state beyond the base class's rows.
 */
package com.mimevio.shop.reconstract.nhome.manager;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.model.GlobalProductEntity;
import com.mimevio.shop.reconstract.nhome.adapter.HomeOverseaAdapter;
import com.mimevio.shop.reconstract.nhome.model.HomeGuessGlobalProductDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeGuessLabelEntity;
import com.mimevio.shop.reconstract.nhome.model.HomeOverseaDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeTitleDataItem;
import com.mimevio.shop.reconstract.nhome.model.OverseaBannerDataItem;
import com.mimevio.shop.reconstract.nhome.model.OverseaDiscountGoodsDataItem;
import com.mimevio.shop.reconstract.nhome.model.OverseaHotBrandDataItem;
import com.mimevio.shop.reconstract.nhome.model.OverseaOperationDataItem;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 全球购数据装载
 */
public class HomeOverseaItemManager extends BaseDataManager<HomeOverseaAdapter> {


    /**
     * Date of the last date title added, or -1 when none has been added yet. Consecutive topics
     * with the same date share one title.
     */
    private long lastDate = -1;
    /**
     * When true, the first page of curated topics gets a "精选专题" header. It is set only by the
     * constructor.
     */
    private boolean showTitles = false;

    public HomeOverseaItemManager(HomeOverseaAdapter adapter, boolean hasTimeGroup) {
        super(adapter);
        showTitles = hasTimeGroup;
    }

    @Override
    public void clear() {
        // lastDate must be reset together with the rows. Otherwise, after a refresh, a first topic
        // dated the same as before would get no date title.
        super.clear();
        lastDate = -1;
    }

    //调度数据加载过程
    @Override
    protected boolean deliverSingle(Object realData, boolean forceBegin) {
        // Returns false for null, empty or unrecognised responses, for example an
        // OverseaBannerDataItem whose banner list is empty.
        boolean isHandled = false;
        if (realData instanceof HomeOverseaDataItem) {//精选专题
            isHandled = addOverseaItems((HomeOverseaDataItem) realData, forceBegin);
        } else if (realData instanceof HomeGuessGlobalProductDataItem) {//猜你喜欢
            isHandled = addGuessProducts((HomeGuessGlobalProductDataItem) realData, forceBegin);
        } else if (realData instanceof OverseaBannerDataItem) {//焦点图
            isHandled = addBanner((OverseaBannerDataItem) realData);
        } else if (realData instanceof OverseaDiscountGoodsDataItem) {//限量超值好货
            isHandled = addDiscountGoods((OverseaDiscountGoodsDataItem) realData, forceBegin);
        } else if (realData instanceof OverseaOperationDataItem) {//分类
            isHandled = addCategories((OverseaOperationDataItem) realData);
        } else if (realData instanceof OverseaHotBrandDataItem) {//热门品牌
            isHandled = addHotBrands((OverseaHotBrandDataItem) realData);
        }
        return isHandled;
    }


    // 精选专题
    private boolean addOverseaItems(HomeOverseaDataItem param, boolean isHeader) {
        if (param != null && param.items != null && !param.items.isEmpty()) {
            if (showTitles && isHeader)
                addDatedTitle("精选专题", R.drawable.icon_oversea_title_select, 0, false);
            for (int i = 0; i < param.items.size(); i++) {
                final HomeOverseaDataItem.HomeOverseaEntity entity = param.items.get(i);
                // Dates of 0 or below never produce a title. Example: dates A, A, B give date
                // title A, topic, spacer, topic, date title B (the spacer before it removed),
                // topic, spacer.
                if (entity.date > 0 && entity.date != lastDate) {
                    // a trailing spacer is replaced by the date title
                    final ListItem item = getLastItem();
                    if (item != null && item.getType() == 2)
                        deleteItemAt(getItemCount() - 1);
                    addStyledTitle(TimeUtils.geDateAndWeek(entity.date), 0, "", true, R.color.color_c6);
                    lastDate = entity.date;
                }
                // Each topic is followed by a kind-0 spacer, which the next date title may remove.
                addAdapterItem(new ListItem(0, entity));
                addSpacer(0);
            }
            return true;
        }
        return false;
    }

    /**
     * Used for date titles, which take a caller-chosen text color and are added in transparent
     * mode.
     */
    private void addStyledTitle(String title, int iconResId, String date, boolean transparent, int textColor) {
        final HomeTitleDataItem data = new HomeTitleDataItem(title, iconResId, date, textColor, "");
        data.setTransparentMode(transparent);
        addAdapterItem(new ListItem(1, data));
    }

    private void addDatedTitle(String title, int iconResId, long time, boolean transparent) {
        final HomeTitleDataItem data = new HomeTitleDataItem(title, iconResId, time);
        data.setTransparentMode(transparent);
        addAdapterItem(new ListItem(1, data));
    }

    private void addSpacer(int type) {
        // The kind is stored boxed as the row's data. reset reads it back with an Integer cast, so
        // spacer data must stay an int.
        addAdapterItem(new ListItem(2, type));
    }

    private void reset() {
        final ListItem item = getLastItem();
        // Removes at most one trailing spacer, and only of kind 0 or 4, so a title added next sits
        // directly after the preceding content.
        if (item != null && item.getType() == 2 && ((Integer) item.getData() == 0 || (Integer) item.getData() == 4))
            deleteItemAt(getItemCount() - 1);
    }

    // 猜你喜欢
    private boolean addGuessProducts(HomeGuessGlobalProductDataItem param, boolean isHeader) {
        // Empty pages are rejected before the header is added, so they leave the list untouched.
        if (param == null || param.prodList == null || param.prodList.isEmpty()) return false;
        if (isHeader) {
            reset();
            addDatedTitle("猜你喜欢", R.drawable.icon_home_guess_like, 0, true);
        }

        List<GlobalProductEntity> prods = param.prodList;
        List<HomeGuessLabelEntity> labels = param.labelList;
        if (prods == null || prods.isEmpty()) return false;

        // Rows hold two products each. Without labels, an odd list longer than two loses its last
        // product so every row is full (5 becomes 4, two rows), while a single product stays as a
        // one-item row. These removals change the response's own prodList.
        boolean evenCount = prods.size() % 2 == 0;
        final boolean hasLabelItem = labels != null && !labels.isEmpty();
        int interval = 0;

        ListItem labelItem = null;
        if (!hasLabelItem) {
            if (!evenCount) {
                if (prods.size() > 2)
                    prods.remove(prods.size() - 1);
            }
        } else {
            // With labels, the count is first made odd, and then its last product moves into the
            // label block, leaving an even count. For example, 22 products become 21, then 20,
            // giving ten rows.
            interval = 10;
            if (evenCount)
                prods.remove(prods.size() - 1);
            final GlobalProductEntity lastProduct = prods.remove(prods.size() - 1);
            final HomeGuessGlobalProductDataItem extra = new HomeGuessGlobalProductDataItem();
            extra.labelList = param.labelList;
            extra.prodList = new ArrayList<>();
            extra.prodList.add(lastProduct);
            labelItem = new ListItem(4, extra);
        }

        final List<ListItem> items = new ArrayList<>();
        for (int i = 0; i < prods.size(); i += 2) {
            // interval drops by one per row and reaches 0 on the tenth row, so the label block is
            // inserted before the tenth row, after nine.
            if (--interval == 0 && labelItem != null)
                items.add(labelItem);

            // Math.min keeps the last row short when the count is odd, which only happens for a
            // single product without labels.
            final List<GlobalProductEntity> subList = prods.subList(i, Math.min(prods.size(), i + 2));
            final HomeGuessGlobalProductDataItem sub = new HomeGuessGlobalProductDataItem();
            sub.prodList = new ArrayList<>();
            sub.prodList.addAll(subList);
            items.add(new ListItem(3, sub));
        }

        // With nine or fewer rows the countdown never reached 0, so the block is appended at the
        // end. For example, 7 products become 6, three rows, then the block; a single labelled
        // product yields the block alone.
        if (interval > 0 && labelItem != null)
            items.add(labelItem);

        addAdapterItems(items);
        return true;
    }

    // 焦点图
    private boolean addBanner(OverseaBannerDataItem bannerMsgDataItem) {
        if (bannerMsgDataItem == null || bannerMsgDataItem.banner == null || bannerMsgDataItem.banner.isEmpty())
            return false;
        addAdapterItem(new ListItem(5, bannerMsgDataItem));
        addSpacer(0);
        return true;
    }

    // 各国折扣区
    public boolean addOverseaGrid(HomeOverseaDataItem param, boolean isFirstPage) {
        // Public so the loader can lay out discount-area pages as a grid, whereas deliverSingle
        // routes any HomeOverseaDataItem to addOverseaItems.
        if (param == null || param.items == null || param.items.isEmpty())
            return false;
        if (isFirstPage)
            addDatedTitle("各国折扣区", R.drawable.icon_oversea_time_left, 0, false);
        addGroupedItemsWithFooter(param.items, 1, 6, 2, 2);
        addSpacer(0);
        return true;
    }

    // 限量超值好货
    private boolean addDiscountGoods(OverseaDiscountGoodsDataItem dataItem, boolean isFirst) {
        if (dataItem == null || dataItem.prodList == null || dataItem.prodList.isEmpty())
            return false;
        if (isFirst)
            addDatedTitle("限量超值好货", R.drawable.icon_oversea_discount_title, 0, false);
        addGroupedItemsSimple(dataItem.prodList, 1, 7);
        addSpacer(0);
        return true;
    }

    // 大分类
    private boolean addCategories(OverseaOperationDataItem operationDataItem) {
        if (operationDataItem == null || operationDataItem.categoryBig == null || operationDataItem.categoryBig.isEmpty())
            return false;
        // Categories get no title, and the trailing spacer is added only when the grouping helper
        // reports success.
        if (addGroupedItemsSimple(operationDataItem.categoryBig, 4, 8)) {
            addSpacer(0);
            return true;
        }
        return false;
    }

    // 热门品牌
    private boolean addHotBrands(OverseaHotBrandDataItem operationDataItem) {
        if (operationDataItem == null || operationDataItem.list == null || operationDataItem.list.isEmpty())
            return false;
        addDatedTitle("热门品牌", R.drawable.icon_oversea_title_hot_brand, 0, false);
        // Hot brands end with a kind-4 spacer followed by a kind-0 spacer.
        if (addGroupedItemsSimple(operationDataItem.list, 2, 10)) {
            addSpacer(4);
            addSpacer(0);
            return true;
        }
        return false;
    }

    public boolean addBannerPage(OverseaBannerDataItem dataItem) {
        if (dataItem == null || dataItem.banner == null || dataItem.banner.isEmpty())
            return false;
        // Drops a trailing kind-0 or kind-4 spacer before framing the banner group with kind-4
        // spacers.
        reset();
        addSpacer(4);
        if (addGroupedItemsFlagged(dataItem.banner, 2, 9, false)) {
            addSpacer(4);
            return true;
        }
        return false;
    }
}
