/*
 * Defines the three roles of the job footprint screen. The Model turns a page number or an ID into
 * an Observable, the Presenter subscribes to it with a Context, and the View receives the
 * resulting list, an error message or a raw response.
 */
package com.telnelia.mine.ui.footprint.Job;

import android.content.Context;

import com.telnelia.mine.bean.JobCollectListBean;
import com.fenlelin.android.library.base.view.BasePresenter;
import com.fenlelin.android.library.base.view.ipml.BaseModelImpl;
import com.fenlelin.android.library.model.LzyResponse;

import java.util.List;

import rx.Observable;

public interface JobContract {

    interface View {
        void callReleaseList(List<JobCollectListBean.DataBean>  releaseListBeanList);
        void loadMoreFail(String message);
        void callUpdateclosedstatus(LzyResponse bean);
        void callDeleteMoudle(LzyResponse bean);
    }

    interface Model extends BaseModelImpl {
        //业务部分
        Observable<List<JobCollectListBean.DataBean>>  getReleaseList(int page);
        Observable<LzyResponse> getDeleteMoudle(String ID);

    }

    /**
     * Both abstract methods rely on the View and Model type parameters that this class passes to
     * BasePresenter.
     */
    abstract class Presenter extends BasePresenter<View,Model>{
        //定义业务部分
        public abstract void callReleaseList(Context context, int page);
        public abstract void callDeleteMoudle(Context context,String MouldId);
    }

}
