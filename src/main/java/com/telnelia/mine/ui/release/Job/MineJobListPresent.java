/*
 * Runs each model request and forwards its result to the view. Every subscription is added to
 * rxManager. Each RxSubscriber is built with the caller's context and false.
 */
package com.telnelia.mine.ui.release.Job;

import android.content.Context;

import com.telnelia.mine.bean.JobManageBean;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.model.LzyResponse;

import java.util.List;

public class MineJobListPresent extends MineJobListContract.Presenter {
    @Override
    public void callReleaseList(Context context, int page) {
        rxManager.add(model.getReleaseList(page)
                .subscribe(new RxSubscriber<List<JobManageBean.DataBean>>(context, false) {

                    @Override
                    protected void _onNext(List<JobManageBean.DataBean> dataBeans) {
                        view.callReleaseList(dataBeans);
                    }

                    @Override
                    protected void _onError(String message) {
                        // A failed page load is reported to the view through loadMoreFail with the
                        // error message.
                        view.loadMoreFail(message);
                    }
                }));
    }

    @Override
    public void callUpdateclosedstatus(Context context, boolean b, String mouldId) {
        rxManager.add(model.getUpdateclosedstatus(b,mouldId)
                .subscribe(new RxSubscriber<LzyResponse>(context, false) {


                    @Override
                    protected void _onNext(LzyResponse lzyResponse) {
                        // The view uses the response code to decide whether to flip the row.
                        view.callUpdateclosedstatus(lzyResponse);
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                }));
    }

    @Override
    public void callDeleteMoudle(Context context, String mouldId) {
        rxManager.add(model.getDeleteMoudle(mouldId)
                .subscribe(new RxSubscriber<LzyResponse>(context, false) {


                    @Override
                    protected void _onNext(LzyResponse lzyResponse) {
                        view.callDeleteMoudle(lzyResponse);
                    }

                    // As with closing, a failed delete leaves the list and the stored row
                    // unchanged.
                    @Override
                    protected void _onError(String message) {

                    }
                }));
    }
}
