/*
 * Holds a list of managed resource entries with an integer code and a message. Each nested
 * DataBean stores one resource's image path, user id, read count, price, closed flag, resource id,
 * company logo fields, type and title, and its getters and setters move values without checks.
 */
package com.telnelia.mine.bean;

import java.util.List;

public class ResourceManageBean {

    private int code;
    private String msg;
    /**
     * Null until setData runs; getData returns that same list.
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

    public static class DataBean {

        private String ImagePath;
        private String UserId;
        private String ReadCount;
        /**
         * Price is an int here, unlike the double price in the collected resource entry, so a
         * value such as 12.5 cannot be held, and an entry without a price reads as 0.
         */
        private int Price;
        /**
         * Closed defaults to false and is read through isClosed.
         */
        private boolean Closed;
        private String ResourceId;
        /**
         * CompanyLog and LogoId are two independent strings; setting one leaves the other
         * unchanged.
         */
        private String CompanyLog;
        private String LogoId;
        private String ResourceType;
        private String Title;

        public String getImagePath() {
            return ImagePath;
        }

        public void setImagePath(String imagePath) {
            ImagePath = imagePath;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public String getReadCount() {
            return ReadCount;
        }

        public void setReadCount(String readCount) {
            ReadCount = readCount;
        }

        public int getPrice() {
            return Price;
        }

        public void setPrice(int Price) {
            this.Price = Price;
        }

        public boolean isClosed() {
            return Closed;
        }

        public void setClosed(boolean closed) {
            Closed = closed;
        }

        public String getResourceId() {
            return ResourceId;
        }

        public void setResourceId(String ResourceId) {
            this.ResourceId = ResourceId;
        }

        public String getCompanyLog() {
            return CompanyLog;
        }

        public void setCompanyLog(String CompanyLog) {
            this.CompanyLog = CompanyLog;
        }

        public String getLogoId() {
            return LogoId;
        }

        public void setLogoId(String LogoId) {
            this.LogoId = LogoId;
        }

        public String getResourceType() {
            return ResourceType;
        }

        public void setResourceType(String resourceType) {
            ResourceType = resourceType;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }
    }
}
