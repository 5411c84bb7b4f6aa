/*
 * Backend stand-in (stubs/server): endpoints that several areas share: the chat records that the
 * detail screens add before a chat (table "chats"), the wallet balance (Store.User.Balance; only a
 * test's own call changes it, besides the payments that take from it) and the address list
 * (table "addresses", rows in AddressesListBean.DataBean's fields plus UserId), and the file
 * upload (FileUploadBean; the file is served back at AccessServer + Path) and the reports of a job or a
 * job intention (table "reports").
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class CommonEndpoints {

    static void register(BackendServer s) {
        final Store store = s.store;
        // AppCommonApi.getChatAdd: AddChatModel as JSON; the row keeps its fields.
        s.route("/Chat/Add", call -> {
            if (call.user == null) {
                return BackendServer.fail(302, "请登录");
            }
            Map<String, Object> row = Store.fields(call.json);
            row.put("ChatId", store.nextId());
            row.put("UserId", call.user.UserId);
            row.put("CreateTime", Store.now());
            store.table("chats").add(row);
            return BackendServer.ok(row.get("ChatId"));
        });
        // AppCommonApi.getFileUpload: multipart file + type.
        s.route("/ftp/upload", call -> {
            if (call.file == null) {
                return BackendServer.fail(1, "没有文件");
            }
            String id = store.nextId();
            store.files.put("/files/" + id, call.file);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("Id", id);
            bean.put("Path", "/files/" + id);
            bean.put("FileName", call.fileName);
            bean.put("Ext", call.fileName.contains(".") ? call.fileName.substring(call.fileName.lastIndexOf('.')) : "");
            bean.put("Size", call.file.length);
            bean.put("AccessServer", "https://file.toolmarket.example");
            return BackendServer.ok(bean);
        });
        // AppCommonApi.getJobsReport: ComplaintType, ForeignId and ReportTypeId as sent.
        s.route("/jobs/report", call -> {
            if (call.user == null) {
                return BackendServer.fail(302, "请登录");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("ReportId", store.nextId());
            row.put("UserId", call.user.UserId);
            for (String key : new String[] {"ComplaintType", "ForeignId", "ReportTypeId"}) {
                row.put(key, call.param(key));
            }
            row.put("CreateTime", Store.now());
            store.table("reports").add(row);
            return BackendServer.ok(null);
        });
        // AppCommonApi.getMouldsDetatil: data is the balance as a number.
        s.route("/wallets/balances", call -> call.user == null
                ? BackendServer.fail(302, "请登录") : BackendServer.ok(call.user.Balance));
        // AppCommonApi.getAddressesList: AddressesListBean, the user's addresses, oldest first.
        s.route("/Addresses/List", call -> {
            if (call.user == null) {
                return BackendServer.fail(302, "请登录");
            }
            return BackendServer.ok(BackendServer.page(store.rowsOf("addresses", call.user), call));
        });
    }

    /**
     * The pay request of an order that the Alipay and WeChat stand-ins take (WXPayResponseBean): the
     * Alipay order string in Url, WeChat's parameters beside it. Nothing pays it here.
     */
    static Map<String, Object> payRequest(Object orderId, double amount) {
        Map<String, Object> pay = new LinkedHashMap<>();
        pay.put("OrderId", orderId);
        pay.put("Url", "out_trade_no=" + orderId + "&total_amount=" + amount);
        pay.put("appid", "wxstandin");
        pay.put("partnerid", "standin");
        pay.put("prepayid", "prepay" + orderId);
        pay.put("noncestr", Long.toHexString(BackendServer.RANDOM.nextLong()));
        pay.put("timestamp", String.valueOf(Store.now()));
        pay.put("package", "Sign=WXPay");
        pay.put("sign", "standin");
        return pay;
    }
}
