/*
 * Shows the details of one job intention fetched by id, and lets the user favourite it, report it,
 * share it, chat with its publisher, or go on to place an order. initBundle reads the id from the
 * intent, and initData wires the title-bar and bottom buttons and then calls httpMouldsDetatil,
 * whose result is stored in jobsObjBean and drawn by setHeader. The click handlers read fields
 * that setHeader fills (jobsObjBean, collect, collectID, isChat), so until the response arrives
 * they see null or default values. Favouriting switches between addConliction and deleteConliction
 * according to the collect flag, and each success updates that flag.
 */
package com.obrotia.personnel.ui.activity.company;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.telnelia.dialog.listener.OnOperItemClickL;
import com.telnelia.dialog.widget.ActionSheetDialog;
import com.telnelia.http.api.AppCommonApi;
import com.telnelia.model.AddChatModel;
import com.telnelia.utils.MoneyFormatterUtils;
import com.telnelia.utils.PersonUtils;
import com.telnelia.utils.ShareUtils;
import com.telnelia.view.map.MapApplication;
import com.telnelia.view.share.ShareDialog;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.base.view.activity.BaseActivity;
import com.fenlelin.android.library.model.LzyResponse;
import com.fenlelin.android.library.tools.ToastUtil;
import com.hss01248.image.ImageLoader;
import com.obrotia.personnel.R;
import com.obrotia.personnel.api.PersonApi;
import com.obrotia.personnel.bean.JobIntentionObjBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

/**
 * 岗位详情
 */
@Route(path = "/job/JobDetatilActivity")
public class JobDetatilActivity extends BaseActivity {

    /**
     * Its text and checked state follow the collect flag; they are set in setHeader and after each
     * successful add or delete.
     */
    private RadioButton tvCollection;
    private TextView tvCommunicate, tvPlaceOrder, tvJobName, tvPersonInfor, tvPersonExperience, tvAddress, tvExperience, tvDiploma, tvPerHour, tvJobType;

    /**
     * Read from the "JobIntentionId" extra in initBundle; it is the only input of the detail
     * request.
     */
    private String jobIntentionId;
    /**
     * Stays null until httpMouldsDetatil succeeds; the share, report and order handlers check for
     * null before using it.
     */
    private JobIntentionObjBean jobsObjBean;

    private ImageView ivCompany;
    private TagFlowLayout flowSkill, flowDuties;
    private LinearLayout llDuties;

    /**
     * Both tag lists are filled in setHeader from '#'-separated strings and are backed by the
     * adapters in setSkillFlowInfo and setDutiesFlowInfo.
     */
    private List<String> flowSkillList = new ArrayList<>();
    private List<String> flowDutiesList = new ArrayList<>();
    private TagAdapter mSkillListAdapter, mDutiesListAdapter;

    /**
     * foreignId and collectType are the arguments of the add-favourite request. collectID is the
     * favourite record id: it is first taken from the detail response, replaced by the id returned
     * when a favourite is added, and then used to delete it.
     */
    private String foreignId, collectType, collectID;//收藏id
    /**
     * A tap on tvCollection deletes the favourite when this is true and adds one when it is false.
     */
    private boolean collect;//true:已收藏
    /**
     * Set in setHeader when the seller is the logged-in user; while it is true, the communicate
     * button ignores taps.
     */
    private boolean isChat;//true:自己发布的，不能聊天
    /**
     * Rebuilt on every communicate tap by getAddChatModel and then sent to the chat-add request.
     */
    AddChatModel addChatModel;

    private void findViews() {
        ivCompany = (ImageView) findViewById(R.id.iv_company);
        tvJobName = (TextView) findViewById(R.id.tv_job_name);
        tvPerHour = (TextView) findViewById(R.id.tv_per_hour);
        tvJobType = (TextView) findViewById(R.id.tv_job_type);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvExperience = (TextView) findViewById(R.id.tv_experience);
        tvDiploma = (TextView) findViewById(R.id.tv_diploma);
        tvPersonInfor = (TextView) findViewById(R.id.tv_person_infor);
        tvPersonExperience = (TextView) findViewById(R.id.tv_person_experience);
        tvCollection = (RadioButton) findViewById(R.id.tv_collection);
        tvCommunicate = (TextView) findViewById(R.id.tv_communicate);
        tvPlaceOrder = (TextView) findViewById(R.id.tv_place_order);

        flowSkill = (TagFlowLayout) findViewById(R.id.flow_skill);
        llDuties = (LinearLayout) findViewById(R.id.ll_duties);
        flowDuties = (TagFlowLayout) findViewById(R.id.flow_duties);
    }

    @Override
    public void initBundle() {
        super.initBundle();
        jobIntentionId = getIntent().getStringExtra("JobIntentionId");
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_job_detatil;
    }

