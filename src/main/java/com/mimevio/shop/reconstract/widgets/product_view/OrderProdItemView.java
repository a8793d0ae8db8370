/*
 * Renders one ordered product as a row. init inflates the layout into this view and binds the
 * child fields, then bindProduct fills them from an OrderProduct: description, price, quantity,
 * spec, marks, image, pre-sale tip and state. Only when bindProduct gets isOrderDetails true do
 * bindRefund and bindWatchGroup run; they style the refund and watch-group views and attach click
 * handlers that navigate through WebNavigator or open a one-button dialog. The stored context
 * serves all these handlers for resources, navigation, event logging and dialogs. hideLinearUnit
 * hides one section, and bindProduct never shows it again.
 */
package com.mimevio.shop.reconstract.widgets.product_view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.OrderProduct;
import com.mimevio.shop.reconstract.live.views.PriceTypeTextView;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.mimevio.shop.reconstract.widgets.LabelHeaderTextView;
import com.mimevio.shop.reconstract.widgets.imageview.ProductTagImageView;
import com.tortanix.framework.ui.widgets.DialogCreator;
import com.tortanix.framework.utils.NumberUtils;
import com.tortanix.framework.utils.StringUtils;
import com.tortanix.framework.utils.UmengEventUtil;

/**
 * 订单商品详情
 *
 */
public class OrderProdItemView extends LinearLayout {

    /**
     * Kept from init so that color lookups and click handlers can use it after construction.
     */
    Context context;
    @BindView(R.id.img_product)
    ProductTagImageView imgProduct;
    @BindView(R.id.prodMarkLayout_orderDetails)
    ProductMarkLayout prodMarkLayoutOrderDetails;
    @BindView(R.id.tv_product_description_orderListItem)
    LabelHeaderTextView tvProductDescriptionOrderListItem;
    @BindView(R.id.tv_product_specification_orderListItem)
    TextView tvProductSpecificationOrderListItem;
    @BindView(R.id.ll_product_specification)
    LinearLayout llProductSpecification;

    @BindView(R.id.tv_forecastPrice_orderListItem)
    TextView tvForecastPriceOrderListItem;//价格
    @BindView(R.id.tv_products_num)
    TextView tvProductsNum;//商品数量
    @BindView(R.id.tv_enjionTip)
    PriceTypeTextView tvEnjionTip;
    @BindView(R.id.tv_productState)
    TextView tvProductState;

    @BindView(R.id.productLimitMarkLayout)
    ProductLimitMarkLayout productLimitMarkLayout;

    @BindView(R.id.tv_preSale_tip)
    TextView tvPreSaleTip;

    @BindView(R.id.tv_refund)
    TextView tvRefund;

    @BindView(R.id.linear_unit)
    RelativeLayout linearUnit;

    @BindView(R.id.tv_watchGroup)
    TextView tvWatchGroup;
    public OrderProdItemView(Context context) {
        super(context);
        init(context);
    }

