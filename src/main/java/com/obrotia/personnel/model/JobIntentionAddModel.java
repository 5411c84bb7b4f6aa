/*
 * Holds the input for a job intention as plain fields with getters and setters and no logic of its
 * own. It shares the job type, skill and address fields of JobAddModel. Pay, however, is held as
 * three doubles (HourlyWage, MinMonthlyPay and MaxMonthlyPay) rather than as string salaries, and
 * the class adds an IsPublic flag and its own JobIntentionId. Unset strings read as null, unset
 * pay reads as 0.0 and IsPublic reads as false.
 */
package com.obrotia.personnel.model;

/**
 * 求职意向
 */
public class JobIntentionAddModel {

    private String JobIntentionId;
    private String UserId;
    /**
     * A String, as in JobAddModel; nothing in this class ties it to which of the pay fields
     * applies.
     */
    private String JobNature;
    private String JobTypeId;
    private String JobTypeTitle;
    private String JobSkillIds;
    private String JobSkills;
    /**
     * The three pay values are independent doubles defaulting to 0.0, so an unset amount cannot be
     * told apart from an explicit zero.
     */
    private double HourlyWage;
    private double MinMonthlyPay;
    private double MaxMonthlyPay;
    private String Province;
    private String City;
    private String Area;
    private String Address;
    /**
     * House, Longitude and Latitude are free strings; nothing here checks that the coordinates are
     * numeric or that they match Province, City and Area.
     */
    private String House;
    private String Longitude;
    private String Latitude;
    private String JobPosts;
    /**
     * Defaults to false, so an intention built without calling setPublic reads as not public.
     */
    private boolean IsPublic;

    public String getJobPosts() {
        return JobPosts;
    }

    public void setJobPosts(String jobPosts) {
        JobPosts = jobPosts;
    }

    public boolean isPublic() {
        return IsPublic;
    }

    public void setPublic(boolean aPublic) {
        IsPublic = aPublic;
    }

    public String getJobIntentionId() {
        return JobIntentionId;
    }

    public void setJobIntentionId(String jobIntentionId) {
        JobIntentionId = jobIntentionId;
    }

    public String getJobTypeTitle() {
        return JobTypeTitle;
    }

    public void setJobTypeTitle(String jobTypeTitle) {
        JobTypeTitle = jobTypeTitle;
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

    public double getHourlyWage() {
        return HourlyWage;
    }

    public void setHourlyWage(double hourlyWage) {
        HourlyWage = hourlyWage;
    }

    public double getMinMonthlyPay() {
        return MinMonthlyPay;
    }

    public void setMinMonthlyPay(double minMonthlyPay) {
        MinMonthlyPay = minMonthlyPay;
    }

    public double getMaxMonthlyPay() {
        return MaxMonthlyPay;
    }

    public void setMaxMonthlyPay(double maxMonthlyPay) {
        MaxMonthlyPay = maxMonthlyPay;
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
}
