/*
 * Implements the release screen's data access. Each method asks an API helper for a response
 * wrapped in LzyResponse, maps it down to its data field and composes it with
 * RxSchedulers.io_main(), so the presenter only has to subscribe. The upload goes through
 * AppCommonApi and the thickness list through MoApi.
 */
package com.obrotia.moju.ui.mould.release;

import com.apkfuns.logutils.LogUtils;
import com.telnelia.bean.FileUploadBean;
import com.telnelia.http.api.AppCommonApi;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.model.LzyResponse;
import com.obrotia.moju.api.MoApi;
import com.obrotia.moju.bean.MouldsThickBean;
import com.obrotia.moju.model.AddMouldsPostModel;

import java.io.File;

import rx.Observable;
import rx.functions.Func1;

public class ReleaseMoModel implements ReleaseMoContract.Model {
    @Override
    public Observable<FileUploadBean> getFileUpload(File file, String type) {
        return AppCommonApi.getFileUpload(file, "1")
                .map(new Func1<LzyResponse<FileUploadBean>, FileUploadBean>() {
                    @Override
                    public FileUploadBean call(LzyResponse<FileUploadBean> fileUploadBean) {
                        LogUtils.e("=fileUploadBeanLzyResponse.data==" + fileUploadBean.data);
                        return fileUploadBean.data;
                    }
                }).compose(RxSchedulers.<FileUploadBean>io_main());
    }

    @Override
    public Observable<AddMouldsPostModel> getMoudleDetatil(AddMouldsPostModel addMouldsPostModel) {
        return null;
    }

    @Override
    public Observable<MouldsThickBean> getMouldsThick(String categoryId) {
        // Same unwrap pattern as the upload: categoryId is passed to MoApi and only the response's
        // data reaches the subscriber.
        return MoApi.getMouldsThick(categoryId)
                .map(new Func1<LzyResponse<MouldsThickBean>, MouldsThickBean>() {
                    @Override
                    public MouldsThickBean call(LzyResponse<MouldsThickBean> mouldsDetatilBean) {
                        return mouldsDetatilBean.data;
                    }
                }).compose(RxSchedulers.<MouldsThickBean>io_main());
    }
}
