/*
 * A header view that switches between a title bar with a search entry and an inline search editor
 * with a cancel button. Construction inflates and binds the layout, works out pixel widths from
 * the screen width, and then waits for the first global layout to learn the title bar height
 * before it builds six animations and attaches the listeners. Tapping the entry slides the whole
 * view up, shrinks the editor and moves the cancel button left; when the slide-up ends, the editor
 * is narrowed for real, the title bar is hidden and the keyboard is shown. Text edits are batched
 * over 500 ms into onInstantSearch, the keyboard search action submits through onToSearch, and
 * cancel or back reverses the transition.
 */
package com.mimevio.shop.reconstract.user.follow.Views;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.GeneralTitleBarView;
import com.mimevio.shop.reconstract.widgets.comment.MagicTextLengthWatcher;
import com.tortanix.framework.ui.widgets.DotLoadingAnimView;

/**
 * Holds a single inflated child; every measurement and animation below is computed against that
 * child and against this view as a whole.
 */
public class SearchHeardView extends LinearLayout {

    /**
     * True from enterSearchMode until exitSearchMode; it blocks a second entry click and decides
     * whether handleBackPress consumes the back press.
     */
    boolean searchMode = false;
    /**
     * Must be an Activity, because measureLayout casts it to read the screen width.
     */
    private Context context;

    @BindView(R.id.titleBar_searchHeadView)
    GeneralTitleBarView titleBar_searchHeadView;

    @BindView(R.id.edit_searchSeller)
    EditText edit_searchSeller;
    @BindView(R.id.btn_cancelSearch)
    Button btn_cancelSearch;
    @BindView(R.id.rela_toSearch)
    RelativeLayout rela_toSearch;
    @BindView(R.id.linear_searchTip)
    LinearLayout linear_searchTip;
    @BindView(R.id.tv_searchTip)
    TextView tv_searchTip;
    @BindView(R.id.tv_searchHint)
    TextView tvSearchHint;
    @BindView(R.id.pb_searchSeller_processing)
    DotLoadingAnimView pb_searchSeller_processing;
    @BindView(R.id.linear_search)
    LinearLayout linear_search;
    @BindView(R.id.iv_include_titlebar_settings_back)
    ImageView iv_include_titlebar_settings_back;

    /**
     * Forward set, played together on entering search mode; it stays null until the first global
     * layout has run createAnimations.
     */
    TranslateAnimation viewSlideUpAnim;
    ScaleAnimation editShrinkAnim;
    TranslateAnimation cancelSlideOutAnim;

    /**
     * Reverse set, played on exit; each one undoes the matching forward animation.
     */
    TranslateAnimation viewSlideDownAnim;
    ScaleAnimation editExpandAnim;
    TranslateAnimation cancelSlideInAnim;

