/*
 * Drives the login screen end to end against the test server. The first test seeds a user, asks
 * for a code and signs in, then checks the cached token, the cached user info, the request header
 * and the IM connection. The second test checks the refusals for a bad phone, a short code and a
 * wrong code, and that the send button comes back after the countdown. Helpers from LoginTestBase
 * open the screen and type the sent code.
 */
package com.obrotia.loginmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.blankj.utilcode.ACache;
import com.lzy.okgo.OkGo;
import com.obrotia.loginmodel.view.login.LoginActivity;
import com.telnelia.bean.LoginInfoBean;
import com.telnelia.bean.OauthTokenBean;

import org.junit.Test;

import java.time.Duration;

import io.rong.imlib.RongIMClient;
import stubserver.Store;

/** Phone and code sign-in on the login screen the main screen opens. */
public class LoginTest extends LoginTestBase {

    /**
     * A valid phone number, which the server also uses as the key for the code it sends.
     */
    private static final String PHONE = "13800138000";

    @Test
    public void phoneAndCodeSignIn() throws Exception {
        // a returning user with an avatar
        Store.User user = new Store.User();
        user.UserId = "7";
        user.Phone = PHONE;
        user.Avatar = "https://file.toolmarket.example/a.png";
        user.IMUserId = "im7";
        user.IMToken = "im7@t";
        // The user must exist before sign-in so that the returned user id and IM account can be
        // checked.
        server.store.users.put(user.UserId, user);

        LoginActivity login = openLoginFromMainScreen();
        String code = sendCode(login, PHONE);
        assertEquals(4, code.length());
        assertFalse(login.findViewById(R.id.sen_code).isClickable());   // the 60 s countdown runs
        login.findViewById(R.id.login).performClick();
        waitFor(login::isFinishing);

        OauthTokenBean token = (OauthTokenBean) ACache.get(app).getAsObject("OauthTokenBean");
        // The cached access token must be one the server issued for user 7.
        assertEquals("7", server.store.accessTokens.get(token.getAccess_token()));
        assertEquals("bearer " + token.getAccess_token(),
                OkGo.getInstance().getCommonHeaders().headersMap.get("Authorization"));
        assertEquals("7", ((LoginInfoBean) ACache.get(app).getAsObject("LoginInfoBean")).getUserId());
        // The IM connection is made asynchronously after login, so the test polls until it
        // appears.
        waitFor(() -> "im7".equals(RongIMClient.getInstance().getCurrentUserId()));
    }

    @Test
    public void refusesBadPhoneShortAndWrongCode() throws Exception {
        LoginActivity login = openLoginFromMainScreen();
        ((EditText) login.findViewById(R.id.phone)).setText("2380013800");
        login.findViewById(R.id.sen_code).performClick();
        assertEquals("请输入正确手机号", toast());
        assertTrue(login.findViewById(R.id.sen_code).isClickable());

        String code = sendCode(login, PHONE);
        ((EditText) login.findViewById(R.id.code)).setText(code.substring(0, 3));
        login.findViewById(R.id.login).performClick();
        // A three-digit code gets a different message from a wrong code, and it comes at once
        // without waiting for the server.
        assertEquals("请检测信息填写是否有误", toast());

        ((EditText) login.findViewById(R.id.code)).setText(code.equals("0000") ? "1111" : "0000");
        login.findViewById(R.id.login).performClick();
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(login.isFinishing());
        assertNull(ACache.get(app).getAsObject("OauthTokenBean"));

        // the countdown ends and the code can be asked again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(login.findViewById(R.id.sen_code).isClickable());
    }
}
