/*
 * Holds one job seeker's resume and job intention: identity and avatar, location as names plus
 * ids, education and experience, pay expectations, job nature, descriptions, coordinates, collect
 * and visibility flags, seller fields, job type and skills. Like InterViewDetatilBean, it extends
 * LzyResponse typed with itself, which PersonApi.getJobintentionsObj relies on when it asks for
 * LzyResponse<JobIntentionObjBean>. It implements Serializable with no serialVersionUID, so the
 * runtime derives one from the class shape, and changing the fields breaks reading of earlier
 * serialized forms. Each field has one getter and setter, except IsCollect, which has two pairs.
 */
package com.obrotia.personnel.bean;

import com.fenlelin.android.library.model.LzyResponse;

import java.io.Serializable;

/**
 * 获取个人简历详情
 */
public class JobIntentionObjBean extends LzyResponse<JobIntentionObjBean> implements Serializable {


    /**
     * PersonApi.getJobintentionsObj sends a value of this kind as its jobIntentionId param.
     */
    private String JobIntentionId;//意向简历Id
    private String UserId;//用户Id
    private String RealName;//姓名
    /**
     * Both the avatar id and the avatar itself are kept, in the same way as the location names and
     * their ids further down.
     */
    private String UserAvatarId;//头像ID
    private String UserAvatar;//头像
    private String Province;//省
    private String City;//市
    private String Area;//区
    private String Education;//学历
    private String JobExperience;//工作经验
    /**
     * Three double pay fields, unlike the int salaries of InterViewDetatilBean. Nothing here ties
     * them to JobNature, so all three are kept whatever the nature, and unset ones read 0.0.
     */
    private double HourlyWage;//计时工资
    private double MinMonthlyPay;//最低月薪
    private double MaxMonthlyPay;//最高月薪
    /**
     * An unset field reads 0, the same value that marks full time.
     */
    private int JobNature;//工作性质(0为全职，1为兼职 )
    private String SelfDescribes;//自我描述
    private String JobType;//求职岗位
    private String House;//住房
    private String JobDescribes;//工作经历、教育经历等描述
    private String Address;//地址
    /**
     * Coordinates are strings, so callers must parse them before any numeric use. Their setters
     * sit apart from their getters further down.
     */
    private String Longitude;//经度
    private String Latitude;//纬度
    /**
     * Two accessor pairs, isCollect/setCollect and isIsCollect/setIsCollect, read and write this
     * one field, so either pair can be used.
     */
    private boolean IsCollect;//是否收藏
    private String CollectId;//收藏id
    private String ProvinceId;//省份id
    private String CityId;//城市id
    private String AreaId;//区域Id
    /**
     * False until set, so a resume reads as not public by default.
     */
    private boolean IsPublic;//是否公开
    private String SellerIMId;//商家IM用户Id
    private String JobsId;//意向Id
    private String JobsSite;//意向职位
    private String SellerName;//商家名称
    private String JobPosts;//拥有职位
    private String SellerId;//卖家Id
    private String JobTypeId;//招聘类型Id
    /**
     * Skills and their ids are each held as one string, and this class does no splitting.
     */
    private String JobSkills;//技能
    private String JobSkillIds;//技能Id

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

    public String getJobsSite() {
        return JobsSite;
    }

    public void setJobsSite(String jobsSite) {
        JobsSite = jobsSite;
    }

    public String getJobsId() {
        return JobsId;
    }

    public void setJobsId(String jobsId) {
        JobsId = jobsId;
    }

    public String getSellerIMId() {
        return SellerIMId;
    }

    public void setSellerIMId(String sellerIMId) {
        SellerIMId = sellerIMId;
    }

    public boolean isPublic() {
        return IsPublic;
    }

    public void setPublic(boolean aPublic) {
        IsPublic = aPublic;
    }

    public String getJobSkillIds() {
        return JobSkillIds;
    }

    public void setJobSkillIds(String jobSkillIds) {
        JobSkillIds = jobSkillIds;
    }

    public String getJobSkills() {
        return JobSkills;
    }

    public void setJobSkills(String jobSkills) {
        JobSkills = jobSkills;
    }

    public String getJobTypeId() {
        return JobTypeId;
    }

    public void setJobTypeId(String jobTypeId) {
        JobTypeId = jobTypeId;
    }

    public String getSellerId() {
        return SellerId;
    }

    public void setSellerId(String sellerId) {
        SellerId = sellerId;
    }

    public String getProvinceId() {
        return ProvinceId;
    }

    public void setProvinceId(String provinceId) {
        ProvinceId = provinceId;
    }

    public String getCityId() {
        return CityId;
    }

    public void setCityId(String cityId) {
        CityId = cityId;
    }

    public String getAreaId() {
        return AreaId;
    }

    public void setAreaId(String areaId) {
        AreaId = areaId;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public boolean isCollect() {
        return IsCollect;
    }

    public void setCollect(boolean collect) {
        IsCollect = collect;
    }

    public String getHouse() {
        return House;
    }

    /**
     * The parameter has the field's name, so this. is what makes the assignment reach the field
     * instead of the parameter itself.
     */
    public void setHouse(String House) {
        this.House = House;
    }

    public String getJobDescribes() {
        return JobDescribes;
    }

    public void setJobDescribes(String JobDescribes) {
        this.JobDescribes = JobDescribes;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getLongitude() {
        return Longitude;
    }

    public String getLatitude() {
        return Latitude;
    }

    /**
     * Reads the same field as isCollect above.
     */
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

    public String getJobIntentionId() {
        return JobIntentionId;
    }

    public void setJobIntentionId(String JobIntentionId) {
        this.JobIntentionId = JobIntentionId;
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

    public void setEducation(String education) {
        Education = education;
    }

    public String getJobExperience() {
        return JobExperience;
    }

    public void setJobExperience(String jobExperience) {
        JobExperience = jobExperience;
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

    public int getJobNature() {
        return JobNature;
    }

    /**
     * Stores any int, and values other than 0 and 1 are not rejected.
     */
    public void setJobNature(int JobNature) {
        this.JobNature = JobNature;
    }

    public String getSelfDescribes() {
        return SelfDescribes;
    }

    public void setSelfDescribes(String SelfDescribes) {
        this.SelfDescribes = SelfDescribes;
    }

    public String getJobType() {
        return JobType;
    }

    /**
     * Like setHouse, this last setter needs this. because the parameter hides the field.
     */
    public void setJobType(String JobType) {
        this.JobType = JobType;
    }
}
