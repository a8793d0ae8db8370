/*
 * Runs a search of one result type (products, notes, sellers, or a brand, coupon or category
 * variant) and turns each response into rows for a SearchAdapterExperiment. The adapter, loading
 * layout and load-view dispenser must be set before refreshData is called, because refreshData and
 * the callbacks use them without checks. A first page resets state and requests index 0, while
 * loadMore asks for the next page with the same request code. Both responses go through parseData,
 * which dispatches on the response class. The product and note branches pair flat items into
 * two-column rows, and seller results become one row each.
 */
package com.mimevio.shop.reconstract.common.search.manager;

import android.content.Context;

import com.mimevio.shop.reconstract.common.search.adapter.SearchAdapterExperiment;
import com.mimevio.shop.reconstract.common.search.listener.ISearchGeneralData;
import com.mimevio.shop.reconstract.common.search.model.SearchAmongstKeywordEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchFilterEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchLineDataEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchNoteResultEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchProductBasicEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchRelationalKeywordEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchRelationalNotesEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchSellerItemEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchSellerResultEntity;
import com.mimevio.shop.reconstract.common.search.views.SearchEmptyResultView;
import com.mimevio.shop.reconstract.common.search.views.SearchFilterView;
import com.mimevio.shop.reconstract.common.search.views.SearchRelationalKeywordView;
import com.mimevio.shop.reconstract.common.search.views.SearchRelationalNotesView;
import com.mimevio.shop.widgets.load_view.manager.LoadViewDispenser;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;
import com.tortanix.framework.ui.base.YMTAdapterDataItem;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 新版本搜索数据处理器
 */
public class SearchControllerNew {

    /**
     * 商品
     */
    public static final int SEARCH_RESULT_TYPE_PROD = 1;
    /**
     * 笔记
     */
    public static final int SEARCH_RESULT_TYPE_NOTE = 2;
    /**
     * 卖家
     */
    public static final int SEARCH_RESULT_TYPE_SELLER = 3;

    public static final int SEARCH_RESULT_TYPE_NOTE_FOR_BRAND = 4;

    public static final int SEARCH_RESULT_TYPE_PROD_FOR_COUPON = 5;

    public static final int SEARCH_RESULT_TYPE_PROD_FOR_CATEGORY = 6;

    /**
     * Result type of the current search, one of the SEARCH_RESULT_TYPE constants; loadMore
     * switches on it, and 0 matches no case, so loadMore does nothing before the first
     * refreshData.
     */
    public int cur_search_type = 0;

    private Context mContext;

    private SearchManager mSearchManager;

    private SearchAdapterExperiment mSearchAdapterExpirement;

    /**
     * Next page index to request: the first page asks for 0 and its success sets this to 1, and
     * each successful load-more adds one after parsing.
     */
    private int curPageIndex = 0;

    /**
     * Nothing in this class reassigns these filters, so every request sends -1 for country and
     * delivery, and the filter row always gets an empty page type.
     */
    private int curCountryId = -1;
    private int curDeliveryId = -1;
    private String curNPageType = "";

    /**
     * Flat buffer of items waiting to be paired into rows; generateAdapterLineData empties it
     * after each pairing.
     */
    List<ISearchGeneralData> mOriginalDatas = new ArrayList<>();
    private String cur_search_keyword = "";

    /**
     * Every row currently shown. The same list object is handed to the adapter by
     * setmAdapterDataItemList, and load-more pages are appended to it.
     */
    private List<YMTAdapterDataItem> mDatas = new ArrayList<>();

    /**
     * Rows built from one load-more page only, appended to mDatas and passed to the adapter as the
     * new rows.
     */
    private List<YMTAdapterDataItem> mTmpDatas = new ArrayList<>();

    private SearchFilterView mStickyView;

    private YMTLoadingLayout loadingLayout;

    private LoadViewDispenser loadViewDispenser;

    /**
     * Set when a first seller page holds exactly one seller, so that later seller pages are
     * dropped.
     */
    private boolean isSingleSeller = false;

    public SearchControllerNew(Context context) {
        this.mContext = context;
        mSearchManager = SearchManager.getInstance();
    }

