/*
 * Read-only list of chat rows, each mixing job fields (type title, company, salary) with person
 * fields (avatar, name, experience, education, self description); which of them a row uses is up
 * to the reader. Numbers are primitives, so an absent JobNature reads 0, the full-time case, and
 * absent salaries read 0.0.
 */
package com.obrotia.personnel.bean;

import java.util.List;

/**
 * The job chats of the user: the job or resume talked about (ForeignId) with what its list row
 * shows. Salaries are thousands a month when JobNature is 0 (full-time), else an hourly wage.
 */
public class JobChatBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String ForeignId;
        private String AvatarUrl;
        private String JobTypeTitle;
        /**
         * With 0, MinSalary and MaxSalary give the pay and HourlyWage does not apply; otherwise
         * HourlyWage does. For example, 8 and 12 with JobNature 0 mean 8 to 12 thousand a month.
         */
        private int JobNature;
        private double MinSalary;
        private double MaxSalary;
        private double HourlyWage;
        private String CompanyName;
        /**
         * CompanySize is a string, not a number, so it is shown as received.
         */
        private String CompanySize;
        private String City;
        private String Area;
        /**
         * JobExperience and Education are plain strings passed through unchanged, with no codes
         * translated here.
         */
        private String JobExperience;
        private String Education;
        private String SelfDescribes;
        private String UserName;
        private String OperatingPost;

        public String getForeignId() {
            return ForeignId;
        }

        public String getAvatarUrl() {
            return AvatarUrl;
        }

        public String getJobTypeTitle() {
            return JobTypeTitle;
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

        public double getHourlyWage() {
            return HourlyWage;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public String getCompanySize() {
            return CompanySize;
        }

        public String getCity() {
            return City;
        }

        public String getArea() {
            return Area;
        }

        public String getJobExperience() {
            return JobExperience;
        }

        public String getEducation() {
            return Education;
        }

        public String getSelfDescribes() {
            return SelfDescribes;
        }

        public String getUserName() {
            return UserName;
        }

        public String getOperatingPost() {
            return OperatingPost;
        }
    }
}
