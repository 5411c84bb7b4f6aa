/*
 * Carries one job-list query as plain fields, set one by one before it is posted; no setter checks
 * or converts its input. JobNature, JobTypeId, Education, JobExperience and JobStatus have
 * getters, so their current picks can be read back. Paging, location, key, sort and the salary
 * bounds are write-only. JobIntentionMoudle extends this class with no fields of its own, so a
 * field changed here changes both queries.
 */
package com.telnelia.model;

/**
 * Query of the job postings list (answered by JobsListBean). Posted as the JSON body.
 * Education and JobExperience are the indexes picked in the filter (0 = any), JobNature "0" is
 * full-time and "1" part-time ("" = both), SortType -1 is the default order.
 */
public class JobsListModel {

    private String Latitude;
    private String Longitude;
    /**
     * PageIndex is an int while PageSize is a String, so the two are set in different forms.
     */
    private int PageIndex;
    private String PageSize;
    private String Key;
    /**
     * Starts at 0, not the default order -1, so a caller wanting -1 must set it.
     */
    private int SortType;
    private String JobNature;
    private String JobTypeId;
    private int Education;
    private int JobExperience;
    private String JobStatus;
    private String MinSalary;
    private String MaxSalary;

    public void setLatitude(String Latitude) {
        this.Latitude = Latitude;
    }

    public void setLongitude(String Longitude) {
        this.Longitude = Longitude;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public void setPageSize(String PageSize) {
        this.PageSize = PageSize;
    }

    public void setKey(String Key) {
        this.Key = Key;
    }

    public void setSortType(int SortType) {
        this.SortType = SortType;
    }

    public String getJobNature() {
        return JobNature;
    }

    public void setJobNature(String JobNature) {
        this.JobNature = JobNature;
    }

    public String getJobTypeId() {
        return JobTypeId;
    }

    public void setJobTypeId(String JobTypeId) {
        this.JobTypeId = JobTypeId;
    }

    public int getEducation() {
        return Education;
    }

    public void setEducation(int Education) {
        this.Education = Education;
    }

    public int getJobExperience() {
        return JobExperience;
    }

    public void setJobExperience(int JobExperience) {
        this.JobExperience = JobExperience;
    }

    public String getJobStatus() {
        return JobStatus;
    }

    public void setJobStatus(String JobStatus) {
        this.JobStatus = JobStatus;
    }

    public void setMinSalary(String MinSalary) {
        this.MinSalary = MinSalary;
    }

    public void setMaxSalary(String MaxSalary) {
        this.MaxSalary = MaxSalary;
    }
}
