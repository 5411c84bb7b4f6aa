/*
 * Binds one wallet record into a row, turning its creation time, given in seconds, into a time
 * string and a date string. The amount is shown signed, greyed when positive and otherwise in the
 * view's own colour, which is cached on the view so recycled rows can restore it.
 */
package com.telnelia.mine.adapter;

import android.content.res.ColorStateList;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnelia.mine.R;
import com.telnelia.mine.bean.WithdrawalsrecordsBean;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;

import java.util.List;

/**
 * @Package: com.telnelia.mine.adapter
 * @ClassName: WalletBalanceAdapter
 */

public class WalletBalanceAdapter extends BaseRecyAdapter<WithdrawalsrecordsBean.DataBean> {
    public WalletBalanceAdapter(int layoutResId, List<WithdrawalsrecordsBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawalsrecordsBean.DataBean item) {
        // Multiplying by 1000L turns seconds into milliseconds in long arithmetic, so
        // 1,700,000,000 seconds becomes 1,700,000,000,000 ms without overflowing an int.
        helper.setText(R.id.tv_time, TimeUtils.millis2StringHHMM(item.getCreateTime() * 1000L));
        helper.setText(R.id.tv_data, TimeUtils.millis2StringMMDD(item.getCreateTime() * 1000L));
        helper.setText(R.id.tv_name, item.getTitle());
        TextView tv_price = helper.getView(R.id.tv_price);
        // The colours are saved only on this view's first bind, before any setTextColor call, so
        // the tag holds the layout's colour rather than a grey left by an earlier positive row.
        if (tv_price.getTag(R.id.tv_price) == null) {
            tv_price.setTag(R.id.tv_price, tv_price.getTextColors());
        }
        // Only strictly positive amounts get a plus sign, so 5 shows "+5". Zero and negative
        // amounts fall through: -3 shows "-3" and 0 shows "0", both in the cached colour.
        if (item.getAmount() > 0) {
            tv_price.setText(String.valueOf("+" + item.getAmount()));
            tv_price.setTextColor(mContext.getResources().getColor(R.color.color_696969));
        } else {
            tv_price.setText(String.valueOf(item.getAmount()));
            tv_price.setTextColor((ColorStateList) tv_price.getTag(R.id.tv_price));
        }
    }
}
