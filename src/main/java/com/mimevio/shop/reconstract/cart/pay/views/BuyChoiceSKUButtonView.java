/*
 * Drives the bottom button bar of the count-and-SKU choice dialog: placing an order, adding to the
 * cart, confirming a cart SKU change or opening a chat. The owner calls bindData and
 * setAssemblyBuyParams, then updateState, which picks click handlers from the product state and
 * the dialog's origin. On a tap, the caller-supplied AssemblyBuyParams builds the order parameters
 * and PayInteractor submits them. stockCheckCallback then turns the stock-check result into a
 * SAVE_ORDER callback or a toast. The submitting flag, set by showSubmitting and cleared by
 * hideSubmitting, blocks a second order while one is in flight.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.channel.manager.CartManager;
import com.mimevio.shop.reconstract.cart.pay.manager.PayInteractor;
import com.mimevio.shop.reconstract.cart.pay.model.BuyParams;
import com.mimevio.shop.reconstract.cart.pay.model.CheckStockResult;
import com.mimevio.shop.reconstract.live.manager.ProductActions;
import com.mimevio.shop.reconstract.live.model.ProdStateEnum;
import com.mimevio.shop.reconstract.live.model.ProductDetailEntity;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.utils.AndroidUtils;

/**
 * 下单按钮视图
 */
public class BuyChoiceSKUButtonView extends RelativeLayout {

