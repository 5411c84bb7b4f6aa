/*
 * Startup screen that gets runtime permissions and an OAuth token, then sends the user either to
 * the first-run guide or to the main tab screen. initView reads the first-run flag from the
 * "cyw_sp" preferences and starts the permission request. Once the permissions are held, onResume
 * calls initHttpInfo; the grant callback calls it as well. The token callbacks open
 * MainTabActivity only when isFirst is false, because on a first run onResume has already opened
 * WelcomeActivity and finished this screen.
 */
package com.obrotia.momo;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.apkfuns.logutils.LogUtils;
import com.blankj.utilcode.ACache;
import com.telnelia.bean.BannerBean;
import com.telnelia.bean.OauthTokenBean;
import com.telnelia.http.api.AppCommonApi;
import com.telnelia.model.LoginOAuthModel;
import com.telnelia.view.CountDownView;
import com.telnelia.view.map.MapApplication;
import com.fenlelin.android.library.base.baserx.Convert;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.base.view.activity.BaseActivity;
import com.hss01248.image.ImageLoader;
import com.obrotia.momo.view.MainTabActivity;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.List;

import org.json.JSONObject;
import org.lzh.framework.updatepluginlib.UpdateConfig;
import org.lzh.framework.updatepluginlib.model.Update;
import org.lzh.framework.updatepluginlib.model.UpdateParser;

import rx.functions.Func1;

public class LauchActivity extends BaseActivity {

    private static final int REQUEST_CODE_SETTING = 300;
    private static final int REQUEST_CODE_PERMISSION_OTHER = 101;

    /**
     * Read from "is_first_time" with a default of true, so a fresh install counts as a first run
     * until WelcomeActivity stores false.
     */
    boolean isFirst;
    /**
     * Set true only by the grant callback and false when a permission is permanently denied;
     * initView asks for permissions only while it is false.
     */
    boolean isPerssion;
    protected SharedPreferences mSp;
    private ImageView ivHome;
    private CountDownView cdTime;

    @Override
    public int bindView() {
        return R.layout.activity_lauch;
    }

    @Override
    public int bindLayout() {
        return 0;
    }

    @Override
    public void initData() {

    }
    /**
     * Prepares the HTTP client's authorization value, either from a cached token or from a new
     * token request. Only the new-token branch chooses the next screen, and it does so on success
     * and on error alike.
     */
    public void initHttpInfo() {

        LoginOAuthModel loginOAuthModel = new LoginOAuthModel();

        //取出缓存的OauthTokenBean，有刷新Token则刷新，否则重新获取
        OauthTokenBean oauthTokenBean = (OauthTokenBean) ACache.get(this).getAsObject("OauthTokenBean");
        if((oauthTokenBean!=null)&&!TextUtils.isEmpty(oauthTokenBean.getRefresh_token())){
            // The header value is the token type, a space and the access token; for example, type
            // "Bearer" and token "abc" give "Bearer abc".
            MapApplication.getInstance().initOkGO(oauthTokenBean.getToken_type()+" "+oauthTokenBean.getAccess_token());
            loginOAuthModel.refreshOauthToken(oauthTokenBean,true);
        }else{
            // No usable cached refresh token, so a new token is requested and the callbacks below
            // decide where startup goes next.
            loginOAuthModel.jobsReport(LauchActivity.this).subscribe(new RxSubscriber<OauthTokenBean>(
                    MapApplication.getAppContext(),false) {
                @Override
                protected void _onNext(OauthTokenBean lzyResponse) {

                    LogUtils.e("===MouldsDetatilBean===" + lzyResponse.code);
                    // The client is set up with the new token before the next screen opens, so the
                    // requests made by that screen carry it.
                    MapApplication.getInstance().initOkGO(lzyResponse.getToken_type() +" "+lzyResponse.getAccess_token());
                    if(!isFirst){
                        doStartActivity(MainTabActivity.class);
                        finish();
                    }
                }
                @Override
                protected void _onError(String message) {
                    LogUtils.e("===MouldsDetatilBean=message==" + message);

                    // A failed token request does not block startup; the main screen opens anyway,
                    // except on first run where WelcomeActivity has already been opened.
                    if(!isFirst){
                        doStartActivity(MainTabActivity.class);
                        finish();
                    }
                }
            });
        }

    }


