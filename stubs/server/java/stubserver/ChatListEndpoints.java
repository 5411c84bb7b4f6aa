/*
 * Backend stand-in (stubs/server): the lists of what the user chatted about, built from the chat
 * records of /Chat/Add (table "chats", where the user is either side) and the items they name:
 * moulds (ChatType 0), resources (3 supplier, 4 demand), job intentions (1) and jobs (2), with the
 * owner's company (Store.User.Company) or résumé.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers three list routes that walk the user's chat records through chats(), look up the item
 * each one names, skip records whose item is gone, and return one page of the rows.
 */
final class ChatListEndpoints {

    static void register(BackendServer s) {
        final Store store = s.store;
        // AppCommonApi.getMouldChat: MouldsListBean, the mould rows themselves.
        s.route("/Chat/MouldChat", call -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> chat : chats(store, call.user, 0)) {
                Map<String, Object> mould = store.find("moulds", "MouldId", chat.get("ForeignId"));
                if (mould != null) {
                    rows.add(mould);
                }
            }
            return BackendServer.ok(BackendServer.page(rows, call));
        });
        // AppCommonApi.getResourceChat: ResourceChatBean, the chat's time and kind with the resource's texts.
        s.route("/Chat/ResourceChat", call -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> chat : chats(store, call.user, 3, 4)) {
                Map<String, Object> resource = store.find("resources", "ResourceId", chat.get("ForeignId"));
                if (resource != null) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("CreateTime", chat.get("CreateTime"));
                    row.put("ImgPath", resource.get("ImagePath"));
                    for (String key : new String[] {"Title", "City", "Area", "Address"}) {
                        row.put(key, resource.get(key));
                    }
                    row.put("ChatType", chat.get("ChatType"));
                    row.put("ForeignId", chat.get("ForeignId"));
                    rows.add(row);
                }
            }
            return BackendServer.ok(BackendServer.page(rows, call));
        });
        // AppCommonApi.getJobsChat: JobChatBean; type "1" the jobs, "0" the job intentions.
        s.route("/Chat/JobsChat", call -> {
            boolean jobs = "1".equals(call.param("type"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> chat : chats(store, call.user, jobs ? 2 : 1)) {
                Map<String, Object> item = store.find(jobs ? "jobs" : "jobintentions", jobs ? "JobId" : "JobIntentionId", chat.get("ForeignId"));
                if (item != null) {
                    rows.add(jobChat(store, item, chat));
                }
            }
            return BackendServer.ok(BackendServer.page(rows, call));
        });
    }

    /** The user's chat records of those kinds, newest first, one per item. */
    private static List<Map<String, Object>> chats(Store store, Store.User user, int... types) {
        List<Map<String, Object>> found = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        List<Map<String, Object>> all = new ArrayList<>(store.table("chats"));
        // Reversed so that the newest record of each item is the one kept. For example, two chats
        // about mould 7 give one row, taken from the later record; a null user matches nothing, so
        // every list comes back empty.
        java.util.Collections.reverse(all);
        for (Map<String, Object> chat : all) {
            boolean mine = user != null && (user.UserId.equals(String.valueOf(chat.get("InitiatorUserId")))
                    || user.UserId.equals(String.valueOf(chat.get("ReplyUserId"))));
            int type = (int) Double.parseDouble(String.valueOf(chat.get("ChatType")));
            String key = type + "/" + chat.get("ForeignId");
            for (int t : types) {
                if (mine && t == type && !seen.contains(key)) {
                    seen.add(key);
                    found.add(chat);
                }
            }
        }
        return found;
    }

    /** A JobChatBean row: the job's or intention's texts, its owner and the owner's résumé or company. */
    private static Map<String, Object> jobChat(Store store, Map<String, Object> item, Map<String, Object> chat) {
        Store.User owner = store.users.get(String.valueOf(item.get("UserId")));
        Map<String, Object> resume = store.find("resumes", "UserId", item.get("UserId"));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("ForeignId", chat.get("ForeignId"));
        row.put("AvatarUrl", owner == null ? null : owner.Avatar);
        row.put("UserName", owner == null ? null : owner.RealName);
        row.put("JobTypeTitle", item.containsKey("JobTypeTitle") ? item.get("JobTypeTitle") : item.get("JobType"));
        for (String key : new String[] {"JobNature", "HourlyWage", "City", "Area", "JobExperience", "Education"}) {
            row.put(key, item.get(key));
        }
        row.put("MinSalary", item.containsKey("MinMonthlyPay") ? item.get("MinMonthlyPay") : item.get("MinSalary"));
        row.put("MaxSalary", item.containsKey("MaxMonthlyPay") ? item.get("MaxMonthlyPay") : item.get("MaxSalary"));
        if (owner != null && owner.Company != null) {
            row.put("CompanyName", owner.Company.get("Name"));
            row.put("CompanySize", owner.Company.get("CompanySize"));
            row.put("OperatingPost", owner.Company.get("OperatingPost"));
        }
        if (resume != null) {
            for (String key : new String[] {"JobExperience", "Education", "SelfDescribes"}) {
                row.put(key, resume.get(key));
            }
        }
        return row;
    }
}
