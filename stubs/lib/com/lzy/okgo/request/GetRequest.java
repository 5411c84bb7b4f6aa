/* Stand-in for OkGo 3's com.lzy.okgo.request.GetRequest, which is not served: only the members this app calls. */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

/** A GET: the parameters go in the query string. */
public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request buildRequest(okhttp3.Request.Builder builder) {
        return builder.url(urlWithParams()).get().build();
    }
}
