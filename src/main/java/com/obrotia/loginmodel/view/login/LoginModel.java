/*
 * Turns the login API calls into Rx streams that run through RxSchedulers.io_main. getLoginCode
 * unwraps the code reply. getLogin parses the token reply and acts on its status code before
 * returning its data to the presenter.
 */
package com.obrotia.loginmodel.view.login;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.ACache;
import com.blankj.utilcode.util.LogUtils;
import com.telnelia.bean.OauthTokenBean;
import com.telnelia.http.api.AppCommonApi;
import com.telnelia.view.map.MapApplication;
import com.fenlelin.android.library.base.baserx.Convert;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.model.LzyResponse;
import com.fenlelin.android.library.tools.ToastUtil;
import com.obrotia.loginmodel.api.LoginApi;
import com.obrotia.loginmodel.bean.CodeBean;

import rx.Observable;
import rx.functions.Func1;

public class LoginModel implements LoginContract.Model {

    @Override
    public Observable<CodeBean> getLoginCode(String account, String Type) {
        // A fixed "0" is sent as the third argument; map keeps only the LzyResponse data.
        return LoginApi.getLoginCode(account, Type, "0")
                .map(new Func1<LzyResponse<CodeBean>, CodeBean>() {
                    @Override
                    public CodeBean call(LzyResponse<CodeBean> codeBeanLzyResponse) {
                        return codeBeanLzyResponse.data;
                    }
                })
                .compose(RxSchedulers.<CodeBean>io_main());
    }

    @Override
    public Observable<OauthTokenBean> getLogin(final Context context, final String account, final String verification_Code,  String Type, final String OpenId) {
        return
                AppCommonApi.getOAuthToken( account, verification_Code, Type, OpenId)
                        .map(new Func1<String, OauthTokenBean>() {
                            @Override
                            public OauthTokenBean call(String s) {
                                // The raw response string is parsed here, and the switch acts on
                                // the status code. Codes -1, 1, 2 and 5 toast the server message.
                                // Code 3 opens bind mode. Any other code does nothing.
                                OauthTokenBean oauthTokenBean = Convert.fromJson(s, OauthTokenBean.class);
                                switch (oauthTokenBean.code){
                                    case -1:
                                        ToastUtil.error(oauthTokenBean.msg);
                                        break;
                                    case 0:
                                        // Caches the token data so it can be read back later by
                                        // key.
                                        ACache.get(context).put("OauthTokenBean",oauthTokenBean.data);
                                        // Rebuilds the HTTP client with a header value of token
                                        // type, a space and the access token, for example "Bearer
                                        // xyz".
                                        MapApplication.getInstance().initOkGO(oauthTokenBean.data.getToken_type()+" "+oauthTokenBean.data.getAccess_token());
                                        // Reads the cached bean back only to log whether it has a
                                        // refresh token.
                                        OauthTokenBean Bean = (OauthTokenBean) ACache.get(context).getAsObject("OauthTokenBean");
                                        LogUtils.e("====getRefresh_token==="+(Bean.getRefresh_token() != null));
                                        break;
                                    case 1:
                                        ToastUtil.error(oauthTokenBean.msg);
                                        break;
                                    case 2:
                                        ToastUtil.error(oauthTokenBean.msg);
                                        break;
                                    // The account is passed on as Username so that LoginActivity
                                    // can prefix the phone to it.
                                    case 3:
                                        // 需绑定手机号
                                        ARouter.getInstance().build("/login/LoginActivity").withString
                                                ("Type","3")
                                                .withString("Username",account)
                                                .navigation();
                                        break;
                                    case 5:
                                        ToastUtil.error(oauthTokenBean.msg);
                                        break;
                                }
                                // The data is returned whatever the code; LoginPresent skips the
                                // view callback when it is null.
                                return oauthTokenBean.data;
                            }
                        })
                        .compose(RxSchedulers.<OauthTokenBean>io_main());
    }

}
