/*
 * Builds a comment bar. It inflates its layout, binds the views through ButterKnife, and wires a
 * length watcher, an emoji pager and a keyboard/emoji toggle to an emoji-capable edit text. Typed
 * text flows through the length watcher, which enables the post button, shows a counter from 120
 * characters on and forwards the content to an optional TextChange listener. Tapping post hands
 * the text to SendCommentTaskCallback when the user is marked as logged in, and opens login
 * otherwise. The emoji panel is sized to the soft keyboard height, which is measured once
 * setParentLayout is called, stored under the keyboard_height preference and reused on later
 * inflations.
 */
package com.mimevio.shop.reconstract.diary.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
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
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.widgets.comment.EmoticonsGridAdapter;
import com.mimevio.shop.reconstract.widgets.comment.EmoticonsPagerAdapter;
import com.mimevio.shop.reconstract.widgets.comment.MagicTextLengthWatcher;
import com.tortanix.framework.utils.PreferenceUtil;
import com.tortanix.framework.utils.StringUtils;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.AndroidUtils;

import java.util.Locale;

/**
 * 评论输入框和表情布局
 */
public class DiaryCommentLayout extends LinearLayout implements EmoticonsGridAdapter.onEmojiconClickedListener {
    /** 底部评论框的提交布局 */
    @BindView(R.id.ll_comment_operation)
    RelativeLayout mCommentOperationLL;

    /** 键盘是否显示，默认显示 */
    private boolean keyboardVisible = true;

    /** 切换键盘和表情的图标视图 */
    @BindView(R.id.iv_keyboard_switch)
    ImageView mKeyboardSwitchIV;

    /** 评论输入框 */
    @BindView(R.id.et_comment_content)
    EmojiconEditText mContentET;

    /** 发表评论按钮 */
    @BindView(R.id.tv_comment_post)
    TextView mPostTV;

    @BindView(R.id.ll_prod_comment_input_layout_emoji)
    LinearLayout mEmojiLayout_LL;
    /** 表情页下标指示器 */
    @BindView(R.id.cpi_prod_comment_emoticons)
    CirclePageIndicator emotions_CPI;
    /** 表情内容视图 */
    @BindView(R.id.vp_prod_comment_emoticons)
    ViewPager emotions_VP;

    /**
     * Kept so that hideCommentLayout can remove the same listener that setOnLayoutChangeListener
     * added to the edit text.
     */
    private View.OnLayoutChangeListener layoutChangeListener;
    private SendCommentTaskCallback sendCommentTaskCallback;
    private SendClickCallback sendClickCallback;
    private MagicTextLengthWatcher lengthWatcher;
    /**
     * Character count from the previous onTextNumChange call. It lets the over-limit toast appear
     * only when the count first reaches 200, not on every later keystroke.
     */
    public int textNum;
    private TextChange textChange;
    /**
     * Checked together with the stored preference value before a measured keyboard height is
     * saved.
     */
    private boolean firstLayout = true;
    private Context context;
    /**
     * Defaults to true, so sendComment treats the user as logged in until setIsLogin says
     * otherwise.
     */
    private boolean isLogin = true;
    /**
     * Last height applied to the emoji panel, always above 100 px once set; getKeyboardHeight
     * falls back to it when no preference is stored.
     */
    private int keyboardHeight;
    InputMethodManager inputMethodManager;
    private View parentLayout;
    @BindView(R.id.main_layout)
    LinearLayout mainLayout;

    /**
     * Calling this is the only way the keyboard listener gets attached, and each call adds a new
     * listener to the given view.
     */
    public void setParentLayout(View parentLayout) {
        this.parentLayout = parentLayout;
        addKeyboardListener(this.parentLayout);
    }

    public DiaryCommentLayout(Context context) {
        super(context);
        this.initView(context);
    }



    public DiaryCommentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflates into this view itself, so the child views exist before ButterKnife.bind looks
        // up their ids; binding must come after inflation or the required-view lookup throws.
        inflate(this.context, R.layout.diary_comment_input_layout, this);
        ButterKnife.bind(this);

        inputMethodManager = (InputMethodManager) mContentET.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Sizes the emoji panel before any keyboard is measured, using the stored keyboard_height
        // or, when nothing is stored, the keyboard_height dimension; values of 100 px or less are
        // ignored by setEmojiLayoutHeight.
        this.setEmojiLayoutHeight(PreferenceUtil.getInt2("keyboard_height", (int) getResources().getDimension(R.dimen.keyboard_height)));

