/*
 * Renders the product block of the confirm-order page for one order, choosing a C2C or M2C layout
 * from the product type. setOrderInfo stores the order, product and quantity, empties this view,
 * then calls the matching show method. That method inflates its layout into this view, binds a
 * C2CViews or M2CViews holder to it and fills the price texts. M2C and M2CT share one layout.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.SaveOrderInfoResult;
import com.mimevio.shop.reconstract.widgets.platform_view.ProductType;
import com.mimevio.shop.reconstract.widgets.product_view.ProdItemViewSaveOrder;
import com.tortanix.framework.utils.NumberUtils;

/**
 * 描述：确认订单上边ITEM
 */
public class SaveOrderProdInfoView extends LinearLayout {

    Context context;
    /**
     * Holds what inflate returns with this as root and attachToRoot true, which is this view
     * itself, so the holders search the whole view.
     */
    View inflatedView;
    private int quantity;//数量

    public SaveOrderProdInfoView(Context context) {
        super(context);
        initView(context);
    }

    public SaveOrderProdInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        this.setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * 保单信息
     */
    private SaveOrderInfoResult orderInfo;

    /**
     * 产品信息
     */
    private SaveOrderInfoResult.ProductInfo productInfo;

    /**
     * 设置展示信息
     */
    public void setOrderInfo(SaveOrderInfoResult orderInfo, int quantity) {
        this.orderInfo = orderInfo;
        this.productInfo = orderInfo.productInfo;
        this.quantity = quantity;
        // Emptying first means repeated calls replace the block instead of adding a second copy,
        // which would duplicate the ids the holders look up.
        this.removeAllViews();//移除其他所有View
        ProductType productType = ProductType.getType(productInfo.productType);
        // A type other than C2C, M2C or M2CT leaves the view empty.
        switch (productType) {
            case C2C:
                showC2CProduct();
                break;
            case M2C:
                showM2CProduct();
                break;
            case M2CT:
                showM2CProduct();
                break;
        }
    }

    private void showC2CProduct() {
        inflatedView = LayoutInflater.from(context).inflate(R.layout.include_c2c_product_info_confirm_order_layout
                , this);
        C2CViews c2CViews = new C2CViews(inflatedView);

        //加载ITEM
        c2CViews.prodViewConfirmOrder.bindProduct(productInfo, quantity);
        c2CViews.tvUnitPrice.setText(NumberUtils.formatYuanValue(orderInfo.orderTotalPrice));//单价
        c2CViews.tvEarnestPrice.setText(NumberUtils.formatYuanValue(orderInfo.orderTotalEarnestPrice));
        // The mark shows only when refundType is 0; any other value, e.g. 1, hides it.
        c2CViews.linearUnSupportLocalrefundMark.setVisibility(productInfo.refundType == 0 ? View.VISIBLE : View.GONE);
    }

    public class C2CViews{
        @BindView(R.id.prodView_confirmOrder)
        ProdItemViewSaveOrder prodViewConfirmOrder;
        @BindView(R.id.linear_UnSupportLocalrefundMark)
        LinearLayout linearUnSupportLocalrefundMark;
        @BindView(R.id.tv_unitPrice_ConfirmSaveOrder)
        TextView tvUnitPrice;
        @BindView(R.id.tv_depositPrice_ConfirmSaveOrder)
        TextView tvEarnestPrice;

        /**
         * Binding is done through SaveOrderProdInfoView$C2CViews_ViewBinding, which requires every
         * annotated id in the view passed in.
         */
        public C2CViews(View view) {
            ButterKnife.bind(this,view);
        }
    }

    private void showM2CProduct() {
        inflatedView = LayoutInflater.from(context).inflate(R.layout.include_m2c_product_info_confirm_order_layout
                , this);
        M2CViews m2CViews = new M2CViews(inflatedView);

        //加载ITEM
        m2CViews.prodViewConfirmOrder.bindProduct(productInfo, quantity);
        // The freight text is always set but shown only above zero, so 0.0 hides it and 8.0 shows
        // it.
        m2CViews.tv_productFreightTp.setText(Html.fromHtml("(含运费：" + NumberUtils.formatYuanValue(orderInfo.orderFreight) + ")"));//运费
        m2CViews.tv_productFreightTp.setVisibility(orderInfo.orderFreight > 0.0 ? View.VISIBLE : View.GONE);

        //订单总额
        m2CViews.tvProductTotalPrice.setText(Html.fromHtml("订单总额：" + NumberUtils.buildRedPriceHtml(String.valueOf(orderInfo.orderTotalPrice))));
    }
    public class M2CViews{
        @BindView(R.id.prodView_confirmOrder)
        ProdItemViewSaveOrder prodViewConfirmOrder;
        @BindView(R.id.tv_productTotalPrice)
        TextView tvProductTotalPrice;
        @BindView(R.id.tv_productFreightTp)
        TextView tv_productFreightTp;
        /**
         * Binding is done through SaveOrderProdInfoView$M2CViews_ViewBinding, which requires all
         * three ids in the view passed in.
         */
        public M2CViews(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
