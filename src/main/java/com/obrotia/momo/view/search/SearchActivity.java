/*
 * Runs the search screen: a keyword typed and submitted, or a tapped hot or history tag, goes
 * through search(), which swaps the hot/history panel for the results panel. It then asks
 * AppCommonApi.getHomeSearch for per-category counts and saves the keyword through SearchHisDAO on
 * a background AsyncTask. The response becomes five fixed result rows. Tapping a row opens the
 * matching listing screen with the last keyword, or the login route when no login info is held.
 * History is reloaded from the database on every onResume, and back first collapses the results
 * panel before leaving.
 */
package com.obrotia.momo.view.search;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnelia.bean.HomeSearchBean;
import com.telnelia.http.api.AppCommonApi;
import com.telnelia.view.map.MapApplication;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.base.view.activity.BaseActivity;
import com.fenlelin.android.library.model.LzyResponse;
import com.fenlelin.android.library.tools.ToastUtil;
import com.obrotia.moju.ui.mould.MouldListActivity;
import com.obrotia.moju.ui.resource.CustomListActivity;
import com.obrotia.momo.R;
import com.obrotia.momo.adapter.SearchAdapter;
import com.obrotia.momo.bean.HotCategoryBean;
import com.obrotia.momo.bean.SearchListBean;
import com.obrotia.momo.db.SearchHisDAO;
import com.obrotia.personnel.ui.activity.CompanySearchConsoleActivity;
import com.obrotia.personnel.ui.activity.person.PersonSearchConsoleActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

