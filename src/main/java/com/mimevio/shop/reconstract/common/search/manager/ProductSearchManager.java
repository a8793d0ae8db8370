/*
 * Drives keyword product search with one SearchProductParameter that carries keyword, page index,
 * page size, sort and filters, sent for the first page and for each following page. The first
 * successful response builds the full list of keyword, hint, filter and product items, finds a
 * shortcut brand among the returned filters and pushes filter data to the sort and filter views.
 * Later pages add only rows from a SearchItemBuilder that each search resets, so positions and row
 * pairing continue across pages. Filters, sort and the page size of 20 reach the parameter only
 * through resetParams, which setFilter and setBrandFilter call.
 */
package com.mimevio.shop.reconstract.common.search.manager;

import com.mimevio.shop.reconstract.common.search.model.SearchProductBasicEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchProductParameter;
import com.mimevio.shop.reconstract.common.search.model.SearchRelationalKeywordEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchRelationalNotesEntity;
import com.mimevio.shop.reconstract.common.search.views.SearchFilterContentView;
import com.mimevio.shop.reconstract.common.search.views.SearchSortView;
import com.mimevio.shop.reconstract.live.model.BrandInfo;
import com.mimevio.shop.reconstract.live.model.ProdFilterEntity;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductSearchManager implements SearchDataSource {

    private SearchApi searchApi;
    /**
     * Cleared on every success and passed to the callback as the same object, so it holds only the
     * latest response's items.
     */
    private List<ListItem> items;
    /**
     * Next page to request; copied into parameter.pageindex before each request.
     */
    private int pageIndex = 0;
    /**
     * One shared request object: search, loadNextPage and resetParams write into it, and
     * findShortcutBrand sets its activity brand.
     */
    private SearchProductParameter parameter;
    private SearchProductParameter.Sort sort = new SearchProductParameter.Sort();
    /**
     * Starts as an empty list so addBrandFilter can append a brand entry before setFilter is
     * called; setFilter replaces it with the caller's list, which addBrandFilter then edits in
     * place.
     */
    private List<ProdFilterEntity.FilterDetail> filterList = new ArrayList<>();

    private SearchSortView sortView;
    private SearchFilterContentView filterContentView;
    private String keyword;//搜索关键词

    private BrandInfo shortcutBrand;//标识带有品牌过滤的新搜索

    /**
     * Public flag read by isEnd; only search updates it.
     */
    public boolean isEmpty = false;

    /**
     * Numeric page kind: 1 adds the parameter item to the list, and 8 enables the brand filter
     * entry and the subtitle item.
     */
    private int pageType;
    private String pageName;

    public ProductSearchManager(int pageType) {
        this.items = new ArrayList<>();
        this.pageType = pageType;

        this.pageName = SearchPageTypes.getPageName(pageType);

        searchApi = SearchApi.getInstance();
        parameter = new SearchProductParameter();
    }

    public void setFilter(List<ProdFilterEntity.FilterDetail> filterDetails, SearchProductParameter.Sort sort) {
        // Replaces the sort and filter references; resetParams then re-adds the brand entry to the
        // new list on brand pages and copies everything into parameter.
        this.sort = sort;
        this.filterList = filterDetails;

        resetParams();
    }

    // 设置排序和筛选视图
    public void setViews(SearchSortView sortView,
                             SearchFilterContentView filterContentView) {

        // Either view may be null; buildFirstPage and addFilterItems skip a null view.
        this.sortView = sortView;
        this.filterContentView = filterContentView;

    }

    /*
        品牌名和品牌副标题
     */
    private String brandName;
    /**
     * Shown as a title item above the products on page type 8.
     */
    private String subtitle;
    /**
     * Brand entry last added by addBrandFilter, kept so the next call can remove it before adding
     * a new one.
     */
    private ProdFilterEntity.FilterDetail brandFilterDetail;

    /**
     * Each call to resetParams on a brand page replaces the brand filter entry, so filterList
     * holds at most one brand entry.
     */
    public void setBrandFilter(String brandName, String subtitle) {
        this.brandName = brandName;
        this.subtitle = subtitle;

        resetParams();
    }

    /**
     * 搜索请求
     */
    @Override
    public void search(String keyword, final BaseCallback callback) {
        // The page index is reset to 0 in both the field and parameter, so the first request asks
        // for the first page.
        this.keyword = keyword;
        pageIndex = 0;
        parameter.pageindex = pageIndex;
        parameter.keyword = keyword;
        // Dropping the builder makes getItemBuilder create a new one with this keyword, numbering
        // positions from 0.
        itemBuilder = null;

        // The first page uses searchProducts; later pages use searchProductsByType with the same
        // parameter.
        searchApi.searchProducts(parameter, new BaseCallback() {
            @Override
            public void onSuccess(Object o) {
                // Incremented before the result is used; after the first page pageIndex is 1,
                // which loadNextPage copies into parameter.
                pageIndex++;

                SearchProductBasicEntity entity = (SearchProductBasicEntity) o;

                // Counts as empty when prodList is null or has no entries, even if keywordList or
                // recommentProdList have content; those are then not shown either.
                isEmpty = entity.prodList == null || entity.prodList.size() == 0;

                // On an empty result, items are cleared, so the callback gets no rows from the
                // previous response.
                if (!isEmpty) {
                    fillItems(entity, true);
                } else {
                    items.clear();
                }

                if (callback != null) {
                    callback.onSuccess(items);
                }
            }

            @Override
            public void onFailed(HttpError c) {
                super.onFailed(c);

                if (callback != null) {
                    callback.onFailed(c);
                }
            }

        });
    }

    @Override
    public void loadNextPage(final BaseCallback callback) {
        // Set here because otherwise only search and resetParams write the page index.
        parameter.pageindex = pageIndex;

        searchApi.searchProductsByType(parameter, new BaseCallback() {
            @Override
            public void onSuccess(Object o) {
                pageIndex++;

                SearchProductBasicEntity entity = (SearchProductBasicEntity) o;

                // Each next page replaces items with only its own rows; a single last product of
                // the previous page is completed in place inside the row item already returned,
                // not in items.
                fillItems(entity, false);

                if (callback != null) {
                    callback.onSuccess(items);
                }

            }

            @Override
            public void onFailed(HttpError c) {
                super.onFailed(c);

                if (callback != null) {
                    callback.onFailed(c);
                }
            }
        });

    }

    @Override
    public boolean isEnd() {
        // True only when the last new search returned no products; loadNextPage never changes it.
        return isEmpty;
    }

    /**
     * Null after each search and created on demand by getItemBuilder.
     */
    SearchItemBuilder itemBuilder;

    private SearchItemBuilder getItemBuilder() {
        if (itemBuilder == null) {
            itemBuilder = new SearchItemBuilder(pageName, keyword);
        }
        return itemBuilder;
    }

    /*
        查找shortcutBrand
     */
    private void findShortcutBrand(List<ProdFilterEntity.FilterDetail> filterDetails) {
        // Keeps the first shortcut brand of each filter group, so a later group overrides an
        // earlier one. With no match it clears the brand, and parameter takes null.
        shortcutBrand = null;
        if (filterDetails != null) {
            for (ProdFilterEntity.FilterDetail detail : filterDetails) {
                if (detail != null && detail.list != null) {
                    for (BrandInfo info : detail.list) {
                        if (info.bShortcut) {//查找带有活动标签的品牌
                            shortcutBrand = info;
                            break;
                        }
                    }
                }
            }
        }

        // Stored on parameter so later page requests carry the brand, and addFilterItems passes it
        // on to sortView.
        parameter.activityBrandInfo = shortcutBrand;
    }

    /**
     * findShortcutBrand must run before addFilterItems, which reads parameter.activityBrandInfo.
     * Items come out as keywords, hints, filter items, then product rows.
     */
    private void buildFirstPage(SearchProductBasicEntity entity) {

        findShortcutBrand(entity.filterInfo);

        addKeywordItem(entity.keywordList);

        addHintItems(entity);

        addFilterItems();

        addProductItems(entity);

        if (filterContentView != null) {
            filterContentView.setFilterData(entity.filterInfo);
        }

    }

    private void buildNextPage(SearchProductBasicEntity entity) {
        items.addAll(getItemBuilder().buildPage(entity));
    }

    private void fillItems(SearchProductBasicEntity entity, boolean isFirstPage) {

        // Cleared first, so each success hands over only its own items.
        items.clear();

        if (isFirstPage) {
            buildFirstPage(entity);
        } else {
            buildNextPage(entity);
        }
    }

    /**
     * 添加大家都在搜
     */
    private void addKeywordItem(List<String> keywordList) {
        // Added only when at least one keyword exists.
        if (keywordList != null && keywordList.size() > 0) {
            final SearchRelationalKeywordEntity entity = new SearchRelationalKeywordEntity();
            entity.keywords = keywordList;

            items.add(new ListItem(2, entity));
        }
    }

    /**
     * 纠错信息，相关笔记
     */
    private void addHintItems(SearchProductBasicEntity entity) {

        // A non-blank recommended word adds its own item and also becomes the keyword of the notes
        // item below.
        if (StringUtils.isNotBlank((Object) entity.recommendWord)) { //纠错信息

            items.add(new ListItem(15, entity.recommendWord));

        }

        if (entity.noteCount > 0) { //搜索相关笔记
            SearchRelationalNotesEntity notesEntity = new SearchRelationalNotesEntity();

            //如果存在纠错搜索，则显示纠错搜索内容
            if (StringUtils.isNotBlank((Object) entity.recommendWord)) {
                notesEntity.curKeyword = entity.recommendWord;
            } else {
                notesEntity.curKeyword = keyword;
            }

            // Unlike the brand page's notes item, this one allows a search.
            notesEntity.canSearch = true;
            notesEntity.noteCount = entity.noteCount;
            items.add(new ListItem(3, notesEntity));
        }

    }

    /**
     * 添加筛选排序
     */
    private void addFilterItems() {

        // Only page type 1 shows the sort and filter parameter as a list item.
        if (pageType == 1) {
            items.add(new ListItem(14, parameter));
        }

        if (sortView != null) {
            // The sort view gets the page name, the current filter list and the shortcut brand on
            // every first page.
            sortView.setPageType(pageName);

            sortView.applyFilterList(this.filterList);

            sortView.setActivityFilterView(parameter.activityBrandInfo);
        }

        //添加商品标题
        if (pageType == 8) {
            items.add(new ListItem(17, subtitle));
        }


    }

    /**
     * 添加商品列表
     */
    private void addProductItems(SearchProductBasicEntity entity) {

        // Recommended rows follow a data-less separator item, and positions continue: 20 products
        // take 0 to 19, so recommended products start at 20.
        items.addAll(getItemBuilder().buildProductRows(entity.prodList, 0));

        if (entity.recommentProdList != null && entity.recommentProdList.size() > 0) {

            items.add(new ListItem(16, null));

            items.addAll(getItemBuilder().buildProductRows(entity.recommentProdList, 0));

        }

    }


    /**
     * 是品牌搜索时加入品牌搜索条件
     */
    private void addBrandFilter() {
        // Removes the entry this manager added last, then on page type 8 with a non-blank
        // brandName appends a type-10 entry whose single BrandInfo uses the name as both name and
        // id.
        if (brandFilterDetail != null && filterList != null) {
            filterList.remove(brandFilterDetail);
        }
        if (pageType == 8 && StringUtils.isNotBlank((Object) brandName)) {
            ProdFilterEntity.FilterDetail filterDetail = new ProdFilterEntity.FilterDetail();
            filterDetail.type = 10;

            List<BrandInfo> brandInfos = new ArrayList<>();
            BrandInfo info = new BrandInfo();
            info.name = brandName;
            info.id = brandName;
            brandInfos.add(info);

            filterDetail.list = brandInfos;

            filterList.add(filterDetail);
            brandFilterDetail = filterDetail;
        }
    }

    private void resetParams() {
        // Runs first so parameter.filterList already holds the refreshed brand entry.
        addBrandFilter();

        parameter.filterList = this.filterList;
        // Copies the current pageIndex, which search later overwrites with 0.
        parameter.pageindex = this.pageIndex;
        parameter.pagesize = 20;
        parameter.sort = this.sort;
    }

}
