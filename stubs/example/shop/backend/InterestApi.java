// Stand-in for the app's own backend: the interest choice (/api/usercenter/attentioncategory). GET lists the
// seeded categories with the user's choices and whether sex and interests were given; POST stores them (for
// the signed-in user as followed categories and the account's sex, else for the guest of this device).
package example.shop.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

final class InterestApi {

    private final Store db;
    private final Set<String> guestChoices = new LinkedHashSet<>();
    private String guestSex = "0";

    InterestApi(Store db) {
        this.db = db;
    }

    void register(Map<String, BackendServer.Handler> m) {
        m.put("/api/usercenter/attentioncategory", r -> "POST".equals(r.method) ? save(r) : map(r));
    }

    private Set<String> choices(BackendServer.Req r) {
        return r.userId == null ? guestChoices : db.set(db.follows, "category");
    }

    private String sex(BackendServer.Req r) {
        return r.userId == null ? guestSex : db.user.get("sex").getAsString();
    }

    private JsonObject map(BackendServer.Req r) {
        Set<String> chosen = choices(r);
        JsonArray types = new JsonArray();
        for (JsonElement c : db.all("categories")) {
            String id = c.getAsJsonObject().get("id").getAsString();
            JsonObject t = new JsonObject();
            t.addProperty("id", id);
            t.addProperty("name", c.getAsJsonObject().get("name").getAsString());
            t.addProperty("imageUrl", "http://img.shop.example/category/" + id + ".png");
            t.addProperty("checked", chosen.contains(id));
            types.add(t);
        }
        JsonObject o = Store.ok();
        o.addProperty("sexChecked", "1".equals(sex(r)) || "2".equals(sex(r)));
        o.addProperty("checked", !chosen.isEmpty());
        o.add("productTypeList", types);
        return o;
    }

    /** categoryids replace the chosen categories (unknown ids are dropped); a sex of 1 or 2 is kept. */
    private JsonObject save(BackendServer.Req r) {
        Set<String> chosen = choices(r);
        chosen.clear();
        for (String id : r.list("categoryids")) {
            if (db.byId("categories", id) != null) {
                chosen.add(id);
                db.stamp("category", id);
            }
        }
        String sex = r.str("sex", "0");
        if ("1".equals(sex) || "2".equals(sex)) {
            if (r.userId == null) {
                guestSex = sex;
            } else {
                db.user.addProperty("sex", sex);
            }
        }
        return Store.ok();
    }
}
