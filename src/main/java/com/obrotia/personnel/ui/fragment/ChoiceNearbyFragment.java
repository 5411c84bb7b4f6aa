/*
 * Fills the base list fragment's shared recycler layout with PersonnelProductsBean rows, drawn by
 * PersonnelTestAdapter with a span count of two; tapping a row does nothing.
 */
package com.obrotia.personnel.ui.fragment;

import android.view.View;

import com.fenlelin.android.library.R;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;
import com.fenlelin.android.library.base.view.fragment.BaseListFragment;
import com.obrotia.personnel.adapter.PersonnelTestAdapter;
import com.obrotia.personnel.bean.PersonnelProductsBean;

import java.util.ArrayList;
import java.util.List;

public class ChoiceNearbyFragment extends BaseListFragment {
    private List<PersonnelProductsBean> mList;

    @Override
    public int bindLayout() {
        return R.layout.common_base_rec;
    }

    @Override
    public BaseRecyAdapter setNewAdapter() {
        return new PersonnelTestAdapter(com.obrotia.personnel.R.layout.personnel_adapter_list_test, mList);
    }

    @Override
    public void onClick(View view, int position) {

    }

    @Override
    public void initRecType() {
        // setNewAdapter hands this list to the adapter, so the rows later put into it are the ones
        // shown.
        mList = new ArrayList<>();
        setListType(1, true);
        setSpanCount(2);
    }
}
