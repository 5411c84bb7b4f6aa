/*
 * Checked exception that only carries a message, handed straight to Exception.
 */
package com.fenlelin.android.library.base.baserx;

/**
 * 服务端异常
 */
public class ServerException extends Exception {

    public ServerException(String msg) {
        super(msg);
    }
}
