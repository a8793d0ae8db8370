/*
 * Shows type-ahead suggestions for a search keyword as a list whose first two rows are fixed
 * shortcuts to note and seller results, followed by rows that each hold two suggested words. A
 * caller sets the jumper and calls getMatchWordsAndRefreshView, which stores the keyword in
 * keyWord and requests suggestions through SearchManager. The reply is turned into
 * YMTAdapterDataItem entries in mDatas, which are handed to MatchWordsAdapter. The inner adapter
 * reads keyWord and the jumper directly, so both are state shared with the fragment. Replies for
 * any keyword but the latest are dropped.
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

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.BaseFragment;
import com.mimevio.shop.reconstract.common.search.listener.SearchPageJumper;
import com.mimevio.shop.reconstract.common.search.manager.SearchManager;
import com.mimevio.shop.reconstract.common.search.model.MatchWord;
import com.mimevio.shop.reconstract.common.search.model.SearchMatchWordsData;
import com.mimevio.shop.reconstract.common.search.model.SearchMatchWordsDataResult;
import com.mimevio.shop.reconstract.common.search.views.SearchMatchDefineView;
import com.mimevio.shop.reconstract.ylog.SearchNativePoint;
import com.mimevio.shop.util.GlobalUtil;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;
import com.tortanix.framework.ui.base.YMTAdapterDataItem;
import com.tortanix.framework.ui.base.YMTBaseAdapter;
import com.tortanix.framework.utils.UmentEventUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通用搜索联想词
 *
 */
public class MatchWordsFragment extends BaseFragment {

    /**
     * Latest keyword requested. While it is empty, refreshData sends nothing. The note and seller
     * rows read it when built and tapped, and onSuccess compares against it to drop stale replies.
     */
    String keyWord = "";
    /**
     * Rows for the adapter: index 0 is the note row, index 1 the seller row, then one entry per
     * word pair, each tagged with a MatchWordsAdapter view type.
     */
    public ArrayList<YMTAdapterDataItem> mDatas = new ArrayList<>();
    @InjectView(R.id.gv_search_match_words)
    ListView matchWords_LV;

    public ArrayList<String> matchWords;

    public MatchWordsAdapter mMatchWordsAdapter;

    SearchManager mSearchManager;

    /**
     * Receives navigation for every tap in the list; set through setJumper.
     */
    SearchPageJumper jumper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        createPage("search_condition", "search_condition", false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_match_words, container, false);

        // Binding comes before initData, which sets the adapter on matchWords_LV. initVars runs in
        // between so that the adapter exists by then.
        ButterKnife.inject(this, view);

        initVars();

