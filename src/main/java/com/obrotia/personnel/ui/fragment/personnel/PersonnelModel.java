/*
 * Supplies the contract's model for this screen; its order-list method takes a page number and
 * returns null.
 */
package com.obrotia.personnel.ui.fragment.personnel;

import com.fenlelin.android.library.model.LzyResponse;
import com.obrotia.personnel.bean.PersonnelTestBean;

import rx.Observable;

public class PersonnelModel implements PersonnelContract.Model {

    @Override
    public Observable<LzyResponse<PersonnelTestBean>> getOrderList(int page) {
        return null;
    }
}
