/*
 * Loads a brand or assortment page, first its header information and then its products, and keeps
 * the list items shown by the adapter. loadBrandAssortment fetches the basic info, rebuilds
 * headerItems, binds the suspension view and only then runs searchProducts with the current filter
 * list and an empty word. searchProducts restarts at page 0 and rebuilds items as header items,
 * one sort and filter parameter item, and product rows, then replaces the adapter's data.
 * loadNextPage requests pageIndex with the stored brand, word, sort and filters and appends only
 * rows to the adapter. Both search calls send the brand stored by loadBrandAssortment.
 */
package com.mimevio.shop.reconstract.common.search.manager;

import com.mimevio.shop.reconstract.common.search.adapter.SearchResultAdapter;
import com.mimevio.shop.reconstract.common.search.util.SearchLauncher;
import com.mimevio.shop.reconstract.common.search.listener.SearchEventListener;
import com.mimevio.shop.reconstract.common.search.listener.SearchFilterClickListener;
import com.mimevio.shop.reconstract.common.search.model.BrandSimpleEntity;
import com.mimevio.shop.reconstract.common.search.model.ProdAssortmentBasicInfo;
import com.mimevio.shop.reconstract.common.search.model.ProdAssortmentInfo;
import com.mimevio.shop.reconstract.common.search.model.SearchLineDataEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchProductBasicEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchProductParameter;
import com.mimevio.shop.reconstract.common.search.model.SearchRelationalNotesEntity;
import com.mimevio.shop.reconstract.common.search.views.BrandSuspensionView;
import com.mimevio.shop.reconstract.live.model.ProdFilterEntity;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.ui.base.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌馆/时尚馆 商品管理器
 */
public class ProductListManager {

    private BrandSuspensionView suspensionView;
    private BrandSimpleEntity brand;
    private String pageType;
    /**
     * Word of the latest searchProducts call, reused by loadNextPage so later pages match the
     * first.
     */
    private String filterKeyword;
    /**
     * Set through setKeyword and placed in the first header item; it is not sent with product
     * requests.
     */
    private String keyword;
    /**
     * Next page to request: reset to 0 by searchProducts and increased after each successful
     * response.
     */
    private int pageIndex = 0;
    private SearchFilterClickListener listener;
    /**
     * One Sort object for the manager's lifetime; getSort hands out this reference, so changes
     * made through it show up in later requests and in the parameter item.
     */
    private SearchProductParameter.Sort sort = new SearchProductParameter.Sort();
    /**
     * Null until searchProducts stores a list; loadBrandAssortment passes whatever is stored here.
     */
    private List<ProdFilterEntity.FilterDetail> filterList;
    private SearchResultAdapter adapter;
    /**
     * Built by loadBrandAssortment and copied to the top of items on every searchProducts success,
     * so filtering again keeps the header.
     */
    private List<ListItem> headerItems = new ArrayList<>();
    /**
     * Holds only the first page's list; later pages go straight to the adapter and are not added
     * here.
     */
    private List<ListItem> items = new ArrayList<>();

    /**
     * Size of the product list most recently converted by buildItems, first page or later, not a
     * running total; a null list leaves it unchanged.
     */
    public int productCount = 0;

