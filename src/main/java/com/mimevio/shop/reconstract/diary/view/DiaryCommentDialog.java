/*
 * Presents a bottom-sheet comment box for a note or a reply and sends its text through
 * CommentManager2. The creation arguments give the object, reply and action type, and the layout
 * calls dispatchSendContentTask when the user sends. Typed text is saved as a draft keyed by user,
 * object and reply, and it is restored when the dialog opens again. CommentCallback re-enables
 * sending, broadcasts success or failure locally, notifies web pages through WebPageEvent, and
 * closes or clears the dialog.
 */
package com.mimevio.shop.reconstract.diary.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.MimevioApplication;
import com.mimevio.shop.reconstract.common.message.manager.CommentManager2;
import com.mimevio.shop.reconstract.common.message.model.AddCommentDataResult;
import com.mimevio.shop.reconstract.common.message.model.CommentActionType;
import com.mimevio.shop.reconstract.common.message.model.CommentDataItem;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.ui.msg.CommentObjectType;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.LocalBroadcasts;
import com.tortanix.framework.utils.PreferenceUtil;
import com.tortanix.framework.utils.StringUtils;
import com.tortanix.framework.web.model.WebPageEvent;

public class DiaryCommentDialog extends DialogFragment implements DiaryCommentLayout.SendCommentTaskCallback {

    @BindView(R.id.diary_comment_input)
    DiaryCommentLayout prodComment_CL;

    private View rootView;

    private String hint;
    private String objectId;
    private String replyId;
    private CommentActionType actionType;
    private CommentObjectType objectType;

    /**
     * Chooses what a failed send does: true dismisses the dialog, and false clears the input and
     * keeps the dialog open. It starts true.
     */
    private boolean dismissOnFail = true;

