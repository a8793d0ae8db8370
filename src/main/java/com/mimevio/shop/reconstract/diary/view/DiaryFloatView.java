/*
 * Shows a floating write button pinned to the bottom-right of an activity window, above a
 * full-screen mask, and expands it into a menu of post types: basic post, long note and drafts.
 * setData or getDefaultConfig supply the configuration, filling noteTypes and the mute state.
 * getNoteType then turns noteTypes and the current user's draft count into viewsByType, and every
 * show, hide and animate step touches only the views registered there. Tapping the write button
 * calls toggleExpand, which either opens the photo album directly when the basic post is the only
 * choice, or fades in the mask and animates the menu open. Choosing a menu entry starts its
 * activity and collapses the menu again.
 */
package com.mimevio.shop.reconstract.diary.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.diary.dao.DraftDao;
import com.mimevio.diary.diaryutils.ShequActionTracker;
import com.mimevio.diary.longnotes.LongNoteActivity;
import com.mimevio.diary.model.DraftModel;
import com.mimevio.diary.ui.activity.DraftBoxActivity;
import com.mimevio.diary.ui.activity.PhotoAlbumActivity;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.tortanix.framework.model.SocialMute;
import com.tortanix.framework.ui.widgets.DialogCreator;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.JsonUtils;
import com.tortanix.framework.utils.LocalBroadcasts;
import com.tortanix.framework.utils.PreferenceUtil;
import com.tortanix.framework.utils.UmengEventUtil;

import java.util.List;
import java.util.Locale;

/**
 * @title 发帖辅助浮层
 */

public class DiaryFloatView extends LinearLayout {

    //发帖按钮
    @BindView(R.id.iv_write)
    ImageView ivWrite;

    //草稿箱布局
    @BindView(R.id.draft_layout)
    RelativeLayout draftLayout;
    //长文帖布局
    @BindView(R.id.long_note_layout)
    RelativeLayout longNoteLayout;
    //基础帖布局
    @BindView(R.id.comment_layout)
    RelativeLayout commentLayout;

    /**
     * Set from index 0 of the DiaryFloatView styleable; it stays 0 when that attribute is absent,
     * because the constructor visits only attributes given in XML. It is only passed on to the
     * action tracker.
     */
    private int noteType;
    /**
     * True while the menu is open; toggleExpand flips it, and the delayed hide in animateClose
     * checks it.
     */
    private boolean expanded; //按钮状态
    /**
     * Post types allowed by the configuration: getNoteType maps 1 to the basic layout and 2 to the
     * long-note layout, and ignores other values.
     */
    private int[] noteTypes = new int[]{1}; //默认只有基础帖
    /**
     * Full-screen mask behind the button, faded to alpha 0.6 when the menu opens and back to 0
     * when it closes; null until addSelfToWindow or setBgView runs.
     */
    private View bgView;

    /**
     * Created in initView for DraftModel records and queried by user id in getNoteType.
     */
    private DraftDao draftStore;

    /**
     * Menu entries currently offered, keyed 0 for drafts, 1 for basic and 2 for long note, and
     * rebuilt by getNoteType. Because the keys are the type numbers, a type listed twice still
     * yields only one entry.
     */
    ArrayMap<Integer, View> viewsByType = new ArrayMap<>();

    private SocialMute mute;

    /**
     * Copied from SocialMute in setData; while it is true, every click shows the ban dialog
     * instead of acting.
     */
    private boolean forbidNote; //是否被禁止发帖

    private BroadcastReceiver logoutReceiver;

    public DiaryFloatView(@NonNull Context context) {
        this(context, null);
    }

    public DiaryFloatView(@NonNull Context context,
                          @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiaryFloatView(@NonNull Context context,
                          @Nullable AttributeSet attrs,
                          @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Only attributes actually set in XML are walked, and the TypedArray is then recycled as
        // the framework requires.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DiaryFloatView);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            readAttribute(a.getIndex(i), a);
        }
        a.recycle();
        setOrientation(VERTICAL);
        initView();
    }

    private void readAttribute(int attr, TypedArray typedArray) {
        switch (attr) {
            case 0:
                noteType = typedArray.getInt(attr, -1);
                break;
        }
    }

