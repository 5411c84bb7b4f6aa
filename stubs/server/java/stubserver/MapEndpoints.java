/*
 * Backend stand-in (stubs/server): the nearby items of the map (MapListInfoModel). The map asks the
 * areas' list paths with the point it looks at (Latitude, Longitude, PageSize 30): the rows of the
 * tables "moulds", "resources", "jobs" and "jobintentions" (kept by the areas, in their list beans'
 * field names, each with Latitude and Longitude) nearest first, kept by ResourceType ("1" demands,
 * "0" the others) or JobNature when sent. An area that registers its own list path keeps it: its
 * list answers the map too, and can order by the sent point with nearest(rows, call).
 */
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class MapEndpoints {

    private MapEndpoints() {
    }

    static void register(BackendServer s) {
        nearby(s, "/moulds/list", "moulds", null);
        nearby(s, "/Resource/List", "resources", "ResourceType");
        nearby(s, "/jobs/list", "jobs", "JobNature");
        nearby(s, "/jobintentions/list", "jobintentions", "JobNature");
    }

    private static void nearby(BackendServer s, String path, String table, String kind) {
        if (s.routes.containsKey(path.toLowerCase())) {
            return;
        }
        s.route(path, call -> {
            String want = kind == null ? null : call.param(kind);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : s.store.table(table)) {
                if (want == null || want.isEmpty() || sameKind(kind, want, row.get(kind))) {
                    rows.add(row);
                }
            }
            return BackendServer.ok(BackendServer.page(nearest(rows, call), call));
        });
    }

    /** ResourceType "1" are demands and every other type services; JobNature is compared as a number. */
    private static boolean sameKind(String kind, String want, Object value) {
        if (kind.equals("ResourceType")) {
            return want.equals("1") == "1".equals(String.valueOf(value));
        }
        return value != null && number(value) == number(want);
    }

    /** The rows ordered by their distance from the call's Latitude / Longitude (unchanged without a point). */
    static List<Map<String, Object>> nearest(List<Map<String, Object>> rows, BackendServer.Call call) {
        String lat = call.param("Latitude");
        String lng = call.param("Longitude");
        List<Map<String, Object>> sorted = new ArrayList<>(rows);
        if (lat != null && lng != null) {
            double la = number(lat);
            double lo = number(lng);
            sorted.sort(Comparator.comparingDouble(r -> metres(la, lo, number(r.get("Latitude")), number(r.get("Longitude")))));
        }
        return sorted;
    }

    /** Great-circle distance in metres. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static double number(Object value) {
        try {
            return value == null ? 0 : Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
