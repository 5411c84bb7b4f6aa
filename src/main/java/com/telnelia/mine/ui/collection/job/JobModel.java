/*
 * Turns the job collection API into model calls. A page is fetched as a JSON string, parsed into
 * JobCollectListBean, and only its data list is emitted. Delete requests go to MineMoApi. Both
 * observables are composed with RxSchedulers.io_main.
 */
package com.telnelia.mine.ui.collection.job;

import com.telnelia.http.api.AppCommonApi;
import com.telnelia.mine.api.MineMoApi;
import com.telnelia.mine.bean.JobCollectListBean;
import com.fenlelin.android.library.base.baserx.Convert;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.model.LzyResponse;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class JobModel implements JobContract.Model {
    @Override
    public Observable<List<JobCollectListBean.DataBean>> getReleaseList(int pageIndex) {

        return   AppCommonApi.getJobCollect(pageIndex)
                .map(new Func1<String, List<JobCollectListBean.DataBean>>() {
                    @Override
                    public List<JobCollectListBean.DataBean> call(String s) {
                        // Parsing runs inside map, so under RxJava a malformed body reaches the
                        // subscriber as an error instead of being thrown here.
                        JobCollectListBean mouldCollectlistBean = Convert.fromJson(s, JobCollectListBean.class);
                        return mouldCollectlistBean.getData();
                    }
                })
                .compose(RxSchedulers.<List<JobCollectListBean.DataBean>>io_main());
    }

    @Override
    public Observable<LzyResponse> getDeleteMoudle(String mouldId) {
        // Passes the id straight through to MineMoApi.getMouldsDeleteMould.
        return MineMoApi.getMouldsDeleteMould(mouldId)
                .compose(RxSchedulers.<LzyResponse>io_main());
    }
}
