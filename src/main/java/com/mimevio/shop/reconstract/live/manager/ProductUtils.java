/*
 * Static helpers for product screens: opening the quantity and SKU choice dialog for a product,
 * starting ProductDetailActivity with a product id, and styling a buy button from a product's
 * state and type. The two goToProductDetail overloads share one path, and the shorter one passes
 * false for the from-live-detail flag. bindBuyButtonStyle sets the label on the TextView and the
 * clickability and background on a separate container view, so callers pass both.
 */
package com.mimevio.shop.reconstract.live.manager;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PointF;
import android.view.View;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.mimevio.shop.MimevioApplication;
import com.mimevio.shop.reconstract.cart.pay.model.WrapGenre;
import com.mimevio.shop.reconstract.cart.pay.views.BuyCountAndChoiceSKUDialog;
import com.mimevio.shop.reconstract.live.model.ProductDetailEntity;
import com.mimevio.shop.reconstract.live.ui.ProductDetailActivity;
import com.mimevio.shop.reconstract.widgets.platform_view.ProductType;

import java.util.ArrayList;

public class ProductUtils {

    /**
     * 购买商品（显示选尺码窗口）
     *
     *@param dialogFrom  标识弹窗来自哪个界面
     */
    public static void buyProduct(final Context context, final ProductDetailEntity productDataItem,
                                  final ArrayList<WrapGenre> choiceSKUGenres,
                                  BuyCountAndChoiceSKUDialog.DialogFrom dialogFrom, PointF endPointF) {
        // With a null product no dialog is created or shown and the call does nothing.
        if (productDataItem != null) {
            final BuyCountAndChoiceSKUDialog buyCountAndChoiceSKUDialog = BuyCountAndChoiceSKUDialog.newInstance(productDataItem, choiceSKUGenres, dialogFrom);
            buyCountAndChoiceSKUDialog.showInActivity(context, endPointF);
        }
    }

    /**
     * 前往商品详情
     *
     * @param productId 商品id
     */
    public static void goToProductDetail(Context mContext, String productId) {
        // Same as the three-argument form with isFromLiveDetail set to false.
        goToProductDetail(mContext, productId, false);
    }

    /**
     * 前往商品详情
     *
     * @param productId         商品id
     */
    public static void goToProductDetail(Context mContext, String productId, boolean isFromLiveDetail) {
        Intent intent = new Intent(mContext, ProductDetailActivity.class);
        // These two extras are all the detail screen receives, so the receiving side has to read
        // the same key strings.
        intent.putExtra("cur_product_from_live_detail", isFromLiveDetail);
        intent.putExtra("cur_product_id", productId);
        // No new-task flag is added, so mContext should be an Activity rather than an application
        // context.
        mContext.startActivity(intent);
    }

    /**
     * 绑定购买按钮样式
     *
     * @param productBuy 按钮
     */
    public static void bindBuyButtonStyle(ProductDetailEntity mProductData, TextView productBuy, View contentView, boolean isFromProductDetail) {
        // A null product leaves both views exactly as they were.
        if (mProductData != null) {
            Resources resources = MimevioApplication.getInstance2().getResources();
            //商品类型
            ProductType type = ProductType.getType(mProductData.productType);
            // NORMAL is always buyable. In each of the other four states, the grey disabled label
            // is shown and the method returns when the type is M2C or M2CT or the caller is not
            // the detail page. Otherwise the case breaks and control falls to the block after the
            // switch. For example, an EXPIRED product of another type with isFromProductDetail
            // true reaches the contact-seller styling.
            switch (mProductData.getEnumState()) {
                case NORMAL:
                    productBuy.setText("立即购买");
                    contentView.setClickable(true);
                    contentView.setBackgroundColor(resources.getColor(R.color.color_c9));
                    return;
                case EXPIRED:
                    if (type == ProductType.M2C || type == ProductType.M2CT || !isFromProductDetail) {
                        productBuy.setText("已过期");
                        contentView.setClickable(false);
                        contentView.setBackgroundColor(resources.getColor(R.color.color_c4));
                        return;
                    }
                    break;
                case SHELFOFF:
                    if (type == ProductType.M2C || type == ProductType.M2CT || !isFromProductDetail) {
                        productBuy.setText("已下架");
                        contentView.setClickable(false);
                        contentView.setBackgroundColor(resources.getColor(R.color.color_c4));
                        return;
                    }
                    break;
                case SALEOUT:
                    if (type == ProductType.M2C || type == ProductType.M2CT || !isFromProductDetail) {
                        productBuy.setText("已售罄");
                        contentView.setClickable(false);
                        contentView.setBackgroundColor(resources.getColor(R.color.color_c4));
                        return;
                    }
                    break;
                case INCOMING:
                    if (type == ProductType.M2C || type == ProductType.M2CT || !isFromProductDetail) {
                        productBuy.setText("即将开始");
                        contentView.setClickable(false);
                        contentView.setBackgroundColor(resources.getColor(R.color.color_c4));
                        return;
                    }
                    break;
                default:
                    break;
            }
            // Reached by states not named in the switch and by the four listed states when they
            // were not handled above.
            if (isFromProductDetail) {
                // The string resource set two lines below replaces this text, so the resource is
                // the label that remains.
                productBuy.setText("联系买手");
                productBuy.setTextColor(resources.getColor(R.color.color_c12));
                productBuy.setText(resources.getText(R.string.product_detail_call_seller_tip));
                // Clickability is not touched on this branch, so the view keeps whatever clickable
                // state it already had.
                contentView.setBackgroundColor(resources.getColor(R.color.color_c21));
            } else {
                // Off the detail page the buy label is shown, but the view is grey and not
                // clickable.
                productBuy.setText("立即购买");
                contentView.setClickable(false);
                contentView.setBackgroundColor(resources.getColor(R.color.color_c4));
            }
        }
    }
}
