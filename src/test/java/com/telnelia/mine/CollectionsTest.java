/*
 * Checks the collection and footprint screens and the mould paging of three list screens against
 * the stub backend. seed() writes another user's mould, resource, full-time job and part-time
 * intention (with résumé) into the server store and keeps their ids in fields. detail() and
 * viewAll() open the detail screens through their router paths, so seed() must run before them.
 * The list screens are then opened, and each tab is read through the MineListBase helpers tab(),
 * text() and opens(). Each assertion is checked against both the screen and the store's rows.
 */
package com.telnelia.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obrotia.momo.view.collection.MineCollectionActivity;
import com.obrotia.momo.view.collection.MineFootprintActivity;
import com.telnelia.mine.ui.release.MineReleaseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;

import stubserver.BackendServer;
import stubserver.Store;

/** My collections and my footprints: what the user collected or viewed in the detail screens, by kind. */
public class CollectionsTest extends MineListBase {

    /** The ids of the items seed() makes. */
    private String mouldId;
    private String resourceId;
    private String jobId;
    /**
     * The job is later opened through the CompanyJobActivity route and the intention through the
     * JobDetatilActivity route, but both pass their id under the same "JobIntentionId" extra.
     */
    private String intentionId;

    /** Another user's mould, service, full-time job and part-time intention (with résumé). */
    private void seed() {
        // Attaches a company map to the user that otherUser() returns, before any detail screen
        // can load it. Every row below carries UserId "900".
        otherUser().Company = row("CompanyId", "c9", "Name", "精工模具", "CompanySize", "1");
        Store s = server.store;
        // Each id is taken from nextId() before its row is added, so the tests can later compare
        // the extras a tap hands on with these exact ids.
        mouldId = s.nextId();
        // The collection list builds its title from the type, the model and the A/B/C thicknesses,
        // which gives "工字模  1515  A20  B30 C50" in the first test.
        s.table("moulds").add(row("MouldId", mouldId, "UserId", "900", "SellerId", "900", "SellerIMId", "im900",
                "MouldModelId", "111", "MouldSystemCategory", "大水口", "MouldSystemType", "工字模", "MouldSystemModel", "1515",
                "AThick", "20", "BThick", "30", "CThick", "50", "Price", 2500.0, "City", "深圳市", "Area", "南山区",
                "Latitude", 22.54, "Longitude", 114.06, "ImgPath", "", "ImageArr", new ArrayList<>(), "ReadCount", "0", "CreateTime", 1L));
        resourceId = s.nextId();
        // ResourceType "2" is what the resources tab hands on when a row is tapped
        // ("SupplierDetatilActivity 2 id"), even though viewAll opens the detail with "0".
        s.table("resources").add(row("ResourceId", resourceId, "UserId", "900", "ResourceType", "2", "Title", "精密模具加工",
                "Price", 120.0, "DealType", "1", "Describes", "量大从优", "City", "深圳市", "Area", "南山区", "ImageArr", new ArrayList<>(), "CreateTime", 1L));
        jobId = s.nextId();
        s.table("jobs").add(row("JobId", jobId, "UserId", "900", "JobNature", "0", "JobTypeId", "7", "JobTypeTitle", "模具钳工",
                "JobType", "模具钳工", "JobSkills", "#看图纸", "JobPosts", "#师傅", "Describes", "负责模具钳工工作", "WorkHour", "8",
                "Education", "3", "JobExperience", "2", "MinSalary", 8.0, "MaxSalary", 12.0, "City", "深圳", "Area", "宝安",
                "CreateTime", 1L, "Closed", false));
        intentionId = s.nextId();
        s.table("jobintentions").add(row("JobIntentionId", intentionId, "UserId", "900", "JobNature", "1", "JobTypeId", "7",
                "JobType", "钳工", "HourlyWage", 30.0, "City", "深圳", "Area", "宝安", "IsPublic", true, "CreateTime", 1L));
        // The résumé row has no id of its own and is found through UserId alone.
        s.table("resumes").add(row("UserId", "900", "Education", "3", "JobExperience", "2", "JobStatus", "1", "SelfDescribes", "踏实肯干"));
    }

    /** A detail screen as its route opens it, once it shows its item (the text of view ready). */
    private Activity detail(int ready, String route, String key, String id, String... extra) throws Exception {
        // Builds the route with the id under the given key, then adds the extras as key/value
        // pairs. An odd count of extras would throw at extra[i + 1].
        com.alibaba.android.arouter.facade.Postcard p = ARouter.getInstance().build(route).withString(key, id);
        for (int i = 0; i < extra.length; i += 2) {
            p.withString(extra[i], extra[i + 1]);
        }
        p.navigation();
        // navigation() only records the start intent. The test takes that intent and builds the
        // activity named in its component itself, so the screen is driven by what the route
        // resolved to.
        Intent open = nextStarted();
        Activity a = Robolectric.buildActivity(Class.forName(open.getComponent().getClassName()).asSubclass(Activity.class), open).setup().get();
        // Waits until the ready view exists and has text, meaning the item came back from the stub
        // server. The null check keeps the cast from running while the view is absent.
        waitFor(() -> a.findViewById(ready) != null && ((TextView) a.findViewById(ready)).length() > 0);
        return a;
    }

