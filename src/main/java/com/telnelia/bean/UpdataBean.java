/*
 * Holds update information: a Version string, a separate int Number, an IsCompel flag, a
 * description and a download URL, each behind a getter and setter that pass the value through
 * unchanged.
 */
package com.telnelia.bean;

import com.fenlelin.android.library.model.LzyResponse;

public class UpdataBean extends LzyResponse<UpdataBean> {

    /**
     * Version is kept as text and Number as an int, and the class does not relate the two.
     */
    private String Version;
    private boolean IsCompel;
    private String Describes;
    private String DownloadUrl;
    private int Number;

    public String getVersion() {
        return Version;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

    /**
     * The getter is named isIsCompel because the "is" prefix is added to a field name that already
     * starts with "Is", so callers must use that spelling.
     */
    public boolean isIsCompel() {
        return IsCompel;
    }

    public void setIsCompel(boolean IsCompel) {
        this.IsCompel = IsCompel;
    }

    public String getDescribes() {
        return Describes;
    }

    public void setDescribes(String Describes) {
        this.Describes = Describes;
    }

    public String getDownloadUrl() {
        return DownloadUrl;
    }

    public void setDownloadUrl(String DownloadUrl) {
        this.DownloadUrl = DownloadUrl;
    }

    public int getNumber() {
        return Number;
    }

    public void setNumber(int Number) {
        this.Number = Number;
    }
}
