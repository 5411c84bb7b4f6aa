/*
 * Holds one resource listing's seller, company, category, text, price, location, collect state and
 * image data as a plain bean of private fields with public accessors. The class extends
 * LzyResponse parameterized with its own type and implements Serializable. Each accessor reads or
 * writes one field directly, with no checks, defaults or conversion. Null and any string content
 * pass through unchanged, and a field that was never set stays null, 0 or false.
 */
package com.obrotia.moju.bean;

import com.fenlelin.android.library.model.LzyResponse;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field changes that value, and forms serialized earlier then fail to
 * deserialize.
 */
public class ResourceDetatilBean extends LzyResponse<ResourceDetatilBean> implements Serializable{
    /**
     * Three separate seller identifiers are kept side by side. Each is set and read only through
     * its own accessor pair, and none is derived from another.
     */
    private String SellerName;
    private String SellerIMId;
    private String SellerId;
    private String ResourceId;
    private String CompanyId;
    private String CompanyName;
    private String LogoId;
    private String CompanyLog;
    private String UserId;
    private String ResourcesCategoryName;
    private String ResourcesCategoryId;
    private String Describes;
    private String ImagePath;
    private String ResourcesTypeName;
    /**
     * CreateTime and DealType are plain ints, so an absent value reads as 0. The class attaches no
     * unit or code meaning to either.
     */
    private int CreateTime;
    private int DealType;
    private String Title;
    /**
     * Price is text here, while the mould post model holds its price as a double, so any
     * arithmetic needs a parse by the caller.
     */
    private String Price;
    private String Province;
    private String City;
    private String Area;
    private String Address;
    /**
     * Coordinates are kept as strings, not numbers, next to the named and Id-coded province, city
     * and area fields.
     */
    private String Longitude;
    private String Latitude;
    private String ProvinceId;
    private String CityId;
    private String AreaId;
    private String House;
    private boolean Deleted;
    /**
     * IsCollect is reached by two getter names, isCollect and isIsCollect, and two setter names,
     * setCollect and setIsCollect. Both pairs touch this one field, so a write through either is
     * seen by both.
     */
    private boolean IsCollect;
    private String CollectId;
    /**
     * Serializing the bean also serializes this list and each of its elements, which must then be
     * Serializable themselves or Java serialization throws NotSerializableException.
     */
    private List<ImageArrBean> ImageArr;

    public String getSellerName() {
        return SellerName;
    }

    public void setSellerName(String sellerName) {
        SellerName = sellerName;
    }

    /**
     * Reads the same field as isIsCollect below, so either name returns the same value.
     */
    public boolean isCollect() {
        return IsCollect;
    }

    public void setCollect(boolean collect) {
        IsCollect = collect;
    }

    public String getSellerId() {
        return SellerId;
    }

    public void setSellerId(String sellerId) {
        SellerId = sellerId;
    }

    public String getSellerIMId() {
        return SellerIMId;
    }

    public void setSellerIMId(String sellerIMId) {
        SellerIMId = sellerIMId;
    }

    public boolean isDeleted() {
        return Deleted;
    }

    public void setDeleted(boolean deleted) {
        Deleted = deleted;
    }

    public boolean isIsCollect() {
        return IsCollect;
    }

    public void setIsCollect(boolean isCollect) {
        IsCollect = isCollect;
    }

    public String getCollectId() {
        return CollectId;
    }

    public void setCollectId(String collectId) {
        CollectId = collectId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getResourceId() {
        return ResourceId;
    }

    public void setResourceId(String resourceId) {
        ResourceId = resourceId;
    }

    public String getDescribes() {
        return Describes;
    }

    public void setDescribes(String describes) {
        Describes = describes;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public String getResourcesCategoryId() {
        return ResourcesCategoryId;
    }

    public void setResourcesCategoryId(String resourcesCategoryId) {
        ResourcesCategoryId = resourcesCategoryId;
    }

    public String getResourcesCategoryName() {
        return ResourcesCategoryName;
    }

    public void setResourcesCategoryName(String resourcesCategoryName) {
        ResourcesCategoryName = resourcesCategoryName;
    }

    public String getResourcesTypeName() {
        return ResourcesTypeName;
    }

    public void setResourcesTypeName(String resourcesTypeName) {
        ResourcesTypeName = resourcesTypeName;
    }

    public int getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(int createTime) {
        CreateTime = createTime;
    }

    public int getDealType() {
        return DealType;
    }

    public void setDealType(int dealType) {
        DealType = dealType;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getProvinceId() {
        return ProvinceId;
    }

    public void setProvinceId(String provinceId) {
        ProvinceId = provinceId;
    }

    public String getCityId() {
        return CityId;
    }

    public void setCityId(String cityId) {
        CityId = cityId;
    }

    public String getAreaId() {
        return AreaId;
    }

    public void setAreaId(String areaId) {
        AreaId = areaId;
    }

    public String getHouse() {
        return House;
    }

    public void setHouse(String house) {
        House = house;
    }

    public String getLogoId() {
        return LogoId;
    }

    public void setLogoId(String logoId) {
        LogoId = logoId;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }

    public String getCompanyLog() {
        return CompanyLog;
    }

    public void setCompanyLog(String companyLog) {
        CompanyLog = companyLog;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned list show
     * up in this bean.
     */
    public List<ImageArrBean> getImageArr() {
        return ImageArr;
    }

    /**
     * Keeps the given reference as is, so later changes to the caller's list are visible here;
     * null is accepted.
     */
    public void setImageArr(List<ImageArrBean> imageArr) {
        ImageArr = imageArr;
    }

}
