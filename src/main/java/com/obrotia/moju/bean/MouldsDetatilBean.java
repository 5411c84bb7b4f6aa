/*
 * Serializable detail record for one mould, emitted by MoApi.getMouldsDetatil and unwrapped by
 * MoCommentApi.getModetatil. It extends LzyResponse of its own type, so one object is both the
 * reply envelope and, through the data field, the detail that is read. It holds inside sizes,
 * frame thicknesses, price, location, seller and collect state. The six inside-size getters
 * replace a null or empty value with the placeholder text 未知 (unknown). Every other getter returns
 * its field as stored.
 */
package com.obrotia.moju.bean;

import android.text.TextUtils;

import com.fenlelin.android.library.model.LzyResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Because the generic argument is the class itself, the inherited data field is typed
 * MouldsDetatilBean, which lets MoCommentApi's map read it without a cast.
 */
public class MouldsDetatilBean extends LzyResponse<MouldsDetatilBean> implements Serializable {

    /**
     * 模具名称
     */
    private String MouldSystemModel;
    /**
     * 模具类型
     */
    private String MouldSystemType;

    /**
     * 新旧程度
     */
    private String NewOldRate;
    /**
     * 可否配送
     */
    private boolean CanDelivery;

    /**
     * 可否自提
     */

    private boolean CanSince;
    /**
     * 运费说明
     */

    private String Freight;
    /**
     * 分类
     */
    private String MouldSystemCategory;
    /**
     * 详情
     */
    private String Describes;
    /**
     * A模尺寸
     */

    private String AInsideWidth;
    /**
     * The length and depth of the A mould are kept as strings, like the width, and are never
     * parsed as numbers here.
     */
    private String AInsideLength;
    private String AInsideDeep;
    /**
     * B模尺寸
     */
    private String BInsideWidth;
    /**
     * The B mould length and depth are stored and read the same way as the A sizes.
     */
    private String BInsideLength;
    private String BInsideDeep;


    /**
     * Location is held twice, as these id fields and as the named Province, City and Area fields
     * below, and nothing here keeps the two in step.
     */
    private String ProvinceId;

    private String CityId;
    private String AreaId;
    private String House;

    private String CompanyId;
    /**
     * Creation time is a string and is not parsed here.
     */
    private String CreateTime;

    /**
     * One flag backs four accessors: isIsCollect, isCollect, setIsCollect and setCollect all read
     * or write this field.
     */
    private boolean IsCollect;
    private String CollectId;

    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int DeliveryRange;//配送范围
    /**
     * A框
     */
    private String AThick;
    /**
     * B框
     */
    private String BThick;
    /**
     * c框
     */
    private String CThick;

    /**
     * 价格
     */
    private double Price;

    /**
     * 省
     */
    private String Province;
    /**
     * 市
     */
    private String City;
    /**
     * 区
     */
    private String Area;
    /**
     * 具体地址
     */
    private String Address;
    /**
     * 模具详情介绍图地址
     */
    private String ImgPath;
    /**
     * 工厂名称
     */
    private String ComapnyName;

    /**
     * The read count is a string, not a number.
     */
    private String ReadCount;

    /**
     * Null until set, and getImageArr hands back this same list.
     */
    private List<ImageArrBean> ImageArr;

    private String MouldId;
    private String MouldModelId;
    //经纬度
    private double Longitude;
    /**
     * Coordinates are primitive doubles, so they read 0.0 when never set, which is also a valid
     * coordinate.
     */
    private double Latitude;
    private boolean HasDrawing;//是否有图纸资料
    private String SellerId;
    private String SellerIMId;
    private String SellerName;

    public String getSellerIMId() {
        return SellerIMId;
    }

    public String getSellerName() {
        return SellerName;
    }

    public void setSellerName(String sellerName) {
        SellerName = sellerName;
    }

    public void setSellerIMId(String sellerIMId) {
        SellerIMId = sellerIMId;
    }

    public int getDeliveryRange() {
        return DeliveryRange;
    }

    public void setDeliveryRange(int deliveryRange) {
        DeliveryRange = deliveryRange;
    }

    public String getSellerId() {
        return SellerId;
    }

    public void setSellerId(String sellerId) {
        SellerId = sellerId;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double Latitude) {
        this.Latitude = Latitude;
    }

    /**
     * Null and empty both give the placeholder, so this getter and the other five size getters
     * never return null; the setter stores whatever it is given.
     */
    public String getAInsideWidth() {
        return TextUtils.isEmpty(AInsideWidth) ? "未知" : AInsideWidth;
    }

    public void setAInsideWidth(String AInsideWidth) {
        this.AInsideWidth = AInsideWidth;
    }

    public String getAInsideLength() {
        return TextUtils.isEmpty(AInsideLength) ? "未知" : AInsideLength;
    }

    public void setAInsideLength(String AInsideLength) {
        this.AInsideLength = AInsideLength;
    }

    public String getAInsideDeep() {
        return TextUtils.isEmpty(AInsideDeep) ? "未知" : AInsideDeep;
    }

    public void setAInsideDeep(String AInsideDeep) {
        this.AInsideDeep = AInsideDeep;
    }

