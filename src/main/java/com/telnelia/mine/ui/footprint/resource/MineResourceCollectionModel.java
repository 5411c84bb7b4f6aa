/*
 * Fetches the collected-resource history as a JSON string, parses it into ResourceCollectListBean
 * and emits only its data list, with RxSchedulers.io_main applied. Deletion forwards the id to the
 * mould delete request with the same schedulers. Neither method subscribes; the presenter does
 * that.
 */
package com.telnelia.mine.ui.footprint.resource;

import com.telnelia.mine.api.MineMoApi;
import com.telnelia.mine.bean.ResourceCollectListBean;
import com.fenlelin.android.library.base.baserx.Convert;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.model.LzyResponse;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * <b>类说明：</b> <br>   Model实现类，解析数据。
 */

public class MineResourceCollectionModel implements MineResourceCollectionContract.Model {
    @Override
    public Observable<List<ResourceCollectListBean.DataBean>> getReleaseList(int type) {
        return MineMoApi.getResourcehistoryList(type).map(new Func1<String, List<ResourceCollectListBean.DataBean>>() {
            @Override
            public List<ResourceCollectListBean.DataBean> call(String s) {
                // Convert.fromJson parses the raw body, and the list from getData is what the
                // presenter hands to the fragment.
                ResourceCollectListBean mouldCollectlistBean = Convert.fromJson(s, ResourceCollectListBean.class);
                return mouldCollectlistBean.getData();
            }
        }).compose(RxSchedulers.<List<ResourceCollectListBean.DataBean>>io_main());
    }

    @Override
    public Observable<LzyResponse> getDeleteMoudle(String ID) {
        // The LzyResponse is passed on as is; only the io_main schedulers are added.
        return MineMoApi.getMouldsDeleteMould(ID).compose(RxSchedulers.<LzyResponse>io_main());
    }
}
