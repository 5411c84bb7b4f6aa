/*
 * Declares the model, presenter and view roles for the collected-video screen. The model yields
 * video entries for a page number and a delete response as observables, the presenter subscribes
 * to them, and the view receives the list, a load failure or a response.
 */
package com.telnelia.mine.ui.collection.video;

import android.content.Context;

import com.telnelia.mine.bean.VideoCollectionBean;
import com.fenlelin.android.library.base.view.BasePresenter;
import com.fenlelin.android.library.base.view.ipml.BaseModelImpl;
import com.fenlelin.android.library.model.LzyResponse;

import java.util.List;

import rx.Observable;

public interface VideoContract {
    interface Model extends BaseModelImpl {

        Observable<List<VideoCollectionBean.DataBean>> getReleaseList(int ot);

        Observable<LzyResponse> getDeleteMoudle(String mouldId);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void callReleaseList(Context context, int ot);

        public abstract void callDeleteMoudle(Context context, String mouldId);
    }


    interface View {


        void callReleaseList(List<VideoCollectionBean.DataBean> releaseListBeanList);

        void loadMoreFail(String message);

        void callUpdateclosedstatus(LzyResponse lzyResponse);

        /**
         * In the shown presenter, this is the callback a delete result is delivered to.
         */
        void callDeleteMoudle(LzyResponse lzyResponse);
    }
}
