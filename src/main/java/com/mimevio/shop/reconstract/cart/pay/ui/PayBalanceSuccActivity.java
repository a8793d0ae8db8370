/*
 * Shows the page reached after a payment succeeds: it reads the payment result from the launching
 * intent, broadcasts an in-app success event for the order, and fills a pull-to-refresh list with
 * a header and recommended products loaded by GuessProductPresenter. The presenter loads through
 * the adapter and LoadViewManager, while this activity forwards pull-to-refresh and load-more
 * events to it. Scroll callbacks cache the visible window, and when scrolling stops the products
 * in that window are reported. Back, the bound close icon and the header's order link all leave
 * through closeActivity.
 */
package com.mimevio.shop.reconstract.cart.pay.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.model.GlobalProductEntity;
import com.mimevio.shop.reconstract.cart.pay.adapter.HomeFeedAdapter;
import com.mimevio.shop.reconstract.cart.pay.manager.GuessProductPresenter;
import com.mimevio.shop.reconstract.cart.pay.manager.PayCashierHelper;
import com.mimevio.shop.reconstract.cart.pay.model.PaySuccessIntentData;
import com.mimevio.shop.reconstract.cart.pay.views.PayBalanceSuccHeaderView;
import com.mimevio.shop.reconstract.nhome.manager.BaseNetLoader;
import com.mimevio.shop.reconstract.nhome.model.HomeGuessGlobalProductDataItem;
import com.mimevio.shop.reconstract.ylog.PaymentCompletionLogger;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.mimevio.shop.util.TitleBarHelper;
import com.mimevio.shop.widgets.load_view.loadmore.OnLoadMoreListener;
import com.mimevio.shop.widgets.load_view.manager.LoadViewManager;
import com.tortanix.framework.log.LogUtils;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.ui.widgets.DialogCreator;
import com.tortanix.framework.utils.ActivityNavigator;
import com.tortanix.framework.utils.UmengEventUtil;

public class PayBalanceSuccActivity extends BaseActivity {
    /**
     * Not bound by id; built in code and added as a header row of the list.
     */
    PayBalanceSuccHeaderView headerView;
    /**
     * Null when the launching intent carried no result under the expected key; the activity then
     * finishes.
     */
    private PaySuccessIntentData intentData;
    private HomeFeedAdapter adapter;

    @BindView(R.id.ptrlv_pay_deposit_succ)
    PullToRefreshListView payList;

