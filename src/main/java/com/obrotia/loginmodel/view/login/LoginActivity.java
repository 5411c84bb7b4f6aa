/*
 * Runs the login screen, with login by phone and text code and login through QQ or WeChat, and a
 * bind-phone mode when opened with Type "3". The send-code button checks the phone, starts a
 * 60-second countdown and asks the presenter for a code. The login button checks the typed code
 * and then calls presenter.callLogin with an account string built from the phone. Third-party
 * login goes through ShareSDK, and its results are posted to a main-looper handler that submits
 * the login. The shared mType field chooses how getUsernameString builds the account and is reset
 * to "1" after each outcome. On success, callLoginBack caches the user, may connect to the IM
 * service and closes the screen.
 */
package com.obrotia.loginmodel.view.login;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.apkfuns.logutils.LogUtils;
import com.blankj.utilcode.ACache;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.telnelia.bean.LoginInfoBean;
import com.telnelia.event.IntentMessageEvent;
import com.telnelia.model.LoginStatusModel;
import com.telnelia.view.CodeCountDownTimer;
import com.fenlelin.android.library.base.view.activity.BaseActivity;
import com.fenlelin.android.library.tools.ToastUtil;
import com.obrotia.loginmodel.R;
import com.obrotia.loginmodel.bean.CodeBean;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述	 登录
 */
@Route(path = "/login/LoginActivity")
public class LoginActivity extends BaseActivity<LoginPresent, LoginModel> implements LoginContract.View, View.OnClickListener, Handler.Callback {

    /**
     * Set from the server reply in callLoginCodeBack, but the login click overwrites it with the
     * typed code, and the typed value is what gets submitted.
     */
    private String codeString;
    /**
     * Captured only when the send-code button is pressed, and reused by the login click, so
     * editing the phone field afterwards changes nothing unless a code is sent again.
     */
    private String phoneString;
    private EditText code;
    private Button senCode;
    private TextView timerCode, html, login;
    private EditText phone;
    CheckBox checkbox;
    TextView checkboxAfterText;
    private ImageView qq, wx, close;
    /**
     * Drives the countdown on the send-code button; onDestroy cancels it and clears it.
     */
    private CodeCountDownTimer<Button> mTimer;
    LinearLayout agreeRoot, llLoginBottom;
    /**
     * Intent extra "Type": "3" switches to bind-phone mode, and any non-empty value makes a
     * successful login open the main tab screen.
     */
    private String type;
    /**
     * Account string given by LoginModel when the server answers code 3; in bind mode it is
     * appended to the phone on login.
     */
    private String Username;
    private TextView tVTitle;
    /**
     * 登录第三方成功
     */
    private final int REQUEST_OTHER_PLAT_SUCCESS_CODE = 10021;
    /**
     * 第三方登录handler
     */
    private static final int MSG_OTHER_PLAT_COMPLETE = 10030;
    /**
     * The handler's what-codes for a cancelled third-party login, paired with
     * MSG_OTHER_PLAT_COMPLETE for a finished one.
     */
    private static final int MSG_OTHER_PLAT_CANCEL = 10031;
    /**
     * Created in findViews on the main looper with this activity as callback, so ShareSDK results
     * reach handleMessage on the UI thread.
     */
    private Handler mPlatHandler;
    /**
     * Login type: "1" phone, "4" QQ, "5" WeChat; read by getUsernameString and sent as Type, then
     * reset to "1" after complete, cancel or error.
     */
    private String mType = "1";
    private boolean mIsBindPhone;

    @Override
    public void initBundle() {
        super.initBundle();
        // LoginModel fills both extras when the server answers code 3, reopening this screen with
        // Type "3" and the account that triggered it.
        type = getIntent().getStringExtra("Type");
        Username = getIntent().getStringExtra("Username");
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        super.initView();
        initBackTitleBar("登录");
        // Wires view and model into the presenter before findViews attaches any click that calls
        // it.
        presenter.setVM(this, model);
        findViews();
        // The isEmpty check keeps a missing extra (null) from reaching equals.
        if (!TextUtils.isEmpty(type) && type.equals("3")) {
            bindLogin();
        }
    }

