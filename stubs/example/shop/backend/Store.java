// Stand-in for the app's own backend: the in-memory data of the loopback server, seeded from seed.json
// beside this file, with the answer envelopes and the placeholder pictures.
package example.shop.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The data, guarded by the server's lock on this object. */
final class Store {

    final JsonObject seed;
    final JsonObject user;
    final List<JsonObject> cart = new ArrayList<>();
    final List<JsonObject> orders = new ArrayList<>();
    final List<JsonObject> addresses = new ArrayList<>();
    final List<JsonObject> messages = new ArrayList<>();
    final List<JsonObject> notes = new ArrayList<>();
    /** Followed ids by kind: "seller", "user", "topic", "brand", "category", "subject". */
    final Map<String, Set<String>> follows = new HashMap<>();
    /** Collected ids by kind: "prod", "note". */
    final Map<String, Set<String>> collects = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    /** The user's coupons (code, batch, sellerId, value, min, expires, used, orderId), refunds, comments, ratings. */
    final List<JsonObject> coupons = new ArrayList<>();
    final List<JsonObject> refunds = new ArrayList<>();
    final List<JsonObject> comments = new ArrayList<>();
    final List<JsonObject> evaluations = new ArrayList<>();
    /** The user's ID cards: name, cardNo, rightSide and reverseSide (base64 pictures), state, rejectReason. */
    final List<JsonObject> cards = new ArrayList<>();
    /** When each followed or collected thing ("kind:id") was added. */
    final Map<String, Long> since = new HashMap<>();
    private long nextId = 100000;
    private long lastStamp;

    private Store(JsonObject seed) {
        this.seed = seed;
        this.user = seed.getAsJsonObject("user");
        for (JsonElement n : seed.getAsJsonArray("notes")) {
            notes.add(n.getAsJsonObject().deepCopy());
        }
        for (JsonElement a : seed.getAsJsonArray("addresses")) {
            JsonObject addr = a.getAsJsonObject().deepCopy();
            addr.addProperty("AddressId", newId());
            addresses.add(addr);
        }
        for (JsonElement c : seed.getAsJsonArray("idCards")) {
            JsonObject card = c.getAsJsonObject().deepCopy();
            card.addProperty("rightSide", Base64.getEncoder().encodeToString(png(80, 50, ("photo" + card).hashCode())));
            card.addProperty("reverseSide", Base64.getEncoder().encodeToString(png(80, 50, ("emblem" + card).hashCode())));
            cards.add(card);
        }
        long now = System.currentTimeMillis();
        for (JsonElement m : seed.getAsJsonArray("messages")) {
            JsonObject src = m.getAsJsonObject();
            JsonObject msg = new JsonObject();
            msg.addProperty("id", newId());
            msg.addProperty("from", src.get("from").getAsString());
            msg.addProperty("to", src.get("to").getAsString());
            msg.addProperty("text", src.get("text").getAsString());
            msg.addProperty("time", now - src.get("minutesAgo").getAsLong() * 60000L);
            msg.addProperty("read", false);
            messages.add(msg);
        }
        for (JsonElement n : seed.getAsJsonArray("notices")) {
            n.getAsJsonObject().addProperty("at", now - n.getAsJsonObject().get("minutesAgo").getAsLong() * 60000L);
        }
        for (JsonElement c : seed.getAsJsonArray("comments")) {
            JsonObject src = c.getAsJsonObject();
            JsonObject cm = new JsonObject();
            cm.addProperty("id", newId());
            cm.addProperty("objectType", src.get("objectType").getAsInt());
            cm.addProperty("objectId", src.get("objectId").getAsString());
            cm.addProperty("userId", src.get("userId").getAsString());
            cm.addProperty("toUserId", src.has("toUserId") ? src.get("toUserId").getAsString() : "");
            cm.addProperty("content", src.get("text").getAsString());
            cm.addProperty("anonymity", 0);
            cm.addProperty("time", now - src.get("minutesAgo").getAsLong() * 60000L);
            comments.add(0, cm);
        }
    }

    /** Reads seed.json from the class path, or from stubs/ under the working directory. */
    static Store load() throws IOException {
        InputStream in = Store.class.getResourceAsStream("seed.json");
        if (in == null) {
            File f = new File("stubs/example/shop/backend/seed.json");
            if (!f.isFile()) {
                throw new IOException("seed.json not found on the class path nor at " + f.getAbsolutePath());
            }
            in = Files.newInputStream(f.toPath());
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Store(new JsonParser().parse(r).getAsJsonObject());
        }
    }

