/*
 * Shows the shopping cart in a pull-to-refresh list, with a bottom bar, an edit toggle and a panel
 * for sold-out products. On create it clears the local cart table. If the intent carries a
 * batch-add result, it then saves each valid product as checked through CartDaoWarp. The presenter
 * built here drives loading, refresh and load-more, and reports back through the overridden
 * callbacks such as setStatus and setChecked2. The bottom bar's check and price state follows
 * CartBottomEvent messages from EventBus. The title count follows the cart-count broadcast.
 */
package com.mimevio.shop.reconstract.cart.channel.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.channel.adapter.CartListAdapter;
import com.mimevio.shop.reconstract.cart.channel.manager.CartDaoWarp;
import com.mimevio.shop.reconstract.cart.channel.manager.CartChannelPresenter;
import com.mimevio.shop.reconstract.cart.channel.model.AddToCartEntity;
import com.mimevio.shop.reconstract.cart.channel.model.CartBottomEvent;
import com.mimevio.shop.reconstract.cart.channel.model.CartProdEntity;
import com.mimevio.shop.reconstract.cart.channel.model.CartScrollListener;
import com.mimevio.shop.reconstract.cart.channel.view.CartBottomView;
import com.mimevio.shop.reconstract.cart.channel.view.CartSellOutView;
import com.mimevio.shop.reconstract.cart.channel.view.CartCheckable;
import com.mimevio.shop.reconstract.ylog.ShoppingCartLogger;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.mimevio.shop.widgets.load_view.loadmore.OnLoadMoreListener;
import com.mimevio.shop.widgets.load_view.manager.LoadViewManager;
import com.tortanix.framework.model.cart.BatchAddCartResult;
import com.tortanix.framework.model.cart.SimplicityCartModel;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.utils.UmengEventUtil;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.ListUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CartActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>, CartCheckable {

    private ListView listView;

    private CartListAdapter cartAdapter;

    @BindView(R.id.bottom_view)
    CartBottomView bottomView;

    private CartChannelPresenter presenter;

    private LoadViewManager loadViewManager;

    @BindView(R.id.tv_count)
    TextView tvCount;

    @BindView(R.id.tv_edit)
    TextView tvEdit;

    @BindView(R.id.top_bar)
    RelativeLayout topBar;

    @BindView(R.id.line)
    View line;

    @BindView(R.id.list_view)
    PullToRefreshListView pullToRefreshListView;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.loading_layout)
    YMTLoadingLayout loadingLayout;

    @BindView(R.id.view_sell_out)
    CartSellOutView viewSellOut;

    private boolean isEditing = false;

    private List<SimplicityCartModel> invalidProds;

    private List<SimplicityCartModel> validProds;

    private boolean isFirstResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cart_activity_layout);
        ButterKnife.bind(this);
        UmengEventUtil.onEvent(this, "b_pg_shoppingcart");
        EventBus.getDefault().register(this);
        beginPage("shoppingcart", "shoppingcart");
        // The table is cleared before parseIntentData saves the intent's checked products;
        // swapping these two steps would wipe the entries just saved.
        CartDaoWarp.getInstance().clearTable();

        parseIntentData();
        initViews();

        // The presenter is built after initViews because it needs cartAdapter, which initViews
        // creates. The listeners set up in initViews read the presenter field only when they fire,
        // so it is assigned by then.
        presenter = new CartChannelPresenter(this, cartAdapter);
        bottomView.setPresenter(presenter);

    }

    private void parseIntentData() {
        // Without this extra, invalidProds and validProds stay unset, and no products are
        // pre-checked.
        BatchAddCartResult batchAddCartResult = (BatchAddCartResult) getIntent().getSerializableExtra("extra_data");
        if (batchAddCartResult != null) {
            invalidProds = batchAddCartResult.invalidProdList;
            validProds = batchAddCartResult.prodList;

            if (ListUtils.isNotEmpty(validProds)) {
                saveCheckedProds();
            }
        }
    }

    /**
     * Builds one entity per valid model, carrying only its scId and checked set to true, and saves
     * them all in one call.
     */
    private void saveCheckedProds() {
        List<CartProdEntity> cartProdEntities = new ArrayList<>();
        for (SimplicityCartModel model : validProds) {
            CartProdEntity cartProdEntity = new CartProdEntity();
            cartProdEntity.scId = model.scId;
            cartProdEntity.checked = true;
            cartProdEntities.add(cartProdEntity);
        }

        CartDaoWarp.getInstance().saveAll(cartProdEntities);
    }

    private void initViews() {
        listView = pullToRefreshListView.getRefreshableView();
        listView.setScrollingCacheEnabled(false);
        listView.setFastScrollEnabled(false);
        // Lets the user keep scrolling the list while a pull-to-refresh is in progress.
        pullToRefreshListView.setScrollingWhileRefreshingEnabled(true);
        cartAdapter = new CartListAdapter(this);
        listView.setAdapter(cartAdapter);

        loadingLayout.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry runs the same reload as a pull-to-refresh (see onRefresh).
                presenter.reloadCart(false);
            }
        });

        pullToRefreshListView.setOnRefreshListener(this);

        initLoadMore();
    }

    private void initLoadMore() {
        loadViewManager = new LoadViewManager(this, listView);
        // Starts with hasMore true so the first load-more can fire; setChecked2 later replaces it
        // with the presenter's value.
        this.loadViewManager.getLoadMorePresenter().setHasMore(true);
        loadViewManager.getLoadMorePresenter().setOnScrollListener(new CartScrollListener() {
            @Override
            public void scrollResult(int firstVisibleItem, int lastVisibleIndex) {
                // Scroll logging runs only when the adapter has items. Both loggers get the same
                // visible range and item list.
                if (cartAdapter.getmAdapterDataItemList().size() > 0) {
                    ShoppingCartLogger.getInstance().logCartProductScroll(firstVisibleItem, lastVisibleIndex, cartAdapter.getmAdapterDataItemList());
                    ShoppingCartLogger.getInstance().logGuessScroll(firstVisibleItem, lastVisibleIndex, cartAdapter.getmAdapterDataItemList());
                }
            }
        });
        loadViewManager.getLoadMorePresenter().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Reaching the list end calls updateAllChecked on the presenter rather than
                // fetching a page here.
                presenter.updateAllChecked();
            }
        });
    }

    /**
     * Status 0 shows the base activity's loading, 1 shows the dot loading, and 2 shows the full
     * loading layout. Any other value changes nothing.
     */
    @Override
    public void setStatus(int status) {
        switch (status) {
            case 0:
                showLoading();
                break;
            case 1:
                showDotLoading();
                break;
            case 2:
                loadingLayout.showLoading();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventLogger.logPageView("", null, "shoppingcart");
        // The first resume after onCreate passes false; every later resume, such as returning from
        // another page, passes true.
        presenter.refreshCart(!isFirstResume);
        isFirstResume = false;
    }

    /**
     * Ends both loading indicators and hides every state of the loading layout, including retry.
     */
    @Override
    public void toggle2() {
        clearSelection();
        loadingLayout.hideAll();
    }

    /**
     * Dismisses the base loading and the dot loading that setStatus may have shown; several
     * callbacks below use it to end loading.
     */
    @Override
    public void clearSelection() {
        cancelLoading();
        hideDotLoading();
    }

    /**
     * Shows the retry view, whose listener reloads the cart.
     */
    @Override
    public void refresh() {
        loadingLayout.showRetry();
    }

    /**
     * Ends loading and the pull-to-refresh spinner, then hands the presenter's hasMore to the
     * load-more control.
     */
    @Override
    public void setChecked2(boolean hasMore) {
        clearSelection();
        pullToRefreshListView.onRefreshComplete();
        loadViewManager.getLoadMorePresenter().setHasMore(hasMore);
    }

    /**
     * With hasData false, the bottom bar and edit button are hidden; with true, both are shown.
     */
    @Override
    public void setAllChecked(boolean hasData) {
        pullToRefreshListView.onRefreshComplete();
        clearSelection();
        bottomView.setVisibility(hasData ? View.VISIBLE : View.GONE);
        tvEdit.setVisibility(hasData ? View.VISIBLE : View.GONE);
    }

    /**
     * The panel is filled only from invalidProds, which comes from the launch intent. The slide-in
     * from 200dp above, over 600 ms, runs only while the panel is not yet visible, so repeated
     * calls do not restart it.
     */
    @Override
    public void onDestroy2() {
        if (ListUtils.isNotEmpty(invalidProds)) {
            if (viewSellOut.getVisibility() != View.VISIBLE) {
                viewSellOut.setData(invalidProds);
                final TranslateAnimation animation = new TranslateAnimation(0, 0, -DensityUtils.dp2px(200f), 0);
                animation.setDuration(600);
                viewSellOut.startAnimation(animation);
                viewSellOut.setVisibility(View.VISIBLE);
            }
        } else {
            viewSellOut.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.reloadCart(false);
    }

    @OnClick(R.id.tv_edit)
    public void edit() {
        UmengEventUtil.onEvent(this, "b_btn_edit_f_s_c_click");
        EventLogger.logClick("edit", null, "shoppingcart");
        // The flipped flag goes to both the adapter and the bottom bar, so the two stay in the
        // same mode. The label switches between two texts.
        isEditing = !isEditing;
        tvEdit.setText((isEditing ? "完成" : "编辑"));
        cartAdapter.setEditMode(isEditing);
        bottomView.setEditMode(isEditing);
    }

    @Override
    protected void onBroadcastIntent(String action, Intent intent) {
        super.onBroadcastIntent(action, intent);
        // Handles only the action listed in getBroadcastActions. For example, totalNum 3 puts 3 in
        // the title and shows the edit button, while 0 hides the button.
        if (TextUtils.equals(action, "ActionCART_COUNT_CHANGE")) {
            AddToCartEntity addToCartEntity = (AddToCartEntity) intent.getSerializableExtra("bc_intent_data");
            if (addToCartEntity != null) {
                tvCount.setText(String.format(Locale.CHINA, "购物车(%d)", addToCartEntity.totalNum));
                tvEdit.setVisibility((addToCartEntity.totalNum > 0 ? View.VISIBLE : View.GONE));
            }
        }
    }

    @Override
    protected String[] getBroadcastActions() {
        // The single action returned here is the one onBroadcastIntent checks for.
        return new String[] { "ActionCART_COUNT_CHANGE" };
    }

    /**
     * Under greenrobot EventBus, a method named onEventMainThread receives posted events on the
     * main thread. This activity is registered in onCreate and unregistered in onDestroy.
     */
    public void onEventMainThread(CartBottomEvent event) {
        // GONE also unchecks the bottom bar. Other types change nothing, but the check state and
        // total price are still recomputed.
        switch (event.type) {
            case CartBottomEvent.BOTTOM_STATUS_UNCHECKED:
                bottomView.setChecked(false);
                break;
            case CartBottomEvent.BOTTOM_STATUS_GONE:
                bottomView.setVisibility(View.GONE);
                bottomView.setChecked(false);
                break;
            case CartBottomEvent.BOTTOM_STATUS_CHECKED:
                bottomView.setChecked(true);
                break;

        }
        bottomView.updateSelectAllIcon();
        bottomView.updatePrice();
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    public CartChannelPresenter getPresenter() {
        // Null until onCreate has built the presenter.
        return presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps EventBus from delivering CartBottomEvent to a destroyed activity.
        // The null checks cover a presenter or adapter that was never created.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.releaseModel();
        }

        if (cartAdapter != null) {
            cartAdapter.deleteAllData();
        }
    }
}
