/*
 * Shows job listings as two fragment pages under a sliding tab strip, with a horizontal bar of job
 * types above them. Without a search term from the intent, the activity first loads both job-type
 * lists one after the other and only then builds the pages. With a search term, it puts the term
 * in the title and builds the pages at once, leaving the type bar empty. Switching pages swaps
 * which type list the bar shows. Tapping a type posts a JobTypeMessageEvent on the default
 * EventBus with that type's id and the page's nature flag.
 */
package com.obrotia.personnel.ui.activity;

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
import com.obrotia.personnel.ui.fragment.JobIntention.JobIntentionListFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.functions.Func1;

/*
 * 公司搜索结果岗位列表
 *
 * */
public class CompanySearchConsoleActivity extends BaseActivity {
    /**
     * Counts the job-type replies getJonType has handled.
     */
    private int num;
    private ViewPager vp;
    private ImageView ivBack;
    private TextView tvTitle;
    private ImageView ivAdd;
    private ImageView ivSearch;
    private SlidingTabLayout rlTitle;
    private MyPagerAdapter mAdapter;
    /**
     * Pages in tab order. setFragent appends to this list, and the pager adapter reports its size,
     * so it must stay in step with mTitles.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab titles by page index; index 0 labels the page fed by mListOne.
     */
    private final String[] mTitles = {"兼职", "全职"};
    /**
     * Backs the job-type bar adapter. It is refilled in place from mListOne or mListTwo, never
     * replaced, so the adapter keeps seeing the same object.
     */
    private List<JobTypeBean.DataBean> mList;
    private RecyclerView recJobType;
    private JobTypeListAdapter jobTypeListAdapter;
    /**
     * Types loaded with job nature "1", shown while page 0 is selected.
     */
    private List<JobTypeBean.DataBean> mListOne;
    /**
     * Types loaded with job nature "0", shown while page 1 is selected.
     */
    private List<JobTypeBean.DataBean> mListTwo;
    /**
     * True while page 1 is selected; decides which list a tapped type is read from and which
     * nature flag is posted.
     */
    private boolean mT;
    /**
     * Search term from the "searchContent" extra. When it is empty or absent, the type bar is
     * loaded and follows the selected page.
     */
    private String searchContent;
    private int type=1;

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
        // The lists must exist before findView, because the type adapter is built on mList and the
        // listeners and requests fill all three.
        findView();
    }

    /**
     * Builds the two pages. The loop runs i = 1 and then 0, so page 0 gets nature 1 with mListOne
     * and page 1 gets nature 0 with mListTwo. This matches the titles and the page listener. Each
     * call appends two fragments, so it must run only once per activity.
     */
    void setFragent() {
        for (int i = 1; i >= 0; i--) {
            mFragments.add(JobIntentionListFragment.getInstance(i, i == 1 ? mListOne : mListTwo, searchContent));
        }
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(mAdapter);
        // The tab strip takes its titles from the pager's adapter, so the adapter is set first.
        rlTitle.setViewPager(vp);
        vp.setCurrentItem(0);
    }


    private void findView() {
        rlTitle = (SlidingTabLayout) findView(R.id.tl_title);
        vp = (ViewPager) findView(R.id.vp);
        ivBack = (ImageView) findView(R.id.iv_back);
        ivAdd = (ImageView) findView(R.id.iv_add);
        ivSearch = (ImageView) findView(R.id.iv_search);
        recJobType = (RecyclerView) findView(R.id.rec_job_type);
        tvTitle = (TextView) findView(R.id.tv_title);
        recJobType.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        jobTypeListAdapter = new JobTypeListAdapter(R.layout.item_job_title_type, mList);
        recJobType.setAdapter(jobTypeListAdapter);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/mine/MineReleaseActivity")
                        .withInt("position", 2)
                        .navigation();
            }
        });

        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance()
                        .build("/main/SearchActivity")
                        .navigation();
            }
        });
        jobTypeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                jobTypeListAdapter.setPosition(i);
                // From the third item on, scrolls the bar right by the tapped item's width plus 10
                // pixels, e.g. 130 pixels for a 120-pixel item.
                if (i > 1) {
                    recJobType.scrollBy(view.getWidth() + 10, 0);
                }
                // On page 1 the id comes from mListTwo with nature "0". On page 0 it comes from
                // mList, which then holds mListOne's types, with nature "1".
                if(mT){
                    EventBus.getDefault().post(new JobTypeMessageEvent(mListTwo.get(i).getJobTypeId(),"0"));
                }else {
                    EventBus.getDefault().post(new JobTypeMessageEvent(mList.get(i).getJobTypeId(),"1"));
                }
            }
        });
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // With a search term the bar is never filled, so page changes leave it alone.
                if (TextUtils.isEmpty(searchContent)) {

                    if (i == 0) {
                            mT = false;
                            // Clearing and refilling keeps the adapter's list object the same, so
                            // notifyDataSetChanged is enough to redraw it.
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
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        rlTitle.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // In the search case the type lists stay empty, so the pages are created with empty lists.
        if (!TextUtils.isEmpty(searchContent)) {
            tvTitle.setText(searchContent);
            setFragent();
        } else {
            getJonType( "1","1");
        }
    }

    /**
     * Serves the fragments already held in mFragments. FragmentPagerAdapter only calls getItem for
     * a page the fragment manager does not yet hold.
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
            // Position must stay below mTitles' two entries; this holds while mFragments has at
            // most two pages.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }


    /**
     * The two requests are chained. The first call passes nature "1" with num 0 and starts the "0"
     * request. That second reply arrives with num 1, fills mList from mListOne and builds the
     * pages. A failed request is logged and the pages are built with whatever types have loaded.
     */
    void getJonType(final String type ,final String jobNature) {
        Observable<List<JobTypeBean.DataBean>> observable = PersonApi
                .getJobListType(type, jobNature)
                .map(new Func1<String, List<JobTypeBean.DataBean>>() {
                    @Override
                    public List<JobTypeBean.DataBean> call(String jsonString) {
                        JobTypeBean jobTypeBean = Convert.fromJson(jsonString, JobTypeBean.class);
                        return jobTypeBean.getData();
                    }
                });

        observable.compose(RxSchedulers.<List<JobTypeBean.DataBean>>io_main())
                .subscribe(new RxSubscriber<List<JobTypeBean.DataBean>>(this, false) {
                    @Override
                    protected void _onNext(List<JobTypeBean.DataBean> dataBeans) {
                        // The nature argument decides which list the types join, not anything in
                        // the reply.
                        if(jobNature.equals("1")){
                            mListOne.addAll(dataBeans);
                        }else {
                            mListTwo.addAll(dataBeans);
                        }
                        if (num==1) {
                            // mList is filled here because the bar is otherwise only refilled on a
                            // page switch, and page 0 shows the nature "1" types.
                            mList.addAll(mListOne);
                            jobTypeListAdapter.notifyDataSetChanged();
                            setFragent();
                        }else {
                            getJonType("1",  "0");
                        }
                        num++;
                    }
                    @Override
                    protected void _onError(String str) {
                        LogUtils.e("=======_onError========");
                        // The empty check keeps a failure from building a second set of pages. A
                        // failed first request builds them with both lists empty; a failed second
                        // one builds them with only mListOne filled.
                        if (mFragments.isEmpty()) {
                            mList.addAll(mListOne);
                            jobTypeListAdapter.notifyDataSetChanged();
                            setFragent();
                        }
                    }
                });
    }
}
