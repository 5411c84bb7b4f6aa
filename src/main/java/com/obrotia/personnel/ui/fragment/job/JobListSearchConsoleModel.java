/*
 * Fetches job intentions for a query. AppCommonApi returns a JSON string, which Convert.fromJson
 * parses into a JobIntentionListBean. Only its getData list is passed on, and the Observable is
 * composed with RxSchedulers.io_main before the presenter subscribes.
 */
package com.obrotia.personnel.ui.fragment.job;

import com.telnelia.bean.JobIntentionListBean;
import com.telnelia.http.api.AppCommonApi;
import com.telnelia.model.JobIntentionMoudle;
import com.fenlelin.android.library.base.baserx.Convert;
import com.fenlelin.android.library.base.baserx.RxSchedulers;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class JobListSearchConsoleModel implements JobListSearchConsoleContract.Model {
    @Override
    public Observable<List<JobIntentionListBean.DataBean>> getOrderList(JobIntentionMoudle jobsListModel) {
        return AppCommonApi.getJobintentionsList(jobsListModel)
                .map(new Func1<String, List<JobIntentionListBean.DataBean>>() {
                    @Override
                    public List<JobIntentionListBean.DataBean> call(String s) {
                        JobIntentionListBean info = Convert.fromJson(s, JobIntentionListBean.class);
                        // The wrapper bean is dropped here, so subscribers see only the row list.
                        return info.getData();
                    }
                }).compose(RxSchedulers.<List<JobIntentionListBean.DataBean>>io_main());
    }
}
