/*
 * Builds the network requests for the mould screens and returns each one as an rx Observable:
 * recycle price and recycle submission, releasing or updating a mould, mould detail, thickness
 * options, the category tree, collecting a mould and placing a mould order. Two request styles are
 * used. Query-style calls go through RxUtils.request with an HttpMethod, a Gson TypeToken for the
 * expected reply and optional HttpParams. Body-style calls post a JSON string from Convert.toJson
 * through OkGo, parse the reply with JsonConvert and adapt it to an Observable of the body. All
 * methods are static and share no state.
 */
package com.obrotia.moju.api;

import android.text.TextUtils;

import com.telnelia.bean.AddressLocationBean;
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
import com.obrotia.moju.bean.MouldcategorysModel;
import com.obrotia.moju.bean.MouldsDetatilBean;
import com.obrotia.moju.bean.MouldsThickBean;
import com.obrotia.moju.bean.RecyclePriceBean;
import com.obrotia.moju.model.AddMouldsPostModel;
import com.obrotia.moju.model.MoPayOrderInfoModel;

import java.lang.reflect.Type;
import java.util.List;

import rx.Observable;

public class MoApi {
    public static Observable<RecyclePriceBean> getRecyclePrice() {
        // The anonymous TypeToken subclass keeps the full generic type
        // LzyResponse<RecyclePriceBean> at run time, which erasure would otherwise lose, so the
        // reply can be parsed into the wrapped bean.
        Type type = new TypeToken<LzyResponse<RecyclePriceBean>>() {
        }.getType();
        return RxUtils.request(HttpMethod.GET, "https://mould.shop.example/moulds/getRecyclePrice", type);
    }

    public static Observable<LzyResponse> getRecycle(AddressLocationBean requestBean) {
        Type type = new TypeToken<LzyResponse>() {
        }.getType();
        // The location bean travels as the JSON request body, and the reply is parsed into a raw
        // LzyResponse, so callers get the envelope with no typed payload.
        return OkGo.<LzyResponse>post("https://mould.shop.example/moulds/recycle")
                .upJson(Convert.toJson(requestBean))
                .converter(new JsonConvert<LzyResponse>(type))
                .adapt(new ObservableBody<>());
    }

    public static Observable<LzyResponse> getReleaseMould(AddMouldsPostModel requestBean, String mouldId) {
        Type type = new TypeToken<LzyResponse>() {
        }.getType();
        // TextUtils.isEmpty treats both null and an empty string as no id, so either one creates a
        // new mould instead of updating one.
        if (TextUtils.isEmpty(mouldId)) {
            return OkGo.<LzyResponse>post("https://mould.shop.example/moulds/add")
                    .upJson(Convert.toJson(requestBean))
                    .converter(new JsonConvert<LzyResponse>(type))
                    .adapt(new ObservableBody<>());
        } else {

            // The id is written into the request bean before it is serialized, so it appears in
            // the JSON body as well as in the mouldId parameter; this changes the caller's object.
            requestBean.setMouldId(mouldId);
            return OkGo.<LzyResponse>post("https://mould.shop.example/moulds/updatemould")
                    .upJson(Convert.toJson(requestBean)).params("mouldId", mouldId)
                    .converter(new JsonConvert<LzyResponse>(type))
                    .adapt(new ObservableBody<>());
        }
    }

    /**
     * 模具详情
     */
    public static Observable<MouldsDetatilBean> getMouldsDetatil(String mouldId) {
        // Starts from AppBaseApi.getBase() and adds the mould id to those parameters.
        HttpParams params = AppBaseApi.getBase();
        params.put("mouldId", mouldId);
        Type type = new TypeToken<LzyResponse<MouldsDetatilBean>>() {
        }.getType();
        return RxUtils.request(HttpMethod.GET, "https://mould.shop.example/moulds/detail", type, params);
    }

    public static Observable<MouldsThickBean> getMouldsThick(String categoryId) {
        // Unlike the detail and collect calls, this starts from an empty HttpParams, so categoryId
        // is the only parameter added here.
        HttpParams params = new HttpParams();
        params.put("categoryId", categoryId);
        Type type = new TypeToken<LzyResponse<MouldsThickBean>>() {
        }.getType();
        return RxUtils.request(HttpMethod.GET, "https://mould.shop.example/moulds/thick", type, params);
    }

    public static Observable<LzyResponse<List<MouldcategorysModel>>> getMouldcategory() {
        Type type = new TypeToken<LzyResponse<List<MouldcategorysModel>>>() {
        }.getType();
        return RxUtils.request(HttpMethod.GET, "https://mould.shop.example/mouldcategorys", type, 1);
    }

    /**
     * 模具收藏
     */
    public static Observable<LzyResponse> getMouldcaAdd(String MouldId) {
        HttpParams params = AppBaseApi.getBase();
        // The key is sent with a capital M, unlike the lowercase mouldId used by the detail and
        // update calls.
        params.put("MouldId", MouldId);
        Type type = new TypeToken<LzyResponse>() {
        }.getType();
        return RxUtils.request(HttpMethod.POST, "https://mould.shop.example/mouldcollects/add", type, params);
    }


    /**
     * 添加模具订单
     */
    public static Observable<LzyResponse> getOrderPay(MoPayOrderInfoModel requestBean) {
        Type type = new TypeToken<LzyResponse>() {
        }.getType();
        return OkGo.<LzyResponse>post("https://order.shop.example/orders/AddMouldOrder")
                .upJson(Convert.toJson(requestBean))
                .converter(new JsonConvert<LzyResponse>(type))
                .adapt(new ObservableBody<>());
    }
}
