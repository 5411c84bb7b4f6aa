/*
 * Defines the three MVP roles for the job list. The presenter sends a request built from the
 * query, the model returns an Observable of parsed rows, and the view receives those rows through
 * callBack.
 */
package com.obrotia.personnel.ui.fragment.job;

import android.content.Context;

import com.telnelia.bean.JobIntentionListBean;
import com.telnelia.model.JobIntentionMoudle;
import com.fenlelin.android.library.base.view.BasePresenter;
import com.fenlelin.android.library.base.view.ipml.BaseModelImpl;
import com.fenlelin.android.library.base.view.ipml.BaseViewImpl;

import java.util.List;

import rx.Observable;

public interface JobListSearchConsoleContract {
    interface View extends BaseViewImpl {
        void callBack(List<JobIntentionListBean.DataBean> dataBeen);
    }
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void callHomeType(Context mContext, JobIntentionMoudle jobsListModel);
    }

    interface Model extends BaseModelImpl {
        Observable<List<JobIntentionListBean.DataBean>> getOrderList(JobIntentionMoudle jobsListModel);
    }
}
