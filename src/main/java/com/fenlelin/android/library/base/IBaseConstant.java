package com.fenlelin.android.library.base;

/**
 * 常量基接口
 * The base screens and the constant interfaces extend it.
 */
public interface IBaseConstant {
}