    public OrderProdItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Inflates with this view as parent, so the layout's children attach directly to it.
     * ButterKnife.bind must come after inflation, because it looks up each annotated id under this
     * view and throws if a required view is missing.
     */
    public void init(Context context) {
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.item_order_prod_layout, this);
        this.setBackgroundResource(R.color.color_c12);
        ButterKnife.bind(this);
    }

    /**
     * 订单详情显示商品
     *
     * @param product
     */
    public void bindProduct(final OrderProduct product, boolean isOrderDetails) {

        // 商品描述
        tvProductDescriptionOrderListItem.setContentTextSizeResouceId(R.dimen.font_size_f11);
        tvProductDescriptionOrderListItem.setContentTextColor(R.color.color_c7);
        // isPspProduct is passed as 1 when true and 0 when false; tariffType and desc go through
        // unchanged.
        tvProductDescriptionOrderListItem.bindContent(
                product.tariffType, product.isPspProduct ? 1 : 0, product.desc);

        // 价格，数量
        tvForecastPriceOrderListItem.setText(NumberUtils.formatYuanValue(product.price));
        // The quantity view is hidden when purchaseNum is zero or negative, but its text is still
        // set; for example 3 shows x3, while 0 leaves a hidden x0.
        tvProductsNum.setVisibility(product.purchaseNum > 0 ? View.VISIBLE : View.GONE);
        tvProductsNum.setText("x" + product.purchaseNum);
        // 商品属性是否显示
        String catalog = product.skuInfo;
        // A null or empty skuInfo hides the whole specification row; otherwise the row is shown
        // with the skuInfo text as is.
        if (!TextUtils.isEmpty(catalog)) {
            llProductSpecification.setVisibility(View.VISIBLE);
            tvProductSpecificationOrderListItem.setText(catalog);
        } else {
            llProductSpecification.setVisibility(View.GONE);
        }
        // 是否显示 标签提示
        tvEnjionTip.setPriceType(product.priceType);
        // The second argument is true for any refundType above zero; for example 2 gives true and
        // 0 gives false.
        prodMarkLayoutOrderDetails.bindMarks(product.deliveryType, product.refundType > 0,
                product.supportSevenDaysRefund);
        // 是否已失效
        if (product.isInvalid) {
            // 订单状态显示
            tvProductState.setText(product.getOrderStateText());
            // For an invalid product the order-state text replaces the marks. The else branch sets
            // the opposite visibility, so after each call exactly one of the two is shown.
            tvProductState.setVisibility(View.VISIBLE);
            prodMarkLayoutOrderDetails.setVisibility(View.GONE);
        } else {
            prodMarkLayoutOrderDetails.setVisibility(View.VISIBLE);
            tvProductState.setVisibility(View.GONE);
        }

        // Bound for every product, whether or not it is invalid.
        productLimitMarkLayout.bind(product.supportSevenDaysRefund, product.couponUseLimitType);

        imgProduct.loadPicture(product.pic);
        imgProduct.setProductTagType(product.productType);
        imgProduct.shrinkTagText();

        tvPreSaleTip.setVisibility(product.preSale ? View.VISIBLE : View.GONE);

        // Outside order details both optional views are hidden explicitly, so a view bound earlier
        // with isOrderDetails true does not keep them.
        if (isOrderDetails) {
            bindRefund(product);
            bindWatchGroup(product);
        } else {
            tvRefund.setVisibility(View.GONE);
            tvWatchGroup.setVisibility(View.GONE);
        }
    }

    /**
     * 查看拼团
     *
     * @param orderProduct
     */
    private void bindWatchGroup(final OrderProduct orderProduct) {
        // The link shows only when biz exists, bizType is 1, bizId is not blank and bizStatus is
        // 1, 2 or 3. For example, bizType 1 with bizId set but bizStatus 4 leaves it hidden.
        boolean isGroup = orderProduct.biz != null && orderProduct.biz.bizType == 1 && StringUtils.isNotBlank(orderProduct.biz.bizId);
        boolean IsOnGroup = orderProduct.biz != null && (orderProduct.biz.bizStatus == 3 || orderProduct.biz.bizStatus == 2
                || orderProduct.biz.bizStatus == 1);
        tvWatchGroup.setVisibility((isGroup && IsOnGroup) ? VISIBLE : View.GONE);
        // The listener is attached whether or not the link is visible; it passes the stored
        // context and the biz tuanDetailUrl to WebNavigator.
        tvWatchGroup.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                WebNavigator.getInstance().openGroupDetail(context,orderProduct.biz.tuanDetailUrl);
            }
        });
    }

    private void bindRefund(final OrderProduct product) {
        // Shown only when refundButton exists and its text is not blank. When hidden, the text,
        // colors and listener are left untouched, so they keep whatever an earlier bind set.
        boolean isShowRefund = product.refundButton != null && !StringUtils.isBlank(product.refundButton.text);
        tvRefund.setVisibility(isShowRefund ? View.VISIBLE : View.GONE);
        if (isShowRefund) {
            tvRefund.setText(product.refundButton.text);
            bindRefundButton(product.refundButton);
            // State 1 gets the enabled color and background. Every other state, including 2, gets
            // the disabled look but keeps its listener, which handles state 1, state 2 and the
            // remaining states separately.
            if (product.refundButton.state == 1) {
                tvRefund.setTextColor(context.getResources().getColor(R.color.color_c5));
                tvRefund.setBackgroundResource(R.drawable.bg_refund_button);
            } else {
                tvRefund.setTextColor(context.getResources().getColor(R.color.color_c2));
                tvRefund.setBackgroundResource(R.drawable.bg_refund_button_disable);
            }
        }

    }

    /**
     * bindProduct never touches linearUnit, so once hidden it stays hidden through later binds.
     */
    public void hideLinearUnit() {
        linearUnit.setVisibility(GONE);
    }

    private void bindRefundButton(final OrderProduct.RefundButton refundButton) {
        tvRefund.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // The event is logged before the branch, so it is recorded for every state.
                UmengEventUtil.onEvent(context, "b_btn_return_f_o_d_click");
                // State 1 opens the refund page at refundButton.url, state 2 shows
                // refundButton.msg in a dialog, and any other value shows a fixed notice.
                switch (refundButton.state) {
                    case 1:
                        WebNavigator.getInstance().openRefundPage(context, refundButton.url);
                        break;
                    case 2:
                        showDialog(refundButton.msg);
                        break;
                    default:
                        showDialog("还未到申请退货时间");
                        break;
                }


            }
        });
    }

    /**
     * Builds a single-button dialog from the given text and a fixed button label, then shows it
     * with the stored context.
     */
    private void showDialog(String content) {
        DialogCreator.createSingleButtonDialog(content, "知道了", new DialogCreator.OnDialogClickListener() {
            @Override
            public void onClick(View view, DialogCreator.ClickType clickType) {

            }
        }).show(context);
    }
}
