/*
 * Backend stand-in (stubs/server): endpoints of the "mine" area. The profile: avatar, e-mail and
 * the real-name certification, on Store.User and in the table "profiles" {UserId, Email, AvatarId,
 * IdCardJustId, IdCardBackId}; the company (Store.User.Company: CompanyManageAddModel's fields,
 * CompanyId, Name, the logo and the address); the issue categories (data.json "issueCategories",
 * numbered by position); the feedbacks (table "feedbacks": AddFeedbackModel's fields, FeedbackId,
 * CreateTime); the address book (table "addresses": AddressesListBean.DataBean's fields plus
 * UserId). A certification posted waits for review (status 1); nothing here approves it.
 */
package stubserver;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MineEndpoints {

    private static final String FILES = "https://file.toolmarket.example/files/";

    static void register(BackendServer s) {
        final Store store = s.store;
        // MineApi.getUpdateUserInfo: UpdateUserInfoModel as JSON.
        s.route("/UserManage/UpdateUserInfo", call -> {
            Map<String, Object> m = Store.fields(call.json);
            if (call.user == null) {
                return BackendServer.fail(302, "请登录");
            }
            if (missing(m, "RealName", "IDCard", "IdCardJustId", "IdCardBackId")) {
                return BackendServer.fail(1, "请填写完整信息");
            }
            call.user.RealName = (String) m.get("RealName");
            call.user.IDCard = (String) m.get("IDCard");
            call.user.RealNameCertifiedStatus = 1;
            profile(store, call.user).put("IdCardJustId", m.get("IdCardJustId"));
            profile(store, call.user).put("IdCardBackId", m.get("IdCardBackId"));
            return BackendServer.ok(null);
        });
        // MineApi.getUpdateUserImg: AvatarId = the id of an uploaded file.
        s.route("/UserManage/UpdateUserImg", call -> {
            String id = call.param("AvatarId");
            if (call.user == null) {
                return BackendServer.fail(302, "请登录");
            }
            if (!store.files.containsKey("/files/" + id)) {
                return BackendServer.fail(1, "文件不存在");
            }
            call.user.Avatar = FILES + id;
            profile(store, call.user).put("AvatarId", id);
            return BackendServer.ok(null);
        });
        s.route("/UserManage/bandingemail", call -> {
            String email = call.param("Email");
            if (call.user == null) {
                return BackendServer.fail(302, "请登录");
            }
            if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return BackendServer.fail(1, "邮箱格式不正确");
            }
            profile(store, call.user).put("Email", email);
            return BackendServer.ok(null);
        });
        // MineApi.getCompanyManageAdd: CompanyManageAddModel as JSON; a second one updates the company.
        s.route("/CompanyManage/Add", call -> {
            Map<String, Object> m = Store.fields(call.json);
            if (call.user == null) {
                return BackendServer.fail(302, "请登录");
            }
            if (missing(m, "CompanyName", "LicenseId", "OperatingPost", "CompanySize")) {
                return BackendServer.fail(1, "请填写完整信息");
            }
            Map<String, Object> company = call.user.Company != null ? call.user.Company : new LinkedHashMap<>();
            company.putIfAbsent("CompanyId", store.nextId());
            m.remove("UserId");
            company.putAll(m);
            company.put("Name", m.get("CompanyName"));
            call.user.Company = company;
            call.user.CompanyCertifiedStatus = 1;
            return BackendServer.ok(company.get("CompanyId"));
        });
        // MineApi.getCompanyManageDetail: CompanyManageDetailBean of the companyId asked.
        s.route("/CompanyManage/Detail", call -> {
            Map<String, Object> company = company(store, call.param("companyId"));
            if (company == null) {
                return BackendServer.fail(1, "公司不存在");
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            for (String key : new String[] {"CompanyId", "CompanyName", "CompanyLogoPath", "CompanySize",
                    "OperatingPost", "City", "Address"}) {
                bean.put(key, company.get(key));
            }
            return BackendServer.ok(bean);
        });
        // MineApi.getUpdateCompanyLogo: CompanyLogoId (an uploaded file) and CompanyId.
        s.route("/CompanyManage/UpdateCompanyLogo", call -> {
            Map<String, Object> company = ownCompany(call, call.param("CompanyId"));
            String id = call.param("CompanyLogoId");
            if (company == null) {
                return BackendServer.fail(1, "公司不存在");
            }
            if (!store.files.containsKey("/files/" + id)) {
                return BackendServer.fail(1, "文件不存在");
            }
            company.put("CompanyLogoId", id);
            company.put("CompanyLogoPath", FILES + id);
            return BackendServer.ok(null);
        });
        // MineApi.getUpdateCompanyAddress: BaseAddressBean as JSON, with CompanyId.
        s.route("/CompanyManage/UpdateCompanyAddress", call -> {
            Map<String, Object> m = Store.fields(call.json);
            Map<String, Object> company = ownCompany(call, m.get("CompanyId"));
            if (company == null) {
                return BackendServer.fail(1, "公司不存在");
            }
            if (missing(m, "City", "Address")) {
                return BackendServer.fail(1, "请填写完整地址");
            }
            for (String key : new String[] {"Province", "City", "Area", "Address", "House", "Latitude", "Longitude"}) {
                company.put(key, m.get(key));
            }
            return BackendServer.ok(null);
        });
        // MineApi.getIssueCategory: GetIssueCategoryBean; the app sends the row position as IssueTypeId.
        s.route("/UserManage/GetIssueCategory", call -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            JsonArray titles = store.reference.getAsJsonArray("issueCategories");
            for (int i = 0; i < titles.size(); i++) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("IssueTypeId", String.valueOf(i));
                row.put("IssueTypeTitle", titles.get(i).getAsString());
                rows.add(row);
            }
            return BackendServer.ok(rows);
        });
        // MineApi.getAddFeedback: AddFeedbackModel as JSON.
        s.route("/UserManage/AddFeedback", call -> {
            Map<String, Object> row = Store.fields(call.json);
            if (call.user == null) {
                return BackendServer.fail(302, "请登录");
            }
            String type = row.get("IssueTypeId") == null ? null : String.valueOf(row.get("IssueTypeId"));
            int count = store.reference.getAsJsonArray("issueCategories").size();
            if (type != null && !(type.matches("\\d+") && Integer.parseInt(type) < count)) {
                return BackendServer.fail(1, "没有这个问题类型");
            }
            if (type == null && missing(row, "Describe")) {
                return BackendServer.fail(1, "描述不能为空");
            }
            row.put("FeedbackId", store.nextId());
            row.put("UserId", call.user.UserId);
            row.put("CreateTime", Store.now());
            store.table("feedbacks").add(row);
            return BackendServer.ok(null);
        });
        // MineApi.getAddressesAdd / getAddressesUpdate: AddressAddModel as JSON.
        s.route("/Addresses/Add", call -> saveAddress(store, call, false));
        s.route("/Addresses/Update", call -> saveAddress(store, call, true));
        // MineApi.getAddressesDelete: addressId.
        s.route("/Addresses/Delete", call -> {
            Map<String, Object> row = store.find("addresses", "AddressId", call.param("addressId"));
            if (call.user == null) {
                return BackendServer.fail(302, "请登录");
            }
            if (row == null || !call.user.UserId.equals(row.get("UserId"))) {
                return BackendServer.fail(1, "地址不存在");
            }
            store.table("addresses").remove(row);
            return BackendServer.ok(null);
        });
    }

    /** What /UserManage/GetUserInfo adds for the mine screens: the e-mail, avatar id and Alipay account. */
    static void userInfo(Store store, Store.User user, Map<String, Object> info) {
        Map<String, Object> profile = store.find("profiles", "UserId", user.UserId);
        info.put("Email", profile == null ? null : profile.get("Email"));
        info.put("AvatarId", profile == null ? null : profile.get("AvatarId"));
        info.put("AlipayNum", user.AlipayNum);
    }

    private static Object saveAddress(Store store, BackendServer.Call call, boolean update) {
        Map<String, Object> m = Store.fields(call.json);
        if (call.user == null) {
            return BackendServer.fail(302, "请登录");
        }
        if (missing(m, "Addresser", "Address")) {
            return BackendServer.fail(1, "请填写收货人和地址");
        }
        Map<String, Object> row = update ? store.find("addresses", "AddressId", m.get("AddressId")) : new LinkedHashMap<>();
        if (row == null || update && !call.user.UserId.equals(row.get("UserId"))) {
            return BackendServer.fail(1, "地址不存在");
        }
        if (!update) {
            row.put("AddressId", store.nextId());
            row.put("UserId", call.user.UserId);
            store.table("addresses").add(row);
        }
        for (String key : new String[] {"Addresser", "City", "Area", "Address"}) {
            row.put(key, m.get(key));
        }
        // numbers, as the bean reads them; the app sends them as text
        for (String key : new String[] {"Latitude", "Longitude"}) {
            String v = String.valueOf(m.get(key));
            row.put(key, v.matches("-?\\d+(\\.\\d+)?") ? Double.parseDouble(v) : 0d);
        }
        return BackendServer.ok(row.get("AddressId"));
    }

    private static Map<String, Object> profile(Store store, Store.User user) {
        Map<String, Object> row = store.find("profiles", "UserId", user.UserId);
        if (row == null) {
            row = new LinkedHashMap<>();
            row.put("UserId", user.UserId);
            store.table("profiles").add(row);
        }
        return row;
    }

    private static Map<String, Object> company(Store store, Object companyId) {
        for (Store.User u : store.users.values()) {
            if (u.Company != null && String.valueOf(u.Company.get("CompanyId")).equals(String.valueOf(companyId))) {
                return u.Company;
            }
        }
        return null;
    }

    /** The signed-in user's company when it is the one named, else null. */
    private static Map<String, Object> ownCompany(BackendServer.Call call, Object companyId) {
        Map<String, Object> company = call.user == null ? null : call.user.Company;
        return company != null && String.valueOf(company.get("CompanyId")).equals(String.valueOf(companyId)) ? company : null;
    }

    private static boolean missing(Map<String, Object> m, String... keys) {
        for (String key : keys) {
            if (m.get(key) == null || String.valueOf(m.get(key)).trim().isEmpty()) {
                return true;
            }
        }
        return false;
    }
}
