/*
 * Bottom-sheet dialog where a shopper picks a product's SKU attributes and a quantity, then buys,
 * adds to cart, chats with the seller or returns the chosen SKU. newInstance puts the product,
 * earlier choices and source into arguments, which onCreate reads back; onViewCreated wires the
 * header, count input, action button and SKU picker. Each attribute choice updates choicedGenres
 * and selectedSKU, pushes stock limits, toggles a presale tip and broadcasts the choice. Login and
 * follow broadcasts re-fetch the product and rebuild the picker. The static endPoint is shared by
 * all instances and is the fly-to-cart target.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.utils.ProductSKUUtil;
import com.mimevio.shop.reconstract.cart.pay.manager.SkuChoiceManager;
import com.mimevio.shop.reconstract.cart.pay.model.BuyParams;
import com.mimevio.shop.reconstract.cart.pay.model.WrapGenre;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.SaveOrderProd;
import com.mimevio.shop.reconstract.cart.pay.ui.CartSaveOrderActivity;
import com.mimevio.shop.reconstract.cart.pay.ui.SaveOrderActivity;
import com.mimevio.shop.reconstract.live.manager.ProductApiManager;
import com.mimevio.shop.reconstract.live.model.PriceType;
import com.mimevio.shop.reconstract.live.model.ProductDetailEntity;
import com.mimevio.shop.reconstract.live.model.SKUInfo;
import com.mimevio.shop.reconstract.live.model.SellerInfoEntity;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.widgets.FixedMaxHeightScrollView;
import com.mimevio.shop.ui.msg.MsgHelper;
import com.mimevio.shop.ui.view.CircleImageView;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.ui.preview.GalleryShowFragment;
import com.tortanix.framework.utils.LocalBroadcasts;
import com.tortanix.framework.utils.StringUtils;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 立即购买弹框
 * <p>
 * 选规格
 */

public class BuyCountAndChoiceSKUDialog extends DialogFragment {

    /**
     * 80dp turned into pixels by DensityUtils once, when the class is first loaded.
     */
    public static final int ANIM_IMAGE_SIZE = DensityUtils.dip2px(80.0F);

    /**
     * The bound fields are filled by ButterKnife.bind in onCreateView; they are null before that
     * and after the binding is unbound.
     */
    @BindView(R.id.choiceSKU_product)
    BuyChoiceSKUProductView buyChoiceSKUProduct;

    @BindView(R.id.choiceSKU_inputCount)
    BuyChoiceSKUInputCount buyChoiceSKUInputCount;

    /**
     * Shown only when the product has size pictures; a click opens them in a gallery.
     */
    @BindView(R.id.rl_prod_sku_show_size)
    View showSize_V;

    /**
     * Divider that stays visible only for products that have SKU properties.
     */
    @BindView(R.id.line_choiceSpecsOrSize)
    View lineChoiceSpecsOrSize;

    /**
     * The SKU picker is inserted at index 0 of this container, once, and reused afterwards.
     */
    @BindView(R.id.sku_content)
    LinearLayout skuContent;

    @BindView(R.id.img_close)
    ImageView imgClose;

    @BindView(R.id.choiceSKU_button)
    BuyChoiceSKUButtonView buyChoiceSKUButton;

    /**
     * Scrolled to its bottom 600ms after the picker's first layout.
     */
    @BindView(R.id.Scroll_productSpecific)
    FixedMaxHeightScrollView scrollView;

    /**
     * Slides in when the chosen SKU is presale and is hidden for any other choice.
     */
    @BindView(R.id.tv_buy_show_book_tip)// 预售提示框
    TextView bookTipView_TV;

    /**
     * 弹框来源
     */
    public enum DialogFrom implements Serializable {
        /**
         * CART_MODIFY_SKU hides the count input; every value is also handed to the button. The
         * enum is Serializable so it can travel in the argument bundle.
         */
        BUY, CHOOSE_SKU, ADD_TO_CART, CART_MODIFY_SKU
    }

    /**
     * rootView用于addView
     */
    private ViewGroup rootLayout;

    /**
     * Replaced by reloadProductDetail on success, which then writes the saved tradingSpecial back
     * into it.
     */
    private ProductDetailEntity product;

