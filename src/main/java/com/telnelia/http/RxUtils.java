package com.telnelia.http;

import com.fenlelin.android.library.model.LzyResponse;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okrx.adapter.ObservableBody;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Builds one OkGo request and hands it back as an Observable. The type says how JsonConvert reads
 * the answer: String.class gives the raw body, LzyResponse&lt;X&gt; is checked for code 0. The
 * request is sent on the io scheduler each time the Observable is subscribed.
 */
public class RxUtils {

    /**
     * Flag for the reference-data calls (mould, resource and job category trees): the first
     * answer for a url is kept in memory and later calls get it without a request.
     */
    private static final int CACHE = 1;

    private static final Map<String, Object> sCache = new ConcurrentHashMap<>();

    public static <T> Observable<T> request(HttpMethod method, String url, Type type) {
        return request(method, url, type, new HttpParams());
    }

    public static <T> Observable<T> request(HttpMethod method, String url, Type type, HttpParams params) {
        Observable<T> observable;
        if (method == HttpMethod.POST) {
            observable = OkGo.<T>post(url).params(params)
                    .converter(new JsonConvert<T>(type))
                    .adapt(new ObservableBody<T>());
        } else {
            observable = OkGo.<T>get(url).params(params)
                    .converter(new JsonConvert<T>(type))
                    .adapt(new ObservableBody<T>());
        }
        return observable.subscribeOn(Schedulers.io());
    }

    /**
     * A request without parameters. With flag CACHE (1) the answer is kept per url for the life of
     * the process (a failed LzyResponse is not kept); any other flag sends the request every time.
     */
    @SuppressWarnings("unchecked")
    public static <T> Observable<T> request(HttpMethod method, final String url, Type type, int flag) {
        if (flag != CACHE) {
            return request(method, url, type);
        }
        Object cached = sCache.get(url);
        if (cached != null) {
            return Observable.just((T) cached);
        }
        return RxUtils.<T>request(method, url, type).doOnNext(new Action1<T>() {
            @Override
            public void call(T answer) {
                if (answer != null && !(answer instanceof LzyResponse && ((LzyResponse) answer).code != 0)) {
                    sCache.put(url, answer);
                }
            }
        });
    }
}
