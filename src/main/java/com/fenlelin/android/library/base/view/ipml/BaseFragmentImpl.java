package com.fenlelin.android.library.base.view.ipml;

/**
 * 基本Fragment
 */
public interface BaseFragmentImpl {
}
