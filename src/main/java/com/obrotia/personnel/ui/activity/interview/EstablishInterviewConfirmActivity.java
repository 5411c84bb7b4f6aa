/*
 * Builds an interview invitation for one job seeker and, once the server accepts it, messages that
 * person over RongIM. The JobIntentionObjBean passed in the intent is copied field by field into
 * an InterViewAddModel and shown as avatar, name and job line. The time picker stores the chosen
 * time in the same model. The submit button adds the remark, checks the time and posts the model
 * through getInterViewAdd. Only a reply with code 0 triggers the chat message, a success toast and
 * finish; any other code or a failed request only shows an error toast and leaves the screen open.
 */
package com.obrotia.personnel.ui.activity.interview;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperTextView;
import com.apkfuns.logutils.LogUtils;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.blankj.utilcode.util.TimeUtils;
import com.telnelia.utils.MoneyFormatterUtils;
import com.telnelia.view.MLImageView;
import com.telnelia.view.map.MapApplication;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.base.view.activity.BaseActivity;
import com.fenlelin.android.library.model.LzyResponse;
import com.fenlelin.android.library.tools.ToastUtil;
import com.flyco.roundview.RoundTextView;
import com.hss01248.image.ImageLoader;
import com.obrotia.personnel.R;
import com.obrotia.personnel.api.PersonApi;
import com.obrotia.personnel.bean.JobIntentionObjBean;
import com.obrotia.personnel.ui.model.InterViewAddModel;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import rx.android.schedulers.AndroidSchedulers;

@Route(path = "/job/EstablishInterviewConfirmActivity")
public class EstablishInterviewConfirmActivity extends BaseActivity {

    private MLImageView ivPersonHeader;
    private TextView tvPersonName;
    private TextView tvPostInfo;
    private SuperTextView stvChooseStartTime;
    private SuperTextView stvChooseOverTime;
    private SuperTextView stvChooseAddress;
    private EditText etDescribes;
    private RoundTextView rtvAdd;
    /**
     * Set in initBundle from the "JobsObjBean" extra; setPostInfo and setMessage read it without a
     * null check, so the extra has to be present.
     */
    JobIntentionObjBean jobsObjBean;
    /**
     * Request body shared by setPostInfo, the time picker and the submit button; initData creates
     * it before any of them writes to it.
     */
    private InterViewAddModel interViewAddModel;
    /**
     * Rebuilt on every tap of either time row; the picker's own buttons read this field, so they
     * act on the picker shown last.
     */
    private TimePickerView pvCustomTime;//自定义时间
    private TextView stvSupplement;

    @Override
    public void initBundle() {
        super.initBundle();
        jobsObjBean = (JobIntentionObjBean) getIntent().getSerializableExtra("JobsObjBean");

    }


    private void findViews() {
        ivPersonHeader = (MLImageView) findViewById(R.id.iv_person_header);
        tvPersonName = (TextView) findViewById(R.id.tv_person_name);
        tvPostInfo = (TextView) findViewById(R.id.tv_post_info);

        stvChooseStartTime = (SuperTextView) findViewById(R.id.stv_choose_start_time);
        stvChooseOverTime = (SuperTextView) findViewById(R.id.stv_choose_over_time);
        stvChooseAddress = (SuperTextView) findViewById(R.id.stv_choose_address);

        etDescribes = (EditText) findViewById(R.id.et_describes);

        rtvAdd = (RoundTextView) findViewById(R.id.rtv_add);


    }


    /***
     * 设置职位信息
     */
    void setPostInfo() {

        // Needs both interViewAddModel and the views to exist, which initData ensures by creating
        // the model and calling findViews first.
        interViewAddModel.setJobhunterId(jobsObjBean.getSellerId());//求职者ID
        interViewAddModel.setJobhunterName(jobsObjBean.getRealName());//求职者名称
        interViewAddModel.setJobhunterLogo(jobsObjBean.getUserAvatarId());//求职者头像
        interViewAddModel.setJobhunterTitle(jobsObjBean.getJobType());//求职者称谓
        interViewAddModel.setJobsId(jobsObjBean.getJobsId());//求职者职位id
        interViewAddModel.setSite(jobsObjBean.getJobsSite()); //工作地
        interViewAddModel.setJobhunterMinSalary(String.valueOf(jobsObjBean.getMinMonthlyPay()));      //最小薪资   String
        interViewAddModel.setJobhunterMaxSalary(String.valueOf(jobsObjBean.getMaxMonthlyPay()));      //最大薪资   String

        // The inviting user's id comes from the login info held by MapApplication.
        interViewAddModel.setUserId(MapApplication.getInstance().getLoginInfo().getUserId());

        stvChooseAddress.setLeftString(jobsObjBean.getJobsSite());
        // Default remark; the submit button rewrites it from the text field and falls back to this
        // same text when the field is blank, so the model always carries a remark.
        interViewAddModel.setDescribes("带好个人简历和身份证");           //备注信息


        ImageLoader.with(EstablishInterviewConfirmActivity.this)
                .url(jobsObjBean.getUserAvatar())
                .into(ivPersonHeader);

        tvPersonName.setText(jobsObjBean.getRealName());
        // Shows 面试 plus the job type, then the formatted minimum and maximum pay with a K after
        // each, in the form 面试<type>(<min>K-<max>K).
        tvPostInfo.setText("面试" + jobsObjBean
                .getJobType() + "(" + MoneyFormatterUtils.formatMoney(jobsObjBean
                .getMinMonthlyPay()) + "K-" + MoneyFormatterUtils.formatMoney(jobsObjBean
                .getMaxMonthlyPay()) + "K)");

    }


