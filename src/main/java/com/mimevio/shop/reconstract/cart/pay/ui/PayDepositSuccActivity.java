/*
 * Shows the completion screen after a deposit payment. It announces the paid order to local
 * listeners, puts a header with a done button above a list, and fills the list page by page with
 * recommended products through GuessProductPresenter. Scroll callbacks record the visible window,
 * and each time scrolling stops, the product ids in that window are reported. The presenter is
 * created after the list listeners are installed, so those listeners check it for null.
 */
package com.mimevio.shop.reconstract.cart.pay.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.model.GlobalProductEntity;
import com.mimevio.shop.reconstract.cart.pay.adapter.HomeFeedAdapter;
import com.mimevio.shop.reconstract.cart.pay.manager.GuessProductPresenter;
import com.mimevio.shop.reconstract.cart.pay.views.PayDepositSuccHeaderView;
import com.mimevio.shop.reconstract.nhome.manager.BaseNetLoader;
import com.mimevio.shop.reconstract.nhome.model.HomeGuessGlobalProductDataItem;
import com.mimevio.shop.reconstract.widgets.GeneralTitleBarView;
import com.mimevio.shop.reconstract.ylog.PaymentCompletionLogger;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.mimevio.shop.widgets.load_view.loadmore.OnLoadMoreListener;
import com.mimevio.shop.widgets.load_view.manager.LoadViewManager;
import com.tortanix.framework.log.LogUtils;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.utils.UmengEventUtil;

/**
 * 
 * 订单支付完成界面(定金)
 * 
 */
public class PayDepositSuccActivity extends BaseActivity {

    String orderId;

    @BindView(R.id.ptrlv_pay_deposit_succ)
    PullToRefreshListView payList;
    @BindView(R.id.titleView_pay_balance_succ)
    GeneralTitleBarView titleView_pay_balance_succ;

    //Load监控器
    private LoadViewManager loadViewManager;
    //猜你喜欢的Presenter
	private GuessProductPresenter presenter;
	
	//Adapter
    private HomeFeedAdapter adapter;
    
