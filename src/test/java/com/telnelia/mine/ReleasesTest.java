/*
 * Drives the "my releases" screen against the backend server's Store. The seed method writes one
 * mould, job, job intention and resource row for an owner. The first test seeds a second owner as
 * well as the signed-in user, then walks the four tabs, running the same sequence of edit, open,
 * close, reopen and delete on the user's own row and checking the store and the row's views after
 * each tap. The second test switches recruit mode on, and the @After hook switches it off again.
 */
package com.telnelia.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.obrotia.momo.view.collection.MineCollectionActivity;
import com.telnelia.mine.ui.release.MineReleaseActivity;
import com.telnelia.view.map.MapApplication;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.BackendServer;
import stubserver.Store;

/** My releases: the user's own moulds, jobs, intentions and resources, each closed, reopened, edited and deleted. */
public class ReleasesTest extends MineListBase {

    /**
     * Runs after every test, so the recruit flag that recruitModeLeavesTheJobTabsOut sets on the
     * object from MapApplication.getInstance() does not carry over into the next test.
     */
    @After
    public void leaveRecruitMode() {
        MapApplication.getInstance().setRecruit(false);
    }

    /** One of each kind for the owner, in the areas' tables. */
    private void seed(String owner) {
        // Rows go straight into the store's tables, with ids from s.nextId(); the fields are the
        // ones the rows' titles are built from, and the tests' expected strings depend on them.
        Store s = server.store;
        // The mould's expected title "工字模  1515  A20  B30  C50" is built from MouldSystemType,
        // MouldSystemModel and the three thicknesses.
        s.table("moulds").add(row("MouldId", s.nextId(), "UserId", owner, "MouldSystemCategory", "大水口", "MouldSystemType", "工字模",
                "MouldSystemModel", "1515", "AThick", "20", "BThick", "30", "CThick", "50", "Price", 2500.0, "ImgPath", "",
                "ImageArr", new ArrayList<>(), "ReadCount", "3", "CreateTime", 1L));
        // Closed starts false; the close and reopen waits in the first test read this key on the
        // same map.
        s.table("jobs").add(row("JobId", s.nextId(), "UserId", owner, "JobNature", "0", "JobTypeTitle", "模具钳工",
                "MinSalary", 8.0, "MaxSalary", 12.0, "CreateTime", 1L, "Closed", false));
        // JobNature "1" is the value behind the "兼职: 钳工" title; the job's "0" shows as "全职".
        s.table("jobintentions").add(row("JobIntentionId", s.nextId(), "UserId", owner, "JobNature", "1", "JobType", "钳工",
                "HourlyWage", 30.0, "IsPublic", true, "CreateTime", 1L));
        s.table("resources").add(row("ResourceId", s.nextId(), "UserId", owner, "ResourceType", "2", "Title", "精密模具加工",
                "Price", "120", "ImageArr", new ArrayList<>(), "CreateTime", 1L));
    }

    /**
     * Reads only child 0, because each tab is expected to hold the signed-in user's single row.
     */
    private static String title(RecyclerView list) {
        return text(list.getChildAt(0), R.id.tv_customer_title);
    }

    /** Taps the row's button and waits for the stand-in and the screen to take the change. */
    private static void tapAndWait(RecyclerView list, int button, Callable<Boolean> done) throws Exception {
        // Clicks the button inside the first row, then polls done until it returns true.
        list.getChildAt(0).findViewById(button).performClick();
        waitFor(done);
    }

