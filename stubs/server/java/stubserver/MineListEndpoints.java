/*
 * Backend stand-in (stubs/server): the "mine" lists of the signed-in user. Collections and
 * footprints read the Store's collects (table "collects") and views (table "history") of each kind,
 * newest first, joined with the items the areas keep (tables "moulds", "jobs", "jobintentions",
 * "resources"; data.json "videos") in the collection beans' field names; an item no longer there is
 * left out. Releases list the user's own moulds, jobs, job intentions and resources (ReleaseListBean,
 * JobManageBean, ResourceManageBean) and close, reopen ("Closed") or delete one of them.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

final class MineListEndpoints {

    /** A collect or view row ("ForeignId", its "Kind") as the list's bean row, or null when the item is gone. */
    private interface Join {
        Map<String, Object> row(Store store, Map<String, Object> mark);
    }

    static void register(BackendServer s) {
        for (String table : new String[] {"collects", "history"}) {
            boolean c = table.equals("collects");
            marks(s, c ? "/mouldcollects/list" : "/MouldHistory/List", table, MineListEndpoints::mould, "mould");
            marks(s, c ? "/collect/list" : "/jobshistory/list", table, MineListEndpoints::job, "job", "jobintention");
            marks(s, c ? "/resourcecollects/list" : "/resourcehistory/list", table, MineListEndpoints::resource, "resource");
            marks(s, c ? "/Videos/CollectList" : "/Videos/HistoryList", table, MineListEndpoints::video, "video");
        }
        final Store store = s.store;
        // MineMoApi.getMouldManageList: ReleaseListBean.
        s.route("/MouldManage/list", call -> own(store, call, "moulds", "mould", "MouldId", (row, bean) -> {
        }));
        // AppCommonApi.getJobManageList: JobManageBean of the jobs (type "0") or intentions ("1").
        s.route("/JobManage/List", call -> "1".equals(call.param("type"))
                ? own(store, call, "jobintentions", "jobintention", "JobIntentionId", (row, bean) -> {
                    bean.put("JobId", row.get("JobIntentionId"));
                    bean.put("JobName", text(row.get("JobTypeTitle"), row.get("JobType")));
                    bean.put("MinSalary", row.get("MinMonthlyPay"));
                    bean.put("MaxSalary", row.get("MaxMonthlyPay"));
                })
                : own(store, call, "jobs", "job", "JobId", (row, bean) -> bean.put("JobName", text(row.get("JobTypeTitle"), row.get("JobType")))));
        // MineMoApi.getResourceCategory: ResourceManageBean (Price an int there).
        s.route("/ResourceManage/List", call -> own(store, call, "resources", "resource", "ResourceId", (row, bean) -> {
            bean.put("Price", (int) number(row.get("Price")));
            bean.putIfAbsent("CompanyLog", "");
        }));
        manage(s, "moulds", "MouldId", "/moulds/updateclosedstatus", "Id", "/moulds/deletemould");
        manage(s, "jobs", "JobId", "/jobs/updateclosedstatus", "Id", "/jobs/delete");
        manage(s, "jobintentions", "JobIntentionId", "/jobintentions/updateclosedstatus", "Id", "/jobintentions/delete");
        manage(s, "resources", "ResourceId", "/Resource/UpdateColsed", "ResourceId", "/Resource/Delete");
    }

    /** A page of the user's collects or views of those kinds, newest first, as join makes each row. */
    private static void marks(BackendServer s, String path, String table, Join join, String... kinds) {
        s.route(path, call -> {
            if (call.user == null) {
                return BackendServer.fail(302, "请登录");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> mark : s.store.rowsOf(table, call.user)) {
                Map<String, Object> row = Arrays.asList(kinds).contains(mark.get("Kind")) ? join.row(s.store, mark) : null;
                if (row != null) {
                    row.put("CollectId", mark.get("CollectId"));
                    row.put("ForeignId", mark.get("ForeignId"));
                    rows.add(0, row);
                }
            }
            return BackendServer.ok(BackendServer.page(rows, call));
        });
    }

    /** MouldCollectlistBean's row. */
    private static Map<String, Object> mould(Store store, Map<String, Object> mark) {
        Map<String, Object> m = store.find("moulds", "MouldId", mark.get("ForeignId"));
        if (m == null) {
            return null;
        }
        Map<String, Object> bean = new LinkedHashMap<>(m);
        bean.put("MouldCollectId", mark.get("CollectId"));
        bean.put("MouldSystemModelId", m.get("MouldModelId"));
        bean.put("CompanyName", m.get("ComapnyName"));
        return bean;
    }

    /** JobCollectListBean's row: JobsType 0 a job with its poster's company, 1 an intention with its owner's résumé. */
    private static Map<String, Object> job(Store store, Map<String, Object> mark) {
        boolean isJob = "job".equals(mark.get("Kind"));
        Map<String, Object> row = store.find(isJob ? "jobs" : "jobintentions", isJob ? "JobId" : "JobIntentionId", mark.get("ForeignId"));
        if (row == null) {
            return null;
        }
        Map<String, Object> bean = new LinkedHashMap<>(row);
        Store.User owner = store.users.get(String.valueOf(row.get("UserId")));
        bean.put("JobsType", isJob ? 0 : 1);
        bean.put("JobNature", (int) number(row.get("JobNature")));
        bean.put("JobTypeTitle", text(row.get("JobTypeTitle"), row.get("JobType")));
        bean.put("UserName", owner == null ? null : owner.RealName);
        bean.put("AvatarUrl", owner == null ? null : owner.Avatar);
        if (isJob) {
            Map<String, Object> company = owner == null || owner.Company == null ? new LinkedHashMap<>() : owner.Company;
            bean.put("CompanyId", company.get("CompanyId"));
            bean.put("CompanyName", company.get("Name"));
            bean.put("CompanySize", company.get("CompanySize"));
            bean.put("OperatingPost", company.get("OperatingPost"));
        } else {
            Map<String, Object> resume = store.find("resumes", "UserId", row.get("UserId"));
            for (String key : new String[] {"Education", "JobExperience", "SelfDescribes"}) {
                bean.put(key, resume == null ? null : resume.get(key));
            }
            bean.put("MinSalary", row.get("MinMonthlyPay"));
            bean.put("MaxSalary", row.get("MaxMonthlyPay"));
        }
        return bean;
    }

    /** ResourceCollectListBean's row (ResourceCollectType = the resource's ResourceType). */
    private static Map<String, Object> resource(Store store, Map<String, Object> mark) {
        Map<String, Object> r = store.find("resources", "ResourceId", mark.get("ForeignId"));
        if (r == null) {
            return null;
        }
        Map<String, Object> bean = new LinkedHashMap<>(r);
        bean.put("ResourceCollectType", r.get("ResourceType"));
        bean.put("ReadCount", reads(store, "resource", r, "ResourceId"));
        return bean;
    }

    /** VideoCollectionBean's row. */
    private static Map<String, Object> video(Store store, Map<String, Object> mark) {
        for (Map<String, Object> v : VideoEndpoints.videos(store)) {
            if (String.valueOf(v.get("Id")).equals(mark.get("ForeignId"))) {
                return v;
            }
        }
        return null;
    }

    /** A page of the user's own rows of table, newest first, with Closed and ReadCount; fill adds the bean's own names. */
    private static Object own(Store store, BackendServer.Call call, String table, String kind, String key,
            BiConsumer<Map<String, Object>, Map<String, Object>> fill) {
        if (call.user == null) {
            return BackendServer.fail(302, "请登录");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : store.rowsOf(table, call.user)) {
            Map<String, Object> bean = new LinkedHashMap<>(row);
            bean.put("Closed", Boolean.TRUE.equals(row.get("Closed")));
            bean.put("ReadCount", reads(store, kind, row, key));
            fill.accept(row, bean);
            rows.add(bean);
        }
        Collections.reverse(rows);
        return BackendServer.ok(BackendServer.page(rows, call));
    }

    /** Closing / reopening ("Closed") and deleting one of the user's own rows of table. */
    private static void manage(BackendServer s, String table, String key, String close, String closeId, String delete) {
        s.route(close, call -> {
            Map<String, Object> row = mine(s.store, call, table, key, call.param(closeId));
            if (row == null) {
                return BackendServer.fail(1, "发布不存在");
            }
            row.put("Closed", Boolean.parseBoolean(call.param("Closed")));
            return BackendServer.ok(null);
        });
        s.route(delete, call -> {
            Map<String, Object> row = mine(s.store, call, table, key, call.param("Id"));
            return row != null && s.store.table(table).remove(row) ? BackendServer.ok(null) : BackendServer.fail(1, "发布不存在");
        });
    }

    private static Map<String, Object> mine(Store store, BackendServer.Call call, String table, String key, String id) {
        Map<String, Object> row = id == null ? null : store.find(table, key, id);
        return row != null && call.user != null && call.user.UserId.equals(String.valueOf(row.get("UserId"))) ? row : null;
    }

    /** The row's ReadCount, else how many users have viewed it. */
    private static String reads(Store store, String kind, Map<String, Object> row, String key) {
        if (row.get("ReadCount") != null) {
            return String.valueOf(row.get("ReadCount"));
        }
        int n = 0;
        for (Map<String, Object> h : store.table("history")) {
            n += kind.equals(h.get("Kind")) && String.valueOf(row.get(key)).equals(h.get("ForeignId")) ? 1 : 0;
        }
        return String.valueOf(n);
    }

    private static String text(Object first, Object second) {
        return first != null ? String.valueOf(first) : second == null ? null : String.valueOf(second);
    }

    private static double number(Object v) {
        try {
            return v == null ? 0 : Double.parseDouble(String.valueOf(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
