/*
 * Fetches the boss home-page sections over the network and hands each response to the
 * HomeBossItemManager. loadData maps a section type code to one request, and a pull-down always
 * requests the guess-you-like list. Section order and visible count come from the HomeAbConfig
 * singleton. Paging state for the guess list and the panic-buy first-load flag persist across
 * calls until reset, which also clears the item manager. Callbacks pass success to deliverData or
 * deliverByIndex and pass failures to handleError.
 */
package com.mimevio.shop.reconstract.nhome.manager;

import com.mimevio.shop.reconstract.nhome.model.HomeActivityDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeGuessGlobalProductDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeLiveDataItem;
import com.mimevio.shop.widgets.load_view.manager.LoadViewManager;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;

/**
 * <p>
 * 老板进货网络数据加载类.
 * </p>
 * 
 */
public class HomeBossNetLoader extends BaseNetLoader<HomeBossItemManager> {
    private final int pageSize = 4;

    private final int[] supportedTypes = new int[] { 0, 3, 4, 7, 8, 9, 10, 11, 12 };

    /**
     * Next guess-you-like page to request; starts at 1 and goes up after each successful response.
     */
    private int currentPage = 1;

    /**
     * False until the first panic-buy response is delivered, then true until reset.
     */
    private boolean firstPageLoaded = false;

    private boolean hasMore = true;

    private String queryKey, queryValue;

    public HomeBossNetLoader(String queryKey, String queryValue, HomeBossItemManager dataParser, LoadViewManager viewManager) {
        super(dataParser, viewManager);

        this.queryKey = queryKey;
        this.queryValue = queryValue;
    }

    @Override
    public int getGroupCount() {
        // Both the group count and the page-size sequence are read live from the shared config on
        // each call, not cached here.
        return HomeAbConfig.getInstance().getVisibleCount();
    }

    @Override
    public int[] getPageSizes() {
        return HomeAbConfig.getInstance().getViewSequence();
    }

    @Override
    protected void loadData(int page, boolean isPullDown, int dataType) {
        // Codes with no case here, such as 5 or 6, start no request.
        if (!isPullDown) {
            switch (dataType) {
                case 0:
                    // 轮播图
                    loadBanners();
                    break;
                case 1:
                    // 活动
                    loadActivity();
                    break;
                case 2:
                    // 操作入口
                    loadOperation();
                    break;
                case 3:
                    // BOSS疯抢
                    loadBoss();
                    break;
                case 4:
                    // 直播
                    loadLive();
                    break;
                case 7:
                    // 砍价团
                    loadBargain();
                    break;
                case 8:
                    // 洋货集
                    loadOversea();
                    break;
                case 9:
                    // 全球必买清单
                    loadTopic();
                    break;
                case 10:
                    // 大家都在买
                    loadJoinFun();
                    break;
                case 11:
                    // 买家秀
                    loadDiary();
                    break;
                case 12:
                    // 猜你喜欢
                    loadGuess();
                    break;
                case 17:
                    loadUserPrivilege();
                    break;
            }
        } else {
            // Pull-down ignores dataType and page and requests the guess list at currentPage.
            loadGuess();
        }
    }

    @Override
    protected void reset() {
        super.reset();
        currentPage = 1;
        firstPageLoaded = false;
        hasMore = true;
        // Besides resetting paging, this clears the manager's rows and recorded positions, so the
        // next panic-buy response is added again rather than replacing a row.
        dataParser.clear();
    }

    /**
     * 获取轮播图
     */
    public void loadBanners() {
        HomeDataApi.getInstance().getBanners(new BaseCallback() {

            @Override
            public void onSuccess(Object data) {
                deliverData(data, false, true);
            }

            @Override
            public void onFailed(HttpError error) {
                handleError(error, true);
            }
        });
    }

    /**
     * 获取活动
     */
    public void loadActivity() {
        HomeDataApi.getInstance().getActivities(new BaseCallback() {

            @Override
            public void onSuccess(Object data) {
                HomeActivityDataItem item = (HomeActivityDataItem) data;
                // The listener is told about the activity before the data is delivered, and only
                // when both the response and its activity are present.
                if (item != null && item.activity != null && listener != null) {
                    listener.onLoadSuccess(item.activity);
                }
                deliverData(data, false, true);
            }

            @Override
            public void onFailed(HttpError error) {
                handleError(error, true);
            }
        });
    }

