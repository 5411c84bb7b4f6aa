/*
 * Presenter that loads one page of orders through the model and feeds the view's paged list. Page
 * 1 records the total page count and passes it to the view; when the requested page equals that
 * total, the view is told loading has ended. Products always go to the view, and errors go to
 * loadMoreFail.
 */
package com.obrotia.personnel.ui.present;

import android.content.Context;

import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.model.LzyResponse;
import com.obrotia.personnel.bean.PersonnelTestBean;
import com.obrotia.personnel.ui.contract.CompanyConfirmOrderContract;

import rx.android.schedulers.AndroidSchedulers;

public class CompanyConfirmOrderPresenter extends CompanyConfirmOrderContract.Presenter {

    /**
     * Set only by a page-1 response, so the end check for later pages depends on page 1 having
     * been loaded first.
     */
    private int totalpage;

    @Override
    public void callHomeType(Context context, final int page) {
        rxManager.add(model.getOrderList(page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<LzyResponse<PersonnelTestBean>>(context, false) {
                    @Override
                    protected void _onNext(LzyResponse<PersonnelTestBean> response) {
                        // Example: page 1 reports three pages; a later request for page 3 matches
                        // totalpage and ends load-more.
                        if (page == 1) {
                            totalpage = response.data.getTotalPage();
                            view.setTotalPage(totalpage);
                        }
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