    @Test
    public void eachTabListsOwnReleasesToCloseReopenEditAndDelete() throws Exception {
        // Another owner's rows come first; the table-size check after each delete (exactly 1 left)
        // shows the tab listed and removed only the signed-in user's row.
        seed("900");
        Store.User me = signIn("13800138163");
        seed(me.UserId);
        MineReleaseActivity r = open("/mine/MineReleaseActivity", MineReleaseActivity.class);
        // Columns: table, id key, expected title, expected edit start, keys passed to started,
        // expected detail open, keys passed to opens. "ID" is replaced with the row's id, so a
        // mould with id 7 must start "ReleaseMoAvtivity 7".
        String[][] tabs = {
                {"moulds", "MouldId", "工字模  1515  A20  B30  C50", "ReleaseMoAvtivity ID", "MouldId", "MoDetatilActivity ID", "MouldId"},
                {"jobs", "JobId", "全职: 模具钳工", "RecruitJobActivity ID", "JobId", "CompanyJobActivity ID", "JobIntentionId"},
                {"jobintentions", "JobIntentionId", "兼职: 钳工", "ReleasePersonalInfoActivity ID", "JobId", "JobDetatilActivity ID", "JobIntentionId"},
                {"resources", "ResourceId", "我的服务：精密模具加工", "ReleaseResourceAvtivity 2 ID", "ResourceType DemandId",
                        "SupplierDetatilActivity 2 ID", "ResourceType DemandId"}};
        for (int t = 0; t < tabs.length; t++) {
            String[] tab = tabs[t];
            // The close waits below read Closed from this map, so they pass only if it is the row
            // the server updates.
            Map<String, Object> row = server.store.rowsOf(tab[0], me).get(0);
            String id = String.valueOf(row.get(tab[1]));
            RecyclerView list = tab(r, t, 1);
            assertEquals(tab[2], title(list));
            list.getChildAt(0).findViewById(R.id.tv_release_edit).performClick();
            assertEquals(tab[3].replace("ID", id), started(tab[4].split(" ")));
            assertEquals(tab[5].replace("ID", id), opens(list, 0, tab[6].split(" ")));

            // Waits for both the stored Closed flag and the row's state label, so the reload of
            // the row's views is covered as well.
            tapAndWait(list, R.id.tv_release_close, () -> Boolean.TRUE.equals(row.get("Closed"))
                    && "已关闭".equals(text(list.getChildAt(0), R.id.rtv_state)));
            assertEquals("开放", text(list.getChildAt(0), R.id.tv_release_close));
            tapAndWait(list, R.id.tv_release_close, () -> Boolean.FALSE.equals(row.get("Closed"))
                    && "开放中".equals(text(list.getChildAt(0), R.id.rtv_state)));
            // The wait ends when the adapter's data is empty; the store must then no longer find
            // the id.
            tapAndWait(list, R.id.tv_release_delete, () -> data(list).isEmpty());
            assertNull(server.store.find(tab[0], tab[1], id));
            assertEquals(1, server.store.table(tab[0]).size());
        }
        // a pull on the intentions whose answer fails puts the spinner away
        SwipeRefreshLayout pull = (SwipeRefreshLayout) tab(r, 2, 0).getParent();
        // Removing the handler makes the intentions' refresh request fail; finally puts it back so
        // later requests to this route are answered again.
        BackendServer.Handler manage = server.routes.remove("/jobmanage/list");
        try {
            // The spinner is switched on by hand and onRefresh is called directly on pager item 2,
            // the intentions tab; the wait passes only once something switches the spinner off
            // again.
            pull.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) ((FragmentPagerAdapter) ((ViewPager) r.findViewById(R.id.base_tabLayout_viewPager))
                    .getAdapter()).getItem(2)).onRefresh();
            waitFor(() -> !pull.isRefreshing());
        } finally {
            server.routes.put("/jobmanage/list", manage);
        }
    }

    @Test
    public void recruitModeLeavesTheJobTabsOut() throws Exception {
        MapApplication.getInstance().setRecruit(true);
        Store.User me = signIn("13800138164");
        seed(me.UserId);
        MineReleaseActivity r = open("/mine/MineReleaseActivity", MineReleaseActivity.class);
        // With recruit mode on, only two tabs remain and tab 1 is the resources tab.
        assertEquals(2, ((ViewPager) r.findViewById(R.id.base_tabLayout_viewPager)).getAdapter().getCount());
        assertEquals("我的服务：精密模具加工", title(tab(r, 1, 1)));
        // Collects the user's own resource in the store, so the collections screen has one
        // resource to list.
        server.store.collect(me, "resource", String.valueOf(server.store.rowsOf("resources", me).get(0).get("ResourceId")));
        MineCollectionActivity c = open("/main/minecollectionactivity", MineCollectionActivity.class);
        assertEquals(3, ((ViewPager) c.findViewById(R.id.base_tabLayout_viewPager)).getAdapter().getCount());
        assertEquals("精密模具加工", title(tab(c, 1, 1)));
        // The collections list must load without any request to /collect/list appearing in the
        // server's log.
        assertFalse(logHas("/collect/list"));
    }
}