    /**
     * Bind mode re-titles the screen, shows tv_title and hides ll_login_bottom.
     */
    private void bindLogin() {
        if (type.equals("3")) {
            initBackTitleBar("绑定手机号");
            tVTitle.setVisibility(View.VISIBLE);
            llLoginBottom.setVisibility(View.GONE);

        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void callLoginCodeBack(CodeBean loginCodeBeans) {
        try {
            LogUtils.e("====LoginActivity===CodeBean========");
            // A failure here, such as a null bean, is swallowed, so a missing code reply only goes
            // unrecorded.
            codeString = loginCodeBeans.getCode();
        }catch (Exception e){

        }
    }

    @Override
    public void callLoginBack(LoginInfoBean loginBeans) {
        // Stores the user id and company, then replaces any cached "LoginInfoBean" with this one.
        LoginStatusModel.setUserId(loginBeans.getUserId());
        LoginStatusModel.setCompany(loginBeans.getCompany());
        ACache.get(this).remove("LoginInfoBean");
        ACache.get(this).put("LoginInfoBean",  loginBeans);
        // Only when a Type extra was passed: an IntentMessageEvent(-1) is posted and the main tab
        // screen is opened.
        if (!TextUtils.isEmpty(type)) {
            EventBus.getDefault().post(new IntentMessageEvent(-1));
            ARouter.getInstance().build("/main/MainTabActivity").navigation();
        }
        //        存入融云头像
        if (!TextUtils.isEmpty(loginBeans.getAvatar())){
            // The IM connect runs only when the user has an avatar; connect returns before the
            // asynchronous result, and finish is called whether the block succeeds or throws.
            try {
                connect(loginBeans.getIMToken());
                RongIM.getInstance().setCurrentUserInfo(new UserInfo(loginBeans.getIMUserId(),
                        TextUtils.isEmpty(loginBeans.getRealName()) ? "我" : loginBeans.getRealName(), Uri.parse(loginBeans.getAvatar())));
                    finish();
            }catch (Exception e){
                finish();
            }
        }
        // Reached on every success path, so the loading dialog always closes and the screen
        // finishes even without an avatar.
        dismissLoadingDialog();
        finish();
    }


    @Override
    public void errorLoginBack(String e) {
        // The presenter has already shown a toast for the error; here the dialog is closed and the
        // user can try again.
        dismissLoadingDialog();
    }

    private void findViews() {
        close = (ImageView) findViewById(R.id.close);
        phone = (EditText) findViewById(R.id.phone);
        code = (EditText) findViewById(R.id.code);
        senCode = (Button) findViewById(R.id.sen_code);
        // 60000 ms in total with a tick every 990 ms on the senCode button.
        mTimer = new CodeCountDownTimer<Button>(this, senCode, 60000, 990, true);
        timerCode = (TextView) findViewById(R.id.timer_code);

        login = (TextView) findViewById(R.id.login);

        agreeRoot = (LinearLayout) findViewById(R.id.agree_root);
        checkbox = (CheckBox) findViewById(R.id.checkbox);
        checkboxAfterText = (TextView) findViewById(R.id.checkbox_after_text);
        html = (TextView) findViewById(R.id.html);

        qq = (ImageView) findViewById(R.id.qq);
        wx = (ImageView) findViewById(R.id.wx);
        tVTitle = findViewById(R.id.tv_title);
        llLoginBottom = findViewById(R.id.ll_login_bottom);
        // ShareSDK may call the listener off the UI thread; this handler moves the result onto the
        // main thread.
        mPlatHandler = new Handler(Looper.getMainLooper(), this);

        senCode.setOnClickListener(this);
        login.setOnClickListener(this);

//        第三方登录
        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Must be set before loginThird, because handleMessage reads mType when the
                // authorization result arrives later.
                mType = "4";
                loginThird(QQ.NAME);
            }
        });
        wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mType = "5";
                loginThird(Wechat.NAME);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sen_code) {
            phoneString = phone.getText().toString();
            // An empty or non-matching number shows a toast and returns before the timer starts or
            // any request is sent.
            if (TextUtils.isEmpty(phoneString) || !RegexUtils.isMobileSimple(phoneString)) {
                ToastUtil.error("请输入正确手机号");
                return;
            }
            // The countdown starts before the request, so the button stays locked for the full 60
            // s even if the request fails.
            mTimer.start();
//              验证码
            presenter.callLoginCode(this,phoneString,"0");
        } else if (id == R.id.login) {
            codeString = code.getText().toString();
            // Needs exactly four characters, so "12345" is rejected. It also checks phoneString,
            // which is only set by the send-code button.
            if (TextUtils.isEmpty(codeString) || codeString.length() != 4 || !RegexUtils.isMobileSimple(phoneString)) {
                ToastUtil.error("请检测信息填写是否有误");
                return;
            }
            if (!TextUtils.isEmpty(type) && type.equals("3")){
                showLoadingDialog();
                // Bind mode: the account is the phone followed by Username, so phone "p" with
                // Username "#id##icon" is sent as "p#id##icon".
                presenter.callLogin(this, phoneString + Username, codeString,  "", "");
            }else {
                showLoadingDialog();
                // Normal mode with mType "1" sends phone + "###", for example "p###".
                presenter.callLogin(this, getUsernameString(phoneString, ""), codeString,  "", "");
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from updating senCode after the activity is gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for REQUEST_OTHER_PLAT_SUCCESS_CODE sends the login broadcast
        // and closes the screen.
        if (resultCode == RESULT_OK && requestCode == REQUEST_OTHER_PLAT_SUCCESS_CODE) {
            sendBroadcast(new Intent("com.cjwsc.intent.action.LOGIN_SUCCESS"));
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_OTHER_PLAT_COMPLETE:
                // The Platform passed by onComplete; its db holds the third-party user id and
                // icon.
                Platform plat = (Platform) msg.obj;
                // Submits code "0", the current mType and the icon, with an account such as
                // "#abc##u" for a QQ id "abc" and icon "u".
                presenter.callLogin(this, getUsernameString(plat.getDb().getUserId(),
                        plat.getDb().getUserIcon()), "0", mType, plat.getDb().getUserIcon());
                // The reset keeps a later phone login from being built in the third-party format.
                mType = "1";
                break;
            case MSG_OTHER_PLAT_CANCEL:
                ToastUtil.common("取消登录");
                mType = "1";
                break;
        }
        // Returning false lets Handler fall through to its own handleMessage, which does nothing
        // for a plain Handler.
        return false;
    }

    /**
     * 第三方登录
     */
    private void loginThird(String PlatName) {
        // Each listener callback closes this dialog.
        showLoadingDialog();
        Platform platform = ShareSDK.getPlatform(PlatName);
        if (platform != null) {
            // Dropping a stored authorization forces a fresh authorization on every attempt.
            if (platform.isAuthValid()) {
                platform.removeAccount(true);
            }
            platform.SSOSetting(false);
            platform.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> map) {
                    // Only the user-info action started by showUser is forwarded.
                    if (i == Platform.ACTION_USER_INFOR) {
                        Message msg = new Message();
                        msg.what = MSG_OTHER_PLAT_COMPLETE;
                        msg.arg2 = i;
                        msg.obj = platform;
                        mPlatHandler.sendMessage(msg);
                    }
                    dismissLoadingDialog();
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    dismissLoadingDialog();
                    // A missing WeChat client is split by whether the WeChat package is installed;
                    // the toasts go through runOnUiThread because this callback may run off the UI
                    // thread.
                    if (throwable instanceof WechatClientNotExistException) {
                        if (AppUtils.isInstallApp("com.tencent.mm")) {
                            LoginActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.error("请先打开微信！");
                                }
                            });
                        } else {
                            LoginActivity.this.runOnUiThread(new Runnable() {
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
                public void onCancel(Platform platform, int i) {
                    dismissLoadingDialog();
                    if (i == Platform.ACTION_USER_INFOR) {
                        Message msg = new Message();
                        msg.what = MSG_OTHER_PLAT_CANCEL;
                        msg.arg2 = i;
                        msg.obj = platform;
                        mPlatHandler.sendMessage(msg);
                    }
                    mType = "1";
                }
            });
            // Starts authorization and the user-info fetch; the outcome arrives at the listener
            // with ACTION_USER_INFOR.
            platform.showUser(null);
        }
    }

    /**
     * 转换生成username字符
     */

    String getUsernameString(String username, String headerImage) {
        String mUsernameString;
        // The position of the '#' separators encodes the type: "1" gives "u###", "4" gives
        // "#u##h", "5" gives "##u#h", and any other value gives "###" with no username.
        switch (mType) {
            case "1":
                mUsernameString = username + "###";
                break;
            case "4":
                mUsernameString = "#" + username + "##" + headerImage;
                break;
            case "5":
                mUsernameString = "##" + username + "#" + headerImage;
                break;
            default:
                mUsernameString = "###";
                break;
        }
        return mUsernameString;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 建立与融云服务器的连接
     *
     * @param token
     */
    private void connect(String token) {

        // Connects only in the app's main process, where the process name equals the package name;
        // if getCurProcessName returns null the check fails and nothing happens.
        if (getApplicationInfo().packageName.equals(getCurProcessName(getApplicationContext()))) {

            if (TextUtils.isEmpty(token)) return;
            // Asynchronous; every callback only logs, so a failed connection is not shown to the
            // user.
            RongIM.connect(token, new RongIMClient.ConnectCallback() {

                /**
                 * Token 错误
                 */
                @Override
                public void onTokenIncorrect() {
                    Log.d("LoginActivity", "--onTokenIncorrect");
                }

                /**
                 *  连接融云成功
                 * @param userid 当前 token 对应的用户 id
                 */
                @Override
                public void onSuccess(String userid) {
                    Log.d("LoginActivity", "--onSuccess" + userid);
                }

                /**
                 * 连接融云失败
                 * @param errorCode 错误码
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.d("LoginActivity", "--errorCode" + errorCode);
                }
            });
        }
    }

    /**
     * 获得当前进程的名字
     *
     * @param context
     * @return 进程名
     */
    public static String getCurProcessName(Context context) {

        // Finds the running process whose pid matches this one and returns its name, or null if
        // none matches.
        int pid = android.os.Process.myPid();

        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {

            if (appProcess.pid == pid) {

                return appProcess.processName;
            }
        }
        return null;
    }
}
