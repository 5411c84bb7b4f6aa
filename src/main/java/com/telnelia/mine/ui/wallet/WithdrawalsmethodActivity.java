/*
 * A withdrawal screen that lets the user move wallet money to Alipay or WeChat. It first fetches
 * the allowed payout methods and the user's linked-account state, and hides options that are not
 * allowed. On confirm, the typed amount is checked against the balance passed in the launching
 * Intent, then the chosen channel's branch runs. A linked account leads to a confirm dialog and
 * the withdrawal request. With no Alipay account it routes to another screen; with no WeChat
 * account it runs ShareSDK authorization, binds the returned user id on the server, then fetches
 * the methods again so the next tap succeeds.
 */
package com.telnelia.mine.ui.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.alibaba.android.arouter.launcher.ARouter;
import com.apkfuns.logutils.LogUtils;
import com.blankj.utilcode.util.AppUtils;
import com.telnelia.bean.WithdrawalsmethodBean;
import com.telnelia.dialog.listener.OnBtnClickL;
import com.telnelia.dialog.widget.NormalDialog;
import com.telnelia.http.api.AppCommonApi;
import com.telnelia.mine.R;
import com.telnelia.ui.ConfirmDialog;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.base.view.activity.BaseActivity;
import com.fenlelin.android.library.model.LzyResponse;
import com.fenlelin.android.library.tools.ToastUtil;
import com.flyco.roundview.RoundTextView;

import java.util.HashMap;

import rx.functions.Func1;

public class WithdrawalsmethodActivity extends BaseActivity implements Handler.Callback {
    /**
     * Balance from the "walletMoney" extra; it defaults to 0, so with no extra every amount is
     * rejected.
     */
    private double walletMoney;
    RelativeLayout rlZfbPay;//支付宝支付
    RelativeLayout rlWeixing;//微信支付
    private RadioGroup rgChox;
    private RadioButton rbOne;
    private EditText etMoney;
    private RoundTextView rtvConfim;
    ConfirmDialog settingDialog;
    /**
     * Stays null until the method fetch returns code 0; while null, the confirm button does
     * nothing.
     */
    WithdrawalsmethodBean withdrawalsmethodBean;
    /**
     * Index of the checked radio child: 1 routes to Alipay, 2 to WeChat, and 0 (the initial value)
     * does nothing on confirm.
     */
    private int paymentMethod;
    RadioButton rbZfb, rbWeixin;
    private Handler mPlatHandler;
    private static final int MSG_OTHER_PLAT_COMPLETE = 10030;
    private static final int MSG_OTHER_PLAT_CANCEL = 10031;
    private final int REQUEST_OTHER_PLAT_SUCCESS_CODE = 10021;
    private String amount;
    private String mType = "1";
    private boolean mIsBindPhone;

