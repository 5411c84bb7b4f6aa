package com.obrotia.personnel.bean;

import java.util.List;

/**
 * The job types (the tabs and the type pickers of the job lists).
 */
public class JobTypeBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String JobTypeId;
        private String JobTypeTitle;

        public String getJobTypeId() {
            return JobTypeId;
        }

        public String getJobTypeTitle() {
            return JobTypeTitle;
        }
    }
}
