/*
 * Collects a feedback entry with an optional issue category and a description, attaches location,
 * device, app version and user details, and posts it. Categories load when the screen starts; once
 * they arrive, tapping the category row opens FeedbackDialog with them. The chosen category comes
 * back as a FeedMessageEvent on the default EventBus, which this activity joins in onCreate and
 * leaves in onDestroy. AddFeedbackModel is the shared state, filled by both the event handler and
 * the submit button.
 */
package com.telnelia.mine.ui;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.utils.TextUtils;
import com.allen.library.SuperTextView;
import com.apkfuns.logutils.LogUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.telnelia.mine.R;
import com.telnelia.mine.api.MineApi;
import com.telnelia.mine.bean.GetIssueCategoryBean;
import com.telnelia.mine.event.FeedMessageEvent;
import com.telnelia.mine.model.AddFeedbackModel;
import com.telnelia.mine.ui.dialog.FeedbackDialog;
import com.telnelia.view.map.MapApplication;
import com.fenlelin.android.library.base.baserx.Convert;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.base.view.activity.BaseActivity;
import com.fenlelin.android.library.model.LzyResponse;
import com.fenlelin.android.library.tools.ToastUtil;
import com.flyco.roundview.RoundTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.functions.Func1;

/**
 * @function:  <意见反馈>
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
    private SuperTextView stvNum;
    private EditText edFeed;
    private RoundTextView rtvPost;
    AddFeedbackModel addFeedbackModel;
    FeedbackDialog feedbackDialog;
    /**
     * Categories from the server in load order; the event's value is a position in this list.
     */
    private List<GetIssueCategoryBean.DataBean> mList;

    @Override
    public int bindLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initData() {
        initBackTitleBar("反馈");
        findViews();
    }

    private void findViews() {
        addFeedbackModel = new AddFeedbackModel();
        mList = new ArrayList<>();
        stvNum = (SuperTextView) findViewById(R.id.stv_num);
        edFeed = (EditText) findViewById(R.id.ed_feed);
        rtvPost = (RoundTextView) findViewById(R.id.rtv_post);
        rtvPost.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("HardwareIds")
            @Override
            public void onClick(View v) {
                // Every field except the issue type is filled at tap time, including the current
                // location and device identifiers, so a resubmit sends fresh values.
                addFeedbackModel.setLatitude(String.valueOf(MapApplication.getInstance().getBDLocation().getLatitude()));
                addFeedbackModel.setLongitude(String.valueOf(MapApplication.getInstance().getBDLocation().getLongitude()));
                addFeedbackModel.setPhoneInfo(Build.BRAND + DeviceUtils.getModel());
                addFeedbackModel.setIMEI(DeviceUtils.getTelephonyManager(getApplicationContext()).getDeviceId());
                addFeedbackModel.setSystemType(String.valueOf(DeviceUtils.getSDKVersion()));
                addFeedbackModel.setNetworkStatus("1");
                addFeedbackModel.setAppVersions(AppUtils.getAppVersionName());
                addFeedbackModel.setClientType(0);
                addFeedbackModel.setUserId(MapApplication.getInstance().getLoginInfo().getUserId());
                addFeedbackModel.setDescribe(edFeed.getText().toString());
                // Submission is blocked only when neither a category nor a description is present.
                if (TextUtils.isEmpty(addFeedbackModel.getIssueTypeId()) && TextUtils.isEmpty(addFeedbackModel.getDescribe())) {
                    ToastUtil.error("描述不能为空");
                } else {
                    setHttpUpdate();
                }
            }
        });
        getHttpInfo();
    }

    /**
     * Empty; the views here use their own listeners.
     */
    @Override
    public void onClick(View v) {

    }


    @Subscribe
    public void onMessage(FeedMessageEvent event) {
        LogUtils.e("==event.message==" + event.message);
        stvNum.setRightString(mList.get(event.message).getIssueTypeTitle());
        addFeedbackModel.setIssueTypeId(String.valueOf(event.message));
        feedbackDialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps onMessage able to receive events
        // for the whole life of the screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    void getHttpInfo() {
        MineApi.getIssueCategory()
                .map(new Func1<String, List<GetIssueCategoryBean.DataBean>>() {
                    @Override
                    public List<GetIssueCategoryBean.DataBean> call(String s) {
                        // The raw JSON string is parsed inside the chain before io_main moves the
                        // result to the main thread.
                        return Convert.fromJson(s, GetIssueCategoryBean.class)
                                .getData();
                    }
                })
                .compose(RxSchedulers.<List<GetIssueCategoryBean.DataBean>>io_main())
                .subscribe(new RxSubscriber<List<GetIssueCategoryBean.DataBean>>(this, false) {
                    @Override
                    protected void _onNext(List<GetIssueCategoryBean.DataBean> dataBeans) {
                        LogUtils.e("=======mouldsListBeans.size().msg========" + dataBeans.size());
                        mList.addAll(dataBeans);
                        // The row's listener is set only after categories arrive, so taps before
                        // that, or after a failed load, do nothing; a new dialog is built on each
                        // tap.
                        stvNum.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                feedbackDialog = new FeedbackDialog(FeedbackActivity.this, mList);
                                feedbackDialog.dimEnabled(false).show();
                            }
                        });
                    }

                    @Override
                    protected void _onError(String message) {
                        LogUtils.e("=======_onError========");
                    }
                });
    }

    void setHttpUpdate() {
        MineApi.getAddFeedback(addFeedbackModel).
                compose(RxSchedulers.<LzyResponse>io_main()).
                subscribe(new RxSubscriber<LzyResponse>(this, false) {
                    @Override
                    protected void _onNext(LzyResponse lzyResponse) {
                        LogUtils.e("=================" + lzyResponse.code);
                        // Only code 0 counts as success and closes the screen; other codes and
                        // errors keep the form open for another try.
                        if (lzyResponse.code == 0) {
                            ToastUtil.success("提交成功");
                            finish();
                        } else {
                            ToastUtil.error("提交失败");
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtil.error("提交失败");
                    }
                });
    }
}
