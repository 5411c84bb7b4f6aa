/*
 * Provides the mould collection model calls. A page is fetched with the index sent as a string,
 * parsed into MouldCollectlistBean, and reduced to its data list. A delete request goes to
 * MineMoApi.getMouldsDeleteMould. Both observables are composed with RxSchedulers.io_main.
 */
package com.telnelia.mine.ui.collection.mo;

import com.telnelia.mine.api.MineMoApi;
import com.telnelia.mine.bean.MouldCollectlistBean;
import com.fenlelin.android.library.base.baserx.Convert;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.model.LzyResponse;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class MineMoCollectionModel implements MineMoCollectionContract.Model {
    @Override
    public Observable<List<MouldCollectlistBean.DataBean>> getReleaseList(int pageIndex) {

        // The API takes the page index as text, so 3 is sent as "3".
        return   MineMoApi.getCollectlist(String.valueOf(pageIndex))
                .map(new Func1<String, List<MouldCollectlistBean.DataBean>>() {
                    @Override
                    public List<MouldCollectlistBean.DataBean> call(String s) {
                        // Parsing sits inside map, so under RxJava a bad body reaches the
                        // subscriber's error path instead of being thrown here.
                        MouldCollectlistBean mouldCollectlistBean = Convert.fromJson(s, MouldCollectlistBean.class);
                        return mouldCollectlistBean.getData();
                    }
                })
                .compose(RxSchedulers.<List<MouldCollectlistBean.DataBean>>io_main());
    }

    @Override
    public Observable<LzyResponse> getDeleteMoudle(String mouldId) {
        return MineMoApi.getMouldsDeleteMould(mouldId)
                .compose(RxSchedulers.<LzyResponse>io_main());
    }
}
