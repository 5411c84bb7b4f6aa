/*
 * Static helpers that build this module's HTTP calls and hand them back as RxJava Observables.
 * Query-style calls fill HttpParams, mostly starting from AppBaseApi.getBase(), and go through
 * RxUtils.request with either a Gson TypeToken or String.class to set how the body is parsed. Save
 * calls instead serialize a model to a JSON body with Convert.toJson and post it with OkGo,
 * parsing the reply into LzyResponse through JsonConvert and ObservableBody. Three of them pick an
 * add or an update path from the model's id or an int flag.
 */
package com.obrotia.personnel.api;

import android.text.TextUtils;

import com.telnelia.http.JsonConvert;
import com.telnelia.http.RxUtils;
import com.telnelia.http.api.AppBaseApi;
import com.fenlelin.android.library.base.baserx.Convert;
import com.fenlelin.android.library.model.LzyResponse;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx.adapter.ObservableBody;
import com.obrotia.personnel.bean.InterViewDetatilBean;
import com.obrotia.personnel.bean.JobIntentionObjBean;
import com.obrotia.personnel.bean.JobsObjBean;
import com.obrotia.personnel.model.JobAddModel;
import com.obrotia.personnel.model.JobIntentionAddModel;
import com.obrotia.personnel.model.ResumeObjModel;
import com.obrotia.personnel.ui.model.InterViewAddModel;

import java.lang.reflect.Type;

import rx.Observable;

public class PersonApi {

    //面试详情
    public static Observable<InterViewDetatilBean> getInterViewdetails(String InterviewId) {
        // Starts from empty HttpParams instead of AppBaseApi.getBase(), so whatever getBase adds
        // is not sent here.
        HttpParams params = new HttpParams();
        // String.valueOf on a null String yields the text "null", so a null id is sent as that
        // word rather than being omitted.
        params.put("InterviewId", String.valueOf(InterviewId));
        // The anonymous TypeToken subclass keeps the full generic type
        // LzyResponse<InterViewDetatilBean>, which erasure would otherwise drop, so the parser
        // knows the type of the nested data.
        Type type = new TypeToken<LzyResponse<InterViewDetatilBean>>() {
        }.getType();
        return RxUtils.request(HttpMethod.GET, "https://api.jobs.example/interView/details", type, params);
    }

    //面试列表
    public static Observable<String> getInterViewList(int pageIndex, String jobsType) {
        HttpParams params = AppBaseApi.getBase();
        params.put("pageIndex", String.valueOf(pageIndex));
        // Page size is fixed at 12, and pageIndex goes as decimal text, e.g. 3 becomes "3".
        params.put("pageSize", "12");
        params.put("jobsType", jobsType);
        // String.class makes the Observable emit the raw body text, leaving parsing to the caller.
        return RxUtils.request(HttpMethod.GET, "https://api.jobs.example/interView/list", String.class, params);
    }

    //收藏添加
    public static Observable<LzyResponse> getCollectAdd(String ForeignId, String CollectType) {
        HttpParams params = AppBaseApi.getBase();
        params.put("ForeignId", ForeignId);
        params.put("CollectType", CollectType);
        // Raw LzyResponse with no type argument, so only the envelope is described to the parser.
        Type type = new TypeToken<LzyResponse>() {
        }.getType();
        return RxUtils.request(HttpMethod.POST, "https://api.jobs.example/collect/add", type, params);
    }

    //获取职位详情
    public static Observable<JobsObjBean> getJobsObj(String jobId) {
        HttpParams params = AppBaseApi.getBase();
        params.put("jobId", jobId);
        Type type = new TypeToken<LzyResponse<JobsObjBean>>() {
        }.getType();
        return RxUtils.request(HttpMethod.GET, "https://api.jobs.example/jobs/obj", type, params);
    }

    /**
     * 添加工作 model
     */
    public static Observable<LzyResponse> getJobsAdd(JobAddModel jobAddModel) {
        Type type = new TypeToken<LzyResponse>() {
        }.getType();
        // TextUtils.isEmpty is true for both null and "", so either one sends the model to the add
        // path, and any other id means update.
        if (!TextUtils.isEmpty(jobAddModel.getJobId())) {
            // upJson sends the serialized model as the request body, JsonConvert parses the reply
            // with the given type, and ObservableBody makes the Observable emit only that parsed
            // body.
            return OkGo.<LzyResponse>post("https://api.jobs.example/jobs/update")
                    .upJson(Convert.toJson(jobAddModel))
                    .converter(new JsonConvert<LzyResponse>(type))
                    .adapt(new ObservableBody<LzyResponse>());
        }
        return OkGo.<LzyResponse>post("https://api.jobs.example/jobs/add")
                .upJson(Convert.toJson(jobAddModel))
                .converter(new JsonConvert<LzyResponse>(type))
                .adapt(new ObservableBody<LzyResponse>());
    }

    //添加面试
    public static Observable<LzyResponse> getInterViewAdd(InterViewAddModel interViewAddModel) {
        Type type = new TypeToken<LzyResponse>() {
        }.getType();
        return OkGo.<LzyResponse>post("https://api.jobs.example/interView/add")
                .upJson(Convert.toJson(interViewAddModel))
                .converter(new JsonConvert<LzyResponse>(type))
                .adapt(new ObservableBody<LzyResponse>());

    }

