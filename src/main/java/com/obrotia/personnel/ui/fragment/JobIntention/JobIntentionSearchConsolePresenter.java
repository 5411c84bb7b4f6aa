/*
 * Subscribes to the model's job-list Observable, passes each emitted list to the view's callBack,
 * and adds the subscription to rxManager alongside the presenter's other subscriptions.
 */
package com.obrotia.personnel.ui.fragment.JobIntention;

import android.content.Context;

import com.telnelia.bean.JobsListBean;
import com.telnelia.model.JobsListModel;
import com.fenlelin.android.library.base.baserx.RxSubscriber;

import java.util.List;

import rx.Subscription;

public class JobIntentionSearchConsolePresenter extends JobIntentionSearchConsoleContract.Presenter {
    private int totalpage;


    @Override
    public void callHomeType(Context context,JobsListModel jobsListModel) {
        Subscription Subscription = model.getOrderList(jobsListModel).subscribe(new RxSubscriber<List<JobsListBean.DataBean>>(context, false) {

            @Override
            protected void _onNext(List<JobsListBean.DataBean> dataBeans) {
                view.callBack(dataBeans);

            }

            @Override
            protected void _onError(String message) {

            }
        });
        rxManager.add(Subscription);
    }

}