    @BindView(R.id.rl_save_order)
    RelativeLayout saveOrder_RL;
    @BindView(R.id.tv_add_to_cart)
    TextView addToCart_TV;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tvToSaveOrder)
    TextView tvToSaveOrder;
    private Context context;
    private CallBack callBack;
    private BuyCountAndChoiceSKUDialog.DialogFrom dialogFrom;
    private String selectionHint;
    private ProductDetailEntity productDetail;
    private boolean choiceComplete;
    private ProdStateEnum prodState;
    private PayInteractor payManager;
    private AssemblyBuyParams assemblyBuyParams;
    /**
     * Holds the parameters from the latest submit or add-to-cart; notifySaveOrder sends this value
     * once the stock check succeeds.
     */
    private BuyParams buyParams;
    private boolean submitting = false; //是否正在下单

    public BuyChoiceSKUButtonView(Context context) {
        super(context);
        init(context);
    }

    public BuyChoiceSKUButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        this.payManager = PayInteractor.getInstance();
        // Inflating with this as parent attaches the layout directly. hideSubmitting then sets the
        // idle state, hiding the progress bar and showing 确定.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.include_buy_choice_sku_button_layout, this));
        hideSubmitting();
    }

    /**
     * Must run before updateState, which reads prodState and productDetail. The hint is shown on
     * taps made before the choice is complete; for example, selection 颜色 gives 请选择 颜色.
     */
    public void bindData(BuyCountAndChoiceSKUDialog.DialogFrom dialogFrom, String selection, ProductDetailEntity productDetail, CallBack callBak) {
        this.dialogFrom = dialogFrom;
        this.productDetail = productDetail;
        this.prodState = productDetail.getEnumState();
        this.callBack = callBak;
        selectionHint = "请选择 " + selection;
    }


    /**
     * 提交订单有很多种，需要区分
     */
    private void submitOrder() {
        // setAssemblyBuyParams must have been called before any tap reaches here, because
        // assemblyBuyParams is used without a null check.
        buyParams = assemblyBuyParams.assemblyParams();  // 让调用者组装下单需要的参数，包括：数量、货品id、活动id等
        // payMode 1 goes to submitBuy; 2 and any other value go to submitBuyNow, and both report
        // to stockCheckCallback.
        switch (productDetail.payMode) {
            case 1:
                payManager.submitBuy(buyParams, stockCheckCallback);
                break;
            case 2:          // 2当立即购买处理
            default:
                payManager.submitBuyNow(buyParams, stockCheckCallback);
                break;

        }
    }

    /**
     * 下单动作
     */
    LegacyCallback stockCheckCallback = new LegacyCallback() {
        @Override
        public void onSuccess(Object o) {
            // Runs first on every result so the button returns to 确定 and accepts taps again,
            // whatever the code.
            hideSubmitting();
            CheckStockResult checkStockResult = (CheckStockResult) o;

            // Only CODE_SUCC and CODE_SUCC_MSG continue to the order callback, the latter also
            // showing its message. Any other code only shows the message.
            switch (checkStockResult.code) {
                case CheckStockResult.CODE_SUCC:
                    notifySaveOrder();
                    break;
                case CheckStockResult.CODE_SUCC_MSG:
                    notifySaveOrder();
                    AndroidUtils.showAppToast(checkStockResult.msg);
                    break;
                case -1:
                case -2:
                case -3:
                case CheckStockResult.CODE_FAIL:
                default:
                    AndroidUtils.showAppToast(checkStockResult.msg);
            }

        }

        @Override
        public void onFailed(HttpError httpError) {
            // A request failure also clears the submitting state and shows the error message; no
            // callback reaches the owner.
            hideSubmitting();
            AndroidUtils.showAppToast(httpError.msg);
        }
    };

    private void addToCart() {
        buyParams = assemblyBuyParams.assemblyParams();
        // The cart request uses the SKU id and count from freshly assembled params, and its
        // outcome only produces a toast.
        CartManager.getInstance().addToCart(buyParams.getSkuId(), buyParams.getBuyCount(), new LegacyCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                AndroidUtils.showAppToast("加入购物车成功");
            }

            @Override
            public void onFailed(HttpError httpError) {
                super.onFailed(httpError);
                AndroidUtils.showAppToast(httpError.msg);
            }
        });
    }

    /**
     * 返回下单需要的数据，回调给调用者
     */
    private void notifySaveOrder() {
        // Sends the buyParams stored by the submit that started this stock check.
        callBack.OnCallBack(CallBack.SAVE_ORDER, buyParams);
    }


    /**
     * 下单的各个情况
     */
    View.OnClickListener buyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Checks run in order: an incomplete choice only shows the hint. After that, a running
            // submission or a missing login stops the tap, and loginIfNeeded opens the login
            // screen as a side effect.
            if (!choiceComplete) {
                AndroidUtils.showAppToast(selectionHint);
            } else {
                if (submitting || loginIfNeeded()) {
                    return;
                }
                // The flag is set before the request, so quick repeated taps return early until
                // stockCheckCallback calls hideSubmitting.
                showSubmitting();
                submitOrder();
            }
        }
    };

    /**
     * 返回购物车侧滑修改sku的数据，回调给调用者
     */
    View.OnClickListener callBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!choiceComplete) {
                AndroidUtils.showAppToast(selectionHint);
            } else {
                // The cart SKU-change mode sends no data, only the CALL_BACK code with an empty
                // string.
                callBack.OnCallBack(CallBack.CALL_BACK, "");
            }
        }
    };


    View.OnClickListener openChatClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (loginIfNeeded()) {
                //未登陆
                return;
            } else {
                // Reached only for a logged-in user; passes the product detail with OPEN_CHAT.
                callBack.OnCallBack(CallBack.OPEN_CHAT, productDetail);
            }
        }
    };


    public void setText(CharSequence text) {
        tvToSaveOrder.setText(text);
    }

    public void showSubmitting() {
        submitting = true;
        progressBar.setVisibility(View.VISIBLE);  //显示
        setText("提交中...");
    }

    public void hideSubmitting() {
        submitting = false;
        progressBar.setVisibility(View.GONE);  //隐藏
        setText("确定");
    }


    /**
     * 下单当前需要登录
     *
     * @return true 未登陆需要登陆
     */
    private boolean loginIfNeeded() {
        // Returns true after starting the login flow, and callers then drop the tap; false means
        // the user is already logged in.
        boolean isNeedLogin = false;
        if (!AccountController.getInstance().isLoggedIn()) {
            AccountController.getInstance().gotoLogin(context, false);
            isNeedLogin = true;
        }
        return isNeedLogin;
    }


    /**
     * 更新按钮状态
     *
     * @param skuStockNumber 该sku的库存
     */
    public void updateState(boolean choiceComplete, final int skuStockNumber) {
        this.choiceComplete = choiceComplete;//判断规格选择是否已经结束

        // For any state other than NORMAL, the main button is rebound to open a chat, and its text
        // and look are left to ProductActions.updateBuyButton. The add-to-cart view keeps whatever
        // listener it already had.
        if (prodState == ProdStateEnum.NORMAL) {
            bindActions(choiceComplete, skuStockNumber);
        } else {
            //商品无效时，改为立即聊聊
            saveOrder_RL.setOnClickListener(openChatClickListener);
            // 根据商品状态更新底部按钮
            ProductActions.updateBuyButton(productDetail, tvToSaveOrder, saveOrder_RL, true);
        }
    }


    /**
     * 绑定点击按钮动作
     *
     * @param skuStockNumber 该sku的库存
     */
    private void bindActions(final boolean isChoiceComple, final int skuStockNumber) {

        // Each origin sets which buttons are visible and which handler the main button uses; a
        // value not listed leaves them unchanged. The add-to-cart listener below is set in every
        // case, even when that view is hidden.
        switch (dialogFrom) {
            case BUY:
                //购买,设置文字，动作
                setText("确定");
                saveOrder_RL.setVisibility(VISIBLE);
                addToCart_TV.setVisibility(GONE); //增加购物车
                saveOrder_RL.setOnClickListener(buyClickListener);
                break;

            case CART_MODIFY_SKU:
                //购物车修改规格,设置文字，动作
                setText("确定");
                saveOrder_RL.setVisibility(VISIBLE);
                addToCart_TV.setVisibility(GONE); //增加购物车
                saveOrder_RL.setOnClickListener(callBackClickListener);
                break;

            case ADD_TO_CART:
                //加入购物车,设置文字，动作
                setText("确定");
                addToCart_TV.setText("确定");
                addToCart_TV.setVisibility(VISIBLE); //增加购物车
                addToCart_TV.setBackgroundColor(getResources().getColor(R.color.color_c9));
                saveOrder_RL.setVisibility(GONE);
                break;

            case CHOOSE_SKU:

                // Add to cart appears only if the product allows it, next to the 立即购买 main button.
                if (productDetail.canAddShoppingCart) {
                    addToCart_TV.setVisibility(VISIBLE); //增加购物车
                } else {
                    addToCart_TV.setVisibility(GONE); //增加购物车
                }


                saveOrder_RL.setVisibility(VISIBLE);
                setText("立即购买");
                addToCart_TV.setText("加入购物车");
                saveOrder_RL.setOnClickListener(buyClickListener);
                break;
        }

        // isChoiceComple is captured at binding time, so it reflects the latest updateState call
        // for a normal product. Unlike the buy button, this listener checks login before checking
        // the choice.
        addToCart_TV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginIfNeeded()) {
                    return;
                }
                //需要判断是否选择了规格,sku是否正确
                if (!isChoiceComple) {
                    AndroidUtils.showAppToast(selectionHint);
                    return;
                }

                //下单数量和规格以及货品id已经组装完毕
                addToCart();
                // The ADD_CART callback fires right after the cart request is sent, without
                // waiting for its result, and carries the params assembled by addToCart.
                callBack.OnCallBack(CallBack.ADD_CART, buyParams);
            }
        });
    }


    /**
     * Type codes passed to OnCallBack, each with its data: SAVE_ORDER with BuyParams, CALL_BACK
     * with an empty string, ADD_CART with BuyParams and OPEN_CHAT with the ProductDetailEntity.
     */
    public interface CallBack {
        int SAVE_ORDER = 3;
        int CALL_BACK = 4;//用于购物车侧滑修改规格
        int ADD_CART = 2;
        int OPEN_CHAT = 1;

        void OnCallBack(int type, Object data);
    }


    /**
     * 委托外部调用者组装参数，包含数量，skuid，活动id等
     */
    public void setAssemblyBuyParams(AssemblyBuyParams assemblyBuyParams) {
        this.assemblyBuyParams = assemblyBuyParams;
    }

    /**
     * 委托外部调用者组装参数，包含数量，skuid，活动id等
     */
    public interface AssemblyBuyParams {
        /**
         * Called afresh on each order or add-to-cart tap, so the count and SKU it returns reflect
         * the dialog at the moment of the tap.
         */
        BuyParams assemblyParams();
    }
}
