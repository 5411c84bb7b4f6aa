/*
 * Backend stand-in (stubs/server): the moulds. Published moulds are the table "moulds", rows in
 * MouldsDetatilBean's field names plus UserId (the seller), made from the AddMouldsPostModel the
 * app posts; the list filters and sorts them by the MouldsListModel sent. Categories, plate
 * thicknesses by model and the recycling price come from data.json ("mouldcategorys",
 * "mouldthicks", "mouldrecycleprice"). Collects and views go through the Store ("mould"),
 * recycling requests into the table "recycles", and mould orders into the table "orders"
 * (OrderType 0; OrderStatus 0 unpaid, 1 paid). A wallet order takes the amount off the buyer's
 * Balance (with its balance record); Alipay and WeChat orders get payment parameters and stay unpaid (the payment
 * stand-ins never pay).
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

final class MouldEndpoints {

    private static final String FILES = "https://file.toolmarket.example/files/";
    /** MouldsListModel's text filters and the row fields they must equal. */
    private static final String[][] EQUAL = {{"MouldModelId", "MouldModelId"}, {"NewOldRate", "NewOldRate"},
            {"aThick", "AThick"}, {"bThick", "BThick"}, {"cThick", "CThick"},
            {"aInsideLength", "AInsideLength"}, {"aInsideWidth", "AInsideWidth"}, {"aInsideDeep", "AInsideDeep"},
            {"bInsideLength", "BInsideLength"}, {"bInsideWidth", "BInsideWidth"}, {"bInsideDeep", "BInsideDeep"}};

    static void register(BackendServer s) {
        final Store store = s.store;
        // AppCommonApi.getMouldsList: MouldsListModel as JSON → the page of matching moulds.
        s.route("/moulds/list", call -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : store.table("moulds")) {
                if (matches(row, call) && !Boolean.TRUE.equals(row.get("Closed"))) {
                    rows.add(row);
                }
            }
            int sort = call.intParam("SortType", -1);
            if (sort == 4 || sort == 5) {
                rows.sort(Comparator.comparingDouble(r -> num(r.get("Price"))));
                if (sort == 5) {
                    Collections.reverse(rows);
                }
            } else {
                // the default and "综合" orders: newest first
                Collections.reverse(rows);
            }
            return BackendServer.ok(BackendServer.page(rows, call));
        });
        s.route("/moulds/detail", call -> {
            Map<String, Object> row = store.find("moulds", "MouldId", call.param("mouldId"));
            if (row == null) {
                return BackendServer.fail(1, "模具不存在");
            }
            row.put("ReadCount", String.valueOf((int) num(row.get("ReadCount")) + 1));
            store.recordView(call.user, "mould", (String) row.get("MouldId"));
            Map<String, Object> detail = new LinkedHashMap<>(row);
            String collectId = call.user == null ? null : store.collectId(call.user, "mould", (String) row.get("MouldId"));
            detail.put("IsCollect", collectId != null);
            detail.put("CollectId", collectId);
            return BackendServer.ok(detail);
        });
        s.route("/mouldcategorys", call -> BackendServer.ok(store.reference.get("mouldcategorys")));
        // ABC plate thicknesses of a model (sent as categoryId).
        s.route("/moulds/thick", call -> {
            JsonElement thick = store.reference.getAsJsonObject("mouldthicks").get(String.valueOf(call.param("categoryId")));
            return thick == null ? BackendServer.fail(1, "没有该型号") : BackendServer.ok(thick);
        });
        s.route("/mouldcollects/add", call -> {
            if (call.user == null) {
                return BackendServer.fail(302, "请登录");
            }
            if (store.find("moulds", "MouldId", call.param("MouldId")) == null) {
                return BackendServer.fail(1, "模具不存在");
            }
            return BackendServer.ok(store.collect(call.user, "mould", call.param("MouldId")));
        });
        s.route("/mouldcollects/delete", call -> store.uncollect(call.user, call.param("CollectId"))
                ? BackendServer.ok(null) : BackendServer.fail(1, "收藏不存在"));
        // MoApi.getReleaseMould: AddMouldsPostModel as JSON, a new mould or (updatemould) an edit of one's own.
        s.route("/moulds/add", call -> {
            if (call.user == null) {
                return BackendServer.fail(302, "请登录");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("MouldId", store.nextId());
            row.put("UserId", call.user.UserId);
            row.put("SellerId", call.user.UserId);
            row.put("SellerIMId", call.user.IMUserId);
            row.put("SellerName", call.user.RealName);
            row.put("ComapnyName", call.user.Company == null ? "" : call.user.Company.get("CompanyName"));
            row.put("ReadCount", "0");
            row.put("CreateTime", Store.now());
            fill(store, row, call.json.getAsJsonObject());
            store.table("moulds").add(row);
            return BackendServer.ok(row.get("MouldId"));
        });
        s.route("/moulds/updatemould", call -> {
            Map<String, Object> row = store.find("moulds", "MouldId", call.param("mouldId"));
            if (row == null || call.user == null || !call.user.UserId.equals(row.get("UserId"))) {
                return BackendServer.fail(1, "模具不存在");
            }
            fill(store, row, call.json.getAsJsonObject());
            return BackendServer.ok(row.get("MouldId"));
        });
        s.route("/moulds/getRecyclePrice", call -> BackendServer.ok(store.reference.get("mouldrecycleprice")));
        // MoApi.getRecycle: the AddressLocationBean with contact and weight.
        s.route("/moulds/recycle", call -> {
            if (call.user == null) {
                return BackendServer.fail(302, "请登录");
            }
            Map<String, Object> row = Store.fields(call.json);
            row.put("RecycleId", store.nextId());
            row.put("UserId", call.user.UserId);
            row.put("CreateTime", Store.now());
            store.table("recycles").add(row);
            return BackendServer.ok(null);
        });
        // MoApi.getOrderPay: MoPayOrderInfoModel as JSON. PaymentMethod 0 wallet, 1 Alipay, 2 WeChat.
        s.route("/orders/AddMouldOrder", call -> {
            if (call.user == null) {
                return BackendServer.fail(302, "请登录");
            }
            Map<String, Object> sent = Store.fields(call.json);
            Map<String, Object> mould = store.find("moulds", "MouldId", sent.get("MouldId"));
            Map<String, Object> address = store.find("addresses", "AddressId", sent.get("AddressId"));
            double amount = num(sent.get("PayAmount"));
            boolean wallet = num(sent.get("PaymentMethod")) == 0;
            if (mould == null) {
                return BackendServer.fail(1, "模具不存在");
            } else if (call.user.UserId.equals(mould.get("UserId"))) {
                return BackendServer.fail(1, "请不要买自己发布的东西");
            } else if (address == null || !call.user.UserId.equals(address.get("UserId"))) {
                return BackendServer.fail(1, "请设置收货地址");
            } else if (wallet && call.user.Balance < amount) {
                return BackendServer.fail(1, "钱包余额不足");
            }
            Store.User seller = store.users.get(String.valueOf(mould.get("UserId")));
            Map<String, Object> order = new LinkedHashMap<>(sent);
            order.put("OrderId", store.nextId());
            order.put("OrderType", 0);
            order.put("OrderStatus", wallet ? 1 : 0);
            order.put("UserId", call.user.UserId);
            order.put("BuyerId", call.user.UserId);
            order.put("SellerId", mould.get("UserId"));
            order.put("ForeignId", mould.get("MouldId"));
            order.put("Title", mould.get("MouldSystemCategory") + " " + mould.get("MouldSystemType") + " " + mould.get("MouldSystemModel"));
            order.put("MouldSystemType", mould.get("MouldSystemType"));
            order.put("ImagePath", mould.get("ImgPath"));
            order.put("Total", amount);
            order.put("Buyer", call.user.RealName);
            order.put("BuyerIMId", call.user.IMUserId);
            order.put("BuyerPhone", call.user.Phone);
            order.put("Seller", seller == null ? null : seller.RealName);
            order.put("SellerIMId", seller == null ? null : seller.IMUserId);
            order.put("SellerPhone", seller == null ? null : seller.Phone);
            for (String key : new String[] {"City", "Area", "Address", "Latitude", "Longitude"}) {
                order.put(key, address.get(key));
            }
            order.put("CreateTime", System.currentTimeMillis()); // the order screens read ms
            store.table("orders").add(order);
            if (wallet) {
                OrderEndpoints.credit(store, call.user.UserId, -amount, "订单支付");
                return BackendServer.ok(order.get("OrderId"));
            }
            return BackendServer.ok(CommonEndpoints.payRequest(order.get("OrderId"), amount));
        });
    }

    /** Copies a posted AddMouldsPostModel into a mould row in MouldsDetatilBean's names. */
    private static void fill(Store store, Map<String, Object> row, JsonObject sent) {
        Map<String, Object> fields = Store.fields(sent);
        for (String key : new String[] {"mouldModelId", "ImgIds", "MouldId", "UserId", "DeliveryRange", "Longitude", "Latitude"}) {
            fields.remove(key);
        }
        row.putAll(fields);
        row.put("Freight", fields.getOrDefault("Freight", 0)); // a pickup mould posts none
        row.put("DeliveryRange", (int) num(text(sent, "DeliveryRange")));
        row.put("Longitude", num(text(sent, "Longitude")));
        row.put("Latitude", num(text(sent, "Latitude")));
        String model = text(sent, "mouldModelId");
        row.put("MouldModelId", model);
        for (JsonElement c : store.reference.getAsJsonArray("mouldcategorys")) {
            for (JsonElement t : c.getAsJsonObject().getAsJsonArray("MouldTypes")) {
                for (JsonElement m : t.getAsJsonObject().getAsJsonArray("MouldModels")) {
                    if (m.getAsJsonObject().get("Id").getAsString().equals(model)) {
                        row.put("MouldSystemCategory", text(c.getAsJsonObject(), "CategoryTitle"));
                        row.put("MouldSystemType", text(t.getAsJsonObject(), "TypeTitle"));
                        row.put("MouldSystemModel", text(m.getAsJsonObject(), "ModelTitle"));
                    }
                }
            }
        }
        List<Map<String, Object>> images = new ArrayList<>();
        if (sent.has("ImgIds") && sent.get("ImgIds").isJsonArray()) {
            for (JsonElement id : sent.getAsJsonArray("ImgIds")) {
                if (!id.isJsonNull()) {
                    Map<String, Object> image = new LinkedHashMap<>();
                    image.put("ImageId", id.getAsString());
                    image.put("Path", FILES + id.getAsString());
                    images.add(image);
                }
            }
        }
        row.put("ImageArr", images);
        row.put("ImgPath", images.isEmpty() ? "" : images.get(0).get("Path"));
    }

    /** Whether a mould row passes the MouldsListModel's key, filters and distance. */
    private static boolean matches(Map<String, Object> row, BackendServer.Call call) {
        String key = call.param("Key");
        if (key != null && !key.isEmpty()) {
            boolean found = false;
            for (Object v : row.values()) {
                found |= v instanceof String && ((String) v).contains(key);
            }
            if (!found) {
                return false;
            }
        }
        for (String[] pair : EQUAL) {
            String want = call.param(pair[0]);
            if (want != null && !want.isEmpty() && !want.equals(String.valueOf(row.get(pair[1])))) {
                return false;
            }
        }
        for (String flag : new String[] {"CanDelivery", "CanSince", "HasDrawing"}) {
            if ("true".equals(call.param(flag)) && !Boolean.TRUE.equals(row.get(flag))) {
                return false;
            }
        }
        String distance = call.param("Distance");
        if (distance != null && !distance.isEmpty()) {
            double lat1 = Math.toRadians(num(call.param("Latitude")));
            double lat2 = Math.toRadians(num(row.get("Latitude")));
            double dLng = Math.toRadians(num(row.get("Longitude")) - num(call.param("Longitude")));
            double km = 6371 * Math.acos(Math.min(1, Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(dLng)));
            return km <= num(distance);
        }
        return true;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static double num(Object v) {
        try {
            return v == null || String.valueOf(v).isEmpty() ? 0 : Double.parseDouble(String.valueOf(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
