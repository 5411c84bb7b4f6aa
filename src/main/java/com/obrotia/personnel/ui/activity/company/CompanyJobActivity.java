/*
 * Shows the details of one job posting fetched by its id and lets the viewer favourite it, report
 * it, share it, open its location on a map, or start a chat with the poster. initBundle reads the
 * id, and initView wires the title-bar buttons, binds the views and starts the fetch. When the
 * response arrives, setInfo fills the views and seeds the favourite state and the chat flag from
 * the returned bean. The share, map, report and chat handlers check jobsObjBean for null and do
 * nothing, or only warn, until the fetch has filled it. The favourite button switches between add
 * and delete calls that keep collect and collectID in step.
 */
package com.obrotia.personnel.ui.activity.company;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.telnelia.dialog.listener.OnBtnClickL;
import com.telnelia.dialog.listener.OnOperItemClickL;
import com.telnelia.dialog.widget.ActionSheetDialog;
import com.telnelia.dialog.widget.NormalDialog;
import com.telnelia.http.api.AppCommonApi;
import com.telnelia.model.AddChatModel;
import com.telnelia.utils.MoneyFormatterUtils;
import com.telnelia.utils.PersonUtils;
import com.telnelia.utils.ShareUtils;
import com.telnelia.view.map.MapActivity;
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
import com.obrotia.personnel.bean.JobsObjBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

/**
 * 功能: 职位详情
 */
@Route(path = "/job/CompanyJobActivity")
public class CompanyJobActivity extends BaseActivity {

    private TextView tvPostName;
    private TextView tvPostWages;
    private TextView tvAddress;
    private TextView tvExperience;
    private TextView tvDiploma;
    private ImageView ivCompany;
    private TextView tvCompanyName;
    private TextView tvCompanyInfo;
    private TextView tvCompanyJobInfor;
    private TextView tvPersonCharge;
    private RadioButton tvCollection;
    private TextView tvCommunicate;
    private ImageView ivPersonTitle;
    private TextView tvCompanyAddress;
    private LinearLayout llAdress;
    /**
     * Job id taken from the launching intent and passed to PersonApi.getJobsObj.
     */
    private String jobId;
    /**
     * Null until the fetch's _onNext stores the unwrapped response data; every display and action
     * path reads the job from here.
     */
    private JobsObjBean jobsObjBean;
    private TagAdapter mSkillListAdapter;
    private TagFlowLayout flowSkill;
    private TextView tVArea;
    /**
     * Skill tags parsed out of getJobSkills by setInfo and read by position in the skill
     * TagAdapter.
     */
    private List<String> flowSkillList = new ArrayList<>();
    /**
     * Duty tags parsed out of getJobPosts by setInfo and read by position in the duties
     * TagAdapter.
     */
    private List<String> flowDutiesList = new ArrayList<>();
    private TagAdapter mDutiesListAdapter;
    private TagFlowLayout flowDuties;
    private LinearLayout llDuties;
    ExpandableListView mElv;

    private String foreignId;//收藏的id
    private String collectType;//收藏的type
    private String collectID;//收藏的ID
    private boolean collect;//是否收藏
    /**
     * Report reasons shown in the action sheet; the index the user picks is also the report type
     * id sent to the server.
     */
    private String[] stringItems;
    private ActionSheetDialog dialog;
    /**
     * Set to true in setInfo when the logged-in user is the poster of this job, which makes the
     * communicate button do nothing.
     */
    private boolean isChat;

    @Override
    public void initBundle() {
        super.initBundle();
        // Reads the id under the key "JobIntentionId"; httpMouldsDetatil later sends this value as
        // the job id.
        jobId = getIntent().getStringExtra("JobIntentionId");
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_company_job;
    }

