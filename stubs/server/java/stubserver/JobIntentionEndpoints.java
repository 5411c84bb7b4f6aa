/*
 * Backend stand-in (stubs/server): endpoints of the job seeker's side: job intentions (table
 * "jobintentions": JobIntentionAddModel's fields + JobIntentionId, UserId, JobType, CreateTime),
 * the list query of intentions (JobIntentionMoudle filters), résumés
 * (table "resumes", one a user: ResumeObjModel's fields), interviews (table "interviews":
 * InterViewAddModel's fields + InterviewId, InterviewStatus 0 invited / 1 declined / 2 accepted /
 * 3 cancelled; InterviewTime is sent in ms and kept and answered in seconds, as the screens read
 * it). The collects of jobs and intentions are JobEndpoints'.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class JobIntentionEndpoints {

    private static final String[] RESUME = {"Education", "JobExperience", "JobStatus", "SelfDescribes", "JobDescribes"};

    static void register(BackendServer s) {
        final Store store = s.store;
        // PersonApi.getJobintentionsAdd: the model as JSON; JobType is the chosen type's title.
        s.route("/jobintentions/add", call -> {
            if (call.user == null) {
                return BackendServer.fail(302, "请登录");
            }
            Map<String, Object> row = Store.fields(call.json);
            row.put("JobIntentionId", store.nextId());
            row.put("UserId", call.user.UserId);
            row.put("JobType", row.get("JobTypeTitle"));
            row.put("CreateTime", Store.now());
            store.table("jobintentions").add(row);
            return BackendServer.ok(row.get("JobIntentionId"));
        });
        s.route("/jobintentions/update", call -> {
            Map<String, Object> row = store.find("jobintentions", "JobIntentionId", call.param("JobIntentionId"));
            if (call.user == null || row == null || !call.user.UserId.equals(row.get("UserId"))) {
                return BackendServer.fail(1, "求职意向不存在");
            }
            row.putAll(Store.fields(call.json));
            row.put("UserId", call.user.UserId);
            row.put("JobType", row.get("JobTypeTitle"));
            return BackendServer.ok(row.get("JobIntentionId"));
        });
        // JobIntentionObjBean: the intention with its owner, résumé, the caller's collect and the
        // caller's newest job of that type, else its newest job (JobsId/JobsSite, for an order or
        // an interview).
        s.route("/jobintentions/obj", call -> {
            Map<String, Object> row = store.find("jobintentions", "JobIntentionId", call.param("jobIntentionId"));
            if (row == null) {
                return BackendServer.fail(1, "求职意向不存在");
            }
            String id = String.valueOf(row.get("JobIntentionId"));
            Map<String, Object> bean = intention(store, row);
            String collectId = call.user == null ? null : store.collectId(call.user, "jobintention", id);
            bean.put("IsCollect", collectId != null);
            bean.put("CollectId", collectId);
            Map<String, Object> job = null;
            for (Map<String, Object> j : store.rowsOf("jobs", call.user)) {
                if (job == null || !same(job, row, "JobTypeId") || same(j, row, "JobTypeId")) {
                    job = j;
                }
            }
            if (job != null) {
                bean.put("JobsId", job.get("JobId"));
                bean.put("JobsSite", text(job.get("City")) + text(job.get("Area")) + text(job.get("Address")) + text(job.get("House")));
            }
            store.recordView(call.user, "jobintention", id);
            return BackendServer.ok(bean);
        });
        // JobIntentionListBean: public intentions filtered by the JobIntentionMoudle sent.
        s.route("/jobintentions/list", call -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : store.table("jobintentions")) {
                if (!Boolean.FALSE.equals(row.get("IsPublic"))) {
                    rows.add(intention(store, row));
                }
            }
            return BackendServer.ok(BackendServer.page(query(store, rows, call, "JobIntentionId", "jobintention"), call));
        });
        // ResumesObjBean of the caller (a blank one before the first save), Degree = % filled.
        s.route("/resumes/obj", call -> {
            if (call.user == null) {
                return BackendServer.fail(302, "请登录");
            }
            Map<String, Object> resume = store.find("resumes", "UserId", call.user.UserId);
            Map<String, Object> bean = new LinkedHashMap<>();
            int filled = 0;
            for (String key : RESUME) {
                String v = text(resume == null ? null : resume.get(key));
                bean.put(key, v);
                filled += v.isEmpty() ? 0 : 1;
            }
            bean.put("Degree", filled * 100 / RESUME.length);
            return BackendServer.ok(bean);
        });
        for (String path : new String[] {"/resumes/add", "/resumes/update"}) {
            s.route(path, call -> {
                if (call.user == null) {
                    return BackendServer.fail(302, "请登录");
                }
                Map<String, Object> resume = store.find("resumes", "UserId", call.user.UserId);
                if (resume == null) {
                    resume = new LinkedHashMap<>();
                    store.table("resumes").add(resume);
                }
                Map<String, Object> sent = Store.fields(call.json);
                for (String key : RESUME) {
                    resume.put(key, sent.get(key));
                }
                resume.put("UserId", call.user.UserId);
                return BackendServer.ok(null);
            });
        }
        // PersonApi.getInterViewAdd: InterViewAddModel as JSON, the inviter's company and job added.
        s.route("/interView/add", call -> {
            Map<String, Object> row = Store.fields(call.json);
            long ms = (long) number(row.get("InterviewTime"));
            if (call.user == null || text(row.get("JobhunterId")).isEmpty() || ms <= 0) {
                return BackendServer.fail(1, "请填写面试信息");
            }
            row.put("InterviewId", store.nextId());
            row.put("UserId", call.user.UserId);
            row.put("InterviewStatus", 0);
            row.put("InterviewTime", ms / 1000);
            row.put("JobhunterMinSalary", (int) number(row.get("JobhunterMinSalary")));
            row.put("JobhunterMaxSalary", (int) number(row.get("JobhunterMaxSalary")));
            Map<String, Object> company = call.user.Company;
            row.put("CompanyName", company == null ? call.user.RealName : company.get("CompanyName"));
            row.put("CompanyLogo", company == null ? call.user.Avatar : company.get("CompanyLogoPath"));
            Map<String, Object> job = store.find("jobs", "JobId", row.get("JobsId"));
            row.put("JobsTitle", job == null ? row.get("JobhunterTitle") : job.get("JobTypeTitle"));
            row.put("JobsName", row.get("JobsTitle"));
            row.put("JobsMinSalary", job == null ? 0 : (int) number(job.get("MinSalary")));
            row.put("JobsMaxSalary", job == null ? 0 : (int) number(job.get("MaxSalary")));
            row.put("CreateTime", Store.now());
            store.table("interviews").add(row);
            return BackendServer.ok(row.get("InterviewId"));
        });
        // InterViewBean: jobsType "0" the invitations the caller sent, "1" those sent to the caller.
        s.route("/interView/list", call -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            String key = "0".equals(call.param("jobsType")) ? "UserId" : "JobhunterId";
            for (Map<String, Object> row : store.table("interviews")) {
                if (call.user != null && call.user.UserId.equals(row.get(key))) {
                    rows.add(0, row);
                }
            }
            return BackendServer.ok(BackendServer.page(rows, call));
        });
        s.route("/interView/details", call -> {
            Map<String, Object> row = store.find("interviews", "InterviewId", call.param("InterviewId"));
            return row == null ? BackendServer.fail(1, "面试不存在") : BackendServer.ok(row);
        });
        // The job hunter accepts (2) or declines (1) a pending invitation and cancels (3) an
        // accepted one; the inviter cancels (3) a pending one.
        s.route("/interView/updatestatus", call -> {
            Map<String, Object> row = store.find("interviews", "InterviewId", call.param("InterviewId"));
            if (call.user == null || row == null) {
                return BackendServer.fail(1, "面试不存在");
            }
            int from = (int) number(row.get("InterviewStatus"));
            int to = call.intParam("InterviewStatus", -1);
            boolean hunter = call.user.UserId.equals(row.get("JobhunterId"));
            boolean inviter = call.user.UserId.equals(row.get("UserId"));
            if (!(hunter && (from == 0 && (to == 1 || to == 2) || from == 2 && to == 3) || inviter && from == 0 && to == 3)) {
                return BackendServer.fail(1, "当前状态不可修改");
            }
            row.put("InterviewStatus", to);
            return BackendServer.ok(null);
        });
    }

    /** An intention row as the list and detail beans read it: its owner's name and résumé joined. */
    private static Map<String, Object> intention(Store store, Map<String, Object> row) {
        Map<String, Object> bean = new LinkedHashMap<>(row);
        Store.User owner = store.users.get(String.valueOf(row.get("UserId")));
        if (owner != null) {
            bean.put("RealName", owner.RealName);
            bean.put("UserAvatar", owner.Avatar);
            bean.put("UserAvatarId", owner.Avatar);
            bean.put("SellerId", owner.UserId);
            bean.put("SellerIMId", owner.IMUserId);
            bean.put("SellerName", owner.RealName);
        }
        Map<String, Object> resume = store.find("resumes", "UserId", row.get("UserId"));
        for (String key : RESUME) {
            bean.put(key, text(resume == null ? null : resume.get(key)));
        }
        bean.put("JobSkills", text(row.get("JobSkills")));
        bean.put("JobPosts", text(row.get("JobPosts")));
        return bean;
    }

    /**
     * The rows matching a JobsListModel / JobIntentionMoudle: JobNature, JobTypeId, Key (in any
     * text), Education and JobExperience (filter index = code, 0 any), JobStatus (the résumé's),
     * MinSalary/MaxSalary against the monthly range (full-time, K) or the hourly wage. SortType 0/1:
     * fewest / most viewed first, 2: nearest to the point sent first, else newest first.
     */
    private static List<Map<String, Object>> query(Store store, List<Map<String, Object>> rows,
            BackendServer.Call call, String idKey, String kind) {
        List<Map<String, Object>> out = new ArrayList<>();
        String nature = text(call.param("JobNature"));
        String type = text(call.param("JobTypeId"));
        String key = text(call.param("Key"));
        String status = text(call.param("JobStatus"));
        int education = call.intParam("Education", 0);
        int experience = call.intParam("JobExperience", 0);
        double min = call.intParam("MinSalary", 0);
        double max = call.intParam("MaxSalary", Integer.MAX_VALUE);
        for (Map<String, Object> row : rows) {
            boolean full = (int) number(row.get("JobNature")) == 0;
            double low = number(row.get(row.containsKey("MinSalary") ? "MinSalary" : full ? "MinMonthlyPay" : "HourlyWage"));
            double high = number(row.get(row.containsKey("MaxSalary") ? "MaxSalary" : full ? "MaxMonthlyPay" : "HourlyWage"));
            if ((nature.isEmpty() || nature.equals(String.valueOf((int) number(row.get("JobNature")))))
                    && (type.isEmpty() || type.equals(text(row.get("JobTypeId"))))
                    && (key.isEmpty() || row.values().stream().anyMatch(v -> v instanceof String && ((String) v).contains(key)))
                    && (education == 0 || education == (int) number(row.get("Education")))
                    && (experience == 0 || experience == (int) number(row.get("JobExperience")))
                    && (status.isEmpty() || !row.containsKey("JobStatus") || status.equals(text(row.get("JobStatus"))))
                    && high >= min && low <= max && !Boolean.TRUE.equals(row.get("Closed"))) {
                out.add(row);
            }
        }
        int sort = call.intParam("SortType", -1);
        double lat = number(call.param("Latitude"));
        double lng = number(call.param("Longitude"));
        Comparator<Map<String, Object>> order = Comparator.comparingDouble(r -> -number(r.get("CreateTime")));
        if (sort == 0 || sort == 1) {
            Comparator<Map<String, Object>> views = Comparator.comparingInt(r -> views(store, kind, r.get(idKey)));
            order = sort == 0 ? views : views.reversed();
        } else if (sort == 2) {
            order = Comparator.comparingDouble(r -> Math.hypot(number(r.get("Latitude")) - lat, number(r.get("Longitude")) - lng));
        }
        Collections.reverse(out);
        out.sort(order);
        return out;
    }

    private static int views(Store store, String kind, Object id) {
        int n = 0;
        for (Map<String, Object> h : store.table("history")) {
            n += kind.equals(h.get("Kind")) && String.valueOf(id).equals(h.get("ForeignId")) ? 1 : 0;
        }
        return n;
    }

    private static boolean same(Map<String, Object> a, Map<String, Object> b, String key) {
        return text(a.get(key)).equals(text(b.get(key)));
    }

    private static String text(Object v) {
        return v == null ? "" : String.valueOf(v);
    }

    private static double number(Object v) {
        try {
            return v == null || text(v).isEmpty() ? 0 : Double.parseDouble(text(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
