/*
 * Gets and refreshes OAuth tokens through AppCommonApi. jobsReport hands the unwrapped token
 * stream back for the caller to subscribe to and handle. refreshOauthToken subscribes itself and
 * only produces side effects: on a zero result code it sets up the HTTP client with the new
 * credential, caches the token and user, refreshes the app's login info and can open the main tab
 * screen.
 */
package com.telnelia.model;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.apkfuns.logutils.LogUtils;
import com.blankj.utilcode.ACache;
import com.telnelia.bean.OauthTokenBean;
import com.telnelia.http.api.AppCommonApi;
import com.telnelia.view.map.MapApplication;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.model.LzyResponse;

import rx.Observable;
import rx.functions.Func1;

public class LoginOAuthModel {


    /**
     * The chain already unwraps the data and applies io_main scheduling; success and error
     * handling are left to whoever subscribes.
     */
    public Observable<OauthTokenBean> jobsReport(Context context) {
        return AppCommonApi.getOAuthToken(context)
                .map(new Func1<LzyResponse<OauthTokenBean>, OauthTokenBean>() {
                    @Override
                    public OauthTokenBean call(LzyResponse<OauthTokenBean> lzyResponse) {
                        return lzyResponse.data;
                    }
                })
                .compose(RxSchedulers.<OauthTokenBean>io_main());
    }


    /**
     * Returns nothing; callers can see the result only through the cached values and the optional
     * navigation.
     */
    public void refreshOauthToken(OauthTokenBean lzyResponse, final boolean openMain) {
        AppCommonApi.getRefreshOauthToken(lzyResponse)
                .map(new Func1<LzyResponse<OauthTokenBean>, OauthTokenBean>() {
                    @Override
                    public OauthTokenBean call(LzyResponse<OauthTokenBean> lzyResponse) {
                        return lzyResponse.data;
                    }
                })
                .compose(RxSchedulers.<OauthTokenBean>io_main())
                .subscribe(new RxSubscriber<OauthTokenBean>(MapApplication.getAppContext(), false) {
                    @Override
                    protected void _onNext(OauthTokenBean lzyResponse) {
                        LogUtils.e("===MouldsDetatilBean===" + lzyResponse.code);
                        // Only code 0 is applied; any other code is logged above and otherwise
                        // ignored.
                        if (lzyResponse.code == 0) {
                            // The header value joins the type and the token with one space; for
                            // example type "Bearer" and token "abc123" give "Bearer abc123".
                            MapApplication.getInstance().initOkGO(lzyResponse.getToken_type()+" "+lzyResponse.getAccess_token());
                            // Anything that reads these cache entries back must use the same keys
                            // "OauthTokenBean" and "LoginInfoBean".
                            ACache.get(MapApplication.getInstance()).put("OauthTokenBean", lzyResponse);
                            ACache.get(MapApplication.getInstance()).put("LoginInfoBean", lzyResponse.getUser());
                            MapApplication.getInstance().changLoginInfo();


                            // When openMain is false the user stays on the current screen after a
                            // successful refresh.
                            if (openMain){
                                ARouter.getInstance().build("/main/MainTabActivity").navigation();

                            }
                        }

                    }

                    @Override
                    protected void _onError(String message) {
                        // On failure the error is only logged: the stored token and client setup
                        // stay as they were and the caller is not told.
                        LogUtils.e("===MouldsDetatilBean=message==" + message);

                    }
                });
    }

}
