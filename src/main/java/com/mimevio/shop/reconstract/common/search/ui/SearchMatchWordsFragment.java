/*
 * Shows search suggestions for the current keyword: three fixed rows that search products, notes
 * or sellers for the keyword, followed by server-suggested words laid out two per row.
 * onCreateView binds the ListView, creates the adapter and SearchApi handle (recordPause) and
 * attaches the adapter (checkSessionTimeout). loadMatchWords rebuilds the shared items list and
 * hands it to the adapter when the response arrives. The adapter builds each row by type and
 * reports taps to the SearchRequester from setActionListener; the fixed rows read currentKeyword
 * when drawn and when tapped. Once setKeyword is called, loadMatchWords clears items and sends no
 * request.
 */
package com.mimevio.shop.reconstract.common.search.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.BaseFragment;
import com.mimevio.shop.reconstract.common.search.listener.SearchRequester;
import com.mimevio.shop.reconstract.common.search.manager.SearchApi;
import com.mimevio.shop.reconstract.common.search.model.SearchMatchWordsData;
import com.mimevio.shop.reconstract.common.search.views.SearchMatchDefineView;
import com.mimevio.shop.reconstract.ylog.SearchTracker;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.ui.base.BaseListAdapter;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.utils.UmengEventUtil;
import com.tortanix.framework.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchMatchWordsFragment extends BaseFragment {

    public ArrayList<String> keywords;
    SearchApi searchManager;


    @BindView(R.id.gv_search_match_words)
    ListView matchWords_LV;
    public MatchWordsAdapter adapter;
    String keyword;
    /**
     * The last non-empty keyword passed to loadMatchWords. Responses for any other keyword are
     * dropped, and the fixed rows display and search this value.
     */
    String currentKeyword = "";
    /**
     * Set to true by a tap on the note or seller row; the product row leaves it unchanged.
     */
    public boolean itemClicked = false;
    /**
     * Rows in display order: the three fixed rows, then the word pairs. Each loadMatchWords call
     * clears it, and it reaches the adapter only on a successful response.
     */
    public ArrayList<ListItem> items = new ArrayList<ListItem>();

    SearchRequester actionListener;
    boolean keywordSet = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_search_match_words, container, false);

        ButterKnife.bind(this, root);
        // Must run before checkSessionTimeout, which attaches the adapter created here.
        recordPause();

        checkSessionTimeout();

        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // currentKeyword lives on the fragment, so a rebuilt view reloads suggestions for the last
        // keyword. On first creation it is "" and no request is made.
        searchIfNotEmpty(currentKeyword);
    }

    @Override
    public void onResume() {
        if (!isHidden()) {
            initPage("search_condition", "search_condition", false);
        }
        super.onResume();
    }

    private void recordPause() {

        keywords = new ArrayList<>();

        adapter = new MatchWordsAdapter(getActivity());
        searchManager = SearchApi.getInstance();
    }

    private void checkSessionTimeout() {
        matchWords_LV.setAdapter(adapter);
    }


    private void searchIfNotEmpty(String keyword) {
        if (!"".equals(keyword)) {
            loadMatchWords(keyword);
        }
    }

    public String getTypeLabel(int type) {
        String label;
        switch (type) {
            case 2:
                label = "";
                break;
            case 4:
                label = "";
                break;
            default:
                label = "";
        }
        return label;
    }

    public void loadMatchWords(String keyword) {
        // An empty keyword is ignored completely: currentKeyword and the rows on screen stay as
        // they were.
        if (!"".equals(keyword)) {
            currentKeyword = keyword;

            // Cleared even when a keyword is set, in which case nothing is added back and no
            // request is made.
            items.clear();

            if (!keywordSet) {
                // The fixed rows come first, in the order product, note, seller, and carry no
                // data; the adapter draws them from currentKeyword.
                items.add(new ListItem(MatchWordsAdapter.MATCH_WORD_VIEW_TYPE_PRODUCT, null));
                items.add(new ListItem(MatchWordsAdapter.MATCH_WORD_VIEW_TYPE_NOTE, null));
                items.add(new ListItem(MatchWordsAdapter.MATCH_WORD_VIEW_TYPE_SELLER, null));

                searchManager.getMatchWords(keyword, new BaseCallback() {

                    @Override
                    public void onSuccess(Object result) {
                        super.onSuccess(result);
                        // An answer for a keyword typed over since is dropped.
                        if (!keyword.equals(currentKeyword)) {
                            return;
                        }

                        // The result is cast to SearchMatchWordsData; its list is copied so that
                        // the padding below doesn't change the list that is tracked.
                        List<String> list = ((SearchMatchWordsData) result).list;
                        List<String> temp = new ArrayList<String>();
                        for (String words : list) {
                            temp.add(words);
                        }

                        // 补齐为偶数，两个词一行
                        if (temp.size() % 2 != 0) {
                            temp.add(temp.size(), "");
                        }

                        // Each even index starts a row with itself and the next word. For example,
                        // [a, b, c] is padded to [a, b, c, ""] and becomes two rows, {a, b} and
                        // {c, ""}; the padding guarantees i + 1 is in range.
                        for (int i = 0; i < temp.size(); i++) {
                            if (i % 2 == 0) {
                                Map<String, String> items2 = new HashMap<String, String>();
                                items2.put("word1", temp.get(i));
                                items2.put("word2", temp.get(i + 1));
                                items.add(new ListItem(MatchWordsAdapter.MATCH_WORD_VIEW_NORMAL, items2));
                            }
                        }

                        // The adapter gets the rebuilt items only here; after a failure it keeps
                        // its earlier data and only a toast is shown.
                        adapter.setmAdapterDataItemList(items);

                        // Tracks the words as received, without the padding entry.
                        SearchTracker.getInstance().trackSuggestionKeywords(list);
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        super.onFailed(error);
                        AndroidUtils.showAppToast(error.msg);
                    }
                });

            }
        }
    }

    public void setActionListener(SearchRequester listener) {
        this.actionListener = listener;
    }

    /**
     * Maps each ListItem type to a row: the three fixed rows are built by getNoteItemView,
     * getSellerItemView and getProductItemView, and word pairs by getMatchWordsNormalView.
     */
    public class MatchWordsAdapter extends BaseListAdapter {

        /**
         * The four type values are 0 to 3, which matches VIEW_TYPE_COUNT = 4 set in the
         * constructor.
         */
        public static final int MATCH_WORD_VIEW_TYPE_SELLER = 1;
        public static final int MATCH_WORD_VIEW_TYPE_NOTE = 0;
        public static final int MATCH_WORD_VIEW_TYPE_PRODUCT = 3;

        public static final int MATCH_WORD_VIEW_NORMAL = 2;

        public MatchWordsAdapter(Context context) {
            super(context);
            VIEW_TYPE_COUNT = 4;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View childView = null;
            // Only word-pair rows reuse convertView. The fixed rows are built new on each call, so
            // their show tracking fires each time they are drawn. An unknown type gets a blank
            // TextView.
            switch (getItemViewType(position)) {
                case MATCH_WORD_VIEW_TYPE_SELLER:
                    childView = getSellerItemView();
                    break;
                case MATCH_WORD_VIEW_TYPE_NOTE:
                    childView = getNoteItemView();
                    break;
                case MATCH_WORD_VIEW_NORMAL:
                    childView = getMatchWordsNormalView(position, convertView);
                    break;
                case MATCH_WORD_VIEW_TYPE_PRODUCT:
                    childView = getProductItemView();
                    break;
                default:
                    childView = new TextView(mContext);
                    break;
            }

            return childView;
        }

        /**
         * The holder is kept in the view's tag so a recycled row skips inflating and binding
         * again.
         */
        private View getMatchWordsNormalView(int position, View convertView) {
            View view;
            MatchWordViewHolder holder;
            if (convertView == null) {
                view = mInflater.inflate(
                        R.layout.layout_adapter_item_search_match_word_line_view, null);
                holder = new MatchWordViewHolder(view);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (MatchWordViewHolder) view.getTag();
            }


            // The row's data is the map built in loadMatchWords, with keys word1 and word2.
            @SuppressWarnings("unchecked")
            final Map<String, String> tmpData = (Map<String, String>) mAdapterDataItemList
                    .get(position).getData();
            final String word1 = tmpData.get("word1");
            final String word2 = tmpData.get("word2");

            holder.word1_TV.setText(word1);
            holder.word2_TV.setText(word2);

            // The listeners are set again on every bind, so a recycled row reports the words it
            // currently shows rather than its old ones.
            holder.word1_RL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchTracker.getInstance().trackSuggestionQuery(word1);
                    // A tapped suggestion goes to onKeywordChanged instead of starting a search
                    // directly.
                    actionListener.onKeywordChanged(word1);
                }
            });

            holder.word2_RL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchTracker.getInstance().trackSuggestionQuery(word2);
                    actionListener.onKeywordChanged(word2);
                }
            });

            return view;
        }

        /**
         * The note row shows currentKeyword and, when tapped, sets itemClicked and passes 2 and
         * the keyword to onSearchResult; each build is tracked as a show.
         */
        public View getNoteItemView() {
            final SearchMatchDefineView hintLayout = new SearchMatchDefineView(mContext);
            hintLayout.showMatch(SearchMatchDefineView.MatchType.Note, currentKeyword);
            hintLayout.whole_RL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SearchTracker.getInstance().trackNoteSuggestionClick(currentKeyword);
                    UmengEventUtil.onEvent(view.getContext(), "b_btn_connect_note_f_s_c_click");
                    itemClicked = true;
                    actionListener.onSearchResult(2, currentKeyword);
                }
            });

            SearchTracker.getInstance().trackNoteSuggestionShow(currentKeyword);
            return hintLayout;
        }

        /**
         * The seller row works like the note row but passes 4 to onSearchResult.
         */
        public View getSellerItemView() {
            final SearchMatchDefineView hintLayout = new SearchMatchDefineView(mContext);
            hintLayout.showMatch(SearchMatchDefineView.MatchType.Seller, currentKeyword);
            hintLayout.whole_RL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SearchTracker.getInstance().trackSellerSuggestionClick(currentKeyword);
                    UmengEventUtil.onEvent(view.getContext(), "b_btn_connect_buyer_f_s_c_click");
                    itemClicked = true;
                    actionListener.onSearchResult(4, currentKeyword);
                }
            });

            SearchTracker.getInstance().trackSellerSuggestionShow(currentKeyword);
            return hintLayout;
        }

        /**
         * The product row passes 1 to onSearchResult and, unlike the other two fixed rows, leaves
         * itemClicked unchanged.
         */
        public View getProductItemView() {
            final SearchMatchDefineView hintLayout = new SearchMatchDefineView(mContext);
            hintLayout.showMatch(SearchMatchDefineView.MatchType.Product, currentKeyword);
            hintLayout.whole_RL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SearchTracker.getInstance().trackProductSuggestionClick(currentKeyword);
                    UmengEventUtil.onEvent(view.getContext(), "b_btn_connect_product_f_s_c_click");
                    actionListener.onSearchResult(1, currentKeyword);
                }
            });

            SearchTracker.getInstance().trackProductSuggestionShow(currentKeyword);
            return hintLayout;
        }

        /**
         * Holds the two halves of a word-pair row; the constructor binds the four views from the
         * inflated row.
         */
        public class MatchWordViewHolder {
            @BindView(R.id.rl_adapter_item_search_match_words_word1)
            RelativeLayout word1_RL;
            @BindView(R.id.tv_adapter_item_search_match_words_word1)
            TextView word1_TV;
            @BindView(R.id.rl_adapter_item_search_match_words_word2)
            RelativeLayout word2_RL;
            @BindView(R.id.tv_adapter_item_search_match_words_word2)
            TextView word2_TV;

            MatchWordViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }

    /**
     * This only affects later loadMatchWords calls, and keywordSet is never reset; the keyword
     * value itself is not read in this class.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        keywordSet = true;
    }
}
