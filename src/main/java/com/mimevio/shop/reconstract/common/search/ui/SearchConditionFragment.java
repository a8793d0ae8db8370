/*
 * Shows the search page's starting state: recent searches from local history and hot words from
 * the server, each drawn as a tappable tag in a flow layout. onCreateView binds the views, gets
 * the SearchApi instance and wires the clear button. onViewCreated then loads the history into
 * recentSearchWords, which loadData, saveRecentSearch, renderWordViews and the clear dialog all
 * read or change afterwards. loadData rebuilds both tag sections and requests hot words through
 * checkSessionTimeout, so it needs the view to exist first. Tag taps go to the SearchRequester
 * given to setActionListener, or open pages through WebNavigator; once setKeyword is called,
 * loadData stops drawing history and the hot-word request carries that keyword.
 */
package com.mimevio.shop.reconstract.common.search.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.BaseFragment;
import com.mimevio.shop.reconstract.common.search.listener.SearchRequester;
import com.mimevio.shop.reconstract.common.search.util.SearchLauncher;
import com.mimevio.shop.reconstract.common.search.manager.SearchApi;
import com.mimevio.shop.reconstract.common.search.model.NewHotWordItem;
import com.mimevio.shop.reconstract.common.search.model.NewHotWordItemData;
import com.mimevio.shop.reconstract.settings.views.DialogEntity;
import com.mimevio.shop.reconstract.settings.views.DialogHelper;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.mimevio.diary.view.FlowLayout;
import com.mimevio.shop.reconstract.ylog.SearchTracker;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.utils.UmengEventUtil;
import com.tortanix.framework.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchConditionFragment extends BaseFragment {

    /**
     * Set from SearchApi.getInstance() in initManagers; in this class it is used to request hot
     * words in checkSessionTimeout.
     */
    public SearchApi hotWordManager;
    @BindView(R.id.rl_search_recent_search_container)
    RelativeLayout recentSearch_RL;
    @BindView(R.id.iv_search_condition_recent_delete)
    ImageView clearRecent_IV;
    @BindView(R.id.fl_search_condition_fragment_recent_search_container)
    FlowLayout recentSearch_FL;
    @BindView(R.id.rl_search_condition_hot_words_container)
    RelativeLayout hotWords_RL;
    @BindView(R.id.fl_search_condition_fragment_hotwords_container)
    FlowLayout hotWords_FL;
    /**
     * History words, newest first because saveRecentSearch inserts at index 0. It is null until
     * loadRecentSearches runs in onViewCreated, so loadData, saveRecentSearch and the clear dialog
     * need the view created first.
     */
    public ArrayList<String> recentSearchWords;
    /**
     * Replaced with an empty list in loadRecentSearches and refilled by each successful hot-word
     * response; the hot-word tags read it by index when tapped.
     */
    List<NewHotWordItem> hotWords;
    /**
     * Blocks overlapping hot-word requests: it is set before the request and reset in both
     * callbacks, so a call made while a request is pending does nothing.
     */
    boolean loadingHotWords = false;
    /**
     * The tag click handlers call this directly, so it must be set through setActionListener
     * before any tag can be tapped.
     */
    public SearchRequester actionListener;
    /**
     * Written only by setKeyword and sent with the hot-word request.
     */
    private String keyword;
    /**
     * Once true it stays true; while true, loadData leaves the recent-search section undrawn.
     */
    private boolean keywordSet = false;
    /**
     * 本地历史搜索词缓存
     */
    public ArrayList<String> recentSearchCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_search_condition, container, false);

        // Binding fills the @BindView fields; setupListeners dereferences them, so it must run
        // after this.
        ButterKnife.bind(this, root);

        initManagers();
        setupListeners();

        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // History is loaded here rather than in onCreateView because the delayed check it posts
        // touches recentSearch_RL.
        loadRecentSearches();
    }

    @Override
    public void onResume() {
        // initPage runs only while the fragment is not hidden.
        if (!isHidden()) {
            initPage("search_condition", "search_condition", false);
        }
        super.onResume();
    }

    /**
     * recentSearchCache is created here, so loadData and clearViews depend on onCreateView having
     * run.
     */
    private void initManagers() {
        hotWordManager = SearchApi.getInstance();

        recentSearchCache = new ArrayList<>();
    }


    /**
     * 读取本地历史搜索词
     */
    private void loadRecentSearches() {
        // Giving hotWords an empty list here lets the hot-word callback clear and fill it without
        // a null check.
        hotWords = new ArrayList<>();

        // Reads the stored history with flag true; loadData reads it again with false into
        // recentSearchCache.
        recentSearchWords = SearchLauncher.loadSearchHistory(true);
        // 延时检查，没有历史搜索词时隐藏 recentSearch_RL
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // This only ever hides the section; when history exists, its visibility is left to
                // loadData.
                if (recentSearchWords.size() == 0) {
                    recentSearch_RL.setVisibility(View.GONE);
                }
            }
        }, 300);

    }

    private void setupListeners() {
        // Line limits for the two FlowLayouts: 3 for recent searches, 5 for hot words.
        recentSearch_FL.setMaxLine(3);
        hotWords_FL.setMaxLine(5);

        clearRecent_IV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the icon only tracks the tap and asks for confirmation; the history is
                // cleared by the dialog's confirm button.
                SearchTracker.getInstance().trackHistoryDelete();
                showClearDialog();
            }
        });
    }

    /**
     * 加载数据
     */
    public void loadData() {
        // Clearing first keeps repeated loadData calls from appending duplicate tags and duplicate
        // cache entries.
        clearViews();

        // Refilled from storage on every call, with flag false, unlike the list read in
        // loadRecentSearches.
        recentSearchCache.addAll(SearchLauncher.loadSearchHistory(false));

        SearchTracker.getInstance().trackHotWordStrings(recentSearchWords);

        // Requests hot words; if a request is already pending this call is ignored and the pending
        // one fills the section.
        checkSessionTimeout();

        // With a keyword set, the recent tags stay empty (clearViews removed them) and the section
        // keeps whatever visibility it already had.
        if (!keywordSet) {
            recentSearch_RL
                    .setVisibility(recentSearchWords.size() > 0 ? View.VISIBLE : View.GONE);
            renderWordViews(true, recentSearchWords);
        }
    }

    private void clearViews() {
        hotWords_FL.removeAllViews();
        recentSearch_FL.removeAllViews();

        recentSearchCache.clear();
    }


    /**
     * 请求一次最新的热词~~
     */
    public void checkSessionTimeout() {

        // Hot words go out on each loadData call, but only one request is allowed at a time.
        if (!loadingHotWords) {
            loadingHotWords = true;

            // Old hot-word tags are removed at once so they don't stay on screen while the request
            // is pending.
            hotWords_FL.removeAllViews();

            hotWordManager.getHotWords(keyword, new BaseCallback() {

                @Override
                public void onSuccess(Object result) {
                    super.onSuccess(result);
                    // The list and the tags are both emptied before appending, so the response
                    // replaces what was shown instead of adding to it.
                    hotWords.clear();
                    hotWords_FL.removeAllViews();

                    // The result is cast to NewHotWordItemData; its hotWords list feeds
                    // renderWordViews(false, null).
                    hotWords.addAll(((NewHotWordItemData) result).hotWords);

                    if (hotWords != null) {
                        // The section is made visible and drawn before the size check below. For
                        // example, an empty response shows the section, draws no tags, and is then
                        // hidden at the next step.
                        hotWords_RL.setVisibility(View.VISIBLE);
                        renderWordViews(false, null);

                        SearchTracker.getInstance().trackHotWords(hotWords);
                        SearchTracker.getInstance().trackAdHotWords(hotWords);
                    }

                    if (hotWords == null || hotWords.size() <= 0) {
                        hotWords_RL.setVisibility(View.GONE);
                    }

                    // Reset only after the tags are drawn, so another request can start from now
                    // on.
                    loadingHotWords = false;
                }

                @Override
                public void onFailed(HttpError error) {
                    super.onFailed(error);
                    // Shows the error message and hides the hot-word section; resetting the flag
                    // lets a later loadData try again.
                    AndroidUtils.showAppToast(error.msg);
                    loadingHotWords = false;

                    hotWords_RL.setVisibility(View.GONE);
                }
            });
        }
    }


    /**
     * 新增加一条搜索记录
     *
     */
    public void saveRecentSearch(String keyword) {
        //去掉已有的记录
        if (!TextUtils.isEmpty(keyword)) {
            // Removes the first entry equal to the keyword and then puts the keyword at the front,
            // so a repeated search moves to the top instead of appearing twice. An empty or null
            // keyword adds nothing, but the list is still trimmed and saved.
            for (int i = 0; i < recentSearchWords.size(); i++) {
                String words = recentSearchWords.get(i);

                if (words.equals(keyword)) {
                    recentSearchWords.remove(i);
                    break;
                }
            }

            recentSearchWords.add(0, keyword);
        }

        // 超出上限时只保留前面的记录
        List<String> toKeep = new ArrayList<>();
        // Keeps only the first maxHistorySize entries. For example, with a limit of 10 and 11
        // words, indices 0 to 9 are kept and the oldest (index 10) is dropped. Within the limit,
        // toKeep stays empty and the list is left as it is.
        if (recentSearchWords.size() > SearchLauncher.maxHistorySize) {
            for (int i = 0; i < recentSearchWords.size() && i <= SearchLauncher.maxHistorySize - 1; i++) {
                toKeep.add(recentSearchWords.get(i));
            }
        }

        if (!toKeep.isEmpty()) {
            recentSearchWords.clear();
            for (String string : toKeep) {
                recentSearchWords.add(string);
            }
        }

        // Only saves the list; no tags are redrawn here, so the change appears on the next
        // loadData.
        SearchLauncher.saveSearchHistory(recentSearchWords, ",", true);
    }


    /**
     * Appends tags without clearing, so callers remove the old views first. History words go into
     * recentSearch_FL, and the hotWords list goes into hotWords_FL.
     */
    public void renderWordViews(boolean isHistory, ArrayList<String> words) {

        // A non-null words list selects the history branch even when isHistory is false; the
        // hot-word branch runs only with isHistory false and words null.
        if (isHistory || words != null) {
            for (int i = 0; i < words.size(); i++) {
                final int index = i;
                final String tempString = words.get(index);

                // The view is inflated against recentSearch_FL for its layout params but not
                // attached; addView below attaches it.
                TextView wordsItem_TV = (TextView) LayoutInflater.from(getActivity())
                        .inflate(R.layout.layout_search_hot_words_item, recentSearch_FL, false);
                wordsItem_TV.setText(tempString);

                wordsItem_TV.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        UmengEventUtil.onEvent(v.getContext(), "b_btn_history_tag_f_s_c_click");

                        SearchTracker.getInstance().trackHistoryQuery(tempString);
                        // A history tag tracks the word and passes 1 and the word to
                        // onSearchResult.
                        actionListener.onSearchResult(1, tempString);
                    }
                });

                recentSearch_FL.addView(wordsItem_TV);
            }
        } else {
            for (int i = 0; i < hotWords.size(); i++) {
                final int index = i;
                final NewHotWordItem wordItem = hotWords.get(index);

                TextView wordsItem_TV = null;
                if (hotWords != null && hotWords.size() > 0) {
                    // The isHighlight flag picks the special tag layout; other hot words use the
                    // same layout as history tags.
                    if (hotWords.get(index).isHighlight == false) {
                        wordsItem_TV = (TextView) LayoutInflater.from(getActivity())
                                .inflate(R.layout.layout_search_hot_words_item, hotWords_FL, false);

                    } else {
                        wordsItem_TV = (TextView) LayoutInflater.from(getActivity())
                                .inflate(R.layout.layout_search_hot_words_item_special, hotWords_FL,
                                        false);

                    }
                }

                wordsItem_TV.setText(wordItem.hotWord);

                wordsItem_TV.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        UmengEventUtil.onEvent(v.getContext(), "b_btn_hot_tag_f_s_c_click");

                        if (isHistory) {
                            SearchTracker.getInstance().trackHistoryQuery(wordItem.hotWord);
                            actionListener.onKeywordChanged(wordItem.hotWord);
                        } else {
                            // The hot word's type decides the action. Type 1 searches by its id
                            // when the id is non-empty, and otherwise calls onSortChanged and then
                            // searches by the word. Type 2 opens the id as a URL titled with the
                            // word. Type 3 opens the id through openTopicDefault. Any other type
                            // only logs the analytics event above.
                            switch (hotWords.get(index).type) {
                                case 1: {
                                    SearchTracker.getInstance().trackHotQuery(wordItem.hotWord);
                                    if (!TextUtils.isEmpty(wordItem.id)) {
                                        actionListener.onSearchResult(1, wordItem.id);
                                    } else {
                                        actionListener.onSortChanged(wordItem.hotWord);
                                        actionListener.onSearchResult(1, wordItem.hotWord);
                                    }

                                }
                                break;
                                case 2: {
                                    SearchTracker.getInstance().trackAdActivity(wordItem.hotWord,
                                            hotWords.get(index).id, "");
                                    openHotWordTarget(hotWords.get(index).id,
                                            hotWords.get(index).hotWord);
                                }
                                break;
                                case 3: {
                                    SearchTracker.getInstance().trackAdActivity(wordItem.hotWord, "",
                                            hotWords.get(index).id);
                                    openSearchResult(hotWords.get(index).id);
                                }
                                break;
                            }
                        }
                    }
                });

                hotWords_FL.addView(wordsItem_TV);
            }
        }
    }

    /**
     * Clears only the in-memory list and the tags; stored history is removed separately by the
     * dialog through SearchLauncher.clearSearchHistory.
     */
    private void clearRecentSearches() {
        recentSearchWords.clear();

        recentSearch_FL.removeAllViews();

        recentSearch_RL.setVisibility(View.GONE);
    }

    public void setActionListener(SearchRequester listener) {
        this.actionListener = listener;
    }

    /**
     * 显示清空搜索记录对话框
     */
    private void showClearDialog() {
        // The left button only dismisses the dialog; the right button clears both the in-memory
        // and the stored history, then dismisses.
        DialogHelper.show(getFragmentManager(), getString(R.string.search_history_clear_tip),
                getString(R.string.cancel), getString(R.string.confirm), new DialogEntity.NormalButtonClickEvent() {
            @Override
            public void leftBtnClickEvent() {
                DialogHelper.dismiss();
            }

            @Override
            public void rightBtnClickEvent() {
                SearchTracker.getInstance().trackHistoryDeleteConfirm();
                clearRecentSearches();
                SearchLauncher.clearSearchHistory();
                DialogHelper.dismiss();
            }
        });
    }

    private void openSearchResult(String targetUrl) {
        // Opens the value given by a hot word of type 3 through WebNavigator's topic page.
        WebNavigator.getInstance().openTopicDefault(getActivity(), targetUrl);
    }

    private void openHotWordTarget(String targetUrl, String targetTitle) {
        // Opens a hot word of type 2 by URL, with the hot word as the page title.
        WebNavigator.getInstance().openUrlWithTitle(getActivity(), targetUrl, targetTitle);
    }

    /**
     * This only takes effect on later loadData and checkSessionTimeout calls, and nothing resets
     * keywordSet afterwards.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        keywordSet = true;
    }
}
