/*
 * Builds the video list, detail, favourite and like requests as RxJava Observables. Each one goes
 * through RxUtils.request with an HTTP method, URL, target type and, where needed, parameters. The
 * list calls come back as Strings, and the detail call unwraps into VideoDetatilBean. The
 * favourite and like calls return the LzyResponse wrapper.
 */
package com.telnelia.http.api;

import com.telnelia.bean.VideoDetatilBean;
import com.telnelia.http.RxUtils;
import com.fenlelin.android.library.model.LzyResponse;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;

import rx.Observable;

public class VideoApi {
    /**
     * 视频列表
     * 获取视频列表
     * @param pageIndex
     * @return
     */
    public static Observable<String> getVideosList(int pageIndex){
        // Starts from an empty HttpParams, not AppBaseApi.getBase(), so only the two paging fields
        // are sent. Page size is fixed at 12.
        HttpParams params = new HttpParams();
        params.put("pageIndex", String.valueOf(pageIndex), new boolean[0]);
        params.put("pageSize", "12", new boolean[0]);
        return RxUtils.request(HttpMethod.GET,"https://account.app.example/Videos/List", String.class, params);
    }
    /**
     * 视频列表
     * 获取视频详情
     * @param
     * @return
     */
    public static Observable<VideoDetatilBean> getVideoDetail(String VideoId){
        HttpParams params = AppBaseApi.getBase();
        params.put("VideoId", VideoId, new boolean[0]);
        // The target is typed as LzyResponse<VideoDetatilBean>, while the return type shows the
        // bean itself is emitted, taken out of the wrapper.
        Type types = new TypeToken<LzyResponse<VideoDetatilBean>>() {}.getType();
        return RxUtils.request(HttpMethod.GET,"https://account.app.example/Videos/Detail", types, params);
    }

    /**
     * 视频列表
     * 获取视频收藏列表
     * @param
     * @return
     */
    public static Observable<String> getVideosCollectList(){

        // Uses the RxUtils.request overload without parameters, so neither base nor paging fields
        // are added, and the result is emitted as a String.
        return RxUtils.request(HttpMethod.GET,"https://account.app.example/Videos/CollectList", String.class);
    }

    /**
     * 视频列表
     * 获取视频历史观看列表
     * @param
     * @return
     */
    public static Observable<String> getVideosHistoryList(){
        return RxUtils.request(HttpMethod.GET,"https://account.app.example/Videos/HistoryList", String.class);
    }

    /**
     * 视频列表
     * 视频收藏
     * @param
     * @return
     */
    public static Observable<LzyResponse> getVideoAddCollect(String VideoId) {
        HttpParams params =  AppBaseApi.getBase();
        params.put("VideoId", VideoId, new boolean[0]);
        Type types = new TypeToken<LzyResponse>() {}.getType();
        // Adding a favourite is a POST keyed by VideoId, returning only the LzyResponse wrapper.
        return RxUtils.request(HttpMethod.POST, "https://account.app.example/Videos/AddCollect", types, params);
    }

    /**
     * 视频列表
     * 删除收藏
     * @param
     * @return
     */
    public static Observable<LzyResponse> getVideoDeleteCollect(String CollectId){
        HttpParams params =  AppBaseApi.getBase();
        // Removal is keyed by CollectId rather than the VideoId used when adding, so callers need
        // that id from elsewhere.
        params.put("CollectId", CollectId, new boolean[0]);
        Type types = new TypeToken<LzyResponse>(){}.getType();
        return RxUtils.request(HttpMethod.POST, "https://account.app.example/Videos/DeleteCollect", types, params);
    }

    /**
     * 视频列表
     * 点赞
     * @param
     * @return
     */
    public static Observable<LzyResponse> getVideoAddInterst(String VideoId,String PraiseStatus){
        HttpParams params =  AppBaseApi.getBase();
        params.put("VideoId", VideoId, new boolean[0]);
        // PraiseStatus is forwarded unchanged as a string. The shown code gives its values no
        // meaning.
        params.put("PraiseStatus", PraiseStatus, new boolean[0]);
        Type types = new TypeToken<LzyResponse>(){}.getType();
        return RxUtils.request(HttpMethod.POST, "https://account.app.example/Videos/AddInterest", types, params);
    }

    /**
     * 视频列表
     * 删除点赞
     * @param
     * @return
     */
    public static Observable<LzyResponse> getVideoDeletInterest(String VideoId){
        HttpParams params =  AppBaseApi.getBase();
        // Removing a like needs only the VideoId, with no status field.
        params.put("VideoId", VideoId, new boolean[0]);
        Type types = new TypeToken<LzyResponse>(){}.getType();
        return RxUtils.request(HttpMethod.POST, "https://account.app.example/Videos/DeleteInterest", types, params);
    }
}
