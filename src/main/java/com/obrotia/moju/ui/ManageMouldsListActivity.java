/*
 * Shows a one-column list of four PersonnelProductsBean items that all carry the same product
 * image, rendered by ManageMouldsListAdapter through the hooks of BaseListActivity. initRecType
 * must create and fill mList before setNewAdapter runs, because the adapter is built directly on
 * that list.
 */
package com.obrotia.moju.ui;

import android.content.Intent;
import android.view.View;

import com.fenlelin.android.library.base.view.activity.BaseListActivity;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;
import com.flyco.roundview.RoundTextView;
import com.obrotia.moju.R;
import com.obrotia.moju.adapter.ManageMouldsListAdapter;
import com.obrotia.moju.bean.PersonnelProductsBean;

import java.util.ArrayList;
import java.util.List;

public class ManageMouldsListActivity extends BaseListActivity {

    /**
     * Backing list handed to the adapter as the same instance, so later additions appear once the
     * adapter is notified.
     */
    private List<PersonnelProductsBean> mList;
    private RoundTextView rtvRelease;

    @Override
    public int bindLayout() {
        return R.layout.activity_manage_moulds;
    }

    @Override
    public void onClick(View view, int pos) {
        Intent intent = new Intent();
        startActivity(intent);
    }

    @Override
    public void initData() {
        initBackTitleBar("管理岗位");
        // The list is filled locally and never fetched, so the refresh indicator is switched off
        // at once.
        mSwipeRefreshLayout.setRefreshing(false);
        rtvRelease=(RoundTextView) findView(R.id.rtv_release);
        rtvRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();

                startActivity(intent);
            }
        });
    }

    @Override
    public void initRecType() {
        // Created here rather than at declaration, so this hook has to run before setNewAdapter or
        // the adapter would receive null.
        mList = new ArrayList<>();
        setList();
        setListType(1, true);
        setSpanCount(1);
    }

    @Override
    public BaseRecyAdapter setNewAdapter() {
        return new ManageMouldsListAdapter(R.layout.item_manage_moulds, mList);
    }


    /**
     * Appends four beans whose only set field is the product picture; each call adds four more
     * rather than replacing the list.
     */
    void setList(){
        PersonnelProductsBean personnelProductsBean;
        String imgUrl1="https://pic1.zhimg.com/v2-7868c606d6ddddbdd56f0872e514925c_b.jpg";
        for (int i = 0; i < 4; i++) {
            personnelProductsBean=new PersonnelProductsBean();
            personnelProductsBean.setProductPic(imgUrl1);
            mList.add(personnelProductsBean);
        }
    }
}
