// Stand-in for the app's own backend: the customs ID cards of the loopback server (list, add, edit,
// delete, detail, count and the card pictures), answered in the flat "status" form. Every answer is
// computed from the request and the in-memory cards.
package example.shop.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.Map;

final class IdCardApi {

    private static final String[] FIELDS = {"name", "cardNo", "rightSide", "reverseSide", "state", "rejectReason"};

    private final Store db;

    IdCardApi(Store db) {
        this.db = db;
    }

    void register(Map<String, BackendServer.Handler> m) {
        m.put("/api/usercenter/security/idcard", r -> "GET".equals(r.method) ? list(r)
                : r.json.has("isUpdate") ? save(r, false) : delete(r));
        m.put("/api/usercenter/security/idcardu", r -> save(r, true));
        m.put("/api/usercenter/security/idcarddetail", this::detail);
        m.put("/api/usercenter/security/idcardcount", this::count);
        m.put("/api/usercenter/security/idcardimgdetail", this::picture);
    }

    /** Status 500 with result 10001: the sign-in has expired. */
    private static JsonObject expired() {
        JsonObject o = Store.fail(500, "登录已过期，请重新登录");
        o.addProperty("result", 10001);
        return o;
    }

    private JsonObject find(String name) {
        for (JsonObject c : db.cards) {
            if (c.get("name").getAsString().equals(name)) {
                return c;
            }
        }
        return null;
    }

    private static JsonObject info(JsonObject card, JsonObject into) {
        for (String f : FIELDS) {
            into.add(f, card.get(f));
        }
        return into;
    }

    private JsonObject list(BackendServer.Req r) {
        if (r.userId == null) {
            return expired();
        }
        JsonArray list = new JsonArray();
        for (JsonObject c : db.cards) {
            list.add(info(c, new JsonObject()));
        }
        JsonObject o = Store.ok();
        o.add("list", list);
        return o;
    }

    /** The last character of an 18-digit ID number checks the first 17 (ISO 7064 mod 11-2). */
    static boolean checksumOk(String no) {
        if (!no.matches("\\d{17}[0-9X]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (no.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        }
        return "10X98765432".charAt(sum % 11) == no.charAt(17);
    }

    /** State 1 stored (pending review), 2 the number fails its check (send forceUpload), 0 refused. */
    private JsonObject save(BackendServer.Req r, boolean edit) {
        if (r.userId == null) {
            return expired();
        }
        String name = r.str("name", "").trim();
        String no = r.str("cardNo", "").trim();
        JsonObject card = find(name);
        JsonObject o = Store.ok();
        if (name.isEmpty() || no.isEmpty() || r.str("rightSide", "").isEmpty() || r.str("reverseSide", "").isEmpty()) {
            o.addProperty("state", 0);
            o.addProperty("message", "请填写姓名、证件号并上传证件两面照片");
        } else if (!checksumOk(no) && !"true".equals(r.str("forceUpload"))) {
            o.addProperty("state", 2);
            o.addProperty("message", "身份证号码校验未通过，确认无误可强制提交");
        } else if (edit ? card == null : card != null) {
            o.addProperty("state", 0);
            o.addProperty("message", edit ? "证件不存在" : "该姓名已有证件");
        } else {
            if (card == null) {
                card = new JsonObject();
                card.addProperty("name", name);
                db.cards.add(card);
            }
            card.addProperty("cardNo", no);
            card.addProperty("rightSide", r.str("rightSide"));
            card.addProperty("reverseSide", r.str("reverseSide"));
            card.addProperty("state", 0);
            card.addProperty("rejectReason", "");
            o.addProperty("state", 1);
            o.addProperty("message", "上传成功，等待审核");
        }
        return o;
    }

    private JsonObject delete(BackendServer.Req r) {
        if (r.userId == null) {
            return expired();
        }
        JsonObject card = find(r.str("name", ""));
        JsonObject o = Store.ok();
        o.addProperty("success", card != null && db.cards.remove(card));
        o.addProperty("message", card != null ? "删除成功" : "证件不存在");
        return o;
    }

    private JsonObject detail(BackendServer.Req r) {
        if (r.userId == null) {
            return expired();
        }
        JsonObject card = find(r.str("name", ""));
        return card == null ? Store.fail(404, "证件不存在") : info(card, Store.ok());
    }

    /** How many cards the user keeps, and a session for the next steps. */
    private JsonObject count(BackendServer.Req r) {
        if (r.userId == null) {
            return expired();
        }
        JsonObject o = Store.ok();
        o.addProperty("count", db.cards.size());
        o.addProperty("session", "s" + db.newId());
        return o;
    }

    /** Side 1 the photo side (rightSide), 2 the emblem side (reverseSide), with its PNG size. */
    private JsonObject picture(BackendServer.Req r) {
        if (r.userId == null) {
            return expired();
        }
        JsonObject card = find(r.str("name", ""));
        int side = r.num("side", 0);
        if (card == null || (side != 1 && side != 2)) {
            return Store.fail(404, "证件图片不存在");
        }
        String img = card.get(side == 1 ? "rightSide" : "reverseSide").getAsString();
        byte[] b = Base64.getMimeDecoder().decode(img);
        boolean png = b.length > 24 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G';
        JsonObject o = Store.ok();
        o.addProperty("img", img);
        o.addProperty("width", png ? (b[18] & 0xff) << 8 | (b[19] & 0xff) : 0);
        o.addProperty("height", png ? (b[22] & 0xff) << 8 | (b[23] & 0xff) : 0);
        return o;
    }
}
