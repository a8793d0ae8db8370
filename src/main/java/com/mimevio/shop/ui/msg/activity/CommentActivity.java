/*
 * Shows a two-tab comment screen: a checkable title opens a popup that switches between received
 * and sent comment fragments, and a banner shows new comment counts. initViews binds the views,
 * builds the popup and opens the received tab. switchTab hides the current fragment and then shows
 * or creates the fragment tagged with the tab's name string. Each switch swaps the texts of the
 * title and the popup label, so the chosen name moves into the title and the previous one into the
 * popup. onBroadcast sets the banner from MsgManager2's CommentQty, and tapping the banner, or a
 * new intent, returns to the received tab and refreshes it.
 */
package com.mimevio.shop.ui.msg.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.mimevio.shop.ui.msg.MsgHelper;
import com.mimevio.shop.ui.msg.MsgManager2;
import com.mimevio.shop.ui.msg.MsgType;
import com.mimevio.shop.ui.msg.fragment.BaseCommentFragment;
import com.mimevio.shop.ui.msg.fragment.ReceivedCommentFragment;
import com.mimevio.shop.ui.msg.fragment.SendedCommentFragment;
import com.tortanix.framework.utils.UmengEventUtil;

import java.io.Serializable;

@Deprecated
public class CommentActivity extends BaseActivity implements View.OnClickListener, PopupWindow.OnDismissListener {
    /**
     * These fields are filled by ButterKnife.bind in initViews and are null before that; title is
     * a CheckBox whose checked state marks the popup as open.
     */
    @BindView(R.id.titlebar_back_button)
    public ImageButton backButton;
    @BindView(R.id.titlebar_title_text)
    public CheckBox title;
    @BindView(R.id.comment_message_notic)
    public TextView commentMessageNotic;

    private LayoutInflater inflater = null;
    private PopupWindow popupWindow = null;
    private TextView tabLabel = null;
    /**
     * The fragment now on screen; switchTab hides it before showing another.
     */
    private BaseCommentFragment currentFragment = null;
    private View tabView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_manage);
        initViews();
    }

    private void initViews() {
        // Binding must come first, because title is null until bound.
        ButterKnife.bind(this);
        String caseTabName = this.getResources().getString(R.string.case_comment_to_me);
        title.setText(caseTabName);
        inflater = getLayoutInflater();
        initTabPopup();
        // The tab's display name also serves as the fragment tag, so the received tab is found
        // again by this same string.
        switchTab(caseTabName);
    }

    private void initTabPopup() {
        // Inflated without a parent, so the layout's root size is ignored and the PopupWindow
        // sizes it to MATCH_PARENT.
        tabView = inflater.inflate(R.layout.comment_tabs_item, null);
        tabView.setOnClickListener(this);
        tabLabel = (TextView) tabView.findViewById(R.id.tab_label);
        tabLabel.setOnClickListener(this);
        popupWindow = new PopupWindow(tabView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(R.style.top_enter_exit_anim_style);
        // 需要设置一下此参数，点击外边可消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        // Whenever the popup closes, onDismiss unchecks the title.
        popupWindow.setOnDismissListener(this);
    }

    /**
     * Bound for the banner and the back button; the popup label reaches this method through the
     * listener set in initTabPopup.
     */
    @OnClick({R.id.comment_message_notic, R.id.titlebar_back_button})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_back_button:
                onBackPressed();
                break;
            case R.id.comment_message_notic:
                // With the received tab showing, the banner only hides and refreshes that list.
                // Otherwise the label is set to the received name, and the code falls through so
                // the swap below brings that tab up.
                if (currentFragment != null) {
                    MsgHelper.hideViewAnimated(this, v);
                    if (currentFragment instanceof ReceivedCommentFragment) {
                        currentFragment.startRefresh();
                        break;
                    }
                    tabLabel.setText(this.getResources().getString(R.string.case_comment_to_me));
                }
                UmengEventUtil.onEvent(this, "b_cau_new_message_f_comments_list_click");
                // falls through to switch back to the received-comments tab
            case R.id.tab_label:
                // The swap works like this: if the title reads "sent" and the label "received",
                // the title becomes "received", the label becomes "sent", and
                // switchTab("received") runs.
                String label = tabLabel.getText().toString();
                tabLabel.setText(title.getText());
                title.setText(label);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                switchTab(label);
                break;
            case R.id.comment_tab:
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Only the received-comments name string creates a ReceivedCommentFragment; any other id
     * creates a SendedCommentFragment. A fragment revisited by its tag is refreshed instead of
     * created again.
     */
    public void switchTab(String id) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        currentFragment = (BaseCommentFragment) getSupportFragmentManager().findFragmentByTag(id);
        if (currentFragment == null) {
            if (this.getResources().getString(R.string.case_comment_to_me).equals(id)) {
                currentFragment = new ReceivedCommentFragment();
            } else {
                currentFragment = new SendedCommentFragment();
            }
            transaction.add(R.id.content, currentFragment, id);
        } else {
            currentFragment.startRefresh();
        }
        transaction.show(currentFragment);
        transaction.commit();
    }

    @OnClick(R.id.titlebar_title_text)
    public void clickTab(View v) {
        // Builds the popup again if it is missing, so the isShowing check below never sees null.
        if (popupWindow == null) initTabPopup();
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // The title is checked while the popup is open, and onDismiss unchecks it.
            title.setChecked(true);
            popupWindow.showAsDropDown(findViewById(R.id.rlTitleBar));
        }
    }

    @Override
    public void onDismiss() {
        title.setChecked(false);
    }

    @Override
    protected String[] getBroadcastActions() {
        // These strings select which broadcasts reach onBroadcast.
        return new String[]{MsgType.COMMENT.name(), "ActionMSG_CHANGE"};
    }

    @Override
    protected void onBroadcast(String strmsgType, String action, Serializable message) {
        // Broadcasts that arrive before the banner is bound are ignored.
        if (commentMessageNotic != null) {
            super.onBroadcast(strmsgType, action, message);
            int commentQty = MsgManager2.getInstance().getMessageCount().CommentQty;
            // Because && binds tighter than ||, a COMMENT broadcast always updates the banner,
            // while ActionMSG_CHANGE updates it only while it is visible.
            if (MsgType.COMMENT.name().equals(strmsgType) || "ActionMSG_CHANGE".equals(strmsgType) && commentMessageNotic.getVisibility() == View.VISIBLE) {
                if (commentQty > 0) {
                    MsgHelper.showViewAnimated(this, commentMessageNotic);
                    // For example, a count of 3 shows "3条新消息".
                    commentMessageNotic.setText(commentQty + "条新消息");
                } else {
                    MsgHelper.hideViewAnimated(this, commentMessageNotic);
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Simulates a banner tap, so onClick brings up the received tab and refreshes it.
        commentMessageNotic.performClick();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
