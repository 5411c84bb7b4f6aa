/*
 * Collects a job's input as strings and one int, ready to be checked by
 * JobInputAuthenticationUtils.isJobInputUtils. The class has no logic: each field is private with
 * a plain getter and setter. String fields start null and WorkHour starts at 0 until set. Salaries
 * and the nature are held as text, unlike the matching double and int fields of JobsObjBean, so
 * values copied between the two classes need converting.
 */
package com.obrotia.personnel.model;

public class JobAddModel {

    private String JobPosts;
    /**
     * The only field whose name starts in lowercase; it is still read and written through getJobId
     * and setJobId, and the validator never reads it.
     */
    private String jobId;
    private String UserId;
    /**
     * Must be non-null by the time validation reaches its nature check, because the validator
     * calls equals on it directly. Only the exact text "1" switches on the WorkHour requirement.
     */
    private String JobNature;
    private String JobTypeId;
    private String JobTypeTitle;
    private String JobSkillIds;
    private String JobSkills;
    /**
     * The validator tests the salary Strings only for emptiness; the text is never parsed as a
     * number.
     */
    private String MinSalary;
    private String MaxSalary;
    private String Education;
    private String JobExperience;
    private String Describes;
    /**
     * Defaults to 0. When JobNature is "1", a value of 0 or -2 fails validation and 4 passes; for
     * any other nature the value is ignored.
     */
    private int WorkHour;
    private String Province;
    private String City;
    private String Area;
    private String Address;
    /**
     * The validator does not examine House, Longitude, Latitude, CompanyId, UserId or JobPosts, so
     * any of them may still be null when it reports success.
     */
    private String House;
    private String Longitude;
    private String Latitude;
    private String CompanyId;

    public String getJobPosts() {
        return JobPosts;
    }

    public void setJobPosts(String jobPosts) {
        JobPosts = jobPosts;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String Province) {
        this.Province = Province;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String Area) {
        this.Area = Area;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getHouse() {
        return House;
    }

    public void setHouse(String House) {
        this.House = House;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String Longitude) {
        this.Longitude = Longitude;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String Latitude) {
        this.Latitude = Latitude;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String CompanyId) {
        this.CompanyId = CompanyId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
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

    public String getJobTypeTitle() {
        return JobTypeTitle;
    }

    public void setJobTypeTitle(String JobTypeTitle) {
        this.JobTypeTitle = JobTypeTitle;
    }

    public String getJobSkillIds() {
        return JobSkillIds;
    }

    public void setJobSkillIds(String JobSkillIds) {
        this.JobSkillIds = JobSkillIds;
    }

    public String getJobSkills() {
        return JobSkills;
    }

    public void setJobSkills(String JobSkills) {
        this.JobSkills = JobSkills;
    }

    public String getMinSalary() {
        return MinSalary;
    }

    public void setMinSalary(String MinSalary) {
        this.MinSalary = MinSalary;
    }

    public String getMaxSalary() {
        return MaxSalary;
    }

    public void setMaxSalary(String MaxSalary) {
        this.MaxSalary = MaxSalary;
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

    public String getDescribes() {
        return Describes;
    }

    public void setDescribes(String Describes) {
        this.Describes = Describes;
    }

    public int getWorkHour() {
        return WorkHour;
    }

    public void setWorkHour(int WorkHour) {
        this.WorkHour = WorkHour;
    }
}
