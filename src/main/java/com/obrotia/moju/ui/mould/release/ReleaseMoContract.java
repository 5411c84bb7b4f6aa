/*
 * Declares the three roles of the mould release screen. The Model returns RxJava Observables for a
 * file upload, mould details and the thickness list of a category. The Presenter, built on
 * BasePresenter with this View and Model, subscribes to them, and the View receives each result
 * through a matching call method. A presenter call such as callMouldsThick leads to
 * Model.getMouldsThick and then to View.callMouldsThick.
 */
package com.obrotia.moju.ui.mould.release;

import android.content.Context;

import com.telnelia.bean.FileUploadBean;
import com.fenlelin.android.library.base.view.BasePresenter;
import com.fenlelin.android.library.base.view.ipml.BaseModelImpl;
import com.obrotia.moju.bean.MouldsThickBean;
import com.obrotia.moju.model.AddMouldsPostModel;

import java.io.File;

import rx.Observable;

public interface ReleaseMoContract {

    interface Model extends BaseModelImpl {
        Observable<FileUploadBean> getFileUpload(File file, String type);

        Observable<AddMouldsPostModel> getMoudleDetatil(AddMouldsPostModel addMouldsPostModel);

        /**
         * categoryId selects which category's thickness options are returned.
         */
        Observable<MouldsThickBean> getMouldsThick(String categoryId);
    }


    interface View {
        void callFileUpload(FileUploadBean fileUploadBean);

        void callMouldDetatil(AddMouldsPostModel addMouldsPostModel);

        void callMouldsThick(MouldsThickBean mouldsThickBean);

    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void callFileUpload(Context context, File file, String type);

        public abstract void callMoudleDetatil(Context context, AddMouldsPostModel addMouldsPostModel);

        public abstract void callMouldsThick(Context context, String categoryId);

    }
}
