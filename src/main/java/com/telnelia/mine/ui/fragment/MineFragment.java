/*
 * Builds the account page as a grid of fixed rows whose contents depend on user info fetched from
 * the server, and sends taps on rows and header views to other screens. initView fills mList and a
 * blank userInfoBean before the base setup runs. The adapter is created only when the first
 * non-null user info arrives in getHttpInfo, so the list has no adapter until then. The request
 * starts on lazy init, refresh and onResume, and stops on pause and destroy. Each new request
 * cancels the one before it through mInfoSubscription, so at most one is pending.
 */
package com.telnelia.mine.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.telnelia.bean.UserInfoBean;
import com.telnelia.http.api.AppCommonApi;
import com.telnelia.mine.R;
import com.telnelia.mine.adapter.MineListAdapter;
import com.telnelia.mine.ui.CompanyManageActivity;
import com.telnelia.mine.ui.EnterpriseCertificationActivity;
import com.telnelia.mine.ui.FeedbackActivity;
import com.telnelia.mine.ui.MineOrderActivity;
import com.telnelia.mine.ui.PersonalAuthenticationActivity;
import com.telnelia.mine.ui.PersonalInformationActivity;
import com.telnelia.mine.ui.release.MineReleaseActivity;
import com.telnelia.mine.ui.wallet.WalletActivity;
import com.telnelia.view.map.MapApplication;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.base.view.fragment.BaseMultiListFragment;
import com.fenlelin.android.library.model.LzyResponse;
import com.fenlelin.android.library.model.MultiPleMineItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.functions.Func1;

public class MineFragment extends BaseMultiListFragment {

