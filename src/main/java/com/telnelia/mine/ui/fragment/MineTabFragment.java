/*
 * Shows four tabs for the user's job seeking, recruiting, mould and resource activity, with four
 * count labels whose meaning and target screen change with the checked tab. The RadioGroup
 * listener that setInfo installs records the checked tab's index in type and fills the labels from
 * manageCountBean. The label click handlers then read type to pick a destination. Counts are
 * fetched on every onResume, and each response reinstalls the listener and repaints the labels for
 * the tab already checked. setInfo needs rg and the labels that findViews binds.
 */
package com.telnelia.mine.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.apkfuns.logutils.LogUtils;
import com.telnelia.mine.R;
import com.telnelia.mine.api.MineApi;
import com.telnelia.mine.bean.ManageCountBean;
import com.telnelia.mine.ui.release.MineReleaseActivity;
import com.telnelia.view.map.MapApplication;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.base.view.fragment.BaseFragment;
import com.fenlelin.android.library.model.LzyResponse;

import rx.functions.Func1;

public class MineTabFragment extends BaseFragment implements View.OnClickListener {
    private RadioGroup rg;
    private TextView tvMineOne;
    private TextView tvMineTwo;
    private TextView tvMineThree;
    private TextView tvMineFour;
    private LinearLayout llContent;

    private void findViews() {
        rg = (RadioGroup) findView(R.id.rg);
        llContent = (LinearLayout) findView(R.id.ll_content);
        tvMineOne = (TextView) findView(R.id.tv_mine_one);
        tvMineTwo = (TextView) findView(R.id.tv_mine_two);
        tvMineThree = (TextView) findView(R.id.tv_mine_three);
        tvMineFour = (TextView) findView(R.id.tv_mine_four);
        tvMineOne.setOnClickListener(this);
        tvMineTwo.setOnClickListener(this);
        tvMineThree.setOnClickListener(this);
        tvMineFour.setOnClickListener(this);
    }

    @Override
    public int bindLayout() {
        // The layout depends on the recruit flag; both layouts must contain every id used in
        // findViews, because the found views are cast and used without null checks.
        return MapApplication.getInstance().isRecruit() ? R.layout.fragment_mine_tab_test : R.layout.fragment_mine_tab;
    }

    private String[] mTitles = {"我的求职", "我的招聘", "我的模具", "模行资源"};

    @Override
    public void initData() {
        setInfo();
    }

    /**
     * Null until a response arrives; while it is null, the listener records the tab but writes no
     * counts.
     */
    private ManageCountBean manageCountBean;

    @Override
    public void initView(View view) {
        super.initView(view);
        findViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        getHttpInfo();
    }

