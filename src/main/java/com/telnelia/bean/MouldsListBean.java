/*
 * One page of moulds for sale, each DataBean carrying a picture, the mould system as category,
 * model and type, the A, B and C plate thicknesses, a price, a read count and an address with a
 * point. Values come only from deserialization by key name, since there are no setters.
 */
package com.telnelia.bean;

import java.util.List;

/**
 * One page of moulds on sale: picture, mould system, plate thicknesses, price and place.
 */
public class MouldsListBean {

    private List<DataBean> data;

    /**
     * Null when the response has no data key.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String MouldId;
        private String ImgPath;
        private String MouldSystemCategory;
        private String MouldSystemModel;
        private String MouldSystemType;
        /**
         * Thicknesses are kept as text exactly as sent, so any unit or formatting is the caller's
         * to add.
         */
        private String AThick;
        private String BThick;
        private String CThick;
        /**
         * This is a double, so a missing price reads as 0 rather than as absent.
         */
        private double Price;
        /**
         * This is text, not a number, so parse it before comparing or sorting.
         */
        private String ReadCount;
        private String Province;
        private String City;
        private String Area;
        private String Address;
        private double Longitude;
        private double Latitude;

        public String getMouldId() {
            return MouldId;
        }

        public String getImgPath() {
            return ImgPath;
        }

        public String getMouldSystemCategory() {
            return MouldSystemCategory;
        }

        public String getMouldSystemModel() {
            return MouldSystemModel;
        }

        public String getMouldSystemType() {
            return MouldSystemType;
        }

        public String getAThick() {
            return AThick;
        }

        public String getBThick() {
            return BThick;
        }

        public String getCThick() {
            return CThick;
        }

        public double getPrice() {
            return Price;
        }

        public String getReadCount() {
            return ReadCount;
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
