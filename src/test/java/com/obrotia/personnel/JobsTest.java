/*
 * Drives the company-facing job screens end to end under Robolectric against an in-process
 * backend: each test seeds rows into server.store, opens real activities, taps views, and then
 * checks both what the screens show and what the store recorded. The helpers fall into two groups:
 * seeders (poster, job, company, confirm, workingAddress) and view probes (fragment, titles,
 * column, shown, wheels, find). Most checks poll through waitFor rather than asserting at once,
 * and idle drains the main looper after taps that post work. Some tests swap a route in
 * server.routes to hold or fail a request, and put the original handler back afterwards.
 */
package com.obrotia.personnel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.ACache;
import com.fenlelin.android.library.base.view.CommonTitleBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.telnelia.bean.AddressLocationBean;
import com.telnelia.view.map.MapActivity;
import com.telnelia.view.share.ShareDialog;
import com.obrotia.loginmodel.view.login.LoginActivity;
import com.obrotia.personnel.ui.activity.company.JobDetatilActivity;
import com.obrotia.momo.MainScreenBase;
import com.obrotia.momo.view.MainDialog;
import com.obrotia.momo.view.MainTabActivity;
import com.obrotia.personnel.ui.activity.CompanySearchConsoleActivity;
import com.obrotia.personnel.ui.activity.PaymentJobCompletedActivity;
import com.obrotia.personnel.ui.activity.company.CompanyConfirmOrderActivity;
import com.obrotia.personnel.ui.activity.company.CompanyJobActivity;
import com.obrotia.personnel.ui.activity.company.DutiesActivity;
import com.obrotia.personnel.ui.activity.company.RecruitJobActivity;
import com.obrotia.personnel.ui.activity.company.SkillActivity;
import com.obrotia.personnel.ui.activity.person.PersonSearchConsoleActivity;
import com.obrotia.personnel.ui.fragment.JobIntention.JobIntentionListFragment;
import com.obrotia.personnel.ui.fragment.RecommendPersonnelFragment;
import com.obrotia.personnel.ui.fragment.personnel.PersonnelFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.BackendServer;
import stubserver.Store;

/** The company side of jobs: talent tab, job console, job detail, publishing, part-time orders. */
// a tall screen, so that the lists lay out every row under their headers
@Config(qualifiers = "h2000dp")
public class JobsTest extends MainScreenBase {

    /** A certified company user who posts jobs (not signed in on this device). */
    private Store.User poster() {
        // Each call makes a new user with a fresh id from the store and registers it in
        // server.store.users, but nothing signs it in. It therefore serves as the other party: the
        // job poster, or the worker in the order tests.
        Store.User u = new Store.User();
        u.UserId = server.store.nextId();
        u.RealName = "王经理";
        u.Avatar = "https://file.toolmarket.example/img/talent.png";
        u.IMUserId = "im" + u.UserId;
        u.Company = new LinkedHashMap<>();
        // The company id is derived from the user id, the same pattern company() uses; CompanySize
        // "2" is what the talent row later renders as 150-500人.
        u.Company.put("CompanyId", "c" + u.UserId);
        u.Company.put("Name", "精工模具厂");
        u.Company.put("CompanySize", "2");
        server.store.users.put(u.UserId, u);
        return u;
    }

    /** A job row as /jobs/add keeps it. */
    private Map<String, Object> job(Store.User by, String typeId, String title, String nature, double min, double max, String education) {
        // Rows go straight into the "jobs" table in call order, with CreateTime from Store.now().
        // The lists the tests check show the later-added job first, so the order of job() calls
        // sets the expected row order.
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("JobId", server.store.nextId());
        row.put("UserId", by.UserId);
        row.put("CreateTime", Store.now());
        row.put("Closed", false);
        row.put("JobTypeId", typeId);
        row.put("JobTypeTitle", title);
        row.put("JobType", title);
        // The screens treat JobNature "1" as part-time, shown as [兼职] and priced per hour (元/时).
        // They treat "0" as full-time, shown as [全职] and priced in K.
        row.put("JobNature", nature);
        row.put("MinSalary", min);
        row.put("MaxSalary", max);
        row.put("Education", education);
        row.put("JobExperience", "2");
        // These skills, skill ids and posts are the same for every row. The detail test counts two
        // skill chips from "#看图纸#研配", and the edit test checks that "#师傅" survives an update that
        // never touches duties.
        row.put("JobSkills", "#看图纸#研配");
        row.put("JobSkillIds", "12");
        row.put("JobPosts", "#师傅");
        row.put("Describes", "负责" + title + "工作");
        row.put("WorkHour", "8");
        row.put("Province", "广东省");
        row.put("City", "深圳市");
        row.put("Area", "宝安区");
        row.put("Address", "福永街道");
        row.put("House", "A栋");
        // Coordinates are kept as strings; the detail screen hands Latitude to the map as a
        // double, checked there as 22.6.
        row.put("Latitude", "22.6");
        row.put("Longitude", "113.8");
        server.store.table("jobs").add(row);
        return row;
    }

