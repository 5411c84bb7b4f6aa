/*
 * Builds the order, refund and appeal requests as RxJava Observables. Most methods start from the
 * parameter set returned by AppBaseApi.getBase() and add their own fields. They then pick a Gson
 * target type with TypeToken and hand the HTTP method, URL, type and parameters to
 * RxUtils.request. The list call asks for a plain String body. Part-time order creation bypasses
 * RxUtils and posts a JSON body straight through OkGo. The class has no fields, so no state
 * carries from one call to the next.
 */
package com.telnelia.http.api;

import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.telnelia.bean.OrderDetatilBean;
import com.telnelia.bean.PartTimeJobOrderDetatilBean;
import com.telnelia.http.JsonConvert;
import com.telnelia.http.RxUtils;
import com.telnelia.model.AddpartTimeJobOrderModel;
import com.fenlelin.android.library.base.baserx.Convert;
import com.fenlelin.android.library.model.LzyResponse;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx.adapter.ObservableBody;

import java.lang.reflect.Type;

import rx.Observable;

/**
 * Only static methods and no fields, so callers use it without an instance.
 */
public class OrderApi {
    /*订单列表*/
    public static Observable<String> getOrderList(int pageIndex, String category, String orderType){
        HttpParams params =  AppBaseApi.getBase();
        // The empty boolean array leaves OkGo's replace flag at its default, so a second put with
        // the same key replaces the first value. Page 3 is sent as the text "3".
        params.put("pageIndex", String.valueOf(pageIndex), new boolean[0]);
        // Page size is fixed at 12, so callers can only choose which page to fetch, not how many
        // items it holds.
        params.put("pageSize", "12", new boolean[0]);
        // This is the current time in milliseconds from TimeUtils, so two otherwise identical list
        // requests still carry different values.
        params.put("getTime", TimeUtils.getNowMills(), new boolean[0]);
        params.put("category", category, new boolean[0]);
        // TextUtils.isEmpty is true for null as well as "", so a null orderType is sent as an
        // empty string rather than being dropped from the request.
        if(TextUtils.isEmpty(orderType)){
            params.put("orderType", "",new boolean[0]);
        }else{
            params.put("orderType", orderType,new boolean[0]);
        }
        Type types = new TypeToken<LzyResponse>() {}.getType();
        // The String.class target makes the Observable emit the response as a String rather than a
        // parsed LzyResponse, which leaves parsing to the subscriber.
        return RxUtils.request(HttpMethod.GET, "https://order.app.example/orders/list", String.class, params);
    }
    /**
     * 模具来单--订单详情
     * @param orderId
     * @return
     */
    public static Observable<OrderDetatilBean> getMouldOrderDetatil(String orderId){
        HttpParams params = AppBaseApi.getBase();
        // The key here is lowercase orderid, while the POST calls below use OrderId. Keep each
        // spelling as it is when editing.
        params.put("orderid", orderId, new boolean[0]);
        // The anonymous TypeToken subclass keeps the generic argument at runtime, so the payload
        // can be read as OrderDetatilBean. The return type shows the Observable emits the bean
        // itself, not the wrapper.
        Type types = new TypeToken<LzyResponse<OrderDetatilBean>>() {}.getType();
        return RxUtils.request(HttpMethod.GET,"https://order.app.example/orders/GetMouldOrder", types, params);
    }
    /**
     * 零工订单详情
     * @param orderId
     * @return
     */
    public static Observable<PartTimeJobOrderDetatilBean> getPartTimeJobOrderlDetatil(String orderId){
        HttpParams params = AppBaseApi.getBase();
        params.put("orderid", orderId, new boolean[0]);
        Type types = new TypeToken<LzyResponse<PartTimeJobOrderDetatilBean>>() {}.getType();
        return RxUtils.request(HttpMethod.GET,"https://order.app.example/orders/GetPartTimeJobOrder", types, params);
    }

    /**
     * 模具来单--寄件
     * @param Id
     * @return
     */
    public static Observable<LzyResponse> getOrdersShipped(String Id){
        HttpParams params = AppBaseApi.getBase();
        params.put("OrderId", Id, new boolean[0]);
        // A raw LzyResponse target has no typed data field, so subscribers see only the wrapper.
        Type types = new TypeToken<LzyResponse>() {}.getType();
        return RxUtils.request(HttpMethod.POST,"https://order.app.example/orders/Shipped", types, params);
    }
    /*订单配送*/
    public static Observable<LzyResponse> getOrdersDelivery(String orderId){
        HttpParams params = AppBaseApi.getBase();
        params.put("OrderId", orderId, new boolean[0]);
        Type types = new TypeToken<LzyResponse>() {}.getType();
        return RxUtils.request(HttpMethod.POST,"https://order.app.example/orders/delivery", types, params);
    }

    /**
     * 模具接单
     * @param orderId
     * @return
     */
    public static Observable<LzyResponse> getOrdersAccept(String orderId,boolean IsAccept){
        HttpParams params = AppBaseApi.getBase();
        params.put("OrderId", orderId, new boolean[0]);
        // The boolean is put as is, so both true and false go to the same accept URL and only this
        // flag tells them apart.
        params.put("IsAccept", IsAccept, new boolean[0]);
        Type types = new TypeToken<LzyResponse>() {}.getType();
        return RxUtils.request(HttpMethod.POST,"https://order.app.example/orders/accept", types, params);
    }


