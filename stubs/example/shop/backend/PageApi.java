// Stand-in for the app's web pages: the m.shop.example pages that its WebViews open and its share links name
// (note community and follow feed, note detail and report, brand notes, personal page, shop page, product, live,
// topic and banner pages, group buys, seller sign-up, buyer home and newcomer tasks), the m.mall.example pages
// (coupon wallet and list, my group buys, seller home, topic, product, notice and discover pages), the jyh.mall.example
// sale page, the staticontent.mall.example documents, the referrer.mall.example invitation and the evt.mall.example
// buyer protection page, the s1.shop.example stylesheet and the jsapi.shop.example warm-up that the web preload
// asks for. Plain HTML computed from the request and the loopback server's data; no scripts.
package example.shop.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class PageApi {

    static final String M = "m.shop.example", MALL = "m.mall.example", JYH = "jyh.mall.example", DOCS = "staticontent.mall.example";
    static final String REFERRER = "referrer.mall.example", EVT = "evt.mall.example", S1 = "s1.shop.example", JSAPI = "jsapi.shop.example";
    private static final String CSS_PATH = "/evt/app_ceshi_s1.css";
    private static final String STYLE = "body{font-family:sans-serif;margin:12px;color:#333}\n"
            + "h1{font-size:18px}\nul{list-style:none;padding:0}\nli{border-bottom:1px solid #eee;padding:8px 0}\n"
            + "img{max-width:120px;display:block}\n.price{color:#e4393c}\n";

    private final Store db;

    PageApi(Store db) {
        this.db = db;
    }

    /** One handler per host: BackendServer routes the requests for these hosts by host rather than by path. */
    void register(Map<String, BackendServer.Handler> m) {
        m.put(M, this::page);
        m.put(MALL, r -> mall(r, m));
        m.put(JYH, r -> "/index_new".equals(r.path) ? sale() : missing(r));
        m.put(DOCS, this::doc);
        m.put(REFERRER, r -> "/activity/recommend".equalsIgnoreCase(r.path) ? invite() : missing(r));
        m.put(EVT, r -> r.path.startsWith("/activity_4515_capp") ? protection() : missing(r));
        m.put(S1, r -> CSS_PATH.equals(r.path) ? text(200, "text/css; charset=utf-8", STYLE) : missing(r));
        m.put(JSAPI, r -> "/evt/warmup".equals(r.path) ? Store.ok() : missing(r));
    }

    private JsonObject page(BackendServer.Req r) {
        String path = r.path.toLowerCase(Locale.ROOT).replaceAll("/+$", "");
        String last = path.substring(path.lastIndexOf('/') + 1);
        if (path.equals("/note/community")) {
            return html(200, "社区", noteList(db.notes));
        } else if (path.equals("/note/dynamic")) {
            return followed(r);
        } else if (path.equals("/note/detail") || path.equals("/note/complain")) {
            return note(r.str("NoteId", ""), path.endsWith("complain"));
        } else if (path.startsWith("/diary/forbuyerapp/tags/brand/")) {
            return brand(last, r.str("title"));
        } else if (path.equals("/home/static/appceshi.html")) {
            return html(200, "预加载", "<p>" + db.notes.size() + " notes, " + db.products().size() + " products</p>\n");
        } else if (path.startsWith("/home/personal/")) {
            return personal(last);
        } else if (path.equals("/home/shop")) {
            return shop();
        } else if (path.startsWith("/item/page/index/")) {
            JsonObject p = db.byId("products", last);
            return p == null ? missing(r) : html(200, str(p, "name"), product(p));
        } else if (path.startsWith("/live/page/index/")) {
            return live(r, last);
        } else if (path.equals("/topic/forbuyerapp/topic/product")) {
            JsonObject t = db.byId("topics", r.str("topicId", ""));
            return t == null ? missing(r) : html(200, str(t, "theme"), img(str(t, "pic")) + products(t));
        } else if (path.equals("/tuan")) {
            return html(200, "砍价团", tuans(false));
        } else if (path.equals("/seller/register")) {
            return sellerRegister();
        } else if (path.equals("/diary/forbuyerapp/buyerhome")) {
            return personal(r.str("BuyerId", ""));
        } else if (path.equals("/diary/forbuyerapp/tasks/newuser")) {
            return tasks();
        } else if (path.equals("/newcomer")) {
            return newcomer();
        } else if (path.matches("/topic/\\d+")) {
            return topic(r, last);
        } else if (path.startsWith("/act/")) {
            JsonObject b = db.byId("banners", last);
            return b == null ? missing(r) : html(200, str(b, "title"), img(str(b, "pic")));
        }
        return missing(r);
    }

    /** The m.mall.example pages; its other paths (the refund pages) are TradeApi's routes. */
    private JsonObject mall(BackendServer.Req r, Map<String, BackendServer.Handler> routes) {
        String path = r.path.toLowerCase(Locale.ROOT).replaceAll("/+$", "");
        switch (path) {
            case "/coupon/page/wallet":
                return html(200, "钱包", coupons());
            case "/coupon/page/index":
                return html(200, "我的优惠券", coupons());
            case "/tuan/mylist":
                return html(200, "我的砍价团", tuans(true));
            case "/order/logistics":
                return logistics(r);
            case "/sellerhome/forbuyerapp/sellerhome":
                return sellerHome(r);
            case "/topic/forbuyerapp/topic":
                return topic(r, r.str("topic", ""));
            case "/topic/forbuyerapp/topic/share":
                return topic(r, r.str("topicId", ""));
            case "/formimevioapp/product/pid":
                JsonObject p = db.byId("products", r.str("pid", ""));
                return p == null ? missing(r) : html(200, str(p, "name"), product(p));
            case "/sq0/forbuyerapp/discover":
                StringBuilder b = new StringBuilder("<ul class=\"topics\">\n");
                for (JsonElement e : db.all("topics")) {
                    JsonObject t = e.getAsJsonObject();
                    b.append("<li><a href=\"http://").append(MALL).append("/topic/forBuyerApp/topic?topic=").append(str(t, "id")).append("\">")
                            .append(img(str(t, "pic"))).append(esc(str(t, "theme"))).append("</a> ").append(str(t, "users")).append("人关注</li>\n");
                }
                return html(200, "发现", b.append("</ul>\n"));
            case "/code/forbuyerapp/code":
                for (JsonElement e : db.all("notices")) {
                    JsonObject n = e.getAsJsonObject();
                    if (("notice_" + str(n, "type") + "_" + str(n, "at")).equals(r.str("Code", ""))) {
                        return html(200, str(n, "title"), "<p>" + esc(str(n, "content")) + "</p>\n");
                    }
                }
                return missing(r);
            default:
                BackendServer.Handler h = routes.get(r.path.toLowerCase());
                return h == null ? missing(r) : h.handle(r);
        }
    }

    /** A shipped order's parcels: each seller's sub-orders with their products, sent to the order's address. */
    private JsonObject logistics(BackendServer.Req r) {
        for (JsonObject order : db.orders) {
            int state = order.get("state").getAsInt();
            if (!str(order, "id").equals(r.str("orderId", "")) || (state != 3 && state != ShopApi.DONE)) {
                continue;
            }
            StringBuilder b = new StringBuilder("<p>订单 " + esc(str(order, "id")) + " · " + ShopApi.stateText(state) + "</p>\n<ul class=\"parcels\">\n");
            for (JsonElement g : order.getAsJsonArray("groups")) {
                JsonObject seller = db.seller(g.getAsJsonObject().get("sellerId").getAsInt());
                for (JsonElement s : g.getAsJsonObject().getAsJsonArray("subs")) {
                    b.append("<li>包裹 ").append(esc(str(s.getAsJsonObject(), "id"))).append(" · ").append(esc(str(seller, "name")))
                            .append("（").append(esc(str(seller, "country"))).append("）发出");
                    for (JsonElement p : s.getAsJsonObject().getAsJsonArray("prodList")) {
                        b.append(" · ").append(esc(str(p.getAsJsonObject(), "desc"))).append(" ×").append(str(p.getAsJsonObject(), "purchaseNum"));
                    }
                    b.append("</li>\n");
                }
            }
            b.append("</ul>\n");
            for (JsonObject a : db.addresses) {
                if (str(a, "AddressId").equals(str(order, "addressId"))) {
                    b.append("<p>寄往：").append(esc(str(a, "Addressee"))).append(" ").append(esc(str(a, "Area") + " " + str(a, "DetailAddress"))).append("</p>\n");
                }
            }
            return html(200, "物流信息", b);
        }
        return missing(r);
    }

    /** The products sold below their original price, the deepest cut first. */
    private JsonObject sale() {
        List<JsonObject> cut = new ArrayList<>();
        for (JsonObject p : db.products()) {
            if (p.get("price").getAsDouble() < p.get("originalPrice").getAsDouble()) {
                cut.add(p);
            }
        }
        cut.sort((a, b) -> Double.compare(a.get("price").getAsDouble() / a.get("originalPrice").getAsDouble(),
                b.get("price").getAsDouble() / b.get("originalPrice").getAsDouble()));
        return html(200, "特卖", productLinks(cut));
    }

    /** The documents: about (the shop's sellers and products), help (the feedback kinds), the agreements (the user's approved ID cards). */
    private JsonObject doc(BackendServer.Req r) {
        String path = r.path.toLowerCase(Locale.ROOT);
        StringBuilder b = new StringBuilder("<ul>\n");
        if (path.equals("/forbuyerapp/doc/aboutmall.html")) {
            return html(200, "关于", String.format(Locale.ROOT, "<p>%d位买手，%d件商品</p>\n", db.all("sellers").size(), db.products().size()));
        } else if (path.equals("/forbuyerapp/doc/help.html")) {
            for (JsonElement e : db.all("feedbackTypes")) {
                b.append("<li>").append(esc(str(e.getAsJsonObject(), "text"))).append("</li>\n");
            }
            return html(200, "帮助与反馈", b.append("</ul>\n"));
        } else if (path.equals("/forbuyerapp/doc/agreement.html") || path.equals("/forbuyerapp/doc/agreement_buyer_new.html")) {
            for (JsonObject c : db.cards) {
                b.append(c.get("state").getAsInt() == 1 ? "<li>委托人：" + esc(str(c, "name")) + "</li>\n" : "");
            }
            return html(200, "个人申报委托协议", b.append("</ul>\n"));
        }
        return missing(r);
    }

    /** The invitation: the user's invite code and the newcomer coupons a friend gets. */
    private JsonObject invite() {
        StringBuilder b = new StringBuilder("<p>" + esc(str(db.user, "nickName")) + " 的邀请码：" + esc(str(db.user, "userId")) + "</p>\n<ul>\n");
        for (JsonElement e : db.all("couponBatches")) {
            JsonObject c = e.getAsJsonObject();
            b.append(c.has("newUser") ? String.format(Locale.ROOT, "<li>好友得 ¥%.0f %s（满%.0f可用）</li>\n", c.get("value").getAsDouble(), esc(str(c, "desc")), c.get("min").getAsDouble()) : "");
        }
        return html(200, "邀请有礼", b.append("</ul>\n"));
    }

    /** The newcomer coupons, each marked when the user holds it. */
    private JsonObject newcomer() {
        StringBuilder b = new StringBuilder("<ul class=\"coupons\">\n");
        for (JsonElement e : db.all("couponBatches")) {
            JsonObject c = e.getAsJsonObject();
            boolean held = false;
            for (JsonObject mine : db.coupons) {
                held |= str(mine, "batch").equals(str(c, "batch"));
            }
            b.append(c.has("newUser") ? String.format(Locale.ROOT, "<li><span class=\"price\">¥%.0f</span> 满%.0f可用%s</li>\n",
                    c.get("value").getAsDouble(), c.get("min").getAsDouble(), held ? " · 已领取" : "") : "");
        }
        return html(200, "新人专享", b.append("</ul>\n"));
    }

    /** The sellers that the buyer protection covers, with their rating. */
    private JsonObject protection() {
        StringBuilder b = new StringBuilder("<ul class=\"sellers\">\n");
        for (JsonElement e : db.all("sellers")) {
            JsonObject s = e.getAsJsonObject();
            b.append("<li>").append(esc(str(s, "name"))).append(" · ").append(esc(str(s, "country"))).append(" · 评分").append(esc(str(s, "dsr"))).append("</li>\n");
        }
        return html(200, "全球消费保障", b.append("</ul>\n"));
    }

    /** The user's coupons: value, threshold, seller, expiry and whether used. */
    private String coupons() {
        StringBuilder b = new StringBuilder("<ul class=\"coupons\">\n");
        for (JsonObject c : db.coupons) {
            JsonObject s = str(c, "sellerId").isEmpty() ? null : db.byId("sellers", str(c, "sellerId"));
            b.append(String.format(Locale.ROOT, "<li><span class=\"price\">¥%.0f</span> 满%.0f可用 · %s · %s<br>%s 至%tF%s</li>\n",
                    c.get("value").getAsDouble(), c.get("min").getAsDouble(), esc(str(c, "desc")), esc(s == null ? "全场通用" : str(s, "name")),
                    esc(str(c, "code")), c.get("expires").getAsLong(), c.get("used").getAsBoolean() ? " · 已使用" : ""));
        }
        return b.append(db.coupons.isEmpty() ? "<li>暂无优惠券</li>\n" : "").append("</ul>\n").toString();
    }

    /** The group buys, or (mine) those whose product is in one of the user's orders that is not cancelled. */
    private String tuans(boolean mine) {
        Set<String> bought = new HashSet<>();
        for (JsonObject order : db.orders) {
            if (order.get("state").getAsInt() == ShopApi.CANCELLED) {
                continue;
            }
            for (JsonElement g : order.getAsJsonArray("groups")) {
                for (JsonElement sub : g.getAsJsonObject().getAsJsonArray("subs")) {
                    for (JsonElement e : sub.getAsJsonObject().getAsJsonArray("prodList")) {
                        bought.add(str(e.getAsJsonObject(), "id"));
                    }
                }
            }
        }
        StringBuilder b = new StringBuilder("<ul class=\"tuans\">\n");
        int n = 0;
        for (JsonElement e : db.all("tuans")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject p = db.byId("products", str(t, "productId"));
            if (p != null && (!mine || bought.contains(str(p, "id")))) {
                n++;
                b.append(String.format(Locale.ROOT, "<li>%s<a href=\"http://%s/item/page/index/%s?tuanid=%s\">%s</a> %d人团 <span class=\"price\">¥%.2f</span> <s>¥%.2f</s>%s</li>\n",
                        img(Store.pic(p)), M, str(p, "id"), str(t, "tuanId"), esc(str(p, "name")), t.get("peoples").getAsInt(),
                        t.get("price").getAsDouble(), p.get("price").getAsDouble(), bought.contains(str(p, "id")) ? " · 已参团" : ""));
            }
        }
        return b.append(n == 0 ? "<li>暂无砍价团</li>\n" : "").append("</ul>\n").toString();
    }

    /** The seller sign-up form, with the seeded countries to choose from. */
    private JsonObject sellerRegister() {
        StringBuilder b = new StringBuilder("<form method=\"post\">\n<p>姓名 <input name=\"name\"></p>\n<p>手机 <input name=\"mobile\"></p>\n<p>国家 <select name=\"country\">");
        for (JsonElement e : db.all("countries")) {
            b.append("<option value=\"").append(str(e.getAsJsonObject(), "id")).append("\">").append(esc(str(e.getAsJsonObject(), "zh"))).append("</option>");
        }
        return html(200, "买手注册", b.append("</select></p>\n<p><button>提交</button></p>\n</form>\n"));
    }

    /** The newcomer's tasks, each marked done from the store: a note posted, a seller followed, the newcomer coupon claimed. */
    private JsonObject tasks() {
        boolean noted = false;
        for (JsonObject n : db.notes) {
            noted |= str(n, "userId").equals(str(db.user, "userId"));
        }
        boolean coupon = false;
        for (JsonObject c : db.coupons) {
            coupon |= str(c, "batch").equals("NEW50");
        }
        String[] names = {"发布第一篇笔记", "关注一位买手", "领取新人券"};
        boolean[] done = {noted, !db.set(db.follows, "seller").isEmpty(), coupon};
        StringBuilder b = new StringBuilder("<ul class=\"tasks\">\n");
        for (int i = 0; i < names.length; i++) {
            b.append("<li>").append(names[i]).append(done[i] ? " · 已完成" : " · 未完成").append("</li>\n");
        }
        return html(200, "新手任务", b.append("</ul>\n"));
    }

    /** A seller with its products. */
    private JsonObject sellerHome(BackendServer.Req r) {
        JsonObject s = db.byId("sellers", r.str("SellerId", ""));
        if (s == null) {
            return missing(r);
        }
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject p : db.products()) {
            if (str(p, "sellerId").equals(str(s, "id"))) {
                own.add(p);
            }
        }
        return html(200, str(s, "name"), img(str(s, "avatar")) + "<p>" + esc(str(s, "country")) + " · " + str(s, "fans") + "粉丝</p>\n" + productLinks(own));
    }

    /** A topic (or a user's topic) with its products. */
    private JsonObject topic(BackendServer.Req r, String id) {
        JsonObject t = db.byId("topics", id);
        if (t != null) {
            return html(200, str(t, "theme"), img(str(t, "pic")) + products(t));
        }
        t = db.byId("userTopics", id);
        if (t == null) {
            return missing(r);
        }
        List<JsonElement> ids = new ArrayList<>();
        for (JsonElement e : t.getAsJsonArray("items")) {
            if (e.getAsJsonObject().get("type").getAsInt() == 1) {
                ids.add(e.getAsJsonObject().get("id"));
            }
        }
        return html(200, str(t, "name"), "<p>" + esc(str(t, "description")) + "</p>\n" + productLinks(products(ids)));
    }

    /** The notes of the users and sellers that the signed-in user follows. */
    private JsonObject followed(BackendServer.Req r) {
        if (r.userId == null) {
            return html(200, "关注", "<p>请先登录</p>\n");
        }
        Set<String> users = new HashSet<>(db.set(db.follows, "user"));
        for (String id : db.set(db.follows, "seller")) {
            JsonObject s = db.byId("sellers", id);
            if (s != null) {
                users.add(s.get("userId").getAsString());
            }
        }
        List<JsonObject> notes = new ArrayList<>();
        for (JsonObject n : db.notes) {
            if (users.contains(str(n, "userId"))) {
                notes.add(n);
            }
        }
        return html(200, "关注", noteList(notes));
    }

    /** A note with its products and comments, or the report page of the note. */
    private JsonObject note(String id, boolean complain) {
        for (JsonObject n : db.notes) {
            if (str(n, "id").equals(id)) {
                StringBuilder b = new StringBuilder(noteList(Collections.singletonList(n)));
                if (complain) {
                    return html(200, "举报", b);
                }
                b.append(products(n)).append("<ul class=\"comments\">\n");
                for (JsonObject c : db.comments) {
                    if (c.get("objectType").getAsInt() == 5 && str(c, "objectId").equals(id)) {
                        b.append("<li>").append(esc(name(str(c, "userId")))).append(": ").append(esc(str(c, "content"))).append("</li>\n");
                    }
                }
                return html(200, str(n, "title").isEmpty() ? "笔记" : str(n, "title"), b.append("</ul>\n"));
            }
        }
        return html(404, "笔记不存在", "");
    }

    /** The notes that name a product of the brand. */
    private JsonObject brand(String brandId, String title) {
        List<JsonObject> notes = new ArrayList<>();
        for (JsonObject n : db.notes) {
            for (JsonObject p : products(n.getAsJsonArray("productIds"))) {
                if (str(p, "brandId").equals(brandId) && !notes.contains(n)) {
                    notes.add(n);
                    title = title == null ? str(p, "brand") : title;
                }
            }
        }
        return html(200, title == null ? brandId : title, noteList(notes));
    }

    private JsonObject personal(String userId) {
        String name = name(userId);
        List<JsonObject> notes = new ArrayList<>();
        for (JsonObject n : db.notes) {
            if (str(n, "userId").equals(userId)) {
                notes.add(n);
            }
        }
        return name.isEmpty() ? html(404, "用户不存在", "") : html(200, name, noteList(notes));
    }

    /** The sellers with their products. */
    private JsonObject shop() {
        StringBuilder b = new StringBuilder("<ul class=\"sellers\">\n");
        for (JsonElement e : db.all("sellers")) {
            JsonObject s = e.getAsJsonObject();
            b.append("<li>").append(img(str(s, "avatar"))).append(esc(str(s, "name"))).append(" · ").append(esc(str(s, "country")));
            List<JsonObject> own = new ArrayList<>();
            for (JsonObject p : db.products()) {
                if (str(p, "sellerId").equals(str(s, "id"))) {
                    own.add(p);
                }
            }
            b.append(productLinks(own)).append("</li>\n");
        }
        return html(200, "环球集市", b.append("</ul>\n"));
    }

    private JsonObject live(BackendServer.Req r, String id) {
        JsonObject l = db.byId("lives", id);
        if (l == null) {
            return missing(r);
        }
        JsonObject s = db.seller(l.get("sellerId").getAsInt());
        String body = img(str(l, "pic")) + "<p>" + esc(str(s, "name")) + " · " + esc(str(l, "shopAddress")) + "</p>\n" + products(l);
        return html(200, str(l, "description"), body);
    }

    private String product(JsonObject p) {
        JsonObject s = db.seller(p.get("sellerId").getAsInt());
        StringBuilder b = new StringBuilder();
        for (JsonElement pic : p.getAsJsonArray("pics")) {
            b.append(img(pic.getAsString()));
        }
        return b.append(String.format(Locale.ROOT, "<p>%s · <span class=\"price\">¥%.2f</span> <s>¥%.2f</s></p>\n<p>%s</p>\n<p>%s</p>\n",
                esc(str(p, "brand")), p.get("price").getAsDouble(), p.get("originalPrice").getAsDouble(), esc(str(p, "intro")),
                esc(str(s, "name")))).toString();
    }

    private String noteList(List<JsonObject> notes) {
        StringBuilder b = new StringBuilder("<ul class=\"notes\">\n");
        for (JsonObject n : notes) {
            JsonElement pics = n.get("pics");
            b.append("<li><a href=\"http://").append(M).append("/home/personal/").append(str(n, "userId")).append("\">")
                    .append(esc(str(n, "userName"))).append("</a>")
                    .append(pics != null && pics.getAsJsonArray().size() > 0 ? img(pics.getAsJsonArray().get(0).getAsString()) : "")
                    .append("<a href=\"http://").append(M).append("/note/detail?NoteId=").append(str(n, "id")).append("\">")
                    .append(esc(str(n, "content"))).append("</a></li>\n");
        }
        return b.append(notes.isEmpty() ? "<li>暂无笔记</li>\n" : "").append("</ul>\n").toString();
    }

    /** Links to the products that o names in its productIds. */
    private String products(JsonObject o) {
        return productLinks(products(o.getAsJsonArray("productIds")));
    }

    private List<JsonObject> products(Iterable<JsonElement> ids) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : ids == null ? new ArrayList<JsonElement>() : ids) {
            JsonObject p = db.byId("products", id.getAsString());
            if (p != null) {
                out.add(p);
            }
        }
        return out;
    }

    private static String productLinks(List<JsonObject> products) {
        StringBuilder b = new StringBuilder("<ul class=\"products\">\n");
        for (JsonObject p : products) {
            b.append(String.format(Locale.ROOT, "<li><a href=\"http://%s/item/page/index/%s\">%s</a> <span class=\"price\">¥%.2f</span></li>\n",
                    M, str(p, "id"), esc(str(p, "name")), p.get("price").getAsDouble()));
        }
        return b.append("</ul>\n").toString();
    }

    /** The name of a user: the signed-in account, another user, a seller's account or the shop keeper. */
    private String name(String userId) {
        if (str(db.user, "userId").equals(userId)) {
            return str(db.user, "nickName");
        }
        for (JsonElement e : db.all("users")) {
            if (str(e.getAsJsonObject(), "userId").equals(userId)) {
                return str(e.getAsJsonObject(), "name");
            }
        }
        for (JsonElement e : db.all("sellers")) {
            if (str(e.getAsJsonObject(), "userId").equals(userId)) {
                return str(e.getAsJsonObject(), "name");
            }
        }
        JsonObject keeper = db.seed.getAsJsonObject("keeper");
        return str(keeper, "userId").equals(userId) ? str(keeper, "name") : "";
    }

    private static JsonObject missing(BackendServer.Req r) {
        return html(404, "页面不存在", "<p>" + esc(r.host + r.path) + "</p>\n");
    }

    static JsonObject html(int code, String title, CharSequence body) {
        return text(code, "text/html; charset=utf-8", "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + esc(title)
                + "</title>\n<link rel=\"stylesheet\" href=\"http://" + S1 + CSS_PATH + "\"></head>\n<body>\n<h1>" + esc(title)
                + "</h1>\n" + body + "</body></html>\n");
    }

    /** An answer that BackendServer sends as text of the given type and status. */
    private static JsonObject text(int code, String type, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("raw", text);
        o.addProperty("type", type);
        o.addProperty("code", code);
        return o;
    }

    private static String img(String src) {
        return src.isEmpty() ? "" : "<img src=\"" + esc(src) + "\">";
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
