/*
 * getFileUpload sends a file through AppCommonApi, takes the data field out of the LzyResponse
 * wrapper, and delivers it through the RxSchedulers.io_main transformer, so subscribers get a
 * FileUploadBean directly.
 */
package com.obrotia.moju.ui.resource.release;

import com.apkfuns.logutils.LogUtils;
import com.telnelia.bean.FileUploadBean;
import com.telnelia.http.api.AppCommonApi;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.model.LzyResponse;
import com.obrotia.moju.model.AddMouldsPostModel;

import java.io.File;

import rx.Observable;
import rx.functions.Func1;

public class ReleaseResourceModel implements ReleaseResourceContract.Model {

    @Override
    public Observable<FileUploadBean> getFileUpload(File file, String moldId) {
        // The second argument is always "1" here; moldId does not reach the request.
        return AppCommonApi.getFileUpload(file, "1")
                .map(new Func1<LzyResponse<FileUploadBean>, FileUploadBean>() {
                    @Override
                    public FileUploadBean call(LzyResponse<FileUploadBean> fileUploadBeanLzyResponse) {
                        // String.valueOf keeps a null data field from throwing in the log line;
                        // that null is still returned to the subscriber.
                        LogUtils.e("=fileUploadBeanLzyResponse.data==" + String.valueOf(fileUploadBeanLzyResponse.data));
                        return fileUploadBeanLzyResponse.data;
                    }
                })
                .compose(RxSchedulers.<FileUploadBean>io_main());
    }

    @Override
    public Observable<AddMouldsPostModel> getMoudleDetatil(AddMouldsPostModel addMouldsPostModel) {
        return null;
    }
}
