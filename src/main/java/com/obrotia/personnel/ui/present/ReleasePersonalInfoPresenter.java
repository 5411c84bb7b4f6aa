/*
 * Presenter that requests one page of orders from the model, observes the result on the Android
 * main thread and hands the page's products to the view. The subscription is added to rxManager.
 * The total page count is recorded only from a page-1 response and kept in a field.
 */
package com.obrotia.personnel.ui.present;

import android.content.Context;

import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.model.LzyResponse;
import com.obrotia.personnel.bean.PersonnelTestBean;
import com.obrotia.personnel.ui.contract.ReleasePersonalInfoContract;

import rx.android.schedulers.AndroidSchedulers;

public class ReleasePersonalInfoPresenter extends ReleasePersonalInfoContract.Presenter {

    private int totalpage;

    @Override
    public void callHomeType(Context context, final int page) {
        rxManager.add(model.getOrderList(page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<LzyResponse<PersonnelTestBean>>(context, false) {
                    @Override
                    protected void _onNext(LzyResponse<PersonnelTestBean> response) {
                        if (page == 1) {
                            // Kept from the first page's response; later pages do not change it.
                            totalpage = response.data.getTotalPage();
                        }
                        if (totalpage == page) {
                        }
                        // Products are passed on for every successful page, the first included.
                        view.callBack(response.data.getProducts());
                    }

                    @Override
                    protected void _onError(String message) {
                    }


                }));
    }
}
