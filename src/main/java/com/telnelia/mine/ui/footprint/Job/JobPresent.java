/*
 * Connects the job footprint Model to its View. Each call subscribes to a Model Observable,
 * forwards the result to a View callback and registers the subscription with rxManager.
 */
package com.telnelia.mine.ui.footprint.Job;

import android.content.Context;

import com.telnelia.mine.bean.JobCollectListBean;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.model.LzyResponse;

import java.util.List;

public class JobPresent extends JobContract.Presenter {
    @Override
    public void callReleaseList(Context context,int page) {
        // The page is passed on unchanged; the fragment decides which page to ask for and advances
        // its own counter.
        rxManager.add(
                model.getReleaseList(page)
                        .subscribe(new RxSubscriber<List<JobCollectListBean.DataBean>>(context,false) {
                            @Override
                            protected void _onNext( List<JobCollectListBean.DataBean>  dataBeans) {
                                // Hands the parsed rows to the fragment, which clears or appends
                                // them based on its page counter.
                                view.callReleaseList(dataBeans);
                            }

                            // On error the view shows the load as failed; its list and page
                            // counter stay as they were.
                            @Override
                            protected void _onError(String message) {
                                view.loadMoreFail(message);
                            }
                        })
        );

    }

    @Override
    public void callDeleteMoudle(Context context, String ID) {
        rxManager.add(
                model.getDeleteMoudle(ID)
                        .subscribe(new RxSubscriber<LzyResponse>(context,false) {
                            @Override
                            protected void _onNext(LzyResponse bean) {
                                // A successful delete response is delivered through
                                // callUpdateclosedstatus, which in the fragment only logs the
                                // code.
                                view.callUpdateclosedstatus(bean);
                            }

                            // A failed delete leaves the View without any callback.
                            @Override
                            protected void _onError(String message) {

                            }
                        })
        );
    }
}
