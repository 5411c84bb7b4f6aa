/*
 * Holds a result code, a message and a list of interview records, each carrying job-seeker, job,
 * company, salary-range, site and interview status and time fields. Callers fill and read it only
 * through paired getters and setters. No method checks, converts or derives a value, so whatever
 * is stored comes back unchanged. The outer holder and its records share no state beyond the list
 * reference kept in data.
 */
package com.telnelia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The outer holder does not implement Serializable, while its nested DataBean does, so only
 * individual records, not the wrapper with code and msg, can go through Java serialization.
 */
public class InterViewBean {

    private int code;
    private String msg;
    /**
     * Stays null until setData runs, so a caller iterating getData() needs a null check first.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list itself, not a copy, so later adds or removes on that list show
     * through getData().
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so a record can be built without an outer InterViewBean, and Serializable, so a
     * single record can be written whole by Java serialization.
     */
    public static class DataBean implements Serializable {

        private String JobhunterId;
        private String JobhunterName;
        private String JobhunterLogo;
        private String JobhunterTitle;
        /**
         * Salary bounds are plain doubles, and nothing checks that the minimum stays below the
         * maximum: setting min 8000 and max 5000 stores both as given. Unset bounds read 0.0.
         */
        private double JobhunterMaxSalary;
        private double JobhunterMinSalary;
        private String JobsId;
        private String CompanyName;
        private String CompanyLogo;
        private String JobsTitle;
        private double JobsMaxSalary;
        private double JobsMinSalary;
        private String JobsName;
        private String Site;
        /**
         * Typed as Object, so any value, including null, can be stored here, and callers must
         * check and cast to the type they expect.
         */
        private Object Describes;
        /**
         * Status and time are raw ints with no range enforced here, and a record whose setters
         * were never called reports 0 for both.
         */
        private int InterviewStatus;
        private int InterviewTime;
        private String InterviewId;

        public String getJobhunterId() {
            return JobhunterId;
        }

        public void setJobhunterId(String JobhunterId) {
            this.JobhunterId = JobhunterId;
        }

        public String getJobhunterName() {
            return JobhunterName;
        }

        public void setJobhunterName(String JobhunterName) {
            this.JobhunterName = JobhunterName;
        }

        public String getJobhunterLogo() {
            return JobhunterLogo;
        }

        public void setJobhunterLogo(String JobhunterLogo) {
            this.JobhunterLogo = JobhunterLogo;
        }

        public String getJobhunterTitle() {
            return JobhunterTitle;
        }

        public void setJobhunterTitle(String JobhunterTitle) {
            this.JobhunterTitle = JobhunterTitle;
        }

        public double getJobhunterMaxSalary() {
            return JobhunterMaxSalary;
        }

        public void setJobhunterMaxSalary(double jobhunterMaxSalary) {
            JobhunterMaxSalary = jobhunterMaxSalary;
        }

        public double getJobhunterMinSalary() {
            return JobhunterMinSalary;
        }

        public void setJobhunterMinSalary(double jobhunterMinSalary) {
            JobhunterMinSalary = jobhunterMinSalary;
        }

        public String getJobsId() {
            return JobsId;
        }

        public void setJobsId(String JobsId) {
            this.JobsId = JobsId;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(String CompanyName) {
            this.CompanyName = CompanyName;
        }

        public String getCompanyLogo() {
            return CompanyLogo;
        }

        public void setCompanyLogo(String CompanyLogo) {
            this.CompanyLogo = CompanyLogo;
        }

        public String getJobsTitle() {
            return JobsTitle;
        }

        public void setJobsTitle(String JobsTitle) {
            this.JobsTitle = JobsTitle;
        }

        public double getJobsMaxSalary() {
            return JobsMaxSalary;
        }

        public void setJobsMaxSalary(double JobsMaxSalary) {
            this.JobsMaxSalary = JobsMaxSalary;
        }

        public double getJobsMinSalary() {
            return JobsMinSalary;
        }

        public void setJobsMinSalary(double JobsMinSalary) {
            this.JobsMinSalary = JobsMinSalary;
        }

        public String getJobsName() {
            return JobsName;
        }

        public void setJobsName(String JobsName) {
            this.JobsName = JobsName;
        }

        public String getSite() {
            return Site;
        }

        public void setSite(String Site) {
            this.Site = Site;
        }

        public Object getDescribes() {
            return Describes;
        }

        public void setDescribes(Object Describes) {
            this.Describes = Describes;
        }

        public int getInterviewStatus() {
            return InterviewStatus;
        }

        public void setInterviewStatus(int InterviewStatus) {
            this.InterviewStatus = InterviewStatus;
        }

        public int getInterviewTime() {
            return InterviewTime;
        }

        public void setInterviewTime(int InterviewTime) {
            this.InterviewTime = InterviewTime;
        }

        public String getInterviewId() {
            return InterviewId;
        }

        public void setInterviewId(String InterviewId) {
            this.InterviewId = InterviewId;
        }
    }
}
