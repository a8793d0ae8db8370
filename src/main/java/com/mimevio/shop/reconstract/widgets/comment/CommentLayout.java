/*
 * Comment bar that holds a text field, an emoji toggle and a post button, with an emoji panel
 * shown in a PopupWindow at the bottom of a parent view in place of the soft keyboard. The host
 * calls setParentLayout so a global-layout listener can measure the keyboard from the window's
 * visible frame. That height sizes both the popup and a placeholder view, which reserves space
 * while the popup is open without the keyboard. Text changes pass through a length watcher that
 * enables posting and shows a character counter. sendComment either hands the text to the
 * registered callback or starts the login flow.
 */
package com.mimevio.shop.reconstract.widgets.comment;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.viewpagerindicator.CirclePageIndicator;
import com.mimevio.shop.R;
import com.mimevio.shop.MimevioApplication;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.PreferenceUtil;
import com.tortanix.framework.utils.StringUtils;
import com.tortanix.framework.utils.AndroidUtils;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * 通用评论控件 集成 输入框与表情键盘切换 发送评论
 */
public class CommentLayout extends LinearLayout implements EmoticonsGridAdapter.onEmojiconClickedListener {

    /**
     * Receives the text to post; sendComment calls it only when logged in and within the watcher's
     * length limit.
     */
    public interface SendCommentTaskCallback {
        void dispatchSendContentTask(String query);
    }

    /**
     * Notified on every post tap, before the login and length checks, with the current login flag.
     */
    public interface SendClickCallback {
        void onSendClick(boolean isLogin);
    }

    /**
     * Held weakly so this view does not keep the context alive; once it has been cleared, a
     * logged-out post tap does nothing.
     */
    private WeakReference<Context> contextRef;

    /**
     * Root of the inflated comment_input_layout; the bound views live inside it, and its window
     * token is used to hide the soft keyboard.
     */
    private LinearLayout inputLayout;

    /** 键盘切换开关 */
    @BindView(R.id.iv_keyboard_switch)
    ImageView mKeyboardSwitchIV;

    /** 评论输入框 */
    @BindView(R.id.et_comment_content)
    EmojiconEditText mContentET;

    /** 评论按钮 */
    @BindView(R.id.tv_comment_post)
    TextView mPostTV;

    /** 键盘操作区域 */
    @BindView(R.id.ll_comment_operation)
    RelativeLayout mCommentOperationLL;

    /** 表情键盘占位区域 */
    @BindView(R.id.ll_fake_for_emoticons)
    LinearLayout mFakeImoticonsLL;

    /** 表情键盘 */
    private android.view.View emoticonsView;

    /** 表情键盘弹出窗口 */
    private android.widget.PopupWindow emoticonsPopup;

    private android.view.inputmethod.InputMethodManager inputMethodManager;

    /** 保存键盘高度 */
    private int panelHeight;

    /** 首次测量到的窗口可见区域底部坐标 */
    int windowBottom;

    /** 发送评论时是否自动隐藏软键盘 */
    private boolean autoHideKeyboard;

    private android.view.View parentLayout;

    /**
     * How far the visible frame has shrunk on the last layout pass, windowBottom minus the current
     * visible bottom; 100 px or less counts as no keyboard.
     */
    int keyboardHeight;

    private boolean heightPending = true;

    boolean contentDirty = false;

    /**
     * Character count last reported by the watcher; compared with the new count so the limit toast
     * fires only when the count first reaches 200, and reset to 0 by showComment.
     */
    public int textLength;

    /**
     * 匿名发表选项
     */
    public boolean optionChecked;

    /**
     * Set by the layout listener; decides whether switchKeyboard shows the placeholder under the
     * emoji popup.
     */
    private boolean keyboardShown;

    private SendCommentTaskCallback sendCommentCallback;

    private SendClickCallback sendClickCallback;

    /*  数字计算 */
    @BindView(R.id.tv_num_calculator)
    TextView tvNumCalculator;

    private MagicTextLengthWatcher textLengthWatcher;