    /**
     * 刷新数据
     * @param type
     * @param cur_keyword
     */
    public void refreshData(int type, String cur_keyword) {
        cur_search_type = type;
        cur_search_keyword = cur_keyword;
        loadingLayout.showLoading();
        // The page index, items and single-seller flag are reset, and the adapter is given the
        // emptied list, before the first page is requested, so stale results are not shown while
        // loading.
        curPageIndex = 0;
        isSingleSeller = false;
        mDatas.clear();
        mSearchAdapterExpirement.setmAdapterDataItemList(mDatas);
        switch (cur_search_type) {
            //商品
            case SEARCH_RESULT_TYPE_PROD:
                showResult(1, cur_search_keyword);
                break;
            //笔记
            case SEARCH_RESULT_TYPE_NOTE:
                showResult(2, cur_search_keyword);
                break;
            case SEARCH_RESULT_TYPE_PROD_FOR_CATEGORY:
                showResult(7, cur_search_keyword);
                break;

            case SEARCH_RESULT_TYPE_SELLER:
                showResult(4, cur_search_keyword);
                break;

            case SEARCH_RESULT_TYPE_PROD_FOR_COUPON:
                showResult(8, cur_search_keyword);
                break;

            case SEARCH_RESULT_TYPE_NOTE_FOR_BRAND:
                showResult(3, cur_search_keyword);
                break;
        }
    }


