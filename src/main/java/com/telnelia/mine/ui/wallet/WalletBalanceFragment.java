/*
 * Shows one paged list of wallet records, chosen by the type argument: "0" loads balance records
 * and any other value loads withdrawal records. Each resume refreshes the list. initHttp picks the
 * loader, which fetches the current page, parses the JSON into record beans and appends them to
 * mList, the list the adapter was built over. Page 1 replaces the list, later pages extend it, and
 * the page counter moves on only after a successful reply.
 */
package com.telnelia.mine.ui.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.telnelia.mine.R;
import com.telnelia.mine.adapter.WalletBalanceAdapter;
import com.telnelia.mine.api.MineApi;
import com.telnelia.mine.bean.WithdrawalsrecordsBean;
import com.fenlelin.android.library.base.baserx.Convert;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;
import com.fenlelin.android.library.base.view.fragment.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public class WalletBalanceFragment extends BaseListFragment {

    private String type;
    /**
     * Created in initRecType and shared with the adapter. It is only cleared and appended to,
     * never replaced, so the adapter always sees the current rows.
     */
    List<WithdrawalsrecordsBean.DataBean> mList;

    public static WalletBalanceFragment newInstance(int datas) {
        Bundle args = new Bundle();
        // The int is stored as text, so initHttp compares it with the string "0".
        args.putString("type", String.valueOf(datas));
        WalletBalanceFragment fragment = new WalletBalanceFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int bindLayout() {
        return R.layout.fragment_wallet_list;
    }

    @Override
    public void initParams(Bundle params) {
        super.initParams(params);
        type = params.getString("type");
    }

    @Override
    public void initData() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public BaseRecyAdapter setNewAdapter() {
        return mAdapter;
    }

    @Override
    public void initRecType() {
        mList = new ArrayList<>();

        setListType(1, true);
        setSpanCount(1);

        // The adapter holds mList itself, so calling notifyDataSetChanged after addAll is enough
        // to show the new rows.
        mAdapter = new WalletBalanceAdapter(R.layout.adapter_wallet_list, mList);
    }

    @Override
    public void onClick(View view, int position) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list each time the fragment resumes.
        onRefresh();

    }

    /**
     * For page 1 the old rows are cleared before the new ones are added, so a refresh does not
     * duplicate rows.
     */
    protected void setOnePage() {
        setLoadMoreComplete();
        if (page == 1) {
            mSwipeRefreshLayout.setRefreshing(false);
            mList.clear();
        }
    }


    @Override
    protected void initHttp() {
        super.initHttp();
        // Compared as text, so "1" and any value other than "0" load withdrawal records.
        if (type.equals("0")) {
            getBalancerecords();
        } else {
            getWithdrawalsrecords();
        }
    }

    void  getBalancerecords(){
        // The API returns raw JSON. Only the data list of the parsed WithdrawalsrecordsBean is
        // used, and the same bean type serves both kinds of record.
        MineApi.getBalancerecords(page)
                .map(new Func1<String, List<WithdrawalsrecordsBean.DataBean>>() {
                    @Override
                    public List<WithdrawalsrecordsBean.DataBean> call(String s) {
                        return Convert.fromJson(s, WithdrawalsrecordsBean.class).getData();
                    }

                })
                .compose(RxSchedulers.<List<WithdrawalsrecordsBean.DataBean>>io_main())
                .subscribe(new RxSubscriber<List<WithdrawalsrecordsBean.DataBean>>(getActivity(), false) {
                    @Override
                    protected void _onNext(List<WithdrawalsrecordsBean.DataBean> lzyResponse) {
                        // A page shorter than 12 marks the end: 5 records set isNoLis true, while
                        // a full 12 leaves it false.
                        if (lzyResponse.size() < 12) {
                            isNoLis = true;
                        } else {
                            isNoLis = false;
                        }
                        setOnePage();

                        mList.addAll(lzyResponse);
                        mAdapter.notifyDataSetChanged();
                        // Advanced only here, so after a failure the next request asks for the
                        // same page again.
                        page++;
                    }

                    // Failures show a message and leave the list and page as they were.
                    @Override
                    protected void _onError(String message) {
                        loadMoreFail(message);
                        // The toast is skipped when getActivity() returns null, that is, when the
                        // fragment is no longer attached to an activity.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }
    /**
     * Same pipeline as getBalancerecords, but it calls the withdrawal records endpoint, with the
     * same 12-row end check, page-1 clearing and failure handling.
     */
    void getWithdrawalsrecords(){
        MineApi.getWithdrawalsrecords(page)
                .map(new Func1<String, List<WithdrawalsrecordsBean.DataBean>>() {
                    @Override
                    public List<WithdrawalsrecordsBean.DataBean> call(String s) {
                        return Convert.fromJson(s, WithdrawalsrecordsBean.class).getData();
                    }

                })
                .compose(RxSchedulers.<List<WithdrawalsrecordsBean.DataBean>>io_main())
                .subscribe(new RxSubscriber<List<WithdrawalsrecordsBean.DataBean>>(getActivity(), false) {
                    @Override
                    protected void _onNext(List<WithdrawalsrecordsBean.DataBean> lzyResponse) {
                        // Same end rule as the balance list: fewer than 12 records means no
                        // further page.
                        if (lzyResponse.size() < 12) {
                            isNoLis = true;
                        } else {
                            isNoLis = false;
                        }
                        setOnePage();

                        mList.addAll(lzyResponse);
                        mAdapter.notifyDataSetChanged();
                        // Advanced only after success, so a failed request leaves the page counter
                        // unchanged.
                        page++;
                    }

                    @Override
                    protected void _onError(String message) {
                        loadMoreFail(message);
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }
}
