package com.telnelia.mine.bean;

import java.util.List;

/**
 * The kinds of issue a feedback can be filed under.
 */
public class GetIssueCategoryBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String IssueTypeTitle;

        public String getIssueTypeTitle() {
            return IssueTypeTitle;
        }
    }
}