    private android.view.View.OnLayoutChangeListener onLayoutChangeListener;

    /**
     * Defaults to true; when false, sendComment opens login instead of posting.
     */
    private boolean isLogin = true;

    /* 上一次键盘高度 */
    int lastKeyboardHeight = 0;

    public CommentLayout(Context context) {
        super(context);
        initView(context);
    }

    public CommentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Must be called before the emoji panel can open, since switchKeyboard falls back to the soft
     * keyboard while no parent is set. Each call adds another layout listener to the given view.
     */
    public void setParentLayout(android.view.View parentView) {
        this.parentLayout = parentView;
        listenKeyboardChange(parentLayout);
    }

    /**
     * Binding comes first because the input manager, placeholder sizing and listeners all use
     * bound views; setPanelHeight runs before initEmoticons so the popup is created at the default
     * height.
     */
    private void initView(Context context) {
        contextRef = new WeakReference<>(context);
        // Inflated without a parent and then added below with match-parent params, so the layout
        // params declared on its own root are not applied.
        inputLayout = (LinearLayout) LayoutInflater.from(contextRef.get()).inflate(R.layout.comment_input_layout, null);
        ButterKnife.bind(this, inputLayout);

        inputMethodManager = (android.view.inputmethod.InputMethodManager) mContentET.getContext().getSystemService(Context
                .INPUT_METHOD_SERVICE);

        emoticonsView = LayoutInflater.from(contextRef.get()).inflate(R.layout.emoticons_popup, null);

        addView(inputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // 键盘默认高度
        int defaultKeyboardHeight = (int) getResources().getDimension(R.dimen.keyboard_height);
        setPanelHeight(defaultKeyboardHeight);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // 拦截点击，不向下层传递
            }
        });

        initListeners();

        initEmoticons();
    }

    /**
     * Heights of 100 px or less are ignored and the previous value stays. An accepted height also
     * resizes the placeholder so the content above it sits where it would with the keyboard open;
     * for example 820 sets both to 820 px, while 80 changes nothing.
     */
    private void setPanelHeight(int height) {
        if (height > 100) {
            this.panelHeight = height;
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, panelHeight);
            mFakeImoticonsLL.setLayoutParams(params);
        }
    }

    private void initListeners() {
        textLength = 0;
        // Tapping the field returns to text input: it restores the cursor hidden while emoji are
        // shown, closes the emoji popup and resets the toggle icon.
        mContentET.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(android.view.View v) {
                mContentET.setCursorVisible(true);
                if (emoticonsPopup.isShowing()) {
                    emoticonsPopup.dismiss();
                }
                updateEmoticonIcon();
            }
        });

        // Counts toward a 200-character limit; the listener below drives the post button and the
        // counter.
        textLengthWatcher = new MagicTextLengthWatcher(200, false);
        textLengthWatcher.setTextChangedListener(new MagicTextLengthWatcher
                .OnTextChangedListener() {

            @Override
            public void onTextChanged(String text) {
                // Posting is enabled only while the field has text.
                mPostTV.setEnabled(!StringUtils.isEmpty(text));
            }

            @Override
            public void onTextNumChange(int textNum) {
                // Compared with the previous count so the toast shows once on reaching 200, not on
                // every later change.
                if (textNum >= 200 && textLength < 200) {
                    showLimitToast();
                }
                // The counter appears from 120 characters. At or past 200, only the number before
                // the slash is recolored, so 205 gets a span over its first three characters;
                // below 200, the whole text gets the other color.
                if (textNum >= 120) {
                    String formatStr = String.format(Locale.CHINA, "%s/%s", textNum, textLengthWatcher.getMaxLength());
                    SpannableString ss;
                    if (textNum >= 200) {
                        ss = new SpannableString(formatStr);
                        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_c9)), 0, String.valueOf(textNum).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        ss = new SpannableString(formatStr);
                        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_c6)), 0, formatStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    tvNumCalculator.setText(ss);
                    tvNumCalculator.setVisibility(android.view.View.VISIBLE);
                } else {
                    tvNumCalculator.setVisibility(android.view.View.GONE);
                }

                textLength = textNum;
            }
        });
        mContentET.addTextChangedListener(textLengthWatcher);
    }

    private void showLimitToast() {
        AndroidUtils.showToast(String.format(Locale.CHINA, "哈尼，不能超过%s字哦", textLengthWatcher
                .getMaxLength()));
    }

    /**
     * Pages come from EmoticonsPagerAdapter with this layout as the listener, so grid taps come
     * back to onEmojiconClicked and onBackSpaceClicked.
     */
    private void initEmoticons() {
        CirclePageIndicator indicator = (CirclePageIndicator) emoticonsView.findViewById(R.id.cpi_comment_emoticons);
        ViewPager pager = (ViewPager) emoticonsView.findViewById(R.id.emoticons_pager);
        pager.setOffscreenPageLimit(3);
        pager.setAdapter(new EmoticonsPagerAdapter(MimevioApplication.getInstance2(), this));

        indicator.setViewPager(pager);
        // Created non-focusable so the text field keeps focus while the popup is shown.
        emoticonsPopup = new android.widget.PopupWindow(emoticonsView, LayoutParams.MATCH_PARENT, panelHeight, false);
        emoticonsPopup.setOnDismissListener(new android.widget.PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // The placeholder is dropped on every dismissal, so the content falls back down
                // however the popup was closed.
                mFakeImoticonsLL.setVisibility(GONE);
            }
        });
    }

    /**
     * Toggles between the emoji popup and the soft keyboard; with no parent layout set it always
     * takes the keyboard branch.
     */
    @OnClick(R.id.iv_keyboard_switch)
    public void switchKeyboard() {
        if (emoticonsPopup.isShowing() || parentLayout == null) {
            emoticonsPopup.dismiss();
            mContentET.setCursorVisible(true);
            inputMethodManager.showSoftInput(mContentET, 0);

        } else {
            // Resized on each opening because a keyboard measurement may have changed panelHeight
            // after the popup was built.
            emoticonsPopup.setHeight(panelHeight);
            // When the keyboard is up it already lifts the content, so the popup covers it and the
            // placeholder stays hidden; otherwise the placeholder reserves the popup's height so
            // the popup does not cover the input bar.
            if (keyboardShown) {
                mFakeImoticonsLL.setVisibility(GONE);
            } else {
                mFakeImoticonsLL.setVisibility(VISIBLE);
            }

            emoticonsPopup.showAtLocation(parentLayout, Gravity.BOTTOM, 0, 0);
            // The cursor stays hidden while the emoji panel is in use; tapping the field brings it
            // back.
            mContentET.setCursorVisible(false);
        }
        updateEmoticonIcon();
    }

    /**
     * Shows the key icon while the emoji popup is open, as the way back to the keyboard, and the
     * emoji icon otherwise.
     */
    private void updateEmoticonIcon() {
        if (emoticonsPopup != null) {
            if (emoticonsPopup.isShowing()) {
                mKeyboardSwitchIV.setImageResource(R.drawable.comment_key);
            } else {
                mKeyboardSwitchIV.setImageResource(R.drawable.comment_emotion);
            }
        } else {
            mKeyboardSwitchIV.setImageResource(R.drawable.comment_emotion);
        }
    }

    /**
     *
     *@description 发送评论
     */
    @OnClick(R.id.tv_comment_post)
    public void sendComment() {
        // Runs before any check, so the host hears about every tap, including logged-out ones.
        if (sendClickCallback != null) {
            sendClickCallback.onSendClick(isLogin);
        }

        // 已登录
        if (isLogin) {
            // 超出字数限制
            if (textLengthWatcher != null && mContentET.getText().toString().length() > textLengthWatcher
                    .getMaxLength()) {
                // Over the limit, nothing is sent and the text stays in the field.
                showLimitToast();
            } else {
                // 发送评论内容
                if (autoHideKeyboard && inputMethodManager.isActive()) {
                    // The keyboard is hidden only after setAutoHideKeyboard(true).
                    inputMethodManager.hideSoftInputFromWindow(inputLayout.getWindowToken(), 0);
                }
                // The text is passed as it is and the field is not cleared here; clearContent or
                // hideComment(true) does that.
                if (sendCommentCallback != null) {
                    sendCommentCallback.dispatchSendContentTask(mContentET.getText().toString());
                }
            }
        } else {
            // 未登录
            if (contextRef.get() != null) {
                // Logged out: opens the login flow instead of posting.
                AccountController.getInstance().gotoLogin(contextRef.get(), false);
            }
        }
    }

    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // With no selection the start is negative and the emoji is appended. Otherwise it replaces
        // the selected range, using min and max because a backwards selection has start after end;
        // for example, start 5 and end 2 replace characters 2 to 5.
        int start = mContentET.getSelectionStart();
        int end = mContentET.getSelectionEnd();
        if (start < 0) {
            mContentET.append(emojicon.getEmoji());
        } else {
            mContentET.getText().replace(Math.min(start, end), Math.max(start, end), emojicon.getEmoji(), 0,
                    emojicon.getEmoji().length());
        }
    }

    @Override
    public void onBackSpaceClicked() {
        // Only an ACTION_DOWN of KEYCODE_DEL is sent, flagged as from the soft keyboard, so the
        // field deletes as for a soft-keyboard delete key.
        android.view.KeyEvent event = new android.view.KeyEvent(0, 0, 0, android.view.KeyEvent.KEYCODE_DEL, 0, 0, 0,
                0, android.view.KeyEvent.FLAG_SOFT_KEYBOARD | android.view.KeyEvent.FLAG_KEEP_TOUCH_MODE);
        mContentET.dispatchKeyEvent(event);
    }

    private void listenKeyboardChange(android.view.View view) {
        // Infers the keyboard height on every layout pass of the parent view; the first
        // visible-frame bottom seen is taken as the keyboard-closed baseline.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // getContext() must be an Activity here, or the cast throws.
                Rect r = new Rect();
                ((android.app.Activity) getContext()).getWindow().getDecorView()
                        .getWindowVisibleDisplayFrame(r);

                // Zero means no baseline yet, so the first measurement sets it; with a baseline of
                // 1920 and a visible bottom of 1100, the keyboard is 820 px.
                if (windowBottom == 0) {
                    windowBottom = r.bottom;
                }
                keyboardHeight = windowBottom - r.bottom;

                // A drop of more than 100 px since the last pass, such as 820 to 0, means the
                // keyboard closed, so the emoji popup closes with it.
                if (lastKeyboardHeight - keyboardHeight > 100) {
                    emoticonsPopup.dismiss();
                }
                // A measured keyboard is saved to preferences for getCustomeHeight and resizes the
                // panel so the popup matches it.
                if (keyboardHeight > 100) {
                    keyboardShown = true;
                    PreferenceUtil.putInt("keyboard_height", keyboardHeight);
                    setPanelHeight(keyboardHeight);

                    if (panelHeight != keyboardHeight && heightPending) {
                        heightPending = false;
                        emoticonsPopup.setHeight(keyboardHeight);
                    }
                } else {
                    keyboardShown = false;
                }
                // Kept for the next pass's shrink check.
                lastKeyboardHeight = keyboardHeight;
            }
        });
    }

    /**
     * Describe capture the click event of a dialog,display EditText soft
     * keyboard.
     * *
     */
    public void showComment() {
        // Resetting the count lets the limit toast show again after the bar is reopened.
        textLength = 0;
        updateEmoticonIcon();
        mContentET.setCursorVisible(true);
        setVisibility(VISIBLE);
        // 主动弹出软键盘
        mContentET.postDelayed(new Runnable() {
            @Override
            public void run() {
                mContentET.requestFocus();
                inputMethodManager.showSoftInput(mContentET, 0);
            }
        }, 400);
    }

    /**
     *
    *@description show 通用评论 是否自动弹出键盘
    *@param isShowKeybord
     */
    public void showCommentWithKeyboard(final boolean isShowKeybord) {
        // Unlike showComment, this leaves the cursor, icon and count as they are; the flag only
        // decides whether the keyboard is requested after the same delay.
        setVisibility(VISIBLE);
        // 主动弹出软键盘
        mContentET.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShowKeybord) {
                    mContentET.requestFocus();
                    inputMethodManager.showSoftInput(mContentET, 0);
                }
            }
        }, 400);
    }

    public void clearContent() {
        mContentET.setText("");
        contentDirty = false;
    }

    /**
     * The flag only decides whether the text is cleared. In every case the view is hidden, the
     * popup closed and the listener from setOnLayoutChangeListener detached; the soft keyboard is
     * also hidden whenever the input method is active.
     */
    public void hideComment(boolean hideKeyboard) {
        if (hideKeyboard) {
            clearContent();
        }
        this.setVisibility(GONE);

        if (emoticonsPopup != null && emoticonsPopup.isShowing()) {
            emoticonsPopup.dismiss();
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            mContentET.removeOnLayoutChangeListener(onLayoutChangeListener);
        }
        // Hidden keyboard
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(inputLayout.getWindowToken(), 0);
        }
    }

    /**
     * 获取自定义Layout 总高度
     *@return CustomeHeight
     */
    public int getCustomeHeight() {
        // Sum of the input bar height, with a 105 dp minimum, and the remembered keyboard height;
        // at density 3 with a 200 px bar this gives 315 px plus a stored 820 px, 1135 in all.
        return Math.max(mCommentOperationLL.getMeasuredHeight(),
                (int) (105 * DensityUtils.getDensity(MimevioApplication.getInstance2()))) + getKeyboardHeight
                ();
    }

    private int getKeyboardHeight() {
        // Uses the last keyboard height saved by the layout listener, or the current panel height
        // if none has been saved.
        return PreferenceUtil.getInt("keyboard_height", panelHeight);
    }

    /**
     * Attached to the text field, not to this layout; hideComment detaches it.
     */
    public void setOnLayoutChangeListener(android.view.View.OnLayoutChangeListener listener) {
        if (mContentET != null) {
            this.onLayoutChangeListener = listener;

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                mContentET.addOnLayoutChangeListener(onLayoutChangeListener);
            }
        }
    }

    public void setSendCommentCallback(SendCommentTaskCallback sendCommentCallback) {
        this.sendCommentCallback = sendCommentCallback;
    }

    public void setSendClickCallback(SendClickCallback sendClickCallback) {
        this.sendClickCallback = sendClickCallback;
    }

    /**
     * Sets the comment content.
     *
     *@param content the new comment content
     */
    public void setCommentContent(String content) {
        if (mContentET != null) {
            mContentET.setText(content);
            // Moves the cursor to the end of the new text; content must not be null.
            mContentET.setSelection(content.length());
        }
    }

    /**
     * Sets the hint.
     *@param hint the new comment hint
     */
    public void setCommentHint(String hint) {
        if (mContentET != null) {
            mContentET.setHint(hint);
        }
    }

    public void setCommentTextLimit(int limit) {
        if (mContentET != null) {
            // Adds a watcher with its own limit alongside the 200-character one from initListeners
            // rather than replacing it.
            mContentET.addTextChangedListener(new MagicTextLengthWatcher(limit));
        }
    }

    /**
     * Gets the m content et.
     *
     *@return the m content et
     */
    public EditText getmContentET() {
        return mContentET;
    }

    public android.view.View getSendBtn() {
        return mPostTV;
    }

    /**
     * Sets the auto hide keyboard.
     *
     *@param autoHideKeyboard the new auto hide keyboard
     */
    public void setAutoHideKeyboard(boolean autoHideKeyboard) {
        this.autoHideKeyboard = autoHideKeyboard;
    }
}
