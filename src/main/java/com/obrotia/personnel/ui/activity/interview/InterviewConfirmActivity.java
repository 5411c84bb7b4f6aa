/*
 * Shows one interview invitation and lets the viewer change its status. initBundle takes the
 * interview id from the intent. initData then binds the views and requests the details. The
 * response replaces interViewDetatilBean, and setInfo fills the header, time, address and notes.
 * setInfo also picks the buttons from the interview status and from whether the logged-in user is
 * the bean's jobhunter. Every button goes through deleteConliction, which posts a new status code.
 * On success it reopens this screen for the same id and finishes the current one, so the new
 * status is loaded fresh from the server.
 */
package com.obrotia.personnel.ui.activity.interview;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperTextView;
import com.apkfuns.logutils.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.telnelia.http.api.AppCommonApi;
import com.telnelia.view.MLImageView;
import com.telnelia.view.map.MapApplication;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.base.view.activity.BaseActivity;
import com.fenlelin.android.library.model.LzyResponse;
import com.fenlelin.android.library.tools.ToastUtil;
import com.flyco.roundview.RoundTextView;
import com.hss01248.image.ImageLoader;
import com.obrotia.personnel.R;
import com.obrotia.personnel.api.PersonApi;
import com.obrotia.personnel.bean.InterViewDetatilBean;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import rx.functions.Func1;

/**
 * Registered under this route path so it can be opened by path; callers pass the interview id
 * under the "InterviewId" extra.
 */
@Route(path = "/job/InterviewConfirmActivity")
public class InterviewConfirmActivity extends BaseActivity {
    /**
     * 面试确认
     */
    private MLImageView ivPersonHeader;
    private TextView tvPersonName;
    private TextView tvPostInfo;
    private SuperTextView stvChooseStartTime;//面试时间
    private SuperTextView stvChooseOverTime;//面试日期
    private SuperTextView stvChooseAddress;//面试地址
    private SuperTextView stvSupplement;//补充
    private RoundTextView rtvOne;//接受邀请
    private RoundTextView rtvTwo;//拒绝邀请
    private RoundTextView rtvBig;//状态
    /**
     * Holds the loaded details. initData sets it to an empty bean, and the server response then
     * replaces it. setInfo reads it to render, and deleteConliction reads the interview id to
     * update from it.
     */
    private InterViewDetatilBean interViewDetatilBean;
    /**
     * Taken from the intent; used for the detail request and passed on again when the screen
     * reopens itself after a status change.
     */
    private String interviewId;
    private String type;

    @Override
    public void initBundle() {
        super.initBundle();
        // The id is read here before initData runs the detail request that depends on it.
        interviewId = getIntent().getStringExtra("InterviewId");
        type = getIntent().getStringExtra("type");
    }

