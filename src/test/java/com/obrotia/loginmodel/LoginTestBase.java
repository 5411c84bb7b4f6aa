package com.obrotia.loginmodel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obrotia.loginmodel.view.login.LoginActivity;
import com.obrotia.momo.AppTestBase;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Opens the login screen as the main screen does and signs in there. */
public abstract class LoginTestBase extends AppTestBase {

    /** A tab that needs login, tapped on the main screen without one (MainTabActivity.onTabSelectPosition). */
    protected LoginActivity openLoginFromMainScreen() throws Exception {
        ARouter.getInstance().build("/login/LoginActivity").withString("Type", "-1").navigation();
        return open(nextStarted());
    }

    protected LoginActivity open(Intent intent) {
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /**
     * Types the phone and taps "send code"; once the answer has come, types the code the text
     * message carries (the stand-in's Store.codes): the screen does not fill it in.
     */
    protected String sendCode(final LoginActivity login, final String phone) throws Exception {
        ((EditText) login.findViewById(R.id.phone)).setText(phone);
        login.findViewById(R.id.sen_code).performClick();
        waitFor(() -> server.store.codes.containsKey(phone));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", text(login, R.id.code));
        ((EditText) login.findViewById(R.id.code)).setText(server.store.codes.get(phone));
        return text(login, R.id.code);
    }

    /** Signs in with phone and code from the main screen's way in; returns the finished screen. */
    protected LoginActivity signIn(String phone) throws Exception {
        final LoginActivity login = openLoginFromMainScreen();
        sendCode(login, phone);
        login.findViewById(R.id.login).performClick();
        waitFor(login::isFinishing);
        // drop what the login started on its way out, so the caller's next screen is the next one
        while (shadowOf(app).getNextStartedActivity() != null) {
            continue;
        }
        return login;
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text in the middle of the screen's title bar. */
    protected static String title(Activity a) {
        ViewGroup bar = a.findViewById(com.fenlelin.android.library.R.id.ll_title);
        return ((TextView) bar.getChildAt(0)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected boolean logged(String fragment) {
        synchronized (server.log) {
            for (String line : server.log) {
                if (line.contains(fragment)) {
                    return true;
                }
            }
        }
        return false;
    }
}
