/*
 * Carries one mould-list query as plain fields, each with a setter that stores its argument
 * unchecked. PageIndex and every filter field have getters, so their current values can be read
 * back. Location, page size, key, sort and model id are write-only. Nothing here resets the
 * filter, so its values stay on the instance until they are set again.
 */
package com.telnelia.model;

/**
 * Query of the moulds list (answered by MouldsListBean), posted as the JSON body. The filter
 * dialog edits it in place: distance, new-old rate, plate thicknesses and inside sizes as typed,
 * and the delivery, pick-up and drawing switches. SortType -1 is the default order.
 */
public class MouldsListModel {

    /**
     * Starts at 0 until setPageIndex runs.
     */
    private int PageIndex;
    private String PageSize;
    private String Latitude;
    private String Longitude;
    private String Key;
    /**
     * Starts at 0, not the default order -1, so a caller wanting -1 must set it.
     */
    private int SortType;
    private String MouldModelId;
    /**
     * Distance and NewOldRate are Strings stored exactly as passed, and stay null until set.
     */
    private String Distance;
    private String NewOldRate;
    /**
     * The three thicknesses and the two sets of inside length, width and depth are kept as
     * separate Strings, null until set. Nothing here checks that they are numbers or that they
     * agree with one another.
     */
    private String aThick;
    private String bThick;
    private String cThick;
    private String aInsideLength;
    private String aInsideWidth;
    private String aInsideDeep;
    private String bInsideLength;
    private String bInsideWidth;
    private String bInsideDeep;
    /**
     * Primitive booleans start false, so a fresh query holds all three switches off.
     */
    private boolean CanDelivery;
    private boolean CanSince;
    private boolean HasDrawing;

    /**
     * Returns whatever setPageIndex last stored, or 0 before the first call.
     */
    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public void setPageSize(String PageSize) {
        this.PageSize = PageSize;
    }

    public void setLatitude(String Latitude) {
        this.Latitude = Latitude;
    }

    public void setLongitude(String Longitude) {
        this.Longitude = Longitude;
    }

    public void setKey(String Key) {
        this.Key = Key;
    }

    public void setSortType(int SortType) {
        this.SortType = SortType;
    }

    public void setMouldModelId(String MouldModelId) {
        this.MouldModelId = MouldModelId;
    }

    public String getDistance() {
        return Distance;
    }

    public void setDistance(String Distance) {
        this.Distance = Distance;
    }

    public String getNewOldRate() {
        return NewOldRate;
    }

    public void setNewOldRate(String NewOldRate) {
        this.NewOldRate = NewOldRate;
    }

    public String getaThick() {
        return aThick;
    }

    public void setaThick(String aThick) {
        this.aThick = aThick;
    }

    public String getbThick() {
        return bThick;
    }

    public void setbThick(String bThick) {
        this.bThick = bThick;
    }

    public String getcThick() {
        return cThick;
    }

    public void setcThick(String cThick) {
        this.cThick = cThick;
    }

    public String getaInsideLength() {
        return aInsideLength;
    }

    public void setaInsideLength(String aInsideLength) {
        this.aInsideLength = aInsideLength;
    }

    public String getaInsideWidth() {
        return aInsideWidth;
    }

    public void setaInsideWidth(String aInsideWidth) {
        this.aInsideWidth = aInsideWidth;
    }

    public String getaInsideDeep() {
        return aInsideDeep;
    }

    public void setaInsideDeep(String aInsideDeep) {
        this.aInsideDeep = aInsideDeep;
    }

    public String getbInsideLength() {
        return bInsideLength;
    }

    public void setbInsideLength(String bInsideLength) {
        this.bInsideLength = bInsideLength;
    }

    public String getbInsideWidth() {
        return bInsideWidth;
    }

    public void setbInsideWidth(String bInsideWidth) {
        this.bInsideWidth = bInsideWidth;
    }

    public String getbInsideDeep() {
        return bInsideDeep;
    }

    public void setbInsideDeep(String bInsideDeep) {
        this.bInsideDeep = bInsideDeep;
    }

    public boolean isCanDelivery() {
        return CanDelivery;
    }

    public void setCanDelivery(boolean CanDelivery) {
        this.CanDelivery = CanDelivery;
    }

    public boolean isCanSince() {
        return CanSince;
    }

    public void setCanSince(boolean CanSince) {
        this.CanSince = CanSince;
    }

    public boolean isHasDrawing() {
        return HasDrawing;
    }

    public void setHasDrawing(boolean HasDrawing) {
        this.HasDrawing = HasDrawing;
    }
}
