/*
 * Lets the user pick skill tags for a job type and hands the picks back through EventBus. The
 * jobTypeId read from the extras is sent to getJobSkillList. The JSON reply is parsed into skill
 * items and appended to hotSearchList, and only then is the TagFlowLayout adapter built over that
 * list. The layout's select callback keeps the chosen positions in selectSet. The confirm button
 * turns those positions back into items by indexing hotSearchList, posts selectList as a sticky
 * event and finishes. Reset clears both the on-screen selection and selectSet.
 */
package com.obrotia.personnel.ui.activity.company;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.fenlelin.android.library.base.baserx.Convert;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.base.view.activity.BaseActivity;
import com.obrotia.personnel.R;
import com.obrotia.personnel.api.PersonApi;
import com.obrotia.personnel.bean.JobSkillBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class SkillActivity extends BaseActivity {

    private TagFlowLayout flHot;
    private TagAdapter mHotTagAdapter;
    private List<JobSkillBean.DataBean> hotSearchList;
    private List<JobSkillBean.DataBean> selectList;
    private TextView tvReset;
    private TextView tvDetermine;
    /**
     * Positions chosen in flHot, replaced whole by each select callback; null before any selection
     * and after reset, and read only by the confirm button.
     */
    Set<Integer> selectSet;
    /**
     * Stays null when the starting intent carries no extras, and is passed as is to
     * getJobSkillList.
     */
    private String jobTypeId;

    @Override
    public int bindLayout() {
        return R.layout.activity_skill;
    }

    @Override
    public void initBundle() {
        super.initBundle();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            jobTypeId = bundle.getString("jobTypeId");
        }
    }

    @Override
    public void initView() {
        super.initView();
        initBackTitleBar("技能要求");
        hotSearchList = new ArrayList<>();
        selectList = new ArrayList<>();
        flHot = (TagFlowLayout) findViewById(R.id.flow_products_search_hot);
        tvReset = (TextView) findViewById(R.id.tv_reset);
        tvDetermine = (TextView) findViewById(R.id.tv_determine);
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重置
                if (mHotTagAdapter != null) {
                    // Called with no positions, which clears the tags shown as selected; selectSet
                    // is nulled too because the select callback is the only place that fills it
                    // again.
                    mHotTagAdapter.setSelectedList();
                }
                selectSet = null;
            }
        });
        tvDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确定
                if (selectSet != null && selectSet.size() > 0) {
                    // A Set holds each position once, so no skill is added twice. Positions index
                    // hotSearchList because the adapter was built on that same list, e.g.
                    // positions {0, 2} add the first and third fetched skills. With no selection
                    // an empty selectList is still posted.
                    for (int i : selectSet) {
                        selectList.add(hotSearchList.get(i));
                    }

                }
                sendEvent();
                finish();
            }
        });

    }

    /**
     * 按钮被点击了的时候
     */
    void sendEvent() {
        //发送一个粘性事件，即使事件发送在注册前，也是可以接受到事件的
        EventBus.getDefault().postSticky(selectList);
    }

    @Override
    public void initData() {
        setHttpPushInfo();
    }

    /****
     * 设置技能标签
     */
    private void setFlowLayout() {
        // Built only after the fetch succeeds, so tags exist only for fetched skills; each tag
        // inflates one item view and shows the skill title at its position.
        mHotTagAdapter = new TagAdapter<JobSkillBean.DataBean>(hotSearchList) {
            @Override
            public View getView(FlowLayout parent, int position, JobSkillBean.DataBean s) {
                TextView tv = (TextView) LayoutInflater.from(SkillActivity.this).inflate(R.layout.item_flowlayout_skill,
                        flHot, false);
                tv.setText(hotSearchList.get(position).getSkillTitle());
                return tv;
            }
        };
        flHot.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                selectSet = selectPosSet;
                LogUtils.e("=====selectPosSet=====" + selectPosSet.toString());
            }
        });
        flHot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                LogUtils.e("=====TagFlowLayout.OnTagClickListener()=====" + position);
                return false;
            }
        });
        flHot.setAdapter(mHotTagAdapter);
    }

    /***
     * 获取技能列表
     */
    void setHttpPushInfo() {
        PersonApi.getJobSkillList(jobTypeId)
                .map(new Func1<String, List<JobSkillBean.DataBean>>() {
                    @Override
                    public List<JobSkillBean.DataBean> call(String s) {

                        return Convert.fromJson(s, JobSkillBean.class).getData();

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<JobSkillBean.DataBean>>(this, false) {

                    @Override
                    protected void _onNext(List<JobSkillBean.DataBean> lzyResponse) {

                        // Runs on the main thread because of observeOn, so the list and the new
                        // adapter are touched only on the UI thread.
                        hotSearchList.addAll(lzyResponse);
                        setFlowLayout();
                    }

                    @Override
                    protected void _onError(String message) {
                        // On failure only a log line is written; the adapter is never built and
                        // the tag area stays empty.
                        LogUtils.e("=======_onError========");
                    }
                });
    }
}
