/*
 * Subscribes to the model's list and delete observables and hands each result to the view. Each
 * subscription is added to rxManager from the base presenter. List pages go to callReleaseList and
 * list errors to loadMoreFail. A delete response goes to callUpdateclosedstatus, and delete errors
 * are dropped.
 */
package com.telnelia.mine.ui.collection.mo;

import android.content.Context;

import com.telnelia.mine.bean.MouldCollectlistBean;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.model.LzyResponse;

import java.util.List;

public class MineMoCollectionPresent extends MineMoCollectionContract.Presenter {
    @Override
    public void callReleaseList(Context context, int pageIndex) {

        // The subscription is kept by rxManager rather than in a field of this class.
        rxManager.add(
                model.getReleaseList(pageIndex)
                        .subscribe(new RxSubscriber<List<MouldCollectlistBean.DataBean>>(context,false) {
                            @Override
                            protected void _onNext(List<MouldCollectlistBean.DataBean> mouldCollectlistBeanList) {
                                view.callReleaseList(mouldCollectlistBeanList);

                            }

                            // On error the view shows the load as failed; the list and page stay
                            // unchanged.
                            @Override
                            protected void _onError(String message) {
                                view.loadMoreFail(message);
                            }
                        })
        );
    }

    @Override
    public void callDeleteMoudle(Context context,  String mouldId) {

        rxManager.add(
                model.getDeleteMoudle(mouldId)
                        .subscribe(new RxSubscriber<LzyResponse>(context,false) {
                            @Override
                            protected void _onNext(LzyResponse lzyResponse) {
                                // Goes to callUpdateclosedstatus rather than callDeleteMoudle, so
                                // the fragment only logs the code.
                                view.callUpdateclosedstatus(lzyResponse);

                            }

                            @Override
                            protected void _onError(String message) {
                            }
                        })
        );
    }
}
