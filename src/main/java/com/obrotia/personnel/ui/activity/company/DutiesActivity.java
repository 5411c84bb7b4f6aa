/*
 * Shows a fixed set of job titles as selectable tags, lets the user clear or confirm the choice,
 * and on confirm posts the chosen titles as one string through EventBus before closing. initView
 * wires the reset and confirm buttons, and initData builds the tag adapter and listeners. The
 * select listener keeps selectSet current. The confirm handler maps those positions back to titles
 * through hotSearchList, which setFlowLayout fills before the user can tap anything.
 */
package com.obrotia.personnel.ui.activity.company;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.fenlelin.android.library.base.view.activity.BaseActivity;
import com.obrotia.personnel.R;
import com.obrotia.personnel.event.DutiesMessageEvent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class DutiesActivity extends BaseActivity {
    private TagFlowLayout flHot;
    /**
     * The fixed tag titles; their order defines the positions the flow layout reports.
     */
    private String[] mTitles = new String[]{"主管","组长","师傅","技工","学徒"};
    private TagAdapter mHotTagAdapter;
    /**
     * Copy of mTitles that backs the adapter; positions in selectSet index into it.
     */
    private List<String> hotSearchList;
    /**
     * Latest selected positions reported by the flow layout; null until the user first changes the
     * selection, and again after reset.
     */
    Set<Integer> selectSet;
    private TextView tvReset;
    private TextView tvDetermine;
    /**
     * Read from the intent extras when a bundle is present; stays null otherwise.
     */
    private String jobTypeId;
    /**
     * Titles resolved on confirm, in the iteration order of selectSet, then joined by sendEvent.
     */
    private List<String> selectList;

    @Override
    public int bindLayout() {
        return R.layout.activity_duties;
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
        initBackTitleBar("职务");
        hotSearchList = new ArrayList<>();
        selectList = new ArrayList<>();
        flHot = (TagFlowLayout) findViewById(R.id.flow_products_search_hot);
        tvReset = (TextView) findViewById(R.id.tv_reset);
        tvDetermine = (TextView) findViewById(R.id.tv_determine);
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the selected positions in the adapter and here; the listener runs in
                // initData, after initView assigns it.
                mHotTagAdapter.setSelectedList();
                selectSet = null;
            }
        });
        tvDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty set means nothing is selected; the event is still posted,
                // carrying an empty string.
                if(selectSet!=null&&selectSet.size()>0){
                    for (int position:selectSet){
                        selectList.add(hotSearchList.get(position));
                    }
                }
                // Posting happens before finish, so subscribers get the selection while the
                // activity is closing.
                sendEvent();
                finish();
            }
        });
    }

    /**
     * Prefixes each title with '#' and concatenates, so selecting positions 0 and 2 gives "#" +
     * mTitles[0] + "#" + mTitles[2]; an empty list gives "".
     */
    void sendEvent(){
        StringBuilder builder=new StringBuilder();
        for (int i=0;i<selectList.size();i++){
            builder.append("#"+selectList.get(i));
        }
        EventBus.getDefault().post(new DutiesMessageEvent(builder.toString()));
    }

    @Override
    public void initData() {
        setFlowLayout();
    }

    private void setFlowLayout() {
        int length = mTitles.length;
        // Fills the list before the adapter is created, since the adapter and the confirm handler
        // both read it by position.
        for (int i = 0; i < length; i++) {
            hotSearchList.add(mTitles[i]);
        }
        mHotTagAdapter = new TagAdapter<String>(hotSearchList) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                // attachToRoot is false because the view is returned and the layout adds it
                // itself.
                TextView tv = (TextView) LayoutInflater.from(DutiesActivity.this).inflate(R.layout.item_flowlayout_skill,
                        flHot, false);
                tv.setText(hotSearchList.get(position));
                return tv;
            }
        };
        flHot.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Keeps the set the layout reports; it is replaced on every selection change.
                selectSet=selectPosSet;
                LogUtils.e("=====selectPosSet=====" + selectPosSet.toString());
            }
        });
        flHot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Only logs the tapped position; selection is tracked through the select listener
                // instead.
                LogUtils.e("=====TagFlowLayout.OnTagClickListener()=====" + position);
                return false;
            }
        });
        // The adapter is set after both listeners are registered.
        flHot.setAdapter(mHotTagAdapter);

    }
}
