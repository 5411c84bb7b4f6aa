package com.telnelia.mine.model;

/**
 * Real-name certification posted as JSON: the name, the ID card number and the uploaded file ids
 * of the card's front (IdCardJustId) and back.
 */
public class UpdateUserInfoModel {

    private String UserId;
    private String RealName;
    private String IDCard;
    private String IdCardJustId;
    private String IdCardBackId;

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String RealName) {
        this.RealName = RealName;
    }

    public String getIDCard() {
        return IDCard;
    }

    public void setIDCard(String IDCard) {
        this.IDCard = IDCard;
    }

    public String getIdCardJustId() {
        return IdCardJustId;
    }

    public void setIdCardJustId(String IdCardJustId) {
        this.IdCardJustId = IdCardJustId;
    }

    public String getIdCardBackId() {
        return IdCardBackId;
    }

    public void setIdCardBackId(String IdCardBackId) {
        this.IdCardBackId = IdCardBackId;
    }
}
