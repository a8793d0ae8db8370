/*
 * Order center screen: five tabs of order lists in a ViewPager, each tab an
 * OrderViewpPagerItemFragment sharing one OrderListManager. onCreate builds the fragments, links
 * them to the tab strip and registers the activity for order-operation events. It then selects the
 * starting tab from the intent extra and, after 500 ms, asks that tab to load. currentPosition
 * tracks the selected tab, and every refresh is done by calling setUserVisibleHint(true) on that
 * fragment. onDestroy clears the manager's orders and unregisters the listener.
 */
package com.mimevio.shop.reconstract.cart.order.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.order.adapter.OrderListViewPagerAdapter;
import com.mimevio.shop.reconstract.cart.order.manager.OrderListManager;
import com.mimevio.shop.reconstract.cart.order.manager.OrderOperaListener;
import com.mimevio.shop.reconstract.cart.order.manager.OrderUtils;
import com.mimevio.shop.reconstract.cart.order.model.new_model.OrderOperaResult;
import com.mimevio.shop.reconstract.widgets.GeneralTitleBarView;
import com.mimevio.shop.reconstract.widgets.smarttab.SmartTabLayout;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.mimevio.shop.ui.msg.model.MsgSource;
import com.mimevio.shop.widgets.FirstTimePromptDialog;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.utils.UmengEventUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单中心
 */
public class OrderCenterActivity extends BaseActivity implements OrderOperaListener {

    @BindView(R.id.title)
    GeneralTitleBarView title;
    @BindView(R.id.stl_order_center)
    SmartTabLayout stl_orderCenter;
    @BindView(R.id.viewPager_orderCenter)
    ViewPager viewPager_orderCenter;

