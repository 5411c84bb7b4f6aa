/* Stand-in for okrx (OkGo 3's RxJava 1 adapter, com.lzy.okrx), which is not served: only the members this app calls. */
package com.lzy.okrx.adapter;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Adapts a request to an RxJava 1 Observable that sends it on each subscription, on the
 * subscribing thread, and emits the body its converter makes. A non-2xx status, a network
 * failure or a converter exception ends the Observable with that error.
 */
public class ObservableBody<T> {

    public Observable<T> adapt(final Request<T, ?> request) {
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                Converter<T> converter = request.getConverter();
                if (converter == null) {
                    throw new IllegalStateException("converter(...) must be set before adapt(...)");
                }
                okhttp3.Response response = request.execute();
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message()
                                + " for " + response.request().url());
                    }
                    return converter.convertResponse(response);
                } catch (Exception | Error e) {
                    throw e;
                } catch (Throwable t) {
                    throw new RuntimeException(t);
                } finally {
                    response.close();
                }
            }
        });
    }
}
