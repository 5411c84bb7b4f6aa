/*
 * Holds one interview's details in three groups of fields: the job seeker, the job and its
 * company, and the interview's interviewer, place, description, status, time and id. The class
 * extends LzyResponse typed with itself, so PersonApi.getInterViewdetails can ask for
 * LzyResponse<InterViewDetatilBean> and a parsed instance serves as both envelope and data. Every
 * field is private and reached through a plain getter and setter pair.
 */
package com.obrotia.personnel.bean;

import com.fenlelin.android.library.model.LzyResponse;

public class InterViewDetatilBean extends LzyResponse<InterViewDetatilBean> {
    /**
     * 求职者ID、名称、图片ID、图片、职位、薪资最大、最小
     */
    private String JobhunterId;
    private String JobhunterName;
    private String JobhunterLogo;
    private String JobhunterTitle;
    /**
     * Salaries are ints here, so only whole amounts are held, and an absent value reads 0, which
     * cannot be told apart from a real 0.
     */
    private int JobhunterMaxSalary;
    private int JobhunterMinSalary;
    /**
     * 职位ID、名称、公司名称、LOGO、职位、薪资最大、最小
     */
    private String JobsId;
    private String CompanyName;
    private String CompanyLogo;
    private String JobsTitle;
    /**
     * The job's own pay range, separate from the seeker's pair above. The setters accept any pair,
     * with no check that max is at least min.
     */
    private int JobsMaxSalary;
    private int JobsMinSalary;
    /**
     *  面试人、面试地点、面试描述、面试状态
     */
    private String JobsName;
    private String Site;
    private String Describes;
    /**
     * Kept as a raw int code: this class maps no values to meanings, and an unset status reads 0.
     */
    private int InterviewStatus;
    /**
     * A long whose unit this class does not fix, and 0 when never set.
     */
    private long InterviewTime;
    /**
     * Carries a value of the kind PersonApi.getInterViewdetails takes as its InterviewId param.
     */
    private String InterviewId;

    public String getJobhunterId() {
        return JobhunterId;
    }

    public void setJobhunterId(String jobhunterId) {
        JobhunterId = jobhunterId;
    }

    public String getJobhunterName() {
        return JobhunterName;
    }

    public void setJobhunterName(String jobhunterName) {
        JobhunterName = jobhunterName;
    }

    public String getJobhunterLogo() {
        return JobhunterLogo;
    }

    public void setJobhunterLogo(String jobhunterLogo) {
        JobhunterLogo = jobhunterLogo;
    }

    public String getJobhunterTitle() {
        return JobhunterTitle;
    }

    public void setJobhunterTitle(String jobhunterTitle) {
        JobhunterTitle = jobhunterTitle;
    }

    public int getJobhunterMaxSalary() {
        return JobhunterMaxSalary;
    }

    public void setJobhunterMaxSalary(int jobhunterMaxSalary) {
        JobhunterMaxSalary = jobhunterMaxSalary;
    }

    public int getJobhunterMinSalary() {
        return JobhunterMinSalary;
    }

    public void setJobhunterMinSalary(int jobhunterMinSalary) {
        JobhunterMinSalary = jobhunterMinSalary;
    }

    public String getJobsId() {
        return JobsId;
    }

    public void setJobsId(String jobsId) {
        JobsId = jobsId;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getCompanyLogo() {
        return CompanyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        CompanyLogo = companyLogo;
    }

    public String getJobsTitle() {
        return JobsTitle;
    }

    public void setJobsTitle(String jobsTitle) {
        JobsTitle = jobsTitle;
    }

    public int getJobsMaxSalary() {
        return JobsMaxSalary;
    }

    public void setJobsMaxSalary(int jobsMaxSalary) {
        JobsMaxSalary = jobsMaxSalary;
    }

    public int getJobsMinSalary() {
        return JobsMinSalary;
    }

    public void setJobsMinSalary(int jobsMinSalary) {
        JobsMinSalary = jobsMinSalary;
    }

    public String getJobsName() {
        return JobsName;
    }

    public void setJobsName(String jobsName) {
        JobsName = jobsName;
    }

    public String getSite() {
        return Site;
    }

    public void setSite(String site) {
        Site = site;
    }

    public String getDescribes() {
        return Describes;
    }

    public void setDescribes(String describes) {
        Describes = describes;
    }

    public int getInterviewStatus() {
        return InterviewStatus;
    }

    public void setInterviewStatus(int interviewStatus) {
        InterviewStatus = interviewStatus;
    }

    /**
     * Returns the stored number as is and leaves any conversion to a date to callers.
     */
    public long getInterviewTime() {
        return InterviewTime;
    }

    public void setInterviewTime(long interviewTime) {
        InterviewTime = interviewTime;
    }

    public String getInterviewId() {
        return InterviewId;
    }

    public void setInterviewId(String interviewId) {
        InterviewId = interviewId;
    }
}
