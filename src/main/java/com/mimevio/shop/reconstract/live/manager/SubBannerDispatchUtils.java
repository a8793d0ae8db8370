/*
 * Turns a numeric type code from a banner or a home-page entry into a navigation action. The
 * action may open a product list, web or topic page, seller home, diary, contacts, order centre,
 * new-user coupon screen or a main tab. dispatchJump reads the banner's Type with Value or its
 * share link, and dispatchBigHomeJump reads getType with getHref. Codes that match no case do
 * nothing. Channel numbers and the order centre go through the two private helpers.
 */
package com.mimevio.shop.reconstract.live.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mimevio.shop.reconstract.MainActivity;
import com.mimevio.shop.reconstract.cart.order.ui.OrderCenterActivity;
import com.mimevio.shop.reconstract.diary.diaryutils.DiaryUtils;
import com.mimevio.shop.reconstract.live.model.SubBannerDataItem;
import com.mimevio.shop.reconstract.nhome.callback.IHomeJumpDispatch;
import com.mimevio.shop.reconstract.user.promotion.GetNewUserCouponActivity;
import com.mimevio.shop.reconstract.web.manager.WebPageLoader;
import com.mimevio.shop.reconstract.web.model.WebPageType;
import com.mimevio.shop.ui.msg.activity.ContactsActivity;

/**
 * 二层bannner跳转工具
 *
 */
public class SubBannerDispatchUtils {


    /**
     * 跳转分发
     */
    public static void dispatchJump(Context mContext, SubBannerDataItem banner) {
        // Types 2 and 7 open the banner's share link, and types 1, 4 and 8 use Value. Type 3, 5, 6
        // and any other code are ignored.
        switch (banner.Type) {
            case 1:
                LiveDetailUtils.goToProductList(mContext, banner.Value);
                break;
            case 2:
                WebPageLoader.getInstance().openWebPage(mContext, banner.getShareLink(), banner.BannerName);
                break;
            case 4:
                WebPageLoader.getInstance().openSellerHome(mContext, banner.Value, banner.BannerName);
                break;
            case 7:
                WebPageLoader.getInstance().openWebPage(mContext, banner.getShareLink(), banner.BannerName, WebPageType.topic.getCode());
                break;
            case 8:
                DiaryUtils.openDiaryDetail(mContext, banner.Value);
                break;
            default:
                break;
        }
    }

    public static void dispatchBigHomeJump(Context mContext, IHomeJumpDispatch jump) {
        if (jump == null) {
            return;
        }

        // The meaning of getHref depends on the type: a URL for 1, a channel number for 2, and an
        // id or address for the rest.
        switch (jump.getType()) {
            case 1:
                WebPageLoader.getInstance().openWebPage(mContext, jump.getHref(), jump.getTitle());
                break;
            case 2:
                dispatchChannel(mContext, jump.getHref());
                break;
            case 3:
                LiveDetailUtils.goToProductList(mContext, jump.getHref());
                break;
            case 4:
                ProductUtils.goToProductDetail(mContext, jump.getHref());
                break;
            case 5:
                // An empty href opens nothing. A value starting with "http" (https included) opens
                // as a topic web page, and anything else is passed to openTopicDetail.
                if (!TextUtils.isEmpty(jump.getHref())) {
                    if (jump.getHref().startsWith("http")) {
                        WebPageLoader.getInstance().openWebPage(mContext, jump.getHref()
                                , jump.getTitle(), WebPageType.topic.getCode());
                    } else {
                        WebPageLoader.getInstance().openTopicDetail(mContext, jump.getHref());
                    }
                }
                break;
            case 6:
                DiaryUtils.openDiaryDetail(mContext, jump.getHref(), "");
                break;
            case 7:
                // Only cases 7 and 10 guard against a null context. The other cases hand mContext
                // on unchecked.
                if (mContext != null) {
                    mContext.startActivity(new Intent(mContext, ContactsActivity.class));
                }
                break;
            case 8: //所有订单列表
                // Opens OrderCenterActivity through the helper below.
                goToProductListActivity(mContext);

                break;
            case 9: //商家主页
                WebPageLoader.getInstance().openSellerHome(mContext, jump.getHref(), "");
                break;

            case 10://新人领券
                if (mContext != null) {
                    GetNewUserCouponActivity.start(mContext, false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 跳主页全部订单
     */
    private static void goToProductListActivity(Context mContext) {
        Intent intent = new Intent();
        intent.setClass(mContext, OrderCenterActivity.class);
        Bundle bundle = new Bundle();
        // OrderCenterActivity has to read this same key for the value 0 to take effect.
        bundle.putInt("extras://to_order_type", 0);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }


    private static void dispatchChannel(Context mContext, String href) {

        // A null or empty href starts no screen.
        if (href == null || href.isEmpty()) {
            return;
        }

        // Integer.valueOf throws NumberFormatException for non-numeric text, and nothing here
        // catches it.
        int type = Integer.valueOf(href);
        Intent intent = new Intent(mContext, MainActivity.class);
        // Only numbers 1 to 4 start MainActivity, each with its own tab_index string, so href "3"
        // opens the "Social" tab. Any other number builds the intent but never starts it.
        switch (type) {
            case 1:
                intent.putExtra("tab_index", "Tao");
                mContext.startActivity(intent);
                break;

            case 2:
                intent.putExtra("tab_index", "Activity");
                mContext.startActivity(intent);
                break;
            case 3:
                intent.putExtra("tab_index", "Social");
                mContext.startActivity(intent);
                break;

            case 4:
                intent.putExtra("tab_index", "Mall");
                mContext.startActivity(intent);
                break;
        }
    }
}
