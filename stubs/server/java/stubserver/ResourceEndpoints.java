/*
 * Backend stand-in (stubs/server): endpoints of the scattered resources (demands and services).
 * Table "resources": rows in ResourceDetatilBean's field names plus UserId (the publisher);
 * ResourceType "1" is a demand (the customer list), any other value a service (the supplier list,
 * asked for as "0"). The resource categories and their types come from data.json
 * "resourcecategories". Collects are Store collects of kind "resource"; a detail fetched by a
 * signed-in user is recorded as a view.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ResourceEndpoints {

    static void register(BackendServer s) {
        final Store store = s.store;
        // ResourceApi.getResourceManage: ResourceCategoryBean's data.
        s.route("/resourcecategory", call -> BackendServer.ok(store.reference.get("resourcecategories")));
        // AppCommonApi.getResourcecaList: ResourceListModel as JSON. Filters: ResourceType (demands
        // or services), Key (any text of the row), DealType, CategoryName (the type's or the
        // category's title). SortType 0 price rising, 1 price falling, 3 oldest first, others newest first.
        s.route("/Resource/List", call -> {
            boolean demands = "1".equals(call.param("ResourceType"));
            String key = call.param("Key");
            String deal = call.param("DealType");
            String category = call.param("CategoryName");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : store.table("resources")) {
                if (demands == "1".equals(String.valueOf(row.get("ResourceType"))) && !Boolean.TRUE.equals(row.get("Closed"))
                        && (empty(key) || hasText(row, key))
                        && (empty(deal) || deal.equals(String.valueOf(row.get("DealType"))))
                        && (empty(category) || category.equals(row.get("ResourcesTypeName")) || category.equals(row.get("ResourcesCategoryName")))) {
                    rows.add(shown(store, row));
                }
            }
            int sort = call.intParam("SortType", -1);
            if (sort == 0 || sort == 1) {
                rows.sort(Comparator.comparingDouble(r -> number(r.get("Price"))));
            } else {
                rows.sort(Comparator.comparingDouble(r -> number(r.get("CreateTime"))));
            }
            if (sort != 0 && sort != 3) {
                Collections.reverse(rows);
            }
            return BackendServer.ok(BackendServer.page(rows, call));
        });
        // ResourceApi.getResourcecaDetatil: {code, msg, data: ResourceDetatilBean}.
        s.route("/Resource/Detail", call -> {
            Map<String, Object> row = store.find("resources", "ResourceId", call.param("demandId"));
            if (row == null) {
                return BackendServer.fail(1, "资源不存在");
            }
            store.recordView(call.user, "resource", String.valueOf(row.get("ResourceId")));
            Map<String, Object> detail = shown(store, row);
            String collectId = call.user == null ? null : store.collectId(call.user, "resource", String.valueOf(row.get("ResourceId")));
            detail.put("IsCollect", collectId != null);
            detail.put("CollectId", collectId);
            return BackendServer.ok(detail);
        });
        // ResourceApi.getResourcecaAdd: ResourceAddModel as JSON; data is the new ResourceId.
        s.route("/Resource/Add", call -> {
            if (call.user == null) {
                return BackendServer.fail(302, "请登录");
            }
            Map<String, Object> row = Store.fields(call.json);
            row.put("ResourceId", store.nextId());
            row.put("UserId", call.user.UserId);
            row.put("CreateTime", Store.now());
            store.table("resources").add(written(store, row, call.user));
            return BackendServer.ok(row.get("ResourceId"));
        });
        // The same with the ResourceId of one of the user's own resources.
        s.route("/Resource/Update", call -> {
            Map<String, Object> row = store.find("resources", "ResourceId", call.param("ResourceId"));
            if (call.user == null || row == null || !call.user.UserId.equals(row.get("UserId"))) {
                return BackendServer.fail(1, "资源不存在");
            }
            Map<String, Object> fields = Store.fields(call.json);
            fields.remove("UserId");
            row.putAll(fields);
            written(store, row, call.user);
            return BackendServer.ok(row.get("ResourceId"));
        });
        // ResourceApi.getResourceCollectAdd: ResourceId (+ ResourceCollectType); data is the CollectId.
        s.route("/resourcecollects/add", call -> {
            if (call.user == null) {
                return BackendServer.fail(302, "请登录");
            }
            String id = call.param("ResourceId");
            if (store.find("resources", "ResourceId", id) == null) {
                return BackendServer.fail(1, "资源不存在");
            }
            return BackendServer.ok(store.collect(call.user, "resource", id));
        });
        // AppCommonApi.getResourceCollectDelete: CollectId.
        s.route("/resourcecollects/delete", call -> store.uncollect(call.user, call.param("CollectId"))
                ? BackendServer.ok(null) : BackendServer.fail(1, "收藏不存在"));
    }

    /** Fills what the app does not post: the type and category titles, the company, the images. */
    private static Map<String, Object> written(Store store, Map<String, Object> row, Store.User user) {
        for (JsonElement c : store.reference.getAsJsonArray("resourcecategories")) {
            for (JsonElement t : c.getAsJsonObject().getAsJsonArray("ResourceTypes")) {
                JsonObject type = t.getAsJsonObject();
                if (type.get("Id").getAsString().equals(String.valueOf(row.get("ResourcesCategoryId")))) {
                    row.put("ResourcesTypeName", type.get("TypeTitle").getAsString());
                    row.put("ResourcesCategoryName", c.getAsJsonObject().get("CategoryTitle").getAsString());
                }
            }
        }
        row.put("CompanyName", user.Company == null ? null : user.Company.get("Name"));
        List<Map<String, Object>> images = new ArrayList<>();
        Object ids = row.get("ImgIds");
        for (Object id : ids instanceof List ? (List<?>) ids : new ArrayList<>()) {
            Map<String, Object> image = new LinkedHashMap<>();
            image.put("ImageId", String.valueOf(id));
            image.put("Path", "https://file.toolmarket.example/files/" + id);
            images.add(image);
        }
        row.put("ImageArr", images);
        row.put("ImagePath", images.isEmpty() ? null : images.get(0).get("Path"));
        return row;
    }

    /** A row as the list and the detail show it: with its publisher as the seller. */
    private static Map<String, Object> shown(Store store, Map<String, Object> row) {
        Map<String, Object> m = new LinkedHashMap<>(row);
        Store.User seller = store.users.get(String.valueOf(row.get("UserId")));
        m.put("SellerId", row.get("UserId"));
        m.put("SellerName", seller == null ? null : seller.RealName);
        m.put("SellerIMId", seller == null ? null : seller.IMUserId);
        m.putIfAbsent("CompanyLog", "");
        return m;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static boolean hasText(Map<String, Object> row, String key) {
        for (Object v : row.values()) {
            if (v instanceof String && ((String) v).contains(key)) {
                return true;
            }
        }
        return false;
    }

    private static double number(Object v) {
        try {
            return Double.parseDouble(String.valueOf(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
