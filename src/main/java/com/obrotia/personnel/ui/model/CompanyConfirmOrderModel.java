/*
 * Implements the model side of CompanyConfirmOrderContract. getOrderList ignores its type argument
 * and returns null instead of an Observable.
 */
package com.obrotia.personnel.ui.model;

import com.fenlelin.android.library.model.LzyResponse;
import com.obrotia.personnel.bean.PersonnelTestBean;
import com.obrotia.personnel.ui.contract.CompanyConfirmOrderContract;

import rx.Observable;

public class CompanyConfirmOrderModel implements CompanyConfirmOrderContract.Model {
    @Override
    public Observable<LzyResponse<PersonnelTestBean>> getOrderList(int type) {
        return null;
    }
}
