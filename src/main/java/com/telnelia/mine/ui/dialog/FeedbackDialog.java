/*
 * Shows a bottom sheet listing the issue categories passed in by the caller. Tapping a clickable
 * child view in a row posts that row's position as a FeedMessageEvent on the default EventBus and
 * closes the sheet. The dismiss text only closes it.
 */
package com.telnelia.mine.ui.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnelia.dialog.widget.base.BottomBaseDialog;
import com.telnelia.mine.R;
import com.telnelia.mine.adapter.FeedBackAdapter;
import com.telnelia.mine.bean.GetIssueCategoryBean;
import com.telnelia.mine.event.FeedMessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FeedbackDialog extends BottomBaseDialog<FeedbackDialog> {
    private FeedBackAdapter feedBackAdapter;
    /**
     * Category list from the constructor. The adapter is built on it in setUiBeforShow, so the
     * positions posted in events index into this list.
     */
    private List<GetIssueCategoryBean.DataBean> mList;
    RecyclerView recfeedBack;
    private TextView tVDiss;

    public FeedbackDialog(Context context, List<GetIssueCategoryBean.DataBean> mList) {
        super(context);
        this.mList = mList;
    }


    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.dialog_feed_back, null);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        recfeedBack = findViewById(R.id.rec_feed_back);
        recfeedBack.setLayoutManager(new LinearLayoutManager(mContext));
        feedBackAdapter = new FeedBackAdapter(R.layout.adapter_feedback, mList);
        recfeedBack.setAdapter(feedBackAdapter);
        feedBackAdapter.notifyDataSetChanged();
        tVDiss = findViewById(R.id.tv_dissmis);
        tVDiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // BaseQuickAdapter fires this only for child views the adapter registers for clicks, not
        // for whole-row taps. The posted position is the adapter position; for example, tapping a
        // child in the third row posts 2.
        feedBackAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                EventBus.getDefault().post(new FeedMessageEvent(position));
                dismiss();
            }
        });
    }
}
