/*
 * Hosts a two-page tab screen whose starting page comes from the launching intent. initBundle
 * reads the ResourceType extra, and initData then builds one list fragment per title, wraps them
 * in the inner pager adapter and links the tab strip to the pager. The adapter reads mFragments
 * and mTitles by the same position, so the two stay in step.
 */
package com.obrotia.moju.ui.resource.core;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.fenlelin.android.library.base.view.activity.BaseActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.obrotia.moju.R;
import com.obrotia.moju.ui.mould.fragment.RecommendCustomerFragment;

import java.util.ArrayList;

@Deprecated
public class MoSearchConsoleActivity extends BaseActivity<MoSearchConsolePresenter, MoSearchConsoleModel>
        implements MoSearchConsoleContract.View {

    private SlidingTabLayout rlTitle;

    private ViewPager vp;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * getPageTitle indexes this array by pager position, so it needs at least as many entries as
     * mFragments holds (two here).
     */
    private final String[] mTitles = {"找客户", "找供应商"};

    //传过来的
    private String resourceType;

    @Override
    public void initBundle() {
        super.initBundle();
        // initData later calls equals on this value, so the extra must be present: if it is
        // missing, resourceType is null and initData throws.
        resourceType = getIntent().getStringExtra("ResourceType");
    }

    @Override
    public int bindView() {
        return R.layout.activity_mo_console_list;
    }

    @Override
    public int bindLayout() {
        return 0;
    }

    private MyPagerAdapter mAdapter;

    @Override
    public void initData() {
        rlTitle = (SlidingTabLayout) findView(R.id.tl_title);
        vp = (ViewPager) findView(R.id.vp);
        // One page per title: customers are ResourceType 1, suppliers 0, as on the home screen.
        mFragments.add(RecommendCustomerFragment.getInstance(1));
        mFragments.add(RecommendCustomerFragment.getInstance(0));
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(mAdapter);
        // The tab strip builds its tabs from the pager's adapter, so the adapter has to be set
        // before this call.
        rlTitle.setViewPager(vp);

        //切换
        if (resourceType.equals("1")) {
            vp.setCurrentItem(1);
        } else {
            vp.setCurrentItem(0);
        }
    }

    /**
     * Serves the fragment instances already built in mFragments, so each position always returns
     * the same object.
     */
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
