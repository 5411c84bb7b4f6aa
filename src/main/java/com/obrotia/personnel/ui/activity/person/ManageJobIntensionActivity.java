/*
 * Deprecated list screen built on BaseListActivity. The list is filled locally with four identical
 * entries, and no request fills it. The release button opens ReleasePersonalInfoActivity, and
 * tapping any row opens EditRecruitInforActivity.
 */
package com.obrotia.personnel.ui.activity.person;

import android.content.Intent;
import android.view.View;

import com.allen.library.SuperTextView;
import com.fenlelin.android.library.base.view.activity.BaseListActivity;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;
import com.flyco.roundview.RoundTextView;
import com.obrotia.personnel.R;
import com.obrotia.personnel.adapter.ManageJobListAdapter;
import com.obrotia.personnel.bean.PersonnelProductsBean;
import com.obrotia.personnel.ui.activity.company.EditRecruitInforActivity;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ManageJobIntensionActivity extends BaseListActivity {
    private RoundTextView rtvRelease;
    private List<PersonnelProductsBean> mList;
    private SuperTextView stvChooseType;

    @Override
    public int bindLayout() {
        return R.layout.activity_manage_job_intension;
    }

    @Override
    public void initData() {
        initBackTitleBar("管理求职意向");
        // Turns off the inherited refresh indicator, since nothing in this class loads data.
        mSwipeRefreshLayout.setRefreshing(false);
        rtvRelease = (RoundTextView) findView(R.id.rtv_release);
        rtvRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ManageJobIntensionActivity.this, ReleasePersonalInfoActivity.class);
                startActivity(intent);

            }
        });
        stvChooseType = (SuperTextView) findView(R.id.stv_choose_type);
        stvChooseType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void onClick(View view, int position) {
        // The position is ignored, so every row opens the same editor with no extras.
        Intent intent = new Intent();
        intent.setClass(this, EditRecruitInforActivity.class);
        startActivity(intent);

    }

    @Override
    public void initRecType() {
        // setNewAdapter hands this same list object to the adapter, so the entries added here are
        // what the list shows.
        mList = new ArrayList<>();

        setList();

        setListType(1, true);
        setSpanCount(1);

    }

    @Override
    public BaseRecyAdapter setNewAdapter() {
        return new ManageJobListAdapter(R.layout.item_manage_job, mList);
    }

    /**
     * Adds four beans with the same product picture and no other field set. The list is not
     * cleared, so each call appends four more.
     */
    void setList() {
        String imgUrl1 = "https://pic1.zhimg.com/v2-7868c606d6ddddbdd56f0872e514925c_b.jpg";
        for (int i = 0; i < 4; i++) {
            PersonnelProductsBean personnelProductsBean = new PersonnelProductsBean();
            personnelProductsBean.setProductPic(imgUrl1);
            mList.add(personnelProductsBean);
        }
    }

    void getHttpList() {


    }
}
