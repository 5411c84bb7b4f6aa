/*
 * Opens the main screen through openMain and exercises it with clicks, key events, EventBus posts
 * and main-looper idling. Results are read from the pager's current item, the next started intent,
 * toasts and dialogs. Tests that need a user call signIn before openMain, then change the stub
 * store's user to alter certification status, which the publish menu consults on each tap. Started
 * sub-screens are checked by class name and extras; the web screen is the one also built, to read
 * the URL its WebView loaded.
 */
package com.obrotia.momo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import com.flyco.tablayout.CommonTabLayout;
import com.obrotia.loginmodel.view.login.LoginActivity;
import com.obrotia.moju.ui.MouldMarketActivity;
import com.obrotia.moju.ui.resource.CustomListActivity;
import com.obrotia.moju.ui.mould.release.ReleaseMoAvtivity;
import com.obrotia.moju.ui.resource.release.ReleaseResourceAvtivity;
import com.obrotia.momo.view.MainDialog;
import com.obrotia.momo.view.MainTabActivity;
import com.obrotia.personnel.ui.activity.company.RecruitJobActivity;
import com.obrotia.personnel.ui.activity.person.ReleasePersonalInfoActivity;
import com.telnelia.mine.ui.EnterpriseCertificationActivity;
import com.telnelia.mine.ui.PersonalAuthenticationActivity;
import com.telnelia.event.IntentMessageEvent;
import com.telnelia.ui.EasyWebActivity;
import com.telnelia.ui.UpgradeDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.Store;

/** The main screen (tabs, version check, back, tab events) and its home page. */
public class MainScreenTest extends MainScreenBase {

