/*
 * Wraps two login endpoints as RxJava Observables: getLoginCode sends a GET with account, type and
 * userId to request a verification code, and getLogin POSTs account and code. Each method builds
 * HttpParams and passes a Gson TypeToken for the LzyResponse envelope to RxUtils.request. It
 * returns the Observable without subscribing.
 */
package com.obrotia.loginmodel.api;

import com.telnelia.bean.LoginInfoBean;
import com.telnelia.http.RxUtils;
import com.fenlelin.android.library.model.LzyResponse;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.obrotia.loginmodel.bean.CodeBean;

import java.lang.reflect.Type;

import rx.Observable;

public class LoginApi {

    public static Observable<CodeBean> getLoginCode( String account,String type,String userId) {
        HttpParams params = new HttpParams();
        params.put("account", account);
        params.put("type", type);
        params.put("userId", userId);
        // The anonymous TypeToken subclass keeps the generic argument at runtime, which a plain
        // class literal would lose.
        Type type1 = new TypeToken<LzyResponse<CodeBean>>() {}.getType();
        return RxUtils.request(HttpMethod.GET, LoginUrl.GETCODE, type1, params);
    }


    public static Observable<LoginInfoBean> getLogin( String account,String code) {
        HttpParams params = new HttpParams();
        params.put("account", account);
        params.put("code", code);

        Type type1 = new TypeToken<LzyResponse<LoginInfoBean>>() {}.getType();
        return RxUtils.request(HttpMethod.POST, LoginUrl.POSTLOGIN, type1, params);
    }
}
