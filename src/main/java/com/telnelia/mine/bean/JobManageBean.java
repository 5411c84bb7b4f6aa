/*
 * Holds one parsed list response: getData hands back the rows as parsed, with no copy and no null
 * check. Each DataBean row carries one item's id, name, nature code, salary range, hourly wage and
 * read count, all read-only apart from Closed.
 */
package com.telnelia.mine.bean;

import java.util.List;

/**
 * The user's own job postings or job intentions (one list bean for both). Closed is switched
 * locally after the server accepts an open/close.
 */
public class JobManageBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String JobId;
        private String JobName;
        private int JobNature;
        private double MinSalary;
        private double MaxSalary;
        private double HourlyWage;
        private String ReadCount;
        /**
         * The only field with a setter, so a row's open or closed state can change in place and be
         * redrawn without fetching the list again.
         */
        private boolean Closed;

        public String getJobId() {
            return JobId;
        }

        public String getJobName() {
            return JobName;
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

        public String getReadCount() {
            return ReadCount;
        }

        public boolean isClosed() {
            return Closed;
        }

        public void setClosed(boolean Closed) {
            this.Closed = Closed;
        }
    }
}
