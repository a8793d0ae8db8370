package com.mimevio.shop.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.momock.app.App;
import com.momock.binder.IContainerBinder;
import com.momock.binder.ItemBinder;
import com.momock.binder.ViewBinder;
import com.momock.binder.container.ListViewBinder;
import com.momock.event.IEventHandler;
import com.momock.event.ItemEventArgs;
import com.momock.holder.ViewHolder;
import com.momock.message.IMessageHandler;
import com.momock.message.Message;
import com.momock.outlet.card.CardOutlet;
import com.momock.outlet.card.CardPlug;
import com.momock.service.IMessageService;
import com.mimevio.shop.R;
import com.mimevio.shop.models.Follower;
import com.mimevio.shop.services.IConfigService;
import com.mimevio.shop.services.IDataService;
import com.mimevio.shop.util.ActivityHelper;
import com.mimevio.shop.util.GlobalUtil;
import com.mimevio.shop.util.StringUtil;

import javax.inject.Inject;

/**
 * 搜索买手
 */
public class SearchActivity extends BaseActivity {

    /**
     * The three services are filled by App.get().inject(this) in onCreate and are null before that
     * call.
     */
    @Inject
    IDataService dataService;
    @Inject
    IConfigService configService;
    @Inject
    IMessageService messageService;

    EditText etSellerName;

    /**
     * Last text read from the search box, set on every submit even when empty; onResume repeats
     * the search with it when it is not empty.
     */
    String searchSellerName;
    ListViewBinder lvFollowersBinder;
    /**
     * Built in the constructor so it already exists when onAttach removes and adds plugs.
     */
    CardOutlet cardOutlet;

    /**
     * Set from the sender of a search message that carries data.
     */
    String serverTime;// 请求服务器时间

    ListView listView;

    /**
     * Row binder for the search list, also used by lvFollowersBinder.
     */
    ItemBinder followerBinder;

    /**
     * Both plugs are null until onAttach creates them; onResume reads succPlug, so onAttach must
     * have run first.
     */
    CardPlug succPlug;
    CardPlug failPlug;