    @Override
    public int bindLayout() {
        return R.layout.activity_establish_interview_confirm;
    }

    @Override
    public void initData() {

        initBackTitleBar("创建面试邀请");

        interViewAddModel = new InterViewAddModel();

        findViews();

        setPostInfo();

        // Both the start row and the end row open the same picker, and one picked time fills both
        // rows.
        stvChooseStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                initCustomTimePicker();
            }
        });

        stvChooseOverTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initCustomTimePicker();

            }
        });

        rtvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The remark is read only at submit, so edits made after picking the time still
                // count.
                if (TextUtils.isEmpty(etDescribes.getText()
                        .toString())) {

                    interViewAddModel.setDescribes("带好个人简历和身份证");           //备注信息

                }else{
                        interViewAddModel.setDescribes(etDescribes.getText()
                                .toString());           //备注信息
                }

                // A positive interview time is required before sending; in this class only the
                // picker's select callback sets it.
                if(interViewAddModel.getInterviewTime()>0){
                    setHttpPushInfo();

                }else{
                    ToastUtil.error("请设置面试时间");
                }



            }
        });

    }


    void setHttpPushInfo() {

        // Observed on the main thread so the toasts and finish run on the UI thread.
        PersonApi.getInterViewAdd(interViewAddModel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<LzyResponse>(this, false) {

                    @Override
                    protected void _onNext(LzyResponse lzyResponse) {

                        LogUtils.e("=======lzyResponse.msg========" + lzyResponse.msg);

                        //发消息
                        if (lzyResponse.code == 0) {
                            // The invite text embeds the picked time, formatted by
                            // millisYYMMDDHHss, and the remark. The message is handed to RongIM
                            // before finish, and its outcome is only logged.
                            setMessage("感觉您很适合本公司，请于"+TimeUtils.millisYYMMDDHHss(interViewAddModel.getInterviewTime())+"带齐"+interViewAddModel.getDescribes()+"参加面试");
                            ToastUtil.success("邀请成功");
                            finish();
                        } else {

                            // A nonzero code means the server refused the invite; the screen stays
                            // open so the user can change the fields and submit again.
                            ToastUtil.error("提交失败，请检测信息是否填写完整");

                        }

                    }

                    @Override
                    protected void _onError(String message) {
                        LogUtils.e("=======_onError========" + message);
                        // A failed request lands here and shows a separate try-later message;
                        // nothing is sent over RongIM.
                        ToastUtil.error("邀请发送失败，请稍后重试");

                    }

                });
    }


    private void setMessage(final String str) {


        // Wraps str in a RongIM text message for a private conversation with getSellerIMId of the
        // bean. str is also passed as push content and push data. Neither callback changes the
        // screen.
        TextMessage textMessage = TextMessage.obtain(str);

        Message myMessage = Message.obtain(jobsObjBean.getSellerIMId(), Conversation.ConversationType
                .PRIVATE, textMessage);

        RongIM.getInstance()

                .sendMessage(myMessage, str, str, new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {

                    }

                    @Override
                    public void onSuccess(Message message) {
                        com.blankj.utilcode.util.LogUtils.e("===消息发送成功的回调==" + str);
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        com.blankj.utilcode.util.LogUtils.e("==消息发送失败的回调===" + str);
                    }

                });

    }


    private void initCustomTimePicker() {
        // selectedDate opens the picker at the current moment.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 1 here is February. The range ends a year from
        // now, and the picker cannot go outside it.
        startDate.set(2017, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 1);

        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // The start row gets the full date and time from millis2StringYYHHMMHang, while
                // the end row gets only HH:mm plus (开始), e.g. picking 14:30 shows 14:30(开始). Both
                // rows and interviewTime take the same instant, in milliseconds.
                stvChooseStartTime.setLeftString(String.valueOf(TimeUtils.millis2StringYYHHMMHang(TimeUtils.date2Millis
                        (date))));


                stvChooseOverTime.setLeftString(getTime(date) + "(开始)");
                interViewAddModel.setInterviewTime(TimeUtils.date2Millis
                        (date));

            }
        }).setDate(selectedDate).setRangDate(startDate, endDate)
                .setLayoutRes(com.telnelia.baseapp.R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id
                                .tv_finish);
                        ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener

                                () {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the wheels' current value to onTimeSelect
                                // above; without it, confirming would close the picker without
                                // storing a time. Cancel only dismisses and leaves the model
                                // unchanged.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener

                                () {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });

                    }
                }).setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒").isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .build();

        // The picker shows year, month, day, hour and minute wheels; the last false in setType
        // turns the seconds wheel off.
        pvCustomTime.show();
    }

    private DateFormat getTime() {
        //格式化时间
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        return format;
    }

    /**
     * Formats hours and minutes in the device's default time zone, for the end row label.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }

}
