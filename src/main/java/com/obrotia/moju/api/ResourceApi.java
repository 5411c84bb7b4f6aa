/*
 * Builds the requests for the resource screens: adding or updating a resource, loading its detail,
 * collecting it and loading the resource categories. Add and update post a JSON body from
 * Convert.toJson through OkGo. The other calls go through RxUtils.request, with parameters from
 * AppBaseApi.getBase() or with none. MoCommentApi consumes the detail call and maps it to its data
 * field.
 */
package com.obrotia.moju.api;

import com.telnelia.http.JsonConvert;
import com.telnelia.http.RxUtils;
import com.telnelia.http.api.AppBaseApi;
import com.fenlelin.android.library.base.baserx.Convert;
import com.fenlelin.android.library.model.LzyResponse;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okrx.adapter.ObservableBody;
import com.obrotia.moju.bean.ResourceDetatilBean;
import com.obrotia.moju.model.ResourceAddModel;

import java.lang.reflect.Type;

import rx.Observable;

public class ResourceApi {
    /**
     * 添加或更新资源
     */
    public static Observable<LzyResponse> getResourcecaAdd(ResourceAddModel requestBean, boolean mT) {
        Type type = new TypeToken<LzyResponse>() {
        }.getType();
        // mT picks the endpoint: true sends the same JSON body to the update path, and false sends
        // it to the add path.
        if (mT) {
            return OkGo.<LzyResponse>post("https://resource.shop.example/Resource/Update")
                    .upJson(Convert.toJson(requestBean))
                    .converter(new JsonConvert<LzyResponse>(type))
                    .adapt(new ObservableBody<>());
        } else {
            return OkGo.<LzyResponse>post("https://resource.shop.example/Resource/Add")
                    .upJson(Convert.toJson(requestBean))
                    .converter(new JsonConvert<LzyResponse>(type))
                    .adapt(new ObservableBody<>());
        }
    }

    /**
     * 详情
     */
    public static Observable<ResourceDetatilBean> getResourcecaDetatil(String resourceType, String demandId) {
        HttpParams par = AppBaseApi.getBase();
        par.put("resourceType", resourceType);
        par.put("demandId", demandId);
        // The reply is parsed straight into ResourceDetatilBean, not into an LzyResponse wrapper
        // as in MoApi's detail call.
        Type type = new TypeToken<ResourceDetatilBean>() {
        }.getType();
        return RxUtils.request(HttpMethod.GET, "https://resource.shop.example/Resource/Detail", type, par);
    }

    /**
     * 资源收藏
     */
    public static Observable<LzyResponse> getResourceCollectAdd(String ResourceId, String ResourceCollectType) {
        HttpParams map = AppBaseApi.getBase();
        map.put("ResourceId", ResourceId);
        map.put("ResourceCollectType", ResourceCollectType);
        Type type = new TypeToken<LzyResponse>() {
        }.getType();
        return RxUtils.request(HttpMethod.POST, "https://resource.shop.example/resourcecollects/add", type, map);
    }

    /**
     * 资源分类
     */
    public static Observable<String> getResourceManage() {
        // Passing String.class asks for the reply as a String rather than a parsed bean.
        return RxUtils.request(HttpMethod.GET, "https://resource.shop.example/resourcecategory", String.class, 1);
    }
}
