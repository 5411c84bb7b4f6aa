/*
 * Deprecated screen for managing posted jobs. It shows a one-column list of four
 * PersonnelProductsBean entries that share one picture URL, opens EditRecruitInforActivity when
 * any item is tapped, and opens RecruitJobActivity from the release button. setNewAdapter passes
 * mList to ManageJobListAdapter, so mList must already be created and filled by initRecType.
 */
package com.obrotia.personnel.ui.activity.company;

import android.content.Intent;
import android.view.View;

import com.fenlelin.android.library.base.view.activity.BaseListActivity;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;
import com.flyco.roundview.RoundTextView;
import com.obrotia.personnel.R;
import com.obrotia.personnel.adapter.ManageJobListAdapter;
import com.obrotia.personnel.bean.PersonnelProductsBean;

import java.util.ArrayList;
import java.util.List;

/*
* 废弃的
* */

@Deprecated
public class ManageJobListActivity extends BaseListActivity {
    private RoundTextView rtvRelease;
    private List<PersonnelProductsBean> mList;

    @Override
    public int bindLayout() {
        return R.layout.activity_manage_job;
    }

    /**
     * item点击事件
     *
     * @param view
     * @param position
     */
    @Override
    public void onClick(View view, int position) {
        // The position is ignored: every item opens the same editor, with no extras.
        Intent intent = new Intent();
        intent.setClass(ManageJobListActivity.this, EditRecruitInforActivity.class);
        startActivity(intent);
    }

    @Override
    public void initData() {
        initBackTitleBar("管理岗位");
        // Turns off the refresh indicator straight away.
        mSwipeRefreshLayout.setRefreshing(false);
        rtvRelease = (RoundTextView) findView(R.id.rtv_release);
        rtvRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ManageJobListActivity.this, RecruitJobActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initRecType() {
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
     * Adds four beans that differ in nothing; only the product picture is set on each.
     */
    void setList() {
        String imgUrl1 = "https://pic1.zhimg.com/v2-7868c606d6ddddbdd56f0872e514925c_b.jpg";
        for (int i = 0; i < 4; i++) {
            PersonnelProductsBean personnelProductsBean = new PersonnelProductsBean();
            personnelProductsBean.setProductPic(imgUrl1);
            mList.add(personnelProductsBean);
        }
    }
}
