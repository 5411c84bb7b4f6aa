/*
 * Generic response envelope holding a status code, message and typed payload, with a multi-line
 * debug string.
 */
package com.fenlelin.android.library.model;

import java.io.Serializable;

/**
 * @desc: 请求返回参数的基类的封装，这样更方便的解析
 */
public class LzyResponse<T> implements Serializable {
    /**
     * A fixed UID keeps serialized forms compatible across recompiles.
     */
    private static final long serialVersionUID = 5213230387175987834L;

    public int code;
    public String msg;
    public T data;

    @Override
    public String toString() {
        return "LzyResponse{" +
                "\n\tcode=" + code +
                "\n\tmsg='" + msg + '\'' +
                "\n\tdata=" + data +
                "\n}";
    }
}
