/*
 * Presenter for the edit-recruit contract, adding only a page-count field.
 */
package com.obrotia.personnel.ui.present;

import com.obrotia.personnel.ui.contract.EditRecruitInforContract;

public class EditRecruitInforPresenter extends EditRecruitInforContract.Presenter {

    private int totalpage;
}
