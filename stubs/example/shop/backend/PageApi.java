// Stand-in for the app's web pages: the m.shop.example pages that its WebViews open and its share links name
// (note community and follow feed, note detail and report, brand notes, personal page, shop page, product, live,
// topic and banner pages), the s1.shop.example stylesheet and the jsapi.shop.example warm-up that the web preload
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

    static final String M = "m.shop.example", S1 = "s1.shop.example", JSAPI = "jsapi.shop.example";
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
        } else if (path.startsWith("/act/")) {
            JsonObject b = db.byId("banners", last);
            return b == null ? missing(r) : html(200, str(b, "title"), img(str(b, "pic")));
        }
        return missing(r);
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

    private static JsonObject html(int code, String title, CharSequence body) {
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

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
