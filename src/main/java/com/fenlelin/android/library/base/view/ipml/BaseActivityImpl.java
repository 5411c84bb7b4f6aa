package com.fenlelin.android.library.base.view.ipml;

/**
 * 基本Activity
 */
public interface BaseActivityImpl {
}