    /**
     * Binds every view field; it must run before setInfo writes to them, which is why initView
     * calls it before starting the fetch.
     */
    private void findViews() {
        tvPostName = (TextView) findViewById(R.id.tv_job_name);
        tvPostWages = (TextView) findViewById(R.id.tv_post_wages);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvExperience = (TextView) findViewById(R.id.tv_experience);
        tvDiploma = (TextView) findViewById(R.id.tv_diploma);
        ivCompany = (ImageView) findViewById(R.id.iv_company);
        tvCompanyName = (TextView) findViewById(R.id.tv_company_name);
        tvCompanyInfo = (TextView) findViewById(R.id.tv_company_info);
        tvCompanyJobInfor = (TextView) findViewById(R.id.tv_company_job_infor);
        tvPersonCharge = (TextView) findViewById(R.id.tv_person_charge);
        tvCollection = (RadioButton) findViewById(R.id.tv_collection);
        tvCommunicate = (TextView) findViewById(R.id.tv_communicate);
        ivPersonTitle = (ImageView) findViewById(R.id.iv_person_title);
        tvCompanyAddress = (TextView) findViewById(R.id.tv_mo_address);
        llAdress = (LinearLayout) findViewById(R.id.ll_adress);
        tVArea = (TextView) findViewById(R.id.tv_Area);


        flowSkill = (TagFlowLayout) findViewById(R.id.flow_skill);
        llDuties = (LinearLayout) findViewById(R.id.ll_duties);
        flowDuties = (TagFlowLayout) findViewById(R.id.flow_duties);
    }

    /**
     * Builds a new adapter over flowSkillList. Each tag is inflated from item_flow_detatil_skill
     * with flowSkill as the parent but not attached, and its text comes from the list at the given
     * position.
     */
    void setSkillFlowInfo() {
        mSkillListAdapter = new TagAdapter<String>(flowSkillList) {
            @Override
            public View getView(FlowLayout parent, final int position, String s) {
                final TextView tv = (TextView) LayoutInflater.from(CompanyJobActivity.this).inflate(R.layout.item_flow_detatil_skill, flowSkill, false);
                tv.setText(flowSkillList.get(position));
                return tv;
            }
        };
        flowSkill.setAdapter(mSkillListAdapter);
    }

    /**
     * Same scheme as the skill tags, but over flowDutiesList and inflated against flowDuties.
     */
    void setDutiesFlowInfo() {
        mDutiesListAdapter = new TagAdapter<String>(flowDutiesList) {
            @Override
            public View getView(FlowLayout parent, final int position, String s) {
                final TextView tv = (TextView) LayoutInflater.from(CompanyJobActivity.this).inflate(R.layout.item_flow_detatil_skill, flowDuties, false);
                tv.setText(flowDutiesList.get(position));
                return tv;
            }
        };
        flowDuties.setAdapter(mDutiesListAdapter);
    }

