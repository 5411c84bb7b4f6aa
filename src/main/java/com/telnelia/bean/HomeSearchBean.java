/*
 * Carries five integer counts in a bean that extends LzyResponse typed with itself. Each count is
 * a private int with a plain getter and setter and no checks, so it stays 0 until set and keeps
 * negative values unchanged.
 */
package com.telnelia.bean;

import com.fenlelin.android.library.model.LzyResponse;

public class HomeSearchBean extends LzyResponse<HomeSearchBean> {


    /**
     * Field names start with a capital, while accessors such as getJobCount yield the property
     * jobCount, so mapping by field name and mapping by bean property see different names.
     */
    private int JobCount;
    private int JobIntentionCount;
    private int ResourceCount;
    private int DemandCount;
    private int MouldCount;


    public int getJobCount() {
        return JobCount;
    }

    public void setJobCount(int JobCount) {
        this.JobCount = JobCount;
    }

    public int getJobIntentionCount() {
        return JobIntentionCount;
    }

    public void setJobIntentionCount(int JobIntentionCount) {
        this.JobIntentionCount = JobIntentionCount;
    }

    public int getResourceCount() {
        return ResourceCount;
    }

    public void setResourceCount(int ResourceCount) {
        this.ResourceCount = ResourceCount;
    }

    public int getDemandCount() {
        return DemandCount;
    }

    public void setDemandCount(int DemandCount) {
        this.DemandCount = DemandCount;
    }

    public int getMouldCount() {
        return MouldCount;
    }

    public void setMouldCount(int MouldCount) {
        this.MouldCount = MouldCount;
    }
}
