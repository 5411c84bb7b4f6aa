package com.obrotia.momo.view;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.apkfuns.logutils.LogUtils;
import com.baidu.location.BDLocation;
import com.blankj.utilcode.ACache;
import com.blankj.utilcode.util.AppUtils;
import com.telnelia.bean.JpushValueBean;
import com.telnelia.bean.LoginInfoBean;
import com.telnelia.bean.UpdataBean;
import com.telnelia.event.IntentMessageEvent;
import com.telnelia.http.api.AppCommonApi;
import com.telnelia.mine.ui.fragment.MineFragment;
import com.telnelia.ui.UpgradeDialog;
import com.telnelia.ui.login.LoginGuideFragment;
import com.telnelia.view.map.MapApplication;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.base.view.activity.BaseCommonTabActivity;
import com.fenlelin.android.library.base.view.fragment.BaseFragment;
import com.fenlelin.android.library.model.LzyResponse;
import com.fenlelin.android.library.utils.AppManager;
import com.sbingo.guide.GuideView;
import com.wenming.library.LogReport;
import com.obrotia.moju.ui.mould.fragment.RecommendVideoFragment;
import com.obrotia.momo.AppApplication;
import com.obrotia.momo.R;
import com.obrotia.momo.view.home.HomeFragment;
import com.obrotia.momo.view.im.ChatListFragment;
import com.obrotia.personnel.ui.fragment.personnel.PersonnelFragment;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.functions.Func1;

@Route(path = "/main/MainTabActivity")
public class MainTabActivity extends BaseCommonTabActivity implements IUnReadMessageObserver {

    private ImageView ivPull;
    private UpgradeDialog mDialog;

    @Override
    public int bindView() {
        return R.layout.fg_index;
    }

    @Override
    public int bindLayout() {
        return 0;
    }

    @Override
    protected void setStatusBgColor() {
        super.setStatusBgColor();
            fullScreen(this);

    }



