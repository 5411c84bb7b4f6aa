/*
 * Mutable form holder for one resource: the caller sets each field and reads most of them back,
 * while ResourceId, House, Latitude and Longitude have setters only. Nothing is checked here, so
 * the price rule and the DealType values rest entirely on the caller.
 */
package com.obrotia.moju.model;

/**
 * A resource to publish (no ResourceId) or to update, posted as JSON. ResourceType "0" needs a
 * price; DealType is "0" or "1" as picked on the form; ImgIds are the uploaded picture ids.
 */
public class ResourceAddModel {

    /**
     * Has no getter; only setResourceId writes it, and it stays null unless the caller sets it.
     */
    private String ResourceId;
    private String ResourceType;
    private String ResourcesCategoryId;
    private String DealType;
    private String UserId;
    private String CompanyId;
    private String Title;
    /**
     * A primitive double, so an unset price reads 0.0 rather than null, and a resource of another
     * type carries 0.0 unless the caller sets it.
     */
    private double Price;
    private String Describes;
    /**
     * The array is stored and returned as given, not copied, so changes the caller makes to it
     * after setImgIds also show in this model.
     */
    private String[] ImgIds;
    /**
     * Province, City, Area, Address and House describe the place; House can be set but is never
     * read back through this class.
     */
    private String Province;
    private String City;
    private String Area;
    private String Address;
    private String House;
    /**
     * Latitude and Longitude are kept as strings, so any formatting of the coordinates is done by
     * the caller before setting them.
     */
    private String Latitude;
    private String Longitude;

    public void setResourceId(String ResourceId) {
        this.ResourceId = ResourceId;
    }

    public String getResourceType() {
        return ResourceType;
    }

    public void setResourceType(String ResourceType) {
        this.ResourceType = ResourceType;
    }

    public String getResourcesCategoryId() {
        return ResourcesCategoryId;
    }

    public void setResourcesCategoryId(String ResourcesCategoryId) {
        this.ResourcesCategoryId = ResourcesCategoryId;
    }

    public String getDealType() {
        return DealType;
    }

    public void setDealType(String DealType) {
        this.DealType = DealType;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String CompanyId) {
        this.CompanyId = CompanyId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double Price) {
        this.Price = Price;
    }

    public String getDescribes() {
        return Describes;
    }

    public void setDescribes(String Describes) {
        this.Describes = Describes;
    }

    public String[] getImgIds() {
        return ImgIds;
    }

    public void setImgIds(String[] ImgIds) {
        this.ImgIds = ImgIds;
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

    public void setHouse(String House) {
        this.House = House;
    }

    public void setLatitude(String Latitude) {
        this.Latitude = Latitude;
    }

    public void setLongitude(String Longitude) {
        this.Longitude = Longitude;
    }
}