    /**
     * 获取操作入口
     */
    public void loadOperation() {
        HomeDataApi.getInstance().getOperations(new BaseCallback() {

            @Override
            public void onSuccess(Object data) {
                deliverData(data, false, true);
            }

            @Override
            public void onFailed(HttpError error) {
                handleError(error, true);
            }
        });
    }

    /**
     * 获取老板疯抢
     */
    public void loadBoss() {
        HomeDataApi.getInstance().getBossPanicBuy(new BaseCallback() {

            @Override
            public void onSuccess(Object data) {
                // Passes false for the first response and true afterwards; the item manager's
                // panic-buy binding uses this flag to append the first time and replace the row
                // after that.
                deliverData(data, firstPageLoaded, true);

                // 首次添加后，之后的数据用于更新已添加的项
                if (!firstPageLoaded) {
                    firstPageLoaded = true;
                }
            }

            @Override
            public void onFailed(HttpError error) {
                handleError(error, true);
            }
        });
    }

    /**
     * 请求直播列表
     */
    public void loadLive() {
        HomeDataApi.getInstance().getLiveData(new BaseCallback() {

            @Override
            public void onSuccess(Object data) {
                // Binds directly on the manager instead of calling deliverData, then reports
                // whether binding succeeded through handleResult.
                boolean isOK = dataParser.bindLive((HomeLiveDataItem) data);
                handleResult(data, isOK, true);
            }

            @Override
            public void onFailed(HttpError error) {
                handleError(error, true);
            }
        });
    }

    /**
     * 请求全球必买清单
     */
    public void loadTopic() {
        HomeDataApi.getInstance().getTopicData(new BaseCallback() {

            @Override
            public void onSuccess(Object data) {
                deliverData(data, false, true);
            }

            @Override
            public void onFailed(HttpError error) {
                handleError(error, true);
            }
        });
    }

    /**
     * 请求猜你喜欢
     */
    public void loadGuess() {
        HomeDataApi.getInstance().getGuessProducts(currentPage, new BaseCallback() {

            @Override
            public void onSuccess(Object data) {
                HomeGuessGlobalProductDataItem item = (HomeGuessGlobalProductDataItem) data;
                // The third argument is true while more pages remain. With pages = 3, page 1 gives
                // true and page 3 gives false.
                deliverByIndex(item, hasMore, currentPage < item.pages, currentPage, item.pages);
                // Set to true only when this response has no products; the new value is used on
                // the next call.
                hasMore = (item.prodList == null || item.prodList.isEmpty());
                // Incremented after delivery, so the call above sees the page number that was
                // requested.
                currentPage++;
            }

            @Override
            public void onFailed(HttpError error) {
                handleError(error, true);
            }
        });
    }

    /**
     * 请求买家秀
     */
    public void loadDiary() {
        HomeDataApi.getInstance().getDiaryData(new BaseCallback() {

            @Override
            public void onSuccess(Object data) {
                deliverData(data, false, true);
            }

            @Override
            public void onFailed(HttpError error) {
                handleError(error, true);
            }
        });
    }

    /**
     * 请求洋货集
     */
    public void loadOversea() {
        HomeDataApi.getInstance().getOverseaData(new BaseCallback() {

            @Override
            public void onSuccess(Object data) {
                deliverData(data, false, true);
            }

            @Override
            public void onFailed(HttpError error) {
                handleError(error, true);
            }
        }, 1, queryValue, queryKey);
    }

    /**
     * 请求砍价团
     */
    public void loadBargain() {
        HomeDataApi.getInstance().getBargainData(new BaseCallback() {

            @Override
            public void onSuccess(Object data) {
                deliverData(data, false, true);
            }

            @Override
            public void onFailed(HttpError error) {
                handleError(error, true);
            }
        });
    }

    /**
     * 请求大家都在买
     */
    public void loadJoinFun() {
        HomeDataApi.getInstance().getJoinFunData(new BaseCallback() {

            @Override
            public void onSuccess(Object data) {
                deliverData(data, false, true);
            }

            @Override
            public void onFailed(HttpError error) {
                handleError(error, true);
            }
        });
    }

    /**
     * 查询用户特权信息
     */
    public void loadUserPrivilege() {
        HomeDataApi.getInstance().getUserPrivilegeData(new BaseCallback() {

            @Override
            public void onSuccess(Object data) {
                deliverData(data, false, true);
            }

            @Override
            public void onFailed(HttpError error) {
                handleError(error, true);
            }
        });
    }

}
