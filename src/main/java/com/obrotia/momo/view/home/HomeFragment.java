/*
 * Builds the home screen: a search box, the current district, an image banner, a four-entry
 * shortcut grid and a tabbed pager of recommendation lists. initView binds views, sets the search
 * hint for recruit or normal mode and starts the banner request. initlazy later fills the tab
 * pager and the grid. Recruit mode removes the job-related tab and relabels the first grid entry.
 * The banner's auto-play is stopped in onPause and restarted in onResume.
 */
package com.obrotia.momo.view.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.apkfuns.logutils.LogUtils;
import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnelia.baseapp.GlideImageLoader;
import com.telnelia.bean.BannerBean;
import com.telnelia.event.IntentMessageEvent;
import com.telnelia.http.api.AppCommonApi;
import com.telnelia.ui.EasyWebActivity;
import com.telnelia.view.map.MapApplication;
import com.fenlelin.android.library.base.baserx.Convert;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.base.view.fragment.BaseFragment;
import com.jkb.rollinglayout.RollingLayout;
import com.jkb.rollinglayout.RollingLayoutAction;
import com.sbingo.guide.GuideView;
import com.obrotia.moju.ui.MouldMarketActivity;
import com.obrotia.moju.ui.mould.fragment.RecommendCustomerFragment;
import com.obrotia.moju.ui.mould.fragment.RecommendVideoFragment;
import com.obrotia.moju.ui.resource.CustomListActivity;
import com.obrotia.momo.AppApplication;
import com.obrotia.momo.R;
import com.obrotia.momo.adapter.HomeTwoAdapter;
import com.obrotia.momo.adapter.RollingAdapter;
import com.obrotia.momo.model.ImageInfoModel;
import com.obrotia.momo.view.search.SearchActivity;
import com.obrotia.personnel.ui.fragment.RecommendPersonnelFragment;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Func1;

@Route(path = "/main/homefragment")
public class HomeFragment extends BaseFragment<HomeFrgmentPresenter, HomeFragmentModel> implements HomeFragmentContract.View, RollingLayoutAction.OnRollingChangedListener, RollingLayoutAction.OnRollingItemClickListener{

    /**
     * Despite the field name, this shows the district of the stored location, and only when a
     * location is available.
     */
    private TextView ivHomepageScan;
    private TextView mTvHomeSearch;//首页搜索框
    private TabLayout mTabHomePage;
    private ViewPager mVpHomePage;
    private Banner banner;
    private RecyclerView rcyHome;
    private ImageView mIvHomeHeadBg;
    RollingLayout rollingHeadLines;
    private RollingAdapter rollingAdapter;

