/*
 * Static methods that build Rx Observables for account requests: addresses, company profile and
 * logo, user profile, avatar, email, wallet records, feedback, user lookup and per-module publish
 * counts. Two request styles are used. Model-based writes serialise the model into a JSON body
 * through OkGo and parse the reply with a JsonConvert for LzyResponse. The remaining methods send
 * form or query parameters through RxUtils.request, with either a TypeToken or String.class
 * describing the reply.
 */
package com.telnelia.mine.api;

import com.telnelia.bean.BaseAddressBean;
import com.telnelia.bean.UserInfoBean;
import com.telnelia.http.JsonConvert;
import com.telnelia.http.RxUtils;
import com.telnelia.http.api.AppBaseApi;
import com.telnelia.mine.bean.CompanyManageDetailBean;
import com.telnelia.mine.bean.ManageCountBean;
import com.telnelia.mine.model.AddFeedbackModel;
import com.telnelia.mine.model.AddressAddModel;
import com.telnelia.mine.model.CompanyManageAddModel;
import com.telnelia.mine.model.UpdateUserInfoModel;
import com.telnelia.view.map.MapApplication;
import com.fenlelin.android.library.base.baserx.Convert;
import com.fenlelin.android.library.model.LzyResponse;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okrx.adapter.ObservableBody;

import java.lang.reflect.Type;

import rx.Observable;

/**
 * @Package: com.telnelia.mine.api
 * @ClassName: MineApi
 */

public class MineApi {
    //添加地址
    public static Observable<LzyResponse> getAddressesAdd(AddressAddModel addressAddModel) {
        // The anonymous TypeToken subclass keeps the generic type at runtime so the converter can
        // parse the JSON reply into an LzyResponse. The same body-plus-converter pattern repeats
        // in each JSON method below.
        Type type1 = new TypeToken<LzyResponse>() {
        }.getType();
        return OkGo.<LzyResponse>post("https://account.service.example/Addresses/Add")
                .upJson(Convert.toJson(addressAddModel))
                .converter(new JsonConvert<LzyResponse>(type1))
                .adapt(new ObservableBody<LzyResponse>());
    }

    //更新地址
    public static Observable<LzyResponse> getAddressesUpdate(AddressAddModel addressAddModel) {
        Type type1 = new TypeToken<LzyResponse>() {
        }.getType();
        return OkGo.<LzyResponse>post("https://account.service.example/Addresses/Update")
                .upJson(Convert.toJson(addressAddModel))
                .converter(new JsonConvert<LzyResponse>(type1))
                .adapt(new ObservableBody<LzyResponse>());
    }

    //删除地址
    public static Observable<LzyResponse> getAddressesDelete(String addressId) {
        // Parameters start from an empty HttpParams rather than AppBaseApi.getBase(), so whatever
        // base parameters getBase adds are not sent with this delete.
        HttpParams params = new HttpParams();
        params.put("addressId", addressId);
        Type type = new TypeToken<LzyResponse>() {
        }.getType();
        return RxUtils.request(HttpMethod.POST, "https://account.service.example/Addresses/Delete", type, params);
    }

    //添加公司信息
    public static Observable<LzyResponse> getCompanyManageAdd(CompanyManageAddModel companyManageAddModel) {
        Type type1 = new TypeToken<LzyResponse>() {
        }.getType();
        return OkGo.<LzyResponse>post("https://account.service.example/CompanyManage/Add")
                .upJson(Convert.toJson(companyManageAddModel))
                .converter(new JsonConvert<LzyResponse>(type1))
                .adapt(new ObservableBody<LzyResponse>());
    }

    //修改公司地址
    public static Observable<LzyResponse> getUpdateCompanyAddress(BaseAddressBean updateCompanyAddressModel) {
        // The company address update uses the shared BaseAddressBean type as its JSON body instead
        // of a model from this module.
        Type type1 = new TypeToken<LzyResponse>() {
        }.getType();
        return OkGo.<LzyResponse>post("https://account.service.example/CompanyManage/UpdateCompanyAddress")
                .upJson(Convert.toJson(updateCompanyAddressModel))
                .converter(new JsonConvert<LzyResponse>(type1))
                .adapt(new ObservableBody<LzyResponse>());
    }

    //修改公司Logo
    public static Observable<LzyResponse> getUpdateCompanyLogo(String companyLogoId, String companyId) {
        // The company id is taken from the companyId argument, not from the company bean held by
        // MapApplication.
        HttpParams params = new HttpParams();
        params.put("CompanyLogoId", companyLogoId);
        params.put("CompanyId", companyId);
        Type type = new TypeToken<LzyResponse>() {
        }.getType();
        return RxUtils.request(HttpMethod.POST, "https://account.service.example/CompanyManage/UpdateCompanyLogo", type, params);
    }

