/*
 * Binds a WeChat or Alipay account to the logged-in user, choosing between them from the "type"
 * intent extra. The value "1" selects the WeChat title, label and request, and any other value
 * selects the Alipay ones. The send button starts a 60-second countdown and requests a code for
 * the account's stored phone number, not for the typed text. The confirm button submits the typed
 * account, the stored phone and the typed code. The shared phoneString and codeString fields carry
 * the field values from the click handlers into the request methods.
 */
package com.obrotia.loginmodel.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.apkfuns.logutils.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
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
 * 绑定微信或支付宝账号
 */
@Route(path = "/login/ModifyValidateActivity")
public class ModifyValidateActivity extends BaseActivity {
    /**
     * Holds the typed payment account name, despite its name, because the phone field is labelled
     * as that account on this screen.
     */
    private String phoneString;

    private TextView tvPhone;
    private TextView tvDetermine;
    private EditText phone;
    private EditText code;
    private Button senCode;
    private CodeCountDownTimer mTimer;
    /**
     * Read in initBundle; initData and findViews call equals on it, so callers must supply the
     * extra.
     */
    private String type;
    private String codeString;
    private TextView tvNameCode;

    @Override
    public void initBundle() {
        super.initBundle();
        // This must be set before initData runs, because both the title choice and the view setup
        // branch on it.
        type=getIntent().getStringExtra("type");
    }

    @Override
    public int bindLayout() {
        return com.obrotia.loginmodel.R.layout.activity_modify_validate;
    }

    @Override
    public void initData() {
        if(type.equals("1")){
            initBackTitleBar("绑定微信");
        }else{
            initBackTitleBar("绑定支付宝");
        }
        findViews();
    }

    private void findViews() {
        phone = (EditText) findViewById(com.obrotia.loginmodel.R.id.phone);
        code = (EditText) findViewById(com.obrotia.loginmodel.R.id.code);
        senCode = (Button) findViewById(com.obrotia.loginmodel.R.id.sen_code);
        tvDetermine = (TextView) findViewById(com.obrotia.loginmodel.R.id.tv_determine);
        // Countdown bound to the send button: 60000 ms in total, with a tick every 990 ms.
        mTimer = new CodeCountDownTimer(this, senCode, 60000L, 990L, false);
        tvNameCode = (TextView) findViewById(com.obrotia.loginmodel.R.id.tv_name_code);
        if(type.equals("1")){
            tvNameCode.setText("微信账号");
        }else{
            tvNameCode.setText("支付宝账号");
        }
        tvPhone= (TextView) findViewById(com.obrotia.loginmodel.R.id.tv_phone);
        tvPhone.setText(RegexUtils.isMobileSimpleMiMa(MapApplication.getInstance().getLoginInfo().getPhone()));

        senCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phoneString= phone.getText().toString();
                // Only the account field is checked before sending, although the code request
                // itself uses the stored phone; an empty account sends nothing.
                if(!TextUtils.isEmpty(phoneString)) {
                    mTimer.start();
                    // Type "1" requests code type 3, and any other type requests code type 2.
                    if(type.equals("1")){
                        setHttpUpdatePhone(3);
                    }else{
                        setHttpUpdatePhone(2);
                    }
                }
            }
        });

        tvDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phoneString= phone.getText().toString();
                codeString= code.getText().toString();

                // There is no mobile-number pattern check here; any non-empty account and code
                // pass.
                if(TextUtils.isEmpty(phoneString)||TextUtils.isEmpty(codeString)) {
                    ToastUtil.error("信息填写错误");
                }else{
                    if(type.equals("1")){
                        getBandingWeiXin();
                    }else{
                        getBandingalipay();
                    }

                }
            }
        });

    }

    /**
     * 绑定支付宝
     */
    void getBandingalipay() {
        // Arguments are the typed account, the stored phone number and the typed code.
        AppCommonApi.getBandingalipay(phoneString,   MapApplication.getInstance().getLoginInfo().getPhone(), codeString )
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<LzyResponse>(this,false) {
                    @Override
                    protected void _onNext(LzyResponse bean) {
                        LogUtils.e("===MouldsDetatilBean==="+bean.code);
                        // Code 0 closes the screen without setting a result; other codes show the
                        // server's msg text.
                        if(bean.code==0){
                            ToastUtil.success("绑定成功");
                            finish();
                        }else {
                            ToastUtil.error(bean.msg);
                        }

                    }
                    @Override
                    protected void _onError(String message) {
                        LogUtils.e("===MouldsDetatilBean=message=="+message);
                        ToastUtil.error(message);

                    }

                });
    }

    /**
     * 绑定微信
     */
    void getBandingWeiXin() {
        AppCommonApi.getBandingWeiXin(phoneString,   MapApplication.getInstance().getLoginInfo().getPhone(), codeString )
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<LzyResponse>(this,false) {
                    @Override
                    protected void _onNext(LzyResponse bean) {
                        LogUtils.e("===MouldsDetatilBean==="+bean.code);
                        if(bean.code==0){
                            ToastUtil.success("绑定成功");
                            // Result code 1 with an empty intent tells the launching screen that
                            // the WeChat binding succeeded; the Alipay path sets no result.
                            Intent intent=new Intent();
                            setResult(1,intent);
                            finish();
                        }else {
                            ToastUtil.error(bean.msg);
                        }

                    }
                    @Override
                    protected void _onError(String message) {
                        LogUtils.e("===MouldsDetatilBean=message=="+message);
                        ToastUtil.error(message);

                    }

                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown if findViews already created it.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * 获取验证码
     */
    void setHttpUpdatePhone(int type) {
        // The int parameter shadows the type field, so String.valueOf(type) sends code type 2 or
        // 3, not the intent extra.
        LoginApi.getLoginCode( MapApplication.getInstance().getLoginInfo().getPhone(), String.valueOf(type),MapApplication.getInstance().getLoginInfo().getUserId())
                .map(new Func1<LzyResponse<CodeBean>,CodeBean>(){
                    @Override
                    public CodeBean call(LzyResponse<CodeBean> codeBeanLzyResponse) {
                        return codeBeanLzyResponse.data;
                    }
                })
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<CodeBean>(this,false) {
                    @Override
                    protected void _onNext(CodeBean codeBean) {
                        // The returned code is only logged; the user must type the received code
                        // into the code field.
                        LogUtils.e("================="+codeBean);
                    }
                    @Override
                    protected void _onError(String message) {
                        ToastUtil.error(message);
                        // Stops the countdown and runs its finish handling at once, so it ends now
                        // rather than after the full minute.
                        mTimer.cancel();
                        mTimer.onFinish();
                    }

                });
    }

}
