/*
 * Groups bridge handlers through which the web page opens native business screens: the order
 * center, topic lists, topic products, promotion products, product search with filters, similar
 * topics and products, coupon search, mobile binding, contact invites, feedback, product detail
 * and live detail. Each handler turns the data string into its parameter class with buildParams,
 * takes the BridgeContext from the bridge, maps the fields onto a launcher call or an intent and
 * starts the screen. Several launches run only when context.hasLogin() is true and do nothing
 * otherwise. bindMobileHandler is the one handler that fills in callback, turning a boolean-like
 * result into a reply code.
 */
package com.mimevio.shop.reconstract.web.handler;

import android.content.Intent;
import android.os.Bundle;

import com.mimevio.shop.reconstract.cart.channel.model.CartProdEntity;
import com.mimevio.shop.reconstract.cart.order.ui.OrderCenterActivity;
import com.mimevio.shop.reconstract.common.search.util.SearchLauncher;
import com.mimevio.shop.reconstract.live.manager.LiveDetailNavigator;
import com.mimevio.shop.reconstract.live.manager.ProductActions;
import com.mimevio.shop.reconstract.live.model.BrandInfo;
import com.mimevio.shop.reconstract.live.model.ProdFilterEntity;
import com.mimevio.shop.reconstract.live.ui.PromotionProductActivity;
import com.mimevio.shop.reconstract.mine.attention.ui.GuestAttentionListActivity;
import com.mimevio.shop.reconstract.nhome.manager.TopicCombineLauncher;
import com.mimevio.shop.reconstract.settings.ui.FeedBackTypeActivity;
import com.mimevio.shop.reconstract.settings.utils.AccountSecurityNav;
import com.mimevio.shop.reconstract.user.follow.ui.SearchPlatformUserListActivity;
import com.tortanix.framework.web.bridge.BridgeCallback;
import com.tortanix.framework.web.bridge.BridgeHandler;
import com.tortanix.framework.web.bridge.params.JBizParams;
import com.tortanix.framework.web.bridge.params.JLiveDetail;
import com.tortanix.framework.web.bridge.params.JProductDetail;

import java.util.ArrayList;
import java.util.List;

public class BizManager {


    /**
     * Opens the order center at the order type chosen by the page's index field.
     */
    public static class orderCenterHandler extends BridgeHandler {

        @Override
        public void handler(String data, BridgeCallback callback) {
            JBizParams.JOrderCenter params = buildParams(data, callback, JBizParams.JOrderCenter.class);
            BridgeContext context = (BridgeContext) getBridge();
            int orderType = params.index;
            Intent intent = new Intent(context.getContext(), OrderCenterActivity.class);
            Bundle bundle = new Bundle();
            // Index 0 to 4 is copied into the to_order_type extra unchanged; any other index
            // leaves the bundle empty, so the order center opens with no type extra.
            switch (orderType) {
                case 0:
                    bundle.putInt("extras://to_order_type", 0);
                    break;
                case 1:
                    bundle.putInt("extras://to_order_type", 1);
                    break;
                case 2:
                    bundle.putInt("extras://to_order_type", 2);
                    break;
                case 3:
                    bundle.putInt("extras://to_order_type", 3);
                    break;
                case 4:
                    bundle.putInt("extras://to_order_type", 4);
                    break;
            }
            intent.putExtras(bundle);
            // The intent is started from the bridge context's Context rather than its Activity.
            context.getContext().startActivity(intent);
        }

        @Override
        public void callback(Object params) {

        }
    }

    public static class topicListHandler extends BridgeHandler {

        @Override
        public void handler(String data, BridgeCallback callback) {
            JBizParams.JTopicList params = buildParams(data, callback, JBizParams.JTopicList.class);
            BridgeContext context = (BridgeContext) getBridge();
            // Types 1, 2 and 3 open the same topic screen, passing the type number and a matching
            // page name string; any other type opens nothing.
            switch (params.type) {
                case 1:
                    // Type 1 goes with the subject page name, type 2 with the special topic page
                    // name and type 3 with the hot list page name.
                    TopicCombineLauncher.openTopicWithShare(context.getContext(),
                            params.topicId,
                            params.productId,
                            params.title,
                            1,
                            "app_subjuct_page");
                    break;
                case 2:
                    TopicCombineLauncher.openTopicWithShare(context.getContext(),
                            params.topicId,
                            params.productId,
                            params.title,
                            2,
                            "app_special_topic_page");
                    break;
                case 3:
                    TopicCombineLauncher.openTopicWithShare(context.getContext(),
                            params.topicId,
                            params.productId,
                            params.title,
                            3,
                            "app_hot_list_page");
                    break;
            }
        }

