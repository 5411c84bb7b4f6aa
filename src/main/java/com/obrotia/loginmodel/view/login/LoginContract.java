/*
 * Defines the login MVP contract: the Model returns Rx Observables for the code request and the
 * login, the View receives their results, and the Presenter ties the two together through
 * BasePresenter.
 */
package com.obrotia.loginmodel.view.login;

import android.content.Context;

import com.telnelia.bean.LoginInfoBean;
import com.telnelia.bean.OauthTokenBean;
import com.fenlelin.android.library.base.view.BasePresenter;
import com.fenlelin.android.library.base.view.ipml.BaseModelImpl;
import com.obrotia.loginmodel.bean.CodeBean;

import rx.Observable;

public interface LoginContract {
    interface Model extends BaseModelImpl {
        Observable<CodeBean> getLoginCode(String account, String Type);
        /**
         * The account is the composed username string; third-party logins pass code "0" and the
         * icon as OpenId.
         */
        Observable<OauthTokenBean> getLogin(Context context, String  account, String code, String Type, String OpenId);
    }

    interface View {
        void callLoginCodeBack(CodeBean loginCodeBeans);
        void callLoginBack(LoginInfoBean loginBeans);
        void errorLoginBack(String e);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void callLoginCode(Context context,String account,String Type);
        public abstract void callLogin(Context context, String account, String code,String Type, String OpenId);
    }
}
