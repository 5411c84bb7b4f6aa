/*
 * Application subclass that, at startup, sets up RongIM messaging, LogUtils, the cached login info
 * and the OkGo HTTP client. Debug builds also get HTTP body logging, LeakCanary and BlockCanary.
 * The OkHttpClient.Builder created in onCreate is reused by every initOkGO call, so initOkGO
 * depends on onCreate having run. Login info and company are read lazily from ACache and cleared
 * by changLoginInfo or OutLogin. OutLogin also drops the token and asks for a new one in
 * getClient. The host type is stored in ACache and has a default that depends on the build type.
 */
package com.telnelia.baseapp;

import android.app.ActivityManager;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.apkfuns.logutils.LogUtils;
import com.blankj.utilcode.ACache;
import com.blankj.utilcode.util.AppUtils;
import com.telnelia.bean.CompanyBean;
import com.telnelia.bean.LoginInfoBean;
import com.telnelia.bean.OauthTokenBean;
import com.telnelia.model.LoginOAuthModel;
import com.telnelia.view.map.MapApplication;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.github.moduth.blockcanary.BlockCanary;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.squareup.leakcanary.LeakCanary;
import com.wenming.library.LogReport;
import com.wenming.library.save.imp.CrashWriter;
import com.wenming.library.upload.email.EmailReporter;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.List;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class AppBaseApplication extends DemoApplication {
/**
 * Shared builder; each initOkGO call builds a new client from its current settings, so an
 * interceptor added later only reaches clients built after that.
 */
OkHttpClient.Builder builder;
    String hostType;

    public String getHostType() {
        // Lookup order is memory, then the "HostType" cache entry, then a default of "3" for debug
        // builds and "1" otherwise. The default is not written back, so only setHostType persists
        // a value.
        if (TextUtils.isEmpty(hostType)){
            hostType=ACache.get(this).getAsString("HostType");
        }
        if (TextUtils.isEmpty(hostType)){
            if (AppUtils.isAppDebug()){
                hostType="3";
            }else {
                hostType="1";
            }
        }
        return hostType;
    }

    public void setHostType(String hostType) {
        this.hostType = hostType;
        // Also persisted, so the chosen host type survives an app restart.
        ACache.get(this).put("HostType", hostType);

    }
    protected LoginInfoBean loginInfoBean;
    protected CompanyBean companyBean;
    boolean isRecruit = false;

    public boolean isRecruit() {
        return isRecruit;
    }

    public void setRecruit(boolean recruit) {
        isRecruit = recruit;
    }

    /**
     * Returns true for every message whatever the value of left, so the SDK leaves ringtone and
     * notification handling to the app.
     */
    private class MyReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {

        /**
         * 收到消息的处理。
         *
         * @param message 收到的消息实体
         * @param left    剩余未拉取消息数目
         * @return 收到消息是否处理完成，true 表示自己处理铃声和通知，false 融云 SDK 会处理消息通知。
         */
        @Override
        public boolean onReceived(Message message, int left) {
            return true;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // init runs first so that getInstance on the next line refers to an initialized client.
        RongIM.init(this);
        RongIM.getInstance().setMessageAttachedUserInfo(false);
        initLogUtils();
        // Loads the cached login info into memory at startup.
        getLoginInfo();
        builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        //log颜色级别，决定了log在控制台显示的颜色
        loggingInterceptor.setColorLevel(Level.INFO);
        // In release builds the logging interceptor is never added and leak and block detection
        // stay off.
        if (AppUtils.isAppDebug()){
            builder.addInterceptor(loggingInterceptor);

            initLeakCanary();
            BlockCanary.install(this, new AppBlockCanaryContext()).start();
        }


        // The first client is built without an Authorization header.
        initOkGO("");
    }

    /**
     * 获取当前进程名
     */
    public String getCurrentProcessName() {
        // Scans the running processes for this pid and returns null if none matches.
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    public String initOkGO(String token) {
        // An empty token rebuilds the client and removes any Authorization common header, which
        // logs the client out of authenticated requests.
        if (TextUtils.isEmpty(token)) {
            OkGo.getInstance().init(this).setOkHttpClient(builder.build());
            if (OkGo.getInstance().getCommonHeaders() != null) {
                OkGo.getInstance().getCommonHeaders().remove("Authorization");
            }
        } else {
            HttpHeaders headers = new HttpHeaders();
            // The token is the full header value, e.g. "Bearer abc" as put together from
            // token_type and access_token in getClient.
            headers.put("Authorization", token);
            OkGo.getInstance().init(this).setOkHttpClient(builder.build()).addCommonHeaders(headers);
        }
        return "";
    }
    public void  initLogUtils(){
        // Only debug builds configure LogUtils; release builds keep the library defaults.
        if (AppUtils.isAppDebug()) {

            LogUtils.getLogConfig()
                    .configAllowLog(true)//是否输出日志
                    .configTagPrefix("AndroidTest")
                    // log日志tag前缀
                    .configShowBorders(true)
                    // 是否显示边框
                    .configFormatTag("%d{HH:mm:ss:SSS} %t %c{-5}")
                    // log格式
                    .configLevel(1);
            //设定日志级别，具有此级别或更高级别将被打印，否则抑制
        }
    }

    private void initLeakCanary(){
        // Skips installation inside LeakCanary's own analyzer process.
        if (!LeakCanary.isInAnalyzerProcess(this)) {

            LeakCanary.install(this);
        }

    }
    /**
     * 初始化 LogReport 库
     */
    private void initCrashReport() {
        // Caps the cache at 30 MB, writes logs under "sdcard/<app label>/", uploads only over
        // Wi-Fi, and then installs the email uploader.
        LogReport.getInstance()//
                .setCacheSize(30 * 1024 * 1024)  //set cache size 30M
                .setLogDir(getApplicationContext(), "sdcard/" + getString(getApplicationInfo().labelRes) + "/") //设置本地缓存log地址
                .setWifiOnly(true)//设置只在wifi下上传
                .setLogSaver(new CrashWriter(getApplicationContext()))//设置日志本地储存策略
                .init(getApplicationContext());
        initEmailReporter();
    }
    private void initEmailReporter() {//配置邮箱信息，不配置就不能上传
        EmailReporter email = new EmailReporter(this);
        email.setReceiver("receiver@mail.example");
        email.setSender("sender@mail.example");
        email.setSendPassword("YOUR_SMTP_PASSWORD");
        email.setSMTPHost("smtp.mail.example");
        email.setPort("465");//its String
        LogReport.getInstance().setUploadType(email);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex here makes classes in the secondary dex files loadable before
        // onCreate runs.
        MultiDex.install(this);
    }
    public LoginInfoBean getLoginInfo() {
        // When nothing is cached the null is not stored, so the next call reads the cache again.
        if (loginInfoBean ==null){
            loginInfoBean = (LoginInfoBean) ACache.get(this).getAsObject("LoginInfoBean");
        }
        return loginInfoBean;
    }

    public CompanyBean getCompanyBean() {
        // The company comes from the login info; it stays null while no login info is cached.
        if (companyBean ==null && getLoginInfo() != null){
            companyBean = loginInfoBean.getCompany();
        }
        return companyBean;
    }

    public void changLoginInfo(){
        // Drops only the in-memory copies, so the next getter call re-reads ACache.
        loginInfoBean = null;
        companyBean = null;
    }
    public void OutLogin() {
        loginInfoBean = null;
        companyBean = null;
        // Removes the Authorization header first, then fetches a new token, which getClient
        // installs.
        initOkGO("");
        getClient();
    }

    void getClient() {
        LoginOAuthModel loginOAuthModel = new LoginOAuthModel();
        // On success the token type and access token are set as the Authorization header through
        // MapApplication, and the main tab screen opens. On error the message is only logged and
        // the client keeps no Authorization header.
        loginOAuthModel.jobsReport(this) .subscribe(new RxSubscriber<OauthTokenBean>(MapApplication.getAppContext(), false) {
            @Override
            protected void _onNext(OauthTokenBean lzyResponse) {
                LogUtils.e("===MouldsDetatilBean===" + lzyResponse.code);
                MapApplication.getInstance().initOkGO(lzyResponse.getToken_type() + " " + lzyResponse.getAccess_token());
                ARouter.getInstance().build("/main/MainTabActivity").navigation();
            }

            @Override
            protected void _onError(String message) {
                LogUtils.e("===MouldsDetatilBean=message==" + message);
            }
        });

    }





}
