/*
 * Holds a list of collected job entries together with an integer code and a message, all in plain
 * fields read and written through getters and setters. The outer object wraps a List of the nested
 * DataBean, and each DataBean carries the job, company, location, user and pay details of one
 * entry. Apart from the company name getter, every accessor passes its field straight through, so
 * unset strings come back as null and unset numbers as zero.
 */
package com.telnelia.mine.bean;

import android.text.TextUtils;

import java.util.List;

public class JobCollectListBean {

    /**
     * Status code; it reads as 0 when never set, because an int field starts at zero.
     */
    private int code;
    private String msg;
    /**
     * Stays null until setData is called; getData hands back this same list reference, so changes
     * made to the returned list show up here too.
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

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One collected job entry, mixing identifiers, display text and numbers; its strings have no
     * default and read as null unless set.
     */
    public static class DataBean {

        private String CollectId;
        /**
         * JobsType and JobNature are ints, so an entry built without them reads as 0 rather than
         * null.
         */
        private int JobsType;
        private String JobTypeId;
        private String JobTypeTitle;
        private int JobNature;
        private String ExpectCity;
        private String ExpectCityId;
        private String CompanyId;
        private String CompanySize;
        private String CompanyName;
        /**
         * CompanyLogoId and CompanyLogo are separate strings, each set on its own; setting one
         * leaves the other unchanged.
         */
        private String CompanyLogoId;
        private String CompanyLogo;
        private String Province;
        private String City;
        private String Area;
        private String Address;
        private String JobExperience;
        private String Education;
        private String UserId;
        private String UserName;
        private String AvatarId;
        private String AvatarUrl;
        private String OperatingPost;
        private String SelfDescribes;
        /**
         * Salary and wage are doubles and default to 0.0 when never set; a MinSalary of 3500.5,
         * for example, keeps its fraction.
         */
        private double MinSalary;
        private double MaxSalary;
        private double HourlyWage;
        private String ForeignId;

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

        public double getHourlyWage() {
            return HourlyWage;
        }

        public void setHourlyWage(double hourlyWage) {
            HourlyWage = hourlyWage;
        }

        public String getForeignId() {
            return ForeignId;
        }

        public void setForeignId(String ForeignId) {
            this.ForeignId = ForeignId;
        }

        /**
         * Second MaxSalary setter, taking an int; Java picks it for an int argument such as
         * setMaxSalary(8000), which widens to 8000.0 and lands in the same double field as the
         * double overload, so both setters leave identical state.
         */
        public void setMaxSalary(int MaxSalary) {
            this.MaxSalary = MaxSalary;
        }

        public String getCollectId() {
            return CollectId;
        }

        public void setCollectId(String CollectId) {
            this.CollectId = CollectId;
        }

        public int getJobsType() {
            return JobsType;
        }

        public void setJobsType(int JobsType) {
            this.JobsType = JobsType;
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

        public int getJobNature() {
            return JobNature;
        }

        public void setJobNature(int JobNature) {
            this.JobNature = JobNature;
        }

        public String getExpectCity() {
            return ExpectCity;
        }

        public void setExpectCity(String ExpectCity) {
            this.ExpectCity = ExpectCity;
        }

        public String getExpectCityId() {
            return ExpectCityId;
        }

        public void setExpectCityId(String ExpectCityId) {
            this.ExpectCityId = ExpectCityId;
        }

        public String getCompanyId() {
            return CompanyId;
        }

        public void setCompanyId(String CompanyId) {
            this.CompanyId = CompanyId;
        }

        public String getCompanySize() {
            return CompanySize;
        }

        public void setCompanySize(String companySize) {
            CompanySize = companySize;
        }

        /**
         * Returns an empty string instead of null, because TextUtils.isEmpty is true for both null
         * and "", so callers can use the result without a null check but cannot tell an unset name
         * from an empty one.
         */
        public String getCompanyName() {
            return TextUtils.isEmpty(CompanyName) ? "" : CompanyName;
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

        public String getJobExperience() {
            return JobExperience;
        }

        /**
         * Experience and education are stored as text, not numbers, so whatever format the caller
         * supplies is kept exactly as given.
         */
        public void setJobExperience(String jobExperience) {
            JobExperience = jobExperience;
        }

        public String getEducation() {
            return Education;
        }

        public void setEducation(String education) {
            Education = education;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getAvatarId() {
            return AvatarId;
        }

        public void setAvatarId(String AvatarId) {
            this.AvatarId = AvatarId;
        }

        public String getAvatarUrl() {
            return AvatarUrl;
        }

        public void setAvatarUrl(String AvatarUrl) {
            this.AvatarUrl = AvatarUrl;
        }

        public String getOperatingPost() {
            return OperatingPost;
        }

        public void setOperatingPost(String OperatingPost) {
            this.OperatingPost = OperatingPost;
        }

        public String getSelfDescribes() {
            return SelfDescribes;
        }

        public void setSelfDescribes(String SelfDescribes) {
            this.SelfDescribes = SelfDescribes;
        }


    }
}
