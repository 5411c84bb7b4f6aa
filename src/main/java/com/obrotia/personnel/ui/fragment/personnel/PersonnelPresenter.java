/*
 * Loads one page through the model, observes it on the Android main thread and pushes results to
 * the view, using the model, view and subscription holder from the base presenter. The page-1
 * response stores the total page count, and a later response for that last page ends loading
 * before its products are delivered.
 */
package com.obrotia.personnel.ui.fragment.personnel;

import android.content.Context;

import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.model.LzyResponse;
import com.obrotia.personnel.bean.PersonnelTestBean;

import rx.android.schedulers.AndroidSchedulers;

public class PersonnelPresenter extends PersonnelContract.Presenter {
    /**
     * Set only by a page-1 response; until then it stays 0, so no page from 1 up matches it.
     */
    private int totalpage;

    @Override
    public void callHomeType(final Context context, final int page) {
        rxManager.add(
                model.getOrderList(page)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxSubscriber<LzyResponse<PersonnelTestBean>>(context, false) {
                            @Override
                            protected void _onNext(LzyResponse<PersonnelTestBean> serverModelLzyResponse) {
                                if (page == 1) {
                                    totalpage = serverModelLzyResponse.data.getTotalPage();
                                    view.setTotalPage(totalpage);
                                }
                                // Example: with 3 total pages, the page-3 response calls
                                // setLoadMoreEnd and still delivers its products.
                                if (totalpage == page) {
                                    view.setLoadMoreEnd();
                                }
                                view.callBack(serverModelLzyResponse.data.getProducts());
                            }

                            @Override
                            protected void _onError(String message) {
                                view.loadMoreFail(message);
                            }
                        })
        );
    }
}
