/* Stand-in for OkGo 3's com.lzy.okgo.request.base.Request, which is not served: the builder members this app calls, on the served OkHttp 3. */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableBody;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import rx.Observable;

/**
 * One request being built: url, parameters and the converter of its response. Nothing is
 * sent until execute() or a subscription to the Observable from adapt(). The client and the
 * common headers are taken from OkGo when the request is sent.
 */
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected Converter<T> converter;

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return self();
    }

    public R params(String key, String value) {
        params.put(key, value);
        return self();
    }

    public R params(String key, double value) {
        params.put(key, value);
        return self();
    }

    public R converter(Converter<T> converter) {
        this.converter = converter;
        return self();
    }

    public Converter<T> getConverter() {
        return converter;
    }

    /** An Observable that sends this request on each subscription and emits the converted body. */
    public Observable<T> adapt(ObservableBody<T> adapter) {
        return adapter.adapt(this);
    }

    /** Sends the request on the calling thread; the caller closes the response. */
    public okhttp3.Response execute() throws IOException {
        return newCall().execute();
    }

    /** Sends the request in the background; the callback runs on the main thread. */
    public void execute(final StringCallback callback) {
        Call call;
        try {
            call = newCall();
        } catch (RuntimeException e) {
            deliver(callback, Response.<String>error(e));
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, Response.<String>error(e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                Response<String> result;
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message()
                                + " for " + response.request().url());
                    }
                    result = Response.success(callback.convertResponse(response));
                } catch (Throwable t) {
                    result = Response.error(t);
                } finally {
                    response.close();
                }
                deliver(callback, result);
            }
        });
    }

    private static void deliver(final StringCallback callback, final Response<String> result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result.isSuccessful()) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(result);
                }
            }
        });
    }

    protected Call newCall() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        for (Map.Entry<String, String> e : OkGo.getInstance().getCommonHeaders().headersMap.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        return OkGo.getInstance().getOkHttpClient().newCall(buildRequest(builder));
    }

    /** The url with the text parameters added to its query string. */
    protected HttpUrl urlWithParams() {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            throw new IllegalArgumentException("not an http(s) url: " + url);
        }
        HttpUrl.Builder b = parsed.newBuilder();
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            for (String value : e.getValue()) {
                b.addQueryParameter(e.getKey(), value);
            }
        }
        return b.build();
    }

    protected abstract okhttp3.Request buildRequest(okhttp3.Request.Builder builder);
}
