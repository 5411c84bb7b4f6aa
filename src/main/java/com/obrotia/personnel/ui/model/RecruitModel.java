/*
 * Implements RecruitJobContract.Model and adds no members of its own.
 */
package com.obrotia.personnel.ui.model;

import com.obrotia.personnel.ui.contract.RecruitJobContract;

public class RecruitModel implements RecruitJobContract.Model {
}
