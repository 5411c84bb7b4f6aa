/*
 * Adapter for product rows whose bind step sets nothing, so each row shows only what its layout
 * resource defines.
 */
package com.obrotia.personnel.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;
import com.obrotia.personnel.bean.PersonnelProductsBean;

import java.util.List;

/**
 * 功能描述：企业服务， 产品管理
 */
public class ManageJobListAdapter extends BaseRecyAdapter<PersonnelProductsBean> {
    /**
     * The layout id is passed straight to the base adapter.
     */
    public ManageJobListAdapter(int layoutResId, List<PersonnelProductsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonnelProductsBean item) {
    }
}
