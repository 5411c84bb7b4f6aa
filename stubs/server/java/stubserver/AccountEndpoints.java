/*
 * Backend stand-in (stubs/server): endpoints of the login-related account calls (change phone, bind WeChat/Alipay accounts).
 */
package stubserver;

final class AccountEndpoints {

    private AccountEndpoints() {
    }

    static void register(BackendServer s) {
    }
}