    private void initView() {
        // Inflates the menu layout into this view and fills the @BindView fields through
        // DiaryFloatView_ViewBinding, which also routes the four clicks to onClick; those fields
        // are null before this call.
        ButterKnife.bind(this, inflate(getContext(), R.layout.diary_float_layout, this));
        draftStore = new DraftDao(getContext(), DraftModel.class);
        // On logout the open menu is collapsed, so it never stays expanded while the buttons
        // reflect the previous user's drafts. The receiver is released when the view leaves its
        // window.
        LocalBroadcasts.registerActions(logoutReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (expanded) toggleExpand();
            }
        }, "ActionUser_Logout_Success");
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the logout receiver so the broadcast registry stops referencing this view once
        // it leaves the window.
        LocalBroadcasts.unregister(logoutReceiver);
        super.onDetachedFromWindow();
    }

    /**
     * 浮动按钮切换
     */
    private void toggleExpand() {
        // The entry list is rebuilt only on opening, so a draft saved since the last open is
        // picked up; closing reuses the list that was shown.
        if (!expanded) getNoteType();
        // Shortcut: when only the basic entry is registered (for example noteTypes {1} and no
        // drafts) there is nothing to choose, so the album opens directly and expanded stays
        // false. With one draft the map holds two entries, and the menu expands instead.
        if (viewsByType.values().size() == 1 && isRegistered(commentLayout) && !expanded) {
            Intent intent = new Intent();
            intent.setClass(getContext(), PhotoAlbumActivity.class);
            Bundle b = new Bundle();
            // Mode 0 is the same value the basic-post menu entry sends; the long-note entry sends
            // 1.
            b.putInt("data://diary//mode", 0);
            intent.putExtras(b);
            getContext().startActivity(intent);
        } else {

            expanded = !expanded;

            if (expanded) {
                if (bgView != null) bgView.animate()
                        .alpha(0.6f)
                        .setDuration(250)
                        .start();
                UmengEventUtil.onEvent(getContext(), "b_btn_publish_f_s_q_click");
                animateOpen();
                showButtons();
            } else {
                if (bgView != null) bgView.animate()
                        .alpha(0f)
                        .setDuration(250)
                        .start();
                // The entries are not hidden here; animateClose hides them once its close
                // animation has had time to run.
                animateClose();
            }
        }
    }

    /**
     * Only registered views are touched, so an entry left out of viewsByType keeps whatever
     * visibility the layout gave it.
     */
    private void showButtons() {
        if (isRegistered(commentLayout))
            commentLayout.setVisibility(VISIBLE);
        if (isRegistered(draftLayout))
            draftLayout.setVisibility(VISIBLE);
        if (isRegistered(longNoteLayout))
            longNoteLayout.setVisibility(VISIBLE);
    }

    private void hideButtons() {
        if (isRegistered(commentLayout))
            commentLayout.setVisibility(GONE);
        if (isRegistered(draftLayout))
            draftLayout.setVisibility(GONE);
        if (isRegistered(longNoteLayout))
            longNoteLayout.setVisibility(GONE);
    }

    //打开动画
    private void animateOpen() {
        if (isRegistered(longNoteLayout))
            longNoteLayout.startAnimation(
                    AnimationUtils.loadAnimation(getContext(), R.anim.fab_open));
        if (isRegistered(draftLayout))
            draftLayout.startAnimation(
                    AnimationUtils.loadAnimation(getContext(), R.anim.fab_open));
        if (isRegistered(commentLayout))
            commentLayout.startAnimation(
                    AnimationUtils.loadAnimation(getContext(), R.anim.fab_open));
    }

    //关闭动画
    private void animateClose() {
        if (isRegistered(longNoteLayout))
            longNoteLayout.startAnimation(
                    AnimationUtils.loadAnimation(getContext(), R.anim.fab_close));
        if (isRegistered(draftLayout))
            draftLayout.startAnimation(
                    AnimationUtils.loadAnimation(getContext(), R.anim.fab_close));
        if (isRegistered(commentLayout))
            commentLayout.startAnimation(
                    AnimationUtils.loadAnimation(getContext(), R.anim.fab_close));
        // Hides the entries 400 ms later, after the close animation. The expanded check keeps them
        // visible if the menu was reopened within that delay.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!expanded) hideButtons();
            }
        }, 400);
    }

    /**
     * 设置bgView
     *
     * @param bgView 背景布局
     */
    public void setBgView(View bgView) {
        // Touches on the mask close an open menu and are consumed. While the menu is closed the
        // listener returns false, so the mask does not consume the touch and the touch can reach
        // the content below.
        this.bgView = bgView;
        bgView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (expanded) {
                    toggleExpand();
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.iv_write, R.id.comment_layout, R.id.draft_layout, R.id.long_note_layout})
    public void onClick(View v) {
        // Nothing below runs unless ensureLoggedIn returns true.
        if (AccountController.getInstance().ensureLoggedIn(getContext())) {
            // forbidNote is set only in setData, which also stores mute, so mute is non-null here.
            // The dialog shows mute.durationDays, and its button does nothing further.
            if (forbidNote) {
                DialogCreator.createSingleButtonDialog(String
                        .format(Locale.CHINA, "哈尼，因违反社区规范，你被禁止发帖%s天，如有问题，请联系社区洋管家。", mute.durationDays),
                        null, new DialogCreator.OnDialogClickListener() {
                            @Override
                            public void onClick(View view, DialogCreator.ClickType type) {

                            }
                        })
                        .show(getContext());
            } else {
                Intent intent = new Intent();
                // Every branch ends in toggleExpand. For iv_write it opens the menu or takes the
                // shortcut. The other entries are visible only while the menu is expanded, so for
                // them it closes the menu after their activity starts.
                switch (v.getId()) {
                    case R.id.iv_write: //发帖
                        ShequActionTracker.getInstance().trackPostNote(noteType);
                        toggleExpand();
                        break;
                    case R.id.comment_layout: //基础帖
                        ShequActionTracker.getInstance().trackPostNoteSelectPhoto(noteType);
                        UmengEventUtil.onEvent(getContext(), "b_btn_publish_f_s_q_t_click");
                        intent.setClass(getContext(), PhotoAlbumActivity.class);
                        Bundle b = new Bundle();
                        b.putInt("data://diary//mode", 0);
                        intent.putExtras(b);
                        getContext().startActivity(intent);
                        toggleExpand();
                        break;
                    case R.id.draft_layout: //草稿箱
                        UmengEventUtil.onEvent(getContext(), "b_btn_publish_f_s_q_c_click");
                        ShequActionTracker.getInstance().trackPostNoteSelectDraft(noteType);
                        intent.setClass(getContext(), DraftBoxActivity.class);
                        getContext().startActivity(intent);
                        toggleExpand();
                        break;
                    case R.id.long_note_layout: //长文帖
                        // b is the variable declared in the comment_layout case; switch cases
                        // share one scope, so it is assigned here, not redeclared.
                        b = new Bundle();
                        ShequActionTracker.getInstance().trackPostNoteSelectChangtuwen(noteType);
                        UmengEventUtil.onEvent(getContext(), "b_btn_publish_f_s_q_l_click");
                        intent.setClass(getContext(), LongNoteActivity.class);
                        // Mode 1 marks a long note, as opposed to 0 for the basic post.
                        b.putInt("data://diary//mode", 1);
                        intent.putExtras(b);
                        getContext().startActivity(intent);
                        toggleExpand();
                        break;
                }
            }
        }
    }

    public void addSelfToWindow() {
        // The mask is added first, so this view is added after it, sits above it in the decor
        // FrameLayout and stays tappable.
        addBgMask();
        addSelf();
    }

    //添加自身至窗口
    private void addSelf() {
        // Requires the context to be an Activity; if the decor view is not a FrameLayout, nothing
        // is added.
        View rootView = ((Activity) getContext()).getWindow().getDecorView();
        if (rootView instanceof FrameLayout) {
            FrameLayout decorView = (FrameLayout) rootView;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            // Places the button 30 dp from the right and bottom edges, converted to pixels.
            params.rightMargin = params.bottomMargin = DensityUtils.dp2px(30);
            decorView.addView(this, params);
        }
    }

    //添加蒙层
    private void addBgMask() {
        // Each call creates a new mask and wires it through setBgView, which attaches the
        // close-on-touch listener.
        bgView = new View(getContext());
        View rootView = ((Activity) getContext()).getWindow().getDecorView();
        if (rootView instanceof FrameLayout) {
            FrameLayout decorView = (FrameLayout) rootView;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            bgView.setBackgroundColor(Color.parseColor("#161616"));
            // Starts transparent; toggleExpand fades it to 0.6 when the menu opens.
            bgView.setAlpha(0f);
            decorView.addView(bgView, params);
            setBgView(bgView);
        }
    }

    private void getNoteType() {
        // Cleared first so that types dropped from the configuration, and a draft entry whose
        // drafts are gone, disappear.
        viewsByType.clear();
        int n = noteTypes.length;
        for (int i = 0; i < n; i++) {
            switch (noteTypes[i]) {
                case 2:
                    viewsByType.put(noteTypes[i], longNoteLayout);
                    break;
                case 1:
                    viewsByType.put(noteTypes[i], commentLayout);
                    break;
            }
        }
        String uid = AccountController.getInstance().getUserId();
        // Counts the drafts stored for the current user id, with a null result counting as zero;
        // the draft entry is added only when there is at least one draft.
        List list = draftStore.queryByField("userId", uid);
        int drafts = (list == null ? 0 : list.size());
        if (drafts > 0) viewsByType.put(0, draftLayout);
    }

    private boolean isRegistered(@NonNull View v) {
        // Membership is tested by view identity among the map's values, so the keys play no part
        // here.
        return viewsByType == null ? false : viewsByType.values().contains(v);
    }

    /**
     * 读取发帖配置信息
     *
     * @param n 发帖配置文件
     */
    public void setData(@NonNull SocialMute n) {
        this.mute = n;
        forbidNote = n.forbidNote;
        // An empty or missing noteTypes keeps the previous list and skips caching, so a config
        // without types never overwrites the saved one; mute and forbidNote are still updated.
        if (n.noteTypes != null && n.noteTypes.length > 0) {
            PreferenceUtil.putString("sp://diary//type//config", JsonUtils.toJson(n));
            noteTypes = n.noteTypes;
        }
        getNoteType();
    }

    /**
     * 读取上次缓存
     */
    public void getDefaultConfig() {
        // When nothing is cached, falls back to a built-in default that allows only basic posts
        // and sets no ban.
        SocialMute mute = JsonUtils.fromJson(PreferenceUtil.getString(
                "sp://diary//type//config", "{\"forbidComment\":false,\"forbidNote\":false,\"durationDays\":0,\"noteTypes\":[1]}"),
                SocialMute.class);
        // If parsing returns null, the current configuration is left unchanged, but the view is
        // still made visible.
        if (mute != null) setData(mute);
        setVisibility(VISIBLE);
    }

}
