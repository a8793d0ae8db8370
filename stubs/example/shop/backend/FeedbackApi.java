// Stand-in for the app's own backend: the settings pages' requests (feedback and its types, the
// "rate the app" prompt with its records and the discount for rating, and the push-message switches).
// Every answer is computed from the request and the in-memory data.
package example.shop.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class FeedbackApi {

    private final Store db;
    /** Feedback sent: typeId, desc, pics, userId. */
    final List<JsonObject> feedbacks = new ArrayList<>();
    /** "device|version" keys that rated, and those that asked for the discount after rating. */
    private final Map<String, Integer> grades = new LinkedHashMap<>();
    private final Set<String> discounts = new HashSet<>();
    /** The push switches as the app sends them (0 on, 1 off). */
    private final Map<String, Integer> switches = new LinkedHashMap<>();

    FeedbackApi(Store db) {
        this.db = db;
        for (Map.Entry<String, JsonElement> e : db.seed.getAsJsonObject("pushSwitches").entrySet()) {
            switches.put(e.getKey(), e.getValue().getAsInt());
        }
    }

    void register(Map<String, BackendServer.Handler> m) {
        m.put("/api/usercenter/feedbacktype", this::types);
        m.put("/api/usercenter/feedback", this::feedback);
        m.put("/api/grade/hasgrade", this::hasGrade);
        m.put("/api/grade/tipimage", this::tip);
        m.put("/api/grade/saverecord", this::saveRecord);
        m.put("/api/grade/senddiscount", this::discount);
        m.put("/api/nodeim/pushconfig", this::pushConfig);
    }

    private JsonObject types(BackendServer.Req r) {
        JsonObject o = Store.ok();
        o.add("list", db.all("feedbackTypes").deepCopy());
        return o;
    }

    /** Needs a known type and some text; the pictures are the urls that the upload gave back. */
    private JsonObject feedback(BackendServer.Req r) {
        boolean known = false;
        for (JsonElement t : db.all("feedbackTypes")) {
            known |= t.getAsJsonObject().get("id").getAsInt() == r.num("typeId", -1);
        }
        if (!known || r.str("desc", "").trim().isEmpty()) {
            return Store.fail(400, known ? "请填写反馈内容" : "请选择问题类型");
        }
        JsonObject f = new JsonObject();
        f.addProperty("typeId", r.num("typeId", -1));
        f.addProperty("desc", r.str("desc"));
        JsonArray pics = new JsonArray();
        for (String p : r.list("pics")) {
            pics.add(p);
        }
        f.add("pics", pics);
        f.addProperty("userId", r.userId == null ? "" : r.userId);
        feedbacks.add(f);
        JsonObject o = Store.ok();
        o.addProperty("success", true);
        return o;
    }

    private static String key(BackendServer.Req r) {
        return r.str("DeviceToken", "") + "|" + r.str("CurrentVersion", "");
    }

    private JsonObject hasGrade(BackendServer.Req r) {
        JsonObject result = new JsonObject();
        result.addProperty("HasGrade", grades.containsKey(key(r)));
        return Store.result(result);
    }

    private JsonObject tip(BackendServer.Req r) {
        JsonObject tip = db.seed.getAsJsonObject("gradeTip");
        JsonObject result = new JsonObject();
        result.add("Id", tip.get("id"));
        result.add("ImageURL", tip.get("image"));
        result.addProperty("VersionInfo", "");
        return Store.result(result);
    }

    /** Records the answer to the prompt (ActionType 1 rated, 0 declined) for this device and version. */
    private JsonObject saveRecord(BackendServer.Req r) {
        if (r.num("GradeId", -1) != db.seed.getAsJsonObject("gradeTip").get("id").getAsInt()) {
            return Store.fail(400, "评分活动不存在");
        }
        grades.put(key(r), r.num("ActionType", 0));
        return Store.ok();
    }

    /** The discount is given once per device and version, and only after rating. */
    private JsonObject discount(BackendServer.Req r) {
        Integer action = grades.get(key(r));
        if (action == null || action != 1) {
            return Store.fail(400, "请先评分");
        }
        JsonObject result = new JsonObject();
        result.addProperty("Sent", discounts.add(key(r)));
        return Store.result(result);
    }

    /** GET answers the switches; POST sets the ones in the body. */
    private JsonObject pushConfig(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        JsonObject o = Store.ok();
        if ("POST".equals(r.method)) {
            boolean changed = false;
            for (String name : switches.keySet()) {
                if (r.str(name) != null) {
                    switches.put(name, r.num(name, 0) == 0 ? 0 : 1);
                    changed = true;
                }
            }
            o.addProperty("success", changed);
            return o;
        }
        for (Map.Entry<String, Integer> e : switches.entrySet()) {
            o.addProperty(e.getKey(), e.getValue());
        }
        return o;
    }
}
