/*
 * Collects the fields of a mould listing to be posted as a mutable bean with a no-arg constructor
 * and plain accessors. The fields cover location, company, mould model, plate thicknesses and
 * inside dimensions, price, delivery options, condition and image ids.
 * MoInputAuthenticationUtils.isMoInputUtils reads this model to decide whether the form is
 * complete, so the fields it checks define what a caller must fill before posting. Accessors store
 * and return values as given, with no checks or copying.
 */
package com.obrotia.moju.model;

/*
    MouldId	模具id
    UserId	卖家id
    Province	省
    City	市
    Area	区/县
    Address	具体地址
    House	楼盘
    Longitude	经度
    Latitude	纬度
    CompanyId	公司id
    MouldModelId	模具型号id
    AThick	A板厚度
    BThick	B板厚度
    CThick	C板厚度
    AInsideWidth	A板内(模腔内)宽
    AInsideLength	A板内(模腔内)长
    AInsideDeep	A板内(模腔内)深
    BInsideWidth	B板内(模腔内)宽
    BInsideLength	B板内(模腔内)长
    BInsideDeep	B板内(模腔内)深
    Describes	描述
    Price	模具价格
    HasDrawing	是否有图纸
    CanDelivery	是否可配送
    CanSince	是否可自提
    NewOldRate	新旧程度
    Freight	配送运费
    DeliveryRange	配送范围
    ImgIds	图片id
 */
public class AddMouldsPostModel {

    /**
     * MouldId, UserId, CompanyId, House, Longitude and Latitude are not examined by
     * MoInputAuthenticationUtils, so a model can pass that check with them still null.
     */
    private String MouldId;
    private String UserId;
    private String Province;
    private String City;
    private String Area;
    private String Address;
    private String House;
    private String Longitude;
    private String Latitude;
    private String CompanyId;
    /**
     * This field starts lowercase, unlike the other fields. The accessors are getMouldModelId and
     * setMouldModelId, but anything matching by field name sees mouldModelId.
     */
    private String mouldModelId;
    /**
     * Thicknesses are text. The validator only requires each of AThick, BThick and CThick to be
     * non-empty and does not parse them as numbers.
     */
    private String AThick;
    private String BThick;
    private String CThick;
    /**
     * None of the six inside dimensions is checked by the validator, so they may stay null.
     */
    private String AInsideWidth;

    private String AInsideLength;
    private String AInsideDeep;
    private String BInsideWidth;
    private String BInsideLength;
    private String BInsideDeep;
    private String Describes;
    /**
     * Price is a double that defaults to 0.0. The validator rejects any value at or below zero, so
     * an unset price fails: 0 or -5 fail, and 0.01 passes.
     */
    private double Price;
    private boolean HasDrawing;
    /**
     * Both flags start false. Setting CanDelivery true makes the validator also require Freight
     * and DeliveryRange; CanSince and HasDrawing are not looked at there.
     */
    private boolean CanDelivery;
    private boolean CanSince;
    private String NewOldRate;
    /**
     * Freight and DeliveryRange are text, and they matter to the validator only when CanDelivery
     * is true.
     */
    private String Freight;
    private String DeliveryRange;
    private String [] ImgIds;//数组形式
    /**
     * Leaves every field at its Java default of null, 0.0 or false; the setters fill the model
     * afterwards.
     */
    public AddMouldsPostModel() {
    }

    public String getDeliveryRange() {
        return DeliveryRange;
    }

    public void setDeliveryRange(String deliveryRange) {
        DeliveryRange = deliveryRange;
    }

    public String getMouldId() {
        return MouldId;
    }

    public void setMouldId(String mouldId) {
        MouldId = mouldId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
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

    public String getHouse() {
        return House;
    }

    public void setHouse(String house) {
        House = house;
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

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }

    public String getMouldModelId() {
        return mouldModelId;
    }

    public void setMouldModelId(String mouldModelId) {
        this.mouldModelId = mouldModelId;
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

    public String getAInsideWidth() {
        return AInsideWidth;
    }

    public void setAInsideWidth(String AInsideWidth) {
        this.AInsideWidth = AInsideWidth;
    }

    public String getAInsideLength() {
        return AInsideLength;
    }

    public void setAInsideLength(String AInsideLength) {
        this.AInsideLength = AInsideLength;
    }

    public String getAInsideDeep() {
        return AInsideDeep;
    }

    public void setAInsideDeep(String AInsideDeep) {
        this.AInsideDeep = AInsideDeep;
    }

    public String getBInsideWidth() {
        return BInsideWidth;
    }

    public void setBInsideWidth(String BInsideWidth) {
        this.BInsideWidth = BInsideWidth;
    }

    public String getBInsideLength() {
        return BInsideLength;
    }

    public void setBInsideLength(String BInsideLength) {
        this.BInsideLength = BInsideLength;
    }

    public String getBInsideDeep() {
        return BInsideDeep;
    }

    public void setBInsideDeep(String BInsideDeep) {
        this.BInsideDeep = BInsideDeep;
    }

    public String getDescribes() {
        return Describes;
    }

    public void setDescribes(String describes) {
        Describes = describes;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public boolean isHasDrawing() {
        return HasDrawing;
    }

    public void setHasDrawing(boolean hasDrawing) {
        HasDrawing = hasDrawing;
    }

    public boolean isCanDelivery() {
        return CanDelivery;
    }

    public void setCanDelivery(boolean canDelivery) {
        CanDelivery = canDelivery;
    }

    public boolean isCanSince() {
        return CanSince;
    }

    public void setCanSince(boolean canSince) {
        CanSince = canSince;
    }

    public String getNewOldRate() {
        return NewOldRate;
    }

    public void setNewOldRate(String newOldRate) {
        NewOldRate = newOldRate;
    }

    public String getFreight() {
        return Freight;
    }

    public void setFreight(String freight) {
        Freight = freight;
    }

    /**
     * Returns the array itself, not a copy, so element changes made through it alter the model.
     * The mould validator never checks this array, so it may be null.
     */
    public String[] getImgIds() {
        return ImgIds;
    }

    public void setImgIds(String[] imgIds) {
        ImgIds = imgIds;
    }
}
