/*
 * Static builders that each return a cold Observable for one server call; nothing is sent until it
 * is subscribed. Most form calls start from AppBaseApi.getBase() and add keys through the helpers
 * page(), one() and evaluate(). List-style answers use String.class, so the raw body reaches the
 * caller; other calls use an LzyResponse type that JsonConvert checks for code 0. No call here
 * uses the CACHE overload of RxUtils.request, so every subscription sends a fresh request.
 */
package com.telnelia.http.api;

import android.content.Context;

import com.fenlelin.android.library.base.baserx.Convert;
import com.fenlelin.android.library.model.LzyResponse;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okrx.adapter.ObservableBody;
import com.telnelia.bean.FileUploadBean;
import com.telnelia.bean.HomeSearchBean;
import com.telnelia.bean.ImChatDetailBean;
import com.telnelia.bean.OauthTokenBean;
import com.telnelia.bean.ResumesObjBean;
import com.telnelia.bean.UpdataBean;
import com.telnelia.bean.UserInfoBean;
import com.telnelia.bean.WithdrawalsmethodBean;
import com.telnelia.http.JsonConvert;
import com.telnelia.http.RxUtils;
import com.telnelia.model.AddChatModel;
import com.telnelia.model.JobIntentionMoudle;
import com.telnelia.model.JobsListModel;
import com.telnelia.model.MouldsListModel;
import com.telnelia.model.ResourceListModel;

import java.io.File;
import java.lang.reflect.Type;

import rx.Observable;

import static com.telnelia.http.url.AppCommonUrl.*;
import static com.telnelia.http.url.MoUrl.GET_MOULDS_LIST;
import static com.telnelia.http.url.PersonUrl.GET_JOBINTENTIONS_LIST;
import static com.telnelia.http.url.PersonUrl.GET_JOBS_LIST;
import static com.telnelia.http.url.ResourceUrl.GET_RESOURCE_LIST;

/**
 * Static builders for the calls shared by several modules (token, user, upload, chat, lists,
 * collects, wallet). Form calls start from AppBaseApi.getBase() (userId) and add their own keys;
 * list queries post their model as a JSON body. Lists come back as the raw String for the caller
 * to parse; the other calls as LzyResponse.
 */
public class AppCommonApi {

    /**
     * Every paged list asks for 12 rows per page.
     */
    private static final String PAGE_SIZE = "12";

    private static Type plain() {
        // A raw LzyResponse with no type argument, used for calls whose answer carries no bean to
        // parse.
        return new TypeToken<LzyResponse>() {}.getType();
    }

    /**
     * For example, page(3) gives the base params plus pageIndex "3" and pageSize "12".
     */
    private static HttpParams page(int pageIndex) {
        HttpParams params = AppBaseApi.getBase();
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", PAGE_SIZE);
        return params;
    }

    /**
     * Base params plus a single key, as used by the delete, push and bind calls.
     */
    private static HttpParams one(String key, String value) {
        HttpParams params = AppBaseApi.getBase();
        params.put(key, value);
        return params;
    }

    private static Observable<String> postJson(String url, Object model) {
        // The model goes as a JSON body, not form fields, so base params such as userId are sent
        // only if the model holds them. No subscribeOn is applied here, so the subscriber chooses
        // the thread the request runs on.
        return OkGo.<String>post(url)
                .upJson(Convert.toJson(model))
                .converter(new JsonConvert<String>(String.class))
                .adapt(new ObservableBody<String>());
    }

    /*获取版本信息*/
    public static Observable<LzyResponse<UpdataBean>> getVersion() {
        Type type = new TypeToken<LzyResponse<UpdataBean>>() {}.getType();
        // Sent with the base params, like the other user-scoped calls.
        return RxUtils.request(HttpMethod.GET, GET_VERSION, type, AppBaseApi.getBase());
    }

