/*
 * Shows the user's saved items as swipeable tabs under a title bar with a back button. initView
 * picks the titles and builds the page fragments using the same recruit check, so both lists keep
 * the same length and order. Recruit mode gives three pages and any other mode gives four. A
 * FragmentPagerAdapter serves the lists to the ViewPager, and the tab strip is then linked to it.
 */
package com.obrotia.momo.view.collection;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telnelia.mine.ui.collection.job.JobFragment;
import com.telnelia.mine.ui.collection.mo.MineMoCollectionFragment;
import com.telnelia.mine.ui.collection.resource.MineResourceCollectionFragment;
import com.telnelia.mine.ui.collection.video.VideoFragment;
import com.telnelia.view.map.MapApplication;
import com.fenlelin.android.library.base.view.activity.BaseActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.obrotia.momo.R;

import java.util.ArrayList;

/**
 * Title:MineCollectionActivity
 * Description:
 * 收藏
 */
@Route(path = "/main/minecollectionactivity")
public class MineCollectionActivity extends BaseActivity {
    private SlidingTabLayout mSlidTbOrder;
    private ViewPager mVpOrder;
    MyPagerAdapter mTablayoutAdapter;
    /**
     * initView replaces this array before the adapter exists, so getPageTitle reads the array
     * chosen there.
     */
    private String[] mTitles = {"模具", "招聘", "资源", "视频"};
    /**
     * Index i here must match index i in mTitles: the count comes from this list, and each title
     * is looked up by the same position.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.activity_mine_collection;
    }

    @Override
    public void initData() {
        initBackTitleBar("我的收藏");
    }

    @Override
    public void initView() {
        mSlidTbOrder = (SlidingTabLayout) findView(R.id.base_slidingLayout);
        mVpOrder = (ViewPager) findView(R.id.base_tabLayout_viewPager);

        // In recruit mode the second tab goes: "招聘" is left out of the titles, and JobFragment is
        // left out below.
        if (MapApplication.getInstance().isRecruit()) {
            mTitles = new String[]{"模具", "资源", "资讯"};
        } else {
            mTitles = new String[]{"模具", "招聘", "资源", "资讯"};
        }

        mFragments.add(MineMoCollectionFragment.newInstance(1));
        if (!MapApplication.getInstance().isRecruit()) {
            mFragments.add(JobFragment.newInstance(0));
        }
        mFragments.add(MineResourceCollectionFragment.newInstance(0));
        mFragments.add(VideoFragment.newInstance(0));


        // setViewPager reads the page titles through the pager's adapter, so the adapter is set
        // first.
        mTablayoutAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mVpOrder.setAdapter(mTablayoutAdapter);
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
            return mFragments.get(position);
        }
    }
}
