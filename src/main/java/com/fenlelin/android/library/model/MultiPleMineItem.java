/*
 * List item for a multi-type RecyclerView adapter that carries a layout type, read through
 * getItemType, and the number of grid columns it spans.
 */
package com.fenlelin.android.library.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * @desc: 封装布局时占item布局分数，Multiitem
 */
public class MultiPleMineItem implements MultiItemEntity {

    /**
     * Returned by getItemType, which is the MultiItemEntity contract the adapter reads to pick a
     * layout.
     */
    private int itemType;
    private int spanSize;// 所占列数

    //显式常量
    public static final int one = 1, two = 2, three = 3, four = 4, five = 5, sex = 6, seven = 7;


    //封装占列数
    public static final int ONE_SIZE = 1;
    public static final int TWO_SIZE = 2;
    public static final int TYHREE_SIZE = 3;
    public static final int FOUR_SIZE = 4;
    public static final int FIVE_SIZE = 5;
    public static final int SEX_SIZE = 6;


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
     * Both values are stored unchecked, so a span larger than the grid's column count is not
     * rejected here.
     */
    public MultiPleMineItem(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }
}
