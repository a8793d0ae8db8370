// Stand-in for the app's own backend: the wallet of the loopback server (the balance, the bound withdrawal
// accounts, the account check and the withdrawal), answered in the flat "status" form. The balance is the
// seeded user's "balance"; a withdrawal takes the whole balance to the chosen account and is only recorded:
// nothing is paid out.
package example.shop.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class WalletApi {

    private final Store db;
    private final List<JsonObject> accounts = new ArrayList<>();
    /** The withdrawals made: accountId, amount, time. */
    private final List<JsonObject> withdrawals = new ArrayList<>();
    /** The account the balance screen offers: the one last added or used. */
    private JsonObject current;

    WalletApi(Store db) {
        this.db = db;
        JsonObject wallet = db.seed.getAsJsonObject("wallet");
        for (JsonElement a : wallet.getAsJsonArray("accounts")) {
            current = a.getAsJsonObject().deepCopy();
            accounts.add(current);
        }
    }

    /** The trade password as the security centre last set it. */
    static String tradePassword(Store db) {
        return db.seed.getAsJsonObject("wallet").get("tradePassword").getAsString();
    }

    void register(Map<String, BackendServer.Handler> m) {
        m.put("/api/usercenter/balance", this::balance);
        m.put("/api/usercenter/balance/account", r -> "GET".equals(r.method) ? list(r) : add(r));
        m.put("/api/usercenter/balance/accountstatus", this::check);
        m.put("/api/usercenter/balance/withdraw", this::withdraw);
    }

    private double amount() {
        return db.user.get("balance").getAsDouble();
    }

    private JsonObject find(String accountId) {
        for (JsonObject a : accounts) {
            if (a.get("accountId").getAsString().equals(accountId)) {
                return a;
            }
        }
        return null;
    }

    private static JsonObject shown(JsonObject account, JsonObject into) {
        into.addProperty("accountId", account == null ? "" : account.get("accountId").getAsString());
        into.addProperty("bankName", account == null ? "" : account.get("bankName").getAsString());
        into.addProperty("accountNo", account == null ? "" : account.get("accountNo").getAsString());
        return into;
    }

    /** Code 3: bind a mobile first; 1: withdraw with the trade password; 6: with an SMS code. */
    private JsonObject balance(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        JsonObject o = Store.ok();
        o.addProperty("balance", amount());
        boolean mobile = !db.user.get("mobile").getAsString().isEmpty();
        o.addProperty("code", !mobile ? 3 : tradePassword(db).isEmpty() ? 6 : 1);
        o.addProperty("msg", mobile ? "" : "提现前请先绑定手机");
        if (r.num("hasbank", 0) == 1) {
            o.add("balanceAccount", shown(current, new JsonObject()));
        }
        return o;
    }

    private JsonObject list(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        JsonArray list = new JsonArray();
        for (JsonObject a : accounts) {
            list.add(shown(a, new JsonObject()));
        }
        JsonObject o = Store.ok();
        o.add("list", list);
        return o;
    }

    /** Binds an Alipay account or a bank card; the number is shown masked. */
    private JsonObject add(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        String name = r.str("accountName", "").trim();
        String no = r.str("cardNo", "").trim();
        String bank = r.str("institution", "").trim();
        if (name.isEmpty() || no.isEmpty() || bank.isEmpty()) {
            return Store.fail(500, "请填写完整的账户信息");
        }
        for (JsonObject a : accounts) {
            if (a.get("cardNo").getAsString().equals(no)) {
                return Store.fail(500, "该账户已添加");
            }
        }
        JsonObject a = new JsonObject();
        a.addProperty("accountId", db.newId());
        a.addProperty("bankName", bank);
        a.addProperty("accountNo", no.length() > 7 ? no.substring(0, 3) + "****" + no.substring(no.length() - 4) : no);
        a.addProperty("cardNo", no);
        a.addProperty("accountName", name);
        a.addProperty("province", r.str("province", "").trim());
        a.addProperty("city", r.str("city", "").trim());
        accounts.add(a);
        current = a;
        return shown(a, Store.ok());
    }

    private JsonObject check(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        boolean bound = find(r.str("accountid", "")) != null;
        JsonObject o = Store.ok();
        o.addProperty("success", bound);
        o.addProperty("msg", bound ? "" : "该提现账户不存在");
        return o;
    }

    /** Type 2 checks the trade password, type 1 the SMS code last sent to the user's mobile. */
    private JsonObject withdraw(BackendServer.Req r) {
        if (r.userId == null) {
            return Store.needLogin();
        }
        JsonObject account = find(r.str("accountId", ""));
        String code = r.str("verifyCode", "");
        int type = r.num("verifyCodeType", 0);
        if (account == null) {
            return Store.fail(500, "该提现账户不存在");
        }
        String password = tradePassword(db);
        if (type == 2 ? password.isEmpty() || !password.equals(code)
                : type != 1 || code.isEmpty() || !code.equals(AccountApi.code(db.user.has("mobile") ? db.user.get("mobile").getAsString() : ""))) {
            return Store.fail(500, type == 2 ? "交易密码错误" : "验证码错误");
        }
        double amount = amount();
        if (amount <= 0) {
            return Store.fail(500, "余额不足");
        }
        JsonObject record = new JsonObject();
        record.addProperty("accountId", account.get("accountId").getAsString());
        record.addProperty("amount", amount);
        record.addProperty("time", System.currentTimeMillis());
        withdrawals.add(record);
        db.user.addProperty("balance", 0.0);
        current = account;
        JsonObject o = shown(account, Store.ok());
        o.addProperty("result", "提现申请已提交");
        o.addProperty("balance", amount);
        return o;
    }
}
