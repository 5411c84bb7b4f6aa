/*
 * Holds the detail of a single job as a plain bean. Every field is private with a public getter
 * and setter, and nothing is computed, checked or defaulted beyond Java's own 0, false and null.
 * The class extends LzyResponse parameterised with itself and implements Serializable, so a whole
 * instance can be handed on as one object. Many values come in pairs of an id and a display text,
 * such as ProvinceId and Province or JobSkillIds and JobSkills. Each half of a pair is set
 * separately, so keeping the two consistent is up to the caller.
 */
package com.obrotia.personnel.bean;

import com.fenlelin.android.library.model.LzyResponse;

import java.io.Serializable;

/**
 * 职位详情
 */
public class JobsObjBean extends LzyResponse<JobsObjBean> implements Serializable {

    private String SellerName;

    private String SellerId;
    private String SellerIMId;
    /**
     * Two accessor pairs read and write this one field: isCollect/setCollect and
     * isIsCollect/setIsCollect. A write through either pair is therefore seen by both readers.
     */
    private boolean IsCollect;
    /**
     * Stored independently of IsCollect: setting the flag leaves CollectId unchanged, and setting
     * CollectId leaves the flag unchanged.
     */
    private String CollectId;
    private String JobId;
    private String CompanySize;
    private String CompanyId;
    private String CompanyName;
    /**
     * CompanyLogoId/CompanyLogo and UserAvatarId/UserAvatar follow the same id-plus-value pairing
     * as the region fields, with each half set on its own.
     */
    private String CompanyLogoId;
    private String CompanyLogo;
    private String UserId;
    private String RealName;
    private String UserAvatarId;
    private String UserAvatar;
    private String UserOperatingPost;
    /**
     * An int here, while JobAddModel holds the same-named value as a String that its validator
     * compares with "1". Moving the value between the two classes therefore needs a conversion
     * such as String.valueOf.
     */
    private int JobNature;
    /**
     * ProvinceId, CityId and AreaId sit beside the Province, City and Area texts, and each of the
     * six has its own setter. Updating a region means setting both the id and the name.
     */
    private String ProvinceId;
    private String Province;
    private String CityId;
    private String City;
    private String AreaId;
    private String Area;
    private String Address;
    /**
     * Latitude and Longitude are Strings; nothing in this class parses them or checks their range.
     */
    private String Latitude;
    private String Longitude;
    private String Education;
    private String JobExperience;
    private String JobTypeId;
    private String JobType;
    private String JobSkills;
    /**
     * JobSkillIds and JobSkills are each a single String, not a list, and this class does not
     * split or join them.
     */
    private String JobSkillIds;
    /**
     * Salary bounds are doubles that default to 0.0 when never set, and each setter accepts any
     * value independently of the other.
     */
    private double MinSalary;
    private double MaxSalary;
    private String Describes;
    /**
     * WorkHour is a String here but an int in JobAddModel, where the validator requires it above 0
     * when the nature is "1".
     */
    private String WorkHour;
    private String House;
    /**
     * Closed and CanOp are plain flags that default to false; the bean attaches no behaviour to
     * either.
     */
    private boolean Closed;
    private String JobTypeTitle;
    private String JobPosts;
    private boolean CanOp;

    public boolean isCanOp() {
        return CanOp;
    }

    public void setCanOp(boolean canOp) {
        CanOp = canOp;
    }

    public String getJobPosts() {
        return JobPosts;
    }

    public void setJobPosts(String jobPosts) {
        JobPosts = jobPosts;
    }

    public String getSellerName() {
        return SellerName;
    }

    public void setSellerName(String sellerName) {
        SellerName = sellerName;
    }

    public String getSellerId() {
        return SellerId;
    }

    public void setSellerId(String sellerId) {
        SellerId = sellerId;
    }

    public String getSellerIMId() {
        return SellerIMId;
    }

    public void setSellerIMId(String sellerIMId) {
        SellerIMId = sellerIMId;
    }

    public boolean isCollect() {
        return IsCollect;
    }

    public void setCollect(boolean collect) {
        IsCollect = collect;
    }

    public String getJobTypeTitle() {
        return JobTypeTitle;
    }

    public void setJobTypeTitle(String jobTypeTitle) {
        JobTypeTitle = jobTypeTitle;
    }

    public String getProvinceId() {
        return ProvinceId;
    }

    public void setProvinceId(String ProvinceId) {
        this.ProvinceId = ProvinceId;
    }

    public String getCityId() {
        return CityId;
    }

    public void setCityId(String CityId) {
        this.CityId = CityId;
    }

    public String getAreaId() {
        return AreaId;
    }

    public void setAreaId(String AreaId) {
        this.AreaId = AreaId;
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

    public String getDescribes() {
        return Describes;
    }

    public void setDescribes(String Describes) {
        this.Describes = Describes;
    }

    public String getWorkHour() {
        return WorkHour;
    }

    public void setWorkHour(String WorkHour) {
        this.WorkHour = WorkHour;
    }

    public boolean isIsCollect() {
        return IsCollect;
    }

    public void setIsCollect(boolean IsCollect) {
        this.IsCollect = IsCollect;
    }

    public String getCollectId() {
        return CollectId;
    }

    public void setCollectId(String CollectId) {
        this.CollectId = CollectId;
    }

    public String getJobId() {
        return JobId;
    }

    public void setJobId(String JobId) {
        this.JobId = JobId;
    }

    public String getCompanySize() {
        return CompanySize;
    }

    public void setCompanySize(String CompanySize) {
        this.CompanySize = CompanySize;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String CompanyId) {
        this.CompanyId = CompanyId;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public String getCompanyLogoId() {
        return CompanyLogoId;
    }

    public void setCompanyLogoId(String CompanyLogoId) {
        this.CompanyLogoId = CompanyLogoId;
    }

    public String getCompanyLogo() {
        return CompanyLogo;
    }

    public void setCompanyLogo(String CompanyLogo) {
        this.CompanyLogo = CompanyLogo;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String RealName) {
        this.RealName = RealName;
    }

    public String getUserAvatarId() {
        return UserAvatarId;
    }

    public void setUserAvatarId(String UserAvatarId) {
        this.UserAvatarId = UserAvatarId;
    }

    public String getUserAvatar() {
        return UserAvatar;
    }

    public void setUserAvatar(String UserAvatar) {
        this.UserAvatar = UserAvatar;
    }

    public String getUserOperatingPost() {
        return UserOperatingPost;
    }

    public void setUserOperatingPost(String UserOperatingPost) {
        this.UserOperatingPost = UserOperatingPost;
    }

    public int getJobNature() {
        return JobNature;
    }

    public void setJobNature(int JobNature) {
        this.JobNature = JobNature;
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

    public String getJobTypeId() {
        return JobTypeId;
    }

    public void setJobTypeId(String JobTypeId) {
        this.JobTypeId = JobTypeId;
    }

    public String getJobType() {
        return JobType;
    }

    public void setJobType(String JobType) {
        this.JobType = JobType;
    }

    public double getMinSalary() {
        return MinSalary;
    }

    public void setMinSalary(double minSalary) {
        MinSalary = minSalary;
    }

    public double getMaxSalary() {
        return MaxSalary;
    }

    public void setMaxSalary(double maxSalary) {
        MaxSalary = maxSalary;
    }

    public boolean isClosed() {
        return Closed;
    }

    public void setClosed(boolean Closed) {
        this.Closed = Closed;
    }
}
