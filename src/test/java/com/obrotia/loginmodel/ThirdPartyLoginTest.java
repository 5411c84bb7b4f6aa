package com.obrotia.loginmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.obrotia.loginmodel.view.login.LoginActivity;
import com.obrotia.momo.view.MainTabActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.rong.imlib.RongIMClient;
import stubserver.Store;

/** QQ / WeChat sign-in, and binding a phone to a third-party account the backend doesn't know. */
public class ThirdPartyLoginTest extends LoginTestBase {

    @Test
    public void qqAndWechatMeetNoClientApp() throws Exception {
        LoginActivity login = openLoginFromMainScreen();
        login.findViewById(R.id.qq).performClick();
        assertEquals(0, ShadowToast.shownToastCount());
        login.findViewById(R.id.wx).performClick();
        waitFor(() -> "请先安装微信客户端！".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(logged("/token"));
    }

    @Test
    public void unknownQqAccountBindsPhone() throws Exception {
        LoginActivity login = openLoginFromMainScreen();
        // The ShareSDK stand-in has no QQ client to sign in with: hand the presenter what the
        // screen sends for a completed QQ sign-in (handleMessage, mType "4").
        String icon = "https://q.example/i.png";
        login.presenter.callLogin(login, "#qq42##" + icon, "0", "4", icon);
        Intent bind = nextStarted();   // the stand-in answered code 3
        assertEquals("3", bind.getStringExtra("Type"));

        LoginActivity binding = open(bind);
        assertEquals("绑定手机号", title(binding));
        assertEquals(View.VISIBLE, binding.findViewById(R.id.tv_title).getVisibility());
        assertEquals(View.GONE, binding.findViewById(R.id.ll_login_bottom).getVisibility());
        sendCode(binding, "13900139000");
        binding.findViewById(R.id.login).performClick();
        waitFor(binding::isFinishing);

        assertTrue(logged("username=13900139000#qq42##" + icon));
        Store.User user = server.store.userByPhone("13900139000");
        assertEquals("qq42", user.QQNum);
        assertEquals(icon, user.Avatar);
        assertEquals(MainTabActivity.class.getName(), nextStarted().getComponent().getClassName());
        waitFor(() -> user.IMUserId.equals(RongIMClient.getInstance().getCurrentUserId()));

        // the next QQ sign-in of that account is known
        login.presenter.callLogin(login, "#qq42##" + icon, "0", "4", icon);
        waitFor(login::isFinishing);
    }
}
