/*
 * Declares the three roles of the job-intention list screen. The View receives a page of
 * JobManageBean rows and the replies to close and delete requests. The Model returns each of these
 * as an rx Observable. The Presenter is bound to both through BasePresenter and turns a call from
 * the view into a model request.
 */
package com.telnelia.mine.ui.release.JobIntention;

import android.content.Context;

import com.telnelia.mine.bean.JobManageBean;
import com.fenlelin.android.library.base.view.BasePresenter;
import com.fenlelin.android.library.base.view.ipml.BaseModelImpl;
import com.fenlelin.android.library.model.LzyResponse;

import java.util.List;

import rx.Observable;

public interface MineJobIntentionListContract {


    interface View  {

        void callReleaseList (List<JobManageBean.DataBean> dataBeans) ;

        void loadMoreFail(String message);
        void callUpdateclosedstatus(LzyResponse lzyResponse);
        void callDeleteMoudle(LzyResponse lzyResponse);
    }

    interface Model extends BaseModelImpl{

        Observable<List<JobManageBean.DataBean>> getReleaseList(int index) ;
        /**
         * Close is the closed flag being requested and MouldId the id of the row; in this package
         * the fragment passes a job id here.
         */
        Observable<LzyResponse> getUpdateclosedstatus(boolean Close ,String MouldId) ;
        Observable<LzyResponse> getDeleteMoudle(String MouldId) ;





    }

    abstract class Presenter extends BasePresenter<View,Model> {


        public abstract void callReleaseList(Context context, int index) ;
        public abstract void callUpdateclosedstatus(Context context,boolean Close,String MouldId) ;
        public abstract void callDeleteMoudle(Context context,String MouldId) ;

    }



}
