/*
 * Lets a logged-in user change the account's phone number using a code check. The send button
 * starts a 60-second countdown and asks LoginApi.getLoginCode for a code for the number typed in
 * the phone field. The confirm button submits that number with the typed code to
 * AppCommonApi.getUpdatePhone. Both clicks copy the fields into the shared phoneString and
 * codeString fields, which the request methods then read. On a zero response code, the new number
 * is written into the in-memory login info and the cache, and the screen closes.
 */
package com.obrotia.loginmodel.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.apkfuns.logutils.LogUtils;
import com.blankj.utilcode.ACache;
import com.blankj.utilcode.util.RegexUtils;
import com.telnelia.bean.LoginInfoBean;
import com.telnelia.http.api.AppCommonApi;
import com.telnelia.view.CodeCountDownTimer;
import com.telnelia.view.map.MapApplication;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.base.view.activity.BaseActivity;
import com.fenlelin.android.library.model.LzyResponse;
import com.fenlelin.android.library.tools.ToastUtil;
import com.obrotia.loginmodel.api.LoginApi;
import com.obrotia.loginmodel.bean.CodeBean;

import rx.functions.Func1;

/**
 * 修改号码
 */
@Route(path = "/login/ModifyPhoneActivity")
public class ModifyPhoneActivity extends BaseActivity {
    /**
     * Last value read from the phone field; either click sets it before the matching request uses
     * it.
     */
    private String phoneString;

    private TextView tvPhone;
    private TextView tvDetermine;
    private EditText phone;
    private EditText code;
    private Button senCode;
    private CodeCountDownTimer mTimer;
    /**
     * Written by the send-code response, then overwritten with the typed code when confirm is
     * clicked, so the update request submits what the code field holds at that moment.
     */
    private String codeString;

    @Override
    public int bindLayout() {
        return com.obrotia.loginmodel.R.layout.activity_modify_phone;
    }
    @Override
    public void initData() {
        initBackTitleBar("修改手机号");
        findViews();
    }

    private void findViews() {
        phone = (EditText) findViewById(com.obrotia.loginmodel.R.id.phone);
        code = (EditText) findViewById(com.obrotia.loginmodel.R.id.code);
        senCode = (Button) findViewById(com.obrotia.loginmodel.R.id.sen_code);
        tvDetermine = (TextView) findViewById(com.obrotia.loginmodel.R.id.tv_determine);
        // Countdown bound to the send button: 60000 ms in total, with a tick every 990 ms.
        mTimer = new CodeCountDownTimer(this, senCode, 60000L, 990L, false);
        tvPhone= (TextView) findViewById(com.obrotia.loginmodel.R.id.tv_phone);
        // Shows the current stored number as returned by RegexUtils.isMobileSimpleMiMa; it reads
        // the login info from MapApplication, so a login info object is needed when the screen
        // opens.
        tvPhone.setText(RegexUtils.isMobileSimpleMiMa(MapApplication.getInstance().getLoginInfo().getPhone()));

        senCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phoneString= phone.getText().toString();
                // An empty field sends nothing and leaves the timer idle; any non-empty text is
                // sent, with no mobile-number check at this step.
                if(!TextUtils.isEmpty(phoneString)) {
                    mTimer.start();
                    setHttpUpdatePhone();
                }
            }
        });

        tvDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phoneString= phone.getText().toString();
                codeString= code.getText().toString();
                // Confirm needs a value passing RegexUtils.isMobileSimple and a non-empty code;
                // for example, a valid number with an empty code shows the error toast and makes
                // no request.
                if(!RegexUtils.isMobileSimple(phoneString)||TextUtils.isEmpty(codeString)) {
                    ToastUtil.error("信息填写错误");
                }else{
                    setHttpUpdateUserImg();
                }
            }
        });

    }

    /**
     * 修改手机号
     */
     void setHttpUpdateUserImg() {
        AppCommonApi.getUpdatePhone( codeString,phoneString )
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<LzyResponse>(this,false) {
                    @Override
                    protected void _onNext(LzyResponse bean) {
                        LogUtils.e("================="+bean.code);
                        // Only code 0 counts as success; any other code leaves the stored phone
                        // unchanged and shows the failure toast.
                        if(bean.code==0){
                            MapApplication.getInstance().getLoginInfo().setPhone(phoneString);
                            LoginInfoBean loginInfoBean = MapApplication.getInstance().getLoginInfo();
                            loginInfoBean.setPhone(phoneString);
                            // Stores the updated login info under the "LoginInfoBean" cache key,
                            // so the cached copy matches the in-memory one.
                            ACache.get(ModifyPhoneActivity.this).put("LoginInfoBean", loginInfoBean);
                            ToastUtil.success("修改成功");

                            finish();
                        }else{
                            ToastUtil.error("修改失败");
                        }
                    }
                    @Override
                    protected void _onError(String message) {
                        ToastUtil.error(message);
                    }

                });
    }

    /**
     * 获取验证码
     */
    void setHttpUpdatePhone() {
        // Requests a code for the newly typed number, passing type "1" and the current user's id.
        LoginApi.getLoginCode(phoneString,"1", MapApplication.getInstance().getLoginInfo().getUserId())
                .map(new Func1<LzyResponse<CodeBean>,CodeBean>(){
                    @Override
                    public CodeBean call(LzyResponse<CodeBean> codeBeanLzyResponse) {
                        // Reads data from the emitted CodeBean, which is possible because CodeBean
                        // is itself an LzyResponse<CodeBean>.
                        return codeBeanLzyResponse.data;
                    }
                })
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<CodeBean>(this,false) {
                    @Override
                    protected void _onNext(CodeBean codeBean) {
                        LogUtils.e("================="+codeBean);
                        codeString = codeBean.getCode();
                    }
                    @Override
                    protected void _onError(String message) {
                        // On failure, the countdown is stopped and onFinish is called directly, so
                        // its finish handling runs now rather than after the full minute.
                        mTimer.cancel();
                        mTimer.onFinish();
                        ToastUtil.error(message);
                    }

                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is created in findViews; the null check covers destruction before that ran,
        // and cancel stops further ticks on this screen's button.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