    private HomeTwoAdapter homeTwoAdapter;
    /**
     * Tab titles; MainAdapter takes its page count from here, so this must be exactly as long as
     * fragmentList.
     */
    private List<String> titleList = new ArrayList<>();
    /**
     * Tab pages, in the same order as titleList; getItem indexes this list by the tab position.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * The grid entries; their positions 0 to 3 are the cases handled in the grid's click switch.
     */
    private List<ImageInfoModel> list = new ArrayList<>();
    /**
     * Left and right margin of each tab in dip, passed to setIndicator, which scales it by screen
     * density.
     */
    private static int TAB_MARGIN_DIP = 10;
    /**
     * Banner image paths, appended in response order, so index i lines up with dataBeans index i
     * in the banner click handler.
     */
    private List<String> list2;

    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // Must exist before getBannerInfo below, because the response handler appends to it.
        list2=new ArrayList<>();
        ivHomepageScan = (TextView) rootView.findViewById(R.id.iv_homepage_scan);
        mTvHomeSearch = (TextView) rootView.findViewById(R.id.tv_homepage_search);
        mTabHomePage = (TabLayout) rootView.findViewById(R.id.tab_homepage);
        mVpHomePage = (ViewPager) rootView.findViewById(R.id.vp_homepage);
        banner = (Banner) rootView.findViewById(R.id.banner);
        rcyHome = (RecyclerView) rootView.findViewById(R.id.rcy_home);
        rollingHeadLines= (RollingLayout) rootView.findViewById(R.id.rolling_head_lines);
        // Four columns, so the four entries from setTestList fill a single row.
        rcyHome.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        if (MapApplication.getInstance().isRecruit()) {
            mTvHomeSearch.setText("资讯/模具/服务");
        } else {
            mTvHomeSearch.setText("职位/人才/模具/服务");
        }
        mTvHomeSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });
        // With no stored location the label keeps its layout text.
        BDLocation bdLocation = AppApplication.getInstance().getBDLocation();
        if (bdLocation != null) {
            ivHomepageScan.setText(bdLocation.getDistrict());
        }
        // The banner is requested when the view is built, not in initlazy.
        getBannerInfo();
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Attaches the rolling headline adapter, starts rolling, then registers this fragment for
     * position changes and item clicks.
     */
    private void initRollingLayout() {

        rollingAdapter = new RollingAdapter(getActivity());
        rollingHeadLines.setAdapter(rollingAdapter);
        rollingHeadLines.startRolling();
        rollingHeadLines.addOnRollingChangedListener(this);
        rollingHeadLines.setOnRollingItemClickListener(this);
    }
    @Override
    public void onRollingChanged(View rollingLayout, int currentPosition, int sumPosition) {
        // Only logs the position and total count; the screen is not changed.
        LogUtils.e("===currentPosition===" + currentPosition+"====="+"sumPosition====="+sumPosition);
    }

    @Override
    public void onRollingItemClick(View clickItem, ViewGroup parent, int position) {

    }



    /**
     * Shows a guide overlay over the shortcut grid with a custom text hint below it; clicking the
     * overlay calls showNext on the same builder.
     */
    private void showGuideView() {
        //自定义的提示view
        TextView tv = new TextView(getActivity());
        tv.setText("自定义提示view");
        tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        tv.setTextSize(20);
        tv.setGravity(Gravity.CENTER);
        GuideView.Builder builder = new GuideView.Builder(getActivity(), "1.0.0", true);
        builder.addHintView(rcyHome, tv, GuideView.Direction.BOTTOM, GuideView.MyShape.RECTANGULAR, -100, 100, new GuideView.OnClickCallback() {
            @Override
            public void onGuideViewClicked() {
                builder.showNext();
            }
        });
        builder.show();
    }

    /**
     * banner stays null until initView binds it, hence the check in this method and in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (banner != null) {
            //停止轮播
            banner.stopAutoPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (banner != null) {
            //开始轮播
            banner.startAutoPlay();
        }
    }


    /**
     * Builds the tab pager first, then fills the grid list and hands that same list to the
     * adapter. The entries must already be added when the adapter is created.
     */
    @Override
    protected void initlazy() {
        super.initlazy();
        setFragmentList();
        setTestList();
        homeTwoAdapter = new HomeTwoAdapter(R.layout.personnel_adapter_list, list);
        rcyHome.setAdapter(homeTwoAdapter);
        homeTwoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // Position 0 posts IntentMessageEvent(1) on the default EventBus instead of
                // opening a screen. Position 1 opens the mould market. Positions 2 and 3 both open
                // CustomListActivity, with ResourceType 1 for "找客户" and 0 for "找供应商". Any other
                // position does nothing.
                switch (position) {

                    case 0:
                        EventBus.getDefault().post(new IntentMessageEvent(1));
                        break;
                    case 1:
                        intent.setClass(getActivity(), MouldMarketActivity.class);
                        startActivity(intent);
                        break;
                    case 2:
                        intent.putExtra("ResourceType", 1);
                        intent.setClass(getActivity(), CustomListActivity.class);
                        startActivity(intent);
                        break;
                    case 3:
                        intent.putExtra("ResourceType", 0);
                        intent.setClass(getActivity(), CustomListActivity.class);
                        startActivity(intent);
                        break;
                }

            }
        });


    }

    /**
     * Titles and fragments go through the same recruit check: 3 tabs in recruit mode, 4 otherwise.
     * setupWithViewPager creates the tab views from the adapter's titles, so setIndicator has to
     * run after it to find those views.
     */
    public void setFragmentList() {

        if (!MapApplication.getInstance().isRecruit()) {
            titleList.add("好职位");
        }

        titleList.add("客户");
        titleList.add("供应商");
        titleList.add("资讯");
        fragmentList.clear();
        if (!MapApplication.getInstance().isRecruit()) {
            fragmentList.add(new RecommendPersonnelFragment());
        }
        fragmentList.add(RecommendCustomerFragment.getInstance(1));
        fragmentList.add(RecommendCustomerFragment.getInstance(0));
        fragmentList.add(new RecommendVideoFragment());
        mVpHomePage.setAdapter(new MainAdapter(getChildFragmentManager()));
        mTabHomePage.setupWithViewPager(mVpHomePage);
        setIndicator(getActivity(), mTabHomePage, TAB_MARGIN_DIP, TAB_MARGIN_DIP);
    }

    @Override
    public void setLoadMoreEnd() {

    }

    @Override
    public void loadMoreFail(String msg) {

    }

    @Override
    public void setTotalPage(int totalPage) {

    }

    /**
     * Adds four fixed entries that all share one image URL. Only the first label depends on
     * recruit mode, and the grid click switch relies on this order.
     */
    void setTestList() {

        String imgUrl1 = "https://pic1.zhimg.com/v2-7868c606d6ddddbdd56f0872e514925c_b.jpg";
        ImageInfoModel imageInfoModel1 = new ImageInfoModel();
        imageInfoModel1.setImg(imgUrl1);
        if (!MapApplication.getInstance().isRecruit()) {
            imageInfoModel1.setInfor("人才市场");
        } else {
            imageInfoModel1.setInfor("资讯");
        }
        list.add(imageInfoModel1);


        ImageInfoModel imageInfoModel2 = new ImageInfoModel();
        imageInfoModel2.setInfor("模具市场");
        imageInfoModel2.setImg(imgUrl1);
        list.add(imageInfoModel2);

        ImageInfoModel imageInfoModel3 = new ImageInfoModel();
        imageInfoModel3.setInfor("找客户");
        imageInfoModel3.setImg(imgUrl1);
        list.add(imageInfoModel3);

        ImageInfoModel imageInfoModel4 = new ImageInfoModel();
        imageInfoModel4.setInfor("找供应商");
        imageInfoModel4.setImg(imgUrl1);
        list.add(imageInfoModel4);


    }

    /**
     * Reaches TabLayout's private field "slidingTabIndicator" by reflection, then gives each tab width 0 and
     * weight 1 so tabs share the strip equally. Margins are in dip and turned into px by density:
     * 10 dip at density 3.0 becomes 30 px. Depends on that field name in the support library's
     * TabLayout (28.0.0).
     */
    public static void setIndicator(Context context, TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // The lookup depends on the TabLayout class declaring this exact private field.
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout ll_tab = null;
        try {
            ll_tab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        int left = (int) (getDisplayMetrics(context).density * leftDip);
        int right = (int) (getDisplayMetrics(context).density * rightDip);

        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            View child = ll_tab.getChildAt(i);
            // Padding is cleared so that only the margins set below decide the gap between tabs.
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * Casts the context to Activity, so a non-Activity context throws ClassCastException;
     * setIndicator is called with getActivity().
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric;
    }

    /**
     * Converts using the resources' display metrics, so no Activity is needed: 8 dp at density 2.0
     * gives 16.0f px.
     */
    public static float getPXfromDP(float value, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
    /**
     * Requests the banner list, parses the JSON string into BannerBean in map and passes its data
     * list on. The response handler then fills list2 and starts the banner.
     */
    void getBannerInfo() {
        AppCommonApi
                .getBannerList(1)
                .map(new Func1<String, List<BannerBean.DataBean>>() {
                    @Override
                    public List<BannerBean.DataBean> call(String result) {
                        List<BannerBean.DataBean> personnelModels = Convert.fromJson(result, BannerBean.class).getData();
                        return personnelModels;
                    }
                })
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<List<BannerBean.DataBean>>(getActivity(), false) {

                    @Override
                    protected void _onNext(List<BannerBean.DataBean> dataBeans) {
                        LogUtils.e("=======mouldsListBeans.size().msg========" + dataBeans.size());
                        // Paths are appended in response order, so banner page i shows dataBeans
                        // entry i.
                        for (int i = 0; i < dataBeans.size(); i++) {
                            list2.add(dataBeans.get(i).getPath());
                        }
                        // Sets style, indicator gravity, Glide image loading, a depth-page
                        // transition and auto-play with a delay of 3000, then starts the banner
                        // with the collected paths.
                        banner.setBannerStyle(1).setIndicatorGravity(6)
                                .setImageLoader(new GlideImageLoader()).setImages(list2)
                                .setBannerAnimation(Transformer.DepthPage)
                                .isAutoPlay(true)
                                .setDelayTime(3000)
                                .setIndicatorGravity(6)
                                .start();
                        banner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                // The click position indexes the same dataBeans list that filled
                                // list2. When href is null or empty nothing opens; otherwise
                                // EasyWebActivity receives it as the "url" extra.
                                if(!TextUtils.isEmpty(dataBeans.get(position).getHref())){
                                    Intent intent = new Intent();
                                    intent.putExtra("url",dataBeans.get(position).getHref());
                                    intent.setClass(getActivity(), EasyWebActivity.class);
                                    startActivity(intent);
                                }
                            }
                        });
                    }


                    @Override
                    protected void _onError(String message) {
                        // On failure the error is only logged; the banner is never started and
                        // list2 stays empty.
                        LogUtils.e("=======_onError========");
                    }
                });
    }

    /**
     * getCount comes from titleList while getItem reads fragmentList, so the two lists must match
     * in length and order.
     */
    private class MainAdapter extends FragmentPagerAdapter {
        MainAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return titleList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }
    }
}
