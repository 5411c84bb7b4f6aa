/*
 * Form for submitting a mould recovery request. It shows a guidance price from
 * MoApi.getRecyclePrice and takes an estimated weight in etMoPrice. Address and contact data come
 * from an AddressLocationBean cached in ACache under "AddressLocationBean", re-read on every
 * onResume. Contact name and phone are edited through SettingDialog into that bean. Submitting
 * copies the weight and user id into the bean and posts it with MoApi.getRecycle; response code 0
 * closes the screen.
 */
package com.obrotia.moju.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.apkfuns.logutils.LogUtils;
import com.blankj.utilcode.ACache;
import com.blankj.utilcode.util.RegexUtils;
import com.telnelia.bean.AddressLocationBean;
import com.telnelia.ui.SettingDialog;
import com.telnelia.ui.WorkingAddressActivity;
import com.telnelia.view.map.MapApplication;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.base.view.activity.BaseActivity;
import com.fenlelin.android.library.model.LzyResponse;
import com.fenlelin.android.library.tools.ToastUtil;
import com.flyco.roundview.RoundTextView;
import com.obrotia.moju.R;
import com.obrotia.moju.api.MoApi;
import com.obrotia.moju.bean.RecyclePriceBean;
import com.obrotia.moju.model.RecycleModel;

import rx.functions.Func1;

public class MouldRecoveryActivity extends BaseActivity {

    private TextView tvGuidancePrice;
    private EditText etMoPrice;
    private SuperTextView stvAddress;
    private SuperTextView stvContacts;
    private SuperTextView stvContactInformation;
    private RoundTextView rtvPush;
    /**
     * The single object that is edited and submitted; it is null until a cached address exists,
     * and each onResume replaces it with the cached copy.
     */
    private AddressLocationBean addressBean;
    /**
     * Created in initData but never filled or sent; the submission uses addressBean.
     */
    private RecycleModel recycleModel;


    @Override
    public void initBundle() {
        super.initBundle();
        setBooleanLayout(true);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_mould_recovery;
    }

    @Override
    public void initData() {
        initBackTitleBar("模具回收");
        recycleModel = new RecycleModel();
        // findViews also wires the listeners and starts the guidance price request, so the views
        // exist before any response arrives.
        findViews();
    }

    private void findViews() {
        tvGuidancePrice = (TextView) findViewById(R.id.tv_guidance_price);
        etMoPrice = (EditText) findViewById(R.id.et_mo_price);
        stvAddress = (SuperTextView) findViewById(R.id.stv_address);
        stvContacts = (SuperTextView) findViewById(R.id.stv_contacts);
        stvContactInformation = (SuperTextView) findViewById(R.id.stv_contact_information);
        rtvPush = (RoundTextView) findViewById(R.id.rtv_push);
        rtvPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order: weight first, then address. setInfo runs before the request
                // because the posted bean must carry the weight and user id.
                if (!TextUtils.isEmpty(etMoPrice.getText().toString())) {
                    if (addressBean == null) {
                        ToastUtil.error("请填写地址信息");
                    } else {
                        setInfo();
                        deleteConliction();
                    }

                } else {
                    ToastUtil.error("请输入预计重量");
                }


            }
        });

        stvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doStartActivity(WorkingAddressActivity.class);
            }
        });
        stvContacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDialog("联系人", 0);
            }
        });

        stvContactInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDialog("联系方式", 1);

            }
        });
        getRecyclePrice();
    }

    /**
     * Type 0 stores the text as the contact name; any other type validates it as a phone number
     * first. An address must already exist, because both values are written into addressBean.
     */
    private void setDialog(String strTitle, int type) {
        SettingDialog settingDialog = new SettingDialog(this, strTitle);
        settingDialog.widthScale(0.8f).show();
        settingDialog.setOnClicklistener(new SettingDialog.OnClickListenerInterface() {
            @Override
            public void doConfirm(EditText view) {
                LogUtils.e("====view.getText();=====" + view.getText());
                if (addressBean == null) {
                    ToastUtil.error("请填写地址信息");
                    return;
                }
                if (type == 0) {
                    addressBean.setRealName(view.getText().toString());
                    stvContacts.setRightString(view.getText().toString());
                    settingDialog.dismiss();

                } else {


                    // Accepts either an exact mobile number or a landline format; on failure the
                    // dialog stays open so the user can retry.
                    if (RegexUtils.isMobileExact(view.getText()) || RegexUtils.isTel(view.getText())) {
                        addressBean.setPhone(view.getText().toString());
                        stvContactInformation.setRightString(view.getText().toString());
                        settingDialog.dismiss();


                    } else {
                        ToastUtil.error("输入号码有误请重新输入");
                    }


                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reading the cache on each resume picks up address data stored while this screen was in
        // the background.
        addressBean = (AddressLocationBean) ACache.get(this).getAsObject("AddressLocationBean");
        if (addressBean != null) {
            // House is appended after the address with a single space between them.
            stvAddress.setRightString(addressBean.getAddress() + " " + addressBean.getHouse());
            stvContacts.setRightString(addressBean.getRealName());
            stvContactInformation.setRightString(addressBean.getPhone());
        }

    }

    private void setInfo() {
        // The text from etMoPrice is sent as the weight field.
        addressBean.setWeight(etMoPrice.getText().toString());
        // Needs a logged-in user, since getLoginInfo is dereferenced; MouldMarketActivity checks
        // login before opening this screen.
        addressBean.setUserId(MapApplication.getInstance().getLoginInfo().getUserId());

    }

    private void deleteConliction() {
        MoApi.getRecycle(addressBean)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<LzyResponse>(this, false) {

                    @Override
                    protected void _onNext(LzyResponse model) {
                        LogUtils.e("===MouldsDetatilBean===" + model.code);
                        // Code 0 means accepted and closes the form; any other code shows the
                        // server message and keeps the input.
                        if (model.code == 0) {
                            ToastUtil.success("提交成功，请等待工作人员联系您");
                            finish();
                        } else {
                            ToastUtil.error(model.msg);


                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Network or parse errors are only logged, so the user gets no feedback
                        // and the form stays open.
                        LogUtils.e("===MouldsDetatilBean=message==" + message);
                    }

                });
    }

    private void getRecyclePrice() {
        MoApi.getRecyclePrice()
                .map(new Func1<LzyResponse<RecyclePriceBean>, RecyclePriceBean>() {
                    @Override
                    public RecyclePriceBean call(LzyResponse<RecyclePriceBean> recyclePriceBean) {
                        // The response wrapper is unwrapped so that the subscriber receives only
                        // the price bean.
                        return recyclePriceBean.data;
                    }
                }).compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<RecyclePriceBean>(this, false) {

                    @Override
                    protected void _onNext(RecyclePriceBean model) {
                        LogUtils.e("===MouldsDetatilBean===" + model.code);

                        tvGuidancePrice.setText(model.getPrice());


                    }

                    @Override
                    protected void _onError(String message) {
                        LogUtils.e("===MouldsDetatilBean=message==" + message);
                    }

                });
    }


}
