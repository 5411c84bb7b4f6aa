/*
 * Chat screen for a one-to-one IM conversation whose peer id and title come from the "targetId"
 * and "title" query parameters of the launching Intent's data URI. initData sets up the title bar
 * and quick-action buttons, computes a keyboard threshold and requests the chat detail from the
 * server. When that reply has code 0, the activity stores imChatDetailBean, adds a fragment
 * describing the item being discussed and installs a send listener. The quick actions either fetch
 * the user's profile and send contact details as text messages, or open the interview screen. Each
 * sent text message triggers a push request to the server, and a layout listener hides the header
 * while the keyboard is open.
 */
package com.obrotia.momo.view.im;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.telnelia.bean.ImChatDetailBean;
import com.telnelia.bean.UserInfoBean;
import com.telnelia.dialog.listener.OnBtnClickL;
import com.telnelia.dialog.widget.NormalDialog;
import com.telnelia.http.api.AppCommonApi;
import com.telnelia.mine.ui.PersonalInformationActivity;
import com.telnelia.view.map.MapApplication;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.base.view.CommonTitleBar;
import com.fenlelin.android.library.base.view.activity.BaseActivity;
import com.fenlelin.android.library.model.LzyResponse;
import com.obrotia.momo.R;
import com.obrotia.personnel.api.PersonApi;
import com.obrotia.personnel.bean.JobIntentionObjBean;
import com.obrotia.personnel.ui.activity.interview.EstablishInterviewConfirmActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import rx.functions.Func1;

/**
 * The activity registers itself on the root layout in onResume so onLayoutChange can detect the
 * soft keyboard.
 */
public class ConversationActivity extends BaseActivity implements View.OnLayoutChangeListener {
    protected CommonTitleBar titleLayout;
    private LinearLayout activityRootView;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0; //软件盘弹起后所占高度阀值
    private TextView tvImPhone;
    private TextView tvImWehat;
    private TextView tvImNo;
    private TextView tvImDrawing;
    private TextView tvImInvitation;

    private LinearLayout llImTitle;
    private FrameLayout flImContent;
    private TextView tvImChatInfo;

    /**
     * Set only when the chat detail reply has code 0; onResume and httpMouldsDetatil read it
     * afterwards.
     */
    ImChatDetailBean imChatDetailBean;
    /**
     * Used as the title when the Intent carries no data URI; otherwise replaced by the "title"
     * query parameter, which Uri returns as null when absent.
     */
    String strTitle="对方";//会话标题


    @Override
    public void initBundle() {
        super.initBundle();
    }

    @Override
    public int bindLayout() {
        return 0;
    }

    @Override
    public int bindView() {
        // This layout must contain ll_title, root_layout and every im view looked up in initData
        // and findViews.
        return R.layout.conversation;
    }