    /*匿名令牌：启动时和退出登录后*/
    public static Observable<LzyResponse<OauthTokenBean>> getOAuthToken(Context context) {
        // Starts from empty params rather than getBase(), so the anonymous token request carries
        // only the grant type.
        HttpParams params = new HttpParams();
        params.put("grant_type", "client_credentials");
        Type type = new TypeToken<LzyResponse<OauthTokenBean>>() {}.getType();
        return RxUtils.request(HttpMethod.POST, LOGIN_TOKEN_SERVER, type, params);
    }

    /**
     * 登录令牌
     * The answer is the raw body, read by the caller as OauthTokenBean: code 0 with data,
     * 3 for a third-party account that has no phone yet, other codes with msg.
     */
    public static Observable<String> getOAuthToken(String account, String code, String type, String openId) {
        HttpParams params = new HttpParams();
        params.put("grant_type", "password");
        params.put("username", account);
        params.put("password", code);
        // Type and OpenId go along with the password grant and carry the third-party login details
        // that the javadoc's code 3 refers to.
        params.put("Type", type);
        params.put("OpenId", openId);
        // String.class keeps the raw body so that the caller can see code 3. With an LzyResponse
        // type, JsonConvert's code-0 check would not hand such an answer back as data.
        return RxUtils.request(HttpMethod.POST, LOGIN_TOKEN_SERVER, String.class, params);
    }

    /*刷新令牌*/
    public static Observable<LzyResponse<OauthTokenBean>> getRefreshOauthToken(OauthTokenBean bean) {
        HttpParams params = new HttpParams();
        params.put("grant_type", "refresh_token");
        // A null bean gives a null refresh_token here instead of failing on the getter.
        String refreshToken = bean == null ? null : bean.getRefresh_token();
        params.put("refresh_token", refreshToken);
        Type type = new TypeToken<LzyResponse<OauthTokenBean>>() {}.getType();
        return RxUtils.request(HttpMethod.POST, LOGIN_TOKEN_SERVER, type, params);
    }

    /*退出登录*/
    public static Observable<LzyResponse> loginOut() {
        // Uses the base params, so the logout call carries the current user's id.
        return RxUtils.request(HttpMethod.POST, USERMANAGE_EXITLOGIN, plain(), AppBaseApi.getBase());
    }

    /*获取个人信息*/
    public static Observable<LzyResponse<UserInfoBean>> getUserInfo() {
        Type type = new TypeToken<LzyResponse<UserInfoBean>>() {}.getType();
        // Uses the same GET-with-base-params pattern as getVersion.
        return RxUtils.request(HttpMethod.GET, GET_USERMANAGE_USERINFO, type, AppBaseApi.getBase());
    }

    /*获取简历详情*/
    public static Observable<LzyResponse<ResumesObjBean>> getResumesObj() {
        Type type = new TypeToken<LzyResponse<ResumesObjBean>>() {}.getType();
        return RxUtils.request(HttpMethod.GET, GET_RESUMES_OBJ, type, AppBaseApi.getBase());
    }

    /*上传图片到文件系统*/
    public static Observable<LzyResponse<FileUploadBean>> getFileUpload(File file, String fileType) {
        HttpParams params = AppBaseApi.getBase();
        // The file makes the request multipart; its type goes with it.
        params.put("file", file);
        params.put("type", fileType);
        Type type = new TypeToken<LzyResponse<FileUploadBean>>() {}.getType();
        return RxUtils.request(HttpMethod.POST, FTP_UPLOAD, type, params);
    }

    /*首页搜索：各模块的条数*/
    public static Observable<LzyResponse<HomeSearchBean>> getHomeSearch(String key) {
        Type type = new TypeToken<LzyResponse<HomeSearchBean>>() {}.getType();
        // For example, getHomeSearch("mould") sends the base params with Key "mould".
        return RxUtils.request(HttpMethod.GET, GET_HOME_SEARCH, type, one("Key", key));
    }

    /*轮播图*/
    public static Observable<String> getBannerList(int bannerType) {
        HttpParams params = AppBaseApi.getBase();
        // The type is 0 for the launch page, 1 for the home page, 2 for talent and 3 for the mould market.
        params.put("type", String.valueOf(bannerType));
        // The raw body goes back to the caller, which parses the banner list.
        return RxUtils.request(HttpMethod.GET, GET_BANNER, String.class, params);
    }

