/*
 * Holds one feedback entry as mutable properties, each read and written through a plain getter and
 * setter with no checks. Every field except ClientType is a String, so the coordinates, device
 * details, network status and app version all travel as text. Each String stays null and
 * ClientType stays 0 until its setter runs.
 */
package com.telnelia.mine.model;

public class AddFeedbackModel {
    /**
     * IssueTypeId : string
     * Describe : string
     * UserId : string
     * Longitude : string
     * Latitude : string
     * PhoneInfo : string
     * IMEI : string
     * SystemType : string
     * NetworkStatus : string
     * AppVersions : string
     * ClientType : 0
     */

    private String IssueTypeId;
    /**
     * Field names keep the same capitalized spelling as the keys listed in the comment above, and
     * each getter and setter pair uses that spelling too.
     */
    private String Describe;
    private String UserId;
    private String Longitude;
    private String Latitude;
    /**
     * Phone details, device identifier and system type are free text here; nothing in this class
     * checks their format or length.
     */
    private String PhoneInfo;
    private String IMEI;
    private String SystemType;
    private String NetworkStatus;
    private String AppVersions;
    /**
     * This is the only numeric field, matching the 0 shown for it in the key list above; an entry
     * that never calls setClientType sends 0.
     */
    private int ClientType;

    public String getIssueTypeId() {
        return IssueTypeId;
    }

    public void setIssueTypeId(String IssueTypeId) {
        this.IssueTypeId = IssueTypeId;
    }

    public String getDescribe() {
        return Describe;
    }

    public void setDescribe(String Describe) {
        this.Describe = Describe;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String Longitude) {
        this.Longitude = Longitude;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String Latitude) {
        this.Latitude = Latitude;
    }

    public String getPhoneInfo() {
        return PhoneInfo;
    }

    public void setPhoneInfo(String PhoneInfo) {
        this.PhoneInfo = PhoneInfo;
    }

    public String getIMEI() {
        return IMEI;
    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    public String getSystemType() {
        return SystemType;
    }

    public void setSystemType(String SystemType) {
        this.SystemType = SystemType;
    }

    public String getNetworkStatus() {
        return NetworkStatus;
    }

    public void setNetworkStatus(String NetworkStatus) {
        this.NetworkStatus = NetworkStatus;
    }

    public String getAppVersions() {
        return AppVersions;
    }

    public void setAppVersions(String AppVersions) {
        this.AppVersions = AppVersions;
    }

    public int getClientType() {
        return ClientType;
    }

    public void setClientType(int ClientType) {
        this.ClientType = ClientType;
    }
}
