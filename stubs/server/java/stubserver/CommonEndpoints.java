/*
 * Backend stand-in (stubs/server): endpoints that several areas share: the chat records that the
 * detail screens add before a chat (table "chats"), the wallet balance (Store.User.Balance; only a
 * test's own call changes it, besides the payments that take from it) and the address list
 * (table "addresses", rows in AddressesListBean.DataBean's fields plus UserId).
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class CommonEndpoints {

    private CommonEndpoints() {
    }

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
}
