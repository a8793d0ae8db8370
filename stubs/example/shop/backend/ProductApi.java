// Stand-in for the app's own backend: the product pages' paths (seller, extra info, description, similar and
// related products, buyer shows, snapshots, promotions, product cards), the seller's and the coupon's product
// lists, the search command, brand suggestions, "not interested", topic loves and removing follows.
// Every answer is computed from the request and the in-memory data.
package example.shop.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class ProductApi {

    private final Store db;
    private final ShopApi shop;
    private Map<String, BackendServer.Handler> routes;
    /** Product, topic and live ids the user is not interested in. */
    private final Set<String> unwanted = new LinkedHashSet<>();

    ProductApi(Store db, ShopApi shop) {
        this.db = db;
        this.shop = shop;
    }

    void register(Map<String, BackendServer.Handler> m) {
        routes = m;
        m.put("/api/prod/sellerinfo", this::sellerInfo);
        m.put("/api/prodextra/extrainfo", this::extraInfo);
        m.put("/api/prod/productdescextra", this::description);
        m.put("/api/guess/similarproduct", this::similar);
        m.put("/api/guess/relatedproduct", this::related);
        m.put("/api/prod/snapshotdetail", this::snapshotDetail);
        m.put("/api/prod/getshowsnapshot", this::showSnapshot);
        m.put("/api/prod/buyershow", this::buyerShows);
        m.put("/api/prod/prodcardinfos", this::cardInfos);
        m.put("/api/prod/sellerpromotioninfo", this::promotion);
        m.put("/api/prod/getpromotionproductlist", this::cardGuess);
        m.put("/api/guess/collectprod", m.get("/api/guess/homeprod"));
        m.put("/api/nodesearch/searchbysellerid", this::sellerProducts);
        m.put("/api/nodesearch/prodbycoupon", this::couponProducts);
        m.put("/api/nodesearch/prodbycouponpaged", this::couponProducts);
        m.put("/api/nodesearch/cmd", this::command);
        m.put("/api/nodesearch/suggestbrands", this::suggestBrands);
        m.put("/api/usercenter/uninterested", this::uninterested);
        m.put("/api/usercenter/attention/attentions", this::unfollow);
        m.put("/api/special/praisespecial", this::praise);
        m.put("/api/special/getspecialpraiseinfo", this::praiseInfo);
    }

    private JsonObject product(BackendServer.Req r) {
        return db.byId("products", r.str("productid", ""));
    }

    private static int page(int count, int size) {
        return (count + size - 1) / size;
    }

    // ---- product page ----

    /** The seller's DSR against the sellers' average: "高于同行(2.04%)", "低于同行(2.04%)" or "与同行持平". */
    private String dsrDesc(JsonObject s) {
        double sum = 0;
        for (JsonElement e : db.all("sellers")) {
            sum += e.getAsJsonObject().get("dsr").getAsDouble();
        }
        double average = sum / db.all("sellers").size();
        long diff = Math.round((s.get("dsr").getAsDouble() - average) / average * 10000);
        return diff == 0 ? "与同行持平" : String.format(Locale.ROOT, "%s同行(%.2f%%)", diff > 0 ? "高于" : "低于", Math.abs(diff) / 100.0);
    }

    /** The seller of the product page, with its live (if any), promotions and DSR. */
    private JsonObject sellerInfo(BackendServer.Req r) {
        JsonObject s = db.byId("sellers", r.str("sellerid", ""));
        if (s == null) {
            return Store.fail(404, "买手不存在");
        }
        JsonObject o = db.sellerInfo(s);
        for (Map.Entry<String, JsonElement> e : Store.ok().entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        o.add("sellerDSR", db.sellerCard(s).get("sellerDSR"));
        o.getAsJsonObject("sellerDSR").getAsJsonObject("DSRPoint").addProperty("desc", dsrDesc(s));
        for (JsonElement e : db.all("lives")) {
            JsonObject live = e.getAsJsonObject();
            if (live.get("sellerId").equals(s.get("id"))) {
                JsonObject l = new JsonObject();
                l.addProperty("id", live.get("id").getAsString());
                l.addProperty("name", s.get("name").getAsString());
                l.addProperty("description", live.get("description").getAsString());
                l.addProperty("shopAddress", live.get("shopAddress").getAsString());
                l.addProperty("expireTime", live.get("hours").getAsLong() * 3600 * 1000L);
                JsonArray prods = new JsonArray();
                for (JsonElement pid : live.getAsJsonArray("productIds")) {
                    JsonObject p = db.byId("products", pid.getAsString());
                    JsonObject d = shop.productDetail(p);
                    JsonObject q = new JsonObject();
                    q.addProperty("id", p.get("id").getAsString());
                    q.addProperty("liveId", live.get("id").getAsString());
                    q.addProperty("pic", Store.pic(p));
                    q.addProperty("description", p.get("name").getAsString());
                    q.add("stock", d.get("stock"));
                    q.add("state", d.get("state"));
                    q.add("price", d.get("price"));
                    q.add("deliveryType", d.get("deliveryType"));
                    prods.add(q);
                }
                l.add("prods", prods);
                o.add("live", l);
            }
        }
        JsonArray sales = new JsonArray();
        for (JsonElement e : db.all("promotions")) {
            if (e.getAsJsonObject().get("sellerId").equals(s.get("id"))) {
                sales.add(promotionJson(e.getAsJsonObject()));
            }
        }
        o.add("saleActivity", sales);
        return o;
    }

    /** Same brand's products, the topics holding the product, its buyer shows and its evaluations. */
    private JsonObject extraInfo(BackendServer.Req r) {
        JsonObject p = product(r);
        if (p == null) {
            return Store.fail(404, "商品不存在");
        }
        String id = p.get("id").getAsString();
        String brandId = r.str("brandid", p.get("brandId").getAsString());
        JsonObject o = Store.ok();
        JsonArray prods = new JsonArray();
        String brandName = null;
        for (JsonObject q : db.products()) {
            if (q.get("brandId").getAsString().equals(brandId)) {
                brandName = q.get("brand").getAsString();
                JsonObject b = new JsonObject();
                b.addProperty("id", q.get("id").getAsString());
                b.addProperty("name", q.get("name").getAsString());
                b.addProperty("price", q.get("price").getAsString());
                b.addProperty("oriPrice", q.get("originalPrice").getAsString());
                b.addProperty("pic", Store.pic(q));
                prods.add(b);
            }
        }
        if (brandName != null) {
            JsonObject brand = new JsonObject();
            boolean followed = db.set(db.follows, "brand").contains(brandId);
            brand.addProperty("id", brandId);
            brand.addProperty("name", brandName);
            brand.addProperty("desc", brandName + "的" + prods.size() + "件商品");
            brand.addProperty("isFollowed", followed);
            brand.addProperty("followerNum", followed ? 1 : 0);
            brand.addProperty("diaryNum", notesOf(prods).size());
            brand.add("prods", prods);
            o.add("brands", brand);
        }
        JsonArray topics = new JsonArray();
        for (JsonElement e : db.all("topics")) {
            JsonObject t = e.getAsJsonObject();
            if (t.getAsJsonArray("productIds").contains(p.get("id"))) {
                JsonObject item = shop.topicItem(t);
                JsonObject topic = new JsonObject();
                topic.add("id", item.get("id"));
                topic.add("title", item.get("theme"));
                topic.add("prodsNum", item.get("products"));
                topic.add("followed", item.get("follow"));
                topic.add("type", item.get("topicType"));
                Set<String> sellers = new LinkedHashSet<>();
                for (JsonElement pid : t.getAsJsonArray("productIds")) {
                    sellers.add(db.byId("products", pid.getAsString()).get("sellerId").getAsString());
                }
                topic.addProperty("sellersNum", sellers.size());
                topic.add("prods", item.get("list"));
                topics.add(topic);
            }
        }
        o.add("topics", topics);
        JsonArray one = new JsonArray();
        one.add(id);
        List<JsonObject> notes = notesOf(one);
        JsonObject shows = new JsonObject();
        shows.addProperty("productId", id);
        shows.addProperty("total", notes.size());
        shows.add("list", noteItems(ShopApi.page(notes, 1, 3), id));
        o.add("buyerShow", shows);
        // The evaluations as the evaluation path lists them.
        BackendServer.Req q = new BackendServer.Req();
        q.params.put("productId", id);
        JsonObject evals = routes.get("/api/prodextra/evaluation").handle(q);
        JsonObject ev = new JsonObject();
        ev.addProperty("productId", id);
        ev.add("evaluation", evals.get("evaluation"));
        ev.addProperty("total", evals.getAsJsonArray("list").size());
        ev.add("list", evals.get("list"));
        o.add("evaluations", ev);
        return o;
    }

    /** Notes that show one of the products. */
    private List<JsonObject> notesOf(JsonArray productIds) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonElement e : productIds) {
            ids.add(e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString());
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : db.notes) {
            for (JsonElement pid : n.has("productIds") ? n.getAsJsonArray("productIds") : new JsonArray()) {
                if (ids.contains(pid.getAsString()) && !out.contains(n)) {
                    out.add(n);
                }
            }
        }
        return out;
    }

    private JsonArray noteItems(List<JsonObject> notes, String productId) {
        JsonArray list = new JsonArray();
        for (JsonObject n : notes) {
            JsonObject i = new JsonObject();
            i.addProperty("id", n.get("id").getAsString());
            i.addProperty("posterId", n.get("userId").getAsString());
            i.addProperty("posterName", n.get("userName").getAsString());
            i.addProperty("posterAvatar", "http://img.shop.example/user/" + n.get("userId").getAsString() + ".png");
            i.addProperty("productId", productId);
            i.addProperty("content", n.get("content").getAsString());
            // A seeded note counts as posted when first shown; its poster as joined then at the latest.
            String id = n.get("id").getAsString();
            long posted = db.since("notetime", id) == 0 ? db.stamp("notetime", id) : db.since("notetime", id);
            i.addProperty("postTime", posted);
            i.addProperty("joinTime", posted);
            i.add("pics", n.get("pics"));
            i.add("picList", n.get("pics"));
            list.add(i);
        }
        return list;
    }

    /** The picture-and-text description: the intro with the pictures, then the properties, then the SKUs' specs. */
    private JsonObject description(BackendServer.Req r) {
        JsonObject p = product(r);
        if (p == null) {
            return Store.fail(404, "商品不存在");
        }
        JsonObject intro = new JsonObject();
        intro.addProperty("moduleType", 1);
        intro.addProperty("title", "商品介绍");
        intro.addProperty("text", p.get("intro").getAsString());
        intro.add("picList", p.get("pics"));
        JsonArray props = new JsonArray();
        String[][] pairs = {{"品牌", p.get("brand").getAsString()},
                {"产地", db.seller(p.get("sellerId").getAsInt()).get("country").getAsString()},
                {"品类", db.byId("categories", p.get("categoryId").getAsString()).get("name").getAsString()}};
        for (String[] kv : pairs) {
            JsonObject e = new JsonObject();
            e.addProperty("key", kv[0]);
            e.addProperty("value", kv[1]);
            props.add(e);
        }
        JsonObject params = new JsonObject();
        params.addProperty("moduleType", 3);
        params.addProperty("title", "商品参数");
        params.add("propertyList", props);
        JsonArray specs = new JsonArray();
        for (JsonElement sku : p.getAsJsonArray("skus")) {
            for (Map.Entry<String, JsonElement> kv : sku.getAsJsonObject().getAsJsonObject("props").entrySet()) {
                JsonObject e = new JsonObject();
                e.addProperty("key", kv.getKey());
                e.addProperty("value", kv.getValue().getAsString());
                specs.add(e);
            }
        }
        JsonObject skuParams = new JsonObject();
        skuParams.addProperty("moduleType", 3);
        skuParams.addProperty("title", "规格参数");
        skuParams.add("propertyList", specs);
        JsonArray modules = new JsonArray();
        modules.add(intro);
        modules.add(params);
        modules.add(skuParams);
        JsonObject o = Store.ok();
        o.add("moduleList", modules);
        return o;
    }

    /** Other products of the same category or seller, in stock first. */
    private JsonObject similar(BackendServer.Req r) {
        JsonObject p = product(r);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject q : db.products()) {
            if (p != null && q != p && (q.get("categoryId").equals(p.get("categoryId")) || q.get("sellerId").equals(p.get("sellerId")))) {
                found.add(q);
            }
        }
        found.sort((a, b) -> (Store.stock(a) > 0 ? 0 : 1) - (Store.stock(b) > 0 ? 0 : 1));
        int size = r.num("pagesize", 10);
        JsonObject o = Store.ok();
        o.add("list", db.cards(ShopApi.page(found, r.num("pagenumber", 1), size)));
        o.addProperty("total", found.size());
        o.addProperty("pageCount", page(found.size(), size));
        return o;
    }

    /** The other products, those sharing brand, category or seller with it first. */
    private JsonObject related(BackendServer.Req r) {
        JsonObject p = product(r);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject q : db.products()) {
            if (p != null && q != p) {
                found.add(q);
            }
        }
        found.sort((a, b) -> near(p, b) - near(p, a));
        JsonObject o = Store.ok();
        o.add("list", db.cards(ShopApi.page(found, r.num("pagenumber", 1), r.num("pagesize", 10))));
        return o;
    }

    private static int near(JsonObject p, JsonObject q) {
        int n = 0;
        for (String k : new String[]{"brandId", "categoryId", "sellerId"}) {
            n += q.get(k).equals(p.get(k)) ? 1 : 0;
        }
        return n;
    }

    /** The product as it was ordered: the stand-in's products do not change, so as it is now. */
    private JsonObject snapshotDetail(BackendServer.Req r) {
        JsonObject p = product(r);
        if (!snapshotKept(r)) {
            return Store.fail(404, "快照不存在");
        }
        JsonObject o = shop.productDetail(p);
        o.add("descriptionExtra", description(r));
        return o;
    }

    /** A snapshot is kept for each ordered line; its version is the product id and the order time. */
    private boolean snapshotKept(BackendServer.Req r) {
        JsonObject p = product(r);
        return p != null && r.str("version", "").startsWith(p.get("id").getAsString() + ".");
    }

    private JsonObject showSnapshot(BackendServer.Req r) {
        JsonObject o = Store.ok();
        o.addProperty("showSnapshot", snapshotKept(r));
        return o;
    }

    /** All the buyer shows (notes) of a product, paged. */
    private JsonObject buyerShows(BackendServer.Req r) {
        JsonObject p = product(r);
        if (p == null) {
            return Store.fail(404, "商品不存在");
        }
        JsonArray one = new JsonArray();
        one.add(p.get("id"));
        List<JsonObject> notes = notesOf(one);
        int size = r.num("pagesize", 10);
        JsonObject o = Store.ok();
        o.addProperty("pageCount", page(notes.size(), size));
        o.add("list", noteItems(ShopApi.page(notes, r.num("pagenumber", 1), size), p.get("id").getAsString()));
        return o;
    }

    private List<JsonObject> byIds(BackendServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : r.list("productids")) {
            JsonObject p = db.byId("products", id);
            if (p != null) {
                out.add(p);
            }
        }
        return out;
    }

    private JsonObject cardInfos(BackendServer.Req r) {
        JsonObject o = Store.ok();
        o.add("prodList", db.cards(byIds(r)));
        return o;
    }

    private JsonObject cardGuess(BackendServer.Req r) {
        List<JsonObject> prods = byIds(r);
        JsonObject o = Store.ok();
        o.add("list", db.cards(prods));
        o.addProperty("total", prods.size());
        o.addProperty("pageCount", 1);
        return o;
    }

    private static JsonObject promotionJson(JsonObject src) {
        JsonObject o = Store.ok();
        o.addProperty("id", src.get("id").getAsString());
        o.addProperty("sellerId", src.get("sellerId").getAsString());
        o.addProperty("title", src.get("title").getAsString());
        o.addProperty("ruleDesc", src.get("ruleDesc").getAsString());
        o.add("prodIds", src.get("productIds"));
        o.addProperty("beginTime", System.currentTimeMillis() - 24 * 3600 * 1000L);
        o.addProperty("endTime", System.currentTimeMillis() + src.get("days").getAsLong() * 24 * 3600 * 1000L);
        o.addProperty("tag", 1);
        return o;
    }

    private JsonObject promotion(BackendServer.Req r) {
        for (JsonElement e : db.all("promotions")) {
            JsonObject src = e.getAsJsonObject();
            if (src.get("id").getAsString().equals(r.str("promotionid", ""))
                    && src.get("sellerId").getAsString().equals(r.str("sellerid", ""))) {
                return promotionJson(src);
            }
        }
        return Store.fail(404, "活动不存在");
    }

    // ---- product lists ----

    /** Keeps the products of the country number and delivery type asked for (none: all). */
    private List<JsonObject> narrow(List<JsonObject> prods, BackendServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : prods) {
            JsonObject s = db.seller(p.get("sellerId").getAsInt());
            if ((r.num("countryid", -1) < 0 || r.num("countryid", -1) == s.get("countryNo").getAsInt())
                    && (r.num("deliveryid", -1) < 0 || r.num("deliveryid", -1) == p.get("deliveryType").getAsInt())) {
                out.add(p);
            }
        }
        return out;
    }

    private List<JsonObject> ofSeller(String sellerId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : db.products()) {
            if (sellerId.isEmpty() || p.get("sellerId").getAsString().equals(sellerId)) {
                out.add(p);
            }
        }
        return out;
    }

    private JsonObject sellerProducts(BackendServer.Req r) {
        List<JsonObject> prods = narrow(ofSeller(r.str("keyword", "")), r);
        JsonObject o = Store.ok();
        o.add("list", db.cards(ShopApi.page(prods, r.num("pageindex", 1), r.num("pagesize", 20))));
        return o;
    }

    /** The products a coupon (the user's code, or a batch) can be spent on, with their countries and deliveries. */
    private JsonObject couponProducts(BackendServer.Req r) {
        String id = r.str("couponid", "");
        JsonObject batch = null;
        for (JsonObject c : db.coupons) {
            if (c.get("code").getAsString().equals(id)) {
                id = c.get("batch").getAsString();
            }
        }
        for (JsonElement e : db.all("couponBatches")) {
            if (e.getAsJsonObject().get("batch").getAsString().equals(id)) {
                batch = e.getAsJsonObject();
            }
        }
        if (batch == null) {
            return Store.fail(404, "优惠券不存在");
        }
        List<JsonObject> all = ofSeller(batch.get("sellerId").getAsString());
        List<JsonObject> prods = narrow(all, r);
        JsonObject o = Store.ok();
        o.addProperty("couponDesc", "满" + batch.get("min").getAsString() + "减" + batch.get("value").getAsString());
        o.addProperty("prodCount", prods.size());
        JsonArray cards = db.cards(ShopApi.page(prods, r.num("pageindex", 1), r.num("pagesize", 10)));
        o.add("prodList", cards);
        JsonArray countries = new JsonArray();
        JsonArray deliveries = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        for (JsonObject p : all) {
            JsonObject s = db.seller(p.get("sellerId").getAsInt());
            if (seen.add("c" + s.get("countryNo").getAsString())) {
                JsonObject c = new JsonObject();
                c.addProperty("countryId", s.get("countryNo").getAsInt());
                c.addProperty("countryName", s.get("country").getAsString());
                c.addProperty("flag", s.get("countryIcon").getAsString());
                countries.add(c);
            }
            if (seen.add("d" + p.get("deliveryType").getAsString())) {
                JsonObject d = new JsonObject();
                d.addProperty("deliveryId", p.get("deliveryType").getAsString());
                d.addProperty("description", "配送方式" + p.get("deliveryType").getAsString());
                deliveries.add(d);
            }
        }
        o.add("countryList", countries);
        o.add("deliveryList", deliveries);
        return o;
    }

    /** A search command is one of the configured commands ({word, url}) spelt out exactly. */
    private JsonObject command(BackendServer.Req r) {
        JsonObject o = Store.ok();
        o.addProperty("success", false);
        String cmd = r.str("cmd", "").trim();
        JsonElement list = new JsonParser().parse(db.seed.getAsJsonObject("businessConfigs").get("cmd").getAsString());
        for (JsonElement e : list.getAsJsonArray()) {
            if (e.getAsJsonObject().get("word").getAsString().equalsIgnoreCase(cmd)) {
                o.addProperty("success", true);
                o.add("url", e.getAsJsonObject().get("url"));
            }
        }
        return o;
    }

    /** Brands of the products whose name contains the keyword. */
    private JsonObject suggestBrands(BackendServer.Req r) {
        String keyword = r.str("keyword", "").toLowerCase(Locale.ROOT);
        JsonArray list = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        for (JsonObject p : db.products()) {
            String name = p.get("brand").getAsString();
            if (name.toLowerCase(Locale.ROOT).contains(keyword) && seen.add(p.get("brandId").getAsString())) {
                JsonObject b = new JsonObject();
                b.addProperty("id", p.get("brandId").getAsString());
                b.addProperty("name", name);
                b.addProperty("enName", name);
                list.add(b);
            }
        }
        JsonObject o = Store.ok();
        o.add("list", list);
        return o;
    }

    // ---- the user's choices ----

    /** Notes what the user does not want (1 product, 2 topic, 3 live) and hands a product or topic in its place. */
    private JsonObject uninterested(BackendServer.Req r) {
        int type = r.num("type", 0);
        unwanted.add(type + ":" + r.str("id", ""));
        JsonObject o = Store.ok();
        o.addProperty("type", type);
        if (type == 1) {
            for (JsonObject p : db.products()) {
                if (!unwanted.contains("1:" + p.get("id").getAsString()) && !o.has("prodInfo")) {
                    o.add("prodInfo", db.productCard(p));
                }
            }
        } else if (type == 2) {
            for (JsonElement t : db.all("topics")) {
                if (!unwanted.contains("2:" + t.getAsJsonObject().get("id").getAsString()) && !o.has("topicInfo")) {
                    o.add("topicInfo", shop.topicItem(t.getAsJsonObject()));
                }
            }
        }
        return o;
    }

    /** Unfollows each listed {type, id}. */
    private JsonObject unfollow(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        JsonElement list = r.json.get("list");
        for (JsonElement e : list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray()) {
            JsonObject item = e.getAsJsonObject();
            db.set(db.follows, UserApi.kindOf(item.get("type").getAsInt())).remove(item.get("id").getAsString());
        }
        JsonObject o = Store.ok();
        o.addProperty("success", true);
        return o;
    }

    private JsonObject praiseResult(String specialId, int type) {
        int comments = 0;
        for (JsonObject c : db.comments) {
            comments += c.has("objectId") && c.get("objectId").getAsString().equals(specialId) ? 1 : 0;
        }
        JsonObject e = new JsonObject();
        boolean loved = db.set(db.collects, "special").contains(specialId);
        e.addProperty("IsPraise", loved);
        // The one account is the page's only lover.
        e.addProperty("PraiseNum", loved ? 1 : 0);
        e.addProperty("CommentNum", comments);
        e.addProperty("Type", type);
        return Store.result(e);
    }

    /** Loves a topic page, or takes the love back. */
    private JsonObject praise(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        String id = r.str("SpecialId", "");
        db.toggle(db.collects, "special", id);
        return praiseResult(id, r.num("Type", -1));
    }

    private JsonObject praiseInfo(BackendServer.Req r) {
        return praiseResult(r.str("SpecialId", ""), -1);
    }
}
