// Stand-in for the app's own backend: the diary's lookups of the loopback server (posting mute,
// categories, countries, custom tags, brands and the watermark pack version). Every answer is
// computed from the request and the in-memory data.
package example.shop.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class DiaryApi {

    private final Store db;
    /** When the seeded brands came in: a LastTime after it has no changed brands. */
    private final long born = System.currentTimeMillis();

    DiaryApi(Store db) {
        this.db = db;
    }

    void register(Map<String, BackendServer.Handler> m) {
        m.put("/api/nodesocial/socialmute", this::socialMute);
        m.put("/api/social/getcategoryinfolist", this::categories);
        m.put("/api/system/getcountrylist", this::countries);
        m.put("/api/tag/getcustomtags", this::customTags);
        m.put("/api/system/getbrandinfolist", this::brands);
        m.put("/api/tag/gethavenotebrandlist", this::noteBrands);
        m.put("/api/label/getzipurlbyversion", this::markPack);
    }

    /** The signed-in user may not post or comment while the seeded mute lasts; the note types are the user's. */
    private JsonObject socialMute(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        int days = db.user.has("muteDays") ? db.user.get("muteDays").getAsInt() : 0;
        JsonObject o = Store.ok();
        o.addProperty("forbidNote", days > 0);
        o.addProperty("forbidComment", days > 0);
        o.addProperty("durationDays", days);
        o.add("noteTypes", db.user.has("noteTypes") ? db.user.get("noteTypes") : new JsonArray());
        return o;
    }

    private JsonObject categories(BackendServer.Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : db.all("categories")) {
            JsonObject c = new JsonObject();
            c.addProperty("CategoryId", e.getAsJsonObject().get("id").getAsInt());
            c.addProperty("CategoryName", e.getAsJsonObject().get("name").getAsString());
            list.add(c);
        }
        return Store.result(list);
    }

    private JsonObject countries(BackendServer.Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : db.all("countries")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject c = new JsonObject();
            c.addProperty("CountryId", s.get("id").getAsInt());
            c.addProperty("CountryName", s.get("name").getAsString());
            c.addProperty("CountryNameZh", s.get("zh").getAsString());
            c.addProperty("Continent", s.get("continent").getAsString());
            c.addProperty("GroupId", s.get("group").getAsString());
            list.add(c);
        }
        return Store.result(list);
    }

    private static JsonObject tag(String text) {
        JsonObject t = new JsonObject();
        t.addProperty("ImageTagType", 0);
        t.addProperty("TagVal", text);
        t.addProperty("TagValId", "");
        return t;
    }

    /** The user's own tags (from the notes posted) before the seeded ones, and the activity tags. */
    private JsonObject customTags(BackendServer.Req r) {
        Set<String> texts = new LinkedHashSet<>();
        for (JsonObject note : db.notes) {
            if (note.has("tags") && note.get("userId").getAsString().equals(r.userId)) {
                for (JsonElement t : note.getAsJsonArray("tags")) {
                    texts.add(t.getAsString());
                }
            }
        }
        for (JsonElement t : db.all("customTags")) {
            texts.add(t.getAsString());
        }
        JsonArray custom = new JsonArray();
        for (String t : texts) {
            custom.add(tag(t));
        }
        JsonArray activity = new JsonArray();
        for (JsonElement t : db.all("activityTags")) {
            activity.add(tag(t.getAsString()));
        }
        JsonObject result = new JsonObject();
        result.add("CustomTags", custom);
        result.add("ActivityTags", activity);
        return Store.result(result);
    }

    /** Brand id to name, from the products; with notes only, those that a note names. */
    private Map<String, String> brandsOf(boolean noted) {
        Set<String> named = new LinkedHashSet<>();
        for (JsonObject note : db.notes) {
            for (JsonElement id : note.getAsJsonArray("productIds")) {
                named.add(id.getAsString());
            }
        }
        Map<String, String> out = new LinkedHashMap<>();
        for (JsonObject p : db.products()) {
            if (!noted || named.contains(p.get("id").getAsString())) {
                out.put(p.get("brandId").getAsString(), p.get("brand").getAsString());
            }
        }
        return out;
    }

    private static JsonObject brand(Map.Entry<String, String> b) {
        JsonObject o = new JsonObject();
        o.addProperty("BrandId", Integer.parseInt(b.getKey()));
        o.addProperty("Key", b.getValue().substring(0, 1).toUpperCase(Locale.ROOT));
        o.addProperty("BrandName", b.getValue());
        return o;
    }

    /** Brands changed since LastTime ("yyyy-MM-dd HH:mm:ss"); an empty LastTime gives them all. */
    private JsonObject brands(BackendServer.Req r) {
        String last = r.str("LastTime", "");
        long since = 0;
        try {
            since = last.isEmpty() ? 0 : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(last).getTime();
        } catch (ParseException e) {
            return Store.fail(400, "LastTime 格式错误");
        }
        JsonArray list = new JsonArray();
        if (since <= born) {
            for (Map.Entry<String, String> b : brandsOf(false).entrySet()) {
                JsonObject o = brand(b);
                o.addProperty("BrandAlias", b.getValue().toLowerCase(Locale.ROOT));
                list.add(o);
            }
        }
        return Store.result(list);
    }

    private JsonObject noteBrands(BackendServer.Req r) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, String> b : brandsOf(true).entrySet()) {
            list.add(brand(b));
        }
        return Store.result(list);
    }

    /** The pack's address when the app's version differs from the current one, else "". */
    private JsonObject markPack(BackendServer.Req r) {
        String version = db.seed.getAsJsonObject("markPack").get("version").getAsString();
        boolean current = version.equals(r.str("version", ""));
        return Store.result(new JsonPrimitive(current ? "" : "http://img.shop.example/mark/marks.v" + version + ".zip"));
    }
}
