/*
 * Declares the View, Model and Presenter roles of the mould footprint screen. The Model produces
 * Observables for a page of MouldCollectlistBean rows and for a delete by mould ID, the Presenter
 * subscribes with a Context, and the View receives rows, a failure message or a raw response.
 */
package com.telnelia.mine.ui.footprint.mo;

import android.content.Context;

import com.telnelia.mine.bean.MouldCollectlistBean;
import com.fenlelin.android.library.base.view.BasePresenter;
import com.fenlelin.android.library.base.view.ipml.BaseModelImpl;
import com.fenlelin.android.library.model.LzyResponse;

import java.util.List;

import rx.Observable;

public interface MineMoCollectionContract {

    interface View {
        void callReleaseList(List<MouldCollectlistBean.DataBean>  releaseListBeanList);
        void loadMoreFail(String message);
        void callUpdateclosedstatus(LzyResponse bean);
        void callDeleteMoudle(LzyResponse bean);

    }

    interface Model extends BaseModelImpl {
        //业务部分
        Observable<List<MouldCollectlistBean.DataBean>>  getReleaseList(int page);
        /**
         * The model sends this ID to getMouldsDeleteMould.
         */
        Observable<LzyResponse> getDeleteMoudle(String MouldID);

    }

    abstract class Presenter extends BasePresenter<View,Model>{
        //定义业务部分
        public abstract void callReleaseList(Context context, int page);
        public abstract void callDeleteMoudle(Context context,String MouldId);
    }

}
