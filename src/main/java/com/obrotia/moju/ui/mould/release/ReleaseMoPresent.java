package com.obrotia.moju.ui.mould.release;

import android.content.Context;

import com.apkfuns.logutils.LogUtils;
import com.telnelia.bean.FileUploadBean;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.obrotia.moju.bean.MouldsThickBean;
import com.obrotia.moju.model.AddMouldsPostModel;

import java.io.File;

/**
 * Subscriptions are added to rxManager, which ties their lifetime to that manager.
 */
public class ReleaseMoPresent extends ReleaseMoContract.Presenter {

    @Override
    public void callFileUpload(Context context, File file, String type) {
        // A successful upload goes straight to the view. A failure is only logged, and the view
        // gets no callback.
        rxManager.add(model.getFileUpload(file, type).subscribe(new RxSubscriber<FileUploadBean>(context, false) {
            @Override
            protected void _onNext(FileUploadBean fileUploadBean) {
                view.callFileUpload(fileUploadBean);
            }

            @Override
            protected void _onError(String message) {
                LogUtils.e("=======_onError========");
            }
        }));
    }

    @Override
    public void callMoudleDetatil(Context context, AddMouldsPostModel addMouldsPostModel) {

    }

    @Override
    public void callMouldsThick(Context context, String categoryId) {
        // On failure nothing happens, so the view is never told that loading the thicknesses
        // failed.
        rxManager.add(model.getMouldsThick(categoryId).subscribe(new RxSubscriber<MouldsThickBean>(context, false) {
            @Override
            protected void _onNext(MouldsThickBean mouldsThickBean) {
                view.callMouldsThick(mouldsThickBean);
            }

            @Override
            protected void _onError(String message) {

            }
        }));

    }
}
