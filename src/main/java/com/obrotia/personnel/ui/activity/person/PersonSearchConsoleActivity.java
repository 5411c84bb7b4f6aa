/*
 * Shows job listings in two swipeable pages under a tab strip, with a horizontal strip of job-type
 * chips above them. Without search text, it fetches two job-type lists one after the other and
 * keeps one list per page. Whenever the page changes, it copies the active page's list into the
 * chip strip. The pages are built only after both fetches finish or one fails. With search text,
 * it skips the fetches and builds the pages at once with empty type lists, and tapping a chip
 * posts a JobTypeMessageEvent on EventBus with that type's id and the page's job nature.
 */
package com.obrotia.personnel.ui.activity.person;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenlelin.android.library.base.baserx.Convert;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.base.view.activity.BaseActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.obrotia.personnel.R;
import com.obrotia.personnel.adapter.JobTypeListAdapter;
import com.obrotia.personnel.api.PersonApi;
import com.obrotia.personnel.bean.JobTypeBean;
import com.obrotia.personnel.event.JobTypeMessageEvent;
import com.obrotia.personnel.ui.fragment.job.JobListFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Func1;

public class PersonSearchConsoleActivity extends BaseActivity {
    private SlidingTabLayout rlTitle;
    private ViewPager vp;
    /**
     * Page fragments in pager order. setFragent appends to this list, and getPageTitle indexes
     * mTitles with the same positions, so it must never hold more than two entries.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab labels by page position: index 0 labels the jobNature "1" page and index 1 labels the
     * jobNature "0" page.
     */
    private final String[] mTitles = {"兼职", "全职"};
    /**
     * Backing list of the chip strip's adapter. It is refilled in place from mListOne or mListTwo,
     * so the adapter keeps seeing the same object.
     */
    private List<JobTypeBean.DataBean> mList;
    /**
     * Job types fetched with jobNature "1", shown while page 0 is active and handed to the page 0
     * fragment.
     */
    private List<JobTypeBean.DataBean> mListOne;
    /**
     * Job types fetched with jobNature "0", shown while page 1 is active and handed to the page 1
     * fragment.
     */
    private List<JobTypeBean.DataBean> mListTwo;
    private int type = 1;
    /**
     * True while page 1 is selected; it chooses which list and which nature a chip tap uses.
     */
    private boolean mT;
    private MyPagerAdapter mAdapter;
    private ImageView ivBack;
    private ImageView ivAdd;
    private ImageView ivSearch;
    private RecyclerView recJobType;
    /**
     * Number of job-type replies handled so far: 0 before the first reply, 1 before the second.
     */
    private int num;
    /**
     * Search text from the starting intent. When non-empty it replaces the title, skips the
     * job-type fetch and stops chip switching on page change.
     */
    private String searchContent;
    private JobTypeListAdapter jobTypeListAdapter;
    private TextView tvTitle;

    @Override
    public int bindView() {

        return R.layout.activity_job_console_list;
    }

    @Override
    public int bindLayout() {
        return 0;
    }

    @Override
    public void initBundle() {
        super.initBundle();
        searchContent = getIntent().getStringExtra("searchContent");

    }

    @Override
    public void initData() {
        mList = new ArrayList<>();
        mListOne = new ArrayList<>();
        mListTwo = new ArrayList<>();
        findView();

    }

    /**
     * Creates the two page fragments, looping i from 1 down to 0 so that position 0 gets type 1
     * with mListOne and position 1 gets type 0 with mListTwo. It then binds the pager and tab
     * strip and opens page 0, and since each call appends two more fragments it must run once per
     * activity.
     */
    void setFragent() {
        for (int i = 1; i >= 0; i--) {
            mFragments.add(JobListFragment.getInstance(i, i == 1 ? mListOne : mListTwo,searchContent));
        }
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(mAdapter);
        // The tab strip takes its titles from the pager's adapter, so the adapter has to be set
        // before this call.
        rlTitle.setViewPager(vp);
        vp.setCurrentItem(0);
    }

