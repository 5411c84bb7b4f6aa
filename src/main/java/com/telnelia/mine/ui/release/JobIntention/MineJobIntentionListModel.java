/*
 * Turns the three job-intention list operations into rx Observables for the presenter. The list
 * call parses the JSON reply and passes on only its data rows, while close and delete pass the
 * server's LzyResponse through as is. Each observable is composed with RxSchedulers.io_main()
 * before it is returned.
 */
package com.telnelia.mine.ui.release.JobIntention;

import com.telnelia.http.api.AppCommonApi;
import com.telnelia.mine.bean.JobManageBean;
import com.fenlelin.android.library.base.baserx.Convert;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.model.LzyResponse;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class MineJobIntentionListModel implements MineJobIntentionListContract.Model {


    @Override
    public Observable<List<JobManageBean.DataBean>> getReleaseList(int index) {
        // index is sent as a decimal string, so page 2 becomes "2", together with a fixed second
        // argument "1".
        return AppCommonApi.getJobManageList(String.valueOf(index),"1")
                .map(new Func1<String, List<JobManageBean.DataBean>>() {
                    @Override
                    public List<JobManageBean.DataBean> call(String s) {
                        JobManageBean ReleaseListBean = Convert.fromJson(s, JobManageBean.class);
                        return ReleaseListBean.getData();
                    }
                }).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<LzyResponse> getUpdateclosedstatus(boolean Close, String MouldId) {
        return AppCommonApi.getUpdateclosedstatus(Close,MouldId).compose(RxSchedulers.io_main());
    }
    @Override
    public Observable<LzyResponse> getDeleteMoudle(String MouldId) {
        // Deletes by the id given; the reply's code is not checked here but by the fragment.
        return AppCommonApi.getJobintentionsDelete(MouldId).compose(RxSchedulers.io_main());
    }





}
