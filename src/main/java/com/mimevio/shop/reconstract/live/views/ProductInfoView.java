/*
 * A product detail panel that fills its child views from one ProductDetailEntity: title, intro,
 * current and original price, price-type badge, freight, stock, activity hint, logistics row, SKU
 * row and PSP badge. Views are found by ButterKnife in initViews. bindProduct does the filling,
 * and bindPromotion and the click handlers read the entity it stores, so bindProduct must run
 * before them. SKU choices made in BuyCountAndChoiceSKUDialog come back as a local broadcast while
 * the view is attached. They are kept in selectedSkuGenres, shown in the SKU row and handed to the
 * next dialog. setShowSnap must be called before bindProduct, because snapshot mode hides the SKU
 * arrow and also blocks the dialog and the broadcast.
 */
package com.mimevio.shop.reconstract.live.views;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.utils.ProductSKUUtil;
import com.mimevio.shop.reconstract.cart.pay.model.WrapGenre;
import com.mimevio.shop.reconstract.cart.pay.views.BuyCountAndChoiceSKUDialog;
import com.mimevio.shop.reconstract.live.model.PriceType;
import com.mimevio.shop.reconstract.live.model.ProductDetailEntity;
import com.mimevio.shop.reconstract.live.model.PromotionEntity;
import com.mimevio.shop.reconstract.live.ui.ProductDetailCallback;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.widgets.CustomProductHintView;
import com.mimevio.shop.reconstract.widgets.CustomProductHintView.RendererObject;
import com.mimevio.shop.reconstract.widgets.LabelHeaderTextView;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.utils.LocalBroadcasts;
import com.tortanix.framework.utils.UmengEventUtil;
import com.tortanix.framework.widget.YMTLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * description: 商品详情信息
 */

public class ProductInfoView extends YMTLinearLayout {

    @BindView(R.id.lhtv_productdetail_title)
    LabelHeaderTextView productTitle_LHTV;
    @BindView(R.id.tv_productdetail_desc)
    TextView productDesc_TV;
    @BindView(R.id.tv_productdetail_product_stock_num)
    TextView productStockNum_TV;
    @BindView(R.id.tv_productdetail_price)
    TextView price_TV;
    @BindView(R.id.tv_productdetail_price_type)
    PriceTypeTextView priceType_PTV;
    @BindView(R.id.ll_productdetail_origin_price)
    View originPrice_V;
    @BindView(R.id.tv_productdetail_login_show_sale_price)
    TextView loginShowPrice_TV;
    @BindView(R.id.tv_productdetail_origin_price_tip)
    TextView originTip_TV;
    @BindView(R.id.tv_productdetail_origin_price)
    TextView originPrice_TV;
    @BindView(R.id.tv_productdetail_freight)
    TextView freight_TV;
    @BindView(R.id.cphv_productdetail_activity)
    CustomProductHintView activity_CPHV;
    @BindView(R.id.apv_productdetail_promotion)
    ProductPromotionView promotion_V;
    @BindView(R.id.plv_productdetail_logistics)
    ProductLogisticsView logistics_PLV;
    @BindView(R.id.iv_productdetail_psp_slogon)
    ImageView YMTPSP_V;
    @BindView(R.id.v_productdetail_select_sku)
    ProductSKUSelectView skuSelectedView;
    @BindView(R.id.ll_productdetail_goto_more_info)
    View showMoreInfo_V;

    /**
     * Entity from the last bindProduct call. It is null until then, and bindPromotion, the SKU
     * click and the receiver read it without a null check.
     */
    private ProductDetailEntity productDetail;

    /**
     * SKU genres last chosen for this product. They start empty, are replaced wholesale by the
     * receiver, and are handed to the SKU dialog so it can open with the earlier choice.
     */
    ArrayList<WrapGenre> selectedSkuGenres = new ArrayList<>();

