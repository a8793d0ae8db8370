package com.mimevio.shop.ui.activity.buyer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fortysevendeg.swipelistview.BaseSwipeListViewListener;
import com.fortysevendeg.swipelistview.SwipeListView;
import com.momock.app.App;
import com.momock.binder.IContainerBinder;
import com.momock.binder.ItemBinder;
import com.momock.binder.ViewBinder;
import com.momock.binder.container.ListViewBinder;
import com.momock.data.Settings;
import com.momock.event.EventArgs;
import com.momock.event.IEventHandler;
import com.momock.holder.DialogHolder;
import com.momock.holder.ProgressDialogHolder;
import com.momock.holder.TextHolder;
import com.momock.holder.ViewHolder;
import com.momock.message.IMessageHandler;
import com.momock.message.Message;
import com.momock.outlet.card.CardOutlet;
import com.momock.outlet.card.CardPlug;
import com.momock.service.IImageService;
import com.momock.service.IMessageService;
import com.mimevio.shop.R;
import com.mimevio.shop.models.Follower;
import com.mimevio.shop.services.IAccountService;
import com.mimevio.shop.services.IDataService;
import com.mimevio.shop.ui.activity.BaseHeaderActivity;
import com.mimevio.shop.ui.activity.SearchActivity;
import com.mimevio.shop.ui.activity.SellerHomeActivity;
import com.mimevio.shop.util.DateUtil;
import com.mimevio.shop.util.DensityHelper;
import com.mimevio.shop.util.DeviceUtil;
import com.mimevio.shop.util.GlobalUtil;

import java.util.Date;

import javax.inject.Inject;

/**
 * 关注的买手
 */
public class FollowedSellerActivity extends BaseHeaderActivity {


    /**
     * Shared by the pin, unpin and unfollow buttons; each result handler cancels it, whether the
     * action succeeded or failed.
     */
    ProgressDialogHolder pdhOperating;
    @Inject
    IAccountService accountService;
    @Inject
    IMessageService messageService;
    ListViewBinder lvFollowersBinder;
    CardOutlet cardOutlet = new CardOutlet();
    CardPlug myFollowsPlug;
    CardPlug followsEmptyPlug;

    ItemBinder followerBinder;

    @Inject
    IDataService dataService;

    @Inject
    IImageService imageService;
    @Inject
    Settings settings;


