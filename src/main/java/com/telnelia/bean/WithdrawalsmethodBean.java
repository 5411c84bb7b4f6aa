/*
 * Holds withdrawal settings: the AllowAlipay, AllowWechatPay, HasAlipay, HasAlipayAccount and
 * HasWechat flags, a FeeRate and a Balances value. Each is behind a getter and setter that pass
 * the value through unchanged.
 */
package com.telnelia.bean;

import com.fenlelin.android.library.model.LzyResponse;

public class WithdrawalsmethodBean extends LzyResponse<WithdrawalsmethodBean> {
    /**
     * HasAlipayAccount and HasAlipay are separate booleans with separate accessors. Setting one
     * leaves the other as it was, and both read false until set.
     */
    private boolean HasAlipayAccount;

    public boolean isHasAlipayAccount() {
        return HasAlipayAccount;
    }

    public void setHasAlipayAccount(boolean hasAlipayAccount) {
        HasAlipayAccount = hasAlipayAccount;
    }

    public boolean isHasAlipay() {
        return HasAlipay;
    }

    public void setHasAlipay(boolean hasAlipay) {
        HasAlipay = hasAlipay;
    }

    /**
     * FeeRate and Balances are doubles returned as stored. The class never applies the rate to the
     * balance and does not define the rate's unit.
     */
    public double getFeeRate() {
        return FeeRate;
    }

    public void setFeeRate(double feeRate) {
        FeeRate = feeRate;
    }

    public double getBalances() {
        return Balances;
    }

    public void setBalances(double balances) {
        Balances = balances;
    }

    private boolean HasAlipay;

    private double FeeRate;
    private double Balances;

    /**
     * The Allow flags are stored apart from the Has flags, and nothing here makes one imply the
     * other, so AllowAlipay may be true while HasAlipay is false.
     */
    private boolean AllowAlipay;
    private boolean AllowWechatPay;
    private boolean HasWechat;

    public boolean isAllowAlipay() {
        return AllowAlipay;
    }

    public void setAllowAlipay(boolean AllowAlipay) {
        this.AllowAlipay = AllowAlipay;
    }

    public boolean isAllowWechatPay() {
        return AllowWechatPay;
    }

    public void setAllowWechatPay(boolean AllowWechatPay) {
        this.AllowWechatPay = AllowWechatPay;
    }

    public boolean isHasWechat() {
        return HasWechat;
    }

    public void setHasWechat(boolean HasWechat) {
        this.HasWechat = HasWechat;
    }
}
