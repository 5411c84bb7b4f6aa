package com.obrotia.moju.ui.resource.release;

import android.content.Context;

import com.apkfuns.logutils.LogUtils;
import com.telnelia.bean.FileUploadBean;
import com.fenlelin.android.library.tools.ToastUtil;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.obrotia.moju.model.AddMouldsPostModel;

import java.io.File;

public class ReleaseResourcePresent extends ReleaseResourceContract.Presenter {

    @Override
    public void callFileUpload(Context context, File file, String pathName)  {
        // The upload is registered with rxManager so it ends with the presenter. An error is logged
        // and shown to the user as a toast; the view gets no callback.
        rxManager.add(model.getFileUpload(file,pathName).subscribe(new RxSubscriber<FileUploadBean>(context,false) {
            @Override
            protected void _onNext(FileUploadBean s) {
                view.callFileUpload(s);
            }

            @Override
            protected void _onError(String message) {
                LogUtils.e("=======_onError========");
                ToastUtil.error(message);
            }
        }));

    }

    @Override
    public void callMoudleDetatil(Context context, AddMouldsPostModel addMouldsPostModel) {

    }

}