    /**
     * Null until the first successful load, then the server time passed as the message sender. Row
     * setters parse it as "yyyy-MM-dd HH:mm:ss" and fall back to the device clock while it is
     * null.
     */
    String serverTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_followed_sellers);
        App.get().inject(this);
        onCreate();
        onAttach();
    }

    private void onCreate() {
        pdhOperating = ProgressDialogHolder.create(null, null, TextHolder.get(R.string.operating_text), null, null, null, null, true);

        // The eleven ids and eleven properties are paired by index. IsTop and BeConcerned go to
        // the button containers and ActivityId goes to the live badge, all three of which the
        // setter below fills itself.
        followerBinder = new ItemBinder(R.layout.item_my_follower,
                new int[] { R.id.ivFollowerIcon, R.id.ivFollowerCountryFlag, R.id.tvFollowerName, R.id.tvFollowerRecentLiveDesc,
                R.id.tvFollowerRecentLiveTime, R.id.tvFollowerFansNum, R.id.tvFollowerLiveNum, R.id.tvFollowerProductsNum,
                R.id.llAlwaysTopButton, R.id.llCanceFollowButton, R.id.tvIsLivingExist},
                new String[] { "Logo", "Flag", "Seller", "ActivityName", "EndTime", "FollowUserNum","ActivityCount", "TotalProductCount", "IsTop" ,"BeConcerned","ActivityId"});
        followerBinder.addSetter(new ViewBinder.Setter() {

            @Override
            public boolean onSet(View view, String property, Object data, String propertyName, final Object value, View bindingContainer,
                    IContainerBinder containerBinder) {
                // The label depends on where the current time falls against the latest live
                // window. For example, at 12:00 with a 13:00 start the row shows the upcoming
                // label with the start time. At 15:00 with a 14:00 end it shows the recently ended
                // label with the end time. Anything in between shows the start time.
                if (view.getId() == R.id.tvFollowerRecentLiveTime) {
                    TextView tvFollowerRecentLiveTime = (TextView) view;
                    Follower follower = (Follower) data;

                    Date currDate;
                    if(serverTime == null){
                        currDate = new Date();
                    }else{
                        currDate = DateUtil.formatString(serverTime, "yyyy-MM-dd HH:mm:ss");
                    }

                    // A row whose start or end time is missing gets the no-live-yet text instead.
                    if(follower.getFollowerRecentLiveStartTime() != null && follower.getFollowerRecentLiveEndTime() != null){
                        Date startTime = DateUtil.formatString(follower.getFollowerRecentLiveStartTime(), "yyyy-MM-dd HH:mm:ss");
                        Date endTime = DateUtil.formatString(follower.getFollowerRecentLiveEndTime(), "yyyy-MM-dd HH:mm:ss");
                        if(currDate.before(startTime)){
                            tvFollowerRecentLiveTime.setText("即将开始的直播:" + DateUtil.format(startTime, "yyyy-MM-dd HH:mm"));
                        }else if(currDate.after(endTime)){
                            tvFollowerRecentLiveTime.setText("最近结束的直播:" + DateUtil.format(endTime, "yyyy-MM-dd HH:mm"));
                        }else{
                            tvFollowerRecentLiveTime.setText("直播开始时间:" + DateUtil.format(startTime, "yyyy-MM-dd HH:mm"));
                        }
                    }else{
                        tvFollowerRecentLiveTime.setText("暂未有任何直播");
                    }

                    return true;
                } else if (view.getId() == R.id.llAlwaysTopButton) {
                    final Follower follower = (Follower) data;
                    boolean isTop = follower.isTop();
                    TextView tvIsFollowerTopTip = ViewHolder.get(view, R.id.tvIsFollowerTopTip).getView();
                    if(isTop){
                        tvIsFollowerTopTip.setText("取消置顶");
                        view.setOnClickListener(new View.OnClickListener(){

                            @Override
                            public void onClick(View v) {
                                pdhOperating.show(v.getContext());
                                dataService.cancelFollowerAlwaysTop(follower.getFollowerId());
                            }

                        });
                    }else{
                        tvIsFollowerTopTip.setText("置顶");
                        view.setOnClickListener(new View.OnClickListener(){

                            @Override
                            public void onClick(View v) {
                                pdhOperating.show(v.getContext());
                                dataService.makeFollowerAlwaysTop(follower.getFollowerId());
                            }

                        });
                    }
                    return true;
                } else if (view.getId() == R.id.llCanceFollowButton) {
                    final Follower follower = (Follower) data;
                    boolean isFollowed = follower.isBeConcerned();
                    TextView tvIsFollowedTip = ViewHolder.get(view, R.id.tvIsFollowedTip).getView();
                    // Only a followed row gets an action: it unfollows, with the reply on the
                    // "..._4home_like" cancel-follow topic.
                    if(isFollowed){
                        tvIsFollowedTip.setText("已关注");
                        view.setOnClickListener(new View.OnClickListener(){

                            @Override
                            public void onClick(View v) {
                                pdhOperating.show(v.getContext());
                                dataService.cancelFollowSeller(follower.getFollowerId());
                            }

                        });
                    }else{
                        tvIsFollowedTip.setText("关注");
                        view.setOnClickListener(new View.OnClickListener(){

                            @Override
                            public void onClick(View v) {
                            }

                        });
                    }
                    return true;
                } else if (view.getId() == R.id.tvIsLivingExist) {
                    TextView tvIsLivingExist = (TextView) view;
                    Follower follower = (Follower) data;

                    Date currDate;
                    if(serverTime == null){
                        currDate = new Date();
                    }else{
                        currDate = DateUtil.formatString(serverTime, "yyyy-MM-dd HH:mm:ss");
                    }

                    if(follower.getFollowerRecentLiveStartTime() != null && follower.getFollowerRecentLiveEndTime() != null){
                        Date startTime = DateUtil.formatString(follower.getFollowerRecentLiveStartTime(), "yyyy-MM-dd HH:mm:ss");
                        Date endTime = DateUtil.formatString(follower.getFollowerRecentLiveEndTime(), "yyyy-MM-dd HH:mm:ss");
                        if(currDate.before(endTime) && currDate.after(startTime)){
                            tvIsLivingExist.setVisibility(View.VISIBLE);
                            tvIsLivingExist.setText("扫货中");
                        }else{
                            tvIsLivingExist.setVisibility(View.GONE);
                        }
                    }else{
                        tvIsLivingExist.setVisibility(View.GONE);
                    }

                    return true;
                }
                // Returning false hands every other column to the binder's default handling.
                return false;
            }
        });
        lvFollowersBinder = new ListViewBinder(followerBinder);
        // Topic handlers are global by name, so each topic is cleared before this instance
        // registers its own.
        messageService.removeAllHandlers("msg://my_followers_loaded");
        messageService.addHandler("msg://my_followers_loaded", new IMessageHandler() {

            @Override
            public void process(Object sender, Message msg) {
                // A failed load offers a retry dialog that runs the full refresh again, loader
                // included.
                if (msg.getData() != null) {
                    String error = (String) msg.getData();
                    if (error.length() <= 0) {
                        error = TextHolder.get(R.string.general_error_tip).getText();
                    }
                    DialogHolder.create(null,
                            TextHolder.get(error),
                            TextHolder.get(R.string.alert_dialog_cancel),
                            null,
                            TextHolder.get(R.string.alert_dialog_retry),
                            new IEventHandler<EventArgs>() {

                                @Override
                                public void process(Object sender, EventArgs e) {
                                    onRefresh();
                                }

                            }).show(FollowedSellerActivity.this);
                } else {
                    // On success the sender carries the server time, which the row setters use on
                    // the bind below.
                    serverTime = (String) sender;

                    // This hides the loader that onRefresh() showed and reveals the card
                    // container.
                    ViewHolder.get(FollowedSellerActivity.this, R.id.fullscreen_loading_root).getView().setVisibility(View.GONE);
                    ViewHolder.get(FollowedSellerActivity.this, R.id.flHomeLikeContainer).getView()
                            .setVisibility(View.VISIBLE);
                    if (dataService.getMyFollows().getItemCount() > 0) {
                        View vMyFollowersContainer = ((ViewHolder)myFollowsPlug.getComponent()).getView();
                        SwipeListView swipeListView = ViewHolder.get(vMyFollowersContainer, R.id.llFollowSellers).getView();
                        swipeListView.setVisibility(View.VISIBLE);

                        TextView tvSlideGuideTip = ViewHolder.get(vMyFollowersContainer, R.id.tvSlideGuideTip).getView();
                        // The slide guide is shown only for short lists: with 3 follows it is
                        // visible, with 4 it is hidden.
                        if(dataService.getMyFollows().getItemCount() > 3){
                            tvSlideGuideTip.setVisibility(View.GONE);
                        }else{
                            tvSlideGuideTip.setVisibility(View.VISIBLE);
                        }

                        // Open swipes are closed before rebinding, so no row stays revealed over
                        // the data that replaces it.
                        swipeListView.closeOpenedItems();
                        lvFollowersBinder.bind(swipeListView, dataService.getMyFollows());
                        // Exactly one card is made active: the list when there are follows, the
                        // empty card when there are none.
                        cardOutlet.setActivePlug(myFollowsPlug);
                    } else {
                        cardOutlet.setActivePlug(followsEmptyPlug);
                    }
                }
            }

        });

        //置顶
        messageService.removeAllHandlers("msg://make_always_top_succ_or_fail");
        messageService.addHandler("msg://make_always_top_succ_or_fail", new IMessageHandler() {

            @Override
            public void process(Object sender, Message msg) {
                // The dialog is closed before the outcome is checked, so it never outlives a
                // reply. Success reloads the list to show the new order.
                pdhOperating.cancel();
                if (msg.getData() != null) {
                    String error = (String) msg.getData();
                    if (error.length() <= 0) {
                        error = TextHolder.get(R.string.general_error_tip).getText();
                    }
                    GlobalUtil.shortToast(FollowedSellerActivity.this, error);
                } else {
                    onRefresh();
                }
            }

        });

        //取消置顶
        messageService.removeAllHandlers("msg://cancel_always_top_succ_or_fail");
        messageService.addHandler("msg://cancel_always_top_succ_or_fail", new IMessageHandler() {

            @Override
            public void process(Object sender, Message msg) {
                pdhOperating.cancel();
                if (msg.getData() != null) {
                    String error = (String) msg.getData();
                    if (error.length() <= 0) {
                        error = TextHolder.get(R.string.general_error_tip).getText();
                    }
                    GlobalUtil.shortToast(FollowedSellerActivity.this, error);
                } else {
                    onRefresh();
                }
            }

        });

        //取消关注
        messageService.removeAllHandlers("msg://cancel_follow_seller_succ_or_fail_4home_like");
        // The unfollow reply uses this topic name; on success the refresh drops the seller from
        // the list.
        messageService.addHandler("msg://cancel_follow_seller_succ_or_fail_4home_like", new IMessageHandler() {

            @Override
            public void process(Object sender, Message msg) {
                pdhOperating.cancel();
                if (msg.getData() != null) {
                    String error = (String) msg.getData();
                    if (error.length() <= 0) {
                        error = TextHolder.get(R.string.general_error_tip).getText();
                    }
                    GlobalUtil.shortToast(FollowedSellerActivity.this, error);
                } else {
                    onRefresh();
                }
            }

        });


    }

    private void onAttach() {
        ImageButton backButton = ViewHolder.get(this, R.id.titlebar_back_button).getView();
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView tvTitle = ViewHolder.get(this, R.id.titlebar_title_text).getView();
        tvTitle.setText("关注的买手");

        // The field only opens the search screen when tapped; nothing typed here is used by this
        // screen.
        EditText etSellerName = ViewHolder.get(this, R.id.etSellerName).getView();
        etSellerName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FollowedSellerActivity.this, SearchActivity.class);
                startActivity(intent);
            }
        });

        // The cards are built after the title views are set up; the first data load comes from
        // onResume().
        onCreateCards();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The load runs on every return to this screen as well as on first display, so changes
        // made elsewhere show up.
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        messageService.removeAllHandlers("msg://my_followers_loaded");
        messageService.removeAllHandlers("msg://make_always_top_succ_or_fail");
        messageService.removeAllHandlers("msg://cancel_always_top_succ_or_fail");
        messageService.removeAllHandlers("msg://cancel_follow_seller_succ_or_fail_4home_like");
        super.onDestroy();
    }

    private void onCreateCards() {
        // Any plugs from an earlier call are taken out before new ones are created and added.
        cardOutlet.removePlug(myFollowsPlug);
        cardOutlet.removePlug(followsEmptyPlug);

        myFollowsPlug = CardPlug.create(ViewHolder.create(this, R.layout.card_my_followers, new ViewHolder.OnViewCreatedHandler() {

            @Override
            public void onViewCreated(View view) {

                SwipeListView swipeListView = ViewHolder.get(view, R.id.llFollowSellers).getView();
                // Rows can only be swiped left, which reveals the back view with the top and
                // follow buttons; long press does not open them.
                swipeListView.setSwipeMode(SwipeListView.SWIPE_MODE_LEFT);
                swipeListView.setSwipeActionLeft(SwipeListView.SWIPE_ACTION_REVEAL);
                // The offset is the screen width minus 160 dp. For example, a 1080 px screen where
                // 160 dp is 480 px gives 600 px, which leaves a 160 dp strip for the back buttons.
                swipeListView.setOffsetLeft(DeviceUtil.getScreenWidth(FollowedSellerActivity.this) 
                        - DensityHelper.dip2px(FollowedSellerActivity.this, 160 ));
                // With zero animation time, swipes open and close at once, including
                // closeOpenedItems() before a rebind.
                swipeListView.setAnimationTime(0);
                swipeListView.setSwipeOpenOnLongPress(false);

                swipeListView.setSwipeListViewListener(new BaseSwipeListViewListener() {

                    @Override public void onClickFrontView(int position) {

                        // The item is read from the binder's current data source, and only when
                        // that source is non-empty.
                        if(lvFollowersBinder != null && lvFollowersBinder.getDataSource().getItemCount() > 0){
                            Follower follower = (Follower) lvFollowersBinder.getDataSource().getItem(position);
                            // The seller id is passed through the app-wide data set, not as an
                            // intent extra.
                            App.get().getDataSet().setData("data://curr_seller_id", follower.getFollowerId());
                            Intent intent = new Intent(FollowedSellerActivity.this, SellerHomeActivity.class);
                            startActivity(intent);
                        }

                    }

                });
            }
        }));
        followsEmptyPlug = CardPlug.create(ViewHolder.create(this, R.layout.card_followers_empty));

        cardOutlet.addPlug(myFollowsPlug);
        cardOutlet.addPlug(followsEmptyPlug);
        // Both plugs are attached to the same frame container, which the load handler shows once
        // data is back.
        cardOutlet.attach(ViewHolder.get(this, R.id.flHomeLikeContainer));

    }



    /**
     * 刷新
     */
    private void onRefresh() {

        ViewHolder.get(this, R.id.llHomeLikeContainer).getView().setVisibility(View.VISIBLE);
        ViewHolder.get(this, R.id.flHomeLikeContainer).getView().setVisibility(View.GONE);
        ViewHolder.get(this, R.id.fullscreen_loading_root).getView().setVisibility(View.VISIBLE);
        dataService.getMyFollowsData();

    }

}
