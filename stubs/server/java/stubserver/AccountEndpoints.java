/*
 * Backend stand-in (stubs/server): endpoints of the login-related account calls (change phone, bind WeChat/Alipay accounts).
 */
package stubserver;

/**
 * Registers routes that change the signed-in user in memory: a new phone once its code checks out,
 * or a WeChat or Alipay account once the user's own phone and its code match.
 */
final class AccountEndpoints {

    static void register(BackendServer s) {
        final Store store = s.store;
        // AppCommonApi.getUpdatePhone: the code was sent to the new phone.
        s.route("/UserManage/UpdatePhone", call -> {
            Store.User user = call.user;
            String phone = call.param("Phone");
            if (user == null) {
                return BackendServer.fail(302, "用户授权信息无效");
            }
            Store.User owner = phone == null ? null : store.userByPhone(phone);
            if (owner != null && owner != user) {
                return BackendServer.fail(1, "该手机号已被使用");
            }
            if (!SignIn.takeCode(store, phone, call.param("Code"))) {
                return BackendServer.fail(1, "验证码错误");
            }
            user.Phone = phone;
            return BackendServer.ok(null);
        });
        // AppCommonApi.getBandingWeiXin / getBandingalipay: the code was sent to the user's own phone.
        s.route("/UserManage/bandingwechat", call -> bind(store, call, "WechatNum"));
        s.route("/UserManage/bandingalipay", call -> bind(store, call, "AlipayNum"));
    }

    private static Object bind(Store store, BackendServer.Call call, String field) {
        Store.User user = call.user;
        if (user == null) {
            return BackendServer.fail(302, "用户授权信息无效");
        }
        String account = call.param(field);
        if (account == null || account.isEmpty()) {
            return BackendServer.fail(1, "请填写账号");
        }
        if (!String.valueOf(call.param("Phone")).equals(user.Phone)
                || !SignIn.takeCode(store, user.Phone, call.param("Code"))) {
            return BackendServer.fail(1, "验证码错误");
        }
        if (field.equals("WechatNum")) {
            user.WechatNum = account;
        } else {
            user.AlipayNum = account;
        }
        return BackendServer.ok(null);
    }
}
