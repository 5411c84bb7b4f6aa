/*
 * Card fragment that shows the job or resume under discussion in a chat; ConversationActivity
 * creates it for chat types 1 and 2. newInstance packs the job model and chat type into the
 * fragment arguments, and initParams reads them back before initView finds the views and fills
 * them. Tapping the card opens a job detail screen for type 1 and a company job screen for any
 * other type, both keyed by the model's foreignId.
 */
package com.obrotia.momo.view.im;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnelia.bean.ImChatDetailBean;
import com.telnelia.view.MLImageView;
import com.fenlelin.android.library.base.view.fragment.BaseFragment;
import com.hss01248.image.ImageLoader;
import com.obrotia.momo.R;
import com.obrotia.personnel.ui.activity.company.CompanyJobActivity;
import com.obrotia.personnel.ui.activity.company.JobDetatilActivity;

public class IMJobInfoFragment extends BaseFragment {
    ImChatDetailBean.JobsModelBean jobsModelBean;
    private RelativeLayout rlContent;
    private MLImageView ivRecommend;
    private TextView tvPersonnelTitle;
    private TextView tvPrice;
    private TextView tvImInfo;
    private TextView tvPersonnelAddress;
    private TextView tvPersonnelTimeSlot;
    private TextView tvPersonnelEducation;
    private int chatType;

    /**
     * The argument keys here must match those read in initParams.
     */
    public static IMJobInfoFragment newInstance(ImChatDetailBean.JobsModelBean JobsObj, int ChatType) {
        Bundle args = new Bundle();
        IMJobInfoFragment fragment = new IMJobInfoFragment();
        args.putSerializable("JobsModelBean", JobsObj);
        args.putInt("ChatType", ChatType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initParams(Bundle params) {
        super.initParams(params);
        jobsModelBean = (ImChatDetailBean.JobsModelBean) params.getSerializable("JobsModelBean");
        // Bundle.getInt returns 0 when the key is missing, which lands in the non-type-1 branches.
        chatType=params.getInt("ChatType");

    }

    @Override
    public int bindLayout() {
        return R.layout.item_im_job_company_info;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        findViews();
        setInfo();
    }

    private void findViews() {
        rlContent = (RelativeLayout) findView(R.id.rl_content);
        ivRecommend = (MLImageView) findView(R.id.iv_recommend);
        tvPersonnelTitle = (TextView) findView(R.id.tv_personnel_title);
        tvPrice = (TextView) findView(R.id.tv_price);
        tvImInfo = (TextView) findView(R.id.tv_im_info);
        tvPersonnelAddress = (TextView) findView(R.id.tv_personnel_address);
        tvPersonnelTimeSlot = (TextView) findView(R.id.tv_personnel_time_slot);
        tvPersonnelEducation = (TextView) findView(R.id.tv_personnel_education);

        rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(chatType==1){//求职简历详情
                    Intent intent = new Intent();
                    intent.putExtra("JobIntentionId", jobsModelBean.getForeignId());
                    intent.setClass(getActivity(), JobDetatilActivity.class);
                    startActivity(intent);
                }else {//招聘会详情
                    Intent intent = new Intent();
                    // The same "JobIntentionId" extra key is used for both target screens.
                    intent.putExtra("JobIntentionId", jobsModelBean.getForeignId());
                    intent.setClass(getActivity(), CompanyJobActivity.class);
                    startActivity(intent);
                }

            }
        });
    }

    @SuppressLint("SetTextI18n")
    void setInfo() {
        // Type 1 puts the user name in the title and the job title below it; other types swap the
        // two.
        if (chatType == 1) {//求职者发布简历
            tvPersonnelTitle.setText(jobsModelBean.getUserName());
            tvImInfo.setText(jobsModelBean.getJobTypeTitle());
            if (jobsModelBean.getJobNature() == 0) {
                // Nature 0 shows a monthly range in thousands; for example min 8 and max 12 give
                // "￥ 8K -12K ".
                tvPrice.setText("￥ " + jobsModelBean.getMinSalary() + "K -" + jobsModelBean.getMaxSalary() + "K ");
            } else {
                // Any other nature on type 1 shows a single hourly wage; for example 20 gives "￥
                // 20元/时".
                tvPrice.setText("￥ " + jobsModelBean.getHourlyWage() + "元/时");
            }
        } else {//招聘方发布简历
            tvPersonnelTitle.setText(jobsModelBean.getJobTypeTitle());
            tvImInfo.setText(jobsModelBean.getUserName());
            if (jobsModelBean.getJobNature() == 0) {
                tvPrice.setText("￥ " + jobsModelBean.getMinSalary() + "K -" + jobsModelBean.getMaxSalary() + "K ");
            } else {
                // Other chat types show an hourly range built from the same min and max fields;
                // for example 15 and 20 give "￥ 15-20元/时".
                tvPrice.setText("￥ " + jobsModelBean.getMinSalary() + "-" + jobsModelBean.getMaxSalary() + "元/时");
            }
        }

        ImageLoader.with(mActivity).url(jobsModelBean.getAvatarUrl()).into(ivRecommend);
        // City, area and address are joined with single spaces, and string concatenation renders
        // any null part as "null".
        tvPersonnelAddress.setText(jobsModelBean.getCity() + " " + jobsModelBean.getArea() + " " + jobsModelBean.getAddress());

    }
}
