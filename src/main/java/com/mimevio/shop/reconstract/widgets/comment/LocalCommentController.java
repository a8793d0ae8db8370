/*
 * Manages a comment input bar laid over an Activity's content view, and sends the typed text
 * through CommentManager2. The constructor adds a hidden CommentLayout at the bottom of the
 * content FrameLayout. showComment or showCommentOption then record the action, object type,
 * object id and reply target. When the user sends, the layout calls dispatchSendContentTask, which
 * picks add or reply from the stored action type. CommentCallback re-enables the send button,
 * resets the bar's hint and visibility, and reports the result by local broadcast and through
 * WebPageEvent. Touch listeners on the content view or on lists hide the bar while it is visible.
 */
package com.mimevio.shop.reconstract.widgets.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ScrollView;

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
import com.tortanix.framework.web.model.WebPageEvent;

import java.lang.ref.WeakReference;

public class LocalCommentController implements CommentLayout.SendCommentTaskCallback {

    /**
     * Held weakly so the controller does not keep the Activity alive; the constructor casts the
     * context to Activity, so it must be one.
     */
    private WeakReference<Context> contextRef;
    private CommentLayout commentLayout;
    private View parentView;
    private CommentActionType actionType;
    private CommentObjectType objectType;
    private String objectId;
    private String replyTargetId;
    String commentText;
    /**
     * Starts true and only replaceCommentLayout sets it false; after each send CommentCallback
     * reads it to choose between showAskBuyerOption(true) and showAskBuyer.
     */
    private boolean keepOpenAfterSend = true;
    /**
     * Last on-screen position read by scrollAboveKeyboard; locationOnScreen is reused as the
     * buffer for getLocationOnScreen.
     */
    int screenX , screenY;
    int[] locationOnScreen = new int[2];


    public LocalCommentController(Context mContext) {
        contextRef = new WeakReference<>(mContext);

        commentLayout = new CommentLayout(contextRef.get());

        // android.R.id.content is the window's content root. The layout is attached, hidden and
        // given the outside-touch listener only when that root is a FrameLayout, but it gets the
        // parent and the send callback either way.
        parentView = ((Activity) contextRef.get()).getWindow().getDecorView().findViewById(android.R.id.content);
        if(parentView instanceof FrameLayout){
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Bottom gravity with WRAP_CONTENT height pins the bar to the lower edge, over the
            // existing content.
            params.gravity = Gravity.BOTTOM;
            ((FrameLayout) parentView).addView(commentLayout,params);
            commentLayout.setVisibility(View.GONE);

            setOutsideTouchEnabled(true);
        }
        commentLayout.setParentLayout(parentView);
        commentLayout.setSendCommentCallback(this);
    }

    /**
     * keepOpenAfterSend is cleared even when the argument is null, so a null call still changes
     * what later sends do. The old layout is removed from the FrameLayout, and the new one is
     * wired to this controller. It is shown with the keyboard unless isSwipe is true.
     */
    public void replaceCommentLayout( CommentLayout _commentLayout ,boolean isSwipe){
        keepOpenAfterSend = false;
        if(_commentLayout == null){
            return;
        }

        if(parentView instanceof FrameLayout){
            if(commentLayout != null){
                ((FrameLayout) parentView).removeView(commentLayout);
            }
        }

        this.commentLayout =  _commentLayout ;
        this.commentLayout.setParentLayout(parentView);
        this.commentLayout.setSendCommentCallback(this);
        this.commentLayout.showCommentWithKeyboard(!isSwipe);

    }


    /**
     * The target is stored first, so a later send uses these values. When the user is not logged
     * in, login opens instead and the bar is left as it was. For DIARY objects, showWithHint sets
     * the comment prompt and runs showComment a second time.
     */
    public void showComment(CommentActionType actionType , CommentObjectType objectType, String objectId, String replyTargetId ){
        this.actionType = actionType;
        this.objectType = objectType;
        this.objectId = objectId;
        this.replyTargetId = replyTargetId;

        if(AccountController.getInstance().isLoggedIn()){
            commentLayout.showComment();

            if(objectType == CommentObjectType.DIARY){
                showWithHint("评论");
            }
        }
        else{
            AccountController.getInstance().gotoLogin(contextRef.get(), false);
        }

    }

    /**
     * Keeps the same target as showComment but shows the bar through showCommentWithKeyboard. It
     * asks for the keyboard only when isSwipe is false and sets no hint.
     */
    public void showCommentOption(CommentActionType actionType , CommentObjectType objectType, String objectId, String replyTargetId , boolean isSwipe ){
        this.actionType = actionType;
        this.objectType = objectType;
        this.objectId = objectId;
        this.replyTargetId = replyTargetId;

        if(AccountController.getInstance().isLoggedIn()){
            commentLayout.showCommentWithKeyboard(!isSwipe);
        }
        else{
            AccountController.getInstance().gotoLogin(contextRef.get(), false);
        }

    }

    /**
     * A null or empty name leaves the current hint; otherwise the hint becomes the reply prefix
     * followed by the name.
     */
    public void setReplyHint(String commentTargetName) {
        if(!TextUtils.isEmpty(commentTargetName)){
            commentLayout.getmContentET().setHint("回复" + commentTargetName);
        }
    }

    public void showAskBuyer(){
        commentLayout.getmContentET().setHint("问买手");
        commentLayout.showComment();
    }

    public void showWithHint(String defaultText){
        commentLayout.getmContentET().setHint(defaultText);
        commentLayout.showComment();
    }


