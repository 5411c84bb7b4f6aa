/*
 * Groups the three roles of one screen: a model that returns a paged response observable for a
 * page number, a view that receives product beans, and an abstract presenter, typed on both, whose
 * single call takes a context and a page.
 */
package com.obrotia.personnel.ui.fragment.personnel;

import android.content.Context;

import com.fenlelin.android.library.base.view.BasePresenter;
import com.fenlelin.android.library.base.view.ipml.BaseModelImpl;
import com.fenlelin.android.library.base.view.ipml.BaseViewImpl;
import com.fenlelin.android.library.model.LzyResponse;
import com.obrotia.personnel.bean.PersonnelProductsBean;
import com.obrotia.personnel.bean.PersonnelTestBean;

import java.util.List;

import rx.Observable;

public interface PersonnelContract {
    public interface Model extends BaseModelImpl {
        Observable<LzyResponse<PersonnelTestBean>> getOrderList(int page);
    }

    interface View extends BaseViewImpl {
        void callBack(List<PersonnelProductsBean> list);
    }

    public abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void callHomeType(Context context, int page);
    }
}
