/*
 * Turns a favorite item's expiry time, sell status and stock count into a product state and shows
 * that state on a tip label. bindStockTip calls resolveState, which calls isExpired to compare the
 * expiry time with the time from TimeUtils.getServerTimeMillis, and then picks a background and
 * text for the label from the returned state. All three methods are static and keep no state, so
 * the result depends only on the item's fields and the current time from that call.
 */
package com.mimevio.shop.reconstract.live.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.model.ProductDataItem;
import com.mimevio.shop.reconstract.mine.model.MyFavoriteDataItem;
import com.tortanix.framework.app.App;
import com.tortanix.framework.utils.TimeUtils;

/**
 *
 * @brief 收藏商品的库存状态提示
 */
public class FavoriteStockTipBinder {

    public static void bindStockTip(TextView tipTV, final MyFavoriteDataItem itemDC) {
        Drawable drawable;

        // The label is made visible first so that a view hidden on an earlier bind is shown again;
        // only the normal case with more than three pieces in stock hides it.
        tipTV.setVisibility(View.VISIBLE);
        ProductDataItem.ProductState state = resolveState(itemDC.ExpireTime, itemDC.SellStatus, itemDC.StockNum);

        switch (state) {
            case NORMAL:
                // NORMAL only comes with stock above zero, so the red tip covers 1 to 3 pieces:
                // stock 3 gives 仅剩3件, while stock 4 hides the label.
                if (itemDC.StockNum <= 3) {
                    drawable = App.getInstance().getResources().getDrawable(R.drawable.bg_stock_tip_red);
                    tipTV.setBackgroundDrawable(drawable);
                    tipTV.setText("仅剩" + itemDC.StockNum + "件");
                } else {
                    tipTV.setVisibility(View.GONE);
                }
                break;
            case SALEOUT:
                drawable = App.getInstance().getResources().getDrawable(R.drawable.bg_stock_tip_gray);
                tipTV.setBackgroundDrawable(drawable);
                tipTV.setText("已售罄");
                break;
            case SHELFOFF:
                drawable = App.getInstance().getResources().getDrawable(R.drawable.bg_stock_tip_gray);
                tipTV.setBackgroundDrawable(drawable);
                tipTV.setText("已下架");
                break;
            case EXPIRED:
                drawable = App.getInstance().getResources().getDrawable(R.drawable.bg_stock_tip_gray);
                tipTV.setBackgroundDrawable(drawable);
                tipTV.setText("已过期");
                break;
            default:
                break;
        }
    }

    public static ProductDataItem.ProductState resolveState(String expireTimeStr, int sellStatus, int stockNum) {
        ProductDataItem.ProductState state;

        // Status 2 gives SHELFOFF whether or not the item has expired. Status 1 gives SALEOUT at
        // zero or negative stock, and otherwise EXPIRED if expired or NORMAL if not. Any other
        // status gives SALEOUT only at exactly zero stock and EXPIRED otherwise, even before the
        // expiry time.
        if (isExpired(expireTimeStr)) {
            switch (sellStatus) {
                case 1:
                    state = stockNum > 0 ? ProductDataItem.ProductState.EXPIRED : ProductDataItem.ProductState.SALEOUT;
                    break;
                case 2:
                    state = ProductDataItem.ProductState.SHELFOFF;
                    break;
                default:
                    state = stockNum == 0 ? ProductDataItem.ProductState.SALEOUT : ProductDataItem.ProductState.EXPIRED;
                    break;
            }
        } else {
            switch (sellStatus) {
                case 1:
                    state = stockNum > 0 ? ProductDataItem.ProductState.NORMAL : ProductDataItem.ProductState.SALEOUT;
                    break;
                case 2:
                    state = ProductDataItem.ProductState.SHELFOFF;
                    break;
                default:
                    state = stockNum == 0 ? ProductDataItem.ProductState.SALEOUT : ProductDataItem.ProductState.EXPIRED;
                    break;
            }
        }
        return state;
    }

    public static boolean isExpired(String expireTimeStr) {
        long expireTime = TimeUtils.parseDateToMillis(expireTimeStr);
        long currentTime = TimeUtils.getServerTimeMillis();
        // A difference of zero counts as expired, so an item whose expiry equals the current time
        // is already treated as expired.
        return expireTime - currentTime <= 0;
    }
}
