package com.fenlelin.android.library.model;

import java.io.Serializable;

/**
 * A response without data, read when the caller expects LzyResponse&lt;Void&gt;.
 */
public class SimpleResponse implements Serializable {

    private static final long serialVersionUID = -1477609349345966116L;

    public int code;
    public String msg;

    public LzyResponse<Void> toLzyResponse() {
        LzyResponse<Void> lzyResponse = new LzyResponse<>();
        lzyResponse.code = code;
        lzyResponse.msg = msg;
        return lzyResponse;
    }
}
