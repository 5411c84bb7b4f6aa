/*
 * Holds a user profile record with avatar id and path, real name, resume and company ids, email,
 * site, two certification status codes, a company path, and AlipayNum and WechatNum strings. Each
 * field is private and reached through one getter and one setter that pass the value through
 * unchanged. The class implements Serializable and names itself as the type argument of
 * LzyResponse.
 */
package com.telnelia.bean;

import com.fenlelin.android.library.model.LzyResponse;

import java.io.Serializable;

public class UserInfoBean extends LzyResponse<UserInfoBean> implements Serializable {

    private String AvatarId;
    /**
     * RealNameCertifiedStatus and CompanyCertifiedStatus are int codes that read 0 when never set.
     * The class gives no value a meaning and checks no range, so any int is accepted.
     */
    private int RealNameCertifiedStatus;

    /**
     * Path sits beside AvatarId, and CompanyPath beside CompanyId. Each id and its path are set by
     * separate calls, so nothing keeps a pair in step when one of them changes.
     */
    private String Path;
    private String RealName;
    private String ResumeId;
    private String Email;
    private String CompanyId;
    private int CompanyCertifiedStatus;
    private String CompanyPath;
    private String Site;
    /**
     * AlipayNum and WechatNum are plain strings with no format check, and a null means the setter
     * was never called or was given null.
     */
    private String AlipayNum;
    private String WechatNum;

    public String getAlipayNum() {
        return AlipayNum;
    }

    public void setAlipayNum(String alipayNum) {
        AlipayNum = alipayNum;
    }

    public String getWechatNum() {
        return WechatNum;
    }

    public void setWechatNum(String wechatNum) {
        WechatNum = wechatNum;
    }

    public String getCompanyPath() {
        return CompanyPath;
    }

    public void setCompanyPath(String companyPath) {
        CompanyPath = companyPath;
    }

    public String getSite() {
        return Site;
    }

    public void setSite(String site) {
        Site = site;
    }

    public String getAvatarId() {
        return AvatarId;
    }

    public void setAvatarId(String AvatarId) {
        this.AvatarId = AvatarId;
    }

    public String getPath() {
        return Path;
    }

    public void setPath(String Path) {
        this.Path = Path;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String RealName) {
        this.RealName = RealName;
    }

    public String getResumeId() {
        return ResumeId;
    }

    public void setResumeId(String ResumeId) {
        this.ResumeId = ResumeId;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String CompanyId) {
        this.CompanyId = CompanyId;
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

    public void setRealNameCertifiedStatus(int realNameCertifiedStatus) {
        RealNameCertifiedStatus = realNameCertifiedStatus;
    }
}