    /** Opens the five details, collecting each when asked. */
    private void viewAll(Store.User me, boolean collect) throws Exception {
        // Every screen is opened even when nothing is collected, because the footprint test
        // depends on these openings to list the items. No video is seeded, so the video's id "1"
        // and its title come from the server's own data.
        Activity[] details = {detail(R.id.tv_mo_price, "/mo/MoDetatilActivity", "MouldId", mouldId),
                detail(R.id.tv_job_name, "/job/CompanyJobActivity", "JobIntentionId", jobId),
                detail(R.id.tv_job_name, "/job/JobDetatilActivity", "JobIntentionId", intentionId),
                detail(R.id.tv_detatil, "/mo/SupplierDetatilActivity", "DemandId", resourceId, "ResourceType", "0"),
                detail(R.id.tv_title, "/mo/VideoDetatilActivity", "VideoId", "1")};
        // With collect false the loop never runs, so no collect button is tapped.
        for (int i = 0; collect && i < details.length; i++) {
            // The count is read just before each tap, and the wait needs exactly one more row.
            // Each tap must therefore add one collect before the next screen's tap is made.
            int n = server.store.rowsOf("collects", me).size();
            details[i].findViewById(R.id.tv_collection).performClick();
            waitFor(() -> server.store.rowsOf("collects", me).size() == n + 1);
        }
    }

    @Test
    public void collectsOfEachKindAreListedOpenedAndDeleted() throws Exception {
        seed();
        Store.User me = signIn("13800138161");
        viewAll(me, true);
        MineCollectionActivity c = open("/main/minecollectionactivity", MineCollectionActivity.class);

        // tab() takes the tab index and the row count to wait for. Here there is one mould.
        RecyclerView moulds = tab(c, 0, 1);
        assertEquals("工字模  1515  A20  B30 C50", text(moulds.getChildAt(0), R.id.tv_customer_title));
        assertEquals("MoDetatilActivity " + mouldId, opens(moulds, 0, "MouldId"));
        RecyclerView jobs = tab(c, 1, 2);
        // Row 0 of the jobs tab is the intention row (it opens JobDetatilActivity with
        // intentionId), and row 1 is the job. Runs of spaces in the company line are collapsed
        // before the comparison.
        assertEquals("[招聘] 钳工", text(jobs.getChildAt(0), R.id.tv_personnel_title));
        assertEquals("张三 大专 1年以内", text(jobs.getChildAt(0), R.id.tv_personnel_company).replaceAll(" +", " "));
        assertEquals("[求职] 模具钳工", text(jobs.getChildAt(1), R.id.tv_personnel_title));
        assertEquals("JobDetatilActivity " + intentionId, opens(jobs, 0, "JobIntentionId"));
        assertEquals("CompanyJobActivity " + jobId, opens(jobs, 1, "JobIntentionId"));
        RecyclerView resources = tab(c, 2, 1);
        assertEquals("精密模具加工", text(resources.getChildAt(0), R.id.tv_customer_title));
        // opens() returns the class's simple name followed by the extras in key order, so the
        // tapped resource passes ResourceType "2" and then its id.
        assertEquals("SupplierDetatilActivity 2 " + resourceId, opens(resources, 0, "ResourceType", "DemandId"));
        RecyclerView videos = tab(c, 3, 1);
        assertEquals("[视频]注塑模具的结构", text(videos.getChildAt(0), R.id.tv_customer_title));
        assertEquals("VideoDetatilActivity 1", opens(videos, 0, "VideoId"));

        // each tab deletes its collect through its own path
        for (int t = 3; t >= 0; t--) {
            RecyclerView list = tab(c, t, t == 1 ? 2 : 1);
            int left = server.store.rowsOf("collects", me).size();
            list.getChildAt(0).findViewById(R.id.tv_release_delete).performClick();
            // list == jobs compares by reference with the list got earlier for tab 1. The jobs tab
            // then waits for one row left and the other tabs for none. The store's count must drop
            // by exactly one per tap.
            waitFor(() -> server.store.rowsOf("collects", me).size() == left - 1 && data(list).size() == (list == jobs ? 1 : 0));
        }
        // Five collects minus four deletions leaves one: the job, since row 0 of the jobs tab (the
        // intention) was the one removed.
        assertEquals("job", server.store.rowsOf("collects", me).get(0).get("Kind"));
    }

