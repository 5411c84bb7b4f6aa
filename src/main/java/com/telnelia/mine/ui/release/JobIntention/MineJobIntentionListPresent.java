/*
 * Connects the job-intention fragment to its model. Each method subscribes to the matching model
 * observable with an RxSubscriber built from the given context, hands the subscription to
 * rxManager and forwards the result to the view. List failures reach the view through
 * loadMoreFail, while close and delete failures end in empty _onError handlers, so the fragment's
 * pending row index stays set until another click or page load.
 */
package com.telnelia.mine.ui.release.JobIntention;

import android.content.Context;

import com.telnelia.mine.bean.JobManageBean;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.model.LzyResponse;

import java.util.List;

public class MineJobIntentionListPresent extends MineJobIntentionListContract.Presenter {


    @Override
    public void callReleaseList(Context context, int index) {

        // A failed page request is shown as failed and leaves the list and the page counter as
        // they were.
        rxManager.add(model.getReleaseList(index).subscribe(new RxSubscriber<List<JobManageBean.DataBean>>(context,false) {
            @Override
            protected void _onNext(List<JobManageBean.DataBean> dataBeans) {
                view.callReleaseList(dataBeans);
            }

            @Override
            protected void _onError(String message) {
                view.loadMoreFail(message);
            }
        }));




    }

    @Override
    public void callUpdateclosedstatus(Context context, boolean Close, String MouldId) {
        // The reply is forwarded whatever its code; the fragment decides from code 0 whether to
        // change the row.
        rxManager.add(model.getUpdateclosedstatus(Close,MouldId).subscribe(new RxSubscriber<LzyResponse>(context,false) {
            @Override
            protected void _onNext(LzyResponse lzyResponse) {
                view.callUpdateclosedstatus(lzyResponse);
            }

            @Override
            protected void _onError(String message) {

            }
        }));





    }

    @Override
    public void callDeleteMoudle(Context context, String MouldId) {
        rxManager.add(model.getDeleteMoudle(MouldId).subscribe(new RxSubscriber<LzyResponse>(context,false) {
            @Override
            protected void _onNext(LzyResponse lzyResponse) {
                // As with close, the view removes the row only when the forwarded code is 0.
                view.callDeleteMoudle(lzyResponse);
            }

            @Override
            protected void _onError(String message) {

            }
        }));





    }
}
