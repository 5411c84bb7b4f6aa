/*
 * Holds the details of one part-time job order as private fields, each with a getter and a setter.
 * The fields cover buyer and seller identities, job and company location, pricing, refund data and
 * order state. No method reads more than one field or checks its argument. Each setter stores
 * exactly what it receives, null included, and each getter returns the stored value, so a field
 * keeps its type default until something sets it.
 */
package com.telnelia.bean;

import com.fenlelin.android.library.model.LzyResponse;

/**
 * Names itself as the type argument of LzyResponse. It declares no constructor, so Java supplies
 * the no-argument one, and nothing here computes or validates a value.
 */
public class PartTimeJobOrderDetatilBean extends  LzyResponse<PartTimeJobOrderDetatilBean> {

    /**
     * BuyerIMId and SellerIMId are fields apart from BuyerId and SellerId. All four are Strings,
     * so passing one where another is meant compiles without complaint.
     */
    private String BuyerIMId;
    private String SellerIMId;
    /**
     * RefundTime, CreateTime and StartTime are all longs whose type carries no unit. Per the note
     * on CreateTime, a StartTime of 1000 lines up with a CreateTime of 1000000 only after
     * multiplying by 1000.
     */
    private long RefundTime;
    /**
     * RefundTotal, Price, IntentionMoney and Retainage are doubles, but Total is a String.
     * Arithmetic that mixes Total with them must parse it first, and Double.parseDouble throws on
     * a null or non-numeric Total.
     */
    private double RefundTotal;
    /**
     * RefundReasonType is an int code and Reason is free text. Nothing here ties one to the other,
     * so a caller may set either alone.
     */
    private int RefundReasonType;
    private String Reason;
    /**
     * IntentionMoney and Retainage are stored apart from Price and Total, and the class checks no
     * relation among them.
     */
    private double IntentionMoney;
    private double Retainage;
    private String BuyerAvatar;
    private String SellerAvatar;
    private String JobAddress;
    /** Milliseconds, as RefundTime; StartTime is in seconds. */
    private long CreateTime;
    private double JobLongitude;
    private String JobHouse;
    private double JobLatitude;
    /**
     * JobSeekersAvatarId is a long, unlike the String BuyerAvatar, SellerAvatar and CompanyLogoId,
     * so moving a value between them needs a conversion.
     */
    private long JobSeekersAvatarId;
    private double Price;
    private String Seller;
    private String SellerId;
    private String SellerPhone;
    /**
     * OrderStatus is an int while LastOrderStatus is a String. Comparing the two needs an explicit
     * conversion, and a null LastOrderStatus reaches callers unchanged.
     */
    private int OrderStatus;
    private String JobSeekers;
    /**
     * The job location ids (JobAreaId, JobCityId, JobProvinceId) are ints that read 0 when unset.
     * The company ids are Strings that read null when unset, so a check for a missing id must test
     * the value its own type uses.
     */
    private int JobAreaId;
    private String CompanyId;
    private String OrderId;
    private int Count;
    private String JobCity;
    private String JobProvince;
    private String JobArea;
    private String CompanyProvince;
    private String CompanyLogoId;
    private String CompanyCityId;
    private String CompanyCity;
    private String CompanyAreaId;
    private String CompanyAddress;
    private int CompanySize;
    private String CompanyArea;
    private String CompanyProvinceId;
    private String CompanyLogo;
    /**
     * CompanyLatitude and CompanyLongitude are Strings, unlike the double JobLatitude and
     * JobLongitude. Using a company coordinate as a number takes a parse, which throws on null or
     * non-numeric text.
     */
    private String CompanyLatitude;
    private String CompanyLongitude;
    private String CompanyHouse;
    private String Company;
    private int JobCityId;
    private int OrderType;
    private String LastOrderStatus;
    private int JobProvinceId;
    private String Buyer;
    private String JobType;
    private String Title;
    private String Total;

    public long getRefundTime() {
        return RefundTime;
    }

