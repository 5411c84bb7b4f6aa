/*
 * Defines the contract for the posted-jobs list screen. The view receives list pages and server
 * replies. The presenter starts each request with a context. The model returns Rx observables that
 * fetch a page, set a job's closed flag and delete a job.
 */
package com.telnelia.mine.ui.release.Job;

import android.content.Context;

import com.telnelia.mine.bean.JobManageBean;
import com.fenlelin.android.library.base.view.BasePresenter;
import com.fenlelin.android.library.base.view.ipml.BaseModelImpl;
import com.fenlelin.android.library.model.LzyResponse;

import java.util.List;

import rx.Observable;

public interface MineJobListContract  {

    interface View{
        void callReleaseList(List<JobManageBean.DataBean> jobManageBeanList);
        void loadMoreFail(String message);

        void callUpdateclosedstatus(LzyResponse lzyResponse);

        void callDeleteMoudle(LzyResponse lzyResponse);
    }
    abstract class Presenter extends BasePresenter<MineJobListContract.View, MineJobListContract.Model>{
        public abstract void callReleaseList(Context context, int page);

        /**
         * b is the closed state to send to the server, not a request to toggle it.
         */
        public abstract void callUpdateclosedstatus(Context context, boolean b, String mouldId);

        public abstract void callDeleteMoudle(Context context, String mouldId);
    }
    interface Model extends BaseModelImpl{

        Observable<List<JobManageBean.DataBean>> getReleaseList(int page);

        Observable<LzyResponse> getUpdateclosedstatus(boolean b, String mouldId);

        Observable<LzyResponse> getDeleteMoudle(String mouldId);

    }
}