        @Override
        public void callback(Object params) {

        }
    }

    public static class topicDetailProductHandler extends BridgeHandler {

        @Override
        public void handler(String data, BridgeCallback callback) {
            JBizParams.JTopic params = buildParams(data, callback, JBizParams.JTopic.class);
            BridgeContext context = (BridgeContext) getBridge();
            // Opens GuestAttentionListActivity for the given topic id, whether or not the user is
            // logged in.
            GuestAttentionListActivity.start(context.getContext(),
                    params.topicId);
        }

        @Override
        public void callback(Object params) {

        }
    }

    public static class promotionProductHandler extends BridgeHandler {

        @Override
        public void handler(String data, BridgeCallback callback) {
            JBizParams.JPromotionProduct params = buildParams(data, callback, JBizParams.JPromotionProduct.class);
            BridgeContext context = (BridgeContext) getBridge();
            // Seller id and promotion id go straight through to the promotion product screen.
            PromotionProductActivity.open(context.getContext(),
                    params.sellerId,
                    params.promotionId);
        }

        @Override
        public void callback(Object params) {

        }
    }

    /**
     * 搜索商品
     */
    public static class searchHandler extends BridgeHandler {

        @Override
        public void handler(String data, BridgeCallback callback) {
            JBizParams.JSearch params = buildParams(data, callback, JBizParams.JSearch.class);
            BridgeContext context = (BridgeContext) getBridge();
            // Each page filter becomes a FilterDetail with the same id, type and name; a null or
            // empty filter list from the page yields an empty list, never null.
            List<ProdFilterEntity.FilterDetail> filters = new ArrayList<>();
            if (params.filter != null && params.filter.size() > 0) {
                for (JBizParams.JSearchFilter filter : params.filter) {

                    ProdFilterEntity.FilterDetail filterDetail = new ProdFilterEntity.FilterDetail();
                    filterDetail.id = filter.id;
                    filterDetail.type = filter.type;
                    filterDetail.name = filter.name;
                    // A sub-list is built only when the page filter has entries; otherwise
                    // filterDetail.list is left untouched.
                    if (filter.list != null && filter.list.size() > 0) {
                        filterDetail.list = new ArrayList<>();
                        for (JBizParams.JSearchFilter.FilterDetail detail : filter.list) {
                            BrandInfo info = new BrandInfo();
                            info.id = detail.id;
                            info.name = detail.name;
                            info.type = detail.type;
                            // Every brand entry sent by the page is marked as checked, so the
                            // search opens with those filters already selected.
                            info.isChecked = true;
                            filterDetail.list.add(info);
                        }

                    }
                    filters.add(filterDetail);

                }

            }
            // Example: one filter with two brand entries gives one FilterDetail holding two
            // checked BrandInfo objects, passed with the search type and keywords.
            SearchLauncher.openSearchWithKeywordList(context.getContext(), params.type,
                    params.keys, filters);
        }

        @Override
        public void callback(Object params) {

        }
    }

    /**
     * 相关活动
     */
    public static class similarTopicHandler extends BridgeHandler {

        @Override
        public void handler(String data, BridgeCallback callback) {
            JBizParams.JTopic params = buildParams(data, callback, JBizParams.JTopic.class);
            BridgeContext context = (BridgeContext) getBridge();
            // Only a logged-in user gets the topic screen; otherwise the request is dropped.
            if (context.hasLogin()) {
                TopicCombineLauncher.openTopicDefault(context.getContext(),
                        params.topicId);
            }
        }

        @Override
        public void callback(Object params) {

        }
    }

    /**
     * 相似商品
     */
    public static class similarProductHandler extends BridgeHandler {

