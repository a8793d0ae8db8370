/*
 * Drives the category screen's load queue: the base loader works through the tags from
 * getRequestQueue and calls loadDataInQueueHandle for each one, which starts the matching
 * CategoryManager request. Most responses go to the inherited handleLoadSuccess and
 * handleLoadFailed. The small-category list pages itself: it records the page count, feeds each
 * page to the CategoryDataEngine, and signals queue completion only after the last page.
 * resetRequestQueue clears the engine and the page counters so that a new pass starts from page 1.
 */
package com.mimevio.shop.reconstract.nhome.category.manager;

import com.mimevio.shop.reconstract.nhome.category.model.CategorySmallDateItem;
import com.mimevio.shop.reconstract.nhome.manager.BaseNetLoader;
import com.mimevio.shop.widgets.load_view.manager.LoadViewDispenser;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;

/**
 * 钻石分类  所有数据 网络加载者
 */
public class CategoryNetLoader extends BaseNetLoader<CategoryDataEngine> {
    /**
     * The page to request next for the small-category list; it starts at 1 and is advanced only
     * after a successful page when more pages remain.
     */
    private int categorySmallCurrentPage = 1;
    /**
     * The page count reported by the latest small-category response; it stays 1 until a response
     * says otherwise.
     */
    private int categorySmallTotalPage = 1;

    public CategoryNetLoader(CategoryDataEngine dataEngine, LoadViewDispenser netWorkFailsViewDispenser) {
        super(dataEngine, netWorkFailsViewDispenser);
    }

    @Override
    public int getFirstGroupNumbers() {
        return 4;
    }

    @Override
    public int[] getRequestQueue() {
        // Each tag matches a case in loadDataInQueueHandle: 0 activity, 1 operation, 2 big list, 3
        // small list, 4 topics.
        return new int[]{0, 1, 2, 3, 4};
    }

    /**
     * 重置load请求队列
     */
    @Override
    protected void resetRequestQueue() {
        super.resetRequestQueue();
        // Paging is reset and the engine emptied so that the next small-category request asks for
        // page 1 again and no rows from the previous pass remain.
        categorySmallCurrentPage = 1;
        categorySmallTotalPage = 1;
        dataEngine.cleanData();
    }

    @Override
    protected void loadDataInQueueHandle(int currentQueueLoadIndex, boolean isLastRequestLoad, int currentLoadTag) {
        // When the base loader marks this as the last request load, no request is started for the
        // tag.
        if (!isLastRequestLoad) {
            switch (currentLoadTag) {
                case 0:
                    // 获取分类活动
                    loadActivityData();
                    break;

                case 1:
                    // 获取分类运营位
                    loadOperationData();
                    break;

                case 2:
                    // 获取分类大分类列表
                    loadCategoryBigData();
                    break;

                case 3:
                    // 获取分类小分类列表
                    loadCategorySmallData();
                    break;

                case 4:
                    // 获取猜你喜欢专题
                    loadCategoryTopicData();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * outside calling for specified request type
     */
    public void loadActivityData() {

        CategoryManager.getInstance().requestCategoryActivity(new YMTApiCallback() {
            @Override
            public void onSuccess(Object response) {
                handleLoadSuccess(response, false, true);
            }

            @Override
            public void onFailed(YMTAPIStatus errorStatus) {
                handleLoadFailed(errorStatus, true);
            }
        });
    }

    public void loadOperationData() {
        CategoryManager.getInstance().requestCategoryOperation(new YMTApiCallback() {
            @Override
            public void onSuccess(Object response) {
                handleLoadSuccess(response, false, true);
            }

            @Override
            public void onFailed(YMTAPIStatus errorStatus) {
                handleLoadFailed(errorStatus, true);
            }
        });
    }

    public void loadCategoryBigData() {
        CategoryManager.getInstance().requestCategoryBig(new YMTApiCallback() {
            @Override
            public void onSuccess(Object response) {
                handleLoadSuccess(response, false, true);
            }

            @Override
            public void onFailed(YMTAPIStatus errorStatus) {
                handleLoadFailed(errorStatus, true);
            }
        });
    }

    public void loadCategorySmallData() {
        CategoryManager.getInstance().requestCategorySmall(new YMTApiCallback() {
            @Override
            public void onSuccess(Object response) {
                // A null response leaves the previous page count in place, and the response is
                // still passed to parseData.
                CategorySmallDateItem dateItem = (CategorySmallDateItem) response;
                if (dateItem != null) {
                    categorySmallTotalPage = dateItem.categorySmall.pages;
                }
                dataEngine.parseData(response, false);
                // 还有下一页时推进页码，否则整个队列加载完成
                if (categorySmallCurrentPage < categorySmallTotalPage) {
                    categorySmallCurrentPage++;
                    onLoadFinish();
                } else {
                    onQueueLoadSuccess();
                }
                if (callback != null) {
                    callback.onSuccess(response);
                }
                if (null != netWorkFailsViewDispenser) {
                    netWorkFailsViewDispenser.getLoadMoreEvents().shouldLoadMore(true);
                }
            }

            @Override
            public void onFailed(YMTAPIStatus errorStatus) {
                // This loader passes false as the second argument, where the other loaders pass
                // true.
                handleLoadFailed(errorStatus, false);
            }
        }, categorySmallCurrentPage);
    }

    /**
     * 猜你喜欢专题
     */
    public void loadCategoryTopicData() {
        CategoryManager.getInstance().requestCategoryTopic(new YMTApiCallback() {
            @Override
            public void onSuccess(Object response) {
                // The third argument is false here, where the other single-request loaders pass
                // true.
                handleLoadSuccess(response, false, false);
            }

            @Override
            public void onFailed(YMTAPIStatus errorStatus) {
                handleLoadFailed(errorStatus, true);
            }
        });
    }
}
