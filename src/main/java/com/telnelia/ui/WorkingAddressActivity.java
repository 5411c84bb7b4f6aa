package com.telnelia.ui;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.blankj.utilcode.ACache;
import com.fenlelin.android.library.base.view.activity.BaseActivity;
import com.fenlelin.android.library.tools.ToastUtil;
import com.telnelia.baseapp.R;
import com.telnelia.bean.AddressLocationBean;
import com.telnelia.bean.LoginInfoBean;
import com.telnelia.view.map.MapApplication;

/**
 * Picks a working address: province, city, area, address, house and a contact, prefilled from
 * the address saved last time or else from the current location. 确定 stores it as an
 * AddressLocationBean in ACache under "AddressLocationBean" (the callers read it in onResume, or
 * on a RESULT_OK) and closes the screen.
 */
public class WorkingAddressActivity extends BaseActivity {

    private static final String KEY = "AddressLocationBean";

    private EditText etProvince, etCity, etArea, etAddress, etHouse, etRealName, etPhone;
    private AddressLocationBean mBean;

    @Override
    public int bindLayout() {
        return R.layout.activity_working_address;
    }

    @Override
    public void initData() {
        initBackTitleBar("工作地址");
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(15);
        form.setPadding(pad, pad, pad, pad);
        etProvince = field(form, "省份");
        etCity = field(form, "城市");
        etArea = field(form, "区县");
        etAddress = field(form, "详细地址");
        etHouse = field(form, "门牌号");
        etRealName = field(form, "联系人");
        etPhone = field(form, "联系电话");
        TextView confirm = new TextView(this);
        confirm.setText("确定");
        confirm.setGravity(Gravity.CENTER);
        confirm.setPadding(pad, pad, pad, pad);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        form.addView(confirm);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(form);
        ((ViewGroup) mView).addView(scroll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        prefill();
    }

    private EditText field(LinearLayout form, String hint) {
        EditText editText = new EditText(this);
        editText.setHint(hint);
        editText.setSingleLine(true);
        form.addView(editText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return editText;
    }

    private void prefill() {
        Object saved = ACache.get(this).getAsObject(KEY);
        if (saved instanceof AddressLocationBean) {
            mBean = (AddressLocationBean) saved;
        } else {
            mBean = new AddressLocationBean();
            BDLocation location = MapApplication.getInstance().getBDLocation();
            mBean.setProvince(location.getProvince());
            mBean.setCity(location.getCity());
            mBean.setArea(location.getDistrict());
            mBean.setAddress(location.getAddrStr());
            mBean.setLatitude(String.valueOf(location.getLatitude()));
            mBean.setLongitude(String.valueOf(location.getLongitude()));
            LoginInfoBean user = MapApplication.getInstance().getLoginInfo();
            if (user != null) {
                mBean.setRealName(user.getRealName());
                mBean.setPhone(user.getPhone());
            }
        }
        etProvince.setText(mBean.getProvince());
        etCity.setText(mBean.getCity());
        etArea.setText(mBean.getArea());
        etAddress.setText(mBean.getAddress());
        etHouse.setText(mBean.getHouse());
        etRealName.setText(mBean.getRealName());
        etPhone.setText(mBean.getPhone());
    }

    private void confirm() {
        String address = etAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            ToastUtil.error("请填写详细地址");
            return;
        }
        mBean.setProvince(etProvince.getText().toString().trim());
        mBean.setCity(etCity.getText().toString().trim());
        mBean.setArea(etArea.getText().toString().trim());
        mBean.setAddress(address);
        mBean.setHouse(etHouse.getText().toString().trim());
        mBean.setRealName(etRealName.getText().toString().trim());
        mBean.setPhone(etPhone.getText().toString().trim());
        ACache.get(this).put(KEY, mBean);
        setResult(RESULT_OK);
        finish();
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
