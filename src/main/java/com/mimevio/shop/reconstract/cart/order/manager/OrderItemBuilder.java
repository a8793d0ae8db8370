/*
 * Flattens order models into one ordered list of ListItem rows, each pairing an integer code with
 * a payload, for the order list, order detail and refund screens. Each builder walks order →
 * seller order → sub-order → product and writes group-level values (ids, state, biz, paid flag)
 * into the nested models as it goes, so later consumers of a product or sub-order see them without
 * the parent. Separators are emitted only between siblings, so none follows the last one.
 * hasPreSaleProduct walks the same tree but tolerates null or empty lists at every level.
 */
package com.mimevio.shop.reconstract.cart.order.manager;

import com.mimevio.shop.reconstract.cart.order.model.new_model.OrderDataResult;
import com.mimevio.shop.reconstract.cart.order.model.new_model.OrderDetailResult;
import com.mimevio.shop.reconstract.cart.order.model.new_model.RefundOrder;
import com.mimevio.shop.reconstract.cart.order.model.new_model.SellerOrder;
import com.mimevio.shop.reconstract.cart.order.model.new_model.SubOrder;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.DeliveryAndMesssageInfo;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.OrderProduct;
import com.tortanix.framework.ui.base.ListItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * 模块：订单列表ListItemBuilder
 *  
 */
public class OrderItemBuilder {

    /**
     * Code 5 row placed between two consecutive sub-orders of the same seller in buildOrderItems.
     */
    private static ListItem createSubOrderDivider() {
        return new ListItem(5, "");
    }

    /**
     * Code 6 row that opens each order group in buildOrderItems.
     */
    private static ListItem createOrderHeader() {
        return new ListItem(6, "");
    }

    /**
     * Returns an empty list for null input. Rows for an order with one seller and two sub-orders,
     * the first holding two products and the second one, come out as 6, 0, 1, 2, 7, 2, 5, 1, 2, 3,
     * then 4 only if operaButtons is non-empty.
     */
    public static List<ListItem> buildOrderItems(List<OrderDataResult> list) {
        List<ListItem> dataList = new ArrayList<ListItem>();
        if (list != null) {
            // sellerOrderList, subOrderList and prodList are iterated without null checks, so each
            // must be non-null here.
            for (OrderDataResult orderDetailResult : list) {
                String orderGroupId = orderDetailResult.id;
                int orderState = orderDetailResult.stateCode;
                dataList.add(createOrderHeader());
                // Copies the group's state, id and biz into every seller order so the seller row's
                // payload carries them.
                for (SellerOrder sellerOrderResult : orderDetailResult.sellerOrderList) {
                    sellerOrderResult.stateCode = orderDetailResult.stateCode;
                    sellerOrderResult.stateText = orderDetailResult.stateText;
                    sellerOrderResult.orderGroupId = orderGroupId;
                    sellerOrderResult.biz = orderDetailResult.biz;
                    dataList.add(new ListItem(0, sellerOrderResult));
                    Iterator<SubOrder> sub_iter = sellerOrderResult.subOrderList.iterator();
                    while (sub_iter.hasNext()) {
                        SubOrder subOrderResult = sub_iter.next();
                        subOrderResult.paidInFull = orderDetailResult.paidInFull;
                        subOrderResult.tradingStatus = orderDetailResult.stateCode;
                        dataList.add(new ListItem(1, subOrderResult.id));
                        Iterator<OrderProduct> product_iter = subOrderResult.prodList.iterator();
                        while (product_iter.hasNext()) {
                            OrderProduct productResult = product_iter.next();
                            // Overwritten on every product, so the sub-order keeps the productType
                            // of its last product.
                            subOrderResult.platform = productResult.productType;
                            productResult.orderId = orderGroupId;
                            productResult.subOrderId = subOrderResult.id;
                            productResult.orderState = orderState;
                            productResult.biz = orderDetailResult.biz;
                            dataList.add(new ListItem(2, productResult));
                            // Code 7 separator only between products, checked after the product
                            // row is added.
                            if (product_iter.hasNext())
                                dataList.add(new ListItem(7, ""));
                        }
                        // Checked after the sub-order's products, so no divider follows the last
                        // sub-order.
                        if (sub_iter.hasNext()) {
                            dataList.add(createSubOrderDivider());
                        }
                    }
                }
                // Footer rows for the whole group are added after all its sellers; code 4 is
                // skipped when operaButtons is null or empty.
                dataList.add(new ListItem(3, orderDetailResult));
                if (orderDetailResult.operaButtons != null
                        && !orderDetailResult.operaButtons.isEmpty()) {
                    dataList.add(new ListItem(4, orderDetailResult));
                }
            }
        }
        return dataList;
    }


