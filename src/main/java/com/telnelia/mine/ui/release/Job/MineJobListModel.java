/*
 * Wraps three job-management API calls as observables and applies the shared io_main scheduler
 * transformer to each one.
 */
package com.telnelia.mine.ui.release.Job;

import com.telnelia.http.api.AppCommonApi;
import com.telnelia.mine.bean.JobManageBean;
import com.fenlelin.android.library.base.baserx.Convert;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.model.LzyResponse;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class MineJobListModel implements MineJobListContract.Model {

    @Override
    public Observable<List<JobManageBean.DataBean>> getReleaseList(int page) {
        // The page number is sent as a string. The raw JSON reply is parsed into JobManageBean,
        // and only its data list is passed on.
        return AppCommonApi.getJobManageList(String.valueOf(page), "0")
                .map(new Func1<String, List<JobManageBean.DataBean>>() {
                    @Override
                    public List<JobManageBean.DataBean> call(String response) {
                        JobManageBean releaseListBean = Convert.fromJson(response, JobManageBean.class);
                        return releaseListBean.getData();
                    }
                })
                .compose(RxSchedulers.<List<JobManageBean.DataBean>>io_main());


    }

    @Override
    public Observable<LzyResponse> getUpdateclosedstatus(boolean b, String mouldId) {
        // Close and delete replies are returned as LzyResponse without parsing, which leaves the
        // code check to the fragment.
        return AppCommonApi.getJobsUpdateClosedstatus(b, mouldId)
                .compose(RxSchedulers.<LzyResponse>io_main());
    }

    @Override
    public Observable<LzyResponse> getDeleteMoudle(String mouldId) {
        return AppCommonApi.getJobsDelete(mouldId)
                .compose(RxSchedulers.<LzyResponse>io_main());
    }
}
