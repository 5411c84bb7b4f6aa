/*
 * Read-only holder for the job picker's two-level tree: a list of categories, each with a title
 * and a list of job types carrying an id and a title. With no setters, values come only from
 * whatever fills the object, and unset fields read null.
 */
package com.obrotia.personnel.bean;

import java.util.List;

/**
 * Job categories, each with its job types (the second column of the job picker).
 */
public class JobCategoryBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String CategoryTitle;
        private List<JobTypesBean> JobTypes;

        public String getCategoryTitle() {
            return CategoryTitle;
        }

        public List<JobTypesBean> getJobTypes() {
            return JobTypes;
        }

        public static class JobTypesBean {

            private String Id;
            private String TypeTitle;

            public String getId() {
                return Id;
            }

            public String getTypeTitle() {
                return TypeTitle;
            }
        }
    }
}
