/*
 * Implements EditRecruitInforContract.Model and adds no members of its own.
 */
package com.obrotia.personnel.ui.model;

import com.obrotia.personnel.ui.contract.EditRecruitInforContract;

public class EditRecruitInforModel implements EditRecruitInforContract.Model {
}
