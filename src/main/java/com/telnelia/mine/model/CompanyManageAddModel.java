/*
 * Holds the fields for adding a company as String properties with plain getters and setters and no
 * checks; each one stays null until its setter is called.
 */
package com.telnelia.mine.model;

public class CompanyManageAddModel {
    /**
     * UserId : string
     * CompanyName : string
     * LicenseId : string
     * OperatingPost : string
     * CompanySize : 0
     */

    private String UserId;
    private String CompanyName;
    private String LicenseId;
    private String OperatingPost;
    /**
     * CompanySize is typed as a String although the key list above shows 0 for it, so a numeric
     * size code must be set as text, for example "3".
     */
    private String CompanySize;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public String getLicenseId() {
        return LicenseId;
    }

    public void setLicenseId(String LicenseId) {
        this.LicenseId = LicenseId;
    }

    public String getOperatingPost() {
        return OperatingPost;
    }

    public void setOperatingPost(String OperatingPost) {
        this.OperatingPost = OperatingPost;
    }

    public String getCompanySize() {
        return CompanySize;
    }

    public void setCompanySize(String CompanySize) {
        this.CompanySize = CompanySize;
    }
}
