/*
 * Shows the product-detail summary block: title, intro, price and original price, stock, freight,
 * activity hint, promotion, logistics and the SKU selection row. initViews inflates the layout,
 * injects the fields, strikes through the original price and registers a local broadcast receiver.
 * bindInfoData fills every part from one ProductDetailEntity and keeps it in productDataItem,
 * which the tap handlers, updatePromotionView and the receiver read later, so it must run first.
 * The SKU row shows "选择" plus the genre keys until a broadcast for this product delivers chosen
 * genres. The receiver is unregistered on detach and registered again on attach.
 */
package com.mimevio.shop.reconstract.live.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.tortanix.framework.utils.LocalBroadcasts;
import com.mimevio.shop.reconstract.base.utils.ProductSKUUtil;
import com.mimevio.shop.reconstract.cart.pay.manager.SKUController;
import com.mimevio.shop.reconstract.cart.pay.model.WrapGenre;
import com.mimevio.shop.reconstract.cart.pay.views.BuyCountAndChoiceSKUDialog;
import com.mimevio.shop.reconstract.live.model.ProductDetailEntity;
import com.mimevio.shop.reconstract.live.model.PromotionEntity;
import com.mimevio.shop.reconstract.nhome.views.YMTLinearLayout;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.widgets.CustomProductHintView;
import com.mimevio.shop.reconstract.widgets.ExpandableTextView;
import com.mimevio.shop.reconstract.widgets.LabelHeaderTextView;
import com.mimevio.shop.reconstract.ylog.YLoggerFactory;
import com.tortanix.framework.utils.UmentEventUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Description：商品信息(商品详情SKU)
 */
public class ProductInfoViewNew extends YMTLinearLayout {

    /**
     * Used when stock is above 3; for example, stock 5 gives "剩5件". The remind format below covers
     * stock 1 to 3.
     */
    public final static String PRODUCT_STOCK_FORMAT = "剩%d件";
    public final static String PRODUCT_STOCK_REMIND_FORMAT = "仅剩%d件";
    /**
     * A bare "%s" passes freightDesc through unchanged.
     */
    public final static String PRODUCT_FREIGHT_FORMAT = "%s";


    @InjectView(R.id.lhtv_productdetail_title)
    LabelHeaderTextView productTitle_LHTV;

    @InjectView(R.id.etv_productdetail_desc)
    ExpandableTextView productDesc_LHTV;

    @InjectView(R.id.psv_productdetail_product_infos)
    ProductSKUInfoView productInfo_PSV;    //商品类型
    @InjectView(R.id.tv_productdetail_product_stock_num)
    TextView productStockNum_TV;           //库存

    @InjectView(R.id.tv_productdetail_price)
    TextView price_TV;                     //价格

    @InjectView(R.id.tv_productdetail_price_type)
    PriceTypeTextView priceType_PTV;       //价格类型

    @InjectView(R.id.ll_productdetail_origin_price)
    View originPrice_V;

    @InjectView(R.id.tv_productdetail_login_show_sale_price)
    TextView loginShowPrice_TV;             //登陆查看价

    @InjectView(R.id.tv_productdetail_origin_price_tip)
    TextView originTip_TV;             //原价、参考价

    @InjectView(R.id.tv_productdetail_origin_price)
    TextView originPrice_TV;               //原价

    @InjectView(R.id.tv_productdetail_freight)
    TextView freight_TV;                  //运费

    @InjectView(R.id.cphv_productdetail_activity)
    CustomProductHintView activity_CPHV;  //活动信息

    @InjectView(R.id.apv_productdetail_promotion)
    ProductPromotionView promotion_V;   //促销

    @InjectView(R.id.plv_productdetail_logistics)
    ProductLogisticsView logistics_PLV;  //跨境物流/7天无理由

    @InjectView(R.id.ll_productdetail_select_sku)
    View showSelectSKU_V;

    @InjectView(R.id.tv_choiceSkuInfo)
    TextView tv_choiceSkuInfo;

    @InjectView(R.id.ll_productdetail_goto_more_info)
    View showMoreInfo_V;              //商品详情


