package com.mimevio.shop.reconstract.nhome.manager;

import com.mimevio.shop.widgets.load_view.manager.LoadViewManager;
import com.tortanix.framework.http.callback.HttpError;

import java.util.HashMap;

/**
 * Abstract paged loader. The first group of pages is chained back to back on startLoad, and later
 * pages load one per loadPage call. It keeps its own page, retry and load-more counters, and hands
 * parsing to a BaseDataManager.
 */
public abstract class BaseNetLoader<D extends BaseDataManager> {

    /**
     * 当前的页码
     */
    protected int pageIndex = 0;

    /**
     * 是否正在加载
     */
    protected boolean loading = false;
    /**
     * 是否开始首屏
     */
    protected boolean inFirstGroup = false;

    /**
     * 是否允许重试
     */
    private boolean retryEnabled = true;

    /**
     * 首屏以外的加载更多计数
     */
    private int moreIndex = 0;

    /**
     * 重试次数
     */
    private int retryCount = 0;

    /**
     * 数据加载回调
     */
    protected INetLoader listener;
    protected D dataParser;
    protected LoadViewManager loadViewManager;
    /**
     * 首次网络加载是否成功
     */
    protected boolean firstSuccess = true;

    /**
     * 构造方法
     *
     * @param dataParser  数据解析者
     * @param loadManager 网络加载结果管理器
     */
    public BaseNetLoader(D dataParser, LoadViewManager loadManager) {
        this.dataParser = dataParser;
        this.loadViewManager = loadManager;
    }

    //设置监听器
    public void setListener(INetLoader listener) {
        this.listener = listener;
    }

    //开始首屏加载
    public void startLoad() {
        //先记录处于第一屏
        inFirstGroup = true;
        loadPage();
    }

    /**
     * 加载一页数据
     */
    public void loadPage() {
        // The loading flag blocks re-entry, so a second call while a request is in flight is
        // ignored. Every success, done or error path clears it.
        if (!loading) {
            loading = true;
            // isLast is true once pageIndex reaches the end of getPageSizes(). The params are the
            // parser's cache entry keyed by this page's size, and they are null when there is no
            // parser or no entry.
            loadPageWithParams(pageIndex, pageIndex >= getPageCount(), getPageSize(pageIndex), dataParser == null ? null : dataParser.getPageSize(getPageSize(pageIndex)));

        }
    }

    /**
     * 刷新 当处于页面刷新状态时 不重复触发刷新
     */
    public void refresh() {
        // A refresh during a load does not queue. It reports onLoadFailed so the listener can end
        // its refresh animation.
        if (!loading) {
            reset();
            startLoad();
        } else {
            if (listener != null) {
                // The listener gets a failure here even though no request failed.
                listener.onLoadFailed(); //刷新失败 未响应刷新动画
            }
        }
    }

    /**
     * 获取页面数目
     *
     * @return 页面数目
     */
    protected int getPageCount() {
        return getPageSizes().length;
    }

    /**
     * 取出指定索引的页面大小
     *
     * @param index 页面索引,从0开始
     * @return 页面大小
     */
    protected int getPageSize(int index) {
        // Past the end of the array, the last size repeats. With sizes {10, 20}, index 0 gives 10
        // and index 5 gives 20.
        if (index < getPageCount()) {
            return getPageSizes()[index];
        } else if (getPageCount() - 1 >= 0 && getPageSizes() != null && getPageSizes().length > 0) {
            return getPageSizes()[getPageCount() - 1];
        } else {
            //当没有预置的页面大小数组
            return Integer.MAX_VALUE;
        }
    }


    /**
     * 获取首屏连续加载的页数
     *
     * @return 首屏页数
     */
    public abstract int getGroupCount();

    /**
     * 获取页面大小定义
     *
     * @return 页面大小
     */
    public abstract int[] getPageSizes();


    /**
     * 重新开始加载网络数据
     */
    protected void reset() {
        retryCount = 0;
        moreIndex = 0;
        pageIndex = 0;
        loading = false;
        firstSuccess = true; //重置首次
        // This clears the adapter's rows, the type counts and the parser's page cache before the
        // reload starts.
        dataParser.clear();
    }

