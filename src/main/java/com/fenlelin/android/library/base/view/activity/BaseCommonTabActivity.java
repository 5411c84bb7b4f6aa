/*
 * Pairs a tab strip with a fragment pager so a subclass only supplies data. initView calls
 * initTab, in which the subclass must pass titles, selected icons, unselected icons and fragments
 * through the setters; the title count sets the number of tabs and the icon arrays are read at the
 * same indexes, so they must be at least as long. A tab tap moves the pager and a swipe moves the
 * strip, keeping the two in step.
 */
package com.fenlelin.android.library.base.view.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.fenlelin.android.library.R;
import com.fenlelin.android.library.base.view.fragment.BaseFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * 底部Tab主界面基类
 * A tab strip (id tab_layout) sits over a pager (id view_pager), both in the
 * subclass's bindView() layout. The subclass fills titles, icons and fragments in initTab().
 */
public abstract class BaseCommonTabActivity extends BaseActivity {

    protected CommonTabLayout mTabLayout;
    protected ViewPager mViewPager;

    private BaseFragment[] mFragments;
    private String[] mTitles;
    private int[] mIconSelectIds;
    private int[] mIconUnSelectIds;
    private int mInitChooseTab;

    @Override
    public void initView() {
        super.initView();
        // Both ids must exist in the content view; findViewById returns null otherwise and the
        // calls below throw.
        mTabLayout = (CommonTabLayout) findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        // initTab has to fill the arrays before they are read; a setter never called leaves its
        // array null.
        initTab();

        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            tabs.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnSelectIds[i]));
        }
        mTabLayout.setTabData(tabs);
        // FragmentPagerAdapter keeps each created fragment in the fragment manager and calls
        // getItem only for positions it has not created yet, so the array supplies each page's
        // first instance.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments[position];
            }

            @Override
            public int getCount() {
                return mFragments.length;
            }
        });
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The page moves first so that onTabSelectPosition may send it elsewhere.
                mViewPager.setCurrentItem(position);
                onTabSelectPosition(position);
            }

            @Override
            public void onTabReselect(int position) {
                onTabReselectPosition(position);
            }
        });
        // Keeps the strip in step when the user swipes between pages.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
            }
        });
        // Applies the starting tab, 0 unless setInitChooseTab ran earlier; both are set so the
        // strip and the page agree from the start.
        mTabLayout.setCurrentTab(mInitChooseTab);
        mViewPager.setCurrentItem(mInitChooseTab);
    }

    /**
     * Sets titles, icons and fragments through the setters below; called once from initView.
     */
    protected abstract void initTab();

    protected void onTabSelectPosition(int position) {
    }

    protected void onTabReselectPosition(int position) {
    }

    public void setmFragments(BaseFragment[] fragments) {
        this.mFragments = fragments;
    }

    public void setmTitles(String[] titles) {
        this.mTitles = titles;
    }

    public void setmIconSelectIds(int[] iconSelectIds) {
        this.mIconSelectIds = iconSelectIds;
    }

    public void setmIconUnSelectIds(int[] iconUnSelectIds) {
        this.mIconUnSelectIds = iconUnSelectIds;
    }

    /**
     * The tab shown first; later calls switch tab and page directly.
     */
    public void setInitChooseTab(int position) {
        this.mInitChooseTab = position;
        // Before initView has attached the adapter only the value is stored, and initView applies
        // it later.
        if (mViewPager != null && mViewPager.getAdapter() != null) {
            mTabLayout.setCurrentTab(position);
            mViewPager.setCurrentItem(position);
        }
    }

    /**
     * Adapts one tab's title and icon pair to the strip's entry interface.
     */
    private static class TabEntity implements CustomTabEntity {
        private final String title;
        private final int selectedIcon;
        private final int unSelectedIcon;

        TabEntity(String title, int selectedIcon, int unSelectedIcon) {
            this.title = title;
            this.selectedIcon = selectedIcon;
            this.unSelectedIcon = unSelectedIcon;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return selectedIcon;
        }

        @Override
        public int getTabUnselectedIcon() {
            return unSelectedIcon;
        }
    }
}
