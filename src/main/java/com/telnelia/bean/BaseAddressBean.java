package com.telnelia.bean;

import java.io.Serializable;

/**
 * An address as the address screen picks it: region names, street, house number and the point
 * (kept as text). Posted as the JSON body of the company address update, with CompanyId set.
 */
public class BaseAddressBean implements Serializable {

    private String CompanyId;
    private String Province;
    private String City;
    private String Area;
    private String Address;
    private String House;
    private String Latitude;
    private String Longitude;

    public void setCompanyId(String CompanyId) {
        this.CompanyId = CompanyId;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String Province) {
        this.Province = Province;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String Area) {
        this.Area = Area;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getHouse() {
        return House;
    }

    public void setHouse(String House) {
        this.House = House;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String Latitude) {
        this.Latitude = Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String Longitude) {
        this.Longitude = Longitude;
    }
}