    /**
     * The values go into the arguments Bundle rather than into fields, so the fragment framework
     * can restore them when it recreates the dialog; onCreate reads them back under the same keys.
     */
    public static DiaryCommentDialog newInstance(String objectId, CommentActionType actionType, String replyId,
            CommentObjectType objectType) {
        DiaryCommentDialog dialog = new DiaryCommentDialog();
        Bundle bundle = new Bundle();
        bundle.putString("comment_obj_id", objectId);
        bundle.putString("comment_reply_id", replyId);
        bundle.putSerializable("comment_action_type", actionType);
        bundle.putSerializable("comment_obj_type", objectType);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set before onCreateDialog builds the dialog, which is why it is set
        // here.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.push_bottom_dialog_style);
        Bundle bundle = getArguments();
        objectId = bundle.getString("comment_obj_id");
        replyId = bundle.getString("comment_reply_id");
        actionType = (CommentActionType) bundle.getSerializable("comment_action_type");
        objectType = (CommentObjectType) bundle.getSerializable("comment_obj_type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_dialog_diary_comment_input, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prodComment_CL.setSendCommentCallback(this);
        prodComment_CL.setParentLayout(rootView);
        // A hint passed to setHint before the view is built is applied here.
        if (!TextUtils.isEmpty(hint)) {
            prodComment_CL.setCommentHint(hint);
        }
        // Restores this user's draft for the object and reply, with the cursor at its end; with no
        // draft, a default prompt is stored through setHint.
        String value = PreferenceUtil.getString3(getCommentKey(), "");
        if (StringUtils.isEmpty(value)) {
            setHint("我来评几句：");
        } else {
            prodComment_CL.setText(value);
            prodComment_CL.setSelection(value.length());
        }

        // Each edit writes the whole text under the draft key, so a dismissed dialog keeps its
        // draft.
        prodComment_CL.setTextChange(new DiaryCommentLayout.TextChange() {
            @Override
            public void onTextChange(String value) {
                PreferenceUtil.putString(getCommentKey(), value);
            }
        });

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        applyWindowStyle(dialog.getWindow());
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Every dismissal, whether by a touch outside, the back key or code, also hides
                // the input layout.
                prodComment_CL.hideCommentLayout(true);
            }
        });
        return dialog;
    }

    /**
     * Makes the window full width, as tall as its content and anchored to the bottom, with a slide
     * animation. requestFeature must come before the window's content is set, and that holds here
     * because onCreateDialog runs before the view is attached.
     */
    private void applyWindowStyle(Window window) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setWindowAnimations(R.style.anim_push_bottom);
    }

    /**
     * @show dialog
     */
    public void showDialog(Context context) {
        // Shows the dialog only when it is not already added, so repeated calls do not stack
        // dialogs; the activity's class name serves as the fragment tag. Any other kind of context
        // throws.
        if (context instanceof FragmentActivity) {
            if (!isAdded()) {
                show(((FragmentActivity) context).getSupportFragmentManager(), context.getClass().getName());
            }
        } else {
            throw new IllegalArgumentException("Need FragmentActivity");
        }
    }

    public void clearInput() {
        prodComment_CL.clearComment();
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    /**
     * Returns 0 before the layout is bound, so callers can use it early.
     */
    public int getInputHeight() {
        return prodComment_CL != null ? prodComment_CL.getCustomeHeight() : 0;
    }

    int[] location = new int[2];
    int locationX;
    int locationY;

    /**
     * Scrolls the list so the item's bottom sits 10px above an input box at the bottom of the
     * screen. With a 1920px screen, a 150px input and a 200px item at y 1700, the target is 1920 -
     * 150 - 200 - 10 = 1560, so the list scrolls by 140px over 400ms.
     */
    public void scrollToView(ListView listView, View view) {
        view.getLocationOnScreen(location);
        locationX = location[0];
        locationY = location[1];
        final int distanceToRefresh = DensityUtils.getScreenHeight(MimevioApplication.getInstance2()) - getInputHeight() - view.getHeight() - 10;
        listView.smoothScrollBy(locationY - distanceToRefresh, 400);
    }

    public void dismissDialog() {
        // The answer may come after the user left the screen: its state saved, or the dialog gone.
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void dispatchSendContentTask(String content) {
        // Sending is disabled until the callback answers, so one send cannot fire twice; both
        // callback paths enable it again.
        prodComment_CL.getSendBtn().setEnabled(false);
        // ADD comments on the object, and REPLY also passes replyId; each call gets a fresh
        // CommentCallback.
        switch (actionType) {
            case ADD:
                CommentManager2.getInstance().addComment(objectId, content, objectType, 0, new CommentCallback());
                break;
            case REPLY:
                CommentManager2.getInstance().replyComment(objectId, replyId, content, objectType, 0,
                        new CommentCallback());
                break;
        }
    }

    class CommentCallback extends BaseCallback {
        @Override
        public void onSuccess(Object obj) {
            super.onSuccess(obj);
            prodComment_CL.getSendBtn().setEnabled(true);
            AddCommentDataResult result = (AddCommentDataResult) obj;
            if (!StringUtils.isEmpty(result.Msg)) {
                AndroidUtils.showAppToast(result.Msg);
            }
            // After the new item is broadcast, the dialog closes, the input clears and the stored
            // draft is emptied, so the next open starts blank.
            CommentDataItem item = result.Result;
            sendSuccessBroadcast(item);
            dismissDialog();
            clearInput();
            PreferenceUtil.putString(getCommentKey(), "");

            // Web pages hear the result through WebPageEvent: on success the item and its object
            // type go out with 1, and on failure an empty event goes out with 0.
            WebPageEvent.getInstance().sendCommentEvent(item.ObjectType, item, 1);
        }

        @Override
        public void onFailed(HttpError error) {
            super.onFailed(error);
            prodComment_CL.getSendBtn().setEnabled(true);
            // The server's message is shown on failure before the dialog closes or is cleared.
            AndroidUtils.showToastText(MimevioApplication.getInstance2(), error.msg);
            if (dismissOnFail) {
                dismissDialog();
            } else {
                clearInput();
            }
            sendFailBroadcast();

            WebPageEvent.getInstance().sendCommentEvent(0, "", 0);
        }
    }

    private void sendSuccessBroadcast(CommentDataItem item) {
        Intent intent = new Intent("Actioncomment_send_success");
        intent.putExtra("bc_intent_data", item);
        LocalBroadcasts.send(intent);
    }

    private void sendFailBroadcast() {
        Intent intent = new Intent("Actioncomment_send_fail");
        LocalBroadcasts.send(intent);
    }

    /**
     * Builds the draft key by appending the object and reply IDs, when present, to the user ID.
     * User u1 commenting on object n9 gets u1n9, and replying to r3 there gets u1n9r3, so each
     * thread keeps its own draft.
     */
    private String getCommentKey() {
        String value = AccountController.getInstance().getUserId();
        if (!StringUtils.isEmpty(objectId)) {
            value += objectId;
        }
        if (!StringUtils.isEmpty(replyId)) {
            value += replyId;
        }
        return value;
    }

    /**
     * While the input is visible, a touch hides it and is consumed; otherwise the touch passes on.
     */
    class CustomTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (prodComment_CL != null && prodComment_CL.getVisibility() == View.VISIBLE) {
                prodComment_CL.hideCommentLayout(false);
                return true;
            }

            return false;
        }
    }

}
