package com.telnelia.bean;

import java.util.List;

/**
 * The garden search of an outside housing site, wrapped by the map model as {code, msg, data}.
 * The site's own keys are camel case.
 */
public class TestMapInfoBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String indexPictureUrl;
        private double longitude;
        private double latitude;

        public String getIndexPictureUrl() {
            return indexPictureUrl;
        }

        public double getLongitude() {
            return longitude;
        }

        public double getLatitude() {
            return latitude;
        }
    }
}
