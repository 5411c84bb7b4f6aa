/*
 * Holds a list of collected resource entries with an integer code and a message. Each nested
 * DataBean keeps one entry's collect id, collect type, resource id, title, image path, read count,
 * price and status, all passed through by plain accessors.
 */
package com.telnelia.mine.bean;

import java.util.List;

public class ResourceCollectListBean {

    private int code;
    private String msg;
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
        private String CollectId;
        /**
         * Collect type and data status are free strings rather than enums, so no set of allowed
         * values is enforced here.
         */
        private String ResourceCollectType;
        private String ResourceId;
        private String Title;
        /**
         * Named ImagePath here while the mould holders use ImgPath, so code reading both kinds of
         * entry must call different getters.
         */
        private String ImagePath;
        private String ReadCount;
        /**
         * Price is a double defaulting to 0.0, while ReadCount above stays a string that is null
         * when unset.
         */
        private double Price;
        private String DataStatus;

        public double getPrice() {
            return Price;
        }

        public void setPrice(double price) {
            Price = price;
        }

        public String getReadCount() {
            return ReadCount;
        }

        public void setReadCount(String readCount) {
            ReadCount = readCount;
        }

        public String getImagePath() {
            return ImagePath;
        }

        public void setImagePath(String imagePath) {
            ImagePath = imagePath;
        }

        public String getResourceId() {
            return ResourceId;
        }

        public void setResourceId(String resourceId) {
            ResourceId = resourceId;
        }

        public String getResourceCollectType() {
            return ResourceCollectType;
        }

        public void setResourceCollectType(String resourceCollectType) {
            ResourceCollectType = resourceCollectType;
        }

        public String getCollectId() {
            return CollectId;
        }

        public void setCollectId(String collectId) {
            CollectId = collectId;
        }

        public String getDataStatus() {
            return DataStatus;
        }

        public void setDataStatus(String dataStatus) {
            DataStatus = dataStatus;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }
    }
}
