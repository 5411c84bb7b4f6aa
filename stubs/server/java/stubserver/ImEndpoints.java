/*
 * Backend stand-in (stubs/server): the IM endpoints. The chat screen's context (ImChatDetailBean)
 * comes from the chat records that POST /Chat/Add keeps (table "chats") and the item each names
 * (tables "moulds", "resources", "jobs", "jobintentions", "orders"); a chat push is kept in the
 * table "chatpushes" {PushId, UserId, TargetId, CreateTime}; the IM user look-up is
 * /UserManage/GetUserInfo with an IMId.
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class ImEndpoints {

    static void register(BackendServer s) {
        final Store store = s.store;
        // AppCommonApi.getChatDetail: the latest chat record between IMUserId and TargetId.
        s.route("/Chat/ChatDetail", call -> {
            String me = call.param("IMUserId");
            String target = call.param("TargetId");
            Map<String, Object> chat = null;
            for (Map<String, Object> row : store.table("chats")) {
                String a = String.valueOf(row.get("InitiatorIMUserId"));
                String b = String.valueOf(row.get("ReplyIMUserId"));
                if (a.equals(me) && b.equals(target) || a.equals(target) && b.equals(me)) {
                    chat = row;
                }
            }
            if (call.user == null || chat == null) {
                return BackendServer.fail(call.user == null ? 302 : 1, "没有会话记录");
            }
            int type = (int) Double.parseDouble(String.valueOf(chat.get("ChatType")));
            Object id = chat.get("ForeignId");
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("ChatType", type);
            detail.put("IsSeller", String.valueOf(me).equals(String.valueOf(chat.get("ReplyIMUserId"))));
            if (type == 0) {
                detail.put("MouldModel", model(store.find("moulds", "MouldId", id), chat));
            } else if (type == 1 || type == 2) {
                Map<String, Object> row = type == 1 ? store.find("jobintentions", "JobIntentionId", id) : store.find("jobs", "JobId", id);
                Map<String, Object> job = model(row, chat);
                rename(job, "RealName", "UserName", "UserAvatar", "AvatarUrl", "MinMonthlyPay", "MinSalary",
                        "MaxMonthlyPay", "MaxSalary", "JobType", "JobTypeTitle");
                Store.User owner = row == null ? null : store.users.get(String.valueOf(row.get("UserId")));
                job.putIfAbsent("UserName", owner == null ? null : owner.RealName);
                detail.put("JobsModel", job);
            } else if (type == 3 || type == 4) {
                Map<String, Object> resource = model(store.find("resources", "ResourceId", id), chat);
                rename(resource, "ImagePath", "ImgPath");
                detail.put("ResourceModel", resource);
            } else if (type == 5 || type == 6) {
                Map<String, Object> order = store.find("orders", "OrderId", id);
                Map<String, Object> item = order == null ? null : type == 5
                        ? store.find("moulds", "MouldId", order.get("ForeignId")) : store.find("jobs", "JobId", order.get("ForeignId"));
                Map<String, Object> model = model(item, chat);
                model.putAll(model(order, chat));
                rename(model, "JobTypeTitle", "JobsTitle");
                // a part-time order's hourly price from the job intention it booked, as its detail shows it
                Map<String, Object> hired = order == null ? null : store.find("jobintentions", "JobIntentionId", order.get("JobIntentionId"));
                model.putIfAbsent("Price", hired == null ? null : hired.get("HourlyWage"));
                Map<String, Object> orderModel = new LinkedHashMap<>();
                orderModel.put("OrderType", order == null ? null : order.get("OrderStatus")); // the card's status label
                orderModel.put(type == 5 ? "orderMould" : "JobOrder", model);
                detail.put("orderModel", orderModel);
            }
            return BackendServer.ok(detail);
        });
        // AppCommonApi.postChatPush: the signed-in user tells TargetId of a new message.
        s.route("/Chat/ChatPush", call -> {
            if (call.user == null) {
                return BackendServer.fail(302, "请登录");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("PushId", store.nextId());
            row.put("UserId", call.user.UserId);
            row.put("TargetId", call.param("TargetId"));
            row.put("CreateTime", Store.now());
            store.table("chatpushes").add(row);
            return BackendServer.ok(null);
        });
        // MineApi.getUserInfoIMId: the UserInfoBean of the user with that IM id; without one, the
        // route as registered before (the signed-in user's info).
        final BackendServer.Handler own = s.routes.get("/usermanage/getuserinfo");
        s.route("/UserManage/GetUserInfo", call -> {
            String imId = call.param("IMId");
            if (imId == null || imId.isEmpty()) {
                return own.handle(call);
            }
            for (Store.User u : store.users.values()) {
                if (imId.equals(u.IMUserId)) {
                    Map<String, Object> info = new LinkedHashMap<>();
                    info.put("RealName", u.RealName);
                    info.put("Path", u.Avatar);
                    return BackendServer.ok(info);
                }
            }
            return BackendServer.fail(1, "用户不存在");
        });
    }

    /** The item row's fields with the chat's sides and ForeignId on top (the item missing: only those). */
    private static Map<String, Object> model(Map<String, Object> row, Map<String, Object> chat) {
        Map<String, Object> m = row == null ? new LinkedHashMap<>() : new LinkedHashMap<>(row);
        for (String key : new String[] {"InitiatorUserId", "ReplyUserId", "InitiatorIMUserId", "ReplyIMUserId", "ForeignId"}) {
            m.put(key, chat.get(key));
        }
        return m;
    }

    /** Gives each from-name's value to its to-name where the row has none (pairs of names). */
    private static void rename(Map<String, Object> m, String... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            if (m.get(pairs[i + 1]) == null && m.containsKey(pairs[i])) {
                m.put(pairs[i + 1], m.get(pairs[i]));
            }
        }
    }
}