    /**
     * List order is tab order: index i holds the fragment whose order-type argument is i, for 0 to
     * 4.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private OrderListViewPagerAdapter pagerAdapter;

    /**
     * Overwritten in initSelectedTab from the intent, where a missing extra gives 1.
     */
    private int initialOrderType = 0;
    /**
     * Updated only by onPageSelected; it selects which fragment refreshCurrentFragment refreshes.
     */
    private int currentPosition = 0;
    private OrderListManager orderManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.e("Fragment", "Activity:onCreate()");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_center_layout);
        ButterKnife.bind(this);

        initPager();
        initListeners();
        // Paired with unregisterListener in onDestroy.
        OrderUtils.registerListener(this, this);

        FirstTimePromptDialog.showOnce(this);
        title.setTitleName("订单中心");
        title.setHousekeeperType(MsgSource.ORDER_CENTER.getType());
        title.showHousekeeper();

        // Runs after initListeners so that setCurrentItem reaches the page listener, which updates
        // currentPosition and logs the tab.
        initSelectedTab();

        beginPage("order_center", "order_center");
    }

    private void initPager() {
        orderManager = new OrderListManager();

        // Each tab gets its order type, a display name and the one shared manager, so all five
        // tabs read and write the same order list.
        OrderViewpPagerItemFragment f0 = new OrderViewpPagerItemFragment();
        Bundle bundle0 = new Bundle();
        bundle0.putInt("extras://to_order_type", 0);
        bundle0.putString("extras://to_order_type_name", "全部");
        f0.setArguments(bundle0);
        f0.bindOrderManager(orderManager);
        fragments.add(f0);

        OrderViewpPagerItemFragment f1 = new OrderViewpPagerItemFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("extras://to_order_type", 1);
        bundle1.putString("extras://to_order_type_name", "待付款");
        f1.setArguments(bundle1);
        f1.bindOrderManager(orderManager);
        fragments.add(f1);

        OrderViewpPagerItemFragment f2 = new OrderViewpPagerItemFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("extras://to_order_type", 2);
        bundle2.putString("extras://to_order_type_name", "待接单");
        f2.setArguments(bundle2);
        f2.bindOrderManager(orderManager);
        fragments.add(f2);

        OrderViewpPagerItemFragment f3 = new OrderViewpPagerItemFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("extras://to_order_type", 3);
        bundle3.putString("extras://to_order_type_name", "待收货");
        f3.setArguments(bundle3);
        f3.bindOrderManager(orderManager);
        fragments.add(f3);

        OrderViewpPagerItemFragment f4 = new OrderViewpPagerItemFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putInt("extras://to_order_type", 4);
        bundle4.putString("extras://to_order_type_name", "待评价");
        f4.setArguments(bundle4);
        f4.bindOrderManager(orderManager);
        fragments.add(f4);

        pagerAdapter = new OrderListViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager_orderCenter.setAdapter(pagerAdapter);
        // A limit of 6 covers the four other pages, so all five fragments stay alive while the
        // user switches tabs.
        viewPager_orderCenter.setOffscreenPageLimit(6);
        stl_orderCenter.setViewPager(viewPager_orderCenter);
    }

    private void initListeners() {
        stl_orderCenter.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // Tab 4 and any higher position log no event (see trackTabClick).
                trackTabClick(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        title.setSearchOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(OrderCenterActivity.this, SearchOrderActivity.class);
                startActivity(intent);

                EventLogger.logClick("search", null, "order_center");
            }
        });
    }

    /**
     * 初始化选中哪个tab：设置viewpager的默认选中页
     */
    private void initSelectedTab() {
        // Example: extra 3 → setCurrentItem(3) → onPageSelected(3) → currentPosition 3, so the
        // delayed refresh below loads tab 3.
        initialOrderType = getIntent().getIntExtra("extras://to_order_type", 1);

        if (initialOrderType == 0) {
            // 第0页已选中，不会触发onPageSelected
            trackTabClick(0);
        } else {
            viewPager_orderCenter.setCurrentItem(initialOrderType);
        }

        // After 500 ms, loads whichever tab is current at that moment, through the fragment's
        // visible-hint handling.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                fragments.get(currentPosition).setUserVisibleHint(true);
            }
        }, 500);

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Clears the shared manager's orders before the listener is removed.
        orderManager.clearOrders();
        OrderUtils.unregisterListener(this);
        super.onDestroy();
    }

    @Override
    public void onOrderOperated(OrderOperaResult result, String actionType, Intent intent) {
        if (actionType.equals("mimevio.action.PAY_SUCCESS")
                || actionType.equals("mimevio.action.PAY_BALANCE_SUCCESS")
                || actionType.equals("mimevio.action.PAY_FULL_SUCCESS")) {
            // After a payment, if exactly one order is left in the shared list, jumps to tab 0
            // instead of refreshing the current tab.
            if (orderManager.getOrderList().size() == 1) {
                // 只剩一个订单时回到第一个tab
                resetToFirstTab();
            } else {
                refreshCurrentFragment();
            }
        } else if (actionType.equals("mimevio.action.UPLOAD_ID_CARD_SUCCESS")) {
            refreshCurrentFragment();
        } else if (actionType.equals("mimevio.action.COMPLETE_RATING")) {
            refreshCurrentFragment();
        } else {
            // Any other action is passed to the manager together with its result, with no reload
            // of the current tab.
            orderManager.applyOperationResult(result, actionType);
        }
    }

    /**
     * Maps tab positions 0 to 3 to analytics events; any other position logs nothing.
     */
    private void trackTabClick(int position) {
        switch (position) {
            case 0:
                UmengEventUtil.onEvent(getBaseContext(), "b_tab_my_orders_all_click");
                break;
            case 1:
                UmengEventUtil.onEvent(getBaseContext(), "b_tab_my_orders_wfh_click");
                break;
            case 2:
                UmengEventUtil.onEvent(getBaseContext(), "b_tab_my_orders_wfp_click");
                break;
            case 3:
                UmengEventUtil.onEvent(getBaseContext(), "b_tab_my_orders_wfr_click");
                break;
            default:
                break;
        }
    }

    @Override
    protected String[] getBroadcastActions() {
        return new String[] {
                "ActionCUSTOMERSERVICE_MSG_CHANGE"
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes the current tab after any returning activity, whatever the request and result
        // codes.
        refreshCurrentFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventLogger.logShow("", null, "order_center");
    }

    /**
     * only refresh orders of current fragment.
     */
    private void refreshCurrentFragment() {
        // setUserVisibleHint(true) makes a created fragment reload its first page. Its view need
        // not be ready, because it waits for the view first.
        fragments.get(currentPosition).setUserVisibleHint(true);
    }

    private void resetToFirstTab() {
        // Smooth-scrolls to tab 0; the page listener then sets currentPosition to 0.
        viewPager_orderCenter.setCurrentItem(0, true);
    }
}
