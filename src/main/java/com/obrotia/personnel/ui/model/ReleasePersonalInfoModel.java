/*
 * Implements the model side of ReleasePersonalInfoContract. getOrderList ignores its type argument
 * and returns null instead of an Observable.
 */
package com.obrotia.personnel.ui.model;

import com.fenlelin.android.library.model.LzyResponse;
import com.obrotia.personnel.bean.PersonnelTestBean;
import com.obrotia.personnel.ui.contract.ReleasePersonalInfoContract;

import rx.Observable;

public class ReleasePersonalInfoModel implements ReleasePersonalInfoContract.Model {
    @Override
    public Observable<LzyResponse<PersonnelTestBean>> getOrderList(int type) {
        return null;
    }
}
