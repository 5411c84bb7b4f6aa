/*
 * Presenter that loads one page of orders, observes it on the main thread and adds the
 * subscription to rxManager. On page 1 it stores the total page count and reports it to the view;
 * when the requested page equals that count, it ends load-more. Every page's products go to the
 * view, and failures reach loadMoreFail.
 */
package com.obrotia.personnel.ui.present;

import android.content.Context;

import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.model.LzyResponse;
import com.obrotia.personnel.bean.PersonnelTestBean;
import com.obrotia.personnel.ui.contract.TestContract;

import rx.android.schedulers.AndroidSchedulers;

public class TestPresenter extends TestContract.Presenter {

    /**
     * Holds the count from the last page-1 response; before any page-1 call it is 0, so no
     * positive page matches the end check.
     */
    private int totalpage;

    @Override
    public void callHomeType(Context context, final int page) {
        rxManager.add(model.getOrderList(page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<LzyResponse<PersonnelTestBean>>(context, false) {
                    @Override
                    protected void _onNext(LzyResponse<PersonnelTestBean> response) {
                        if (page == 1) {
                            totalpage = response.data.getTotalPage();
                            view.setTotalPage(totalpage);
                        }
                        // Example: a total of 4 means that requesting page 4 marks the end.
                        if (totalpage == page) {
                            view.setLoadMoreEnd();
                        }
                        view.callBack(response.data.getProducts());
                    }

                    @Override
                    protected void _onError(String message) {
                        view.loadMoreFail(message);
                    }


                }));
    }
}
