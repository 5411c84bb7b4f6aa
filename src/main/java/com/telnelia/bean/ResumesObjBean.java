/*
 * Holds a resume's degree, education, job description, experience, job status and
 * self-description, each as a private field reached only through a getter and setter that store
 * and return the value unchanged.
 */
package com.telnelia.bean;

import com.fenlelin.android.library.model.LzyResponse;

import java.io.Serializable;

/**
 * Implements Serializable, and its own fields are only Strings and an int, which Java can
 * serialize. It also names itself as the type argument of LzyResponse.
 */
public class ResumesObjBean extends LzyResponse<ResumesObjBean> implements Serializable {

    /**
     * Degree is an int that reads 0 when never set, so an unset degree cannot be told apart from a
     * stored 0, unlike the String Education, which reads null.
     */
    private int Degree;
    private String Education;
    private String JobDescribes;
    private String JobExperience;
    private String JobStatus;
    private String SelfDescribes;

    public int getDegree() {
        return Degree;
    }

    public void setDegree(int degree) {
        this.Degree = degree;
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