    /**
     * 获取公司信息
     */
    public static Observable<CompanyManageDetailBean> getCompanyManageDetail() {
        // The company id is read from the MapApplication singleton when this method is called, not
        // when the Observable is subscribed, so a company bean must already be held by then.
        HttpParams params = AppBaseApi.getBase();
        params.put("companyId", MapApplication.getInstance().getCompanyBean().getCompanyId());
        // The token describes the envelope LzyResponse<CompanyManageDetailBean>, while the method
        // returns Observable<CompanyManageDetailBean>. getUserInfoIMId and getManageCount use the
        // same pairing.
        Type type = new TypeToken<LzyResponse<CompanyManageDetailBean>>() {
        }.getType();
        return RxUtils.request(HttpMethod.GET, "https://account.service.example/CompanyManage/Detail", type, params);
    }

    //修改用户信息
    public static Observable<LzyResponse> getUpdateUserInfo(UpdateUserInfoModel userInfoModel) {
        Type type1 = new TypeToken<LzyResponse>() {
        }.getType();
        // Profile fields go in the JSON body; the avatar is changed separately through
        // getUpdateUserImg as a form parameter.
        return OkGo.<LzyResponse>post("https://account.service.example/UserManage/UpdateUserInfo")
                .upJson(Convert.toJson(userInfoModel))
                .converter(new JsonConvert<LzyResponse>(type1))
                .adapt(new ObservableBody<LzyResponse>());
    }

    //修改用户头像
    public static Observable<LzyResponse> getUpdateUserImg(String AvatarId) {
        // getBase supplies the shared parameters and the avatar id is added on top. The same base
        // also starts email binding, the wallet record requests, the company detail request and
        // the manage count request.
        HttpParams params = AppBaseApi.getBase();
        params.put("AvatarId", AvatarId);
        Type type = new TypeToken<LzyResponse>() {
        }.getType();
        return RxUtils.request(HttpMethod.POST, "https://account.service.example/UserManage/UpdateUserImg", type, params);
    }

    //绑定邮箱
    public static Observable<LzyResponse> getBandingemail(String Email) {
        HttpParams params = AppBaseApi.getBase();
        params.put("Email", Email);
        Type type = new TypeToken<LzyResponse>() {
        }.getType();
        return RxUtils.request(HttpMethod.POST, "https://account.service.example/UserManage/bandingemail", type, params);
    }

    //获取余额交易记录
    public static Observable<String> getBalancerecords(int pageIndex) {
        HttpParams params = AppBaseApi.getBase();
        // Pages are requested twelve records at a time, and the int page index is sent as its
        // decimal string, so 3 becomes "3".
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", "12");
        // Passing String.class returns the raw body text, so the caller parses the records itself.
        // getWithdrawalsrecords and getIssueCategory work the same way.
        return RxUtils.request(HttpMethod.GET, "https://account.service.example/wallets/balancerecords", String.class, params);
    }

    //     获取余额提现记录
    public static Observable<String> getWithdrawalsrecords(int pageIndex) {
        HttpParams params = AppBaseApi.getBase();
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", "12");
        return RxUtils.request(HttpMethod.GET, "https://account.service.example/wallets/getgithdrawalsrecords", String.class, params);
    }

    //获取反馈分类
    public static Observable<String> getIssueCategory() {
        // An empty parameter set is sent, so the category request carries no base parameters.
        HttpParams params = new HttpParams();
        return RxUtils.request(HttpMethod.GET, "https://account.service.example/UserManage/GetIssueCategory", String.class, params);
    }

    //意见反馈
    public static Observable<LzyResponse> getAddFeedback(AddFeedbackModel addressAddModel) {
        Type type1 = new TypeToken<LzyResponse>() {
        }.getType();
        return OkGo.<LzyResponse>post("https://account.service.example/UserManage/AddFeedback")
                .upJson(Convert.toJson(addressAddModel))
                .converter(new JsonConvert<LzyResponse>(type1))
                .adapt(new ObservableBody<LzyResponse>());
    }

    //根据IMid获取用户信息
    public static Observable<UserInfoBean> getUserInfoIMId(String IMId) {
        HttpParams params = new HttpParams();
        // The user is looked up by IMId, with userId sent as an empty string, and the parameters
        // start without the base set from AppBaseApi.
        params.put("userId", "");
        params.put("IMId", IMId);
        Type type = new TypeToken<LzyResponse<UserInfoBean>>() {
        }.getType();
        return RxUtils.request(HttpMethod.GET, "https://account.service.example/UserManage/GetUserInfo", type, params);
    }

    /**
     * 获取各个模块的发布个数
     */
    public static Observable<ManageCountBean> getManageCount() {
        // Only the base parameters from getBase are sent, with no extra arguments.
        HttpParams params = AppBaseApi.getBase();
        Type type = new TypeToken<LzyResponse<ManageCountBean>>() {
        }.getType();
        return RxUtils.request(HttpMethod.GET, "https://account.service.example/UserManage/GetManageCount", type, params);

    }
}
