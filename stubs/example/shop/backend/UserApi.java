// Stand-in for the app's own backend: sign-in (one seeded account and its token), user centre,
// addresses, follows, likes and collections, messages, notes and picture uploads of the loopback
// server. Every answer is computed from the request and the in-memory data.
package example.shop.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class UserApi {

    /** Message kinds as the app's MsgType numbers them. */
    private static final int CHAT = 1;

    private final Store db;

    UserApi(Store db) {
        this.db = db;
    }

    void register(Map<String, BackendServer.Handler> m) {
        m.put("/api/auth/loginauth", this::signIn);
        m.put("/api/v1_1/authapi", this::signIn);
        m.put("/api/permission/validate", this::validate);
        m.put("/api/auth/deauthorize", r -> Store.ok());
        m.put("/api/usercenter/userinfo", this::userInfo);
        m.put("/api/order/getuseraccountinfo", this::accountInfo);
        m.put("/api/userinfo", this::accountInfo);
        m.put("/api/user/changenickname", this::changeNickname);
        m.put("/api/user/getallreceiveaddresses", this::addresses);
        m.put("/api/user/getreceiveaddress", this::address);
        m.put("/api/user/addreceiveaddress", r -> saveAddress(r, false));
        m.put("/api/user/editreceiveaddress", r -> saveAddress(r, true));
        m.put("/api/user/setdefaultaddress", this::setDefaultAddress);
        m.put("/api/user/deletereceiveaddress", this::deleteAddress);
        m.put("/api/usercenter/attention/attention", this::attention);
        m.put("/api/usercenter/attention/attentioncount", this::attentionCount);
        m.put("/api/seller/attentionseller", r -> followSeller(r, true));
        m.put("/api/seller/cancelattention", r -> followSeller(r, false));
        m.put("/api/seller/myfollowersellersids", this::followedSellerIds);
        m.put("/api/usercenter/collection/prod", r -> collect(r, "prod", "prodid", "prodids"));
        m.put("/api/usercenter/collection/note", r -> collect(r, "note", "noteid", "noteids"));
        m.put("/api/usercenter/collection/prodlist", r -> collected(r, "prod"));
        m.put("/api/usercenter/collection/notelist", r -> collected(r, "note"));
        m.put("/api/usercenter/collection/prodcount", r -> collectCount(r, "prod"));
        m.put("/api/usercenter/collection/notecount", r -> collectCount(r, "note"));
        m.put("/api/user/addfavoriteactivity", r -> keep(r, "live", "ActivityId", "lives", true));
        m.put("/api/user/deletefavoriteactivity", r -> keep(r, "live", "ActivityId", "lives", false));
        m.put("/api/user/addfavoriteproduct", r -> keep(r, "prod", "ProductId", "products", true));
        m.put("/api/user/deletefavoriteproduct", r -> keep(r, "prod", "ProductId", "products", false));
        m.put("/api/user/addmfavoriteproduct", r -> keep(r, "prod", "ProductId", "products", !"false".equalsIgnoreCase(r.str("IsAdd"))));
        m.put("/api/nodesocial/noteinfo", this::noteInfo);
        m.put("/api/user/addfavoritenote", r -> favorite(r, true));
        m.put("/api/user/cancelfavoritenote", r -> favorite(r, false));
        m.put("/api/note/note", this::searchNotes);
        m.put("/api/note/notebyid", this::searchNotes);
        m.put("/api/nodeim/messagecounter", this::messageCounter);
        m.put("/api/nodeim/messagesessionlist", this::sessions);
        m.put("/api/letter/getmessagelist", this::chatMessages);
        m.put("/api/letter/addmessage", this::sendMessage);
        m.put("/api/letter/markmessagesession", this::markSession);
        m.put("/api/nodeim/messagelist", this::notices);
        m.put("/api/nodeim/announcement", this::announcement);
        m.put("/api/uploadimgs/upload", r -> upload(r, true));
        m.put("/api/social/uploadimage", r -> upload(r, false));
        m.put("/api/compositesocial/addcompositenote", r -> saveNote(r, false));
        m.put("/api/compositesocial/editcompositenote", r -> saveNote(r, true));
        m.put("/api/feed/deletenote", this::deleteNote);
    }

    private String uid() {
        return db.user.get("userId").getAsString();
    }

    // ---- sign-in ----

    /** Checks the seeded account's name (login id, mobile or e-mail) and password; hands out its token. */
    private JsonObject signIn(BackendServer.Req r) {
        String name = r.str("Username", r.str("LoginId", r.str("loginid", "")));
        String password = r.str("Password", "");
        boolean known = name.equals(db.user.get("loginId").getAsString()) || name.equals(db.user.get("mobile").getAsString())
                || name.equals(db.user.get("email").getAsString());
        if (!known || !password.equals(db.user.get("password").getAsString())) {
            return Store.fail(400, "用户名或密码错误");
        }
        JsonObject result = new JsonObject();
        result.addProperty("UserId", uid());
        result.addProperty("AccessToken", db.user.get("token").getAsString());
        result.addProperty("BindMobile", db.user.get("mobile").getAsString());
        result.addProperty("BindEmail", db.user.get("email").getAsString());
        result.addProperty("IsUnNormalLogin", false);
        result.addProperty("HasSetSecurityQuestions", true);
        result.addProperty("NeedChangeName", false);
        return Store.result(result);
    }

    private JsonObject validate(BackendServer.Req r) {
        return r.userId != null && r.userId.equals(r.str("UserId", r.userId)) ? Store.result(new JsonObject()) : Store.needLogin();
    }

    private JsonObject userInfo(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        JsonObject o = Store.ok();
        o.addProperty("userId", uid());
        o.addProperty("loginId", db.user.get("loginId").getAsString());
        o.addProperty("nickName", db.user.get("nickName").getAsString());
        o.addProperty("pictureUrl", db.user.get("avatar").getAsString());
        o.addProperty("mobile", db.user.get("mobile").getAsString());
        o.addProperty("country", db.user.get("country").getAsString());
        o.addProperty("countryId", db.user.get("countryId").getAsInt());
        o.addProperty("sex", db.user.get("sex").getAsString());
        int following = 0;
        for (Set<String> s : db.follows.values()) {
            following += s.size();
        }
        o.addProperty("attentionQty", following);
        o.addProperty("followerQty", SocialApi.fans(db, uid()).size());
        int notes = 0;
        for (JsonObject n : db.notes) {
            notes += n.get("userId").getAsString().equals(uid()) ? 1 : 0;
        }
        o.addProperty("orderShowQty", notes);
        o.addProperty("AvailAmount", String.valueOf(db.user.get("balance").getAsDouble()));
        boolean trade = db.seed.has("wallet") && !db.seed.getAsJsonObject("wallet").get("tradePassword").getAsString().isEmpty();
        o.addProperty("ExistsTradingPassword", trade);
        o.addProperty("isSetTradingPwd", trade);
        o.addProperty("CouponsCount", TradeApi.usable(db, null).size());
        return o;
    }

    private JsonObject accountInfo(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        JsonObject result = userInfo(r);
        for (String k : new String[]{"Status", "status", "Msg", "msg", "ServerTime"}) {
            result.remove(k);
        }
        result.addProperty("UserId", uid());
        result.addProperty("GiftAvailAmount", 0);
        return Store.result(result);
    }

    private JsonObject changeNickname(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        String name = r.str("Nickname", r.str("nickname", "")).trim();
        if (name.isEmpty()) {
            return Store.fail(400, "昵称不能为空");
        }
        db.user.addProperty("nickName", name);
        return Store.result(new JsonObject());
    }

    // ---- addresses (legacy envelope) ----

    private static JsonObject addressOut(JsonObject a) {
        JsonObject o = a.deepCopy();
        o.addProperty("HasUploadedIdCard", false);
        return o;
    }

    private JsonObject findAddress(String id) {
        for (JsonObject a : db.addresses) {
            if (a.get("AddressId").getAsString().equals(id)) {
                return a;
            }
        }
        return null;
    }

    private JsonObject addresses(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        JsonArray list = new JsonArray();
        for (JsonObject a : db.addresses) {
            list.add(addressOut(a));
        }
        return Store.result(list);
    }

    private JsonObject address(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        JsonObject a = findAddress(r.str("AddressId", ""));
        return a == null ? Store.fail(404, "地址不存在") : Store.result(addressOut(a));
    }

    private void makeDefault(JsonObject pick) {
        for (JsonObject a : db.addresses) {
            a.addProperty("IsDefault", a == pick);
        }
    }

    private JsonObject saveAddress(BackendServer.Req r, boolean edit) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        JsonObject a;
        if (edit) {
            a = findAddress(r.str("AddressId", ""));
            if (a == null) {
                return Store.fail(404, "地址不存在");
            }
        } else {
            a = new JsonObject();
        }
        for (String k : new String[]{"Addressee", "Area", "DetailAddress", "Phone"}) {
            if (r.str(k, "").trim().isEmpty()) {
                return Store.fail(400, "请填写完整的收货地址");
            }
        }
        for (String k : new String[]{"Addressee", "Area", "DetailAddress", "Phone", "Email", "PostCode"}) {
            a.addProperty(k, r.str(k, ""));
        }
        if (!edit) {
            a.addProperty("AddressId", db.newId());
            a.addProperty("IsDefault", false);
            db.addresses.add(a);
        }
        if ("true".equalsIgnoreCase(r.str("IsDefault")) || db.addresses.size() == 1) {
            makeDefault(a);
        }
        JsonObject result = new JsonObject();
        result.addProperty("AddressId", a.get("AddressId").getAsString());
        result.addProperty("HasUploadedIdCard", false);
        return Store.result(result);
    }

    private JsonObject setDefaultAddress(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        JsonObject a = findAddress(r.str("AddressId", ""));
        if (a == null) {
            return Store.fail(404, "地址不存在");
        }
        makeDefault(a);
        return Store.result(new JsonObject());
    }

    private JsonObject deleteAddress(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        JsonObject a = findAddress(r.str("AddressId", ""));
        if (a == null) {
            return Store.fail(404, "地址不存在");
        }
        db.addresses.remove(a);
        if (a.get("IsDefault").getAsBoolean() && !db.addresses.isEmpty()) {
            makeDefault(db.addresses.get(0));
        }
        return Store.result(new JsonObject());
    }

    // ---- follows ----

    /** Follows or unfollows (toggle) the thing of that type, by id or by text. */
    private JsonObject attention(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        String kind = kindOf(r.num("type", 0));
        String id = r.str("id", r.str("text", ""));
        if (id.isEmpty()) {
            return Store.fail(400, "缺少关注对象");
        }
        boolean now = db.toggle(db.follows, kind, id);
        JsonObject o = Store.ok();
        o.addProperty("success", true);
        o.addProperty("followed", now);
        o.addProperty("count", db.set(db.follows, kind).size());
        return o;
    }

    /** The app's attention target types (100 buyer, 101 seller, 102 brand, 103 category, 104-105 subject, 106-108 topic). */
    static String kindOf(int type) {
        switch (type) {
            case 100:
                return "user";
            case 101:
                return "seller";
            case 102:
            case 110:
                return "brand";
            case 103:
                return "category";
            case 104:
            case 105:
                return "subject";
            case 106:
            case 107:
            case 108:
                return "topic";
            default:
                return "type" + type;
        }
    }

    private JsonObject attentionCount(BackendServer.Req r) {
        JsonObject o = Store.ok();
        int all = 0;
        for (Map.Entry<String, Set<String>> e : db.follows.entrySet()) {
            o.addProperty(e.getKey() + "Count", e.getValue().size());
            all += e.getValue().size();
        }
        o.addProperty("count", r.userId == null ? 0 : all);
        return o;
    }

    private JsonObject followSeller(BackendServer.Req r, boolean follow) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        // A seller's id follows the seller; another user's id (a fan followed back) follows that user.
        String id = r.str("SellerId", "");
        JsonObject seller = db.byId("sellers", id);
        String kind = seller != null ? "seller" : "user";
        if (seller == null && !isUser(id)) {
            return Store.fail(404, "用户不存在");
        }
        Set<String> followed = db.set(db.follows, kind);
        if (follow) {
            if (followed.add(id)) {
                db.stamp(kind, id);
            }
        } else {
            followed.remove(id);
        }
        JsonObject result = new JsonObject();
        result.addProperty("IsFollowed", follow);
        result.addProperty("FansCount", seller != null ? db.fans(seller) : SocialApi.fans(db, id).size());
        return Store.result(result);
    }

    /** A seeded user, a seller's own user or the keeper, other than the signed-in user. */
    private boolean isUser(String id) {
        for (JsonElement e : db.all("users")) {
            if (e.getAsJsonObject().get("userId").getAsString().equals(id)) {
                return true;
            }
        }
        return !nameOf(id).equals(id) && !uid().equals(id);
    }

    private JsonObject followedSellerIds(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        JsonArray ids = new JsonArray();
        for (String id : db.set(db.follows, "seller")) {
            ids.add(id);
        }
        return Store.result(ids);
    }

    // ---- collections and likes ----

    /** A single id toggles the collection of it; a list of ids removes them. */
    private JsonObject collect(BackendServer.Req r, String kind, String one, String many) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        JsonObject o = Store.ok();
        List<String> ids = r.list(many);
        if (!ids.isEmpty()) {
            boolean removed = db.set(db.collects, kind).removeAll(ids);
            o.addProperty("success", removed);
            return o;
        }
        String id = r.str(one, "");
        boolean exists = "prod".equals(kind) ? db.byId("products", id) != null : findNote(id) != null;
        if (!exists) {
            return Store.fail(404, "收藏对象不存在");
        }
        // A GET asks whether it is collected; a POST collects or uncollects it.
        boolean now = "GET".equals(r.method) ? db.set(db.collects, kind).contains(id) : db.toggle(db.collects, kind, id);
        o.addProperty("success", true);
        o.addProperty("isCollect", now);
        return o;
    }

    /** Adds the seeded thing named by the parameter to (or removes it from) the user's collection. */
    private JsonObject keep(BackendServer.Req r, String kind, String param, String seedKind, boolean add) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        String id = r.str(param, "");
        if (db.byId(seedKind, id) == null) {
            return Store.fail(404, "收藏对象不存在");
        }
        boolean changed = add ? db.set(db.collects, kind).add(id) : db.set(db.collects, kind).remove(id);
        if (add && changed) {
            db.stamp(kind, id);
        }
        JsonObject result = new JsonObject();
        result.addProperty("Changed", changed);
        result.addProperty("IsCollect", add);
        return Store.result(result);
    }

    private JsonObject collected(BackendServer.Req r, String kind) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        List<String> ids = new ArrayList<>(db.set(db.collects, kind));
        java.util.Collections.reverse(ids);
        long before = Long.parseLong(r.str("lastaddtime", "0"));
        int size = r.num("pagesize", 20);
        JsonArray list = new JsonArray();
        for (String id : ids) {
            long at = db.since(kind, id);
            if ((before > 0 && at >= before) || list.size() >= size) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("userId", Integer.parseInt(uid()));
            item.addProperty("addTime", at);
            item.addProperty("type", "prod".equals(kind) ? 1 : 2);
            item.addProperty("canDelete", true);
            if ("prod".equals(kind)) {
                item.add("prodInfo", db.productCard(db.byId("products", id)));
            } else {
                item.add("noteInfo", noteCard(findNote(id)));
            }
            list.add(item);
        }
        JsonObject o = Store.ok();
        o.addProperty("totalCount", ids.size());
        o.add("list", list);
        return o;
    }

    private JsonObject collectCount(BackendServer.Req r, String kind) {
        JsonObject o = Store.ok();
        o.addProperty("count", r.userId == null ? 0 : db.set(db.collects, kind).size());
        return o;
    }

    JsonObject findNote(String id) {
        for (JsonObject n : db.notes) {
            if (n.get("id").getAsString().equals(id)) {
                return n;
            }
        }
        return null;
    }

    private int favCount(JsonObject note) {
        return note.get("favCount").getAsInt() + (db.set(db.collects, "fav").contains(note.get("id").getAsString()) ? 1 : 0);
    }

    JsonObject noteCard(JsonObject n) {
        JsonObject o = new JsonObject();
        String id = n.get("id").getAsString();
        o.addProperty("id", id);
        o.addProperty("userId", Integer.parseInt(n.get("userId").getAsString()));
        o.addProperty("nickName", n.get("userName").getAsString());
        o.addProperty("content", n.get("content").getAsString());
        JsonArray pics = n.getAsJsonArray("pics");
        o.addProperty("picUrl", pics.size() > 0 ? pics.get(0).getAsString() : "");
        o.addProperty("picCount", pics.size());
        o.addProperty("isFavorite", db.set(db.collects, "fav").contains(id));
        o.addProperty("favoriteCount", favCount(n));
        o.addProperty("commentCount", n.get("commentNum").getAsInt());
        o.addProperty("noteType", 3);
        return o;
    }

    private JsonObject noteInfo(BackendServer.Req r) {
        JsonObject n = findNote(r.str("noteid", ""));
        if (n == null) {
            return Store.fail(404, "笔记不存在");
        }
        String id = n.get("id").getAsString();
        JsonObject o = Store.ok();
        o.addProperty("noteId", id);
        o.addProperty("isCollect", r.userId != null && db.set(db.collects, "note").contains(id));
        o.addProperty("isFav", r.userId != null && db.set(db.collects, "fav").contains(id));
        o.addProperty("favCount", favCount(n));
        o.addProperty("commentNum", n.get("commentNum").getAsInt());
        o.addProperty("isOwner", uid().equals(n.get("userId").getAsString()) && r.userId != null);
        o.addProperty("noteStatus", 0);
        return o;
    }

    /** Likes ("favourite") a note or takes the like back; answers the new count. */
    private JsonObject favorite(BackendServer.Req r, boolean like) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        JsonObject n = findNote(r.str("DailyId", ""));
        if (n == null) {
            return Store.fail(404, "笔记不存在");
        }
        Set<String> liked = db.set(db.collects, "fav");
        if (like) {
            if (liked.add(n.get("id").getAsString())) {
                db.stamp("fav", n.get("id").getAsString());
            }
        } else {
            liked.remove(n.get("id").getAsString());
        }
        JsonObject result = new JsonObject();
        result.addProperty("IsSuccess", true);
        result.addProperty("IsFav", like);
        result.addProperty("FavCount", favCount(n));
        return Store.result(result);
    }

    private JsonObject searchNotes(BackendServer.Req r) {
        String keyword = r.str("keyword", "").toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject n : db.notes) {
            String text = n.get("content").getAsString() + " " + n.get("userName").getAsString();
            for (JsonElement pid : n.getAsJsonArray("productIds")) {
                JsonObject p = db.byId("products", pid.getAsString());
                text += p == null ? "" : " " + p.get("name").getAsString() + " " + p.get("brand").getAsString();
            }
            if (text.toLowerCase(Locale.ROOT).contains(keyword)) {
                found.add(n);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject n : ShopApi.page(found, r.num("pageindex", 1), r.num("pagesize", 10))) {
            JsonObject card = noteCard(n);
            card.addProperty("curKeyword", keyword);
            list.add(card);
        }
        JsonObject o = Store.ok();
        o.add("list", list);
        return o;
    }

    // ---- messages ----

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    private String nameOf(String userId) {
        for (JsonElement e : db.all("sellers")) {
            if (e.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                return e.getAsJsonObject().get("name").getAsString();
            }
        }
        JsonObject keeper = db.seed.getAsJsonObject("keeper");
        if (keeper.get("userId").getAsString().equals(userId)) {
            return keeper.get("name").getAsString();
        }
        return uid().equals(userId) ? db.user.get("nickName").getAsString() : userId;
    }

    private String logoOf(String userId) {
        return "http://img.shop.example/user/" + userId + ".png";
    }

    private static String peer(JsonObject msg, String me) {
        return msg.get("from").getAsString().equals(me) ? msg.get("to").getAsString() : msg.get("from").getAsString();
    }

    private String sessionId(String peer) {
        return uid() + "_" + peer;
    }

    private int unreadChats() {
        int n = 0;
        for (JsonObject m : db.messages) {
            n += m.get("to").getAsString().equals(uid()) && !m.get("read").getAsBoolean() ? 1 : 0;
        }
        return n;
    }

    private List<JsonObject> notices(int type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db.all("notices")) {
            JsonObject n = e.getAsJsonObject();
            if ((type < 0 || n.get("type").getAsInt() == type) && !n.has("deleted")) {
                out.add(n);
            }
        }
        return out;
    }

    private JsonObject messageCounter(BackendServer.Req r) {
        JsonObject o = Store.ok();
        int chat = r.userId == null ? 0 : unreadChats();
        int[] byType = new int[16];
        if (r.userId != null) {
            for (JsonObject n : notices(-1)) {
                byType[n.get("type").getAsInt()] += n.has("read") ? 0 : 1;
            }
        }
        o.addProperty("messageQty", chat);
        o.addProperty("orderHelperQty", byType[5]);
        o.addProperty("mtNoticeQty", byType[7]);
        o.addProperty("interactionQty", byType[11]);
        o.addProperty("promotionQty", byType[12]);
        o.addProperty("allQty", chat + byType[5] + byType[7] + byType[11] + byType[12]);
        return o;
    }

    /** One row per chat partner and per notice kind, latest first, older than LastPostTime when given. */
    private JsonObject sessions(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        Map<String, List<JsonObject>> byPeer = new LinkedHashMap<>();
        List<JsonObject> sorted = new ArrayList<>(db.messages);
        sorted.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        for (JsonObject m : sorted) {
            String p = peer(m, uid());
            if (!byPeer.containsKey(p)) {
                byPeer.put(p, new ArrayList<JsonObject>());
            }
            byPeer.get(p).add(m);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : byPeer.entrySet()) {
            JsonObject last = e.getValue().get(0);
            int unread = 0;
            for (JsonObject m : e.getValue()) {
                unread += m.get("to").getAsString().equals(uid()) && !m.get("read").getAsBoolean() ? 1 : 0;
            }
            JsonObject c = new JsonObject();
            c.addProperty("userSessionId", sessionId(e.getKey()));
            c.addProperty("toUserId", e.getKey());
            c.addProperty("toUserLoginId", nameOf(e.getKey()));
            c.addProperty("toUserLogoUrl", logoOf(e.getKey()));
            c.addProperty("imType", CHAT);
            c.addProperty("lastLongPostTime", last.get("time").getAsLong());
            c.addProperty("lastMessage", last.get("text").getAsString());
            c.addProperty("unReadMessageCount", unread);
            c.addProperty("allMessageCount", e.getValue().size());
            c.addProperty("canDelete", true);
            list.add(c);
        }
        Map<Integer, List<JsonObject>> byType = new LinkedHashMap<>();
        for (JsonObject n : notices(-1)) {
            int t = n.get("type").getAsInt();
            if (!byType.containsKey(t)) {
                byType.put(t, new ArrayList<JsonObject>());
            }
            byType.get(t).add(n);
        }
        for (Map.Entry<Integer, List<JsonObject>> e : byType.entrySet()) {
            JsonObject last = e.getValue().get(e.getValue().size() - 1);
            int unread = 0;
            for (JsonObject n : e.getValue()) {
                unread += n.has("read") ? 0 : 1;
            }
            JsonObject c = new JsonObject();
            c.addProperty("userSessionId", "notice_" + e.getKey());
            c.addProperty("toUserId", String.valueOf(e.getKey()));
            c.addProperty("toUserLoginId", last.get("title").getAsString());
            c.addProperty("imType", e.getKey());
            c.addProperty("lastLongPostTime", last.get("at").getAsLong());
            c.addProperty("lastMessage", last.get("content").getAsString());
            c.addProperty("unReadMessageCount", unread);
            c.addProperty("allMessageCount", e.getValue().size());
            c.addProperty("canDelete", true);
            list.add(c);
        }
        long before = Long.parseLong(r.str("LastPostTime", "0"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : list) {
            if (before <= 0 || e.getAsJsonObject().get("lastLongPostTime").getAsLong() < before) {
                rows.add(e.getAsJsonObject());
            }
        }
        rows.sort((a, b) -> Long.compare(b.get("lastLongPostTime").getAsLong(), a.get("lastLongPostTime").getAsLong()));
        JsonArray page = new JsonArray();
        for (JsonObject c : ShopApi.page(rows, 1, 20)) {
            page.add(c);
        }
        JsonObject o = Store.ok();
        o.add("list", page);
        JsonArray news = db.all("announcements");
        if (news.size() > 0) {
            JsonObject a = new JsonObject();
            a.add("id", news.get(0).getAsJsonObject().get("id"));
            a.add("title", news.get(0).getAsJsonObject().get("title"));
            o.add("announcement", a);
        }
        return o;
    }

    private JsonObject announcement(BackendServer.Req r) {
        JsonObject a = db.byId("announcements", r.str("id", ""));
        if (a == null) {
            return Store.fail(404, "公告不存在");
        }
        JsonObject o = Store.ok();
        o.add("title", a.get("title"));
        o.add("content", a.get("content"));
        return o;
    }

    private JsonObject conversation(JsonObject m) {
        JsonObject c = new JsonObject();
        c.addProperty("SessionId", sessionId(peer(m, uid())));
        c.addProperty("MessageId", m.get("id").getAsString());
        c.addProperty("Message", m.get("text").getAsString());
        c.addProperty("MsgFromId", m.get("from").getAsString());
        c.addProperty("MsgToId", m.get("to").getAsString());
        c.addProperty("LongPostTime", m.get("time").getAsLong());
        c.addProperty("PostTime", time(m.get("time").getAsLong()));
        if (m.has("attach")) {
            c.add("Attach", m.get("attach"));
        }
        return c;
    }

    /** Messages with ToUserId: IsNew=1 gives those after LongPostTime, else those before it (0: the latest). */
    private JsonObject chatMessages(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        String peer = r.str("ToUserId", "");
        boolean newer = "1".equals(r.str("IsNew"));
        long at = Long.parseLong(r.str("LongPostTime", "0"));
        int max = r.num("MessageCount", 20);
        List<JsonObject> picked = new ArrayList<>();
        for (JsonObject m : db.messages) {
            if (!peer.equals(peer(m, uid()))) {
                continue;
            }
            long t = m.get("time").getAsLong();
            if (newer ? t > at : at <= 0 || t < at) {
                picked.add(m);
            }
        }
        picked.sort((a, b) -> Long.compare(a.get("time").getAsLong(), b.get("time").getAsLong()));
        if (picked.size() > max) {
            picked = newer ? picked.subList(0, max) : picked.subList(picked.size() - max, picked.size());
        }
        JsonArray list = new JsonArray();
        for (JsonObject m : picked) {
            if (m.get("to").getAsString().equals(uid())) {
                m.addProperty("read", true);
            }
            list.add(conversation(m));
        }
        JsonObject session = new JsonObject();
        session.addProperty("SessionId", sessionId(peer));
        session.addProperty("FromId", uid());
        session.addProperty("FromLoginId", db.user.get("nickName").getAsString());
        session.addProperty("FromLogoUrl", db.user.get("avatar").getAsString());
        session.addProperty("ToId", peer);
        session.addProperty("ToLoginId", nameOf(peer));
        session.addProperty("ToLogoUrl", logoOf(peer));
        session.addProperty("OnlineStatus", 1);
        JsonObject data = new JsonObject();
        data.add("Session", session);
        data.add("MessageList", list);
        data.addProperty("IsBusy", false);
        data.addProperty("YangOnline", true);
        return Store.result(data);
    }

    private JsonObject sendMessage(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        String to = r.str("ToUserId", "");
        String text = r.str("Message", "");
        List<String> contents = r.list("Contents");
        if (to.isEmpty() || (text.isEmpty() && contents.isEmpty())) {
            return Store.fail(400, "消息不能为空");
        }
        JsonObject m = new JsonObject();
        m.addProperty("id", db.newId());
        m.addProperty("from", uid());
        m.addProperty("to", to);
        m.addProperty("text", text);
        m.addProperty("time", System.currentTimeMillis());
        m.addProperty("read", true);
        if (!contents.isEmpty()) {
            JsonArray attach = new JsonArray();
            for (String c : contents) {
                JsonObject a = new JsonObject();
                a.addProperty("Type", r.num("Type", 1));
                a.addProperty("Content", c);
                attach.add(a);
            }
            m.add("attach", attach);
        }
        db.messages.add(m);
        JsonObject result = new JsonObject();
        result.addProperty("ClientMessageId", r.str("ClientMessageId", ""));
        result.addProperty("MessageId", m.get("id").getAsString());
        result.addProperty("LongPostTime", m.get("time").getAsLong());
        result.addProperty("PostTime", time(m.get("time").getAsLong()));
        result.addProperty("OnlineStatus", 1);
        return Store.result(result);
    }

    /** MarkType 3 deletes (the notices of MsgType, or the chat with ToUserId); another MarkType marks them read. */
    private JsonObject markSession(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        String peer = r.str("ToUserId", "");
        if (r.str("MsgType") != null) {
            for (JsonObject n : notices(r.num("MsgType", -1))) {
                n.addProperty("3".equals(r.str("MarkType")) ? "deleted" : "read", true);
            }
        } else if ("3".equals(r.str("MarkType"))) {
            for (Iterator<JsonObject> it = db.messages.iterator(); it.hasNext(); ) {
                if (peer.equals(peer(it.next(), uid()))) {
                    it.remove();
                }
            }
        } else {
            for (JsonObject m : db.messages) {
                if (peer.equals(peer(m, uid())) && m.get("to").getAsString().equals(uid())) {
                    m.addProperty("read", true);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("MarkResult", true);
        return Store.result(data);
    }

    /** GET lists the notices of msgType (and marks them read); POST with action=delete removes them. */
    private JsonObject notices(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        int type = r.num("msgType", -1);
        JsonObject o = Store.ok();
        if ("delete".equals(r.str("action"))) {
            List<JsonObject> gone = notices(type);
            for (JsonObject n : gone) {
                n.addProperty("deleted", true);
            }
            o.addProperty("success", !gone.isEmpty());
            return o;
        }
        long before = Long.parseLong(r.str("lastPostTime", "0"));
        JsonArray list = new JsonArray();
        JsonArray legacy = new JsonArray();
        List<JsonObject> found = notices(type);
        found.sort((a, b) -> Long.compare(b.get("at").getAsLong(), a.get("at").getAsLong()));
        for (JsonObject n : found) {
            long at = n.get("at").getAsLong();
            if ((before > 0 && at >= before) || list.size() >= 20) {
                continue;
            }
            n.addProperty("read", true);
            JsonObject e = new JsonObject();
            e.addProperty("noticeId", "notice_" + n.get("type").getAsInt() + "_" + at);
            e.addProperty("userName", n.get("title").getAsString());
            e.addProperty("longPostTime", at);
            e.addProperty("postTime", time(at));
            // A system notice is drawn as an activity (3, with its page) or as a plain notice (1).
            e.addProperty("msgType", type != 7 ? type : n.has("url") ? 3 : 1);
            JsonObject content = new JsonObject();
            content.addProperty("Title", n.get("title").getAsString());
            content.addProperty("Content", n.get("content").getAsString());
            if (n.has("url")) {
                content.addProperty("ActivityUrl", n.get("url").getAsString());
            }
            orderOfNotice(n, content);
            e.add("noticeContent", content);
            list.add(e);
            JsonObject old = new JsonObject();
            old.addProperty("NoticeId", e.get("noticeId").getAsString());
            old.addProperty("UserName", n.get("title").getAsString());
            old.addProperty("PostTime", time(at));
            old.addProperty("LongPostTime", at);
            old.addProperty("IsRead", 1);
            old.add("NoticeContent", content);
            legacy.add(old);
        }
        o.addProperty("canDelete", true);
        o.add("list", list);
        JsonObject result = new JsonObject();
        result.add("NoticeList", legacy);
        o.add("Result", result);
        return o;
    }

    /** An order assistant's notice names its order by an ordered line: the row shows that order's number and picture. */
    private void orderOfNotice(JsonObject notice, JsonObject content) {
        if (!notice.has("catalogId")) {
            return;
        }
        for (JsonObject order : db.orders) {
            for (JsonElement g : order.getAsJsonArray("groups")) {
                for (JsonElement s : g.getAsJsonObject().getAsJsonArray("subs")) {
                    for (JsonElement p : s.getAsJsonObject().getAsJsonArray("prodList")) {
                        if (p.getAsJsonObject().get("catalogId").getAsString().equals(notice.get("catalogId").getAsString())) {
                            content.addProperty("OrderId", s.getAsJsonObject().get("id").getAsString());
                            content.addProperty("PicUrl", p.getAsJsonObject().get("pic").getAsString());
                            return;
                        }
                    }
                }
            }
        }
    }

    // ---- uploads and notes ----

    /** Keeps the uploaded picture and answers where it is served (the diary's upload carries no token). */
    private JsonObject upload(BackendServer.Req r, boolean signedIn) {
        if (signedIn && r.userId == null) {
            return Store.needLogin();
        }
        if (r.files.isEmpty()) {
            return Store.fail(400, "没有上传文件");
        }
        String path = "/upload/" + db.newId() + ".png";
        db.uploads.put(path, r.files.get(0));
        JsonObject result = new JsonObject();
        result.addProperty("PicUrl", "http://img.shop.example" + path);
        result.addProperty("BigImgUrl", "http://img.shop.example" + path);
        return Store.result(result);
    }

    /**
     * Stores a note from the posted diary: its text, its pictures, its custom tags and the products it
     * names. A long note (SpecialTopicInfo) gives its title and text blocks and its cover and pictures.
     */
    private JsonObject saveNote(BackendServer.Req r, boolean edit) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        JsonObject info = r.json.has("NoteInfo") && r.json.get("NoteInfo").isJsonObject() ? r.json.getAsJsonObject("NoteInfo") : new JsonObject();
        String content = info.has("Content") && !info.get("Content").isJsonNull() ? info.get("Content").getAsString() : "";
        JsonArray pics = new JsonArray();
        if (info.has("TagImage") && info.get("TagImage").isJsonArray()) {
            for (JsonElement t : info.getAsJsonArray("TagImage")) {
                JsonElement pic = t.getAsJsonObject().get("Pic");
                if (pic != null && !pic.isJsonNull()) {
                    pics.add(pic.getAsString());
                }
            }
        }
        JsonObject topic = r.json.has("SpecialTopicInfo") && r.json.get("SpecialTopicInfo").isJsonObject() ? r.json.getAsJsonObject("SpecialTopicInfo") : null;
        String title = topic != null && topic.has("Title") && !topic.get("Title").isJsonNull() ? topic.get("Title").getAsString().trim() : "";
        if (topic != null) {
            StringBuilder text = new StringBuilder(content);
            if (topic.has("CoverPic") && !topic.get("CoverPic").isJsonNull()) {
                pics.add(topic.get("CoverPic").getAsString());
            }
            JsonArray details = topic.has("SpecialDetail") && topic.get("SpecialDetail").isJsonArray() ? topic.getAsJsonArray("SpecialDetail") : new JsonArray();
            for (JsonElement d : details) {
                JsonElement value = d.getAsJsonObject().get("DValue");
                if (value == null || value.isJsonNull() || value.getAsString().isEmpty()) {
                    continue;
                }
                if (d.getAsJsonObject().get("DType").getAsInt() == 1) {
                    pics.add(value.getAsString());
                } else {
                    text.append(text.length() == 0 ? "" : "\n").append(value.getAsString());
                }
            }
            content = text.toString();
        }
        if (topic != null && title.isEmpty()) {
            return Store.fail(400, "长笔记需要标题");
        }
        if (content.trim().isEmpty() && pics.size() == 0) {
            return Store.fail(400, "笔记内容不能为空");
        }
        JsonObject note;
        if (edit) {
            note = findNote(r.str("NoteId", ""));
            if (note == null || !uid().equals(note.get("userId").getAsString())) {
                return Store.fail(404, "笔记不存在");
            }
        } else {
            note = new JsonObject();
            note.addProperty("id", Integer.parseInt(db.newId()));
            note.addProperty("userId", uid());
            note.addProperty("userName", db.user.get("nickName").getAsString());
            note.addProperty("favCount", 0);
            note.addProperty("commentNum", 0);
            db.notes.add(0, note);
        }
        note.addProperty("content", content);
        note.addProperty("title", title);
        note.add("pics", pics);
        JsonArray tags = new JsonArray();
        if (info.has("CustomTags") && info.get("CustomTags").isJsonArray()) {
            for (JsonElement t : info.getAsJsonArray("CustomTags")) {
                JsonElement val = t.getAsJsonObject().get("TagVal");
                if (val != null && !val.isJsonNull()) {
                    tags.add(val.getAsString());
                }
            }
        }
        note.add("tags", tags);
        note.add("productIds", info.has("ProductIds") && info.get("ProductIds").isJsonArray() ? info.get("ProductIds") : new JsonArray());
        note.addProperty("activityId", r.str("ActivityId", ""));
        JsonObject result = new JsonObject();
        result.addProperty("NoteId", note.get("id").getAsString());
        return Store.result(result);
    }

    private JsonObject deleteNote(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        JsonObject note = findNote(r.str("NoteId", ""));
        if (note == null || !uid().equals(note.get("userId").getAsString())) {
            return Store.fail(404, "笔记不存在");
        }
        db.notes.remove(note);
        return Store.result(new JsonObject());
    }
}