        initData();

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Re-requests suggestions for a keyword already stored by getMatchWordsAndRefreshView;
        // with the initial empty keyword nothing is sent.
        refreshData(keyWord);
    }

    private void initVars() {
        matchWords = new ArrayList<>();
        mMatchWordsAdapter = new MatchWordsAdapter(getActivity());
        mSearchManager = SearchManager.getInstance();
    }

    private void initData() {
        matchWords_LV.setAdapter(mMatchWordsAdapter);
    }

    /**
     * Builds a fresh view for the note and seller rows on every call and recycles convertView only
     * for word-pair rows.
     */
    public class MatchWordsAdapter extends YMTBaseAdapter {

        public static final int MATCH_WORD_VIEW_TYPE_NOTE = 0;
        public static final int MATCH_WORD_VIEW_TYPE_SELLER = 1;
        public static final int MATCH_WORD_VIEW_NORMAL = 2;

        public MatchWordsAdapter(Context context) {
            super(context);
            VIEW_TYPE_COUNT = 3;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            // Picks the row by the item's view type; any type other than the three constants gets
            // an empty TextView.
            switch (getItemViewType(position)) {
                case MATCH_WORD_VIEW_TYPE_NOTE:
                    view = getNoteItemView();
                    break;
                case MATCH_WORD_VIEW_TYPE_SELLER:
                    view = getSellerItemView();
                    break;
                case MATCH_WORD_VIEW_NORMAL:
                    view = getMatchWordsNormalView(position, convertView);
                    break;
                default:
                    view = new TextView(mContext);
                    break;
            }

            return view;
        }

        private View getMatchWordsNormalView(int position, View convertView) {
            MatchWordViewHolder viewHolder;
            if (convertView == null) {
                // Inflated without a parent. The holder is kept in the view's tag, so a recycled
                // row skips the lookups.
                convertView = mInflater.inflate(R.layout.layout_adapter_item_search_match_word_line_view, null);
                viewHolder = new MatchWordViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (MatchWordViewHolder) convertView.getTag();
            }

            // Word rows carry a map with keys word1 and word2, built in onSuccess.
            Map<String, String> words = (Map<String, String>) mAdapterDataItemList.get(position).getData();


            final String word1 = words.get("word1");
            final String word2 = words.get("word2");

            viewHolder.word1_TV.setText(word1);
            viewHolder.word2_TV.setText(word2);

            // Listeners are set on every bind, not only on inflate, so a recycled row taps through
            // to the words it now shows.
            viewHolder.word1_RL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchNativePoint.getInstance().clickMatchWords(word1);

                    jumper.goToResultFragment(word1);
                }
            });

            viewHolder.word2_RL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An odd number of suggestions leaves the last right-hand cell holding an
                    // empty padding string; tapping it does nothing.
                    if ("".equals(word2)) {
                        return;
                    }

                    SearchNativePoint.getInstance().clickMatchWords(word2);

                    jumper.goToResultFragment(word2);
                }
            });
            return convertView;
        }

        /**
         * Builds the note shortcut row for the current keyWord; a tap opens result type 2 for that
         * keyword. Its exposure event is logged each time getView builds the row, not once per
         * keyword.
         */
        public View getNoteItemView() {
            SearchMatchDefineView noteView = new SearchMatchDefineView(mContext);
            noteView.setData(true, keyWord);
            noteView.whole_RL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchNativePoint.getInstance().clickNoteItem(keyWord);
                    UmentEventUtil.onEvent(v.getContext(), "b_btn_connect_note_f_s_c_click");

                    jumper.goToResultFragment(2, keyWord);
                }
            });

            //笔记露出
            SearchNativePoint.getInstance().scrollNoteItem(keyWord);

            return noteView;
        }

        /**
         * Works like the note row but calls setData(false, ...). A tap opens result type 3, and
         * the row's own exposure event is logged on each build.
         */
        public View getSellerItemView() {
            SearchMatchDefineView sellerView = new SearchMatchDefineView(mContext);
            sellerView.setData(false, keyWord);
            sellerView.whole_RL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchNativePoint.getInstance().clickSellerItem(keyWord);
                    UmentEventUtil.onEvent(v.getContext(), "b_btn_connect_buyer_f_s_c_click");

                    jumper.goToResultFragment(3, keyWord);
                }
            });

            //买手露出
            SearchNativePoint.getInstance().scrollSellerItem(keyWord);

            return sellerView;
        }

        public class MatchWordViewHolder {
            @InjectView(R.id.tv_adapter_item_search_match_words_word1)
            TextView word1_TV;

            @InjectView(R.id.tv_adapter_item_search_match_words_word2)
            TextView word2_TV;

            @InjectView(R.id.rl_adapter_item_search_match_words_word1)
            RelativeLayout word1_RL;

            @InjectView(R.id.rl_adapter_item_search_match_words_word2)
            RelativeLayout word2_RL;

            MatchWordViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }

    private void refreshData(String keyWord) {

        if (!"".equals(keyWord)) {
            getMatchWordsAndRefreshView(keyWord);
        }
    }

    /**
     * 获取接口
     */
    public void getMatchWordsAndRefreshView(final String keyWords) {

        // An empty keyword leaves keyWord, mDatas and the list unchanged.
        if (!"".equals(keyWords)) {

            // Stored before the request, so the check in onSuccess treats any earlier request
            // still pending as stale.
            this.keyWord = keyWords;

            mDatas.clear();
            mDatas.add(new YMTAdapterDataItem(MatchWordsAdapter.MATCH_WORD_VIEW_TYPE_NOTE, null));
            mDatas.add(new YMTAdapterDataItem(MatchWordsAdapter.MATCH_WORD_VIEW_TYPE_SELLER, null));

            mSearchManager.requestMatchWords(keyWords, new YMTApiCallback() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    // Example: typing a and then ab sends two requests. If the reply for a arrives
                    // after ab was stored, keyWords is a and keyWord is ab, so that reply is
                    // ignored.
                    if (!keyWords.equals(keyWord)) {
                        return;
                    }
                    // Rebuilt from scratch so the two shortcut rows stay first and no pairs from
                    // an earlier reply remain.
                    mDatas.clear();
                    mDatas.add(new YMTAdapterDataItem(MatchWordsAdapter.MATCH_WORD_VIEW_TYPE_NOTE, null));
                    mDatas.add(new YMTAdapterDataItem(MatchWordsAdapter.MATCH_WORD_VIEW_TYPE_SELLER, null));
                    // The reply is cast to SearchMatchWordsDataResult, whose Result is cast to
                    // SearchMatchWordsData; the suggestions come from its SearchWords list.
                    List<MatchWord> searchWords = ((SearchMatchWordsData) ((SearchMatchWordsDataResult) data).Result).SearchWords;
                    List<String> words = new ArrayList<>();

                    for (MatchWord matchWord : searchWords) {
                        words.add(matchWord.SearchWord);
                    }

                    // Pads to an even count so that words.get(i + 1) below stays in range; for
                    // example a, b, c becomes a, b, c, "".
                    if (words.size() % 2 != 0) {
                        words.add(words.size(), "");
                    }

                    Map<String, String> wordPair;
                    // Only even indexes start a row, so a, b, c, "" yields the pairs (a, b) and
                    // (c, ""). An empty reply adds no pair rows, leaving just the two shortcut
                    // rows.
                    for (int i = 0; i < words.size(); i++) {
                        if (i % 2 == 0) {
                            wordPair = new HashMap<>();
                            wordPair.put("word1", words.get(i));
                            wordPair.put("word2", words.get(i + 1));

                            mDatas.add(new YMTAdapterDataItem(MatchWordsAdapter.MATCH_WORD_VIEW_NORMAL, wordPair));
                        }
                    }

                    // The adapter receives the rows only here, after the whole list is built.
                    mMatchWordsAdapter.setmAdapterDataItemList(mDatas);
                }

                @Override
                public void onFailed(YMTAPIStatus status) {
                    super.onFailed(status);
                    // Shows the failure message as a short toast; the adapter is not given new
                    // rows.
                    GlobalUtil.shortToast(status.Msg);
                }
            });
        }
    }

    /**
     * Must be set before any row is tapped, since every click handler calls the jumper.
     */
    public void setJumper(SearchPageJumper jumper) {
        this.jumper = jumper;
    }
}
