package com.obrotia.momo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.ACache;
import com.fenlelin.android.library.base.baserx.Convert;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonObject;
import com.obrotia.loginmodel.view.login.LoginActivity;
import com.obrotia.moju.ui.MouldMarketActivity;
import com.obrotia.moju.ui.resource.CustomListActivity;
import com.obrotia.momo.view.MainTabActivity;
import com.telnelia.bean.JpushValueBean;
import com.telnelia.bean.OauthTokenBean;
import com.telnelia.event.IntentMessageEvent;
import com.telnelia.ui.EasyWebActivity;
import com.telnelia.ui.UpgradeDialog;
import com.telnelia.view.map.MapApplication;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.BackendServer;
import stubserver.Store;

/** The main screen (tabs, version check, back, tab events, push data) and its home page. */
public class MainScreenTest extends AppTestBase {

    /** Signs a user in as the login screen leaves it: token and login info cached, header set. */
    static Store.User signIn(BackendServer server, Application app, String phone) throws Exception {
        server.store.codes.put(phone, "1234");
        String answer = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url("https://oauth.toolmarket.example/token")
                .post(new okhttp3.FormBody.Builder().add("grant_type", "password")
                        .add("username", phone + "###").add("password", "1234").build()).build())
                .execute().body().string();
        OauthTokenBean token = Convert.fromJson(answer, OauthTokenBean.class).data;
        ACache.get(app).put("OauthTokenBean", token);
        ACache.get(app).put("LoginInfoBean", token.getUser());
        MapApplication.getInstance().changLoginInfo();
        MapApplication.getInstance().initOkGO(token.getToken_type() + " " + token.getAccess_token());
        return server.store.userByPhone(phone);
    }

    /** The main screen as the app's route opens it. */
    MainTabActivity openMain() throws Exception {
        ARouter.getInstance().build("/main/MainTabActivity").navigation();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, nextStarted()).setup().get();
        waitFor(() -> logHas("/system/getversion"));
        return main;
    }

    boolean logHas(String part) {
        synchronized (server.log) {
            return server.log.stream().anyMatch(l -> l.contains(part));
        }
    }

    private static void tapTab(MainTabActivity main, int tab) {
        ((CommonTabLayout) main.findViewById(com.fenlelin.android.library.R.id.tab_layout)).getChildAt(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ViewPager pager(MainTabActivity main) {
        return main.findViewById(com.fenlelin.android.library.R.id.view_pager);
    }

    @Test
    public void tabsNeedLoginFromTheSecondOnward() throws Exception {
        MainTabActivity main = openMain();
        CommonTabLayout tabs = main.findViewById(com.fenlelin.android.library.R.id.tab_layout);
        assertEquals(5, tabs.getTabCount());
        assertTrue(ShadowDialog.getLatestDialog() == null || !(ShadowDialog.getLatestDialog() instanceof UpgradeDialog));
        tapTab(main, 1);
        assertEquals(1, pager(main).getCurrentItem());
        tapTab(main, 3);
        assertEquals(0, pager(main).getCurrentItem());
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("-1", login.getStringExtra("Type"));
        main.findViewById(R.id.iv_home_center).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void signedInTabsOpenAndTabEventsSelect() throws Exception {
        signIn(server, app, "13800138001");
        MainTabActivity main = openMain();
        for (int tab = 1; tab < 5; tab++) {
            tapTab(main, tab);
            assertEquals(tab, pager(main).getCurrentItem());
        }
        assertNull(shadowOf(app).getNextStartedActivity());
        EventBus.getDefault().post(new IntentMessageEvent(1));
        assertEquals(1, pager(main).getCurrentItem());
        EventBus.getDefault().post(new IntentMessageEvent(-1));
        assertTrue(main.isFinishing());
    }

    @Test
    public void newerVersionOffersTheUpgrade() throws Exception {
        JsonObject version = server.store.reference.getAsJsonObject("version");
        version.addProperty("Number", 2);
        version.addProperty("Describes", "修复若干问题");
        try {
            openMain();
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("修复若干问题", ((TextView) dialog.findViewById(com.telnelia.baseapp.R.id.tv_dialog_upgrade_info)).getText().toString());
        } finally {
            version.addProperty("Number", 1);
            version.addProperty("Describes", "");
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        MainTabActivity main = openMain();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void pushDataOpensTheSendersChat() throws Exception {
        signIn(server, app, "13800138002");
        JpushValueBean push = Convert.fromJson("{\"IMId\":\"im1\",\"SenderIMId\":\"im9\",\"Title\":\"李四\",\"Icon\":\"\"}",
                JpushValueBean.class);
        MainTabActivity.startMainTabActivty(app, push);
        Robolectric.buildActivity(MainTabActivity.class, nextStarted()).setup();
        Intent chat = nextStarted();
        assertEquals("im9", chat.getData().getQueryParameter("targetId"));
        assertEquals("李四", chat.getData().getQueryParameter("title"));
    }

    @Test
    public void homePageShowsDistrictGridAndSubTabs() throws Exception {
        MainTabActivity main = openMain();
        assertEquals("南山区", ((TextView) main.findViewById(R.id.iv_homepage_scan)).getText().toString());
        TabLayout subTabs = main.findViewById(R.id.tab_homepage);
        assertEquals(4, subTabs.getTabCount());
        assertEquals("好职位", subTabs.getTabAt(0).getText().toString());
        // each sub-tab shares the strip equally (HomeFragment.setIndicator)
        ViewGroup strip = (ViewGroup) subTabs.getChildAt(0);
        assertEquals(1f, ((LinearLayout.LayoutParams) strip.getChildAt(3).getLayoutParams()).weight, 0f);

        RecyclerView grid = main.findViewById(R.id.rcy_home);
        assertEquals(4, grid.getAdapter().getItemCount());
        grid.getChildAt(1).performClick();
        assertEquals(MouldMarketActivity.class.getName(), nextStarted().getComponent().getClassName());
        grid.getChildAt(2).performClick();
        Intent customers = nextStarted();
        assertEquals(CustomListActivity.class.getName(), customers.getComponent().getClassName());
        assertEquals(1, customers.getIntExtra("ResourceType", -1));
        grid.getChildAt(3).performClick();
        assertEquals(0, nextStarted().getIntExtra("ResourceType", -1));
        grid.getChildAt(0).performClick();
        assertEquals(1, pager(main).getCurrentItem());
    }

    @Test
    public void bannerTapShowsItsPageInTheWebScreen() throws Exception {
        MainTabActivity main = openMain();
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);
        assertTrue(logHas("/system/getimg {type=1}"));
        // both pages are built, the first one first
        banner.getChildAt(1).performClick();
        // the second home banner has no link: its tap opens nothing
        assertNull(shadowOf(app).getNextStartedActivity());
        banner.getChildAt(0).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(EasyWebActivity.class.getName(), web.getComponent().getClassName());
        EasyWebActivity page = Robolectric.buildActivity(EasyWebActivity.class, web).setup().get();
        WebView view = page.findViewById(com.telnelia.baseapp.R.id.web_view);
        assertEquals("https://h5.toolmarket.example/news/1", shadowOf(view).getLastLoadedUrl());
    }
}
