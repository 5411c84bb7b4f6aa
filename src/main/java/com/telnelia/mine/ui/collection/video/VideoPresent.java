/*
 * Connects the video model to its view. Each request is subscribed through RxSubscriber and the
 * subscription is kept in rxManager. A list goes to callReleaseList, a list failure goes to
 * loadMoreFail, and a delete result goes to callDeleteMoudle.
 */
package com.telnelia.mine.ui.collection.video;

import android.content.Context;

import com.telnelia.mine.bean.VideoCollectionBean;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.model.LzyResponse;

import java.util.List;

public class VideoPresent extends VideoContract.Presenter {
    @Override
    public void callReleaseList(Context context, int ot) {
        // Each call adds a new subscription. On failure the view shows the load as failed and the
        // fragment's page does not advance.
        rxManager.add(model.getReleaseList(ot).
                subscribe(new RxSubscriber<List<VideoCollectionBean.DataBean>>(context, false) {
                    @Override
                    protected void _onNext(List<VideoCollectionBean.DataBean> mouldCollectlistBeanList) {
                        // The fragment appends these entries and advances its page.
                        view.callReleaseList(mouldCollectlistBeanList);
                    }

                    @Override
                    protected void _onError(String message) {
                        view.loadMoreFail(message);
                    }

                }));
    }

    @Override
    public void callDeleteMoudle(Context context, String mouldId) {
        rxManager.add(model.getDeleteMoudle(mouldId) .
                subscribe(new RxSubscriber<LzyResponse>(context, false) {
                    @Override
                    protected void _onNext(LzyResponse lzyResponse) {

                        // Unlike the resource presenter, the result is routed to callDeleteMoudle,
                        // which in the shown fragment only logs the code.
                        view.callDeleteMoudle(lzyResponse);
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                }));


    }
}
