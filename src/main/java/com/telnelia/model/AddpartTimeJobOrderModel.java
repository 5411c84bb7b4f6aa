/*
 * Holds the fields for creating a part-time job order: buyer and seller ids, a count, an intention
 * amount, the job and intention ids, a payment method and a start time. Values pass straight
 * through plain getters and setters with no checks. Unset int and long fields read as 0 and unset
 * Strings as null.
 */
package com.telnelia.model;

public class AddpartTimeJobOrderModel {

    /**
     * BuyersId : 买家用户id
     * SellerId : 卖家用户id
     * Count : 数量
     * PayIntentionAmount : 支付意向金
     * JobId : 职位id
     * JobIntentionId : 意向单id
     * PaymentMethod : 支付方式
     * StartTime : 开始时间
     */


    private String BuyersId;
    private String SellerId;
    private int Count;
    /**
     * Kept as a String, unlike the int Count, so no numeric parsing, range check or rounding
     * happens in this class.
     */
    private String PayIntentionAmount;
    private String JobId;
    private String JobIntentionId;
    /**
     * An int code, so an order whose payment method was never set carries 0.
     */
    private int PaymentMethod;
    /**
     * A long, wide enough for a millisecond timestamp; this class does not convert or check the
     * value.
     */
    private long StartTime;

    public String getBuyersId() {
        return BuyersId;
    }

    public void setBuyersId(String BuyersId) {
        this.BuyersId = BuyersId;
    }

    public String getSellerId() {
        return SellerId;
    }

    public void setSellerId(String SellerId) {
        this.SellerId = SellerId;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public String getPayIntentionAmount() {
        return PayIntentionAmount;
    }

    /**
     * The parameter is spelled differently from the field, so no this. qualifier is needed, unlike
     * the other setters here.
     */
    public void setPayIntentionAmount(String payIntentionAmount) {
        PayIntentionAmount = payIntentionAmount;
    }

    public String getJobId() {
        return JobId;
    }

    public void setJobId(String JobId) {
        this.JobId = JobId;
    }

    public String getJobIntentionId() {
        return JobIntentionId;
    }

    public void setJobIntentionId(String JobIntentionId) {
        this.JobIntentionId = JobIntentionId;
    }

    public int getPaymentMethod() {
        return PaymentMethod;
    }

    public void setPaymentMethod(int PaymentMethod) {
        this.PaymentMethod = PaymentMethod;
    }

    public long getStartTime() {
        return StartTime;
    }

    public void setStartTime(long StartTime) {
        this.StartTime = StartTime;
    }
}
