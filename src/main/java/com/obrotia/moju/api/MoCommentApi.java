/*
 * Turns the detail Observables from MoApi and ResourceApi into streams of the bare detail bean.
 * Each method maps the emitted reply to its data field and then applies RxSchedulers.io_main().
 */
package com.obrotia.moju.api;

import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.model.LzyResponse;
import com.obrotia.moju.bean.MouldsDetatilBean;
import com.obrotia.moju.bean.ResourceDetatilBean;

import rx.Observable;
import rx.functions.Func1;

public class MoCommentApi {
    public static Observable<MouldsDetatilBean> getModetatil(String mouldId) {
        // The emitted MouldsDetatilBean is itself an LzyResponse<MouldsDetatilBean>, so this
        // function accepts it and emits its data field.
        return MoApi.getMouldsDetatil(mouldId).map(new Func1<LzyResponse<MouldsDetatilBean>, MouldsDetatilBean>() {
            @Override
            public MouldsDetatilBean call(LzyResponse<MouldsDetatilBean> mouldsDetatilBean) {
                return mouldsDetatilBean.data;
            }
        }).compose(RxSchedulers.io_main());
    }

    //资源模块详情
    public static Observable<ResourceDetatilBean> getResourcecaDetatil(String resourceType, String demandId) {
        // RxJava's map accepts a function over a supertype of the emitted type, so this compiles
        // only because ResourceDetatilBean is an LzyResponse of itself.
        return ResourceApi.getResourcecaDetatil(resourceType, demandId).map(new Func1<LzyResponse<ResourceDetatilBean>, ResourceDetatilBean>() {
            @Override
            public ResourceDetatilBean call(LzyResponse<ResourceDetatilBean> mouldsDetatilBean) {
                return mouldsDetatilBean.data;
            }
        }).compose(RxSchedulers.io_main());
    }
}
