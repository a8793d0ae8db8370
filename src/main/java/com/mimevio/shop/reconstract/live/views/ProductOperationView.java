/*
 * Bottom action bar of a product page, with like/collect, buy, add to cart, contact seller or
 * comment, and share. bindProduct must run before refreshCollectState or loadCollectStatus,
 * because it creates the collect controller. It also stores the product and seller, picks the
 * button handlers from the product state, and resets the SKU choice. A local broadcast receiver,
 * live only while the view is attached, replaces the chosen SKU list when the broadcast carries
 * the bound product id. That list is handed to the buy dialog. fromProductPage selects analytics
 * event names, hides share, and enables contact-seller on the buy button for non-normal products.
 */
package com.mimevio.shop.reconstract.live.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.pay.model.WrapGenre;
import com.mimevio.shop.reconstract.cart.pay.views.BuyCountAndChoiceSKUDialog;
import com.mimevio.shop.reconstract.common.CollectViewController;
import com.mimevio.shop.reconstract.common.message.model.CommentActionType;
import com.mimevio.shop.reconstract.live.manager.ProductActions;
import com.mimevio.shop.reconstract.live.model.ProductDetailEntity;
import com.mimevio.shop.reconstract.live.model.SellerInfoEntity;
import com.mimevio.shop.reconstract.mine.collect.manager.CollectManager;
import com.mimevio.shop.reconstract.mine.collect.model.CollectStatusEntity;
import com.mimevio.shop.reconstract.share.manager.ShareLauncher;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.widgets.ShoppingCartView;
import com.mimevio.shop.reconstract.widgets.comment.LocalCommentController;
import com.mimevio.shop.ui.msg.CommentObjectType;
import com.mimevio.shop.ui.msg.MsgHelper;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.stat.TrackCallbacks;
import com.tortanix.framework.utils.LocalBroadcasts;
import com.tortanix.framework.utils.StringUtils;
import com.tortanix.framework.utils.UmengEventUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 商品详情页底部操作项
 **/

public class ProductOperationView extends LinearLayout {

    @BindView(R.id.ll_include_product_collect)
    LinearLayout    collect_LL;

    @BindView(R.id.iv_include_product_collect)
    ImageView       collectStatus_IV;

    @BindView(R.id.tv_include_product_collect_status)
    TextView        collectTip_TV;

    @BindView(R.id.tv_include_product_buy)
    TextView        productBuy_TV;
    
    @BindView(R.id.id_tv_ask_seller)
    TextView        askSeller_TV;

    @BindView(R.id.iv_prod_comment)
    ImageView       askSeller_IV;

    @BindView(R.id.ll_include_product_share)
    View            share_V;

    @BindView(R.id.tv_include_product_add_cart)
    TextView        addToCart_TV;

    /**
     * Set by bindProduct and null before it. Each click handler reads the current value at tap
     * time.
     */
    private ProductDetailEntity product;

    /**
     * Also set by bindProduct. It drives event names, share visibility, the contact label and the
     * buy button's fallback action.
     */
    public boolean fromProductPage = false;

    private Context mContext;
    /**
     * SKU choice handed to the buy dialog. The receiver may replace the whole list, and
     * bindProduct empties whichever list is current.
     */
    private ArrayList<WrapGenre>  choiceSKUGenres = new ArrayList<>();
    private ChoiceSKUBroadcastReceiver choiceSKUReceiver;

    /**
     * Recreated on every bindProduct and null until the first one, so its users must follow a
     * bind.
     */
    private CollectViewController collectController;
    private TrackCallbacks yLoggerCallback;
    private View backgroundView;
    private ShoppingCartView cartAnchorView;

    private SellerInfoEntity sellerInfo;

    /**
     * Expects a non-null entity. An onlineStatus of 1 switches the contact icon to the highlighted
     * drawable, and nothing here switches it back.
     */
    public void setSellerInfoEntity(SellerInfoEntity entity){
        sellerInfo = entity;
        // 卖家在线时显示高亮的联系图标
        if(sellerInfo.onlineStatus ==1 ){
            askSeller_IV.setImageResource(R.drawable.icon_comment_yellow_36x36);
         }
    }


    public ProductOperationView(Context context) {
        super(context);
        init(context);
    }

    public ProductOperationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Inflates and binds first, so the BindView fields exist before any bind call uses them.
     */
    private void init(Context context) {
        mContext = context;
        inflate(mContext, R.layout.include_product_bottom_operation, this);
        ButterKnife.bind(this);
        choiceSKUReceiver = new ChoiceSKUBroadcastReceiver(this);
        // Registered in onAttachedToWindow, while the matching unregister is in onDetachedFromWindow.
    }

    public void setChoiceSKUGenres(ArrayList<WrapGenre> choiceSKUGenres) {
        this.choiceSKUGenres = choiceSKUGenres;
    }