    /**
     * This setter's parameter name differs from the field, so the assignment reaches the field
     * without "this.". Setters below that reuse the field's exact name need "this."; dropping it
     * would only reassign the parameter and leave the field untouched.
     */
    public void setRefundTime(long refundTime) {
        RefundTime = refundTime;
    }

    public String getLastOrderStatus() {
        return LastOrderStatus;
    }

    public void setLastOrderStatus(String lastOrderStatus) {
        LastOrderStatus = lastOrderStatus;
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
    public int getRefundReasonType() {
        return RefundReasonType;
    }

    public void setRefundReasonType(int RefundReasonType) {
        this.RefundReasonType = RefundReasonType;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String Reason) {
        this.Reason = Reason;
    }

    public double getRefundTotal() {
        return RefundTotal;
    }

    public void setRefundTotal(double RefundTotal) {
        this.RefundTotal = RefundTotal;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(long CreateTime) {
        this.CreateTime = CreateTime;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double Price) {
        this.Price = Price;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }
    /**
     * StartTime is declared among the methods, not with the other fields. No field here has an
     * initializer, so where a field is declared does not change behavior.
     */
    private long StartTime;
    public long getStartTime() {
        return StartTime;
    }

    public void setStartTime(long startTime) {
        StartTime = startTime;
    }

    public String getJobType() {
        return JobType;
    }

    public void setJobType(String JobType) {
        this.JobType = JobType;
    }

    public double getIntentionMoney() {
        return IntentionMoney;
    }

    public void setIntentionMoney(double IntentionMoney) {
        this.IntentionMoney = IntentionMoney;
    }

    public double getRetainage() {
        return Retainage;
    }

    public void setRetainage(double Retainage) {
        this.Retainage = Retainage;
    }

    public String getCompanyProvince() {
        return CompanyProvince;
    }

    public void setCompanyProvince(String CompanyProvince) {
        this.CompanyProvince = CompanyProvince;
    }

    public String getCompanyProvinceId() {
        return CompanyProvinceId;
    }

    public void setCompanyProvinceId(String CompanyProvinceId) {
        this.CompanyProvinceId = CompanyProvinceId;
    }

    public String getCompanyCity() {
        return CompanyCity;
    }

    public void setCompanyCity(String CompanyCity) {
        this.CompanyCity = CompanyCity;
    }

    public String getCompanyCityId() {
        return CompanyCityId;
    }

    public void setCompanyCityId(String CompanyCityId) {
        this.CompanyCityId = CompanyCityId;
    }

    public String getCompanyArea() {
        return CompanyArea;
    }

    public void setCompanyArea(String CompanyArea) {
        this.CompanyArea = CompanyArea;
    }

    public String getCompanyAreaId() {
        return CompanyAreaId;
    }

    public void setCompanyAreaId(String CompanyAreaId) {
        this.CompanyAreaId = CompanyAreaId;
    }

    public String getCompanyAddress() {
        return CompanyAddress;
    }

    public void setCompanyAddress(String CompanyAddress) {
        this.CompanyAddress = CompanyAddress;
    }

    public String getCompanyHouse() {
        return CompanyHouse;
    }

    public void setCompanyHouse(String CompanyHouse) {
        this.CompanyHouse = CompanyHouse;
    }

    public String getCompanyLongitude() {
        return CompanyLongitude;
    }

    public void setCompanyLongitude(String CompanyLongitude) {
        this.CompanyLongitude = CompanyLongitude;
    }

    public String getCompanyLatitude() {
        return CompanyLatitude;
    }

    public void setCompanyLatitude(String CompanyLatitude) {
        this.CompanyLatitude = CompanyLatitude;
    }

    public String getCompanyLogoId() {
        return CompanyLogoId;
    }

    public void setCompanyLogoId(String CompanyLogoId) {
        this.CompanyLogoId = CompanyLogoId;
    }

    public String getCompanyLogo() {
        return CompanyLogo;
    }

    public void setCompanyLogo(String CompanyLogo) {
        this.CompanyLogo = CompanyLogo;
    }

    public String getCompany() {
        return Company;
    }

    public void setCompany(String Company) {
        this.Company = Company;
    }

    public int getCompanySize() {
        return CompanySize;
    }

    public void setCompanySize(int CompanySize) {
        this.CompanySize = CompanySize;
    }

    public String getJobProvince() {
        return JobProvince;
    }

    public void setJobProvince(String JobProvince) {
        this.JobProvince = JobProvince;
    }

    public int getJobProvinceId() {
        return JobProvinceId;
    }

    public void setJobProvinceId(int JobProvinceId) {
        this.JobProvinceId = JobProvinceId;
    }

    public String getJobCity() {
        return JobCity;
    }

    public void setJobCity(String JobCity) {
        this.JobCity = JobCity;
    }

    public int getJobCityId() {
        return JobCityId;
    }

    public void setJobCityId(int JobCityId) {
        this.JobCityId = JobCityId;
    }

    public String getJobArea() {
        return JobArea;
    }

    public void setJobArea(String JobArea) {
        this.JobArea = JobArea;
    }

    public int getJobAreaId() {
        return JobAreaId;
    }

    public void setJobAreaId(int JobAreaId) {
        this.JobAreaId = JobAreaId;
    }

    public String getJobAddress() {
        return JobAddress;
    }

    public void setJobAddress(String JobAddress) {
        this.JobAddress = JobAddress;
    }

    public String getJobHouse() {
        return JobHouse;
    }

    public void setJobHouse(String JobHouse) {
        this.JobHouse = JobHouse;
    }

    public double getJobLongitude() {
        return JobLongitude;
    }

    public void setJobLongitude(double JobLongitude) {
        this.JobLongitude = JobLongitude;
    }

    public double getJobLatitude() {
        return JobLatitude;
    }

    public void setJobLatitude(double JobLatitude) {
        this.JobLatitude = JobLatitude;
    }

    /**
     * JobEducation's setter comes after the JobJobExperience accessors, but the pair is plain
     * storage like the rest.
     */
    private String JobEducation;

    public String getJobEducation() {
        return JobEducation;
    }
    /**
     * The doubled Job prefix is part of this field and of its accessor names, so callers must use
     * getJobJobExperience and setJobJobExperience as spelled.
     */
    private String JobJobExperience;

    public String getJobJobExperience() {
        return JobJobExperience;
    }

    public void setJobJobExperience(String jobJobExperience) {
        JobJobExperience = jobJobExperience;
    }

    public void setJobEducation(String jobEducation) {
        JobEducation = jobEducation;
    }

    public String getJobSeekers() {
        return JobSeekers;
    }

    public void setJobSeekers(String JobSeekers) {
        this.JobSeekers = JobSeekers;
    }

    public long getJobSeekersAvatarId() {
        return JobSeekersAvatarId;
    }

    public void setJobSeekersAvatarId(long JobSeekersAvatarId) {
        this.JobSeekersAvatarId = JobSeekersAvatarId;
    }

    /**
     * Reads a field declared at the bottom of the class. Java resolves instance fields wherever
     * they appear, so this forward reference is legal.
     */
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

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String CompanyId) {
        this.CompanyId = CompanyId;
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

    /**
     * Returns Total as stored text with no formatting or parsing. A display shows exactly what was
     * set, and a calculation must convert the text itself.
     */
    public String getTotal() {
        return Total;
    }

    public void setTotal(String total) {
        Total = total;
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

    public int getOrderType() {
        return OrderType;
    }

    public void setOrderType(int orderType) {
        OrderType = orderType;
    }

    /**
     * BuyerId and BuyerPhone sit at the end of the class but are ordinary instance fields, null
     * until set. They pair with SellerId and SellerPhone declared near the top.
     */
    private String BuyerId;
    private String BuyerPhone;

}
