// Stand-in for the app's own backend: comments (on products, notes and topics, with replies),
// follow and fans lists, the lists of followed things, the favourites list and the avatar upload
// of the loopback server. Every answer is computed from the request and the in-memory data.
package example.shop.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class SocialApi {

    /** One follow: who follows whom, since when. */
    private static final class Edge {
        final String from;
        final String to;
        final long at;

        Edge(String from, String to, long at) {
            this.from = from;
            this.to = to;
            this.at = at;
        }
    }

    private final Store db;
    private final long born = System.currentTimeMillis();

    SocialApi(Store db) {
        this.db = db;
    }

    void register(Map<String, BackendServer.Handler> m) {
        m.put("/api/message/listcomments", this::listComments);
        m.put("/api/comment/addcomment", r -> addComment(r, false));
        m.put("/api/comment/replycomment", r -> addComment(r, true));
        m.put("/api/comment/getreplycommentlist", r -> myComments(r, false));
        m.put("/api/comment/getpublishcommentlist", r -> myComments(r, true));
        m.put("/api/user/getmyattentuserlist", r -> people(r, true));
        m.put("/api/user/getmyfansuserlist", r -> people(r, false));
        m.put("/api/feed/getnotefavoriteuserlist", this::noteLikers);
        m.put("/api/seller/myfollowersellerbyids", this::followedSellers);
        m.put("/api/usercenter/attention/userlist", r -> attentions(r, "user"));
        m.put("/api/usercenter/attention/topiclist", r -> attentions(r, "topic"));
        m.put("/api/usercenter/attention/brandlist", r -> attentions(r, "brand"));
        m.put("/api/usercenter/attention/categorylist", r -> attentions(r, "category"));
        m.put("/api/usercenter/attention/subjectlist", r -> attentions(r, "subject"));
        m.put("/api/user/getmyfavoritelist", this::favorites);
        m.put("/api/user/uploaduserlog", this::uploadAvatar);
        m.put("/api/user/updateuserlogo", this::updateAvatar);
    }

    private String me() {
        return db.user.get("userId").getAsString();
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    // ---- people and follows ----

    private static JsonObject sellerOfUser(Store db, String userId) {
        for (JsonElement e : db.all("sellers")) {
            if (e.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Name and avatar of a user id: the signed-in user, a seller, the keeper or a seeded user. */
    private JsonObject person(String userId) {
        JsonObject o = new JsonObject();
        JsonObject s = sellerOfUser(db, userId);
        JsonObject keeper = db.seed.getAsJsonObject("keeper");
        String name = userId;
        String avatar = "http://img.shop.example/user/" + userId + ".png";
        if (me().equals(userId)) {
            name = db.user.get("nickName").getAsString();
            avatar = db.user.get("avatar").getAsString();
        } else if (s != null) {
            name = s.get("name").getAsString();
            avatar = s.get("avatar").getAsString();
        } else if (keeper.get("userId").getAsString().equals(userId)) {
            name = keeper.get("name").getAsString();
        } else {
            for (JsonElement e : db.all("users")) {
                if (e.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                    name = e.getAsJsonObject().get("name").getAsString();
                }
            }
        }
        o.addProperty("name", name);
        o.addProperty("avatar", avatar);
        return o;
    }

    /** The seeded follows between other users, then the signed-in user's follows of users and sellers. */
    private static List<Edge> edges(Store db, long born) {
        List<Edge> out = new ArrayList<>();
        for (JsonElement e : db.all("userFollows")) {
            JsonObject f = e.getAsJsonObject();
            out.add(new Edge(f.get("from").getAsString(), f.get("to").getAsString(), born - f.get("minutesAgo").getAsLong() * 60000L));
        }
        String me = db.user.get("userId").getAsString();
        for (String id : db.set(db.follows, "user")) {
            out.add(new Edge(me, id, db.since("user", id)));
        }
        for (String id : db.set(db.follows, "seller")) {
            JsonObject s = db.byId("sellers", id);
            if (s != null) {
                out.add(new Edge(me, s.get("userId").getAsString(), db.since("seller", id)));
            }
        }
        out.sort((a, b) -> Long.compare(b.at, a.at));
        return out;
    }

    /** The user ids that follow userId. */
    static List<String> fans(Store db, String userId) {
        List<String> out = new ArrayList<>();
        for (Edge e : edges(db, 0)) {
            if (e.to.equals(userId)) {
                out.add(e.from);
            }
        }
        return out;
    }

    private int notesOf(String userId) {
        int n = 0;
        for (JsonObject note : db.notes) {
            n += note.get("userId").getAsString().equals(userId) ? 1 : 0;
        }
        return n;
    }

    /** 0 none, 1 the signed-in user follows them, 2 they follow the user, 3 both. */
    private int relation(List<Edge> edges, String userId) {
        boolean mine = false;
        boolean theirs = false;
        for (Edge e : edges) {
            mine |= e.from.equals(me()) && e.to.equals(userId);
            theirs |= e.from.equals(userId) && e.to.equals(me());
        }
        return mine && theirs ? 3 : mine ? 1 : theirs ? 2 : 0;
    }

    private JsonObject userModel(List<Edge> edges, String userId, long at) {
        JsonObject p = person(userId);
        JsonObject s = sellerOfUser(db, userId);
        JsonObject o = new JsonObject();
        o.addProperty("UserId", userId);
        o.addProperty("UserName", p.get("name").getAsString());
        o.addProperty("UserLogo", p.get("avatar").getAsString());
        o.addProperty("UserType", s == null ? 0 : 1);
        o.addProperty("CountryName", s == null ? "" : s.get("country").getAsString());
        o.addProperty("Flag", s == null ? "" : s.get("countryIcon").getAsString());
        o.addProperty("FansNum", String.valueOf(s == null ? fans(db, userId).size() : db.fans(s)));
        o.addProperty("DiaryNum", String.valueOf(notesOf(userId)));
        o.addProperty("UserFollowType", relation(edges, userId));
        o.addProperty("FollowType", 1);
        o.addProperty("IsReply", 1);
        o.addProperty("LongPostTime", String.valueOf(at));
        o.addProperty("AddTime", time(at));
        return o;
    }

    /** Follows (FollowUserId) or fans (FansUserId) of a user, newest first, Count after LastLongPostTime. */
    private JsonObject people(BackendServer.Req r, boolean follows) {
        String of = r.str(follows ? "FollowUserId" : "FansUserId", me());
        long before = parseLong(r.str("LastLongPostTime"));
        int count = r.num("Count", 20);
        List<Edge> edges = edges(db, born);
        JsonArray list = new JsonArray();
        int total = 0;
        for (Edge e : edges) {
            if (!(follows ? e.from : e.to).equals(of)) {
                continue;
            }
            total++;
            if ((before <= 0 || e.at < before) && list.size() < count) {
                list.add(userModel(edges, follows ? e.to : e.from, e.at));
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty(follows ? "AttentNum" : "FansNum", total);
        result.add(follows ? "AttentList" : "FansList", list);
        return Store.result(result);
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private JsonObject findNote(String id) {
        for (JsonObject n : db.notes) {
            if (n.get("id").getAsString().equals(id)) {
                return n;
            }
        }
        return null;
    }

    /** Who liked a note: the like count, and the signed-in user when among them. */
    private JsonObject noteLikers(BackendServer.Req r) {
        JsonObject n = findNote(r.str("NoteId", ""));
        if (n == null) {
            return Store.fail(404, "笔记不存在");
        }
        String id = n.get("id").getAsString();
        boolean liked = db.set(db.collects, "fav").contains(id);
        long before = parseLong(r.str("LastLongPostTime"));
        JsonArray users = new JsonArray();
        long at = db.since("fav", id);
        if (liked && r.userId != null && (before <= 0 || at < before)) {
            users.add(userModel(edges(db, born), me(), at));
        }
        JsonObject result = new JsonObject();
        result.addProperty("Total", n.get("favCount").getAsInt() + (liked ? 1 : 0));
        result.add("Users", users);
        return Store.result(result);
    }

    /** For each asked seller id, its card and whether the user follows it. */
    private JsonObject followedSellers(BackendServer.Req r) {
        JsonArray list = new JsonArray();
        for (String id : r.list("SellerIds")) {
            JsonObject s = db.byId("sellers", id);
            if (s == null) {
                continue;
            }
            int prods = 0;
            for (JsonObject p : db.products()) {
                prods += p.get("sellerId").getAsString().equals(id) ? 1 : 0;
            }
            JsonObject o = new JsonObject();
            o.addProperty("SellerId", id);
            o.addProperty("Seller", s.get("name").getAsString());
            o.addProperty("Logo", s.get("avatar").getAsString());
            o.addProperty("Country", s.get("country").getAsString());
            o.addProperty("CountryId", s.get("countryId").getAsString());
            o.addProperty("Flag", s.get("countryIcon").getAsString());
            o.addProperty("BeConcerned", r.userId != null && db.set(db.follows, "seller").contains(id));
            o.addProperty("FollowUserNum", db.fans(s));
            o.addProperty("TotalProductCount", prods);
            list.add(o);
        }
        return Store.result(list);
    }

    /** The user's followed things of one kind, newest first, pagesize after lastaddtime. */
    private JsonObject attentions(BackendServer.Req r, String kind) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        long before = parseLong(r.str("lastaddtime"));
        int size = r.num("pagesize", 10);
        List<Edge> edges = edges(db, born);
        JsonArray list = new JsonArray();
        if ("user".equals(kind)) {
            for (Edge e : edges) {
                if (e.from.equals(me()) && (before <= 0 || e.at < before) && list.size() < size) {
                    list.add(attentionUser(e));
                }
            }
        } else {
            List<String> ids = new ArrayList<>(db.set(db.follows, kind));
            ids.sort((a, b) -> Long.compare(db.since(kind, b), db.since(kind, a)));
            for (String id : ids) {
                long at = db.since(kind, id);
                if ((before <= 0 || at < before) && list.size() < size) {
                    JsonObject item = "topic".equals(kind) ? attentionTopic(id) : attentionThing(kind, id);
                    item.addProperty("addTime", at);
                    list.add(item);
                }
            }
        }
        JsonObject o = Store.ok();
        o.add("list", list);
        return o;
    }

    private JsonObject attentionUser(Edge e) {
        JsonObject p = person(e.to);
        JsonObject s = sellerOfUser(db, e.to);
        JsonObject o = s == null ? new JsonObject() : db.sellerCard(s);
        o.addProperty("userId", e.to);
        o.addProperty("name", p.get("name").getAsString());
        o.addProperty("avatarUrl", p.get("avatar").getAsString());
        o.addProperty("userType", s == null ? 0 : 1);
        o.addProperty("fansCountDesc", String.valueOf(s == null ? fans(db, e.to).size() : db.fans(s)));
        o.addProperty("noteCount", notesOf(e.to));
        o.addProperty("addTime", e.at);
        return o;
    }

    private JsonObject attentionTopic(String id) {
        JsonObject t = db.byId("topics", id);
        JsonObject o = new JsonObject();
        o.addProperty("id", parseLong(id));
        if (t == null) {
            o.addProperty("title", id);
            return o;
        }
        o.addProperty("title", t.get("theme").getAsString());
        o.addProperty("type", 106);
        JsonArray pics = new JsonArray();
        pics.add(t.get("pic").getAsString());
        for (JsonElement pid : t.getAsJsonArray("productIds")) {
            pics.add(Store.pic(db.byId("products", pid.getAsString())));
        }
        o.add("picList", pics);
        o.addProperty("userNum", t.get("users").getAsInt() + 1);
        o.addProperty("prodCount", t.getAsJsonArray("productIds").size());
        o.addProperty("noteCount", 0);
        return o;
    }

    /** A followed brand, category or subject, by id (or by the text it was followed with). */
    private JsonObject attentionThing(String kind, String id) {
        String name = id;
        int prods = 0;
        for (JsonObject p : db.products()) {
            boolean hit = "brand".equals(kind) ? id.equals(p.get("brandId").getAsString()) || id.equals(p.get("brand").getAsString())
                    : "category".equals(kind) && id.equals(p.get("categoryId").getAsString());
            if (hit) {
                prods++;
                name = "brand".equals(kind) ? p.get("brand").getAsString() : db.byId("categories", id).get("name").getAsString();
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        o.addProperty("attentionCount", 1);
        o.addProperty("attendCount", 1);
        o.addProperty("prodCount", prods);
        o.addProperty("type", "brand".equals(kind) ? 102 : "category".equals(kind) ? 103 : 104);
        o.addProperty("assortmentType", "brand".equals(kind) ? CategoryApi.BRAND : CategoryApi.CATEGORY);
        return o;
    }

    // ---- favourites ----

    /** Liked products (FavType 1), lives (2) and notes (3), newest first, PageNum after LastAddTime. */
    private JsonObject favorites(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        List<JsonObject> all = new ArrayList<>();
        String[] kinds = {"prod", "live", "fav"};
        for (int i = 0; i < kinds.length; i++) {
            for (String id : db.set(db.collects, kinds[i])) {
                JsonObject item = favorite(i + 1, id);
                if (item != null) {
                    item.addProperty("AddTime", String.valueOf(db.since(kinds[i], id)));
                    all.add(item);
                }
            }
        }
        all.sort((a, b) -> Long.compare(b.get("AddTime").getAsLong(), a.get("AddTime").getAsLong()));
        long before = parseLong(r.str("LastAddTime"));
        JsonArray list = new JsonArray();
        for (JsonObject item : all) {
            if ((before <= 0 || item.get("AddTime").getAsLong() < before) && list.size() < r.num("PageNum", 10)) {
                list.add(item);
            }
        }
        JsonObject result = new JsonObject();
        result.add("FavList", list);
        return Store.result(result);
    }

    private JsonObject favorite(int type, String id) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", id);
        o.addProperty("FavType", type);
        o.addProperty("Type", type);
        if (type == 3) {
            JsonObject n = findNote(id);
            if (n == null) {
                return null;
            }
            JsonArray pics = n.getAsJsonArray("pics");
            o.addProperty("Description", n.get("content").getAsString());
            o.addProperty("PicUrl", pics.size() > 0 ? pics.get(0).getAsString() : "");
            o.addProperty("CommentNum", n.get("commentNum").getAsString());
            o.addProperty("CollectionNum", String.valueOf(n.get("favCount").getAsInt() + (db.set(db.collects, "fav").contains(id) ? 1 : 0)));
            o.addProperty("SellerName", n.get("userName").getAsString());
            return o;
        }
        JsonObject thing = db.byId(type == 1 ? "products" : "lives", id);
        if (thing == null) {
            return null;
        }
        JsonObject s = db.seller(thing.get("sellerId").getAsInt());
        o.addProperty("SellerId", s.get("id").getAsString());
        o.addProperty("SellerName", s.get("name").getAsString());
        o.addProperty("CountryName", s.get("country").getAsString());
        o.addProperty("Flag", s.get("countryIcon").getAsString());
        o.addProperty("BeConcerned", db.set(db.follows, "seller").contains(s.get("id").getAsString()));
        if (type == 1) {
            o.addProperty("ProductId", id);
            o.addProperty("Title", thing.get("name").getAsString());
            o.addProperty("Description", thing.get("intro").getAsString());
            o.addProperty("Price", thing.get("price").getAsString());
            o.addProperty("PicUrl", Store.pic(thing));
            o.addProperty("StockNum", Store.stock(thing));
            o.addProperty("DeliveryType", thing.get("deliveryType").getAsInt());
            return o;
        }
        long end = System.currentTimeMillis() + thing.get("hours").getAsLong() * 3600 * 1000L;
        o.addProperty("Title", thing.get("description").getAsString());
        o.addProperty("PicUrl", thing.get("pic").getAsString());
        o.addProperty("EndTime", time(end));
        o.addProperty("Status", 0);
        JsonArray prods = new JsonArray();
        for (JsonElement pid : thing.getAsJsonArray("productIds")) {
            JsonObject p = db.byId("products", pid.getAsString());
            JsonObject lp = new JsonObject();
            lp.addProperty("ProductId", p.get("id").getAsString());
            lp.addProperty("PicUrl", Store.pic(p));
            lp.addProperty("Price", p.get("price").getAsString());
            prods.add(lp);
        }
        o.add("ProductList", prods);
        return o;
    }

    // ---- comments ----

    /** The user id that owns the commented thing (a product's seller, a note's author), or "". */
    private String owner(JsonObject c) {
        String id = c.get("objectId").getAsString();
        JsonObject p = c.get("objectType").getAsInt() == 1 ? db.byId("products", id) : null;
        JsonObject n = c.get("objectType").getAsInt() == 5 ? findNote(id) : null;
        return p != null ? db.seller(p.get("sellerId").getAsInt()).get("userId").getAsString() : n != null ? n.get("userId").getAsString() : "";
    }

    private String picOf(JsonObject c) {
        String id = c.get("objectId").getAsString();
        JsonObject p = db.byId("products", id);
        JsonObject n = findNote(id);
        JsonObject t = db.byId("topics", id);
        int type = c.get("objectType").getAsInt();
        if (type == 1 && p != null) {
            return Store.pic(p);
        }
        if (type == 5 && n != null && n.getAsJsonArray("pics").size() > 0) {
            return n.getAsJsonArray("pics").get(0).getAsString();
        }
        return type == 4 && t != null ? t.get("pic").getAsString() : "";
    }

    /** A comment in the capitalised form (CommentDataItem and the message-centre CommentEntity). */
    private JsonObject commentJson(JsonObject c) {
        String to = c.get("toUserId").getAsString();
        JsonObject p = c.get("objectType").getAsInt() == 1 ? db.byId("products", c.get("objectId").getAsString()) : null;
        JsonObject o = new JsonObject();
        o.addProperty("CommentId", c.get("id").getAsString());
        o.addProperty("ObjectId", c.get("objectId").getAsString());
        o.addProperty("ObjectType", c.get("objectType").getAsInt());
        o.addProperty("UserId", c.get("userId").getAsString());
        o.addProperty("UserName", person(c.get("userId").getAsString()).get("name").getAsString());
        o.addProperty("UserLogo", person(c.get("userId").getAsString()).get("avatar").getAsString());
        o.addProperty("Content", c.get("content").getAsString());
        o.addProperty("AddTime", time(c.get("time").getAsLong()));
        o.addProperty("LongAddTime", c.get("time").getAsLong());
        o.addProperty("Anonymity", c.get("anonymity").getAsInt());
        o.addProperty("PicUrl", picOf(c));
        if (!to.isEmpty()) {
            o.addProperty("ToUserId", to);
            o.addProperty("ToUserName", person(to).get("name").getAsString());
        }
        if (p != null) {
            o.addProperty("sellerName", db.seller(p.get("sellerId").getAsInt()).get("name").getAsString());
        }
        return o;
    }

    /** A thing's comment count and its latest three comments, as the product page reads them. */
    static JsonObject commentsIn(Store db, String objectId) {
        SocialApi api = new SocialApi(db);
        JsonArray list = new JsonArray();
        int total = 0;
        for (JsonObject c : db.comments) {
            if (!c.get("objectId").getAsString().equals(objectId)) {
                continue;
            }
            total++;
            if (list.size() < 3) {
                JsonObject legacy = api.commentJson(c);
                JsonObject o = new JsonObject();
                o.addProperty("id", legacy.get("CommentId").getAsString());
                o.addProperty("ObjectType", legacy.get("ObjectType").getAsInt());
                o.addProperty("ObjectId", objectId);
                o.add("posterId", legacy.get("UserId"));
                o.add("posterName", legacy.get("UserName"));
                o.add("posterLogo", legacy.get("UserLogo"));
                o.add("receiverId", legacy.get("ToUserId"));
                o.add("receiverName", legacy.get("ToUserName"));
                o.add("content", legacy.get("Content"));
                o.add("postTime", legacy.get("AddTime"));
                o.add("sellerName", legacy.get("sellerName"));
                list.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", total);
        o.add("list", list);
        return o;
    }

    /** The comments on ProductId (any commented thing), newest first, CommentNum after LastCommentId. */
    private JsonObject listComments(BackendServer.Req r) {
        String id = r.str("ProductId", "");
        String after = r.str("LastCommentId", "");
        boolean started = after.isEmpty();
        JsonArray list = new JsonArray();
        for (JsonObject c : db.comments) {
            if (!c.get("objectId").getAsString().equals(id)) {
                continue;
            }
            if (!started) {
                started = c.get("id").getAsString().equals(after);
                continue;
            }
            if (list.size() < r.num("CommentNum", 10)) {
                list.add(commentJson(c));
            }
        }
        return Store.result(list);
    }

    private JsonObject addComment(BackendServer.Req r, boolean reply) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        int type = r.num("ObjectType", 0);
        String id = r.str("ObjectId", "");
        String content = r.str("Content", "").trim();
        JsonObject note = type == 5 ? findNote(id) : null;
        boolean exists = type == 1 ? db.byId("products", id) != null : type == 5 ? note != null : type == 4 && db.byId("topics", id) != null;
        if (!exists) {
            return Store.fail(404, "评论对象不存在");
        }
        if (content.isEmpty()) {
            return Store.fail(400, "评论内容不能为空");
        }
        String to = "";
        if (reply) {
            JsonObject target = null;
            for (JsonObject c : db.comments) {
                target = c.get("id").getAsString().equals(r.str("CommentId", "")) ? c : target;
            }
            if (target == null) {
                return Store.fail(404, "评论不存在");
            }
            to = target.get("userId").getAsString();
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", db.newId());
        c.addProperty("objectType", type);
        c.addProperty("objectId", id);
        c.addProperty("userId", me());
        c.addProperty("toUserId", to);
        c.addProperty("content", content);
        c.addProperty("anonymity", r.num("Anonymity", 0) == 1 ? 1 : 0);
        c.addProperty("time", System.currentTimeMillis());
        db.comments.add(0, c);
        if (note != null) {
            note.addProperty("commentNum", note.get("commentNum").getAsInt() + 1);
        }
        return Store.result(commentJson(c));
    }

    /** Comments the user wrote (sent), or got: replies to the user and comments on the user's things. */
    private JsonObject myComments(BackendServer.Req r, boolean sent) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        long before = parseLong(r.str("LastLongAddTime"));
        JsonArray list = new JsonArray();
        for (JsonObject c : db.comments) {
            boolean mine = c.get("userId").getAsString().equals(me());
            String to = c.get("toUserId").getAsString();
            boolean wanted = sent ? mine : !mine && (to.equals(me()) || (to.isEmpty() && owner(c).equals(me())));
            long at = c.get("time").getAsLong();
            if (wanted && (before <= 0 || at < before) && list.size() < r.num("CommentCount", 20)) {
                list.add(commentJson(c));
            }
        }
        JsonObject result = new JsonObject();
        result.add("CommentList", list);
        return Store.result(result);
    }

    // ---- avatar ----

    /** Keeps the posted picture (a placeholder when the form names a file instead of sending it). */
    private JsonObject uploadAvatar(BackendServer.Req r) {
        if (r.files.isEmpty() && r.str("filename", "").isEmpty()) {
            return Store.fail(400, "没有上传文件");
        }
        String path = "/upload/avatar" + db.newId() + ".png";
        if (!r.files.isEmpty()) {
            db.uploads.put(path, r.files.get(0));
        }
        JsonObject result = new JsonObject();
        result.addProperty("PicUrl", "http://img.shop.example" + path);
        return Store.result(result);
    }

    private JsonObject updateAvatar(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        String url = r.str("LogoUrl", "").trim();
        if (url.isEmpty()) {
            return Store.fail(400, "头像地址不能为空");
        }
        db.user.addProperty("avatar", url);
        return Store.result(new JsonObject());
    }
}
