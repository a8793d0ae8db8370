// Stand-in for the app's own backend: coupons (seller and platform batches, claim, exchange, use in
// an order), refund requests made from the order page's refund link, order ratings and the product
// evaluations they leave. Every answer is computed from the request and the in-memory data.
package example.shop.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class TradeApi {

    private static final long DAY = 24 * 3600 * 1000L;
    private static final String PAGES = "http://m.mall.example/refund/forBuyerApp/";

    private final Store db;
    private final ShopApi shop;

    TradeApi(Store db, ShopApi shop) {
        this.db = db;
        this.shop = shop;
    }

    void register(Map<String, BackendServer.Handler> m) {
        m.put("/api/live/sellercouponlist", this::sellerCoupons);
        m.put("/api/user/addcoupon", this::addCoupon);
        m.put("/api/trading/couponconvert", this::exchange);
        m.put("/api/home/addnewusercoupon", this::newUserCoupon);
        m.put("/api/trading/checkcoupon", this::checkCoupon);
        m.put("/api/nodesearch/couponrecommendprods", this::couponProducts);
        m.put("/refund/forbuyerapp/apply", this::applyRefund);
        m.put("/refund/forbuyerapp/refunddetail", this::refundDetail);
        m.put("/api/trading/ordercenter/refundlist", this::refunds);
        m.put("/api/trading/ordercenter/orderevaluate", this::rateOrder);
        m.put("/api/ordercenter/evaluation", this::evaluate);
        m.put("/api/prodextra/evaluation", this::evaluations);
    }

    // ---- coupons ----

    /** The user's unused, unexpired coupons of that seller ("" the platform's; null all). */
    static List<JsonObject> usable(Store db, String sellerId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : db.coupons) {
            if (!c.get("used").getAsBoolean() && c.get("expires").getAsLong() > System.currentTimeMillis()
                    && (sellerId == null || sellerId.equals(c.get("sellerId").getAsString()))) {
                out.add(c);
            }
        }
        return out;
    }

    /** Whether a batch of that seller still has coupons left and none of them is the user's (what the seller's coupon list offers). */
    static boolean claimable(Store db, String sellerId) {
        for (JsonElement e : db.all("couponBatches")) {
            JsonObject b = e.getAsJsonObject();
            int held = 0;
            for (JsonObject c : db.coupons) {
                held += c.get("batch").getAsString().equals(b.get("batch").getAsString()) ? 1 : 0;
            }
            if (b.get("sellerId").getAsString().equals(sellerId) && held == 0 && b.get("total").getAsInt() > 0) {
                return true;
            }
        }
        return false;
    }

    /** No code, or a usable coupon of that seller whose minimum the amount reaches. */
    static boolean fits(Store db, String code, String sellerId, double amount) {
        return code.isEmpty() || find(db, code, sellerId, amount) != null;
    }

    private static JsonObject find(Store db, String code, String sellerId, double amount) {
        for (JsonObject c : usable(db, sellerId)) {
            if (c.get("code").getAsString().equals(code) && c.get("min").getAsDouble() <= amount) {
                return c;
            }
        }
        return null;
    }

    /** Marks the coupon used by the order and returns what it takes off (0 for no coupon). */
    static double use(Store db, String code, String sellerId, double amount, String orderId) {
        JsonObject c = code.isEmpty() ? null : find(db, code, sellerId, amount);
        if (c == null) {
            return 0;
        }
        c.addProperty("used", true);
        c.addProperty("orderId", orderId);
        return Math.min(amount, c.get("value").getAsDouble());
    }

    /** A cancelled order gives its coupons back. */
    static void release(Store db, String orderId) {
        for (JsonObject c : db.coupons) {
            if (c.has("orderId") && c.get("orderId").getAsString().equals(orderId)) {
                c.addProperty("used", false);
                c.remove("orderId");
            }
        }
    }

    /**
     * Puts validCoupons, invalidCoupons and the chosen coupon of that seller ("" the platform) on
     * the target; the chosen one is the best valid one when recommend, else one named in chosen.
     * Returns what the chosen coupon takes off.
     */
    static double offer(Store db, JsonObject target, String sellerId, double amount, List<String> chosen, boolean recommend) {
        JsonArray valid = new JsonArray();
        JsonArray invalid = new JsonArray();
        JsonObject pick = null;
        for (JsonObject c : usable(db, sellerId)) {
            boolean ok = c.get("min").getAsDouble() <= amount;
            (ok ? valid : invalid).add(couponJson(db, c, ok));
            if (ok && (recommend ? pick == null || c.get("value").getAsDouble() > pick.get("value").getAsDouble()
                    : chosen.contains(c.get("code").getAsString()))) {
                pick = c;
            }
        }
        target.add("validCoupons", valid);
        target.add("invalidCoupons", invalid);
        if (pick == null) {
            return 0;
        }
        JsonObject coupon = couponJson(db, pick, true);
        coupon.addProperty("choiced", true);
        target.add("coupon", coupon);
        return Math.min(amount, pick.get("value").getAsDouble());
    }

    private static JsonObject couponJson(Store db, JsonObject c, boolean usable) {
        String seller = c.get("sellerId").getAsString();
        long expires = c.get("expires").getAsLong();
        JsonObject o = new JsonObject();
        o.addProperty("code", c.get("code").getAsString());
        o.addProperty("type", seller.isEmpty() ? 1 : 2);
        o.addProperty("value", money(c.get("value").getAsDouble()));
        o.addProperty("sellerId", seller);
        o.addProperty("expiredTimeDesc", new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA).format(new Date(expires)) + "前");
        o.addProperty("isExpiring", expires - System.currentTimeMillis() < 3 * DAY);
        o.addProperty("usable", usable);
        o.addProperty("desc", c.get("desc").getAsString());
        o.addProperty("useLimitsScene", seller.isEmpty() ? "全场通用" : "限" + db.byId("sellers", seller).get("name").getAsString() + "使用");
        o.addProperty("useLimitsAmount", "满" + money(c.get("min").getAsDouble()) + "可用");
        return o;
    }

    private static String money(double v) {
        return v == Math.floor(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    private JsonObject batch(String code) {
        for (JsonElement e : db.all("couponBatches")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("batch").getAsString().equals(code) || (b.has("exchangeCode") && b.get("exchangeCode").getAsString().equals(code))) {
                return b;
            }
        }
        return null;
    }

    private int claimed(JsonObject b, boolean mine) {
        int n = 0;
        for (JsonObject c : db.coupons) {
            n += c.get("batch").getAsString().equals(b.get("batch").getAsString()) ? 1 : 0;
        }
        return mine ? n : b.get("total").getAsInt() - n;
    }

    /** One coupon of the batch for the user: none when the batch ran out or the user holds one. */
    private JsonObject claim(JsonObject b) {
        if (b == null || claimed(b, false) <= 0 || claimed(b, true) > 0) {
            return null;
        }
        JsonObject c = new JsonObject();
        c.addProperty("code", b.get("batch").getAsString() + db.newId());
        c.addProperty("batch", b.get("batch").getAsString());
        c.addProperty("sellerId", b.get("sellerId").getAsString());
        c.addProperty("value", b.get("value").getAsDouble());
        c.addProperty("min", b.get("min").getAsDouble());
        c.addProperty("desc", b.get("desc").getAsString());
        c.addProperty("expires", System.currentTimeMillis() + b.get("days").getAsLong() * DAY);
        c.addProperty("used", false);
        db.coupons.add(c);
        return c;
    }

    private JsonObject sellerCoupons(BackendServer.Req r) {
        String seller = r.str("sellerid", "");
        JsonArray list = new JsonArray();
        for (JsonElement e : db.all("couponBatches")) {
            JsonObject b = e.getAsJsonObject();
            if (!seller.isEmpty() && b.get("sellerId").getAsString().equals(seller)) {
                JsonObject item = new JsonObject();
                item.addProperty("id", b.get("batch").getAsString());
                item.addProperty("description", "满" + money(b.get("min").getAsDouble()) + "减" + money(b.get("value").getAsDouble()));
                item.addProperty("expireTime", System.currentTimeMillis() + b.get("days").getAsLong() * DAY);
                item.addProperty("sellerId", Integer.parseInt(seller));
                item.addProperty("amount", b.get("value").getAsInt());
                boolean open = claimed(b, false) > 0 && (r.userId == null || claimed(b, true) == 0);
                item.addProperty("state", open ? 0 : 1);
                item.addProperty("unReceiveCount", open ? 1 : 0);
                list.add(item);
            }
        }
        JsonObject o = Store.ok();
        o.add("coupons", list);
        return o;
    }

    private JsonObject addCoupon(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        JsonObject b = batch(r.str("BatchCode", ""));
        if (b == null) {
            return Store.fail(404, "优惠券不存在");
        }
        JsonObject result = new JsonObject();
        result.addProperty("AddResult", claim(b) != null);
        result.addProperty("Remainder", claimed(b, false));
        return Store.result(result);
    }

    /** An exchange code (or batch code) turns into a coupon of its batch. */
    private JsonObject exchange(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        JsonObject c = claim(batch(r.str("code", "").trim()));
        if (c == null) {
            return Store.fail(400, "兑换码无效或已兑换");
        }
        JsonObject o = Store.ok();
        o.addProperty("success", true);
        JsonArray codes = new JsonArray();
        codes.add(c.get("code").getAsString());
        o.add("couponCodes", codes);
        return o;
    }

    private JsonObject newUserCoupon(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        boolean got = false;
        boolean had = false;
        for (JsonElement e : db.all("couponBatches")) {
            JsonObject b = e.getAsJsonObject();
            if (b.has("newUser")) {
                had |= claimed(b, true) > 0;
                got |= claim(b) != null;
            }
        }
        JsonObject o = Store.ok();
        o.addProperty("addresult", got);
        o.addProperty("userReceived", had);
        return o;
    }

    /** Whether the coupon can be used on purchasenum of the catalog, and what it takes off. */
    private JsonObject checkCoupon(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        String catalogId = r.str("catalogid", "");
        JsonObject p = db.productOfSku(catalogId);
        if (p == null) {
            return Store.fail(404, "商品规格不存在");
        }
        double amount = Store.sku(p, catalogId).get("price").getAsDouble() * Math.max(1, r.num("purchasenum", 1));
        String code = r.str("couponcode", "");
        JsonObject c = find(db, code, p.get("sellerId").getAsString(), amount);
        c = c == null ? find(db, code, "", amount) : c;
        if (c == null) {
            return Store.fail(3, "优惠券不可用");
        }
        JsonObject o = Store.ok();
        o.addProperty("couponCode", code);
        o.addProperty("couponInfo", "满" + money(c.get("min").getAsDouble()) + "减" + money(c.get("value").getAsDouble()));
        o.addProperty("couponOffsetMoney", Math.min(amount, c.get("value").getAsDouble()));
        o.addProperty("expiredTime", couponJson(db, c, true).get("expiredTimeDesc").getAsString());
        return o;
    }

    /** Products the user's coupons can be spent on: those of sellers with a coupon first. */
    private JsonObject couponProducts(BackendServer.Req r) {
        List<JsonObject> first = new ArrayList<>();
        List<JsonObject> rest = new ArrayList<>();
        for (JsonObject p : db.products()) {
            boolean has = r.userId != null && !usable(db, p.get("sellerId").getAsString()).isEmpty();
            (has ? first : rest).add(p);
        }
        first.addAll(rest);
        int size = r.num("pagesize", 10);
        JsonObject o = Store.ok();
        o.add("list", db.cards(ShopApi.page(first, r.num("pageindex", 1), size)));
        o.addProperty("total", first.size());
        o.addProperty("pageCount", (first.size() + size - 1) / size);
        return o;
    }

    // ---- refunds ----

    private JsonObject findRefund(String subOrderId, String catalogId) {
        for (JsonObject f : db.refunds) {
            if (f.get("subOrderId").getAsString().equals(subOrderId) && (catalogId == null || f.get("catalogId").getAsString().equals(catalogId))) {
                return f;
            }
        }
        return null;
    }

    /** 1 opens the refund page (received or to receive, none asked yet), 2 tells it was asked, 0 not yet. */
    static JsonObject refundButton(Store db, JsonObject order, JsonObject sub, JsonObject prod) {
        String subId = sub.get("id").getAsString();
        String catalogId = prod.get("catalogId").getAsString();
        boolean asked = false;
        for (JsonObject f : db.refunds) {
            asked |= f.get("subOrderId").getAsString().equals(subId) && f.get("catalogId").getAsString().equals(catalogId);
        }
        int state = order.get("state").getAsInt();
        JsonObject b = new JsonObject();
        b.addProperty("state", asked ? 2 : state == 3 || state == ShopApi.DONE ? 1 : 0);
        b.addProperty("text", asked ? "退货中" : "申请退货");
        b.addProperty("msg", asked ? "退货申请已提交，请等待买手处理" : "");
        b.addProperty("url", PAGES + "apply?OrderId=" + subId + "&CatalogId=" + catalogId);
        return b;
    }

    /** The refund page: GET shows the line's form, POST files it (the line of a received or shipped order goes back, once). */
    private JsonObject applyRefund(BackendServer.Req r) {
        String subId = r.str("OrderId", "");
        String catalogId = r.str("CatalogId", "");
        JsonObject order = shop.findOrder(subId);
        JsonObject line = null;
        String sellerId = null;
        for (JsonElement g : order == null ? new JsonArray() : order.getAsJsonArray("groups")) {
            for (JsonElement s : g.getAsJsonObject().getAsJsonArray("subs")) {
                for (JsonElement p : s.getAsJsonObject().getAsJsonArray("prodList")) {
                    if (s.getAsJsonObject().get("id").getAsString().equals(subId) && p.getAsJsonObject().get("catalogId").getAsString().equals(catalogId)) {
                        line = p.getAsJsonObject();
                        sellerId = g.getAsJsonObject().get("sellerId").getAsString();
                    }
                }
            }
        }
        if (line == null) {
            return PageApi.html(404, "订单不存在", "");
        }
        double amount = line.get("price").getAsDouble() * line.get("purchaseNum").getAsInt();
        if (!"POST".equals(r.method)) {
            return PageApi.html(200, "申请退货", String.format(Locale.ROOT, "<p>%s × %d · <span class=\"price\">¥%.2f</span></p>\n"
                    + "<form method=\"post\">\n<p>退货原因 <input name=\"Reason\"></p>\n<p><button>提交</button></p>\n</form>\n",
                    PageApi.esc(line.get("desc").getAsString()), line.get("purchaseNum").getAsInt(), amount));
        }
        int state = order.get("state").getAsInt();
        if ((state != 3 && state != ShopApi.DONE) || findRefund(subId, catalogId) != null) {
            return PageApi.html(200, "申请退货", "<p>该商品不能申请退货</p>\n");
        }
        JsonObject f = new JsonObject();
        f.addProperty("id", db.newId());
        f.addProperty("subOrderId", subId);
        f.addProperty("catalogId", catalogId);
        f.addProperty("sellerId", sellerId);
        f.addProperty("state", 1);
        f.addProperty("amount", amount);
        f.add("product", line.deepCopy());
        f.addProperty("reason", r.str("Reason", ""));
        db.refunds.add(0, f);
        return PageApi.html(200, "申请退货", String.format(Locale.ROOT, "<p>退货申请已提交：%s · ¥%.2f</p>\n<p><a href=\"%srefundDetail?OrderId=%s\">查看退货详情</a></p>\n",
                PageApi.esc(line.get("desc").getAsString()), amount, PAGES, subId));
    }

    private JsonObject refundJson(JsonObject f) {
        JsonObject info = new JsonObject();
        info.addProperty("orderId", f.get("subOrderId").getAsString());
        info.addProperty("refundState", f.get("state").getAsInt());
        info.addProperty("refundUrl", PAGES + "refundDetail?OrderId=" + f.get("subOrderId").getAsString());
        info.addProperty("originalAmount", f.get("amount").getAsDouble());
        info.addProperty("refundAmount", f.get("amount").getAsDouble());
        JsonObject o = new JsonObject();
        o.add("refundInfo", info);
        o.add("sellerInfo", db.sellerInfo(db.byId("sellers", f.get("sellerId").getAsString())));
        JsonArray products = new JsonArray();
        products.add(f.get("product").deepCopy());
        o.add("products", products);
        return o;
    }

    /** The refunds of a sub order: state, amount and product of each. */
    private JsonObject refundDetail(BackendServer.Req r) {
        StringBuilder b = new StringBuilder("<ul class=\"refunds\">\n");
        for (JsonObject f : db.refunds) {
            if (f.get("subOrderId").getAsString().equals(r.str("OrderId", ""))) {
                b.append(String.format(Locale.ROOT, "<li>%s · %s · <span class=\"price\">¥%.2f</span></li>\n", f.get("state").getAsInt() == 1 ? "退单中" : "退单成功",
                        PageApi.esc(f.getAsJsonObject("product").get("desc").getAsString()), f.get("amount").getAsDouble()));
            }
        }
        return b.indexOf("<li>") < 0 ? PageApi.html(404, "没有退货记录", "") : PageApi.html(200, "退货详情", b.append("</ul>\n"));
    }

    private JsonObject refunds(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        JsonArray list = new JsonArray();
        for (JsonObject f : ShopApi.page(db.refunds, r.num("pageindex", 1), r.num("pagesize", 10))) {
            list.add(refundJson(f));
        }
        JsonObject o = Store.ok();
        o.add("refundList", list);
        return o;
    }

    // ---- ratings ----

    /** The done, not yet rated order holding the sub order, or null. */
    private JsonObject toRate(String subOrderId) {
        JsonObject order = shop.findOrder(subOrderId);
        return order != null && order.get("state").getAsInt() == ShopApi.DONE && !order.get("evaluated").getAsBoolean() ? order : null;
    }

    /** A score (1 to 5) for the order. */
    private JsonObject rateOrder(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        JsonObject order = toRate(r.str("suborderid", ""));
        int point = r.num("point", 0);
        boolean ok = order != null && point >= 1 && point <= 5;
        if (ok) {
            order.addProperty("evaluated", true);
            order.addProperty("point", point);
        }
        JsonObject o = Store.ok();
        o.addProperty("evaluatedResult", ok);
        if (order != null) {
            o.addProperty("id", order.get("id").getAsString());
        }
        return o;
    }

    /** The full rating: express and attitude scores and one evaluation per bought catalog. */
    private JsonObject evaluate(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        JsonObject order = toRate(r.str("subOrderId", ""));
        if (order == null) {
            return Store.fail(3, "该订单不能评价");
        }
        JsonElement evals = r.json.get("evaluations");
        List<JsonObject> made = new ArrayList<>();
        for (JsonElement e : evals != null && evals.isJsonArray() ? evals.getAsJsonArray() : new JsonArray()) {
            JsonObject src = e.getAsJsonObject();
            String catalogId = src.has("catalogId") ? src.get("catalogId").getAsString() : "";
            JsonObject p = db.productOfSku(catalogId);
            int score = src.has("evaluation") ? src.get("evaluation").getAsInt() : 0;
            if (p == null || score < 1 || score > 5) {
                return Store.fail(400, "评价内容有误");
            }
            JsonObject ev = new JsonObject();
            ev.addProperty("id", db.newId());
            ev.addProperty("productId", p.get("id").getAsString());
            ev.addProperty("catalogInfo", Store.skuInfo(Store.sku(p, catalogId)));
            ev.addProperty("score", score);
            ev.addProperty("content", src.has("content") && !src.get("content").isJsonNull() ? src.get("content").getAsString() : "");
            ev.add("pics", src.has("pics") ? src.get("pics").deepCopy() : new JsonArray());
            ev.addProperty("time", System.currentTimeMillis());
            made.add(ev);
        }
        db.evaluations.addAll(0, made);
        order.addProperty("evaluated", true);
        JsonObject o = Store.ok();
        o.addProperty("success", true);
        return o;
    }

    /** A product's evaluations (filter 1: with pictures), ten a page; prodEvalId picks one. */
    private JsonObject evaluations(BackendServer.Req r) {
        String productId = r.str("productId", "");
        String one = r.str("prodEvalId", "");
        List<JsonObject> all = new ArrayList<>();
        List<JsonObject> withPics = new ArrayList<>();
        float sum = 0;
        for (JsonObject ev : db.evaluations) {
            if (ev.get("productId").getAsString().equals(productId) && (one.isEmpty() || ev.get("id").getAsString().equals(one))) {
                all.add(ev);
                sum += ev.get("score").getAsInt();
                if (ev.getAsJsonArray("pics").size() > 0) {
                    withPics.add(ev);
                }
            }
        }
        List<JsonObject> shown = r.num("filter", 0) == 1 ? withPics : all;
        JsonArray list = new JsonArray();
        for (JsonObject ev : ShopApi.page(shown, r.num("pageIndex", 1), 10)) {
            JsonObject n = new JsonObject();
            n.addProperty("id", ev.get("id").getAsString());
            n.addProperty("posterId", db.user.get("userId").getAsString());
            n.addProperty("posterName", db.user.get("nickName").getAsString());
            n.addProperty("posterAvatar", db.user.get("avatar").getAsString());
            n.addProperty("productId", productId);
            n.addProperty("postTime", ev.get("time").getAsLong());
            n.addProperty("evaluation", ev.get("score").getAsInt());
            n.addProperty("content", ev.get("content").getAsString());
            n.addProperty("catalogInfo", ev.get("catalogInfo").getAsString());
            n.add("pics", ev.get("pics").deepCopy());
            n.add("picList", ev.get("pics").deepCopy());
            list.add(n);
        }
        JsonArray filters = new JsonArray();
        String[] names = {"全部", "有图"};
        int[] counts = {all.size(), withPics.size()};
        for (int i = 0; i < 2; i++) {
            JsonObject f = new JsonObject();
            f.addProperty("id", i);
            f.addProperty("desc", names[i] + "(" + counts[i] + ")");
            filters.add(f);
        }
        JsonObject o = Store.ok();
        o.addProperty("pageCount", (shown.size() + 9) / 10);
        o.addProperty("evaluation", all.isEmpty() ? 0 : sum / all.size());
        o.add("filterList", filters);
        o.add("list", list);
        return o;
    }
}
