/*
 * Item model for a multi-type list. Each entry carries the type value that the adapter reads
 * through getItemType, plus a span size stored with it. Both values can be changed after
 * construction through the setters.
 */
package com.obrotia.momo.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultiPleMineItem implements MultiItemEntity {


    /**
     * The two constant groups share the values 1 to 6, so each constant in one group compares
     * equal to its twin in the other.
     */
    public static final int ONE_SIZE = 1;
    public static final int TWO_SIZE = 2;
    public static final int TYHREE_SIZE = 3;
    public static final int FOUR_SIZE = 4;
    public static final int FIVE_SIZE = 5;
    public static final int SEX_SIZE = 6;
    public static final int one = 1;
    public static final int two = 2;
    public static final int three = 3;
    public static final int four = 4;
    public static final int five = 5;
    public static final int sex = 6;


    private int itemType;
    private int spanSize;

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }


    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * @param itemType 条目类型
     * @param spanSize 占用
     */
    public MultiPleMineItem(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }


}
