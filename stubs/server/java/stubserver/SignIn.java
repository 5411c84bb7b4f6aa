/*
 * Sign-in stand-in of the backend stand-in (stubs/server): verification codes and OAuth-like
 * tokens. It issues codes and tokens itself and asks no real service.
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

final class SignIn {

    static void register(final BackendServer s) {
        final Store store = s.store;
        // LoginApi.getLoginCode: a code is made for the phone and returned as CodeBean.
        s.route("/system/getcode", call -> {
            String phone = call.param("account");
            if (phone == null || !phone.matches("1\\d{10}")) {
                return BackendServer.fail(1, "手机号码格式不正确");
            }
            String code = String.format("%04d", BackendServer.RANDOM.nextInt(10000));
            store.codes.put(phone, code);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("Account", phone);
            bean.put("Code", code);
            bean.put("CodeType", call.param("type"));
            long now = System.currentTimeMillis() / 1000;
            bean.put("CreateTime", now);
            bean.put("ExpirationTime", now + 300);
            return BackendServer.ok(bean);
        });
        s.route("/token", call -> {
            String grant = String.valueOf(call.param("grant_type"));
            switch (grant) {
                case "client_credentials":
                    return BackendServer.ok(token(store, null));
                case "refresh_token": {
                    String userId = store.refreshTokens.remove(String.valueOf(call.param("refresh_token")));
                    if (userId == null) {
                        return BackendServer.fail(304, "令牌过期");
                    }
                    return BackendServer.ok(token(store, store.users.get(userId)));
                }
                case "password":
                    return password(store, String.valueOf(call.param("username")), call.param("password"),
                            call.param("OpenId"));
                default:
                    return BackendServer.fail(-1, "unsupported grant_type " + grant);
            }
        });
    }

    /**
     * The app's account string is "phone#qq#wechat#icon": "13800138000###" for a phone,
     * "#qqid##icon" or "##wxid#icon" for a third-party sign-in, and the phone put before those to
     * bind a third-party account to a phone.
     */
    private static Object password(Store store, String account, String code, String openId) {
        String[] parts = (account + "####").split("#", -1);
        String phone = parts[0];
        String qq = parts[1];
        String wechat = parts[2];
        Store.User user = null;
        if (phone.isEmpty()) {
            for (Store.User u : store.users.values()) {
                if (!qq.isEmpty() && qq.equals(u.QQNum) || !wechat.isEmpty() && wechat.equals(u.WechatNum)) {
                    user = u;
                }
            }
            if (user == null) {
                return BackendServer.fail(3, "请绑定手机号");
            }
        } else {
            if (!takeCode(store, phone, code)) {
                return BackendServer.fail(1, "验证码错误");
            }
            user = store.userByPhone(phone);
            if (user == null) {
                user = new Store.User();
                user.UserId = store.nextId();
                user.Phone = phone;
                // no RealName until the personal certification posts one (MineEndpoints)
                user.Avatar = "";
                user.IMUserId = "im" + user.UserId;
                // the IM stand-in (io.rong) connects as the id before the '@'
                user.IMToken = user.IMUserId + "@" + UUID.randomUUID();
                store.users.put(user.UserId, user);
            }
            if (!qq.isEmpty()) {
                user.QQNum = qq;
            }
            if (!wechat.isEmpty()) {
                user.WechatNum = wechat;
            }
            if (parts.length > 3 && !parts[3].isEmpty()) {
                user.Avatar = parts[3];
            }
        }
        return BackendServer.ok(token(store, user));
    }

    /** Whether code is the last one made for phone; a matching code is used up. */
    static boolean takeCode(Store store, String phone, String code) {
        String expected = store.codes.get(phone);
        if (expected == null || !expected.equals(code)) {
            return false;
        }
        store.codes.remove(phone);
        return true;
    }

    static Map<String, Object> token(Store store, Store.User user) {
        Map<String, Object> t = new LinkedHashMap<>();
        String access = UUID.randomUUID().toString().replace("-", "");
        store.accessTokens.put(access, user == null ? "" : user.UserId);
        t.put("token_type", "bearer");
        t.put("access_token", access);
        t.put("expires_in", 7200);
        if (user != null) {
            String refresh = UUID.randomUUID().toString().replace("-", "");
            store.refreshTokens.put(refresh, user.UserId);
            t.put("refresh_token", refresh);
            t.put("user", user);
        } else {
            t.put("refresh_token", "");
        }
        return t;
    }
}