    /**
     * 搜索关键词（第一页）
     * @param type 搜索类型
     * @param cur_search_keyword 搜索关键词
     */
    private void showResult(final int type, final String cur_search_keyword) {
        // Requests page 0 with a page size of 10. On success, the page index moves to 1 and the
        // loading layout is hidden before parsing, so an empty result can then replace it with the
        // empty view.
        mSearchManager.getSearchResult(cur_search_keyword, type, false, 0, 10, curCountryId, curDeliveryId, new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                curPageIndex += 1;
                loadingLayout.hideAll();
                parseData(data, false);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                // A failed first page leaves the cleared list and shows a retry message.
                loadingLayout.showRetryWithMessage("重新搜索试试看吧");
            }
        });
    }

    /**
     * Responses of any other class are ignored, so nothing is added and the loading layout stays
     * hidden.
     */
    private void parseData(Object data, boolean isLoadMore) {
        if(data instanceof SearchProductBasicEntity) {
            generateCommonProdData((SearchProductBasicEntity) data, isLoadMore);
        } else if (data instanceof SearchNoteResultEntity) {
            parseCommonNoteData((SearchNoteResultEntity) data, isLoadMore);
        } else if (data instanceof  SearchSellerResultEntity) {
            parseCommonSellerData((SearchSellerResultEntity) data, isLoadMore);
        }
    }

    private void parseCommonSellerData(SearchSellerResultEntity data, boolean isLoadMore) {
        generateSellerData(data, isLoadMore);
    }

    private void parseCommonNoteData(SearchNoteResultEntity data, boolean isLoadMore) {
        if(data != null) {
                generateNoteData(data, isLoadMore);
        }
    }


    /**
     * Builds product rows in adapter view types: 2 for the related-keyword strip, 3 for the
     * related-notes entry, 4 for the filter bar and 5 for two-product lines.
     */
    private void generateCommonProdData(SearchProductBasicEntity data, boolean isLoadMore) {
        //只有第一页才显示配套关键词和笔记
        if(!isLoadMore) {
            mDatas.clear();
            // The keyword strip is only shown when the response carries at least eight keywords.
            if(data.keywordList != null && data.keywordList.size() >= 8) {
                SearchRelationalKeywordEntity keywordEntity = new SearchRelationalKeywordEntity();
                keywordEntity.keywords = data.keywordList;
                keywordEntity.listener = new SearchRelationalKeywordView.KeywordClickListener() {
                    @Override
                    public void keywordClick(String keyword) {
                        // A keyword tap restarts the search as a plain product search, whatever
                        // type the current search is.
                        refreshData(SEARCH_RESULT_TYPE_PROD, keyword);
                    }
                };
                mDatas.add(new YMTAdapterDataItem<>(2, keywordEntity));
            }

            if(data.noteCount > 0) {
                SearchRelationalNotesEntity notesEntity = new SearchRelationalNotesEntity();
                notesEntity.curKeyword = cur_search_keyword;
                notesEntity.noteCount = data.noteCount;
                notesEntity.listener = new SearchRelationalNotesView.RelationalNoteViewClickListener() {
                    @Override
                    public void noteViewClick(String keyword) {
                        // Tapping the notes entry restarts the search as a note search for the
                        // given keyword.
                        refreshData(SEARCH_RESULT_TYPE_NOTE, keyword);
                    }

                    @Override
                    public void noteViewClick(String keyword, boolean isFroCategory) {

                    }

                    @Override
                    public void noteViewClick(String keyword, boolean isForCategory, boolean isNeedShowKeyword) {

                    }
                };
                mDatas.add(new YMTAdapterDataItem<>(3, notesEntity));
            }


            // The filter row records the product count of this first page only.
            mDatas.add(getFilterViewDataItem(data.countryList, data.deliveryList, data.prodList.size()));

            mOriginalDatas.addAll(data.prodList);

            generateAdapterLineData(5, isLoadMore);
        } else {
            mTmpDatas.clear();
            mOriginalDatas.clear();

            // Assumes the last shown row is a product line. If that line holds a single product,
            // the product goes back to the front of the buffer and the row is removed, so it is
            // paired with the new page. For example, a leftover x followed by new items a, b and c
            // becomes the rows (x,a) and (b,c).
            YMTAdapterDataItem<SearchLineDataEntity> last = mDatas.get(mDatas.size() - 1);
            SearchLineDataEntity lastLine = last.getData();
            if(lastLine.isSingle) {
                mOriginalDatas.add(0, lastLine.leftObject);
                mSearchAdapterExpirement.deleteAdapterDataItem(mDatas.size() - 1);
                mDatas.remove(mDatas.size() - 1);
            }

            if(data.keywordList != null && data.keywordList.size() >= 8) {
                SearchAmongstKeywordEntity keywordEntity = new SearchAmongstKeywordEntity();
                keywordEntity.keywords = data.keywordList;
                keywordEntity.listener = new SearchRelationalKeywordView.KeywordClickListener() {
                    @Override
                    public void keywordClick(String keyword) {
                        refreshData(SEARCH_RESULT_TYPE_PROD, keyword);
                    }
                };
                // The in-list keyword block is placed after the re-inserted leftover product, or
                // first when there is none, and is paired into a row like a product.
                mOriginalDatas.add(lastLine.isSingle ? 1 : 0,keywordEntity);
            }

            mOriginalDatas.addAll(data.prodList);
            generateAdapterLineData(5, isLoadMore);
            // Paging continues only while a page returns at least one product.
            loadViewDispenser.getLoadMoreEvents()
                    .shouldLoadMore(data != null && data.prodList != null && data.prodList.size() > 0);
        }
    }


    /**
     * Each note page replaces the buffer with its items and pairs them into view type 7 rows, in
     * the same way as products.
     */
    private void generateNoteData(SearchNoteResultEntity entity, boolean isLoadMore) {
        mTmpDatas.clear();
        mOriginalDatas.clear();
        mOriginalDatas.addAll(entity.list);
        generateAdapterLineData(7, isLoadMore);

        loadViewDispenser.getLoadMoreEvents()
                .shouldLoadMore(entity != null && entity.list != null && entity.list.size() > 0);
    }


    /**
     * Pairs items at even indexes with the next item. For example, five items give the rows (0,1),
     * (2,3) and (4,null), and only the last row is marked single. A first page replaces the
     * adapter list, while a load-more page appends only its new rows.
     */
    private void generateAdapterLineData(int type, boolean isLoadMore) {
        if((mOriginalDatas != null && mOriginalDatas.size() > 0) || isLoadMore) {
            for (int i = 0; i < mOriginalDatas.size(); i++) {
                if(i % 2 == 0) {
                    SearchLineDataEntity lineDataEntity = new SearchLineDataEntity();
                    lineDataEntity.leftObject = mOriginalDatas.get(i);
                    if(i + 1 < mOriginalDatas.size()) {
                        lineDataEntity.rightObject = mOriginalDatas.get(i + 1);
                        lineDataEntity.isSingle = false;
                    } else {
                        lineDataEntity.rightObject = null;
                        lineDataEntity.isSingle = true;
                    }
                    (isLoadMore ? mTmpDatas : mDatas).add(new YMTAdapterDataItem<>(type, lineDataEntity));
                }
            }

            if(isLoadMore) {
                mDatas.addAll(mTmpDatas);
                mSearchAdapterExpirement.addMoreAdapterDataItemList(mTmpDatas);
            } else {
                mSearchAdapterExpirement.setmAdapterDataItemList(mDatas);
            }

            mOriginalDatas.clear();
        } else {
            // Reached only for an empty first page. The empty view gets 0 for product lines and 1
            // for any other type.
            loadingLayout.setEmptyViewAndShow(new SearchEmptyResultView(mContext, type == 5 ? 0 : 1));
        }
    }

    private void generateSellerData(SearchSellerResultEntity entity, boolean isLoadMore) {
        if(entity != null) {
            if (!isLoadMore) {
                if (entity.list != null && entity.list.size() > 0) {
                    // With exactly one seller, a seller info card (type 12) is added instead of a
                    // list. The flag it sets makes the later load-more pages of this search be ignored.
                    if (entity.list.size() == 1) {
                        isSingleSeller = true;
                        YMTAdapterDataItem sellerItem;
                        if (entity.sellerInfo != null) {
                            // The info card is only added when sellerInfo is present; without it
                            // the page adds nothing.
                            sellerItem = new YMTAdapterDataItem(12, entity.sellerInfo);
                            mDatas.add(sellerItem);
                            mSearchAdapterExpirement.setmAdapterDataItemList(mDatas);
                        }
                    } else if (entity.list.size() > 1) {
                        generateListSellerData(entity, isLoadMore);
                    }
                } else {
                    // An empty or missing first seller page shows the empty view with mode 2.
                    loadingLayout.setEmptyViewAndShow(new SearchEmptyResultView(mContext, 2));
                }

            } else {
                if(!isSingleSeller) {
                    generateListSellerData(entity, isLoadMore);
                }
            }
        }
    }

    /**
     * Each seller becomes its own row of view type 6. A first page replaces mDatas, and a later
     * page is appended and the whole list is handed to the adapter again.
     */
    private void generateListSellerData(SearchSellerResultEntity entity, boolean isLoadMore) {
        List<SearchSellerItemEntity> sellers = entity.list;
        if (!isLoadMore) {
            mDatas.clear();
            for (SearchSellerItemEntity seller : sellers) {
                mDatas.add(new YMTAdapterDataItem<>(6, seller));
            }
            mSearchAdapterExpirement.setmAdapterDataItemList(mDatas);
        } else {
            mTmpDatas.clear();
            for (SearchSellerItemEntity seller : sellers) {
                mTmpDatas.add(new YMTAdapterDataItem<>(6, seller));
            }
            mDatas.addAll(mTmpDatas);
            mSearchAdapterExpirement.setmAdapterDataItemList(mDatas);
        }
    }

    /**
     * Packs the country and delivery choices, the page type and the product count into one view
     * type 4 row.
     */
    private YMTAdapterDataItem getFilterViewDataItem(List<SearchProductBasicEntity.Country> countryList,
                                                     List<SearchProductBasicEntity.Delivery> deliveryList, int count) {
        SearchFilterEntity filterEntity = new SearchFilterEntity();
        filterEntity.countryList = countryList;
        filterEntity.deliveryList = deliveryList;
        filterEntity.curNPageType = curNPageType;
        filterEntity.prodCount = count;
        YMTAdapterDataItem filterItem = new YMTAdapterDataItem(4, filterEntity);
        return filterItem;
    }


    public void setmSearchAdapterExpirement(SearchAdapterExperiment mSearchAdapterExpirement) {
        this.mSearchAdapterExpirement = mSearchAdapterExpirement;
    }

    public void setLoadingLayout(YMTLoadingLayout loadingLayout) {
        this.loadingLayout = loadingLayout;
    }

    public void setmStickyView(SearchFilterView mStickyView) {
        this.mStickyView = mStickyView;
    }

    public void setLoadViewDispenser(LoadViewDispenser loadViewDispenser) {
        this.loadViewDispenser = loadViewDispenser;
    }

    /**
     * 加载更多数据
     */
    public void loadMore() {

        // Every result type pages through loadMoreResult with the request code its first page
        // used.
        switch (cur_search_type) {
            //商品
            case SEARCH_RESULT_TYPE_PROD:
                loadMoreResult(SEARCH_RESULT_TYPE_PROD);
                break;
            //笔记
            case SEARCH_RESULT_TYPE_NOTE:
                loadMoreResult(SEARCH_RESULT_TYPE_NOTE);
                break;
            case SEARCH_RESULT_TYPE_PROD_FOR_CATEGORY:
                loadMoreResult(7);
                break;

            case SEARCH_RESULT_TYPE_SELLER:
                loadMoreResult(4);
                break;

            case SEARCH_RESULT_TYPE_PROD_FOR_COUPON:
                loadMoreResult(8);
                break;

            case SEARCH_RESULT_TYPE_NOTE_FOR_BRAND:
                loadMoreResult(3);
                break;
        }

    }

    private void loadMoreResult(int type) {

        // Load-more sends the given request code, the same one the first page of that result
        // type used.
        mSearchManager.getSearchResult(cur_search_keyword, type, true, curPageIndex, 10, curCountryId, curDeliveryId, new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                parseData(data, true);
                curPageIndex += 1;
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
            }
        });

    }

}
