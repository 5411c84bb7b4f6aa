/*
 * Turns the mould footprint page request into a list of rows by parsing the returned JSON string
 * into MouldCollectlistBean and keeping its data. The mould delete response is passed through as
 * an LzyResponse.
 */
package com.telnelia.mine.ui.footprint.mo;

import com.telnelia.mine.api.MineMoApi;
import com.telnelia.mine.bean.MouldCollectlistBean;
import com.fenlelin.android.library.base.baserx.Convert;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.model.LzyResponse;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class MineMoCollectionModel implements MineMoCollectionContract.Model {
    //执行业务, 只需关心返回值

    @Override
    public Observable<List<MouldCollectlistBean.DataBean>> getReleaseList(int page) {
        // The page number goes to the API as a string; for example, page 3 is sent as "3".
        return MineMoApi.getFootprintlist(String.valueOf(page))
                .map(new Func1<String, List<MouldCollectlistBean.DataBean>>() {
                    @Override
                    public List<MouldCollectlistBean.DataBean> call(String data) {
                         // Only getData() leaves the map step; the other fields of the bean are
                         // not passed on.
                         MouldCollectlistBean mouldCollectlistBean = Convert.fromJson(data, MouldCollectlistBean.class);
                        return mouldCollectlistBean.getData();
                    }
                }).compose(RxSchedulers.<List<MouldCollectlistBean.DataBean>>io_main());

    }

    @Override
    public Observable<LzyResponse> getDeleteMoudle(String MouldID) {
        return MineMoApi.getMouldsDeleteMould(MouldID)
                .compose(RxSchedulers.<LzyResponse>io_main());
    }
}
