/*
 * Backend stand-in (stubs/server): the nearby items of the map (MapListInfoModel). The map asks the
 * areas' list paths with the point it looks at and PageSize 30 (the list screens ask 12): for such a
 * query the area's own list answers with all the rows its filters keep (ResourceType, JobNature...),
 * and they are given back nearest to the sent Latitude / Longitude first, a page of 30.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class MapEndpoints {

    /** Registered after the areas: it wraps their list paths. */
    static void register(BackendServer s) {
        for (String path : new String[] {"/moulds/list", "/Resource/List", "/jobs/list", "/jobintentions/list"}) {
            BackendServer.Handler list = s.routes.get(path.toLowerCase());
            s.route(path, call -> {
                if (!"30".equals(call.param("PageSize"))) {
                    return list.handle(call);
                }
                String index = String.valueOf(call.intParam("PageIndex", 1));
                call.params.put("PageIndex", "1");
                call.params.put("PageSize", String.valueOf(Integer.MAX_VALUE));
                Object answer = list.handle(call);
                call.params.put("PageIndex", index);
                call.params.put("PageSize", "30");
                @SuppressWarnings("unchecked")
                Map<String, Object> body = (Map<String, Object>) answer;
                if (!(body.get("data") instanceof List)) {
                    return answer;
                }
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> rows = (List<Map<String, Object>>) body.get("data");
                return BackendServer.ok(BackendServer.page(nearest(rows, call), call));
            });
        }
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
