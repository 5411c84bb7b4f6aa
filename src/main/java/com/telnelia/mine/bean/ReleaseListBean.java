/*
 * Holds a list of released mould entries with an integer code and a message, shaped like the
 * collected mould holder but with a user id, read count and closed flag in place of the collect id
 * and company name. Every getter and setter copies one field with no checks or conversion.
 */
package com.telnelia.mine.bean;

import java.util.List;

public class ReleaseListBean {

    private int code;
    private String msg;
    /**
     * Null until setData is called; getData returns the same list object, so edits made to it are
     * seen by this holder.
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

        private String MouldId;
        private String UserId;
        private String MouldSystemCategory;
        private String MouldSystemModelId;
        private String MouldSystemModel;
        private String MouldSystemType;
        /**
         * The three thickness fields are strings, kept exactly as given and null when unset.
         */
        private String AThick;
        private String BThick;
        private String CThick;
        /**
         * Price is a double here, as in the collected mould entry, so a fractional price such as
         * 12.5 is kept.
         */
        private double Price;
        /**
         * ReadCount is held as a string, so it cannot be compared or summed without parsing, and
         * it reads as null when unset.
         */
        private String ReadCount;
        /**
         * Closed is a primitive boolean defaulting to false; its getter uses the is prefix,
         * isClosed, rather than get.
         */
        private boolean Closed;
        private String ImgPath;

        public String getMouldSystemCategory() {
            return MouldSystemCategory;
        }

        public void setMouldSystemCategory(String mouldSystemCategory) {
            MouldSystemCategory = mouldSystemCategory;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }

        public String getMouldId() {
            return MouldId;
        }

        public void setMouldId(String mouldId) {
            MouldId = mouldId;
        }

        public String getReadCount() {
            return ReadCount;
        }

        public void setReadCount(String readCount) {
            ReadCount = readCount;
        }

        public double getPrice() {
            return Price;
        }

        public void setPrice(double price) {
            Price = price;
        }

        public boolean isClosed() {
            return Closed;
        }

        public void setClosed(boolean closed) {
            Closed = closed;
        }

        public String getMouldSystemModelId() {
            return MouldSystemModelId;
        }

        public void setMouldSystemModelId(String mouldSystemModelId) {
            MouldSystemModelId = mouldSystemModelId;
        }

        public String getMouldSystemModel() {
            return MouldSystemModel;
        }

        public void setMouldSystemModel(String mouldSystemModel) {
            MouldSystemModel = mouldSystemModel;
        }

        public String getMouldSystemType() {
            return MouldSystemType;
        }

        public void setMouldSystemType(String mouldSystemType) {
            MouldSystemType = mouldSystemType;
        }

        public String getAThick() {
            return AThick;
        }

        public void setAThick(String AThick) {
            this.AThick = AThick;
        }

        public String getBThick() {
            return BThick;
        }

        public void setBThick(String BThick) {
            this.BThick = BThick;
        }

        public String getCThick() {
            return CThick;
        }

        public void setCThick(String CThick) {
            this.CThick = CThick;
        }

        public String getImgPath() {
            return ImgPath;
        }

        public void setImgPath(String imgPath) {
            ImgPath = imgPath;
        }
    }
}
