// Stand-in for the app's own backend: configuration, home feed, search, products, lives, cart,
// orders and payment paths of the loopback server. Every answer is computed from the request and
// the in-memory data; the balance pays from the wallet, a payment gateway is answered with its payment
// data and the order stays unpaid.
package example.shop.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ShopApi {

    /** Order states as the app reads them: 1 to pay, 2 to accept, 3 to receive, 4 done, 100 cancelled. */
    static final int TO_PAY = 1, DONE = 4, CANCELLED = 100;
    private static final long PAY_WINDOW = 2 * 3600 * 1000L;

    private final Store db;

    ShopApi(Store db) {
        this.db = db;
        // The seeded past orders of the user (already paid), each with one line.
        long now = System.currentTimeMillis();
        for (JsonElement e : db.all("orders")) {
            JsonObject src = e.getAsJsonObject();
            JsonObject p = db.productOfSku(src.get("catalogId").getAsString());
            JsonArray prods = new JsonArray();
            prods.add(orderProduct(p, Store.sku(p, src.get("catalogId").getAsString()), src.get("num").getAsInt()));
            JsonArray subs = new JsonArray();
            subs.add(subOrder(db.newId(), p.get("deliveryType").getAsInt(), "", prods, true));
            JsonObject group = new JsonObject();
            group.addProperty("sellerId", p.get("sellerId").getAsInt());
            group.add("subs", subs);
            JsonArray groups = new JsonArray();
            groups.add(group);
            JsonObject order = new JsonObject();
            order.addProperty("id", db.newId());
            order.addProperty("tradingId", db.newId());
            order.addProperty("state", src.get("state").getAsInt());
            order.addProperty("saveTime", now - src.get("minutesAgo").getAsLong() * 60000L);
            order.addProperty("evaluated", false);
            order.addProperty("addressId", db.addresses.get(0).get("AddressId").getAsString());
            order.add("groups", groups);
            db.orders.add(order);
        }
    }

    void register(Map<String, BackendServer.Handler> m) {
        m.put("/api/globalconf/globalconfig", this::globalConfig);
        m.put("/api/globalconf/globalconfiglist", this::staticConfig);
        m.put("/api/globalconf/businessconfiglist", this::businessConfigs);
        m.put("/api/spread/deviceactivationv2", r -> Store.ok());
        m.put("/api/nodehome/heartbeat", r -> Store.ok());
        m.put("/yid/", this::yid);
        m.put("/ab/", this::abConfig);
        m.put("/lc/serverlog", r -> Store.ok());
        m.put("/api/nodehome/homenav", this::homeNav);
        m.put("/api/home/getbannerlist", this::banners);
        m.put("/api/home/getactivitylist", this::activity);
        m.put("/api/home/getoperationlist", this::operations);
        m.put("/api/home/getpanicbuy", this::panicBuy);
        m.put("/api/home/gethomelive", this::homeLive);
        m.put("/api/home/gethometopic", this::homeTopics);
        m.put("/api/nodehome/prodtopics", this::topicProducts);
        m.put("/api/home/getwendynote", this::homeDiary);
        m.put("/api/nodehome/homebargain", this::bargain);
        m.put("/api/nodehome/foreigngroup", this::foreignGroup);
        m.put("/api/nodehome/module/foreigngroup", this::foreignGroup);
        m.put("/api/nodehome/module/rollbanner", this::banners);
        m.put("/api/nodehome/module/channelbanner", this::channelBanners);
        m.put("/api/nodehome/module/timelimitforeigngroup", this::countryDiscounts);
        m.put("/api/nodehome/module/discountproduct", this::discountProducts);
        m.put("/api/nodehome/module/categorylist", this::overseaCategories);
        m.put("/api/nodehome/module/brandlist", this::hotBrands);
        m.put("/api/nodehome/joinfun", this::joinFun);
        m.put("/api/nodehome/joinfunpage", this::joinFun);
        m.put("/api/nodehome/newcomer", this::newcomer);
        m.put("/api/guess/homeprod", this::guess);
        m.put("/api/guess/hometabprod", this::guess);
        m.put("/api/guess/recommendprods", this::cartGuess);
        m.put("/api/guess/screlatedproduct", this::cartSimilar);
        m.put("/api/nodesearch/prod", this::searchProducts);
        m.put("/api/nodesearch/prodlistpaged", this::searchProducts);
        m.put("/api/nodesearch/suggestwords", this::suggestWords);
        m.put("/api/nodesearch/seller", this::searchSellers);
        m.put("/api/live/hotwords", this::hotWords);
        m.put("/api/prod/detail", this::productDetail);
        m.put("/api/live/list", this::liveList);
        m.put("/api/live/liveinfo", this::liveInfo);
        m.put("/api/live/prodlist", this::liveProducts);
        m.put("/api/live/liveprodinfo", this::liveProdInfo);
        m.put("/api/trading/scart", this::cart);
        m.put("/api/trading/scartprodnum", this::cartNum);
        m.put("/api/trading/scartprod", this::cartProd);
        m.put("/api/trading/scartprodcatalog", this::cartCatalog);
        m.put("/api/trading/scartprodtotalprice", this::cartPrice);
        m.put("/api/trading/scartinvalidprod", this::cartClearInvalid);
        m.put("/api/trading/checkorderproduct", this::checkOrderProducts);
        m.put("/api/trading/preorderinfo", this::preOrder);
        m.put("/api/trading/checkidcard", this::checkIdCard);
        m.put("/api/trading/saveorder", this::saveOrder);
        m.put("/api/trading/ordercenter/orderlist", this::orderList);
        m.put("/api/ordercenter/searchorder", this::searchOrders);
        m.put("/api/trading/ordercenter/orderinfo", this::orderInfo);
        m.put("/api/ordercenter/buyerorderlistcount", this::orderCounts);
        m.put("/api/trading/ordercenter/order", r -> changeOrder(r, TO_PAY, CANCELLED));
        m.put("/api/trading/ordercenter/receiveorder", r -> changeOrder(r, 3, DONE));
        m.put("/api/ordercenter/delorder", this::deleteOrder);
        m.put("/api/trading/ordercenter/paymentinfo", this::paymentInfo);
        m.put("/api/ordercenter/orderstatus", this::orderStatus);
        m.put("/api/trading/ordercenter/payorder", this::pay);
        m.put("/api/order/payorder", this::pay);
        m.put("/api/order/payorderpostpay", this::pay);
    }

    // ---- configuration ----

    /**
     * The seed's newest version against the app version the request carries (state 1 no update, 2 recommended,
     * 3 forced), and the seed's splash ad and launch redirect when it holds them.
     */
    private JsonObject globalConfig(BackendServer.Req r) {
        JsonObject o = Store.ok();
        o.addProperty("httpDNS", false);
        JsonObject newest = db.seed.getAsJsonObject("newestVersion");
        JsonObject version = new JsonObject();
        version.add("no", newest.get("no"));
        version.add("href", newest.get("href"));
        version.add("text", newest.get("text"));
        String app = r.headers.getOrDefault("app-version", r.str("app-version", ""));
        boolean newer = compareVersions(newest.get("no").getAsString(), app) > 0;
        version.addProperty("state", !newer ? 1 : newest.get("forced").getAsBoolean() ? 3 : 2);
        o.add("version", version);
        if (db.seed.has("splashAd")) {
            o.add("ad", db.seed.get("splashAd").deepCopy());
        }
        if (db.seed.has("launchRedirect")) {
            o.add("redirect", db.seed.get("launchRedirect").deepCopy());
        }
        o.add("tab", db.seed.get("mainTabs").deepCopy());
        o.add("whitelist", db.seed.get("whitelist").deepCopy());
        o.addProperty("serverTime", System.currentTimeMillis());
        return o;
    }

    /** Compares dotted version numbers part by part ("1.10" is after "1.9"; a missing part counts as 0). */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? leadingNumber(x[i]) : 0, i < y.length ? leadingNumber(y[i]) : 0);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static int leadingNumber(String part) {
        String digits = part.replaceAll("^(\\d*).*$", "$1");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private JsonObject staticConfig(BackendServer.Req r) {
        JsonObject o = Store.ok();
        for (Map.Entry<String, JsonElement> e : db.seed.getAsJsonObject("staticConfig").entrySet()) {
            o.add(e.getKey(), e.getValue().deepCopy());
        }
        o.addProperty("keeperId", db.seed.getAsJsonObject("keeper").get("userId").getAsString());
        o.add("socialTab", new JsonArray());
        return o;
    }

    /** The values of the asked keys (keys[0], keys[1], ...), named in lower camel case. */
    private JsonObject businessConfigs(BackendServer.Req r) {
        JsonObject all = db.seed.getAsJsonObject("businessConfigs");
        JsonObject configs = new JsonObject();
        for (String key : r.list("keys")) {
            if (key.isEmpty()) {
                continue;
            }
            String name = Character.toLowerCase(key.charAt(0)) + key.substring(1);
            if (all.has(name)) {
                configs.add(name, all.get(name));
            }
        }
        JsonObject o = Store.ok();
        o.add("configs", configs);
        return o;
    }

    /** The tracker's device id: a 36-character UUID derived from the cookie or device id. */
    private JsonObject yid(BackendServer.Req r) {
        String seed = r.str("cookieid", r.str("deviceid", r.str("userid", "")));
        JsonObject o = new JsonObject();
        o.addProperty("raw", java.util.UUID.nameUUIDFromBytes(seed.getBytes(java.nio.charset.StandardCharsets.UTF_8)).toString());
        return o;
    }

    /** The A/B experiments of the seed, each with one test group holding its parameters. */
    private JsonObject abConfig(BackendServer.Req r) {
        JsonObject src = db.seed.getAsJsonObject("abConfig");
        JsonArray experiments = new JsonArray();
        for (JsonElement e : src.getAsJsonArray("experiments")) {
            JsonObject x = e.getAsJsonObject();
            JsonArray params = new JsonArray();
            for (Map.Entry<String, JsonElement> p : x.getAsJsonObject("params").entrySet()) {
                JsonObject param = new JsonObject();
                param.addProperty("name", p.getKey());
                param.add("value", p.getValue());
                params.add(param);
            }
            JsonObject group = new JsonObject();
            group.add("parameters", params);
            JsonArray groups = new JsonArray();
            groups.add(group);
            JsonObject exp = new JsonObject();
            exp.add("id", x.get("id"));
            exp.add("name", x.get("name"));
            exp.add("testGroups", groups);
            experiments.add(exp);
        }
        JsonObject domain = new JsonObject();
        domain.add("experiments", experiments);
        JsonArray domains = new JsonArray();
        domains.add(domain);
        JsonObject app = new JsonObject();
        app.add("name", src.get("name"));
        app.add("version", src.get("version"));
        app.add("domains", domains);
        JsonObject o = new JsonObject();
        o.add("app", app);
        return o;
    }

    // ---- home feed ----

    private JsonObject homeNav(BackendServer.Req r) {
        JsonObject o = Store.ok();
        o.add("tabs", db.seed.get("homeTabs").deepCopy());
        return o;
    }

    private JsonObject banners(BackendServer.Req r) {
        JsonObject o = Store.ok();
        o.add("banner", db.all("banners").deepCopy());
        o.addProperty("norandom", true);
        return o;
    }

    /** The seed's activity tile, typed by its target as the banners are. */
    private JsonObject activity(BackendServer.Req r) {
        JsonObject o = Store.ok();
        if (db.seed.has("homeActivity")) {
            o.add("activity", db.seed.get("homeActivity").deepCopy());
        }
        return o;
    }

    /**
     * The entry icons: three entries (the topics, type 5, then the lives, type 3, each with its id as href), then the
     * category tile, which the app always opens as the category page.
     */
    private JsonObject operations(BackendServer.Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement t : db.all("topics")) {
            JsonObject topic = t.getAsJsonObject();
            list.add(entry(topic.get("id").getAsInt(), 5, topic.get("theme").getAsString(), topic.get("pic").getAsString()));
        }
        for (JsonElement l : db.all("lives")) {
            JsonObject live = l.getAsJsonObject();
            list.add(entry(live.get("id").getAsInt(), 3, live.get("description").getAsString(), live.get("pic").getAsString()));
        }
        while (list.size() > 3) {
            list.remove(list.size() - 1);
        }
        list.add(entry(0, 0, "分类", "http://img.shop.example/category/all.png"));
        JsonObject operation = new JsonObject();
        operation.add("list", list);
        JsonObject o = Store.ok();
        o.add("operation", operation);
        return o;
    }

    private static JsonObject entry(int id, int type, String title, String pic) {
        JsonObject op = new JsonObject();
        op.addProperty("id", id);
        op.addProperty("type", type);
        op.addProperty("name", title);
        op.addProperty("title", title);
        op.addProperty("pic", pic);
        op.addProperty("href", String.valueOf(id));
        return op;
    }

    /** Products sold under their original price, deepest cut first. */
    private JsonObject panicBuy(BackendServer.Req r) {
        List<JsonObject> cut = discounted();
        JsonArray panic = new JsonArray();
        long end = System.currentTimeMillis() + 6 * 3600 * 1000L;
        for (JsonObject p : cut.subList(0, Math.min(3, cut.size()))) {
            JsonObject e = new JsonObject();
            e.addProperty("id", p.get("id").getAsString());
            e.addProperty("type", 1);
            e.addProperty("href", p.get("id").getAsString());
            e.addProperty("title", p.get("name").getAsString());
            e.addProperty("endtime", end);
            e.addProperty("pic", Store.pic(p));
            panic.add(e);
        }
        JsonObject o = Store.ok();
        o.add("panic", panic);
        return o;
    }

    private static double ratio(JsonObject p) {
        return p.get("price").getAsDouble() / p.get("originalPrice").getAsDouble();
    }

    private JsonObject homeLive(BackendServer.Req r) {
        JsonArray lives = new JsonArray();
        java.util.Set<String> countries = new java.util.HashSet<>();
        int products = 0;
        for (JsonElement l : db.all("lives")) {
            JsonObject live = l.getAsJsonObject();
            JsonObject s = db.seller(live.get("sellerId").getAsInt());
            countries.add(s.get("country").getAsString());
            products += live.getAsJsonArray("productIds").size();
            JsonObject e = new JsonObject();
            e.addProperty("id", live.get("id").getAsInt());
            e.addProperty("pic", live.get("pic").getAsString());
            e.addProperty("content", live.get("description").getAsString());
            e.addProperty("country", s.get("country").getAsString());
            e.addProperty("sellername", s.get("name").getAsString());
            e.addProperty("endtime", endOf(live));
            e.addProperty("hasvedio", false);
            lives.add(e);
        }
        JsonObject live = new JsonObject();
        live.addProperty("name", "直播");
        live.addProperty("nums", lives.size());
        live.addProperty("sellers", lives.size());
        live.addProperty("countries", countries.size());
        live.addProperty("products", products);
        if (lives.size() > 0) {
            live.addProperty("pic", lives.get(0).getAsJsonObject().get("pic").getAsString());
        }
        live.add("lives", lives);
        JsonObject o = Store.ok();
        o.add("live", live);
        return o;
    }

    private JsonObject homeTopics(BackendServer.Req r) {
        JsonArray items = new JsonArray();
        for (JsonElement t : db.all("topics")) {
            items.add(topicItem(t.getAsJsonObject()));
        }
        JsonObject topic = new JsonObject();
        topic.add("items", items);
        topic.addProperty("nextupdatetime", System.currentTimeMillis() + 3600 * 1000L);
        JsonObject o = Store.ok();
        o.add("topic", topic);
        return o;
    }

    JsonObject topicItem(JsonObject t) {
        JsonObject e = new JsonObject();
        String id = t.get("id").getAsString();
        e.addProperty("id", id);
        e.addProperty("theme", t.get("theme").getAsString());
        e.addProperty("pic", t.get("pic").getAsString());
        e.addProperty("products", t.getAsJsonArray("productIds").size());
        boolean followed = db.set(db.follows, "topic").contains(id);
        e.addProperty("users", t.get("users").getAsInt() + (followed ? 1 : 0));
        e.addProperty("follow", followed);
        e.addProperty("topicType", 106);
        JsonArray list = new JsonArray();
        for (JsonElement pid : t.getAsJsonArray("productIds")) {
            JsonObject p = db.byId("products", pid.getAsString());
            JsonObject tp = new JsonObject();
            tp.addProperty("id", p.get("id").getAsString());
            tp.addProperty("pic", Store.pic(p));
            tp.addProperty("price", p.get("price").getAsDouble());
            list.add(tp);
        }
        e.add("list", list);
        return e;
    }

    /** A topic's products, ten a page. */
    private JsonObject topicProducts(BackendServer.Req r) {
        JsonObject t = db.byId("topics", r.str("topicid", ""));
        if (t == null) {
            return Store.fail(404, "专题不存在");
        }
        List<JsonObject> prods = new ArrayList<>();
        for (JsonElement pid : t.getAsJsonArray("productIds")) {
            prods.add(db.byId("products", pid.getAsString()));
        }
        JsonArray list = db.cards(page(prods, r.num("pageindex", 1), 10));
        for (JsonElement e : list) {
            e.getAsJsonObject().addProperty("topicId", t.get("id").getAsString());
        }
        JsonObject item = topicItem(t);
        JsonObject o = Store.ok();
        o.addProperty("id", t.get("id").getAsInt());
        o.addProperty("pic", t.get("pic").getAsString());
        o.addProperty("theme", t.get("theme").getAsString());
        o.addProperty("follow", item.get("follow").getAsBoolean());
        o.add("topicType", item.get("topicType"));
        o.add("prodList", list);
        return o;
    }

    /** Buyers' shows: for each topic, the notes on its products, with their count and authors. */
    private JsonObject homeDiary(BackendServer.Req r) {
        JsonArray items = new JsonArray();
        for (JsonElement t : db.all("topics")) {
            JsonObject topic = t.getAsJsonObject();
            JsonArray list = new JsonArray();
            java.util.Set<String> authors = new java.util.HashSet<>();
            for (JsonObject note : db.notes) {
                boolean onTopic = false;
                for (JsonElement pid : note.has("productIds") ? note.getAsJsonArray("productIds") : new JsonArray()) {
                    onTopic |= topic.getAsJsonArray("productIds").contains(pid);
                }
                if (onTopic && note.getAsJsonArray("pics").size() > 0) {
                    JsonObject e = new JsonObject();
                    e.addProperty("id", note.get("id").getAsInt());
                    e.addProperty("pic", note.getAsJsonArray("pics").get(0).getAsString());
                    e.addProperty("content", note.get("content").getAsString());
                    list.add(e);
                    authors.add(note.get("userId").getAsString());
                }
            }
            if (list.size() > 0) {
                JsonObject e = new JsonObject();
                e.addProperty("id", topic.get("id").getAsString());
                e.addProperty("theme", topic.get("theme").getAsString());
                e.addProperty("diarys", list.size());
                e.addProperty("users", authors.size());
                e.add("list", list);
                items.add(e);
            }
        }
        JsonObject diary = new JsonObject();
        diary.add("items", items);
        diary.addProperty("nextupdatetime", System.currentTimeMillis() + 3600 * 1000L);
        JsonObject o = Store.ok();
        o.add("diary", diary);
        return o;
    }

    /** The group buys ("tuans") of products in stock, at their group price. */
    private JsonObject bargain(BackendServer.Req r) {
        String more = "http://m.shop.example/tuan";
        JsonArray list = new JsonArray();
        for (JsonElement t : db.all("tuans")) {
            JsonObject tuan = t.getAsJsonObject();
            JsonObject p = db.byId("products", tuan.get("productId").getAsString());
            if (p == null || Store.stock(p) <= 0) {
                continue;
            }
            JsonObject s = db.seller(p.get("sellerId").getAsInt());
            JsonObject e = new JsonObject();
            e.addProperty("id", p.get("id").getAsString());
            e.addProperty("tuanId", tuan.get("tuanId").getAsInt());
            e.addProperty("name", p.get("name").getAsString());
            e.addProperty("pic", Store.pic(p));
            e.addProperty("price", tuan.get("price").getAsDouble());
            e.addProperty("marketPrice", p.get("originalPrice").getAsDouble());
            e.addProperty("peoples", tuan.get("peoples").getAsInt());
            e.addProperty("sellerId", s.get("id").getAsString());
            e.addProperty("sellerName", s.get("name").getAsString());
            e.addProperty("url", "http://m.shop.example/item/page/index/" + p.get("id").getAsString() + "?tuanid=" + tuan.get("tuanId").getAsString());
            list.add(e);
        }
        JsonObject o = Store.ok();
        o.addProperty("url", more);
        o.add("tuanList", list);
        return o;
    }

    /** The sellers' lives as overseas group sales (banner, seller, products), two a page. */
    private JsonObject foreignGroup(BackendServer.Req r) {
        JsonArray lives = db.all("lives");
        List<JsonElement> all = new ArrayList<>();
        lives.forEach(all::add);
        JsonArray items = new JsonArray();
        for (JsonElement l : page(all, r.num("pageindex", 1), 2)) {
            JsonObject live = l.getAsJsonObject();
            JsonObject s = db.seller(live.get("sellerId").getAsInt());
            JsonArray prods = new JsonArray();
            for (JsonElement pid : live.getAsJsonArray("productIds")) {
                JsonObject p = db.byId("products", pid.getAsString());
                JsonObject pp = new JsonObject();
                pp.addProperty("id", p.get("id").getAsString());
                pp.addProperty("name", p.get("name").getAsString());
                pp.addProperty("pic", Store.pic(p));
                pp.addProperty("price", p.get("price").getAsDouble());
                pp.addProperty("jumpType", 1);
                pp.addProperty("url", p.get("id").getAsString());
                prods.add(pp);
            }
            JsonObject e = new JsonObject();
            e.addProperty("id", live.get("id").getAsString());
            e.addProperty("pic", live.get("pic").getAsString());
            e.addProperty("logoUrl", s.get("avatar").getAsString());
            e.addProperty("name", s.get("name").getAsString());
            e.addProperty("title", live.get("description").getAsString());
            e.addProperty("description", live.get("shopAddress").getAsString());
            e.addProperty("url", "http://m.shop.example/live/page/index/" + live.get("id").getAsString());
            e.addProperty("timeLeft", live.get("hours").getAsInt() + "小时");
            e.add("products", prods);
            items.add(e);
        }
        JsonObject o = Store.ok();
        o.add("items", items);
        o.addProperty("pages", (lives.size() + 1) / 2);
        return o;
    }

    // ---- oversea home tab (modules of a tab of moduleType 5) ----

    /** The sellers' lives as the tab's channel banners (a tap opens the live). */
    private JsonObject channelBanners(BackendServer.Req r) {
        JsonArray banner = new JsonArray();
        for (JsonElement l : db.all("lives")) {
            JsonObject live = l.getAsJsonObject();
            JsonObject e = new JsonObject();
            e.addProperty("id", live.get("id").getAsInt());
            e.addProperty("type", 3);
            e.addProperty("href", live.get("id").getAsString());
            e.addProperty("pic", live.get("pic").getAsString());
            e.addProperty("title", live.get("description").getAsString());
            banner.add(e);
        }
        JsonObject o = Store.ok();
        o.add("banner", banner);
        return o;
    }

    /** Products sold under their original price, deepest cut first. */
    private List<JsonObject> discounted() {
        List<JsonObject> cut = new ArrayList<>();
        for (JsonObject p : db.products()) {
            if (p.get("price").getAsDouble() < p.get("originalPrice").getAsDouble() && Store.stock(p) > 0) {
                cut.add(p);
            }
        }
        cut.sort((a, b) -> Double.compare(ratio(a), ratio(b)));
        return cut;
    }

    /** One discount zone a country: its sellers' cut products, the zone ending with their longest live; five zones a page. */
    private JsonObject countryDiscounts(BackendServer.Req r) {
        Map<String, JsonObject> zones = new LinkedHashMap<>();
        for (JsonObject p : discounted()) {
            JsonObject s = db.seller(p.get("sellerId").getAsInt());
            JsonObject zone = zones.computeIfAbsent(s.get("country").getAsString(), c -> {
                JsonObject z = new JsonObject();
                z.addProperty("id", s.get("countryId").getAsString());
                z.addProperty("name", c);
                z.addProperty("logoUrl", s.get("countryIcon").getAsString());
                z.addProperty("title", c + "折扣区");
                z.addProperty("description", c + "好货限时折扣");
                z.addProperty("url", "http://m.shop.example/country/" + s.get("countryId").getAsString());
                z.addProperty("pic", Store.pic(p));
                z.add("products", new JsonArray());
                return z;
            });
            int hours = 0;
            for (JsonElement l : db.all("lives")) {
                JsonObject live = l.getAsJsonObject();
                if (db.seller(live.get("sellerId").getAsInt()).get("country").equals(s.get("country"))) {
                    hours = Math.max(hours, live.get("hours").getAsInt());
                }
            }
            if (hours > 0) {
                zone.addProperty("timeLeft", "剩余" + hours + "小时");
            }
            JsonObject pp = new JsonObject();
            pp.addProperty("id", p.get("id").getAsString());
            pp.addProperty("name", p.get("name").getAsString());
            pp.addProperty("pic", Store.pic(p));
            pp.addProperty("price", p.get("price").getAsDouble());
            pp.addProperty("jumpType", 1);
            pp.addProperty("url", p.get("id").getAsString());
            zone.getAsJsonArray("products").add(pp);
        }
        List<JsonObject> all = new ArrayList<>(zones.values());
        JsonArray items = new JsonArray();
        page(all, r.num("pageindex", 1), 5).forEach(items::add);
        JsonObject o = Store.ok();
        o.add("items", items);
        o.addProperty("pages", Math.max(1, (all.size() + 4) / 5));
        return o;
    }

    /** The cut products, deepest cut first, each with its seller's country; ten a page. */
    private JsonObject discountProducts(BackendServer.Req r) {
        List<JsonObject> cut = discounted();
        JsonArray list = new JsonArray();
        for (JsonObject p : page(cut, r.num("pageindex", 1), 10)) {
            JsonObject s = db.seller(p.get("sellerId").getAsInt());
            JsonObject e = new JsonObject();
            e.addProperty("id", p.get("id").getAsString());
            e.addProperty("name", p.get("name").getAsString());
            e.addProperty("pic", Store.pic(p));
            e.addProperty("price", p.get("price").getAsDouble());
            e.addProperty("cutPrice", p.get("originalPrice").getAsDouble() - p.get("price").getAsDouble());
            e.addProperty("countryName", s.get("country").getAsString());
            e.addProperty("countryIconUrl", s.get("countryIcon").getAsString());
            list.add(e);
        }
        JsonObject o = Store.ok();
        o.add("prodList", list);
        o.addProperty("pages", Math.max(1, (cut.size() + 9) / 10));
        return o;
    }

    /** The categories that have products, each with its first product's picture (a tap lists the category). */
    private JsonObject overseaCategories(BackendServer.Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement c : db.all("categories")) {
            String id = c.getAsJsonObject().get("id").getAsString();
            for (JsonObject p : db.products()) {
                if (p.get("categoryId").getAsString().equals(id)) {
                    JsonObject e = new JsonObject();
                    e.addProperty("id", id);
                    e.addProperty("type", CategoryApi.CATEGORY);
                    e.addProperty("title", c.getAsJsonObject().get("name").getAsString());
                    e.addProperty("pic", Store.pic(p));
                    e.addProperty("search", id);
                    e.addProperty("pageId", id);
                    list.add(e);
                    break;
                }
            }
        }
        JsonObject o = Store.ok();
        o.add("categoryBig", list);
        return o;
    }

    /** The brands, most sold first, each with its seller's country and product count (a tap lists the brand). */
    private JsonObject hotBrands(BackendServer.Req r) {
        Map<String, JsonObject> brands = new LinkedHashMap<>();
        Map<String, Integer> sales = new LinkedHashMap<>();
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject p : db.products()) {
            String id = p.get("brandId").getAsString();
            sales.merge(id, p.get("sales").getAsInt(), Integer::sum);
            counts.merge(id, 1, Integer::sum);
            brands.computeIfAbsent(id, k -> {
                JsonObject e = new JsonObject();
                e.addProperty("id", k);
                e.addProperty("type", CategoryApi.BRAND);
                e.addProperty("title", p.get("brand").getAsString());
                e.addProperty("pic", Store.pic(p));
                e.addProperty("search", k);
                e.addProperty("country", db.seller(p.get("sellerId").getAsInt()).get("country").getAsString());
                return e;
            });
        }
        List<String> ids = new ArrayList<>(brands.keySet());
        ids.sort((a, b) -> sales.get(b) - sales.get(a));
        JsonArray list = new JsonArray();
        for (String id : ids) {
            JsonObject e = brands.get(id);
            e.addProperty("description", e.remove("country").getAsString() + " · " + counts.get(id) + "件商品");
            list.add(e);
        }
        JsonObject o = Store.ok();
        o.add("list", list);
        return o;
    }

    /** "Everyone is buying": the products bought last first, then by sales, four a page, each with its last buyer. */
    private JsonObject joinFun(BackendServer.Req r) {
        Map<String, JsonObject> last = new LinkedHashMap<>();
        Map<String, Integer> bought = new LinkedHashMap<>();
        for (JsonObject order : db.orders) {
            int state = order.get("state").getAsInt();
            if (state == TO_PAY || state == CANCELLED) {
                continue;
            }
            for (JsonElement g : order.getAsJsonArray("groups")) {
                for (JsonElement sub : g.getAsJsonObject().getAsJsonArray("subs")) {
                    for (JsonElement e : sub.getAsJsonObject().getAsJsonArray("prodList")) {
                        String id = e.getAsJsonObject().get("id").getAsString();
                        bought.merge(id, e.getAsJsonObject().get("purchaseNum").getAsInt(), Integer::sum);
                        if (!last.containsKey(id) || saveTime(last.get(id)) < saveTime(order)) {
                            last.put(id, order);
                        }
                    }
                }
            }
        }
        List<JsonObject> prods = db.products();
        prods.sort((a, b) -> {
            long ta = last.containsKey(a.get("id").getAsString()) ? saveTime(last.get(a.get("id").getAsString())) : 0;
            long tb = last.containsKey(b.get("id").getAsString()) ? saveTime(last.get(b.get("id").getAsString())) : 0;
            return ta != tb ? Long.compare(tb, ta) : b.get("sales").getAsInt() - a.get("sales").getAsInt();
        });
        JsonArray list = new JsonArray();
        for (JsonObject p : page(prods, r.num("pageindex", 1), 4)) {
            String id = p.get("id").getAsString();
            JsonObject e = new JsonObject();
            e.addProperty("id", id);
            e.addProperty("name", p.get("name").getAsString());
            e.addProperty("pic", Store.pic(p));
            e.addProperty("price", p.get("price").getAsDouble());
            e.add("sellerInfo", db.sellerCard(db.seller(p.get("sellerId").getAsInt())));
            e.addProperty("peopleHasBuy", p.get("sales").getAsInt() + bought.getOrDefault(id, 0));
            if (last.containsKey(id)) {
                JsonObject buyer = new JsonObject();
                buyer.addProperty("id", db.user.get("userId").getAsString());
                buyer.addProperty("name", db.user.get("nickName").getAsString());
                buyer.addProperty("avatar", db.user.get("avatar").getAsString());
                buyer.addProperty("country", db.user.get("country").getAsString());
                buyer.addProperty("purchaseTime", saveTime(last.get(id)));
                e.add("buyerInfo", buyer);
            }
            list.add(e);
        }
        JsonObject o = Store.ok();
        o.addProperty("pageNum", (prods.size() + 3) / 4);
        o.add("prodList", list);
        return o;
    }

    private static long saveTime(JsonObject order) {
        return order.get("saveTime").getAsLong();
    }

    /** The new-user privilege banner: shown while a new-user coupon batch exists, received once the user holds one. */
    private JsonObject newcomer(BackendServer.Req r) {
        boolean show = false;
        boolean received = false;
        for (JsonElement e : db.all("couponBatches")) {
            JsonObject b = e.getAsJsonObject();
            if (b.has("newUser")) {
                show = true;
                for (JsonObject c : db.coupons) {
                    received |= c.get("batch").getAsString().equals(b.get("batch").getAsString());
                }
            }
        }
        JsonObject o = Store.ok();
        o.addProperty("show", show);
        o.addProperty("hasReceived", received);
        o.addProperty("goNative", true);
        o.addProperty("bannerPic", "http://img.shop.example/banner/newcomer.png");
        o.addProperty("url", "http://m.shop.example/newcomer");
        o.addProperty("isPopup", false);
        return o;
    }

    /** "Guess you like": products not yet in the cart first, four a page (page 0 and 1 are the first), with the page count. */
    private JsonObject guess(BackendServer.Req r) {
        List<JsonObject> order = new ArrayList<>();
        List<JsonObject> inCart = new ArrayList<>();
        for (JsonObject p : db.products()) {
            (cartHasProduct(p) ? inCart : order).add(p);
        }
        order.addAll(inCart);
        JsonObject o = Store.ok();
        o.add("prodList", db.cards(page(order, r.num("pageindex", r.num("pagenumber", 1)), 4)));
        o.add("labelList", new JsonArray());
        o.addProperty("pages", Math.max(1, (order.size() + 3) / 4));
        return o;
    }

    private JsonObject cartGuess(BackendServer.Req r) {
        JsonObject o = guess(r);
        o.add("list", o.remove("prodList"));
        o.addProperty("total", db.products().size());
        o.addProperty("pageCount", (db.products().size() + 3) / 4);
        return o;
    }

    /** For each cart product that is sold out, the other products of its seller. */
    private JsonObject cartSimilar(BackendServer.Req r) {
        JsonArray cells = new JsonArray();
        for (JsonObject item : db.cart) {
            JsonObject p = db.productOfSku(item.get("catalogId").getAsString());
            if (p == null || Store.sku(p, item.get("catalogId").getAsString()).get("stock").getAsInt() > 0) {
                continue;
            }
            List<JsonObject> same = new ArrayList<>();
            for (JsonObject q : db.products()) {
                if (q != p && q.get("sellerId").equals(p.get("sellerId"))) {
                    same.add(q);
                }
            }
            JsonObject cell = new JsonObject();
            cell.add("product", db.productCard(p));
            cell.add("list", db.cards(same));
            cells.add(cell);
        }
        JsonObject o = Store.ok();
        o.add("list", cells);
        o.addProperty("pageCount", 1);
        return o;
    }

    static <T> List<T> page(List<T> all, int index, int size) {
        int from = Math.max(0, index - 1) * size;
        return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + size));
    }

    private boolean cartHasProduct(JsonObject p) {
        for (JsonObject item : db.cart) {
            if (Store.sku(p, item.get("catalogId").getAsString()) != null) {
                return true;
            }
        }
        return false;
    }

    // ---- search ----

    /** Products whose name, intro, brand or seller contains every word of the keyword. */
    List<JsonObject> match(String keyword) {
        List<JsonObject> out = new ArrayList<>();
        String[] words = keyword == null ? new String[0] : keyword.trim().toLowerCase(Locale.ROOT).split("\\s+");
        for (JsonObject p : db.products()) {
            JsonObject s = db.seller(p.get("sellerId").getAsInt());
            String text = (p.get("name").getAsString() + " " + p.get("intro").getAsString() + " "
                    + p.get("brand").getAsString() + " " + s.get("name").getAsString() + " "
                    + s.get("country").getAsString()).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String w : words) {
                all &= text.contains(w);
            }
            if (all) {
                out.add(p);
            }
        }
        return out;
    }

    private static String decode(String s) {
        try {
            return s == null ? "" : URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /**
     * The value a filter group of that type tests, as the search and live detail screens read the types: 2 brand,
     * 3 category, 5 country, else (10, a seller's own search) the seller. A price (4) is tested by inRange.
     */
    private String facet(JsonObject p, int type) {
        switch (type) {
            case 2:
                return p.get("brandId").getAsString();
            case 5:
                return db.seller(p.get("sellerId").getAsInt()).get("countryNo").getAsString();
            case 3:
                return p.get("categoryId").getAsString();
            default:
                return p.get("sellerId").getAsString();
        }
    }

    /** Whether the product's price lies within "min-max" (a typed range may be open-ended, as 50-99999999). */
    private static boolean inRange(JsonObject p, String range) {
        String[] b = range.split("-");
        try {
            double price = p.get("price").getAsDouble();
            return b.length == 2 && price >= Double.parseDouble(b[0]) && price <= Double.parseDouble(b[1]);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Keeps the products that match one entry of every posted filter group ({type, list:[{id, name}]}). */
    private List<JsonObject> filter(List<JsonObject> prods, JsonElement groups) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : prods) {
            boolean all = true;
            for (JsonElement g : groups != null && groups.isJsonArray() ? groups.getAsJsonArray() : new JsonArray()) {
                JsonArray ids = g.getAsJsonObject().has("list") ? g.getAsJsonObject().getAsJsonArray("list") : new JsonArray();
                boolean any = ids.size() == 0;
                for (JsonElement id : ids) {
                    JsonObject e = id.getAsJsonObject();
                    int type = g.getAsJsonObject().get("type").getAsInt();
                    // A price is asked for by its range ("min-max"), chosen or typed (a typed one has no id).
                    any |= type == 4 ? inRange(p, e.get("name").getAsString()) : e.has("id") && facet(p, type).equals(e.get("id").getAsString());
                }
                all &= any;
            }
            if (all) {
                out.add(p);
            }
        }
        return out;
    }

    /** Sort types: 1 (or none) as listed, 2 price up, 3 best selling, 4 newest, 5 price down. */
    private static void sort(List<JsonObject> prods, JsonElement sort) {
        int type = sort != null && sort.isJsonObject() && sort.getAsJsonObject().has("type") ? sort.getAsJsonObject().get("type").getAsInt() : 1;
        java.util.Comparator<JsonObject> by;
        switch (type) {
            case 2:
                by = (a, b) -> Double.compare(a.get("price").getAsDouble(), b.get("price").getAsDouble());
                break;
            case 3:
                by = (a, b) -> b.get("sales").getAsInt() - a.get("sales").getAsInt();
                break;
            case 4:
                by = (a, b) -> a.get("listedDaysAgo").getAsInt() - b.get("listedDaysAgo").getAsInt();
                break;
            case 5:
                by = (a, b) -> Double.compare(b.get("price").getAsDouble(), a.get("price").getAsDouble());
                break;
            default:
                return;
        }
        prods.sort(by);
    }

    /**
     * The filter groups of those types (2 brand, 3 category, 4 price, 5 country) that the products offer, each with
     * its values; a price is one of the seeded ranges. An entry's own type (BrandInfo) is 1 brand, 2 origin,
     * 3 category; a price range has none.
     */
    private JsonArray filterInfo(List<JsonObject> prods, int... types) {
        JsonArray groups = new JsonArray();
        String[] names = {"", "", "品牌", "品类", "价格", "国家"};
        for (int type : types) {
            Map<String, String> seen = new LinkedHashMap<>();
            for (JsonElement range : type == 4 ? db.all("livePriceRanges") : new JsonArray()) {
                for (JsonObject p : prods) {
                    if (inRange(p, range.getAsString())) {
                        seen.put(range.getAsString(), range.getAsString());
                    }
                }
            }
            for (JsonObject p : type == 4 ? new ArrayList<JsonObject>() : prods) {
                String name = type == 2 ? p.get("brand").getAsString() : type == 5 ? db.seller(p.get("sellerId").getAsInt()).get("country").getAsString()
                        : db.byId("categories", p.get("categoryId").getAsString()).get("name").getAsString();
                seen.put(facet(p, type), name);
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, String> e : seen.entrySet()) {
                JsonObject b = new JsonObject();
                b.addProperty("id", e.getKey());
                b.addProperty("name", e.getValue());
                if (type != 4) {
                    b.addProperty("type", type == 2 ? 1 : type == 5 ? 2 : 3);
                }
                list.add(b);
            }
            JsonObject g = new JsonObject();
            g.addProperty("name", names[type]);
            g.addProperty("id", type);
            g.addProperty("type", type);
            g.add("list", list);
            if (list.size() > 0) {
                groups.add(g);
            }
        }
        return groups;
    }

    private JsonObject searchProducts(BackendServer.Req r) {
        String keyword = decode(r.str("keyword", ""));
        List<JsonObject> matched = match(keyword);
        List<JsonObject> found = filter(matched, r.json.get("filter"));
        sort(found, r.json.get("sort"));
        int size = r.num("pagesize", 20);
        JsonArray prods = db.cards(page(found, r.num("pageindex", 1), size));
        for (JsonElement e : prods) {
            e.getAsJsonObject().addProperty("curSearchKeyword", keyword);
        }
        JsonArray countries = new JsonArray();
        JsonArray deliveries = new JsonArray();
        java.util.Set<String> seenCountries = new java.util.HashSet<>();
        java.util.Set<Integer> seenDeliveries = new java.util.HashSet<>();
        for (JsonObject p : found) {
            JsonObject s = db.seller(p.get("sellerId").getAsInt());
            if (seenCountries.add(s.get("countryId").getAsString())) {
                JsonObject c = new JsonObject();
                c.addProperty("countryId", s.get("countryNo").getAsInt());
                c.addProperty("countryName", s.get("country").getAsString());
                c.addProperty("flag", s.get("countryIcon").getAsString());
                countries.add(c);
            }
            if (seenDeliveries.add(p.get("deliveryType").getAsInt())) {
                JsonObject d = new JsonObject();
                d.addProperty("deliveryId", p.get("deliveryType").getAsString());
                d.addProperty("description", "配送方式" + p.get("deliveryType").getAsString());
                deliveries.add(d);
            }
        }
        JsonObject o = Store.ok();
        o.add("prodList", prods);
        o.add("countryList", countries);
        o.add("deliveryList", deliveries);
        JsonArray words = new JsonArray();
        words.add(keyword);
        o.add("keywordList", words);
        o.add("filterInfo", filterInfo(matched, 2, 5, 3, 4));
        if (found.isEmpty()) {
            o.add("recommentProdList", db.cards(page(db.products(), 1, 4)));
        }
        return o;
    }

    private JsonObject suggestWords(BackendServer.Req r) {
        String keyword = r.str("keyword", "").toLowerCase(Locale.ROOT);
        JsonArray list = new JsonArray();
        for (JsonObject p : db.products()) {
            for (String w : new String[]{p.get("name").getAsString(), p.get("brand").getAsString()}) {
                if (!keyword.isEmpty() && w.toLowerCase(Locale.ROOT).contains(keyword) && !list.contains(new com.google.gson.JsonPrimitive(w))) {
                    list.add(w);
                }
            }
        }
        JsonObject o = Store.ok();
        o.add("list", list);
        return o;
    }

    private JsonObject searchSellers(BackendServer.Req r) {
        String keyword = decode(r.str("keyword", "")).toLowerCase(Locale.ROOT);
        JsonArray list = new JsonArray();
        for (JsonElement e : db.all("sellers")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("name").getAsString().toLowerCase(Locale.ROOT).contains(keyword)
                    || s.get("id").getAsString().equals(keyword)) {
                List<JsonObject> prods = new ArrayList<>();
                for (JsonObject p : db.products()) {
                    if (p.get("sellerId").equals(s.get("id"))) {
                        prods.add(p);
                    }
                }
                JsonObject item = new JsonObject();
                item.add("sellerInfo", db.sellerCard(s));
                item.add("prodList", db.cards(prods));
                list.add(item);
            }
        }
        JsonObject o = Store.ok();
        o.add("list", list);
        return o;
    }

    private JsonObject hotWords(BackendServer.Req r) {
        JsonObject o = Store.ok();
        JsonArray words = new JsonArray();
        for (JsonElement w : db.all("hotWords")) {
            JsonObject h = new JsonObject();
            h.addProperty("id", String.valueOf(words.size() + 1));
            h.add("hotWord", w);
            words.add(h);
        }
        o.add("hotWords", words);
        return o;
    }

    // ---- products and lives ----

    JsonObject productDetail(JsonObject p) {
        JsonObject s = db.seller(p.get("sellerId").getAsInt());
        JsonObject o = Store.ok();
        String id = p.get("id").getAsString();
        o.addProperty("id", id);
        o.addProperty("brandId", p.get("brandId").getAsString());
        o.addProperty("title", p.get("name").getAsString());
        o.addProperty("intro", p.get("intro").getAsString());
        o.addProperty("stock", Store.stock(p));
        o.addProperty("state", Store.stock(p) > 0 ? 0 : 1);
        o.addProperty("canAddShoppingCart", true);
        o.addProperty("deliveryType", p.get("deliveryType").getAsInt());
        o.addProperty("sellerId", s.get("id").getAsString());
        o.addProperty("isCollect", db.set(db.collects, "prod").contains(id));
        o.addProperty("purchaseNum", 1);
        JsonArray pics = new JsonArray();
        for (JsonElement u : p.getAsJsonArray("pics")) {
            JsonObject pic = new JsonObject();
            pic.addProperty("small", u.getAsString());
            pic.addProperty("original", u.getAsString());
            pics.add(pic);
        }
        o.add("picList", pics);
        JsonObject price = new JsonObject();
        price.addProperty("type", 0);
        JsonArray original = new JsonArray();
        original.add(p.get("originalPrice").getAsString());
        JsonArray interval = new JsonArray();
        interval.add(p.get("price").getAsString());
        price.add("original", original);
        price.add("interval", interval);
        o.add("price", price);
        JsonArray skus = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("skus")) {
            JsonObject k = e.getAsJsonObject();
            JsonObject sku = new JsonObject();
            sku.addProperty("id", k.get("id").getAsString());
            sku.addProperty("price", k.get("price").getAsDouble());
            sku.addProperty("stock", k.get("stock").getAsInt());
            sku.addProperty("stockDesc", "库存" + k.get("stock").getAsInt() + "件");
            JsonArray props = new JsonArray();
            for (Map.Entry<String, JsonElement> prop : k.getAsJsonObject("props").entrySet()) {
                JsonObject g = new JsonObject();
                g.addProperty("key", prop.getKey());
                g.addProperty("value", prop.getValue().getAsString());
                props.add(g);
            }
            sku.add("properties", props);
            skus.add(sku);
        }
        o.add("skus", skus);
        o.add("sellerInfo", db.sellerInfo(s));
        o.add("comments", SocialApi.commentsIn(db, id));
        return o;
    }

    private JsonObject productDetail(BackendServer.Req r) {
        JsonObject p = db.byId("products", r.str("productid", ""));
        return p == null ? Store.fail(404, "商品不存在") : productDetail(p);
    }

    private static long endOf(JsonObject live) {
        return System.currentTimeMillis() + live.get("hours").getAsLong() * 3600 * 1000L;
    }

    private JsonObject liveList(BackendServer.Req r) {
        JsonArray list = new JsonArray();
        LiveApi filters = new LiveApi(db);
        List<JsonObject> lives = filters.matching(r, false);
        for (JsonElement l : page(lives, r.num("pageindex", 1), 10)) {
            JsonObject live = l.getAsJsonObject();
            JsonObject info = new JsonObject();
            info.addProperty("id", live.get("id").getAsInt());
            info.addProperty("expireTime", endOf(live));
            info.addProperty("description", live.get("description").getAsString());
            info.addProperty("shopAddress", live.get("shopAddress").getAsString());
            JsonArray prods = new JsonArray();
            for (JsonElement pid : live.getAsJsonArray("productIds")) {
                JsonObject p = db.byId("products", pid.getAsString());
                JsonObject pp = new JsonObject();
                pp.addProperty("id", p.get("id").getAsString());
                pp.addProperty("price", p.get("price").getAsDouble());
                pp.addProperty("pic", Store.pic(p));
                prods.add(pp);
            }
            JsonObject e = new JsonObject();
            e.add("live", info);
            e.add("products", prods);
            e.add("sellerInfo", db.sellerCard(db.seller(live.get("sellerId").getAsInt())));
            e.add("tags", filters.tags(live));
            list.add(e);
        }
        JsonObject o = Store.ok();
        o.add("list", list);
        o.addProperty("total", lives.size());
        o.addProperty("pageCount", (lives.size() + 9) / 10);
        return o;
    }

    private JsonObject liveInfo(BackendServer.Req r) {
        JsonObject live = db.byId("lives", r.str("liveid", ""));
        if (live == null) {
            return Store.fail(404, "直播不存在");
        }
        String id = live.get("id").getAsString();
        JsonObject o = Store.ok();
        o.addProperty("id", id);
        o.addProperty("description", live.get("description").getAsString());
        o.addProperty("expireTime", endOf(live));
        o.addProperty("isFav", db.set(db.collects, "live").contains(id));
        o.addProperty("state", 1);
        o.add("sellerInfo", db.sellerInfo(db.seller(live.get("sellerId").getAsInt())));
        JsonArray recommend = new JsonArray();
        for (JsonElement pid : live.getAsJsonArray("productIds")) {
            recommend.add(db.productCard(db.byId("products", pid.getAsString())));
        }
        o.add("recommendProducts", recommend);
        o.add("coupons", new JsonArray());
        return o;
    }

    private JsonObject liveProducts(BackendServer.Req r) {
        JsonArray list = new JsonArray();
        JsonObject live = db.byId("lives", r.str("liveid", r.str("activityid", "")));
        List<JsonObject> prods = new ArrayList<>();
        if (live != null) {
            for (JsonElement pid : live.getAsJsonArray("productIds")) {
                prods.add(db.byId("products", pid.getAsString()));
            }
        } else {
            for (String pid : r.list("productids")) {
                JsonObject p = db.byId("products", pid);
                if (p != null) {
                    prods.add(p);
                }
            }
        }
        for (JsonObject p : prods) {
            list.add(productDetail(p));
        }
        JsonObject o = Store.ok();
        o.add("list", list);
        return o;
    }

    /** A live's products (or the one product asked for), filtered and sorted, twenty a page. */
    private JsonObject liveProdInfo(BackendServer.Req r) {
        JsonObject live = db.byId("lives", r.str("liveid", ""));
        List<JsonObject> all = new ArrayList<>();
        if (live != null) {
            for (JsonElement pid : live.getAsJsonArray("productIds")) {
                all.add(db.byId("products", pid.getAsString()));
            }
        } else if (db.byId("products", r.str("productid", "")) != null) {
            all.add(db.byId("products", r.str("productid", "")));
        }
        List<JsonObject> found = filter(all, r.json.get("filter"));
        sort(found, r.json.get("sort"));
        JsonArray list = new JsonArray();
        for (JsonObject p : page(found, r.num("pageindex", 1), 20)) {
            list.add(productDetail(p));
        }
        JsonObject o = Store.ok();
        o.addProperty("prodTotalCount", found.size());
        o.addProperty("pageCount", (found.size() + 19) / 20);
        o.add("filterInfo", filterInfo(all, 2, 3, 4));
        o.add("prodList", list);
        return o;
    }

    // ---- cart ----

    private JsonObject findCartItem(String scId) {
        for (JsonObject item : db.cart) {
            if (item.get("scId").getAsString().equals(scId)) {
                return item;
            }
        }
        return null;
    }

    private int cartCount() {
        int n = 0;
        for (JsonObject item : db.cart) {
            n += item.get("num").getAsInt();
        }
        return n;
    }

    private static boolean valid(JsonObject p, JsonObject sku) {
        return p != null && sku != null && sku.get("stock").getAsInt() > 0;
    }

    private JsonObject cartEntity(JsonObject item) {
        String catalogId = item.get("catalogId").getAsString();
        JsonObject p = db.productOfSku(catalogId);
        JsonObject sku = Store.sku(p, catalogId);
        JsonObject e = new JsonObject();
        e.addProperty("scId", item.get("scId").getAsString());
        e.addProperty("catalogId", catalogId);
        e.addProperty("productId", p.get("id").getAsString());
        e.addProperty("pic", Store.pic(p));
        e.addProperty("description", p.get("name").getAsString());
        e.addProperty("price", sku.get("price").getAsDouble());
        e.addProperty("checked", item.get("checked").getAsBoolean());
        e.addProperty("purchaseNum", item.get("num").getAsInt());
        e.addProperty("deliveryType", p.get("deliveryType").getAsInt());
        e.addProperty("remainStock", sku.get("stock").getAsInt());
        e.addProperty("stockDesc", "库存" + sku.get("stock").getAsInt() + "件");
        e.addProperty("skuInfo", Store.skuInfo(sku));
        e.addProperty("sellerId", p.get("sellerId").getAsInt());
        e.addProperty("isSingleCatalog", p.getAsJsonArray("skus").size() == 1);
        e.addProperty("state", sku.get("stock").getAsInt() > 0 ? 0 : 1);
        return e;
    }

    private JsonObject cart(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        Map<Integer, JsonArray> bySeller = new LinkedHashMap<>();
        JsonArray invalid = new JsonArray();
        double total = 0;
        for (JsonObject item : db.cart) {
            JsonObject e = cartEntity(item);
            if (e.get("state").getAsInt() != 0) {
                invalid.add(e);
                continue;
            }
            int seller = e.get("sellerId").getAsInt();
            if (!bySeller.containsKey(seller)) {
                bySeller.put(seller, new JsonArray());
            }
            bySeller.get(seller).add(e);
            if (item.get("checked").getAsBoolean()) {
                total += e.get("price").getAsDouble() * item.get("num").getAsInt();
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, JsonArray> g : bySeller.entrySet()) {
            JsonObject s = db.seller(g.getKey());
            JsonObject seller = new JsonObject();
            seller.addProperty("id", g.getKey());
            seller.addProperty("name", s.get("name").getAsString());
            seller.addProperty("flag", s.get("flag").getAsString());
            seller.addProperty("avatar", s.get("avatar").getAsString());
            seller.addProperty("country", s.get("country").getAsString());
            seller.addProperty("hasCoupons", TradeApi.claimable(db, String.valueOf(g.getKey())));
            JsonObject cell = new JsonObject();
            cell.add("sellerInfo", seller);
            // The app reads a seller's items from its promotion groups: one per promotion that applies, then the rest.
            Map<JsonObject, JsonArray> byPromotion = new LinkedHashMap<>();
            JsonArray rest = new JsonArray();
            for (JsonElement e : g.getValue()) {
                JsonObject promotion = promotionOf(db.byId("products", e.getAsJsonObject().get("productId").getAsString()));
                (promotion == null ? rest : byPromotion.computeIfAbsent(promotion, k -> new JsonArray())).add(e);
            }
            JsonArray groups = new JsonArray();
            for (Map.Entry<JsonObject, JsonArray> p : byPromotion.entrySet()) {
                JsonObject info = promotionInfo(p.getKey(), p.getValue());
                if (info == null) {
                    rest.addAll(p.getValue());
                    continue;
                }
                JsonObject group = new JsonObject();
                group.add("promotionInfo", info);
                group.add("prodList", p.getValue());
                groups.add(group);
            }
            if (rest.size() > 0) {
                JsonObject group = new JsonObject();
                group.add("prodList", rest);
                groups.add(group);
            }
            cell.add("promotionGroup", groups);
            list.add(cell);
        }
        JsonObject o = Store.ok();
        o.addProperty("totalPrice", total);
        o.addProperty("totalNum", cartCount());
        o.add("list", list);
        o.add("invalidProdList", invalid);
        return o;
    }

    /** The seller's promotion that covers the product, or null. */
    private JsonObject promotionOf(JsonObject p) {
        for (JsonElement e : db.all("promotions")) {
            JsonObject promotion = e.getAsJsonObject();
            if (p != null && promotion.get("sellerId").getAsInt() == p.get("sellerId").getAsInt()
                    && promotion.getAsJsonArray("productIds").contains(p.get("id"))) {
                return promotion;
            }
        }
        return null;
    }

    /** What a promotion takes off the amount bought of its products: its value once the amount reaches its threshold. */
    private static double cut(JsonObject promotion, double amount) {
        return promotion != null && amount >= promotion.get("min").getAsDouble() ? promotion.get("value").getAsDouble() : 0;
    }

    /** What the sellers' promotions take off these order lines, as the cart's price shows it. */
    private double promotionCut(JsonArray lines) {
        Map<JsonObject, Double> byPromotion = new LinkedHashMap<>();
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            JsonObject promotion = promotionOf(db.byId("products", line.get("id").getAsString()));
            if (promotion != null) {
                byPromotion.merge(promotion, line.get("price").getAsDouble() * line.get("purchaseNum").getAsInt(), Double::sum);
            }
        }
        double cut = 0;
        for (Map.Entry<JsonObject, Double> e : byPromotion.entrySet()) {
            cut += cut(e.getKey(), e.getValue());
        }
        return cut;
    }

    /** The promotion header and footer of a cart group, from the group's checked items; null when it takes nothing off. */
    private static JsonObject promotionInfo(JsonObject promotion, JsonArray items) {
        double amount = 0;
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            amount += item.get("checked").getAsBoolean() ? item.get("price").getAsDouble() * item.get("purchaseNum").getAsInt() : 0;
        }
        double cut = cut(promotion, amount);
        if (cut == 0) {
            return null;
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", promotion.get("id").getAsInt());
        o.addProperty("sellerId", promotion.get("sellerId").getAsInt());
        o.addProperty("typeName", "满减");
        o.addProperty("title", promotion.get("title").getAsString());
        o.addProperty("name", promotion.get("ruleDesc").getAsString());
        o.addProperty("desc", String.format(Locale.ROOT, "已满%.0f元，已减%.0f元", promotion.get("min").getAsDouble(), cut));
        o.addProperty("amount", cut);
        return o;
    }

    /** GET: the cart count (clearinvalid=true first drops sold-out items); POST: set one item's count. */
    private JsonObject cartNum(BackendServer.Req r) {
        if ("GET".equals(r.method)) {
            JsonObject o = Store.ok();
            if (r.userId != null && "true".equalsIgnoreCase(r.str("clearinvalid"))) {
                removeInvalid();
            }
            o.addProperty("totalNum", r.userId == null ? 0 : cartCount());
            o.addProperty("success", true);
            return o;
        }
        if (r.userId == null) {
            return Store.needLogin();
        }
        JsonObject item = findCartItem(r.str("scid", ""));
        if (item == null) {
            return Store.fail(404, "购物车中没有该商品");
        }
        int stock = Store.sku(db.productOfSku(item.get("catalogId").getAsString()), item.get("catalogId").getAsString())
                .get("stock").getAsInt();
        int wanted = Math.max(1, r.num("purchasenum", 1));
        int num = Math.min(wanted, Math.max(1, stock));
        item.addProperty("num", num);
        JsonObject o = Store.ok();
        o.addProperty("success", true);
        o.addProperty("isMax", wanted > num);
        o.addProperty("purchaseNum", num);
        return o;
    }

    /** POST with catalogid adds to the cart; POST with scids removes those items. */
    private JsonObject cartProd(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        JsonObject o = Store.ok();
        List<String> scIds = r.list("scids");
        if (!scIds.isEmpty()) {
            boolean removed = false;
            for (Iterator<JsonObject> it = db.cart.iterator(); it.hasNext(); ) {
                if (scIds.contains(it.next().get("scId").getAsString())) {
                    it.remove();
                    removed = true;
                }
            }
            o.addProperty("success", removed);
            return o;
        }
        String catalogId = r.str("catalogid", "");
        JsonObject p = db.productOfSku(catalogId);
        JsonObject sku = p == null ? null : Store.sku(p, catalogId);
        int num = Math.max(1, r.num("purchasenum", 1));
        if (p == null) {
            o.addProperty("success", false);
            o.addProperty("msg", "商品规格不存在");
            return o;
        }
        JsonObject item = null;
        for (JsonObject i : db.cart) {
            if (i.get("catalogId").getAsString().equals(catalogId)) {
                item = i;
            }
        }
        int already = item == null ? 0 : item.get("num").getAsInt();
        if (already + num > sku.get("stock").getAsInt()) {
            o.addProperty("success", false);
            o.addProperty("msg", "库存不足");
            o.addProperty("totalNum", cartCount());
            return o;
        }
        if (item == null) {
            item = new JsonObject();
            item.addProperty("scId", db.newId());
            item.addProperty("catalogId", catalogId);
            item.addProperty("checked", true);
            db.cart.add(0, item);
        }
        item.addProperty("num", already + num);
        o.addProperty("success", true);
        o.addProperty("totalNum", cartCount());
        return o;
    }

    /** Moves a cart item to another SKU of the same product, merging with an item already on it. */
    private JsonObject cartCatalog(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        JsonObject item = findCartItem(r.str("scid", ""));
        String catalogId = r.str("catalogid", "");
        JsonObject p = item == null ? null : db.productOfSku(item.get("catalogId").getAsString());
        JsonObject sku = p == null ? null : Store.sku(p, catalogId);
        if (sku == null) {
            return Store.fail(404, "商品规格不存在");
        }
        JsonObject o = Store.ok();
        JsonObject other = null;
        for (JsonObject i : db.cart) {
            if (i != item && i.get("catalogId").getAsString().equals(catalogId)) {
                other = i;
            }
        }
        int wanted = item.get("num").getAsInt() + (other == null ? 0 : other.get("num").getAsInt());
        if (other != null) {
            db.cart.remove(other);
            o.addProperty("deletedScId", other.get("scId").getAsString());
        }
        int num = Math.min(wanted, Math.max(1, sku.get("stock").getAsInt()));
        item.addProperty("catalogId", catalogId);
        item.addProperty("num", num);
        o.addProperty("success", true);
        o.addProperty("isMax", wanted > num);
        o.addProperty("purchaseNum", num);
        return o;
    }

    /** The checked lines' total, less what the sellers' promotions take off it. */
    private JsonObject cartPrice(BackendServer.Req r) {
        double price = 0;
        JsonArray lines = new JsonArray();
        JsonElement prods = r.json.get("prods");
        if (prods != null && prods.isJsonArray()) {
            for (JsonElement e : prods.getAsJsonArray()) {
                JsonObject line = e.getAsJsonObject();
                String catalogId = line.get("catalogId").getAsString();
                JsonObject p = db.productOfSku(catalogId);
                if (p != null) {
                    JsonObject sku = Store.sku(p, catalogId);
                    price += sku.get("price").getAsDouble() * line.get("count").getAsInt();
                    lines.add(orderProduct(p, sku, line.get("count").getAsInt()));
                }
            }
        }
        double discount = promotionCut(lines);
        JsonObject o = Store.ok();
        o.addProperty("price", price - discount);
        o.addProperty("discountAmount", discount);
        return o;
    }

    private void removeInvalid() {
        for (Iterator<JsonObject> it = db.cart.iterator(); it.hasNext(); ) {
            String catalogId = it.next().get("catalogId").getAsString();
            JsonObject p = db.productOfSku(catalogId);
            if (!valid(p, p == null ? null : Store.sku(p, catalogId))) {
                it.remove();
            }
        }
    }

    private JsonObject cartClearInvalid(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        int before = db.cart.size();
        removeInvalid();
        JsonObject o = Store.ok();
        o.addProperty("success", db.cart.size() < before);
        return o;
    }

    /** prods[i] = "catalogId,count,price": 1 all fine, 2 some changed, 3 none can be bought. */
    private JsonObject checkOrderProducts(BackendServer.Req r) {
        int good = 0;
        List<String> lines = r.list("prods");
        for (String line : lines) {
            String[] f = line.split(",");
            JsonObject p = db.productOfSku(f[0]);
            JsonObject sku = p == null ? null : Store.sku(p, f[0]);
            int count = f.length > 1 ? parseInt(f[1]) : 1;
            boolean samePrice = f.length < 3 || Math.abs(parseDouble(f[2]) - (sku == null ? 0 : sku.get("price").getAsDouble())) < 0.001;
            if (sku != null && sku.get("stock").getAsInt() >= count && samePrice) {
                good++;
            }
        }
        JsonObject o = Store.ok();
        if (lines.isEmpty() || good == 0) {
            o.addProperty("code", 3);
            o.addProperty("msg", "商品已失效或库存不足");
        } else if (good < lines.size()) {
            o.addProperty("code", 2);
            o.addProperty("msg", "部分商品库存或价格已变化");
        } else {
            o.addProperty("code", 1);
        }
        return o;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static double parseDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    // ---- checkout and orders ----

    static JsonObject orderProduct(JsonObject p, JsonObject sku, int num) {
        JsonObject e = new JsonObject();
        e.addProperty("id", p.get("id").getAsString());
        e.addProperty("catalogId", sku.get("id").getAsString());
        e.addProperty("price", sku.get("price").getAsDouble());
        e.addProperty("originalPrice", p.get("originalPrice").getAsDouble());
        e.addProperty("skuInfo", Store.skuInfo(sku));
        e.addProperty("pic", Store.pic(p));
        e.addProperty("desc", p.get("name").getAsString());
        e.addProperty("sellerId", p.get("sellerId").getAsString());
        e.addProperty("deliveryType", p.get("deliveryType").getAsInt());
        e.addProperty("remainStock", sku.get("stock").getAsInt());
        e.addProperty("purchaseNum", num);
        e.addProperty("supportSevenDaysRefund", true);
        // The snapshot taken when the line is ordered: product id and time.
        e.addProperty("version", p.get("id").getAsString() + "." + System.currentTimeMillis());
        return e;
    }

    /** The default address (else the first) in the form the checkout and order pages read. */
    JsonObject address(String id) {
        JsonObject pick = null;
        for (JsonObject a : db.addresses) {
            if (id == null ? a.get("IsDefault").getAsBoolean() : a.get("AddressId").getAsString().equals(id)) {
                pick = a;
            }
        }
        if (pick == null && id == null && !db.addresses.isEmpty()) {
            pick = db.addresses.get(0);
        }
        if (pick == null) {
            return null;
        }
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : pick.entrySet()) {
            String k = e.getKey();
            o.add(Character.toLowerCase(k.charAt(0)) + k.substring(1), e.getValue());
        }
        return o;
    }

    /** prods[i] = "catalogId,count,price": grouped by seller, then by delivery type. */
    private JsonObject preOrder(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        Map<String, Map<Integer, JsonArray>> sellers = new LinkedHashMap<>();
        JsonArray invalid = new JsonArray();
        double total = 0;
        for (String line : r.list("prods")) {
            String[] f = line.split(",");
            JsonObject p = db.productOfSku(f[0]);
            if (p == null) {
                continue;
            }
            JsonObject sku = Store.sku(p, f[0]);
            int num = f.length > 1 ? parseInt(f[1]) : 1;
            JsonObject prod = orderProduct(p, sku, num);
            if (sku.get("stock").getAsInt() < num) {
                prod.addProperty("state", sku.get("stock").getAsInt() == 0 ? 1 : 4);
                prod.addProperty("isInvalid", true);
                invalid.add(prod);
                continue;
            }
            String seller = p.get("sellerId").getAsString();
            if (!sellers.containsKey(seller)) {
                sellers.put(seller, new LinkedHashMap<Integer, JsonArray>());
            }
            Map<Integer, JsonArray> byDelivery = sellers.get(seller);
            int delivery = p.get("deliveryType").getAsInt();
            if (!byDelivery.containsKey(delivery)) {
                byDelivery.put(delivery, new JsonArray());
            }
            byDelivery.get(delivery).add(prod);
            total += sku.get("price").getAsDouble() * num;
        }
        // Coupons: the best usable one of each seller and of the platform when recommendcoupon=true,
        // else the ones named in couponscodes[i] and pfcouponscode.
        boolean recommend = "true".equalsIgnoreCase(r.str("recommendcoupon"));
        List<String> chosen = r.list("couponscodes");
        chosen.add(r.str("pfcouponscode", ""));
        double discount = 0;
        JsonArray sellerOrders = new JsonArray();
        for (Map.Entry<String, Map<Integer, JsonArray>> s : sellers.entrySet()) {
            JsonArray subs = new JsonArray();
            JsonArray lines = new JsonArray();
            for (Map.Entry<Integer, JsonArray> d : s.getValue().entrySet()) {
                subs.add(subOrder(null, d.getKey(), "", d.getValue(), false));
                lines.addAll(d.getValue());
            }
            JsonObject so = sellerOrder(Integer.parseInt(s.getKey()), subs, null);
            discount += promotionCut(lines);
            discount += TradeApi.offer(db, so, s.getKey(), so.get("totalPrice").getAsDouble(), chosen, recommend);
            sellerOrders.add(so);
        }
        JsonObject o = Store.ok();
        o.add("sellerOrderList", sellerOrders);
        o.add("invalidProdList", invalid);
        discount += TradeApi.offer(db, o, "", total, chosen, recommend);
        o.addProperty("totalPrice", total - discount);
        o.addProperty("tradingSpecial", r.num("tradingspecial", 0));
        o.addProperty("bizId", r.str("bizid", ""));
        o.addProperty("isNeedIdCardNo", false);
        JsonObject addr = address(null);
        if (addr != null) {
            o.add("addressDataItem", addr);
        }
        JsonObject changed = new JsonObject();
        changed.addProperty("isChanged", invalid.size() > 0);
        changed.addProperty("msg", invalid.size() > 0 ? "部分商品库存不足" : "");
        o.add("changedProdInfo", changed);
        return o;
    }

    static JsonObject subOrder(String id, int delivery, String leaveWord, JsonArray prods, boolean paid) {
        int piece = 0;
        double price = 0;
        for (JsonElement e : prods) {
            JsonObject p = e.getAsJsonObject();
            piece += p.get("purchaseNum").getAsInt();
            price += p.get("price").getAsDouble() * p.get("purchaseNum").getAsInt();
        }
        JsonObject sub = new JsonObject();
        if (id != null) {
            sub.addProperty("id", id);
        }
        sub.addProperty("deliveryType", delivery);
        sub.addProperty("leaveWord", leaveWord);
        sub.addProperty("totalPiece", piece);
        sub.addProperty("totalPrice", price);
        sub.addProperty("totalFreight", 0);
        sub.addProperty("isPaid", paid);
        sub.addProperty("paidInFull", paid);
        sub.add("prodList", prods);
        return sub;
    }

    private JsonObject sellerOrder(int sellerId, JsonArray subs, JsonObject order) {
        int piece = 0;
        double price = 0;
        for (JsonElement e : subs) {
            piece += e.getAsJsonObject().get("totalPiece").getAsInt();
            price += e.getAsJsonObject().get("totalPrice").getAsDouble();
        }
        JsonObject so = new JsonObject();
        so.add("sellerInfo", db.sellerInfo(db.seller(sellerId)));
        so.add("subOrderList", subs);
        so.add("validCoupons", new JsonArray());
        so.add("invalidCoupons", new JsonArray());
        so.addProperty("totalPiece", piece);
        so.addProperty("totalPrice", price);
        so.addProperty("totalFreight", 0);
        if (order != null) {
            so.addProperty("orderGroupId", order.get("id").getAsString());
            so.addProperty("stateCode", order.get("state").getAsInt());
            so.addProperty("stateText", stateText(order.get("state").getAsInt()));
        }
        return so;
    }

    private JsonObject checkIdCard(BackendServer.Req r) {
        JsonObject o = Store.ok();
        o.addProperty("isNeedIDCardNum", false);
        return o;
    }

    /** Makes an unpaid order from the posted sellers/deliveries/catalogs; from the cart, those items leave it. */
    private JsonObject saveOrder(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        String addressId = r.str("addressid", "");
        if (address(addressId) == null) {
            return Store.fail(1, "请选择收货地址");
        }
        JsonElement sellers = r.json.get("sellers");
        if (sellers == null || !sellers.isJsonArray() || sellers.getAsJsonArray().size() == 0) {
            return Store.fail(1, "没有要购买的商品");
        }
        // Check every line and coupon first, so a failed order takes no stock and no coupon.
        double gross = 0;
        for (JsonElement s : sellers.getAsJsonArray()) {
            double amount = 0;
            for (JsonElement d : s.getAsJsonObject().getAsJsonArray("deliveries")) {
                for (JsonElement c : d.getAsJsonObject().getAsJsonArray("catalogs")) {
                    String catalogId = c.getAsJsonObject().get("catalogid").getAsString();
                    JsonObject p = db.productOfSku(catalogId);
                    int num = c.getAsJsonObject().get("purchasenum").getAsInt();
                    if (p == null || Store.sku(p, catalogId).get("stock").getAsInt() < num) {
                        return Store.fail(2, "库存不足：" + (p == null ? catalogId : p.get("name").getAsString()));
                    }
                    amount += Store.sku(p, catalogId).get("price").getAsDouble() * num;
                }
            }
            gross += amount;
            if (!TradeApi.fits(db, couponCode(s.getAsJsonObject()), s.getAsJsonObject().get("sellerid").getAsString(), amount)) {
                return Store.fail(3, "优惠券不可用");
            }
        }
        String platformCoupon = r.str("platformcouponcode", "");
        if (!TradeApi.fits(db, platformCoupon, "", gross)) {
            return Store.fail(3, "优惠券不可用");
        }
        JsonObject order = new JsonObject();
        order.addProperty("id", db.newId());
        order.addProperty("tradingId", db.newId());
        order.addProperty("state", TO_PAY);
        order.addProperty("saveTime", System.currentTimeMillis());
        order.addProperty("evaluated", false);
        order.addProperty("addressId", addressId);
        JsonArray groups = new JsonArray();
        JsonArray subIds = new JsonArray();
        List<String> bought = new ArrayList<>();
        double discount = TradeApi.use(db, platformCoupon, "", gross, order.get("id").getAsString());
        for (JsonElement s : sellers.getAsJsonArray()) {
            JsonObject seller = s.getAsJsonObject();
            double amount = 0;
            JsonArray subs = new JsonArray();
            JsonArray lines = new JsonArray();
            for (JsonElement d : seller.getAsJsonArray("deliveries")) {
                JsonObject delivery = d.getAsJsonObject();
                JsonArray prods = new JsonArray();
                for (JsonElement c : delivery.getAsJsonArray("catalogs")) {
                    String catalogId = c.getAsJsonObject().get("catalogid").getAsString();
                    int num = c.getAsJsonObject().get("purchasenum").getAsInt();
                    JsonObject p = db.productOfSku(catalogId);
                    JsonObject sku = Store.sku(p, catalogId);
                    sku.addProperty("stock", sku.get("stock").getAsInt() - num);
                    prods.add(orderProduct(p, sku, num));
                    bought.add(catalogId);
                    amount += sku.get("price").getAsDouble() * num;
                }
                lines.addAll(prods);
                String subId = db.newId();
                JsonObject sub = subOrder(subId, delivery.has("deliverymethod") ? delivery.get("deliverymethod").getAsInt() : 0,
                        delivery.has("leaveword") && !delivery.get("leaveword").isJsonNull() ? delivery.get("leaveword").getAsString() : "",
                        prods, false);
                subs.add(sub);
                JsonObject subRef = new JsonObject();
                subRef.addProperty("subOrderId", subId);
                subIds.add(subRef);
            }
            JsonObject group = new JsonObject();
            group.addProperty("sellerId", seller.get("sellerid").getAsInt());
            group.add("subs", subs);
            groups.add(group);
            discount += TradeApi.use(db, couponCode(seller), seller.get("sellerid").getAsString(), amount, order.get("id").getAsString());
            discount += promotionCut(lines);
        }
        order.add("groups", groups);
        order.addProperty("discount", discount);
        db.orders.add(0, order);
        if (r.num("sourcetype", 1) == 0) {
            for (Iterator<JsonObject> it = db.cart.iterator(); it.hasNext(); ) {
                if (bought.contains(it.next().get("catalogId").getAsString())) {
                    it.remove();
                }
            }
        }
        JsonObject o = Store.ok();
        o.addProperty("success", true);
        o.addProperty("orderId", order.get("id").getAsString());
        o.addProperty("tradingId", order.get("tradingId").getAsString());
        o.add("subOrders", subIds);
        return o;
    }

    private static String couponCode(JsonObject seller) {
        JsonElement c = seller.get("couponcode");
        return c == null || c.isJsonNull() ? "" : c.getAsString();
    }

    static String stateText(int state) {
        switch (state) {
            case TO_PAY:
                return "待付款";
            case 2:
                return "待买手接单";
            case 3:
                return "待确认收货";
            case DONE:
                return "交易完成";
            default:
                return "订单已取消";
        }
    }

    private static JsonArray buttons(JsonObject order) {
        int[] types;
        switch (order.get("state").getAsInt()) {
            case TO_PAY:
                types = new int[]{3, 9};
                break;
            case 3:
                types = order.has("delayed") ? new int[]{5, 6} : new int[]{5, 4, 6};
                break;
            case DONE:
                types = order.get("evaluated").getAsBoolean() ? new int[]{11, 12} : new int[]{10, 11, 12};
                break;
            case CANCELLED:
                types = new int[]{11, 12};
                break;
            default:
                types = new int[0];
        }
        JsonArray a = new JsonArray();
        for (int t : types) {
            JsonObject b = new JsonObject();
            b.addProperty("type", t);
            b.addProperty("operationId", order.get("id").getAsString());
            a.add(b);
        }
        return a;
    }

    JsonObject orderJson(JsonObject order) {
        int state = order.get("state").getAsInt();
        JsonObject o = new JsonObject();
        o.addProperty("id", order.get("id").getAsString());
        o.addProperty("stateCode", state);
        o.addProperty("stateText", stateText(state));
        o.addProperty("evaluated", order.get("evaluated").getAsBoolean());
        o.addProperty("saveOrderTime", order.get("saveTime").getAsLong());
        o.addProperty("payDeadlineTime", order.get("saveTime").getAsLong() + PAY_WINDOW);
        o.addProperty("payMode", 0);
        o.addProperty("paidInFull", false);
        o.addProperty("totalFreight", 0);
        int number = 0;
        double price = 0;
        JsonArray sellerOrders = new JsonArray();
        for (JsonElement g : order.getAsJsonArray("groups")) {
            JsonObject group = g.getAsJsonObject();
            JsonArray subs = group.getAsJsonArray("subs").deepCopy();
            for (JsonElement s : subs) {
                s.getAsJsonObject().addProperty("tradingStatus", state);
                for (JsonElement p : s.getAsJsonObject().getAsJsonArray("prodList")) {
                    p.getAsJsonObject().add("refundButton", TradeApi.refundButton(db, order, s.getAsJsonObject(), p.getAsJsonObject()));
                }
            }
            JsonObject so = sellerOrder(group.get("sellerId").getAsInt(), subs, order);
            number += so.get("totalPiece").getAsInt();
            price += so.get("totalPrice").getAsDouble();
            sellerOrders.add(so);
        }
        o.addProperty("totalNumber", number);
        o.addProperty("totalPrice", price - (order.has("discount") ? order.get("discount").getAsDouble() : 0));
        o.add("sellerOrderList", sellerOrders);
        o.add("operaButtons", buttons(order));
        if (state == 3 || state == DONE) {
            // Shipped: the logistics page that PageApi serves from the order.
            o.addProperty("logisticsUrl", "http://" + PageApi.MALL + "/order/logistics?orderId=" + order.get("id").getAsString());
        }
        JsonObject addr = address(order.get("addressId").getAsString());
        if (addr != null) {
            o.add("address", addr);
        }
        return o;
    }

    JsonObject findOrder(String id) {
        for (JsonObject order : db.orders) {
            if (order.get("id").getAsString().equals(id)) {
                return order;
            }
            for (JsonElement g : order.getAsJsonArray("groups")) {
                for (JsonElement s : g.getAsJsonObject().getAsJsonArray("subs")) {
                    if (s.getAsJsonObject().get("id").getAsString().equals(id)) {
                        return order;
                    }
                }
            }
        }
        return null;
    }

    /** orderstate 0 lists all, 4 the ones still to rate, else that state; paged after lastorderid. */
    private JsonObject orderList(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        int state = r.num("orderstate", 0);
        String after = r.str("lastorderid", "");
        int size = r.num("pagesize", 10);
        boolean started = after.isEmpty();
        JsonArray list = new JsonArray();
        for (JsonObject order : db.orders) {
            if (!started) {
                started = order.get("id").getAsString().equals(after);
                continue;
            }
            int s = order.get("state").getAsInt();
            // 5: the recent orders that a note can be written about (received ones).
            boolean wanted = state == 0 || (state == DONE ? s == DONE && !order.get("evaluated").getAsBoolean() : state == 5 ? s == DONE : s == state);
            if (wanted && list.size() < size) {
                list.add(orderJson(order));
            }
        }
        JsonObject o = Store.ok();
        o.add("orders", list);
        return o;
    }

    private JsonObject searchOrders(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        String keyword = decode(r.str("keyword", "")).toLowerCase(Locale.ROOT);
        JsonArray list = new JsonArray();
        for (JsonObject order : db.orders) {
            if (order.toString().toLowerCase(Locale.ROOT).contains(keyword)
                    || orderJson(order).toString().toLowerCase(Locale.ROOT).contains(keyword)) {
                list.add(orderJson(order));
            }
        }
        JsonObject o = Store.ok();
        o.add("orders", list);
        return o;
    }

    private JsonObject orderInfo(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        JsonObject order = findOrder(r.str("orderid", r.str("suborderid", "")));
        if (order == null) {
            return Store.fail(404, "订单不存在");
        }
        JsonObject o = Store.ok();
        JsonObject json = orderJson(order);
        o.add("order", json);
        if (json.has("address")) {
            o.add("address", json.get("address"));
        }
        return o;
    }

    private JsonObject orderCounts(BackendServer.Req r) {
        int all = 0, toPay = 0, toAccept = 0, toReceive = 0, toRate = 0;
        if (r.userId != null) {
            for (JsonObject order : db.orders) {
                int s = order.get("state").getAsInt();
                all++;
                toPay += s == TO_PAY ? 1 : 0;
                toAccept += s == 2 ? 1 : 0;
                toReceive += s == 3 ? 1 : 0;
                toRate += s == DONE && !order.get("evaluated").getAsBoolean() ? 1 : 0;
            }
        }
        JsonObject o = Store.ok();
        o.addProperty("orderCount", all);
        o.addProperty("waitOrderPayCount", toPay);
        o.addProperty("waitOrderConfirm", toAccept);
        o.addProperty("waitOrderReceived", toReceive);
        o.addProperty("waitOrderVoteCount", toRate);
        return o;
    }

    /** Moves an order from one state to the next (cancel: to pay -> cancelled, receive: to receive -> done). */
    private JsonObject changeOrder(BackendServer.Req r, int from, int to) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        JsonObject order = findOrder(r.str("orderid", r.str("suborderid", "")));
        if (order == null) {
            return Store.fail(404, "订单不存在");
        }
        if (order.get("state").getAsInt() != from) {
            return Store.fail(3, "订单状态已变化");
        }
        order.addProperty("state", to);
        if (to == CANCELLED) {
            TradeApi.release(db, order.get("id").getAsString());
            for (JsonElement g : order.getAsJsonArray("groups")) {
                for (JsonElement s : g.getAsJsonObject().getAsJsonArray("subs")) {
                    for (JsonElement p : s.getAsJsonObject().getAsJsonArray("prodList")) {
                        JsonObject line = p.getAsJsonObject();
                        JsonObject sku = Store.sku(db.byId("products", line.get("id").getAsString()), line.get("catalogId").getAsString());
                        sku.addProperty("stock", sku.get("stock").getAsInt() + line.get("purchaseNum").getAsInt());
                    }
                }
            }
        }
        JsonObject o = Store.ok();
        o.addProperty("id", order.get("id").getAsString());
        o.addProperty("stateCode", to);
        o.addProperty("stateText", stateText(to));
        o.addProperty("success", true);
        o.addProperty("cancelResult", to == CANCELLED);
        o.addProperty("receiveResult", to == DONE);
        o.add("operaButtons", buttons(order));
        return o;
    }

    private JsonObject deleteOrder(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        JsonObject order = findOrder(r.str("orderid", ""));
        if (order == null) {
            return Store.fail(404, "订单不存在");
        }
        int s = order.get("state").getAsInt();
        if (s != DONE && s != CANCELLED) {
            return Store.fail(3, "该订单不能删除");
        }
        db.orders.remove(order);
        JsonObject o = Store.ok();
        o.addProperty("success", true);
        return o;
    }

    // ---- payment: the wallet (the shop's own ledger) pays; a gateway gets its payment data and leaves the order unpaid ----

    private JsonObject paymentInfo(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        JsonObject order = findOrder(r.str("orderid", ""));
        if (order == null) {
            return Store.fail(404, "订单不存在");
        }
        JsonObject json = orderJson(order);
        JsonObject o = Store.ok();
        o.addProperty("firstOrderId", order.get("id").getAsString());
        JsonObject addr = address(order.get("addressId").getAsString());
        o.addProperty("addressee", addr == null ? "" : addr.get("addressee").getAsString());
        o.addProperty("payDeadLineTime", json.get("payDeadlineTime").getAsLong());
        o.addProperty("payRemindTime", json.get("payDeadlineTime").getAsLong() - System.currentTimeMillis());
        double total = json.get("totalPrice").getAsDouble();
        double balance = db.user.get("balance").getAsDouble();
        o.addProperty("payTotal", total);
        o.addProperty("balance", balance);
        // The balance pays only an order that it covers; it then comes first among the ways to pay.
        o.addProperty("balanceValid", balance >= total);
        JsonArray types = new JsonArray();
        for (int type : balance >= total ? new int[]{0, 1, 2, 50} : new int[]{1, 2, 50}) {
            JsonObject t = new JsonObject();
            t.addProperty("type", type);
            types.add(t);
        }
        o.add("payType", types);
        o.addProperty("needUploadIdCard", false);
        return o;
    }

    private JsonObject orderStatus(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        JsonObject order = findOrder(r.str("mainOrderId", r.str("orderid", "")));
        if (order == null) {
            return Store.fail(404, "订单不存在");
        }
        JsonObject o = Store.ok();
        o.addProperty("mainOrderId", Long.parseLong(order.get("id").getAsString()));
        o.addProperty("orderStatus", order.get("state").getAsInt());
        return o;
    }

    /**
     * Pays an order with the balance (useaccount "true" for all it may, or an amount) once the trade password matches
     * and the balance holds that much: paymenttype 0 (the balance alone) takes the order's total and marks it paid.
     * Any other type answers that gateway's payment data for the rest (1 Alipay, 2 WeChat, 50 bank card); no payment
     * service stands behind it here, so the balance is not touched and the order stays to pay.
     */
    private JsonObject pay(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        JsonObject order = findOrder(r.str("orderid", ""));
        if (order == null) {
            return Store.fail(404, "订单不存在");
        }
        if (order.get("state").getAsInt() != TO_PAY) {
            return Store.fail(3, "订单状态已变化");
        }
        double total = orderJson(order).get("totalPrice").getAsDouble();
        double balance = db.user.get("balance").getAsDouble();
        String useAccount = r.str("useaccount", "false");
        double fromBalance = "true".equalsIgnoreCase(useAccount) ? Math.min(balance, total) : parseDouble(useAccount);
        String password = r.str("tradingpassword", "");
        if (fromBalance > 0 && !password.equals(WalletApi.tradePassword(db))) {
            return Store.fail(701, password.isEmpty() ? "请输入交易密码" : "交易密码不正确");
        }
        int type = r.num("paymenttype", 0);
        if (fromBalance > balance + 0.001 || (type == 0 && fromBalance < total - 0.001)) {
            return Store.fail(3, "余额不足");
        }
        JsonObject flat = Store.ok();
        JsonObject legacy = new JsonObject();
        if (type == 0) {
            db.user.addProperty("balance", Math.round((balance - total) * 100) / 100.0);
            order.addProperty("state", 2);
            for (JsonElement g : order.getAsJsonArray("groups")) {
                for (JsonElement sub : g.getAsJsonObject().getAsJsonArray("subs")) {
                    sub.getAsJsonObject().addProperty("isPaid", true);
                    sub.getAsJsonObject().addProperty("paidInFull", true);
                }
            }
        } else if (type == 1 || type == 50) {
            String data = gatewayData(type, order, total - fromBalance);
            flat.addProperty("encryptStr", data);
            legacy.addProperty("EncryptStr", data);
        } else if (type == 2) {
            String[] req = {"YOUR_WECHAT_APP_ID", "shop.example", "wx" + order.get("tradingId").getAsString(), db.newId(),
                    String.valueOf(System.currentTimeMillis() / 1000), "Sign=WXPay"};
            String sign = md5(String.join("&", req) + String.format(Locale.ROOT, "&%.2f", total - fromBalance));
            JsonObject rst = new JsonObject();
            JsonObject legacyRst = new JsonObject();
            String[][] names = {{"appId", "AppId"}, {"merchantId", "MerchantId"}, {"payToken", "PayToken"}, {"nonceStr", "NonceStr"},
                    {"timeStamp", "TimeStamp"}, {"packageValue", "Package"}};
            for (int i = 0; i < req.length; i++) {
                rst.addProperty(names[i][0], req[i]);
                legacyRst.addProperty(names[i][1], req[i]);
            }
            rst.addProperty("sign", sign);
            legacyRst.addProperty("Sign", sign);
            flat.add("weixinRst", rst);
            legacy.add("WeixinRst", legacyRst);
        } else {
            return Store.fail(3, "不支持的支付方式");
        }
        flat.addProperty("paymentType", type);
        legacy.addProperty("PaymentType", type);
        flat.add("Result", legacy);
        return flat;
    }

    /** Alipay's order string, or the bank card's form page (which returns to http://YMTCMBPAY/ once paid). */
    private String gatewayData(int type, JsonObject order, double amount) {
        String trade = order.get("tradingId").getAsString();
        JsonObject line = order.getAsJsonArray("groups").get(0).getAsJsonObject().getAsJsonArray("subs").get(0).getAsJsonObject()
                .getAsJsonArray("prodList").get(0).getAsJsonObject();
        if (type == 1) {
            return String.format(Locale.ROOT, "out_trade_no=\"%s\"&subject=\"%s\"&total_fee=\"%.2f\"", trade, line.get("desc").getAsString(), amount);
        }
        return String.format(Locale.ROOT, "<html><body><form method=\"post\" action=\"http://card-pay.example/netpayment\">"
                + "<input type=\"hidden\" name=\"BillNo\" value=\"%s\"><input type=\"hidden\" name=\"Amount\" value=\"%.2f\">"
                + "<input type=\"hidden\" name=\"MerchantUrl\" value=\"http://YMTCMBPAY/\"><p>%s ¥%.2f</p>"
                + "<input type=\"submit\" value=\"一网通银行卡支付\"></form></body></html>", trade, amount, PageApi.esc(line.get("desc").getAsString()), amount);
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(s.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
