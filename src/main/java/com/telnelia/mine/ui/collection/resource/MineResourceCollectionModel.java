/*
 * Supplies the resource-collection data as observables. The list request's JSON text is parsed
 * into a ResourceCollectListBean and reduced to its data list, and the delete request is passed
 * through as an LzyResponse. Both are composed with io_main, so subscribers get their results on
 * the thread that scheduler chooses.
 */
package com.telnelia.mine.ui.collection.resource;

import com.telnelia.mine.api.MineMoApi;
import com.telnelia.mine.bean.ResourceCollectListBean;
import com.fenlelin.android.library.base.baserx.Convert;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.model.LzyResponse;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class MineResourceCollectionModel implements MineResourceCollectionContract.Model{
    @Override
    public Observable<List<ResourceCollectListBean.DataBean>> getReleaseList(int ot) {
        return   MineMoApi.getResourceCollectList(ot).map(new Func1<String, List<ResourceCollectListBean.DataBean>>() {
            @Override
            public List<ResourceCollectListBean.DataBean> call(String s) {
                ResourceCollectListBean mouldCollectlistBean = Convert.fromJson(s, ResourceCollectListBean.class);

                // Only the data part is passed on, so the rest of the parsed bean is dropped here.
                return mouldCollectlistBean.getData();
            }
        }).compose(RxSchedulers.<List<ResourceCollectListBean.DataBean>>io_main());
    }

    @Override
    public Observable<LzyResponse> getDeleteMoudle(String mouldId) {

        // The given id is sent to the moulds delete endpoint, and the response comes back
        // unchanged.
        return MineMoApi.getMouldsDeleteMould(mouldId).compose(RxSchedulers.<LzyResponse>io_main());
    }
}
