// Stand-in for the app's own backend: the account paths of the loopback server (registration by
// mobile, the codes it "sends" by SMS and e-mail, password reset, the security centre with mobile,
// e-mail, password, trading password, questions and double check, the trading password screens'
// bound mobile and code check, nickname and sex, logout, finding buyers by login id or mobile) and
// a plain refusing stand-in for third-party (WeChat/Weibo/Alipay/QQ) sign-in and binding.
// A code that is "sent" is only kept in memory: tests read it with code(to).
package example.shop.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public final class AccountApi {

    private static final String[][] QUESTIONS = {{"1", "您母亲的姓名是？", "请输入姓名"},
            {"2", "您的出生地是？", "请输入城市名"}, {"3", "您小学班主任的名字是？", "请输入姓名"}};

    private static AccountApi current;

    private final Store db;
    private final Random random = new Random();
    /** The last code sent to each phone, e-mail or picture sign. */
    private final Map<String, String> codes = new HashMap<>();
    /** Signs handed out by a passed verification, good for the next security change. */
    private final Set<String> signs = new HashSet<>();
    /** Accounts registered by mobile, beside the seeded one. */
    private final List<JsonObject> users = new ArrayList<>();

    AccountApi(Store db) {
        this.db = db;
        current = this;
    }

    /** The last code the stand-in sent to a phone or e-mail, or that a picture code with this sign shows. */
    public static synchronized String code(String to) {
        return current == null ? null : current.codes.get(to);
    }

    /** Registers after UserApi: sign-in of the registered accounts goes before the seeded account's. */
    void register(Map<String, BackendServer.Handler> m) {
        BackendServer.Handler seededSignIn = m.get("/api/auth/loginauth");
        BackendServer.Handler seededValidate = m.get("/api/permission/validate");
        m.put("/api/auth/loginauth", r -> signIn(r, seededSignIn));
        m.put("/api/permission/validate", r -> {
            JsonObject u = byToken(r.str("AccessToken", "-"));
            return u != null && users.contains(u) && str(u, "userId").equals(r.str("UserId")) ? Store.result(new JsonObject()) : seededValidate.handle(r);
        });
        m.put("/api/user/getvalidationcode", this::pictureCode);
        m.put("/api/user/issmsdownlinksupportphone", this::phoneSupported);
        m.put("/api/user/registermobileuserimagecode", this::checkPictureCode);
        m.put("/api/user/verifyvalidatecode", r -> sent(r.str("Phone", ""), r.str("ValidateCode")) ? Store.result(new JsonObject()) : wrongCode());
        m.put("/api/user/registerbymobileanduploadlogo", this::registerByMobile);
        m.put("/api/usercenter/security/account", this::account);
        m.put("/api/usercenter/security/sendverifycode", this::sendVerifyCode);
        m.put("/api/usercenter/security/verifycode", this::verifyCode);
        m.put("/api/usercenter/security/loginexception", this::loginCheck);
        m.put("/api/usercenter/security/resetpassword", this::resetPassword);
        m.put("/api/usercenter/security/questions", this::questions);
        m.put("/api/usercenter/security/verifyquestion", this::verifyQuestion);
        m.put("/api/usercenter/security/doubleverify", this::doubleVerify);
        m.put("/api/user/getusersecurityinfobyuserid", this::securityInfo);
        m.put("/api/user/sendvalidationcode", this::sendValidationCode);
        m.put("/api/user/verifyvcode", this::verifyVCode);
        m.put("/api/order/getbindmobilebyuserid", this::boundMobile);
        m.put("/api/order/sendmobilecode", this::sendMobileCode);
        m.put("/api/order/confirmmobilecode", r -> sent(r.str("Phone", ""), r.str("ValidateCode")) ? Store.result(new JsonObject()) : wrongCode());
        m.put("/api/user/modifymobile", this::modifyMobile);
        m.put("/api/user/bindemail", this::bindEmail);
        m.put("/api/user/updateuserpassword", this::updatePassword);
        m.put("/api/user/getaccountlogininfo", this::loginInfo);
        m.put("/api/user/getthirdaccountinfo", this::thirdAccounts);
        m.put("/api/user/getnicknameinfo", this::nicknameInfo);
        m.put("/api/user/setusersex", this::setSex);
        m.put("/api/user/unregisterdevice", r -> Store.result(new JsonObject()));
        m.put("/api/user/finduserinfobyloginidormobile", this::findUser);
        m.put("/api/user/finduserinfobymobile", this::findContacts);
        for (String p : new String[]{"/api/user/managethirdaccounts", "/api/user/bindwechataccount", "/api/usercenter/tpbind",
                "/api/usercenter/tplogin", "/api/usercenter/tpsendverifycode", "/api/v1_1/thirdauthapi", "/api/v1_1/accesscodeapi",
                "/api/auth/wechatauth", "/api/auth/checkmobile", "/api/auth/thirdregistbindmobileinfo"}) {
            m.put(p, r -> Store.fail(400, "未绑定第三方账号"));
        }
    }

    // ---- accounts ----

    /** The seeded or a registered account with this login id, mobile or e-mail. */
    private JsonObject find(String key) {
        return find(key, "loginId", "mobile", "email");
    }

    private JsonObject byToken(String token) {
        return find(token, "token");
    }

    private JsonObject find(String key, String... keys) {
        List<JsonObject> all = new ArrayList<>(users);
        all.add(db.user);
        for (JsonObject u : all) {
            for (String k : keys) {
                if (u.has(k) && !u.get(k).getAsString().isEmpty() && u.get(k).getAsString().equals(key)) {
                    return u;
                }
            }
        }
        return null;
    }

    private static String str(JsonObject u, String k) {
        return u.has(k) ? u.get(k).getAsString() : "";
    }

    /** The named account when an account is given, else the signed-in one (null: none). */
    private JsonObject who(BackendServer.Req r) {
        String account = r.str("account", "");
        return !account.isEmpty() ? find(account) : r.userId == null ? null : db.user;
    }

    /** Registered accounts sign in by name and password, or by their id and token; others go to the seeded sign-in. */
    private JsonObject signIn(BackendServer.Req r, BackendServer.Handler seeded) {
        String name = r.str("Username", "");
        JsonObject u = name.isEmpty() ? byToken(r.str("AccessToken", "-")) : find(name);
        boolean byToken = name.isEmpty() && u != null && str(u, "userId").equals(r.str("UserId"));
        if (u == null || !(byToken || users.contains(u) && str(u, "password").equals(r.str("Password")))) {
            return seeded.handle(r);
        }
        JsonObject result = new JsonObject();
        result.addProperty("UserId", str(u, "userId"));
        result.addProperty("AccessToken", str(u, "token"));
        result.addProperty("BindMobile", str(u, "mobile"));
        result.addProperty("BindEmail", str(u, "email"));
        result.addProperty("IsUnNormalLogin", false);
        result.addProperty("HasSetSecurityQuestions", u.has("questions"));
        return Store.result(result);
    }

    // ---- codes ----

    private String send(String to, int length) {
        StringBuilder c = new StringBuilder();
        while (c.length() < length) {
            c.append(random.nextInt(10));
        }
        codes.put(to, c.toString());
        return c.toString();
    }

    private boolean sent(String to, String code) {
        return code != null && !to.isEmpty() && code.equalsIgnoreCase(codes.get(to));
    }

    private static JsonObject wrongCode() {
        return Store.fail(400, "验证码错误");
    }

    private String sign() {
        String sign = "s" + db.newId() + random.nextInt(100000);
        signs.add(sign);
        return sign;
    }

    // ---- registration by mobile ----

    private JsonObject pictureCode(BackendServer.Req r) {
        String sign = "img" + db.newId();
        send(sign, 4);
        JsonObject result = new JsonObject();
        result.addProperty("sign", sign);
        result.addProperty("signCodeUrl", "http://img.shop.example/captcha/" + sign + ".png");
        return Store.result(result);
    }

    private JsonObject phoneSupported(BackendServer.Req r) {
        JsonObject result = new JsonObject();
        result.addProperty("Support", r.str("phone", "").matches("\\+?\\d{6,15}"));
        result.addProperty("SmsNo", "");
        return Store.result(result);
    }

    /** A right picture code (used once) sends the SMS code to the phone, unless the phone is taken. */
    private JsonObject checkPictureCode(BackendServer.Req r) {
        String sign = r.str("Sign", "");
        boolean right = sent(sign, r.str("Code"));
        codes.remove(sign);
        if (!right) {
            return Store.fail(400, "图片验证码错误");
        }
        String phone = r.str("Phone", "");
        if (find(phone) != null) {
            return Store.fail(400, "该手机号已注册");
        }
        send(phone, 6);
        return Store.result(new JsonObject());
    }

    private JsonObject registerByMobile(BackendServer.Req r) {
        String phone = r.str("Phone", "");
        String name = r.str("UserName", "").trim();
        if (!sent(phone, r.str("ValidateCode"))) {
            return wrongCode();
        }
        if (find(phone) != null || find(name) != null) {
            return Store.fail(400, "该用户名或手机号已注册");
        }
        codes.remove(phone);
        JsonObject u = new JsonObject();
        u.addProperty("userId", db.newId());
        u.addProperty("loginId", name);
        u.addProperty("nickName", name);
        u.addProperty("mobile", phone);
        u.addProperty("email", "");
        u.addProperty("password", r.str("Password", ""));
        u.addProperty("token", "t-" + str(u, "userId") + "-" + random.nextInt(100000));
        u.addProperty("avatar", r.str("UserLogo", ""));
        users.add(u);
        JsonObject result = new JsonObject();
        result.addProperty("UserId", str(u, "userId"));
        result.addProperty("AccessToken", str(u, "token"));
        result.addProperty("DisplayTitle", "注册成功");
        result.addProperty("DisplayText", "欢迎你，" + name);
        return Store.result(result);
    }

    // ---- security checks by account (new envelope) ----

    private JsonObject account(BackendServer.Req r) {
        JsonObject u = find(r.str("account", ""));
        if (u == null) {
            return Store.fail(400, "账号不存在");
        }
        JsonObject o = Store.ok();
        o.addProperty("userName", str(u, "loginId"));
        o.addProperty("phone", str(u, "mobile"));
        o.addProperty("mail", str(u, "email"));
        o.addProperty("question", u.has("questions"));
        o.addProperty("doubleVerify", u.has("doubleVerify") && u.get("doubleVerify").getAsBoolean());
        return o;
    }

    /** Where a code of verifytype goes: 2 the e-mail, otherwise the mobile. */
    private static String channel(JsonObject u, BackendServer.Req r) {
        return str(u, "2".equals(r.str("verifytype")) ? "email" : "mobile");
    }

    private JsonObject sendVerifyCode(BackendServer.Req r) {
        JsonObject u = who(r);
        if (u == null || channel(u, r).isEmpty()) {
            return Store.fail(400, "账号未绑定手机或邮箱");
        }
        send(channel(u, r), 6);
        JsonObject o = Store.ok();
        o.addProperty("success", true);
        return o;
    }

    private JsonObject verifyCode(BackendServer.Req r) {
        JsonObject u = who(r);
        if (u == null || !sent(channel(u, r), r.str("code"))) {
            return wrongCode();
        }
        JsonObject o = Store.ok();
        o.addProperty("success", true);
        o.addProperty("session", sign());
        return o;
    }

    /** A passed code or question answer of the account. */
    private boolean passed(JsonObject u, BackendServer.Req r) {
        String qid = r.str("qid", "0");
        return sent(channel(u, r), r.str("code"))
                || u.has("questions") && u.getAsJsonObject("questions").has(qid) && str(u.getAsJsonObject("questions"), qid).equals(r.str("answer"));
    }

    private JsonObject loginCheck(BackendServer.Req r) {
        JsonObject u = who(r);
        if (u == null || !passed(u, r)) {
            return wrongCode();
        }
        codes.remove(channel(u, r));
        JsonObject o = Store.ok();
        o.addProperty("userId", str(u, "userId"));
        o.addProperty("accessToken", str(u, "token"));
        return o;
    }

    private JsonObject resetPassword(BackendServer.Req r) {
        JsonObject u = who(r);
        if (u == null || !passed(u, r)) {
            return wrongCode();
        }
        String password = r.str("password", "");
        if (password.length() < 6 || password.length() > 20) {
            return Store.fail(400, "密码长度应为6-20位");
        }
        codes.remove(channel(u, r));
        u.addProperty("password", password);
        return Store.ok();
    }

    /** GET lists the questions to choose from; POST (with a sign) stores the user's answers. */
    private JsonObject questions(BackendServer.Req r) {
        JsonObject o = Store.ok();
        if (!"POST".equals(r.method)) {
            JsonArray list = new JsonArray();
            for (String[] q : QUESTIONS) {
                JsonObject e = new JsonObject();
                e.addProperty("qid", Integer.parseInt(q[0]));
                e.addProperty("title", q[1]);
                e.addProperty("tip", q[2]);
                list.add(e);
            }
            o.add("list", list);
            return o;
        }
        if (r.userId == null) {
            return Store.needLogin();
        }
        if (!signs.remove(r.str("sign", "-"))) {
            return Store.fail(400, "请先完成安全验证");
        }
        JsonObject answers = new JsonObject();
        for (JsonElement e : r.json.has("list") ? r.json.getAsJsonArray("list") : new JsonArray()) {
            answers.addProperty(e.getAsJsonObject().get("qid").getAsString(), e.getAsJsonObject().get("answer").getAsString());
        }
        db.user.add("questions", answers);
        o.addProperty("success", true);
        return o;
    }

    /** GET gives the account's first question; POST checks an answer and, if right, hands out the account's token. */
    private JsonObject verifyQuestion(BackendServer.Req r) {
        JsonObject u = "POST".equals(r.method) ? find(r.str("loginid", "-")) : who(r);
        if (u == null && r.userId != null) {
            u = db.user;
        }
        if (u == null || !u.has("questions") || u.getAsJsonObject("questions").size() == 0) {
            return Store.fail(500, "未设置安全问题");
        }
        JsonObject o = Store.ok();
        if ("POST".equals(r.method)) {
            boolean right = passed(u, r);
            o.addProperty("success", right);
            o.addProperty("msg", right ? "" : "答案错误");
            o.addProperty("userId", right ? str(u, "userId") : "");
            o.addProperty("accessToken", right ? str(u, "token") : "");
            return o;
        }
        String qid = u.getAsJsonObject("questions").keySet().iterator().next();
        for (String[] q : QUESTIONS) {
            if (q[0].equals(qid)) {
                o.addProperty("qid", Integer.parseInt(qid));
                o.addProperty("title", q[1]);
                o.addProperty("tip", q[2]);
            }
        }
        o.addProperty("isLimited", false);
        return o;
    }

    /** GET tells whether double check is on; POST turns it on or off after a passed code or answer. */
    private JsonObject doubleVerify(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        if ("POST".equals(r.method)) {
            if (!passed(db.user, r)) {
                return wrongCode();
            }
            codes.remove(channel(db.user, r));
            db.user.addProperty("doubleVerify", "true".equals(r.str("enable")));
        }
        JsonObject o = Store.ok();
        o.addProperty("userId", str(db.user, "userId"));
        o.addProperty("result", db.user.has("doubleVerify") && db.user.get("doubleVerify").getAsBoolean());
        return o;
    }

    // ---- security centre of the signed-in user (legacy envelope) ----

    private JsonObject securityInfo(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        JsonObject u = db.user;
        boolean trade = !str(wallet(), "tradePassword").isEmpty();
        int score = (str(u, "mobile").isEmpty() ? 0 : 1) + (str(u, "email").isEmpty() ? 0 : 1) + (trade ? 1 : 0) + (u.has("questions") ? 1 : 0);
        JsonObject result = new JsonObject();
        result.addProperty("Level", String.valueOf(score >= 3 ? 2 : score >= 2 ? 1 : 0));
        result.addProperty("HasTradePwd", trade);
        result.addProperty("HasLoginPwd", true);
        result.addProperty("HasSetQuestions", u.has("questions"));
        result.addProperty("BindMobile", str(u, "mobile"));
        result.addProperty("ActivateEmail", str(u, "email"));
        result.addProperty("HasActivateEmail", !str(u, "email").isEmpty());
        result.addProperty("UserName", str(u, "loginId"));
        result.addProperty("HasBindThirdAccount", false);
        return Store.result(result);
    }

    /**
     * Sends a code to PhoneOrEmail, or, when that is empty, to the signed-in user's own mobile
     * (or e-mail, for the e-mail check types 9 to 14).
     */
    private JsonObject sendValidationCode(BackendServer.Req r) {
        String to = r.str("PhoneOrEmail", "");
        if (to.isEmpty()) {
            if (r.userId == null) {
                return Store.needLogin();
            }
            int type = r.num("Type", 0);
            to = str(db.user, type >= 9 && type <= 14 ? "email" : "mobile");
        }
        if (to.isEmpty()) {
            return Store.fail(400, "账号未绑定手机或邮箱");
        }
        send(to, 6);
        JsonObject result = new JsonObject();
        result.addProperty("Session", "");
        result.addProperty("ConfirmStatus", false);
        return Store.result(result);
    }

    /** The trading password screens' look-up of the mobile bound to UserId. */
    private JsonObject boundMobile(BackendServer.Req r) {
        JsonObject u = find(r.str("UserId", "-"), "userId");
        JsonObject result = new JsonObject();
        result.addProperty("IsBindMobile", u != null && !str(u, "mobile").isEmpty());
        result.addProperty("BindMobile", u == null ? "" : str(u, "mobile"));
        return Store.result(result);
    }

    /** The trading password screens' code to a mobile. */
    private JsonObject sendMobileCode(BackendServer.Req r) {
        String to = r.str("Phone", "");
        if (!to.isEmpty()) {
            send(to, 6);
        }
        JsonObject result = new JsonObject();
        result.addProperty("SendStatus", !to.isEmpty());
        return Store.result(result);
    }

    /** Checks a code sent to the user's own mobile or e-mail; a right one gives the sign for the next change. */
    private JsonObject verifyVCode(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        String code = r.str("ValidationCode");
        String to = sent(str(db.user, "mobile"), code) ? str(db.user, "mobile") : sent(str(db.user, "email"), code) ? str(db.user, "email") : null;
        if (to == null) {
            return wrongCode();
        }
        codes.remove(to);
        JsonObject result = new JsonObject();
        result.addProperty("Sign", sign());
        result.addProperty("ConfirmStatus", false);
        return Store.result(result);
    }

    /** Binds Phone with the code sent to it; a user who has a mobile needs the sign of checking it first. */
    private JsonObject modifyMobile(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        String phone = r.str("Phone", "");
        if (!str(db.user, "mobile").isEmpty() && !signs.remove(r.str("Sign", "-"))) {
            return Store.fail(400, "请先验证原手机号");
        }
        if (!sent(phone, r.str("ValidationCode"))) {
            return wrongCode();
        }
        JsonObject other = find(phone);
        if (other != null && other != db.user) {
            return Store.fail(400, "该手机号已被其他账号绑定");
        }
        codes.remove(phone);
        db.user.addProperty("mobile", phone);
        JsonObject result = new JsonObject();
        result.addProperty("Session", "");
        result.addProperty("ConfirmStatus", false);
        return Store.result(result);
    }

    private JsonObject bindEmail(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        String email = r.str("Email", "");
        if (!email.contains("@")) {
            return Store.fail(400, "邮箱格式不正确");
        }
        if (!sent(email, r.str("ValidationCode"))) {
            return wrongCode();
        }
        codes.remove(email);
        db.user.addProperty("email", email);
        JsonObject result = new JsonObject();
        result.addProperty("Sign", sign());
        result.addProperty("ConfirmStatus", false);
        return Store.result(result);
    }

    /** Type 1 sets the login password, type 2 the trading password; both need the sign of a passed check. */
    private JsonObject updatePassword(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        String password = r.str("NewPassword", "");
        if (!signs.contains(r.str("Sign", "-"))) {
            return Store.fail(400, "请先完成安全验证");
        }
        if (!password.equals(r.str("ConfirmPass")) || password.length() < 6 || password.length() > 20) {
            return Store.fail(400, "两次输入的密码不一致或长度不对");
        }
        signs.remove(r.str("Sign"));
        if (r.num("Type", 1) == 2) {
            wallet().addProperty("tradePassword", password);
        } else {
            db.user.addProperty("password", password);
        }
        JsonObject result = new JsonObject();
        result.addProperty("UserId", str(db.user, "userId"));
        result.addProperty("AccessToken", str(db.user, "token"));
        return Store.result(result);
    }

    /** The trading password lives with the wallet's seeded data (the user's own, if there is none). */
    private JsonObject wallet() {
        return db.seed.has("wallet") ? db.seed.getAsJsonObject("wallet") : db.user;
    }

    private JsonObject loginInfo(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        JsonObject result = new JsonObject();
        result.addProperty("NeedEmailInfo", str(db.user, "email").isEmpty());
        result.addProperty("NeedSetLoginPassword", false);
        return Store.result(result);
    }

    /** No third-party account is ever bound: third-party sign-in is refused by this stand-in. */
    private JsonObject thirdAccounts(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        JsonObject result = new JsonObject();
        for (String k : new String[]{"HasBindAlipay", "HasBindWeibo", "HasBindQQ", "HasBindWechat"}) {
            result.addProperty(k, false);
        }
        return Store.result(result);
    }

    // ---- finding buyers ----

    /** A buyer by login id or mobile (the seeded and registered accounts), or a seeded buyer by name. */
    private JsonObject findUser(BackendServer.Req r) {
        String key = r.str("Request", "").trim();
        JsonObject u = find(key);
        String id = u != null ? str(u, "userId") : null;
        String name = u != null ? str(u, "nickName") : null;
        for (JsonElement e : db.all("users")) {
            if (id == null && str(e.getAsJsonObject(), "name").equalsIgnoreCase(key)) {
                id = str(e.getAsJsonObject(), "userId");
                name = str(e.getAsJsonObject(), "name");
            }
        }
        if (id == null || key.isEmpty()) {
            return Store.fail(404, "没有找到该用户");
        }
        JsonObject result = new JsonObject();
        result.addProperty("UserId", id);
        result.addProperty("UserName", name);
        result.addProperty("UserLogo", "http://img.shop.example/user/" + id + ".png");
        result.addProperty("UserFollowType", db.set(db.follows, "user").contains(id) ? 1 : 0);
        result.addProperty("FansNum", String.valueOf(SocialApi.fans(db, id).size()));
        return Store.result(result);
    }

    /** The contacts whose mobile belongs to another account. */
    private JsonObject findContacts(BackendServer.Req r) {
        JsonArray found = new JsonArray();
        for (JsonElement c : r.json.has("ContactList") ? r.json.getAsJsonArray("ContactList") : new JsonArray()) {
            String mobile = str(c.getAsJsonObject(), "Mobile");
            JsonObject u = find(mobile, "mobile");
            if (u != null && !str(u, "userId").equals(r.userId)) {
                JsonObject e = new JsonObject();
                e.addProperty("Mobile", mobile);
                e.addProperty("UserName", str(u, "nickName"));
                e.addProperty("Userid", str(u, "userId"));
                e.addProperty("UserRelation", db.set(db.follows, "user").contains(str(u, "userId")) ? 1 : 0);
                found.add(e);
            }
        }
        return Store.result(found);
    }

    // ---- profile ----

    private JsonObject nicknameInfo(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        JsonObject result = new JsonObject();
        result.addProperty("Nickname", str(db.user, "nickName"));
        result.addProperty("CanEditNickname", true);
        return Store.result(result);
    }

    private JsonObject setSex(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        String sex = r.str("Sex", "");
        if (!sex.matches("[0-2]")) {
            return Store.fail(400, "性别不正确");
        }
        db.user.addProperty("sex", sex);
        return Store.result(new JsonObject());
    }
}
