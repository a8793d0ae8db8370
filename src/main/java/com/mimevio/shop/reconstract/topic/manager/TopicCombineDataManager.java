/*
 * Turns topic responses into adapter list items of the view types listed on the class.
 * TopicCombineNetLoader passes each product page to addPage. That adds a header only while hasMore
 * is true, then inserts the products two per row at the itemCount position, with a spacer before
 * each row. Related topics arrive through deliverSingle and are added without a position.
 * itemCount, productOffset and hasMore carry across pages until reset.
 */
package com.mimevio.shop.reconstract.topic.manager;

import com.mimevio.shop.reconstract.nhome.manager.BaseDataManager;
import com.mimevio.shop.reconstract.topic.adapter.TopicAdapter;
import com.mimevio.shop.reconstract.topic.model.TopicCombineHeaderEntity;
import com.mimevio.shop.reconstract.topic.model.TopicCombineProductEntity;
import com.mimevio.shop.reconstract.topic.model.TopicRelativeEntity;
import com.tortanix.framework.ui.base.ListItem;

import java.util.ArrayList;
import java.util.List;

/*
*   视图类型: 0 头部, 1 商品行, 2 相关专场, 3 分割栏, 4 占位, 5 底部
 */
public class TopicCombineDataManager extends BaseDataManager<TopicAdapter> {

    /**
     * Goes false when the first load-more item is added, and from then on addHeader adds no
     * further headers.
     */
    private boolean hasMore = true;
    /**
     * Number of products from earlier pages, used to keep posInView counting on across pages.
     */
    private int productOffset = 0;
    /**
     * Adapter position where the next spacer and product row are inserted.
     */
    private int itemCount = 0;

    private String headerDesc = "";
    private String headerPic = "";
    private String headerTheme = "";

    public TopicCombineDataManager(TopicAdapter pAdapter) {
        super(pAdapter);
    }

    public void reset() {
        itemCount = 0;
        productOffset = 0;
        hasMore = true;
        clear();
    }

    @Override
    protected boolean deliverSingle(Object pData, boolean pIsCachePage) {
        if (pData instanceof TopicRelativeEntity) {
            return addRelativeItems((TopicRelativeEntity) pData);
        }
        return false;
    }

    /**
     * Both calls run before && is evaluated, so products are added even when no header was. Once
     * hasMore is false, later pages get no header, so they return false.
     */
    public boolean addPage(TopicCombineProductEntity pData, boolean isEnd) {
        boolean b1 = addHeader(pData);
        boolean b2 = addProducts(pData, isEnd);
        return b1 && b2;
    }

    private boolean addRelativeItems(TopicRelativeEntity pData) {
        boolean b = false;
        // Example: three items give a placeholder, item, spacer, item, spacer, item; spacers of
        // padding 1 go between items, never after the last one.
        if (pData != null && pData.topic != null && pData.topic.items != null && !pData.topic.items.isEmpty()) {
            addPlaceholder();
            for (int i = 0; i < pData.topic.items.size(); i++) {
                addAdapterItem(new ListItem(2, pData.topic.items.get(i)));
                if (i != pData.topic.items.size() - 1) {
                    addSpacer(1);
                }
            }
            b = true;
        }
        return b;
    }

    /*
    *   头部
     */
    private boolean addHeader(TopicCombineProductEntity pData) {
        boolean b = false;
        if (!hasMore) {
            return b;
        }
        if (pData != null) {
            TopicCombineHeaderEntity entity = new TopicCombineHeaderEntity();
            entity.desc = pData.desc;
            entity.id = pData.id;
            entity.pic = pData.pic;
            entity.theme = pData.theme;
            entity.products = pData.pages;
            entity.follow = pData.follow;
            entity.topictype = pData.topicType;

            headerTheme = pData.theme;
            headerDesc = pData.desc;
            adapter.updateItemViewRefreshDataState(0, true);
            addAdapterItem(new ListItem(0, entity));
            itemCount += getItemCount();
            b = true;
        }
        return b;
    }

    /*
    *   商品、分页、分割栏
     */
    private boolean addProducts(TopicCombineProductEntity pData, boolean pIsEnd) {
        boolean b = false;
        if (pData != null && pData.prodList != null && !pData.prodList.isEmpty()) {
            List<TopicCombineProductEntity.TopicCombineProduct> products = pData.prodList;
            // 每行两个商品
            for (int i = 0; i < products.size(); i += 2) {
                int outter = itemCount;
                // Example: five products give rows {0,1}, {2,3} and {4}, and itemCount moves on by
                // six. With productOffset 0 their posInView values are 0 to 4, and productOffset
                // then becomes 5 for the next page.
                List<TopicCombineProductEntity.TopicCombineProduct> rawPage = products.subList(i, Math.min(products.size(), i + 2));
                // 获取头部图片
                if (i == 0 && productOffset == 0) {
                    headerPic = products.get(0).pic;
                }
                for (int j = 0; j < rawPage.size(); j++) {
                    rawPage.get(j).posInView = i + j + productOffset;
                    rawPage.get(j).topicId = String.valueOf(pData.id);
                }
                //在商品行前插入分割栏
                List<TopicCombineProductEntity.TopicCombineProduct> page = new ArrayList<>();
                // subList is a view backed by prodList, so copying it gives the row its own list.
                page.addAll(rawPage);
                // The spacer goes at the old insertion point and the row goes right after it; each
                // insertion advances itemCount by one.
                addSpacerAt(outter, 0);
                itemCount += 1;

                ListItem item = new ListItem(1, page);
                addAdapterItemAt(itemCount, item);
                itemCount += 1;
            }
            addLoadMore(pIsEnd);
            productOffset += pData.prodList.size();
            b = true;
        } else if (pIsEnd) {
            showFooter();
        }
        return b;
    }

    /**
     * Adds the load-more item at most once, while hasMore is true and the page is not the last; a
     * last page removes it.
     */
    private void addLoadMore(boolean pIsEnd) {
        if (hasMore && !pIsEnd) {
            hasMore = false;
            addAdapterItem(new ListItem(5, null));
        }
        if (pIsEnd) {
            showFooter();
        }
    }

    private void showFooter() {
        deleteItemsByType(5);
    }

    /**
     * 添加占位项
     */
    private void addPlaceholder() {
        addAdapterItem(new ListItem(4, null));
    }

    private void addSpacerAt(int position, int padding) {
        addAdapterItemAt(position, new ListItem(3, padding));
    }

    private void addSpacer(int padding) {
        addAdapterItem(new ListItem(3, padding));
    }

    public String getHeaderDesc() {
        return headerDesc;
    }

    public String getHeaderPic() {
        return headerPic;
    }

    public String getHeaderTheme() {
        return headerTheme;
    }
}
