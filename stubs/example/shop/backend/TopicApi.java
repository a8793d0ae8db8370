// Stand-in for the app's own backend: the signed-in user's topics (named collections of products and
// notes: list, create, edit, delete, add and remove items), a topic's owner card and the relative
// topics of a home topic. Every answer is computed from the request and the in-memory data.
package example.shop.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class TopicApi {

    private final Store db;
    private final UserApi users;
    /** The user's topics, newest first: id, name, description, isPrivate, addTime, items ({id, type, addTime}). */
    private final List<JsonObject> topics = new ArrayList<>();

    TopicApi(Store db, UserApi users) {
        this.db = db;
        this.users = users;
        for (JsonElement t : db.all("userTopics")) {
            JsonObject topic = t.getAsJsonObject().deepCopy();
            topic.addProperty("addTime", db.stamp("mytopic", topic.get("id").getAsString()));
            for (JsonElement i : topic.getAsJsonArray("items")) {
                i.getAsJsonObject().addProperty("addTime", db.stamp("topicitem", i.getAsJsonObject().get("id").getAsString()));
            }
            topics.add(0, topic);
        }
    }

    void register(Map<String, BackendServer.Handler> m) {
        m.put("/api/usercenter/topic/topiclist", this::list);
        m.put("/api/usercenter/topic/simpletopiclist", this::list);
        m.put("/api/usercenter/topic/topicinfo", this::info);
        m.put("/api/usercenter/topic/topicitems", this::items);
        m.put("/api/usercenter/topic/topic", this::createOrDelete);
        m.put("/api/usercenter/topic/edittopicinfo", this::edit);
        m.put("/api/usercenter/topic/additemstotopics", this::addItems);
        m.put("/api/usercenter/topic/topicshowinfo", this::showInfo);
        m.put("/api/home/getrelativetopic", this::relative);
    }

    private JsonObject find(String id) {
        for (JsonObject t : topics) {
            if (t.get("id").getAsString().equals(id)) {
                return t;
            }
        }
        return null;
    }

    /** A topic as TopicEntity and AttentionTopicItem read it. */
    private JsonObject card(JsonObject t) {
        int prods = 0;
        int notes = 0;
        JsonArray pics = new JsonArray();
        for (JsonElement e : t.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            boolean prod = item.get("type").getAsInt() == 1;
            prods += prod ? 1 : 0;
            notes += prod ? 0 : 1;
            JsonObject p = prod ? db.byId("products", item.get("id").getAsString()) : null;
            if (p != null && pics.size() < 3) {
                pics.add(Store.pic(p));
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", t.get("id").getAsInt());
        o.addProperty("name", t.get("name").getAsString());
        o.addProperty("title", t.get("name").getAsString());
        o.addProperty("description", t.get("description").getAsString());
        o.addProperty("isPrivate", t.get("isPrivate").getAsBoolean());
        o.addProperty("addTime", t.get("addTime").getAsLong());
        o.addProperty("shareUrl", "http://m.shop.example/topic/" + t.get("id").getAsString());
        o.add("pics", pics);
        o.add("picList", pics);
        o.addProperty("prodCount", prods);
        o.addProperty("noteCount", notes);
        o.addProperty("totalCount", prods + notes);
        return o;
    }

    /** The user's topics older than lastaddtime, at most pagesize of them. */
    private JsonObject list(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        long before = Long.parseLong(r.str("lastaddtime", "0"));
        int size = r.num("pagesize", 10);
        JsonArray list = new JsonArray();
        for (JsonObject t : topics) {
            if ((before <= 0 || t.get("addTime").getAsLong() < before) && list.size() < size) {
                list.add(card(t));
            }
        }
        JsonObject o = Store.ok();
        o.addProperty("totalCount", topics.size());
        o.add("list", list);
        return o;
    }

    private JsonObject info(BackendServer.Req r) {
        JsonObject t = find(r.str("topicid", ""));
        if (r.userId == null || t == null) {
            return r.userId == null ? Store.needLogin() : Store.fail(404, "专辑不存在");
        }
        JsonObject o = Store.ok();
        for (Map.Entry<String, JsonElement> e : card(t).entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return o;
    }

    /** GET lists the topic's items (as the collection lists carry them); POST removes the listed ones. */
    private JsonObject items(BackendServer.Req r) {
        JsonObject t = find(r.str("topicid", ""));
        if (r.userId == null || t == null) {
            return r.userId == null ? Store.needLogin() : Store.fail(404, "专辑不存在");
        }
        JsonArray items = t.getAsJsonArray("items");
        JsonObject o = Store.ok();
        if ("POST".equals(r.method)) {
            boolean removed = false;
            for (String s : r.list("list")) {
                for (int i = items.size() - 1; i >= 0; i--) {
                    if (items.get(i).getAsJsonObject().get("id").getAsString().equals(ref(s).get("id").getAsString())) {
                        items.remove(i);
                        removed = true;
                    }
                }
            }
            o.addProperty("success", removed);
            return o;
        }
        long before = Long.parseLong(r.str("lastaddtime", "0"));
        JsonArray list = new JsonArray();
        for (int i = items.size() - 1; i >= 0; i--) {
            JsonObject item = items.get(i).getAsJsonObject();
            long at = item.get("addTime").getAsLong();
            if (before > 0 && at >= before || list.size() >= 20) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("userId", Integer.parseInt(r.userId));
            row.addProperty("addTime", at);
            row.addProperty("type", item.get("type").getAsInt());
            row.addProperty("canDelete", true);
            if (item.get("type").getAsInt() == 1) {
                row.add("prodInfo", db.productCard(db.byId("products", item.get("id").getAsString())));
            } else {
                row.add("noteInfo", users.noteCard(users.findNote(item.get("id").getAsString())));
            }
            list.add(row);
        }
        o.add("list", list);
        return o;
    }

    private static JsonObject ref(String json) {
        return new com.google.gson.JsonParser().parse(json).getAsJsonObject();
    }

    private boolean exists(JsonObject item) {
        String id = item.get("id").getAsString();
        return item.get("type").getAsInt() == 1 ? db.byId("products", id) != null : users.findNote(id) != null;
    }

    /** A body with a name makes a topic; one with only a topic id deletes that topic. */
    private JsonObject createOrDelete(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        JsonObject o = Store.ok();
        String name = r.str("name", "");
        if (name.isEmpty()) {
            JsonObject t = find(r.str("topicid", ""));
            o.addProperty("success", t != null && topics.remove(t));
            return o;
        }
        for (JsonObject t : topics) {
            if (t.get("name").getAsString().equals(name)) {
                o.addProperty("success", false);
                o.addProperty("msg", "专辑名称已存在");
                return o;
            }
        }
        JsonObject t = new JsonObject();
        t.addProperty("id", db.newId());
        t.addProperty("name", name);
        t.addProperty("description", r.str("description", ""));
        t.addProperty("isPrivate", "true".equals(r.str("isprivate")));
        t.addProperty("addTime", db.stamp("mytopic", t.get("id").getAsString()));
        t.add("items", new JsonArray());
        topics.add(0, t);
        o.addProperty("success", true);
        o.addProperty("topicId", t.get("id").getAsInt());
        o.addProperty("isLimited", false);
        return o;
    }

    private JsonObject edit(BackendServer.Req r) {
        JsonObject t = find(r.str("topicid", ""));
        if (r.userId == null || t == null) {
            return r.userId == null ? Store.needLogin() : Store.fail(404, "专辑不存在");
        }
        JsonObject o = Store.ok();
        if (r.str("name", "").isEmpty()) {
            o.addProperty("success", false);
            o.addProperty("msg", "专辑名称不能为空");
            return o;
        }
        t.addProperty("name", r.str("name"));
        t.addProperty("description", r.str("description", ""));
        t.addProperty("isPrivate", "true".equals(r.str("isprivate")));
        o.addProperty("success", true);
        o.addProperty("topicId", t.get("id").getAsInt());
        return o;
    }

    /** Adds every listed item that exists to every listed topic (once each). */
    private JsonObject addItems(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        int added = 0;
        for (String topicId : r.list("topicids")) {
            JsonObject t = find(topicId);
            if (t == null) {
                return Store.fail(404, "专辑不存在");
            }
            for (String s : r.list("list")) {
                JsonObject item = ref(s);
                boolean there = false;
                for (JsonElement e : t.getAsJsonArray("items")) {
                    there |= e.getAsJsonObject().get("id").getAsString().equals(item.get("id").getAsString());
                }
                if (!there && exists(item)) {
                    JsonObject entry = new JsonObject();
                    entry.add("id", item.get("id"));
                    entry.add("type", item.get("type"));
                    entry.addProperty("addTime", db.stamp("topicitem", item.get("id").getAsString()));
                    t.getAsJsonArray("items").add(entry);
                    added++;
                }
            }
        }
        JsonObject o = Store.ok();
        o.addProperty("success", added > 0);
        if (added == 0) {
            o.addProperty("msg", "没有可添加的内容");
        }
        return o;
    }

    /** The owner card of a topic: the user's own, or a seeded home topic kept by the shop. */
    private JsonObject showInfo(BackendServer.Req r) {
        String id = r.str("topicid", "");
        JsonObject own = find(id);
        JsonObject home = db.byId("topics", id);
        if (own == null && home == null) {
            return Store.fail(404, "专辑不存在");
        }
        JsonObject o = Store.ok();
        o.addProperty("id", Integer.parseInt(id));
        o.addProperty("name", own != null ? own.get("name").getAsString() : home.get("theme").getAsString());
        o.addProperty("description", own != null ? own.get("description").getAsString() : "");
        JsonObject owner = own != null ? db.user : db.seed.getAsJsonObject("keeper");
        o.addProperty("userId", owner.get("userId").getAsString());
        o.addProperty("nickName", owner.has("nickName") ? owner.get("nickName").getAsString() : owner.get("name").getAsString());
        o.addProperty("userLogo", owner.get("avatar").getAsString());
        o.addProperty("bAttention", db.set(db.follows, "topic").contains(id));
        return o;
    }

    /** The other seeded home topics, with their products. */
    private JsonObject relative(BackendServer.Req r) {
        String id = r.str("topicid", "");
        JsonArray items = new JsonArray();
        for (JsonElement e : db.all("topics")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("id").getAsString().equals(id)) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", t.get("id").getAsString());
            item.addProperty("theme", t.get("theme").getAsString());
            item.addProperty("href", "http://m.shop.example/topic/" + t.get("id").getAsString());
            item.addProperty("follow", db.set(db.follows, "topic").contains(t.get("id").getAsString()));
            item.addProperty("users", t.get("users").getAsInt());
            item.addProperty("products", t.getAsJsonArray("productIds").size());
            JsonArray prods = new JsonArray();
            for (JsonElement pid : t.getAsJsonArray("productIds")) {
                JsonObject p = db.byId("products", pid.getAsString());
                JsonObject prod = new JsonObject();
                prod.addProperty("id", pid.getAsString());
                prod.addProperty("pic", Store.pic(p));
                prod.addProperty("price", p.get("price").getAsDouble());
                prods.add(prod);
            }
            item.add("list", prods);
            items.add(item);
        }
        JsonObject topic = new JsonObject();
        topic.addProperty("nextupdatetime", System.currentTimeMillis() + 3600 * 1000L);
        topic.add("items", items);
        JsonObject o = Store.ok();
        o.add("topic", topic);
        return o;
    }
}
