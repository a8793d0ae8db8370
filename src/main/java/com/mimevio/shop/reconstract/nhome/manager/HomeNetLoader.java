/*
 * Drives the home page requests in the order set by HomeLoadSequenceGetter. The base loader hands
 * each adapter-type tag to loadDataInQueueHandle, which starts the matching HomeBossManager
 * request. Each callback then reports back through the base success, failure or parse handlers.
 * Paging state for the diary and recommend lists, plus first-load flags, live in fields shared by
 * the callbacks. resetRequestQueue restores them and clears the data engine before a fresh round.
 * The recommend list is both a tag in the queue and the request made for every load marked as
 * last.
 */
package com.mimevio.shop.reconstract.nhome.manager;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.mimevio.shop.reconstract.MainActivity;
import com.mimevio.shop.reconstract.nhome.model.HomeActivityDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeAllGuessLikeDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeBossNoteDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeLiveDataItem;
import com.mimevio.shop.reconstract.nhome.ui.HomeBossFragment;
import com.mimevio.shop.widgets.load_view.manager.LoadViewDispenser;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;

import java.util.List;

/**
 * @desc 首页网络请求管理者，管理各个view的网络请求逻辑和顺序
 */
public class HomeNetLoader extends BaseNetLoader<HomeDataEngine> {

    /**
     * Only used to reach the hosting activity when the activity response carries floating-view
     * content.
     */
    private ListView listView;

    /**
     * Next diary page to request; starts at 1 and wraps back to 1 after passing bossNotePages.
     */
    private int bossNoteCurrentPage = 1;
    /**
     * Page count reported by the last diary response that contained a diary.
     */
    private int bossNotePages = 1;
    /**
     * Next recommend page to request; advanced only after a non-empty response.
     */
    private int recommendCurrentPage = 1;
    /**
     * Recommend page count from the last non-empty response, compared with the current page to
     * turn load-more on or off.
     */
    private int recommentPages = 1;
    /**
     * False until the first successful diary load, then true; passed as the second argument of
     * handleLoadSuccess so the first and later loads are told apart.
     */
    private boolean isRefreshBossNoteData = false;
    /**
     * Same role as the diary flag, for the panic-buy request.
     */
    private boolean isRefreshPanicBuyData = false;
    /**
     * True only until the first non-empty recommend response after a reset; passed to parseData.
     */
    private boolean isFirstTimeLoadRecommend = true;

    public HomeNetLoader(ListView lv, HomeDataEngine dataEngine, LoadViewDispenser netWorkFailsViewDispenser) {
        super(dataEngine, netWorkFailsViewDispenser);
        listView = lv;
    }

    @Override
    public int getFirstGroupNumbers() {
        // The size of the first request group comes from the experiment-derived count in
        // HomeLoadSequenceGetter.
        return HomeLoadSequenceGetter.getInstance().getRequestCount();
    }

    @Override
    public int[] getRequestQueue() {
        // Returns the shared array from HomeLoadSequenceGetter, which is null when the experiment
        // sequence failed to parse.
        return HomeLoadSequenceGetter.getInstance().getRequestQueue();
    }

    @Override
    protected void loadDataInQueueHandle(int currentQueueLoadIndex, boolean isLastRequestLoad, int currentLoadTag) {
        // When the base loader marks this as the last request, the tag is ignored and the next
        // recommend page is loaded.
        if (!isLastRequestLoad) {
            // 取值为HomeViewType的adapter类型
            switch (currentLoadTag) {
                case 0:

                    loadBannerData();

                    break;
                case 1:

                    loadActivityData();

                    break;
                case 2:

                    loadOperationData();

                    break;

                case 3:

                    loadBossPanicBuyData();

                    break;
                case 4:

                    loadBossDiaryData();

                    break;
                case 5:

                    loadBossLiveData();

                    break;
                case 6:

                    loadBossTopic();

                    break;
                case 7:

                    loadBossHotPoint();

                    break;

                case 8:

                    loadRecommendDatas();

                    break;

                case 10:

                    loadWendytLiveData();

                    break;

                case 11:

                    loadWendyTopicData();

                    break;
                case 12:

                    loadWendyDiaryData();

                    break;

                case 18:

                    loadOldLiveAData();

                    break;

                case 19:

                    loadOldLiveBData();

                    break;

                // Tags with no case here, such as 9 or 13 to 17, start no request.
                default:

                    break;

            }
        } else {
            loadRecommendDatas();
        }
    }

