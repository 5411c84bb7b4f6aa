/*
 * Covers binding a WeChat or Alipay account to the signed-in user, opened by route with a type
 * extra that selects which. The verification code goes to the user's own phone rather than to the
 * typed account. A right code finishes the screen with result code 1 and stores the account on the
 * backend user. A wrong code toasts an error, keeps the screen open and stores nothing until the
 * right code is entered.
 */
package com.obrotia.loginmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obrotia.loginmodel.view.ModifyValidateActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Store;

/** Binding a WeChat or Alipay account, opened as the personal information screen opens it. */
public class ModifyValidateTest extends LoginTestBase {

    /**
     * Every test signs in with this number, and the codes are keyed by it.
     */
    private static final String PHONE = "13800138000";

    private ModifyValidateActivity open(String type) throws Exception {
        signIn(PHONE);
        // Type "1" opens the WeChat binding and "2" the Alipay binding, as the titles asserted in
        // the tests show.
        ARouter.getInstance().build("/login/ModifyValidateActivity").withString("type", type).navigation();
        return Robolectric.buildActivity(ModifyValidateActivity.class, nextStarted()).setup().get();
    }

    /** Types the account and asks for the code, which goes to the signed-in phone. */
    private String sendCode(ModifyValidateActivity screen, String account) throws Exception {
        ((EditText) screen.findViewById(R.id.phone)).setText(account);
        screen.findViewById(R.id.sen_code).performClick();
        // The wait is on the signed-in phone, not the typed account, because that is where the
        // backend files the code.
        waitFor(() -> server.store.codes.containsKey(PHONE));
        return server.store.codes.get(PHONE);
    }

    private void confirm(ModifyValidateActivity screen, String code) {
        ((EditText) screen.findViewById(R.id.code)).setText(code);
        screen.findViewById(R.id.tv_determine).performClick();
    }

    @Test
    public void bindsWechatAccount() throws Exception {
        ModifyValidateActivity screen = open("1");
        assertEquals("绑定微信", title(screen));
        assertEquals("微信账号", text(screen, R.id.tv_name_code));
        assertEquals("138****8000", text(screen, R.id.tv_phone));
        confirm(screen, sendCode(screen, "wx_zhang"));
        waitFor(screen::isFinishing);
        // The binding request logs type=3 for WeChat even though the route type was 1; the Alipay
        // case logs type=2 for route type 2.
        assertTrue(logged("type=3"));
        assertEquals(1, shadowOf(screen).getResultCode());
        assertEquals("wx_zhang", server.store.users.get("1").WechatNum);
    }

    @Test
    public void bindsAlipayAccountAfterWrongCode() throws Exception {
        ModifyValidateActivity screen = open("2");
        assertEquals("绑定支付宝", title(screen));
        assertEquals("支付宝账号", text(screen, R.id.tv_name_code));
        String code = sendCode(screen, "zhang@pay.example");
        // Any code but the issued one: 1111 if the backend issued 0000, otherwise 0000.
        confirm(screen, code.equals("0000") ? "1111" : "0000");
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(screen.isFinishing());
        // The same user object is checked again after the right code, so the backend sets
        // AlipayNum on this very row.
        Store.User user = server.store.users.get("1");
        assertNull(user.AlipayNum);

        confirm(screen, code);
        waitFor(screen::isFinishing);
        assertTrue(logged("type=2"));
        assertEquals("zhang@pay.example", user.AlipayNum);
    }
}
