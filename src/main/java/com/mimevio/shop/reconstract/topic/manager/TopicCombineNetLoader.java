/*
 * Drives paging of a topic's product list and the loading of its related topics, feeding the
 * results into TopicCombineDataManager. fetchCombine requests page pageIndex3 and takes the total
 * page count from each response. It then tells the data manager whether this was the last page and
 * moves on to the next page. It also notifies the listener after the first success and finishes
 * the load-more presenter. loadData starts the same fetches by view type for later loads, and
 * reset restarts paging at page 1.
 */
package com.mimevio.shop.reconstract.topic.manager;

import com.mimevio.shop.reconstract.nhome.manager.BaseNetLoader;
import com.mimevio.shop.reconstract.topic.model.TopicCombineProductEntity;
import com.mimevio.shop.widgets.load_view.manager.LoadViewManager;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;

public class TopicCombineNetLoader extends BaseNetLoader<TopicCombineDataManager> {

    private String topicId;
    private String productId;
    private String refsProductId;

    private boolean firstLoad = true;
    // 当前页数
    private int pageIndex3 = 1;
    /**
     * Taken from the pages value of each successful product response.
     */
    private int totalPages = 1;
    /**
     * Passed to TopicApiClient as the items-per-page argument.
     */
    private int pageSize = 50;

    public TopicCombineNetLoader(String pRefsProdId, String pProdId, String pTopicId, TopicCombineDataManager pDataManager, LoadViewManager pLoadViewManager) {
        super(pDataManager, pLoadViewManager);
        this.topicId = pTopicId;
        this.productId = pProdId;
        this.refsProductId = pRefsProdId;
    }

    @Override
    protected void reset() {
        super.reset();
        firstLoad = true;
        // 当前页数
        pageIndex3 = 1;
        if(dataParser != null) {
            dataParser.reset();
        }
    }

    @Override
    public int getGroupCount() {
        return 1;
    }

    @Override
    public int[] getPageSizes() {
        return new int[]{1, 2};
    }

    @Override
    protected void loadData(int viewIndex, boolean firstLoad, int viewType) {
        // The firstLoad parameter shadows the field; on a first load nothing is fetched here.
        if (!firstLoad) {
            switch (viewType) {
                // 商品
                case 1: {
                    fetchCombine(refsProductId, productId, topicId, null);
                    break;
                }
                // 相关专场
                case 2: {
                    fetchRelative(topicId);
                    break;
                }
                default:
                    break;
            }
        }
    }

    public void fetchCombine(String pRefsProdId, String pProdId, String pTopicId, final BaseCallback myCallback) {
        // A null or empty topic id sends no request and calls neither callback.
        if (pTopicId != null && !pTopicId.equals("")) {
            TopicApiClient.getInstance().fetchCombineProducts(new BaseCallback() {
                @Override
                public void onSuccess(Object o) {
                    if (myCallback != null) {
                        myCallback.onSuccess(o);
                    }

                    if (o != null && o instanceof TopicCombineProductEntity) {
                        totalPages = ((TopicCombineProductEntity) o).pages;
                    }
                    // Example: with pages 3, pages 1 and 2 pass false and page 3 passes true,
                    // because the check uses pageIndex3 before it is incremented. A null result is
                    // passed to addPage as null.
                    dataParser.addPage((TopicCombineProductEntity) o, pageIndex3 >= totalPages);

                    // Captured before the increment, so finishLoad learns whether this response
                    // was page 1.
                    boolean reset = (pageIndex3 == 1);
                    pageIndex3 += 1;
                    advancePage();

                    // The listener gets onLoadSuccess once per reset, on the first successful
                    // page.
                    if (firstLoad && listener != null) {
                        listener.onLoadSuccess(o);
                        firstLoad = false;
                    }

                    if (loadViewManager != null) {
                        loadViewManager.getLoadMorePresenter().finishLoad(reset);
                    }
                }

                @Override
                public void onFailed(HttpError pError) {
                    handleError(pError, false);
                    if (myCallback != null) {
                        myCallback.onFailed(pError);
                    }
                }
            }, pRefsProdId, pProdId, pTopicId, pageSize, pageIndex3);
        }
    }

    public void fetchRelative(final String pTopicId) {
        TopicApiClient.getInstance().fetchRelativeTopics(pTopicId, new BaseCallback() {
            @Override
            public void onSuccess(Object pData) {
                // TopicCombineDataManager builds rows only from a TopicRelativeEntity, in
                // deliverSingle.
                deliverData(pData, false, false);
            }

            @Override
            public void onFailed(HttpError pError) {
                handleError(pError, false);
            }
        });
    }

}
