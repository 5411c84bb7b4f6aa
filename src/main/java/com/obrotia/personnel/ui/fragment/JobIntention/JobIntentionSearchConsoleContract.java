/*
 * Links the job-list screen's view, model and presenter. The presenter's callHomeType passes a
 * JobsListModel to the model's getOrderList, and the Observable of job rows it returns ends in the
 * view's callBack.
 */
package com.obrotia.personnel.ui.fragment.JobIntention;

import android.content.Context;

import com.telnelia.bean.JobsListBean;
import com.telnelia.model.JobsListModel;
import com.fenlelin.android.library.base.view.BasePresenter;
import com.fenlelin.android.library.base.view.ipml.BaseModelImpl;
import com.fenlelin.android.library.base.view.ipml.BaseViewImpl;

import java.util.List;

import rx.Observable;

public interface JobIntentionSearchConsoleContract {
    interface View extends BaseViewImpl {
        void callBack(List<JobsListBean.DataBean> orderListBeanList);
    }

    interface Model extends BaseModelImpl {
        Observable<List<JobsListBean.DataBean>> getOrderList(JobsListModel jobsListModel);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * The Context goes to the subscriber it creates; JobIntentionListFragment calls setVM
         * before the first call.
         */
        public abstract void callHomeType(Context context,JobsListModel jobsListModel);
    }
}
