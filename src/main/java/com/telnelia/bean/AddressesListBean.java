/*
 * Holds a list response of delivery addresses in private fields with getters only, so values
 * arrive only through deserialization that writes fields whose names match the keys, case
 * included. Only the DataBean entries are Serializable; the outer wrapper is not.
 */
package com.telnelia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's delivery addresses. An entry is passed back from the address list in the
 * "AddressesListBean" extra, so it is Serializable.
 */
public class AddressesListBean {

    private List<DataBean> data;

    /**
     * Null when the response has no data key, so callers must check before iterating.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String AddressId;
        private String Addresser;
        private String City;
        private String Area;
        private String Address;
        private double Latitude;
        private double Longitude;

        public String getAddressId() {
            return AddressId;
        }

        public String getAddresser() {
            return Addresser;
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

        public double getLatitude() {
            return Latitude;
        }

        public double getLongitude() {
            return Longitude;
        }
    }
}