    @Override
    public void initData() {

        // The first handler below opens the report sheet and the second opens the share dialog.
        setHiddenTwoLeftBackBtn(R.mipmap.ioc_report, R.mipmap.ioc_detatil_share, "简历详情");

        titleLayout.getRightImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionSheetDialogNoTitle();
            }
        });

        titleLayout.getRightImageTwo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jobsObjBean == null) {
                    return;
                }
                String moneyLayout = "";

                // A JobNature of 0 takes the full-time branch, and any other value takes the
                // hourly one. For example, a minimum of 8 and a maximum of 12 give "8-12K/每月",
                // while an hourly wage of 50 gives "50元每小时".
                if (jobsObjBean.getJobNature() == 0) {
//                    全职
                    moneyLayout = jobsObjBean.getMinMonthlyPay() + "-" + jobsObjBean.getMaxMonthlyPay() + "K/每月";
                } else {
//                    兼职
                    moneyLayout = jobsObjBean.getHourlyWage() + "元每小时";
                }

                String shareTitle = "优质人才推荐，快来围观吧!";
                String shareUrl = ShareUtils.getShareUrl(jobsObjBean.getJobIntentionId(), "2");
                // The share text is the job type, a slash and the pay text built above.
                String shareContent = jobsObjBean.getJobType() + "/" + moneyLayout;
                String sharePic = "http://pic1.16pic.com/00/07/85/16pic_785034_b.jpg";
                ShareDialog shareDialog = new ShareDialog(JobDetatilActivity.this, shareTitle, shareContent, shareUrl, sharePic);
                shareDialog.show();
            }
        });

        // The views must be found before the listeners below are attached and before the response
        // reaches setHeader, because both use these fields.
        findViews();
        httpMouldsDetatil();

        //收藏
        tvCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The collect flag only changes inside the success callbacks, so a failed request
                // leaves the next tap doing the same thing again.
                if (collect) {
                    deleteConliction();
                } else {
                    addConliction();
                }
            }
        });

//        立即下单
        tvPlaceOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ordering requires a company bean with a non-empty company id; otherwise the user
                // is routed to enterprise certification. With a company, a loaded bean that has a
                // JobsId is passed as a serializable extra to CompanyConfirmOrderActivity. An
                // empty JobsId shows a warning, and a bean not loaded yet shows a network error
                // toast.
                if (MapApplication.getInstance().getCompanyBean() != null && !TextUtils.isEmpty(MapApplication.getInstance().getCompanyBean().getCompanyId())) {
                    if (jobsObjBean != null) {
                        if (!TextUtils.isEmpty(jobsObjBean.getJobsId())) {
                            Intent intent = new Intent();
                            intent.setClass(JobDetatilActivity.this, CompanyConfirmOrderActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("JobIntentionObjBean", jobsObjBean);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            ToastUtil.warn("请发布相关职位");
                        }
                    } else {
                        ToastUtil.error("网络异常");
                    }

                } else {
                    ARouter.getInstance().build("/mine/EnterpriseCertificationActivity").navigation();
                }
            }
        });

