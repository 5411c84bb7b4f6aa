/*
 * Connects the model and the view for the resource list. Each call subscribes to the matching
 * model Observable, adds the subscription to rxManager and forwards the result to the view method
 * of the same name. The presenter passes responses through unchanged; the fragment checks the
 * response code itself.
 */
package com.telnelia.mine.ui.release.resource;

import android.content.Context;

import com.telnelia.mine.bean.ResourceManageBean;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.model.LzyResponse;

import java.util.List;

public class MineResourceListPresent extends MineResourceListContract.Presenter {
    @Override
    public void callReleaseList(Context context, int resourceType) {
        rxManager.add(model.getReleaseList(resourceType).subscribe(new RxSubscriber<List<ResourceManageBean.DataBean>>(context,false) {
            @Override
            protected void _onNext(List<ResourceManageBean.DataBean> dataBeans) {
                view.callReleaseList(dataBeans);
            }

            // A failed load is shown as failed by the view and leaves the fragment's list and
            // page unchanged.
            @Override
            protected void _onError(String message) {
                view.loadMoreFail(message);
            }
        }));
    }

    @Override
    public void callUpdateclosedstatus(Context context, boolean Close, String mouldId,String resourceCollectType) {
        rxManager.add(model.getUpdateclosedstatus(Close,mouldId,resourceCollectType).subscribe(new RxSubscriber<LzyResponse>(context,false) {
            @Override
            protected void _onNext(LzyResponse lzyResponse) {
                view.callUpdateclosedstatus(lzyResponse);
            }

            // A failed close request is dropped silently. The view is not told, so the fragment's
            // operPosition keeps its value until the next list reply resets it to -1.
            @Override
            protected void _onError(String message) {

            }
        }));
    }

    @Override
    public void callDeleteMoudle(Context context, String mouldId,String resourceCollectType) {
        rxManager.add(model.getDeleteMoudle(mouldId,resourceCollectType).subscribe(new RxSubscriber<LzyResponse>(context,false) {
            @Override
            protected void _onNext(LzyResponse lzyResponse) {
                view.callDeleteMoudle(lzyResponse);
            }

            // The same applies to delete: on failure the row stays in the list and no message is
            // shown.
            @Override
            protected void _onError(String message) {

            }
        }));
    }
}