    /**
     * Set to 1 in setupViews, then follows the count input; copied into BuyParams.
     */
    private int buyCount;

    /**
     * Rebuilt from product.skus every time product is replaced, so its genre keys match the
     * current product.
     */
    private SkuChoiceManager skuManager;
    /**
     * Both views are created lazily and kept across reloads, so a reload rebinds them instead of
     * adding new ones.
     */
    private BuyChoiceSKUView skuView;
    private BuyChoiceSKUFollowView followView;
    /**
     * 弹框来源
     */
    private DialogFrom from;
    /**
     * 来自于直播间的购买
     */
    private boolean fromSellerLive;

    /**
     * 交易标识
     */
    private int tradingSpecial;

    /**
     * True after a choice that matches an SKU, or forced true when the product has no SKU
     * properties.
     */
    private boolean hasSelectedSKU = false;
    /**
     * 当前选中的SKU
     */
    private SKUInfo selectedSKU;
    /**
     * 已选规格属性
     */
    private ArrayList<WrapGenre> choicedGenres;
    /**
     * A new follow receiver is registered on each setupFollowView call, after the previous one is
     * unregistered.
     */
    private FollowedBrodCastRecevier followedReceiver;

    /**
     * Registered only if the user was logged out when the dialog was set up.
     */
    private LoginBrodCastRecevier loginReceiver;

    /**
     * Set by showInActivity before show, otherwise taken from getActivity in onViewCreated;
     * cleared in onDestroyView.
     */
    private Context activityContext;

    /**
     * Screen coordinates of the fly-to-cart target; static, so it outlives the dialog and is
     * shared by every instance.
     */
    public static PointF endPoint;

    private Animation bookTipShowAnim;
    private Animation bookTipHideAnim;

    /**
     * Requires arguments from newInstance, since args is dereferenced without a null check.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        product = (ProductDetailEntity) args.get("cur_product_data");
        choicedGenres = (ArrayList<WrapGenre>) args.get("choiced_sku_genres");
        // An empty list is replaced too; either way later clear and addAll calls get a list to
        // work on.
        if (!ListUtils.isNotEmpty(choicedGenres)) {// 防止抛出NullPointer
            choicedGenres = new ArrayList<>();
        }
        from = (DialogFrom) args.get("choiced_sku_is_from");
        if (product != null) {
            // Kept separately so a reloaded product can be given the same trading flag.
            tradingSpecial = product.tradingSpecial;
        }
        // Called here so the style is in place before onCreateDialog builds the dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.push_bottom_dialog_style);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent; rootLayout is also the parent the follow box is inserted
        // into.
        rootLayout = (ViewGroup) inflater.inflate(R.layout.include_buy_choice_sku_layout, null);
        ButterKnife.bind(this, rootLayout);
        return rootLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (activityContext == null) {
            activityContext = getActivity();
        }
        // setupViews needs the bound views and the product; the tip animations are built
        // afterwards and used only inside the choice listener.
        setupViews();
        setInputAndButtonListeners();
        initAnimations();
    }

    private void setupViews() {
        // product must be non-null here, or this line throws.
        skuManager = new SkuChoiceManager(product.skus);
        buyChoiceSKUButton.bindData(from, skuManager.joinGenreKeys(), product, new ChooseSKUAPICallBack());
        buyChoiceSKUProduct.setProductDetail(product, skuManager.joinGenreKeys());
        buyChoiceSKUInputCount.bindProduct(product);
        setupFollowView();
        setupSkuView();
        // The setupSkuView call above still saw buyCount 0, so the next call sends the button
        // state again with 1.
        buyCount = 1;
        buyChoiceSKUButton.updateState(hasSelectedSKU, buyCount);
        // 未登录,设置登录后的更新视图监听
        if (!AccountController.getInstance().isLoggedIn()) {
            loginReceiver = new LoginBrodCastRecevier();
            LocalBroadcasts.registerActions(loginReceiver, "ActionUser_Login_Success");
        }
        // 修改SKU入口去掉购买数量框
        if (from == DialogFrom.CART_MODIFY_SKU) {
            buyChoiceSKUInputCount.setVisibility(View.GONE);
        }
        // A null list and an empty list both hide the size row.
        if (product.sizePicList != null && product.sizePicList.size() > 0) {
            showSize_V.setVisibility(View.VISIBLE);
            showSize_V.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 埋点:size图
                    if (product != null) {
                        trackSizeClick(product.id);
                    }
                    GalleryShowFragment.newInstance(new GalleryShowFragment.GalleryBuilder()
                            .setPicUrls(product.sizePicList)).showFromContext(
                            BuyCountAndChoiceSKUDialog.this.getContext());
                }
            });
        } else {
            showSize_V.setVisibility(View.GONE);
        }
        buyChoiceSKUProduct.setActivityContext(activityContext);
    }

    /**
     * Returns unless the seller exists with a non-blank id and the price is either null or of type
     * FOLLOW_ENJOIN_VIP; a price of any other type means no follow box.
     */
    private void setupFollowView() {
        SellerInfoEntity seller = product.sellerInfo;
        // 关注后参与活动的商品,展示关注购买框
        if (seller == null
                || !(product.price == null || product.price.type == PriceType.FOLLOW_ENJOIN_VIP
                .getCode()) || StringUtils.isBlank((Object) seller.id)) {
            return;
        }
        // Reused across reloads so that a second call does not add another follow box on top; the
        // receiver is replaced on every call.
        if (followView == null) {
            followView = new BuyChoiceSKUFollowView(getActivity());
            rootLayout.addView(followView, 0);
        }
        followView.bindSeller(product.sellerInfo);
        // The old receiver goes first, so only one follow receiver is registered at a time.
        if (followedReceiver != null) {
            LocalBroadcasts.unregister(followedReceiver);
        }
        followedReceiver = new FollowedBrodCastRecevier();
        LocalBroadcasts.registerActions(followedReceiver, "ActionFollow_State_Changed");
    }