    /*零工订单----付款*/
    public static Observable<LzyResponse> getPayPartTimeJobOrder(String orderId, int PaymentMethod){
        HttpParams params = AppBaseApi.getBase();
        params.put("OrderId", orderId, new boolean[0]);
        // The int code is sent as text, so 2 becomes "2". The shown code gives no meaning to the
        // values.
        params.put("PaymentMethod", String.valueOf(PaymentMethod), new boolean[0]);
        Type types = new TypeToken<LzyResponse>() {}.getType();
        return RxUtils.request(HttpMethod.POST,"https://order.app.example/orders/PayPartTimeJobOrder", types, params);
    }
    /**
     * 零工订单----到达
     * @param orderId
     * @return
     */
    public static Observable<LzyResponse> getOrdersArrive(String orderId){
        HttpParams params = AppBaseApi.getBase();
        params.put("OrderId", orderId, new boolean[0]);
        Type types = new TypeToken<LzyResponse>() {}.getType();
        return RxUtils.request(HttpMethod.POST,"https://order.app.example/orders/Arrive", types, params);
    }

    /**
     * 零工订单----完工
     * @param orderId
     * @return
     */
    public static Observable<LzyResponse> getOrdersServiceComplete(String orderId){
        HttpParams params = AppBaseApi.getBase();
        params.put("OrderId", orderId, new boolean[0]);
        Type types = new TypeToken<LzyResponse>() {}.getType();
        return RxUtils.request(HttpMethod.POST,"https://order.app.example/orders/ServiceComplete", types, params);
    }



    /*申请退款
        *OrderId: '',//订单Id
Amount: 0.00,//退款金额
Reason: '',//退款原因
RefundReasonType"
    * */
    public static Observable<LzyResponse> getRefundApplyRefund(String orderId,String Amount,String LastOrderStatus,String Reason,String RefundReasonType){
        HttpParams params = AppBaseApi.getBase();
        params.put("OrderId", orderId, new boolean[0]);
        // Amount stays the caller's string, so formatting such as "12.50" reaches the request
        // unchanged with no numeric check.
        params.put("Amount", Amount, new boolean[0]);
        // LastOrderStatus is forwarded exactly as given, alongside the refund reason fields.
        params.put("LastOrderStatus", LastOrderStatus, new boolean[0]);
        params.put("Reason", Reason, new boolean[0]);
        params.put("RefundReasonType", RefundReasonType, new boolean[0]);

        Type types = new TypeToken<LzyResponse>() {}.getType();
        return RxUtils.request(HttpMethod.POST,"https://order.app.example/refund/ApplyRefund", types, params);
    }
    /*OrderId: '',//订单Id
        IsAgree:true,//是否同意退款
        Amount:'',
        RefundReasonType:''//ID*/
    public static Observable<LzyResponse> getRefundRefundAudit(String orderId,boolean IsAgree,String Amount,String RefundReasonType){
        HttpParams params = AppBaseApi.getBase();
        params.put("OrderId", orderId, new boolean[0]);
        // A false IsAgree goes to the same RefundAudit URL as true; only the flag differs.
        params.put("IsAgree", IsAgree, new boolean[0]);
        params.put("Amount", Amount, new boolean[0]);
        params.put("RefundReasonType", RefundReasonType, new boolean[0]);
        Type types = new TypeToken<LzyResponse>() {}.getType();
        return RxUtils.request(HttpMethod.POST,"https://order.app.example/refund/RefundAudit", types, params);
    }

   /* *
     * 退款----删除退款
            OrderId: '',//订单Id
*/
    public static Observable<LzyResponse> getRefundDeleteRefund(String orderId){
        HttpParams params = AppBaseApi.getBase();
        // Only the order id is sent, with no refund id, so the refund is picked out by its order.
        params.put("OrderId", orderId, new boolean[0]);
        Type types = new TypeToken<LzyResponse>() {}.getType();
        return RxUtils.request(HttpMethod.POST,"https://order.app.example/refund/DeleteRefund", types, params);
    }


  /*
   *申请仲裁
            OrderId: '',//订单ID
*/
    public static Observable<LzyResponse> getAppealApply(String orderId){
        HttpParams params = AppBaseApi.getBase();
        // Apart from the base set, the order id is the only field sent to the appeal endpoint.
        params.put("OrderId", orderId, new boolean[0]);
        Type types = new TypeToken<LzyResponse>() {}.getType();
        return RxUtils.request(HttpMethod.POST,"https://order.app.example/appeal/apply", types, params);
    }


    /**
     * 创建零工订单
     * @param addpartTimeJobOrderModel
     * @return
     */
    public static Observable<LzyResponse> getAddPartTimeJobOrder(AddpartTimeJobOrderModel addpartTimeJobOrderModel){
        // Built without AppBaseApi.getBase(): Convert.toJson serialises the whole model, and the
        // JSON becomes the request body instead of form or query fields.
        Type types = new TypeToken<LzyResponse>() {}.getType();
        // The casts keep the chain typed as PostRequest so that converter and adapt can follow
        // upJson. JsonConvert parses the reply into LzyResponse, and ObservableBody emits that
        // parsed body.
        return ((PostRequest) ((PostRequest) OkGo.post("https://order.app.example/orders/AddPartTimeJobOrder")
                .upJson(Convert.toJson(addpartTimeJobOrderModel))).converter(new JsonConvert<>(types)))
                .adapt(new ObservableBody());
    }
}
