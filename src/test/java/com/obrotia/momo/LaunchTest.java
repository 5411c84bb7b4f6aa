/*
 * Drives the app's launch through Robolectric. Each test builds the launcher activity and then
 * reads the next started intent to see where the launch went, while the stub server's request log
 * shows whether a token was asked for. The first test walks the five-page guide to the main screen
 * and then checks that a second launch skips the guide. The other two preset the first-run flag in
 * the "cyw_sp" preferences so the launch goes straight to the main screen: once with a cached
 * token and once with the token route removed.
 */
package com.obrotia.momo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.blankj.utilcode.ACache;
import com.obrotia.momo.view.MainTabActivity;
import com.telnelia.bean.OauthTokenBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.BackendServer;

/** The app's start: launcher → token → first-run guide → main screen. */
public class LaunchTest extends AppTestBase {

    /**
     * Granted through the application shadow before each launch, so every permission check on the
     * launch path sees all five as held.
     */
    private static final String[] PERMISSIONS = {"android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.READ_PHONE_STATE", "android.permission.CAMERA",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * True once any logged request line contains "/token". The token request may arrive after the
     * launcher has already started the guide, so it is polled through waitFor rather than checked
     * once.
     */
    private boolean tokenAsked() {
        for (String line : server.log) {
            if (line.contains("/token")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void firstLaunchShowsGuideThenMainScreen() throws Exception {
        assertTrue(app instanceof AppApplication);
        shadowOf(app).grantPermissions(PERMISSIONS);
        Robolectric.buildActivity(LauchActivity.class).setup();
        // On a first launch the intent fired by the launcher must name WelcomeActivity, not the
        // main screen.
        Intent guide = nextStarted();
        assertEquals(WelcomeActivity.class.getName(), guide.getComponent().getClassName());
        waitFor(this::tokenAsked);

        // The guide intent is fed into a fresh activity, so the welcome screen receives the extras
        // the launcher set.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, guide).setup().get();
        ViewPager pager = welcome.findViewById(R.id.viewPager);
        assertEquals(5, pager.getAdapter().getCount());
        // Index 4 is the last of the five pages. Idling the main looper lets the pager lay that
        // page out before its children are inspected.
        pager.setCurrentItem(4);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // the tap on the last guide page, the only one that answers taps
        int tapped = 0;
        // Only pages attached as pager children are checked, and exactly one must carry a click
        // listener; a listener on any other attached page would raise the count to 2 and fail the
        // test.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                pager.getChildAt(i).performClick();
                tapped++;
            }
        }
        assertEquals(1, tapped);
        assertEquals(MainTabActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Reading with a default of true means a missing key also fails, so the tap must have
        // written false under is_first_time.
        assertFalse(app.getSharedPreferences("cyw_sp", 0).getBoolean("is_first_time", true));

        // a second launch goes to the main screen without the guide
        Robolectric.buildActivity(LauchActivity.class).setup();
        // With the flag now false, the same launcher goes directly to MainTabActivity.
        assertEquals(MainTabActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void cachedTokenIsRefreshed() throws Exception {
        shadowOf(app).grantPermissions(PERMISSIONS);
        // commit writes synchronously, so the launcher built below already reads the flag as
        // false.
        app.getSharedPreferences("cyw_sp", 0).edit().putBoolean("is_first_time", false).commit();
        // a signed-in user's token, as the login screen caches it
        String phone = "13800138000";
        server.store.codes.put(phone, "1234");
        // A direct password-grant call to the stub server succeeds because the code stored above
        // for this phone is the password sent. It yields a token whose refresh token the server
        // knows.
        String answer = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url("https://oauth.toolmarket.example/token")
                .post(new okhttp3.FormBody.Builder().add("grant_type", "password")
                        .add("username", phone + "###").add("password", "1234").build()).build())
                .execute().body().string();
        OauthTokenBean old = com.fenlelin.android.library.base.baserx.Convert.fromJson(answer, OauthTokenBean.class).data;
        // Stored under the key the launcher reads, so this launch finds a cached token.
        ACache.get(app).put("OauthTokenBean", old);

        Robolectric.buildActivity(LauchActivity.class).setup();
        assertEquals(MainTabActivity.class.getName(), nextStarted().getComponent().getClassName());
        OauthTokenBean cached = (OauthTokenBean) ACache.get(app).getAsObject("OauthTokenBean");
        // A different refresh token shows that the launch replaced the cached bean with a new
        // grant. The phone checks show that the cached user and the application's login info were
        // both filled from it.
        assertNotEquals(old.getRefresh_token(), cached.getRefresh_token());
        assertEquals(phone, cached.getUser().getPhone());
        assertEquals(phone, AppApplication.getInstance().getLoginInfo().getPhone());
    }

    @Test
    public void failedTokenRequestStillOpensMainScreen() throws Exception {
        shadowOf(app).grantPermissions(PERMISSIONS);
        app.getSharedPreferences("cyw_sp", 0).edit().putBoolean("is_first_time", false).commit();
        // Removing the handler makes the token request fail. It is put back in finally, so the
        // route table is left as found even when an assertion throws.
        BackendServer.Handler token = server.routes.remove("/token");
        try {
            Robolectric.buildActivity(LauchActivity.class).setup();
            assertEquals(MainTabActivity.class.getName(), nextStarted().getComponent().getClassName());
        } finally {
            server.routes.put("/token", token);
        }
    }
}