        // 设置监听
        setupListeners();
    }


    /**
     * 设置监听
     */
    private void setupListeners() {
        mContentET.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Shared watcher whose limit of 200 matches the literal 200 checked in onTextNumChange
        // below.
        lengthWatcher = new MagicTextLengthWatcher(200, false);

        lengthWatcher.setTextChangedListener(new MagicTextLengthWatcher.OnTextChangedListener(){
            @Override
            public void onTextChanged(String content) {
                if (textChange != null) {
                    textChange.onTextChange(content);
                }

                // The post button is enabled only while there is text; sendComment still rejects
                // text that is only whitespace, such as three spaces.
                if (StringUtils.isEmpty(content)) {
                    mPostTV.setEnabled(false);
                } else {
                    mPostTV.setEnabled(true);
                }
            }

            @Override
            public void onTextNumChange(int num) {
                // Fires once per crossing: typing from 199 to 200 shows the toast, but going from
                // 200 to 201 does not, because textNum is already 200.
                if (num >= 200 && textNum < 200) {
                    showLengthExceededToast();
                }
                // The counter appears from 120 characters on. If getMaxLength returns 200, then at
                // 130 it reads 130/200, all in color_c6; at 205 only the leading "205" (three
                // characters) is colored color_c9.
                if (num >= 120) {
                    String textNumStr = String.format(Locale.CHINA, "%s/%s", num, lengthWatcher.getMaxLength());
                    SpannableString spannableString;
                    if (num >= 200) {
                        spannableString = new SpannableString(textNumStr);
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_c9)), 0, String.valueOf(num).length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        spannableString = new SpannableString(textNumStr);
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_c6)), 0, textNumStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    tvNumCalculator.setText(spannableString);
                    tvNumCalculator.setVisibility(VISIBLE);

                } else {
                    tvNumCalculator.setVisibility(GONE);
                }
                // Updated last, so the crossing check above compares against the previous count.
                textNum = num;
            }
        });

        mContentET.addTextChangedListener(lengthWatcher);

        setupEmoticons();
    }

    @BindView(R.id.tv_num_calculator)
    TextView tvNumCalculator;

    /**
     * 初始化表情视图
     */
    private void setupEmoticons() {
        emotions_VP.setOffscreenPageLimit(3);
        // The adapter gets this layout as its listener, so emoji taps come back to
        // onEmojiconClicked and backspace taps to onBackSpaceClicked.
        EmoticonsPagerAdapter emoticonsPagerAdapter = new EmoticonsPagerAdapter(context, this);
        emotions_VP.setAdapter(emoticonsPagerAdapter);
        emotions_CPI.setViewPager(emotions_VP);
    }

    /**
     * 显示键盘或隐藏键盘，初始状态为显示键盘
     */

    @OnClick(R.id.iv_keyboard_switch)
    public void switchKeyboard() {
        // The flag changes only through this toggle, starts as true, and the icon is swapped on
        // each tap.
        if (keyboardVisible) {
            inputMethodManager.hideSoftInputFromWindow(mContentET.getWindowToken(), 0);
            mKeyboardSwitchIV.setImageResource(R.drawable.comment_emotion);
            keyboardVisible = false;
        } else {
            inputMethodManager.showSoftInput(mContentET, InputMethodManager.SHOW_FORCED);
            mKeyboardSwitchIV.setImageResource(R.drawable.comment_key);
            keyboardVisible = true;
        }
    }

    @OnClick(R.id.tv_comment_post)
    public void sendComment() {
        // The click callback fires on every tap, before the login and blank checks, and is told
        // whether the user was marked as logged in.
        if (sendClickCallback != null) {
            //回调
            sendClickCallback.onSendClick(isLogin);
        }
        // A logged-out user is sent to login and nothing is posted; a logged-in user posts only
        // non-blank text.
        if (isLogin) {
            if (StringUtils.isBlank(mContentET.getText())) {
                AndroidUtils.showToastText(context, "输入不可为空");
            } else {
                if (sendCommentTaskCallback != null) {
                    sendCommentTaskCallback.dispatchSendContentTask(mContentET.getText().toString());
                }
            }
        } else {
            AccountController.getInstance().gotoLogin(context, false);
        }
    }

    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    private void showLengthExceededToast() {
        AndroidUtils.showAppToast(String.format(Locale.CHINA, "哈尼，不能超过%s字哦", lengthWatcher.getMaxLength()));
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // A negative selection start means there is no cursor, so the emoji is appended. Otherwise
        // it replaces the selected range; min/max handles a backwards selection, so start 8 and
        // end 3 replace 3..8. An empty selection simply inserts at the cursor.
        int start = mContentET.getSelectionStart();
        int end = mContentET.getSelectionEnd();
        if (start < 0) {
            mContentET.append(emojicon.getEmoji());
        } else {
            mContentET.getText().replace(Math.min(start, end), Math.max(start, end), emojicon.getEmoji(), 0, emojicon.getEmoji().length());
        }
    }

    @Override
    public void onBackSpaceClicked() {
        // Builds a key-down (action 0) DEL event flagged as coming from the soft keyboard and
        // sends it to the edit text, so deletion follows the edit text's own backspace handling at
        // the cursor.
        KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
        mContentET.dispatchKeyEvent(event);
    }

    public View getSendBtn() {
        return mPostTV;
    }

    /**
     * Latest keyboard offset measured by the global layout listener.
     */
    int keyboardOffset = 0;

    /**
     * 监听键盘的弹出和隐藏
     */
    private void addKeyboardListener(final View parentLayout) {
        parentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Rect r = new Rect();
                parentLayout.getWindowVisibleDisplayFrame(r);

                int screenHeight = DensityUtils.getScreenHeight(context);
                // Compares the visible frame bottom with the screen height. For example, 1920 -
                // 1100 = 820 px counts as an open keyboard, while gaps of 100 px or less are
                // ignored and the listener stays attached.
                int keyboardOffset = screenHeight - r.bottom;
                DiaryCommentLayout.this.keyboardOffset = keyboardOffset;
                if (keyboardOffset > 100) { // 键盘弹出

                    // A measured height is saved only if none is stored yet, so the first keyboard
                    // measurement persists across later inflations.
                    if (firstLayout && PreferenceUtil.getInt2("keyboard_height", 0) == 0) {
                        PreferenceUtil.putInt("keyboard_height", keyboardOffset);
                    }
                    DiaryCommentLayout.this.setEmojiLayoutHeight(keyboardOffset);
                    if (keyboardHeight != keyboardOffset && firstLayout){
                        firstLayout = false;
                    }

                    // Removed after the first open-keyboard measurement, so later keyboard changes
                    // do not resize the panel.
                    parentLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                }

            }
        });
    }



    /**
     * Heights of 100 px or less are rejected, so a zero or tiny value never collapses the panel;
     * otherwise the layout params are replaced with full width and the given height.
     */
    private void setEmojiLayoutHeight(int height) {
        if (height > 100) {
            keyboardHeight = height;
            LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, keyboardHeight);
            mEmojiLayout_LL.setLayoutParams(para);
        }
    }

    /**
     * 清除输入框的内容
     */
    public void clearComment() {
        mContentET.setText("");
    }

    /**
     * 隐藏评论相关View
     */
    public void hideCommentLayout(boolean clearText) {
        // Optionally clears the text, then hides the whole bar, detaches the listener added
        // through setOnLayoutChangeListener and closes the keyboard.
        if (clearText) {
            clearComment();
        }
        setVisibility(GONE);
        mContentET.removeOnLayoutChangeListener(layoutChangeListener);
        inputMethodManager.hideSoftInputFromWindow(mContentET.getWindowToken(), 0);
    }

    public int getCustomeHeight() {
        // Bar height (at least 105 dp) plus keyboard height. At density 3 with a 150 px bar and an
        // 820 px keyboard, this is max(150, 315) + 820 = 1135.
        return Math.max(mCommentOperationLL.getMeasuredHeight(), (int) (105.0F * DensityUtils.getDensity(context))) + getKeyboardHeight();
    }

    private int getKeyboardHeight() {
        // The stored preference wins; the last applied panel height is used only when nothing is
        // stored.
        return PreferenceUtil.getInt2("keyboard_height", keyboardHeight);
    }

    public void setOnLayoutChangeListener(View.OnLayoutChangeListener onLayoutChangeListener) {
        if (mContentET != null) {
            this.layoutChangeListener = onLayoutChangeListener;
            mContentET.addOnLayoutChangeListener(onLayoutChangeListener);
        }
    }

    public void setSendCommentCallback(SendCommentTaskCallback sendCommentTaskCallback) {
        this.sendCommentTaskCallback = sendCommentTaskCallback;
    }

    public void setSendClickCallback(SendClickCallback callback) {
        this.sendClickCallback = callback;
    }

    /**
     * 设置评论输入框的内容及位置
     */
    public void setCommentContent(String content) {
        if (mContentET != null) {
            mContentET.setText(content);
            // Puts the cursor at the end of the new text; content must not be null, since its
            // length is read.
            mContentET.setSelection(content.length());
        }
    }

    /**
     * 设置评论输入框的提示
     */
    public void setCommentHint(String content) {
        if (mContentET != null) {
            mContentET.setHint(content);
        }
    }

    /**
     * 设置评论输入框输入内容长度限制
     */
    public void setCommentTextLimit(int max) {
        if (mContentET != null) {
            // Each call adds a further watcher with the given limit; the 200-character watcher
            // from setupListeners stays attached.
            mContentET.addTextChangedListener(new MagicTextLengthWatcher(max));
        }
    }

    /**
     * 发表评论内容回调，由需要发表评论的Activity实现
     */
    public interface SendCommentTaskCallback {
        /**
         * Receives the raw text only after the login and blank checks in sendComment have passed.
         */
        void dispatchSendContentTask(String content);
    }

    public interface SendClickCallback {
        void onSendClick(boolean isLogin);
    }

    public EditText getmContentET() {
        return mContentET;
    }

    public void setText(String text) {
        mContentET.setText(text);
    }

    public void setSelection(int length) {
        mContentET.setSelection(length);
    }

    public String getText() {
        return mContentET.getText().toString();
    }

    public void setTextChange(TextChange textChange) {
        this.textChange = textChange;
    }

    public interface TextChange {
        /**
         * Called by the length watcher with the current content on every change, before the post
         * button state is updated.
         */
        void onTextChange(String content);
    }
}
