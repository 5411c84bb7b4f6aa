/*
 * Backend stand-in (stubs/server): the job postings of the jobs area. Jobs live in the table "jobs"
 * (JobAddModel's fields as posted, plus JobId, UserId, CreateTime, Closed); the list and detail
 * add the poster's name, avatar, IM id and company (Store.User) in JobsListBean / JobsObjBean
 * field names. Job categories, types and skills come from data.json "jobcategorys". Collects of
 * jobs and job intentions (CollectType "0" / "1") go through Store.collect. Part-time orders go in
 * the table "orders" (OrderType 1, StartTime in seconds): a wallet payment takes the intention amount
 * from the buyer's Balance (with its balance record) and is refused when that is short; Alipay and
 * WeChat orders stay unpaid (OrderStatus 0).
 */
package stubserver;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class JobEndpoints {

    static void register(BackendServer s) {
        final Store store = s.store;
        // AppCommonApi.getJobsList: JobsListModel as JSON; open jobs matching what is sent.
        s.route("/jobs/list", call -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : store.table("jobs")) {
                if (!Boolean.TRUE.equals(row.get("Closed")) && matches(row, call)) {
                    rows.add(view(store, row, null));
                }
            }
            sort(store, rows, call);
            return BackendServer.ok(BackendServer.page(rows, call));
        });
        // PersonApi.getJobsObj: JobsObjBean, with the viewer's collect and whether they may chat.
        s.route("/jobs/obj", call -> {
            Map<String, Object> row = store.find("jobs", "JobId", call.param("jobId"));
            if (row == null) {
                return BackendServer.fail(1, "职位不存在");
            }
            store.recordView(call.user, "job", (String) row.get("JobId"));
            return BackendServer.ok(view(store, row, call.user));
        });
        // PersonApi.getJobsAdd: JobAddModel as JSON, to /jobs/add without a jobId, else /jobs/update.
        s.route("/jobs/add", call -> {
            if (call.user == null) {
                return BackendServer.fail(302, "请登录");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("JobId", store.nextId());
            row.put("UserId", call.user.UserId);
            row.put("CreateTime", Store.now());
            row.put("Closed", false);
            put(row, call);
            store.table("jobs").add(row);
            return BackendServer.ok(row.get("JobId"));
        });
        s.route("/jobs/update", call -> {
            Map<String, Object> row = store.find("jobs", "JobId", call.param("jobId"));
            if (row == null || call.user == null || !call.user.UserId.equals(row.get("UserId"))) {
                return BackendServer.fail(1, "职位不存在");
            }
            put(row, call);
            return BackendServer.ok(row.get("JobId"));
        });
        // PersonApi.getJobCategorys: JobCategoryBean.
        s.route("/JobCategorys", call -> BackendServer.ok(store.reference.get("jobcategorys")));
        // PersonApi.getJobListType: JobTypeBean, every job type of the categories.
        s.route("/jobs/jobTypes", call -> {
            List<Map<String, Object>> types = new ArrayList<>();
            for (JsonElement c : store.reference.getAsJsonArray("jobcategorys")) {
                for (JsonElement t : c.getAsJsonObject().getAsJsonArray("JobTypes")) {
                    Map<String, Object> type = new LinkedHashMap<>();
                    type.put("JobTypeId", t.getAsJsonObject().get("Id").getAsString());
                    type.put("JobTypeTitle", t.getAsJsonObject().get("TypeTitle").getAsString());
                    types.add(type);
                }
            }
            return BackendServer.ok(types);
        });
        // PersonApi.getJobSkillList: JobSkillBean, the skills of the job type's category.
        s.route("/JobSkill/List", call -> {
            for (JsonElement c : store.reference.getAsJsonArray("jobcategorys")) {
                for (JsonElement t : c.getAsJsonObject().getAsJsonArray("JobTypes")) {
                    if (t.getAsJsonObject().get("Id").getAsString().equals(call.param("jobTypeId"))) {
                        return BackendServer.ok(c.getAsJsonObject().get("Skills"));
                    }
                }
            }
            return BackendServer.ok(new ArrayList<>());
        });
        // PersonApi.getCollectAdd (data = CollectId) and AppCommonApi.getJobCollectDelete.
        s.route("/collect/add", call -> call.user == null ? BackendServer.fail(302, "请登录")
                : BackendServer.ok(store.collect(call.user, "1".equals(call.param("CollectType")) ? "jobintention" : "job",
                        call.param("ForeignId"))));
        s.route("/collect/delete", call -> store.uncollect(call.user, call.param("CollectId"))
                ? BackendServer.ok(null) : BackendServer.fail(1, "收藏不存在"));
        // OrderApi.getAddPartTimeJobOrder: AddpartTimeJobOrderModel as JSON.
        s.route("/orders/AddPartTimeJobOrder", call -> {
            if (call.user == null) {
                return BackendServer.fail(302, "请登录");
            }
            Map<String, Object> order = Store.fields(call.json);
            double amount = Double.parseDouble(String.valueOf(call.param("PayIntentionAmount")));
            int method = call.intParam("PaymentMethod", 0);
            if (method == 0 && call.user.Balance < amount) {
                return BackendServer.fail(1, "钱包余额不足");
            }
            String id = store.nextId();
            Map<String, Object> job = store.find("jobs", "JobId", call.param("JobId"));
            order.put("OrderId", id);
            order.put("OrderType", 1);
            // 3 待接受 once the intention money is paid, 0 未付款 until then
            order.put("OrderStatus", method == 0 ? 3 : 0);
            order.put("UserId", call.user.UserId);
            order.put("BuyerId", call.user.UserId);
            order.put("Buyer", call.user.RealName);
            order.put("ForeignId", call.param("JobId"));
            order.put("Title", job == null ? null : job.get("JobTypeTitle"));
            // the whole price, the hired intention's hourly wage times the hours; the deposit is PayIntentionAmount
            Map<String, Object> hired = store.find("jobintentions", "JobIntentionId", call.param("JobIntentionId"));
            order.put("Total", hired == null ? amount : number(hired.get("HourlyWage")) * call.intParam("Count", 0));
            order.put("StartTime", (long) number(order.get("StartTime")) / 1000); // sent in ms, kept in seconds
            order.put("CreateTime", System.currentTimeMillis()); // the order screens read ms
            store.table("orders").add(order);
            if (method == 0) {
                OrderEndpoints.credit(store, call.user.UserId, -amount, "意向金支付");
                return BackendServer.ok(id);
            }
            return BackendServer.ok(CommonEndpoints.payRequest(id, amount));
        });
    }

    /** The posted JobAddModel's fields into the row, numbers as the beans read them. */
    private static void put(Map<String, Object> row, BackendServer.Call call) {
        for (Map.Entry<String, Object> e : Store.fields(call.json).entrySet()) {
            if (!e.getKey().equalsIgnoreCase("jobId") && !e.getKey().equals("UserId")) {
                row.put(e.getKey(), e.getValue());
            }
        }
        row.put("JobType", row.get("JobTypeTitle"));
        row.put("WorkHour", String.valueOf(call.intParam("WorkHour", 0)));
        row.put("MinSalary", number(row.get("MinSalary")));
        row.put("MaxSalary", number(row.get("MaxSalary")));
    }

    private static double number(Object v) {
        return v == null || String.valueOf(v).isEmpty() ? 0 : Double.parseDouble(String.valueOf(v));
    }

    /** Whether the job fits the list query: key, nature, type, education, experience, salary range. */
    private static boolean matches(Map<String, Object> row, BackendServer.Call call) {
        String key = call.param("Key");
        if (key != null && !key.isEmpty() && !String.join(" ", String.valueOf(row.get("JobTypeTitle")),
                String.valueOf(row.get("JobSkills")), String.valueOf(row.get("Describes"))).contains(key)) {
            return false;
        }
        for (String field : new String[] {"JobNature", "JobTypeId"}) {
            String v = call.param(field);
            if (v != null && !v.isEmpty() && !v.equals(String.valueOf(row.get(field)))) {
                return false;
            }
        }
        for (String field : new String[] {"Education", "JobExperience"}) {
            int v = call.intParam(field, 0);
            if (v > 0 && !String.valueOf(v).equals(String.valueOf(row.get(field)))) {
                return false;
            }
        }
        String min = call.param("MinSalary");
        String max = call.param("MaxSalary");
        return (min == null || min.isEmpty() || number(row.get("MaxSalary")) >= Double.parseDouble(min))
                && (max == null || max.isEmpty() || number(row.get("MinSalary")) <= Double.parseDouble(max));
    }

    /** SortType 1: most viewed first; 2: nearest to the Latitude/Longitude sent; else newest first. */
    private static void sort(Store store, List<Map<String, Object>> rows, BackendServer.Call call) {
        Comparator<Map<String, Object>> newest = Comparator.comparing(r -> -Long.parseLong(String.valueOf(r.get("JobId"))));
        int sortType = call.intParam("SortType", -1);
        if (sortType == 1) {
            rows.sort(Comparator.<Map<String, Object>>comparingLong(r -> -views(store, r)).thenComparing(newest));
        } else if (sortType == 2) {
            double lat = number(call.param("Latitude"));
            double lng = number(call.param("Longitude"));
            rows.sort(Comparator.<Map<String, Object>>comparingDouble(r -> Math.pow(number(r.get("Latitude")) - lat, 2)
                    + Math.pow(number(r.get("Longitude")) - lng, 2)).thenComparing(newest));
        } else {
            rows.sort(newest);
        }
    }

    private static long views(Store store, Map<String, Object> job) {
        return store.table("history").stream()
                .filter(h -> "job".equals(h.get("Kind")) && job.get("JobId").equals(h.get("ForeignId"))).count();
    }

    /** The job with its poster's and company's fields; for a viewer also IsCollect, CollectId, CanOp. */
    private static Map<String, Object> view(Store store, Map<String, Object> row, Store.User viewer) {
        Map<String, Object> v = new LinkedHashMap<>(row);
        Store.User poster = store.users.get(String.valueOf(row.get("UserId")));
        Map<String, Object> company = poster == null || poster.Company == null ? new LinkedHashMap<>() : poster.Company;
        v.put("SellerId", row.get("UserId"));
        v.put("SellerName", poster == null ? null : poster.RealName);
        v.put("SellerIMId", poster == null ? null : poster.IMUserId);
        v.put("RealName", poster == null ? null : poster.RealName);
        v.put("UserAvatar", poster == null ? null : poster.Avatar);
        v.put("UserOperatingPost", company.get("OperatingPost"));
        v.put("CompanyName", company.get("Name"));
        v.put("CompanyLogo", company.get("CompanyLogoPath"));
        v.put("CompanySize", company.get("CompanySize") == null ? "" : company.get("CompanySize"));
        if (viewer != null) {
            String collectId = store.collectId(viewer, "job", (String) row.get("JobId"));
            v.put("IsCollect", collectId != null);
            v.put("CollectId", collectId);
            // chat is open to a viewer who has published an intention for this job type
            v.put("CanOp", store.rowsOf("jobintentions", viewer).stream()
                    .anyMatch(i -> String.valueOf(row.get("JobTypeId")).equals(String.valueOf(i.get("JobTypeId")))));
        }
        return v;
    }
}