@Route(path = "/main/SearchActivity")
public class SearchActivity extends BaseActivity<SearchPresenter,SearchModel>
        implements SearchContract.View,View.OnClickListener{

    private ImageView ivSearchBack;

    private TagFlowLayout flHistory;
    private TagFlowLayout flHot;
    private TextView tvSearch;
    private TextView tvHisDelete;
    private EditText etSearch;

    /**
     * Backing list of mHisTagAdapter; it is changed only in place (cleared and refilled) because
     * the adapter keeps this same list object.
     */
    private List<String> historyList;
    /**
     * Backing list of mHotTagAdapter; the hot tag click handler indexes into it, so it must stay
     * in step with what the adapter shows.
     */
    private List<HotCategoryBean> hotSearchList;

    private TagAdapter mHotTagAdapter;
    private TagAdapter mHisTagAdapter;
    private SearchHisDAO dao;

    /**
     * Keyword of the latest submitted search, set only by search(); row taps and the history
     * insert read it, so they use the last submitted text rather than whatever is in the edit box
     * now.
     */
    private String searchContent;

    private LinearLayout llHot;
    private LinearLayout llSearchList;
    private RecyclerView recSearchList;
    private SearchAdapter searchAdapter;
    /**
     * Shared with searchAdapter and rebuilt in place by getHttpInfo; its order fixes which screen
     * each click position opens.
     */
    private List<SearchListBean> searchListBeanList;

    /**
     * Read from the "shopid" extra in initBundle; stays null when the activity is started without
     * extras.
     */
    private String shopId;
    @Override
    public int bindLayout() {
        return 0;
    }

    @Override
    public int bindView() {
        // The screen's layout comes from here; bindLayout returns 0.
        return R.layout.activity_search;
    }
    @Override
    public void initBundle() {
        super.initBundle();
        // getExtras returns null when the intent carries no extras, hence the check before reading
        // "shopid".
        Bundle bundle = this.getIntent().getExtras();
        if (null!=bundle){
            shopId = bundle.getString("shopid");
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBackPressedSupport() {
        // Back acts in two steps while results are showing: the first press returns to the
        // hot/history panel, and only a press with the results panel hidden leaves the screen.
        if (llSearchList.getVisibility()==View.VISIBLE){
            llSearchList.setVisibility(View.GONE);
            llHot.setVisibility(View.VISIBLE);
        }else {
            super.onBackPressedSupport();
        }


    }
    @Override
    public void initView() {
        super.initView();
        // Created before the adapter at construction below, which is handed this list object.
        searchListBeanList = new ArrayList<>();
        ivSearchBack = (ImageView) findView(R.id.iv_search_back);
        ivSearchBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        this.flHistory = (TagFlowLayout) this.findViewById(R.id.flow_products_search);
        this.flHot = (TagFlowLayout) this.findViewById(R.id.flow_products_search_hot);
        this.tvSearch = (TextView) this.findViewById(R.id.tv_products_search_search);
        this.tvSearch.setOnClickListener(this);
        this.etSearch = (EditText) this.findViewById(R.id.et_products_search_content);
        this.tvHisDelete = (TextView) this.findViewById(R.id.tv_products_search_history_delete);
        this.tvHisDelete.setOnClickListener(this);

        llHot = (LinearLayout) findView(R.id.ll_hot);
        llSearchList = (LinearLayout) findView(R.id.ll_search);

        recSearchList = (RecyclerView) findViewById(R.id.rec_search_list);
        recSearchList.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new SearchAdapter(R.layout.item_search_list,searchListBeanList);
        recSearchList.setAdapter(searchAdapter);

        // The keyboard's search action does the same as the search button; returning true consumes
        // it, and other actions fall through to default handling.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }
    @Override
    public void initData() {
        // Relies on initView having already bound flHot, flHistory and searchAdapter, which
        // setFlowLayout and the click listener below use.
        this.historyList = new ArrayList<>();
        this.hotSearchList = new ArrayList<>();
        // The DAO is built with the application rather than the activity as its context.
        this.dao = new SearchHisDAO(this.getApplication());
        setFlowLayout();
        searchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtils.e("============position=============="+position);
                Bundle bundle = new Bundle();
                // Login gate: with no login info, a tap on any row routes to the login screen
                // instead of a listing.
                if (MapApplication.getInstance().getLoginInfo()!=null) {
                    // Positions follow the order in which _onNext appends the five rows, 0 to 4;
                    // any other position opens nothing.
                    switch (position) {
                        case 0://模具市场
                            bundle.putString("searchContent", searchContent);
                            doStartActivity(MouldListActivity.class, bundle);
                            break;
                        case 1:
                            bundle.putString("searchContent", searchContent);
                            doStartActivity(PersonSearchConsoleActivity.class, bundle);
                            break;
                        case 2:
                            bundle.putString("searchContent", searchContent);
                            doStartActivity(CompanySearchConsoleActivity.class, bundle);
                            break;
                        case 3://客户市场
                            bundle.putString("searchContent", searchContent);
                            // Rows 3 and 4 open the same CustomListActivity and differ only in
                            // ResourceType, 1 here and 0 below.
                            bundle.putInt("ResourceType", 1);
                            doStartActivity(CustomListActivity.class, bundle);
                            break;
                        case 4://找供应商
                            bundle.putString("searchContent", searchContent);
                            bundle.putInt("ResourceType", 0);
                            doStartActivity(CustomListActivity.class, bundle);
                            break;
                    }
                }else {
                    ARouter.getInstance().build("/login/LoginActivity").navigation();
                }
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume makes keywords saved by earlier searches appear when the user
        // comes back from a result screen.
        selectAll();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_products_search_search:
                search();
                break;
            case R.id.tv_products_search_history_delete:
                clear();
                break;
        }
    }
    public void setGoto(Bundle bundle) {
        if (shopId != null) {
        }
    }




    /**
     * Builds the two tag adapters over the shared lists; each tag view is inflated with the flow
     * layout as parent but not attached, since the flow layout adds it itself.
     */
    private void setFlowLayout() {

        mHotTagAdapter = new TagAdapter<HotCategoryBean>(this.hotSearchList) {
            @Override
            public View getView(FlowLayout parent, int position, HotCategoryBean hotItem) {
                TextView tv = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_flowlayout_search, flHot, false);

                tv.setText(hotItem.getKeyword());
                return tv;
            }
        };

        mHisTagAdapter = new TagAdapter<String>(this.historyList) {
            @Override
            public View getView(FlowLayout parent, int position, String historyItem) {
                TextView tv = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_flowlayout_search, flHistory, false);
                tv.setText(historyItem);
                return tv;
            }
        };

        flHot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A hot tag tap copies its keyword into the edit box and reruns search(), so it
                // also gets recorded in history.
                etSearch.setText(hotSearchList.get(position).getKeyword());
                search();
                return false;
            }
        });

        flHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Same flow for a history tag: the stored keyword is re-entered and searched
                // again.
                etSearch.setText(historyList.get(position));
                search();
                return false;
            }
        });

        flHot.setAdapter(mHotTagAdapter);
        flHistory.setAdapter(mHisTagAdapter);
    }

    private void search() {
        // TextUtils.isEmpty rejects only null or zero-length text; input of only spaces, such as "
        // ", still passes and is searched and saved.
        this.searchContent = this.etSearch.getText().toString();
        if (TextUtils.isEmpty(this.searchContent)) {
            ToastUtil.error("请输入搜索内容");
        } else {
            // The results panel is shown before the request so the loading state and later rows
            // appear in place of the tags.
            llSearchList.setVisibility(View.VISIBLE);
            llHot.setVisibility(View.GONE);

            getHttpInfo(searchContent);

            // Saving runs after the request is started and does not wait for its response.
            this.insert();
        }
    }

    private void insert() {
        new AsyncTask() {
            @Override
            protected String doInBackground(Object[] params) {
                // Type 1 is the same value passed to deleteAll and getAll, so insert, clear and
                // reload all act on the same set of history rows.
                SearchActivity.this.dao.insertNoRepeat(searchContent, 1);
                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
                // onPostExecute runs on the main thread once the insert has finished and hands the
                // keyword and shop id to setGoto.
                Bundle bundle = new Bundle();
                bundle.putString("search_content", SearchActivity.this.searchContent);
                bundle.putString("shopid", SearchActivity.this.shopId);
                SearchActivity.this.setGoto(bundle);
            }
        }.execute();
    }

    /**
     * The database delete runs off the main thread; the in-memory list and tag views are cleared
     * only after it completes.
     */
    private void clear() {
        new AsyncTask() {
            @Override
            protected String doInBackground(Object[] params) {
                // The list is cleared afterwards on the main thread in onPostExecute, where the
                // tag views are removed rather than through the adapter.
                SearchActivity.this.dao.deleteAll(1);
                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
                SearchActivity.this.historyList.clear();
                SearchActivity.this.flHistory.removeAllViews();
            }
        }.execute();
    }

    private void selectAll() {
        // Filled in doInBackground and read only in onPostExecute, which AsyncTask runs after the
        // background step has finished.
        final List<String> list = new ArrayList<>();
        new AsyncTask() {
            @Override
            protected String doInBackground(Object[] params) {
                list.addAll(SearchActivity.this.dao.getAll(1));
                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
                // Empties the list in place so mHisTagAdapter keeps its reference; for example, if
                // the database returns ["b","c"] while the list holds ["a","b"], the list ends up
                // as ["b","c"].
                SearchActivity.this.historyList.removeAll(SearchActivity.this.historyList);
                for (int i = 0;i<list.size();i++){
                    historyList.add(list.get(i));
                }
                // Runs on the main thread, so the list is refilled here and the tags redraw
                // from the new contents.
                mHisTagAdapter.notifyDataChanged();
            }
        }.execute();
    }


    /**
     * 获取首页搜索结果
     */
    void getHttpInfo(String keyword) {
        // The response wrapper is unwrapped to its data field, then io_main moves the work off the
        // main thread and delivers results on it; the subscriber is given this activity and true.
        AppCommonApi.getHomeSearch(keyword)
                .map(new Func1<LzyResponse<HomeSearchBean>, HomeSearchBean>() {
                    @Override
                    public HomeSearchBean call(LzyResponse<HomeSearchBean> mouldsDetatilBean) {
                        return mouldsDetatilBean.data;
                    }
                })
                .compose(RxSchedulers.<HomeSearchBean>io_main())
                .subscribe(new RxSubscriber<HomeSearchBean>(this, true) {
                    @Override
                    protected void _onNext(HomeSearchBean mouldsDetatil) {
                        // Clearing first keeps a repeated search from stacking rows; five rows
                        // follow, each count suffixed with "条", so a mould count of 12 shows as
                        // "12条".
                        searchListBeanList.clear();
                        SearchListBean listBean1 = new SearchListBean();
                        listBean1.setInfo("模具市场");
                        listBean1.setNum(mouldsDetatil.getMouldCount()+"条");
                        searchListBeanList.add(listBean1);

                        SearchListBean listBean2 = new SearchListBean();
                        listBean2.setInfo("招聘");
                        listBean2.setNum(mouldsDetatil.getJobIntentionCount()+"条");
                        searchListBeanList.add(listBean2);

                        SearchListBean listBean3 = new SearchListBean();
                        listBean3.setInfo("求职");
                        listBean3.setNum(mouldsDetatil.getJobCount()+"条");
                        searchListBeanList.add(listBean3);

                        SearchListBean listBean4 = new SearchListBean();
                        listBean4.setInfo("客户市场");
                        listBean4.setNum(mouldsDetatil.getDemandCount()+"条");
                        searchListBeanList.add(listBean4);

                        SearchListBean listBean5 = new SearchListBean();
                        listBean5.setInfo("找供应商");
                        listBean5.setNum(mouldsDetatil.getResourceCount()+"条");
                        searchListBeanList.add(listBean5);

                        searchAdapter.notifyDataSetChanged();

                        LogUtils.e("===MouldsDetatilBean===" + mouldsDetatil);
                    }

                    @Override
                    protected void _onError(String message) {
                        LogUtils.e("===MouldsDetatilBean=message==" + message);
                        // On failure the rows are emptied so counts from an earlier keyword do not
                        // stay on screen under the new one.
                        searchListBeanList.clear();
                        searchAdapter.notifyDataSetChanged();

                    }
                });

    }


}