    /**
     * Also called after a reload. With no SKU properties the first SKU is picked directly, so
     * product.skus must be non-empty; otherwise the picker is rebuilt with copied genre lists and
     * the current choices, so choices carry over a reload.
     */
    public void setupSkuView() {
        if (ProductSKUUtil.hasNoSkuProperties(product)) {
            hasSelectedSKU = true;
            selectedSKU = product.skus.get(0);
            buyChoiceSKUButton.updateState(hasSelectedSKU, buyCount);
            lineChoiceSpecsOrSize.setVisibility(View.GONE);
        } else {
            if (skuView == null) {
                skuView = new BuyChoiceSKUView(getActivity());
                skuContent.addView(skuView, 0);
            }
            // Clears the rows from the last setData so a reload does not stack a second set.
            skuView.removeAllViews();
            skuView.setData(skuManager, skuManager.copyGenreLists(), choicedGenres);
            buyChoiceSKUProduct.setEndPointF(endPoint);
            lineChoiceSpecsOrSize.setVisibility(View.VISIBLE);
            // This one-shot layout listener runs once the picker has been measured and removes
            // itself, so the scroll adjustment happens once per setupSkuView call.
            rootLayout
                    .getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            adjustScrollHeight();
                            rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    });
            setSkuChoiceListener();
        }
    }

    private void adjustScrollHeight() {
        // Uses a Handler on the calling thread, the UI thread inside onGlobalLayout, and waits
        // 600ms; the null checks cover fields that have become null by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (scrollView != null && skuView != null) {
                    skuView.refreshItems();
                    scrollView.scrollToBottom();
                }
            }
        }, 600);
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // Dropping the receivers here stops reloads from starting once the dialog is closed.
        super.onDismiss(dialog);
        LocalBroadcasts.unregister(followedReceiver);
        LocalBroadcasts.unregister(loginReceiver);

    }

    private void initAnimations() {
        // Show slides the tip up from one own height below to its resting place; hide does the
        // reverse; both take 500ms.
        bookTipShowAnim =
                new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                        0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        bookTipShowAnim.setDuration(500);
        bookTipHideAnim =
                new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                        0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        bookTipHideAnim.setDuration(500);
    }

    private void setSkuChoiceListener() {
        skuView.setOnChoiceSKUInfoListener(new BuyChoiceSKUView.OnChoiceSKUInfoListener() {
            @Override
            public void onChoice(List<WrapGenre> choiced) {
                // 更新选中商品,和属性描述
                choicedGenres.clear();
                choicedGenres.addAll(choiced);
                // Null while the choice is incomplete or matches no SKU.
                selectedSKU = skuManager.findMatchingSku(choiced);
                hasSelectedSKU = selectedSKU != null;
                // 设置限购个数和总库存
                if (hasSelectedSKU) {
                    // The count input now limits the quantity to this SKU's stock and purchase
                    // limit.
                    buyChoiceSKUInputCount.setStockLimit(selectedSKU.stock,
                            selectedSKU.limitedNumber);
                    // 设置预售提示
                    if (selectedSKU.isPreSale) {
                        bookTipView_TV.setVisibility(View.VISIBLE);
                        bookTipView_TV.startAnimation(bookTipShowAnim);
                    } else {
                        bookTipView_TV.startAnimation(bookTipHideAnim);
                        bookTipView_TV.setVisibility(View.GONE);
                    }
                } else {
                    bookTipView_TV.startAnimation(bookTipHideAnim);
                    bookTipView_TV.setVisibility(View.GONE);
                }
                // 通知头部改变
                buyChoiceSKUProduct.bindSku(choiced, selectedSKU);
                buyChoiceSKUButton.updateState(hasSelectedSKU, buyCount);
                // 发送广播通知已选规格
                sendChoicedGenresBroadcast();
            }
        });
    }

    private void setInputAndButtonListeners() {
        // The button is updated with every new count, using the current selection state.
        buyChoiceSKUInputCount.setInputCountChangeListener(new BuyChoiceSKUInputCount.InputCountChangeListener() {
            @Override
            public void onChange(int number) {
                buyCount = number;
                buyChoiceSKUButton.updateState(hasSelectedSKU, number);
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        buyChoiceSKUButton.setAssemblyBuyParams(new BuyChoiceSKUButtonView.AssemblyBuyParams() {
            @Override
            public BuyParams assemblyParams() {
                // Built on the button's request from the current count, SKU and product; the
                // discount type is set only when the product has a price.
                BuyParams params = new BuyParams();
                params.setBuyCount(buyCount);
                if (product.price != null) {
                    params.setDiscountType(product.price.type);
                }
                params.setSkuId(selectedSKU.id);
                params.setProductId(product.id);
                params.setPurchaseprice(selectedSKU.price);
                params.setTradingSpecial(product.tradingSpecial);
                return params;
            }
        });
    }

    /**
     * 发送 选择SKU Action
     */
    private void sendChoicedGenresBroadcast() {
        // Local broadcast carrying the product id and the full list of chosen genres.
        Intent intent = new Intent("action_choiced_sku_genres");
        intent.putExtra("cur_product_id", product.id);
        Bundle data = new Bundle();
        data.putSerializable("choiced_sku_genres", choicedGenres);
        intent.putExtras(data);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window win = dialog.getWindow();
        // Done here because requestFeature has to run before the dialog's content is set.
        configureWindow(win);
        // Taps outside do not close the dialog; the close icon and the action callback call
        // dismiss.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private void configureWindow(Window win) {
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setGravity(Gravity.BOTTOM);
        win.requestFeature(Window.FEATURE_NO_TITLE);
        // An empty drawable replaces the default window background.
        win.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * The keys written here must match the ones onCreate reads; choicedGenres may be null.
     */
    public static BuyCountAndChoiceSKUDialog newInstance(ProductDetailEntity product,
                                                         ArrayList<WrapGenre> choicedGenres, BuyCountAndChoiceSKUDialog.DialogFrom from) {
        BuyCountAndChoiceSKUDialog dialog = new BuyCountAndChoiceSKUDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("cur_product_data", product);
        bundle.putSerializable("choiced_sku_genres", choicedGenres);
        bundle.putSerializable("choiced_sku_is_from", from);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setFromSellerLive(boolean fromSellerLive) {
        this.fromSellerLive = fromSellerLive;
    }

    public void showDialog(Context context) {
        // With no button given, the last stored endPoint is reused, or (0,0) when none was ever
        // stored.
        showInActivity(context, resolveEndPoint(null));
    }

    public void showInActivity(Context context, PointF endPoint) {
        // The support fragment manager is needed, so any other context throws.
        if (!(context instanceof FragmentActivity)) {
            throw new IllegalArgumentException("Need FragmentActivity");
        }
        this.activityContext = context;
        // Overwrites the shared static point that every instance reads.
        BuyCountAndChoiceSKUDialog.endPoint = endPoint;
        show(((FragmentActivity) context).getSupportFragmentManager(), context.getClass().getName());
    }

    /**
     * 重新拉取商品详情
     */
    private void reloadProductDetail() {
        // Uses the kept tradingSpecial so the re-fetched details match the original trade; on
        // failure nothing changes.
        ProductApiManager.getInstance().getProductDetailBySpecial(product.id, tradingSpecial,
                new BaseCallback() {

                    @Override
                    public void onSuccess(Object data) {
                        // The skuManager is rebuilt first so the header uses the new summary.
                        product = (ProductDetailEntity) data;
                        // 沿用上一次的交易标识
                        product.tradingSpecial = tradingSpecial;
                        skuManager = new SkuChoiceManager(product.skus);
                        buyChoiceSKUProduct.setProductDetail(product, skuManager.joinGenreKeys());
                        // 重新生成关注View和SKU View
                        setupFollowView();
                        setupSkuView();
                    }

                    @Override
                    public void onFailed(HttpError error) {

                    }
                });
    }

    /**
     * Type codes: 1 opens the seller chat with data as the product, 2 logs the add-to-cart and
     * plays the animation, 3 starts checkout, 4 returns the selected SKU. Every type, unknown ones
     * too, ends by dismissing the dialog.
     */
    class ChooseSKUAPICallBack implements BuyChoiceSKUButtonView.CallBack {

        @Override
        public void OnCallBack(int type, Object data) {
            switch (type) {
                case 2:
                    // 加入购物车
                    if (data instanceof BuyParams) {
                        trackAddToCart((BuyParams) data);
                    }
                    playFlyToCartAnimation();
                    break;
                case 3:
                    // 购买
                    BuyParams params = (BuyParams) data;
                    // payMode 1 sends the BuyParams to SaveOrderActivity; any other mode sends a
                    // one-item SaveOrderProd to CartSaveOrderActivity.
                    if (product.payMode == 1) {
                        SaveOrderActivity.start(activityContext, params);
                    } else {
                        SaveOrderProd prod = new SaveOrderProd();
                        prod.piece = params.getBuyCount();
                        prod.skuId = params.getSkuId();
                        prod.price = params.getPurchaseprice();
                        prod.TradingSpecial = params.getTradingSpecial();
                        CartSaveOrderActivity.start(activityContext, prod);
                    }
                    break;
                case 1:
                    // 聊一聊
                    ProductDetailEntity product = (ProductDetailEntity) data;
                    MsgHelper.startChatActivity(activityContext, product.sellerId, product);
                    break;
                case 4:
                    // 保存选中的SKU规格属性
                    if (choicedSKUListener != null && selectedSKU != null) {
                        choicedSKUListener.onChoiced(selectedSKU);
                    }
                    break;
                default:
                    break;
            }
            BuyCountAndChoiceSKUDialog.this.dismiss();
        }
    }

    /**
     * 登录监听器,用于在登录后重新获取数据
     */
    class LoginBrodCastRecevier extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The whole dialog is rebuilt from the re-fetched details after login.
            reloadProductDetail();
        }
    }

    class FollowedBrodCastRecevier extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 重新获取数据并刷新View,移除关注Layout
            reloadProductDetail();
            // The follow box is removed at once, while the reload finishes later.
            if (followView != null) {
                rootLayout.removeView(followView);
            }
        }
    }

    public void playFlyToCartAnimation() {
        // No target point means no animation.
        if (endPoint == null) {
            return;
        }
        try {
            // A circular copy of the header image is laid over the activity's content frame, so
            // activityContext must be an Activity; any exception just skips the animation.
            final ImageView img =
                    createFlyingImage(buyChoiceSKUProduct.imgProduct, ANIM_IMAGE_SIZE);
            final FrameLayout rootView =
                    (FrameLayout) ((Activity) activityContext).getWindow().getDecorView()
                            .findViewById(android.R.id.content);
            rootView.addView(img);

            ObjectAnimator animX =
                    ObjectAnimator.ofFloat(img, "x", endPoint.x - ANIM_IMAGE_SIZE / 3);
            ObjectAnimator animY =
                    ObjectAnimator.ofFloat(img, "y", endPoint.y - ANIM_IMAGE_SIZE / 2.5f);
            ObjectAnimator animScaleX = ObjectAnimator.ofFloat(img, "scaleX", 1.0f, .3f);
            ObjectAnimator animScaleY = ObjectAnimator.ofFloat(img, "scaleY", 1.0f, .3f);

            // Only the vertical move eases out; the horizontal move keeps the default
            // interpolator.
            animY.setInterpolator(new LinearOutSlowInInterpolator());
            AnimatorSet set = new AnimatorSet();
            set.setDuration(800L);
            set.playTogether(animX, animY, animScaleX, animScaleY);
            set.start();
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The temporary image is removed once the motion ends.
                    rootView.removeView(img);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Called only for callback type 4, and only when an SKU is selected.
     */
    public interface OnChoicedSKUListener {
        /**
         * 选择SKU的回调
         *
         * @param skuInfo SKU相关信息SKUInfo
         */
        void onChoiced(SKUInfo skuInfo);
    }

    /**
     * Set through setChoicedSKUListener; may stay null.
     */
    private OnChoicedSKUListener choicedSKUListener;

    public static PointF resolveEndPoint(View btnAddToCart) {
        PointF endPoint;
        // A null button reuses the stored point; a button gives its screen position, which is also
        // stored, so a button at (900, 1800) yields and saves (900, 1800); with neither, (0, 0) is
        // returned without being stored.
        if (btnAddToCart == null && BuyCountAndChoiceSKUDialog.endPoint != null) {
            endPoint = BuyCountAndChoiceSKUDialog.endPoint;
        } else if (btnAddToCart != null) {
            int[] endPos = new int[2];
            btnAddToCart.getLocationOnScreen(endPos);
            endPoint = new PointF();
            endPoint.x = endPos[0];
            endPoint.y = endPos[1];
            BuyCountAndChoiceSKUDialog.endPoint = endPoint;
        } else {
            endPoint = new PointF(0, 0);
        }
        return endPoint;
    }

    /**
     * 创建飞行动画图片
     */
    private ImageView createFlyingImage(ImageView view, int size) {
        // Centers a size-by-size image on the source view: source at (40, 300), 200 by 200, size
        // 240 gives x = 40 + 100 - 120 = 20 and y = 280.
        int[] orgImgPos = new int[2];
        view.getLocationOnScreen(orgImgPos);
        CircleImageView img = new CircleImageView(getActivity());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(size, size);
        img.setLayoutParams(layoutParams);
        img.setX(orgImgPos[0] + view.getWidth() / 2 - size / 2);
        img.setY(orgImgPos[1] + view.getHeight() / 2 - size / 2);
        // The new image shows the same drawable as the source view.
        img.setImageDrawable(view.getDrawable());
        return img;
    }

    /**
     * 加入购物车：trackAddToCart
     *
     * @param params 参数
     */
    private void trackAddToCart(BuyParams params) {
        // Nothing is logged without a product; the SKU id is added only when params exist, and the
        // source is seller_live after setFromSellerLive(true).
        if (product == null) {
            return;
        }
        Map<String, String> addProps = new HashMap<>();
        addProps.put("sproductid", product.id);
        addProps.put("sellerid", product.sellerId);
        if (params != null) {
            addProps.put("sku", params.getSkuId());
        }
        EventLogger.logClick("add_to_shoppingcart", addProps, fromSellerLive ? "seller_live" : "product");
    }

    /**
     * 点击尺码图：trackSizeClick
     *
     * @param productId  产品id
     */
    private void trackSizeClick(String productId) {
        // Logs the size click against the product page.
        Map<String, String> addProps = new HashMap<>();
        addProps.put("sproductid", productId);
        EventLogger.logClick("size", addProps, "product");
    }

    public void setChoicedSKUListener(OnChoicedSKUListener choicedSKUListener) {
        this.choicedSKUListener = choicedSKUListener;
    }

    @Override
    public void onDestroyView() {
        // The context is cleared with the view; onViewCreated sets it again from getActivity.
        activityContext = null;
        super.onDestroyView();
    }

}