    /*添加聊天*/
    public static Observable<LzyResponse> getChatAdd(AddChatModel addChatModel) {
        // Posts the model as a JSON body like postJson, but reads the answer as a plain
        // LzyResponse. Like postJson, it sets no scheduler.
        return OkGo.<LzyResponse>post(POST_CHAT_ADD)
                .upJson(Convert.toJson(addChatModel))
                .converter(new JsonConvert<LzyResponse>(plain()))
                .adapt(new ObservableBody<LzyResponse>());
    }

    /*im聊天记录：两个IM用户之间的会话*/
    public static Observable<LzyResponse<ImChatDetailBean>> getChatDetail(String imUserId, String targetId) {
        HttpParams params = AppBaseApi.getBase();
        // IMUserId and TargetId name the two sides of the conversation.
        params.put("IMUserId", imUserId);
        params.put("TargetId", targetId);
        Type type = new TypeToken<LzyResponse<ImChatDetailBean>>() {}.getType();
        return RxUtils.request(HttpMethod.GET, IM_CHATDETAIL, type, params);
    }

    /*聊天推送*/
    public static Observable<LzyResponse> postChatPush(String targetId) {
        // Posts only the base params and TargetId.
        return RxUtils.request(HttpMethod.POST, POST_CHAT_CHATPUSH, plain(), one("TargetId", targetId));
    }

    /*求职聊天列表*/
    public static Observable<String> getJobsChat(int pageIndex, String chatType) {
        HttpParams params = page(pageIndex);
        // The type is 1 for jobs and 0 for job intentions.
        params.put("type", chatType);
        // Sent as GET with page params; the raw list body goes back to the caller.
        return RxUtils.request(HttpMethod.GET, GET_JOBSCHAT, String.class, params);
    }

    /*零散素材聊天列表*/
    public static Observable<String> getResourceChat(int pageIndex, String chatType) {
        HttpParams params = page(pageIndex);
        // chatType is passed through unchanged as type.
        params.put("type", chatType);
        return RxUtils.request(HttpMethod.GET, GET_RESOURCECHAT, String.class, params);
    }

    /*模具聊天列表*/
    public static Observable<String> getMouldChat(int pageIndex) {
        // Unlike the job and resource chat lists, this one sends no type key.
        return RxUtils.request(HttpMethod.GET, GET_MOULDCHAT, String.class, page(pageIndex));
    }

    /*举报*/
    public static Observable<LzyResponse> getJobsReport(String complaintType, String foreignId, String reportTypeId) {
        HttpParams params = AppBaseApi.getBase();
        // All three report values are passed on as given, with no checks.
        params.put("ComplaintType", complaintType);
        params.put("ForeignId", foreignId);
        params.put("ReportTypeId", reportTypeId);
        return RxUtils.request(HttpMethod.POST, GET_JOBS_REPORT, plain(), params);
    }

    /*修改面试邀请回复信息*/
    public static Observable<LzyResponse> getInterViewupdatestatus(String interviewId, String interviewStatus) {
        HttpParams params = AppBaseApi.getBase();
        // InterviewStatus is sent exactly as the caller gives it.
        params.put("InterviewId", interviewId);
        params.put("InterviewStatus", interviewStatus);
        return RxUtils.request(HttpMethod.POST, POST_INTERVIEW_UPDATESTATUS, plain(), params);
    }

    /*岗位列表*/
    public static Observable<String> getJobsList(JobsListModel model) {
        // All four list queries post their model through postJson and return the raw body.
        return postJson(GET_JOBS_LIST, model);
    }

    /*求职意向列表*/
    public static Observable<String> getJobintentionsList(JobIntentionMoudle model) {
        return postJson(GET_JOBINTENTIONS_LIST, model);
    }

    /*模具列表*/
    public static Observable<String> getMouldsList(MouldsListModel model) {
        return postJson(GET_MOULDS_LIST, model);
    }

    /*零散资料列表*/
    public static Observable<String> getResourcecaList(ResourceListModel model) {
        return postJson(GET_RESOURCE_LIST, model);
    }