    /**
     * Runs every task queued on the main looper, so that posted work from a click, such as a
     * dialog opening, has happened before the next lookup or assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches the activity's top-level fragments, each followed by one level of its child
     * fragments, and returns the first instance of type in that order. Deeper nesting is not
     * searched; when nothing matches it returns null, so callers that dereference the result fail
     * at once.
     */
    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) {
                    return type.cast(child);
                }
            }
        }
        return null;
    }

    /**
     * The view is cast without a check, so id must name a TextView or a subclass inside row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The job titles the list shows (its rows between header and footer). */
    private static List<String> titles(RecyclerView list) {
        // Only rows that contain tv_personnel_title are counted, which skips the header and footer
        // holders. Only children the RecyclerView has actually laid out are seen, which is why the
        // class asks for a tall screen.
        List<String> t = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.tv_personnel_title) != null) {
                t.add(text(list.getChildAt(i), R.id.tv_personnel_title));
            }
        }
        return t;
    }

    /** The view under root that shows text, or null. */
    private static View shown(View root, String text) {
        // The whole text must match exactly. The search is depth-first from root, and the first
        // match wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = shown(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Adds visible NumberPickers depth-first into the given list and returns that same list, so
     * wheel order follows layout child order. Hidden wheels are skipped, so indexes line up with
     * the wheels the user sees.
     */
    private static List<NumberPicker> wheels(View root, List<NumberPicker> into) {
        if (root instanceof NumberPicker && root.getVisibility() == View.VISIBLE) {
            into.add((NumberPicker) root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            wheels(((ViewGroup) root).getChildAt(i), into);
        }
        return into;
    }

    /** Turns the wheels of the picker just shown to these positions and confirms. */
    private static void pick(int... positions) {
        // Always works on the most recently shown dialog, so it must come right after the tap that
        // opened the picker, with an idle first wherever the opening is posted.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> w = wheels(picker, new ArrayList<>());
        // Positions map to wheels by index, so pick(4, 8) sets the first two wheels. Extra wheels
        // keep their values, and pick() with no arguments confirms the defaults. Passing more
        // positions than there are wheels fails in w.get.
        for (int i = 0; i < positions.length; i++) {
            w.get(i).setValue(positions[i]);
        }
        picker.findViewById(R.id.tv_finish).performClick();
        idle();
    }

    private static String right(Activity a, int id) {
        return ((SuperTextView) a.findViewById(id)).getRightTextView().getText().toString();
    }

    private static View decor(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The job list fragment's view of the console's tab ("1" part-time, "0" full-time). */
    private static View consolePage(FragmentActivity console, String type) throws Exception {
        // The one-slot array lets the lambda hand the found view out. The loop keeps the last
        // match, and the wait ends only once a fragment has both the right "type" argument and a
        // created view, since pager pages may not exist yet.
        final View[] page = new View[1];
        waitFor(() -> {
            for (Fragment f : console.getSupportFragmentManager().getFragments()) {
                if (f instanceof JobIntentionListFragment && type.equals(f.getArguments().getString("type")) && f.getView() != null) {
                    page[0] = f.getView();
                }
            }
            return page[0] != null;
        });
        return page[0];
    }

    private static RecyclerView consoleList(FragmentActivity console, String type) throws Exception {
        return consolePage(console, type).findViewById(R.id.base_list);
    }

    /** Scrolls the list to its end until it holds that many rows (the footer asks for the next page). */
    private static void scrollUntil(RecyclerView list, int rows) throws Exception {
        waitFor(() -> {
            // Scrolling to the last adapter position brings the footer into view, and that is what
            // asks for the next page. The loop repeats until the adapter's data size equals rows
            // exactly, so a list that grows past rows never ends the wait.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == rows;
        });
    }

    /** Texts of one view id over the list's rows. */
    private static List<String> column(RecyclerView list, int id) {
        // Works like titles but for any view id, listing the texts in the order of the laid-out
        // rows.
        List<String> t = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(id) != null) {
                t.add(text(list.getChildAt(i), id));
            }
        }
        return t;
    }

    /**
     * A null searchContent adds no extra and opens the console unfiltered. A keyword narrows both
     * tabs and also becomes the console title, as the keyword test checks.
     */
    private CompanySearchConsoleActivity console(String searchContent) {
        Intent i = new Intent(app, CompanySearchConsoleActivity.class);
        if (searchContent != null) {
            i.putExtra("searchContent", searchContent);
        }
        return Robolectric.buildActivity(CompanySearchConsoleActivity.class, i).setup().get();
    }

    private MainTabActivity talentTab() throws Exception {
        // Child 1 of the main tab layout is the talent tab. The idle after the click lets the
        // fragment switch run before callers look for PersonnelFragment.
        MainTabActivity main = openMain();
        ((CommonTabLayout) main.findViewById(com.fenlelin.android.library.R.id.tab_layout)).getChildAt(1).performClick();
        idle();
        return main;
    }

    /**
     * A signed-in user's talent tab lists both jobs, its header buttons open the two search
     * consoles, and a job row opens CompanyJobActivity with the job id. The detail request is then
     * held so the loading state can be checked. After release, the test checks the filled detail
     * and the one history row recorded for the viewer.
     */
    @Test
    public void talentTabListsJobsAndOpensTheirDetail() throws Exception {
        Store.User me = signIn("13800138201");
        Store.User boss = poster();
        Map<String, Object> fitter = job(boss, "101", "模具钳工", "0", 8, 12, "3");
        job(boss, "201", "模具设计师", "1", 30, 50, "4");
        MainTabActivity main = talentTab();
        PersonnelFragment talent = fragment(main, PersonnelFragment.class);
        RecyclerView list = talent.getView().findViewById(R.id.base_list);
        waitFor(() -> titles(list).size() == 2);
        assertEquals(Arrays.asList("[兼职] 模具设计师", "[全职] 模具钳工"), titles(list));
        // Child 0 is the header holding the two console buttons and child 1 is the newest job (the
        // part-time designer), so child 2 is the fitter job added first.
        View row = list.getChildAt(2);
        assertEquals("精工模具厂   150-500人", text(row, R.id.tv_personnel_company));
        assertEquals("王经理 | null", text(row, R.id.tv_hr_name));

        list.getChildAt(0).findViewById(R.id.stv_recovery).performClick();
        assertEquals(CompanySearchConsoleActivity.class.getName(), nextStarted().getComponent().getClassName());
        list.getChildAt(0).findViewById(R.id.stv_list).performClick();
        assertEquals(PersonSearchConsoleActivity.class.getName(), nextStarted().getComponent().getClassName());

        row.performClick();
        Intent open = nextStarted();
        assertEquals(fitter.get("JobId"), open.getStringExtra("JobIntentionId"));
        // the detail's answer is held: back puts the spinner away; share, tapped before the detail
        // has come, has nothing to share
        BackendServer.Handler obj = server.routes.get("/jobs/obj");
        boolean[] held = {true};
        // The replacement handler blocks on server.store's monitor until held[0] turns false. This
        // keeps the detail screen in its loading state while the back press and the share tap run.
        server.routes.put("/jobs/obj", call -> {
            while (held[0]) {
                server.store.wait();
            }
            return obj.handle(call);
        });
        CompanyJobActivity detail = Robolectric.buildActivity(CompanyJobActivity.class, open).setup().get();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().onBackPressed();
        ((CommonTitleBar) detail.findViewById(com.fenlelin.android.library.R.id.ll_title)).getRightImageTwo().performClick();
        assertFalse(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        // The flag is cleared and notifyAll sent while holding the same monitor, so the waiting
        // handler cannot miss the wake-up. The original route goes back in the same block, so any
        // later /jobs/obj request reaches it directly.
        synchronized (server.store) {
            held[0] = false;
            server.store.notifyAll();
            server.routes.put("/jobs/obj", obj);
        }
        waitFor(() -> !text(detail.getWindow().getDecorView(), R.id.tv_job_name).isEmpty());
        View d = detail.getWindow().getDecorView();
        assertEquals("模具钳工", text(d, R.id.tv_job_name));
        assertEquals("精工模具厂", text(d, R.id.tv_company_name));
        assertEquals(2, ((ViewGroup) d.findViewById(R.id.flow_skill)).getChildCount());
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_duties).getVisibility());
        assertEquals(1, server.store.rowsOf("history", me).size());
    }

    /**
     * 13 rows need more than one page in this list. The swapped route throws for any PageIndex
     * above 1, so the footer shows the retry text instead of more rows.
     */
    @Test
    public void talentTabOffersARetryWhenTheNextPageFails() throws Exception {
        Store.User boss = poster();
        for (int i = 0; i < 13; i++) {
            job(boss, "101", "模具钳工", "0", 8, 12, "3");
        }
        BackendServer.Handler jobs = server.routes.get("/jobs/list");
        server.routes.put("/jobs/list", call -> {
            if (call.intParam("PageIndex", 1) > 1) {
                throw new IllegalStateException("page 2 down");
            }
            return jobs.handle(call);
        });
        RecyclerView list;
        try {
            list = fragment(talentTab(), PersonnelFragment.class).getView().findViewById(R.id.base_list);
            waitFor(() -> list.getAdapter() != null);
            waitFor(() -> {
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                return shown(list, "加载失败，点击重试") != null;
            });
        } finally {
            // The route is restored in finally, so the retry below reaches the normal handler even
            // if one of the waits above throws.
            server.routes.put("/jobs/list", jobs);
        }
        // Tapping the retry footer asks for page 2 again, which is now answered. Scrolling then
        // continues until all 13 rows are loaded.
        shown(list, "加载失败，点击重试").performClick();
        scrollUntil(list, 13);
    }

    /**
     * Nobody is signed in here. The home screen's recommended jobs still load through /jobs/list,
     * but tapping a row sends the user to LoginActivity.
     */
    @Test
    public void homeJobsSubTabListsJobsAndAsksForLogin() throws Exception {
        job(poster(), "101", "模具钳工", "1", 30, 40, "3");
        MainTabActivity main = openMain();
        RecommendPersonnelFragment jobs = fragment(main, RecommendPersonnelFragment.class);
        RecyclerView list = jobs.getView().findViewById(com.fenlelin.android.library.R.id.base_list);
        waitFor(() -> titles(list).size() == 1);
        assertEquals("[兼职] 模具钳工", text(list.getChildAt(0), R.id.tv_personnel_title));
        assertTrue(logHas("/jobs/list"));
        list.getChildAt(0).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
    /**
     * Job a and the job after it share type 101 and part-time nature, so they are the only rows on
     * the part-time tab at first. The 102 job appears only after its chip is tapped, and the
     * full-time 101 job never appears on this tab.
     */
    @Test
    public void consoleListsJobsOfTheChosenTypeSortsThemAndOpensTheMap() throws Exception {
        signIn("13800138202");
        Store.User boss = poster();
        Map<String, Object> a = job(boss, "101", "模具钳工", "1", 30, 50, "4");
        job(boss, "101", "模具钳工", "1", 20, 30, "3");
        job(boss, "102", "CNC操作工", "1", 25, 35, "3");
        job(boss, "101", "模具钳工", "0", 8, 12, "3");
        // Two distinct viewers record views of job a, so the popularity sort ranks it above the
        // other 101 job, which has none.
        for (String phone : new String[] {"13900000001", "13900000002"}) {
            Store.User viewer = new Store.User();
            viewer.UserId = phone;
            server.store.recordView(viewer, "job", (String) a.get("JobId"));
        }
        CompanySearchConsoleActivity c = console(null);
        RecyclerView list = consoleList(c, "1");
        waitFor(() -> column(list, R.id.tv_price).size() == 2);
        // newest first, part-time jobs of the first type only
        assertEquals(Arrays.asList("￥ 20-30元/时", "￥ 30-50元/时"), column(list, R.id.tv_price));

        RecyclerView chips = c.findViewById(R.id.rec_job_type);
        // The type strip holds seven chips: chip 0 lists type 101, and chip 1 narrows the list to
        // the 102 job.
        assertEquals(7, chips.getAdapter().getItemCount());
        chips.getChildAt(1).performClick();
        waitFor(() -> column(list, R.id.tv_personnel_title).equals(Arrays.asList("CNC操作工")));
        chips.getChildAt(0).performClick();
        waitFor(() -> column(list, R.id.tv_price).size() == 2);

        // 热度 twice: most viewed first; 综合: back to the default order
        View head = c.findViewById(R.id.header_mo_comsole);
        // The first tap on the popularity header starts that sort; the second tap gives
        // most-viewed-first, as the order check after it shows.
        head.findViewById(R.id.layout_products_sales).performClick();
        // the tap empties the rows at once; the answer brings them back
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
        head.findViewById(R.id.layout_products_sales).performClick();
        waitFor(() -> column(list, R.id.tv_price).equals(Arrays.asList("￥ 30-50元/时", "￥ 20-30元/时")));
        head.findViewById(R.id.layout_products_general).performClick();
        waitFor(() -> column(list, R.id.tv_price).equals(Arrays.asList("￥ 20-30元/时", "￥ 30-50元/时")));
        TextView sales = head.findViewById(R.id.tv_products_sales);
        // After going back to the default sort, the popularity label's right drawable is the
        // neutral grey up/down icon again.
        assertEquals(R.mipmap.ic_products_head_gray_up_gray_down, shadowOf(sales.getCompoundDrawables()[2]).getCreatedFromResId());

        // the map header, in the adapter's header holder
        ((ViewGroup) list.getChildAt(0)).getChildAt(0).performClick();
        // The map header opens its screen with type "5". Row 1, the first job after the header
        // holder, opens the job detail.
        Intent map = nextStarted();
        assertEquals("5", map.getStringExtra("type"));
        list.getChildAt(1).performClick();
        assertEquals(CompanyJobActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void filterTakesOneTagPerGroupAndNarrowsTheList() throws Exception {
        signIn("13800138203");
        Store.User boss = poster();
        job(boss, "101", "模具钳工", "1", 30, 50, "4");
        job(boss, "101", "模具钳工", "1", 20, 30, "3");
        job(boss, "101", "模具钳工", "1", 60, 80, "4");
        CompanySearchConsoleActivity c = console(null);
        RecyclerView list = consoleList(c, "1");
        waitFor(() -> column(list, R.id.tv_price).size() == 3);
        View price = c.findViewById(R.id.header_mo_comsole).findViewById(R.id.layout_products_price);
        price.performClick();
        idle();
        View pop = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Tags in flow_education act as a single choice: checking child 4 unchecks child 3.
        ViewGroup education = pop.findViewById(R.id.flow_education);
        // 大专, then 本科: one education at a time
        education.getChildAt(3).performClick();
        education.getChildAt(4).performClick();
        assertFalse(((android.widget.Checkable) education.getChildAt(3)).isChecked());
        ((ViewGroup) pop.findViewById(R.id.flow_salary)).getChildAt(2).performClick();
        // 确定 sends the chosen tags and reloads the list; the wait passes only once the filtered
        // answer has replaced the three rows.
        pop.findViewById(R.id.tv_determine).performClick();
        waitFor(() -> column(list, R.id.tv_price).equals(Arrays.asList("￥ 30-50元/时")));

        // reopened (after 确定 the first tap on 价格 only closes it): 重置 and 确定 filter nothing
        price.performClick();
        price.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // 重置 clears every group, so the 确定 after it filters nothing and all three rows come back.
        pop.findViewById(R.id.tv_reset).performClick();
        pop.findViewById(R.id.tv_determine).performClick();
        waitFor(() -> column(list, R.id.tv_price).size() == 3);
    }

    @Test
    public void fullTimeTabPagesOnAndKeepsItsTypeWhenAPartTimeChipIsTapped() throws Exception {
        signIn("13800138211");
        Store.User boss = poster();
        for (int i = 0; i < 14; i++) {
            job(boss, "101", "模具钳工", "0", 5 + i, 20 + i, "4");
        }
        CompanySearchConsoleActivity c = console(null);
        RecyclerView chips = c.findViewById(R.id.rec_job_type);
        // The chip strip must be filled before chip 1 is tapped; that chip changes the type only
        // on the part-time tab.
        waitFor(() -> chips.getChildCount() > 1);
        // a part-time chip leaves the full-time tab's type alone
        chips.getChildAt(1).performClick();
        ((ViewPager) c.findViewById(R.id.vp)).setCurrentItem(1);
        // The full-time tab still lists type 101, so all 14 jobs page in, and the end footer
        // appears once no page is left.
        RecyclerView fullTime = consoleList(c, "0");
        scrollUntil(fullTime, 14);
        waitFor(() -> shown(fullTime, "没有更多了") != null);

        // 本科: the filtered list starts again from its first page, and pages on again
        consolePage(c, "0").findViewById(R.id.layout_products_price).performClick();
        idle();
        View pop = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((ViewGroup) pop.findViewById(R.id.flow_education)).getChildAt(4).performClick();
        // Every job here has education "4", so choosing education child 4 keeps all 14. The
        // filtered list loads again from page one and has to page on to 14 again.
        pop.findViewById(R.id.tv_determine).performClick();
        scrollUntil(fullTime, 14);
    }

    /**
     * The keyword "设计" titles the console and narrows both tabs to the designer jobs. The
     * part-time tab shows only the 30-50 per-hour job and the full-time tab only the 10-15K job;
     * the 101 fitter job never matches.
     */
    @Test
    public void keywordFromSearchListsMatchingJobsOfEachNature() throws Exception {
        signIn("13800138204");
        Store.User boss = poster();
        job(boss, "201", "模具设计师", "1", 30, 50, "4");
        job(boss, "201", "模具设计师", "0", 10, 15, "4");
        job(boss, "101", "模具钳工", "1", 30, 50, "4");
        CompanySearchConsoleActivity c = console("设计");
        assertEquals("设计", ((TextView) c.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView partTime = consoleList(c, "1");
        waitFor(() -> column(partTime, R.id.tv_price).equals(Arrays.asList("￥ 30-50元/时")));
        ((ViewPager) c.findViewById(R.id.vp)).setCurrentItem(1);
        RecyclerView fullTime = consoleList(c, "0");
        waitFor(() -> column(fullTime, R.id.tv_price).equals(Arrays.asList("￥ 10-15K")));
    }

    /**
     * Collecting toggles a collects row in and out, and report reason 2 is stored as ReportTypeId
     * "2". Share opens ShareDialog now that the detail has loaded, and the address opens
     * MapActivity with the job's coordinates. Chat only starts once the user has an intention of
     * the job's type.
     */
    @Test
    public void detailCollectsReportsAndChatsWithTheRecruiter() throws Exception {
        Store.User me = signInCertified("13800138205", "李四");
        Store.User boss = poster();
        String id = (String) job(boss, "101", "模具钳工", "0", 8, 12, "3").get("JobId");
        CompanyJobActivity d = Robolectric.buildActivity(CompanyJobActivity.class,
                new Intent(app, CompanyJobActivity.class).putExtra("JobIntentionId", id)).setup().get();
        waitFor(() -> !text(decor(d), R.id.tv_job_name).isEmpty());
        TextView collect = d.findViewById(R.id.tv_collection);
        collect.performClick();
        waitFor(() -> "已收藏".equals(collect.getText().toString()));
        assertEquals(id, server.store.rowsOf("collects", me).get(0).get("ForeignId"));
        collect.performClick();
        waitFor(() -> "收藏".equals(collect.getText().toString()));
        assertTrue(server.store.rowsOf("collects", me).isEmpty());

        ((CommonTitleBar) d.findViewById(com.fenlelin.android.library.R.id.ll_title)).getRightImage().performClick();
        idle();
        // The reasons are the first ListView under the report dialog's decor view;
        // performItemClick at position 2 picks the third reason.
        android.widget.ListView reasons = (android.widget.ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.ListView.class);
        reasons.performItemClick(reasons.getChildAt(2), 2, 2);
        idle();
        // Choosing a reason opens a confirmation dialog, whose button is found by its 确定 text.
        shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", server.store.rowsOf("reports", me).get(0).get("ReportTypeId"));
        ((CommonTitleBar) d.findViewById(com.fenlelin.android.library.R.id.ll_title)).getRightImageTwo().performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        d.findViewById(R.id.ll_adress).performClick();
        Intent map = nextStarted();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(22.6, map.getExtras().getDouble("Latitude"), 0.0001);

        // chat needs an intention of the job's type
        d.findViewById(R.id.tv_communicate).performClick();
        idle();
        assertEquals("请先发布该职位的求职", ShadowToast.getTextOfLatestToast());
        Map<String, Object> intention = new LinkedHashMap<>();
        intention.put("UserId", me.UserId);
        intention.put("JobTypeId", "101");
        server.store.table("jobintentions").add(intention);
        // The intention row was added after the first detail had loaded, so the test opens a new
        // detail screen that loads with the row already present.
        CompanyJobActivity again = Robolectric.buildActivity(CompanyJobActivity.class,
                new Intent(app, CompanyJobActivity.class).putExtra("JobIntentionId", id)).setup().get();
        waitFor(() -> !text(decor(again), R.id.tv_job_name).isEmpty());
        again.findViewById(R.id.tv_communicate).performClick();
        Intent chat = nextStarted();
        // The chat Intent's data carries the recruiter's IM id. A chats row records the job as
        // ForeignId and ChatType 2, which the store holds as a double.
        assertTrue(String.valueOf(chat.getData()).contains(boss.IMUserId));
        Map<String, Object> record = server.store.table("chats").get(0);
        assertEquals(id, record.get("ForeignId"));
        assertEquals(2.0, record.get("ChatType"));
    }

    /**
     * Depth-first search for the first view that is an instance of type, root included; returns
     * null when none is found.
     */
    private static View find(View root, Class<?> type) {
        if (type.isInstance(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
    /** A company user signed in with the company in the login info. */
    private Store.User company(String phone) throws Exception {
        Store.User me = signIn(phone);
        me.Company = new LinkedHashMap<>();
        me.Company.put("CompanyId", "c" + me.UserId);
        me.Company.put("Name", "鑫达精密");
        // This second sign-in comes after the Company map is set on the user, so the login info
        // the app receives carries that company.
        return signIn(phone);
    }

    /** The order screen as the talent detail (JobDetatilActivity) opens it for the worker's hourly intention. */
    private CompanyConfirmOrderActivity confirm(Store.User worker) throws Exception {
        // Intention "71" and its resume are seeded only once per store, so a second confirm() in
        // the same test reuses them and does not write the worker again.
        if (server.store.find("jobintentions", "JobIntentionId", "71") == null) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("JobIntentionId", "71");
            row.put("UserId", worker.UserId);
            row.put("JobNature", "1");
            row.put("JobTypeId", "101");
            row.put("JobType", "模具钳工");
            // HourlyWage 50 drives the order amounts: the total is 50 times the hours, and the
            // deposit shown as 意向金 is 20% of that total.
            row.put("HourlyWage", 50.0);
            row.put("City", "深圳市");
            row.put("Area", "宝安区");
            server.store.table("jobintentions").add(row);
            Map<String, Object> resume = new LinkedHashMap<>();
            resume.put("UserId", worker.UserId);
            resume.put("Education", "3");
            resume.put("JobExperience", "2");
            resume.put("SelfDescribes", "踏实肯干");
            server.store.table("resumes").add(resume);
        }
        // Navigates through ARouter as the app does, then builds JobDetatilActivity from the
        // Intent that navigation started, so its extras are the ones the route produced.
        ARouter.getInstance().build("/job/JobDetatilActivity").withString("JobIntentionId", "71").navigation();
        JobDetatilActivity d = Robolectric.buildActivity(JobDetatilActivity.class, nextStarted()).setup().get();
        // Once loaded, the detail shows the worker's real name in tv_job_name; the place-order
        // button is tapped only after that.
        waitFor(() -> worker.RealName.contentEquals(((TextView) d.findViewById(R.id.tv_job_name)).getText()));
        d.findViewById(R.id.tv_place_order).performClick();
        CompanyConfirmOrderActivity c = Robolectric.buildActivity(CompanyConfirmOrderActivity.class, nextStarted()).setup().get();
        // The wallet option's text gains its balance wording only after the screen has read the
        // balance. Callers therefore set Balance before confirm(), and the screen works from the
        // value it read.
        waitFor(() -> ((TextView) c.findViewById(R.id.rb_one)).getText().toString().contains("余额可用"));
        return c;
    }

    /**
     * Wallet payment with a balance of 100: 3 hours at 50 gives a total of 150 and a deposit of
     * 30. The order is stored paid (OrderStatus 3) and the balance drops to 70, after which the
     * completed screen opens the order by its id.
     */
    @Test
    public void partTimeOrderIsPaidFromTheWalletAndKeptForTheOrdersScreens() throws Exception {
        Store.User me = company("13800138206");
        Store.User worker = poster();
        String myJob = (String) job(me, "101", "模具钳工", "1", 40, 60, "3").get("JobId");
        me.Balance = 100;
        CompanyConfirmOrderActivity c = confirm(worker);
        // Placing an order before a start time is chosen only shows a toast.
        c.findViewById(R.id.tv_order_place).performClick();
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        c.findViewById(R.id.stv_start_time).performClick();
        idle();
        // January of next year
        pick(Calendar.getInstance().get(Calendar.YEAR) + 1, 1);
        // three hours: intention money 50 × 3 × 0.2
        ((ViewGroup) c.findViewById(R.id.stepper)).getChildAt(2).performClick();
        ((ViewGroup) c.findViewById(R.id.stepper)).getChildAt(2).performClick();
        // Child 2 of the stepper adds an hour, so two taps from one hour store a Count of 3.0. The
        // label uses the same deposit the wallet is charged: 30.0 here, leaving 70 of 100 below.
        assertEquals("意向金:￥30.0", ((TextView) c.findViewById(R.id.tv_intention_price)).getText().toString());
        c.findViewById(R.id.tv_order_place).performClick();
        Intent done = nextStarted();
        assertEquals(PaymentJobCompletedActivity.class.getName(), done.getComponent().getClassName());
        Map<String, Object> order = server.store.table("orders").get(0);
        assertEquals(done.getStringExtra("OrderId"), order.get("OrderId"));
        assertEquals(1, order.get("OrderType"));
        assertEquals(3, order.get("OrderStatus"));
        assertEquals(me.UserId, order.get("BuyerId"));
        assertEquals(worker.UserId, order.get("SellerId"));
        assertEquals(myJob, order.get("ForeignId"));
        assertEquals(3.0, order.get("Count"));
        // StartTime is stored in seconds, so it is compared with the current time divided by 1000;
        // January of next year is always ahead of now.
        assertTrue(((Number) order.get("StartTime")).longValue() > System.currentTimeMillis() / 1000);
        // the whole price is the hourly wage times the hours; the deposit is paid now
        assertEquals(150.0, order.get("Total"));
        assertEquals(70.0, me.Balance, 0.001);

        PaymentJobCompletedActivity paid = Robolectric.buildActivity(PaymentJobCompletedActivity.class, done).setup().get();
        paid.findViewById(R.id.rtv_watch_order).performClick();
        assertEquals(order.get("OrderId"), nextStarted().getStringExtra("orderid"));
    }

    /**
     * A balance of 5 against a one-hour deposit of 50 × 1 × 0.2 = 10 makes the screen refuse
     * before any request. Next, the balance is lowered after the screen has read 100, so the order
     * request goes out and is refused with no order row stored. Finally, the second and third
     * payment methods each store an unpaid order with PaymentMethod 1 and 2, and the balance stays
     * at 5.
     */
    @Test
    public void walletRefusesWhenShortAndBillingLeavesOrdersUnpaid() throws Exception {
        Store.User me = company("13800138207");
        Store.User worker = poster();
        me.Balance = 5;
        job(me, "101", "模具钳工", "1", 40, 60, "3");
        CompanyConfirmOrderActivity c = confirm(worker);
        c.findViewById(R.id.stv_start_time).performClick();
        idle();
        // With no positions given, the picker's default date is confirmed.
        pick();
        c.findViewById(R.id.tv_order_place).performClick();
        assertEquals("钱包钱不够，请选择其他支付方式", ShadowToast.getTextOfLatestToast());
        // The refusal on the screen sends no order request at all.
        assertFalse(logHas("AddPartTimeJobOrder"));

        // the balance went down after the screen read it: the stand-in refuses
        me.Balance = 100;
        // The screen reads 100 here, so its own check passes; setting 5 afterwards makes only the
        // server-side check fail.
        CompanyConfirmOrderActivity again = confirm(worker);
        me.Balance = 5;
        again.findViewById(R.id.stv_start_time).performClick();
        idle();
        pick();
        again.findViewById(R.id.tv_order_place).performClick();
        waitFor(() -> "钱包余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.store.table("orders").isEmpty());

        // Alipay and WeChat: the order waits unpaid, the pay stand-ins never pay
        RadioGroup methods = again.findViewById(R.id.rg_chox);
        // Child 1 of the radio group is the second payment method; the test waits for its failure
        // toast before trying the third method.
        methods.check(methods.getChildAt(1).getId());
        again.findViewById(R.id.tv_order_place).performClick();
        waitFor(() -> ShadowToast.showedToast("支付异常"));
        methods.check(methods.getChildAt(2).getId());
        again.findViewById(R.id.tv_order_place).performClick();
        waitFor(() -> server.store.table("orders").size() == 2);
        for (int i = 0; i < 2; i++) {
            assertEquals(0, server.store.table("orders").get(i).get("OrderStatus"));
            assertEquals(i + 1.0, server.store.table("orders").get(i).get("PaymentMethod"));
        }
        // Neither unpaid order opens a result screen.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(5.0, me.Balance, 0.001);
    }
    /** The address WorkingAddressActivity keeps for the publish screens. */
    private void workingAddress() {
        // The publish screen shows this cached bean as its address, joining Address and House with
        // a space: 福永街道 B栋.
        AddressLocationBean a = new AddressLocationBean();
        a.setProvince("广东省");
        a.setCity("深圳市");
        a.setArea("宝安区");
        a.setAddress("福永街道");
        a.setHouse("B栋");
        a.setLatitude("22.6");
        a.setLongitude("113.8");
        // The bean is stored in the app's ACache under "AddressLocationBean". The refusal test
        // pauses and resumes the publish screen after calling this so that the screen shows it.
        ACache.get(app).put("AddressLocationBean", a);
    }

    /** Picks a job type in JobSelectionPop: a category, then a row of its types (row 0 is the heading). */
    private static void chooseType(RecruitJobActivity r, int category, int row) throws Exception {
        // The wait for more than one child in the second column makes sure type rows exist before
        // a category is chosen and a row tapped.
        r.findViewById(R.id.stv_choose_position).performClick();
        View pop = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView types = pop.findViewById(R.id.rcy_two);
        waitFor(() -> types.getChildCount() > 1);
        ((RecyclerView) pop.findViewById(R.id.rcy_one)).getChildAt(category).performClick();
        idle();
        types.getChildAt(row).findViewById(R.id.tv_select_chile).performClick();
        idle();
    }

    /** Taps the tags of the screen the row opens (SkillActivity, DutiesActivity; -1 taps 重置) and confirms. */
    private <T extends Activity> void tags(RecruitJobActivity r, int rowId, Class<T> screen, int tags, int... picks) throws Exception {
        // Each row opens its tag screen via startActivity, and the test builds that screen from
        // the resulting Intent. It waits until exactly tags chips are shown, taps the picks in
        // order (-1 being 重置), and 确定 returns the choice to the publish screen.
        r.findViewById(rowId).performClick();
        T a = Robolectric.buildActivity(screen, nextStarted()).setup().get();
        ViewGroup flow = a.findViewById(R.id.flow_products_search_hot);
        waitFor(() -> flow.getChildCount() == tags);
        for (int i : picks) {
            (i < 0 ? a.findViewById(R.id.tv_reset) : flow.getChildAt(i)).performClick();
        }
        a.findViewById(R.id.tv_determine).performClick();
        idle();
    }

    /** Salary, experience, education and description, as the pickers and dialog set them. */
    private static void fillTheRest(RecruitJobActivity r, int min, int max) {
        // Confirms each picker in turn. The description is entered through a dialog with an edit
        // field instead of wheels.
        r.findViewById(R.id.stv_salary_range).performClick();
        pick(min, max);
        r.findViewById(R.id.stv_experience_age).performClick();
        pick(2);
        r.findViewById(R.id.stv_education).performClick();
        pick(3);
        r.findViewById(R.id.rl_describe).performClick();
        View describe = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) describe.findViewById(R.id.ed_detatil)).setText("看懂图纸，独立研配");
        describe.findViewById(R.id.tv_confirm).performClick();
        idle();
    }

    /**
     * A certified company user with a cached address opens publishing from the home center menu.
     * The user picks type, skills and duties, marks the job part-time with 6 hours, and publishes.
     * The stored row carries the picks, the address's area and the company id.
     */
    @Test
    public void publishesAPartTimeJobFromThePublishMenu() throws Exception {
        Store.User me = company("13800138208");
        me.RealNameCertifiedStatus = 1;
        me.CompanyCertifiedStatus = 2;
        workingAddress();
        openMain().findViewById(com.obrotia.momo.R.id.iv_home_center).performClick();
        ((MainDialog) ShadowDialog.getLatestDialog()).findViewById(com.obrotia.momo.R.id.tv_mine_recruit).performClick();
        RecruitJobActivity r = Robolectric.buildActivity(RecruitJobActivity.class, nextStarted()).setup().get();
        assertEquals("福永街道 B栋", right(r, R.id.stv_address));

        chooseType(r, 0, 1);
        assertEquals("模具钳工", right(r, R.id.stv_choose_position));
        // two tags, then 重置: none sent back
        tags(r, R.id.stv_skill, SkillActivity.class, 4, 0, 1, -1);
        // After 重置 the skill row is empty, while the duties row falls back to 请选择, so the two rows
        // show "nothing picked" differently.
        assertEquals("", right(r, R.id.stv_skill));
        tags(r, R.id.stv_duties, DutiesActivity.class, 5, 0, 1, -1);
        assertEquals("请选择", right(r, R.id.stv_duties));
        tags(r, R.id.stv_skill, SkillActivity.class, 4, 0, 1);
        assertEquals("#看图纸#研配", right(r, R.id.stv_skill));
        tags(r, R.id.stv_duties, DutiesActivity.class, 5, 2);
        r.findViewById(R.id.rb_drawing_true).performClick();
        // Choosing rb_drawing_true reveals the work time row; the job is then stored with
        // JobNature "1" and the typed WorkHour.
        assertEquals(View.VISIBLE, r.findViewById(R.id.rl_work_time).getVisibility());
        ((TextView) r.findViewById(R.id.edit_time)).setText("6");
        fillTheRest(r, 4, 8);
        // Wheel positions 4 and 8 turn into 20-40 per hour, five per position, and are stored as
        // MinSalary 20.0 and MaxSalary 40.0.
        assertEquals("20-40元/时", right(r, R.id.stv_salary_range));

        r.findViewById(R.id.rtv_recruit).performClick();
        waitFor(() -> r.isFinishing());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> job = server.store.rowsOf("jobs", me).get(0);
        assertEquals("101", job.get("JobTypeId"));
        assertEquals("12", job.get("JobSkillIds"));
        assertEquals("#师傅", job.get("JobPosts"));
        assertEquals("1", job.get("JobNature"));
        assertEquals(20.0, job.get("MinSalary"));
        assertEquals(40.0, job.get("MaxSalary"));
        assertEquals("6", job.get("WorkHour"));
        // The stored experience and education are each one more than the wheel positions picked: 2
        // gives "3", and 3 gives "4".
        assertEquals("3", job.get("JobExperience"));
        assertEquals("4", job.get("Education"));
        assertEquals("宝安区", job.get("Area"));
        assertEquals("c" + me.UserId, job.get("CompanyId"));
    }

    /**
     * Publishing is blocked by a missing type (shown on screen), skills chosen before a type
     * (toast), a missing province (shown on screen), and empty duties (toast, no /jobs/add
     * request). A management type hides duties, asks for its skills again, and then publishes with
     * empty JobPosts.
     */
    @Test
    public void publishRefusesMissingFieldsAndDutiesExceptForManagement() throws Exception {
        Store.User me = company("13800138209");
        ARouter.getInstance().build("/job/RecruitJobActivity").navigation();
        ActivityController<RecruitJobActivity> rc = Robolectric.buildActivity(RecruitJobActivity.class, nextStarted()).setup();
        RecruitJobActivity r = rc.get();
        r.findViewById(R.id.rtv_recruit).performClick();
        idle();
        assertTrue(shown(decor(r), "请选择职位类型") != null);
        r.findViewById(R.id.stv_skill).performClick();
        assertEquals("请先选择职位类型", ShadowToast.getTextOfLatestToast());

        chooseType(r, 0, 2);
        tags(r, R.id.stv_skill, SkillActivity.class, 4, 2);
        fillTheRest(r, 10, 15);
        r.findViewById(R.id.rtv_recruit).performClick();
        idle();
        assertTrue(shown(decor(r), "地址所在省不能为空") != null);
        workingAddress();
        // Pausing and resuming makes the publish screen take up the address that was just cached.
        rc.pause().resume();
        // duties picked, then reset on a second visit: none are left to send
        tags(r, R.id.stv_duties, DutiesActivity.class, 5, 0, 1);
        tags(r, R.id.stv_duties, DutiesActivity.class, 5, -1);
        assertEquals("请选择", right(r, R.id.stv_duties));
        r.findViewById(R.id.rtv_recruit).performClick();
        assertEquals("请选择职位要求", ShadowToast.getTextOfLatestToast());
        assertFalse(logHas("/jobs/add"));

        // a management job has no duties; picking it asks for its skills again
        chooseType(r, 2, 1);
        assertEquals(View.GONE, r.findViewById(R.id.stv_duties).getVisibility());
        tags(r, R.id.stv_skill, SkillActivity.class, 2, 1);
        r.findViewById(R.id.rtv_recruit).performClick();
        waitFor(() -> server.store.rowsOf("jobs", me).size() == 1);
        Map<String, Object> job = server.store.rowsOf("jobs", me).get(0);
        assertEquals("车间主管", job.get("JobTypeTitle"));
        assertEquals("", job.get("JobPosts"));
        assertEquals(10.0, job.get("MinSalary"));
    }

    /**
     * Opening by JobId loads the stored job into the form, with the job's own address (A栋) rather
     * than a cached one, and the type cannot be changed. A new salary range is sent through
     * /jobs/update, and fields the user did not touch stay as they were.
     */
    @Test
    public void editsItsJobWithTypeLocked() throws Exception {
        Store.User me = company("13800138210");
        Map<String, Object> mine = job(me, "101", "模具钳工", "0", 8, 12, "3");
        ARouter.getInstance().build("/job/RecruitJobActivity").withString("JobId", (String) mine.get("JobId")).navigation();
        RecruitJobActivity r = Robolectric.buildActivity(RecruitJobActivity.class, nextStarted()).setup().get();
        waitFor(() -> "模具钳工".equals(right(r, R.id.stv_choose_position)));
        assertEquals("福永街道 A栋", right(r, R.id.stv_address));
        r.findViewById(R.id.stv_choose_position).performClick();
        assertEquals("修改时不可编辑", ShadowToast.getTextOfLatestToast());
        r.findViewById(R.id.stv_salary_range).performClick();
        pick(10, 15);
        r.findViewById(R.id.rtv_recruit).performClick();
        waitFor(() -> r.isFinishing());
        // The table still holds one row, and the row map seeded as mine now shows MaxSalary 15.0,
        // so the update changed that existing row.
        assertEquals(1, server.store.table("jobs").size());
        assertEquals(15.0, mine.get("MaxSalary"));
        assertEquals("#师傅", mine.get("JobPosts"));
        assertTrue(logHas("/jobs/update"));
    }
}
