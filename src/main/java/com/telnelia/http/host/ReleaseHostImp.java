/*
 * Supplies the release setup's base address for each backend service through the IBaseHost
 * getters, and each setter replaces one address on this instance. UrlContainer uses this class for
 * host type "1" and for any unrecognised type. Here each service has its own host name instead of
 * a port.
 */
package com.telnelia.http.host;

import com.telnelia.http.IBaseHost;

//正式库
public class ReleaseHostImp implements IBaseHost {

    /**
     * The fields are protected so a subclass can start from different values. Each is a bare host
     * with no trailing slash.
     */
    protected String ftpIp = "https://file.app.example";
    protected String accountIp = "https://account.app.example";
    protected String recruitIp = "https://job.app.example";
    protected String moIp = "https://mold.app.example";
    protected String resourcIp = "https://resource.app.example";
    protected String OrderIp = "https://order.app.example";
    /**
     * The login entry carries the /token path, unlike the bare hosts around it.
     */
    protected String loginIp = "https://oauth.app.example/token";
    /**
     * The trailing ?id= means an id appended to this value completes a share link.
     */
    protected String shareIp="https://h5.app.example/Share/Share?id=";//正式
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
        // The capital-O field name differs from the parameter orderIp, so this bare assignment
        // sets the field.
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
