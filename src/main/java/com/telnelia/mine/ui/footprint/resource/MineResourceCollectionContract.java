/*
 * Declares the view, model and presenter roles for the resource footprint list. The model exposes
 * observables of collected-resource rows and of a delete response. The presenter, a BasePresenter
 * over this view and model, subscribes to them and calls the view back with rows, an error message
 * or the delete response.
 */
package com.telnelia.mine.ui.footprint.resource;

import android.content.Context;

import com.telnelia.mine.bean.ResourceCollectListBean;
import com.fenlelin.android.library.base.view.BasePresenter;
import com.fenlelin.android.library.base.view.ipml.BaseModelImpl;
import com.fenlelin.android.library.model.LzyResponse;

import java.util.List;

import rx.Observable;

public interface MineResourceCollectionContract {
    interface View {
        void callReleaseList(List<ResourceCollectListBean.DataBean> weeklyListBeanList);
        void loadMoreFail(String message);

        void callUpdateclosedstatus(LzyResponse releaseDelectEntity);

        void callDeleteMoudle(LzyResponse releaseDelectEntity);
    }

    //Model层定义接口, 外部只需关心model返回的数据, 无需关心内部细节
    interface Model extends BaseModelImpl {
        /**
         * The int is passed on as the history request argument, and the fragment passes its page
         * counter here.
         */
        Observable<List<ResourceCollectListBean.DataBean>> getReleaseList(int type);

        Observable<LzyResponse> getDeleteMoudle(String ID);
    }

    abstract class Presenter extends BasePresenter<MineResourceCollectionContract.View, MineResourceCollectionContract.Model> {
        public abstract void callReleaseList(Context context, int type);

        public abstract void callDeleteMoudle(Context context, String ID);
    }
}
