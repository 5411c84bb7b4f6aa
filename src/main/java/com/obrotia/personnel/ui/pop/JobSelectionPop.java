/*
 * A two-column popup for picking a job category and then a job type within it. When the popup is
 * prepared, the category data is fetched asynchronously and the parsed result fills two string
 * lists backing two RecyclerView adapters. Tapping a category rebuilds the right-hand list.
 * Tapping a type (not the header row) posts a SKillMessageEvent on the default EventBus and closes
 * the popup. The constructor's type value decides which of two layout parts is shown.
 */
package com.obrotia.personnel.ui.pop;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnelia.dialog.widget.popup.base.BasePopup;
import com.telnelia.ui.MoSelectOneAdapter;
import com.telnelia.ui.MoSelectTwoAdapter;
import com.fenlelin.android.library.base.baserx.Convert;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.obrotia.personnel.R;
import com.obrotia.personnel.api.PersonApi;
import com.obrotia.personnel.bean.JobCategoryBean;
import com.obrotia.personnel.event.SKillMessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Func1;

/**
 * Description: 职位类别筛选菜单
 */

public class JobSelectionPop extends BasePopup<JobSelectionPop> {

    /**
     * The left list shows category titles and the right list shows the job types of the selected
     * category.
     */
    private RecyclerView recyOne;
    private RecyclerView recyTwo;
    private MoSelectOneAdapter moSelectOneAdapter;
    private MoSelectTwoAdapter moSelectTwoAdapter;

    /**
     * These lists are created once per setUiBeforShow and handed to the adapters. Later updates
     * clear and refill these same instances so the adapters see the new content.
     */
    private List<String> listOne;
    private List<String> listTwo;
    /**
     * The index of the selected category, used to look up its job types when a type is tapped.
     */
    private int positionOne;
    private RelativeLayout rlVersion;
    private LinearLayout llLayout;
    private TextView tvLine;
    /**
     * Replaced wholesale by the fetched list in _onNext. Until the fetch succeeds it is empty.
     */
    private List<JobCategoryBean.DataBean> mouldcategorysModels = new ArrayList<>();
    private ImageView ivRow;
    /**
     * The value 1 shows the rl_version block and hides tv_line. Any other value, including the
     * default 0 from the one-argument constructor, does the reverse.
     */
    private int type;

    public JobSelectionPop(Context context) {
        super(context);
    }

    public JobSelectionPop(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public View onCreatePopupView() {
        View inflate = View.inflate(mContext, R.layout.pop_job_select, null);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        listOne = new ArrayList<>();
        listTwo = new ArrayList<>();
        // The fetch is started before the views and adapters are set up. The lists already exist
        // at this point, and the result is delivered on the main thread through io_main, after
        // this method has returned and the adapters are attached.
        postInfo();
        recyOne = (RecyclerView) findViewById(R.id.rcy_one);
        recyTwo = (RecyclerView) findViewById(R.id.rcy_two);
        rlVersion = (RelativeLayout) findViewById(R.id.rl_version);
        llLayout = (LinearLayout) findViewById(R.id.ll);
        tvLine = (TextView) findViewById(R.id.tv_line);

        recyOne.setLayoutManager(new LinearLayoutManager(mContext));
        recyTwo.setLayoutManager(new LinearLayoutManager(mContext));

        ivRow = (ImageView) findViewById(R.id.iv_row);

        ivRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        if (type != 1) rlVersion.setVisibility(View.GONE);
        else tvLine.setVisibility(View.GONE);

        moSelectOneAdapter = new MoSelectOneAdapter(R.layout.item_mo_select_one, listOne);
        moSelectTwoAdapter = new MoSelectTwoAdapter(R.layout.item_mo_select_two, listTwo);
        recyOne.setAdapter(moSelectOneAdapter);
        recyTwo.setAdapter(moSelectTwoAdapter);

        moSelectOneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Refills listTwo in place with the tapped category's types, so the right adapter
                // only needs notifyDataSetChanged.
                setListTwo(i);
                positionOne = i;
                moSelectOneAdapter.setPosition(i);
                moSelectTwoAdapter.notifyDataSetChanged();
            }
        });

        moSelectTwoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // item 0 is the "职位类型" header row
                if (i != 0) {
                    moSelectTwoAdapter.setPosition(i);
                    // Only the category titled "管理" sets position to 999. Otherwise position keeps
                    // whatever value it last held, which starts at 0, and nothing resets it.
                    if (mouldcategorysModels.get(positionOne).getCategoryTitle().equals("管理")) {
                        position = 999;
                    }
                    // The right list has the header at index 0, so row i maps to job type i - 1.
                    // For example, tapping row 1 sends the id and title of the category's first
                    // job type.
                    sendEvent(mouldcategorysModels.get(positionOne).getJobTypes().get(i - 1).getId(), mouldcategorysModels.get(positionOne).getJobTypes().get(i - 1).getTypeTitle(), position);
                    dismiss();
                }
            }
        });
    }
    /**
     * The extra value carried in SKillMessageEvent. It is a field rather than a local, so it keeps
     * its value across taps.
     */
    int position;

    /**
     * Any subscriber registered on the default EventBus receives the chosen id, title and
     * position.
     */
    void sendEvent(String id, String title, int position) {
        EventBus.getDefault().post(new SKillMessageEvent(id, title, position));
    }

    /**
     * Appends without clearing, so the caller clears listOne first, as _onNext does.
     */
    private void setListOne() {
        for (int i = 0; i < mouldcategorysModels.size(); i++) {
            listOne.add(mouldcategorysModels.get(i).getCategoryTitle());
        }
    }

    /**
     * Builds a list shaped like [header, type 0, type 1, …]. A category with no job types yields
     * only the header row.
     */
    private void setListTwo(int positionOne) {
        this.positionOne = positionOne;
        listTwo.clear();
        listTwo.add("职位类型");
        for (int j = 0; j < mouldcategorysModels.get(positionOne).getJobTypes().size(); j++) {
            if (mouldcategorysModels.get(positionOne).getJobTypes().size() > 0)
                listTwo.add(mouldcategorysModels.get(positionOne).getJobTypes().get(j).getTypeTitle());
            else
                listTwo.add("空啊");
        }
    }

    /**
     * 获取职位类别数据
     */
    void postInfo() {
        // Requests the categories as a raw string, parses it with Convert.fromJson into
        // JobCategoryBean and keeps only its data list. Parsing runs off the main thread through
        // io_main.
        PersonApi.getJobCategorys()
                .map(new Func1<String, List<JobCategoryBean.DataBean>>() {
                    @Override
                    public List<JobCategoryBean.DataBean> call(String response) {
                        return Convert.fromJson(response, JobCategoryBean.class).getData();
                    }
                })
                .compose(RxSchedulers.<List<JobCategoryBean.DataBean>>io_main())
                .subscribe(new RxSubscriber<List<JobCategoryBean.DataBean>>(mContext, false) {
                    @Override
                    protected void _onNext(List<JobCategoryBean.DataBean> beans) {
                        mouldcategorysModels = beans;
                        listOne.clear();
                        listTwo.clear();
                        setListOne();
                        // Preselects the first category so the right column is filled as soon as
                        // data arrives. positionOne stays at 0 to match.
                        setListTwo(0);
                        moSelectOneAdapter.notifyDataSetChanged();
                        moSelectTwoAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void _onError(String message) {
                        // On failure the error is only logged. Both lists stay empty and the popup
                        // shows no choices.
                        LogUtils.e("=======_onError========");
                    }
                });
    }

}