    /**
     * Created in initViews; its registration follows attach and detach.
     */
    private ChoiceSKUBroadcastReceiver skuReceiver;

    /**
     * Snapshot mode: when true, the SKU row is shown without an arrow, clicks on it do nothing and
     * SKU broadcasts are ignored.
     */
    private boolean showSnap;

    public ProductInfoView(Context context) {
        super(context);
    }

    public ProductInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        // The layout is inflated with this view as its parent before ButterKnife.bind, so the
        // bound ids resolve inside it.
        contentView = inflate(mContext, R.layout.layout_product_info_new, this);
        ButterKnife.bind(this);
        // Setting the paint flags directly replaces any flags already on the paint, so
        // anti-aliasing is set again next to the strike-through.
        originPrice_TV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        skuReceiver = new ChoiceSKUBroadcastReceiver();
        // The receiver is registered in onAttachedToWindow and unregistered in onDetachedFromWindow,
        // so it is registered only while the view is attached.
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Listens only for the action name the SKU dialog broadcasts its result on.
        LocalBroadcasts.registerActions(skuReceiver, "action_choiced_sku_genres");
    }

    public void setShowSnap(boolean showSnap) {
        this.showSnap = showSnap;
    }

    public void bindProduct(ProductDetailEntity detailEntity) {
        this.productDetail = detailEntity;
        // Caps the title at four lines before content is bound. The second argument is 2 for PSP
        // products and 0 otherwise.
        productTitle_LHTV.getContent_TV().setMaxLines(4);
        productTitle_LHTV.bindContent(detailEntity.tariffType, productDetail.isPspProduct ? 2 : 0, productDetail.title);

        // The intro view is only ever made visible here; when the intro is empty its visibility is
        // left as the layout or an earlier bind set it.
        if (!TextUtils.isEmpty(productDetail.intro)) {
            productDesc_TV.setVisibility(View.VISIBLE);
            productDesc_TV.setText(productDetail.intro);
        }

        ProductDetailEntity.PriceInProduct price = productDetail.price;
        if (price != null) {
            // The "log in to see the price" prompt shows only for a guest on a product flagged
            // loginShowPrice; in every other case it is hidden.
            if (!AccountController.getInstance().isLoggedIn() && detailEntity.loginShowPrice) {
                loginShowPrice_TV.setVisibility(View.VISIBLE);
            } else {
                loginShowPrice_TV.setVisibility(View.GONE);
            }
            if (price.interval != null && !price.interval.isEmpty()) {
                // A range is shown only when there are two differing values. For example,
                // ["10","20"] goes through money_interval with both values, while ["10","10"] or
                // ["10"] becomes the money_icon text followed by "10".
                if (price.interval.size() > 1 && !price.interval.get(0).equals(price.interval.get(1))) {
                    price_TV.setText(String.format(getResources().getString(R.string.money_interval),
                                                   price.interval.get(0), price.interval.get(1)));
                } else {
                    price_TV.setText(getResources().getText(R.string.money_icon) + price.interval.get(0));
                }
                // The original-price row is touched only when both interval and original are
                // non-empty; otherwise its visibility is left as it was.
                if (price.original != null && !price.original.isEmpty()) {
                    // List.equals compares element by element, so an original price identical to
                    // the current one, such as ["10","20"] against ["10","20"], hides the
                    // crossed-out row.
                    if (price.original.equals(price.interval)) {
                        originPrice_V.setVisibility(View.GONE);
                    } else {
                        originPrice_V.setVisibility(View.VISIBLE);
                        if (price.original.size() > 1 && !price.original.get(0).equals(price.original.get(1))) {
                            originPrice_TV.setText(String.format(getResources().getString(R.string.money_interval),
                                                                 price.original.get(0), price.original.get(1)));
                        } else {
                            originPrice_TV.setText(getResources().getText(R.string.money_icon) + price.original.get(0));
                        }
                    }
                }
            }

            // For an activity price the badge shows the first activity description, but only when
            // the activity has state 1 and at least one description; otherwise the badge is
            // hidden.
            if (price.type == PriceType.ACTIVITY.getCode()) {
                if (productDetail.activityInfo != null && productDetail.activityInfo.state == 1
                    && productDetail.activityInfo.description.length > 0) {
                    priceType_PTV.setVisibility(VISIBLE);
                    priceType_PTV.setActivity(productDetail.activityInfo.description[0]);
                } else {
                    priceType_PTV.setVisibility(GONE);
                }
            } else {
                // For any other price type the badge text is chosen from the code by
                // PriceTypeTextView.
                priceType_PTV.setPriceType(price.type);
            }

            // For products whose productType is 1, the label text from the layout is kept.
            if (detailEntity.productType != 1) {
                originTip_TV.setText("市场价");
            }
        }

        if (!TextUtils.isEmpty(productDetail.freightDesc)) {
            freight_TV.setVisibility(View.VISIBLE);
            freight_TV.setText(String.format("运费 %s", productDetail.freightDesc));
        } else {
            freight_TV.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(productDetail.stockDesc)) {
            productStockNum_TV.setVisibility(View.GONE);
        } else {
            productStockNum_TV.setVisibility(View.VISIBLE);
            productStockNum_TV.setText(productDetail.stockDesc);
        }

        // Like the intro, this entry is only ever shown here, never hidden.
        if (detailEntity.hasMoreDesc) {
            showMoreInfo_V.setVisibility(View.VISIBLE);
        }

        // State 2 renders the first description alone with mode 1. Any other state needs at least
        // two descriptions, shown together with mode 0. With one description and a state other
        // than 2, null is passed to the hint view.
        if (productDetail.activityInfo != null && productDetail.activityInfo.description.length > 0) {
            activity_CPHV.setVisibility(VISIBLE);
            RendererObject rendererObject = null;
            if (productDetail.activityInfo.state == 2) {
                rendererObject = new RendererObject(productDetail.activityInfo.description[0], 1);
            } else {
                if (productDetail.activityInfo.description.length > 1) {
                    rendererObject = new RendererObject(productDetail.activityInfo.description[0], productDetail.activityInfo.description[1], 0);
                }
            }
            activity_CPHV.setRendererObject(rendererObject);

        } else {
            activity_CPHV.setVisibility(View.GONE);
        }
        logistics_PLV.bindLogistics(productDetail.deliveryType, productDetail.refundType, productDetail.isNoReasonReturn,
                                    productDetail.couponUseLimitType);

        // A SKU choice received earlier survives a rebind of the same view. Only when none is held
        // does the row fall back to the product's full SKU list.
        if (selectedSkuGenres != null && !selectedSkuGenres.isEmpty()) {
            skuSelectedView.setSelectedSKUInfos(selectedSkuGenres);
        } else {
            bindSkuView();
        }

        // Nothing here shows the arrow again, so snapshot mode has to be set before this bind.
        if (showSnap) {
            skuSelectedView.hideArrow();
        }

        if (productDetail.isPspProduct) {
            YMTPSP_V.setVisibility(VISIBLE);

            YMTPSP_V.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PSPDescDialog dialog = PSPDescDialog.newInstance();
                    // The context is cast to Activity without a check when the badge is tapped.
                    Activity activity = (Activity) mContext;
                    dialog.show(activity);
                }
            });

        } else {
            YMTPSP_V.setVisibility(GONE);
        }
    }

    /**
     * Shows the product's SKU options in the row, or hides the row when ProductSKUUtil reports the
     * product has no SKU properties. It is also used to reset the row when an empty selection
     * arrives.
     */
    private void bindSkuView() {
        if (!ProductSKUUtil.hasNoSkuProperties(productDetail)) {
            skuSelectedView.setVisibility(View.VISIBLE);
            skuSelectedView.setOriginCataInfos(productDetail.skus);
        } else {
            skuSelectedView.setVisibility(View.GONE);
        }
    }

    /**
     * A null entity leaves the promotion view untouched. The entity's sellerId is overwritten with
     * the bound product's sellerId before binding, so bindProduct must have run first.
     */
    public void bindPromotion(PromotionEntity entity) {
        if (entity != null) {
            promotion_V.setVisibility(VISIBLE);
            entity.sellerId = productDetail.sellerId;
            promotion_V.bindPromotion(entity);
        }
    }

    @OnClick(R.id.v_productdetail_select_sku)
    public void gotoSelectSkuPage(ProductSKUSelectView v) {
        // In snapshot mode the tap is ignored. Otherwise the click is logged and the dialog is
        // opened with the current selection; its result comes back through
        // ChoiceSKUBroadcastReceiver.
        if (!showSnap) {
            trackSpecification(productDetail);
            BuyCountAndChoiceSKUDialog.newInstance(productDetail, selectedSkuGenres, BuyCountAndChoiceSKUDialog.DialogFrom.CHOOSE_SKU).showDialog(mContext);
        }
    }

    @OnClick(R.id.tv_productdetail_login_show_sale_price)
    public void gotoLoginPage() {
        AccountController.getInstance().gotoLogin(mContext, false);
    }

    @OnClick(R.id.ll_productdetail_goto_more_info)
    public void openMoreInfo() {
        // Does nothing before bindProduct. After logging the tap, it signals the hosting context
        // only if that context implements ProductDetailCallback.
        if (productDetail != null) {
            UmengEventUtil.onEvent(mContext, "b_btn_photo_details_f_p_d_click");
            trackPicDetail(productDetail);
            if (mContext instanceof ProductDetailCallback) {
                ((ProductDetailCallback) mContext).onLoadFinished();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Balances the registration made in onAttachedToWindow.
        LocalBroadcasts.unregister(skuReceiver);
    }

    /**
     * 商品详情页-调出商品规格弹窗
     */
    public void trackSpecification(ProductDetailEntity productDetailEntity) {
        // Sends the product id and seller id as a click event named "specification" on the
        // "product" page, then prints the same map.
        Map<String, String> parames = new HashMap<>();
        parames.put("sproductid", productDetailEntity.id);
        parames.put("sellerid", productDetailEntity.sellerId);
        EventLogger.logClick("specification", parames, "product");
        EventLogger.printEvent(getClass().getName(), parames);
    }

    /**
     * 商品详情页-点图文详情
     */
    public void trackPicDetail(ProductDetailEntity productDetailEntity) {
        // Like trackSpecification, but sends only the product id, under the event name
        // "pic_detail".
        Map<String, String> parames = new HashMap<>();
        parames.put("sproductid", productDetailEntity.id);
        EventLogger.logClick("pic_detail", parames, "product");
        EventLogger.printEvent(getClass().getName(), parames);
    }

    /**
     * Inner class, so it reads and writes the enclosing view's showSnap, productDetail and
     * selectedSkuGenres.
     */
    class ChoiceSKUBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!showSnap) { // 不是快照状态
                // Broadcasts for other products are ignored. Matching is by "cur_product_id"
                // against the bound product's id.
                if (intent.getStringExtra("cur_product_id").equals(productDetail.id)) {
                    // The list from the intent replaces the held one, so the next dialog opens
                    // with exactly this choice.
                    selectedSkuGenres = (ArrayList<WrapGenre>) intent.getSerializableExtra("choiced_sku_genres");

                    // An empty choice resets the row to the product's full SKU options, the same
                    // as when nothing was ever chosen.
                    if (selectedSkuGenres.isEmpty()) {
                        bindSkuView();
                    } else {
                        skuSelectedView.setSelectedSKUInfos(selectedSkuGenres);
                    }
                }
            }
        }
    }
}
