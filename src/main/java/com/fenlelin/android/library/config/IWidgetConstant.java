/*
 * Android resource type names as strings, plus the app package name.
 */
package com.fenlelin.android.library.config;

import com.fenlelin.android.library.MApplication;
import com.fenlelin.android.library.base.IBaseConstant;

/**
 * @desc: 组件常量
 */
public interface IWidgetConstant extends IBaseConstant {

    String STRING = "string";
    String DIMEN = "dimen";
    String COLOR = "color";
    String STYLE = "style";
    String ATTR = "attr";
    String ID = "id";
    String LAYOUT = "layout";
    String ARRAY = "array";
    String DRAWABLE = "drawable";
    String INTEGER = "integer";
    String STYLEABLE = "styleable";
    String BOOL = "bool";
    /**
     * Not a compile-time constant, so it is computed at first interface initialization, and
     * MApplication.getAppContext() must already return a context then.
     */
    String PACKAGE_NAME = MApplication.getAppContext().getPackageName();

}
