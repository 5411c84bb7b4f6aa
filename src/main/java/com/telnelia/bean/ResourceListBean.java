/*
 * One page of resources as a list of DataBean entries, each with a title, an image, a company, a
 * creation time and an address with a point, filled by key name and read only through getters.
 */
package com.telnelia.bean;

import java.util.List;

/**
 * One page of resources (supplies and demands). CreateTime is in seconds.
 */
public class ResourceListBean {

    private List<DataBean> data;

    /**
     * Null when the page has no data key.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String ResourceId;
        private String Title;
        private String ImagePath;
        private String CompanyName;
        /**
         * The value is in seconds, so multiply by 1000 before comparing with millisecond clocks.
         * For example, 60 becomes 60000 ms.
         */
        private long CreateTime;
        private String Province;
        private String City;
        private String Area;
        private String Address;
        private double Longitude;
        private double Latitude;

        public String getResourceId() {
            return ResourceId;
        }

        public String getTitle() {
            return Title;
        }

        public String getImagePath() {
            return ImagePath;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public long getCreateTime() {
            return CreateTime;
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

        public String getAddress() {
            return Address;
        }

        public double getLongitude() {
            return Longitude;
        }

        public double getLatitude() {
            return Latitude;
        }
    }
}
