/*
 * Binds job-intention records to list rows: avatar, real name, pay, job type, city and area, and
 * the experience and education codes turned into labels by PersonUtils.
 */
package com.obrotia.personnel.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telnelia.bean.JobIntentionListBean;
import com.telnelia.utils.MoneyFormatterUtils;
import com.telnelia.utils.PersonUtils;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;
import com.hss01248.image.ImageLoader;
import com.obrotia.personnel.R;

import java.util.List;

/**
 * 功能描述：求职意向列表Adapter
 */
public class JobIntentionAdapter extends BaseRecyAdapter<JobIntentionListBean.DataBean> {
    public JobIntentionAdapter(int layoutResId, List<JobIntentionListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobIntentionListBean.DataBean item) {
        ImageLoader.with(mContext).url(item.getUserAvatar()).into(helper.getView(R.id.iv_recommend));
        helper.setText(R.id.tv_personnel_title, item.getRealName());
        // Job nature 0 shows a monthly range with a "K" suffix; any other value shows the hourly
        // wage with a per-hour suffix. Formatted 5 and 8 give "￥ 5-8K", while a wage of 30 gives
        // "￥30元/时" with no space after the sign.
        helper.setText(R.id.tv_price, item.getJobNature() == 0 ?
                "￥ " + MoneyFormatterUtils.formatMoney(item.getMinMonthlyPay()) + "-" + MoneyFormatterUtils.formatMoney(item.getMaxMonthlyPay()) + "K" : "￥" + MoneyFormatterUtils.formatMoney(item.getHourlyWage()) + "元/时");
        helper.setText(R.id.tv_personnel_company, item.getJobType());
        // City and area are joined by a single space.
        helper.setText(R.id.tv_personnel_address, item.getCity() + " " + item.getArea());
        helper.setText(R.id.tv_personnel_time_slot, PersonUtils.getJobExperience(item.getJobExperience()));
        helper.setText(R.id.tv_personnel_education, PersonUtils.getEducation(item.getEducation()));
        helper.setText(R.id.tv_hr_name, item.getSelfDescribes());
    }
}
