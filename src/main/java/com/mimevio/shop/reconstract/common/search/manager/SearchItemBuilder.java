/*
 * Turns product, keyword and seller data into list items for one search, laying products out two
 * per row. It keeps state across calls: itemCount gives products and sellers positions that
 * continue from earlier pages, keywordIndex counts keyword blocks, and rows holds every product
 * row it has produced. buildPage uses rows to fill a half-empty last row of the previous page with
 * the first new element before pairing the rest. The managers create a new instance for each
 * search, so positions restart at zero.
 */
package com.mimevio.shop.reconstract.common.search.manager;

import com.mimevio.shop.reconstract.common.search.listener.SearchEventListener;
import com.mimevio.shop.reconstract.common.search.model.SearchAmongstKeywordEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchLineDataEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchProductBasicEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchResultForCouponEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchSellerItemEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchSellerResultEntity;
import com.tortanix.framework.ui.base.ListItem;

import java.util.ArrayList;
import java.util.List;

public class SearchItemBuilder {

    /**
     * Number of keyword blocks emitted so far across pages; each block records the count before
     * it, so the first gets 0.
     */
    private int keywordIndex = 0;

    private String pageType;

    private String keyword;

    /**
     * Running position counter; every product or seller built adds to it.
     */
    private int itemCount = 0;

    /**
     * Every row item built by buildPage and buildProductRows, in order; seller items are not
     * added. buildPage reads the last one to complete a single row.
     */
    private List<ListItem> rows;

    public SearchItemBuilder(String pageType, String keyword) {
        rows = new ArrayList<>();
        this.pageType = pageType;
        this.keyword = keyword;
    }

    /**
     * Collects in order one keyword block, the prodList entries and the list entries, then pairs
     * them into rows. When all three are empty it returns an empty list and changes no state.
     */
    public List<ListItem> buildPage(SearchProductBasicEntity entity) {
        List<SearchEventListener> tempList = new ArrayList<>();
        List<ListItem> resultList = new ArrayList<>();

        // Fewer than 8 keywords counts as empty, so the keyword block appears only with 8 or more.
        boolean keywordEmpty = entity.keywordList == null || entity.keywordList.size() < 8;
        boolean prodEmpty = entity.prodList == null || entity.prodList.size() == 0;
        boolean listEmpty = entity.list == null || entity.list.size() == 0;

        if (!keywordEmpty || !prodEmpty || !listEmpty) {

            if (!keywordEmpty) {

                final SearchAmongstKeywordEntity keywordEntity = new SearchAmongstKeywordEntity();
                keywordEntity.keywords = entity.keywordList;
                keywordEntity.curKeyword = SearchController.currentKeyword;
                // ref_keywords is the first keyword, and curKeyword comes from
                // SearchController.currentKeyword rather than this builder's keyword.
                keywordEntity.ref_keywords = entity.keywordList.get(0);
                keywordEntity.index = this.keywordIndex;
                tempList.add(keywordEntity);

                keywordIndex++;//记录所有分页内出现关键词的总数
            }

            if (!prodEmpty) {
                List<SearchProductBasicEntity.SearchProductEntity> prodList = entity.prodList;

                for (int i = 0; i < prodList.size(); i++) {
                    // Positions continue across calls: with itemCount 20 and 3 products they get
                    // 20, 21 and 22, and itemCount becomes 23.
                    prodList.get(i).position = this.itemCount + i;
                    prodList.get(i).curNPageType = pageType;
                    prodList.get(i).curSearchKeyword = keyword;
                    prodList.get(i).which = 0;
                }

                this.itemCount += prodList.size();

                tempList.addAll(prodList);
            }

            if (!listEmpty) {
                List<SearchProductBasicEntity.SearchProductEntity> productList = entity.list;

                for (int i = 0; i < productList.size(); i++) {
                    // The list entries are numbered after the prodList entries of the same
                    // response.
                    productList.get(i).position = this.itemCount + i;
                    productList.get(i).curNPageType = pageType;
                    productList.get(i).curSearchKeyword = keyword;
                    productList.get(i).which = 0;
                }

                this.itemCount += productList.size();

                tempList.addAll(productList);
            }

            //上一页最后一行只有一个时，先补齐再放到list里.
            if (rows.size() > 0) {
                SearchLineDataEntity lineDataEntity = (SearchLineDataEntity) rows.get(rows.size() - 1).getData();

                if (lineDataEntity.isSingle) {
                    lineDataEntity.rightObject = tempList.get(0);
                    lineDataEntity.isSingle = false;

                    tempList.remove(0);
                }
            }

            for (int i = 0; i < tempList.size(); i++) {

                if (i % 2 == 0) {//两个一行
                    SearchLineDataEntity lineDataEntity = new SearchLineDataEntity();

                    lineDataEntity.leftObject = tempList.get(i);

                    if (i + 1 < tempList.size()) {
                        lineDataEntity.rightObject = tempList.get(i + 1);
                        lineDataEntity.isSingle = false;//存在right对象时，就不是单独行
                    } else {
                        lineDataEntity.rightObject = null;
                        lineDataEntity.isSingle = true;
                    }

                    ListItem item = new ListItem(5, lineDataEntity);

                    resultList.add(item);

                    // Added to rows too, so the next buildPage can complete this row if it is
                    // single.
                    rows.add(item);
                }

            }
        }

        return resultList;
    }