    private static final int RESET_LOGIN_PASSWORD = 1110;
    MineListAdapter mAdapter;
    /**
     * Replaced by every non-null server response; the click handlers read the certification
     * statuses from it, and they are installed only after the first such response.
     */
    UserInfoBean userInfoBean;
    /**
     * Pending user-info request, or null when none is running; only cancelInfoRequest clears it.
     */
    private Subscription mInfoSubscription;

    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.common_base_rec;
    }

    @Override
    public void initView(View view) {
        // setList runs before super.initView so mList and userInfoBean already exist during the
        // base setup; the span count of 4 is the row width that each item's span size is measured
        // against.
        setList();
        setListType(1, true);
        setSpanCount(4);
        super.initView(view);

    }

    @Override
    protected void initItemLayout() {

    }

    @Override
    protected void initlazy() {
        super.initlazy();
        // First load of user info when the fragment is lazily initialised; refresh and onResume
        // repeat the same call.
        getHttpInfo();
    }

    @Override
    public void refresh() {
        getHttpInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume lets certification statuses and header details changed in
        // screens opened from here show up on return.
        getHttpInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops a pending response from being delivered and rebuilding the adapter while the
        // fragment is paused.
        cancelInfoRequest();
    }

    /**
     * Can be called repeatedly: it skips a null or already finished subscription and always leaves
     * the field null, so the next fetch starts clean.
     */
    private void cancelInfoRequest() {
        if (mInfoSubscription != null && !mInfoSubscription.isUnsubscribed()) {
            mInfoSubscription.unsubscribe();
        }
        mInfoSubscription = null;
    }

    @Override
    public void onClick(View view, int position) {

    }

    @Override
    public void initRecType() {

    }

    private List<MultiPleMineItem> mList;

    void setList() {
        mList = getMnltipleMine();
        userInfoBean = new UserInfoBean();
    }

    @Override
    public void initData() {
        super.initData();
    }


    /**
     * Called once, from the first non-null user-info response; later responses only update the
     * existing adapter. It binds mList and the bean, sets per-row spans and installs one row-tap
     * and one child-view-tap listener.
     */
    void setAdapters() {
        mAdapter = new MineListAdapter(getActivity(), this.mList, userInfoBean);
        mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Each row's width comes from its own item, so the grid shape is defined entirely
                // by the list that getMnltipleMine builds.
                return mList.get(position).getSpanSize();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        //       设置item点击事件
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Without a logged-in user id, any row tap opens the login route instead, and the
                // switch below is never reached.
                if (MapApplication.getInstance().getLoginInfo() == null || TextUtils.isEmpty(MapApplication.getInstance().getLoginInfo().getUserId())) {
                    ARouter.getInstance().build("/login/LoginActivity").navigation();
                    return;
                }
                // Positions follow the order in getMnltipleMine: 0 is the first full row and 5 the
                // single type-3 row, neither of which has a case; 1 to 4 are the four type-2 items
                // and 6 to 9 the four type-4 rows.
                switch (position) {
                    case 1:
                        Intent intentm = new Intent();
                        intentm.setClass(getActivity(), MineReleaseActivity.class);
                        startActivity(intentm);
                        break;
                    case 2:
                        ARouter.getInstance().build("/main/minecollectionactivity").navigation();
                        break;
                    case 3:
                        ARouter.getInstance().build("/main/MineFootprintActivity").navigation();
                        break;
                    case 4:
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), MineOrderActivity.class);
                        startActivity(intent);
                        break;
                    case 6:
                        Intent intentw = new Intent();
                        intentw.setClass(getActivity(), WalletActivity.class);
                        startActivity(intentw);
                        break;
                    case 7:
                        // Real-name statuses 1 and 2 both open the personal information screen;
                        // any other value opens the authentication screen.
                        if (userInfoBean.getRealNameCertifiedStatus() == 1) {
                            Intent intentc = new Intent();
                            intentc.setClass(getActivity(), PersonalInformationActivity.class);
                            startActivity(intentc);
                            return;
                        }
                        if (userInfoBean.getRealNameCertifiedStatus() == 2) {
                            Intent intentc = new Intent();
                            intentc.setClass(getActivity(), PersonalInformationActivity.class);
                            startActivity(intentc);
                            return;
                        }
                        Intent intentc = new Intent();
                        intentc.setClass(getActivity(), PersonalAuthenticationActivity.class);
                        startActivity(intentc);
                        break;
                    case 8:
                        // Same rule for the company: statuses 1 and 2 open company management, any
                        // other value opens enterprise certification.
                        if (userInfoBean.getCompanyCertifiedStatus() == 1) {
                            Intent intentco = new Intent();
                            intentco.setClass(getActivity(), CompanyManageActivity.class);
                            startActivity(intentco);
                            return;
                        }
                        if (userInfoBean.getCompanyCertifiedStatus() == 2) {
                            Intent intentco = new Intent();
                            intentco.setClass(getActivity(), CompanyManageActivity.class);
                            startActivity(intentco);
                            return;
                        }
                        Intent intentco = new Intent();
                        intentco.setClass(getActivity(), EnterpriseCertificationActivity.class);
                        startActivity(intentco);
                        break;
                    case 9:
                        Intent intentr = new Intent();
                        intentr.setClass(getActivity(), FeedbackActivity.class);
                        startActivity(intentr);
                        break;
                }
            }
        });
        // Child taps are matched by view id, not by position, and unlike row taps they are not
        // behind the login check; the header image and the phone text both open personal
        // information.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int viewId = view.getId();
                if (viewId == R.id.tv_mine_setting) {
                    ARouter.getInstance().build("/main/RemindsActivity").navigation();
                } else if (viewId == R.id.im_mine_header) {
                    Intent intentc = new Intent();
                    intentc.setClass(getActivity(), PersonalInformationActivity.class);
                    startActivity(intentc);
                } else if (viewId == R.id.tv_mine_phone) {
                    Intent intentc = new Intent();
                    intentc.setClass(getActivity(), PersonalInformationActivity.class);
                    startActivity(intentc);
                }

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        cancelInfoRequest();
        super.onDestroy();
    }

    /**
     * The order of these ten items fixes the positions the row-tap switch in setAdapters depends
     * on, so inserting or reordering items shifts which screen each case opens.
     */
    public List<MultiPleMineItem> getMnltipleMine() {
        List<MultiPleMineItem> mList = new ArrayList<>();
        mList.add(new MultiPleMineItem(1, 4));

        mList.add(new MultiPleMineItem(2, 1));
        mList.add(new MultiPleMineItem(2, 1));
        mList.add(new MultiPleMineItem(2, 1));
        mList.add(new MultiPleMineItem(2, 1));

        mList.add(new MultiPleMineItem(3, 4));
        mList.add(new MultiPleMineItem(4, 4));
        mList.add(new MultiPleMineItem(4, 4));
        mList.add(new MultiPleMineItem(4, 4));
        mList.add(new MultiPleMineItem(4, 4));

        return mList;
    }

    /**
     * 获取用户信息
     */
    void getHttpInfo() {
        // A logged-out user gets no request, so the adapter is never created and the list stays
        // empty until a later call finds a user id.
        if (MapApplication.getInstance().getLoginInfo() == null || TextUtils.isEmpty(MapApplication.getInstance().getLoginInfo().getUserId())) {
            return;
        }
        // Drops any earlier pending request so an older, slower response cannot overwrite newer
        // data.
        cancelInfoRequest();
        mInfoSubscription = AppCommonApi.getUserInfo()
                .map(new Func1<LzyResponse<UserInfoBean>, UserInfoBean>() {
                    @Override
                    public UserInfoBean call(LzyResponse<UserInfoBean> mouldsDetatilBean) {
                        // Unwraps the response envelope; a null data field reaches _onNext as null
                        // and is ignored there.
                        return mouldsDetatilBean.data;
                    }
                })
                .compose(RxSchedulers.<UserInfoBean>io_main())
                .subscribe(new RxSubscriber<UserInfoBean>(getActivity(), false) {
                    @Override
                    protected void _onNext(UserInfoBean infoBean) {
                        if (infoBean != null) {
                            MineFragment.this.userInfoBean = infoBean;
                            // The first response builds the adapter and posts no event; only later
                            // responses post the bean, so subscribers receive updates from the
                            // second response on.
                            if (mAdapter == null) {
                                setAdapters();
                            } else {
                                mAdapter.setUserInfoBean(userInfoBean);
                                // A sticky post keeps the latest bean for subscribers that
                                // register after it is sent.
                                EventBus.getDefault().postSticky(userInfoBean);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Failures are only logged; an existing adapter keeps the bean it already
                        // had.
                        LogUtils.e("===MouldsDetatilBean=message==" + message);
                    }
                });
    }
}
