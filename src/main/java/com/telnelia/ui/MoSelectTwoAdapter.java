/*
 * Second list of the linked picker. The selected row shows bold black text, with no background
 * change. Each row's text view is registered as a clickable child, so the host picks up taps and
 * calls setPosition. Only the newly selected and previously selected rows are refreshed.
 */
package com.telnelia.ui;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telnelia.baseapp.R;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;

import java.util.List;

/**
 *
 * 联动第二个列表
 */

public class MoSelectTwoAdapter extends BaseRecyAdapter<String> {
    /**
     * position starts at 100, so no row is highlighted in a list of at most 100 rows (positions 0
     * to 99) until setPosition is called.
     */
    private int position=100;
    private int oldPosition;
    private String str;
    public MoSelectTwoAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        TextView tvSelectChile = baseViewHolder.getView(R.id.tv_select_chile);
        baseViewHolder.setText(R.id.tv_select_chile,s).addOnClickListener(R.id.tv_select_chile);
        // Both branches reset the text colour and boldness because recycled holders keep their
        // earlier styling.
        if (baseViewHolder.getAdapterPosition() == position) {
            tvSelectChile.getPaint().setFakeBoldText(true);
            tvSelectChile.setTextColor(mContext.getResources().getColor(R.color.color_000000));
        }
       else{
            tvSelectChile.setTextColor(mContext.getResources().getColor(R.color.color_bold_text));
            tvSelectChile.getPaint().setFakeBoldText(false);
        }
    }
    public int getPosition(){
        return position;
    }
    /**
     * Example: the first call setPosition(3) stores 100 as oldPosition, refreshes row 3 and
     * requests a refresh for position 100.
     */
    public void setPosition(int position) {
        this.oldPosition = this.position;
        this.position = position;
        notifyItemChanged(getPosition());
        notifyItemChanged(oldPosition);
    }
}
