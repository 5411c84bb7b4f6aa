/*
 * Backend stand-in (stubs/server): endpoints of the main screen, home page, search, publish check, settings (version, banners, search counts, user info, logout).
 */
package stubserver;

final class MainScreenEndpoints {

    private MainScreenEndpoints() {
    }

    static void register(BackendServer s) {
    }
}
