package com.telnelia.bean;

/**
 * The working address cached under "AddressLocationBean" by the address screen and the release
 * screens. The recovery form adds a contact, a weight and the user, and posts it as JSON.
 */
public class AddressLocationBean extends BaseAddressBean {

    private String RealName;
    private String Phone;
    private String Weight;
    private String UserId;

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

    public void setWeight(String Weight) {
        this.Weight = Weight;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }
}
