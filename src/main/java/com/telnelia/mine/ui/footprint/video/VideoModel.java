/*
 * Fetches the video history as a JSON string from AppCommonApi, parses it into VideoCollectionBean
 * and emits only its data list, with RxSchedulers.io_main applied. Deletion forwards the id to the
 * video collect delete request with the same schedulers. Neither method subscribes; the presenter
 * does that.
 */
package com.telnelia.mine.ui.footprint.video;

import com.telnelia.http.api.AppCommonApi;
import com.telnelia.mine.bean.VideoCollectionBean;
import com.fenlelin.android.library.base.baserx.Convert;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.model.LzyResponse;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * <b>类说明：</b> <br>   Model实现类，解析数据。
 */

public class VideoModel implements VideoContract.Model {
    @Override
    public Observable<List<VideoCollectionBean.DataBean>> getReleaseList(int type) {
        return AppCommonApi.getVideoHistoryList(type).map(new Func1<String, List<VideoCollectionBean.DataBean>>() {
            @Override
            public List<VideoCollectionBean.DataBean> call(String s) {
                // Convert.fromJson parses the raw body, and the list from getData is what the
                // presenter hands to the fragment.
                VideoCollectionBean mouldCollectlistBean = Convert.fromJson(s, VideoCollectionBean.class);
                return mouldCollectlistBean.getData();
            }
        }).compose(RxSchedulers.<List<VideoCollectionBean.DataBean>>io_main());
    }

    @Override
    public Observable<LzyResponse> getDeleteMoudle(String ID) {
        // The LzyResponse is passed on as is; only the io_main schedulers are added.
        return AppCommonApi.getVideosDeleteCollect(ID).compose(RxSchedulers.<LzyResponse>io_main());
    }
}
