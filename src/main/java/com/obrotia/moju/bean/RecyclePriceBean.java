/*
 * Holds the recycle price as a string; MoApi.getRecyclePrice emits it, and it extends LzyResponse
 * of its own type.
 */
package com.obrotia.moju.bean;

import com.fenlelin.android.library.model.LzyResponse;

public class RecyclePriceBean extends LzyResponse<RecyclePriceBean> {

    private String Price;

    public String getPrice() {
        return Price;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }
}
