/* Stand-in for OkGo 3's com.lzy.okgo.convert.Converter, which is not served: the one method the app implements. */
package com.lzy.okgo.convert;

/** Turns an OkHttp response into the value a request hands on. */
public interface Converter<T> {

    T convertResponse(okhttp3.Response response) throws Throwable;
}
