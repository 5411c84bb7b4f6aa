/*
 * Holds PersonnelProductsBean rows for the supplier mould list in the given layout. convert writes
 * no views, so each row shows its layout as inflated.
 */
package com.obrotia.moju.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;
import com.obrotia.moju.bean.PersonnelProductsBean;

import java.util.List;

/**
 * 供应---模具列表
 */
public class ManageMouldsListAdapter extends BaseRecyAdapter<PersonnelProductsBean> {


    public ManageMouldsListAdapter(int layoutResId, List<PersonnelProductsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonnelProductsBean item) {
    }
}
