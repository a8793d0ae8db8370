/*
 * Drives loading for one overseas-channel tab. loadData receives a data type code, and each code
 * maps to one request whose response goes back to the base class through deliverData,
 * deliverByIndex, deliverByCount or deliverMultiPage. Paged sections keep their own page counter
 * and first-page flag here, and these advance only in onSuccess, so a failed request is retried
 * with the same page. reset restores the counters and flags while keeping pageId, moduleType and
 * the tab settings from the constructor.
 */
package com.mimevio.shop.reconstract.nhome.manager;

import com.mimevio.shop.reconstract.nhome.model.HomeGuessGlobalProductDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeOverseaDataItem;
import com.mimevio.shop.reconstract.nhome.model.OverseaBannerDataItem;
import com.mimevio.shop.reconstract.nhome.model.OverseaDiscountGoodsDataItem;
import com.mimevio.shop.reconstract.nhome.model.OverseaHotBrandDataItem;
import com.mimevio.shop.reconstract.nhome.model.OverseaOperationDataItem;
import com.mimevio.shop.widgets.load_view.manager.LoadViewManager;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;

/**
 * 全球购请求入口
 */
public class HomeOverseaNetLoader extends BaseNetLoader<HomeOverseaItemManager> {
    /**
     * Sent as the page id of every request, and as the tabid of the guess-products request.
     */
    private String pageId = "";

    /**
     * homePageIndex, guessPageIndex, discountPageIndex and goodsPageIndex are 1-based page
     * numbers. Each is sent with its section's next request and advanced after a successful
     * delivery.
     */
    private int homePageIndex = 1;
    private int guessPageIndex = 1;
    private int bannerPageIndex = 1;
    private int discountPageIndex = 1;
    private int hotBrandPageIndex = 1;
    private int goodsPageIndex = 1;

    /**
     * Passed as the second argument of the guess delivery. It is true at first and again after any
     * page whose product list is missing or empty.
     */
    private boolean guessHasMore = true;
    /**
     * Each first* flag goes along with its section's first page and is cleared after the first
     * success. firstDelegatePage is the isFirstPage argument of addOverseaGrid, which adds its
     * title only then.
     */
    private boolean firstHomePage = true;
    private boolean firstDelegatePage = true;
    private boolean firstDiscountPage = true;
    private boolean isGuessTab = false;
    private boolean isMultiTab = false;
    private String moduleType;

    public HomeOverseaNetLoader(String moduleType, String pageId, int[] tabTypes, HomeOverseaItemManager dataManager, LoadViewManager loadViewManager) {
        super(dataManager, loadViewManager);
        this.pageId = pageId;
        this.moduleType = moduleType;
        // moduleType "4" marks the guess-only tab and "5" the multi-tab one. It must be non-null,
        // since equals is called on it.
        this.isGuessTab = moduleType.equals("4");
        this.isMultiTab = moduleType.equals("5");
        // This assignment runs after the field initializer of tabTypes, so the empty array only
        // lasts until here.
        this.tabTypes = tabTypes;
    }

    @Override
    protected void reset() {
        // Restoring the flags to true makes the next responses count as first pages again.
        super.reset();
        homePageIndex = 1;
        guessPageIndex = 1;
        bannerPageIndex = 1;
        discountPageIndex = 1;
        hotBrandPageIndex = 1;
        goodsPageIndex = 1;
        guessHasMore = true;
        firstHomePage = true;
        firstDelegatePage = true;
        firstDiscountPage = true;
    }

    @Override
    public int getGroupCount() {
        // A multi-tab loader has one group per tab type; any other has one group.
        return isMultiTab ? tabTypes.length : 1;
    }

    private int[] tabTypes = new int[0];

    @Override
    public int[] getPageSizes() {
        // The codes are typeOfData values handled in loadData: a non-guess tab gets 0 (curated
        // topics) and 3 (guess like), the guess tab only 0, and a multi-tab loader gets its tab
        // types.
        return isMultiTab ? tabTypes :!isGuessTab ? new int[]{0, 3} : new int[]{0};
    }

    //实现数据加载调度
    @Override
    protected void loadData(final int page, final boolean withLoadingIndicator, final int typeOfData) {
        // Without a loading indicator, the type code alone picks the request and page is ignored,
        // since each section tracks its own page. Codes not listed load nothing.
        if (!withLoadingIndicator) {
            switch (typeOfData) {
                case 0:
                    notifyLoadMore();
                    break;
                case 3:  // 猜你喜欢加载更多
                    loadGuessLike();
                    break;
                case 5: // 焦点图
                    loadBanner(); // 加载Banner
                    break;
                case 6:    // 各国折扣区
                    // Codes 6 to 10 are the same numbers the manager passes as the second argument
                    // of its grouping calls for the matching section.
                    loadDiscountPage();
                    break;
                case 7:    // 限量超值好货
                    loadDiscountGoods();
                    break;
                case 8:
                    loadCategories(); // 分类
                    break;
                case 9:
                    loadTopBanner();
                    break;
                case 10:
                    loadHotBrands();
                    break;

            }
            return;
        }

        // With the indicator, only the guess-like section is requested, and only on non-guess
        // tabs, so a guess tab loads nothing on this path.
        if (!isGuessTab) loadGuessLike();
    }

