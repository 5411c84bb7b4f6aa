/*
 * Drives the change-phone screen against the test backend. A signed-in user opens the screen by
 * its route, types a new number, asks for a code and confirms it. Each test reads the code the
 * backend stored for that number and then checks the toast. It also checks the backend's user row,
 * the cached LoginInfoBean and the application's login info, so all three copies of the phone stay
 * consistent.
 */
package com.obrotia.loginmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.ACache;
import com.obrotia.loginmodel.view.ModifyPhoneActivity;
import com.obrotia.momo.AppApplication;
import com.telnelia.bean.LoginInfoBean;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Changing the signed-in phone, opened as the settings screen opens it. */
public class ModifyPhoneTest extends LoginTestBase {

    /**
     * The router's start is picked up by nextStarted(), and the activity is built and set up from
     * that same intent, so it sees the route's extras.
     */
    private ModifyPhoneActivity open() throws Exception {
        ARouter.getInstance().build("/login/ModifyPhoneActivity").navigation();
        return Robolectric.buildActivity(ModifyPhoneActivity.class, nextStarted()).setup().get();
    }

    private void sendCode(ModifyPhoneActivity screen, String phone) throws Exception {
        ((EditText) screen.findViewById(R.id.phone)).setText(phone);
        screen.findViewById(R.id.sen_code).performClick();
        // The method returns only once the backend holds a code under this number, so
        // codes.get(phone) is not null afterwards.
        waitFor(() -> server.store.codes.containsKey(phone));
    }

    private void confirm(ModifyPhoneActivity screen, String code) {
        ((EditText) screen.findViewById(R.id.code)).setText(code);
        screen.findViewById(R.id.tv_determine).performClick();
    }

    @Test
    public void changesPhone() throws Exception {
        signIn("13800138000");
        ModifyPhoneActivity screen = open();
        assertEquals("修改手机号", title(screen));
        // The current number is shown masked, with its middle four digits replaced by asterisks.
        assertEquals("138****8000", text(screen, R.id.tv_phone));
        sendCode(screen, "13700137000");
        // Once a code has been requested, the send button stops being clickable.
        assertFalse(screen.findViewById(R.id.sen_code).isClickable());
        confirm(screen, server.store.codes.get("13700137000"));   // the code as the text message tells it
        waitFor(screen::isFinishing);

        assertEquals("修改成功", toast());
        assertEquals("13700137000", server.store.users.get("1").Phone);
        assertEquals("13700137000", ((LoginInfoBean) ACache.get(app).getAsObject("LoginInfoBean")).getPhone());
        assertEquals("13700137000", AppApplication.getInstance().getLoginInfo().getPhone());
    }

    @Test
    public void refusesBadPhoneAndWrongCode() throws Exception {
        signIn("13800138000");
        ModifyPhoneActivity screen = open();
        ((EditText) screen.findViewById(R.id.phone)).setText("1370013700");
        confirm(screen, "1234");
        assertEquals("信息填写错误", toast());

        sendCode(screen, "13700137000");
        String code = server.store.codes.get("13700137000");
        // Any code but the issued one: if the backend issued 0000 the test sends 1111, otherwise
        // it sends 0000.
        confirm(screen, code.equals("0000") ? "1111" : "0000");
        waitFor(() -> "修改失败".equals(toast()));
        // A wrong code leaves the screen open and the phone unchanged, both on the backend and in
        // the app's login info.
        assertFalse(screen.isFinishing());
        assertEquals("13800138000", server.store.users.get("1").Phone);
        assertEquals("13800138000", AppApplication.getInstance().getLoginInfo().getPhone());
    }
}
