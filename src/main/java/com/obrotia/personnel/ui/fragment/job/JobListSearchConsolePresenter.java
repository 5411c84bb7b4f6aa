/*
 * Runs the list request. It subscribes to the model's Observable, keeps the subscription in
 * rxManager and forwards each emitted list to view.callBack. On error nothing is passed to the
 * view, so callBack does not run and page stays the same.
 */
package com.obrotia.personnel.ui.fragment.job;

import android.content.Context;

import com.telnelia.bean.JobIntentionListBean;
import com.telnelia.model.JobIntentionMoudle;
import com.fenlelin.android.library.base.baserx.RxSubscriber;

import java.util.List;

public class JobListSearchConsolePresenter extends JobListSearchConsoleContract.Presenter {
    private int totalpage;

    @Override
    public void callHomeType(Context mContext, JobIntentionMoudle jobsListModel) {
        rxManager.add(model.getOrderList(jobsListModel).subscribe(new RxSubscriber<List<JobIntentionListBean.DataBean>>(mContext,false) {
            @Override
            protected void _onNext(List<JobIntentionListBean.DataBean> dataBeen) {
             view.callBack(dataBeen);
            }
            @Override
            protected void _onError(String message) {
            }
        }));
    }
}
