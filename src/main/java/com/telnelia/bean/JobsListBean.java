/*
 * One page of job postings, each DataBean joining the post (type, nature, salary range, required
 * education and experience), its company (name, logo, size code) and the poster (name, avatar,
 * post). Fields are filled only by deserialization by key name, and getters return them unchanged,
 * so turning codes into text is left to the caller.
 */
package com.telnelia.bean;

import java.util.List;

/**
 * One page of job postings (company side). Salaries are thousands a month for full-time posts
 * (JobNature 0) and yuan an hour for part-time ones; CompanySize, Education and JobExperience are
 * codes that PersonUtils turns into text.
 */
public class JobsListBean {

    private List<DataBean> data;

    /**
     * Null when the page carries no data key.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String JobId;
        private String JobType;
        /**
         * This chooses the unit of MinSalary and MaxSalary. With 0, a pair of 6 and 10 reads as
         * 6,000 to 10,000 a month; with any other value it reads as 6 to 10 yuan an hour.
         */
        private int JobNature;
        private double MinSalary;
        private double MaxSalary;
        private String CompanyName;
        private String CompanyLogo;
        /**
         * These are codes kept as strings, not the text to show.
         */
        private String CompanySize;
        private String RealName;
        private String UserAvatar;
        private String UserOperatingPost;
        private String Education;
        private String JobExperience;
        private String Province;
        private String City;
        private String Area;
        /**
         * Doubles default to 0, so a post without a point sits at 0,0.
         */
        private double Longitude;
        private double Latitude;

        public String getJobId() {
            return JobId;
        }

        public String getJobType() {
            return JobType;
        }

        public int getJobNature() {
            return JobNature;
        }

        public double getMinSalary() {
            return MinSalary;
        }

        public double getMaxSalary() {
            return MaxSalary;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public String getCompanyLogo() {
            return CompanyLogo;
        }

        public String getCompanySize() {
            return CompanySize;
        }

        public String getRealName() {
            return RealName;
        }

        public String getUserAvatar() {
            return UserAvatar;
        }

        public String getUserOperatingPost() {
            return UserOperatingPost;
        }

        public String getEducation() {
            return Education;
        }

        public String getJobExperience() {
            return JobExperience;
        }

        public String getProvince() {
            return Province;
        }

        public String getCity() {
            return City;
        }

        public String getArea() {
            return Area;
        }

        public double getLongitude() {
            return Longitude;
        }

        public double getLatitude() {
            return Latitude;
        }
    }
}
