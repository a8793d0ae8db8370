// Stand-in for the app's own backend: the order page's extra actions (delay receiving, buy an order's
// products again) and the cashier's payment details (an order's products and amounts, the buyer's
// balance, whether first-pay is on). Payment always stays unpaid; nothing here pays an order.
package example.shop.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class OrderExtraApi {

    private final Store db;
    private final ShopApi shop;
    private BackendServer.Handler addToCart;

    OrderExtraApi(Store db, ShopApi shop) {
        this.db = db;
        this.shop = shop;
    }

    void register(Map<String, BackendServer.Handler> m) {
        addToCart = m.get("/api/trading/scartprod");
        m.put("/api/trading/ordercenter/delayreceiveorder", this::delayReceive);
        m.put("/api/trading/scartprodbatch", this::addAgain);
        m.put("/api/order/getpaymentinfoprds", this::paymentProducts);
        m.put("/api/order/getorderpostpayinfo", this::postPayInfo);
        m.put("/api/order/getfirstpayinfo", r -> Store.result(new com.google.gson.JsonPrimitive(
                db.all("firstPayChannels").contains(new com.google.gson.JsonPrimitive(r.str("AppChannel", ""))))));
    }

    /** An order waiting to be received can be delayed once; it then loses the delay button. */
    private JsonObject delayReceive(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        JsonObject order = shop.findOrder(r.str("suborderid", r.str("orderid", "")));
        if (order == null) {
            return Store.fail(404, "订单不存在");
        }
        JsonObject o = Store.ok();
        boolean delayed = order.get("state").getAsInt() == 3 && !order.has("delayed");
        if (delayed) {
            order.addProperty("delayed", true);
        }
        JsonObject json = shop.orderJson(order);
        o.addProperty("id", order.get("id").getAsString());
        o.addProperty("operationId", order.get("id").getAsString());
        o.add("stateCode", json.get("stateCode"));
        o.add("stateText", json.get("stateText"));
        o.add("operaButtons", json.get("operaButtons"));
        o.addProperty("success", delayed);
        o.addProperty("delayReceiveResult", delayed);
        o.addProperty("msg", delayed ? "已延长收货时间" : "该订单不能延迟收货");
        return o;
    }

    /** Puts each product of an order back into the cart, as one add each would. */
    private JsonObject addAgain(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        JsonArray added = new JsonArray();
        JsonArray invalid = new JsonArray();
        String msg = "";
        for (String c : r.list("catalogs")) {
            JsonObject catalog = new com.google.gson.JsonParser().parse(c).getAsJsonObject();
            BackendServer.Req one = new BackendServer.Req();
            one.method = "POST";
            one.path = "/api/trading/scartprod";
            one.userId = r.userId;
            one.params.put("catalogid", catalog.get("catalogid").getAsString());
            one.params.put("purchasenum", catalog.get("count").getAsString());
            JsonObject answer = addToCart.handle(one);
            JsonObject p = db.productOfSku(catalog.get("catalogid").getAsString());
            JsonObject prod = new JsonObject();
            prod.addProperty("productId", catalog.get("productid").getAsString());
            prod.addProperty("productName", p == null ? "" : p.get("name").getAsString());
            prod.addProperty("pic", p == null ? "" : Store.pic(p));
            if (answer.has("success") && answer.get("success").getAsBoolean()) {
                for (JsonObject item : db.cart) {
                    if (item.get("catalogId").getAsString().equals(catalog.get("catalogid").getAsString())) {
                        prod.add("scId", item.get("scId"));
                    }
                }
                added.add(prod);
            } else {
                invalid.add(prod);
                msg = answer.has("msg") ? answer.get("msg").getAsString() : msg;
            }
        }
        JsonObject o = Store.ok();
        o.addProperty("success", added.size() > 0);
        o.addProperty("msg", added.size() > 0 ? "" : msg.isEmpty() ? "商品已失效" : msg);
        o.add("prodList", added);
        o.add("invalidProdList", invalid);
        return o;
    }

    /** The order's products and amounts as the cashier shows them. */
    private JsonObject paymentProducts(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        JsonObject order = shop.findOrder(r.str("OrderId", ""));
        if (order == null) {
            return Store.fail(404, "订单不存在");
        }
        JsonObject json = shop.orderJson(order);
        JsonArray products = new JsonArray();
        for (JsonElement g : order.getAsJsonArray("groups")) {
            for (JsonElement s : g.getAsJsonObject().getAsJsonArray("subs")) {
                for (JsonElement l : s.getAsJsonObject().getAsJsonArray("prodList")) {
                    JsonObject line = l.getAsJsonObject();
                    JsonObject p = new JsonObject();
                    p.add("ProductId", line.get("id"));
                    p.add("Catalog", line.get("catalogId"));
                    p.add("ProductDes", line.get("desc"));
                    p.add("ProductNum", line.get("purchaseNum"));
                    p.add("Price", line.get("price"));
                    p.add("ActuallyPrice", line.get("price"));
                    p.add("DeliveryMethod", line.get("deliveryType"));
                    JsonArray pics = new JsonArray();
                    pics.add(line.get("pic"));
                    p.add("ProductPic", pics);
                    p.addProperty("FreeShipping", true);
                    products.add(p);
                }
            }
        }
        JsonObject info = new JsonObject();
        info.add("OrderTotalPrice", json.get("totalPrice"));
        info.addProperty("CouponValue", order.has("discount") ? order.get("discount").getAsDouble() : 0);
        info.addProperty("UsedCoupon", order.has("discount"));
        info.addProperty("ExpireTime", String.valueOf(json.get("payDeadlineTime").getAsLong()));
        info.addProperty("CurrentServerTime", String.valueOf(System.currentTimeMillis()));
        info.addProperty("Platform", 1);
        JsonObject result = new JsonObject();
        result.addProperty("OrderId", order.get("id").getAsString());
        result.addProperty("PostPayAmount", json.get("totalPrice").getAsDouble());
        result.add("OrderInfo", info);
        result.add("ProductList", products);
        return Store.result(result);
    }

    /** The buyer's balance and coupons for paying the rest of an order. */
    private JsonObject postPayInfo(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        JsonObject order = shop.findOrder(r.str("OrderId", ""));
        if (order == null) {
            return Store.fail(404, "订单不存在");
        }
        JsonObject result = new JsonObject();
        result.addProperty("UserId", r.userId);
        result.add("NickName", db.user.get("nickName"));
        result.add("Icon", db.user.get("avatar"));
        result.addProperty("CouponsCount", TradeApi.usable(db, null).size());
        result.addProperty("AvailAmount", db.user.get("balance").getAsString());
        result.addProperty("PostPayAmount", shop.orderJson(order).get("totalPrice").getAsDouble());
        result.addProperty("ExistsTradingPassword", !WalletApi.tradePassword(db).isEmpty());
        return Store.result(result);
    }
}