    String newId() {
        return String.valueOf(++nextId);
    }

    // ---- envelopes: both the legacy (Status 200, Result) and the new (status 0) form ----

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("Status", 200);
        o.addProperty("status", 0);
        o.addProperty("Msg", "");
        o.addProperty("msg", "");
        o.addProperty("ServerTime", String.valueOf(System.currentTimeMillis()));
        return o;
    }

    static JsonObject result(JsonElement result) {
        JsonObject o = ok();
        o.add("Result", result);
        return o;
    }

    static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("Status", code);
        o.addProperty("status", code);
        o.addProperty("Msg", msg);
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject needLogin() {
        return fail(401, "请先登录");
    }

    // ---- sign-in ----

    /** The seeded user's id when the request carries its token (signed header, query, form or body). */
    String signedInUser(BackendServer.Req r) {
        String token = r.str("AccessToken");
        String pars = r.headers.get("ymt-pars");
        if (pars != null) {
            Map<String, String> common = new HashMap<>();
            BackendServer.parseQuery(pars, common);
            if (common.get("accesstoken") != null) {
                token = common.get("accesstoken");
            }
        }
        if (token == null) {
            token = r.headers.get("AccessToken");
        }
        return user.get("token").getAsString().equals(token) ? user.get("userId").getAsString() : null;
    }

    // ---- lookups ----

    JsonArray all(String kind) {
        return seed.getAsJsonArray(kind);
    }

    JsonObject byId(String kind, String id) {
        for (JsonElement e : all(kind)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject seller(int id) {
        return byId("sellers", String.valueOf(id));
    }

    /** The product that holds the SKU (catalog) id, or null. */
    JsonObject productOfSku(String catalogId) {
        for (JsonElement p : all("products")) {
            if (sku(p.getAsJsonObject(), catalogId) != null) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject sku(JsonObject product, String catalogId) {
        for (JsonElement s : product.getAsJsonArray("skus")) {
            if (s.getAsJsonObject().get("id").getAsString().equals(catalogId)) {
                return s.getAsJsonObject();
            }
        }
        return null;
    }

    static int stock(JsonObject product) {
        int n = 0;
        for (JsonElement s : product.getAsJsonArray("skus")) {
            n += s.getAsJsonObject().get("stock").getAsInt();
        }
        return n;
    }

    static String skuInfo(JsonObject sku) {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, JsonElement> e : sku.getAsJsonObject("props").entrySet()) {
            b.append(b.length() == 0 ? "" : " ").append(e.getKey()).append(':').append(e.getValue().getAsString());
        }
        return b.toString();
    }

    static String pic(JsonObject product) {
        return product.getAsJsonArray("pics").get(0).getAsString();
    }

    Set<String> set(Map<String, Set<String>> map, String kind) {
        Set<String> s = map.get(kind);
        if (s == null) {
            s = new LinkedHashSet<>();
            map.put(kind, s);
        }
        return s;
    }

    /** Notes when kind:id was added (a distinct, rising time) and returns it. */
    long stamp(String kind, String id) {
        lastStamp = Math.max(System.currentTimeMillis(), lastStamp + 1);
        since.put(kind + ":" + id, lastStamp);
        return lastStamp;
    }

    long since(String kind, String id) {
        Long t = since.get(kind + ":" + id);
        return t == null ? 0 : t;
    }

    /** Flips membership of id and tells whether it is now in the set. */
    boolean toggle(Map<String, Set<String>> map, String kind, String id) {
        Set<String> s = set(map, kind);
        if (!s.remove(id)) {
            s.add(id);
            stamp(kind, id);
            return true;
        }
        return false;
    }

    /** Fans of a seller: the seeded count, plus one while the signed-in user follows it. */
    int fans(JsonObject seller) {
        return seller.get("fans").getAsInt() + (set(follows, "seller").contains(seller.get("id").getAsString()) ? 1 : 0);
    }

    // ---- shapes shared by many answers ----

    /** A seller as the product cards carry it (GlobalProductEntity.SellerInfoEntity). */
    JsonObject sellerCard(JsonObject s) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s.get("id").getAsInt());
        o.addProperty("name", s.get("name").getAsString());
        o.addProperty("countryName", s.get("country").getAsString());
        o.addProperty("countryIconUrl", s.get("countryIcon").getAsString());
        o.addProperty("avatarUrl", s.get("avatar").getAsString());
        o.addProperty("level", s.get("level").getAsInt());
        o.addProperty("fansNum", String.valueOf(fans(s)));
        o.addProperty("sellerFansNum", String.valueOf(fans(s)));
        o.addProperty("isAttention", set(follows, "seller").contains(s.get("id").getAsString()));
        JsonObject point = new JsonObject();
        point.addProperty("point", s.get("dsr").getAsString());
        point.addProperty("type", 1);
        JsonObject dsr = new JsonObject();
        dsr.add("DSRPoint", point);
        o.add("sellerDSR", dsr);
        return o;
    }

    /** A seller as the live and product pages carry it (live.model.SellerInfoEntity). */
    JsonObject sellerInfo(JsonObject s) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s.get("id").getAsString());
        o.addProperty("name", s.get("name").getAsString());
        o.addProperty("avatar", s.get("avatar").getAsString());
        o.addProperty("country", s.get("country").getAsString());
        o.addProperty("countryId", s.get("countryId").getAsString());
        o.addProperty("flag", s.get("flag").getAsString());
        o.addProperty("level", s.get("level").getAsInt());
        o.addProperty("followed", set(follows, "seller").contains(s.get("id").getAsString()));
        o.addProperty("fansNum", fans(s));
        o.addProperty("fansNumDesc", String.valueOf(fans(s)));
        int prods = 0;
        for (JsonElement p : all("products")) {
            prods += p.getAsJsonObject().get("sellerId").getAsInt() == s.get("id").getAsInt() ? 1 : 0;
        }
        o.addProperty("prodsNum", prods);
        o.addProperty("onlineStatus", 1);
        return o;
    }

    /** A product card (GlobalProductEntity and the search entity share these names). */
    JsonObject productCard(JsonObject p) {
        JsonObject s = seller(p.get("sellerId").getAsInt());
        JsonObject o = new JsonObject();
        o.addProperty("id", p.get("id").getAsString());
        o.addProperty("pic", pic(p));
        o.addProperty("name", p.get("name").getAsString());
        o.addProperty("price", p.get("price").getAsDouble());
        o.addProperty("originalPrice", p.get("originalPrice").getAsDouble());
        o.addProperty("productType", 0);
        o.addProperty("deliveryType", p.get("deliveryType").getAsInt());
        o.addProperty("stock", stock(p));
        o.addProperty("state", stock(p) > 0 ? 0 : 1);
        o.addProperty("countryName", s.get("country").getAsString());
        o.addProperty("countryIconUrl", s.get("countryIcon").getAsString());
        o.addProperty("sellerName", s.get("name").getAsString());
        o.addProperty("canAddShoppingCart", true);
        o.add("sellerInfo", sellerCard(s));
        return o;
    }

    JsonArray cards(List<JsonObject> products) {
        JsonArray a = new JsonArray();
        for (JsonObject p : products) {
            a.add(productCard(p));
        }
        return a;
    }

    List<JsonObject> products() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement p : all("products")) {
            out.add(p.getAsJsonObject());
        }
        return out;
    }

    // ---- pictures ----

    /** An uploaded picture, or a small generated PNG whose colour follows the path. */
    byte[] picture(String path) {
        byte[] up = uploads.get(path);
        return up != null ? up : path.endsWith(".zip") ? markPack() : png(48, 48, path.hashCode());
    }

    /** The watermark pack: its metadata ("marks.json": Version, LabelPics) and one picture per mark. */
    private byte[] markPack() {
        JsonObject pack = seed.getAsJsonObject("markPack");
        JsonObject meta = new JsonObject();
        meta.add("Version", pack.get("version"));
        JsonArray pics = new JsonArray();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (JsonElement name : pack.getAsJsonArray("pics")) {
                JsonObject pic = new JsonObject();
                pic.add("PicName", name);
                pics.add(pic);
                zip.putNextEntry(new ZipEntry(name.getAsString()));
                zip.write(png(64, 64, name.getAsString().hashCode()));
            }
            meta.add("LabelPics", pics);
            zip.putNextEntry(new ZipEntry("marks.json"));
            zip.write(meta.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    static byte[] png(int w, int h, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < h; y++) {
                    z.write(0);
                    for (int x = 0; x < w; x++) {
                        z.write(rgb >> 16 & 0xff);
                        z.write(rgb >> 8 & 0xff);
                        z.write(rgb & 0xff);
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            byte[] ihdr = {0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0};
            chunk(out, "IHDR", ihdr);
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        int n = data.length;
        out.write(new byte[]{(byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n});
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }
}
