/*
 * The app's endpoints of the backend stand-in (stubs/server), path by path.
 */
package stubserver;

final class Endpoints {

    private Endpoints() {
    }

    static void register(final BackendServer s) {
    }
}
