/*
 * Wraps the mould list API for the presenter. The list request is mapped from JSON to its data
 * rows, while the close and delete requests pass the server's LzyResponse on unchanged. Every
 * observable is composed with RxSchedulers.io_main() before it is returned.
 */
package com.telnelia.mine.ui.release.mo;

import com.telnelia.mine.api.MineMoApi;
import com.telnelia.mine.bean.ReleaseListBean;
import com.fenlelin.android.library.base.baserx.Convert;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.model.LzyResponse;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class MineReleaseListModel implements MineReleaseListContract.Model {


    @Override
    public Observable<List<ReleaseListBean.DataBean>> getReleaseList(int index) {
        // Sends the page asked for; the JSON is parsed into ReleaseListBean and only getData() is passed
        // on.
        return MineMoApi.getMouldManageList(String.valueOf(index))
                .map(new Func1<String, List<ReleaseListBean.DataBean>>() {
                    @Override
                    public List<ReleaseListBean.DataBean> call(String s) {
                        ReleaseListBean releaseListBean = Convert.fromJson(s, ReleaseListBean.class);
                        return releaseListBean.getData();
                    }
                }).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<LzyResponse> getUpdateclosedstatus(boolean Close, String MouldId) {
        // Close and MouldId are forwarded as received; the reply's code is read later by the
        // fragment.
        return MineMoApi.getUpdateClosedStatus(Close,MouldId).compose(RxSchedulers.io_main());
    }
    @Override
    public Observable<LzyResponse> getDeleteMoudle(String MouldId) {
        // The reply is not checked here; the fragment removes the row only on code 0.
        return MineMoApi.getMouldsDeleteMould(MouldId).compose(RxSchedulers.io_main());
    }





}
