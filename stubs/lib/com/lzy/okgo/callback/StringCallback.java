/* Stand-in for OkGo 3's com.lzy.okgo.callback.StringCallback, which is not served: only the members this app calls. */
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;

import okhttp3.ResponseBody;

/** Receives a response body as text, on the main thread. */
public abstract class StringCallback implements Converter<String> {

    public abstract void onSuccess(Response<String> response);

    /** Called instead of onSuccess when the request or the reading of its body fails. */
    public void onError(Response<String> response) {
    }

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        return body == null ? null : body.string();
    }
}
