/*
 * Hosts the user's posting lists as swipeable tabs under a back title bar. The tab set depends on
 * MapApplication's isRecruit flag. When it is set, only the mold and resource lists appear;
 * otherwise the recruitment and job-seeking lists sit between them. The starting tab comes from
 * the launching intent.
 */
package com.telnelia.mine.ui.release;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telnelia.mine.R;
import com.telnelia.mine.ui.release.Job.MineJobListFragment;
import com.telnelia.mine.ui.release.JobIntention.MineJobIntentionListFragment;
import com.telnelia.mine.ui.release.mo.MineReleaseListFragment;
import com.telnelia.mine.ui.release.resource.MineResourceListFragment;
import com.telnelia.view.map.MapApplication;
import com.fenlelin.android.library.base.view.activity.BaseSlidingTabActivity;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

@Route(path = "/mine/MineReleaseActivity")
public class MineReleaseActivity extends BaseSlidingTabActivity {
    private SlidingTabLayout mSlidTbOrder;
    private ViewPager mVpOrder;

    private MyPagerAdapter mTablayoutAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private int position;
    private String[] mTitles;

    @Override
    public void initBundle() {
        super.initBundle();
        // Defaults to the first tab when the caller passes no position. initView later selects
        // this tab.
        position=getIntent().getIntExtra("position",0);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_mine_order;
    }

    @Override
    public void initData() {
        initBackTitleBar("我的发布");
    }

    @Override
    public void initView() {
        mSlidTbOrder = (SlidingTabLayout) findView(R.id.base_slidingLayout);
        mVpOrder = (ViewPager) findView(R.id.base_tabLayout_viewPager);
        // Titles must match mFragments in count and order, because getPageTitle indexes mTitles
        // with the pager position.
        if (MapApplication.getInstance().isRecruit()){
            mTitles =new String[]{"模具","资源"};
        }else{
            mTitles =new String[]{"模具","招聘","求职","资源"};
        }



        // With isRecruit set, the pager gets two pages, the fragments built with 0 and 4.
        // Otherwise it gets four pages, matching the four titles.
        mFragments.add(MineReleaseListFragment.newInstance(0));
        if (!MapApplication.getInstance().isRecruit()) {
            mFragments.add(MineJobListFragment.newInstance(1));
            mFragments.add(MineJobIntentionListFragment.newInstance(2));
        }
        mFragments.add(MineResourceListFragment.newInstance(4));

        mTablayoutAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mVpOrder.setAdapter(mTablayoutAdapter);
        mSlidTbOrder.setViewPager(mVpOrder);
        mSlidTbOrder.setCurrentTab(position);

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
            // Returns the fragment built in initView for that position rather than creating a new
            // one.
            return mFragments.get(position);
        }
    }

}
