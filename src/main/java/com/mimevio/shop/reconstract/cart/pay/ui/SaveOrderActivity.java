/*
 * Drives the order confirmation screen for one SKU. It reads BuyParams and optional web parameters
 * from the launching intent, asks PayInteractor for order info, and fills the favorable, product,
 * seller, address and bottom views from that result. The bottom view gets the handler, which runs
 * an ID-card recheck on message 3 and a purchase-limit dialog on message 4. It also gets an
 * assembly callback that builds the final SaveOrderParams from fields written by the other
 * callbacks. Each network failure stores failedAction so the retry dialog repeats only the step
 * that failed.
 */
package com.mimevio.shop.reconstract.cart.pay.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.mimevio.shop.R;
import com.mimevio.shop.MimevioApplication;
import com.mimevio.shop.reconstract.cart.pay.manager.PayInteractor;
import com.mimevio.shop.reconstract.cart.pay.model.BuyParams;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.NewAddressDataItem;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.SaveOrderInfoResult;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.SaveOrderParams;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.SaveOrderResult;
import com.mimevio.shop.reconstract.cart.pay.views.FavorableTypeSelectView;
import com.mimevio.shop.reconstract.cart.pay.views.SaveOrderAddressView;
import com.mimevio.shop.reconstract.cart.pay.views.SaveOrderBottomView;
import com.mimevio.shop.reconstract.cart.pay.views.SaveOrderProdInfoView;
import com.mimevio.shop.reconstract.live.model.SellerInfoEntity;
import com.mimevio.shop.reconstract.mine.model.AddressDataItem;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.mimevio.shop.reconstract.widgets.GeneralTitleBarView;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.mimevio.shop.ui.view.CustomRelativeLayout;
import com.mimevio.shop.widgets.LevelView;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.ui.widgets.DialogCreator;
import com.tortanix.framework.ui.widgets.DotLoadingAnimView;
import com.tortanix.framework.utils.JsonUtils;
import com.tortanix.framework.utils.StringUtils;
import com.tortanix.framework.utils.UmengEventUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 确认订单页
 */
public class SaveOrderActivity extends BaseActivity {

    @BindView(R.id.customRelativeLayout_ConfirmSaveOrder)
    CustomRelativeLayout customRelativeLayout;
    @BindView(R.id.titlebar_ConfirmSaveOrder)
    GeneralTitleBarView titlebar_ConfirmSaveOrder;
    @BindView(R.id.addressView)
    SaveOrderAddressView addressView;
    @BindView(R.id.tv_seller_name_order)
    TextView tvSellerNameOrder;
    @BindView(R.id.levelView)
    LevelView levelView;
    @BindView(R.id.productInfo_confirmOrder)
    SaveOrderProdInfoView productInfoView;
    @BindView(R.id.edit_leaveMessage_ConfirmSaveOrder)
    EditText editLeaveMessage;
    @BindView(R.id.favorableTypeSelectViewId)
    FavorableTypeSelectView favorablesView;
    @BindView(R.id.tv_YMTCustomsAuthorizeTip)
    TextView tvYTMAuthorizeTip;
    @BindView(R.id.saveOrder_bottom)
    SaveOrderBottomView saveOrderBottom;
    @BindView(R.id.pb_ConfirmSaveOrder)
    DotLoadingAnimView pb;

    private final String guideTagKey = "IS_SHOW_GUIDE_TAG";
    private AddressDataItem selectedAddress;
    private SaveOrderInfoResult orderInfo;
    private PayInteractor orderManager;
    /**
     * Starts at 1, is replaced by the intent's buy count, and later by the server's maximum when
     * the user accepts the purchase-limit dialog.
     */
    private int purchaseCount = 1;
    private String skuId;
    private int discountType;
    /**
     * Null until a coupon favorable is selected; cancelling a coupon type sets it to an empty
     * string. It is sent as-is in the assembled order params.
     */
    private String couponCode;
    private Context context;
    private BuyParams buyParams;
    /**
     * Extra request parameters parsed from the intent's JSON extra; null when that extra is absent
     * or empty.
     */
    private Map<String, String> webParams;
    /**
     * Result of the last ID-card query for the selected address; it decides whether an ID number
     * is read from the address view at submit time.
     */
    private boolean needUploadIdCard = false;
    /**
     * Only ever set to true, after the user accepts a purchase limit, so later order-info results
     * no longer replace the address the user already chose.
     */
    private boolean skipAddressUpdate;
    /**
     * 1 means loading order info failed and 2 means the ID-card query failed; handleRetry uses it
     * to pick which call to repeat.
     */
    private int failedAction;