    /**
     * Clicks the tab's child view in the CommonTabLayout, then idles the main looper so anything
     * the click posted to the main thread has run before the caller asserts.
     */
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
        // openMain waits for the /system/getversion request, so any upgrade dialog would already
        // be showing; none may be the latest dialog.
        assertTrue(ShadowDialog.getLatestDialog() == null || !(ShadowDialog.getLatestDialog() instanceof UpgradeDialog));
        // Without a user, tab 1 selects its page, but tab 3 leaves the pager on 0 and starts
        // LoginActivity with Type "-1" instead.
        tapTab(main, 1);
        assertEquals(1, pager(main).getCurrentItem());
        tapTab(main, 3);
        assertEquals(0, pager(main).getCurrentItem());
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("-1", login.getStringExtra("Type"));
        // The centre button is gated like tab 3 when no one is signed in.
        main.findViewById(R.id.iv_home_center).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void signedInTabsOpenAndTabEventsSelect() throws Exception {
        signIn("13800138001");
        MainTabActivity main = openMain();
        // With a signed-in user, each of tabs 1 to 4 selects its own page, and the null check
        // below shows that no login screen was queued along the way.
        for (int tab = 1; tab < 5; tab++) {
            tapTab(main, tab);
            assertEquals(tab, pager(main).getCurrentItem());
        }
        assertNull(shadowOf(app).getNextStartedActivity());
        // The event carries a page value: 1 selects page 1, while -1 finishes the activity.
        EventBus.getDefault().post(new IntentMessageEvent(1));
        assertEquals(1, pager(main).getCurrentItem());
        EventBus.getDefault().post(new IntentMessageEvent(-1));
        assertTrue(main.isFinishing());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        MainTabActivity main = openMain();
        // onKeyDown is called directly rather than through key dispatch, so only the activity's
        // own back handling is exercised.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        // Idling 2100 ms passes the two-second window, so the next press counts as a first press
        // again and does not finish. The third press falls within the window and does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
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
        // Child 0 of a design TabLayout holds one view per tab. Checking the last one (index 3)
        // with zero tolerance shows the weight reached the end of the strip.
        assertEquals(1f, ((LinearLayout.LayoutParams) strip.getChildAt(3).getLayoutParams()).weight, 0f);

        RecyclerView grid = main.findViewById(R.id.rcy_home);
        // Each of the four grid cells routes differently: cell 1 opens the mould market, cells 2
        // and 3 open CustomListActivity with ResourceType 1 and 0, and cell 0 starts nothing but
        // switches the pager to page 1.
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
        // The banner's inner ViewPager gets its two-page adapter only after the image request
        // answers, so it is polled. The log then shows that request was sent with type 1.
        waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);
        assertTrue(logHas("/system/getimg {type=1}"));
        // both pages are built, the first one first
        banner.getChildAt(1).performClick();
        // the second home banner has no link: its tap opens nothing
        assertNull(shadowOf(app).getNextStartedActivity());
        // Page 0 carries a link, so its tap starts EasyWebActivity; the intent is taken from the
        // main activity's shadow.
        banner.getChildAt(0).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(EasyWebActivity.class.getName(), web.getComponent().getClassName());
        // Building the web screen from that intent and reading the WebView shadow's last loaded
        // URL shows the banner link reached the page unchanged.
        EasyWebActivity page = Robolectric.buildActivity(EasyWebActivity.class, web).setup().get();
        WebView view = page.findViewById(com.telnelia.baseapp.R.id.web_view);
        assertEquals("https://h5.toolmarket.example/news/1", shadowOf(view).getLastLoadedUrl());
    }

    /** Taps a publish menu entry and waits for the screen it opens. */
    private Intent publish(MainDialog menu, int entry) throws Exception {
        // Uses nextStarted rather than reading the shadow once, since an entry may route only
        // after its user-info request answers.
        menu.findViewById(entry).performClick();
        return nextStarted();
    }

    @Test
    public void publishMenuSendsANewUserToCertification() throws Exception {
        signIn("13800138003");
        MainTabActivity main = openMain();
        // frames wait for the clock, so the entries are seen on their way
        ShadowChoreographer.setPaused(true);
        main.findViewById(R.id.iv_home_center).performClick();
        MainDialog menu = (MainDialog) ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        // the first entry rises 600 px and is in place 350 ms into its 900 ms animation
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // With frames paused, idleFor advances the animation by exactly the given time. At 100 ms
        // the first entry must still sit more than 10 px below its place; after a further 350 ms
        // it must be at 0 within half a pixel.
        assertTrue(menu.findViewById(R.id.tv_company_type).getTranslationY() > 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        assertEquals(0f, menu.findViewById(R.id.tv_company_type).getTranslationY(), 0.5f);
        // frames follow the looper again once the one waiting for the clock has run
        ShadowChoreographer.setPaused(false);
        // One more second lets every entry finish rising before any entry is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A signed-in user with no certification is sent to PersonalAuthenticationActivity with
        // into=1, and the log shows the menu requested user info.
        Intent cert = publish(menu, R.id.tv_mo_release);
        assertEquals(PersonalAuthenticationActivity.class.getName(), cert.getComponent().getClassName());
        assertEquals(1, cert.getIntExtra("into", -1));
        assertTrue(logHas("/UserManage/GetUserInfo"));
    }

    @Test
    public void publishMenuEntriesOpenTheirScreensOnceCertified() throws Exception {
        Store.User user = signIn("13800138004");
        // The change to the store's user takes effect because the menu reads status from the
        // server when tapped, not from the login info cached by signIn.
        user.RealNameCertifiedStatus = 1;
        openMain().findViewById(R.id.iv_home_center).performClick();
        MainDialog menu = (MainDialog) ShadowDialog.getLatestDialog();
        // a certified person without a certified company: company entries ask for that first
        assertEquals(ReleasePersonalInfoActivity.class.getName(),
                publish(menu, R.id.tv_mine_job_wanted).getComponent().getClassName());
        // With no company status set, the recruit entry sends the user to
        // EnterpriseCertificationActivity instead of the recruit screen.
        assertEquals(EnterpriseCertificationActivity.class.getName(),
                publish(menu, R.id.tv_mine_recruit).getComponent().getClassName());

        // Setting company status 2 on the same open menu makes the recruit entry open
        // RecruitJobActivity, and both mould entries open ReleaseMoAvtivity.
        user.CompanyCertifiedStatus = 2;
        assertEquals(ReleaseMoAvtivity.class.getName(), publish(menu, R.id.tv_company_type).getComponent().getClassName());
        assertEquals(ReleaseMoAvtivity.class.getName(), publish(menu, R.id.tv_mo_release).getComponent().getClassName());
        assertEquals(RecruitJobActivity.class.getName(), publish(menu, R.id.tv_mine_recruit).getComponent().getClassName());
        // The order and resources entries both open ReleaseResourceAvtivity; only the string extra
        // ResourceType, "1" or "2", tells them apart.
        Intent order = publish(menu, R.id.tv_release_order);
        assertEquals(ReleaseResourceAvtivity.class.getName(), order.getComponent().getClassName());
        assertEquals("1", order.getStringExtra("ResourceType"));
        assertEquals("2", publish(menu, R.id.tv_release_resources).getStringExtra("ResourceType"));
    }
}
