/*
 * Drives the personal-centre tab of the home screen. It adds its tab plug to the home container,
 * then on attach checks the login, builds the badge grid and the menu entries, and fires every
 * quantity listener once so the badges start filled. Service listeners and message handlers
 * registered in onCreate keep the profile, badges and tab total in step with account and count
 * changes. The logout, login-result and avatar-upload flows each run through a service call whose
 * completion comes back as a message or callback. Almost every handler checks isAttached() or
 * reads getAttachedObject(), because views exist only while the fragment is attached.
 */
package com.mimevio.shop.cases.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.momock.app.Case;
import com.momock.app.ICase;
import com.momock.binder.IContainerBinder;
import com.momock.binder.ItemBinder;
import com.momock.binder.ViewBinder;
import com.momock.binder.container.GridViewBinder;
import com.momock.data.DataList;
import com.momock.dialog.HoloDialogFragment;
import com.momock.event.EventArgs;
import com.momock.event.IEventHandler;
import com.momock.event.ItemEventArgs;
import com.momock.holder.DialogHolder;
import com.momock.holder.FragmentHolder;
import com.momock.holder.ProgressDialogHolder;
import com.momock.holder.TextHolder;
import com.momock.holder.ViewHolder;
import com.momock.message.IMessageHandler;
import com.momock.message.Message;
import com.momock.outlet.tab.FragmentTabSavedOutlet;
import com.momock.service.ICacheService;
import com.momock.service.IImageService;
import com.momock.service.IMessageService;
import com.momock.util.HttpHelper;
import com.umeng.analytics.MobclickAgent;
import com.mimevio.shop.R;
import com.mimevio.shop.models.SelfTipMenuItem;
import com.mimevio.shop.outlet.HomeTabPlug;
import com.mimevio.shop.services.IAccountService;
import com.mimevio.shop.services.IConfigService;
import com.mimevio.shop.services.IDataService;
import com.mimevio.shop.services.IQtyService;
import com.mimevio.shop.services.IShareService;
import com.mimevio.shop.services.IUploadService;
import com.mimevio.shop.takePicture.ChooseImageActivity;
import com.mimevio.shop.takePicture.ChooseImageUtils;
import com.mimevio.shop.ui.activity.CommentManageActivity;
import com.mimevio.shop.ui.activity.ContactsActivity;
import com.mimevio.shop.ui.activity.FeedBackActivity;
import com.mimevio.shop.ui.activity.GeneralWebViewActivity;
import com.mimevio.shop.ui.activity.LoginActivity;
import com.mimevio.shop.ui.activity.MyShareOrderDynamicActivity;
import com.mimevio.shop.ui.activity.MyShareOrderListActivity;
import com.mimevio.shop.ui.activity.RecommendFriendActivity;
import com.mimevio.shop.ui.activity.RedPacketShareActivity;
import com.mimevio.shop.ui.activity.ResetPayPasswordSuccessActivity;
import com.mimevio.shop.ui.activity.SearchActivity;
import com.mimevio.shop.ui.activity.SetPayPasswordActivity;
import com.mimevio.shop.ui.activity.buyer.OrderActivity;
import com.mimevio.shop.ui.view.CircleImageView;
import com.mimevio.shop.util.ActivityHelper;
import com.mimevio.shop.util.DensityHelper;
import com.mimevio.shop.util.FileUtil;
import com.mimevio.shop.util.GlobalUtil;
import com.mimevio.shop.util.SizeHelper;
import com.mimevio.shop.widgets.MyPullToRefreshWebView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class HomeSelfCase extends Case<Fragment> implements ChooseImageActivity.ChooseImageSuccess {

    /**
     * Tab plug for this case, using the self icons, the self tab name and the case_home_self
     * layout, with plug type TYPE_HOME_SELF. The logout handler detaches it because it is not the
     * main, discover or show plug, and run() makes it the active plug.
     */
    HomeTabPlug self = new HomeTabPlug(
            R.drawable.tab_self,
            R.drawable.tab_self_sel,
            R.string.tab_name_self,
            FragmentHolder.create(R.layout.case_home_self,
                    this),
            HomeTabPlug.TYPE_HOME_SELF);
    //菜单部分
    GridView gvTipMenu;
    /**
     * Created lazily by getTipMenuBinder(), so the quantity listeners and initTipMenu share one
     * binder and one data source.
     */
    GridViewBinder gvTipMenuBinder;
    /**
     * Set in initMenuEntry. It is written by the clear-cache click and by the size callback in
     * onShow.
     */
    TextView tvCahceSize;
    /**
     * Built once in onCreate. It is shown when the logout is confirmed and cancelled in the
     * user_logout_completed handler.
     */
    ProgressDialogHolder phdLogout;
    PopupWindow popWindow;
    /**
     * Marker next to the show-order entry. It is visible only while
     * qtyService.getLikeShareOrderCount() is above zero.
     */
    View vMyShowNumTip;
    /**
     * Set by bindSelfProfile. The update_user_logo handler rebinds the image into it, so that
     * handler depends on a profile bind having happened first.
     */
    CircleImageView civSelfIcon;

    String updateUrl = null;
    boolean needUpdate = false;

    @Inject
    IConfigService configService;
    @Inject
    IQtyService qtyService;
    @Inject
    ICacheService cacheService;
    @Inject
    IMessageService messageService;
    @Inject
    IAccountService accountService;
    @Inject
    IShareService shareService;
    @Inject
    IImageService imageService;
    @Inject
    IDataService dataService;
    @Inject
    IUploadService uploadService;

    /**
     * Result of the last successful avatar upload. It is stored before dataService.updateUserLogo
     * is called, so that the update_user_logo handler can hand it to accountService.
     */
    String userHeadUrl;

    public HomeSelfCase(ICase<?> parent) {
        super(parent);
    }


    @Override
    public void onCreate() {
        // The plug must be in the outlet before run() or the logout handler look it up through the
        // same outlet name.
        getOutlet("outlet://home-container").addPlug(self);

        phdLogout = ProgressDialogHolder.create(
                null, null,
                TextHolder.get(R.string.logout_ing_text),
                null,
                null,
                null, null,
                true
        );

        // Rebinds the profile after account data arrives. It reacts only when the message carries
        // no data and the fragment is attached.
        messageService.addHandler("msg://account_info_loaded", new IMessageHandler() {
            @Override
            public void process(Object sender, Message msg) {
                if (isAttached() && msg.getData() == null)
                    bindSelfProfile();
            }
        });

        // Completes the avatar change started in onChooseImageSuccess. It stores userHeadUrl in
        // the account and rebinds the icon from accountService.getIcon().
        messageService.addHandler("msg://update_user_logo", new IMessageHandler() {
            @Override
            public void process(Object sender, Message msg) {
                if (isAttached() && msg.getData() == null) {
                    accountService.setUserIcon(userHeadUrl);
                    imageService.bind(accountService.getIcon(), civSelfIcon);
                }
            }
        });

        // Last step of logout, which starts from the confirm dialog in initMenuEntry. It closes
        // the progress dialog, clears the local account, resets the tab plugs, loads the
        // login-status page and hands control to HomeMainCase.
        messageService.addHandler("msg://user_logout_completed", new IMessageHandler() {
            @Override
            public void process(Object sender, Message msg) {
                if (isAttached()) {
                    phdLogout.cancel();
                    GlobalUtil.shortToast(getAttachedObject().getActivity(), "注销成功");
                    accountService.logout();

                    // The cast holds only while the home-container outlet is a
                    // FragmentTabSavedOutlet whose plugs are all HomeTabPlug instances.
                    FragmentTabSavedOutlet outlet = (FragmentTabSavedOutlet) getOutlet("outlet://home-container");
                    for (int i = 0; i < outlet.getPlugs().getItemCount(); i++) {
                        HomeTabPlug plug = (HomeTabPlug) outlet.getPlugs().getItem(i);
                        // The main, discover and show plugs stay attached. Every other type,
                        // including this tab's, is detached so its content is rebuilt after the
                        // next login.
                        if (plug.getType() != HomeTabPlug.TYPE_HOME_MAIN && plug.getType() != HomeTabPlug.TYPE_HOME_DISCOVER
                                && plug.getType() != HomeTabPlug.TYPE_HOME_SHOW) {
                            plug.setAttached(false);
                        }
                        if (plug.getType() == HomeTabPlug.TYPE_HOME_FAVORATE) {
                            // The favourite plug is the only plug whose follower count is cleared. Because it
                            // is also detached by the check above, both steps apply to it.
                            plug.setNewProductNumOfMyFollower(0);
                        }
                    }

                    // Loads the login-status URL in a web view that is never attached to the
                    // screen, so only the page request made by the load matters.
                    new MyPullToRefreshWebView(getAttachedObject().getActivity()).loadUrl(configService.getWapUpdateLoginStatusUrl());

                    self.setSelfTotalNum(0);
                    // Running the main case switches the visible tab away from this detached one.
                    getCase(HomeMainCase.class.getName()).run();
                }
            }
        });

        //初始化各种Listener,服务在改变这些状态之后，Case就去相应地改一下界面数据
        qtyService.setOnOrderQtyChangedListener(new IQtyService.OnQtyChangedListener() {
            @Override
            public void onChanged() {
                if (isAttached()) {
                    // Each listener below uses the menu item type that matches its count.
                    SelfTipMenuItem selfTipMenuItem = getSelfTipMenuItemByType(SelfTipMenuItem.SELF_MENU_TYPE_ORDER);
                    //selfTipMenuItem是对getTipMenuBinder().getDataSource()里元素的引用
                    //所以selfTipMenuItem.setNumTip()的变化会同步更新显示到gvTipMenu中去
                    selfTipMenuItem.setNumTip(qtyService.getOrderQty());
                    // The adapter has to be told about the change; changing the item alone does
                    // not redraw the grid.
                    getTipMenuBinder().getAdapter().notifyDataSetChanged();
                }
            }
        });

        // The show item has only an 8dp dot rather than a number; see the setter in
        // getTipMenuBinder.
        qtyService.setOnCanShowOrderQtyChangedListener(new IQtyService.OnQtyChangedListener() {
            @Override
            public void onChanged() {
                if (isAttached()) {
                    SelfTipMenuItem selfTipMenuItem = getSelfTipMenuItemByType(SelfTipMenuItem.SELF_MENU_TYPE_SHOW);
                    selfTipMenuItem.setNumTip(qtyService.getCanShowOrderQty());
                    getTipMenuBinder().getAdapter().notifyDataSetChanged();
                }
            }
        });

        qtyService.setOnCommentQtyChangedListener(new IQtyService.OnQtyChangedListener() {
            @Override
            public void onChanged() {
                if (isAttached()) {
                    SelfTipMenuItem selfTipMenuItem = getSelfTipMenuItemByType(SelfTipMenuItem.SELF_MENU_TYPE_COMMENT);
                    selfTipMenuItem.setNumTip(qtyService.getCommentQty());
                    getTipMenuBinder().getAdapter().notifyDataSetChanged();
                }
            }
        });
        // SELF_MENU_TYPE_NEWS is not in the list built by initTipMenu.
        qtyService.setOnTalkQtyChangedListener(new IQtyService.OnQtyChangedListener() {
            @Override
            public void onChanged() {
                if (isAttached()) {
                    SelfTipMenuItem selfTipMenuItem = getSelfTipMenuItemByType(SelfTipMenuItem.SELF_MENU_TYPE_CHATS);
                    selfTipMenuItem.setNumTip(qtyService.getTalkQty());
                    getTipMenuBinder().getAdapter().notifyDataSetChanged();
                }
            }
        });

        // Updates the total shown on the tab plug itself. This runs even while detached, because
        // the plug outlives the fragment views.
        qtyService.setOnSelfTotalQtyChangedListener(new IQtyService.OnQtyChangedListener() {
            @Override
            public void onChanged() {
                if (self != null)
                    self.setSelfTotalNum(qtyService.getSelfTotal());
            }
        });
        // Toggles the show-order marker, which is set by initMenuEntry. The isAttached check keeps
        // it from running before that view reference exists.
        qtyService.setOnLikeShareOrderCountTotalQtyChangedListener2(new IQtyService.OnQtyChangedListener() {
            @Override
            public void onChanged() {
                if (isAttached()) {
                    if (qtyService.getLikeShareOrderCount() > 0)
                        vMyShowNumTip.setVisibility(View.VISIBLE);
                    else
                        vMyShowNumTip.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Walks the binder's data source and stops at the first item whose type matches. With the list
     * from initTipMenu (types 0, 1, 2, 4), each listener's type finds its own item, so the result
     * is the live object the grid draws.
     */
    private SelfTipMenuItem getSelfTipMenuItemByType(int type) {
        SelfTipMenuItem result = null;
        for (int i = 0; i < getTipMenuBinder().getDataSource().getItemCount(); i++) {
            result = (SelfTipMenuItem) getTipMenuBinder().getDataSource().getItem(i);
            if (result.getType() == type)
                break;
        }
        return result;
    }

    protected GridViewBinder getTipMenuBinder() {
        if (gvTipMenuBinder == null) {
            // Maps the Icon, Name and NumTip properties of SelfTipMenuItem onto the icon, name and
            // badge views of item_self_tip_menu.
            ItemBinder itemBinder = new ItemBinder(R.layout.item_self_tip_menu, new int[]{R.id.itvTipMenuIcon, R.id.tvTipMenuName, R.id.bvNumTip}, new String[]{"Icon", "Name", "NumTip"});


            // Icon and name values are string resource ids, so they go through setText(int).
            // Returning true tells the binder the view is handled, and returning false leaves
            // other views to its default binding.
            itemBinder.addSetter(new ViewBinder.Setter() {
                @Override
                public boolean onSet(View view, String prop, Object data, String name, Object val, View parent, IContainerBinder container) {
                    if (view.getId() == R.id.itvTipMenuIcon) {
                        TextView textView = (TextView) view;
                        // The icon is an icon-font glyph held as a string resource, which is why a
                        // TextView shows it.
                        textView.setText(((Integer) val).intValue());
                        return true;
                    } else if (view.getId() == R.id.tvTipMenuName) {
                        TextView textView = (TextView) view;
                        textView.setText(((Integer) val).intValue());
                        return true;
                    } else if (view.getId() == R.id.bvNumTip) {
                        TextView textView = (TextView) view;
                        SelfTipMenuItem selfTipMenuItem = (SelfTipMenuItem) data;
                        int tipNum = ((Integer) val).intValue();
                        // A zero or negative count hides the badge. This is why setTipNumber only
                        // ever receives positive numbers.
                        if (tipNum <= 0) {
                            textView.setVisibility(View.GONE);
                        } else {
                            // The type-1 item gets a bare 8dp dot with no text instead of a
                            // number.
                            if (selfTipMenuItem.getType() == 1) {
                                textView.setText(null);
                                textView.setWidth(DensityHelper.dip2px(getAttachedObject().getActivity(), 8.0F));
                                textView.setHeight(DensityHelper.dip2px(getAttachedObject().getActivity(), 8.0F));
                            } else {
                                // Other types size the badge by digit count. For example, 7 gives
                                // a 16dp circle showing "7", and 150 gives a 25dp badge showing
                                // "99+".
                                setTipNumber(textView, tipNum);
                            }
                            // Shown again explicitly, because a recycled view may have been hidden
                            // for an earlier zero count.
                            textView.setVisibility(View.VISIBLE);
                        }
                        return true;
                    } else
                        return false;
                }
            });

            gvTipMenuBinder = new GridViewBinder(itemBinder);
            // Dispatches on item type rather than grid position, so reordering the list in
            // initTipMenu does not change what each item opens.
            gvTipMenuBinder.getItemClickedEvent().addEventHandler(new IEventHandler<ItemEventArgs>() {
                @Override
                public void process(Object sender, ItemEventArgs e) {
                    SelfTipMenuItem selfTipMenuItem = (SelfTipMenuItem) e.getItem();
                    switch (selfTipMenuItem.getType()) {
                        case SelfTipMenuItem.SELF_MENU_TYPE_ORDER:
                            MobclickAgent.onEvent(getAttachedObject().getActivity(), "personal_my_order_click");
                            ActivityHelper.startActivity(getAttachedObject().getActivity(), OrderActivity.class);
                            break;
                        case SelfTipMenuItem.SELF_MENU_TYPE_SHOW:
                            MobclickAgent.onEvent(getAttachedObject().getActivity(), "personal_bashorder_click");
                            // The same OrderActivity as for the orders item, opened with the
                            // to_show_case flag set.
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("extras://to_show_case", true);
                            ActivityHelper.startActivity(getAttachedObject().getActivity(), OrderActivity.class, bundle);
                            break;
                        case SelfTipMenuItem.SELF_MENU_TYPE_COMMENT:
                            MobclickAgent.onEvent(getAttachedObject().getActivity(), "personal_my_message_click");
                            ActivityHelper.startActivity(getAttachedObject().getActivity(), CommentManageActivity.class);
                            break;
                        // No item of this type is added by initTipMenu, so this branch is reached
                        // only if such an item is put in the data source.
                        case SelfTipMenuItem.SELF_MENU_TYPE_NEWS:
                            ActivityHelper.startActivity(getAttachedObject().getActivity(), MyShareOrderDynamicActivity.class);
                            break;
                        case SelfTipMenuItem.SELF_MENU_TYPE_CHATS:
                            MobclickAgent.onEvent(getAttachedObject().getActivity(), "personal_my_message_click");
                            ActivityHelper.startActivity(getAttachedObject().getActivity(), ContactsActivity.class);
                            break;
                        default:
                            break;
                    }

                }
            });
        }
        return gvTipMenuBinder;
    }

    /**
     * Builds a fresh four-item list on every attach and binds it to the current grid view. The
     * items carry their resource ids for name and icon and a type code, and the type codes must
     * stay in step with the listeners and the click switch.
     */
    private void initTipMenu() {
        DataList<SelfTipMenuItem> selfTipMenuItems = new DataList<SelfTipMenuItem>();
        selfTipMenuItems.addItem(new SelfTipMenuItem(R.string.self_menu_orders, R.string.icon_font_self_orders, SelfTipMenuItem.SELF_MENU_TYPE_ORDER));
        selfTipMenuItems.addItem(new SelfTipMenuItem(R.string.self_menu_show, R.string.icon_font_self_show, SelfTipMenuItem.SELF_MENU_TYPE_SHOW));
        selfTipMenuItems.addItem(new SelfTipMenuItem(R.string.self_menu_comments, R.string.icon_font_self_comments, SelfTipMenuItem.SELF_MENU_TYPE_COMMENT));
        selfTipMenuItems.addItem(new SelfTipMenuItem(R.string.self_menu_chats, R.string.icon_font_self_chats, SelfTipMenuItem.SELF_MENU_TYPE_CHATS));
        getTipMenuBinder().bind(gvTipMenu, selfTipMenuItems);
    }

    /**
     * Called on every attach. A logged-out user gets the content hidden and the tab detached, and
     * onReqBack undoes both when the login activity returns with RESULT_OK.
     */
    private void loginCheck() {
        if (!accountService.isLogined()) {
            //用户没登陆，隐藏个人中心内容并打开登录页
            self.setAttached(false);
            View llSelfContainer = ViewHolder.get(getAttachedObject(), R.id.llHomeSelfContainer).getView();
            llSelfContainer.setVisibility(View.GONE);
            // 241 is the request code that onReqBack checks for. Changing it here needs the same
            // change there.
            ActivityHelper.startActivityForResult(getAttachedObject().getActivity(), LoginActivity.class, 241);
        } else {
            //用户已经登陆，刷新一下界面
            onRefresh();
        }
    }


    /**
     * Wires the fixed rows of the page, mostly analytics events followed by an activity start. It
     * also applies the config flags that hide the red-packet and invite rows, and it captures
     * vMyShowNumTip and tvCahceSize for later updates. Listeners are set again on every attach
     * because the views are new each time.
     */
    private void initMenuEntry(Fragment target) {

        View rlMyShow = ViewHolder.get(target, R.id.rlMyShow).getView();
        vMyShowNumTip = ViewHolder.get(target, R.id.vMyShowNumTip).getView();

        // Logs two analytics events for one tap before opening the show-order list.
        rlMyShow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                MobclickAgent.onEvent(getAttachedObject().getActivity(), "personal_dynamic_click");
                MobclickAgent.onEvent(getAttachedObject().getActivity(), "personal_my_bashorder_click");
                ActivityHelper.startActivity(getAttachedObject().getActivity(), MyShareOrderListActivity.class);
            }
        });

        View rlcoupon = ViewHolder.get(target, R.id.rlcoupon).getView();

        rlcoupon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putString("extra://curr_url", configService.getUserCouponsURL());
                ActivityHelper
                        .startActivity(getAttachedObject().getActivity(),
                                GeneralWebViewActivity.class, bundle);
            }
        });


        // Captured here so the isShowRedPacket check further down can toggle the whole container
        // after the clicks inside it are wired.
        View llRedPacketContainer = ViewHolder.get(target, R.id.llRedPacketContainer).getView();

        View rlGiftByRecommend = ViewHolder.get(target, R.id.rlGiftByRecommend).getView();
        rlGiftByRecommend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                // The extra isShowTwoDimension is set to true for RedPacketShareActivity.
                in.putExtra("isShowTwoDimension", true);
                in.setClass(getAttachedObject().getActivity(), RedPacketShareActivity.class);
                getAttachedObject().getActivity().startActivity(in);
            }
        });

        View rlRecommend = ViewHolder.get(target, R.id.rlRecommend).getView();
        rlRecommend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent in = new Intent();
                in.setClass(getAttachedObject().getActivity(), RecommendFriendActivity.class);
                getAttachedObject().getActivity().startActivity(in);
            }
        });

        View rlMyGift = ViewHolder.get(target, R.id.rlMyGift).getView();
        rlMyGift.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                MobclickAgent.onEvent(getAttachedObject().getActivity(), "personal_earn_money_click");
                // Builds the gift page URL from the configured base with the user id, device token
                // and access token added as parameters through HttpHelper.getFullUrl.
                Map<String, String> params = new HashMap<String, String>();
                params.put("userId", accountService.getUserId());
                params.put("DeviceToken", GlobalUtil.getDeviceToken());
                params.put("AccessToken", accountService.getAccessToken());
                String url = HttpHelper.getFullUrl(configService.getMyGiftByRecommendUrl(), params);
                Bundle bundle = new Bundle();
                bundle.putString("extra://curr_url", url);
                ActivityHelper
                        .startActivity(getAttachedObject().getActivity(),
                                GeneralWebViewActivity.class, bundle);
            }
        });


        if (configService.isShowRedPacket()) {
            llRedPacketContainer.setVisibility(View.VISIBLE);
        } else {
            llRedPacketContainer.setVisibility(View.GONE);
        }

        if (configService.getShowInviteFriendsUseSq()) {
            rlRecommend.setVisibility(View.VISIBLE);
        } else {
            rlRecommend.setVisibility(View.GONE);
        }

        View rlSearchFollowee = ViewHolder.get(target, R.id.rlSearchFollowee).getView();
        rlSearchFollowee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getAttachedObject().getActivity(), "personal_search_seller_click");
                ActivityHelper.startActivity(getAttachedObject().getActivity(), SearchActivity.class);
            }
        });
        View rlYmtWapEntry = ViewHolder.get(target, R.id.rlYmtWapEntry).getView();
        rlYmtWapEntry.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                MobclickAgent.onEvent(v.getContext(), "personal_mimevio_click");
                Bundle bundle = new Bundle();
                bundle.putString("extra://curr_url", "http://community.shop.example");
                ActivityHelper
                        .startActivity(getAttachedObject().getActivity(),
                                GeneralWebViewActivity.class, bundle);
            }
        });

        //设置支付密码
        View rlSetPayPassWord = ViewHolder.get(target, R.id.rlSetPayPassWord).getView();

        rlSetPayPassWord.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Users who already have a trading password go to the reset-success screen. Others
                // go to the set screen with has_trading_password set to false.
                if (accountService.isExistsTradingPassword()) {
                    ActivityHelper
                            .startActivity(getAttachedObject().getActivity(),
                                    ResetPayPasswordSuccessActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("extras://has_trading_password", false);
                    ActivityHelper
                            .startActivity(getAttachedObject().getActivity(),
                                    SetPayPasswordActivity.class, bundle);
                }
            }
        });


        View rlFeedBack = ViewHolder.get(target, R.id.rlFeedBack).getView();
        rlFeedBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                MobclickAgent.onEvent(v.getContext(), "personal_feedback_click");
                ActivityHelper
                        .startActivity(getAttachedObject().getActivity(),
                                FeedBackActivity.class);
            }
        });

        View rlQAndA = ViewHolder.get(target, R.id.rlQAndA).getView();
        rlQAndA.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                MobclickAgent.onEvent(v.getContext(), "personal_qa_click");
                Bundle bundle = new Bundle();
                bundle.putString("extra://curr_url", configService.getQAUrl());
                ActivityHelper
                        .startActivity(getAttachedObject().getActivity(),
                                GeneralWebViewActivity.class, bundle);
            }
        });

        View rlClearCache = ViewHolder.get(target, R.id.rlClearCache).getView();
        tvCahceSize = (TextView) ViewHolder.get(rlClearCache, R.id.tvCahceSize).getView();
        rlClearCache.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                MobclickAgent.onEvent(v.getContext(), "personal_clear_memory_click");
                // Clearing runs on a new thread, and the label is set to zero straight away
                // without waiting for the clear to finish.
                new Thread(new Runnable() {

                    @Override
                    public void run() {

                        // 清理缓存
                        cacheService.clear(null);
                    }
                }).start();
                tvCahceSize.setText(SizeHelper
                        .getSize(0L));
            }
        });

        TextView tvVersionName = (TextView) ViewHolder.get(target, R.id.tvVersionName).getView();
        // Prefixes the application version name with "V ".
        tvVersionName.setText("V " + GlobalUtil.getVersionName(getAttachedObject().getActivity()));

        TextView tvLogout = (TextView) ViewHolder.get(target, R.id.tvlogout).getView();
        tvLogout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                MobclickAgent.onEvent(v.getContext(), "person_logout_click");
                // The confirm button shows the progress dialog and starts dataService.logout. The
                // rest of logout runs in the user_logout_completed handler registered in onCreate,
                // and cancel does nothing.
                DialogHolder.create(null, TextHolder.get(R.string.logout_sure), TextHolder.get(R.string.alert_dialog_ok),
                        new IEventHandler<EventArgs>() {
                            @Override
                            public void process(Object sender, EventArgs e) {
                                phdLogout.show(getAttachedObject().getActivity());
                                dataService.logout();
                            }
                        }, TextHolder.get(R.string.alert_dialog_cancel), null).show(getAttachedObject().getActivity());


            }
        });
    }

    /**
     * The order matters. loginCheck may hide the content and open the login page, then the tip
     * grid is bound, then the menu rows are wired, and only then are the listeners fired, because
     * they read the binder's items and vMyShowNumTip.
     */
    @Override
    public void onAttach(Fragment target) {

        WeakReference<Fragment> targetRef = new WeakReference<Fragment>(target);

        TextView titleText = (TextView) ViewHolder.get(targetRef.get(), R.id.titlebar_title_text).getView();
        titleText.setText(R.string.tab_name_self);

        loginCheck();

        gvTipMenu = (GridView) ViewHolder.get(targetRef.get(), R.id.gvTipMenu).getView();
        initTipMenu();

        initMenuEntry(targetRef.get());

        //建立监听器后，为了各种数据显示及时，需要直接Fired一下
        qtyService.fireALlListener();
    }


    /**
     * Badge size grows with digit count: 1 to 9 gives 16dp, 10 to 99 gives 22dp, and 100 or more
     * gives 25dp with the text "99+". Sizes are converted from dp to pixels for the attached
     * activity.
     */
    private void setTipNumber(TextView tv, int number) {
        if (number < 10) {
            tv.setText(String.valueOf(number));
            tv.setHeight(DensityHelper.dip2px(getAttachedObject().getActivity(), 16.0F));
            tv.setWidth(DensityHelper.dip2px(getAttachedObject().getActivity(), 16.0F));
        } else if (number > 9 && number < 100) {
            tv.setText(String.valueOf(number));
            tv.setHeight(DensityHelper.dip2px(getAttachedObject().getActivity(), 22.0F));
            tv.setWidth(DensityHelper.dip2px(getAttachedObject().getActivity(), 22.0F));
        } else if (number > 99) {
            tv.setText("99+");
            tv.setHeight(DensityHelper.dip2px(getAttachedObject().getActivity(), 25.0F));
            tv.setWidth(DensityHelper.dip2px(getAttachedObject().getActivity(), 25.0F));
        }
    }

    /**
     * Reloads account data only when the user is logged in and the case is active. The result
     * comes back through the account_info_loaded message. The cache size is recalculated every
     * time the tab is shown.
     */
    @Override
    public void onShow() {
        if (accountService.isLogined() && isActive())
            dataService.loadMyAccountInfo();

        cacheService.calculateCacheSize(new ICacheService.CalculateListener() {
            @Override
            public void onCompleted(final int totalSize) {
                // Posting to the label's view runs the text update on the UI thread whichever
                // thread delivers onCompleted.
                tvCahceSize.post(new Runnable() {

                    @Override
                    public void run() {
                        tvCahceSize.setText(SizeHelper
                                .getSize(totalSize));
                    }
                });
            }
        });
    }

    /**
     * Shows the content again and binds whatever account data is already cached. The load started
     * here triggers a second bind through the account_info_loaded handler once it finishes.
     */
    private void onRefresh() {
        dataService.loadMyAccountInfo();
        View llSelfContainer = ViewHolder.get(getAttachedObject(), R.id.llHomeSelfContainer).getView();
        llSelfContainer.setVisibility(View.VISIBLE);
        bindSelfProfile();
    }

    /**
     * Refreshes civSelfIcon on every call and attaches the avatar-change dialog to it.
     */
    private void bindSelfProfile() {
        civSelfIcon = (CircleImageView) ViewHolder.get(getAttachedObject(), R.id.civSelf).getView();
        imageService.bind(accountService.getIcon(), civSelfIcon);
        civSelfIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUploadImgWay();
            }
        });
        TextView tvSelfName = (TextView) ViewHolder.get(getAttachedObject(), R.id.tvSelfName).getView();
        tvSelfName.setText(accountService.getName());
        TextView tvSelfBalance = (TextView) ViewHolder.get(getAttachedObject(), R.id.tvSelfBalance).getView();
        tvSelfBalance.setText("￥" + accountService.getBalance());
        TextView tvGiftMoney = (TextView) ViewHolder.get(getAttachedObject(), R.id.tvSelfGiftMoney).getView();
        // The int cast drops any fraction, so gift money of 12.8 displays as "￥12", while the
        // balance is shown as returned.
        tvGiftMoney.setText("￥" + (int) accountService.getGiftMoney());

    }

    @Override
    public void onActivate() {
        MobclickAgent.onEvent(getAttachedObject().getActivity(), "personal_click");
    }

    @Override
    public void run(Object... params) {
        // Switching the outlet's active plug shows this tab; params are ignored.
        getOutlet("outlet://home-container").setActivePlug(self);
    }

    @Override
    public void onReqBack(int reqCode, int resultCode, Intent data) {
        // Only a successful return from the login activity started in loginCheck re-attaches the
        // tab and refreshes. A cancelled login leaves the content hidden until the next attach.
        if (reqCode == 241 && resultCode == Activity.RESULT_OK) {
            self.setAttached(true);
            onRefresh();
        }
    }

    /**
     * Stores the update flag and the URL; newVersion is not kept.
     */
    public void onVersionNeedUpdate(String newVersion, String updateUrl) {
        needUpdate = true;
        this.updateUrl = updateUrl;
    }

    private void showUploadImgWay() {
        // Camera and album both crop into this one file on the SD path, so each pick overwrites
        // the previous image.
        final Uri tempFileUri = Uri.fromFile(new File(FileUtil.getSDPath() + "/mimevioTemp.jpg"));
        String[] menus = new String[]{"拍照", "相册"};
        HoloDialogFragment.createBuilder(this.getAttachedObject().getActivity())
                .setItems(menus, new HoloDialogFragment.OnItemClickListener() {
                    @Override
                    public void onItemClickListener(String item, int position, Object extras) {
                        // Position 0 is the camera entry and any other position opens the album.
                        // Both pass this case as the listener, so success arrives in
                        // onChooseImageSuccess.
                        if (position == 0) {
                            ChooseImageUtils.getInstance().openCameraAndCrop(getAttachedObject().getActivity(), HomeSelfCase.this, tempFileUri);
                        } else {
                            ChooseImageUtils.getInstance().openPhotosAndCrop(getAttachedObject().getActivity(), HomeSelfCase.this, tempFileUri);
                        }
                    }
                }).show();
    }

    @Override
    public void onChooseImageSuccess(String tempFile) {
        // Decodes the cropped file into a bitmap and uploads it. The returned string is treated as
        // the new avatar URL.
        Bitmap bit = BitmapFactory.decodeFile(tempFile);
        uploadService.doUpload(configService.getUploadUserLogUrl(), null, bit, new IUploadService.UploadListener() {
            @Override
            public void onCompleted(String result) {
                // A null result means the upload failed and only a toast is shown. Otherwise the
                // URL is stored first, then sent to the data service, whose update_user_logo
                // message finishes the change.
                if (result != null) {
                    userHeadUrl = result;
                    dataService.updateUserLogo(result);
                } else
                    Toast.makeText(getAttachedObject().getActivity(), "修改失败！", Toast.LENGTH_SHORT).show();

            }
        });
    }
}
