/*
 * Static helpers for product screens: showing the buy-and-SKU dialog, starting the product detail
 * and similar-product activities with their intent extras, and setting the buy button's label,
 * clickability and background from a product's state. The openProductDetail overloads chain down
 * to the six-argument form. Each shorter overload fills in defaults: not from live detail, no
 * snapshot, a null snapshot version and trading code -1. updateBuyButton reads colors and strings
 * through the application-wide resources, so it takes no Context.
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
import com.mimevio.shop.reconstract.live.ui.SimilarProductActivity;
import com.mimevio.shop.reconstract.widgets.platform_view.ProductType;

import java.util.ArrayList;

public class ProductActions {

    /**
     * 打开购买窗口
     */
    public static void showBuyDialog(Context context, ProductDetailEntity detailEntity, ArrayList<WrapGenre> editGenreList, BuyCountAndChoiceSKUDialog.DialogFrom fromType, PointF backFlyView) {
        // A null entity shows nothing; otherwise the dialog is built from the entity, the edited
        // genre list and the origin, then shown in the activity with backFlyView passed along.
        if (detailEntity != null) {
            BuyCountAndChoiceSKUDialog buyDialog = BuyCountAndChoiceSKUDialog.newInstance(detailEntity, editGenreList, fromType);
            buyDialog.showInActivity(context, backFlyView);
        }
    }

    /**
     * 打开购买窗口
     */
    public static void showBuyDialog(Context context, ProductDetailEntity detailEntity, ArrayList<WrapGenre> editGenreList,
                                     BuyCountAndChoiceSKUDialog.DialogFrom fromType, boolean isSellerLive, PointF backFlyView) {
        if (detailEntity != null) {
            BuyCountAndChoiceSKUDialog buyDialog = BuyCountAndChoiceSKUDialog.newInstance(detailEntity, editGenreList, fromType);
            // setFromSellerLive(true) is called only when isSellerLive is false; when it is true
            // the dialog keeps whatever newInstance gave it.
            if (!isSellerLive) {
                buyDialog.setFromSellerLive(true);
            }
            buyDialog.showInActivity(context, backFlyView);
        }
    }

    /**
     * 打开商品详情页 默认不是从直播详情页面过来的
     *
     * @param productId 商品id
     */
    public static void openProductDetail(Context ctx, String productId) {
        openProductDetail(ctx, productId, false);
    }

    /**
     * 打开商品详情页
     *
     * @param productId       商品Id
     * @param fromLiveDetails 直播详情页面打开
     */
    public static void openProductDetail(Context ctx, String productId, boolean fromLiveDetails) {
        openProductDetail(ctx, productId, fromLiveDetails, false, null);
    }

    public static void openProductDetail(Context ctx, String productId, boolean fromLiveDetails, boolean hasChanged, String snapVersion) {
        openProductDetail(ctx, productId, fromLiveDetails, hasChanged, snapVersion, -1);
    }
    /**
     * 打开商品详情页
     *
     * @param productId 商品Id
     */
    public static void openProductDetail(Context ctx, String productId, boolean fromLiveDetails,
                                         boolean hasChanged, String snapVersion, int fromType) {
        // Every call writes all five extras, so the detail screen always receives a snapshot
        // version and trading code, even when these are the defaults null and -1.
        Intent intent = new Intent(ctx, ProductDetailActivity.class);
        intent.putExtra("cur_product_from_live_detail", fromLiveDetails);
        intent.putExtra("cur_product_id", productId);
        intent.putExtra("show_product_snap", hasChanged);
        intent.putExtra("cur_product_snap_version", snapVersion);
        intent.putExtra("cur_product_trading_code", fromType);
        ctx.startActivity(intent);
    }
    /**
     * 打开类似商品页面
     * @param ctx 上下文对象
     * @param itemId 商品id
     */
    public static void openSimilarProducts(Context ctx, String itemId){
        Intent intent = new Intent(ctx, SimilarProductActivity.class);
        intent.putExtra("cur_similar_product_is", itemId);
        ctx.startActivity(intent);
    }

    /**
     * Does nothing for a null entity; otherwise textView and buyBody must be non-null. The product
     * type is looked up from the entity's productType code.
     */
    public static void updateBuyButton(ProductDetailEntity detailEntity, TextView textView, View buyBody, boolean isSellerLive) {
        if (detailEntity != null) {
            Resources res = MimevioApplication.getInstance().getResources();
            ProductType productType = ProductType.getType(detailEntity.productType);
            // NORMAL always gives the enabled label with background color_c9. EXPIRED, SHELFOFF,
            // SALEOUT and INCOMING each apply their own disabled label with color_c4 when the
            // product is M2C or M2CT or isSellerLive is false. When that test fails, the case has
            // no break and falls into the next one, which repeats the same test. For example, an
            // EXPIRED seller-live product of any other type passes through every case down to
            // default's seller-live branch.
            switch (detailEntity.getEnumState()) {
                case NORMAL:
                    textView.setText("\u7acb\u5373\u8d2d\u4e70");
                    buyBody.setClickable(true);
                    buyBody.setBackgroundColor(res.getColor(R.color.color_c9));
                    break;
                case EXPIRED:
                    if (productType == ProductType.M2C || productType == ProductType.M2CT || !isSellerLive) {
                        textView.setText("\u5df2\u8fc7\u671f");
                        buyBody.setClickable(false);
                        buyBody.setBackgroundColor(res.getColor(R.color.color_c4));
                        break;
                    }
                case SHELFOFF:
                    if (productType == ProductType.M2C || productType == ProductType.M2CT || !isSellerLive) {
                        textView.setText("\u5df2\u4e0b\u67b6");
                        buyBody.setClickable(false);
                        buyBody.setBackgroundColor(res.getColor(R.color.color_c4));
                        break;
                    }
                case SALEOUT:
                    if (productType == ProductType.M2C || productType == ProductType.M2CT || !isSellerLive) {
                        textView.setText("\u5df2\u552e\u7f44");
                        buyBody.setClickable(false);
                        buyBody.setBackgroundColor(res.getColor(R.color.color_c4));
                        break;
                    }
                case INCOMING:
                    if (productType == ProductType.M2C || productType == ProductType.M2CT || !isSellerLive) {
                        textView.setText("\u5373\u5c06\u5f00\u59cb");
                        buyBody.setClickable(false);
                        buyBody.setBackgroundColor(res.getColor(R.color.color_c4));
                        break;
                    }
                // In the seller-live branch the label ends as the product_detail_call_seller_tip
                // string, written after the literal, in color_c12 on color_c21, and clickability
                // is left as it was. Otherwise the button shows the same literal as NORMAL but is
                // disabled on color_c4.
                default:
                    if (isSellerLive) {
                        //直播
                        textView.setText("\u8054\u7cfb\u4e70\u624b");
                        textView.setTextColor(res.getColor(R.color.color_c12));
                        textView.setText(res.getText(R.string.product_detail_call_seller_tip));
                        buyBody.setBackgroundColor(res.getColor(R.color.color_c21));
                    } else {
                        textView.setText("\u7acb\u5373\u8d2d\u4e70");
                        buyBody.setClickable(false);
                        buyBody.setBackgroundColor(res.getColor(R.color.color_c4));
                    }
                    break;
                }
        }
    }

}