    private void findViews() {
        ivPersonHeader = (MLImageView) findViewById(R.id.iv_person_header);
        tvPersonName = (TextView) findViewById(R.id.tv_person_name);
        tvPostInfo = (TextView) findViewById(R.id.tv_post_info);
        stvChooseStartTime = (SuperTextView) findViewById(R.id.stv_choose_start_time);
        stvChooseOverTime = (SuperTextView) findViewById(R.id.stv_choose_over_time);
        stvChooseAddress = (SuperTextView) findViewById(R.id.stv_choose_address);
        stvSupplement = (SuperTextView) findViewById(R.id.stv_supplement);

        rtvOne = (RoundTextView) findViewById(R.id.rtv_one);
        rtvTwo = (RoundTextView) findViewById(R.id.rtv_two);
        rtvBig = (RoundTextView) findViewById(R.id.rtv_big);

        // Status codes sent by the buttons match the states setInfo displays: 2 is rendered as
        // accepted, 1 as rejected and 3 as cancelled. So the accept button sends 2 and the reject
        // button sends 1.
        rtvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteConliction(2);
            }
        });

        rtvTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteConliction(1);
            }
        });
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_interview_confirm;
    }

    @Override
    public void initData() {
        initBackTitleBar("面试邀请");
        // An empty bean keeps the field non-null until the detail response arrives and replaces
        // it.
        interViewDetatilBean = new InterViewDetatilBean();
        findViews();
        // The request must come after findViews, because its callback writes into the bound views
        // through setInfo.
        httpMouldsDetatil();
    }

    private void setInfo() {
        // Two layouts. When the bean's jobhunter id equals the logged-in user's id, the company
        // logo is shown and a pending invite (status 0) offers accept and reject. Otherwise the
        // jobhunter logo is shown and a pending invite offers only cancellation.
        if (interViewDetatilBean.getJobhunterId().equals(MapApplication.getInstance().getLoginInfo().getUserId())) {
            ImageLoader.with(this).url(interViewDetatilBean.getCompanyLogo()).into(ivPersonHeader);
            tvPersonName.setText(interViewDetatilBean.getJobhunterTitle());
            tvPostInfo.setText(interViewDetatilBean.getJobhunterName());
            tvPostInfo.setText("面试" + interViewDetatilBean.getJobhunterName() + "(" + interViewDetatilBean.getJobhunterMinSalary() + "K-" + interViewDetatilBean.getJobhunterMaxSalary() + "K)");
            // A status outside 0 to 3 matches no case, so the three buttons keep whatever
            // visibility and text they already had.
            switch (interViewDetatilBean.getInterviewStatus()) {
                case 0:
                    rtvOne.setVisibility(View.VISIBLE);
                    rtvTwo.setVisibility(View.VISIBLE);
                    rtvBig.setVisibility(View.GONE);
                    rtvOne.setText("接受邀请");
                    rtvTwo.setText("拒绝邀请");
                    break;
                case 1:
                    rtvOne.setVisibility(View.GONE);
                    rtvTwo.setVisibility(View.GONE);
                    rtvBig.setVisibility(View.VISIBLE);
                    rtvBig.setText("已拒绝邀请");
                    rtvBig.getDelegate().setBackgroundColor(Color.parseColor("#ececec"));
                    break;
                // On this side an accepted interview still lets the large button send status 3,
                // which cancels it.
                case 2:
                    rtvOne.setVisibility(View.GONE);
                    rtvTwo.setVisibility(View.GONE);
                    rtvBig.setVisibility(View.VISIBLE);
                    rtvBig.setText("已接受面试");
                    rtvBig.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            deleteConliction(3);
                        }
                    });
                    rtvBig.getDelegate().setBackgroundColor(Color.parseColor("#ececec"));
                    break;
                case 3:
                    rtvOne.setVisibility(View.GONE);
                    rtvTwo.setVisibility(View.GONE);
                    rtvBig.setVisibility(View.VISIBLE);
                    rtvBig.setText("已取消面试");
                    rtvBig.getDelegate().setBackgroundColor(Color.parseColor("#ececec"));
                    break;
            }
        } else {
            ImageLoader.with(this).url(interViewDetatilBean.getJobhunterLogo()).into(ivPersonHeader);
            tvPersonName.setText(interViewDetatilBean.getJobhunterTitle());
            tvPostInfo.setText(interViewDetatilBean.getJobhunterName());
            switch (interViewDetatilBean.getInterviewStatus()) {
                // Pending, seen from the other side: the only action offered is cancelling, sent
                // as status 3 through the large button.
                case 0:
                    rtvOne.setVisibility(View.GONE);
                    rtvTwo.setVisibility(View.GONE);
                    rtvBig.setVisibility(View.VISIBLE);
                    rtvBig.setText("取消预约");
                    rtvBig.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            deleteConliction(3);
                        }
                    });
                    break;
                case 1:
                    rtvOne.setVisibility(View.GONE);
                    rtvTwo.setVisibility(View.GONE);
                    rtvBig.setVisibility(View.VISIBLE);
                    rtvBig.setText("已拒绝邀请");
                    rtvBig.getDelegate().setBackgroundColor(Color.parseColor("#ececec"));
                    break;
                case 2:
                    rtvOne.setVisibility(View.GONE);
                    rtvTwo.setVisibility(View.GONE);
                    rtvBig.setVisibility(View.VISIBLE);
                    rtvBig.setText("已接受");
                    rtvBig.getDelegate().setBackgroundColor(Color.parseColor("#ececec"));
                    break;
                case 3:
                    rtvOne.setVisibility(View.GONE);
                    rtvTwo.setVisibility(View.GONE);
                    rtvBig.setVisibility(View.VISIBLE);
                    rtvBig.setText("已取消面试");
                    rtvBig.getDelegate().setBackgroundColor(Color.parseColor("#ececec"));
                    break;
            }
        }
        stvChooseAddress.setLeftString(interViewDetatilBean.getSite());
        // The server time is multiplied by 1000L to get the milliseconds the formatter takes. The
        // long literal keeps the product in long arithmetic, so 1,700,000,000 becomes
        // 1,700,000,000,000 rather than overflowing int. The same instant is then formatted two
        // ways for the two rows.
        stvChooseOverTime.setLeftString(TimeUtils.millis2StringMMDD(interViewDetatilBean.getInterviewTime() * 1000L));
        stvChooseStartTime.setLeftString(TimeUtils.millis2StringYYHHMM(interViewDetatilBean.getInterviewTime() * 1000L));
        stvSupplement.setLeftString(interViewDetatilBean.getDescribes());

    }

    /**
     * Fetches the details for interviewId and unwraps the response's data field. The call runs off
     * the main thread with delivery on the main thread, and the result is then stored and
     * rendered. A failure is only logged, so the rows keep what the layout gave them.
     */
    private void httpMouldsDetatil() {
        PersonApi.getInterViewdetails(interviewId)
                .map(new Func1<LzyResponse<InterViewDetatilBean>, InterViewDetatilBean>() {
                    @Override
                    public InterViewDetatilBean call(LzyResponse<InterViewDetatilBean> mouldsDetatilBean) {
                        return mouldsDetatilBean.data;
                    }
                }).compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<InterViewDetatilBean>(this, true) {

                    @Override
                    protected void _onNext(InterViewDetatilBean jobsObj) {
                        interViewDetatilBean = jobsObj;
                        setInfo();
                    }

                    @Override
                    protected void _onError(String message) {
                        LogUtils.e("===MouldsDetatilBean=message==" + message);
                    }
                });
    }

    /**
     * Posts the chosen status code for the loaded interview as a string, so 2 becomes "2". Only a
     * response code of 0 counts as success: it shows a toast, starts a new instance of this
     * activity with the same interviewId and finishes this one. Other codes and errors change
     * nothing on screen beyond a log line.
     */
    private void deleteConliction(int interviewStatus) {
        AppCommonApi.getInterViewupdatestatus(interViewDetatilBean.getInterviewId(), String.valueOf(interviewStatus))

                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<LzyResponse>(this, false) {

                    @Override
                    protected void _onNext(LzyResponse lzyResponse) {
                        LogUtils.e("===MouldsDetatilBean===" + lzyResponse.code);
                        if (lzyResponse.code == 0) {
                            ToastUtil.success("操作成功");
                            Bundle bundle = new Bundle();
                            bundle.putString("InterviewId", interviewId);
                            doStartActivity(InterviewConfirmActivity.class, bundle);
                            finish();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        LogUtils.e("===MouldsDetatilBean=message==" + message);
                    }
                });
    }

    /**
     * 发送消息
     */
    private void setMessage(final String content) {
        // Builds a private-conversation text message and sends it through RongIM, with the content
        // also used as push text and push data; the callbacks only log the outcome.
        TextMessage textMessage = TextMessage.obtain(content);
        Message myMessage = Message.obtain("", Conversation.ConversationType.PRIVATE, textMessage);

        RongIM.getInstance().sendMessage(myMessage, content, content, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                com.blankj.utilcode.util.LogUtils.e("===消息发送成功的回调==" + content);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                com.blankj.utilcode.util.LogUtils.e("==消息发送失败的回调===" + content);
            }
        });
    }

}
