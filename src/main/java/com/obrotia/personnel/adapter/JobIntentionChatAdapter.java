/*
 * Binds chat-list job records to rows in the same slots as the job-intention list, with the job
 * type title as the heading and the company name in the company slot.
 */
package com.obrotia.personnel.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telnelia.utils.MoneyFormatterUtils;
import com.telnelia.utils.PersonUtils;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;
import com.hss01248.image.ImageLoader;
import com.obrotia.personnel.R;
import com.obrotia.personnel.bean.JobChatBean;

import java.util.List;

/**
 * 功能描述：求职消息列表Adapter
 */
public class JobIntentionChatAdapter extends BaseRecyAdapter<JobChatBean.DataBean> {
    public JobIntentionChatAdapter(int layoutResId, List<JobChatBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobChatBean.DataBean item) {
        ImageLoader.with(mContext).url(item.getAvatarUrl()).into(helper.getView(R.id.iv_recommend));
        helper.setText(R.id.tv_personnel_title, item.getJobTypeTitle());
        // Nature 0 gives a monthly range ending in "K"; any other value gives the hourly wage
        // ending in the per-hour suffix. Both follow "￥ " with a space, e.g. a wage of 25 gives "￥
        // 25元/时".
        helper.setText(R.id.tv_price, item.getJobNature() ==0?"￥ "+MoneyFormatterUtils.formatMoney(item.getMinSalary())+"-"+MoneyFormatterUtils.formatMoney(item.getMaxSalary())+"K":"￥ "+MoneyFormatterUtils.formatMoney(item.getHourlyWage())+"元/时");
        helper.setText(R.id.tv_personnel_company, item.getCompanyName());
        helper.setText(R.id.tv_personnel_address, item.getCity()+" "+item.getArea());
        // Experience and education codes become display labels through PersonUtils.
        helper.setText(R.id.tv_personnel_time_slot, PersonUtils.getJobExperience(item.getJobExperience()));
        helper.setText(R.id.tv_personnel_education, PersonUtils.getEducation(item.getEducation()));
        helper.setText(R.id.tv_hr_name, item.getSelfDescribes());
    }
}
