/*
 * Carries one resource-list query as plain fields whose setters store values unchecked. Only
 * PageIndex can be read back; every other field is write-only.
 */
package com.telnelia.model;

/**
 * Query of the resources list (answered by ResourceListBean), posted as the JSON body.
 * ResourceType picks the kind ("0" or "1"), SortType -1 is the default order.
 */
public class ResourceListModel {

    /**
     * Starts at 0 until setPageIndex runs; getPageIndex returns whatever was last set.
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
    /**
     * ResourceType, DealType and CategoryName are Strings left null until set.
     */
    private String ResourceType;
    private String DealType;
    private String CategoryName;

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

    public void setResourceType(String ResourceType) {
        this.ResourceType = ResourceType;
    }

    public void setDealType(String DealType) {
        this.DealType = DealType;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }
}
