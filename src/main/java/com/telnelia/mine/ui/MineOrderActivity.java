/*
 * Shows the user's orders as three swipeable tabs. initBundle reads orderType from the launching
 * intent, and initView builds one OrderListFragment per tab, passing each its tab index (0, 1, 2)
 * and that orderType. The fragments are held in mFragments and served by MyPagerAdapter, which
 * also takes its tab titles from mTitles by the same position, and the sliding tab strip is then
 * bound to the pager.
 */
package com.telnelia.mine.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telnelia.mine.R;
import com.telnelia.mine.ui.fragment.OrderListFragment;
import com.fenlelin.android.library.base.view.activity.BaseSlidingTabActivity;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 * Summary:我的订单-界面
 * 1.进行中，待评价，已完成
 *
 */

@Route(path = "/mine/MineOrderActivity")
public class MineOrderActivity extends BaseSlidingTabActivity {
    /**
     * Index i titles the page built with index i, so this array's length must keep pace with the
     * pages created in initView.
     */
    private String[] mTitles = {"进行中", "待评价", "已完成"};

    private SlidingTabLayout mSlidTbOrder;
    private ViewPager mVpOrder;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    MyPagerAdapter mTablayoutAdapter;

    /**
     * Null when the intent carries no "orderType" extra; it is passed on to each page unchanged.
     */
    private String orderType;

    @Override
    public void initBundle() {
        super.initBundle();
        orderType = getIntent().getStringExtra("orderType");
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_mine_order;
    }

    @Override
    public void initData() {
        initBackTitleBar("我的订单");
    }

    @Override
    public void initView() {
        mSlidTbOrder = (SlidingTabLayout) findView(R.id.base_slidingLayout);
        mVpOrder = (ViewPager) findView(R.id.base_tabLayout_viewPager);

        // The count of 3 must not exceed mTitles.length: a fourth page at position 3 would make
        // getPageTitle throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 3; i++) {
            mFragments.add(OrderListFragment.newInstance(i, orderType));
        }
        mTablayoutAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mVpOrder.setAdapter(mTablayoutAdapter);
        // The tab strip builds its tabs from the pager's adapter, so the adapter must be set
        // before this call.
        mSlidTbOrder.setViewPager(mVpOrder);
    }


    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the pre-built instance for the position; FragmentPagerAdapter calls this
            // only when it holds no fragment for that position yet.
            return mFragments.get(position);
        }
    }
}
