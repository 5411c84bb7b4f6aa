/*
 * Declares a getter and setter pair for each of eight separately named server addresses, so one
 * implementation can hold and swap the whole host configuration.
 */
package com.telnelia.http;

public interface IBaseHost {
    String getMoIp();

    String getOrderIp();

    String getAccountIp();

    String getLoginIp();

    String getFtpIp();

    String getRecruitIp();

    String getResourcIp();

    String getShareIp();

    void setMoIp(String moIp);

    void setOrderIp(String orderIp);

    void setAccountIp(String accountIp);

    void setLoginIp(String loginIp);

    void setFtpIp(String ftpIp);

    void setRecruitIp(String recruitIp);

    void setResourcIp(String resourcIp);

    void setShareIp(String shareIp);
}
