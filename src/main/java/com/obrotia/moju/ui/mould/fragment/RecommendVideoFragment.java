/*
 * Shows a paged list of video entries, fetched by page number from the video API, with an optional
 * header line. A boolean argument decides whether the header text is shown. Loading starts as soon
 * as initData runs. Each response goes through setOnePage, which clears the list on page 1, before
 * the items are appended and page advances. Taps open a video detail for type 0 entries if the
 * user is logged in, and a web page for the entry's link otherwise.
 */
package com.obrotia.moju.ui.mould.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnelia.bean.VideoDataBean;
import com.telnelia.http.api.VideoApi;
import com.telnelia.ui.EasyWebActivity;
import com.telnelia.view.map.MapApplication;
import com.fenlelin.android.library.base.baserx.Convert;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;
import com.fenlelin.android.library.base.view.fragment.BaseListFragment;
import com.obrotia.moju.R;
import com.obrotia.moju.adapter.RecommendVideoAdapter;
import com.obrotia.moju.bean.VideoListBean;
import com.obrotia.moju.ui.VideoDetatilActivity;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public class RecommendVideoFragment extends BaseListFragment {
    private List<VideoDataBean> mList;
    private boolean isHeaderShow = false;

    /**
     * The isHeader flag travels in the arguments so it is still there if the fragment is
     * recreated.
     */
    public static RecommendVideoFragment newInstance(boolean isHeader) {
        RecommendVideoFragment sf = new RecommendVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isHeader", isHeader);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_recomment_video;
    }

    @Override
    public void initParams(Bundle params) {
        super.initParams(params);
        // Missing key defaults to false, leaving the header hidden.
        isHeaderShow = params.getBoolean("isHeader", false);
    }

    @Override
    public void initData() {
        mSwipeRefreshLayout.setRefreshing(false);
        initHttp();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        TextView tvHeader = (TextView) findView(R.id.tv_header);
        // Only a true flag changes visibility; otherwise the header keeps the visibility set in
        // the layout.
        if (isHeaderShow) {
            tvHeader.setVisibility(View.VISIBLE);
        }
        mAdapter.notifyDataSetChanged();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 0 entries need login info with a non-empty user id; any other type opens
                // its link in a web view with no login check.
                if (mList.get(position).getType()==0) {
                    if (MapApplication.getInstance().getLoginInfo() != null && !TextUtils.isEmpty(MapApplication.getInstance().getLoginInfo().getUserId())) {
                        Intent intent = new Intent();
                        intent.putExtra("VideoId", mList.get(position).getId());
                        intent.setClass(getActivity(), VideoDetatilActivity.class);
                        startActivity(intent);
                    } else {
                        ARouter.getInstance().build("/login/LoginActivity").navigation();
                    }
                }else{
                    Intent intent=new Intent();
                    intent.putExtra("url",mList.get(position).getLink());
                    intent.setClass(getActivity(), EasyWebActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public BaseRecyAdapter setNewAdapter() {
        return new RecommendVideoAdapter(R.layout.adapter_video_list, mList);
    }

    @Override
    public void initRecType() {
        // No setList here: the list stays empty until the first response arrives.
        mList = new ArrayList<>();
        setListType(1, true);
        setSpanCount(1);
    }

    @Override
    public void onClick(View v, int position) {

    }

    @Override
    protected void setOnePage() {
        setLoadMoreComplete();
        if (page == 1) {
            mSwipeRefreshLayout.setRefreshing(false);
            mList.clear();
        }
    }

    @Override
    protected void initHttp() {
        // Only page is sent; unlike the other lists, no request model is shared.
        VideoApi.getVideosList(page).
                map(new Func1<String, List<VideoDataBean>>() {
                    @Override
                    public List<VideoDataBean> call(String s) {
                        return Convert.fromJson(s, VideoListBean.class).getData();
                    }
                }).
                compose(RxSchedulers.io_main()).
                subscribe(new RxSubscriber<List<VideoDataBean>>(getActivity(),false) {
                    @Override
                    protected void _onNext(List<VideoDataBean> mouldsListBeans) {
                        LogUtils.e("=======mouldsListBeans.size().msg========" + mouldsListBeans.size());
                        // Fewer than 12 videos sets isNoLis, and 12 or more clears it.
                        if (mouldsListBeans.size() < 12) {
                            isNoLis = true;
                        } else
                            isNoLis = false;
                        // Clears old rows on page 1 before the new items are added, so a refresh
                        // replaces the list.
                        setOnePage();
                        mList.addAll(mouldsListBeans);
                        mAdapter.notifyDataSetChanged();
                        // Advances only on success; after an error the same page is asked for
                        // again.
                        page++;
                    }

                    @Override
                    protected void _onError(String message) {
                        LogUtils.e("=======_onError========");
                        // loadMoreFail ends the loading state and the rows already shown stay.
                        loadMoreFail(message);
                    }
                });
    }
}