    private void findView() {
        rlTitle = (SlidingTabLayout) findView(R.id.tl_title);
        vp = (ViewPager) findView(R.id.vp);
        ivBack = (ImageView) findView(R.id.iv_back);
        ivAdd = (ImageView) findView(R.id.iv_add);
        ivSearch = (ImageView) findView(R.id.iv_search);
        tvTitle = (TextView) findView(R.id.tv_title);
        recJobType = (RecyclerView) findView(R.id.rec_job_type);
        recJobType.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        jobTypeListAdapter = new JobTypeListAdapter(R.layout.item_job_title_type, mList);
        recJobType.setAdapter(jobTypeListAdapter);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the release screen through ARouter, passing position 1.
                ARouter.getInstance().build("/mine/MineReleaseActivity").withInt("position", 1).navigation();
            }
        });
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/main/SearchActivity").navigation();
            }
        });
        jobTypeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Marks the tapped chip. For any chip past the second (i > 1) the strip also
                // scrolls right by the chip's width plus 10 pixels, so a 120-pixel chip scrolls it
                // 130 pixels.
                jobTypeListAdapter.setPosition(i);
                if (i > 1) {
                    recJobType.scrollBy(view.getWidth() + 10, 0);
                }
                // The position i indexes the list the strip currently shows. Page 1 reads mListTwo
                // and sends nature "0"; page 0 reads mList, which then holds mListOne's types, and
                // sends "1".
                if (mT) {
                    EventBus.getDefault().post(new JobTypeMessageEvent(mListTwo.get(i).getJobTypeId(), "0"));
                } else {
                    EventBus.getDefault().post(new JobTypeMessageEvent(mList.get(i).getJobTypeId(), "1"));
                }

            }
        });
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // In search mode no types were fetched, so the strip is left untouched.
                if (!TextUtils.isEmpty(searchContent)) {
                    return;
                }
                // Mirrors the selected page's types into mList and sets mT, so that later chip
                // taps match the page.
                if (i == 0) {
                    mT = false;
                    mList.clear();
                    mList.addAll(mListOne);
                    jobTypeListAdapter.notifyDataSetChanged();
                } else {
                    mT = true;
                    mList.clear();
                    mList.addAll(mListTwo);
                    jobTypeListAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        rlTitle.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {

            }

            @Override
            public void onTabReselect(int i) {

            }
        });
        // Search mode builds the pages at once with empty type lists; otherwise the first fetch
        // starts the two-step load that ends in setFragent.
        if (!TextUtils.isEmpty(searchContent)) {
            tvTitle.setText(searchContent);
            setFragent();
        } else {
            getJonType("0", "1");
        }


    }

    // Loads the "1" job types first, then the "0" ones, and builds the pages after the second response
    void getJonType(String type, String jobNature) {
        PersonApi.getJobListType(type, jobNature)
                .map(new Func1<String, List<JobTypeBean.DataBean>>() {
                    @Override
                    public List<JobTypeBean.DataBean> call(String s) {
                        // Parses the reply body as JobTypeBean and keeps only its data list.
                        return Convert.fromJson(s, JobTypeBean.class).getData();
                    }
                })
                .compose(RxSchedulers.<List<JobTypeBean.DataBean>>io_main())
                .subscribe(new RxSubscriber<List<JobTypeBean.DataBean>>(this, false) {
                    @Override
                    protected void _onNext(List<JobTypeBean.DataBean> dataBeans) {
                        // Routes the reply into a page list by the nature it was requested with.
                        if (jobNature.equals("1")) {
                            mListOne.addAll(dataBeans);
                        } else {
                            mListTwo.addAll(dataBeans);
                        }
                        // For the first reply num is 0, so the jobNature "0" request is sent. num
                        // then becomes 1, and the second reply fills mList from mListOne for page
                        // 0, notifies the adapter and builds the pages.
                        if (num == 1) {
                            mList.addAll(mListOne);
                            jobTypeListAdapter.notifyDataSetChanged();
                            setFragent();
                        } else {
                            getJonType("0", "0");

                        }
                        num++;


                    }

                    @Override
                    protected void _onError(String message) {
                        // If either request fails, the pages are still built with whatever types
                        // have loaded so far; no later request runs, so this happens only once.
                        LogUtils.e("=======_onError========");
                        // mList gets page 0's types, which match the page setFragent opens first.
                        mList.addAll(mListOne);
                        jobTypeListAdapter.notifyDataSetChanged();
                        setFragent();
                    }
                });
    }


    /**
     * Serves mFragments to the pager and titles each page from mTitles at the same position.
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
