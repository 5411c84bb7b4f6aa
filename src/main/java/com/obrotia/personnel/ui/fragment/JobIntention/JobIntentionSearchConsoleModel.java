/*
 * Requests the job list for the given parameters as a JSON string, parses it into JobsListBean and
 * emits only its data list. RxSchedulers.io_main() is applied before the Observable is returned to
 * the presenter.
 */
package com.obrotia.personnel.ui.fragment.JobIntention;

import com.telnelia.bean.JobsListBean;
import com.telnelia.http.api.AppCommonApi;
import com.telnelia.model.JobsListModel;
import com.fenlelin.android.library.base.baserx.Convert;
import com.fenlelin.android.library.base.baserx.RxSchedulers;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class JobIntentionSearchConsoleModel implements JobIntentionSearchConsoleContract.Model {


    @Override
    public Observable<List<JobsListBean.DataBean>> getOrderList(JobsListModel jobsListModel) {
        return AppCommonApi.getJobsList(jobsListModel)
                .map(new Func1<String, List<JobsListBean.DataBean>>() {
                    @Override
                    public List<JobsListBean.DataBean> call(String s) {
                        // Parsing runs inside map, so a JSON error reaches the subscriber's error
                        // path rather than being thrown to the caller of getOrderList.
                        JobsListBean releaseListBean = Convert.fromJson(s, JobsListBean.class);
                        return releaseListBean.getData();
                    }
                })
                .compose(RxSchedulers.<List<JobsListBean.DataBean>>io_main());
    }
}
