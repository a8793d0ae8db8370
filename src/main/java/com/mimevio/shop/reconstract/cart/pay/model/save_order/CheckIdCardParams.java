/*
 * Gathers the catalog id of every product in an order and pairs them with an address id in a
 * string map sorted by key. The map is used to ask whether that address needs an ID card number.
 */
package com.mimevio.shop.reconstract.cart.pay.model.save_order;

import com.mimevio.shop.reconstract.cart.order.model.new_model.SellerOrder;
import com.mimevio.shop.reconstract.cart.order.model.new_model.SubOrder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 判断地址是否需要填写身份证号
 * 
 * 
 */
public class CheckIdCardParams implements Serializable {

    public static final String catalogIdsFormat = "catalogids[%s]";
    private String addressid;
    private List<String> skuIds = new ArrayList<String>();

    public CheckIdCardParams(String addressId, NewSaveOrderInfoResult order) {
        // A null order leaves skuIds empty, and the map then holds only addressid.
        assemblyParams(order);
        this.addressid = addressId;
    }

    private void assemblyParams(NewSaveOrderInfoResult order) {
        if (order != null) {
            for (SellerOrder sellerOrder : order.sellerOrderList) {
                for (SubOrder subOrder : sellerOrder.subOrderList) {
                    for (OrderProduct the : subOrder.prodList) {
                        // Duplicate catalog ids are kept, and each one gets its own index.
                        skuIds.add(the.catalogId);
                    }
                }
            }
        }
    }

    public Map<String, String> getParamsMap() {
        TreeMap<String, String> maps = new TreeMap<String, String>(new Comparator<Object>() {
            @Override
            public int compare(Object lhs, Object rhs) {// 按照key值升序
                if (lhs != null && rhs != null) {
                    return String.valueOf(lhs).compareTo(String.valueOf(rhs));
                }
                return 0;
            }
        });

        if (!skuIds.isEmpty()) {
            for (int i = 0; i < skuIds.size(); i++) {
                // Indexes run from 0 in list order, as in catalogids[0] and catalogids[1]; because
                // keys sort as strings, catalogids[10] comes before catalogids[2].
                maps.put(String.format(catalogIdsFormat, i), skuIds.get(i));
            }
        }
        maps.put("addressid", addressid);
        return maps;
    }
}