    /**
     * 前进到下一页
     */
    protected void advancePage() {
        retryCount = 0;
        //页码 +1
        pageIndex = pageIndex + 1;
        loading = false;
        // Inside the first group, each success starts the next page until getGroupCount() or the
        // page count is reached. With groupCount 3, pages 0, 1 and 2 load, then
        // onLoadFirstGroupOver fires once.
        if (inFirstGroup) {
            //如果未到最后一组 且 也未到最后一页,则继续读取
            if (pageIndex <= getGroupCount() - 1 && pageIndex < getPageCount()) {
                loadPage();
            } else {   //如果首页不接着读取
                //首页结束
                inFirstGroup = false;

                if (listener != null) {
                    listener.onLoadFirstGroupOver();
                }
            }
        }
        //监听者通知加载更多
        notifyLoadMore();

    }

    /**
     * 标记当前数据已经加载完毕
     */
    protected void markLoadDone() {
        retryCount = 0;
        loading = false;
        // Finishing without advancing also ends the first group, so any later load counts as
        // load-more.
        inFirstGroup = false;

        //监听者通知加载更多
        notifyLoadMore();

    }

    /**
     * 直接交付本地转换好的一页数据
     *
     * @param o       当前页API数据
     * @param isLast  是否最后结尾
     * @param hasMore 是否读取更多
     */
    protected void deliverData(Object o, boolean isLast, boolean hasMore) {
        //解析当前页的数据
        boolean res = true;
        if (dataParser != null) {
            // The parser's boolean decides success. When there is no parser, the page always
            // counts as parsed.
            res = dataParser.deliverSingle(o, isLast);
        }
        handleResult(o, res, hasMore);
    }

    /**
     * 外部处理解析的本页数据
     *
     * @param o      分页 API数据
     * @param isLast 是否最后结尾
     * @param callback 解析回调函数
     */
    protected void deliverMultiPage(Object o, boolean isLast, INetLoaderMutiPageCallback callback) {
        //解析当前页的数据
        boolean res = true;
        if (callback != null) {
            res = callback.parseData();
            handleResult(o, res, isLast);
        }

    }

    /**
     * 仅仅解析当前页的数据
     *
     * @param o      API数据
     * @param isLast 是否最后结尾
     */
    protected void deliverSingle(Object o, boolean isLast) {
        //解析当前页的数据
        if (dataParser != null) {
            dataParser.deliverSingle(o, isLast);
        }
        //仅仅处理结果
        handleSuccess(o, true);
    }


    /**
     * 数据处理
     *
     * @param o             API数据
     * @param isLast        是否最后一页
     * @param sizeIndex     组索引
     * @param realPageIndex 实际的组大小
     */
    protected void deliverByIndex(Object o, boolean isLast, boolean hasMore, int sizeIndex, int realPageIndex) {
        //按索引
        if (sizeIndex < realPageIndex)
            deliverSingle(o, isLast);
        else
            deliverData(o, isLast, hasMore);
    }

    /**
     * 按数量组织数据
     *
     * @param o           API数据
     * @param isLast      是否最后结尾
     * @param groupLimit  组大小
     * @param currentSize 当前数量
     * @param callback    解析回调函数
     */
    protected void deliverByCount(Object o, boolean isLast, int groupLimit, int currentSize, INetLoaderMutiPageCallback callback) {
        //解析当前按大小分组的数据
        if (callback != null) {
            // Above the limit, the parse result is ignored and the load is marked done with
            // hasMore true. Otherwise the parse result drives advance or error.
            if (groupLimit < currentSize) {
                callback.parseData();
                //仅仅处理结果
                handleSuccess(o, true);
            } else {
                handleResult(o, callback.parseData(), isLast);
            }

        }
    }

    /**
     * 处理错误
     *
     * @param e      错误数据
     * @param isLast 重试用尽后是否通知监听者加载失败
     */
    protected void handleError(HttpError e, boolean isLast) {
        retryCount = retryCount + 1;
        loading = false;
        // Retry runs while the count stays below 4, so there are at most three automatic retries
        // per page before the failure is shown.
        if (retryCount < 4 && retryEnabled) {
            // retryLoad reloads the same pageIndex after a network error. A page that parsed to
            // nothing (e is null) is passed over, as loading it again gives the same result.
            if (e == null) {
                pageIndex = pageIndex + 1;
            }
            retryLoad();
            if (loadViewManager != null) {
                loadViewManager.getLoadMorePresenter().setHasMore(true);
            }
        } else {
            // The count resets so the next manual load gets a fresh set of retries.
            retryCount = 0;
            if (loadViewManager != null) {
                if (e == null) {
                    // A null error, such as a failed parse from handleResult, is shown with status
                    // 0 and an empty message.
                    e = new HttpError(0, "");
                }
                //回调通知加载失败
                loadViewManager.getLoadMorePresenter().onLoadError(e.status, e.msg);

            }
            // The listener hears about the failure only when isLast is set. The load-more view is
            // updated either way.
            if (isLast) {
                if (listener != null) {
                    listener.onLoadFailed();
                }
            }
        }
    }

