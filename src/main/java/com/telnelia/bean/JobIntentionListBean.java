/*
 * One page of job intentions, held in fields named after the response keys and read only through
 * getters. Each DataBean is one seeker, and which pay fields apply depends on JobNature, so
 * readers check it before choosing the monthly range or HourlyWage.
 */
package com.telnelia.bean;

import java.util.List;

/**
 * One page of job intentions (job seekers' resumes). Full-time ones (JobNature 0) carry a monthly
 * range in thousands, part-time ones an hourly wage.
 */
public class JobIntentionListBean {

    private List<DataBean> data;

    /**
     * Null when the page has no data key.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String JobIntentionId;
        private String RealName;
        private String UserAvatar;
        private String JobType;
        /**
         * An int defaults to 0, so an entry without this key falls under the full-time case.
         */
        private int JobNature;
        /**
         * This is the monthly range in thousands for full-time entries. For example, a minimum of
         * 5 and a maximum of 8 mean 5,000 to 8,000 a month, and a missing key gives 0.
         */
        private double MinMonthlyPay;
        private double MaxMonthlyPay;
        private double HourlyWage;
        private String Education;
        private String JobExperience;
        private String SelfDescribes;
        private String Province;
        private String City;
        private String Area;
        /**
         * These are plain doubles, so an entry without a point reads as 0,0 rather than null.
         */
        private double Longitude;
        private double Latitude;

        public String getJobIntentionId() {
            return JobIntentionId;
        }

        public String getRealName() {
            return RealName;
        }

        public String getUserAvatar() {
            return UserAvatar;
        }

        public String getJobType() {
            return JobType;
        }

        public int getJobNature() {
            return JobNature;
        }

        public double getMinMonthlyPay() {
            return MinMonthlyPay;
        }

        public double getMaxMonthlyPay() {
            return MaxMonthlyPay;
        }

        public double getHourlyWage() {
            return HourlyWage;
        }

        public String getEducation() {
            return Education;
        }

        public String getJobExperience() {
            return JobExperience;
        }

        public String getSelfDescribes() {
            return SelfDescribes;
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
