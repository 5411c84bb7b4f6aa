/*
 * Two no-argument callbacks; implementers handle success and failure separately.
 */
package com.telnelia.impl;

/**
 * 支付回调
 */
public interface OnPaySuccessInterface {
    void onPaySuccess();
    void onPayFail();
}
