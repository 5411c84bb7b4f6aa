/*
 * Edits a working address and contact and saves them to ACache under a fixed key. initData finds
 * the fields and calls prefill. prefill takes the previously saved bean, or else builds one from
 * the current location and the logged-in user, then fills every field. confirm writes the trimmed
 * fields back into the same bean, stores it, returns RESULT_OK and finishes. prefill must run
 * before confirm, because confirm updates mBean rather than creating it.
 */
package com.telnelia.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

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

    /**
     * The screens that read the saved address use this same key, so renaming it breaks them.
     */
    private static final String KEY = "AddressLocationBean";

    private EditText etProvince, etCity, etArea, etAddress, etHouse, etRealName, etPhone;
    /**
     * Also holds latitude and longitude, which no field edits, so they pass through unchanged from
     * the saved bean or from the location taken at prefill time.
     */
    private AddressLocationBean mBean;

    @Override
    public int bindLayout() {
        return R.layout.activity_working_address;
    }

    @Override
    public void initData() {
        initBackTitleBar("工作地址");
        etProvince = (EditText) findViewById(R.id.et_province);
        etCity = (EditText) findViewById(R.id.et_city);
        etArea = (EditText) findViewById(R.id.et_area);
        etAddress = (EditText) findViewById(R.id.et_address);
        etHouse = (EditText) findViewById(R.id.et_house);
        etRealName = (EditText) findViewById(R.id.et_real_name);
        etPhone = (EditText) findViewById(R.id.et_phone);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        prefill();
    }

    private void prefill() {
        Object saved = ACache.get(this).getAsObject(KEY);
        // instanceof also rejects a missing entry (null), which then falls through to the current
        // location.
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
            // Without a logged-in user, the name and phone stay unset.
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
        // Only the detailed address is required; the other fields may be saved empty.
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
        // Replaces the earlier saved bean, and the next prefill loads this one instead of the
        // location.
        ACache.get(this).put(KEY, mBean);
        setResult(RESULT_OK);
        finish();
    }
}
