/*
 * Shows the wallet balance above two tabs of record lists and opens the withdrawal flow. Every
 * resume fetches the balance again, stores it in total for the withdraw button and shows it in
 * tvMoney. The tabs are two WalletBalanceFragment pages, of type 0 and 1, paired by index with
 * mTitles through MyPagerAdapter.
 */
package com.telnelia.mine.ui.wallet;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.telnelia.http.api.AppCommonApi;
import com.telnelia.mine.R;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.base.view.activity.BaseActivity;
import com.fenlelin.android.library.model.LzyResponse;
import com.fenlelin.android.library.tools.ToastUtil;
import com.flyco.roundview.RoundTextView;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class WalletActivity extends BaseActivity {

    /**
     * getPageTitle reads these by index, so the array needs one entry for each fragment in
     * mFragments.
     */
    private String[] mTitles = {"余额记录", "提现记录"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private SlidingTabLayout mSlidTbOrder;
    private ViewPager mVpOrder;
    private MyPagerAdapter mTablayoutAdapter;
    private TextView tvMoney;
    /**
     * Starts at 0.0, so until the first successful balance reply the withdraw button only shows a
     * warning.
     */
    private double total;

    @Override
    public int bindLayout() {
        return R.layout.activity_wallet;
    }


    @Override
    public void initData() {
        initBackTitleBar("我的钱包");
    }

    @Override
    public void initView() {
        mSlidTbOrder = (SlidingTabLayout) findView(R.id.base_slidingLayout);
        mVpOrder = (ViewPager) findView(R.id.base_tabLayout_viewPager);
        tvMoney = (TextView) findView(R.id.tv_money);
        RoundTextView rtvWithdrawals = (RoundTextView) findView(R.id.rtv_withdrawals);
        rtvWithdrawals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a positive balance opens the withdrawal method screen, which receives the
                // amount under "walletMoney"; zero or a negative value shows a warning.
                if (total >0){
                    Bundle bundle = new Bundle();
                    bundle.putDouble("walletMoney",total);
                    doStartActivity(WithdrawalsmethodActivity.class,bundle);
                }else {
                    ToastUtil.warn("提现金额需大于0");
                }

            }
        });
        // Order matters: page 0 is the type "0" fragment, which loads balance records, and page 1
        // loads withdrawal records, matching the two titles.
        mFragments.add(WalletBalanceFragment.newInstance(0));
        mFragments.add(WalletBalanceFragment.newInstance(1));
        mTablayoutAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mVpOrder.setAdapter(mTablayoutAdapter);
        mSlidTbOrder.setViewPager(mVpOrder);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from the withdrawal screen, so the shown amount
        // is reloaded each time.
        deleteConliction();
    }
    // 获取钱包余额
    void deleteConliction(){
        AppCommonApi.getMouldsDetatil().compose(RxSchedulers.<LzyResponse>io_main())
                .subscribe(new RxSubscriber<LzyResponse>(WalletActivity.this,false) {
                    @Override
                    protected void _onNext(LzyResponse lzyResponse) {
                        LogUtils.e("================="+lzyResponse.code);
                        // On code 0, data is turned into text and parsed as a double, so data 12.5
                        // gives total 12.5 and the label "12.5". Any other code shows the server
                        // message and leaves total as it was.
                        if(lzyResponse.code==0){
                            total =Double.valueOf(String.valueOf(lzyResponse.data));
                            tvMoney.setText(String.valueOf(lzyResponse.data));
                        }else {
                            ToastUtil.error(lzyResponse.msg);
                        }
                    }

                                    @Override
                                    protected void _onError(String message) {
                                        ToastUtil.error(message);
                                    }
                                });
                    }


        /**
         * Serves the fragments and titles by the same position; getCount follows mFragments, so
         * both lists must grow together.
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
