/*
 * Describes one order in full: id, status, type, title and total; the buyer's and seller's names,
 * ids, avatars, phones and messaging ids; a location from province down to house with coordinates;
 * and refund details such as reason type, reason, amount, image and request time. Each field is
 * exposed through a plain getter and setter pair that stores and returns the value unchanged.
 */
package com.telnelia.bean;

import com.fenlelin.android.library.model.LzyResponse;

/**
 * Extends LzyResponse with its own type as the type argument, so whatever members LzyResponse
 * declares are inherited alongside the fields below.
 */
public class OrderDetatilBean  extends LzyResponse<OrderDetatilBean> {

    /**
     * A boolean that reads false until set, and its getter uses the is-prefix form isBuyerAppeal
     * rather than get.
     */
    private boolean BuyerAppeal;//买家申请退款提示
    /**
     * Kept as a raw long, like CreateTime, with no unit or time-zone conversion done here, and it
     * reads 0 when never set.
     */
    private long RefundTime;//申请退款时间
    private String ImagePath;//图片路径
    private String MouldSystemType;//行业分类
    private String BuyerIMId;
    private String SellerIMId;
    private String RefundReasonType;
    /**
     * Held as a String, unlike the double Total, so comparing or adding refund and order amounts
     * needs an explicit parse first; a value such as "12.50" stays text until then.
     */
    private String RefundTotal;
    private String Reason;
    /**
     * Coordinates are Strings, not numbers, so any code doing map or distance work must parse them
     * and handle null or non-numeric text.
     */
    private String Longitude;
    private String Latitude;
    private String Province;
    /**
     * Each place has a name and an int id that are set separately, and nothing keeps them
     * consistent: setting City alone leaves CityId at 0.
     */
    private int ProvinceId;
    private String City;
    private int CityId;
    private String Area;
    private int AreaId;
    private String Address;
    private String House;
    private String BuyerPhone;
    private String SellerPhone;
    private String OrderId;
    /**
     * Status and type are ints here, while the list record in OrdersListBean keeps both as
     * Strings, so moving a value between the two classes needs a conversion.
     */
    private int OrderStatus;
    private String Title;
    private String Buyer;
    private String Seller;
    /**
     * A double, so sums such as 0.1 plus 0.2 come out as 0.30000000000000004, and amounts need
     * rounding or formatting before display.
     */
    private double Total;
    private String BuyerId;
    private String SellerId;
    private String BuyerAvatar;
    private String SellerAvatar;
    private long CreateTime;
    private int OrderType;

    public boolean isBuyerAppeal() {
        return BuyerAppeal;
    }

    public void setBuyerAppeal(boolean buyerAppeal) {
        BuyerAppeal = buyerAppeal;
    }

    public long getRefundTime() {
        return RefundTime;
    }

    public void setRefundTime(long refundTime) {
        RefundTime = refundTime;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public String getMouldSystemType() {
        return MouldSystemType;
    }

    public void setMouldSystemType(String mouldSystemType) {
        MouldSystemType = mouldSystemType;
    }

    public String getBuyerIMId() {
        return BuyerIMId;
    }

    public void setBuyerIMId(String buyerIMId) {
        BuyerIMId = buyerIMId;
    }

    public String getSellerIMId() {
        return SellerIMId;
    }

    public void setSellerIMId(String sellerIMId) {
        SellerIMId = sellerIMId;
    }

    public String getRefundReasonType() {
        return RefundReasonType;
    }

    public void setRefundReasonType(String refundReasonType) {
        RefundReasonType = refundReasonType;
    }

    public String getRefundTotal() {
        return RefundTotal;
    }

    public void setRefundTotal(String refundTotal) {
        RefundTotal = refundTotal;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String reason) {
        Reason = reason;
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

    public String getProvince() {
        return Province;
    }

    public void setProvince(String Province) {
        this.Province = Province;
    }

    public int getProvinceId() {
        return ProvinceId;
    }

    public void setProvinceId(int ProvinceId) {
        this.ProvinceId = ProvinceId;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public int getCityId() {
        return CityId;
    }

    public void setCityId(int CityId) {
        this.CityId = CityId;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String Area) {
        this.Area = Area;
    }

    public int getAreaId() {
        return AreaId;
    }

    public void setAreaId(int AreaId) {
        this.AreaId = AreaId;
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

    public String getBuyerPhone() {
        return BuyerPhone;
    }

    public void setBuyerPhone(String BuyerPhone) {
        this.BuyerPhone = BuyerPhone;
    }

    public String getSellerPhone() {
        return SellerPhone;
    }

    public void setSellerPhone(String SellerPhone) {
        this.SellerPhone = SellerPhone;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String OrderId) {
        this.OrderId = OrderId;
    }

    public int getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(int OrderStatus) {
        this.OrderStatus = OrderStatus;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getBuyer() {
        return Buyer;
    }

    public void setBuyer(String Buyer) {
        this.Buyer = Buyer;
    }

    public String getSeller() {
        return Seller;
    }

    public void setSeller(String Seller) {
        this.Seller = Seller;
    }

    public double getTotal() {
        return Total;
    }

    /**
     * The parameter is lowercase, so the bare assignment targets the field Total, and no rounding
     * is applied on the way in.
     */
    public void setTotal(double total) {
        Total = total;
    }

    public String getBuyerId() {
        return BuyerId;
    }

    public void setBuyerId(String BuyerId) {
        this.BuyerId = BuyerId;
    }

    public String getSellerId() {
        return SellerId;
    }

    public void setSellerId(String SellerId) {
        this.SellerId = SellerId;
    }

    public String getBuyerAvatar() {
        return BuyerAvatar;
    }

    public void setBuyerAvatar(String BuyerAvatar) {
        this.BuyerAvatar = BuyerAvatar;
    }

    public String getSellerAvatar() {
        return SellerAvatar;
    }

    public void setSellerAvatar(String SellerAvatar) {
        this.SellerAvatar = SellerAvatar;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(long CreateTime) {
        this.CreateTime = CreateTime;
    }

    public int getOrderType() {
        return OrderType;
    }

    public void setOrderType(int OrderType) {
        this.OrderType = OrderType;
    }
}
