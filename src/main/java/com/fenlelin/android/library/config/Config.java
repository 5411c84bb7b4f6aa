/*
 * Integer codes for choosing a RecyclerView layout manager kind, plus router animation values.
 */
package com.fenlelin.android.library.config;

/**
 * @desc: RecyclerView参数设置。
 */
public class Config {
    public static final int LINEAR_LAYOUT_MANAGER = 0;
    public static final int GRID_LAYOUT_MANAGER = 1;
    public static final int STAGGERED_GRID_LAYOUT_MANAGER = 2;

    //Route相关
    public static final int ROUTER_ANIM_ENTER = -1;
    /**
     * Enter and exit both use -1.
     */
    public static final int ROUTER_ANIM_EXIT = -1;
}
