/*
 * Holds a list of collected mould entries plus an integer code and a message, using the same code,
 * msg and data layout as the other list holders here. Each nested DataBean stores one entry's
 * identifiers, category, model, type, three thickness values, a price, a company name and an image
 * path, and every accessor passes its field through unchanged.
 */
package com.telnelia.mine.bean;

import java.util.List;

public class MouldCollectlistBean {

    private int code;
    private String msg;
    /**
     * Null until setData runs; the getter returns the stored reference itself, so callers share
     * the list with this object.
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

        private String MouldCollectId;
        private String MouldId;
        private String MouldSystemCategory;
        private String MouldSystemModelId;
        private String MouldSystemModel;
        private String MouldSystemType;
        /**
         * The three thickness values are strings, not numbers, so a caller needing arithmetic must
         * parse them and deal with null or non-numeric text itself.
         */
        private String AThick;
        private String BThick;
        private String CThick;
        /**
         * Price is a double defaulting to 0.0, so an entry with no price reads as zero rather than
         * as missing.
         */
        private double Price;
        private String CompanyName;
        private String ImgPath;

        public String getImgPath() {
            return ImgPath;
        }

        public void setImgPath(String imgPath) {
            ImgPath = imgPath;
        }

        public String getMouldSystemCategory() {
            return MouldSystemCategory;
        }

        public void setMouldSystemCategory(String mouldSystemCategory) {
            MouldSystemCategory = mouldSystemCategory;
        }

        public String getMouldCollectId() {
            return MouldCollectId;
        }

        public void setMouldCollectId(String mouldCollectId) {
            MouldCollectId = mouldCollectId;
        }

        public String getMouldId() {
            return MouldId;
        }

        public void setMouldId(String mouldId) {
            MouldId = mouldId;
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

        public double getPrice() {
            return Price;
        }

        public void setPrice(double price) {
            Price = price;
        }

        /**
         * Unlike the job holder's company name getter, this one does no null check and returns
         * null when the name was never set.
         */
        public String getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(String companyName) {
            CompanyName = companyName;
        }
    }
}
