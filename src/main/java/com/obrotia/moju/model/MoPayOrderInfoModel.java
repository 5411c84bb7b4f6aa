/*
 * Holds the details of one order payment, covering amount, buyer, seller, address, mould, delivery
 * mode and payment method. It is a plain bean with direct accessors and no validation.
 */
package com.obrotia.moju.model;

/*
 PayAmount	订单支付总额
BuyersId	买家id
SellerId	卖家id
AddressId	收货地址id
MouldId	模具id
DistributionMode	配送方式
PaymentMethod	支付方式
 */
public class MoPayOrderInfoModel {

    private double PayAmount;
    private String BuyersId;
    private String SellerId;
    private String AddressId;
    private String MouldId;
    /**
     * Both are int codes that read 0 when unset, and this class gives no mapping from code to
     * meaning.
     */
    private int DistributionMode;
    private int PaymentMethod;

    public double getPayAmount() {
        return PayAmount;
    }

    /**
     * The parameter has the same name as the field, so this. is what makes the assignment reach
     * the field. Without it, the parameter would be assigned to itself.
     */
    public void setPayAmount(double PayAmount) {
        this.PayAmount = PayAmount;
    }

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

    public String getAddressId() {
        return AddressId;
    }

    public void setAddressId(String AddressId) {
        this.AddressId = AddressId;
    }

    public String getMouldId() {
        return MouldId;
    }

    public void setMouldId(String MouldId) {
        this.MouldId = MouldId;
    }

    public int getDistributionMode() {
        return DistributionMode;
    }

    public void setDistributionMode(int DistributionMode) {
        this.DistributionMode = DistributionMode;
    }

    public int getPaymentMethod() {
        return PaymentMethod;
    }

    public void setPaymentMethod(int PaymentMethod) {
        this.PaymentMethod = PaymentMethod;
    }
}