    /**
     * Sets the ask-buyer hint, then passes isSwipe to hideComment rather than showing the bar.
     */
    public void showAskBuyerOption(boolean isSwipe){
        commentLayout.getmContentET().setHint("问买手");
        commentLayout.hideComment(isSwipe);
    }



    public CommentLayout getCommentLayout() {
        return commentLayout;
    }

    /**
     * Returns 0 when there is no layout; scrollAboveKeyboard uses it as the height the bar covers
     * at the bottom of the screen.
     */
    public int getCommentHeight() {
        return commentLayout != null ? commentLayout.getCustomeHeight() : 0;
    }

    /**
     * Needs parentView, which the constructor sets. Disabling removes any touch listener from the
     * content view.
     */
    public void setOutsideTouchEnabled(boolean enabled){
        if(enabled){
            parentView.setOnTouchListener(new CustomTouchListener());
        }
        else{
            parentView.setOnTouchListener(null);
        }
    }

    public void attachTouchDismiss(View targetView){
        attachToView(targetView , null);
    }


    /**
     * Every view gets the dismiss-on-touch listener. Only a ListView with a non-null locationView
     * is also scrolled; a ScrollView gets nothing more.
     */
    public void attachToView(View v , View locationView){
        v.setOnTouchListener(new CustomTouchListener());
        if(v instanceof ListView){
            if(locationView != null){
                scrollAboveKeyboard((ListView)v, locationView);
            }

        }
        else if(v instanceof ScrollView){

        }

    }

    // Scrolls the list so the given view ends up just above the comment bar.
    public void scrollAboveKeyboard(final ListView listView , View view){
        view.getLocationOnScreen(locationOnScreen);

        screenX = locationOnScreen[0];

        screenY = locationOnScreen[1];

        // The view's top should sit at screen height minus bar height, view height and a 10 px
        // margin; the gap to its current top is the scroll. Example: screen 1920, bar 120 and view
        // 200 give a target of 1590, so a view at y 1800 scrolls the list by 210.
        int scrollDistance = screenY -  (DensityUtils.getScreenHeight(MimevioApplication.getInstance()) - getCommentHeight() - view.getHeight() - 10) ;

        listView.smoothScrollBy(scrollDistance,200);


        // OnLayoutChangeListener exists from API 11. Each later move of the bar's bottom edge
        // scrolls the list by the old bottom minus the new one, so the list follows the bar. The
        // first layout, where oldBottom is 0, is skipped.
        if (Build.VERSION.SDK_INT >= 11) {
            commentLayout.setOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (oldBottom != 0 && bottom != oldBottom) {
                        listView.smoothScrollBy(oldBottom - bottom, 300);
                    }
                }
            });
        }

    }


    /**
     * Returns true, consuming the touch, only when it hides a visible bar. So the first touch
     * outside closes the bar and does not reach the touched view; otherwise the view handles the
     * event as usual.
     */
    class CustomTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            boolean result = false;

            if(commentLayout != null){
                if(commentLayout.getVisibility() == View.VISIBLE ){
                    commentLayout.hideComment(false);
                    result = true;
                }
            }
            return result;
        }
    }

    /**
     * Both outcomes re-enable the send button that dispatchSendContentTask disabled, so a new send
     * can start only after the previous one has answered.
     */
    class CommentCallback extends BaseCallback {
        @Override
        public void onSuccess(Object obj) {

            getCommentLayout().getSendBtn().setEnabled(true);

            super.onSuccess(obj);
            // The response is cast to AddCommentDataResult. Its Result item is broadcast, then
            // passed with its object type to WebPageEvent.
            CommentDataItem result = ((AddCommentDataResult) obj).Result;
            broadcastSendSuccess(result);

            if(keepOpenAfterSend){
                showAskBuyerOption(true);
            }
            else{
                showAskBuyer();
            }

            WebPageEvent.getInstance().sendCommentEvent(result.ObjectType, result, 1);

        }

        @Override
        public void onFailed(HttpError error) {
            super.onFailed(error);
            getCommentLayout().getSendBtn().setEnabled(true);

            AndroidUtils.showToastText(MimevioApplication.getInstance(),  error.msg);

            if(keepOpenAfterSend){
                showAskBuyerOption(true);
            }
            else{
                showAskBuyer();
            }

            broadcastSendFail();

            // On failure WebPageEvent gets object type 0, an empty payload and status 0; success
            // sends status 1 with the new item.
            WebPageEvent.getInstance().sendCommentEvent(0, "", 0);
        }
    }

    /**
     * Called by CommentLayout with the typed text, and disables the send button until
     * CommentCallback answers. In both branches a checked option maps to 1 and an unchecked one to
     * 0. REPLY also sends replyTargetId.
     */
    @Override
    public void dispatchSendContentTask(String content) {
        commentText = content;

        getCommentLayout().getSendBtn().setEnabled(false);

        switch (actionType) {
            case ADD:
                CommentManager2.getInstance().addComment(objectId, commentText, objectType,  commentLayout.optionChecked ? 1 : 0 ,new CommentCallback());
                break;
            case REPLY:
                CommentManager2.getInstance().replyComment(objectId, replyTargetId , commentText, objectType,  !commentLayout.optionChecked ? 0 : 1 ,new CommentCallback());
                break;
        }
    }


    private void broadcastSendSuccess(CommentDataItem dataItem) {
        // Receivers match on these action strings; the new item travels under the bc_intent_data
        // extra.
        Intent intent = new Intent("Actioncomment_send_success");
        intent.putExtra("bc_intent_data", dataItem);

        LocalBroadcasts.send(intent);
    }

    private void broadcastSendFail() {
        Intent intent = new Intent("Actioncomment_send_fail");
        LocalBroadcasts.send(intent);
    }



}
