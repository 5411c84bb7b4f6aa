/*
 * Static methods that build Rx Observables for the mould, resource and job-listing screens. They
 * cover toggling closed state, deleting, updating, and paging through published, collected and
 * history lists. Every request starts from AppBaseApi.getBase() and adds its own fields. URLs come
 * from MineUrl, except for the two job lists, which share one AppCommonUrl endpoint. List methods
 * decode the reply as a plain String with the page size fixed at twelve, while the write methods
 * decode into LzyResponse.
 */
package com.telnelia.mine.api;

import com.telnelia.http.RxUtils;
import com.telnelia.http.api.AppBaseApi;
import com.telnelia.http.url.AppCommonUrl;
import com.telnelia.mine.bean.MouldCollectlistBean;
import com.telnelia.mine.bean.ResourceCollectListBean;
import com.fenlelin.android.library.model.LzyResponse;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;

import rx.Observable;

/**
 * @Package: com.telnelia.mine.api
 * @ClassName: MineMoApi
 */

public class MineMoApi {
    /**
     * 修改服务状态
     */
    public static Observable<LzyResponse> getUpdateClosedStatus(boolean Close, String Id) {
        HttpParams params = AppBaseApi.getBase();
        // Id and Closed are the only fields added to the base parameters, and Closed carries the
        // boolean argument as is. The resource status update below reuses the same Closed key.
        params.put("Id", Id);
        params.put("Closed", Close);
        Type type = new TypeToken<LzyResponse>() {
        }.getType();
        return RxUtils.request(HttpMethod.POST, MineUrl.POST_MOULDS_UPDATECLOSEDSTATUS, type, params);
    }

    /**
     * 模具发布列表
     */
    public static Observable<String> getMouldManageList(String pageIndex) {
        HttpParams params = AppBaseApi.getBase();
        // pageIndex arrives as a String and is sent unchanged. The resource list methods further
        // down take an int and convert it with String.valueOf instead.
        params.put("pageIndex", pageIndex);
        params.put("pageSize", "12");
        Type type = new TypeToken<LzyResponse>() {
        }.getType();
        // The request is decoded with String.class, so the caller receives the raw body text and
        // parses the list itself.
        return RxUtils.request(HttpMethod.GET, MineUrl.GET_MOULDMANAGE_LIST, String.class, params);
    }

    /**
     * 模具发布删除
     */
    public static Observable<LzyResponse> getMouldsDeleteMould(String Id) {
        HttpParams params = AppBaseApi.getBase();
        params.put("Id", Id);
        Type type = new TypeToken<LzyResponse>() {
        }.getType();
        return RxUtils.request(HttpMethod.POST, MineUrl.GET_MOULDS_DELETEMOULD, type, params);
    }

    /**
     * 模具收藏列表
     */
    public static Observable<String> getCollectlist(String pageIndex) {
        HttpParams params = AppBaseApi.getBase();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", "12");
        Type type = new TypeToken<LzyResponse<MouldCollectlistBean>>() {
        }.getType();
        return RxUtils.request(HttpMethod.GET, MineUrl.GET_MOULDCA_LIST, String.class, params);
    }

    /**
     * 模具足迹列表
     */
    public static Observable<String> getFootprintlist(String pageIndex) {
        HttpParams params = AppBaseApi.getBase();
        // The footprint list mirrors getCollectlist, with the same base parameters and page size;
        // only the MineUrl endpoint differs.
        params.put("pageIndex", pageIndex);
        params.put("pageSize", "12");
        Type type = new TypeToken<LzyResponse<MouldCollectlistBean>>() {
        }.getType();
        return RxUtils.request(HttpMethod.GET, MineUrl.GET_MOULDHISTORY_LIST, String.class, params);

    }

    //资源修改闭合状态
    public static Observable<LzyResponse> getResourcecaUpdataColsed(boolean Close, String Id, String resourceCollectType) {
        HttpParams params = AppBaseApi.getBase();
        // The resource id goes under the ResourceId key here, while getResourcecaDelete sends it
        // as Id. ResourceCollectType is passed through unchanged from the caller.
        params.put("ResourceId", Id);
        params.put("ResourceCollectType", resourceCollectType);
        params.put("Closed", Close);
        Type type = new TypeToken<LzyResponse>() {
        }.getType();
        return RxUtils.request(HttpMethod.POST, MineUrl.POST_RESOURCE_UPDATECOLSED, type, params);
    }

    /**
     * 获取用户的收藏列表
     */
    public static Observable<String> getResourceCollectList(int pageIndex) {
        HttpParams params = AppBaseApi.getBase();
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", "12");
        Type type = new TypeToken<LzyResponse>() {
        }.getType();
        return RxUtils.request(HttpMethod.GET, MineUrl.GET_RESOURCECOLLECTS_LIST, String.class, params);
    }

    /**
     * 获取用户的足迹列表
     */
    public static Observable<String> getResourcehistoryList(int pageIndex) {
        // The resource history uses the same int paging as getResourceCollectList and differs only
        // in its endpoint.
        HttpParams params = AppBaseApi.getBase();
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", "12");
        Type type = new TypeToken<LzyResponse>() {
        }.getType();
        return RxUtils.request(HttpMethod.GET, MineUrl.GET_RESOURCEHISTORY_LIST, String.class, params);
    }

    /**
     * 资源管理
     */
    public static Observable<LzyResponse<ResourceCollectListBean>> getResourcecaUpdata(String MouldId) {
        HttpParams params = AppBaseApi.getBase();
        params.put("MouldId", MouldId);
        Type type = new TypeToken<LzyResponse>() {
        }.getType();
        return RxUtils.request(HttpMethod.POST, MineUrl.POST_RESOURCE_UPDATE, type, params);
    }

    /**
     * 资源删除
     */
    public static Observable<LzyResponse> getResourcecaDelete(String Id, String resourceCollectType) {
        HttpParams params = AppBaseApi.getBase();
        params.put("Id", Id);
        // Deletion sends the id together with the caller's collect type, matching the status
        // update above.
        params.put("ResourceCollectType", resourceCollectType);
        Type type = new TypeToken<LzyResponse>() {
        }.getType();
        return RxUtils.request(HttpMethod.POST, MineUrl.POST_RESOURCE_DELETE, type, params);
    }

    //资源发布列表
    public static Observable<String> getResourceCategory(int pageIndex) {
        HttpParams params = AppBaseApi.getBase();
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", "12");
        return RxUtils.request(HttpMethod.GET, MineUrl.GET_RESOURCEMANAGE_LIST, String.class, params);
    }

    /**
     * 求职发布列表
     */
    public static Observable<String> getJobReleaseslist(String pageIndex) {
        HttpParams params = AppBaseApi.getBase();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", "12");
        // The two job lists differ only in this type value: "0" here for job releases, and "1" in
        // getJobIntentionlist for intentions, both on the same AppCommonUrl endpoint.
        params.put("type", "0");
        Type type = new TypeToken<LzyResponse<MouldCollectlistBean>>() {
        }.getType();
        return RxUtils.request(HttpMethod.GET, AppCommonUrl.GET_JOBMANAGE_LIST, String.class, params);
    }

    /**
     * 求职意向列表
     */
    public static Observable<String> getJobIntentionlist(String pageIndex) {
        HttpParams params = AppBaseApi.getBase();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", "12");
        params.put("type", "1");
        Type type = new TypeToken<LzyResponse<MouldCollectlistBean>>() {
        }.getType();
        return RxUtils.request(HttpMethod.GET, AppCommonUrl.GET_JOBMANAGE_LIST, String.class, params);
    }
}
