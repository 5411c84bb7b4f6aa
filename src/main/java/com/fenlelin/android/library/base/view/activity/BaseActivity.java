/*
 * Base activity that prepares the window, wraps the subclass layout in a container and runs the
 * setup hooks in a fixed order. onCreate prepares the window before super.onCreate and fills
 * presenter and model from TUtil.getT. It then picks a container: the one without a title when
 * bindView returns nonzero, otherwise a title container placed by setBooleanLayout, and adds the
 * subclass layout into its fl_content view. Only after that does it call initView, initParms and
 * initData, so those hooks can find views. Subclasses also get title bar helpers, a reused loading
 * dialog, a status manager and activity launch helpers, and onDestroy releases the presenter and
 * hands the activity to AppManager.
 */
package com.fenlelin.android.library.base.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.apkfuns.logutils.LogUtils;
import com.fenlelin.android.library.MApplication;
import com.fenlelin.android.library.R;
import com.fenlelin.android.library.base.IBaseConstant;
import com.fenlelin.android.library.base.view.BasePresenter;
import com.fenlelin.android.library.base.view.BaseView;
import com.fenlelin.android.library.base.view.CommonTitleBar;
import com.fenlelin.android.library.base.view.IBaseActivity;
import com.fenlelin.android.library.base.view.TUtil;
import com.fenlelin.android.library.base.view.ipml.BaseModelImpl;
import com.fenlelin.android.library.utils.AppManager;
import com.fenlelin.android.library.view.LoadingDialog;
import com.gyf.barlibrary.ImmersionBar;

import me.yokeyword.fragmentation.SupportActivity;

import org.torbevo.view.status.StatusUIManager;

/**
 * Activity基类
 */
