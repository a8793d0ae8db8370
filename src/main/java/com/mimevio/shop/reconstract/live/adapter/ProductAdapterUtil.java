/*
 * Derives a product's sale state from its expiry time, sell status and stock, and shows that state
 * on a favorites stock label. setFavoriteProdctState gets the state from getProductStateNew, which
 * calls isExpire to compare the expiry with the current time. The label then gets a gray or red
 * background with matching text, or is hidden.
 */
package com.mimevio.shop.reconstract.live.adapter;

import android.view.View;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.utils.YMTTimeUtil;
import com.mimevio.shop.reconstract.live.model.ProductDataItem;
import com.mimevio.shop.reconstract.mine.model.MyFavoriteDataItem;
import com.tortanix.framework.app.App;

public class ProductAdapterUtil {
    public static void setFavoriteProdctState(TextView productStockTV, MyFavoriteDataItem data) {
        // The label is made visible first, so one hidden by an earlier call shows again for any
        // state that has text.
        productStockTV.setVisibility(View.VISIBLE);
        ProductDataItem.ProductState state = getProductStateNew(data.ExpireTime, data.SellStatus, data.StockNum);
        switch (state) {
            case EXPIRED:
                productStockTV.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.drawable.bg_stock_tip_gray));
                productStockTV.setText("已过期");
                break;
            case NORMAL:
                // NORMAL only arises with positive stock, so the red label reads from "仅剩1件" to
                // "仅剩3件", and four or more items hide it.
                if (data.StockNum > 3) {
                    productStockTV.setVisibility(View.GONE);
                } else {
                    productStockTV.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.drawable.bg_stock_tip_red));
                    productStockTV.setText("仅剩" + data.StockNum + "件");
                }
                break;
            case SHELFOFF:
                productStockTV.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.drawable.bg_stock_tip_gray));
                productStockTV.setText("已下架");
                break;
            case SALEOUT:
                productStockTV.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.drawable.bg_stock_tip_gray));
                productStockTV.setText("已售罄");
                break;
        }
    }

    /**
     * 获取商品状态
     */
    public static ProductDataItem.ProductState getProductStateNew(String expiryDateStr, int SellStatus, int StockNum) {
        ProductDataItem.ProductState productState;

        // Sell status 1 depends on stock: positive stock gives EXPIRED or NORMAL depending on
        // expiry, and zero or negative stock gives SALEOUT. Status 2 always gives SHELFOFF.
        if (isExpire(expiryDateStr)) {
            switch (SellStatus) {
                case 1:
                    productState = StockNum > 0 ? ProductDataItem.ProductState.EXPIRED : ProductDataItem.ProductState.SALEOUT;
                    break;
                case 2:
                    productState = ProductDataItem.ProductState.SHELFOFF;
                    break;
                // Any other status ignores expiry: zero stock gives SALEOUT, and any other stock,
                // negative included, gives EXPIRED.
                default:
                    productState = StockNum == 0 ? ProductDataItem.ProductState.SALEOUT : ProductDataItem.ProductState.EXPIRED;
                    break;
            }
        } else if (!isExpire(expiryDateStr)) {
            switch (SellStatus) {
                case 1:
                    productState = StockNum > 0 ? ProductDataItem.ProductState.NORMAL : ProductDataItem.ProductState.SALEOUT;
                    break;
                case 2:
                    productState = ProductDataItem.ProductState.SHELFOFF;
                    break;
                default:
                    productState = StockNum == 0 ? ProductDataItem.ProductState.SALEOUT : ProductDataItem.ProductState.EXPIRED;
                    break;
            }

        } else {// 正常
            productState = ProductDataItem.ProductState.NORMAL;
        }

        return productState;
    }

    /**
     * 判读商品是否过期
     *
     * @return true 过期，false 未过期
     */
    public static boolean isExpire(String expiredDateStr) {
        // A period of exactly zero returns true, so the expiry instant itself already counts as
        // expired.
        long period = YMTTimeUtil.convertDateToMillisecond(expiredDateStr) - YMTTimeUtil.getExactlyCurrentTime();
        return period <= 0;
    }
}