    /*我发布的岗位(type 0) / 求职意向(type 1)*/
    public static Observable<String> getJobManageList(String pageIndex, String manageType) {
        HttpParams params = AppBaseApi.getBase();
        // This call takes pageIndex as a String and puts it in unchanged, so it builds its params
        // by hand instead of calling page(int).
        params.put("pageIndex", pageIndex);
        params.put("pageSize", PAGE_SIZE);
        params.put("type", manageType);
        return RxUtils.request(HttpMethod.GET, GET_JOBMANAGE_LIST, String.class, params);
    }

    /*关闭岗位*/
    public static Observable<LzyResponse> getJobsUpdateClosedstatus(boolean closed, String id) {
        HttpParams params = one("Id", id);
        // Closed is sent as a boolean value, not as a string.
        params.put("Closed", closed);
        return RxUtils.request(HttpMethod.POST, POST_JOBS_UPDATECLOSEDSTATUS, plain(), params);
    }

    /*删除岗位*/
    public static Observable<LzyResponse> getJobsDelete(String id) {
        // Each delete sends only the base params plus Id.
        return RxUtils.request(HttpMethod.POST, POST_JOBS_DELETE, plain(), one("Id", id));
    }

    /*关闭求职意向*/
    public static Observable<LzyResponse> getUpdateclosedstatus(boolean closed, String id) {
        HttpParams params = one("Id", id);
        // Mirrors getJobsUpdateClosedstatus, but on the job-intention path.
        params.put("Closed", closed);
        return RxUtils.request(HttpMethod.POST, POST_JOBINTENTIONS_UPDATECLOSEDSTATUS, plain(), params);
    }

    /*删除求职意向*/
    public static Observable<LzyResponse> getJobintentionsDelete(String id) {
        return RxUtils.request(HttpMethod.POST, POST_JOBINTENTIONS_DELETE, plain(), one("Id", id));
    }

    /*收藏的岗位列表*/
    public static Observable<String> getJobCollect(int pageIndex) {
        // The collect and history lists all use page(pageIndex) and return the raw body.
        return RxUtils.request(HttpMethod.GET, GET_JOB_COLLECT, String.class, page(pageIndex));
    }

    /*岗位浏览历史*/
    public static Observable<String> getjobshistory(int pageIndex) {
        return RxUtils.request(HttpMethod.GET, GET_JOBSHISTORY_LIST, String.class, page(pageIndex));
    }

    /*删除收藏的岗位*/
    public static Observable<LzyResponse> getJobCollectDelete(String collectId) {
        // Each collect delete is keyed by CollectId, not by the item's own id.
        return RxUtils.request(HttpMethod.POST, POST_COLLECT_DELETE, plain(), one("CollectId", collectId));
    }

    /*资讯收藏列表*/
    public static Observable<String> getVideoCollect(int pageIndex) {
        return RxUtils.request(HttpMethod.GET, GET_VIDEOS_COLLECTLIST, String.class, page(pageIndex));
    }

    /*资讯浏览历史*/
    public static Observable<String> getVideoHistoryList(int pageIndex) {
        return RxUtils.request(HttpMethod.GET, GET_VIDEOS_HISTORYLIST, String.class, page(pageIndex));
    }

    /*删除资讯收藏*/
    public static Observable<LzyResponse> getVideosDeleteCollect(String collectId) {
        // It is a POST, as VideoApi.getVideoDeleteCollect sends on the same path.
        return RxUtils.request(HttpMethod.POST, GET_VIDEOS_DELETECOLLECT, plain(), one("CollectId", collectId));
    }

    /*删除模具收藏*/
    public static Observable<LzyResponse> getDeleteCollect(String collectId) {
        // Mould and resource collects each have their own delete path.
        return RxUtils.request(HttpMethod.POST, POST_MOULDCA_DELETE, plain(), one("CollectId", collectId));
    }

    /*删除零散资料收藏*/
    public static Observable<LzyResponse> getResourceCollectDelete(String collectId) {
        return RxUtils.request(HttpMethod.POST, POST_RESOURCECOLLECTS_DELETE, plain(), one("CollectId", collectId));
    }