    public SearchActivity() {
        cardOutlet = new CardOutlet();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        App.get().inject(this);
        // Views and property names pair up by position, e.g. R.id.ivFollowerIcon takes "Logo". The
        // follow frame and the center block both map to "SellerId" and are filled by the custom
        // setter below.
        followerBinder = new ItemBinder(R.layout.item_search_buyer_list, new int[]{R.id.ivFollowerIcon,
                R.id.ivFollowerCountryFlag, R.id.tvFollowerName, R.id.tvFollowerFansNum, R.id.tvFollowerLiveNum, R.id.tv_countryName, R.id.FrameLayout_follow, R.id.linear_center},
                new String[]{"Logo", "Flag", "Seller", "FollowUserNum", "ActivityCount", "Country", "SellerId", "SellerId"});

        followerBinder.addSetter(new ViewBinder.Setter() {

            @Override
            public boolean onSet(View view, String propName, Object item, String key, Object value, View parent,
                                 IContainerBinder container) {
                // 关注按钮
                if (view.getId() == R.id.FrameLayout_follow) {
                    // The bound item is the row's Follower; the click listeners below capture it
                    // as final.
                    final Follower follower = (Follower) item;
                    boolean isFollowed = follower.isBeConcerned();
                    final TextView tvIsFollowedTip = (TextView) ViewHolder.get(view, R.id.tv_state).getView();
                    final ImageView img_state = (ImageView) ViewHolder.get(view, R.id.img_state).getView();
                    final ProgressBar progressBar = (ProgressBar) ViewHolder.get(view, R.id.progressBar).getView();
                    final LinearLayout linear_follow = (LinearLayout) ViewHolder.get(view, R.id.linear_follow).getView();

                    // Rows are rebound on notifyDataSetChanged and may be reused, so the spinner
                    // or button state is restored from the model's loading flag on every bind
                    // rather than kept from the last click.
                    if (follower.isLoadingState()) {
                        setViewOfState(1, progressBar, linear_follow);
                    } else {
                        setViewOfState(0, progressBar, linear_follow);
                    }
                    if (isFollowed) {
                        img_state.setImageResource(R.drawable.iconfont_buyeradded);
                        tvIsFollowedTip.setText("已关注");
                        tvIsFollowedTip.setTextColor(Color.parseColor("#868686"));
                        // A new listener replaces the old one on each bind, so a reused row always
                        // acts on its current Follower.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The spinner shows at once; the model's loading flag is set in
                                // cancelFollowSeller, and the reply handler decides the final
                                // state.
                                setViewOfState(1, progressBar, linear_follow);
                                cancelFollowSeller(follower);
                            }
                        });
                    } else {
                        tvIsFollowedTip.setText("关注");
                        tvIsFollowedTip.setTextColor(Color.parseColor("#FF6C6C"));
                        img_state.setImageResource(R.drawable.iconfont_buyeradd);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setViewOfState(1, progressBar, linear_follow);
                                followSeller(follower);
                            }
                        });
                    }
                    // Only the follow view returns true from this setter.
                    return true;
                } else if (view.getId() == R.id.linear_center) {
                    TextView tvFollowerFansNum = (TextView) ViewHolder.get(view, R.id.tvFollowerFansNum).getView();
                    TextView tvFollowerLiveNum = (TextView) ViewHolder.get(view, R.id.tvFollowerLiveNum).getView();

                    Follower follower = (Follower) item;

                    // Counts above the cap show a capped label, e.g. 12000 fans show "9999+" and
                    // 1500 activities show "999+"; counts at or below the cap are not touched
                    // here.
                    if (follower.getFollowUserNum() > 9999) {
                        tvFollowerFansNum.setText("9999+");
                    }

                    if (follower.getActivityCount() > 999) {
                        tvFollowerLiveNum.setText("999+");
                    }
                }
                // Every other view, the center block included, returns false.
                return false;
            }

        });

        lvFollowersBinder = new ListViewBinder(followerBinder);

        lvFollowersBinder.getItemClickedEvent().addEventHandler(new IEventHandler<ItemEventArgs>() {
            @Override
            public void process(Object sender, ItemEventArgs args) {
                Follower follower = (Follower) args.getItem();
                App.get().getDataSet().setData("data://curr_seller_id", follower.getFollowerId());
                ActivityHelper.startActivity(SearchActivity.this, SellerHomeActivity.class);
            }
        });

        onAttach();
    }

    /**
     * State 0 shows the follow button and hides the spinner, 1 does the reverse, and any other
     * value changes nothing.
     */
    public void setViewOfState(int state, ProgressBar progressBar, LinearLayout linear_follow) {
        switch (state) {
            case 0:
                progressBar.setVisibility(View.GONE);
                linear_follow.setVisibility(View.VISIBLE);
                break;
            case 1:
                progressBar.setVisibility(View.VISIBLE);
                linear_follow.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 取消关注
     */
    public void cancelFollowSeller(Follower follower) {
        // The loading flag is set before the request so a rebind while waiting keeps the spinner;
        // the reply topic picks the cancel handler registered in onResume.
        follower.setLoadingState(true);
        dataService.loadCancelFollowSeller(follower, "msg://cancel_follow_seller_succ_or_fail_search_seller", true);
    }

    /**
     * 关注
     */
    public void followSeller(Follower follower) {
        // Same order as cancelFollowSeller, but the reply goes to the follow handler.
        follower.setLoadingState(true);
        dataService.loadFollowSeller(follower, "msg://follow_seller_succ_or_fail_search_seller", true);
    }

    /**
     * Sets up the title bar, the two result cards and both ways of starting a search.
     */
    public void onAttach() {

        ImageButton backButton = (ImageButton) ViewHolder.get(SearchActivity.this, R.id.titlebar_back_button)
                .getView();
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        TextView tvActivityName = (TextView) ViewHolder.get(SearchActivity.this, R.id.titlebar_title_text).getView();
        tvActivityName.setText("搜索买手并关注");

        // Drops the plugs from any earlier call before new ones are made, so the outlet holds only
        // the current pair.
        cardOutlet.removePlug(succPlug);
        cardOutlet.removePlug(failPlug);

        //搜索结果页面
        succPlug = CardPlug.create(ViewHolder.create(this, R.layout.card_search_result));
        //未搜索到任何买手页面
        failPlug = CardPlug.create(ViewHolder.create(this, R.layout.search_follower_fail,
                new ViewHolder.OnViewCreatedHandler() {
                    @Override
                    public void onViewCreated(View view) {
                    }
                }));
        // Both cards are added before attach; the reply handler in onResume later picks which one
        // is active.
        cardOutlet.addPlug(succPlug);
        cardOutlet.addPlug(failPlug);
        //将card显示出来
        cardOutlet.attach(ViewHolder.get(SearchActivity.this, R.id.flSearchContainer));

        etSellerName = (EditText) ViewHolder.get(SearchActivity.this, R.id.etSellerName).getView();

        // 键盘回车键事件
        etSellerName.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down counts, so one Enter press starts one search; returning true
                // consumes Enter for the text box.
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                    searchSellerName = etSellerName.getText().toString();
                    if (StringUtil.isEmpty(searchSellerName)) {
                        GlobalUtil.shortToast(SearchActivity.this, "买手名称不能为空");
                    } else {
                        GlobalUtil.shortToast(SearchActivity.this, "正在搜索，请稍后...");
                        dataService.searchSeller(searchSellerName);
                    }
                    return true;
                }

                return false;
            }
        });

        // The search button repeats the Enter logic, including the empty-name toast.
        View ivSearchButton = ViewHolder.get(SearchActivity.this, R.id.ivSearchButton).getView();
        ivSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchSellerName = etSellerName.getText().toString();
                if (StringUtil.isEmpty(searchSellerName)) {
                    GlobalUtil.shortToast(SearchActivity.this, "买手名称不能为空");
                } else {
                    GlobalUtil.shortToast(SearchActivity.this, "正在搜索，请稍后...");
                    dataService.searchSeller(searchSellerName);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        //刷新试一下关注状态
        if (!StringUtil.checkIsEmtpy(searchSellerName)) {
            dataService.searchSeller(searchSellerName);
        }

        // All handlers on this topic are removed first, so resuming again does not stack duplicate
        // handlers.
        messageService.removeAllHandlers("msg://search_seller");
        // 搜索买手
        messageService.addHandler("msg://search_seller", new IMessageHandler() {
            @Override
            public void process(Object sender, Message msg) {
                // Each search reply hides the keyboard and any progress dialog, whatever the
                // outcome.
                closeKeyInput(etSellerName.getWindowToken());
                cancelProgressDialog();
                // Non-null data shows the result card; null data shows the no-result card.
                if (msg.getData() != null) {
                    // 获取服务器时间
                    serverTime = (String) sender;

                    // The component is the ViewHolder made for card_search_result in onAttach.
                    ViewHolder holder = (ViewHolder) succPlug.getComponent();
                    View resultsContainer = holder.getView();

                    TextView tvResultNumTip = (TextView) ViewHolder.get(resultsContainer, R.id.tvResultNumTip).getView();

                    // The tip shows the list size, e.g. 3 sellers give "共找到3个相关买手".
                    int resultNum = dataService.getSearchSellers().getItemCount();
                    String str = "共找到" + resultNum + "个相关买手";
                    tvResultNumTip.setText(str);
                    listView = (ListView) ViewHolder.get(resultsContainer, R.id.lvSearchResult).getView();
                    // The list is bound again on every reply, so it always shows the current
                    // contents of getSearchSellers().
                    lvFollowersBinder.bind(listView, dataService.getSearchSellers());

                    cardOutlet.setActivePlug(succPlug);
                } else {
                    cardOutlet.setActivePlug(failPlug);
                }
            }
        });

        // 关注/取消关注
        messageService.addOnlyOneHandler("msg://follow_seller_succ_or_fail_search_seller", new IMessageHandler() {

            @Override
            public void process(Object sender, Message msg) {
                // The sender is cast to the Follower given to loadFollowSeller, so the reply
                // changes the same object the row shows.
                Follower follower = (Follower) sender;
                // Null data means success: the follower is marked followed, and the refresh below
                // redraws its row.
                if (msg.getData() == null) {
                    follower.setBeConcerned(true);
                    follower.setLoadingState(false);
                    GlobalUtil.shortToast(getApplicationContext(), "关注成功");
                } else {
                    // On failure the loading flag is cleared, so the rebind brings the follow
                    // button back in place of the spinner.
                    follower.setLoadingState(false);
                    GlobalUtil.shortToast(SearchActivity.this, "操作失败");
                }
                lvFollowersBinder.getAdapter().notifyDataSetChanged();
            }
        });
        // Mirrors the follow handler: null data marks the follower as not followed, and the
        // loading flag is cleared either way.
        messageService.addOnlyOneHandler("msg://cancel_follow_seller_succ_or_fail_search_seller", new IMessageHandler() {
            @Override
            public void process(Object sender, Message msg) {
                Follower follower = (Follower) sender;
                if (msg.getData() == null) {
                    follower.setBeConcerned(false);
                    follower.setLoadingState(false);
                    GlobalUtil.shortToast(getApplicationContext(), "取消关注成功");
                } else {
                    follower.setLoadingState(false);
                    GlobalUtil.shortToast(SearchActivity.this, "操作失败");
                }
                // The refresh rebinds every row, so the setter applies the new flags to the
                // button.
                lvFollowersBinder.getAdapter().notifyDataSetChanged();
            }
        });

    }

    @Override
    protected void onDestroy() {
        messageService.removeAllHandlers("msg://search_seller");
        messageService.removeAllHandlers("msg://follow_seller_succ_or_fail_search_seller");
        messageService.removeAllHandlers("msg://cancel_follow_seller_succ_or_fail_search_seller");
        super.onDestroy();
    }

    /**
     * 关闭输入键盘
     */
    public void closeKeyInput(IBinder token) {
        // The keyboard is hidden for the window that holds the given token, here the search box's
        // window.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(token, 0);
    }

}