    /**
     * The order of steps matters. Views must be bound before setupFavorableParams touches
     * favorablesView, and refreshData needs orderManager from initViews plus skuId and
     * purchaseCount from readIntentParams.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order_layout);
        ButterKnife.bind(this);
        context = this;

        initViews();

        readIntentParams();

        refreshData();

        bindListeners();

        // 友盟统计事件
        UmengEventUtil.onEvent(getBaseContext(), "b_pg_mk_order");
        beginPage("confirm_order", "confirm_order");
    }

    private void initViews() {
        orderManager = PayInteractor.getInstance();

        titlebar_ConfirmSaveOrder.setTitleName("确认订单");
        titlebar_ConfirmSaveOrder.initDefaultStyle();

        // setFlags replaces every paint flag rather than adding one, so anti-aliasing has to be
        // switched on again on the next line.
        tvYTMAuthorizeTip.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvYTMAuthorizeTip.getPaint().setAntiAlias(true);//抗锯齿
    }

    private void readIntentParams() {
        //外层进来参数
        buyParams = (BuyParams) getIntent().getSerializableExtra("extra_saveorder_choice_parameter");
        String webTag = getIntent().getStringExtra("extra_web_params");
        if (buyParams == null) {
            finish();
        }
        // The web extra is a JSON object of string pairs, parsed into a HashMap<String, String>.
        if (!TextUtils.isEmpty(webTag)) {
            webParams = (Map<String, String>) JsonUtils.fromJsonType(webTag, new TypeToken<HashMap<String, String>>() {
            }.getType());
        }

        purchaseCount = buyParams.getBuyCount();
        skuId = buyParams.getSkuId();
        discountType = buyParams.getDiscountType();

        // Hands the SKU and purchase count to favorablesView before any favorables are bound to
        // it.
        setupFavorableParams();
    }

    private void setupFavorableParams() {
        SaveOrderParams orderParams = new SaveOrderParams();
        orderParams.setCatalogid(skuId);
        orderParams.setPurchasenum(purchaseCount);
        favorablesView.setSaveOrderParams(orderParams);
    }

    private void refreshData() {
        // Clears the favorable view before every order-info request, including the reload after a
        // purchase-limit choice.
        favorablesView.reset(); //初始化数据
        loadOrderInfo();
    }

    /**
     * Any action other than 1 or 2, such as the initial 0, does nothing.
     */
    private void handleRetry(int action) {
        switch (action) {
            case 1:
                loadOrderInfo();
                break;
            case 2:
                checkIdCardRequirement();
                break;
        }
    }

    /**
     * Reloads with the new purchaseCount but keeps the current address, because applyNewAddress
     * returns early once skipAddressUpdate is set.
     */
    private void reloadAfterLimit() {
        skipAddressUpdate = true;//购买数量限制(包括修改,继续购买),保留当前选择的地址
        refreshData();
    }

    /**
     * The progress view is shown and submit is disabled for the whole request. On failure submit
     * stays disabled until a retry succeeds.
     */
    private void loadOrderInfo() {
        pb.setVisibility(View.VISIBLE);
        disableSubmit();
        orderManager.submitWithParams(buildOrderInfoParams(), new LegacyCallback() {
            @Override
            public void onSuccess(Object obj) {
                pb.setVisibility(View.GONE);
                // The risk notice is shown before binding. Submit is enabled here, but
                // bindOrderInfo may call checkIdCardRequirement, which disables it again until
                // that query answers.
                orderInfo = (SaveOrderInfoResult) obj;
                showRiskNotice();
                enableSubmit();
                bindOrderInfo();
            }

            @Override
            public void onFailed(HttpError error) {
                pb.setVisibility(View.GONE);
                failedAction = 1;
                showNetworkError();
            }
        });
    }

    /**
     * Example: skuId "A1", count 2 and webParams {from=live} give {catalogid=A1, purchasenum=2,
     * from=live}. Because putAll runs last, a web key named catalogid or purchasenum overwrites
     * the value set above it.
     */
    private Map<String, String> buildOrderInfoParams() {
        Map<String, String> params = new HashMap<>();
        params.put("catalogid", skuId);
        params.put("purchasenum", String.valueOf(purchaseCount));

        if (webParams != null && webParams.size() > 0) {
            params.putAll(webParams);
        }

        return params;
    }

    /**
     * 特殊订单风控提醒
     */
    private void showRiskNotice() {
        // Shows a single-button dialog only when the server sent non-blank risk text.
        if (StringUtils.isNotBlank((Object) orderInfo.noticeRiskText)) {
            DialogCreator.createSingleButtonDialog(orderInfo.noticeRiskText,
                    MimevioApplication.getInstance().getString(R.string.alert_dialog_ok),
                    (DialogCreator.OnDialogClickListener) null).show(this);
        }
    }

