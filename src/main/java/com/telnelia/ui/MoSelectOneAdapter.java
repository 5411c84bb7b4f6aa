/*
 * First list of a linked two-level picker. The row whose adapter position equals the stored
 * position is drawn bold, with black text on a light background; every other row is plain on
 * white. setPosition remembers the previous selection and refreshes only the old and the new row.
 */
package com.telnelia.ui;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telnelia.baseapp.R;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;

import java.util.List;

/**
 *
 * 联动第一个列表
 */

public class MoSelectOneAdapter extends BaseRecyAdapter<String> {
    /**
     * position starts at 0, so the first row is highlighted before any selection is made.
     */
    private int position;
    private int oldPosition;
    public MoSelectOneAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        TextView tvSelectOne = baseViewHolder.getView(R.id.tv_select_one);
        baseViewHolder.setText(R.id.tv_select_one,s);
        // Both branches set the boldness and both colours because view holders are recycled. A
        // skipped property would keep the styling of whichever row the holder showed before.
        if (baseViewHolder.getAdapterPosition() == position) {
            tvSelectOne.getPaint().setFakeBoldText(true);
            tvSelectOne.setBackgroundColor(mContext.getResources().getColor(R.color.color_f6f6f6));
            tvSelectOne.setTextColor(mContext.getResources().getColor(R.color.color_000000));
        }else{
            tvSelectOne.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            tvSelectOne.setTextColor(mContext.getResources().getColor(R.color.color_bold_text));
            tvSelectOne.getPaint().setFakeBoldText(false);
        }
    }

    public int getPosition(){
        return position;
    }
    /**
     * Example: moving from 2 to 5 sets oldPosition to 2 and position to 5, then rebinds rows 5 and
     * 2. Passing the same position refreshes that row twice.
     */
    public void setPosition(int position) {
        this.oldPosition = this.position;
        this.position = position;
        notifyItemChanged(getPosition());
        notifyItemChanged(oldPosition);
    }
}
