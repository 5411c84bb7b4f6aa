package com.telnelia.bean;

import java.io.Serializable;

/**
 * The company of the signed-in user, read from the "Company" key of LoginInfoBean. Serializable
 * because it is cached inside LoginInfoBean.
 */
public class CompanyBean implements Serializable {

    private String CompanyId;
    private String Name;

    public String getCompanyId() {
        return CompanyId;
    }

    public String getName() {
        return Name;
    }
}
