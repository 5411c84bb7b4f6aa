/*
 * Backend stand-in (stubs/server): endpoints of the main screen, home page, search, publish check, settings (version, banners, search counts, user info, logout).
 * Search counts come from the store's tables "moulds", "jobs", "jobintentions" and "resources"
 * (ResourceType "1" rows are demands, the others resources): a row counts when one of its texts
 * holds the keyword.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MainScreenEndpoints {

    static void register(BackendServer s) {
        final Store store = s.store;
        // UpdataBean of the current version, as data.json gives it.
        s.route("/system/getversion", call -> BackendServer.ok(store.reference.get("version")));
        // BannerBean: the data file's entries of the asked type (0 launch, 1 home, 2 talent, 3 moulds).
        s.route("/system/getimg", call -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonElement e : store.reference.getAsJsonArray("banners")) {
                JsonObject b = e.getAsJsonObject();
                if (b.get("type").getAsInt() == call.intParam("type", -1)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("Path", b.get("Path").getAsString());
                    row.put("Href", b.get("Href").getAsString());
                    rows.add(row);
                }
            }
            return BackendServer.ok(rows);
        });
        s.route("/Home/search", call -> {
            String key = String.valueOf(call.param("Key"));
            Map<String, Object> counts = new LinkedHashMap<>();
            counts.put("MouldCount", count(store.table("moulds"), key, null));
            counts.put("JobCount", count(store.table("jobs"), key, null));
            counts.put("JobIntentionCount", count(store.table("jobintentions"), key, null));
            counts.put("DemandCount", count(store.table("resources"), key, true));
            counts.put("ResourceCount", count(store.table("resources"), key, false));
            return BackendServer.ok(counts);
        });
        // UserInfoBean of the signed-in user.
        s.route("/UserManage/GetUserInfo", call -> {
            Store.User u = call.user;
            if (u == null) {
                return BackendServer.fail(302, "请登录");
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("RealName", u.RealName);
            info.put("Path", u.Avatar);
            info.put("WechatNum", u.WechatNum);
            info.put("RealNameCertifiedStatus", u.RealNameCertifiedStatus);
            info.put("CompanyCertifiedStatus", u.CompanyCertifiedStatus);
            info.put("CompanyId", u.Company == null ? null : u.Company.get("CompanyId"));
            MineEndpoints.userInfo(store, u, info);
            return BackendServer.ok(info);
        });
        // Ends the user's tokens: the one of the header, or those of the userId sent.
        s.route("/UserManage/ExitLogin", call -> {
            String id = call.user != null ? call.user.UserId : call.param("userId");
            if (id == null || !store.users.containsKey(id)) {
                return BackendServer.fail(1, "未登录");
            }
            for (Map<String, String> tokens : java.util.Arrays.asList(store.accessTokens, store.refreshTokens)) {
                for (Iterator<String> it = tokens.values().iterator(); it.hasNext(); ) {
                    if (id.equals(it.next())) {
                        it.remove();
                    }
                }
            }
            return BackendServer.ok(null);
        });
    }

    private static int count(List<Map<String, Object>> rows, String key, Boolean demand) {
        int n = 0;
        for (Map<String, Object> row : rows) {
            if (demand != null && demand != "1".equals(String.valueOf(row.get("ResourceType")))) {
                continue;
            }
            for (Object v : row.values()) {
                if (v instanceof String && ((String) v).contains(key)) {
                    n++;
                    break;
                }
            }
        }
        return n;
    }
}