    /**
     * Sets up the title bar with a report icon as the right image and a share icon as the second
     * right image. It then binds the views and only afterwards requests the job, so the response
     * always finds the views ready.
     */
    @Override
    public void initView() {
        super.initView();
        setHiddenTwoLeftBackBtn(R.mipmap.ioc_report, R.mipmap.ioc_detatil_share, "职位详情");

        titleLayout.getRightImage().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right title image opens the report reason sheet.
                ActionSheetDialogNoTitle();
            }
        });
        titleLayout.getRightImageTwo().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jobsObjBean == null) {
                    return;
                }
                // The share text is job type, "/", salary range, then a unit chosen by jobNature:
                // 0 gives "K/每月", anything else gives "元每小时". For example, type "Java", min 10,
                // max 15 and nature 0 give "Java/10-15K/每月".
                ShareDialog shareDialog = new ShareDialog(CompanyJobActivity.this, "好职位推荐，快来围观吧! ", jobsObjBean.getJobType() + "/" + jobsObjBean.getMinSalary()
                        + "-" + jobsObjBean.getMaxSalary() + (jobsObjBean.getJobNature() == 0 ? "K/每月" : "元每小时") , ShareUtils.getShareUrl(jobsObjBean.getJobId(), "1"), "http://pic1.16pic.com/00/07/85/16pic_785034_b.jpg");
                shareDialog.show();
            }
        });
        findViews();
        httpMouldsDetatil();
    }

    private void ActionSheetDialogNoTitle() {
        // Seven reasons; position 0 to 6 in this array is what intConfirm and jobsReport receive.
        stringItems = new String[]{"广告", "色情", "违法", "个人简历不真实", "索求隐私", "人身攻击", "猎头骚扰"};
        dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.title("举报对方").cornerRadius(5).cancelTextTop(10).titleTextSize_SP(14.5f).show();
        // Picking an item opens the confirmation dialog first and then dismisses the sheet, so the
        // confirmation stays on screen.
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                intConfirm(position);
                dialog.dismiss();
            }
        });
    }

    /**
     * Asks the user to confirm the chosen reason. The left button only closes the dialog. The
     * right button sends complaint type "0", the job id and the position as a string, so picking
     * the third item "违法" sends "2". Nothing is sent if the job has not loaded.
     */
    void intConfirm(final int position) {
        final NormalDialog normalDialog = new NormalDialog(this);
        normalDialog.content("请确定是否举报对方" + stringItems[position] + "?")
                .style(1)
                .titleTextSize(23)
                .show();
        normalDialog.setOnBtnClickL(
                new OnBtnClickL() {//left btn click listener
                    @Override
                    public void onBtnClick() {
                        normalDialog.dismiss();
                    }
                },
                new OnBtnClickL() {//right btn click listener
                    @Override
                    public void onBtnClick() {
                        if (jobsObjBean != null) {
                            jobsReport("0", jobsObjBean.getJobId(), String.valueOf(position));
                        }
                        normalDialog.dismiss();
                    }
                });
    }

    /**
     * Registers the map, favourite and communicate click handlers; each of them reads state that
     * setInfo fills in once the fetch finishes.
     */
    @Override
    public void initData() {
        llAdress.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map opens only when the job is loaded and its latitude string parses to a
                // value above 1; otherwise the user sees a toast that the coordinates are missing.
                if (jobsObjBean != null && Double.valueOf(jobsObjBean.getLatitude()) > 1) {
                    Bundle bundle = new Bundle();
                    bundle.putDouble("Latitude", Double.valueOf(jobsObjBean.getLatitude()));
                    bundle.putDouble("Longitude", Double.valueOf(jobsObjBean.getLongitude()));
                    doStartActivity(MapActivity.class, bundle);

                } else {
                    ToastUtil.error("缺失地址经纬度，地图无法精确定位到具体位置");
                }
            }
        });
        tvCollection.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chooses the request from the current collect flag, which setInfo seeds and each
                // successful add or delete flips.
                if (collect) {
                    deleteConliction();
                } else {
                    addConliction();
                }

            }
        });
        tvCommunicate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chat needs a loaded job that is not the viewer's own posting and a logged-in
                // user with a non-empty real name. The job must also report isCanOp; otherwise a
                // warning toast is shown instead.
                if (jobsObjBean != null && !isChat) {
                    if (!TextUtils.isEmpty(MapApplication.getInstance().getLoginInfo().getRealName())) {
                        if (jobsObjBean.isCanOp()){
                            getAddChatModel();
                            // The chat is first registered with the server through getChatAdd, and
                            // only its success callback opens the chat screen.
                            AppCommonApi.getChatAdd(addChatModel)
                                    .compose(RxSchedulers.<LzyResponse>io_main())
                                    .subscribe(new RxSubscriber<LzyResponse>(MapApplication.getAppContext(), false) {
                                        @Override
                                        protected void _onNext(final LzyResponse lzyResponse) {
                                            LogUtils.e("==Chat_onNext==" + lzyResponse.code);
                                            // Both the poster's name and avatar are needed to
                                            // build the cached UserInfo for the poster's IM id; if
                                            // either is empty no chat is opened.
                                            if (!TextUtils.isEmpty(jobsObjBean.getRealName()) && !TextUtils.isEmpty(jobsObjBean.getUserAvatar())) {
                                                // Refreshes the cached profile for the poster's IM
                                                // id and turns on attached user info before starting
                                                // the private chat.
                                                RongIM.getInstance().refreshUserInfoCache(new UserInfo(jobsObjBean.getSellerIMId(), jobsObjBean.getRealName(), Uri.parse(jobsObjBean.getUserAvatar())));
                                                RongIM.getInstance().setMessageAttachedUserInfo(true);
                                                RongIM.getInstance().startPrivateChat(CompanyJobActivity.this, jobsObjBean.getSellerIMId(), jobsObjBean.getRealName());

                                            } else {
                                                ToastUtil.error("客户信息存在异常，无法聊天");
                                            }

                                        }

                                        @Override
                                        protected void _onError(String message) {
                                            // A failed chat registration is only logged, so no
                                            // chat screen opens and the user sees no message from
                                            // this code.
                                            LogUtils.e("==Chat_onError==" + message);

                                        }
                                    });
                        }else {
                            ToastUtil.warn("请先发布该职位的求职");
                        }

                    } else {
                        ToastUtil.warn("个人未认证");
                    }


                }

            }
        });

    }

    /**
     * Rebuilt by getAddChatModel on every chat attempt, just before it is sent.
     */
    AddChatModel addChatModel;

    /**
     * Fills the chat request from the loaded job and the logged-in user. The title is the job
     * type, the chat type is 2 and the foreign id is the job id. The poster is the reply side and
     * the current user is the initiator, each given by both IM id and user id.
     */
    void getAddChatModel() {
        addChatModel = new AddChatModel();
        addChatModel.setTitle(jobsObjBean.getJobType());
        addChatModel.setChatType(2);
        addChatModel.setForeignId(jobsObjBean.getJobId());
        addChatModel.setReplyIMUserId(jobsObjBean.getSellerIMId());
        addChatModel.setReplyUserId(jobsObjBean.getSellerId());
        addChatModel.setInitiatorIMUserId(MapApplication.getInstance().getLoginInfo().getIMUserId());
        addChatModel.setInitiatorUserId(MapApplication.getInstance().getLoginInfo().getUserId());

    }

    /**
     * Runs on the main thread after the fetch delivers the bean. Besides filling the views, it
     * sets the favourite fields used by the favourite button, sets isChat for the viewer's own
     * posting, and builds both tag lists.
     */
    void setInfo() {
        foreignId = jobsObjBean.getJobId();
        collectType = "0";
        collectID = jobsObjBean.getCollectId();
        collect = jobsObjBean.isIsCollect();
        if (collect) {
            tvCollection.setText("已收藏");
            tvCollection.setChecked(true);
        } else {
            tvCollection.setText("收藏");
            tvCollection.setChecked(false);
        }
        tvPostName.setText(jobsObjBean.getJobType());
        // jobNature 0 shows a monthly range as "[￥ a-bK]", and any other value shows an hourly
        // range as "[￥a-b元/时]", where a and b are the formatted min and max salary.
        tvPostWages.setText(jobsObjBean.getJobNature() == 0 ? "[￥ " + MoneyFormatterUtils.formatMoney(jobsObjBean.getMinSalary()) + "-"
                + MoneyFormatterUtils.formatMoney(jobsObjBean.getMaxSalary()) + "K]" :
                "[￥" + MoneyFormatterUtils.formatMoney(jobsObjBean.getMinSalary()) + "-" +
                        MoneyFormatterUtils.formatMoney(jobsObjBean.getMaxSalary()) + "元/时]");
        tvAddress.setText(jobsObjBean.getCity() + " " + jobsObjBean.getArea());
        tvExperience.setText(PersonUtils.getJobExperience(jobsObjBean.getJobExperience()));
        tvDiploma.setText(PersonUtils.getEducation(jobsObjBean.getEducation()));
        ImageLoader.with(this).url(jobsObjBean.getCompanyLogo()).into(ivCompany);
        tvCompanyName.setText(jobsObjBean.getCompanyName());
        tvCompanyInfo.setText(PersonUtils.getCompanySize(jobsObjBean.getCompanySize()));
        tVArea.setText(jobsObjBean.getCity() + jobsObjBean.getArea() + "· ");
        tvCompanyAddress.setText(jobsObjBean.getAddress()+jobsObjBean.getHouse());
        tvCompanyJobInfor.setText(jobsObjBean.getDescribes());
        tvPersonCharge.setText(jobsObjBean.getRealName() + "|" + jobsObjBean.getUserOperatingPost());
        ImageLoader.with(this).url(jobsObjBean.getUserAvatar()).into(ivPersonTitle);
        // When the viewer posted this job, the communicate button is greyed out and isChat blocks
        // its handler.
        if (jobsObjBean.getSellerId().equals(MapApplication.getInstance().getLoginInfo().getUserId())) {
            tvCommunicate.setBackgroundColor(getResources().getColor(R.color.color_e3dede));
            isChat = true;
        }
        // Tags are stored with "#" before each one, so the first split segment is skipped. For
        // example, "#Java#SQL" splits into "", "Java" and "SQL", which gives the tags Java and
        // SQL.
        String[] strList = jobsObjBean.getJobSkills().split("#");
        for (int i = 1; i < strList.length; i++) {
            flowSkillList.add(strList[i]);
        }
        setSkillFlowInfo();

        String[] strDutiesList = jobsObjBean.getJobPosts().split("#");
        // The duties row is made visible only when there is at least one tag after the first
        // segment; otherwise it keeps the visibility set in the layout.
        if (strDutiesList.length>1) {
            llDuties.setVisibility(View.VISIBLE);
        }
        for (int i = 1; i < strDutiesList.length; i++) {
            flowDutiesList.add(strDutiesList[i]);
        }
        setDutiesFlowInfo();
    }

    /**
     * Loads the job by jobId and unwraps the response data before it reaches the main thread. An
     * error is only logged, which leaves the views unfilled and jobsObjBean null.
     */
    private void httpMouldsDetatil() {
        PersonApi.getJobsObj(jobId).map(new Func1<LzyResponse<JobsObjBean>, JobsObjBean>() {
            @Override
            public JobsObjBean call(LzyResponse<JobsObjBean> mouldsDetatilBean) {
                return mouldsDetatilBean.data;
            }
        }).compose(RxSchedulers.<JobsObjBean>io_main())
                .subscribe(new RxSubscriber<JobsObjBean>(this, true) {
                    @Override
                    protected void _onNext(JobsObjBean jobsObj) {
                        jobsObjBean = jobsObj;
                        setInfo();
                    }

                    @Override
                    protected void _onError(String message) {
                        com.apkfuns.logutils.LogUtils.e("===MouldsDetatilBean=message==" + message);
                    }
                });
    }

    /**
     * Adds the job as a favourite with collect type "0". The server returns the new favourite id
     * in data, and it is kept in collectID so a later delete can remove this entry.
     */
    private void addConliction() {
        PersonApi.getCollectAdd(foreignId, collectType)
                .compose(RxSchedulers.<LzyResponse>io_main())
                .subscribe(new RxSubscriber<LzyResponse>(this, false) {
                    @Override
                    protected void _onNext(LzyResponse lzyResponse) {
                        com.apkfuns.logutils.LogUtils.e("===MouldsDetatilBean===" + lzyResponse.code);
                        // The data is cast to String, so the add response is expected to carry the
                        // new favourite id as a string.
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
     * Removes the favourite by collectID, which came either from the fetched job or from the most
     * recent successful add. The state only changes after the server answers.
     */
    private void deleteConliction() {
        AppCommonApi.getJobCollectDelete(collectID)
                .compose(RxSchedulers.<LzyResponse>io_main())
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
     * Sends a report with the given complaint type, target id and reason id. A success toast
     * appears only when the response code is 0, and failures are only logged.
     */
    private void jobsReport(String ComplaintType, String ForeignId, String ReportTypeId) {
        AppCommonApi.getJobsReport(ComplaintType, ForeignId, ReportTypeId)
                .compose(RxSchedulers.<LzyResponse>io_main())
                .subscribe(new RxSubscriber<LzyResponse>(this, false) {
                    @Override
                    protected void _onNext(LzyResponse lzyResponse) {
                        com.apkfuns.logutils.LogUtils.e("===MouldsDetatilBean===" + lzyResponse.code);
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
