/*
 * Mutable holder pairing a list of LBSModel items with a UUID string; both stay null until their
 * setters are called.
 */
package com.telnelia.event;

import com.telnelia.model.LBSModel;

import java.util.List;

public class RequestMapListEvent {
    private List<LBSModel> mDataList;
    /**
     * The UUID of the map request this list answers.
     */
    private String mUUID;

    public List<LBSModel> getDataList() {
        return mDataList;
    }

    public void setDataList(List<LBSModel> dataList) {
        // Keeps the caller's list reference as given.
        mDataList = dataList;
    }

    public String getUUID() {
        return mUUID;
    }

    public void setUUID(String uuid) {
        mUUID = uuid;
    }
}
