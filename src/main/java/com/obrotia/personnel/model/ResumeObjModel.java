/*
 * Holds six String values (UserId, JobStatus, Education, JobExperience, SelfDescribes and
 * JobDescribes), each behind a plain getter and setter with no checks. All of them start as null,
 * and any text, including an empty string, is accepted.
 */
package com.obrotia.personnel.model;

public class ResumeObjModel {

    private String UserId;
    /**
     * JobStatus is free text rather than an enum or a number, so any value set here is stored
     * unchanged.
     */
    private String JobStatus;
    private String Education;
    private String JobExperience;
    private String SelfDescribes;
    private String JobDescribes;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getJobStatus() {
        return JobStatus;
    }

    public void setJobStatus(String JobStatus) {
        this.JobStatus = JobStatus;
    }

    public String getEducation() {
        return Education;
    }

    public void setEducation(String Education) {
        this.Education = Education;
    }

    public String getJobExperience() {
        return JobExperience;
    }

    public void setJobExperience(String JobExperience) {
        this.JobExperience = JobExperience;
    }

    public String getSelfDescribes() {
        return SelfDescribes;
    }

    public void setSelfDescribes(String SelfDescribes) {
        this.SelfDescribes = SelfDescribes;
    }

    public String getJobDescribes() {
        return JobDescribes;
    }

    public void setJobDescribes(String JobDescribes) {
        this.JobDescribes = JobDescribes;
    }
}