    void  getBannerInfo(){

        AppCommonApi.getBannerList(0).map(new Func1<String, List<BannerBean.DataBean>>() {
            @Override
            public List<BannerBean.DataBean> call(String mouldsListBean) {
                return Convert.fromJson(mouldsListBean, BannerBean.class).getData();
            }
        }).compose(RxSchedulers.<List<BannerBean.DataBean>>io_main()).subscribe(new RxSubscriber<List<BannerBean.DataBean>>(this,false) {
            @Override
            protected void _onNext(List<BannerBean.DataBean>  mouldsListBeans) {
                LogUtils.e("=======mouldsListBeans.size().msg========" + mouldsListBeans.size());
                if(mouldsListBeans.size()>0){
                    ImageLoader.with(LauchActivity.this).scale(2).url(mouldsListBeans.get(0).getPath()).into(ivHome);
                }
            }
            @Override
            protected void _onError(String message) {
                LogUtils.e("=======_onError========");
            }
        });
    }
    @Override
    public void initBundle() {
        super.initBundle();
    }

    @Override
    public void initView() {
        super.initView();
        ivHome=(ImageView)findView(R.id.iv_home);
        // Same preference file and key that WelcomeActivity.beginApp writes, so the flag turns
        // false only after the user finishes the guide.
        mSp = getSharedPreferences("cyw_sp", MODE_PRIVATE);
        isFirst=mSp.getBoolean("is_first_time",true);
        // On creation this asks for the five permissions listed in goPosition; the outcome arrives
        // in getSingleYes or getSingleNo.
        if(!isPerssion){
            goPosition();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checks only three of the five requested permissions; with these held, startup continues
        // each time the screen resumes, including when the user returns from the system settings
        // page.
        if (AndPermission.hasPermission(this,  "android.permission.READ_PHONE_STATE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")){
            // On a first run, the token setup starts but the user is sent to the guide at once and
            // this activity is closed.
            if(isFirst){
                initHttpInfo();
                doStartActivity(WelcomeActivity.class);
                finish();
            }else {
                initHttpInfo();
            }
        }
    }

    public void goPosition() {

        // Request code 101 must match the values in the PermissionYes and PermissionNo
        // annotations, or neither callback is called.
        AndPermission.with(this).requestCode(101)
                .permission(
                        "android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.READ_PHONE_STATE",
                        "android.permission.CAMERA",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE")
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        // Shown when the system says a rationale is needed, letting the user
                        // continue or cancel the request.
                        AndPermission.rationaleDialog(LauchActivity.this, rationale).show();
                    }
                }).start();

    }

    /**
     * Called for request 101 when the permissions are granted; it starts the token setup without
     * waiting for onResume.
     */
    @PermissionYes(101)
    private void getSingleYes(@NonNull List<String> grantedPermissions) {
        Toast.makeText(this, "成功", Toast.LENGTH_SHORT).show();
        isPerssion=true;
        initHttpInfo();
    }

    @PermissionNo(101)
    private void getSingleNo(@NonNull List<String> deniedPermissions) {
        // Only a denial the user made permanent opens the settings dialog, passing
        // REQUEST_CODE_SETTING; an ordinary denial does nothing here.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            isPerssion=false;
            AndPermission.defaultSettingDialog(this, REQUEST_CODE_SETTING).setTitle("权限申请失败")
                    .setMessage("我们需要的一些权限被您拒绝或者系统发生错误申请失败，请您到设置页面手动授权，否则功能无法正常使用！")
                    .setPositiveButton("好，去设置").show();
        }

    }




    private  void getConfig(){
        UpdateConfig.getConfig()
                .setUrl("http://192.168.0.105:9200/system/getversion?clientType=0")
                .setUpdateParser(new UpdateParser() {
                    @Override
                    public Update parse(String s) throws Exception {
                        JSONObject data = new JSONObject(s);
                        Update update = new Update();
                        update.setUpdateUrl(data.optString("update_url"));
                        update.setVersionCode(data.optInt("update_ver_code"));
                        update.setVersionName(data.optString("update_ver_name"));
                        update.setUpdateContent(data.optString("update_content"));
                        update.setForced(false);
                        update.setIgnore(data.optBoolean("ignore_able", false));
                        return update;
                    }
                });


    }
}
