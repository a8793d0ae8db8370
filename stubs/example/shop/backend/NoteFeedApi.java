// Stand-in for the app's own backend: the note lists of the Me page (the user's own notes, notes to
// discover), a note's detail for the note page, and the buyer's score of a chat message.
// Every answer is computed from the request and the in-memory data.
package example.shop.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class NoteFeedApi {

    private static final int GUESS_PAGE = 10;

    private final Store db;
    private final UserApi users;

    NoteFeedApi(Store db, UserApi users) {
        this.db = db;
        this.users = users;
    }

    void register(Map<String, BackendServer.Handler> m) {
        m.put("/api/feed/getuserhomepagenotelist", this::ownNotes);
        m.put("/api/guess/note", this::guess);
        m.put("/api/compositesocial/getnotedetailasync", this::detail);
        m.put("/api/letter/addscore", this::score);
        m.put("/api/search/searchlastestnoteuserlist", this::activityUsers);
    }

    /** When each note was posted: the notes list holds the newest first, so older ones get earlier times. */
    private long posted(JsonObject note) {
        for (int i = db.notes.size() - 1; i >= 0; i--) {
            String id = db.notes.get(i).get("id").getAsString();
            if (db.since("notetime", id) == 0) {
                db.stamp("notetime", id);
            }
        }
        return db.since("notetime", note.get("id").getAsString());
    }

    private String picsOf(JsonObject n, int i) {
        return n.getAsJsonArray("pics").get(i).getAsString();
    }

    /** The signed-in user's notes posted before MinTime, at most Limit of them. */
    private JsonObject ownNotes(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        String min = r.str("MinTime", r.headers.get("MinTime"));
        long before = min == null || min.isEmpty() ? 0 : Long.parseLong(min);
        String limit = r.str("Limit", r.headers.get("Limit"));
        int size = limit == null ? 10 : Integer.parseInt(limit);
        int total = 0;
        JsonArray list = new JsonArray();
        for (JsonObject n : db.notes) {
            if (!n.get("userId").getAsString().equals(r.userId)) {
                continue;
            }
            total++;
            long at = posted(n);
            if ((before > 0 && at >= before) || list.size() >= size) {
                continue;
            }
            JsonObject card = users.noteCard(n);
            JsonObject o = new JsonObject();
            o.addProperty("NoteId", n.get("id").getAsString());
            o.addProperty("NoteType", card.get("noteType").getAsInt());
            o.addProperty("Content", n.get("content").getAsString());
            o.addProperty("AddTime", String.valueOf(at));
            o.addProperty("LongTime", String.valueOf(at));
            JsonArray pics = new JsonArray();
            for (int i = 0; i < n.getAsJsonArray("pics").size(); i++) {
                pics.add(picsOf(n, i));
            }
            o.add("Pics", pics);
            o.addProperty("IsFavorite", card.get("isFavorite").getAsBoolean());
            o.addProperty("CommentNum", n.get("commentNum").getAsInt());
            o.addProperty("CollectionNum", card.get("favoriteCount").getAsInt());
            o.add("BuyerName", n.get("userName"));
            o.add("BuyerPic", db.user.get("avatar"));
            list.add(o);
        }
        JsonObject o = Store.ok();
        o.addProperty("totalCount", total);
        o.add("list", list);
        o.add("Result", list);
        return o;
    }

    /** Notes of other people, most liked first, a page of ten at a time. */
    private JsonObject guess(BackendServer.Req r) {
        List<JsonObject> others = new ArrayList<>();
        for (JsonObject n : db.notes) {
            if (!n.get("userId").getAsString().equals(r.userId)) {
                others.add(n);
            }
        }
        others.sort((a, b) -> users.noteCard(b).get("favoriteCount").getAsInt() - users.noteCard(a).get("favoriteCount").getAsInt());
        int page = Math.max(1, r.num("pageindex", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * GUESS_PAGE; i < Math.min(others.size(), page * GUESS_PAGE); i++) {
            list.add(users.noteCard(others.get(i)));
        }
        JsonObject o = Store.ok();
        o.addProperty("totalCount", others.size());
        o.add("list", list);
        return o;
    }

    /** A note as the note page keeps it: its author, text and products. */
    private JsonObject detail(BackendServer.Req r) {
        JsonObject n = users.findNote(r.str("NoteId", ""));
        if (n == null) {
            return Store.fail(404, "笔记不存在");
        }
        String author = n.get("userId").getAsString();
        JsonObject seller = null;
        for (JsonElement s : db.all("sellers")) {
            seller = s.getAsJsonObject().get("userId").getAsString().equals(author) ? s.getAsJsonObject() : seller;
        }
        JsonObject diary = new JsonObject();
        diary.addProperty("NoteId", n.get("id").getAsString());
        diary.addProperty("UserId", Integer.parseInt(author));
        diary.add("UserName", n.get("userName"));
        diary.addProperty("UserLogo", "http://img.shop.example/user/" + author + ".png");
        diary.addProperty("UserType", seller == null ? 0 : 1);
        diary.addProperty("NoteType", users.noteCard(n).get("noteType").getAsInt());
        if (seller != null) {
            diary.addProperty("SellerId", seller.get("id").getAsString());
        }
        JsonObject info = new JsonObject();
        info.add("Content", n.get("content"));
        info.add("ProductIds", n.get("productIds"));
        JsonArray pics = new JsonArray();
        for (JsonElement pid : n.getAsJsonArray("productIds")) {
            JsonObject p = db.byId("products", pid.getAsString());
            if (p != null) {
                pics.add(Store.pic(p));
            }
        }
        info.add("ProductPics", pics);
        diary.add("NoteInfo", info);
        return Store.result(diary);
    }

    /** The people who posted notes in the activity, latest first, a page (1 on) at a time. */
    private JsonObject activityUsers(BackendServer.Req r) {
        List<String> ids = new ArrayList<>();
        for (JsonObject n : db.notes) {
            String author = n.get("userId").getAsString();
            if (n.has("activityId") && n.get("activityId").getAsString().equals(r.str("ActivityId", "")) && !ids.contains(author)) {
                ids.add(author);
            }
        }
        int size = r.num("PageSize", 10);
        int page = Math.max(1, r.num("Page", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(ids.size(), page * size); i++) {
            String id = ids.get(i);
            int notes = 0;
            String name = "";
            for (JsonObject n : db.notes) {
                if (n.get("userId").getAsString().equals(id)) {
                    notes++;
                    name = n.get("userName").getAsString();
                }
            }
            JsonObject u = new JsonObject();
            u.addProperty("UserId", id);
            u.addProperty("UserName", name);
            u.addProperty("UserLogo", "http://img.shop.example/user/" + id + ".png");
            u.addProperty("DiaryNum", String.valueOf(notes));
            u.addProperty("ActivityStatus", 1);
            u.addProperty("UserFollowType", db.set(db.follows, "user").contains(id) ? 1 : 0);
            list.add(u);
        }
        return Store.result(list);
    }

    /** Scores (1 to 5) a message that was sent to the signed-in buyer, once. */
    private JsonObject score(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        int score = r.num("Score", 0);
        for (JsonObject m : db.messages) {
            if (m.get("id").getAsString().equals(r.str("MessageId", "")) && m.get("to").getAsString().equals(r.userId)) {
                if (score < 1 || score > 5) {
                    return Store.fail(400, "评分须为1到5分");
                }
                boolean first = !m.has("score");
                if (first) {
                    m.addProperty("score", score);
                }
                JsonObject result = new JsonObject();
                result.addProperty("AddScoreResult", first);
                result.addProperty("Score", m.get("score").getAsInt());
                return Store.result(result);
            }
        }
        return Store.fail(404, "消息不存在");
    }
}
