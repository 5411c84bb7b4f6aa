/*
 * Binds interview records to list rows, choosing between two text layouts by the type string given
 * at construction. Type "0" shows a fixed title with the job hunter's logo and salary range, and
 * keeps the status button white. Any other type shows the company logo, the job hunter's name and
 * the job's salary range, and gives status 0 a yellow button. Both modes share the job title and
 * the interview time formatted by TimeUtils.
 */
package com.obrotia.personnel.adapter;

import android.graphics.Color;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnelia.bean.InterViewBean;
import com.telnelia.utils.MoneyFormatterUtils;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;
import com.flyco.roundview.RoundTextView;
import com.hss01248.image.ImageLoader;
import com.obrotia.personnel.R;

import java.util.List;

/**
 * 功能描述：面谈列表
 */
public class InterViewListAdapter extends BaseRecyAdapter<InterViewBean.DataBean> {
    /**
     * Fixed at construction and compared with "0" on every bind.
     */
    private String type;

    public InterViewListAdapter(int layoutResId, List<InterViewBean.DataBean> data, String type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, InterViewBean.DataBean item) {
        if (type.equals("0")) {
            helper.setText(R.id.tv_order_list_title, "招聘者 ");
            // Salary text is the formatted minimum and maximum joined by " - " with a "k" suffix,
            // so formatted values 8 and 12 give "￥8 - 12k".
            helper.setText(R.id.tv_order_list_price, "￥" + MoneyFormatterUtils.formatMoney(item.getJobhunterMinSalary()) + " - " + MoneyFormatterUtils.formatMoney(item.getJobhunterMaxSalary()) + "k");
            ImageLoader.with(mContext).url(item.getJobhunterLogo()).into(helper.getView(R.id.iv_order_list));
        } else {
            ImageLoader.with(mContext).url(item.getCompanyLogo()).into(helper.getView(R.id.iv_order_list));
            helper.setText(R.id.tv_order_list_title, "面试者 " + item.getJobhunterName());
            helper.setText(R.id.tv_order_list_price, "￥" + MoneyFormatterUtils.formatMoney(item.getJobsMinSalary()) + " - " + MoneyFormatterUtils.formatMoney(item.getJobsMaxSalary()) + "k");
        }
        helper.setText(R.id.tv_order_list_company, item.getJobsTitle());
        helper.setText(R.id.tv_time, TimeUtils.millisYYMMDDHH(item.getInterviewTime()));
        RoundTextView textView = helper.getView(R.id.rtv_bottom);
        if (type.equals("0")) {
            // The background is white for every status here and is set on each bind so a recycled
            // row never keeps another color.
            textView.getDelegate().setBackgroundColor(Color.parseColor("#ffffff"));
            // Statuses 0 to 3 each get a label; any other value sets no text, so a recycled row
            // keeps its previous label.
            switch (item.getInterviewStatus()) {
                case 0:
                    textView.setText("已邀请");
                    break;
                case 1:
                    textView.setText("已拒绝");
                    break;
                case 2:
                    textView.setText("已接受");
                    break;
                case 3:
                    textView.setText("已取消");
                    break;
            }
        } else {
            switch (item.getInterviewStatus()) {
                case 0:
                    textView.setText("接受面试");
                    // Only status 0 gets the yellow background. The other cases set white so a row
                    // recycled from a status-0 item loses the highlight.
                    textView.getDelegate().setBackgroundColor(Color.parseColor("#ffda44"));
                    break;
                case 1:
                    textView.setText("已拒绝");
                    textView.getDelegate().setBackgroundColor(Color.parseColor("#ffffff"));
                    break;
                case 2:
                    textView.setText("已接受");
                    textView.getDelegate().setBackgroundColor(Color.parseColor("#ffffff"));
                    break;
                case 3:
                    textView.setText("已取消");
                    textView.getDelegate().setBackgroundColor(Color.parseColor("#ffffff"));
                    break;
            }
        }
    }
}
