// Stand-in for the app's own backend: the category (Discover) paths of the loopback server, the
// activity, operation, big and small category floors, the must-buy topics, the brand floor, a
// category's second-level list and the products of a brand or category, all computed from the
// seeded categories, topics and products.
package example.shop.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CategoryApi {

    /** Assortment types as the app sends them: 2 a brand, 3 a category by id, 4 a category by name. */
    static final int BRAND = 2, CATEGORY = 3, CATEGORY_NAME = 4;
    /** Top categories per small-list page, topics per must-buy page, brands per brand page. */
    private static final int SMALL_PAGE = 3, TOPIC_PAGE = 1, BRAND_PAGE = 8;

    private final Store db;
    private final ShopApi shop;

    CategoryApi(Store db, ShopApi shop) {
        this.db = db;
        this.shop = shop;
    }

    void register(Map<String, BackendServer.Handler> m) {
        m.put("/api/nodesearch/assortment/activityinfo", this::activity);
        m.put("/api/nodesearch/assortment/operationlist", this::operations);
        m.put("/api/nodesearch/assortment/biglist", this::bigList);
        m.put("/api/nodesearch/assortment/smalllist", this::smallList);
        m.put("/api/nodesearch/assortment/topiclist", this::topicList);
        m.put("/api/nodesearch/assortment/brandlist", this::brandList);
        m.put("/api/nodesearch/assortment/secondcategorylist", this::secondList);
        m.put("/api/nodesearch/prodbyassortment", this::products);
        m.put("/api/nodesearch/prodbyassortmentpaged", this::products);
    }

    /** The first banner as the category page's activity. */
    private JsonObject activity(BackendServer.Req r) {
        JsonObject o = Store.ok();
        JsonArray banners = db.all("banners");
        if (banners.size() > 0) {
            o.add("activity", banners.get(0).deepCopy());
        }
        return o;
    }

    /** The categories that sell, most sold first, as operation slots (a tap lists a category's products). */
    private JsonObject operations(BackendServer.Req r) {
        Map<String, Integer> sales = new LinkedHashMap<>();
        for (JsonObject p : db.products()) {
            sales.merge(p.get("categoryId").getAsString(), p.get("sales").getAsInt(), Integer::sum);
        }
        List<String> ids = new ArrayList<>(sales.keySet());
        ids.sort((a, b) -> sales.get(b) - sales.get(a));
        JsonArray list = new JsonArray();
        for (String id : ids) {
            list.add(category(db.byId("categories", id)));
        }
        JsonObject o = Store.ok();
        o.add("operation", list);
        return o;
    }

    /** The top categories, each with the picture of its first product and its second-level page. */
    private JsonObject bigList(BackendServer.Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement c : db.all("categories")) {
            JsonObject e = category(c.getAsJsonObject());
            e.addProperty("pageId", e.get("id").getAsString());
            list.add(e);
        }
        JsonObject o = Store.ok();
        o.add("categoryBig", list);
        return o;
    }

    /** A page of top categories, each themed with its name and listing the brands of its products. */
    private JsonObject smallList(BackendServer.Req r) {
        List<JsonObject> cats = new ArrayList<>();
        for (JsonElement c : db.all("categories")) {
            cats.add(c.getAsJsonObject());
        }
        JsonArray items = new JsonArray();
        for (JsonObject c : ShopApi.page(cats, r.num("pageindex", 1), SMALL_PAGE)) {
            items.add(floor(c));
        }
        JsonObject small = new JsonObject();
        small.addProperty("pages", (cats.size() + SMALL_PAGE - 1) / SMALL_PAGE);
        small.add("items", items);
        JsonObject o = Store.ok();
        o.add("categorySmall", small);
        return o;
    }

    /** A page of the topics as the must-buy list. */
    private JsonObject topicList(BackendServer.Req r) {
        List<JsonObject> topics = new ArrayList<>();
        for (JsonElement t : db.all("topics")) {
            topics.add(t.getAsJsonObject());
        }
        JsonArray list = new JsonArray();
        for (JsonObject t : ShopApi.page(topics, r.num("pageindex", 1), TOPIC_PAGE)) {
            list.add(shop.topicItem(t));
        }
        JsonObject o = Store.ok();
        o.add("list", list);
        o.addProperty("total", topics.size());
        o.addProperty("pageCount", (topics.size() + TOPIC_PAGE - 1) / TOPIC_PAGE);
        return o;
    }

    /** A page of the brands, most sold first, as one floor. */
    private JsonObject brandList(BackendServer.Req r) {
        Map<String, JsonObject> brands = new LinkedHashMap<>();
        Map<String, Integer> sales = new LinkedHashMap<>();
        for (JsonObject p : db.products()) {
            String id = p.get("brandId").getAsString();
            brands.putIfAbsent(id, brand(p));
            sales.merge(id, p.get("sales").getAsInt(), Integer::sum);
        }
        List<JsonObject> ranked = new ArrayList<>(brands.values());
        ranked.sort((a, b) -> sales.get(b.get("id").getAsString()) - sales.get(a.get("id").getAsString()));
        JsonArray list = new JsonArray();
        ShopApi.page(ranked, r.num("pageindex", 1), BRAND_PAGE).forEach(list::add);
        JsonArray items = new JsonArray();
        if (list.size() > 0) {
            JsonObject item = new JsonObject();
            item.addProperty("theme", "热门品牌");
            item.add("list", list);
            items.add(item);
        }
        JsonObject brand = new JsonObject();
        brand.addProperty("pages", (ranked.size() + BRAND_PAGE - 1) / BRAND_PAGE);
        brand.add("items", items);
        JsonObject o = Store.ok();
        o.add("brand", brand);
        return o;
    }

    /** The second-level page of a top category (its pageId is its id): the category and its brands. */
    private JsonObject secondList(BackendServer.Req r) {
        JsonObject c = db.byId("categories", r.str("pageid", ""));
        if (c == null) {
            return Store.fail(404, "分类不存在");
        }
        JsonArray items = new JsonArray();
        items.add(floor(c));
        JsonObject small = new JsonObject();
        small.add("items", items);
        JsonObject o = Store.ok();
        o.add("categorySmall", small);
        return o;
    }

    /** The products of a brand (by id) or a category (by id, or by name for type 4), a page of them when asked. */
    private JsonObject products(BackendServer.Req r) {
        String keyword = r.str("keyword", "");
        int type = r.num("assortmenttype", BRAND);
        List<JsonObject> found = new ArrayList<>();
        String title = keyword;
        for (JsonObject p : db.products()) {
            JsonObject c = db.byId("categories", p.get("categoryId").getAsString());
            boolean hit = type == BRAND ? p.get("brandId").getAsString().equals(keyword)
                    : type == CATEGORY_NAME ? c != null && c.get("name").getAsString().equals(keyword)
                    : p.get("categoryId").getAsString().equals(keyword);
            if (hit) {
                found.add(p);
                title = type == BRAND ? p.get("brand").getAsString() : c.get("name").getAsString();
            }
        }
        int size = r.num("pagesize", 20);
        List<JsonObject> shown = r.str("pageindex") == null ? found : ShopApi.page(found, r.num("pageindex", 1), size);
        JsonObject o = Store.ok();
        o.addProperty("brandId", type == BRAND ? keyword : "");
        o.addProperty("title", title);
        // The follow button sends this as its attention type: 102 a brand, 103 a category.
        o.addProperty("type", type == BRAND ? 102 : 103);
        o.addProperty("assortmentType", type);
        o.addProperty("isAttention", db.set(db.follows, type == BRAND ? "brand" : "category").contains(keyword));
        o.addProperty("prodCount", found.size());
        o.add("prodList", db.cards(shown));
        o.addProperty("pages", Math.max(1, (found.size() + size - 1) / size));
        return o;
    }

    /** A category's floor: themed with its name, the category first, then the brands of its products. */
    private JsonObject floor(JsonObject c) {
        Map<String, JsonObject> brands = new LinkedHashMap<>();
        for (JsonObject p : inCategory(c.get("id").getAsString())) {
            brands.putIfAbsent(p.get("brandId").getAsString(), brand(p));
        }
        JsonArray list = new JsonArray();
        list.add(category(c));
        brands.values().forEach(list::add);
        JsonObject item = new JsonObject();
        item.addProperty("theme", c.get("name").getAsString());
        item.add("list", list);
        return item;
    }

    private static JsonObject brand(JsonObject p) {
        String id = p.get("brandId").getAsString();
        JsonObject b = entity(id, BRAND, p.get("brand").getAsString(), Store.pic(p));
        b.addProperty("search", id);
        return b;
    }

    private List<JsonObject> inCategory(String id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : db.products()) {
            if (p.get("categoryId").getAsString().equals(id)) {
                out.add(p);
            }
        }
        return out;
    }

    private JsonObject category(JsonObject c) {
        String id = c.get("id").getAsString();
        List<JsonObject> prods = inCategory(id);
        JsonObject e = entity(id, CATEGORY, c.get("name").getAsString(),
                prods.isEmpty() ? "http://img.shop.example/category/" + id + ".png" : Store.pic(prods.get(0)));
        e.addProperty("search", id);
        e.addProperty("description", prods.size() + "件商品");
        return e;
    }

    private static JsonObject entity(String id, int type, String title, String pic) {
        JsonObject e = new JsonObject();
        e.addProperty("id", id);
        e.addProperty("type", type);
        e.addProperty("title", title);
        e.addProperty("pic", pic);
        return e;
    }
}