    /*收货地址列表*/
    public static Observable<String> getAddressesList(int pageIndex) {
        // The address list is paged like the other lists, 12 per page.
        return RxUtils.request(HttpMethod.GET, GET_ADDRESSES_LIST, String.class, page(pageIndex));
    }

    /*钱包余额*/
    public static Observable<LzyResponse> getMouldsDetatil() {
        // The data is the balance as a number.
        return RxUtils.request(HttpMethod.GET, GET_WALLETS_BALANCE, plain(), AppBaseApi.getBase());
    }

    /*提现方式*/
    public static Observable<LzyResponse<WithdrawalsmethodBean>> getWithdrawalsmethod() {
        Type type = new TypeToken<LzyResponse<WithdrawalsmethodBean>>() {}.getType();
        // Sent as POST carrying only the base params.
        return RxUtils.request(HttpMethod.POST, POST_WALLETS_WITHDRAWALSMETHOD, type, AppBaseApi.getBase());
    }

    /*申请提现*/
    public static Observable<LzyResponse> getApplywithdrawals(String amount, String paymentMethod) {
        // Amount and PaymentMethod are both passed on as strings.
        HttpParams params = one("Amount", amount);
        params.put("PaymentMethod", paymentMethod);
        return RxUtils.request(HttpMethod.POST, POST_WALLETS_APPLYWITHDRAWALS, plain(), params);
    }

    /*绑定微信（提现）*/
    public static Observable<LzyResponse> getBandingWechat(String openId) {
        // Binds the account by OpenId alone, without a phone number or code.
        return RxUtils.request(HttpMethod.POST, BANDING_WECHAT, plain(), one("OpenId", openId));
    }

    /*绑定支付宝*/
    public static Observable<LzyResponse> getBandingalipay(String alipayNum, String phone, String code) {
        // The account number, phone and code all go in one form.
        HttpParams params = one("AlipayNum", alipayNum);
        params.put("Phone", phone);
        params.put("Code", code);
        return RxUtils.request(HttpMethod.POST, POST_USERMANAGE_BANDINGALIPAY, plain(), params);
    }

    /*绑定微信*/
    public static Observable<LzyResponse> getBandingWeiXin(String wechatNum, String phone, String code) {
        // Same form as the alipay binding, with WechatNum in place of AlipayNum.
        HttpParams params = one("WechatNum", wechatNum);
        params.put("Phone", phone);
        params.put("Code", code);
        return RxUtils.request(HttpMethod.POST, POST_USERMANAGE_BANDINGWECHAT, plain(), params);
    }

    /*修改手机号*/
    public static Observable<LzyResponse> getUpdatePhone(String code, String phone) {
        // Code and Phone are sent together in one form.
        HttpParams params = one("Code", code);
        params.put("Phone", phone);
        return RxUtils.request(HttpMethod.POST, POST_USERMANAGE_UPDATEPHONE, plain(), params);
    }

    /*对用户评价*/
    public static Observable<LzyResponse> getAddUserEvaluate(String scoreOne, String scoreTwo, String content, String orderId) {
        // Both evaluation calls build the same form and differ only in path.
        return RxUtils.request(HttpMethod.POST, POST_ADDUSEREVALUATE, plain(), evaluate(scoreOne, scoreTwo, content, orderId));
    }

    /*对企业评价*/
    public static Observable<LzyResponse> getAddCompanyEvaluate(String scoreOne, String scoreTwo, String content, String orderId) {
        return RxUtils.request(HttpMethod.POST, POST_ADDCOMPANYEVALUATE, plain(), evaluate(scoreOne, scoreTwo, content, orderId));
    }

    private static HttpParams evaluate(String scoreOne, String scoreTwo, String content, String orderId) {
        // OrderId names the order being rated, and the two scores and the text go along with it.
        HttpParams params = one("OrderId", orderId);
        params.put("ScoreOne", scoreOne);
        params.put("ScoreTwo", scoreTwo);
        params.put("Content", content);
        return params;
    }
}
