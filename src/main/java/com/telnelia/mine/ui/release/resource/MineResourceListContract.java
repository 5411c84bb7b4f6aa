/*
 * Defines how the resource list screen's view, presenter and model talk to each other. The view
 * asks the presenter to load a page, close an item or delete an item. The presenter runs the
 * matching model Observable and passes each result back to the view method of the same name.
 */
package com.telnelia.mine.ui.release.resource;

import android.content.Context;

import com.telnelia.mine.bean.ResourceManageBean;
import com.fenlelin.android.library.base.view.BasePresenter;
import com.fenlelin.android.library.base.view.ipml.BaseModelImpl;
import com.fenlelin.android.library.model.LzyResponse;

import java.util.List;

import rx.Observable;

public interface MineResourceListContract {


    interface Model extends BaseModelImpl {
        Observable<List<ResourceManageBean.DataBean>> getReleaseList(int resourceType);
        /**
         * Close is the state to set, not a toggle; the fragment passes the negation of the item's
         * current closed flag.
         */
        Observable<LzyResponse> getUpdateclosedstatus(boolean Close, String mouldId,String resourceCollectType);
        Observable<LzyResponse> getDeleteMoudle(String mouldId,String resourceCollectType);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void callReleaseList(Context context, int resourceType);
        public abstract   void callUpdateclosedstatus(Context context, boolean Close, String mouldId,String resourceCollectType);
        public abstract    void callDeleteMoudle(Context context, String mouldId,String resourceCollectType);
    }

    interface View {
        void callReleaseList(List<ResourceManageBean.DataBean> releaseListBeanList);
        void loadMoreFail(String message);
        void callUpdateclosedstatus(LzyResponse data);
        void callDeleteMoudle(LzyResponse data);
    }

}
