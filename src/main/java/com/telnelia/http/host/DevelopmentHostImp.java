/*
 * Supplies the development setup's base address for each backend service through the IBaseHost
 * getters, with setters that change them at runtime. Each value is a plain instance field, so an
 * update stays inside this object. UrlContainer creates this class when the host type is "3".
 */
package com.telnelia.http.host;

import com.telnelia.http.IBaseHost;

//测试库
public class DevelopmentHostImp implements IBaseHost {
    /**
     * The fields are protected, so subclasses can preset their own values. All the services share
     * one host and are told apart by port.
     */
    protected String ftpIp = "http://192.168.0.105:9100";
    protected String accountIp = "http://192.168.0.105:9200";
    protected String recruitIp = "http://192.168.0.105:9300";
    protected String moIp = "http://192.168.0.105:9400";
    protected String resourcIp = "http://192.168.0.105:9500";
    protected String OrderIp = "http://192.168.0.105:9800";
    /**
     * Unlike the other bare hosts, the login entry includes the /token path.
     */
    protected String loginIp = "http://192.168.0.105:9700/token";
    /**
     * The share entry ends in ?id=, so an id appended to it forms the full link.
     */
    protected String shareIp = "https://h5.app.example/Share/Share?id=";
    @Override
    public String getFtpIp() {
        return ftpIp;
    }
    @Override
    public void setFtpIp(String ftpIp) {
        this.ftpIp = ftpIp;
    }
    @Override
    public String getAccountIp() {
        return accountIp;
    }
    @Override
    public void setAccountIp(String accountIp) {
        this.accountIp = accountIp;
    }
    @Override
    public String getRecruitIp() {
        return recruitIp;
    }
    @Override
    public void setRecruitIp(String recruitIp) {
        this.recruitIp = recruitIp;
    }
    @Override
    public String getMoIp() {
        return moIp;
    }
    @Override
    public void setMoIp(String moIp) {
        this.moIp = moIp;
    }
    @Override
    public String getResourcIp() {
        return resourcIp;
    }

    @Override
    public void setResourcIp(String resourcIp) {
        this.resourcIp = resourcIp;
    }

    @Override
    public String getOrderIp() {
        return OrderIp;
    }

    @Override
    public void setOrderIp(String orderIp) {
        // The field is spelled OrderIp, so assigning it without this. still reaches the field
        // rather than the parameter orderIp.
        OrderIp = orderIp;
    }

    @Override
    public String getLoginIp() {
        return loginIp;
    }

    @Override
    public void setLoginIp(String loginIp) {
        this.loginIp = loginIp;
    }

    @Override
    public String getShareIp() {
        return shareIp;
    }

    @Override
    public void setShareIp(String shareIp) {
        this.shareIp = shareIp;
    }
}
