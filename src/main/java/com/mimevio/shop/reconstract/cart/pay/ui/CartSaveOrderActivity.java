/*
 * Runs the order confirmation screen. The product list from the start intent goes through
 * SaveOrderManager to fetch order info, which fills an address header, a coupon footer and the
 * bottom total bar. The submit button posts a CartSaveOrderParams built from that info. The first
 * load sends the products; later loads from pull-to-refresh, coupon broadcasts and retries call
 * reloadOrderInfo with only the web params. Address picks arrive by activity result or local
 * broadcast, and an ID-card check can block submission. Each failure sets retryAction, so the
 * error dialog's retry reruns that failed step.
 */
package com.mimevio.shop.reconstract.cart.pay.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.pay.adapter.CartSaveOrderListAdapter;
import com.mimevio.shop.reconstract.cart.pay.manager.SaveOrderManager;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.CartSaveOrderParams;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.CartSaveOrderResult;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.CheckIdCardParams;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.CouponBag;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.CouponDataItem;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.NewAddressDataItem;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.NewSaveOrderInfoResult;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.SaveOrderProd;
import com.mimevio.shop.reconstract.cart.pay.views.CartSaveOrderBottomView;
import com.mimevio.shop.reconstract.cart.pay.views.SaveOrderAddressView;
import com.mimevio.shop.reconstract.cart.pay.views.SaveOrderYMTCouponView;
import com.mimevio.shop.reconstract.mine.model.AddressDataItem;
import com.mimevio.shop.reconstract.widgets.GeneralTitleBarView;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.mimevio.shop.ui.view.CustomRelativeLayout;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.ui.dialog.LoadingDialog;
import com.tortanix.framework.ui.widgets.DialogCreator;
import com.tortanix.framework.ui.widgets.DotLoadingAnimView;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.JsonUtils;
import com.tortanix.framework.utils.LocalBroadcasts;
import com.tortanix.framework.utils.StringUtils;
import com.tortanix.framework.utils.UmengEventUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新版提交订单界面
 */
public class CartSaveOrderActivity extends BaseActivity {

    /**
     * Static, so it is set by whichever start overload ran last and is shared by every instance;
     * the single-product overload calls the list overload, which sets it to true, and then sets it
     * back to false.
     */
    private static boolean fromCart;

    @BindView(R.id.lvPullToRefresh)
    PullToRefreshListView lvPullToRefresh;
    @BindView(R.id.title)
    GeneralTitleBarView title;
    @BindView(R.id.saveOrder_bottom)
    CartSaveOrderBottomView saveOrderBottom;
    @BindView(R.id.rela_content)
    CustomRelativeLayout relaContent;
    @BindView(R.id.pb_ConfirmSaveOrder)
    DotLoadingAnimView pb;

    private Context context;
    private CartSaveOrderListAdapter adapter;
    private SaveOrderAddressView addressView;
    private SaveOrderYMTCouponView couponView;

    /**
     * Delivery address that is sent on submit. It stays null until the order info or an address
     * picker supplies one, and validateInput blocks submission while it is null.
     */
    private AddressDataItem address;
    private SaveOrderManager cartManager;
    private LoadingDialog progressDialog;
    /**
     * Products read from the start intent. Only the first load sends them.
     */
    private List<SaveOrderProd> products;
    /**
     * Parsed from the optional JSON extra and null when that extra is absent. It is passed
     * unchanged to every load and to submit.
     */
    private Map<String, String> webParams;

    /**
     * Latest order-info response. Coupon broadcasts write its coupon field directly, and submit
     * and the ID check build their params from it.
     */
    private NewSaveOrderInfoResult orderInfo;

    // 是否需要输入身份证号码
    private boolean idCardRequired;

    /**
     * Stays true until the first successful response. It picks the full load over the reload, and
     * it lets onAddressChanged apply the server's address only once.
     */
    private boolean firstLoad = true;

    /**
     * Step that the error dialog's retry reruns. Its initial value 0 matches neither constant, so
     * a retry before any failure does nothing.
     */
    private int retryAction;

    /**
     * 重新刷新订单信息
     */
    private static final int REFRESH_ORDER_INFO = 1;

