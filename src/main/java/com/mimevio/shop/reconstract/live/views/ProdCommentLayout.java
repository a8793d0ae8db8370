/*
 * Builds a comment input bar with a text field, a send button and a paged emoji panel whose height
 * follows the soft keyboard's height. init inflates the layout and binds the views. It then reads
 * a stored keyboard height and wires up the text watcher and the emoji pager. setParentLayout must
 * be called afterwards, so a global-layout listener can measure the keyboard, store the first
 * height it sees in preferences and then remove itself. Emoji taps insert into the field or delete
 * from it. The send button reports the login state, then either hands the text to a callback or
 * opens login.
 */
package com.mimevio.shop.reconstract.live.views;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.PreferenceUtil;
import com.tortanix.framework.utils.StringUtils;

/**
 * 直播商品列表评论布局
 */
public class ProdCommentLayout  extends LinearLayout implements EmoticonsGridAdapter.onEmojiconClickedListener {
    //发送按钮
    @BindView(R.id.tv_comment_post)
    TextView mPostTV;
    //输入框
    @BindView(R.id.et_comment_content)
    EmojiconEditText mContentET;

    /**
     * Fires on every send tap, before any check, with the current login flag, so the host hears of
     * taps even when the text is blank or the user is logged out.
     */
    public interface SendClickCallback{
        /**
         * 发送按钮点击
         */
        void onSendClick(boolean isLogin);
    }
    private SendClickCallback sendClickCallback;

    /**
     * Gets the field's full text only when isLogin is true and the text is not blank; with no
     * callback set, nothing is sent.
     */
    public interface SendCommentTaskCallback{
        /**
         * 派发发表消息任务
         * @param checkedContent 输入框内容
         */
        void  dispatchSendContentTask(String checkedContent);
    }
    private SendCommentTaskCallback sendCommentCallback;

    /**
     * The view must be attached to the window so its visible frame can be measured; each call adds
     * one more global-layout listener.
     */
    public void setParentLayout(View parentLayout) {
        this.parentLayout = parentLayout;
        monitorSoftKey(this.parentLayout);
    }
    private  View parentLayout;
    //切换键盘&切换表情
    @BindView(R.id.iv_keyboard_switch)
    ImageView mKeyboardSwitchIV;
    //表情容器
    @BindView(R.id.ll_prod_comment_input_layout_emoji)
    LinearLayout mEmojiLayout_LL;
    //评论操作部分的容器,用于计算布局高度
    @BindView(R.id.ll_comment_operation)
    LinearLayout mCommentOperationLL;

    @BindView(R.id.cpi_prod_comment_emoticons)
    CirclePageIndicator emotions_CPI;
    @BindView(R.id.vp_prod_comment_emoticons)
    ViewPager emotions_VP;

    /**
     * Height last applied to the emoji panel. It stays 0 until updateEmojiLayoutHeight receives a
     * value above 100.
     */
    private int emojiLayoutHeight;

    private Context context;

    /**
     * Starts true and is flipped only by switchKeyboard, not when the keyboard is hidden some
     * other way, such as by hideCommentLayout.
     */
    private boolean keyboardVisible = true;

    /**
     * Gates writing the measured keyboard height to preferences in monitorSoftKey.
     */
    private boolean needSaveKeyboardHeight =true;

    /**
     * Defaults to true, so until setIsLogin is called the layout treats the user as logged in.
     */
    private boolean isLogin = true;

    public ProdCommentLayout(Context context) {
        super( context);
        init( context);
    }

    public ProdCommentLayout(Context context, AttributeSet attrs) {
        super( context, attrs);
        init( context);
    }

    /**
     * Views must be bound before inputMethodManager is fetched from mContentET and before the
     * panel is resized. A stored "keyboard_height" is preferred, and the keyboard_height dimension
     * resource is the fallback.
     */
    private void init(Context context){
        this.context = context;

        inflate(this.context, R.layout.prod_comment_input_layout, this);
        ButterKnife.bind(this);
        inputMethodManager = (InputMethodManager) mContentET.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        updateEmojiLayoutHeight(PreferenceUtil.getInt("keyboard_height",(int) getResources().getDimension(R.dimen.keyboard_height)));
        initContentInput();
        initEmoticons();
    }

