package com.obrotia.personnel.ui.present;

import com.obrotia.personnel.ui.contract.RecruitJobContract;

/**
 * Presenter for the recruit-job contract, with no members of its own.
 */
public class RecruitJobPresenter extends RecruitJobContract.Presenter {
}