        @Override
        public void handler(String data, BridgeCallback callback) {
            JBizParams.JProduct params = buildParams(data, callback, JBizParams.JProduct.class);
            BridgeContext context = (BridgeContext) getBridge();
            // A null parse result opens nothing.
            if (params != null) {

                // The product entity is filled from the page fields, but the similar-products
                // screen receives only its id.
                CartProdEntity prod = new CartProdEntity();
                prod.id = params.id;
                prod.pic = params.pic;
                prod.productType = params.productType;
                prod.deliveryType = params.deliveryType;
                prod.tariffType = params.tariffType;
                prod.refundType = params.refundType;
                prod.description = params.description;
                prod.price = params.price;
                prod.priceType = params.priceType;
                prod.remainStock = params.remainStock;
                ProductActions.openSimilarProducts(context.getContext(), prod.id);
            }
        }

        @Override
        public void callback(Object params) {

        }
    }

    /**
     * 优惠券商品搜索
     */
    public static class couponProductsHandler extends BridgeHandler {

        @Override
        public void handler(String data, BridgeCallback callback) {
            JBizParams.JCoupon params = buildParams(data, callback, JBizParams.JCoupon.class);
            BridgeContext context = (BridgeContext) getBridge();
            // The coupon search opens only for a logged-in user.
            if (context.hasLogin()) {
                SearchLauncher.openCouponSearch(context.getContext(),
                        params.couponId);
            }
        }

        @Override
        public void callback(Object params) {

        }
    }

    /**
     * 绑定手机号码
     */
    public static class bindMobileHandler extends BridgeHandler {

        @Override
        public void handler(String data, BridgeCallback callback) {
            // The parsed result is discarded; the call still passes the data and callback through
            // buildParams.
            buildParams(data, callback, Object.class);
            BridgeContext context = (BridgeContext) getBridge();
            if (context.hasLogin()) {
                AccountSecurityNav.openBindMobile(context.getContext());
            }
        }

        @Override
        public void callback(Object params) {
            // A null result replies with code 2; otherwise the result's text is read as a boolean,
            // so "true" in any case replies 1 with true and anything else, such as "yes", replies
            // 2 with false.
            if (params == null) {
                callback(2, "");
            } else {
                if (Boolean.valueOf(Boolean.parseBoolean(params.toString()))) {
                    callback(1, "", true);
                } else {
                    callback(2, "", false);
                }
            }
        }
    }

    /**
     * 通讯录好友邀请
     */
    public static class contactBookHandler extends BridgeHandler {

        @Override
        public void handler(String data, BridgeCallback callback) {
            BridgeContext context = (BridgeContext) getBridge();
            // The contact list screen is started from the activity, and only for a logged-in user.
            if (context.hasLogin()) {
                context.getActivity().startActivity(
                        new Intent(context.getContext(), SearchPlatformUserListActivity.class));
            }
        }

        @Override
        public void callback(Object params) {

        }
    }

    /**
     * 意见反馈
     */
    public static class feedBackHandler extends BridgeHandler {

        @Override
        public void handler(String data, BridgeCallback callback) {
            BridgeContext context = (BridgeContext) getBridge();
            // Opens the feedback type screen from the activity; the data string is not read.
            context.getActivity().startActivity(
                    new Intent(context.getContext(), FeedBackTypeActivity.class));
        }

        @Override
        public void callback(Object params) {

        }
    }


    /**
     * 商品详情
     */
    public static class productDetailHandler extends BridgeHandler {

        @Override
        public void handler(String data, BridgeCallback callback) {
            JProductDetail params = buildParams(data, callback, JProductDetail.class);
            BridgeContext context = (BridgeContext) getBridge();

            // The product detail is opened from the nested product object's id, snap, version and
            // tradingSpecial, with false as the second flag.
            ProductActions.openProductDetail(context.getContext(), params.product.ProductId,
                    false, params.product.snap, params.product.version,
                    params.product.tradingSpecial);

        }

        @Override
        public void callback(Object params) {

        }
    }

    /**
     * 直播详情
     */
    public static class liveDetailHandler extends BridgeHandler {

        @Override
        public void handler(String data, BridgeCallback callback) {
            JLiveDetail params = buildParams(data, callback, JLiveDetail.class);
            BridgeContext context = (BridgeContext) getBridge();

            // Only the nested activity object's ActivityId is used to start the live detail
            // screen.
            LiveDetailNavigator.startLiveDetail(context.getContext(),
                    params.activity.ActivityId);

        }

        @Override
        public void callback(Object params) {

        }
    }
}
