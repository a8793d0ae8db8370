/*
 * Loads the category page group by group: loadData maps a group index from 0 to 4 onto one request
 * each through the shared CategoryRequester (loadActivity, loadOperation, loadBig, loadSmall,
 * loadTopic). Most successes go to the base loader through deliverData, but first-level category
 * pages go straight to view.deliverSingle. Groups 0 to 2 send no page number, while groups 3 and 4
 * page through results and keep their counters in smallPage/smallPages and topicPage between
 * calls. Every failure goes to handleError with true.
 */
package com.mimevio.shop.reconstract.nhome.category.manager;

import com.mimevio.shop.reconstract.nhome.category.model.CategorySmallDateItem;
import com.mimevio.shop.reconstract.nhome.category.model.CategoryTopicDataItem;
import com.mimevio.shop.reconstract.nhome.manager.BaseNetLoader;
import com.mimevio.shop.widgets.load_view.manager.LoadViewManager;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;

/**
 * 分类页数据加载器
 */
public class CategoryPageLoader extends BaseNetLoader<CategoryListHandler> {

    /** 标记 一级分类页*/
    private int smallPage = 1;
    /** 一级分类总页数*/
    private int smallPages = smallPage;
    /** 标记 推荐分类页*/
    private int topicPage = 1;

    /** 视图引用 */
    private CategoryListHandler view;

    /**
     * The view is also kept here because reset and the load callbacks call its methods (reset,
     * clear, deliverSingle) directly.
     */
    public CategoryPageLoader(CategoryListHandler view, LoadViewManager loadViewManager) {
        super(view, loadViewManager);
        this.view = view;
    }

    @Override
    public int getGroupCount() {
        return 4;
    }

    @Override
    public int[] getPageSizes() {
        return new int[] {0, 1, 2, 3, 4};
    }

    @Override
    protected void reset() {
        // After the base reset, first-level paging starts again at page 1, with a page total of 1
        // until a response reports otherwise; topicPage is not touched here and is reset only when
        // group 0 loads.
        super.reset();
        smallPage = 1;
        smallPages = smallPage;
        view.reset();
    }

    @Override
    protected void loadData(int startPageIndex, boolean isHomeRefresh, int groupIndex) {
        switch (groupIndex) {
            // 加载活动层数据
            case 0:
                // Group 0 starts a full reload: the topic counter goes back to 1 and the view is
                // cleared before the activity request.
                topicPage = 1;
                view.clear();
                notifyLoadMore();
                break;
            // 加载推荐层数据
            case 1:
                getItemCount();
                break;
            // 加载大分类层数据
            case 2:
                addFooter();
                break;
            // 加载一级分类数据
            case 3:
                loadSmallData();
                break;
            // 加载推荐分类数据
            case 4:
                loadTopicData();
                break;
            default:
                break;
        }
    }

    /** 请求活动层数据 **/
    public void notifyLoadMore() {
        CategoryRequester.getInstance().loadActivity(new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                // The single-request groups always pass true as the last deliverData argument,
                // whereas loadTopicData computes it from pageCount.
                deliverData(result, false, true);
            }

            @Override
            public void onFailed(HttpError error) {
                handleError(error, true);
            }
        });
    }

    /** 请求推荐层数据 **/
    public void getItemCount() {
        CategoryRequester.getInstance().loadOperation(new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                deliverData(result, false, true);
            }

            @Override
            public void onFailed(HttpError error) {
                handleError(error, true);
            }
        });
    }

    /** 请求大分类层数据 **/
    public void addFooter() {
        CategoryRequester.getInstance().loadBig(new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                deliverData(result, false, true);
            }

            @Override
            public void onFailed(HttpError error) {
                handleError(error, true);
            }
        });
    }

    /** 请求一级分类数据 **/
    public void loadSmallData() {
        CategoryRequester.getInstance().loadSmall(new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                CategorySmallDateItem item = (CategorySmallDateItem) result;
                if (item != null) {
                    // A null response keeps the previous page total, which is 1 right after reset.
                    smallPages = item.categorySmall.pages;
                }
                view.deliverSingle(result, false);
                // With pages = 3, page 1 raises smallPage to 2 and calls markLoadDone, and page 2
                // raises it to 3. Page 3 fails 3 < 3 and calls advancePage, so pages 1 to 3 are
                // each requested once.
                if (smallPage < smallPages) {
                    smallPage += 1;
                    markLoadDone();
                } else {
                    advancePage();
                }

                // Unlike the other groups, this path notifies listener and sets hasMore to true on
                // the load-more presenter itself; each step is skipped when its target is null.
                if (listener != null) {
                    listener.onLoadSuccess(result);
                }
                if (loadViewManager != null) {
                    loadViewManager.getLoadMorePresenter().setHasMore(true);
                }
            }

            @Override
            public void onFailed(HttpError error) {
                handleError(error, true);
            }
        }, smallPage);
    }

    /** 请求推荐分类数据 **/
    public void loadTopicData() {
        CategoryRequester.getInstance().loadTopic(topicPage, new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                // The counter goes up before the check, so with pageCount=3 pages 1, 2 and 3 load.
                topicPage += 1;
                // The cast matches the CategoryTopicDataItem class that loadTopic passes to the
                // request.
                CategoryTopicDataItem dataItem = (CategoryTopicDataItem) result;
                deliverData(result, false, topicPage <= dataItem.pageCount);
            }

            @Override
            public void onFailed(HttpError error) {
                handleError(error, true);
            }
        });
    }

}
