/*
 * Runs the login requests for the view: it subscribes to the model's Observables, keeps each
 * subscription in rxManager, and sends results or errors back to the View interface.
 */
package com.obrotia.loginmodel.view.login;

import android.content.Context;

import com.apkfuns.logutils.LogUtils;
import com.telnelia.bean.OauthTokenBean;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.tools.ToastUtil;
import com.obrotia.loginmodel.bean.CodeBean;

/**
 *   描述	   登录
 */

public class LoginPresent extends LoginContract.Presenter {
    @Override
    public void callLoginCode(Context context, String account, String Type) {
        // Successful replies go to callLoginCodeBack; errors only show a toast.
        rxManager.add(model.getLoginCode(account,Type).subscribe(new RxSubscriber<CodeBean>(context,false) {
            @Override
            protected void _onNext(CodeBean s) {
                view.callLoginCodeBack(s);
            }

            @Override
            protected void _onError(String message) {
                LogUtils.e("=======_onError========");
                ToastUtil.error(message);
            }
        }));
    }

    @Override
    public void callLogin(Context context, String account,String code,String Type, String OpenId) {
        rxManager.add(model.getLogin(context,account,code,Type,OpenId).subscribe(new RxSubscriber<OauthTokenBean>(context,false) {
            @Override
            protected void _onNext(OauthTokenBean s) {
                // A null token bean, which getLogin can return for a non-zero code, triggers no
                // view callback.
                if (s != null){
                    view.callLoginBack(s.getUser());
                }
            }

            @Override
            protected void _onError(String message) {
                // The toast comes first, then errorLoginBack lets the activity close its loading
                // dialog.
                ToastUtil.error(message);
                view.errorLoginBack(message);
                LogUtils.e("=======_onError========");
            }
        }));
    }
}