    /**
     * 通用的处理结果方法
     *
     * @param o       API数据
     * @param res     解析是否成功
     * @param hasMore 是否还有更多数据
     */
    protected void handleResult(Object o, boolean res, boolean hasMore) {
        if (res) {
            //跳转到下一页
            advancePage();
            //类外首次成功
            if (firstSuccess) {

                if (listener != null) {
                    listener.onLoadSuccess(o);
                }
                firstSuccess = false;
            }
            if (loadViewManager != null) {
                loadViewManager.getLoadMorePresenter().setHasMore(hasMore);
            }
            //没有更多时通知全部加载完毕
            if (!hasMore && listener != null)
                listener.onLoadAllOver();
        } else {
            // A parse failure goes through the same retry path as a network error.
            handleError(null, true);
        }
    }


    /**
     * 通用的处理结果方法
     *
     * @param o       API数据
     * @param hasMore 是否还有更多数据
     */
    protected void handleSuccess(Object o, boolean hasMore) {
        markLoadDone();
        if (firstSuccess) {
            if (listener != null) {
                listener.onLoadSuccess(o);
            }
            firstSuccess = false;
        }
        if (loadViewManager != null) {
            loadViewManager.getLoadMorePresenter().setHasMore(hasMore);
        }
    }

    /**
     * 重新触发加载
     */
    protected void retryLoad() {
        // Clearing loading first is required, or loadPage would ignore the call.
        loading = false;
        loadPage();
    }

    /**
     * 加载指定页的数据
     *
     * @param pageIndex 页码
     * @param isLast    是否最后一页
     * @param pageSize  页面大小
     * @param params    分页参数
     */
    protected void loadPageWithParams(int pageIndex, boolean isLast, int pageSize, final HashMap<String, Object> params) {
        loadData(pageIndex, isLast, pageSize);
    }

    /**
     * 通知加载更多
     */
    private void notifyLoadMore() {
        // The first call outside the first group only moves moreIndex from 0 to 1. onLoadMore
        // fires from the second call on, starting with index 1.
        if (!inFirstGroup) {
            //在第一屏以外的更多
            if (moreIndex >= 1 && listener != null) {
                listener.onLoadMore(moreIndex);
            }
            moreIndex = moreIndex + 1;
        }
    }

    /**
     * 定制化后的加载数据获取
     *
     * @param page     页码
     * @param isLast   是否最后一页
     * @param pageSize 页面大小
     */
    protected abstract void loadData(int page, boolean isLast, int pageSize);

    /**
     * 网路加载的回调
     */
    public static interface INetLoader {

        /**
         * 加载第一组数据后
         */
        void onLoadFirstGroupOver();

        /**
         * 全部加载完毕
         */
        void onLoadAllOver();

        /**
         * 成功加载数据
         *
         * @param o 回调的API数据
         */
        void onLoadSuccess(Object o);

        /**
         * 加载数据失败
         */
        void onLoadFailed();

        /**
         * 加载更多后
         *
         * @param moreIndex 加载到第几页
         */
        void onLoadMore(int moreIndex);
    }

    /**
     * 可重载回调的监听器跳转
     */
    public static class INetLoaderWrapper implements INetLoader {

        @Override
        public void onLoadFirstGroupOver() {

        }

        @Override
        public void onLoadAllOver() {

        }

        @Override
        public void onLoadSuccess(Object o) {

        }

        @Override
        public void onLoadFailed() {

        }

        @Override
        public void onLoadMore(int moreIndex) {

        }
    }

    /**
     * 自定义复杂数据结构需要外部解析的 多页回调内部接口
     */
    public static interface INetLoaderMutiPageCallback {
        boolean parseData();
    }

}
