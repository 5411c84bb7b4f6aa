/*
 * Supplies the job footprint data as Observables. The page request returns a JSON string that is
 * parsed into JobCollectListBean and reduced to its data list, while the delete request passes its
 * LzyResponse through unchanged.
 */
package com.telnelia.mine.ui.footprint.Job;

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
    //执行业务, 只需关心返回值

    @Override
    public Observable<List<JobCollectListBean.DataBean>> getReleaseList(int page) {
        return AppCommonApi .getjobshistory(page)
                .map(new Func1<String, List<JobCollectListBean.DataBean>>() {
                    @Override
                    public List<JobCollectListBean.DataBean> call(String data) {
                         // The whole response body is parsed here, but only getData() reaches
                         // subscribers; other fields of the bean are dropped.
                         JobCollectListBean mouldCollectlistBean = Convert.fromJson(data, JobCollectListBean.class);
                        return mouldCollectlistBean.getData();
                    }
                }).compose(RxSchedulers.<List<JobCollectListBean.DataBean>>io_main());

    }

    @Override
    public Observable<LzyResponse> getDeleteMoudle(String ID) {
        return MineMoApi.getMouldsDeleteMould(ID)
                .compose(RxSchedulers.<LzyResponse>io_main());
    }
}
