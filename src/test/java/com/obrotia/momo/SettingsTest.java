/*
 * Drives the settings screen (RemindsActivity) under Robolectric on top of the main-screen test
 * base. Each test opens the screen through its ARouter route, taps rows or the logout and host
 * controls, and checks the started intents, the cached login state and the backend server's token
 * maps. tapOpens expects each tapped row to start one activity and reads it back through
 * nextStarted. The host-switch test changes the application's debuggable flag and the JVM security
 * manager, and restores both in finally blocks so later tests see neither.
 */
package com.obrotia.momo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.ACache;
import com.obrotia.loginmodel.view.ModifyPhoneActivity;
import com.obrotia.momo.view.MainTabActivity;
import com.obrotia.momo.view.RemindsActivity;
import com.telnelia.dialog.widget.NormalDialog;
import com.telnelia.mine.ui.AboutActivity;
import com.telnelia.mine.ui.EvaluateActivity;
import com.telnelia.mine.ui.FeedbackActivity;
import com.telnelia.mine.ui.SetUpActivity;
import com.telnelia.view.map.MapApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;

import stubserver.Store;

/** The settings menu: its entries, logout and the debug host switch. */
public class SettingsTest extends MainScreenBase {

    /** The settings menu as the "mine" tab opens it, by its route. */
    private RemindsActivity openSettings() throws Exception {
        // Navigating by the route only queues a start intent. The next line takes that intent back
        // through nextStarted and builds the activity through create, start and resume with setup.
        ARouter.getInstance().build("/main/RemindsActivity").navigation();
        return Robolectric.buildActivity(RemindsActivity.class, nextStarted()).setup().get();
    }

    /**
     * Clicks a row and returns the class name of the activity that the click started. Every row id
     * passed in must therefore launch a screen.
     */
    private String tapOpens(RemindsActivity settings, int entry) throws Exception {
        settings.findViewById(entry).performClick();
        return nextStarted().getComponent().getClassName();
    }

    /** The texts a row shows, in order. */
    private static String shown(View view) {
        // Leaves return their own text and groups concatenate their children depth-first. A row
        // holding TextViews "A" and "B" yields "AB".
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder texts = new StringBuilder();
        // The instanceof test sits in the loop condition, so a view that is neither text nor group
        // ends the loop at once and contributes an empty string.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(shown(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    @Test
    public void entriesOpenTheirScreens() throws Exception {
        RemindsActivity settings = openSettings();
        assertEquals("账号设置", shown(settings.findViewById(R.id.stv_set_up)));
        assertEquals("更换手机号", shown(settings.findViewById(R.id.stv_changer_phone)));
        assertEquals("关于我们", shown(settings.findViewById(R.id.stv_about_xm)));
        assertEquals("评价我们", shown(settings.findViewById(R.id.stv_evaluate)));
        assertEquals("意见反馈", shown(settings.findViewById(R.id.stv_feedback)));
        assertEquals(SetUpActivity.class.getName(), tapOpens(settings, R.id.stv_set_up));
        assertEquals(ModifyPhoneActivity.class.getName(), tapOpens(settings, R.id.stv_changer_phone));
        assertEquals(EvaluateActivity.class.getName(), tapOpens(settings, R.id.stv_evaluate));
        assertEquals(FeedbackActivity.class.getName(), tapOpens(settings, R.id.stv_feedback));
        // The about screen is built and resumed, not only matched by class name, so the test also
        // requires that its own startup does not finish it.
        settings.findViewById(R.id.stv_about_xm).performClick();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, nextStarted()).setup().get();
        assertFalse(about.isFinishing());
    }

    @Test
    public void logoutEndsTheTokenAndReturnsToTheMainScreenLoggedOut() throws Exception {
        Store.User user = signIn("13800138020");
        MainTabActivity oldMain = openMain();
        // The start of the old main screen is dropped from the queue, so the next started intent
        // after logout is the one the logout itself launches.
        shadowOf(app).clearNextStartedActivities();
        RemindsActivity settings = openSettings();
        settings.findViewById(R.id.tv_close_login).performClick();
        // The logout finishes both the old main screen and settings, clears the cached
        // LoginInfoBean and the in-memory login info, and starts a fresh MainTabActivity.
        assertTrue(oldMain.isFinishing());
        assertTrue(settings.isFinishing());
        assertNull(ACache.get(app).getAsObject("LoginInfoBean"));
        assertNull(MapApplication.getInstance().getLoginInfo());
        Intent next = nextStarted();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        // The exit request reaches the server asynchronously, so the log and the access tokens are
        // polled with waitFor rather than checked at once. Refresh tokens are checked only after
        // the access tokens are gone.
        waitFor(() -> logHas("/UserManage/ExitLogin"));
        waitFor(() -> !server.store.accessTokens.containsValue(user.UserId));
        assertFalse(server.store.refreshTokens.containsValue(user.UserId));

        // the new main screen is logged out: the messages tab asks for a login
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
        ((ViewGroup) main.findViewById(com.fenlelin.android.library.R.id.tab_layout)).getChildAt(3).performClick();
        // Polling with getNextStartedActivity consumes the queue as it goes. Earlier intents are
        // skipped until one whose class name ends in LoginActivity appears.
        waitFor(() -> {
            Intent i = shadowOf(app).getNextStartedActivity();
            return i != null && i.getComponent().getClassName().endsWith("LoginActivity");
        });
    }

    @Test
    public void hostSwitchOnlyInDebugBuildsAndRestartsOnTheChosenHost() throws Exception {
        RemindsActivity settings = openSettings();
        // With the default, non-debuggable application info, the long click must not bring up the
        // host dialog.
        settings.findViewById(R.id.tv_control).performLongClick();
        assertFalse(ShadowDialog.getLatestDialog() instanceof NormalDialog);

        // The flag is set on the shared ApplicationInfo, so the app treats itself as a debug
        // build; the outer finally clears it again.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        try {
            settings.findViewById(R.id.tv_control).performLongClick();
            NormalDialog dialog = (NormalDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            ViewGroup root = (ViewGroup) dialog.getWindow().getDecorView().findViewById(android.R.id.content);
            // The buttons are found by position: the fifth child of the dialog's content layout
            // holds them, and the third of those is the one expected to read "20测试".
            ViewGroup buttons = (ViewGroup) ((ViewGroup) root.getChildAt(0)).getChildAt(4);
            TextView test = (TextView) buttons.getChildAt(2);
            assertEquals("20测试", test.getText().toString());
            // the choice ends the process: stop its System.exit here
            SecurityManager noExit = new SecurityManager() {
                @Override
                public void checkExit(int status) {
                    throw new SecurityException("exit " + status);
                }

                @Override
                public void checkPermission(Permission perm) {
                }
            };
            System.setSecurityManager(noExit);
            try {
                test.performClick();
                // Reached only if the click returned normally, that is, when no exit was
                // requested.
                throw new AssertionError("the process went on");
            } catch (SecurityException exit) {
                assertEquals("exit 0", exit.getMessage());
            } finally {
                // Cleared in finally so that a failed assertion cannot leave exits blocked for the
                // rest of the run.
                System.setSecurityManager(null);
            }
            // These are checked after the exit attempt, so the choice must write "2" under
            // HostType and finish settings before it calls System.exit.
            assertEquals("2", ACache.get(app).getAsString("HostType"));
            assertTrue(settings.isFinishing());
        } finally {
            app.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        }
    }
}