    /**
     * The handler passed to the bottom view is how it asks this activity for an ID-card recheck or
     * a purchase-limit dialog.
     */
    private void bindOrderInfo() {
        favorablesView.bindFavorables(orderInfo.favorablesResult);
        saveOrderBottom.setOrderInfo(orderInfo, purchaseCount, handler);
        bindProductInfo(orderInfo, purchaseCount);
        applyNewAddress(orderInfo.addressDataItem);
    }

    /**
     * When skipAddressUpdate is set, the server's address is ignored entirely. A null address
     * entity clears the selection without any ID-card query.
     */
    private void applyNewAddress(NewAddressDataItem addressEntity) {
        if (!skipAddressUpdate) {
            if (addressEntity != null) {
                boolean isNeedIDCardNum = orderInfo.isNeedIDCardNum;
                setAddress(addressEntity.getAddressDataItem(), isNeedIDCardNum);
            } else {
                setAddress(null, false);
            }
        }
    }

    /**
     * The ID-card query runs only for a non-null address whose order needs an ID number, so
     * checkIdCardRequirement never sees a null selectedAddress from this path.
     */
    private void setAddress(AddressDataItem address, boolean isNeedIDCardNum) {
        this.selectedAddress = address;
        addressView.bindAddress(selectedAddress);
        if (selectedAddress != null && isNeedIDCardNum) {
            checkIdCardRequirement();
        }
    }

