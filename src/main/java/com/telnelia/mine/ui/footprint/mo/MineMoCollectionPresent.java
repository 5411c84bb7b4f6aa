/*
 * Feeds the mould footprint View from its Model. Each request subscribes to a Model Observable,
 * adds the subscription to rxManager and hands the success value to a View callback.
 */
package com.telnelia.mine.ui.footprint.mo;

import android.content.Context;

import com.telnelia.mine.bean.MouldCollectlistBean;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.model.LzyResponse;

import java.util.List;

public class MineMoCollectionPresent extends MineMoCollectionContract.Presenter {
    @Override
    public void callReleaseList(Context context,int page) {
        // The page comes from the fragment, which advances its counter only once rows arrive in
        // callReleaseList.
        rxManager.add(
                model.getReleaseList(page)
                        .subscribe(new RxSubscriber<List<MouldCollectlistBean.DataBean>>(context,false) {
                            @Override
                            protected void _onNext( List<MouldCollectlistBean.DataBean>  dataBeans) {
                                // Rows go to the fragment unchanged; fewer than 12 of them set
                                // isNoLis there.
                                view.callReleaseList(dataBeans);
                            }

                            // On error the view shows the load as failed; the fragment's list
                            // and page counter are left as they were.
                            @Override
                            protected void _onError(String message) {
                                view.loadMoreFail(message);
                            }
                        })
        );

    }

    @Override
    public void callDeleteMoudle(Context context, String MouldId) {
        rxManager.add(
                model.getDeleteMoudle(MouldId)
                        .subscribe(new RxSubscriber<LzyResponse>(context,false) {
                            @Override
                            protected void _onNext(LzyResponse bean) {
                                // A successful delete is reported through callUpdateclosedstatus,
                                // not callDeleteMoudle, and in the fragment that only logs the
                                // response code.
                                view.callUpdateclosedstatus(bean);
                            }

                            // A failed delete produces no View callback.
                            @Override
                            protected void _onError(String message) {

                            }
                        })
        );
    }
}