    //精选专题
    public void notifyLoadMore() {
        HomeDataApi.getInstance().getOverseaData(new BaseCallback() {
            @Override
            public void onSuccess(Object obj) {
                final HomeOverseaDataItem param = (HomeOverseaDataItem) obj;
                // The flag and index are read before they are updated, so the first response goes
                // out as page 1 with firstHomePage true.
                deliverByIndex(obj, firstHomePage, !isGuessTab, homePageIndex, param.pages);
                firstHomePage = false;
                homePageIndex++;
            }

            @Override
            public void onFailed(HttpError error) {
                // Counters stay unchanged on failure, so the next call asks for the same page
                // again.
                handleError(error, true);
            }
        }, homePageIndex, pageId, moduleType);
    }

    // 猜你喜欢
    public void loadGuessLike() {
        HomeOverseaApi.getInstance().fetchGuessProducts(pageId, guessPageIndex, moduleType, new BaseCallback() {
            @Override
            public void onSuccess(Object obj) {
                HomeGuessGlobalProductDataItem param = (HomeGuessGlobalProductDataItem) obj;
                // The third argument is whether pages remain: with pages 3, pages 1 and 2 pass
                // true and page 3 passes false.
                deliverByIndex(obj, guessHasMore, guessPageIndex < param.pages, guessPageIndex, param.pages);
                // Read after delivery, so it affects only the next page's delivery.
                guessHasMore = param.prodList == null || param.prodList.isEmpty();
                guessPageIndex++;
            }

            @Override
            public void onFailed(HttpError error) {
                handleError(error, true);
            }
        });
    }

    // 焦点图
    public void loadBanner() {
        HomeOverseaApi.getInstance().fetchBanner(pageId, new BaseCallback() {
            @Override
            public void onSuccess(Object obj) {
                final OverseaBannerDataItem param = (OverseaBannerDataItem)obj;
                // Banner, category and hot-brand responses have no page counter and are delivered
                // with the same arguments each time.
                deliverData(obj, false, true);
            }

            @Override
            public void onFailed(HttpError error) {
                handleError(error, true);
            }
        });
    }

    // 各国折扣区
    public void loadDiscountPage() {
        HomeOverseaApi.getInstance().fetchOverseaPage(pageId, discountPageIndex, new BaseCallback() {
            @Override
            public void onSuccess(Object obj) {
                final HomeOverseaDataItem param = (HomeOverseaDataItem) obj;
                // The current page is taken from discountPageIndex, which then advances.
                deliverByCount(obj, true, discountPageIndex++, param.pages, new INetLoaderMutiPageCallback() {
                    @Override
                    public boolean parseData() {
                        // The flag is cleared only once the manager is reached, so the grid title
                        // is still added if the parser was missing on an earlier try.
                        if (dataParser != null) {
                            boolean result = dataParser.addOverseaGrid(param, firstDelegatePage);
                            firstDelegatePage = false;
                            return result;
                        }
                        return false;
                    }
                });
            }

            @Override
            public void onFailed(HttpError error) {
                handleError(error, true);
            }
        });
    }

    // 限量超值好货
    public void loadDiscountGoods() {

        // The request's pageIndex is goodsPageIndex, which delivery below also reports and then
        // advances.
        HomeOverseaApi.getInstance().fetchDiscountGoods(pageId, moduleType, goodsPageIndex, new BaseCallback() {
            @Override
            public void onSuccess(Object obj) {
                final OverseaDiscountGoodsDataItem param = (OverseaDiscountGoodsDataItem) obj;
                deliverByIndex(obj, firstDiscountPage, true, goodsPageIndex, param.pages);
                firstDiscountPage = false;
                goodsPageIndex++;
            }

            @Override
            public void onFailed(HttpError error) {
                handleError(error, true);
            }
        });
    }

    // 分类
    public void loadCategories() {
        HomeOverseaApi.getInstance().fetchCategories(pageId, new BaseCallback() {
            @Override
            public void onSuccess(Object obj) {
                final OverseaOperationDataItem param = (OverseaOperationDataItem) obj;
                deliverData(obj, false, true);
            }

            @Override
            public void onFailed(HttpError error) {
                handleError(error, true);
            }
        });
    }

    // 频道Banner
    public void loadTopBanner() {
        HomeOverseaApi.getInstance().fetchTopBanner(pageId, new BaseCallback() {
            @Override
            public void onSuccess(Object obj) {
                final OverseaBannerDataItem param = (OverseaBannerDataItem) obj;
                // Delivered through deliverMultiPage so that the layout comes from addBannerPage.
                // Without a parser nothing is added and false is returned.
                deliverMultiPage(obj, true, new INetLoaderMutiPageCallback() {
                    @Override
                    public boolean parseData() {
                        return dataParser != null ? dataParser.addBannerPage(param) : false;
                    }
                });
            }

            @Override
            public void onFailed(HttpError error) {
                handleError(error, true);
            }
        });
    }

    // 热门品牌
    public void loadHotBrands() {
        HomeOverseaApi.getInstance().fetchHotBrands(pageId, new BaseCallback() {
            @Override
            public void onSuccess(Object obj) {
                final OverseaHotBrandDataItem param = (OverseaHotBrandDataItem) obj;
                deliverData(obj, false, true);
            }

            @Override
            public void onFailed(HttpError error) {
                handleError(error, true);
            }
        });
    }
}