    /**
     * Latest editor text, written by the text watcher and read when the delayed message arrives,
     * so the instant search sees the text at firing time, not at scheduling time.
     */
    String searchText;
    /**
     * True while a DelayThread is sleeping; edits made during that window only update searchText
     * and start no new thread.
     */
    boolean instantSearchPending = false;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs this view, so the
     * listener call runs there rather than on the delay thread.
     */
    Handler instantSearchHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            instantSearchPending = false;
            if (searchViewListener != null) {
                searchViewListener.onInstantSearch(searchText);
            }
        }

    };

    OnSearchViewListener searchViewListener;

    public SearchHeardView(Context context) {
        super(context);
        initView(context);
    }

    public SearchHeardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Binding must come before measureLayout and showSearchEntry, which touch the bound views; the
     * cancel width is applied only after measureLayout has computed it.
     */
    public void initView(Context context) {
        this.context = context;
        // Inflating with a null root drops the XML root's layout params, which is why addView
        // supplies match-parent width and wrap-content height.
        View heardView = LayoutInflater.from(this.context).inflate(R.layout.layout_mine_follow_seller_heardview, null);
        // 注入依赖
        ButterKnife.bind(this, heardView);
        addView(heardView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        measureLayout();

        showSearchEntry();

        ViewGroup.LayoutParams lp = btn_cancelSearch.getLayoutParams();
        lp.width = (int) cancelButtonWidth;
        lp.height = context.getResources().getDimensionPixelOffset(R.dimen.search_head_view_cancel_button_height);
        btn_cancelSearch.setLayoutParams(lp);

        // Added here, so it is registered before the instant-search watcher that bindListeners
        // adds after the first layout.
        edit_searchSeller.addTextChangedListener(new MagicTextLengthWatcher(32));
    }

    public void resetTitleBar() {
        titleBar_searchHeadView.initDefaultStyle();
    }

    public void setTitleName(String title) {
        titleBar_searchHeadView.setTitleName(title);
    }

    /**
     * Pixel sizes filled in by measureLayout; titleBarHeight stays 0 until the first global
     * layout.
     */
    float cancelSlideDistance;
    float editNarrowWidth;
    float cancelButtonWidth;
    float editFullWidth;
    int itemPaddingRight;
    float titleBarHeight;

    /**
     * 计算各个控件的大小
     */
    private void measureLayout() {
        // 获取屏幕宽度
        int screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        itemPaddingRight = context.getResources().getDimensionPixelSize(R.dimen.layout_item_padding_right);

        // 按照4/5的宽度给到EditText
        int allowedWidth = screenWidth - itemPaddingRight * 3;

        // Example: a 1080 px screen with 30 px padding gives allowedWidth 990, cancel width 198,
        // slide distance 228, narrow editor 792 and full editor 1020. allowedWidth / 5 is integer
        // division, so the narrow width is exactly four cancel widths.
        cancelButtonWidth = allowedWidth / 5;
        cancelSlideDistance = cancelButtonWidth + itemPaddingRight;

        editNarrowWidth = allowedWidth / 5 * 4;
        editFullWidth = allowedWidth + itemPaddingRight;

        // Heights are known only after layout; the listener removes itself so it runs once, and
        // until it runs no animations exist and the entry has no click listener.
        titleBar_searchHeadView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                titleBar_searchHeadView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                titleBarHeight = titleBar_searchHeadView.getMeasuredHeight();

                createAnimations();
                bindListeners();
            }

        });
    }

    /**
     * Coalesces typing: the first edit starts a 500 ms timer, and later edits inside it ride
     * along. Typing "a", "ab" and "abc" within 500 ms yields one onInstantSearch("abc").
     */
    private void scheduleInstantSearch() {
        if (!instantSearchPending) {
            instantSearchPending = true;
            new DelayThread().start();
        }
    }

    /**
     * Sleeps off the UI thread, then posts message 0; an interrupt only cuts the wait short, and
     * the message is still sent.
     */
    class DelayThread extends Thread {
        @Override
        public void run() {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            instantSearchHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Runs when the slide-up ends: a view animation changes only the drawn image, so the real
     * layout width is narrowed here to match where editShrinkAnim left the editor.
     */
    private void onSearchExpanded() {
        ViewGroup.LayoutParams lp = edit_searchSeller.getLayoutParams();
        lp.width = (int) editNarrowWidth;
        edit_searchSeller.setLayoutParams(lp);

        titleBar_searchHeadView.setVisibility(GONE);

        if (searchViewListener != null) {
            searchViewListener.onShowSearchView();
        }

        // Focus is taken before the forced keyboard request, so the keyboard attaches to the
        // editor.
        edit_searchSeller.setFocusable(true);
        edit_searchSeller.requestFocus();

        showSoftInput2(edit_searchSeller);
    }

    /**
     * 创建各种渐变动画
     */
    private void createAnimations() {
        // Moves the view up by the measured title bar height over 400 ms.
        viewSlideUpAnim = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -titleBarHeight);
        viewSlideUpAnim.setDuration(400);

        // The four-argument ScaleAnimation pivots at the left edge, so only the right side
        // shrinks; the X factor is 792 / 1020 ≈ 0.776 in the example.
        editShrinkAnim = new ScaleAnimation(1.0f, editNarrowWidth / editFullWidth, 1.0f, 1.0f);
        editShrinkAnim.setDuration(400);

        // Shifts the cancel button left by its width plus one padding, 228 px in the example.
        cancelSlideOutAnim = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -cancelSlideDistance, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        cancelSlideOutAnim.setDuration(400);

        // Starts one title bar height up and ends at rest, mirroring viewSlideUpAnim.
        viewSlideDownAnim = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -titleBarHeight, Animation.ABSOLUTE, 0);
        viewSlideDownAnim.setDuration(400);

        // Applied while the layout width is still narrow, so the factor 1020 / 792 ≈ 1.288 grows
        // it back to full width.
        editExpandAnim = new ScaleAnimation(1.0f, editFullWidth / editNarrowWidth, 1.0f, 1.0f);
        editExpandAnim.setDuration(400);

        cancelSlideInAnim = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, cancelSlideDistance, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        cancelSlideInAnim.setDuration(400);
    }

    /**
     * 进入搜索模式
     */
    private void enterSearchMode() {
        // The entry disappears at once; the editor's layout change waits for viewSlideUpAnim to
        // end.
        this.startAnimation(viewSlideUpAnim);
        edit_searchSeller.startAnimation(editShrinkAnim);
        btn_cancelSearch.startAnimation(cancelSlideOutAnim);
        rela_toSearch.setVisibility(GONE);

        if (searchViewListener != null) {
            searchViewListener.onShowSearchView();
        }

        searchMode = true;
    }

    /**
     * 退出搜索模式
     */
    private void exitSearchMode() {
        // Clearing a non-empty editor fires the text watcher, so an instant search with an empty
        // string follows 500 ms later.
        clearSearch();
        // The title bar is shown before the slide-down, so it is visible while the view moves back
        // into place.
        titleBar_searchHeadView.setVisibility(VISIBLE);

        this.startAnimation(viewSlideDownAnim);
        edit_searchSeller.startAnimation(editExpandAnim);
        btn_cancelSearch.startAnimation(cancelSlideInAnim);

        if (searchViewListener != null) {
            searchViewListener.onHideSearchView();
        }

        searchMode = false;
    }

    public static void hideSoftInput(View ed) {
        InputMethodManager imManager = (InputMethodManager) ed.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Hiding is attempted only when the input method manager reports itself active.
        if (imManager.isActive()) {
            imManager.hideSoftInputFromWindow(ed.getApplicationWindowToken(), 0);
        }
    }

    public static void showSoftInput2(View ed) {
        InputMethodManager imManager = (InputMethodManager) ed.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        imManager.showSoftInput(ed, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 执行搜索
     */
    public void performSearch() {
        // The length check uses the trimmed text, but the tip and the listener get the untrimmed
        // text; "  a " trims to "a", length 1, and shows the toast.
        if (edit_searchSeller.getText().toString().trim().length() < 2) {
            Toast.makeText(context, "至少输入2个字符进行搜索哦~", Toast.LENGTH_SHORT).show();
        } else {
            tv_searchTip.setText("正在搜索\"" + edit_searchSeller.getText().toString() + "\"");
            // Shows the tip row and spinner; showSearchTip later stops the spinner, and
            // hideSearchTip or clearSearch hides the row.
            linear_searchTip.setVisibility(VISIBLE);
            pb_searchSeller_processing.setVisibility(VISIBLE);
            hideSoftInput(edit_searchSeller);
            if (searchViewListener != null) {
                searchViewListener.onToSearch(edit_searchSeller.getText().toString());
            }
        }
    }

    /**
     * 隐藏搜索提示
     */
    public void hideSearchTip() {
        linear_searchTip.setVisibility(GONE);
    }

    /**
     * 设置搜索的hint文字
     *
     * @param text
     */
    public void setSearchHintText(String text) {
        tvSearchHint.setText(text);
    }

    /**
     * 清除当前搜索
     */
    public void clearSearch() {
        linear_searchTip.setVisibility(GONE);
        tv_searchTip.setText("");
        // Clearing the Editable fires the text watchers like any other edit.
        edit_searchSeller.getText().clear();
    }

    /**
     * Replaces the tip text and stops the spinner, but leaves the tip row's visibility as it is,
     * so the row shows only if performSearch made it visible.
     */
    public void showSearchTip(String tip) {
        pb_searchSeller_processing.setVisibility(GONE);
        tv_searchTip.setText(tip);
        hideSoftInput(edit_searchSeller);
    }

    /**
     * 处理后退键
     *
     * @return 是否劫持后退事件
     */
    public boolean handleBackPress() {
        // True tells the caller to go on with its default back handling; false means the press was
        // used to leave search mode.
        boolean doFinish = true;

        if (searchMode) {
            doFinish = false;
            exitSearchMode();
        }

        return doFinish;
    }

    /**
     * Callbacks for the host; every call site checks for null first, so no listener is needed.
     */
    public interface OnSearchViewListener {
        void onToSearch(String text);

        void onInstantSearch(String text);

        // when the search editor was shown (by click
        // search icon)
        void onShowSearchView();

        // when the search mode is left
        void onHideSearchView();
    }

    /**
     * Keeps one listener and replaces any earlier one; null turns callbacks off.
     */
    public void setOnSearchViewListener(OnSearchViewListener searchViewListener) {
        this.searchViewListener = searchViewListener;
    }

    /**
     * Runs from the first global layout, after createAnimations, because it attaches listeners to
     * the animation objects built there.
     */
    public void bindListeners() {

        // 初始状态， 只显示搜索图标
        rela_toSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps while already in search mode, so the forward animations cannot
                // restart.
                if (!searchMode) {
                    enterSearchMode();
                }
            }
        });

        /**
         * 搜索功能实现
         */
        edit_searchSeller.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; any other action returns false and gets the
                // editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    performSearch();

                    return true;
                }

                return false;
            }
        });

        // 退出已启动搜索模式
        btn_cancelSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exits with no searchMode check, so it replays the reverse animations whenever it
                // is tapped.
                exitSearchMode();
            }
        });

        // 退出整个页面按钮
        iv_include_titlebar_settings_back.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ((Activity) v.getContext()).finish();
            }
        });

        viewSlideUpAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The layout changes for search mode wait until the slide-up has finished drawing.
                onSearchExpanded();
            }
        });

        viewSlideDownAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Restores the full-width entry state only once the slide-down has finished.
                showSearchEntry();
            }
        });

        // 即时的文字变更
        edit_searchSeller.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the text before scheduling, so a timer already running picks up this
                // latest value.
                searchText = s.toString();
                scheduleInstantSearch();
            }
        });
    }

    /**
     * 显示搜索入口
     */
    private void showSearchEntry() {
        // Used both at construction and after the slide-down; it relies on editFullWidth, so it
        // must run after measureLayout.
        ViewGroup.LayoutParams lp = edit_searchSeller.getLayoutParams();
        lp.width = (int) editFullWidth;
        edit_searchSeller.setLayoutParams(lp);

        rela_toSearch.setVisibility(VISIBLE);
        hideSoftInput(edit_searchSeller);
    }

}