    public String getBInsideWidth() {
        return TextUtils.isEmpty(BInsideWidth) ? "未知" : BInsideWidth;
    }

    public void setBInsideWidth(String BInsideWidth) {
        this.BInsideWidth = BInsideWidth;
    }

    public String getBInsideLength() {
        return TextUtils.isEmpty(BInsideLength) ? "未知" : BInsideLength;
    }

    public void setBInsideLength(String BInsideLength) {
        this.BInsideLength = BInsideLength;
    }

    public String getBInsideDeep() {
        return TextUtils.isEmpty(BInsideDeep) ? "未知" : BInsideDeep;
    }

    public void setBInsideDeep(String BInsideDeep) {
        this.BInsideDeep = BInsideDeep;
    }

    public String getDescribes() {
        return Describes;
    }

    public void setDescribes(String Describes) {
        this.Describes = Describes;
    }

    public String getProvinceId() {
        return ProvinceId;
    }

    public void setProvinceId(String ProvinceId) {
        this.ProvinceId = ProvinceId;
    }

    public String getCityId() {
        return CityId;
    }

    public void setCityId(String CityId) {
        this.CityId = CityId;
    }

    public String getAreaId() {
        return AreaId;
    }

    public void setAreaId(String AreaId) {
        this.AreaId = AreaId;
    }

    public String getHouse() {
        return House;
    }

    public void setHouse(String House) {
        this.House = House;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String CompanyId) {
        this.CompanyId = CompanyId;
    }

    /**
     * Reads false when never set, like the other boolean flags.
     */
    public boolean isHasDrawing() {
        return HasDrawing;
    }

    public void setHasDrawing(boolean HasDrawing) {
        this.HasDrawing = HasDrawing;
    }

    /**
     * CanDelivery and CanSince are independent, and nothing here stops both being true or both
     * false.
     */
    public boolean isCanDelivery() {
        return CanDelivery;
    }

    public void setCanDelivery(boolean CanDelivery) {
        this.CanDelivery = CanDelivery;
    }

    public boolean isCanSince() {
        return CanSince;
    }

    public void setCanSince(boolean CanSince) {
        this.CanSince = CanSince;
    }

    public String getNewOldRate() {
        return NewOldRate;
    }

    public void setNewOldRate(String NewOldRate) {
        this.NewOldRate = NewOldRate;
    }

    public String getFreight() {
        return Freight;
    }

    public void setFreight(String Freight) {
        this.Freight = Freight;
    }

    /**
     * Returns the same field as isCollect below.
     */
    public boolean isIsCollect() {
        return IsCollect;
    }

    public void setIsCollect(boolean IsCollect) {
        this.IsCollect = IsCollect;
    }

    public boolean isCollect() {
        return IsCollect;
    }

    public String getCollectId() {
        return CollectId;
    }

    public void setCollectId(String collectId) {
        CollectId = collectId;
    }

    /**
     * Writes the same field as setIsCollect.
     */
    public void setCollect(boolean collect) {
        IsCollect = collect;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    /**
     * MouldId is its own field, and nothing here ties it to the id passed to
     * MoApi.getMouldsDetatil.
     */
    public String getMouldId() {
        return MouldId;
    }

    public void setMouldId(String MouldId) {
        this.MouldId = MouldId;
    }

    public String getMouldModelId() {
        return MouldModelId;
    }

    public void setMouldModelId(String MouldModelId) {
        this.MouldModelId = MouldModelId;
    }

    public String getMouldSystemModel() {
        return MouldSystemModel;
    }

    public void setMouldSystemModel(String MouldSystemModel) {
        this.MouldSystemModel = MouldSystemModel;
    }

    public String getMouldSystemType() {
        return MouldSystemType;
    }

    public void setMouldSystemType(String MouldSystemType) {
        this.MouldSystemType = MouldSystemType;
    }

    public String getMouldSystemCategory() {
        return MouldSystemCategory;
    }

    public void setMouldSystemCategory(String MouldSystemCategory) {
        this.MouldSystemCategory = MouldSystemCategory;
    }

    /**
     * Each thickness is a single string here, while MouldsThickBean holds a list of options for
     * each frame.
     */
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

    /**
     * Price is a double here, while RecyclePriceBean keeps its price as a string.
     */
    public double getPrice() {
        return Price;
    }

    public void setPrice(double Price) {
        this.Price = Price;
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

    /**
     * Address is a free string, held next to the named province, city and area.
     */
    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getImgPath() {
        return ImgPath;
    }

    public void setImgPath(String ImgPath) {
        this.ImgPath = ImgPath;
    }

    public String getComapnyName() {
        return ComapnyName;
    }

    public void setComapnyName(String ComapnyName) {
        this.ComapnyName = ComapnyName;
    }

    public String getReadCount() {
        return ReadCount;
    }

    public void setReadCount(String ReadCount) {
        this.ReadCount = ReadCount;
    }

    /**
     * Returns the stored list itself, so edits by callers change this bean.
     */
    public List<ImageArrBean> getImageArr() {
        return ImageArr;
    }

    public void setImageArr(List<ImageArrBean> ImageArr) {
        this.ImageArr = ImageArr;
    }
}