    /**
     * The seller click listener is set again on each load and opens the home page of the seller
     * from the latest result.
     */
    private void bindProductInfo(SaveOrderInfoResult orderInfoResult, int purchaseCount) {
        final SellerInfoEntity sellerInfo = orderInfoResult.productInfo.sellerInfo;

        tvSellerNameOrder.setText(sellerInfo.name);
        levelView.setLevel(sellerInfo.level);
        tvSellerNameOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebNavigator.getInstance().openSellerHome(SaveOrderActivity.this, sellerInfo.id, sellerInfo.name);
            }
        });

        //商品信息
        productInfoView.setOrderInfo(orderInfoResult, purchaseCount);
    }

    private void enableSubmit() {
        saveOrderBottom.toSaveOrder.setEnabled(true);
    }

    private void disableSubmit() {
        saveOrderBottom.toSaveOrder.setEnabled(false);
    }

    /**
     * Needs a non-null selectedAddress. Submit stays disabled until the answer arrives; on failure
     * it stays disabled and failedAction is set to 2 for the retry dialog.
     */
    public void checkIdCardRequirement() {
        disableSubmit();
        pb.setVisibility(View.VISIBLE);

        orderManager.queryPair(selectedAddress.getAddressId(),
                skuId, new LegacyCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        needUploadIdCard = (Boolean) obj;
                        addressView.setIdCardVisible(needUploadIdCard);

                        pb.setVisibility(View.GONE);
                        enableSubmit();
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        showNetworkError();

                        pb.setVisibility(View.GONE);
                        failedAction = 2;
                    }
                });
    }

    public void bindListeners() {
        favorablesView.setOnFavorableTypeSelectListener(new FavorableTypeSelectView.OnFavorableTypeSelectListener() {
            @Override
            public void onSelected(FavorableTypeSelectView.FavorableType favorableType) {
                // COUPON takes the code from the user's own coupon and COUPON_CODE from the
                // favorable type itself. Other codes keep the previous couponCode but still apply
                // the discount amount.
                switch (favorableType.favorableTypeCode) {
                    case FavorableTypeSelectView.FavorableType.COUPON:
                        couponCode = favorableType.myCouponDataItem.couponCode;
                        break;
                    case FavorableTypeSelectView.FavorableType.COUPON_CODE:
                        couponCode = favorableType.favorableTypeCouponCode;
                        break;
                }
                saveOrderBottom.applyDiscount(favorableType.moneyValue);
            }

            @Override
            public void onCancelSelect(FavorableTypeSelectView.FavorableType favorableType) {
                // Only coupon types clear couponCode, but every cancelled type resets the bottom
                // view's discount to 0.
                switch (favorableType.favorableTypeCode) {
                    case FavorableTypeSelectView.FavorableType.COUPON:
                    case FavorableTypeSelectView.FavorableType.COUPON_CODE:
                        couponCode = "";
                        break;
                }
                saveOrderBottom.applyDiscount(0.0);
            }
        });

        // Runs when the bottom view asks for submit params. It reads orderInfo, so it relies on a
        // successful order-info load. Addressid is an empty string when no address is chosen, and
        // idcardno is set only when the last query required an ID card.
        saveOrderBottom.setAssemblySaveOrderParams(new SaveOrderBottomView.AssemblySaveOrderParams() {
            @Override
            public SaveOrderParams assemblyParams() {
                SaveOrderParams params = new SaveOrderParams();

                params.setPurchasenum(purchaseCount);
                params.setFreight(orderInfo.orderFreight);
                params.setPurchaseprice(orderInfo.productInfo.price);
                params.setAddressid(selectedAddress == null ? "" : selectedAddress.getAddressId());
                params.setCatalogid(skuId);
                params.setCouponcode(couponCode);
                params.setLeaveword(editLeaveMessage.getText().toString().trim());
                params.setNeedUploadIDCard(needUploadIdCard);

                if (needUploadIdCard) {
                    params.setIdcardno(addressView.getInputIdCardNo());
                }

                return params;
            }
        });

        // A shrinking layout height is treated as the keyboard opening. For example, oldh 1800 and
        // h 1100 calls onShow, while any equal or larger height calls onHide on both views.
        customRelativeLayout.setOnSizeChangedListener(new CustomRelativeLayout.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
                if (h < oldh) {
                    saveOrderBottom.getKeyBoardStateListener().onShow();
                    favorablesView.getKeyBoardStateListener().onShow();
                } else {
                    saveOrderBottom.getKeyBoardStateListener().onHide();
                    favorablesView.getKeyBoardStateListener().onHide();
                }
            }
        });

        // Logs an analytics click event, then opens the insurance agreement page.
        tvYTMAuthorizeTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UmengEventUtil.onEvent(view.getContext(), "b_li_license_order_click");
                WebNavigator.getInstance().openInsuranceAgreement(SaveOrderActivity.this.context);
            }
        });
    }

    /**
     * Message 3 rechecks the ID-card requirement for the current address. Message 4 carries a
     * SaveOrderResult whose msg and maxPurchaseNum fill the purchase-limit dialog.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    checkIdCardRequirement();
                    break;
                case 4: {
                    SaveOrderResult result = (SaveOrderResult) msg.obj;
                    showPurchaseLimit(result.msg, result.maxPurchaseNum);
                }
                break;
            }
        }
    };

    /**
     * The confirm button repeats the step recorded in failedAction; the cancel button closes the
     * order page.
     */
    private void showNetworkError() {
        DialogCreator.createConfirmDialog("哎呀，网络不给力", "放弃下单", "刷新重试", new DialogCreator.OnDialogClickListener() {
            @Override
            public void onClick(View view, DialogCreator.ClickType clickType) {
                switch (clickType) {
                    case CONFIRM:
                        handleRetry(failedAction);
                        break;
                    case CANCEL:
                        finish();
                        break;
                }
            }
        }).show(this);
    }

    /**
     * Example: the user asked for 5 and the server allows 3. Confirming sets purchaseCount to 3
     * and reloads order info while keeping the address; cancelling closes the page.
     */
    private void showPurchaseLimit(String msg, final int maxPurchaseNum) {
        DialogCreator.createConfirmDialog(msg, "再看看", "继续购买", new DialogCreator.OnDialogClickListener() {
            @Override
            public void onClick(View view, DialogCreator.ClickType clickType) {
                switch (clickType) {
                    case CONFIRM:
                        purchaseCount = maxPurchaseNum;
                        reloadAfterLimit();
                        break;
                    case CANCEL:
                        finish();
                        break;
                }
            }
        }).show(this);
    }

    /**
     * Any RESULT_OK result, whatever the request code, is read as a picked address and always
     * triggers the ID-card query when that address is non-null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            setAddress((AddressDataItem) data.getSerializableExtra("extras://to_save_order_with_item"), true);
        }
    }

    @Override
    protected String[] getBroadcastActions() {
        return new String[]{"Actionaction_add_new_address_for_save_order"};
    }

    /**
     * A newly added address arrives under the same extra key as a picked one and is handled the
     * same way.
     */
    @Override
    protected void onBroadcastIntent(String action, Intent data) {
        if ("Actionaction_add_new_address_for_save_order".equals(action)) {
            setAddress((AddressDataItem) data.getSerializableExtra("extras://to_save_order_with_item"), true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Logs a page-show event each time the screen resumes.
        trackConfirmOrder(buyParams.getSkuId());
    }

    private void trackConfirmOrder(String pageName) {
        EventLogger.logShow("", null, "confirm_order");
    }

    public static void start(Context context, BuyParams params) {
        startWithParams(context, params, null);
    }

    /**
     * The web params string is only put in the bundle when it is non-empty, so readIntentParams
     * leaves webParams null otherwise.
     */
    public static void startWithParams(Context context, BuyParams params, String webParams) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_saveorder_choice_parameter", params);

        if (!TextUtils.isEmpty(webParams)) {
            bundle.putString("extra_web_params", webParams);
        }

        intent.putExtras(bundle);
        intent.setClass(context, SaveOrderActivity.class);
        context.startActivity(intent);
    }
}
