/*
 * Shows a two-column picker for resource categories. setUiBeforShow binds both lists and starts
 * postInfo, whose response fills the left list with category titles and the right list with the
 * first category's type titles. Tapping a left row rebuilds the right list for that category.
 * Tapping a right row other than the header posts a SpecMessageEvent with the chosen type's id and
 * title and closes the popup. mouldcategorysModels, listOne, listTwo and positionOne are shared by
 * the listeners and the network callback, and the adapters display listOne and listTwo directly,
 * so every list change must be followed by a notify call.
 */
package com.obrotia.moju.ui.pop;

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
import com.obrotia.moju.R;
import com.obrotia.moju.api.ResourceApi;
import com.obrotia.moju.bean.ResourceCategoryBean;
import com.obrotia.moju.event.SpecMessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Func1;

public class ResourcePop extends BasePopup<ResourcePop> {

    private LinearLayout llLayout;
    private RelativeLayout rlVersion;
    private RecyclerView recyOne;
    private RecyclerView recyTwo;
    private MoSelectOneAdapter moSelectOneAdapter;
    private MoSelectTwoAdapter moSelectTwoAdapter;
    /**
     * Category data from the last postInfo response; positionOne indexes into it, and each entry's
     * getResourceTypes() backs listTwo from index 1 on.
     */
    private List<ResourceCategoryBean.DataBean> mouldcategorysModels = new ArrayList<>();
    private List<String> listOne;
    private List<String> listTwo;
    /**
     * Index of the category whose types the right list shows; the right-list click handler reads
     * it to find the chosen type.
     */
    private int positionOne;
    /**
     * Only the value 1 shows rlVersion; the two-argument constructor leaves it 0.
     */
    private int type;
    private String resourceType;
    private TextView tvLine;
    ImageView ivRow;

    public ResourcePop(Context context, String resourceType) {
        super(context);
        this.resourceType = resourceType;
    }

    public ResourcePop(Context context, int type,String resourceType) {
        super(context);
        this.type = type;
        this.resourceType = resourceType;
    }

    @Override
    public View onCreatePopupView() {
        View inflate = View.inflate(mContext, R.layout.pop_resource_select, null);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        listOne = new ArrayList<>();
        listTwo = new ArrayList<>();
        // The request starts before the adapters exist, and _onNext notifies both adapters, so it
        // relies on the result arriving after this method has finished.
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
            public void onClick(View v) {
                dismiss();
            }
        });
        // Type 1 keeps rlVersion and hides tvLine; any other type hides rlVersion and keeps
        // tvLine.
        if (type != 1) {
            rlVersion.setVisibility(View.GONE);
        } else {
            tvLine.setVisibility(View.GONE);
        }

        // The adapters hold listOne and listTwo themselves, which is why later code clears and
        // refills these lists instead of replacing them.
        moSelectOneAdapter = new MoSelectOneAdapter(R.layout.item_mo_select_one, listOne);
        moSelectTwoAdapter = new MoSelectTwoAdapter(R.layout.item_mo_select_two, listTwo);
        recyOne.setAdapter(moSelectOneAdapter);
        recyTwo.setAdapter(moSelectTwoAdapter);


        /**
         * 底部列表监听
         */
        moSelectOneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // setListTwo already sets positionOne; only the right adapter needs a full
                // refresh, while the left one just moves its highlight.
                setListTwo(position);

                positionOne = position;
                moSelectOneAdapter.setPosition(position);
                moSelectTwoAdapter.notifyDataSetChanged();
            }
        });

        /**
         * 底部列表监听
         */
        moSelectTwoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Row 0 of listTwo is the header label, so it is ignored and row n maps to
                // resource type n - 1; for example, tapping row 2 sends the id and title of
                // getResourceTypes().get(1).
                if (position != 0) {
                    moSelectTwoAdapter.setPosition(position);
                    sendEvent(mouldcategorysModels.get(positionOne).getResourceTypes().get(position - 1).getId(), mouldcategorysModels.get(positionOne).getResourceTypes().get(position - 1).getTypeTitle());
                    dismiss();
                }
            }
        });

    }

    void sendEvent(String id, String typeTitle) {
        EventBus.getDefault().post(new SpecMessageEvent(id, typeTitle, ""));
    }

    /**
     * Appends without clearing, so callers clear listOne first, as _onNext does.
     */
    private void setListOne() {
        if (mouldcategorysModels != null) {
            for (int i = 0; i < mouldcategorysModels.size(); i++) {
                listOne.add(mouldcategorysModels.get(i).getCategoryTitle());
            }
        }
    }


    /**
     * Rebuilds listTwo as a header label followed by every type title of the given category.
     * resourceType "1" picks the first label and any other value picks the second, so resourceType
     * must not be null, and position must be a valid index into mouldcategorysModels.
     */
    private void setListTwo(int position) {
        positionOne = position;
        listTwo.clear();
        if (resourceType.equals("1")) {
            listTwo.add("需求类型");
        } else {
            listTwo.add("服务类型");
        }


        // A category whose getResourceTypes() is null leaves only the header in listTwo.
        if (mouldcategorysModels != null && mouldcategorysModels.get(positionOne).getResourceTypes() != null) {

            for (int i = 0; i < mouldcategorysModels.get(positionOne).getResourceTypes().size(); i++) {
                if (mouldcategorysModels.get(positionOne).getResourceTypes().size() > 0) {
                    listTwo.add(mouldcategorysModels.get(positionOne).getResourceTypes().get(i).getTypeTitle());
                } else {
                    listTwo.add("空啊");
                }
            }
        }
    }

    /**
     * 资源列表
     */
    void postInfo() {
        ResourceApi.getResourceManage()
                .map(new Func1<String, List<ResourceCategoryBean.DataBean>>() {
                    @Override
                    public List<ResourceCategoryBean.DataBean> call(String s) {
                        // Parses the raw response into ResourceCategoryBean and keeps only its
                        // data list.
                        return Convert.fromJson(s, ResourceCategoryBean.class).getData();
                    }
                })
                .compose(RxSchedulers.<List<ResourceCategoryBean.DataBean>>io_main())
                .subscribe(new RxSubscriber<List<ResourceCategoryBean.DataBean>>(mContext, false) {
                    @Override
                    protected void _onNext(List<ResourceCategoryBean.DataBean> user) {
                        // Replaces the category data, then rebuilds both lists with the first
                        // category selected before telling both adapters to redraw.
                        mouldcategorysModels = user;
                        listOne.clear();
                        listTwo.clear();
                        setListOne();
                        setListTwo(0);

                        moSelectOneAdapter.notifyDataSetChanged();
                        moSelectTwoAdapter.notifyDataSetChanged();

                    }

                    @Override
                    protected void _onError(String message) {
                        // Errors are only logged and the lists stay as they were, so a failed
                        // first load leaves both columns empty.
                        LogUtils.e("=======_onError========");
                    }
                });
    }


}
