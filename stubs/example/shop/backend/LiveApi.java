// Stand-in for the app's own backend: the live list's filters (/api/live/hotfilter, /api/live/filter), the
// lives that /api/live/list shows for a posted filter and each live's tags, computed from the seeded lives,
// sellers, countries and products.
package example.shop.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class LiveApi {

    /** Filter group types as the live screens read them: 2 brand, 3 category, 4 price, 8 area. */
    static final int BRAND = 2, CATEGORY = 3, PRICE = 4, AREA = 8;
    private static final String[] NAMES = {"", "", "品牌", "品类", "价格"};

    private final Store db;

    LiveApi(Store db) {
        this.db = db;
    }

    void register(Map<String, BackendServer.Handler> m) {
        m.put("/api/live/hotfilter", this::hotFilter);
        m.put("/api/live/filter", r -> {
            JsonObject o = Store.ok();
            o.add("filterInfo", groups(matching(r, true), PRICE));
            return o;
        });
    }

    /** The area tabs (all, then each area with lives) and the brands (3) and categories (2) most lives carry. */
    private JsonObject hotFilter(BackendServer.Req r) {
        JsonArray areas = new JsonArray();
        areas.add(area(0, "全球"));
        for (JsonElement a : db.all("liveAreas")) {
            int id = a.getAsJsonObject().get("id").getAsInt();
            for (JsonObject live : lives()) {
                if (areaOf(live) == id) {
                    areas.add(area(id, a.getAsJsonObject().get("name").getAsString()));
                    break;
                }
            }
        }
        JsonArray hot = new JsonArray();
        for (int type = BRAND; type <= CATEGORY; type++) {
            final Map<String, Integer> count = new LinkedHashMap<>();
            Map<String, String> names = new LinkedHashMap<>();
            for (JsonObject live : lives()) {
                for (Map.Entry<String, String> v : values(live, type).entrySet()) {
                    names.put(v.getKey(), v.getValue());
                    count.put(v.getKey(), count.containsKey(v.getKey()) ? count.get(v.getKey()) + 1 : 1);
                }
            }
            List<String> ids = new ArrayList<>(names.keySet());
            ids.sort((a, b) -> count.get(b) - count.get(a));
            for (String id : ids.subList(0, Math.min(ids.size(), type == BRAND ? 3 : 2))) {
                JsonArray inner = new JsonArray();
                inner.add(group(type, Collections.singletonMap(id, names.get(id))));
                JsonObject e = new JsonObject();
                e.addProperty("name", names.get(id));
                e.addProperty("type", type);
                e.add("list", inner);
                hot.add(e);
            }
        }
        JsonObject o = Store.ok();
        o.add("hotFilter", hot);
        o.add("countryGroup", areas);
        return o;
    }

    private static JsonObject area(int id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        return o;
    }

    /** A live's tags: its brands and its categories. */
    JsonArray tags(JsonObject live) {
        return groups(Collections.singletonList(live), CATEGORY);
    }

    /** The lives that match one entry of every posted filter group (or of the area group alone). */
    List<JsonObject> matching(BackendServer.Req r, boolean areaOnly) {
        JsonElement groups = r.json.get("filter");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject live : lives()) {
            boolean all = true;
            for (JsonElement g : groups != null && groups.isJsonArray() ? groups.getAsJsonArray() : new JsonArray()) {
                JsonObject group = g.getAsJsonObject();
                if (!areaOnly || group.get("type").getAsInt() == AREA) {
                    all &= matches(live, group);
                }
            }
            if (all) {
                out.add(live);
            }
        }
        return out;
    }

    private boolean matches(JsonObject live, JsonObject group) {
        int type = group.get("type").getAsInt();
        JsonArray list = group.has("list") ? group.getAsJsonArray("list") : new JsonArray();
        if (type == AREA) {
            int area = list.size() > 0 && list.get(0).getAsJsonObject().has("id") ? list.get(0).getAsJsonObject().get("id").getAsInt() : 0;
            return area == 0 || areaOf(live) == area;
        }
        boolean any = list.size() == 0 || type < BRAND || type > PRICE;
        for (JsonElement e : list) {
            JsonObject v = e.getAsJsonObject();
            // A price is asked for by its range ("min-max"), a typed one has no id.
            String key = type == PRICE ? v.get("name").getAsString() : v.has("id") ? v.get("id").getAsString() : "";
            any |= type == PRICE ? !pricesIn(live, key).isEmpty() : values(live, type).containsKey(key);
        }
        return any;
    }

    /** The filter groups from brand up to the last type that the lives offer, each with its values. */
    private JsonArray groups(List<JsonObject> lives, int last) {
        JsonArray out = new JsonArray();
        for (int type = BRAND; type <= last; type++) {
            Map<String, String> all = new LinkedHashMap<>();
            for (JsonObject live : lives) {
                all.putAll(values(live, type));
            }
            if (!all.isEmpty()) {
                out.add(group(type, all));
            }
        }
        return out;
    }

    private static JsonObject group(int type, Map<String, String> values) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, String> v : values.entrySet()) {
            JsonObject b = new JsonObject();
            b.addProperty("id", v.getKey());
            b.addProperty("name", v.getValue());
            if (type != PRICE) {
                // An entry's own type (BrandInfo): 1 brand, 2 origin, 3 category; a price range has none.
                b.addProperty("type", type == BRAND ? 1 : 3);
            }
            list.add(b);
        }
        JsonObject g = new JsonObject();
        g.addProperty("id", type);
        g.addProperty("type", type);
        g.addProperty("name", NAMES[type]);
        g.add("list", list);
        return g;
    }

    /** The values (id to name) that a live offers for one filter type; a price is one of the seeded ranges. */
    private Map<String, String> values(JsonObject live, int type) {
        Map<String, String> out = new LinkedHashMap<>();
        if (type == PRICE) {
            for (JsonElement range : db.all("livePriceRanges")) {
                if (!pricesIn(live, range.getAsString()).isEmpty()) {
                    out.put(range.getAsString(), range.getAsString());
                }
            }
            return out;
        }
        for (JsonElement pid : live.getAsJsonArray("productIds")) {
            JsonObject p = db.byId("products", pid.getAsString());
            String id = p.get(type == BRAND ? "brandId" : "categoryId").getAsString();
            out.put(id, type == BRAND ? p.get("brand").getAsString() : db.byId("categories", id).get("name").getAsString());
        }
        return out;
    }

    /** The live's products priced within "min-max". */
    private List<JsonObject> pricesIn(JsonObject live, String range) {
        List<JsonObject> out = new ArrayList<>();
        String[] b = range.split("-");
        for (JsonElement pid : live.getAsJsonArray("productIds")) {
            JsonObject p = db.byId("products", pid.getAsString());
            try {
                double price = p.get("price").getAsDouble();
                if (b.length == 2 && price >= Double.parseDouble(b[0]) && price <= Double.parseDouble(b[1])) {
                    out.add(p);
                }
            } catch (NumberFormatException e) {
                return out;
            }
        }
        return out;
    }

    /** The area (liveAreas id) of the seller's country's continent, or -1. */
    private int areaOf(JsonObject live) {
        JsonObject c = db.byId("countries", db.seller(live.get("sellerId").getAsInt()).get("countryNo").getAsString());
        for (JsonElement a : db.all("liveAreas")) {
            if (c != null && a.getAsJsonObject().get("continent").getAsString().equals(c.get("continent").getAsString())) {
                return a.getAsJsonObject().get("id").getAsInt();
            }
        }
        return -1;
    }

    private List<JsonObject> lives() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement l : db.all("lives")) {
            out.add(l.getAsJsonObject());
        }
        return out;
    }
}