    /**
     * 重新校验身份证
     */
    private static final int REFRESH_CHECK_ID_CARD = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_save_order_layout);
        ButterKnife.bind(this);
        context = this;
        // initViews must run before loadOrderInfo, because it creates the progressDialog and the
        // adapter that the load and its callback use.
        initViews();
        readIntentExtras();
        loadOrderInfo();
        setListeners();

        UmengEventUtil.onEvent(CartSaveOrderActivity.this, "b_pg_mk_order");
        beginPage("confirm_order_new", "confirm_order_new");
    }

    private void addAddressHeader() {
        addressView = new SaveOrderAddressView(context);
        lvPullToRefresh.getRefreshableView().addHeaderView(addressView);
    }

    private void addCouponFooter() {
        couponView = new SaveOrderYMTCouponView(context);
        lvPullToRefresh.getRefreshableView().addFooterView(couponView);
    }

    private void initViews() {
        // The header and footer are added before setAdapter below, because older ListView versions
        // require that order.
        addAddressHeader();
        addCouponFooter();

        // The manager is a singleton reached through getInstance. Each new screen therefore resets
        // its checked flag from the static fromCart and clears its message map, and onDestroy
        // detaches the adapter again.
        cartManager = SaveOrderManager.getInstance();
        cartManager.setChecked(fromCart);
        cartManager.getMessageMap().clear();
        adapter = new CartSaveOrderListAdapter(context);
        lvPullToRefresh.getRefreshableView().setAdapter(adapter);
        cartManager.setAdapter(adapter);
        title.setTitleName("确认订单");
        title.initDefaultStyle();

        progressDialog = new LoadingDialog(context);
    }

    private void readIntentExtras() {
        products = (List<SaveOrderProd>) getIntent().getSerializableExtra("extra_saveorder_product_list");
        String webParamsJson = getIntent().getStringExtra("extra_web_params");
        if (products == null || products.isEmpty()) {
            finish();
        }
        if (!TextUtils.isEmpty(webParamsJson)) {
            webParams = JsonUtils.fromJsonType(webParamsJson, new TypeToken<HashMap<String, String>>() {
            }.getType());
        }
    }

    /**
     * Shows the blocking dialog and then picks the request: the load with products on the first
     * call, the reload on later calls. Both report to orderInfoCallback, which dismisses the
     * dialog.
     */
    private void loadOrderInfo() {
        progressDialog.setMessage("正在加载...");
        progressDialog.show();

        if (firstLoad) {
            requestOrderInfo();
        } else {
            requestOrderInfoWithoutProducts();
        }
    }

    private void requestOrderInfo() {
        cartManager.loadOrderInfo(webParams, products, orderInfoCallback);
    }

    private void requestOrderInfoWithoutProducts() {
        cartManager.reloadOrderInfo(webParams, orderInfoCallback);
    }

    /**
     * True only once a response exists whose seller order list is null or empty; before any
     * response it returns false. It disables submit and skips the ID-card check.
     */
    private boolean isSellerOrderListEmpty() {
        return orderInfo != null && (orderInfo.sellerOrderList == null || orderInfo.sellerOrderList.isEmpty());
    }

    private void setListeners() {
        lvPullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-to-refresh uses the reload without showing the dialog. The callback still
                // calls dismiss and ends the refresh animation.
                requestOrderInfoWithoutProducts();
            }
        });
        saveOrderBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a click that passes validation builds params: the order info, the chosen
                // address id, fromCart and the web params, plus the typed ID number when the last
                // check required one. The click event is logged either way.
                if (validateInput()) {
                    CartSaveOrderParams params = new CartSaveOrderParams(orderInfo);
                    params.setAddressid(address.getAddressId());
                    params.setFromCart(fromCart);
                    params.setWebParams(webParams);
                    if (idCardRequired) {
                        params.setIdcardno(addressView.getInputIdCardNo());
                    }
                    submitOrder(params);
                }

                // 友盟
                UmengEventUtil.onEvent(context, "b_btn_confirm_order_click");
            }
        });
    }

    private boolean validateInput() {
        boolean isValid = false;
        // The ID-number test comes first. With both the ID number and the address missing, the
        // user sees only the ID prompt.
        if (idCardRequired && StringUtils.isBlank(addressView.getInputIdCardNo())) {
            AndroidUtils.showAppToast("请输入身份证号码");
        } else if (address == null) {
            AndroidUtils.showAppToast("请选择收货地址");
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Runs after each successful load. It refreshes coupons and the total, toasts any
     * changed-product message, and turns submit on or off by whether seller orders exist. Then it
     * applies the server address. firstLoad is cleared last because onAddressChanged reads it.
     */
    private void onOrderInfoLoaded() {

        couponView.setCouponData(orderInfo.coupon, orderInfo.validCoupons, orderInfo.invalidCoupons);

        saveOrderBottom.setOrderTotalPrice(orderInfo.totalPrice);

        if (orderInfo.changedProdInfo != null && orderInfo.changedProdInfo.isChanged) {
            AndroidUtils.showAppToast(orderInfo.changedProdInfo.msg);
        }

        if (isSellerOrderListEmpty()) {
            disableSubmit();
        } else {
            enableSubmit();
        }

        onAddressChanged(orderInfo.addressDataItem);

        firstLoad = false;
    }

    private void onAddressChanged(NewAddressDataItem address) {
        // The server address is applied only on the first response. Later reloads keep whatever
        // the user picked since. A null server address clears the selection without an ID check.
        if (firstLoad) {
            if (address != null) {
                boolean needIdCardNo = orderInfo.isNeedIdCardNo;
                setAddress(address.getAddressDataItem(), needIdCardNo);
            } else {
                setAddress((AddressDataItem) null, false);
            }
        }
    }

    private void setAddress(AddressDataItem address, boolean needIdCardNo) {
        this.address = address;
        addressView.bindAddress(address);
        // The ID check runs only for a non-null address when one is required and there is
        // something to order. The picker paths pass true, so every newly picked address with
        // seller orders present is checked again.
        if (address != null && needIdCardNo && !isSellerOrderListEmpty()) {
            checkIdCard();
        }
    }

    public void checkIdCard() {
        // Submit stays disabled and the dot animation visible until the check answers. Success
        // stores the boolean, shows or hides the ID field and re-enables submit. Failure hides the
        // animation, leaves submit disabled and arms a retry of this check.
        disableSubmit();
        pb.setVisibility(View.VISIBLE);
        // Reads address and orderInfo, so both must be non-null when this runs.
        CheckIdCardParams params = new CheckIdCardParams(address.getAddressId(), orderInfo);
        cartManager.checkIdCard(params, new LegacyCallback() {
            @Override
            public void onSuccess(Object result) {
                idCardRequired = (boolean) result;
                addressView.setIdCardVisible(idCardRequired);
                pb.setVisibility(View.GONE);
                enableSubmit();
            }

            @Override
            public void onFailed(HttpError error) {
                showErrorDialog(error.msg);
                pb.setVisibility(View.GONE);
                retryAction = REFRESH_CHECK_ID_CARD;
            }
        });
    }

    private void onRetry(int action) {
        switch (action) {
            case REFRESH_ORDER_INFO:
                loadOrderInfo();
                break;
            case REFRESH_CHECK_ID_CARD:
                checkIdCard();
                break;
            default:
                break;
        }
    }

    private void enableSubmit() {
        saveOrderBottom.tvToSaveOrder.setEnabled(true);
    }

    private void disableSubmit() {
        saveOrderBottom.tvToSaveOrder.setEnabled(false);
    }

    private void showErrorDialog(String text) {
        // Confirm ("刷新重试") reruns retryAction; cancel ("放弃下单") closes the screen.
        DialogCreator.createConfirmDialog(text, "放弃下单", "刷新重试", new DialogCreator.OnDialogClickListener() {
            @Override
            public void onClick(View positiveButton, DialogCreator.ClickType clickType) {
                switch (clickType) {
                    // 刷新重试
                    case CONFIRM:
                        onRetry(retryAction);
                        break;
                    case CANCEL:
                        finish();
                    default:
                        break;
                }
            }
        }).show(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is examined, so any RESULT_OK return is read as an address pick and
        // goes through setAdapter's caller setAddress with an ID check.
        if (resultCode == RESULT_OK) {
            AddressDataItem item = (AddressDataItem) data.getSerializableExtra("extras://to_save_order_with_item");
            setAddress(item, true);
        }
    }

    @Override
    protected String[] getBroadcastActions() {
        // These actions are the local broadcasts this screen receives in onBroadcastIntent: a new
        // address, a chosen coupon and an unchosen coupon.
        return new String[] { "Actionaction_add_new_address_for_save_order", "Actionaction_choied_coupon",
                "Actionaction_unchoied_coupon" };
    }

    @Override
    protected void onBroadcastIntent(String action, Intent intent) {
        if ("Actionaction_add_new_address_for_save_order".equals(action)) { // 下单时，新建地址
            AddressDataItem item = (AddressDataItem) intent.getSerializableExtra("extras://to_save_order_with_item");
            setAddress(item, true);
        } else if ("Actionaction_choied_coupon".equals(action)) {
            CouponDataItem c = (CouponDataItem) intent.getSerializableExtra("extra_saveorder_choice_coupon");
            if (c != null) {
                switch (c.type) {
                case CouponBag.TYPE_YMT: // 平台优惠券
                    // A platform coupon is stored on orderInfo; shop coupons go into the
                    // manager's map keyed by sellerId, so one coupon per seller.
                    orderInfo.coupon = c;
                    break;
                case CouponBag.TYPE_SELLER: // 店铺优惠券
                    cartManager.getCouponMap().put(c.sellerId, c);
                    break;
                default:
                    break;
                }
            }

            // Reloads even when the coupon extra is null, so the coupon view and total are fetched
            // again.
            loadOrderInfo();
        } else if ("Actionaction_unchoied_coupon".equals(action)) {
            CouponDataItem c = (CouponDataItem) intent.getSerializableExtra("extra_saveorder_choice_coupon");
            if (c != null) {
                switch (c.type) {
                case CouponBag.TYPE_YMT: // 平台优惠券
                    // Unchoosing undoes the matching choice: the platform coupon on orderInfo is
                    // cleared, or the seller's entry is removed from the manager's map.
                    orderInfo.coupon = null;
                    break;
                case CouponBag.TYPE_SELLER: // 店铺优惠券
                    cartManager.getCouponMap().remove(c.sellerId);
                    break;
                default:
                    break;
                }
            }

            loadOrderInfo();
        }
    }

    public static void start(Context context, ArrayList<SaveOrderProd> saveOrderPtodList) {
        // Passes null web params, so the intent carries no web-params extra and webParams stays
        // null.
        start(context, saveOrderPtodList, null);
    }

    public static void start(Context context, ArrayList<SaveOrderProd> saveOrderProdList, String extraWebParams) {

        // This overload always marks the order as coming from the cart; the single-product
        // overload clears the mark again after calling it.
        fromCart = true;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_saveorder_product_list", saveOrderProdList);
        // The web-params extra is added only when non-empty, which is the same test
        // readIntentExtras applies when reading it.
        if (!TextUtils.isEmpty(extraWebParams)) {
            bundle.putString("extra_web_params", extraWebParams);
        }
        intent.putExtras(bundle);
        intent.setClass(context, CartSaveOrderActivity.class);
        context.startActivity(intent);
    }

    public static void start(Context context, SaveOrderProd saveOrderPtod) {
        fromCart = false;
        ArrayList<SaveOrderProd> list = new ArrayList<>();
        list.add(saveOrderPtod);
        start(context, list);
        // startActivity only queues the launch, and the new activity's initViews runs later on the
        // main thread. By then this reset has already made fromCart false.
        fromCart = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackPageView();
    }

    private void trackPageView() {
        // Runs from onResume, so a show event is logged each time the screen returns to the
        // foreground.
        EventLogger.logShow("", null, "confirm_order_new");
    }

    /**
     * Logs one click event per sub-order with its id, so three sub-orders give three events; a
     * null list logs nothing.
     */
    private void trackSubOrders(List<CartSaveOrderResult.SubOrder> subOrders) {
        if (null != subOrders) {
            for (int index = 0; index < subOrders.size(); index++) {
                Map<String, String> data = new HashMap<String, String>();
                data.put("orderid", subOrders.get(index).subOrderId);
                EventLogger.logClick("confirm", data, "confirm_order_new");
            }
        }
    }

    LegacyCallback orderInfoCallback = new LegacyCallback() {
        @Override
        public void onSuccess(Object result) {
            // The dialog and the refresh animation end before the result is stored, so they end
            // whichever load started them.
            progressDialog.dismiss();
            lvPullToRefresh.onRefreshComplete();
            orderInfo = (NewSaveOrderInfoResult) result;
            onOrderInfoLoaded();
        }

        @Override
        public void onFailed(HttpError error) {
            progressDialog.dismiss();
            // A failed load arms the retry to call loadOrderInfo again, which after the first
            // success means a reload without products.
            retryAction = REFRESH_ORDER_INFO;
            showErrorDialog(error.msg);
            lvPullToRefresh.onRefreshComplete();
        }
    };

    private void submitOrder(CartSaveOrderParams params) {
        progressDialog.setMessage("正在生成订单...");
        progressDialog.show();
        // If success is true, the screen finishes, broadcasts the saved order and opens
        // PayActivity with the result. If success is false, the retry reloads order info. On a
        // request failure, the retry reruns the ID-card check. Sub-orders are tracked before
        // success is examined.
        cartManager.saveCartOrder(params, new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                progressDialog.dismiss();
                CartSaveOrderResult payResult = (CartSaveOrderResult) result;
                trackSubOrders(payResult.subOrders);
                if (payResult.success) {
                    finish();
                    sendOrderSuccessBroadcast();
                    PayActivity.start(context, payResult);
                } else {
                    retryAction = REFRESH_ORDER_INFO;
                    showErrorDialog(payResult.msg);
                }
            }

            @Override
            public void onFailed(HttpError error) {
                progressDialog.dismiss();
                retryAction = REFRESH_CHECK_ID_CARD;
                showErrorDialog(error.msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Detaching the adapter stops the singleton manager from keeping this screen's adapter
        // after the screen is gone.
        cartManager.setAdapter(null);
        cartManager = null;
        super.onDestroy();
    }

    private void sendOrderSuccessBroadcast() {
        Intent intent = new Intent();
        // Other screens registered for this action learn that the order was saved.
        intent.setAction("Actionaction_save_order_suc");
        LocalBroadcasts.send(intent);
    }
}