    /**
     * Heights of 100 or less are ignored and the panel keeps its earlier size; e.g. 0 is skipped,
     * while 820 makes the panel match parent width and 820 tall.
     */
    private void updateEmojiLayoutHeight(int emojiLayoutHeight) {
        if (emojiLayoutHeight > 100) {
            this.emojiLayoutHeight = emojiLayoutHeight;
            LayoutParams emojiLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, this.emojiLayoutHeight);
            mEmojiLayout_LL.setLayoutParams(emojiLayoutParams);
        }
    }

    private void initContentInput() {
        mContentET.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Wraps the field in a MagicTextLengthWatcher with a limit of 140; the send button is
        // enabled only while the checked content is non-empty.
        mContentET.addTextChangedListener(new MagicTextLengthWatcher(140, new MagicTextLengthWatcher.OnTextChangedListener() {
            @Override
            public void onTextChanged(String checkedContent) {
                if(!TextUtils.isEmpty(checkedContent)) {
                    mPostTV.setEnabled(true);
                } else {
                    mPostTV.setEnabled(false);
                }
            }

            @Override
            public void onTextNumChange(int length) {

            }
        }));

    }

    /**
     * 加载自定义表情
     */
    private void initEmoticons() {
        // Keeps 3 pages on each side of the current one alive. The adapter gets this layout as its
        // emoji click listener, and the indicator follows the pager.
        emotions_VP.setOffscreenPageLimit(3);
        EmoticonsPagerAdapter emoticonsPager = new EmoticonsPagerAdapter(context, this);
        emotions_VP.setAdapter(emoticonsPager);
        emotions_CPI.setViewPager(emotions_VP);
    }

    InputMethodManager inputMethodManager ;

    /**
     * Toggles on keyboardVisible alone: when true it hides the keyboard and shows the emotion
     * icon; otherwise it force-shows the keyboard and shows the key icon.
     */
    @OnClick(R.id.iv_keyboard_switch)
    public void switchKeyboard() {
        if (keyboardVisible) { //表情
            inputMethodManager.hideSoftInputFromWindow(mContentET.getWindowToken(), 0); //强制隐藏键盘
            mKeyboardSwitchIV.setImageResource(R.drawable.comment_emotion);
            keyboardVisible = false;
        } else {//键盘
            inputMethodManager.showSoftInput(mContentET,InputMethodManager.SHOW_FORCED);
            mKeyboardSwitchIV.setImageResource(R.drawable.comment_key);
            keyboardVisible = true;
        }
    }

    @OnClick(R.id.tv_comment_post)
    public void sendComment() {
        // The click callback runs first on every tap. When logged in, blank text per
        // StringUtils.isBlank shows a toast and anything else is dispatched. When logged out,
        // login opens and nothing is sent.
        if(sendClickCallback!=null){
            sendClickCallback.onSendClick(isLogin);
        }

        if(isLogin){
            if (StringUtils.isBlank(mContentET.getText())) {
                AndroidUtils.showToastText(context, "输入不可为空");
            } else
            if(sendCommentCallback!=null){
                sendCommentCallback.dispatchSendContentTask(mContentET.getText().toString());
            }
        }else{
            AccountController.getInstance().gotoLogin(context,false);
        }

    }

    /**
     * The host must keep this flag current, because sendComment branches on it.
     */
    public void setIsLogin(boolean isLogin){
        this.isLogin=isLogin;
    }



    /**
     * 通过表情点击事件，修改显示内容
     * @param emoji
     */
    @Override
    public void onEmojiconClicked(Emojicon emoji) {
        // Replaces the selected range with the emoji, or inserts it at the cursor when start
        // equals end; min and max cover a selection made backwards, e.g. start 7 and end 3 replace
        // 3..7. With no selection (start -1) the emoji is appended to the end.
        int start = mContentET.getSelectionStart();
        int end = mContentET.getSelectionEnd();
        if (start < 0) {
            mContentET.append(emoji.getEmoji());
        } else {
            mContentET.getText().replace(Math.min(start, end),
                    Math.max(start, end), emoji.getEmoji(), 0,
                    emoji.getEmoji().length());
        }
    }

    /**
     * 模拟删除键-表情删除的时候
     */
    @Override
    public void onBackSpaceClicked() {
        // A DEL key-down event flagged as coming from the soft keyboard, so the field handles it
        // like a backspace press.
        KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
        mContentET.dispatchKeyEvent(event);
    }

    private void monitorSoftKey(final View activityDecorView) {

        ViewTreeObserver viewTreeObserver = activityDecorView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //判断窗口可见区域大小
                Rect r = new Rect();
                activityDecorView.getWindowVisibleDisplayFrame(r);
                // The keyboard height is the screen height minus the bottom of the visible frame;
                // e.g. a screen of 1920 and a visible bottom of 1100 give 820.
                int heightDiff = DensityUtils.getScreenHeight(context) - r.bottom;
                currentKeyboardHeight = heightDiff;
                //若不可视区域高度大于100，则键盘显示
                if (heightDiff > 100) {
                    if(needSaveKeyboardHeight){
                        // Only the first measurement is stored; a non-zero saved height is never
                        // overwritten here.
                        if( PreferenceUtil.getInt("keyboard_height",0)== 0){
                            PreferenceUtil.putInt("keyboard_height",heightDiff);
                        }
                    }
                    updateEmojiLayoutHeight(currentKeyboardHeight);

                    if(emojiLayoutHeight!=currentKeyboardHeight&& needSaveKeyboardHeight){
                        needSaveKeyboardHeight =false;
                    }
                    // The listener detaches after the first layout that shows the keyboard, so
                    // later height changes are not measured.
                    activityDecorView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    /**
     * Most recent screen-minus-visible-bottom value from the layout listener; 0 before the first
     * pass.
     */
    int currentKeyboardHeight=0;

    public void clearContent(){
        mContentET.setText("");
    }

    /**
     * Removes only the listener passed most recently to setOnLayoutChangeListener; listeners from
     * earlier calls stay attached.
     */
    public void hideCommentLayout(boolean needClearContent){
        if(needClearContent){
            clearContent();
        }
        setVisibility(GONE);
        mContentET.removeOnLayoutChangeListener(layoutChangeListener);
        inputMethodManager.hideSoftInputFromWindow(mContentET. getWindowToken(),0);
    }

    public int getCustomeHeight(){
        // Operation bar height, floored at 105 dp (density times 105), plus the keyboard height.
        // E.g. density 3 and a measured bar of 200 give max(200, 315) = 315, and a stored 820
        // brings the total to 1135. Before the first measure pass the measured height is 0, so the
        // floor applies.
        return  Math.max(mCommentOperationLL.getMeasuredHeight(),(int)(DensityUtils.getDensity(context)*105))+getKeyboardHeight();
    }

    private int getKeyboardHeight(){
        // Prefers the stored preference and falls back to the panel height only when none is
        // stored.
        return PreferenceUtil.getInt("keyboard_height",emojiLayoutHeight);
    }

    private  View.OnLayoutChangeListener layoutChangeListener;

    public void setOnLayoutChangeListener(View.OnLayoutChangeListener onLayoutChangeListener){
        // Does nothing before views are bound; each call adds a listener to the field, but only
        // the latest one is kept for removal.
        if(mContentET!=null){
            this.layoutChangeListener =onLayoutChangeListener;
            mContentET.addOnLayoutChangeListener(this.layoutChangeListener);
        }
    }

    public void setSendCommentCallback(SendCommentTaskCallback sendCommentCallback){
        this.sendCommentCallback =sendCommentCallback;
    }

    public void setSendClickCallback(SendClickCallback sendClickCallback){
        this.sendClickCallback =sendClickCallback;
    }

    public void setCommentContent(String content){
        if(mContentET!=null){
            mContentET.setText(content);
            // Puts the cursor at the end of the new text; content must not be null, since length()
            // is called on it.
            mContentET.setSelection(content.length());
        }
    }

    public void setCommentHint(String hint){
        if(mContentET!=null){
            mContentET.setHint(hint);
        }
    }

    public void setCommentTextLimit(int maxNum){
        if(mContentET!=null){
            // Adds another MagicTextLengthWatcher next to the 140 one from initContentInput rather
            // than replacing it.
            mContentET.addTextChangedListener(new MagicTextLengthWatcher(maxNum));
        }
    }

    public EditText getmContentET(){
        return mContentET;
    }
}
