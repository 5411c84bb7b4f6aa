/*
 * Three callbacks: success, failure with a message string, and onPostInfoFront.
 */
package com.telnelia.impl;

/**
 * 发布权限验证回调
 */
public interface PostInfoAuthorInterface {
    void onPostInfoAuthorSuccess();
    void onPostInfoAuthorFail(String msg);
    void onPostInfoFront();
}
