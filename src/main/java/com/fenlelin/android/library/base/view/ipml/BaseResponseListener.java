package com.fenlelin.android.library.base.view.ipml;

/**
 * @desc: 异步访问接口回调
 */
public abstract class BaseResponseListener<T> {

    /**
     * 请求开始(Toast正在加载?)
     */
    public void OnRequestStart() {
    }

    /**
     * 请求成功
     *
     * @param data 源数据
     */
    public abstract void OnRequestSuccess(T data);


    /**
     * 请求成功,但是数据错误，
     *
     * @param errorMsg 请求的错误信息（dialog或toast提示）
     */
    public void OnRequestInterfaceError(String errorMsg) {
    }
    /**
     * 请求失败（主要是网络请求失败）
     *
     * @param error 错误信息
     */

    public void OnRequestOtherError(String error) {
    }

}
