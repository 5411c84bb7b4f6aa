/*
 * Binds followed-job records from the chat bean to rows: job type title, salary, company with its
 * size label, location, experience, education, and the contact's name and post.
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
 * 功能描述：关注列表Adapter
 */
public class JobsChatAdapter extends BaseRecyAdapter<JobChatBean.DataBean> {
    public JobsChatAdapter(int layoutResId, List<JobChatBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobChatBean.DataBean item) {
        ImageLoader.with(mContext).url(item.getAvatarUrl()).into(helper.getView(R.id.iv_recommend));
        helper.setText(R.id.tv_personnel_title, item.getJobTypeTitle());
        // Nature 0 ends the min–max range in "K"; any other value ends it in the per-hour suffix.
        // The range is used for both, so 6 and 9 give "￥ 6-9K" or "￥ 6-9元/时".
        helper.setText(R.id.tv_price, item.getJobNature() ==0?"￥ "+MoneyFormatterUtils.formatMoney(item.getMinSalary())+"-"+MoneyFormatterUtils.formatMoney(item.getMaxSalary())+"K":"￥ "+MoneyFormatterUtils.formatMoney(item.getMinSalary())+"-"+MoneyFormatterUtils.formatMoney(item.getMaxSalary())+"元/时");
        helper.setText(R.id.tv_personnel_company, item.getCompanyName()+"   "+PersonUtils.getCompanySize(item.getCompanySize()));
        helper.setText(R.id.tv_personnel_address, item.getCity()+" "+item.getArea());
        helper.setText(R.id.tv_personnel_time_slot, PersonUtils.getJobExperience(item.getJobExperience()));
        helper.setText(R.id.tv_personnel_education, PersonUtils.getEducation(item.getEducation()));
        // Contact line joins the user name and operating post with " | ".
        helper.setText(R.id.tv_hr_name, item.getUserName()+" | "+item.getOperatingPost());
    }
}
