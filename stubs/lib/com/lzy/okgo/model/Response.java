/* Stand-in for OkGo 3's com.lzy.okgo.model.Response, which is not served: only the members this app calls. */
package com.lzy.okgo.model;

/** The outcome of a request handed to a callback: the converted body, or the failure. */
public final class Response<T> {

    private final T body;
    private final Throwable exception;

    private Response(T body, Throwable exception) {
        this.body = body;
        this.exception = exception;
    }

    public static <T> Response<T> success(T body) {
        return new Response<>(body, null);
    }

    public static <T> Response<T> error(Throwable exception) {
        return new Response<>(null, exception);
    }

    public T body() {
        return body;
    }

    public boolean isSuccessful() {
        return exception == null;
    }
}
