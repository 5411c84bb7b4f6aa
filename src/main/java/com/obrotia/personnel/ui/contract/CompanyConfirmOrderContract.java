/*
 * Declares the view, model and presenter types for one screen. The presenter's callHomeType starts
 * a load, the model returns an order list as an Observable of LzyResponse, and the view receives a
 * product list through callBack.
 */
package com.obrotia.personnel.ui.contract;

import android.content.Context;

import com.fenlelin.android.library.base.view.BasePresenter;
import com.fenlelin.android.library.base.view.ipml.BaseModelImpl;
import com.fenlelin.android.library.base.view.ipml.BaseViewImpl;
import com.fenlelin.android.library.model.LzyResponse;
import com.obrotia.personnel.bean.PersonnelProductsBean;
import com.obrotia.personnel.bean.PersonnelTestBean;

import java.util.List;

import rx.Observable;

public interface CompanyConfirmOrderContract {

    interface View extends BaseViewImpl {
        void callBack(List<PersonnelProductsBean> data);
    }

    interface Model extends BaseModelImpl {
        /**
         * The reply type differs from the list callBack takes, so the concrete presenter must
         * convert between them.
         */
        Observable<LzyResponse<PersonnelTestBean>> getOrderList(int orderType);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void callHomeType(Context context, int i);
    }
}