    //修改职业
    public static Observable<LzyResponse> getJobsUpdate(String companyLogoId, String companyId) {
        // Sends only the form params CompanyLogoId and CompanyId, without the base params, to the
        // same update path that getJobsAdd uses for its JSON body.
        HttpParams params = new HttpParams();
        params.put("CompanyLogoId", companyLogoId);
        params.put("CompanyId", companyId);
        Type type = new TypeToken<LzyResponse>() {
        }.getType();
        return RxUtils.request(HttpMethod.POST, "https://api.jobs.example/jobs/update", type, params);

    }

    //一级类型列表
    public static Observable<String> getJobCategorys() {
        // The last argument is the int 1 instead of HttpParams, so no query parameters are built
        // in this method.
        return RxUtils.request(HttpMethod.GET, "https://api.jobs.example/JobCategorys", String.class, 1);
    }

    //二级类别列表
    public static Observable<String> getJobListType(String type, String jobNature) {
        HttpParams params = AppBaseApi.getBase();
        params.put("type", type);
        params.put("jobNature", jobNature);
        return RxUtils.request(HttpMethod.GET, "https://api.jobs.example/jobs/jobTypes", String.class, params);

    }

    ////////////////////////求职者 简历部分////////////////////////
    //求职者简历详情
    public static Observable<JobIntentionObjBean> getJobintentionsObj(String jobIntentionId) {
        HttpParams params = AppBaseApi.getBase();
        params.put("jobIntentionId", jobIntentionId);
        Type type = new TypeToken<LzyResponse<JobIntentionObjBean>>() {
        }.getType();
        return RxUtils.request(HttpMethod.GET, "https://api.jobs.example/jobintentions/obj", type, params);

    }

    //求职意向添加、修改
    public static Observable<LzyResponse> getJobintentionsAdd(JobIntentionAddModel jobAddModel) {
        Type type = new TypeToken<LzyResponse>() {
        }.getType();
        // Same rule as getJobsAdd: a null or empty jobIntentionId posts to add, and any other
        // value posts to update.
        if (!TextUtils.isEmpty(jobAddModel.getJobIntentionId())) {
            return OkGo.<LzyResponse>post("https://api.jobs.example/jobintentions/update")
                    .upJson(Convert.toJson(jobAddModel))
                    .converter(new JsonConvert<LzyResponse>(type))
                    .adapt(new ObservableBody<LzyResponse>());
        }
        return OkGo.<LzyResponse>post("https://api.jobs.example/jobintentions/add")
                .upJson(Convert.toJson(jobAddModel))
                .converter(new JsonConvert<LzyResponse>(type))
                .adapt(new ObservableBody<LzyResponse>());
    }

    //修改求职意向
    public static Observable<LzyResponse> getJobintentionsIpdate(String companyLogoId, String companyId) {
        HttpParams params = new HttpParams();
        params.put("CompanyLogoId", companyLogoId);
        params.put("CompanyId", companyId);
        Type type = new TypeToken<LzyResponse>() {
        }.getType();
        return RxUtils.request(HttpMethod.POST, "https://api.jobs.example/jobintentions/update", type, params);
    }

    //职位历史列表
    public static Observable<LzyResponse> getJobshistoryList(String companyLogoId, String companyId) {
        // Sends the two company params on a GET from empty HttpParams, and the reply is parsed as
        // a bare LzyResponse.
        HttpParams params = new HttpParams();
        params.put("CompanyLogoId", companyLogoId);
        params.put("CompanyId", companyId);
        Type type = new TypeToken<LzyResponse>() {
        }.getType();
        return RxUtils.request(HttpMethod.GET, "https://api.jobs.example/jobshistory/list", type, params);

    }

    /**
     * 求职者 简历添加、修改：type 为 0 时添加，否则修改
     */
    public static Observable<LzyResponse> getResumesAdd(ResumeObjModel resumeObjModel, int type) {
        // Named type1 because the int parameter already uses the name type.
        Type type1 = new TypeToken<LzyResponse>() {
        }.getType();
        // Only 0 adds, and any other value, negatives included, goes to the update path.
        if (type == 0) {
            return OkGo.<LzyResponse>post("https://api.jobs.example/resumes/add")
                    .upJson(Convert.toJson(resumeObjModel))
                    .converter(new JsonConvert<LzyResponse>(type1))
                    .adapt(new ObservableBody<LzyResponse>());
        }
        return OkGo.<LzyResponse>post("https://api.jobs.example/resumes/update")
                .upJson(Convert.toJson(resumeObjModel))
                .converter(new JsonConvert<LzyResponse>(type1))
                .adapt(new ObservableBody<LzyResponse>());
    }

    /**
     * 技能标签
     */
    public static Observable<String> getJobSkillList(String jobTypeId) {
        // Only jobTypeId is sent, and the base params are not added.
        HttpParams params = new HttpParams();
        params.put("jobTypeId", jobTypeId);
        return RxUtils.request(HttpMethod.GET, "https://api.jobs.example/JobSkill/List", String.class, params);
    }



}
