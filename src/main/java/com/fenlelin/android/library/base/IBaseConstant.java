package com.fenlelin.android.library.base;

/**
 * 常量基接口: shared super-interface of the base screens and the constant interfaces.
 */
public interface IBaseConstant {
}