public abstract class BaseActivity<P extends BasePresenter,M extends BaseModelImpl> extends SupportActivity implements IBaseActivity ,IBaseConstant{
    protected CommonTitleBar titleLayout;
    public P presenter;
    public M model;
    /**
     * Set in onCreate from the application context; finish uses it to resolve animation resources.
     */
    private MApplication mApplication = null;
    private LoadingDialog mLoadingDialog;
    protected ViewGroup mContentView = null;
    protected View mView;
    // 当前界面动画效果类型
    private int mAnimationType = 0;
    /**
     * Read only by getLayout during onCreate, so setBooleanLayout must run before the container is
     * inflated; false picks the below variant.
     */
    private boolean mBooleanTile;
    /**
     * Color resource id, not a color value; 0 keeps the layout's own background.
     */
    private int banckGround;
    protected StatusUIManager statusUIManager;
    protected int isFirstBack = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate because requestWindowFeature must be called before any
        // content is set.
        doBeforeSetcontentView();
        AppStatusManager.getInstance().setAppStatus(1);
        super.onCreate(savedInstanceState);
        // Indexes 0 and 1 fill presenter and model; presenter is null-checked before its onCreate
        // is called.
        presenter =TUtil.getT(this,0);
        model=TUtil.getT(this,1);
        if (presenter != null) {
            presenter.onCreate();
        }
        initBundle();
        mApplication = (MApplication) getApplicationContext();
        //是否绑定自己的布局
        if (bindView() != 0) {
            // A nonzero bindView wins over bindLayout and uses the container without a title bar;
            // bindView is called twice, so it must return the same id each time.
            mContentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_base_no_title_container, null);
            mView = LayoutInflater.from(this).inflate(bindView(), null);
        } else {
            // getLayout chooses the container from mBooleanTile, and bindLayout supplies the
            // screen's own layout.
            mContentView = (ViewGroup) LayoutInflater.from(this).inflate(getLayout(), null);
            mView = LayoutInflater.from(this).inflate(bindLayout(), null);
        }
        setContentView(mContentView);
        // Every container layout must hold an fl_content view, otherwise mContent is null and
        // addView throws.
        ViewGroup mContent = (ViewGroup) findViewById(R.id.fl_content);
        mContent.addView(mView);
        // Only takes effect if contentBanckground ran before this point, for example from
        // initTaheme or setStatusBgColor.
        if(banckGround != 0) {
            mContent.setBackgroundColor(getResources().getColor(banckGround));
        }
        LogUtils.e("--->当前所在的activity："+getClass().getSimpleName());
        // A non-null bundle means the system recreated this activity: all activities are finished
        // and the launch activity is started again with CLEAR_TOP, while this onCreate still goes
        // on to the hooks below.
        if(savedInstanceState != null){
            // 从被回收的状态恢复时，关闭所有界面并重新启动应用
            AppManager.getInstance().finishAllActivity();
            final Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        //检查资源恢复
        checkAppStatus();
        // The hooks run after setContentView, so findViewById inside them sees the inflated
        // layout; the order is view, then parameters, then data.
        initView();
        initParms();
        initData();
    }
    /**
     * 检查资源恢复
     */
    private void checkAppStatus() {
        if (AppStatusManager.getInstance().getAppStatus() == 0) {
        }
    }

    /**
     * 设置内容布局前的准备工作
     */
    private void doBeforeSetcontentView() {
        // Subclass hook that runs before super.onCreate and before the window flags below are set.
        initTaheme();
        // 把actvity放到application栈中管理
        AppManager.getInstance().addActivity(this);
        // 无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置竖屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Subclass hook for the status bar color, still called before any content is set.
        setStatusBgColor();
    }
    /**
     * 主题设置，子类可重写
     */
    protected void initTaheme() {
    }

    protected void setStatusBgColor() {
    }
    /**
     * activity_base_container when true, activity_base_container_below when false; used only when
     * bindView returns 0.
     */
    private int getLayout(){
        return mBooleanTile ? R.layout.activity_base_container
                : R.layout.activity_base_container_below;
    }



    /**
     * 方法名:contentBanckground
     * 设置界面的Banckground颜色
     *@param colorInt
     */
    public int contentBanckground(int colorInt ){
        // Stores a color resource id that onCreate later passes to getColor.
        this.banckGround=colorInt;
        return banckGround;
    }
    /**
     * 方法名:setBooleanLayout
     * 标题布局在上在下
     *@param booleanTile
     */
    public boolean setBooleanLayout(boolean booleanTile) {
        this.mBooleanTile = booleanTile;
        return  mBooleanTile;
    }
    /**
     * 初始化bundle
     */
    @Override
    public void initBundle() {

    }

    /**
     * 初始化View
     */
    @Override
    public void initView() {
        // The title bar and immersive status bar are set up only for title containers; with an own
        // layout titleLayout stays null here, so overriding subclasses must call super to keep it.
        if (bindView() == 0) {
            titleLayout = (CommonTitleBar) findView(R.id.ll_title);
            ImmersionBar.with(this)
                    .statusBarColor(R.color.color_theme)
                    .fitsSystemWindows(true)
                    .init();
        }
    }

    /**
     * 初始化Parms
     */
    @Override
    public void initParms() {

    }

    /**
     * 绑定自己的布局
     * @return
     */
    @Override
    public int bindView() {
        // 0 means no own layout, so onCreate uses bindLayout inside a title container.
        return 0;
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy, and the field is nulled so this activity drops its
        // reference.
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        ImmersionBar.with(this).destroy();
        AppManager.getInstance().finishActivity(this);
        super.onDestroy();
    }

    /**
     * The cast to E is unchecked because of erasure, so a wrong type fails with ClassCastException
     * at the caller's assignment.
     */
    protected <E extends View> E findView(int id) {
        try {
            return (E) findViewById(id);
        } catch (ClassCastException ex) {
            throw ex;
        }
    }

    public void showLoadingDialog() {
        // Created on first use and then reused; the isShowing check stops repeated calls from
        // showing it again.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // A dialog still showing is closed whenever the activity pauses.
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        }

    }

    /**
     * 设置头部标题 后退按钮
     *
     * @param strTitle 标题名字
     */
    public void initBackTitleBar(String strTitle) {
        // Sets the title and a left back arrow that finishes the activity.
        initBackTitleCenterBar(strTitle);
        setHiddenRightBackBtn();
    }

    /**
     * 设置头部标题
     *
     * @param strTitle 标题名字
     */
    public void initBackTitleCenterBar(String strTitle) {
        // Looks up ll_title when initView did not set titleLayout, for example when a subclass
        // overrides initView without calling super.
        if (titleLayout != null) {
            titleLayout.setMidText(strTitle);
        } else {
            titleLayout = (CommonTitleBar) findView(R.id.ll_title);
            titleLayout.setMidText(strTitle);
        }
    }

    /**
     * 设置头部标题 后退按钮 右边按钮一
     *
     * @param imageResId 右边图片
     * @param strTitle   标题名字
     */
    public void setHiddenLeftBackBtn(int imageResId, String strTitle) {
        // Same as initBackTitleBar, plus one right image shown with the given resource.
        initBackTitleCenterBar(strTitle);
        setHiddenRightBackBtn();
        titleLayout.getRightImage().setImageResource(imageResId);
        titleLayout.setRifhtImageVisible(true);
    }

    /**
     * 头部标题 后退按钮 右边按钮二
     *
     * @param imageResId    图片
     * @param imageResIdTwo 图片
     * @param strTitle      标题名字
     */
    public void setHiddenTwoLeftBackBtn(int imageResId, int imageResIdTwo, String strTitle) {
        // Like setHiddenLeftBackBtn, but fills and shows both right images.
        initBackTitleCenterBar(strTitle);
        setHiddenRightBackBtn();
        titleLayout.getRightImage().setImageResource(imageResId);
        titleLayout.setRifhtImageVisible(true);
        titleLayout.getRightImageTwo().setImageResource(imageResIdTwo);
        titleLayout.setRifhtImageTwoVisible(true);
    }

    /**
     * 设置左面返回按钮
     */
    public void setHiddenRightBackBtn() {
        // Sets the left image to the back drawable and makes a click finish the activity;
        // titleLayout must already be set, which initBackTitleCenterBar ensures when it runs
        // first.
        titleLayout.getLeftImageView().setImageResource(R.drawable.common_nav_back_blank);
        titleLayout.setLeftImageVisible(true);
        titleLayout.setLeftImageOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

    }

    /**
     * 下边线
     */
    public void setButtomLine(boolean visibility) {
        // Needs titleLayout to have been set by initView or by a title helper first.
        titleLayout.setButtomLineVisible(visibility);
    }

    @Override
    public void finish() {
        // overridePendingTransition is called right after super.finish, so Android applies it to
        // this exit.
        super.finish();
        // Types 1, 2 and 3 pick slide, push or fade animations by name through BaseView.gainResId;
        // any other value keeps the default transition.
        switch (mAnimationType) {
            case 1:
                int mAnimIn = BaseView.gainResId(mApplication, "anim", "base_slide_left_in");
                int mAnimOut = BaseView.gainResId(mApplication, "anim", "base_slide_right_out");
                overridePendingTransition(mAnimIn, mAnimOut);
                break;
            case 2:
                mAnimIn = BaseView.gainResId(mApplication, "anim", "base_push_up_in");
                mAnimOut = BaseView.gainResId(mApplication, "anim", "base_push_bottom_out");
                overridePendingTransition(mAnimIn, mAnimOut);
                break;
            case 3:
                mAnimIn = BaseView.gainResId(mApplication, "anim", "base_fade_in");
                mAnimOut = BaseView.gainResId(mApplication, "anim", "base_fade_out");
                overridePendingTransition(mAnimIn, mAnimOut);
                break;
        }
        // Reset so a later finish uses the default transition unless a type is set again.
        mAnimationType = 0;
    }

    public void setErrorType() {
        // Created lazily; setStatusUIClose does nothing until this has run.
        if (statusUIManager == null) {
            statusUIManager = new StatusUIManager();
        }
    }

    public void setStatusUIClose() {
        if (statusUIManager != null) {
            statusUIManager.clearStatus();
        }

    }
    /**
     * 界面跳转
     *
     * @param clz pClass 需要启动的 activity
     */
    public void doStartActivity(Class<? extends Activity> clz) {
        doStartActivity(clz, null);
    }

    /**
     * 界面跳转
     *
     * @param clz
     * @param bundle
     */
    public void doStartActivity(Class<? extends Activity> clz, Bundle bundle) {
        Intent it = new Intent(this, clz);
        // A null bundle starts the activity without extras.
        if (bundle != null)
            it.putExtras(bundle);
        startActivity(it);
    }




}
