/*
 * Implements TestContract.Model. getOrderList ignores its type argument and returns null instead
 * of an Observable.
 */
package com.obrotia.personnel.ui.model;

import com.fenlelin.android.library.model.LzyResponse;
import com.obrotia.personnel.bean.PersonnelTestBean;
import com.obrotia.personnel.ui.contract.TestContract;

import rx.Observable;

public class TestModel implements TestContract.Model {
    @Override
    public Observable<LzyResponse<PersonnelTestBean>> getOrderList(int type) {
        return null;
    }
}