    /**
     * detailResult and its order must be non-null. Per sub-order the rows are 1, then 2 and 9 for
     * each product, 10, an optional 3 for money items, 4, 5, an optional 6 for user payments, and
     * 7 only before another sub-order of the same seller.
     */
    public static List<ListItem> buildOrderDetailItems(OrderDetailResult detailResult) {
        List<ListItem> dataList = new ArrayList<ListItem>();
        OrderDataResult orderInfo = detailResult.order;
        for (SellerOrder sellerOrderResult : orderInfo.sellerOrderList) {
            sellerOrderResult.orderGroupId = orderInfo.id;
            sellerOrderResult.biz = orderInfo.biz;

            // Code 8 row precedes every seller block, including the first.
            dataList.add(new ListItem(8, ""));
            dataList.add(new ListItem(0, sellerOrderResult));

            Iterator<SubOrder> sub_iter = sellerOrderResult.subOrderList.iterator();
            while (sub_iter.hasNext()) {
                SubOrder subOrderResult = sub_iter.next();

                subOrderResult.paidInFull = orderInfo.paidInFull;
                subOrderResult.tradingStatus = orderInfo.stateCode;

                dataList.add(new ListItem(1, subOrderResult.id));
                for (OrderProduct productResult : subOrderResult.prodList) {
                    subOrderResult.platform = productResult.productType;
                    productResult.biz = orderInfo.biz;
                    productResult.orderState = orderInfo.stateCode;

                    dataList.add(new ListItem(2, productResult));
                    // Unlike the list builder, a code 9 row follows every product, the last one
                    // included.
                    dataList.add(new ListItem(9, ""));
                }
                dataList.add(new ListItem(10, ""));

                if (subOrderResult.orderMoneyItems != null && !subOrderResult.orderMoneyItems.isEmpty())
                    dataList.add(new ListItem(3, subOrderResult.orderMoneyItems));

                // A new DeliveryAndMesssageInfo is built per sub-order, so every sub-order gets a
                // code 4 row even when both fields are null.
                DeliveryAndMesssageInfo data = new DeliveryAndMesssageInfo();
                data.delivery = subOrderResult.deliveryInfo;
                data.message = subOrderResult.leaveWord;
                dataList.add(new ListItem(4, data));

                dataList.add(new ListItem(5, subOrderResult));
                if (subOrderResult.userPayItems != null && !subOrderResult.userPayItems.isEmpty())
                    dataList.add(new ListItem(6, subOrderResult.userPayItems));

                if (sub_iter.hasNext()) {
                    dataList.add(new ListItem(7, ""));
                }
            }
        }
        return dataList;
    }


    /**
     * orders must be non-null; each refund order yields 3, 0, one code 1 row per product, then 2.
     */
    public static List<ListItem> buildRefundItems(List<RefundOrder> orders) {
        List<ListItem> dataList = new ArrayList<ListItem>();
        for (RefundOrder order : orders) {
            dataList.add(new ListItem(3, ""));
            dataList.add(new ListItem(0, order));
            for (OrderProduct orderProduct : order.products) {
                // refundInfo must be non-null here; every product receives the same refundUrl from
                // its refund order.
                orderProduct.refundUrl = order.refundInfo.refundUrl;
                dataList.add(new ListItem(1, orderProduct));
            }
            dataList.add(new ListItem(2, order.refundInfo));
        }
        return dataList;
    }
    /**
     * 订单是否含有预售商品
     * 
     * @param orderDataResult
     * @return
     */
    public static boolean hasPreSaleProduct(OrderDataResult orderDataResult) {
        // Returns true at the first product with preSale set and false for null input or when no
        // product has it.
        if (orderDataResult != null && orderDataResult.sellerOrderList != null
                && orderDataResult.sellerOrderList.size() > 0) {
            for (SellerOrder sellerOrderResult : orderDataResult.sellerOrderList) {
                if (sellerOrderResult.subOrderList != null
                        && sellerOrderResult.subOrderList.size() > 0) {
                    for (SubOrder subOrderResult : sellerOrderResult.subOrderList) {
                        if (subOrderResult.prodList != null && subOrderResult.prodList.size() > 0) {
                            for (OrderProduct prod : subOrderResult.prodList) {
                                if (prod.preSale)
                                    return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }
}
