/*
 * Subscribes to the video model's observables and relays their outcome to the view, adding each
 * subscription to the inherited rxManager. A page of rows goes to view.callReleaseList, and a list
 * error message goes to view.loadMoreFail. A delete response goes to view.callUpdateclosedstatus.
 */
package com.telnelia.mine.ui.footprint.video;

import android.content.Context;

import com.telnelia.mine.bean.VideoCollectionBean;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.model.LzyResponse;

import java.util.List;

public class VideoPresent extends VideoContract.Presenter {
    @Override
    public void callReleaseList(Context context, int type) {
        // The int is forwarded unchanged. The fragment passes 1 on its first request and its page
        // counter after that.
        rxManager.add(model.getReleaseList(type).subscribe(new RxSubscriber<List<VideoCollectionBean.DataBean>>(context, false) {
            @Override
            protected void _onNext(List<VideoCollectionBean.DataBean> weeklyListBeanList) {
                view.callReleaseList(weeklyListBeanList);
            }

            @Override
            protected void _onError(String message) {
                view.loadMoreFail(message);
            }
        }));
    }

    @Override
    public void callDeleteMoudle(Context context, String ID) {
        rxManager.add(model.getDeleteMoudle(ID).subscribe(new RxSubscriber<LzyResponse>(context, false) {
            @Override
            protected void _onNext(LzyResponse releaseDelectEntity) {
                // The delete response goes to callUpdateclosedstatus, which in the fragment only
                // logs its code.
                view.callUpdateclosedstatus(releaseDelectEntity);
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }


}
