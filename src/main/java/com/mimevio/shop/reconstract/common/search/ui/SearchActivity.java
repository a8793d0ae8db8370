/*
 * Runs the search screen: one container holds a condition fragment, a suggestion fragment, a
 * result fragment and a note fragment created on first use, and each page change shows one of them
 * and hides the others. Intent extras set the target type, initial keyword and filters; type 8
 * scopes every fragment to a seller id, and any other type starts a fetch of the search command
 * list. Submitted text is matched against that list, then against the server; a matching command
 * opens a web page, otherwise doSearch shows the note page for types 2 and 3 or the result page.
 * The fragments and the input call back through SearchRequester.
 */
package com.mimevio.shop.reconstract.common.search.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.search.listener.SearchRequester;
import com.mimevio.shop.reconstract.common.search.manager.SearchApi;
import com.mimevio.shop.reconstract.common.search.manager.SearchController;
import com.mimevio.shop.reconstract.common.search.util.SearchLauncher;
import com.mimevio.shop.reconstract.common.search.model.SearchCMD;
import com.mimevio.shop.reconstract.common.search.model.SearchCMDResult;
import com.mimevio.shop.reconstract.common.search.views.SearchFilterContentView;
import com.mimevio.shop.reconstract.global.manager.GlobalConfigManager;
import com.mimevio.shop.reconstract.live.model.ProdFilterEntity;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.mimevio.shop.reconstract.widgets.EnhanceEditText;
import com.mimevio.shop.reconstract.ylog.SearchTracker;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.ui.dialog.LoadingDialog;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity implements SearchRequester {

  @BindView(R.id.eet_search_input)
  EnhanceEditText searchInput_EET;
  @BindView(R.id.search_drawer_layout)
  DrawerLayout drawerLayout;
  @BindView(R.id.tv_search)
  TextView search_TV;
  @BindView(R.id.iv_return)
  ImageView return_IV;
  @BindView(R.id.tv_searchHeader)
  TextView tvSearchHeader;
  @BindView(R.id.sfcv_search_filter)
  public SearchFilterContentView searchFilterView_SFCV;

  FragmentManager fragmentManager;
  /**
   * These three fragments are created in initIntentData, which must run before initViews adds them
   * to the container.
   */
  SearchConditionFragment conditionFragment;
  SearchResultFragment resultFragment;
  SearchMatchWordsFragment matchWordsFragment;
  /**
   * Stays null until the first note search, which is why hideNoteFragment checks it first.
   */
  SearchNoteFragment noteFragment;

  /**
   * initIntentData replaces these defaults with getStringExtra results, which are null when an
   * extra is absent; the empty checks on keywords treat null and empty alike.
   */
  public String pageType = ""; // 页面类型 统计使用
  public boolean needShowKeyword = true; // 是否显示搜索关键字
  private String keywords = "";
  private String sellerId;
  private String sellerName;
  /**
   * Drives routing: 8 selects a seller-scoped search, 2 and 3 go to the note page, and 0 is turned
   * into 1 before a search.
   */
  public int targetType;
  /**
   * True only when the screen was opened with type 8; it stops recent searches from being saved
   * and changes how onSearchResult searches.
   */
  private boolean isSellerHome;
  public String targetName ;

  /**
   * Null until loadSearchCmds succeeds, and never loaded for type 8, so findSearchCmd can receive
   * null.
   */
  List<SearchCMDResult.SearchCMD> searchCmds;

  /**
   * Passed to the result fragment on each result search; fallbackSearch clears it, so later
   * searches drop the filters from the intent.
   */
  private ArrayList<ProdFilterEntity.FilterDetail> filterList;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_new_search);

    // Views are bound first and the fragments are created next, because initViews needs both.
    ButterKnife.bind(this);
    // 初始化Intent传递过来的数据
    initIntentData();

    // 初始化View
    initViews();
    // 禁止显示自带侧滑
    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

    // Runs the intent's keyword search after a delay, which gives the asynchronously committed
    // fragment transaction from initViews time to attach the fragments.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        if (!TextUtils.isEmpty(keywords)) {
          searchWithKeyword(keywords);
        }
      }
    }, 500);

    searchFilterView_SFCV.setPageType("qqyh_search_page");
  }

  private void initIntentData() {
    // With no type extra, a normal search of type 1 is assumed.
    targetType = getIntent().getIntExtra("search_target_type", 1);
    keywords = getIntent().getStringExtra("search_target_keywords");

    filterList = (ArrayList<ProdFilterEntity.FilterDetail>) getIntent().getSerializableExtra("extra_to_search_filter_list");

    targetName = getIntent().getStringExtra("search_target_name");
    needShowKeyword = getIntent().getBooleanExtra("extra_search_target_need_show_keyword_or_not", true);
    sellerId = getIntent().getStringExtra("extra_search_sellerid");
    sellerName = getIntent().getStringExtra("extra_search_sellername");
    pageType = getIntent().getStringExtra("extra_to_search_page_type");

    fragmentManager = getSupportFragmentManager();

    conditionFragment = new SearchConditionFragment();
    resultFragment = new SearchResultFragment();
    matchWordsFragment = new SearchMatchWordsFragment();

    // A seller search uses the seller id as the keyword for all three fragments and logs a
    // seller-home page view and event instead of loading search commands.
    if (targetType == 8) { // 卖家主页入口进入
      conditionFragment.setKeyword(sellerId);
      resultFragment.setSearchKeywords(sellerId, sellerName);
      matchWordsFragment.setKeyword(sellerId);

      isSellerHome = true;
      beginPage("sellerhome_search", "sellerhome_search");
      Map<String, String> map = new HashMap<String, String>();
      map.put("sellerid", sellerId);
      EventLogger.logEvent("", map, "sellerhome_search");
    } else {
      // 请求服务端获取搜索命令
      requestSearchCmds();
    }
  }

  /**
   * The activity itself receives fragment actions and input jumps.
   */
  private void bindFragmentCallbacks() {
    conditionFragment.setActionListener(this);
    matchWordsFragment.setActionListener(this);
    searchInput_EET.setJumper(this);
  }

  /**
   * The list arrives asynchronously; a submit made before it arrives finds no local command and
   * asks the server instead.
   */
  private void requestSearchCmds() {
    GlobalConfigManager.loadSearchCmds(new LegacyCallback() {

      @Override
      public void onSuccess(Object obj) {
        SearchCMDResult result = (SearchCMDResult) obj;
        if (result != null) {
          searchCmds = result.searchCMDList;
        }
      }

      @Override
      public void onFailed(HttpError error) {
        super.onFailed(error);
      }
    });
  }

  private void initViews() {

    if (!needShowKeyword) {
      tvSearchHeader.setVisibility(View.VISIBLE);
      if(!TextUtils.isEmpty(targetName)){
        tvSearchHeader.setText(targetName + " " + "笔记");
      }
      searchInput_EET.setVisibility(View.GONE);
      search_TV.setVisibility(View.GONE);
    }

    // All three fragments are added once with only the condition page shown. Later page changes
    // toggle visibility rather than replacing, so each fragment keeps its state.
    FragmentTransaction ft = fragmentManager.beginTransaction();
    ft.add(R.id.fl_search_fragment_container, conditionFragment);
    ft.add(R.id.fl_search_fragment_container, resultFragment);
    ft.add(R.id.fl_search_fragment_container, matchWordsFragment);
    ft.show(conditionFragment);
    ft.hide(resultFragment);
    ft.hide(matchWordsFragment);
    ft.commit();

    searchInput_EET.setPadding(DensityUtils.dp2px(10.0F), 0, DensityUtils.dp2px(10.0F), 0);
    searchInput_EET.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    // The keyboard's search key submits the input; returning submitSearch's result means the
    // action is consumed only when a server command check was started.
    searchInput_EET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (targetType == 0) {
          targetType = 1;
        }

        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          return submitSearch();
        }
        return false;
      }
    });

    return_IV.setVisibility(View.VISIBLE);

    bindFragmentCallbacks();

    if (!TextUtils.isEmpty(GlobalConfigManager.getSearchTips())) {
      searchInput_EET.setHint(GlobalConfigManager.getSearchTips());
    }

    // While the drawer settles the input is made unfocusable so the keyboard stays down; on close
    // focus is restored and the keyboard hidden. Because the drawer is locked closed, it opens
    // only through setLoadingMode.
    drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {

      @Override
      public void onDrawerStateChanged(int newState) {
        if (newState == DrawerLayout.STATE_SETTLING) {
          searchInput_EET.setFocusable(false);
        }
      }

      @Override
      public void onDrawerSlide(View drawerView, float slideOffset) {
      }

      @Override
      public void onDrawerOpened(View drawerView) {
      }

      @Override
      public void onDrawerClosed(View drawerView) {
        searchInput_EET.setFocusable(true);
        searchInput_EET.setFocusableInTouchMode(true);
        AndroidUtils.hideKeyboard(searchInput_EET);
      }
    });

    // 类型 2、3 直接显示笔记页，不弹出键盘
    if (targetType == 2 || targetType == 3) {
      // Note searches must not pop up the keyboard; showNotePage makes the input focusable again
      // later.
      searchInput_EET.clearFocus();
      searchInput_EET.setFocusable(false);
      AndroidUtils.hideKeyboard(searchInput_EET);
    }
  }

  /**
   * 显示联想词页
   */
  private void showMatchWordsPage(String s) {
    search_TV.setVisibility(View.VISIBLE);

    FragmentTransaction ft = fragmentManager.beginTransaction();
    // Suggestions for s are loaded before the page is shown; commitAllowingStateLoss avoids an
    // exception if the activity state was already saved.
    matchWordsFragment.loadMatchWords(s);
    resultFragment.checkSessionTimeout();
    ft.show(matchWordsFragment);
    ft.hide(conditionFragment);
    ft.hide(resultFragment);
    hideNoteFragment(ft);
    ft.commitAllowingStateLoss();
    SearchTracker.getInstance().trackSuggestionListShow();
  }

  /**
   * 显示条件筛选页
   */
  private void showConditionPage() {
    search_TV.setVisibility(View.VISIBLE);

    FragmentTransaction ft = fragmentManager.beginTransaction();
    // Reloads the condition page's data each time it is shown.
    conditionFragment.loadData();

    ft.show(conditionFragment);
    ft.hide(matchWordsFragment);
    ft.hide(resultFragment);
    hideNoteFragment(ft);
    ft.commitAllowingStateLoss();
  }

  private void hideNoteFragment(FragmentTransaction ft) {
    if (noteFragment != null) {
      ft.hide(noteFragment);
    }
  }

  private void showNotePage(String keyword) {
    FragmentTransaction ft = fragmentManager.beginTransaction();

    // Created lazily and added on the first note search; later calls reuse it with the new keyword
    // and type.
    if (noteFragment == null) {
      noteFragment = new SearchNoteFragment();
      ft.add(R.id.fl_search_fragment_container, noteFragment);
    }

    noteFragment.setKeyword(keyword);
    noteFragment.setSearchType(targetType);
    noteFragment.reload();

    ft.show(noteFragment);
    ft.hide(conditionFragment);
    ft.hide(matchWordsFragment);
    ft.hide(resultFragment);
    ft.commitAllowingStateLoss();

    // Restores focusability one second later, undoing the lock set in initViews for note types.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        searchInput_EET.setFocusable(true);
        searchInput_EET.setFocusableInTouchMode(true);
      }
    }, 1000l);
  }

  private void searchWithKeyword(String keyword) {
    doSearch(targetType, keyword);
  }

  /**
   * 根据搜索类型与关键词搜索
   *
   * @param targetType
   * @param keyword
   */
  private void doSearch(int targetType, final String keyword) {
    this.targetType = targetType;
    SearchController.currentKeyword = keyword;

    // An empty keyword only updates targetType and the shared current keyword; no page changes.
    if (!TextUtils.isEmpty(keyword)) {
      if (needShowKeyword) {
        searchInput_EET.setText(keyword);
        // When the search came from a tapped suggestion, the input shows the keyword plus the type
        // label, and the flag is reset so this applies once.
        if (matchWordsFragment.itemClicked) {
          searchInput_EET.setText(keyword + matchWordsFragment.getTypeLabel(targetType));
          matchWordsFragment.itemClicked = false;
        }
        // Puts the cursor after at most 20 characters, but only when that index is inside the
        // text: for a 25-character keyword it goes to 20, while a 5-character keyword with no
        // label gives index 5, which equals the length, so nothing is set.
        new Handler().postDelayed(new Runnable() {
          
          @Override
          public void run() {
            if( searchInput_EET != null && searchInput_EET.getText() != null && keyword!=null 
                && Math.min(keyword.length(), 20) >= 0 && Math.min(keyword.length(), 20) < searchInput_EET.getText().length()) {
              searchInput_EET.setSelection(Math.min(keyword.length(), 20));
            }
          }
        }, 100);
        // Moves focus from the input to the search button twice, at 200 and 300 ms.
        new Handler().postDelayed(new Runnable() {
          
          @Override
          public void run() {
            search_TV.requestFocus();  
          }
        }, 200);
        new Handler().postDelayed(new Runnable() {
          
          @Override
          public void run() {
            search_TV.requestFocus();  
          }
        }, 300);
      }

      AndroidUtils.hideKeyboard(searchInput_EET);

      // 保存历史搜索记录
      if (!isSellerHome) {
        conditionFragment.saveRecentSearch(keyword);
      }

      // Note types go to the note page; any other type shows results, with type 0 sent to the
      // result fragment as 1.
      if (this.targetType == 2
          || this.targetType == 3) {
        showNotePage(keyword);
      } else {
        FragmentTransaction ft = fragmentManager.beginTransaction();

        resultFragment.applyFilters(this.targetType == 0 ? 1 : this.targetType,keyword, filterList);

        resultFragment.recordPause();

        ft.hide(conditionFragment);
        ft.hide(matchWordsFragment);
        hideNoteFragment(ft);
        ft.show(resultFragment);
        ft.commitAllowingStateLoss();
      }
    }
  }

  @Override
  protected void onResume() {
    super.onResume();

    // For non-note types, once the screen has settled the keyboard is hidden when results are
    // showing and shown otherwise.
    if (targetType != 2 && targetType != 3) {
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          if (!resultFragment.isHidden()) {
            AndroidUtils.hideKeyboard(searchInput_EET);
          } else {
            AndroidUtils.showKeyboard(searchInput_EET);
          }
        }
      }, 600);
    }

  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
      View v = getCurrentFocus();
      // On a touch-down while only the condition page is visible, a touch outside the focused view
      // hides the keyboard; the event is always passed on to super.
      if (conditionFragment.isVisible() && !resultFragment.isVisible() && !matchWordsFragment.isVisible()) {
        if (AndroidUtils.isTouchOutside(v, ev) && AndroidUtils.hideKeyboard(v)) {

        }
      }
    }
    return super.dispatchTouchEvent(ev);
  }

  @OnClick({R.id.iv_return, R.id.tv_search})
  public void click(View view) {
    switch (view.getId()) {
      case R.id.iv_return:
        finish();
        break;
      case R.id.tv_search: {
        submitSearch();
      }
    }
  }

  private String getInputText() {
    String inputText = searchInput_EET.getText().toString();

    // Empty input is replaced by the configured default search words, which are also written into
    // the box.
    if (!TextUtils.isEmpty(GlobalConfigManager.getSearchWords()) && TextUtils.isEmpty(inputText)) {
      inputText = GlobalConfigManager.getSearchWords();
      searchInput_EET.setText(inputText);
    }

    // Removes every space-plus-label occurrence, so "dress 笔记" becomes "dress".
    return inputText.replaceAll(" (?:买手|笔记|商品)", "");

  }

  private boolean submitSearch() {
    // Returns true only when a server command check was started; empty input or a locally matched
    // command gives false.
    boolean isHandled = false;
    String input = getInputText();

    if (StringUtils.isEmpty((Object) input)) {
      AndroidUtils.showToast("请输入关键词...");
    } else {
      // 保存历史搜索记录
      if (!isSellerHome) {
        conditionFragment.saveRecentSearch(input);
      }

      // A locally matched command opens its page without a server call.
      SearchCMDResult.SearchCMD cmd = SearchLauncher.findSearchCmd(input, searchCmds);

      if (cmd != null) {
        openUrl(cmd.url);
      } else {
        checkSearchCmd(input);
        isHandled = true;
      }
    }
    return isHandled;
  }

  private void openUrl(String url) {
    WebNavigator.getInstance().openUrlAnimated(this, url, "口令传送门");
  }

  private void fallbackSearch(String keyword) {
    // Searches that reach here drop the intent's filters.
    filterList = null;  //重置filter
    doSearch(targetType, keyword);

    if (!isSellerHome) {
      conditionFragment.saveRecentSearch(keyword);
    }
  }

  private void checkSearchCmd(final String keyWord) {
    // The dialog is dismissed on both success and failure. A command with success set opens its
    // page, and anything else, including a network failure, falls back to a plain search.
    final LoadingDialog loadingDialog = new LoadingDialog(this);
    loadingDialog.setMessage("正在加载...");
    loadingDialog.show();

    SearchApi.getInstance().getSearchCommand(keyWord, new BaseCallback() {
      @Override
      public void onSuccess(Object obj) {
        loadingDialog.dismiss();
        SearchCMD cmd = (SearchCMD) obj;
        if (cmd.success) {
          openUrl(cmd.url);
        } else {
          fallbackSearch(keyWord);
        }
      }

      @Override
      public void onFailed(HttpError error) {
        loadingDialog.dismiss();
        fallbackSearch(keyWord);
      }
    });
  }

  @Override
  public void search(String keyword) {
    showMatchWordsPage(keyword);
  }

  @Override
  public void isHistoryMode() {
    showConditionPage();
  }

  /**
   * Searches a keyword chosen in a fragment directly, skipping the command check.
   */
  @Override
  public void onKeywordChanged(String keyword) {
    if (targetType == 0) {
      targetType = 1;
    }

    doSearch(targetType, keyword);
  }

  @Override
  public void onSortChanged(String keyword) {
    if (!isSellerHome) {
      conditionFragment.saveRecentSearch(keyword);
    }
  }

  @Override
  public void onSearchResult(int searchTargetType, String searchKeyword) {
    // In seller mode targetType stays 8, so the keyword is searched directly. Otherwise the
    // reported type is adopted and the keyword is written into the input and submitted like typed
    // text, which also runs the label stripping and command lookup.
    if (isSellerHome) {
      beginPage("sellerhome_search", "sellerhome_search");
      SearchTracker.getInstance().trackSellerHotQuery(searchKeyword);
    } else {
      this.targetType = searchTargetType;
    }

    if (targetType == 8) {
      doSearch(targetType, searchKeyword);
    } else {
      searchInput_EET.setText(searchKeyword);
      submitSearch();
    }
  }

  @Override
  public void onBackPressed() {
    // Back closes an open drawer before leaving the screen.
    if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
      drawerLayout.closeDrawer(GravityCompat.END);
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void setLoadingMode(boolean enabled) {
    // Locking the drawer blocks only swipes, so these calls still open and close it in code.
    if (enabled) {
      drawerLayout.openDrawer(GravityCompat.END);
    } else {
      drawerLayout.closeDrawer(GravityCompat.END);
    }
  }

  @Override
  protected void onDestroy() {
    searchInput_EET.setOnFocusChangeListener(null);
    super.onDestroy();
  }
}
