/*
 * Declares the model, view and presenter roles for a paged list of job collection entries: the
 * presenter asks the model for pages and delete results as Rx observables and passes what arrives
 * to the view callbacks.
 */
package com.telnelia.mine.ui.collection.job;

import android.content.Context;

import com.telnelia.mine.bean.JobCollectListBean;
import com.fenlelin.android.library.base.view.BasePresenter;
import com.fenlelin.android.library.base.view.ipml.BaseModelImpl;
import com.fenlelin.android.library.model.LzyResponse;

import java.util.List;

import rx.Observable;

public interface JobContract {
    interface Model extends BaseModelImpl {
        /**
         * Emits the parsed entries of one page for the given index; the fragment asks for 1 first.
         */
        Observable<List<JobCollectListBean.DataBean>> getReleaseList(int pageIndex);
        Observable<LzyResponse> getDeleteMoudle(String mouldId);

    }
    interface View {
        void callReleaseList(List<JobCollectListBean.DataBean> mouldCollectlistBeanList);
        void loadMoreFail(String message);
        void  callUpdateclosedstatus(LzyResponse lzyResponse);
        void callDeleteMoudle(LzyResponse lzyResponse);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * The context is handed on to the subscriber that delivers the result.
         */
        public abstract void callReleaseList(Context context, int pageIndex);
        public abstract void callDeleteMoudle(Context context, String mouldId);

    }

}
