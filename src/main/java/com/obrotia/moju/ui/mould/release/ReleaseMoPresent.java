/*
 * Runs the release screen's requests. Each call subscribes to the matching Model observable inside
 * an RxSubscriber and forwards a successful result to the View callback of the same name. Every
 * subscription is registered with rxManager from BasePresenter, which holds it with the
 * presenter's other subscriptions.
 */
package com.obrotia.moju.ui.mould.release;

import android.content.Context;
import android.widget.Toast;

import com.apkfuns.logutils.LogUtils;
import com.telnelia.bean.FileUploadBean;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.obrotia.moju.bean.MouldsThickBean;
import com.obrotia.moju.model.AddMouldsPostModel;

import java.io.File;

public class ReleaseMoPresent extends ReleaseMoContract.Presenter {

    @Override
    public void callFileUpload(final Context context, File file, String type) {
        // A successful upload goes straight to the view. A failure is logged and shown to the user
        // as a toast.
        rxManager.add(model.getFileUpload(file, type).subscribe(new RxSubscriber<FileUploadBean>(context, false) {
            @Override
            protected void _onNext(FileUploadBean fileUploadBean) {
                view.callFileUpload(fileUploadBean);
            }

            @Override
            protected void _onError(String message) {
                LogUtils.e("=======_onError========");
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    @Override
    public void callMoudleDetatil(Context context, AddMouldsPostModel addMouldsPostModel) {

    }

    @Override
    public void callMouldsThick(Context context, String categoryId) {
        // The thickness list for categoryId is passed to view.callMouldsThick; on error nothing is
        // forwarded to the view.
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