    public void bindProduct(ProductDetailEntity detailEntity,SellerInfoEntity sellerInfo,boolean fromProductPage) {
        // A null product returns early and keeps everything from the previous bind.
        if (detailEntity == null) {
            return;
        }
        
        product = detailEntity;
        // Gives the receiver the id to match, so broadcasts for other products are ignored.
        choiceSKUReceiver.setProdId(product.id);
        // A null seller is replaced by an empty entity, so later reads of onlineStatus and id in
        // this class do not fail on null.
        if(sellerInfo != null ){
            this.sellerInfo = sellerInfo;
        }else{
            this.sellerInfo = new SellerInfoEntity();
        }
        this.fromProductPage = fromProductPage;

        // productType 为 1 且不在商品详情页时保留评论按钮，否则改为联系买手
        if(product.productType != 1 || this.fromProductPage){
            askSeller_TV.setText("联系买手");
            // Same highlight rule as setSellerInfoEntity, applied only when the contact label is
            // used.
            if(this.sellerInfo.onlineStatus ==1 ){
                askSeller_IV.setImageResource(R.drawable.icon_comment_yellow_36x36);
            }

        }

        if (product != null) {
            // The tracking callback is passed as it is now. A later setYLoggerCallback changes
            // only this view's field, not the one this controller was given.
            collectController = new CollectViewController(CollectViewController.CollectType.Product, collect_LL,
                    collectStatus_IV, collectTip_TV, product.id, product.sellerId, product.isCollect, yLoggerCallback);
            collectController.setColors(R.color.color_c5, R.color.color_c9);
        }

        // Each pair of event names is passed to the controller for the collect and un-collect
        // actions, depending on whether this bar sits on the product page.
        if (fromProductPage) {
            share_V.setVisibility(GONE);
            collectController.setToasts("b_btn_favour_f_p_d_click", "b_btn_no_favour_f_p_d_click");
        } else {
            collectController.setToasts("b_btn_pdt_favour_f_l_d_click", "b_btn_pdt_no_favour_f_l_d_click");
        }

        // The controller's result is cast to Boolean, so it must deliver a Boolean, which is
        // forwarded to the tracking callback when one is set.
        collectController.setStateListener(new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                boolean statusValue = (Boolean) data;
                if (yLoggerCallback != null) {
                    yLoggerCallback.loveProductClicked(statusValue);
                }
            }
        });

        // 确保后续点击喜欢的状态
        refreshCollectState();

        refreshButtons();
        // Empties the SKU choice left over from an earlier product or bind.
        choiceSKUGenres.clear();
    }

    public void setBackgroundView(View backgroundView) {
        this.backgroundView = backgroundView;
    }

    public void setCartAnchorView(ShoppingCartView cartAnchorView) {
        this.cartAnchorView = cartAnchorView;
    }

    /**
     * 刷新“喜欢”的状态
     */
    public void refreshCollectState() {
        collectController.refreshView();
    }

    /**
     * 加载收藏状态
     */
    public void loadCollectStatus() {
        // The query is asynchronous. A true result marks the item collected, and a false result
        // changes nothing.
        if (product != null) {
            CollectManager.getInstance().queryProductCollectStatus(product.id, new BaseCallback() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    if (((CollectStatusEntity) data).isCollect) {
                        collectController.setCollected(true);
                    }
                }
            });
        }
    }

    /**
     * Wires the click handlers before ProductActions.updateBuyButton is applied to the buy text
     * view.
     */
    private void refreshButtons() {
        if (product != null) {
            setupActionButtons();
            ProductActions.updateBuyButton(product, productBuy_TV, productBuy_TV, false);
        }
    }

    private void setupActionButtons() {

        // For NORMAL, the add-to-cart listener is attached even when the button is hidden.
        switch (product.getEnumState()) {
            case NORMAL:
                bindBuyClick();
                if (product.canAddShoppingCart) {
                    addToCart_TV.setVisibility(View.VISIBLE);
                } else {
                    addToCart_TV.setVisibility(View.GONE);
                }

                bindAddToCartClick();
                break;

            // Outside the product page, the buy button gets no new listener here and keeps any
            // listener from an earlier bind.
            default:
                // 卖完了等其他状态，不显示加入购物车
                addToCart_TV.setVisibility(View.GONE);
                if(fromProductPage){
                    bindContactSellerClick();
                }
                break;
        }
    }

    /**
     * The tracking callback fires even when no product is bound. The dialog gets the current
     * seller on the product and the SKU list as it is at tap time.
     */
    private void bindBuyClick() {
        productBuy_TV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yLoggerCallback != null) {
                    yLoggerCallback.onBuyClicked();
                }
                if (product == null) {
                    return;
                }

                if (fromProductPage) {
                    UmengEventUtil.onEvent(mContext, "b_btn_buy_f_p_d_click");
                } else {
                    UmengEventUtil.onEvent(mContext, "b_btn_buy_f_l_d_click");
                }
                product.sellerInfo = sellerInfo;
                ProductActions.showBuyDialog(mContext, product, choiceSKUGenres, BuyCountAndChoiceSKUDialog.DialogFrom.BUY,BuyCountAndChoiceSKUDialog.resolveEndPoint(cartAnchorView));
            }
        });
    }

    /**
     * Unlike the buy path, fromProductPage is also passed to the dialog, and tracking fires after
     * the dialog call.
     */
    private void bindAddToCartClick() {
        addToCart_TV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (product != null) {
                    product.sellerInfo = sellerInfo;
                    ProductActions.showBuyDialog(mContext, product, choiceSKUGenres, BuyCountAndChoiceSKUDialog.DialogFrom.ADD_TO_CART,
                            fromProductPage,BuyCountAndChoiceSKUDialog.resolveEndPoint(cartAnchorView));
                }
                if (yLoggerCallback != null) {
                    yLoggerCallback.onAddToCartClicked();
                }
            }
        });
    }

    /**
     * Replaces the buy listener for non-normal products on the product page. A logged-in user
     * opens chat with the seller id, or "" when there is no seller; others are sent to login.
     */
    private void bindContactSellerClick() {

        productBuy_TV.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if (yLoggerCallback != null) {
                    yLoggerCallback.onBuyClicked();
                }
                if (AccountController.getInstance().isLoggedIn()) {
        
                    //联系卖手埋点
                    if (fromProductPage) {
                        UmengEventUtil.onEvent(getContext(), "b_btn_contact_seller_f_p_d_click");
                    } else {
                        UmengEventUtil.onEvent(v.getContext(), "b_btn_contact_seller_f_p_d_click");
                    }
                    MsgHelper.startChatActivity(mContext,sellerInfo != null ? sellerInfo.id : "" , product);
                } else {
                    AccountController.getInstance().gotoLogin(mContext, false);
                }
            }
        });

    }

    /**
     * Needs a bound product and a non-empty seller id, or the click does nothing. The branch uses
     * the same condition as the label choice in bindProduct, so the action matches the shown text.
     */
    @OnClick(R.id.rl_include_product_comment)
    public void commentProduct(){

        if(product == null || !StringUtils.isNotEmpty((Object) sellerInfo.id)){
            return;
        }

        if( product.productType != 1 || fromProductPage){
            //点击联系卖手
            if (AccountController.getInstance().isLoggedIn()) {
                //联系卖手埋点
                if(fromProductPage){
                    UmengEventUtil.onEvent(mContext,"b_btn_contact_seller_f_p_d_click");
                }else{
                    UmengEventUtil.onEvent(mContext, "b_btn_contact_seller_f_p_d_click");
                }
                MsgHelper.startChatActivity(mContext,sellerInfo != null ? sellerInfo.id : "" , product);
            } else {
                AccountController.getInstance().gotoLogin(mContext, false);
            }
        }else{

            //点击评论
            UmengEventUtil.onEvent(mContext, "b_btn_pdt_comment_f_p_d_click");
            // A new comment controller per tap. It attaches to backgroundView only when one was
            // set.
            LocalCommentController localCommentController = new LocalCommentController(mContext);
            localCommentController.showComment(CommentActionType.ADD, CommentObjectType.PRODUCT, product.id, null);
            if (backgroundView != null) {
                localCommentController.attachToView(backgroundView, this);
            }

            if (yLoggerCallback != null) {
                yLoggerCallback.onCommentClicked();
            }
        }
    }

    /**
     * Logs, then starts sharing with the product as currently bound, and then notifies the
     * tracking callback.
     */
    @OnClick(R.id.ll_include_product_share)
    public void shareProduct() {
        if (fromProductPage) {
            UmengEventUtil.onEvent(mContext, "b_btn_share_f_p_d_click");
        } else {
            UmengEventUtil.onEvent(getContext(), "b_btn_share_f_p_d_click");
        }
        ShareLauncher shareLauncher = new ShareLauncher(mContext);
        shareLauncher.shareProduct(product);

        if (yLoggerCallback != null) {
            yLoggerCallback.onShareClicked();
        }
    }

    public void setYLoggerCallback(TrackCallbacks callback) {
        this.yLoggerCallback = callback;
    }

    /**
     * Static and holding only a weak reference, so the registered receiver does not keep the view
     * from being collected.
     */
    static class ChoiceSKUBroadcastReceiver extends BroadcastReceiver {

        WeakReference<ProductOperationView> mProductOperationView;

        String prodId;

        public ChoiceSKUBroadcastReceiver(ProductOperationView view) {
            mProductOperationView = new WeakReference<>(view);
        }

        public void setProdId(String productId) {
            prodId = productId;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String curProdId = intent.getStringExtra("cur_product_id");
            // Accepts the broadcast only when its product id equals the bound id and the view
            // still exists. The extra is cast unchecked to ArrayList<WrapGenre>.
            if (curProdId != null && curProdId.equals(prodId) && mProductOperationView != null
                            && mProductOperationView.get() != null) {
                mProductOperationView.get().setChoiceSKUGenres(
                                (ArrayList<WrapGenre>) intent.getSerializableExtra("choiced_sku_genres"));
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attach and detach are paired, so each attach registers the receiver once and each detach
        // removes it.
        LocalBroadcasts.registerActions(choiceSKUReceiver, "action_choiced_sku_genres");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LocalBroadcasts.unregister(choiceSKUReceiver);
    }

}