    @Override
    public void initData() {
        if(getIntent().getData()!=null){
            strTitle= getIntent().getData().getQueryParameter("title");
        }
        titleLayout = (CommonTitleBar) findViewById(R.id.ll_title);
        titleLayout.setMidText(strTitle);
        titleLayout.getLeftImageView().setImageResource(R.drawable.common_nav_back_blank);
        titleLayout.setLeftImageVisible(true);
        titleLayout.setLeftImageOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        activityRootView = (LinearLayout) findViewById(R.id.root_layout);
        llImTitle = (LinearLayout) findViewById(R.id.ll_im_title);
        findViews();

        // Example: a 1920 px display gives keyHeight 640, so only a change in root height larger
        // than a third of the screen counts as the keyboard.
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight(); //屏幕高度
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3,阀值设置为屏幕高度同时减小误差
        // Called last because the reply handler writes to the views found above.
        setChatDetail();

    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero bottoms occur on the first layout pass and are skipped; for example, bottom
        // shrinking from 1800 to 1000 is a drop of 800 > 640, so the header is hidden while the
        // keyboard is up.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {


            flImContent.setVisibility(View.GONE);
            tvImChatInfo.setVisibility(View.GONE);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {

            flImContent.setVisibility(View.VISIBLE);
            tvImChatInfo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityRootView.addOnLayoutChangeListener(this);
        // A listener is installed here only after the detail has loaded; setChatDetail installs it
        // itself when the reply arrives later.
        if (imChatDetailBean != null) {
            RongIM.getInstance().setSendMessageListener(new MySendMessageListene());
        }
    }

    @Override
    protected void onDestroy() {
        // RongIM.getInstance() is shared, so the listener is cleared to stop it calling back into
        // a finished activity.
        RongIM.getInstance().setSendMessageListener(null);
        super.onDestroy();
    }

    /**
     * The phone, WeChat and drawing buttons map to getHttpInfo types 0, 1 and 2; the invitation
     * button loads the job intention for an interview.
     */
    private void findViews() {
        tvImPhone = (TextView) findViewById(R.id.tv_im_phone);
        tvImWehat = (TextView) findViewById(R.id.tv_im_wehat);
        tvImNo = (TextView) findViewById(R.id.tv_im_no);

        tvImDrawing = (TextView) findViewById(R.id.tv_im_drawing);
        tvImInvitation = (TextView) findViewById(R.id.tv_im_invitation);

        flImContent = (FrameLayout) findViewById(R.id.fl_im_content);
        tvImChatInfo = (TextView) findViewById(R.id.tv_im_chat_info);


        tvImPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getHttpInfo(0);
            }
        });
        tvImWehat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getHttpInfo(1);
            }
        });

        tvImNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNoGood();
            }
        });
        tvImDrawing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getHttpInfo(2);
            }
        });
        tvImInvitation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                httpMouldsDetatil();
            }
        });
    }

    private void setNoGood() {

    }


    /**
     * Uses add rather than replace, so every call puts one more fragment into fl_im_content.
     */
    void setFrameLayout(ImChatDetailBean data) {
        // 获取FragmentManager对象
        fragmentManager = getSupportFragmentManager();
        // 获取FragmentTransaction对象
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fl_im_content, getFragmentTypeInfo(data));
        fragmentTransaction.commit();
    }

    /**
     * Shows the header for every chat type, adjusts the quick-action buttons for that type and
     * returns the matching info card. Example: type 1 hides the drawing button, labels the "no"
     * button 不合适 and returns a job card. Any unlisted type gets an empty Fragment.
     */
    private Fragment getFragmentTypeInfo(ImChatDetailBean data) {
        llImTitle.setVisibility(View.VISIBLE);
        switch (data.getChatType()) {
            case 0:
                tvImNo.setVisibility(View.GONE);
                tvImChatInfo.setText("您正在与" + strTitle + "沟通如下信息");
                if (data.isSeller() == true) {
                    tvImDrawing.setVisibility(View.GONE);
                }
                return IMMoInfoFragment.newInstance(data.getMouldModel());
            case 1:
                tvImDrawing.setVisibility(View.GONE);
                // Invitation is offered only for job nature 0, the same case IMJobInfoFragment
                // shows as a K salary range.
                if (data.getJobsModel().getJobNature() == 0) {
                    tvImInvitation.setVisibility(View.VISIBLE);
                }
                tvImChatInfo.setText("您正在与" + data.getJobsModel().getUserName() + "沟通如下职位");
                tvImNo.setText("不合适");
                return IMJobInfoFragment.newInstance(data.getJobsModel(), data.getChatType());
            case 2:
                tvImDrawing.setVisibility(View.GONE);
                tvImNo.setText("不感兴趣");
                tvImChatInfo.setText("您正在与" + data.getJobsModel().getUserName() + "沟通如下职位");

                return IMJobInfoFragment.newInstance(data.getJobsModel(), data.getChatType());
            // Types 3 and 4 share one resource card; the chat type is passed on so the fragment
            // can tell them apart.
            case 3:
            case 4:
                tvImChatInfo.setText("您正在与" + strTitle + "沟通如下信息");
                tvImDrawing.setVisibility(View.GONE);
                tvImNo.setVisibility(View.GONE);
                return IMResoueInfoFragment.newInstance(data.getResourceModel(), data.getChatType());

            case 5:
                tvImChatInfo.setText("您正在与" + strTitle + "沟通如下信息");
                tvImDrawing.setVisibility(View.GONE);
                tvImNo.setVisibility(View.GONE);
                return IMOrderInfoFragment.newInstance(data.getOrderModel(), data.getChatType());
            case 6:
                tvImChatInfo.setText("您正在与" + strTitle + "沟通如下信息");
                tvImDrawing.setVisibility(View.GONE);
                tvImNo.setVisibility(View.GONE);
                return IMOrderInfoFragment.newInstance(data.getOrderModel(), data.getChatType());
            default:
                return new Fragment();
        }

    }

    /**
     * Sends str to the Intent's targetId as a private-conversation text message, also passing str
     * as the push content and push data. Both callbacks only log.
     */
    private void setMessage(final String str) {
        TextMessage myTextMessage = TextMessage.obtain(str);
        Message myMessage = Message.obtain(getIntent().getData().getQueryParameter("targetId"), Conversation.ConversationType.PRIVATE, myTextMessage);
        RongIM.getInstance().sendMessage(myMessage, str, str, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                LogUtils.e("===消息发送成功的回调==" + str);

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                LogUtils.e("==消息发送失败的回调===" + str);
            }
        });
    }



    private void setChatDetail() {

        if (MapApplication.getInstance().getLoginInfo() != null) {
            // The detail is keyed by the logged-in user's IM id and the peer's targetId; nothing
            // is requested when no login info exists.
            AppCommonApi.getChatDetail(MapApplication.getInstance().getLoginInfo().getIMUserId(), getIntent().getData().getQueryParameter("targetId")).map(new Func1<LzyResponse<ImChatDetailBean>, ImChatDetailBean>() {
                @Override
                public ImChatDetailBean call(LzyResponse<ImChatDetailBean> recyclePriceBean) {
                    return recyclePriceBean.data;
                }
            }).compose(RxSchedulers.<ImChatDetailBean>io_main()).subscribe(new RxSubscriber<ImChatDetailBean>(ConversationActivity.this, false) {
                @Override
                protected void _onNext(ImChatDetailBean data) {
                    LogUtils.e("===MouldsDetatilBean===" + data.code);

                    // Any other code leaves imChatDetailBean null, so no card is added and no send
                    // listener is installed.
                    if (data.code == 0) {
                        imChatDetailBean = data;
                        setFrameLayout(imChatDetailBean);
                        // Needed here because onResume usually runs before this reply arrives,
                        // when imChatDetailBean is still null.
                        RongIM.getInstance().setSendMessageListener(new MySendMessageListene()); // 设置发送消息的监听器。
                    }

                }

                @Override
                protected void _onError(String message) {
                    com.apkfuns.logutils.LogUtils.e("===MouldsDetatilBean=message==" + message);
                }
            });
        }
    }


    /**
     * Loads the current profile, then sends the contact detail chosen by type. An empty WeChat id
     * or email opens intConfirm instead of sending.
     */
    void getHttpInfo(final int type) {
        AppCommonApi.getUserInfo().map(new Func1<LzyResponse<UserInfoBean>, UserInfoBean>() {
            @Override
            public UserInfoBean call(LzyResponse<UserInfoBean> data) {
                return data.data;
            }
        }).compose(RxSchedulers.<UserInfoBean>io_main()).subscribe(new RxSubscriber<UserInfoBean>(ConversationActivity.this, true) {
            @Override
            protected void _onNext(UserInfoBean data) {
                switch (type) {
                    case 0:

                        // The phone number comes from the login info, not from the fetched
                        // profile; only the real name comes from the profile.
                        setMessage(data.getRealName() + "的手机号" + MapApplication.getInstance().getLoginInfo().getPhone());
                        break;
                    case 1:
                        if (!TextUtils.isEmpty(data.getWechatNum())) {
                            setMessage(data.getRealName() + "的微信号" + data.getWechatNum());
                        } else {
                            intConfirm("微信号");

                        }
                        break;
                    case 2:
                        if (!TextUtils.isEmpty(data.getEmail())) {
                            setMessage(data.getRealName() + "的接受邮箱" + data.getEmail());
                        } else {
                            intConfirm("邮箱");

                        }
                        break;
                }


            }

            @Override
            protected void _onError(String message) {
                com.apkfuns.logutils.LogUtils.e("===MouldsDetatilBean=message==" + message);
            }
        });

    }

    /**
     * Dialog naming the missing field str. The first button only dismisses it; the second also
     * opens PersonalInformationActivity so the user can fill the field in.
     */
    void intConfirm(String str) {
        final NormalDialog normalDialog = new NormalDialog(ConversationActivity.this);
        normalDialog
                .content("您还未设置" + str + "，请前往个人中心设置")
                .style(1)
                .titleTextSize(23)
                .show();
        normalDialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        normalDialog.dismiss();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        doStartActivity(PersonalInformationActivity.class);
                        normalDialog.dismiss();
                    }

                });
    }

    /**
     * Looks up the job intention by the foreignId of the chat's job model and passes the result,
     * under "JobsObjBean", to EstablishInterviewConfirmActivity. Relies on imChatDetailBean and
     * its job model being loaded, as they are whenever the invitation button was made visible.
     */
    private void httpMouldsDetatil() {
        PersonApi.getJobintentionsObj(imChatDetailBean.getJobsModel().getForeignId()).map(new Func1<LzyResponse<JobIntentionObjBean>, JobIntentionObjBean>() {
            @Override
            public JobIntentionObjBean call(LzyResponse<JobIntentionObjBean> jobIntentionBean) {
                return jobIntentionBean.data;
            }
        }).compose(RxSchedulers.<JobIntentionObjBean>io_main()).subscribe(new RxSubscriber<JobIntentionObjBean>(ConversationActivity.this, true) {
            @Override
            protected void _onNext(JobIntentionObjBean data) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("JobsObjBean", data);
                doStartActivity(EstablishInterviewConfirmActivity.class, bundle);

            }

            @Override
            protected void _onError(String message) {
                com.apkfuns.logutils.LogUtils.e("===MouldsDetatilBean=message==" + message);
            }
        });
    }


    /**
     * Registered with RongIM while this activity has chat detail; clearing it in onDestroy ends
     * its callbacks.
     */
    private class MySendMessageListene implements RongIM.OnSendMessageListener {
        // 消息发送前监听器处理接口（是否发送成功可以从SentMessageErrorCode获取）。

        @Override
        public Message onSend(Message message) {
            // Returns the message unchanged, so messages are sent as composed.
            return message;
        }

        // 消息在UI展示后执行/自己的消息发出后执行
        @Override
        public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
            MessageContent messageContent = message.getContent();
            if (messageContent instanceof TextMessage) {//处理文字消息
                // Each sent text message notifies the server for the same targetId; replies and
                // errors are only logged.
                AppCommonApi.postChatPush(getIntent().getData().getQueryParameter("targetId")).compose(RxSchedulers.io_main()).subscribe(new RxSubscriber<LzyResponse>(ConversationActivity.this, false) {
                    @Override
                    protected void _onNext(LzyResponse data) {
                        com.apkfuns.logutils.LogUtils.e("===MouldsDetatilBean===" + data.code);

                    }

                    @Override
                    protected void _onError(String message) {
                        com.apkfuns.logutils.LogUtils.e("===MouldsDetatilBean=message==" + message);

                    }
                });


            }
            return false;
        }
    }

}
