/*
 * Binds job-type titles to rows and marks one selected row in bold black. setPosition moves that
 * mark and refreshes only the old and new rows.
 */
package com.obrotia.personnel.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;
import com.obrotia.personnel.R;
import com.obrotia.personnel.bean.JobTypeBean;

import java.util.List;

public class JobTypeListAdapter extends BaseRecyAdapter<JobTypeBean.DataBean> {
    /**
     * Selected adapter position; it starts at 0, so the first row is marked before any call to
     * setPosition.
     */
    private int position;
    private int oldPosition;

    public JobTypeListAdapter(int layoutResId, List<JobTypeBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobTypeBean.DataBean item) {
        TextView textView = helper.getView(R.id.tv_title_job);
        helper.setText(R.id.tv_title_job, item.getJobTypeTitle());
        if (helper.getAdapterPosition() == position) {
            textView.getPaint().setFakeBoldText(true);
            textView.setTextColor(mContext.getResources().getColor(R.color.color_000000));
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.grid_item_alpha_n));
            textView.getPaint().setFakeBoldText(false);
        }

    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        // The previous position is kept so both rows rebind: the new one turns bold and black, and
        // the old one returns to grey at normal weight. Setting the same position again refreshes
        // that one row twice.
        this.oldPosition = this.position;
        this.position = position;
        notifyItemChanged(getPosition());
        notifyItemChanged(oldPosition);
    }
}
