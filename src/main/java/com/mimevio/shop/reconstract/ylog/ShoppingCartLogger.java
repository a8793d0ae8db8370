/*
 * Reports shopping cart page events to EventLogger under the page name "shoppingcart", through one
 * lazily created instance. The scroll methods take a window of list positions, keep the items
 * whose type code marks a guess row (8) or a cart product (2), and log one scroll event per
 * product found. The click methods log one event for the single id they receive. Guess events are
 * also passed to EventLogger.printEvent along with the class name.
 */
package com.mimevio.shop.reconstract.ylog;

import com.mimevio.shop.reconstract.base.bussiness.model.GlobalProductEntity;
import com.mimevio.shop.reconstract.cart.channel.model.CartProdEntity;
import com.mimevio.shop.reconstract.cart.channel.model.GuessNode;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.stat.NoteDetailTracker;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车页面的曝光与点击统计
 */

public class ShoppingCartLogger {

    private static ShoppingCartLogger instance = null;

    /**
     * Returns the shared instance and creates it on the first call.
     */
    public static ShoppingCartLogger getInstance() {
        if (instance == null) {
            synchronized (NoteDetailTracker.class) {
                // Checked again inside the lock, because another caller may have created the
                // instance while this one waited.
                if (instance == null) {
                    instance = new ShoppingCartLogger();
                }
            }

        }
        return instance;

    }

    private ShoppingCartLogger() {
    }


    /**
     * @param first   何时开始计算item曝光数
     * @param visible 看到多少个item
     */
    public void logGuessScroll(int first, int visible, List<ListItem> datas) {
        // 把截取区间限制在列表范围内
        int min = first + visible > datas.size() ? datas.size() : first + visible;
        // An end at or before the start gives an empty window. For example, first=3 and visible=-2
        // give min=1, which is raised to 3.
        if (min <= first) {
            min = first;
        }
        // Both bounds are clamped into 0..size, so subList gets valid indexes. With size 10,
        // first=-2 and visible=5 give subList(0,3); first=12 and visible=3 give subList(10,10),
        // which is empty.
        first = first < 0 ? 0 : first;
        first = first > datas.size() ? datas.size() : first;
        min = min < 0 ? 0 : min;
        min = min > datas.size() ? datas.size() : min;
        List<ListItem> subList = datas.subList(first, min);
        List<GlobalProductEntity> products = new ArrayList<>();
        if (ListUtils.isNotEmpty(subList)) {
            for (ListItem i : subList) {
                // 8: 猜你喜欢的推荐行, 每行先左后右
                if (i.getType() == 8) {
                    // A type 8 item must carry a GuessNode. A null side is skipped, so a row with
                    // only a left product adds one entry.
                    GuessNode node = (GuessNode) i.getData();
                    if (node.leftNode != null) {
                        products.add(node.leftNode);
                    }
                    if (node.rightNode != null) {
                        products.add(node.rightNode);
                    }
                }
            }
        }
        for (GlobalProductEntity product : products) {

            Map<String, String> map = new HashMap<>();
            // A which value of 0 gives "complex", and any other value gives "also bought".
            map.put("sub_module_name", product.which == 0 ? "complex" : "also bought");
            map.put("sproductid", product.id);
            EventLogger.logScroll("guess", map, "shoppingcart");
            EventLogger.printEvent(this.getClass().getName(), map);
        }


    }

    /**
     * 你买的商品块的点击统计
     */
    public void logGuessClick(GlobalProductEntity product) {
        // A null product logs nothing.
        if (product != null) {
            Map<String, String> map = new HashMap<>();
            map.put("sub_module_name", product.which == 0 ? "complex" : "also bought");
            map.put("sproductid", product.id);
            EventLogger.logClick("guess", map, "shoppingcart");
            EventLogger.printEvent(this.getClass().getName(), map);
        }
    }

    public void logSimilarClick(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("sproductid", id);
        EventLogger.logClick("similar", map, "shoppingcart");
    }

    public void logCouponClick(String sellerId) {
        Map<String, String> map = new HashMap<>();
        map.put("sellerid", sellerId);
        EventLogger.logClick("coupon", map, "shoppingcart");
    }

    public void logContactSellerClick(String sellerId) {
        Map<String, String> map = new HashMap<>();
        map.put("sellerid", sellerId);
        EventLogger.logClick("contact_seller", map, "shoppingcart");
    }

    public void logSellerClick(String sellerId) {
        Map<String, String> map = new HashMap<>();
        map.put("sellerid", sellerId);
        EventLogger.logClick("seller", map, "shoppingcart");
    }

    /**
     * 目前是根据 购物车条目的index来判定
     */
    public void logCartProductScroll(int start, int limit, List<ListItem> datas) {
        // For example, size 6, start 4 and limit 5 give max 6, so items 4 and 5 are checked. A
        // limit of 0 or less gives an empty window.
        int max = start + limit > datas.size() ? datas.size() : start + limit;

        if (max <= start) {
            max = start;
        }
        // Unlike logGuessScroll, start is not clamped, so it must lie within 0..datas.size(), or
        // subList throws IndexOutOfBoundsException.
        List<ListItem> subList = datas.subList(start, max);
        List<CartProdEntity> products = new ArrayList<>();
        if (ListUtils.isNotEmpty(subList)) {
            for (ListItem i : subList) {
                // 2: 购物车商品条目
                if (i.getType() == 2) {
                    // A type 2 item must carry a CartProdEntity.
                    products.add((CartProdEntity) i.getData());
                }
            }
        }
        assert products != null;

        for (CartProdEntity product : products) {

            Map<String, String> map = new HashMap<>();

            map.put("sproductid", product.id);
            // Each cart product in the window gets its own scroll event, which holds only
            // sproductid.
            EventLogger.logScroll("product_list", map, "shoppingcart");
        }
    }

    public void logProductListClick(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("sproductid", id);
        EventLogger.logClick("product_list", map, "shoppingcart");
    }

    public void logCleanClick() {

        // Logs the clean action with no parameter map.
        EventLogger.logClick("clean", null, "shoppingcart");
    }
}