    @Override
    protected void onPause() {
        super.onPause();
        if (settingDialog != null && settingDialog.isShowing()) {
            settingDialog.dismiss();
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.dialog_withdrawalsmethod;
    }

    @Override
    public void initData() {
        initBackTitleBar("提现");
        findView();
    }

    @Override
    public void initBundle() {
        super.initBundle();
        // Read in initBundle so the value is ready before findView writes it into the amount hint.
        walletMoney = getIntent().getDoubleExtra("walletMoney", 0);
    }

    public void findView() {
        rlZfbPay = findViewById(R.id.rl_zfb_pay);
        rlWeixing = findViewById(R.id.rl_weixing);
        rgChox = findViewById(R.id.rg_chox);
        rbZfb = findViewById(R.id.rb_zfb);
        rbWeixin = findViewById(R.id.rb_weixin);
        rtvConfim = findViewById(R.id.rtv_confim);
        rbOne = findViewById(R.id.rb_one);
        rbOne.setVisibility(View.GONE);
        etMoney = findViewById(R.id.et_money);
        etMoney.setHint("不超过  ￥" + walletMoney);
        // Built on the main looper so ShareSDK callbacks, which may arrive off the UI thread, are
        // handled on the UI thread through handleMessage.
        mPlatHandler = new Handler(Looper.getMainLooper(), this);

        // Starts the method fetch before the listeners are attached; the confirm button stays
        // inert until it answers.
        deleteConliction();
        rgChox.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Uses the child's position, not its view id. rbOne is only hidden with GONE, not
                // removed, so the indexes of the other buttons do not shift.
                int radioButtonId = group.indexOfChild(rgChox.findViewById(checkedId));
                switch (radioButtonId) {
                    case 0:
                        paymentMethod = 0;
                        break;
                    case 1:
                        paymentMethod = 1;
                        break;
                    case 2:
                        paymentMethod = 2;
                        break;
                }
            }
        });
        rtvConfim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field is ignored silently, and so is text that Double.valueOf cannot
                // parse.
                if (!TextUtils.isEmpty(etMoney.getText().toString())) {
                    double money;
                    try {
                        money = Double.valueOf(etMoney.getText().toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // The comparison is strict: with a balance of 100, typing 100 shows "余额不足" and
                    // only 99.99 or less goes on.
                    if (money < walletMoney) {
                        if (withdrawalsmethodBean != null) {
                            if (paymentMethod == 1) {
                                getPayInfo();
                            } else if (paymentMethod == 2) {
                                getWeiPayInfo();
                            }
                        }
                    } else {
                        ToastUtil.error("余额不足");
                    }
                }
            }
        });
    }

    void deleteConliction() {
        AppCommonApi.getWithdrawalsmethod()
                .map(new Func1<LzyResponse<WithdrawalsmethodBean>, WithdrawalsmethodBean>() {
                    @Override
                    public WithdrawalsmethodBean call(LzyResponse<WithdrawalsmethodBean> withdrawalsmethodBeanLzyResponse) {
                        // Unwraps the payload; the code check below is done on the bean's own code
                        // field.
                        return withdrawalsmethodBeanLzyResponse.data;
                    }
                }).compose(RxSchedulers.<WithdrawalsmethodBean>io_main())
                .subscribe(new RxSubscriber<WithdrawalsmethodBean>(this, false) {
                    @Override
                    protected void _onNext(WithdrawalsmethodBean lzyResponse) {
                        LogUtils.e("=================" + lzyResponse.code);
                        // On any non-zero code the bean is not stored, so withdrawal stays
                        // blocked. Each disallowed channel hides both its radio button and its
                        // row.
                        if (lzyResponse.code == 0) {
                            withdrawalsmethodBean = lzyResponse;
                            if (!lzyResponse.isAllowAlipay()) {
                                rbZfb.setVisibility(View.GONE);
                                rlZfbPay.setVisibility(View.GONE);
                            }
                            if (!lzyResponse.isAllowWechatPay()) {
                                rbWeixin.setVisibility(View.GONE);
                                rlWeixing.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    void getPayInfo() {
        // With no Alipay account the user is routed elsewhere to set one up. Request code 666 is
        // not handled specially, so onActivityResult refetches the methods when the user comes
        // back.
        if (withdrawalsmethodBean.isHasAlipayAccount()) {
            settingDialog = new ConfirmDialog(this, "确定提现到支付宝？", true);
            settingDialog.widthScale(0.8f).show();
            settingDialog.setOnClicklistener(new ConfirmDialog.OnClickListenerInterface() {
                @Override
                public void doConfirm() {
                    // The request reads the amount and method at confirm time, not when the dialog
                    // opened.
                    getApplywithdrawals();
                    settingDialog.dismiss();
                }
            });
        } else {
            ARouter.getInstance()
                    .build("/login/ModifyValidateActivity")
                    .withString("type", "2")
                    .navigation(this,666);

        }

    }



    void getWeiPayInfo() {
        // Without a linked WeChat account, authorization and binding run instead of a withdrawal;
        // the user must tap confirm again afterwards.
        if (withdrawalsmethodBean.isHasWechat()) {
            settingDialog = new ConfirmDialog(this, "确定提现到微信？", true);
            settingDialog.widthScale(0.8f).show();
            settingDialog.setOnClicklistener(new ConfirmDialog.OnClickListenerInterface() {
                @Override
                public void doConfirm() {
                    getApplywithdrawals();
                    settingDialog.dismiss();
                }
            });
        } else {
            loginThird(Wechat.NAME);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request code 10021 broadcasts the login action and closes the
        // screen. Every other result, including the return from the Alipay setup screen, refetches
        // the methods so the account flags are current.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_OTHER_PLAT_SUCCESS_CODE) {
            this.sendBroadcast(new Intent("com.cjwsc.intent.action.LOGIN_SUCCESS"));
            finish();
        } else {
            deleteConliction();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    void getApplywithdrawals() {
        // Sends the raw field text rather than the parsed double, together with paymentMethod as a
        // string such as "1" or "2".
        AppCommonApi.getApplywithdrawals(etMoney.getText().toString(), String.valueOf(paymentMethod))
                .compose(RxSchedulers.<LzyResponse>io_main())
                .subscribe(new RxSubscriber<LzyResponse>(this, false) {
                    @Override
                    protected void _onNext(LzyResponse lzyResponse) {
                        LogUtils.e("=================" + lzyResponse.code);
                        if (lzyResponse.code == 0) {
                            success();
                        } else {
                            // A non-zero code shows the server's message and leaves the screen
                            // open for another try.
                            ToastUtil.common(lzyResponse.msg);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtil.error(message);
                    }
                });
    }

    void success() {
        final NormalDialog normalDialog = new NormalDialog(this);
        // A single-button dialog whose button both dismisses it and finishes the activity.
        normalDialog.content("提现成功，48小时内自动到账")
                .style(0)
                .btnNum(1)
                .btnText("确定")
                .titleTextSize(23)
                .show();

       normalDialog.setOnBtnClickL(new OnBtnClickL() {
           @Override
           public void onBtnClick() {
               normalDialog.dismiss();
               finish();
           }
       });



    }


    private void loginThird(String platformName) {
        // The loading dialog is closed by the completion, error and cancel callbacks below.
        showLoadingDialog();
        final Platform platformWechat = ShareSDK.getPlatform(platformName);
        if (platformWechat != null) {
            // Clears any stored authorization so showUser always starts a fresh authorization
            // instead of reusing a cached user.
            if (platformWechat.isAuthValid()) {
                // 移除微信授权
                platformWechat.removeAccount(true);
            }
            platformWechat.SSOSetting(false);
            // 设置微信授权回调
            platformWechat.setPlatformActionListener(new PlatformActionListener() {

                @Override
                public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                    // Only the user-info action is passed on. Platform and action travel in the
                    // Message so handleMessage can read the user id from the platform's store.
                    if (action == Platform.ACTION_USER_INFOR) {
                        Message msg = new Message();
                        msg.what = MSG_OTHER_PLAT_COMPLETE;
                        msg.arg2 = action;
                        msg.obj = platform;
                        mPlatHandler.sendMessage(msg);
                    }
                    dismissLoadingDialog();
                }

                @Override
                public void onError(Platform platform, int action, Throwable throwable) {
                    // 验证不成功，无法使用微信登录
                    dismissLoadingDialog();
                    // This exception covers two cases; the package check picks between "open
                    // WeChat first" and "install WeChat first".
                    if (throwable instanceof WechatClientNotExistException) {
                        // 判断微信应用是否已安装
                        if (AppUtils.isInstallApp("com.tencent.mm")) {
                            // Toasts are posted with runOnUiThread because this callback may run
                            // off the main thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.error("请先打开微信！");
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.error("请先安装微信客户端！");
                                }
                            });
                        }
                    }
                    mType = "1";
                    throwable.printStackTrace();
                }

                @Override
                public void onCancel(Platform platform, int action) {
                    dismissLoadingDialog();
                    // 用户取消微信登录
                    if (action == Platform.ACTION_USER_INFOR) {
                        Message msg = new Message();
                        msg.what = MSG_OTHER_PLAT_CANCEL;
                        msg.arg2 = action;
                        msg.obj = platform;
                        mPlatHandler.sendMessage(msg);
                    }
                    mType = "1";
                }
            });
            // Starts authorization and the user-info fetch; the outcome arrives only through the
            // listener set above.
            platformWechat.showUser(null);
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case MSG_OTHER_PLAT_COMPLETE:
                Platform platform = (Platform) message.obj;
                // Binds the authorized account using the user id ShareSDK saved in the platform's
                // local store.
                getWeixingBinding( platform.getDb().getUserId());
                mType = "1";

                break;
            case MSG_OTHER_PLAT_CANCEL:
                ToastUtil.common("取消登录");
                mType = "1";
                break;

        }
        // Returns false, so the Handler's own handleMessage also runs for these messages.
        return false;
    }


    void getWeixingBinding(String WeChatOpenId) {
        AppCommonApi.getBandingWechat( WeChatOpenId)
                .compose(RxSchedulers.<LzyResponse>io_main())
                .subscribe(new RxSubscriber<LzyResponse>(this, false) {
                    @Override
                    protected void _onNext(LzyResponse lzyResponse) {
                        LogUtils.e("=================" + lzyResponse.code);
                        // On success the methods are fetched again so isHasWechat turns true and
                        // the next confirm opens the withdrawal dialog.
                        if (lzyResponse.code == 0) {

                            deleteConliction();


                        } else {
                            ToastUtil.common(lzyResponse.msg);
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }
}