    @Override
    protected void resetRequestQueue() {
        // The base reset runs first, then local paging and flags return to their field defaults so
        // the next round starts at page 1 with first-load behaviour; the engine's recommend index
        // and data are cleared last.
        super.resetRequestQueue();
        bossNoteCurrentPage = 1;
        bossNotePages = 1;
        recommendCurrentPage = 1;
        recommentPages = 1;
        isRefreshBossNoteData = false;
        isRefreshPanicBuyData = false;
        isFirstTimeLoadRecommend = true;
        dataEngine.resetRecommendIndex();
        dataEngine.cleanData();
    }

    /**
     * 加载轮播条数据
     */
    public void loadBannerData() {
        // Banner, activity and operation requests pass true as the second argument of
        // handleLoadFailed, while every other request here passes false.
        HomeBossManager.getInstance().requestBannerData(new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                handleLoadSuccess(data, false, true);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                handleLoadFailed(status, true);
            }
        });
    }

    /**
     * 加载活动广告数据
     */
    public void loadActivityData() {
        HomeBossManager.getInstance().requestActivityData(new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                // The floating view is set up only when the activity part is present, but success
                // is reported either way.
                HomeActivityDataItem dataItem = (HomeActivityDataItem) data;
                if (dataItem != null && dataItem.activity != null) {
                    initHomeFloatView(dataItem.activity);
                }
                handleLoadSuccess(data, false, true);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                handleLoadFailed(status, true);
            }
        });
    }


    /**
     * 加载运营组件数据
     */
    public void loadOperationData() {
        HomeBossManager.getInstance().requestOperationData(new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                handleLoadSuccess(data, false, true);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                handleLoadFailed(status, true);
            }
        });
    }

    /**
     * 加载老板疯抢数据
     */
    public void loadBossPanicBuyData() {
        HomeBossManager.getInstance().requestBossPanicBuyData(new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                // The first success after a reset passes false and later ones pass true, because
                // the flag flips only after this call.
                handleLoadSuccess(data, isRefreshPanicBuyData, true);

                if (!isRefreshPanicBuyData) {
                    isRefreshPanicBuyData = true;
                }

            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                handleLoadFailed(status, false);
            }
        });
    }

    /**
     * 加载老板日记数据
     */
    public void loadBossDiaryData() {
        // The page sent is bossNoteCurrentPage at call time; the callback advances it for the next
        // call.
        HomeBossManager.getInstance().requestBossNoteData(new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {

                HomeBossNoteDataItem noteDataItem = (HomeBossNoteDataItem) data;
                if (noteDataItem != null && noteDataItem.diary != null) {
                    // A response without a diary keeps the page count from earlier responses.
                    bossNotePages = noteDataItem.diary.pages;
                }

                handleLoadSuccess(data, isRefreshBossNoteData, true);

                if (!isRefreshBossNoteData) {
                    isRefreshBossNoteData = true;
                }

                // Cycles through the pages: with 3 pages the requests go 1, 2, 3, then 4 exceeds 3
                // and the counter returns to 1.
                bossNoteCurrentPage++;
                if (bossNoteCurrentPage > bossNotePages) {
                    bossNoteCurrentPage = 1;
                }
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                handleLoadFailed(status, false);
            }
        }, bossNoteCurrentPage);
    }

    /**
     * 加载直播B数据
     */
    public void loadBossLiveData() {
        HomeBossManager.getInstance().requestBossLiveData(new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                // The live B response is parsed into the engine first, and the parse result is
                // handed to handleAfterParseData together with the raw data.
                boolean parseDataSuccess = dataEngine.parseLiveBData((HomeLiveDataItem) data);
                handleAfterParseData(data, parseDataSuccess, true);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                handleLoadFailed(status, false);
            }
        });
    }

    /**
     * 加载老板话题
     */
    public void loadBossTopic() {
        HomeBossManager.getInstance().requestHomeBossTopicData(new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                handleLoadSuccess(data, false, true);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                handleLoadFailed(status, false);
            }
        });
    }

    /**
     * 加载老板热点
     */
    public void loadBossHotPoint() {
        HomeBossManager.getInstance().requestBossHotPointData(new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                handleLoadSuccess(data, false, true);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                handleLoadFailed(status, false);
            }
        });
    }

    /**
     * 加载各个推荐商品列表
     */
    public void loadRecommendDatas() {
        // Only the non-empty branch advances recommendCurrentPage, so after a failed or empty
        // response the next call asks for the same page again.
        HomeBossManager.getInstance().requestHomeRecommendViewDatas(recommendCurrentPage, new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                HomeAllGuessLikeDataItem dataItem = (HomeAllGuessLikeDataItem) data;

                if (dataItem != null && dataItem.recommend != null) {
                    recommentPages = dataItem.recommend.pages;
                    // parseData gets true only for the first page after a reset, then false for
                    // every later page.
                    dataEngine.parseData(dataItem.recommend, isFirstTimeLoadRecommend);
                    isFirstTimeLoadRecommend = false;
                    if (netWorkFailsViewDispenser != null) {

                        // With 2 pages: after page 1, 1 < 2 keeps load-more on; after page 2, 2 >=
                        // 2 turns it off; the increment comes after this check.
                        if (recommendCurrentPage >= recommentPages) {
                            netWorkFailsViewDispenser.getLoadMoreEvents().shouldLoadMore(false);
                        } else {
                            netWorkFailsViewDispenser.getLoadMoreEvents().shouldLoadMore(true);
                        }
                    }
                    recommendCurrentPage++;
                    onQueueLoadSuccess();

                    // The outer callback hears of success only once, on the first successful
                    // recommend load, and the flag is then cleared.
                    if (isFirstTimeLoadData && callback != null) {
                        callback.onSuccess(data);
                        isFirstTimeLoadData = false;
                    }
                } else {
                    // An empty response keeps load-more enabled so the same page can be retried.
                    // As in the branch above, the dispenser is checked for null first.
                    onQueueLoadFail();
                    if (netWorkFailsViewDispenser != null) {
                        netWorkFailsViewDispenser.getLoadMoreEvents().shouldLoadMore(true);
                    }
                }
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                handleLoadFailed(status, false);
            }
        });
    }

    /**
     * 加载直播A的数据
     */
    public void loadWendytLiveData() {
        HomeBossManager.getInstance().requestHomeLiveAData(new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                // Same flow as the live B request, using the live A parser.
                boolean parseDataSuccess = dataEngine.parseLiveAData((HomeLiveDataItem) data);
                handleAfterParseData(data, parseDataSuccess, true);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                handleLoadFailed(status, false);
            }
        });
    }


    /**
     * 加载文迪话题
     */
    public void loadWendyTopicData() {
        HomeBossManager.getInstance().requestHomeWendyTopicData(new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                handleLoadSuccess(data, false, true);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                handleLoadFailed(status, false);
            }
        });
    }


    /**
     * 加载文迪日记
     */
    public void loadWendyDiaryData() {
        HomeBossManager.getInstance().getDiary(new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                handleLoadSuccess(data, false, true);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                handleLoadFailed(status, false);
            }
        });
    }


    /**
     * Old live A and B requests report results like the plain content sections, passing the raw
     * data to handleLoadSuccess.
     */
    public void loadOldLiveAData() {
        HomeBossManager.getInstance().requestOldLiveAData(new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                handleLoadSuccess(data, false, true);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                handleLoadFailed(status, false);
            }
        });
    }

    public void loadOldLiveBData() {
        HomeBossManager.getInstance().requestOldLiveBData(new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                handleLoadSuccess(data, false, true);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                handleLoadFailed(status, false);
            }
        });
    }

    /**
     * 加载完活动选项内容后，初始化悬浮窗的文字
     */
    private void initHomeFloatView(HomeActivityDataItem.HomeActivityEntity activity) {

        // Nothing happens when no list view was supplied.
        if (listView != null) {
            // Casts the list view's context to MainActivity; the first HomeBossFragment found
            // among its fragments receives the activity content and the search stops there.
            List<Fragment> fragments = ((MainActivity) listView.getContext()).getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if (fragment instanceof HomeBossFragment) {
                    ((HomeBossFragment) fragment).initFloatingView(activity);
                    break;
                }
            }
        }
    }
}
