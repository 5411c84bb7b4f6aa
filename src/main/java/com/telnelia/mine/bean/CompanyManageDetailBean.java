package com.telnelia.mine.bean;

import com.fenlelin.android.library.model.LzyResponse;

/**
 * The company of the signed-in user as the company screen shows it. CompanySize is a code
 * "0".."6" (the enterprise picker's row) that the screen turns into text.
 */
public class CompanyManageDetailBean extends LzyResponse<CompanyManageDetailBean> {

    private String CompanyId;
    private String CompanyName;
    private String CompanyLogoPath;
    private String CompanySize;
    private String OperatingPost;
    private String City;
    private String Address;

    public String getCompanyId() {
        return CompanyId;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public String getCompanyLogoPath() {
        return CompanyLogoPath;
    }

    public String getCompanySize() {
        return CompanySize;
    }

    public String getOperatingPost() {
        return OperatingPost;
    }

    public String getCity() {
        return City;
    }

    public String getAddress() {
        return Address;
    }
}
