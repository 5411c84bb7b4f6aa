/*
 * Keeps the logged-in user's profile in static fields, so one copy is shared across the whole
 * process no matter which instance is used. getInstance lazily creates a single holder object, but
 * every getter and setter works on the static fields directly and needs no instance. Replacing or
 * clearing the held instance does not touch these values. logOut clears only the user id.
 */
package com.telnelia.model;

import com.telnelia.bean.CompanyBean;

public class LoginStatusModel {

    private static String UserId;
    private static String RealName;
    private static String Phone;
    private static String QQNum;
    private static String WechatNum;
    /**
     * Static ints default to 0 until set, so "never set" and status 0 read the same.
     */
    private static int CompanyCertifiedStatus;
    private static int RealNameCompanyCertifiedStatus;
    private static String CompanyCode;
    private static String IDCard;
    private static String IMUser;
    private static String IMPwd;
    private static CompanyBean Company;
    /**
     * Only holds the shared instance; the profile data lives in the static fields above, not in
     * this object.
     */
    private static LoginStatusModel loginStatus;

    /**
     * Returns null until getInstance or setLoginStatus has set a value.
     */
    public static LoginStatusModel getLoginStatus() {
        return loginStatus;
    }


    /**
     * Accepts null; the next getInstance call then creates a new instance.
     */
    public static void setLoginStatus(LoginStatusModel loginStatus) {
        LoginStatusModel.loginStatus = loginStatus;
    }

    public static String getUserId() {
        return UserId;
    }

    public static void setUserId(String userId) {
        UserId = userId;
    }

    public static String getRealName() {
        return RealName;
    }

    public static void setRealName(String realName) {
        RealName = realName;
    }

    public static String getPhone() {
        return Phone;
    }

    public static void setPhone(String phone) {
        Phone = phone;
    }

    public static String getQQNum() {
        return QQNum;
    }

    /**
     * The parameter has the same name as the field, so the class-name qualifier is needed for the
     * assignment to reach the field.
     */
    public static void setQQNum(String QQNum) {
        LoginStatusModel.QQNum = QQNum;
    }

    public static String getWechatNum() {
        return WechatNum;
    }

    public static void setWechatNum(String wechatNum) {
        WechatNum = wechatNum;
    }

    public static int getCompanyCertifiedStatus() {
        return CompanyCertifiedStatus;
    }

    public static void setCompanyCertifiedStatus(int companyCertifiedStatus) {
        CompanyCertifiedStatus = companyCertifiedStatus;
    }

    public static int getRealNameCompanyCertifiedStatus() {
        return RealNameCompanyCertifiedStatus;
    }

    public static void setRealNameCompanyCertifiedStatus(int realNameCompanyCertifiedStatus) {
        RealNameCompanyCertifiedStatus = realNameCompanyCertifiedStatus;
    }

    public static String getCompanyCode() {
        return CompanyCode;
    }

    public static void setCompanyCode(String companyCode) {
        CompanyCode = companyCode;
    }

    public static String getIDCard() {
        return IDCard;
    }

    public static void setIDCard(String IDCard) {
        LoginStatusModel.IDCard = IDCard;
    }

    public static String getIMUser() {
        return IMUser;
    }

    public static void setIMUser(String IMUser) {
        LoginStatusModel.IMUser = IMUser;
    }

    public static String getIMPwd() {
        return IMPwd;
    }

    public static void setIMPwd(String IMPwd) {
        LoginStatusModel.IMPwd = IMPwd;
    }

    public static CompanyBean getCompany() {
        return Company;
    }

    public static void setCompany(CompanyBean company) {
        Company = company;
    }

    /**
     * Creates the instance on first use. A new instance still sees the same static values, because
     * they belong to the class.
     */
    public static LoginStatusModel getInstance() {
        if (loginStatus == null) {
            loginStatus = new LoginStatusModel();
        }
        return loginStatus;
    }

    /**
     * Only UserId becomes null; name, phone, IM credentials, company data and the held instance
     * all keep their values.
     */
    public static void logOut() {
        UserId = null;
    }

    public static void changeToken(String newToken){

    }
}