    /**
     * Same as the two-argument form with which set to 0.
     */
    public List<ListItem> buildProductRows(List<SearchProductBasicEntity.SearchProductEntity> prodList) {
        return buildProductRows(prodList, 0);
    }

    /**
     * Unlike buildPage it never completes the previous row: 5 products give three new rows, the
     * last single, and it still extends rows and itemCount.
     */
    public List<ListItem> buildProductRows(List<SearchProductBasicEntity.SearchProductEntity> prodList,
                                           int which) {
        List<SearchEventListener> tempList = new ArrayList<>();
        List<ListItem> items = new ArrayList<>();

        boolean prodEmpty = prodList == null || prodList.size() == 0;

        if (!prodEmpty) {
            for (int i = 0; i < prodList.size(); i++) {
                prodList.get(i).position = this.itemCount + i;
                prodList.get(i).curNPageType = pageType;
                prodList.get(i).curSearchKeyword = keyword;
                // The caller's which value is stamped on every product, e.g. 0 for both regular
                // and recommended products.
                prodList.get(i).which = which;
            }

            this.itemCount += prodList.size();

            tempList.addAll(prodList);

            for (int i = 0; i < tempList.size(); i++) {

                if (i % 2 == 0) {//两个一行
                    SearchLineDataEntity lineDataEntity = new SearchLineDataEntity();

                    lineDataEntity.leftObject = tempList.get(i);

                    if (i + 1 < tempList.size()) {
                        lineDataEntity.rightObject = tempList.get(i + 1);
                        lineDataEntity.isSingle = false;
                    } else {
                        lineDataEntity.rightObject = null;
                        lineDataEntity.isSingle = true;
                    }

                    ListItem item = new ListItem(5, lineDataEntity);

                    items.add(item);
                    rows.add(item);
                }

            }
        }

        return items;
    }

    /**
     * Every seller in one call gets the same position, the itemCount before the call, then
     * itemCount grows by the list size: with itemCount 4 and 3 sellers all get 4 and itemCount
     * becomes 7. Sellers are not added to rows.
     */
    public List<ListItem> buildSellerItems(SearchSellerResultEntity entity) {
        List<ListItem> items = new ArrayList<>();

        List<SearchSellerItemEntity> list = entity.list;

        for (SearchSellerItemEntity sellerItemEntity : list) {
            sellerItemEntity.curKeyword = this.keyword;
            sellerItemEntity.curNPageType = this.pageType;
            sellerItemEntity.position = this.itemCount;

            items.add(new ListItem(8, sellerItemEntity));
        }

        this.itemCount += list.size();

        return items;
    }

    /**
     * Coupon products are laid out as plain product rows with which 0.
     */
    public List<ListItem> buildCouponItems(SearchResultForCouponEntity entity) {
        return buildProductRows(entity.prodList);
    }
}
