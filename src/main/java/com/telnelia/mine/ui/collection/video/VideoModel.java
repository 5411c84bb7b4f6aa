/*
 * Supplies collected-video data as observables. The list request's JSON is parsed into a
 * VideoCollectionBean and reduced to its data list, and the delete request is passed through as an
 * LzyResponse. Both are composed with io_main before anyone subscribes.
 */
package com.telnelia.mine.ui.collection.video;

import com.telnelia.http.api.AppCommonApi;
import com.telnelia.mine.bean.VideoCollectionBean;
import com.fenlelin.android.library.base.baserx.Convert;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.model.LzyResponse;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class VideoModel implements VideoContract.Model {

    @Override
    public Observable<List<VideoCollectionBean.DataBean>> getReleaseList(int ot) {

        return AppCommonApi.getVideoCollect(ot).map(new Func1<String, List<VideoCollectionBean.DataBean>>() {
            @Override
            public List<VideoCollectionBean.DataBean> call(String s) {
                VideoCollectionBean mouldCollectlistBean = Convert.fromJson(s, VideoCollectionBean.class);

                // Only the data list reaches the presenter, and anything else in the parsed bean
                // is dropped.
                return mouldCollectlistBean.getData();
            }
        }).compose(RxSchedulers.<List<VideoCollectionBean.DataBean>>io_main());
    }

    @Override
    public Observable<LzyResponse> getDeleteMoudle(String mouldId) {

        // Uses the same video-collect delete call that VideoFragment makes directly, so both paths
        // hit one endpoint.
        return AppCommonApi.getVideosDeleteCollect(mouldId).compose(RxSchedulers.<LzyResponse>io_main());
    }
}