    /**
     * Index of the checked tab, or 0 before any tab is checked, so label taps before a check
     * behave as tab 0.
     */
    private int type;

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_mine_one) {
            voidOne();

        } else if (viewId == R.id.tv_mine_two) {
            voidTwo();
        } else if (viewId == R.id.tv_mine_three) {
            voidThree();
        } else if (viewId == R.id.tv_mine_four) {
            voidFour();
        }

    }

    /**
     * tab1
     */
    private void voidOne() {
        // The position extra is not the tab index: tab 0 sends 2, tab 1 sends 1, tab 2 sends 0 and
        // tab 3 sends 3.
        Intent intent = new Intent();
        switch (type) {
            case 0:
                intent.setClass(getActivity(), MineReleaseActivity.class);
                intent.putExtra("position", 2);
                startActivity(intent);
                break;
            case 1:
                intent.setClass(getActivity(), MineReleaseActivity.class);
                intent.putExtra("position", 1);
                startActivity(intent);
                break;
            case 2:
                intent.setClass(getActivity(), MineReleaseActivity.class);
                intent.putExtra("position", 0);
                startActivity(intent);
                break;
            case 3:
                intent.setClass(getActivity(), MineReleaseActivity.class);
                intent.putExtra("position", 3);
                startActivity(intent);
                break;

        }

    }

    /**
     * tab2
     */
    private void voidTwo() {
        // Each tab opens its own chat list route; the value of type alone selects it.
        switch (type) {
            case 0:
                ARouter.getInstance().build("/job/JobsChatActivity").navigation();
                break;
            case 1:
                ARouter.getInstance().build("/job/JobIntentionChatActivity").navigation();
                break;
            case 2:
                ARouter.getInstance().build("/mo/MouldChatListActivity").navigation();
                break;
            case 3:
                ARouter.getInstance().build("/mo/CustomChatActivity").navigation();
                break;
        }

    }

    /**
     * tab3
     */
    private void voidThree() {
        // orderType is 1, 2 and 0 for tabs 0 to 2; tab 3 has no case, and setInfo hides this label
        // on that tab.
        switch (type) {
            case 0:
                ARouter.getInstance().build("/mine/MineOrderActivity").withString("orderType", 1 + "").navigation();
                break;
            case 1:
                ARouter.getInstance().build("/mine/MineOrderActivity").withString("orderType", 2 + "").navigation();
                break;
            case 2:
                ARouter.getInstance().build("/mine/MineOrderActivity").withString("orderType",  "0").navigation();
                break;
        }

    }

    /**
     * tab4
     */
    private void voidFour() {
        // Only tabs 0 and 1 have an interview list, with type extra 1 for tab 0 and 0 for tab 1;
        // setInfo hides this label on tabs 2 and 3.
        Intent intent = new Intent();
        switch (type) {
            case 0:
                ARouter.getInstance().build("/job/InterViewListActivity").withString("type",  1+"").navigation();
                break;
            case 1:
                ARouter.getInstance().build("/job/InterViewListActivity").withString("type",  0+"").navigation();
                break;

        }

    }

    /**
     * Runs on every onResume; if the mapped data is null, _onNext stores null and the labels keep
     * their previous text.
     */
    private void getHttpInfo() {
        MineApi.getManageCount()
                .map(new Func1<LzyResponse<ManageCountBean>, ManageCountBean>() {
                    @Override
                    public ManageCountBean call(LzyResponse<ManageCountBean> mouldsDetatilBean) {
                        return mouldsDetatilBean.data;
                    }
                })
                .compose(RxSchedulers.<ManageCountBean>io_main())
                .subscribe(new RxSubscriber<ManageCountBean>(getActivity(), false) {
                    @Override
                    protected void _onNext(ManageCountBean infoBean) {
                        MineTabFragment.this.manageCountBean = infoBean;
                        // Reinstalls the listener, and writes the labels for the tab already
                        // checked, if any.
                        setInfo();
                        LogUtils.e("===MouldsDetatilBean===" + infoBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        LogUtils.e("===MouldsDetatilBean=message==" + message);
                    }
                });
    }

    private void setInfo() {
        // type is recorded before the null check, so label taps reach the right tab's screens even
        // before the counts load.
        RadioGroup.OnCheckedChangeListener listener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                llContent.setVisibility(View.VISIBLE);
                // Converts the checked button id to its position in the group, which is the tab
                // index that the switches here and in the click handlers use.
                type = rg.indexOfChild(rg.findViewById(i));
                // 统计数据尚未加载
                if (manageCountBean == null) {
                    return;
                }
                // Each label shows the count, a line break, then its caption; a count of 3 on tab
                // 0 shows 3 above 职位. Tab 2 hides the fourth label and tab 3 hides the third and
                // fourth, and tabs 0 and 1 show both again when the user switches back.
                switch (rg.indexOfChild(rg.findViewById(i))) {
                    case 0:
                        tvMineOne.setText(manageCountBean.getJobIntentionCount() + "\n" + "职位");
                        tvMineTwo.setText(manageCountBean.getJobIntentionChatCount() + "\n" + "沟通过");
                        tvMineThree.setText(manageCountBean.getJobIntentionOrderCount() + "\n" + "待处理订单");
                        tvMineFour.setText(manageCountBean.getJobIntentionInviteCount() + "\n" + "面试邀请");
                        tvMineThree.setVisibility(View.VISIBLE);
                        tvMineFour.setVisibility(View.VISIBLE);

                        break;
                    case 1:
                        tvMineOne.setText(manageCountBean.getJobsCount() + "\n" + "招聘管理");
                        tvMineTwo.setText(manageCountBean.getJobsChatCount() + "\n" + "沟通过");
                        tvMineThree.setText(manageCountBean.getJobsOrderCount() + "\n" + "待处理订单");
                        tvMineFour.setText(manageCountBean.getJobsInviteCount() + "\n" + "面试邀请");
                        tvMineThree.setVisibility(View.VISIBLE);
                        tvMineFour.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        tvMineOne.setText(manageCountBean.getMouldCount() + "\n" + "模具管理");
                        tvMineTwo.setText(manageCountBean.getMouldChatCount() + "\n" + "沟通过");
                        tvMineThree.setText(manageCountBean.getMouldOrderCount() + "\n" + "待处理订单");
                        tvMineFour.setVisibility(View.GONE);
                        tvMineThree.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        tvMineOne.setText(manageCountBean.getResourceCount() + "\n" + "资源管理");
                        tvMineTwo.setText(manageCountBean.getResourceChatCount() + "\n" + "沟通过");
                        tvMineThree.setVisibility(View.GONE);
                        tvMineFour.setVisibility(View.GONE);
                        break;
                }
            }
        };
        rg.setOnCheckedChangeListener(listener);
        // A listener only fires on a change, so calling it directly paints the counts for a tab
        // that was checked before the data arrived; NO_ID means no tab is checked and nothing is
        // painted.
        if (manageCountBean != null && rg.getCheckedRadioButtonId() != View.NO_ID) {
            listener.onCheckedChanged(rg, rg.getCheckedRadioButtonId());
        }

    }
}