    /**
     * Null until bindInfoData runs. gotoSelectSkuPage, updatePromotionView and the receiver read
     * its fields directly, so a product must be bound before any of them runs.
     */
    private ProductDetailEntity productDataItem;

    private ChoiceSKUBroadcastReceiver choiceSKUBroadcastReceiver;

    /**
     * Records whether the receiver is currently registered, so onAttachedToWindow does not
     * register it a second time after initViews has already done so.
     */
    private boolean choiceSKUReceiverRegistered;

    /**
     * An empty string hides the SKU row. The value is null until bindInfoData runs, so
     * updateChoiceSkuInfo depends on that call having happened.
     */
    private String skuGenreKeys;

    public ProductInfoViewNew(Context context) {
        super(context);
    }

    public ProductInfoViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.layout_product_info_new, this);
        // Must follow inflate, because the fields are looked up among the children that inflate
        // just added.
        ButterKnife.inject(this);

        // setFlags replaces all of the paint's flags with these two: strike-through and
        // anti-aliasing.
        originPrice_TV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG
                | Paint.ANTI_ALIAS_FLAG);

        // Registered here, unregistered in onDetachedFromWindow and registered again in
        // onAttachedToWindow, so each attach/detach pairing relies on initViews having run.
        choiceSKUBroadcastReceiver = new ChoiceSKUBroadcastReceiver();
        LocalBroadcasts.registerActions(choiceSKUBroadcastReceiver, "action_choiced_sku_genres");
        choiceSKUReceiverRegistered = true;
    }

    /**
     * The intro, freight, stock, more-info and activity views are only ever made visible or filled
     * here, never hidden or cleared. Calling this again with less data therefore leaves the
     * earlier content on screen.
     */
    public void bindInfoData(ProductDetailEntity productData) {
        productDataItem = productData;

        // Caps the title at four lines before setting its content.
        productTitle_LHTV.getContent_TV().setMaxLines(4);
        productTitle_LHTV.setTariffTypeAndContent(productData.tariffType, productData.title);

        if (!TextUtils.isEmpty(productDataItem.intro)) {
            productDesc_LHTV.setVisibility(VISIBLE);
            productDesc_LHTV.setText(productDataItem.intro);
        }

        ProductDetailEntity.PriceInProduct priceItem = productDataItem.price;
        if (priceItem != null) {
            // The login-to-see-price label shows only when the user is logged out, productType is
            // 1 and the price type is not 0. In every other case it is hidden.
            if (!AccountController.getInstance().isLogin() && productData.productType == 1) {
                //未登录设置为登录查看价
                loginShowPrice_TV.setVisibility((priceItem.type == 0) ? GONE : VISIBLE);
            } else {
                loginShowPrice_TV.setVisibility(GONE);
            }

            // Two different bounds use the interval template. For example, ["99","199"] shows both
            // values; ["99","99"] or ["99"] shows money_icon followed by "99".
            if (priceItem.interval != null && !priceItem.interval.isEmpty()) {
                if (priceItem.interval.size() > 1 && !priceItem.interval.get(0).equals(priceItem.interval.get(1))) { //大于1个价格区间
                    price_TV.setText(String.format(getResources().getString(R.string.money_interval), priceItem.interval.get(0), priceItem.interval.get(1)));
                } else {
                    price_TV.setText(getResources().getText(R.string.money_icon) + priceItem.interval.get(0));
                }

                // The original-price block runs only when interval is non-empty, because it
                // compares against interval.get(0). A null or empty original list leaves
                // originPrice_V's visibility untouched.
                if (priceItem.original != null && !priceItem.original.isEmpty()) {

                    // Hidden when the first values match and either list has fewer than two
                    // entries or the second values also match. For example, interval ["99"] with
                    // original ["99","129"] stays hidden, while interval ["99"] with original
                    // ["129"] shows money_icon followed by "129".
                    if (priceItem.original.get(0).equals(priceItem.interval.get(0))
                            && (priceItem.original.size() < 2 || priceItem.interval.size() < 2
                            || priceItem.original.get(1).equals(priceItem.interval.get(1)))) {
                        originPrice_V.setVisibility(GONE);
                    } else {
                        originPrice_V.setVisibility(VISIBLE);
                        if (priceItem.original.size() > 1 && !priceItem.original.get(0).equals(priceItem.original.get(1))) {
                            originPrice_TV.setText(String.format(getResources().getString(R.string.money_interval), priceItem.original.get(0), priceItem.original.get(1)));
                        } else {
                            originPrice_TV.setText(getResources().getText(R.string.money_icon)+priceItem.original.get(0));
                        }
                    }
                }

            }
            // Runs whenever a price exists, even if interval is empty. Products of type 1 keep the
            // tip text from the layout; all other types get "市场价".
            priceType_PTV.setPriceType(priceItem.type);
            if (productData.productType != 1) {
                originTip_TV.setText("市场价");
            }
        }


        if (!TextUtils.isEmpty(productDataItem.freightDesc)) {
            freight_TV.setVisibility(VISIBLE);
            freight_TV.setText(String.format(PRODUCT_FREIGHT_FORMAT, productDataItem.freightDesc));
        }

        // Stock above 3 gets the normal style, and stock from 1 to 3 gets the reminder style; for
        // example, 2 gives "仅剩2件". Zero or a negative value leaves the text view as the layout set
        // it.
        if (productDataItem.stock > 3) {
            productStockNum_TV.setTextColor(Color.parseColor("#E95656"));
            productStockNum_TV.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_product_stock_normal));
            productStockNum_TV.setText(String.format(PRODUCT_STOCK_FORMAT, productDataItem.stock));
        } else if (productDataItem.stock <= 3 && productDataItem.stock > 0) {
            productStockNum_TV.setTextColor(getResources().getColor(R.color.color_c12));
            productStockNum_TV.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_product_stock));
            productStockNum_TV.setText(String.format(PRODUCT_STOCK_REMIND_FORMAT, productDataItem.stock));
        }

        //SKU的大类
        productInfo_PSV.setSKUInfoData(productDataItem.skus);

        if (productData.hasMoreDesc) {
            showMoreInfo_V.setVisibility(VISIBLE);
        }

        //活动
        if (productDataItem.activityInfo != null && productDataItem.activityInfo.description.length > 0) {
            activity_CPHV.setVisibility(VISIBLE);
            CustomProductHintView.RendererObject rendererObject = null;
            // State 2 renders only the first description with mode 1. Any other state needs at
            // least two descriptions; with just one, a null renderer object is passed.
            if (productDataItem.activityInfo.state == 2) {
                rendererObject = new CustomProductHintView.RendererObject(productDataItem.activityInfo.description[0], 1);
            } else if (productDataItem.activityInfo.description.length > 1) {
                rendererObject = new CustomProductHintView.RendererObject(productDataItem.activityInfo.description[0], productDataItem.activityInfo.description[1], 0);
            }

            activity_CPHV.setRendererObject(rendererObject);
        }
        logistics_PLV.bindData(productDataItem.deliveryType, productDataItem.refundType, productDataItem.isNoReasonReturn,
                productDataItem.couponUseLimitType);

        // A product without SKUs gets an empty key string, which hides the selection row.
        if (ProductSKUUtil.isNotSetSKU(productDataItem)) {
            skuGenreKeys = "";
        } else {
            SKUController skuController = new SKUController(productDataItem.skus);
            skuGenreKeys = skuController.getGenreKeys();
        }

        updateChoiceSkuInfo();
    }

    /**
     * Shows the "选择" prompt built from skuGenreKeys, or hides the row when there are no keys. The
     * receiver also calls this to restore the prompt when the chosen list comes back empty.
     */
    private void updateChoiceSkuInfo() {
        if (skuGenreKeys.length() == 0) {
            showSelectSKU_V.setVisibility(GONE);
        } else {
            showSelectSKU_V.setVisibility(VISIBLE);
            tv_choiceSkuInfo.setText("选择" + skuGenreKeys);
        }
    }

    /**
     * A null entity leaves the promotion view as it was. The seller id is copied from the bound
     * product, so bindInfoData must have run first.
     */
    public void updatePromotionView(PromotionEntity promotionEntity) {
        if (promotionEntity != null) {
            promotion_V.setVisibility(VISIBLE);
            promotionEntity.sellerId = productDataItem.sellerId;
            promotion_V.bindPromotionData(promotionEntity);
        }
    }


    @OnClick(R.id.ll_productdetail_select_sku)
    public void gotoSelectSkuPage() {
        // Logs the tap first, then opens the dialog with the genre list last received by the
        // receiver. That list is empty until a broadcast for this product arrives.
        addSelectSkuPoint(productDataItem);
        BuyCountAndChoiceSKUDialog.newInstance(productDataItem, choicedWrapGenres, BuyCountAndChoiceSKUDialog.DialogFrom.CHOOSE_SKU).
                show(mContext);
    }

    /**
     * The receiver replaces this list with whatever list the broadcast carries.
     */
    ArrayList<WrapGenre> choicedWrapGenres = new ArrayList<>();


    class ChoiceSKUBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            String curProductId = intent.getStringExtra("cur_product_id");
            // Broadcasts for other product ids are ignored, so several instances listening to the
            // same action each react only to their own product.
            if (curProductId.equals(productDataItem.id)) {
                choicedWrapGenres = (ArrayList<WrapGenre>) intent.getSerializableExtra("choiced_sku_genres");
                // An empty choice brings back the "选择" prompt. Otherwise the row shows "已选 : "
                // followed by the text built from the chosen genres.
                if (choicedWrapGenres.isEmpty()) {
                    updateChoiceSkuInfo();
                } else {
                    tv_choiceSkuInfo.setText("已选 : " + ProductSKUUtil.getGenreTextByWrapGenres(choicedWrapGenres));
                }
            }
        }
    }

    @OnClick(R.id.tv_productdetail_login_show_sale_price)
    public void gotoLoginPage() {
        AccountController.getInstance().goLogin(mContext, false);
    }

    @OnClick(R.id.ll_productdetail_goto_more_info)
    public void openMoreInfo() {
        // Nothing happens before a product is bound. Otherwise the tap is logged and a local
        // broadcast carrying the product id is sent for other components to handle.
        if (productDataItem != null) {
            UmentEventUtil.onEvent(mContext, "b_btn_photo_details_f_p_d_click");
            addShowPhotoInfoPoint(productDataItem);
            Intent intent = new Intent("ActionProduct_Detail_Show_More_Info");
            intent.putExtra("bc_intent_message", productDataItem.id);
            LocalBroadcasts.send(intent);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The receiver is null if initViews never ran. The flag stops a second registration on the
        // first attach, since initViews has already registered it.
        if (choiceSKUBroadcastReceiver != null && !choiceSKUReceiverRegistered) {
            LocalBroadcasts.registerActions(choiceSKUBroadcastReceiver, "action_choiced_sku_genres");
            choiceSKUReceiverRegistered = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters without checking the flag, then clears it so that the next attach registers
        // the receiver again.
        LocalBroadcasts.unregister(choiceSKUBroadcastReceiver);
        choiceSKUReceiverRegistered = false;
    }

    /**
     * Sends a "specification" click event tagged with the product and seller ids, and writes the
     * same parameters to the log under this class's name.
     */
    public void addSelectSkuPoint(ProductDetailEntity item) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("sproductid", item.id);
        params.put("sellerid", item.sellerId);
        YLoggerFactory.clickEvent("specification", params, "product");
        YLoggerFactory.showLog(this.getClass().getName(), params);
    }

    /**
     * Same as addSelectSkuPoint, but for the "pic_detail" event and with only the product id.
     */
    public void addShowPhotoInfoPoint(ProductDetailEntity item) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("sproductid", item.id);
        YLoggerFactory.clickEvent("pic_detail", params, "product");
        YLoggerFactory.showLog(this.getClass().getName(), params);
    }
}