    public ProductListManager(SearchResultAdapter adapter) {
        this.adapter = adapter;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setSuspensionView(BrandSuspensionView suspensionView) {
        this.suspensionView = suspensionView;
    }

    public void setListener(SearchFilterClickListener listener) {
        this.listener = listener;
    }

    /**
     * 加载品牌信息及商品
     */
    public void loadBrandAssortment(BrandSimpleEntity brandSimpleEntity, final LegacyCallback callback) {
        this.brand = brandSimpleEntity;
        // The products request runs inside this success callback, so headerItems is already built
        // when the first result is placed under it.
        requestBrandInfo(brandSimpleEntity, new LegacyCallback() {
            @Override
            public void onSuccess(Object c) {
                ProdAssortmentBasicInfo info = (ProdAssortmentBasicInfo) c;
                buildHeaderItems(info);
                // suspensionView is used without a null check, so setSuspensionView must be called
                // before loading.
                suspensionView.bindData(brandSimpleEntity, info);
                // Uses the stored filterList, null on the first load, with an empty word, starting
                // at page 0.
                searchProducts(filterList, "", callback);
            }

            @Override
            public void onFailed(HttpError c) {
                // On failure no products request is made and the header is left as it was.
                callback.onFailed(c);
            }
        });
    }

    /**
     * 获取品牌和时尚基本信息
     * @param brandSimpleEntity
     */
    public void requestBrandInfo(BrandSimpleEntity brandSimpleEntity, LegacyCallback callback) {
        SearchApi.getInstance().getBrandAssortment(brandSimpleEntity, callback);
    }

    /**
     * 跟据筛选重新搜索商品
     */
    public void searchProducts(List<ProdFilterEntity.FilterDetail> detailList, String word, final BaseCallback callback) {
        // Stored so loadNextPage repeats this query; pageIndex 0 asks for the first page.
        this.filterList = detailList;
        this.pageIndex = 0;
        this.filterKeyword = word;

        SearchApi.getInstance().searchAssortmentProducts(brand, word, pageIndex, sort, detailList, new LegacyCallback() {

            @Override
            public void onSuccess(Object c) {

                // Items are cleared only on success, so a failed search leaves the adapter's
                // previous list untouched.
                clearItems();

                items.addAll(headerItems);

                ProdAssortmentInfo assortmentInfo = (ProdAssortmentInfo) c;

                appendProducts(assortmentInfo);

                if (adapter != null) {
                    adapter.setmAdapterDataItemList(items);
                }

                callback.onSuccess(assortmentInfo);

                // Raised after the caller is notified; after the first page it is 1, so
                // loadNextPage asks for page 1.
                pageIndex++;
            }

            @Override
            public void onFailed(HttpError c) {
                callback.onFailed(c);
            }
        });
    }

    /**
     * 加载分页数据
     */
    public void loadNextPage(final LegacyCallback callback) {
        // Sends the stored brand, word, sort and filters with the current pageIndex; the manager's
        // items list stays unchanged.
        SearchApi.getInstance().searchAssortmentProducts(brand, filterKeyword, pageIndex, sort, filterList, new LegacyCallback() {

            @Override
            public void onSuccess(Object c) {
                pageIndex++;

                ProdAssortmentInfo info = (ProdAssortmentInfo) c;

                // buildItems numbers positions within this page only, so the first product of
                // every page gets position 0.
                List<ListItem> newItems = buildItems(info.prodList);



                if (adapter != null) {
                    adapter.addMoreAdapterDataItemList(newItems);
                }

                callback.onSuccess(info);
            }

            @Override
            public void onFailed(HttpError c) {
                callback.onFailed(c);
            }
        });
    }


    //构建头部Items
    private void buildHeaderItems(ProdAssortmentBasicInfo entity) {
        // Rebuilt from scratch in a fixed order: keyword item, info item, a notes item only when
        // noteCount is above 0, then an assortment item only when assortmentList has entries.
        headerItems.clear();

        headerItems.add(new ListItem(18, keyword));

        headerItems.add(new ListItem(12, entity));

        if (entity.noteCount > 0) {
            SearchRelationalNotesEntity notesEntity = new SearchRelationalNotesEntity();
            // The notes keyword comes from the brand, not from the keyword field.
            notesEntity.curKeyword = SearchLauncher.getBrandSearchKeyword(brand);//当前搜索物
            notesEntity.noteCount = entity.noteCount;
            notesEntity.listener = listener;
            notesEntity.title = entity.title;
            notesEntity.canSearch = false;
            headerItems.add(new ListItem(3, notesEntity));
        }

        if (entity.assortmentList != null && entity.assortmentList.size() > 0) {
            headerItems.add(new ListItem(11, entity));
        }

        // Only for assortmentType 2 is the adapter's keyword replaced by the page title.
        if (entity.assortmentType == 2 && adapter != null) {
            adapter.keyword = entity.title;
        }

    }

    //构建商品列表页Items
    private void appendProducts(ProdAssortmentInfo assortmentInfo) {
        //排序筛选参数
        addParameterItem();

        //商品列表
        items.addAll(buildItems(assortmentInfo.prodList));

    }

    /**
     * The parameter item shares the current filterList and sort references, so later changes to
     * those objects are seen through it.
     */
    private void addParameterItem() {
        SearchProductParameter parameter = new SearchProductParameter();
        parameter.filterList = filterList;
        parameter.sort = sort;
        items.add(new ListItem(14, parameter));
    }

    //将商品数据转化为 list<ListItem>
    private List<ListItem> buildItems(List<SearchProductBasicEntity.SearchProductEntity> prodList) {
        // Each product gets its index in this list, the page name and the brand keyword before
        // being paired into rows.
        List<ListItem> retItems = new ArrayList<>();
        List<SearchEventListener> tempList = new ArrayList<>();

        if (prodList != null) {
            for (int i = 0; i < prodList.size(); i++) {
                prodList.get(i).position = i;
                prodList.get(i).curNPageType = pageType;
                prodList.get(i).curSearchKeyword = SearchLauncher.getBrandSearchKeyword(brand);
            }

            this.productCount = prodList.size();

            tempList.addAll(prodList);
        }

        //每两个商品组成一行
        for (int i = 0; i < tempList.size(); i++) {
            if (i % 2 == 0) {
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
                retItems.add(item);
            }
        }

        return retItems;
    }

    public SearchProductParameter.Sort getSort() {
        return sort;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }


    private void clearItems() {
        items.clear();
    }

}