    // 当前第一个可见位置。
    private int firstVisibleIndex;
    // 当前可见数量。
    private int scrollVisibleCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_pay_earnest_succ);

        // Binding must come before the title and list setup below, which use the bound fields.
        ButterKnife.bind(this);

        titleView_pay_balance_succ.setTitleName("收银台-支付订金");
        titleView_pay_balance_succ.hideBackButton();
        titleView_pay_balance_succ.hideMessageButton();
        
        // The broadcast goes out before the list is built, so it does not depend on
        // recommendations loading.
        readOrderIdAndNotify();
        
        addHeaderView();
        
        setupList();

        beginPage("payment_completion","payment_completion");
    }


    private void addHeaderView(){
    	PayDepositSuccHeaderView payDepositSuccHeaderView=new PayDepositSuccHeaderView(this) {
			@Override
			public void onDoneButtonListener() {
				PayDepositSuccActivity.this.finish();
			}
    	};
    	// Added as a list header, so it scrolls together with the feed.
    	payList.getRefreshableView().addHeaderView(payDepositSuccHeaderView);
    }
    
    /**
     * 初始化ListView
     */
    private void setupList() {
    	adapter = new HomeFeedAdapter(PayDepositSuccActivity.this);
        payList.setAdapter(adapter);
        
        loadViewManager = new LoadViewManager(this, payList.getRefreshableView());
        // Automatic loading is off, so more items load only when the load-more presenter calls
        // this listener.
        loadViewManager.getLoadMorePresenter().setAutoLoadMore(false);
        loadViewManager.getLoadMorePresenter().setOnLoadMoreListener(new OnLoadMoreListener() {
        	@Override
        	public void onLoadMore() {
        		if(presenter!=null){
        			presenter.loadMore();
        		}
        	}
        });
        
        payList.getRefreshableView().setSelector(android.R.color.transparent);
        payList.setScrollingWhileRefreshingEnabled(true);
        payList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

    		@Override
    		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
    			// Resets the load-more state first so paging restarts, then asks the presenter to
    			// reload. The pull indicator is closed at once rather than when data arrives.
    			loadViewManager.getLoadMorePresenter().finishLoad();
    			if(presenter!=null){
    				presenter.refresh();
    			}
    			payList.onRefreshComplete();
    		}
    	});
        
        
    	loadViewManager.getLoadMorePresenter().setOnScrollListener(new AbsListView.OnScrollListener() {
    		
    		@Override
    		public void onScrollStateChanged(AbsListView view, int scrollState) {
    			switch (scrollState) {
    	        case SCROLL_STATE_IDLE:
    	        	// Reports only when scrolling settles, using the window last stored by
    	        	// onScroll, so positions passed during a fling are not logged.
    	        	reportVisibleProducts(firstVisibleIndex, scrollVisibleCount);
    	        	break;

    	        default:
    	        	break;
    	        }
    		}
    		
    		@Override
    		public void onScroll(AbsListView view, int firstVisibleItem,
    				int visibleItemCount, int totalItemCount) {
    			// Kept in fields because onScrollStateChanged receives no positions of its own.
    			firstVisibleIndex = firstVisibleItem;
                scrollVisibleCount = visibleItemCount;
    		}
    	});
        
        presenter = new GuessProductPresenter(adapter, loadViewManager, new BaseNetLoader.INetLoaderWrapper());
        
        // Loads the first page right away, since automatic loading is off.
        presenter.loadMore();
    }
    
    
    /**
     * 读取订单Id。
     */
    private void readOrderIdAndNotify() {
        orderId = getIntent().getExtras().getString("extras://order_id");
        
        LogUtils.assertTrue(orderId != null, "orderId must not be null!");
        
        // 发送支付成功广播。
        Intent intent = new Intent("mimevio.action.PAY_SUCCESS");
        // Listeners receive the paid order id under the "id" extra.
        intent.putExtra("id", orderId);
        LocalBroadcastManager.getInstance(PayDepositSuccActivity.this).sendBroadcast(intent);
    }


    @Override
    public void onBackPressed() {
    	// Back logs a click event and closes the screen like the done button.
    	UmengEventUtil.onEvent(getBaseContext(), "b_btn_ok_f_p_f_click"); 
        finish();
    }
    
    public void reportVisibleProducts(int firstVisibleIndex, int scrollVisibleCount) {

    	if (null == adapter) {
    		return;
        }

    	// The loop visits every visible position. For example, firstVisibleIndex 3 and
    	// scrollVisibleCount 4 visit positions 3, 4, 5 and 6. List positions are shifted by the
    	// header count to get adapter positions, and those outside the adapter's range are skipped.
    	int headerCount = payList.getRefreshableView().getHeaderViewsCount();
    	for (int i = firstVisibleIndex; i < firstVisibleIndex + scrollVisibleCount; i++) {
    		int pos = i - headerCount;
    		// 跳过越界位置
    		if (pos < 0 || pos >= adapter.getCount())
    			continue;
    		ListItem listItem = adapter.getItem(pos);

    		if (listItem == null)
    			continue;
    		// Only type-0 items, whose data is a HomeGuessGlobalProductDataItem, are reported;
    		// other types are ignored.
    		switch(listItem.getType()) {
    		case 0:

    			HomeGuessGlobalProductDataItem data = (HomeGuessGlobalProductDataItem)listItem.getData();
              
    			if (null == data || null == data.prodList||data.prodList.isEmpty()) {
    				break;
                }

    			// Every product in the row is reported, not only a visible subset.
    			int lastVisibleIndex = data.prodList.size() - 1;
    			for (int j = 0; j <= lastVisibleIndex; j++) {
                    GlobalProductEntity product = data.prodList.get(j);
                    PaymentCompletionLogger.getInstance().reportMaybeLikeList(product.id);
    			}
    			
                break;
    		}
    	}
    }
}
