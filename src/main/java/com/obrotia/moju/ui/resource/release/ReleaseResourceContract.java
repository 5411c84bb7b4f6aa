/*
 * Declares the three roles of the release screen: View receives an uploaded file or a detail
 * model, Presenter starts those calls with a context, and Model supplies their data as rx
 * Observables. ReleaseResourceAvtivity implements View and ReleaseResourceModel implements Model.
 */
package com.obrotia.moju.ui.resource.release;

import android.content.Context;

import com.telnelia.bean.FileUploadBean;
import com.fenlelin.android.library.base.view.BasePresenter;
import com.fenlelin.android.library.base.view.ipml.BaseModelImpl;
import com.obrotia.moju.model.AddMouldsPostModel;

import java.io.File;

import rx.Observable;

public interface ReleaseResourceContract {
    /**
     * 与Activity交互的接口
     */
    interface View {
        /**
         * 文件上传成功之后的回调
         */
        void callFileUpload(FileUploadBean fileUploadBean);

        /**
         * 模具详情
         */
        void callMouldDetatil(AddMouldsPostModel addMouldsPostModel);
    }

    /**
     * Presenter 接口
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        //文件上传接口
        public abstract void callFileUpload(Context mContext, File file, String moldId);

        //模具详情接口
        public abstract void callMoudleDetatil(Context mContext, AddMouldsPostModel addMouldsPostModel);
    }

    /**
     * Model 接口
     */
    interface Model extends BaseModelImpl {
        /**
         * Uploads one file and emits the server's record for it.
         */
        Observable<FileUploadBean> getFileUpload(File file, String moldId);

        /**
         * 模具详情
         */
        Observable<AddMouldsPostModel> getMoudleDetatil(AddMouldsPostModel addMouldsPostModel);
    }

}
