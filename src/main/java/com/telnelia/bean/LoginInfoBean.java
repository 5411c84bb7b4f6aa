/*
 * Holds a user's profile: avatar, names, phone and chat handles, company and real-name
 * certification statuses, identity number, messaging credentials and a nested company object. Each
 * member is a private field behind a getter and setter that store and return the value unchanged,
 * with no validation or derivation.
 */
package com.telnelia.bean;

import java.io.Serializable;

/**
 * Implements Serializable, so writing an instance whose Company is set throws
 * NotSerializableException unless CompanyBean is serializable too.
 */
public class LoginInfoBean implements Serializable {

    private String Avatar;
    private String IMToken;
    private String UserId;
    private String RealName;
    private String Phone;
    private String QQNum;
    private String WechatNum;
    /**
     * Both certification statuses are ints with no allowed range checked here, and a freshly built
     * object reports 0 for each.
     */
    private int CompanyCertifiedStatus;
    private int RealNameCertifiedStatus;
    private String CompanyCode;
    private String IDCard;
    private String IMUserId;
    private String IMPwd;
    private CompanyBean Company;

    public String getAvatar() {
        return Avatar;
    }

    /**
     * The parameter differs from the field only in case, so the bare assignment writes the field
     * without needing this.
     */
    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public String getIMToken() {
        return IMToken;
    }

    public void setIMToken(String IMToken) {
        this.IMToken = IMToken;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String RealName) {
        this.RealName = RealName;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getQQNum() {
        return QQNum;
    }

    public void setQQNum(String QQNum) {
        this.QQNum = QQNum;
    }

    public String getWechatNum() {
        return WechatNum;
    }

    public void setWechatNum(String WechatNum) {
        this.WechatNum = WechatNum;
    }

    public int getCompanyCertifiedStatus() {
        return CompanyCertifiedStatus;
    }

    public void setCompanyCertifiedStatus(int CompanyCertifiedStatus) {
        this.CompanyCertifiedStatus = CompanyCertifiedStatus;
    }

    public int getRealNameCertifiedStatus() {
        return RealNameCertifiedStatus;
    }

    /**
     * Despite the parameter's name, this writes RealNameCertifiedStatus, and
     * getCompanyCertifiedStatus is unaffected.
     */
    public void setRealNameCertifiedStatus(int RealNameCompanyCertifiedStatus) {
        this.RealNameCertifiedStatus = RealNameCompanyCertifiedStatus;
    }

    public String getCompanyCode() {
        return CompanyCode;
    }

    public void setCompanyCode(String CompanyCode) {
        this.CompanyCode = CompanyCode;
    }

    public String getIDCard() {
        return IDCard;
    }

    public void setIDCard(String IDCard) {
        this.IDCard = IDCard;
    }

    public String getIMUserId() {
        return IMUserId;
    }

    /**
     * The value passed as IMUser is kept in IMUserId and read back by getIMUserId.
     */
    public void setIMUserId(String IMUser) {
        this.IMUserId = IMUser;
    }

    public String getIMPwd() {
        return IMPwd;
    }

    public void setIMPwd(String IMPwd) {
        this.IMPwd = IMPwd;
    }



    public CompanyBean getCompany() {
        return Company;
    }

    public void setCompany(CompanyBean Company) {
        this.Company = Company;
    }
}
