package com.fenlelin.android.library.base.view.ipml;

/**
 * @desc: 网络模式接口
 */
public interface BaseModelImpl {
}