//        IM聊天
        tvCommunicate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the user's own posting do nothing. Otherwise the logged-in user must
                // have a non-empty real name, or a warning is shown instead.
                if (!isChat) {
                    if (!TextUtils.isEmpty(MapApplication.getInstance().getLoginInfo().getRealName())) {
                        getAddChatModel();
                        // The chat is registered with the server first. Only on success is the
                        // seller's IM id, name and avatar put into the IM user cache and a private
                        // chat opened with the seller's IM id; on failure the error is only
                        // logged.
                        AppCommonApi.getChatAdd(addChatModel)
                                .compose(RxSchedulers.io_main())
                                .subscribe(new RxSubscriber<LzyResponse>(MapApplication.getAppContext(), false) {
                                    @Override
                                    protected void _onNext(LzyResponse lzyResponse) {
                                        LogUtils.e("==Chat_onNext==" + lzyResponse.code);
//                        设置该用户的头像和昵称
                                        RongIM.getInstance().refreshUserInfoCache(new UserInfo(jobsObjBean.getSellerIMId()
                                                , jobsObjBean.getSellerName(), Uri.parse(jobsObjBean.getUserAvatar())));
                                        RongIM.getInstance().setMessageAttachedUserInfo(true);
                                        RongIM.getInstance().startPrivateChat(JobDetatilActivity.this, jobsObjBean.getSellerIMId(), jobsObjBean.getSellerName());
                                    }

                                    @Override
                                    protected void _onError(String message) {
                                        LogUtils.e("==Chat_onError==" + message);
                                    }
                                });
                    } else {
                        ToastUtil.warn("个人未认证");
                    }
                }
            }
        });
    }

    /*
    * 获取IM聊天所需要的实体类
    * */
    void getAddChatModel() {
        // A new empty model is created each time. Its fields are filled only when the bean is
        // loaded and has a non-empty RealName, otherwise the empty model is sent. The initiator is
        // the logged-in user and the reply side is the seller.
        addChatModel = new AddChatModel();
        if (jobsObjBean != null) {
            if (!TextUtils.isEmpty(jobsObjBean.getRealName())) {
                addChatModel.setTitle(jobsObjBean.getRealName());
                addChatModel.setChatType(1);
                addChatModel.setForeignId(jobsObjBean.getJobIntentionId());
                addChatModel.setInitiatorIMUserId(MapApplication.getInstance().getLoginInfo().getIMUserId());
                addChatModel.setInitiatorUserId(MapApplication.getInstance().getLoginInfo().getUserId());
                addChatModel.setReplyIMUserId(jobsObjBean.getSellerIMId());
                addChatModel.setReplyUserId(jobsObjBean.getSellerId());
            }
        }
    }

    /**
     * 举报
     * 底部列表弹框
     */
    private void ActionSheetDialogNoTitle() {
        // The position of the chosen item (0 to 6) in this array is sent as the report type id, so
        // reordering the items changes what the server receives.
        final String[] stringItems = {"广告", "色情", "违法", "个人简历不真实", "索求隐私", "人身攻击", "猎头骚扰"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.title("举报对方")
                .cornerRadius(5)
                .cancelTextTop(10)
                .titleTextSize_SP(14.5f)
                .show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {

                // If the details have not loaded, the sheet just closes and nothing is sent.
                if (jobsObjBean == null) {
                    dialog.dismiss();
                    return;
                }
                jobsReport("1", jobsObjBean.getJobIntentionId(), String.valueOf(position));
                dialog.dismiss();
            }
        });
    }

    /**
     * 岗位详情
     */
    private void httpMouldsDetatil() {
        // The response wrapper is reduced to its data field before delivery. On error the message
        // is only logged, and jobsObjBean stays null.
        PersonApi.getJobintentionsObj(jobIntentionId)
                .map(new Func1<LzyResponse<JobIntentionObjBean>, JobIntentionObjBean>() {
                    @Override
                    public JobIntentionObjBean call(LzyResponse<JobIntentionObjBean> mouldsDetatilBean) {
                        return mouldsDetatilBean.data;
                    }
                }).compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<JobIntentionObjBean>(this, true) {
                    @Override
                    protected void _onNext(JobIntentionObjBean jobsObj) {
                        jobsObjBean = jobsObj;
                        setHeader();
                    }

                    @Override
                    protected void _onError(String message) {
                        com.apkfuns.logutils.LogUtils.e("===MouldsDetatilBean=message==" + message);
                    }
                });
    }

    /**
     * Renders a loaded response and sets the ownership, favourite and order state used by the
     * click handlers. The tag lists are appended to and not cleared, so each call adds its tags
     * after any that are already there.
     */
    private void setHeader() {
        /*
        * 判断ID
        * */
        if (jobsObjBean.getSellerId().equals(MapApplication.getInstance().getLoginInfo().getUserId())) {
            tvCommunicate.setBackgroundColor(getResources().getColor(R.color.e9ffffff));
            isChat = true;
        }

        // Full-time postings (nature 0) hide the order button, so only other natures can be
        // ordered.
        if (jobsObjBean.getJobNature() == 0) {
            tvPlaceOrder.setVisibility(View.GONE);
        }

        // The favourite type for this screen is "1"; foreignId and collectType are kept for
        // addConliction.
        foreignId = jobsObjBean.getJobIntentionId();
        collectType = "1";
        collectID = jobsObjBean.getCollectId();

        collect = jobsObjBean.isIsCollect();

        if (collect) {
            tvCollection.setText("已收藏");
            tvCollection.setChecked(true);
        } else {
            tvCollection.setText("收藏");
            tvCollection.setChecked(false);
        }

        ImageLoader.with(this).url(jobsObjBean.getUserAvatar()).into(ivCompany);

        tvAddress.setText(jobsObjBean.getCity() + " " + jobsObjBean.getArea());
        tvExperience.setText(PersonUtils.getJobExperience(jobsObjBean.getJobExperience()));
        tvDiploma.setText(PersonUtils.getEducation(jobsObjBean.getEducation()));

        tvJobName.setText(jobsObjBean.getRealName());
        // Full-time shows a monthly range, for example "[¥ 8-12K]", and anything else shows the
        // hourly wage, for example "[¥50元/时]". Each amount goes through formatMoney first.
        tvPerHour.setText(jobsObjBean.getJobNature() == 0 ? "[¥ " + MoneyFormatterUtils.formatMoney(jobsObjBean.getMinMonthlyPay()) + "-" + MoneyFormatterUtils.formatMoney(jobsObjBean.getMaxMonthlyPay()) + "K]" : "[¥" + MoneyFormatterUtils.formatMoney(jobsObjBean.getHourlyWage()) + "元/时]");
        tvJobType.setText(jobsObjBean.getJobType());

        tvPersonInfor.setText(jobsObjBean.getSelfDescribes());
        tvPersonExperience.setText(jobsObjBean.getJobDescribes());

        // The loop starts at index 1, so the piece before the first '#' is dropped. For example,
        // "#Java#SQL" splits into "", "Java" and "SQL" and gives the tags Java and SQL, while a
        // string with no '#' gives no tags.
        String[] strList = jobsObjBean.getJobSkills().split("#");
        for (int i = 1; i < strList.length; i++) {
            flowSkillList.add(strList[i]);
        }
        setSkillFlowInfo();

        String[] strDutiesList = jobsObjBean.getJobPosts().split("#");
        // The duties section is made visible only when there is at least one duty tag; otherwise
        // it keeps the visibility from the layout.
        if (strDutiesList.length > 1) {
            llDuties.setVisibility(View.VISIBLE);
        }
        for (int i = 1; i < strDutiesList.length; i++) {
            flowDutiesList.add(strDutiesList[i]);
        }
        setDutiesFlowInfo();
    }

    /**
     * Binds flowSkillList to the skill flow layout. Each tag inflates item_flow_detatil_skill
     * without attaching it and shows the list entry at its position.
     */
    void setSkillFlowInfo() {
        mSkillListAdapter = new TagAdapter<String>(flowSkillList) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(JobDetatilActivity.this).inflate(R.layout.item_flow_detatil_skill,
                        flowSkill, false);
                tv.setText(flowSkillList.get(position));
                return tv;
            }
        };

        flowSkill.setAdapter(mSkillListAdapter);
    }

    /**
     * Same as setSkillFlowInfo, but over flowDutiesList and the duties flow layout, using the same
     * item layout.
     */
    void setDutiesFlowInfo() {
        mDutiesListAdapter = new TagAdapter<String>(flowDutiesList) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(JobDetatilActivity.this).inflate(R.layout.item_flow_detatil_skill,
                        flowDuties, false);
                tv.setText(flowDutiesList.get(position));
                return tv;
            }
        };

        flowDuties.setAdapter(mDutiesListAdapter);
    }

    /**
     * On success, the returned data is cast to String and kept as the new collectID, and the
     * button is marked as a favourite. On error the message is only logged and the state stays as
     * it was.
     */
    private void addConliction() {
        PersonApi.getCollectAdd(foreignId, collectType)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<LzyResponse>(this, false) {
                    @Override
                    protected void _onNext(LzyResponse lzyResponse) {
                        com.apkfuns.logutils.LogUtils.e("===MouldsDetatilBean===" + lzyResponse.code);
                        collectID = (String) lzyResponse.data;

                        collect = true;
                        tvCollection.setText("已收藏");
                        tvCollection.setChecked(collect);
                    }

                    @Override
                    protected void _onError(String message) {
                        com.apkfuns.logutils.LogUtils.e("===MouldsDetatilBean=message==" + message);
                    }
                });
    }

    /**
     * Deletes by the current collectID. collectID is not cleared afterwards; the next successful
     * add replaces it.
     */
    private void deleteConliction() {
        AppCommonApi.getJobCollectDelete(collectID)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<LzyResponse>(this, false) {
                    @Override
                    protected void _onNext(LzyResponse lzyResponse) {
                        com.apkfuns.logutils.LogUtils.e("===MouldsDetatilBean===" + lzyResponse.code);
                        collect = false;
                        tvCollection.setText("收藏");
                        tvCollection.setChecked(collect);
                    }

                    @Override
                    protected void _onError(String message) {
                        com.apkfuns.logutils.LogUtils.e("===MouldsDetatilBean=message==" + message);
                    }
                });
    }

    /**
     * Sends the complaint type, the job intention id and the report type id from the sheet.
     */
    private void jobsReport(String ComplaintType, String ForeignId, String ReportTypeId) {
        AppCommonApi.getJobsReport(ComplaintType, ForeignId, ReportTypeId)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<LzyResponse>(this, false) {
                    @Override
                    protected void _onNext(LzyResponse lzyResponse) {
                        com.apkfuns.logutils.LogUtils.e("===MouldsDetatilBean===" + lzyResponse.code);

                        // A success toast appears only when the response code is 0; other codes
                        // and errors are only logged.
                        if (lzyResponse.code == 0) {
                            ToastUtil.success("举报成功");
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        com.apkfuns.logutils.LogUtils.e("===MouldsDetatilBean=message==" + message);
                    }
                });
    }
}
