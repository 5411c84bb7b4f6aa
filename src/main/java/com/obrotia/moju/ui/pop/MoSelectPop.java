/*
 * Shows a popup that lets the user pick a mould model in three cascading columns: category, then a
 * type within it, then a model within that type. On setup it fetches the category tree from MoApi
 * and fills three string lists that back the three RecyclerView adapters. positionOne and
 * positionTwo record the chosen category and type so later clicks can index into
 * mouldcategorysModels. Picking a model posts a SpecMessageEvent on the default EventBus and
 * closes the popup, and the constructor's type decides which of two header views is hidden.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnelia.dialog.widget.popup.base.BasePopup;
import com.telnelia.ui.MoSelectOneAdapter;
import com.telnelia.ui.MoSelectTwoAdapter;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.model.LzyResponse;
import com.obrotia.moju.R;
import com.obrotia.moju.adapter.MoSelectThreeAdapter;
import com.obrotia.moju.api.MoApi;
import com.obrotia.moju.bean.MouldcategorysModel;
import com.obrotia.moju.event.SpecMessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;

public class MoSelectPop extends BasePopup<MoSelectPop> {
    public MoSelectPop(Context context) {
        super(context);
    }

    /**
     * Layout mode: 1 hides tvLine and any other value hides rlVersion; the one-argument
     * constructor leaves it at 0.
     */
    int type;
    private RecyclerView recyOne;
    private RecyclerView recyTwo;
    private RecyclerView recyThree;
    private LinearLayout llLayout;
    private ImageView ivRow;
    private RelativeLayout rlVersion;
    private TextView tvLine;
    private MoSelectOneAdapter moSelectOneAdapter;
    private MoSelectTwoAdapter moSelectTwoAdapter;
    private MoSelectThreeAdapter moSelectThreeAdapter;

    /**
     * Display titles for the three columns. listTwo and listThree start with a fixed header entry
     * at index 0, so row i in those columns maps to data index i - 1.
     */
    private List<String> listOne;

    private List<String> listTwo;
    private List<String> listThree;

    /**
     * Data index of the chosen category in mouldcategorysModels and of the chosen type within it,
     * not adapter row indices.
     */
    private int positionOne;
    private int positionTwo;
    /**
     * Category tree from the last successful fetch; it is empty until postInfo's callback replaces
     * it.
     */
    private List<MouldcategorysModel> mouldcategorysModels = new ArrayList<>();

    public MoSelectPop(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public View onCreatePopupView() {
        View inflate = View.inflate(mContext, R.layout.pop_select, null);
        return inflate;
    }


    @Override
    public void setUiBeforShow() {
        listOne = new ArrayList<>();
        listTwo = new ArrayList<>();
        listThree = new ArrayList<>();
        // The lists must exist before the request starts, and the adapters are created further
        // down in this method. This works because observeOn(AndroidSchedulers.mainThread())
        // delivers the result in a later main-thread message, after this method has returned when
        // it runs on the main thread.
        postInfo();
        recyOne = (RecyclerView) findViewById(R.id.rcy_one);
        recyTwo = (RecyclerView) findViewById(R.id.rcy_two);
        recyThree = (RecyclerView) findViewById(R.id.rcy_three);
        rlVersion = (RelativeLayout) findViewById(R.id.rl_version);
        llLayout = (LinearLayout) findViewById(R.id.ll);
        tvLine = (TextView) findViewById(R.id.tv_line);
        recyOne.setLayoutManager(new LinearLayoutManager(mContext));
        recyTwo.setLayoutManager(new LinearLayoutManager(mContext));
        recyThree.setLayoutManager(new LinearLayoutManager(mContext));
        ivRow = (ImageView) findViewById(R.id.iv_row);
        ivRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        if (type == 1) {
            /**
             * 隐藏显示of版本
             */
            tvLine.setVisibility(View.GONE);
        } else {
            rlVersion.setVisibility(View.GONE);
        }

        moSelectOneAdapter = new MoSelectOneAdapter(R.layout.item_mo_select_one, listOne);
        moSelectTwoAdapter = new MoSelectTwoAdapter(R.layout.item_mo_select_two, listTwo);
        moSelectThreeAdapter = new MoSelectThreeAdapter(R.layout.item_mo_select_two, listThree);

        recyOne.setAdapter(moSelectOneAdapter);
        recyTwo.setAdapter(moSelectTwoAdapter);
        recyThree.setAdapter(moSelectThreeAdapter);

        // Highlights row 1, the first real type, which matches the type index 0 that the data
        // callback loads; row 0 is the header.
        moSelectTwoAdapter.setPosition(1);
        moSelectOneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                setListTwo(i);
                positionOne = i;
                moSelectOneAdapter.setPosition(i);
                moSelectTwoAdapter.notifyDataSetChanged();
            }
        });
        moSelectTwoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Clicks on the header row are ignored. For i = 3, the models of type index 2 fill
                // column three and row 3 is highlighted.
                if (i != 0) {
                    setListThree(i - 1);
                    positionTwo = i - 1;
                    moSelectTwoAdapter.setPosition(i);
                    moSelectThreeAdapter.notifyDataSetChanged();
                }
            }
        });

        moSelectThreeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Row 0 is the header, so row i sends model i - 1 of the chosen type. The title
                // joins the category, type and model titles with single spaces, and the model id
                // is passed both as id and as categoryId.
                if (i != 0) {
                    sendEvent(mouldcategorysModels.get(positionOne).getMouldTypes()
                            .get(positionTwo).getMouldModels().get(i - 1).getId(), mouldcategorysModels.get(positionOne).getCategoryTitle() + " " +
                            mouldcategorysModels.get(positionOne).getMouldTypes().get(positionTwo).getTypeTitle()
                            + " " + mouldcategorysModels.get(positionOne).getMouldTypes().get(positionTwo).getMouldModels().get(i - 1).getModelTitle(),
                            mouldcategorysModels.get(positionOne).getMouldTypes()
                                    .get(positionTwo).getMouldModels().get(i - 1).getId()
                    );
                    dismiss();
                }
            }
        });

    }

    /**
     * Posts to the default EventBus, so any registered SpecMessageEvent subscriber receives the
     * selection.
     */
    void sendEvent(String id, String modelTitle, String categoryId) {
        EventBus.getDefault().post(new SpecMessageEvent(id, modelTitle, categoryId));
    }


    private void setListOne() {
        for (int i = 0; i < mouldcategorysModels.size(); i++) {
            listOne.add(mouldcategorysModels.get(i).getCategoryTitle());
        }
    }


    /**
     * Rebuilds column two for a category. It clears both lower lists and refreshes adapter three
     * at once so stale models disappear, then adds the header and one title per type, and finally
     * loads the models of type 0 into listThree. The caller refreshes adapter two.
     */
    private void setListTwo(int positionOne) {
        this.positionOne = positionOne;
        listTwo.clear();
        listThree.clear();
        moSelectThreeAdapter.notifyDataSetChanged();
        listTwo.add("全部系统");
        for (int i = 0; i < mouldcategorysModels.get(positionOne).getMouldTypes().size(); i++) {
            if (mouldcategorysModels.get(positionOne).getMouldTypes().size() > 0) {
                listTwo.add(mouldcategorysModels.get(positionOne).getMouldTypes().get(i).getTypeTitle());
            } else {
                listTwo.add("空啊");
            }
        }
        setListThree(0);
    }


    private void setListThree(int positionTwo) {
        this.positionTwo = positionTwo;
        listThree.clear();
        listThree.add("全部型号");

        // A category with no types leaves column three with only its header; without this check
        // get(this.positionTwo) would throw.
        if (mouldcategorysModels.get(positionOne).getMouldTypes().size() > 0) {
            for (int i = 0; i < mouldcategorysModels.get(positionOne).getMouldTypes().get(this.positionTwo).getMouldModels().size(); i++) {
                if (mouldcategorysModels.get(positionOne).getMouldTypes().get(this.positionTwo).getMouldModels().size() > 0) {
                    listThree.add(mouldcategorysModels.get(positionOne).getMouldTypes().get(this.positionTwo).getMouldModels().get(i).getModelTitle());
                } else {
                    listThree.add("没有啊");
                }
            }
        }
    }


    void postInfo() {
        // On success the whole tree replaces mouldcategorysModels, and all three columns are
        // rebuilt with category 0 and type 0 selected. setListTwo already calls setListThree(0),
        // so the later call refills listThree the same way.
        MoApi.getMouldcategory().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<LzyResponse<List<MouldcategorysModel>>>(getContext(), false) {
                    @Override
                    protected void _onNext(LzyResponse<List<MouldcategorysModel>> listLzyResponse) {
                        mouldcategorysModels = listLzyResponse.data;
                        listOne.clear();
                        listTwo.clear();
                        listThree.clear();
                        setListOne();
                        moSelectOneAdapter.notifyDataSetChanged();
                        setListTwo(0);
                        moSelectTwoAdapter.notifyDataSetChanged();
                        setListThree(0);
                        moSelectThreeAdapter.notifyDataSetChanged();
                    }


                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

}
