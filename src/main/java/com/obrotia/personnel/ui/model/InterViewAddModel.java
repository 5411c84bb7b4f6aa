/*
 * A plain data holder for one interview entry. It stores the job hunter's id, name, logo, title
 * and salary range, plus the job id, user id, site, description and interview time. Each field is
 * reached only through its own getter and setter. None of the setters validate or convert their
 * input, so callers get back exactly the values they set.
 */
package com.obrotia.personnel.ui.model;

public class InterViewAddModel {

    private String JobhunterId;
    private String JobhunterName;
    private String JobhunterLogo;
    private String JobhunterTitle;
    /**
     * Both salary bounds are kept as Strings, so nothing checks that they are numeric or that the
     * minimum is below the maximum.
     */
    private String JobhunterMaxSalary;
    private String JobhunterMinSalary;
    private String JobsId;
    private String UserId;
    private String Site;
    private String Describes;
    /**
     * This is the only non-String field. It defaults to 0 until setInterviewTime is called.
     */
    private long InterviewTime;

    public String getJobhunterId() {
        return JobhunterId;
    }

    /**
     * Field names start with an uppercase letter and parameters with a lowercase one, so the
     * parameter does not shadow the field and the assignment needs no "this".
     */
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

    public String getJobsId() {
        return JobsId;
    }

    public void setJobsId(String jobsId) {
        JobsId = jobsId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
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

    public String getJobhunterMaxSalary() {
        return JobhunterMaxSalary;
    }

    public void setJobhunterMaxSalary(String jobhunterMaxSalary) {
        JobhunterMaxSalary = jobhunterMaxSalary;
    }

    public String getJobhunterMinSalary() {
        return JobhunterMinSalary;
    }

    public void setJobhunterMinSalary(String jobhunterMinSalary) {
        JobhunterMinSalary = jobhunterMinSalary;
    }

    public long getInterviewTime() {
        return InterviewTime;
    }

    public void setInterviewTime(long interviewTime) {
        InterviewTime = interviewTime;
    }
}
