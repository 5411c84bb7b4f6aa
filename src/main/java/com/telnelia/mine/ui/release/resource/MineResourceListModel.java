/*
 * Builds the Observables behind the resource list: one fetches and parses a page of resources, and
 * two send close-state and delete requests. Each one is composed with RxSchedulers.io_main before
 * it is returned, so the presenter only has to subscribe.
 */
package com.telnelia.mine.ui.release.resource;

import com.telnelia.mine.api.MineMoApi;
import com.telnelia.mine.bean.ResourceManageBean;
import com.fenlelin.android.library.base.baserx.Convert;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.model.LzyResponse;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class MineResourceListModel implements MineResourceListContract.Model {

    @Override
    public Observable<List<ResourceManageBean.DataBean>> getReleaseList(int resourceType) {
        // The API returns raw JSON text. It is parsed into ResourceManageBean and only its data
        // list is passed on, so the wrapper's other fields never reach the presenter or view.
        return MineMoApi.getResourceCategory(resourceType)
                .map(new Func1<String, List<ResourceManageBean.DataBean>>() {
                    @Override
                    public List<ResourceManageBean.DataBean> call(String s) {
                        ResourceManageBean releaseListBean = Convert.fromJson(s, ResourceManageBean.class);
                        return releaseListBean.getData();
                    }
                })
                .compose(RxSchedulers.<List<ResourceManageBean.DataBean>>io_main());
    }

    @Override
    public Observable<LzyResponse> getUpdateclosedstatus(boolean Close, String mouldId,String resourceCollectType) {
        return MineMoApi.getResourcecaUpdataColsed(Close,mouldId,resourceCollectType)
                .compose(RxSchedulers.<LzyResponse>io_main());
    }

    @Override
    public Observable<LzyResponse> getDeleteMoudle(String mouldId,String resourceCollectType) {
        return MineMoApi.getResourcecaDelete(mouldId,resourceCollectType)
                .compose(RxSchedulers.<LzyResponse>io_main());

    }
}
