/*
 * The app's endpoints of the backend stand-in (stubs/server), one class per area, each registering
 * its paths.
 */
package stubserver;

final class Endpoints {

    static void register(BackendServer s) {
        MainScreenEndpoints.register(s);
        AccountEndpoints.register(s);
        CommonEndpoints.register(s);
        VideoEndpoints.register(s);
        ResourceEndpoints.register(s);
        ImEndpoints.register(s);
        MineEndpoints.register(s);
        MouldEndpoints.register(s);
        JobIntentionEndpoints.register(s);
        ChatListEndpoints.register(s);
        JobEndpoints.register(s);
        OrderEndpoints.register(s);
        MineListEndpoints.register(s);
        // last: it wraps the areas' list paths for the map's nearby query
        MapEndpoints.register(s);
    }
}
