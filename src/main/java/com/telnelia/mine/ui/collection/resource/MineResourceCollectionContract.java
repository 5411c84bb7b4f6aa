/*
 * Declares the three roles of the resource-collection screen: a model that yields collected
 * resources for a page number and a delete response as observables, a presenter that subscribes to
 * them, and a view that receives the list, a load failure or a response.
 */
package com.telnelia.mine.ui.collection.resource;

import android.content.Context;

import com.telnelia.mine.bean.ResourceCollectListBean;
import com.fenlelin.android.library.base.view.BasePresenter;
import com.fenlelin.android.library.base.view.ipml.BaseModelImpl;
import com.fenlelin.android.library.model.LzyResponse;

import java.util.List;

import rx.Observable;

public interface MineResourceCollectionContract {
    interface Model extends BaseModelImpl {

        Observable<List<ResourceCollectListBean.DataBean>> getReleaseList(int ot);

        Observable<LzyResponse> getDeleteMoudle(String mouldId);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void callReleaseList(Context context, int ot);

        public abstract void callDeleteMoudle(Context context, String mouldId);
    }


    interface View {


        void callReleaseList(List<ResourceCollectListBean.DataBean> releaseListBeanList);

        void loadMoreFail(String message);

        /**
         * In the shown presenter, the result of a delete request is delivered here, not to
         * callDeleteMoudle.
         */
        void callUpdateclosedstatus(LzyResponse lzyResponse);

        void callDeleteMoudle(LzyResponse lzyResponse);
    }
}
