package com.mimevio.shop.reconstract.widgets.actionbar_more;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.MainActivity;
import com.mimevio.shop.reconstract.common.search.util.SearchLauncher;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.ui.msg.MsgHelper;
import com.mimevio.shop.ui.msg.MsgManager2;
import com.mimevio.shop.ui.msg.activity.ContactsActivity;
import com.mimevio.shop.ui.msg.model.MsgCount;
import com.mimevio.shop.ui.msg.model.MsgSource;
import com.mimevio.shop.ui.msg.widgets.CountView;
import com.tortanix.framework.web.bridge.params.JCommon;
import com.tortanix.framework.stat.TrackCallbacks;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.LocalBroadcasts;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * 标题栏右侧的"更多"按钮：有未读消息时显示小红点，点开后列出操作项（消息、首页、客服、分享……）。
 * 消息、首页、客服、搜索有默认动作，其余操作项由页面设置的监听处理；给消息设的监听与默认动作都会执行。
 */
public class ActionBarMoreView extends LinearLayout {

    protected LinearLayout container;
    protected ImageView moreInfo_IV;
    protected CountView msgCount_CV;

    /** 首页项对应的标签；其title非空时作为首页项的文字 */
    protected JCommon.TabHome tabHome;
    /** 埋点关键字 */
    protected String trackName;
    /** 咨询来源类型，见MsgSource */
    public int sourceType;
    public String sourceId;

    private final List<ABItemSourceEnum> items = new ArrayList<>();
    private final Map<ABItemSourceEnum, OnClickListener> listeners = new EnumMap<>(ABItemSourceEnum.class);
    private TrackCallbacks moreCallback;
    private TrackCallbacks homeCallback;
    private String homeKey;
    private PopupWindow popupWindow;

    private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshCount();
        }
    };

    public ActionBarMoreView(Context context) {
        this(context, null);
    }

    public ActionBarMoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionBarMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_action_bar_more, this, true);
        container = (LinearLayout) findViewById(R.id.ll_action_bar_more);
        moreInfo_IV = (ImageView) findViewById(R.id.iv_action_bar_more);
        msgCount_CV = (CountView) findViewById(R.id.cv_action_bar_more_count);
        moreInfo_IV.setImageResource(R.drawable.top_seller_more);
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreCallback != null) {
                    moreCallback.onCartViewClicked();
                }
                showItems();
            }
        });
        refreshCount();
    }

    public void setActionItems(List<ABItemSourceEnum> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        refreshCount();
    }

    public void addActionItem(ABItemSourceEnum item) {
        if (!items.contains(item)) {
            items.add(item);
        }
    }

    public void setItemClickListener(ABItemSourceEnum item, OnClickListener listener) {
        listeners.put(item, listener);
    }

    public void setOnItemClickListener(ABItemSourceEnum item, OnClickListener listener) {
        setItemClickListener(item, listener);
    }

    public void addActionListeners(ABItemSourceEnum item, OnClickListener listener) {
        addActionItem(item);
        setItemClickListener(item, listener);
    }

    public void setMoreCallback(TrackCallbacks callback) {
        this.moreCallback = callback;
    }

    public void setHomeCallback(TrackCallbacks callback, String key) {
        this.homeCallback = callback;
        this.homeKey = key;
    }

    public void setLightStyle() {
        moreInfo_IV.setColorFilter(Color.WHITE);
    }

    public void setDarkStyle() {
        moreInfo_IV.clearColorFilter();
    }

    public void loadMoreIcon(String uri) {
        moreInfo_IV.clearColorFilter();
        ImageLoadUtils.displayImage2(uri, moreInfo_IV);
    }

    public void setMsgTextColor(String color) {
        msgCount_CV.setTextColor(Color.parseColor(color));
    }

    public void setMsgBgColor(String color) {
        msgCount_CV.setBgColor(Color.parseColor(color));
    }

    protected boolean ensureLoggedIn() {
        return AccountController.getInstance().ensureLoggedIn(getContext());
    }

    private int unreadCount() {
        MsgCount count = MsgManager2.getInstance().getMsgCount();
        return count == null ? 0 : count.getShowCount();
    }

    private void refreshCount() {
        if (items.contains(ABItemSourceEnum.MSG) && unreadCount() > 0) {
            msgCount_CV.showDot();
        } else {
            msgCount_CV.setVisibility(GONE);
        }
    }

    private void showItems() {
        if (items.isEmpty()) return;
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(VERTICAL);
        list.setBackgroundColor(Color.parseColor("#EE333333"));
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (final ABItemSourceEnum item : items) {
            TextView row = new TextView(getContext());
            row.setTextColor(Color.WHITE);
            row.setPadding(padding * 2, padding, padding * 2, padding);
            int unread = unreadCount();
            String text = item == ABItemSourceEnum.HOME && tabHome != null && !TextUtils.isEmpty(tabHome.title) ? tabHome.title : item.getText();
            row.setText(item == ABItemSourceEnum.MSG && unread > 0 ? text + " (" + unread + ")" : text);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    onItemClick(item, v);
                }
            });
            list.addView(row);
        }
        popupWindow = new PopupWindow(list, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(this);
    }

    private void onItemClick(ABItemSourceEnum item, View v) {
        OnClickListener listener = listeners.get(item);
        if (listener != null) {
            listener.onClick(v);
            if (item != ABItemSourceEnum.MSG) {
                return;
            }
        }
        Context context = getContext();
        switch (item) {
            case MSG:
                if (homeCallback != null) {
                    homeCallback.onHomeMessageClick(homeKey);
                }
                if (ensureLoggedIn()) {
                    context.startActivity(new Intent(context, ContactsActivity.class));
                }
                break;
            case HOME:
                Intent home = new Intent(context, MainActivity.class);
                home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                home.putExtra("tab_index", tabHome != null && !TextUtils.isEmpty(tabHome.name) ? tabHome.name : "Home");
                context.startActivity(home);
                break;
            case YGJ:
                MsgHelper.startChatWithSource(context, MsgSource.getSource(sourceType), sourceId == null ? "" : sourceId);
                break;
            case SEARCH:
                SearchLauncher.openBlankSearch(context);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LocalBroadcasts.registerActions(msgReceiver, MsgManager2.ACTION_MSG_CHANGE);
        refreshCount();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LocalBroadcasts.unregister(msgReceiver);
    }
}
