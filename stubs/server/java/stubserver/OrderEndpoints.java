/*
 * Backend stand-in (stubs/server): orders and the wallet. Orders of both kinds are rows of the table
 * "orders" {OrderId, OrderType (0 mould, 1 part-time), OrderStatus, UserId (buyer), SellerId,
 * ForeignId, CreateTime (ms), and the order beans' fields}; their status moves by the actions of the order screens:
 *   mould:     0 unpaid, 1 paid (to ship) → Shipped 2 → delivery (received) 9
 *   part-time: 0 deposit unpaid, 3 deposit paid (to accept) → accept 4 (rest to pay) → pay 5 →
 *              Arrive 11 → ServiceComplete 6 → evaluations 7 (buyer's) / 8 (seller's) → 9;
 *              refused or cancelled before acceptance: 14 with the deposit back, or 10 when unpaid
 *   refunds:   ApplyRefund 12 → RefundAudit 14 (agreed, money back) or 13 (refused) → appeal 15;
 *              DeleteRefund returns to the status before the refund.
 * The wallet is Store.User.Balance: wallet payments, refunds and withdrawals change it, each change a
 * row of "balancerecords" {RecordId, UserId, Title, Amount, CreateTime}, withdrawals also rows of
 * "withdrawals". Alipay and WeChat payments answer the pay data only: the order stays unpaid.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class OrderEndpoints {

    /** One status change of an order, its row and status checked by action(). */
    private interface Change {
        Object apply(Map<String, Object> row, BackendServer.Call call);
    }

    static void register(BackendServer s) {
        final Store store = s.store;
        // OrdersListBean: the user's orders (bought or sold), newest first, by tab "category":
        // 0 in progress, 1 to evaluate, 2 finished; "orderType" narrows to one kind when given.
        s.route("/orders/list", call -> {
            if (call.user == null) {
                return BackendServer.fail(302, "请登录");
            }
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> row : store.table("orders")) {
                String type = call.param("orderType");
                if ((call.user.UserId.equals(row.get("UserId")) || call.user.UserId.equals(row.get("SellerId")))
                        && tab(num(row, "OrderStatus")) == call.intParam("category", 0)
                        && (type == null || type.isEmpty() || type.equals(String.valueOf(num(row, "OrderType"))))) {
                    rows.add(0, view(store, row));
                }
            }
            return BackendServer.ok(BackendServer.page(rows, call));
        });
        s.route("/orders/GetMouldOrder", call -> detail(store, call));
        s.route("/orders/GetPartTimeJobOrder", call -> detail(store, call));
        action(s, "/orders/Shipped", "seller", new int[] {1}, (row, call) -> move(row, 2));
        action(s, "/orders/delivery", "buyer", new int[] {2, 3, 4, 5, 6}, (row, call) -> {
            credit(store, (String) row.get("SellerId"), dbl(row, "Total"), "订单收入");
            return move(row, 9);
        });
        action(s, "/orders/accept", "either", new int[] {0, 1, 2, 3}, (row, call) -> {
            if (Boolean.parseBoolean(call.param("IsAccept"))) {
                return call.user.UserId.equals(row.get("SellerId")) && num(row, "OrderStatus") == 3
                        ? move(row, 4) : BackendServer.fail(1, "订单状态不允许此操作");
            }
            if (num(row, "OrderStatus") != 3) {
                return move(row, 10);
            }
            row.put("RefundTotal", dbl(row, "IntentionMoney"));
            credit(store, (String) row.get("UserId"), dbl(row, "IntentionMoney"), "意向金退回");
            return move(row, 14);
        });
        // PaymentMethod 0 wallet (refused when short), 1 Alipay, 2 WeChat (pay data; stays unpaid).
        action(s, "/orders/PayPartTimeJobOrder", "buyer", new int[] {4}, (row, call) -> {
            double rest = dbl(row, "Total") - dbl(row, "IntentionMoney");
            if (call.intParam("PaymentMethod", 0) != 0) {
                return BackendServer.ok(CommonEndpoints.payRequest(row.get("OrderId"), rest));
            }
            if (call.user.Balance < rest) {
                return BackendServer.fail(1, "钱包余额不足");
            }
            credit(store, call.user.UserId, -rest, "订单支付");
            return move(row, 5);
        });
        action(s, "/orders/Arrive", "seller", new int[] {5}, (row, call) -> move(row, 11));
        action(s, "/orders/ServiceComplete", "buyer", new int[] {5, 11}, (row, call) -> {
            credit(store, (String) row.get("SellerId"), dbl(row, "Total"), "订单收入");
            return move(row, 6);
        });
        // The buyer rates the worker, the seller the company: the order is done when both have.
        action(s, "/orders/EvaluateUser", "buyer", new int[] {6, 8},
                (row, call) -> evaluate(store, row, call, num(row, "OrderStatus") == 6 ? 7 : 9));
        action(s, "/orders/EvaluateCompany", "seller", new int[] {6, 7},
                (row, call) -> evaluate(store, row, call, num(row, "OrderStatus") == 6 ? 8 : 9));
        // The amount at most what was paid (only the deposit before the rest is paid).
        action(s, "/refund/ApplyRefund", "buyer", new int[] {1, 2, 3, 4, 5, 6, 11, 12, 13}, (row, call) -> {
            double amount;
            try {
                amount = Double.parseDouble(call.param("Amount"));
            } catch (RuntimeException e) {
                amount = -1;
            }
            double paid = num(row, "OrderType") == 1 && num(row, "OrderStatus") == 4 ? dbl(row, "IntentionMoney") : dbl(row, "Total");
            if (amount <= 0 || amount > paid) {
                return BackendServer.fail(1, "退款金额不能超过" + paid);
            }
            row.put("RefundTotal", amount);
            row.put("Reason", call.param("Reason"));
            row.put("RefundReasonType", call.param("RefundReasonType"));
            row.put("RefundTime", System.currentTimeMillis()); // the order screens read ms
            return move(row, 12);
        });
        action(s, "/refund/RefundAudit", "seller", new int[] {12}, (row, call) -> {
            if (!Boolean.parseBoolean(call.param("IsAgree"))) {
                return move(row, 13);
            }
            credit(store, (String) row.get("UserId"), dbl(row, "RefundTotal"), "订单退款");
            return move(row, 14);
        });
        action(s, "/refund/DeleteRefund", "buyer", new int[] {12, 13},
                (row, call) -> move(row, (int) dbl(row, "LastOrderStatus")));
        action(s, "/appeal/apply", "either", new int[] {13}, (row, call) -> {
            row.put("BuyerAppeal", call.user.UserId.equals(row.get("UserId")));
            return move(row, 15);
        });

        // WithdrawalsrecordsBean lists, newest first.
        s.route("/wallets/balancerecords", call -> records(store, "balancerecords", call));
        s.route("/wallets/getgithdrawalsrecords", call -> records(store, "withdrawals", call));
        // WithdrawalsmethodBean: Alipay is bound with the account's AlipayNum, WeChat by the
        // withdrawal binding below.
        s.route("/wallets/withdrawalsmethod", call -> {
            if (call.user == null) {
                return BackendServer.fail(302, "请登录");
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("HasAlipayAccount", call.user.AlipayNum != null);
            bean.put("HasAlipay", call.user.AlipayNum != null);
            bean.put("HasWechat", call.user.WechatNum != null);
            bean.put("AllowAlipay", true);
            bean.put("AllowWechatPay", true);
            bean.put("FeeRate", 0);
            bean.put("Balances", call.user.Balance);
            return BackendServer.ok(bean);
        });
        s.route("/UserManage/bandingwechatforwithdrawals", call -> {
            if (call.user == null || call.param("OpenId") == null) {
                return BackendServer.fail(call.user == null ? 302 : 1, "绑定失败");
            }
            call.user.WechatNum = call.param("OpenId");
            return BackendServer.ok(null);
        });
        // Amount to the bound account of PaymentMethod 1 (Alipay) or 2 (WeChat), at most the balance.
        s.route("/wallets/applywithdrawals", call -> {
            if (call.user == null) {
                return BackendServer.fail(302, "请登录");
            }
            String method = call.param("PaymentMethod");
            String account = "1".equals(method) ? call.user.AlipayNum : "2".equals(method) ? call.user.WechatNum : null;
            double amount;
            try {
                amount = Double.parseDouble(call.param("Amount"));
            } catch (RuntimeException e) {
                amount = 0;
            }
            if (account == null) {
                return BackendServer.fail(1, "请先绑定提现账户");
            }
            if (amount <= 0 || amount > call.user.Balance) {
                return BackendServer.fail(1, "余额不足");
            }
            String title = "1".equals(method) ? "提现到支付宝" : "提现到微信";
            credit(store, call.user.UserId, -amount, title);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("WithdrawalId", store.nextId());
            row.put("UserId", call.user.UserId);
            row.put("Title", title);
            row.put("Amount", -amount);
            row.put("PaymentMethod", method);
            row.put("Account", account);
            row.put("CreateTime", Store.now());
            store.table("withdrawals").add(row);
            return BackendServer.ok(null);
        });
    }

    /** The order list's tab of a status: 1 waiting for evaluations, 2 finished, 0 the others. */
    static int tab(int status) {
        return status >= 6 && status <= 8 ? 1 : Arrays.asList(9, 10, 14, 16).contains(status) ? 2 : 0;
    }

    /** An order route: the order "OrderId" of the signed-in user in the role who, in a status of from. */
    private static void action(BackendServer s, String path, String who, int[] from, Change change) {
        s.route(path, call -> {
            Map<String, Object> row = s.store.find("orders", "OrderId", call.param("OrderId"));
            if (row != null) {
                row.putIfAbsent("IntentionMoney", row.get("PayIntentionAmount")); // as the confirm screen sent it
            }
            if (call.user == null) {
                return BackendServer.fail(302, "请登录");
            }
            boolean buyer = row != null && call.user.UserId.equals(row.get("UserId"));
            boolean seller = row != null && call.user.UserId.equals(row.get("SellerId"));
            if (!("buyer".equals(who) ? buyer : "seller".equals(who) ? seller : buyer || seller)) {
                return BackendServer.fail(1, "没有这个订单");
            }
            for (int status : from) {
                if (status == num(row, "OrderStatus")) {
                    return change.apply(row, call);
                }
            }
            return BackendServer.fail(1, "订单状态不允许此操作");
        });
    }

    private static Object detail(Store store, BackendServer.Call call) {
        Map<String, Object> row = store.find("orders", "OrderId", call.param("orderid"));
        if (call.user == null) {
            return BackendServer.fail(302, "请登录");
        }
        if (row == null || !call.user.UserId.equals(row.get("UserId")) && !call.user.UserId.equals(row.get("SellerId"))) {
            return BackendServer.fail(404, "没有这个订单");
        }
        return BackendServer.ok(view(store, row));
    }

    /** A row in the order beans' names: OrderStatus, BuyerId, and the two sides' names, phones, avatars, IM ids. */
    private static Map<String, Object> view(Store store, Map<String, Object> row) {
        Map<String, Object> bean = new LinkedHashMap<>(row);
        bean.put("OrderStatus", num(row, "OrderStatus")); // a number, not Gson's 1.0
        bean.put("OrderType", num(row, "OrderType"));
        bean.put("BuyerId", row.get("UserId"));
        bean.putIfAbsent("LastOrderStatus", String.valueOf(num(row, "OrderStatus")));
        // a part-time order's deposit as sent, its hourly price from the job intention it booked, its
        // job's place and requirements from the company's job it names (JobId), and that company
        bean.putIfAbsent("IntentionMoney", row.get("PayIntentionAmount"));
        Map<String, Object> intention = store.find("jobintentions", "JobIntentionId", row.get("JobIntentionId"));
        bean.putIfAbsent("Price", intention == null ? null : intention.get("HourlyWage"));
        Map<String, Object> job = store.find("jobs", "JobId", row.get("JobId"));
        bean.putIfAbsent("JobType", job == null ? null : job.get("JobType"));
        for (String key : new String[] {"Province", "City", "Area", "Address", "House", "Education", "JobExperience"}) {
            Object v = job == null ? null : job.get(key);
            bean.putIfAbsent("Job" + key, v instanceof Double && (Double) v % 1 == 0 ? (Object) ((Double) v).intValue() : v);
        }
        Store.User poster = job == null ? null : store.users.get(String.valueOf(job.get("UserId")));
        if (poster != null && poster.Company != null) {
            bean.putIfAbsent("Company", poster.Company.get("Name"));
            bean.putIfAbsent("CompanyLogo", poster.Company.get("CompanyLogoPath"));
        }
        for (String side : new String[] {"Buyer", "Seller"}) {
            Store.User u = store.users.get(String.valueOf(bean.get(side + "Id")));
            if (u != null) {
                bean.putIfAbsent(side, u.RealName != null ? u.RealName : u.Phone);
                bean.putIfAbsent(side + "Phone", u.Phone);
                bean.putIfAbsent(side + "Avatar", u.Avatar);
                bean.putIfAbsent(side + "IMId", u.IMUserId);
            }
        }
        return bean;
    }

    /** The new status; LastOrderStatus keeps the one before a refund through the refund's steps. */
    private static Object move(Map<String, Object> row, int status) {
        if (num(row, "OrderStatus") < 12) {
            row.put("LastOrderStatus", String.valueOf(num(row, "OrderStatus")));
        }
        row.put("OrderStatus", status);
        return BackendServer.ok(row.get("OrderId"));
    }

    private static Object evaluate(Store store, Map<String, Object> row, BackendServer.Call call, int status) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("EvaluateId", store.nextId());
        e.put("UserId", call.user.UserId);
        for (String key : new String[] {"OrderId", "ScoreOne", "ScoreTwo", "Content"}) {
            e.put(key, call.param(key));
        }
        e.put("CreateTime", Store.now());
        store.table("evaluations").add(e);
        return move(row, status);
    }

    /** Adds amount (negative: takes it) to the user's balance, with its balance record. */
    static void credit(Store store, String userId, double amount, String title) {
        Store.User u = store.users.get(userId);
        if (u == null || amount == 0) {
            return;
        }
        u.Balance = Math.round((u.Balance + amount) * 100) / 100.0;
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("RecordId", store.nextId());
        row.put("UserId", userId);
        row.put("Title", title);
        row.put("Amount", amount);
        row.put("CreateTime", Store.now());
        store.table("balancerecords").add(row);
    }

    private static Object records(Store store, String table, BackendServer.Call call) {
        if (call.user == null) {
            return BackendServer.fail(302, "请登录");
        }
        List<Map<String, Object>> rows = store.rowsOf(table, call.user);
        Collections.reverse(rows);
        return BackendServer.ok(BackendServer.page(rows, call));
    }

    /** A field as a number, whatever it was stored as (text, Integer, Gson's Double). */
    private static double dbl(Map<String, Object> row, String key) {
        Object v = row.get(key);
        try {
            return v == null ? 0 : Double.parseDouble(String.valueOf(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int num(Map<String, Object> row, String key) {
        return (int) dbl(row, key);
    }
}
