/*
 * Shows the settings screen: the layout supplies six tappable views, and findViews binds them and
 * sends every tap to one onClick. onClick sorts taps by view id into ARouter path routes, direct
 * activity starts, or a logout sequence that clears cached data, asks the server to log out,
 * notifies EventBus subscribers and returns to MainTabActivity. In debug builds a long press on
 * tvControl opens a three-button dialog that stores a host type and then ends the process.
 */
package com.obrotia.momo.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.SuperTextView;
import com.apkfuns.logutils.LogUtils;
import com.blankj.utilcode.ACache;
import com.blankj.utilcode.util.AppUtils;
import com.telnelia.dialog.listener.OnBtnClickL;
import com.telnelia.dialog.widget.NormalDialog;
import com.telnelia.event.IntentMessageEvent;
import com.telnelia.http.api.AppCommonApi;
import com.telnelia.mine.ui.AboutActivity;
import com.telnelia.mine.ui.EvaluateActivity;
import com.telnelia.mine.ui.FeedbackActivity;
import com.telnelia.view.map.MapApplication;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.base.view.activity.BaseActivity;
import com.fenlelin.android.library.model.LzyResponse;
import com.fenlelin.android.library.utils.AppManager;
import com.obrotia.momo.R;

import org.greenrobot.eventbus.EventBus;

/**
 * The route path lets other modules open this screen by string through ARouter, without a class
 * reference.
 */
@Route(path = "/main/RemindsActivity")
public class RemindsActivity extends BaseActivity implements View.OnClickListener {
    private SuperTextView stvSetUp;//设置
    private SuperTextView stvChangerPhone;//更改绑定手机号
    private SuperTextView stvAboutXm;//关于闲模
    private SuperTextView stvEvaluate;//评分
    private SuperTextView stvFeedback;//意见反馈
    private TextView tvCloseLogin;

    @Override
    public int bindLayout() {
        // The layout must contain every id looked up in findViews; a missing one leaves a null
        // field, and the setOnClickListener call that follows throws.
        return R.layout.activity_remins;
    }

    @Override
    public void initData() {
        // Sets the title bar before findViews so the views are wired once the content is ready.
        initBackTitleBar("设置");

        findViews();
    }

    /**
     * Each of the six views shares this activity as its click listener, so onClick must tell them
     * apart by id; tvControl gets only a long-click listener.
     */
    private void findViews() {
        stvSetUp = (SuperTextView) findViewById(R.id.stv_set_up);
        stvChangerPhone = (SuperTextView) findViewById(R.id.stv_changer_phone);
        stvAboutXm = (SuperTextView) findViewById(R.id.stv_about_xm);
        stvEvaluate = (SuperTextView) findViewById(R.id.stv_evaluate);
        stvFeedback = (SuperTextView) findViewById(R.id.stv_feedback);
        tvCloseLogin = (TextView) findViewById(R.id.tv_close_login);
        tvControl = (TextView) findViewById(R.id.tv_control);
        stvSetUp.setOnClickListener(this);
        stvChangerPhone.setOnClickListener(this);
        stvAboutXm.setOnClickListener(this);
        stvEvaluate.setOnClickListener(this);
        stvFeedback.setOnClickListener(this);
        tvCloseLogin.setOnClickListener(this);
        tvControl.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // isAppDebug checks whether the installed app is a debuggable build, so in release
                // builds the long press opens no dialog.
                if (AppUtils.isAppDebug()){
                    final NormalDialog dialog = new NormalDialog(RemindsActivity.this);
                    dialog.content("你今天的抢购名额已用完~")
                            .style(1)
                            .btnNum(3)
                            .btnText("正式","20测试","开发")
                            .show();
                    // The three listeners are passed in the same order as the labels given to
                    // btnText, and each stores a different host type: "1", "2" or "3".
                    dialog.setOnBtnClickL(
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {

                                    // The host type is stored before the activities are finished
                                    // and the process is killed, so the choice is already saved
                                    // when the process ends.
                                    MapApplication.getInstance().setHostType("1");
                                    dialog.dismiss();
                                    AppManager.getInstance().finishAllActivity();
                                    android.os.Process.killProcess(android.os.Process.myPid());
                                    System.exit(0);
                                    AppUtils.launchApp("com.obrotia.momo");




                                }
                            },
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {

                                    // Same teardown as the first button, but it stores host type
                                    // "2".
                                    MapApplication.getInstance().setHostType("2");
                                    dialog.dismiss();
                                    AppManager.getInstance().finishAllActivity();
                                    android.os.Process.killProcess(android.os.Process.myPid());
                                    System.exit(0);
                                    AppUtils.launchApp("com.obrotia.momo");




                                }
                            },
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {

                                    // Same teardown again, storing host type "3".
                                    MapApplication.getInstance().setHostType("3");
                                    dialog.dismiss();
                                    AppManager.getInstance().finishAllActivity();
                                    android.os.Process.killProcess(android.os.Process.myPid());
                                    System.exit(0);
                                    AppUtils.launchApp("com.obrotia.momo");




                                }
                            }
                              );

                }


                // Returning false leaves the long press unconsumed, so Android does not treat it
                // as handled.
                return false;
            }
        });
    }

    /**
     * Relaunches the app through its own launch intent; getLaunchIntentForPackage returns null if
     * the package has no launcher activity.
     */
    private void restartApplication() {

        final Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }

    /**
     * Used only for the debug long press; it has no click handling in onClick.
     */
    private TextView tvControl;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.stv_set_up) {

            // This target and the phone-change screen are reached by ARouter path strings, so only
            // the registered route needs to match, not a class.
            ARouter.getInstance().build("/mine/SetUpActivity").navigation();



        } else if (id == R.id.stv_changer_phone) {
            ARouter.getInstance().build("/login/ModifyPhoneActivity").navigation();

        } else if (id == R.id.stv_about_xm) {
            doStartActivity(AboutActivity.class);
        } else if (id == R.id.stv_evaluate) {
            doStartActivity(EvaluateActivity.class);
        } else if (id == R.id.stv_feedback) {
            doStartActivity(FeedbackActivity.class);
        } else if (id == R.id.tv_close_login) {

            // The local cache is cleared before the logout request, so cached data is gone even if
            // the request fails.
            ACache.get(this).clear();

            // The callbacks only log the response code or error message, so a failed server logout
            // does not stop the local sign-out below.
            AppCommonApi.loginOut()
                    .compose(RxSchedulers.io_main())
                    .subscribe(new RxSubscriber<LzyResponse>(this, false) {
                        @Override
                        protected void _onNext(LzyResponse jobsObj) {
                            LogUtils.e("===MouldsDetatilBean===" + jobsObj.code);

                        }


                        @Override
                        protected void _onError(String message) {
                            LogUtils.e("===MouldsDetatilBean=message==" + message);

                        }
                    });

            AppCommonApi.loginOut();
            // Tells any EventBus subscribers about the logout by sending code -1.
            EventBus.getDefault().post(new IntentMessageEvent(-1));

            // Clears the login state held by the application, opens the main tab screen, then
            // finishes this activity so Back does not return to settings.
            MapApplication.getInstance().OutLogin();
            doStartActivity(MainTabActivity.class);
            finish();

        }
    }





}
