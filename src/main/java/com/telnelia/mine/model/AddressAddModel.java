package com.telnelia.mine.model;

/**
 * The body MineApi posts as JSON to add or update a delivery address (AddressId only for an
 * update), in the fields of AddressesListBean.DataBean.
 */
public class AddressAddModel {

    private String AddressId;
    private String Addresser;
    private String City;
    private String Area;
    private String Address;
    private String Latitude;
    private String Longitude;

    public void setAddressId(String AddressId) {
        this.AddressId = AddressId;
    }

    public void setAddresser(String Addresser) {
        this.Addresser = Addresser;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public void setArea(String Area) {
        this.Area = Area;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public void setLatitude(String Latitude) {
        this.Latitude = Latitude;
    }

    public void setLongitude(String Longitude) {
        this.Longitude = Longitude;
    }
}
