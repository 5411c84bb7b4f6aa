/*
 * Codes for showing, updating and closing a loading indicator; the octal literals 000 to 002 equal
 * 0 to 2.
 */
package com.fenlelin.android.library.tools;

import com.fenlelin.android.library.base.IBaseConstant;

public interface IToolConstant extends IBaseConstant {

    //1、进度条控制常量
    //显示并更新进度条
    int SHOW_LOADING = 000;
    //更新进度条
    int UPDATE_LOADING_MSG = 001;
    //关闭进度条
    int CLOSE_LOADING = 002;
}