    private final int MSG_VERSION_UPGRADE = 10010;

    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            if (msg==null) return;
            switch (msg.what){

                case MSG_VERSION_UPGRADE:
                    mDialog = new UpgradeDialog(MainTabActivity.this,updataBean);
                    mDialog.show();

                    break;
            }

        }
    };


    private boolean isRong;
    @Override
    protected void onResume() {
        super.onResume();
        if (MapApplication.getInstance().getLoginInfo()!=null){
            if (!isRong){
                connect(MapApplication.getInstance().getLoginInfo().getIMToken());
            }

        }

        jpushValueBean = (JpushValueBean) getIntent().getSerializableExtra(PUSH_DATA);


    }


    void chatInfo(){

        RongIM.getInstance().refreshUserInfoCache(new UserInfo(jpushValueBean.getSenderIMId(),
                jpushValueBean.getTitle(),
                Uri.parse(jpushValueBean.getIcon())));

        RongIM.getInstance().setMessageAttachedUserInfo(true);
        try {
            RongIM.getInstance().startPrivateChat(MapApplication.getAppContext(),jpushValueBean.getSenderIMId(), jpushValueBean.getTitle());
        } catch (Exception e) {
            e.getMessage();
        }
    }


    public static void setConversationActivity(Context context, JpushValueBean jpushValueBean ){
        if (jpushValueBean!=null&&!TextUtils.isEmpty(jpushValueBean.getIMId())){
            RongIM.getInstance().refreshUserInfoCache(new UserInfo(jpushValueBean.getSenderIMId(),
                    jpushValueBean.getTitle(),
                    Uri.parse(jpushValueBean.getIcon())));
            RongIM.getInstance().setMessageAttachedUserInfo(true);
            try {
                RongIM.getInstance().startPrivateChat(MapApplication.getAppContext(),jpushValueBean.getSenderIMId(), jpushValueBean.getTitle());
            } catch (Exception e) {

                startMainTabActivty(context,jpushValueBean);

            }
    }
    }

    private void initPushInfo(){
        if (jpushValueBean!=null){
            chatInfo();
        }


    }

    private static final String PUSH_DATA = "PUSH_DATA";
    public  static void startMainTabActivty(Context context, JpushValueBean pushData){
        Intent intent = new Intent(context, MainTabActivity.class);
        intent.putExtra(PUSH_DATA, pushData);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        context.startActivity(intent);
    }

    JpushValueBean jpushValueBean;
    @Override
    public void initData() {
        ivPull = (ImageView) findView(R.id.iv_home_center);
        ivPull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppApplication.getInstance().getLoginInfo()!=null){
                    new MainDialog(MainTabActivity.this).heightScale(1f).show();

                }else {
                    ARouter.getInstance().build("/login/LoginActivity").navigation();
                }

            }
        });
        checkVersion();


        LogReport.getInstance().upload(this);
        BDLocation location = AppApplication.getInstance().getBDLocation();

        LogUtils.e("=====区域==="+location.getDistrict()+"==城市==="+location.getCity());


    }
    private boolean mIsExit;

    int counts;
    @Override
    protected void onTabSelectPosition(int position) {
        mTabLayout.hideMsg(position);

        if (position ==3 ){
            if (MapApplication.getInstance().getLoginInfo()!=null){
                mTabLayout.showMsg(3,counts);
            }

        }

        if (position>=2){
            if (MapApplication.getInstance().getLoginInfo()==null){
                mViewPager.setCurrentItem(0);
                ARouter.getInstance().build("/login/LoginActivity").withString("Type","-1").navigation();
            }
        }

    }

    @Override
    protected void onTabReselectPosition(int position) {
        LogUtils.e("==onTabReselectPosition=="+position);
    }

    @Override
    protected void initTab() {




        if (MapApplication.getInstance().isRecruit()) {
            mTitles = new String[]{"闲模", "资讯", "", "消息", "我的"};
        } else {
            mTitles = new String[]{"闲模", "人才", "", "消息", "我的"};
        }



        if (MapApplication.getInstance().isRecruit()) {

            setmFragments(new BaseFragment[]{HomeFragment.newInstance(),
                    RecommendVideoFragment.newInstance(true),
                    LoginGuideFragment.newInstance(),
                    ChatListFragment.newInstance(),
                    MineFragment.newInstance()});


        } else {
            setmFragments(new BaseFragment[]{HomeFragment.newInstance(),
                    PersonnelFragment.newInstance(),
                    LoginGuideFragment.newInstance(),
                    ChatListFragment.newInstance(),
                    MineFragment.newInstance()});
        }



        setmIconSelectIds(mIconSelectIds);
        setmIconUnSelectIds(mIconUnselectIds);
        setmTitles(mTitles);
        setInitChooseTab(0);
    }

    private String[] mTitles;
    private int[] mIconUnselectIds = {R.mipmap.ico_no_home, R.mipmap.ico_no_job,
            R.drawable.common_nav_fav_black_p, R.mipmap.ioc_no_msg, R.mipmap.ico_no_personal};
    private int[] mIconSelectIds = {R.mipmap.ico_home, R.mipmap.ico_job,
            R.drawable.common_nav_fav_black_p, R.mipmap.ico_msg, R.mipmap.ico_personal};



    private int strInto;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        LoginInfoBean loginInfoBean = (LoginInfoBean) ACache.get(this).getAsObject("LoginInfoBean");

        if ((loginInfoBean!=null) && !TextUtils.isEmpty(loginInfoBean.getIMToken())){
            connect(loginInfoBean.getIMToken());
        }



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        try {
            RongIM.getInstance().removeUnReadMessageCountChangedObserver(this);
        }catch (Exception e){

        }

    }


    UpdataBean updataBean;


    @Subscribe
    public void onMessage(IntentMessageEvent message){

        if (message.message==-1){
            finish();

        }else {
            mViewPager.setCurrentItem(message.message);

        }




    }

    public static String getCurProcessName(Context context) {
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



    private void connect(String token) {

        if (getApplicationInfo().packageName.equals(MainTabActivity.getCurProcessName(getApplicationContext()))) {

            /**
             * 连接融云服务
             */
            RongIM.connect(token, new RongIMClient.ConnectCallback() {

                @Override
                public void onTokenIncorrect() {

                    Log.d("LoginActivity", "--onTokenIncorrect");
                    isRong=false;
                }

                /**
                 * 连接融云成功
                 *
                 * @param userid 当前 token 对应的用户 id
                 */
                @Override
                public void onSuccess(String userid) {

                    Log.d("LoginActivity", "--onSuccess" + userid);
                    isRong=true;

                    RongIM.getInstance().setNotificationQuietHours("00:00:00", 23 * 60 + 59, new RongIMClient.OperationCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {

                        }
                    });


                    mConversationsTypes = new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE,
                            Conversation.ConversationType.GROUP, Conversation.ConversationType.PUBLIC_SERVICE,
                            Conversation.ConversationType.APP_PUBLIC_SERVICE, Conversation.ConversationType.SYSTEM};

                    RongIM.getInstance().addUnReadMessageCountChangedObserver(MainTabActivity.this, mConversationsTypes);
                    initPushInfo();
                }

                /*
                 * 连接融云失败
                 *
                 * @param errorCode 错误码
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.d("LoginActivity", "--errorCode" + errorCode);
                    isRong=false;
                }
            });
        }
    }


    private Conversation.ConversationType[] mConversationsTypes = null;

    @Override
    public void onCountChanged(int i) {

        if (MapApplication.getInstance().getLoginInfo()!=null){
            counts=i;
            mTabLayout.showMsg(3, i);
            mTabLayout.setMsgMargin(3, 0, 5);
        }



    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mIsExit) {
                AppManager.getInstance().finishAllActivity();
            } else {
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT)
                        .show();
                mIsExit = true;
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        mIsExit = false;
                    }
                }, 2000);

            }
        } else {
            return super.onKeyDown(keyCode, event);
        }

        return true;
    }



    /**
     * 获取版本更新
     */
    private void checkVersion() {
        AppCommonApi
                .getVersion()
                .map(new Func1<LzyResponse<UpdataBean>, UpdataBean>() {

                    @Override
                    public UpdataBean call(LzyResponse<UpdataBean> bankBeens) {
                        return bankBeens.data;
                    }
                })
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<UpdataBean>(this, false) {
                    @Override
                    protected void _onNext(UpdataBean jobsObj) {
                        if (jobsObj != null && jobsObj.getNumber() > AppUtils.getAppVersionCode() ){
                            updataBean = jobsObj;
                            Message.obtain(mHandler,MSG_VERSION_UPGRADE).sendToTarget();
                        }
                    }





                    @Override
                    protected void _onError(String message) {
                        LogUtils.e("===MouldsDetatilBean=message==" + message);

                    }
                });
    }


    private void showGuideView() {

        TextView textView = new TextView(this);

        textView.setText("自定义提示view");
        textView.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        textView.setTextSize(20f);
        textView.setGravity(Gravity.CENTER);
        GuideView.Builder builder = new GuideView.Builder(this, "1.0.0", true);

        builder.addHintView(ivPull,
                textView,
                GuideView.Direction.LEFT_TOP, GuideView.MyShape.CIRCULAR,
                -100, 100, new GuideView.OnClickCallback() {
                    @Override
                    public void onGuideViewClicked() {

                        builder.showNext();
                    }
                });
        builder.show();
    }

    private void fullScreen(Activity activity) {

        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                View decorView = activity.getWindow().getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);

            }
        }


    }


}