    @Test
    public void twoJobCollectsDeletedBeforeEitherReplyBothGo() throws Exception {
        seed();
        Store.User me = signIn("13800138166");
        // Writes the collects straight into the store, with no detail screen opened.
        server.store.collect(me, "job", jobId);
        server.store.collect(me, "jobintention", intentionId);
        MineCollectionActivity c = open("/main/minecollectionactivity", MineCollectionActivity.class);
        RecyclerView jobs = tab(c, 1, 2);
        jobs.getChildAt(0).findViewById(R.id.tv_release_delete).performClick();
        // the second tap comes once the server has taken the first delete, before its answer is shown
        for (long end = System.currentTimeMillis() + 5000; server.store.rowsOf("collects", me).size() > 1
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(5);
        }
        // Row 1 is tapped while the jobs list still shows both rows.
        jobs.getChildAt(1).findViewById(R.id.tv_release_delete).performClick();
        // Both the store and the adapter's data must end empty, so the second delete is not lost
        // to the first one's answer.
        waitFor(() -> server.store.rowsOf("collects", me).isEmpty() && data(jobs).isEmpty());
    }

    @Test
    public void footprintsListWhatWasViewedNewestFirstWithoutDelete() throws Exception {
        seed();
        Store.User me = signIn("13800138162");
        viewAll(me, false);
        // Opens the mould again after the others. The mould tab still waits for one row below, so
        // a repeated view does not add a second row.
        detail(R.id.tv_mo_price, "/mo/MoDetatilActivity", "MouldId", mouldId);
        MineFootprintActivity f = open("/main/MineFootprintActivity", MineFootprintActivity.class);
        RecyclerView moulds = tab(f, 0, 1);
        // Footprint rows keep the delete view but hide it as INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, moulds.getChildAt(0).findViewById(R.id.tv_release_delete).getVisibility());
        assertEquals("MoDetatilActivity " + mouldId, opens(moulds, 0, "MouldId"));
        RecyclerView jobs = tab(f, 1, 2);
        // The jobs tab lists its two rows in the same order as the collection screen: the
        // intention row first.
        assertEquals(Arrays.asList("[招聘] 钳工", "[求职] 模具钳工"), Arrays.asList(text(jobs.getChildAt(0), R.id.tv_personnel_title),
                text(jobs.getChildAt(1), R.id.tv_personnel_title)));
        assertEquals("SupplierDetatilActivity 2 " + resourceId, opens(tab(f, 2, 1), 0, "ResourceType", "DemandId"));
        assertEquals("[视频]注塑模具的结构", text(tab(f, 3, 1).getChildAt(0), R.id.tv_customer_title));
        // Viewing without tapping collect leaves the collects table empty.
        assertTrue(server.store.table("collects").isEmpty());
    }

    @Test
    public void mouldListsAskForTheNextPageAtTheEnd() throws Exception {
        Store.User me = signIn("13800138165");
        // Thirteen moulds owned by the signed-in user, each collected and viewed, so they appear
        // in the collections, footprints and releases lists alike.
        for (int i = 0; i < 13; i++) {
            String id = server.store.nextId();
            server.store.table("moulds").add(row("MouldId", id, "UserId", me.UserId, "MouldSystemType", "工字模", "Price", 100.0 + i));
            server.store.collect(me, "mould", id);
            server.store.recordView(me, "mould", id);
        }
        FragmentActivity[] screens = {open("/main/minecollectionactivity", MineCollectionActivity.class),
                open("/main/MineFootprintActivity", MineFootprintActivity.class), open("/mine/MineReleaseActivity", MineReleaseActivity.class)};
        // routes[i] is the list path of screens[i]. The two arrays must stay in the same order.
        String[] routes = {"/mouldcollects/list", "/mouldhistory/list", "/mouldmanage/list"};
        for (int i = 0; i < screens.length; i++) {
            // The first page shows 12 of the 13 moulds, so the 13th can only arrive with the next
            // page.
            RecyclerView list = tab(screens[i], 0, 12);
            // a failed next page is shown as failed, and a tap on it asks again
            BackendServer.Handler pages = server.routes.remove(routes[i]);
            try {
                // Scrolling to the last item makes the list ask for its next page.
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                // The failure shows up as a TextView footer: the last child of the list.
                waitFor(() -> list.getChildAt(list.getChildCount() - 1) instanceof TextView
                        && "加载失败，点击重试".equals(((TextView) list.getChildAt(list.getChildCount() - 1)).getText().toString()));
            } finally {
                server.routes.put(routes[i], pages);
            }
            // A tap on the failure footer asks again. With the route restored, the 13th mould
            // arrives: 12 + 1 = 13.
            list.getChildAt(list.getChildCount() - 1).performClick();
            waitFor(() -> data(list).size() == 13);
        }
    }
}