    private LoadViewManager loadViewManager;
    private GuessProductPresenter dataLoader;
    /**
     * Last window reported by onScroll, read when scrolling goes idle to pick the rows to log.
     */
    private int firstVisibleItem;
    private int visibleItemCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pay_balance_succ);
        // Binding must follow setContentView because it looks views up in the content just set;
        // initHeader and initListView both use payList, so they must follow it.
        ButterKnife.bind(this);

        initIntentData();
        // initHeader runs before initListView so the header is added before setAdapter; on older
        // Android versions adding a header after an adapter is set throws.
        initHeader();
        initListView();

        beginPage("payment_completion", "payment_completion");

        // intentData is null here when the extra was missing and finish() has already been called.
        if(intentData != null && intentData.needUploadIdCard){
            showIdentityDialog();
        }
    }

    private void initIntentData() {
        intentData = (PaySuccessIntentData) getIntent().getExtras().getSerializable("extra_pay_info_result");
        // finish() does not stop execution, so return before the code below dereferences intentData.
        if (intentData == null) {
            finish();
            return;
        }
        LogUtils.assertTrue(intentData.orderId != null, "orderId must not be null!");

        // isPlatformTwo true sends PAY_FULL_SUCCESS, otherwise PAY_BALANCE_SUCCESS; either way the
        // order id travels under the key id.
        String action = PayCashierHelper.isPlatformTwo(intentData.platform) ? "mimevio.action.PAY_FULL_SUCCESS" : "mimevio.action.PAY_BALANCE_SUCCESS";
        Intent intent = new Intent(action);
        intent.putExtra("id", intentData.orderId);
        // LocalBroadcastManager delivers only to receivers registered in this app process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void initHeader() {
        headerView = new PayBalanceSuccHeaderView(this);
        // Tapping the header's order link leaves the same way as back.
        headerView.setClickOrderCallback(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        payList.getRefreshableView().addHeaderView(headerView);
    }

    private void initListView() {
        adapter = new HomeFeedAdapter(this);

        payList.setAdapter(adapter);

        loadViewManager = new LoadViewManager(this, payList.getRefreshableView());
        // Load-more starts disabled; the first page is requested directly at the end of this
        // method.
        loadViewManager.getLoadMorePresenter().setHasMore(false);
        loadViewManager.getLoadMorePresenter().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Null check needed because this listener is registered before dataLoader is
                // created below.
                if (dataLoader != null) {
                    dataLoader.loadMore();
                }
            }
        });

        payList.getRefreshableView().setSelector(android.R.color.transparent);
        payList.setScrollingWhileRefreshingEnabled(true);

        payList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (dataLoader != null) {
                    dataLoader.refresh();
                }

                // Called right after refresh() is asked for, so the pull indicator collapses at
                // once rather than waiting on the reload.
                payList.onRefreshComplete();
            }
        });



        loadViewManager.getLoadMorePresenter().setOnScrollListener(new AbsListView.OnScrollListener() {

            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        break;
                    // SCROLL_STATE_IDLE and the constant below resolve unqualified because this
                    // anonymous class implements OnScrollListener, which declares them.
                    case SCROLL_STATE_IDLE:
                        logVisibleProducts(firstVisibleItem, visibleItemCount);
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        break;
                    default:
                        break;
                }
            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Only caches the window; logging waits for idle so a fling does not report every
                // row it passes.
                PayBalanceSuccActivity.this.firstVisibleItem = firstVisibleItem;
                PayBalanceSuccActivity.this.visibleItemCount = visibleItemCount;
            }
        });

        dataLoader = new GuessProductPresenter(adapter, loadViewManager, new BaseNetLoader.INetLoaderWrapper());
        dataLoader.loadMore();
    }


    @Override
    public void onBackPressed() {
        closeActivity();
    }

    @OnClick(R.id.iv_live_list_search)
    public void closeActivity() {
        UmengEventUtil.onEvent(getBaseContext(), "b_btn_ok_f_p_f_f_click");
        // The event is logged and the web view opened before finish(), so every exit path does all
        // three.
        TitleBarHelper.openWebViewActivity();
        finish();
    }

    /**
     * Logs product ids of visible rows; the loop covers the whole window, e.g. first 3 and
     * count 4 logs rows 3 to 6.
     */
    public void logVisibleProducts(int firstVisibleItem, int visibleItemCount) {
        if (adapter != null) {
            // List positions count header rows but adapter indexes do not, so headers are
            // subtracted: with one header, first 0 and count 3 give positions -1, 0 and 1, and -1
            // is skipped by the range check.
            int headerCount = payList.getRefreshableView().getHeaderViewsCount();
            for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; i++) {
                int position = i - headerCount;
                if (position >= 0 && position < adapter.getCount()) {
                    ListItem listItem = adapter.getItem(position);
                    if (listItem != null) {
                        // Only type 0 rows are reported, their data cast to
                        // HomeGuessGlobalProductDataItem and each product id in prodList logged;
                        // other types are ignored.
                        switch (listItem.getType()) {
                            case 0:
                                HomeGuessGlobalProductDataItem entry = (HomeGuessGlobalProductDataItem) listItem.getData();
                                if (entry != null && entry.prodList != null && !entry.prodList.isEmpty()) {
                                    for (int j = 0; j < entry.prodList.size(); j++) {
                                        GlobalProductEntity product = entry.prodList.get(j);

                                        PaymentCompletionLogger.getInstance().reportMaybeLikeList(product.id);
                                    }
                                }
                                break;
                        }
                    }
                }
            }
        }
    }

    private void showIdentityDialog(){
        DialogCreator.createConfirmDialog( "海关要求购买跨境商品需提供购买人身份信息，请完善并上传您的身份证信息","稍后","上传身份证",new DialogCreator.OnDialogClickListener(){

            @Override
            public void onClick(View view, DialogCreator.ClickType clickType) {
                switch (clickType){
                    case CONFIRM:
                        // Only CONFIRM acts; intentData is non-null here because the dialog is
                        // shown only after that check in onCreate.
                        ActivityNavigator.openAddCardInfo(PayBalanceSuccActivity.this, intentData.addressee, "", intentData.firstOrderId);
                        break;
                }
            }
        }).show(this);
    }
}
