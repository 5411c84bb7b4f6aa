/*
 * Exercises the job-seeker and talent screens end to end against the backend server's tables. It
 * covers the job and talent consoles with their filters and paging, an intention's detail with
 * collect, report and chat, publishing and editing an intention and a résumé, and interviews sent
 * by a company and answered by a seeker. Tests seed rows straight into server.store tables with
 * row, then open screens either as the app would (searchRow, openRelease, interviews by route) or
 * by building an activity from a hand-made intent. The helpers find views by position in rendered
 * lists, dialogs and SuperTextViews, so they depend on each layout's child order. signIn switches
 * the current user, so the order of signIn calls decides which party a screen opens as. Sticky
 * EventBus events posted by typeAndSkill are removed after every test.
 */
package com.obrotia.personnel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.ACache;
import com.fenlelin.android.library.base.view.CommonTitleBar;
import com.fenlelin.android.library.model.LzyResponse;
import com.google.gson.Gson;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrotia.momo.MainScreenBase;
import com.obrotia.momo.db.SearchHisDAO;
import com.obrotia.momo.view.search.SearchActivity;
import com.obrotia.personnel.api.PersonApi;
import com.obrotia.personnel.bean.JobSkillBean;
import com.obrotia.personnel.event.SKillMessageEvent;
import com.obrotia.personnel.ui.activity.CompanySearchConsoleActivity;
import com.obrotia.personnel.ui.activity.company.DutiesActivity;
import com.obrotia.personnel.ui.activity.company.JobDetatilActivity;
import com.obrotia.personnel.ui.activity.interview.EstablishInterviewConfirmActivity;
import com.obrotia.personnel.ui.activity.interview.InterViewListActivity;
import com.obrotia.personnel.ui.activity.interview.InterviewConfirmActivity;
import com.obrotia.personnel.ui.activity.person.MyResumeActivity;
import com.obrotia.personnel.ui.activity.person.PersonSearchConsoleActivity;
import com.obrotia.personnel.ui.activity.person.ReleasePersonalInfoActivity;
import com.shuyu.lbsmap.MapDatilsActivity;
import com.telnelia.bean.AddressLocationBean;
import com.telnelia.bean.JobsListBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import stubserver.BackendServer;
import stubserver.Store;

/** The job seeker's side: the job search console, intentions, résumé and interviews. */
public class JobIntentionsTest extends MainScreenBase {

    /**
     * Builds an insertion-ordered map from alternating keys and values. Keys must be Strings, and
     * an odd argument count makes kv[i + 1] throw ArrayIndexOutOfBoundsException.
     */
    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** The search screen's row (0 moulds, 1 talent, 2 jobs...) for a keyword, as the home page opens it. */
    private Intent searchRow(String key, int row) throws Exception {
        // History of kind 1 is cleared so that keywords left by earlier tests add no rows; the
        // wait below expects exactly five children.
        new SearchHisDAO(app).deleteAll(1);
        openMain().findViewById(com.obrotia.momo.R.id.tv_homepage_search).performClick();
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class, nextStarted()).setup().get();
        ((EditText) s.findViewById(com.obrotia.momo.R.id.et_products_search_content)).setText(key);
        s.findViewById(com.obrotia.momo.R.id.tv_products_search_search).performClick();
        RecyclerView rows = s.findViewById(com.obrotia.momo.R.id.rec_search_list);
        waitFor(() -> rows.getChildCount() == 5);
        // The row index picks the category. The intent that the tap starts is returned unbuilt, so
        // the caller decides how to build the console.
        rows.getChildAt(row).findViewById(com.obrotia.momo.R.id.tv_search).performClick();
        return nextStarted();
    }

    /** The texts of a list's rows (R.id.tv_personnel_title), the header left out. */
    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without this title, such as the header and footer, are skipped, so a list of
            // two jobs yields two titles.
            TextView t = list.getChildAt(i).findViewById(R.id.tv_personnel_title);
            if (t != null) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }

    /** The console page's fragment view of that nature ("1" part-time, page 0; "0" full-time). */
    private static View page(FragmentActivity a, String nature) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Fragments are matched by their "type" argument, not by pager position. The method
            // returns null while no such fragment exists, which is why callers wait for page to be
            // non-null.
            if (f.getArguments() != null && nature.equals(f.getArguments().getString("type"))) {
                return f.getView();
            }
        }
        return null;
    }

    private static RecyclerView list(FragmentActivity a, String nature) {
        // Throws NullPointerException if that page has not been created yet.
        return page(a, nature).findViewById(R.id.base_list);
    }

    /** Opens the page's filter, taps the tag of that text in the group, confirms. */
    private static void filter(FragmentActivity a, String nature, int group, String tag) {
        page(a, nature).findViewById(R.id.layout_products_price).performClick();
        // The latest dialog is taken to be the filter that the price tab just opened.
        Dialog pop = ShadowDialog.getLatestDialog();
        tap(pop, group, tag);
        pop.findViewById(R.id.tv_determine).performClick();
    }

    /** Taps the tag of that text in the showing filter's group. */
    private static void tap(Dialog pop, int group, String tag) {
        ViewGroup tags = pop.findViewById(group);
        for (int i = 0; i < tags.getChildCount(); i++) {
            // Each tag is a group whose first child is the label. Every tag with a matching label
            // is clicked.
            if (tag.equals(((TextView) ((ViewGroup) tags.getChildAt(i)).getChildAt(0)).getText().toString())) {
                tags.getChildAt(i).performClick();
            }
        }
    }

    /** A job as the jobs' stand-in keeps it (JobsObjBean's names). */
    private void job(String id, String nature, String type, String education, double min, double max) {
        // CreateTime is the numeric id, so a higher id is newer; the part-time list below shows
        // job 2 before job 1. Education "3" is 大专 and "4" is 本科, and the salaries are in K.
        server.store.table("jobs").add(row("JobId", id, "JobNature", nature, "JobType", type, "JobTypeTitle", type,
                "Education", education, "JobExperience", "2", "CompanySize", "1", "CompanyName", "精工模具",
                "MinSalary", min, "MaxSalary", max, "City", "深圳", "Area", "宝安", "CreateTime", Long.parseLong(id)));
    }

    @Test
    public void jobConsoleListsFiltersAndOpensTheMap() throws Exception {
        signIn("13800138021");
        job("1", "1", "钳工学徒", "3", 20, 30);
        job("2", "1", "钳工师傅", "4", 40, 50);
        job("3", "0", "钳工主管", "3", 8, 12);
        job("4", "0", "钳工总监", "4", 25, 40);
        // Row 2 of the search results is the jobs category.
        Intent open = searchRow("钳工", 2);
        assertEquals(CompanySearchConsoleActivity.class.getName(), open.getComponent().getClassName());
        CompanySearchConsoleActivity c = Robolectric.buildActivity(CompanySearchConsoleActivity.class, open).setup().get();
        RecyclerView partTime = list(c, "1");
        RecyclerView fullTime = list(c, "0");
        // Both pages load on their own; the wait needs two titled rows on each.
        waitFor(() -> titles(partTime).size() == 2 && titles(fullTime).size() == 2);
        assertEquals(Arrays.asList("钳工师傅", "钳工学徒"), titles(partTime));

        // the salary tab opens the filter: 大专 narrows the part-time jobs, 20-50K the full-time ones
        filter(c, "1", R.id.flow_education, "大专");
        // 大专 is education "3", so of the two part-time jobs only 钳工学徒 (job 1) remains.
        waitFor(() -> titles(partTime).size() == 1);
        assertEquals("钳工学徒", titles(partTime).get(0));
        // reopened (after 确定 the first tap on 价格 only closes it), 本科 tapped, closed by 价格 unconfirmed:
        // reopened it shows 大专, and 确定 keeps 大专
        View price = page(c, "1").findViewById(R.id.layout_products_price);
        price.performClick();
        price.performClick();
        // 本科 is tapped but never confirmed. If that pending choice were kept, the final 确定 would
        // filter on education "4" and leave 钳工师傅 instead of 钳工学徒.
        tap(ShadowDialog.getLatestDialog(), R.id.flow_education, "本科");
        price.performClick();
        price.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_determine).performClick();
        // rows is the adapter's data list, and its elements are read as JobsListBean.DataBean.
        List<?> rows = ((BaseQuickAdapter<?, ?>) partTime.getAdapter()).getData();
        waitFor(() -> rows.size() == 1);
        assertEquals("钳工学徒", ((JobsListBean.DataBean) rows.get(0)).getJobType());
        // 20-50K on the full-time page keeps job 4 (25 to 40) and drops job 3 (8 to 12).
        filter(c, "0", R.id.flow_salary, "20-50K");
        waitFor(() -> titles(fullTime).size() == 1);
        assertEquals("钳工总监", titles(fullTime).get(0));

        // the list header opens the nearby map of part-time jobs
        ((ViewGroup) partTime.getChildAt(0)).getChildAt(0).performClick();
        Intent map = nextStarted();
        assertEquals(MapDatilsActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("5", map.getStringExtra("type"));
    }

    /** Scrolls the list to its end (the footer asks for the next page) until it holds that many rows and the footer says 没有更多了. */
    private static void scrollUntil(RecyclerView list, int rows) throws Exception {
        waitFor(() -> {
            // Each poll scrolls again because an appended page moves the end. The last child is
            // taken as the footer and must be a TextView showing the end text.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            View footer = list.getChildAt(list.getChildCount() - 1);
            return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == rows
                    && footer instanceof TextView && "没有更多了".contentEquals(((TextView) footer).getText());
        });
    }

    @Test
    public void talentConsoleFullTimePageOpensItsMapPagesOnAndFilters() throws Exception {
        signIn("13800138071");
        // fourteen 本科 and one 大专
        for (int i = 1; i <= 15; i++) {
            // Ids run from "71" to "715" and CreateTime from 1 to 15. Only u15 gets education "3"
            // (大专) and the rest get "4". JobStatus alternates by i % 2, so 本科 must keep both
            // statuses to reach 14 rows.
            server.store.table("jobintentions").add(row("JobIntentionId", "7" + i, "UserId", "u" + i, "JobNature", "0",
                    "JobTypeId", "101", "JobType", "模具钳工", "MinMonthlyPay", 8.0, "MaxMonthlyPay", 12.0, "CreateTime", (long) i));
            server.store.table("resumes").add(row("UserId", "u" + i, "Education", i < 15 ? "4" : "3", "JobExperience", "2", "JobStatus", i % 2 + ""));
        }
        // as the talent tab's 找人才 row opens it
        FragmentActivity console = Robolectric.buildActivity(PersonSearchConsoleActivity.class,
                new Intent(app, PersonSearchConsoleActivity.class)).setup().get();
        RecyclerView chips = console.findViewById(R.id.rec_job_type);
        // Waits until the full-time page fragment exists and the type chip list holds more than
        // one child.
        waitFor(() -> page(console, "0") != null && chips.getChildCount() > 1);
        // a part-time chip leaves the full-time page's type alone
        chips.getChildAt(1).performClick();
        ((ViewPager) console.findViewById(R.id.vp)).setCurrentItem(1);
        RecyclerView fullTime = list(console, "0");
        waitFor(() -> fullTime.getChildCount() > 1);
        ((ViewGroup) fullTime.getChildAt(0)).getChildAt(0).performClick();
        // The full-time list's header opens the map with type "2".
        assertEquals("2", nextStarted().getStringExtra("type"));
        // All 15 seeded intentions must arrive, even though a part-time chip was tapped above.
        scrollUntil(fullTime, 15);

        // 本科 keeps the employed and the unemployed, from the first page again, and pages on again
        filter(console, "0", R.id.flow_education, "本科");
        // 14 rows, because only u15 is 大专.
        scrollUntil(fullTime, 14);

        // reopened (after 确定 the first tap on 价格 only closes it): 重置 and 确定 filter nothing
        View price = page(console, "0").findViewById(R.id.layout_products_price);
        price.performClick();
        price.performClick();
        Dialog pop = ShadowDialog.getLatestDialog();
        assertTrue(pop.isShowing());
        // Reset followed by confirm clears the education filter, so all 15 rows return.
        pop.findViewById(R.id.tv_reset).performClick();
        pop.findViewById(R.id.tv_determine).performClick();
        scrollUntil(fullTime, 15);
    }

    /** A seeker's part-time intention and résumé (work experience left out), as the publish and résumé screens leave them. */
    private Store.User seeker() throws Exception {
        // The seeker has real name 王五. Intention "50", its two skills and its hourly wage 30 are
        // the values the detail and interview tests later assert.
        Store.User a = signInCertified("13800138031", "王五");
        server.store.table("jobintentions").add(row("JobIntentionId", "50", "UserId", a.UserId, "JobNature", "1",
                "JobTypeId", "7", "JobType", "钳工", "JobSkills", "#锉削#钻孔", "JobSkillIds", "34", "JobPosts", "#师傅", "HourlyWage", 30.0,
                "City", "深圳", "Area", "宝安", "Address", "福永街道", "House", "3栋", "IsPublic", true, "CreateTime", 1L));
        server.store.table("resumes").add(row("UserId", a.UserId, "Education", "3", "JobExperience", "2",
                "JobStatus", "1", "SelfDescribes", "踏实肯干"));
        return a;
    }

    @Test
    public void talentSearchOpensTheIntentionToCollectReportAndChat() throws Exception {
        Store.User a = seeker();
        Store.User b = signInCertified("13800138032", "李四");
        // Row 1 of the search results opens the talent console. Page "1" is part-time, matching
        // the seeded intention's JobNature.
        FragmentActivity console = Robolectric.buildActivity(PersonSearchConsoleActivity.class, searchRow("钳工", 1)).setup().get();
        RecyclerView talents = list(console, "1");
        waitFor(() -> titles(talents).size() == 1);
        assertEquals(a.RealName, titles(talents).get(0));
        // 综合 asks for the list again with SortType 0
        List<String> sorts = new ArrayList<>();
        BackendServer.Handler listRoute = server.routes.get("/jobintentions/list");
        // The route is wrapped to record each SortType and then delegate. It is restored in
        // finally so that later calls reach the plain handler.
        server.routes.put("/jobintentions/list", call -> {
            sorts.add(call.param("SortType"));
            return listRoute.handle(call);
        });
        try {
            page(console, "1").findViewById(R.id.layout_products_general).performClick();
            waitFor(() -> sorts.contains("0") && ((BaseQuickAdapter<?, ?>) talents.getAdapter()).getData().size() == 1);
        } finally {
            server.routes.put("/jobintentions/list", listRoute);
        }
        // Child 1 is the intention's row, because child 0 is the list header.
        talents.getChildAt(1).performClick();
        Intent open = nextStarted();
        assertEquals(JobDetatilActivity.class.getName(), open.getComponent().getClassName());
        JobDetatilActivity d = Robolectric.buildActivity(JobDetatilActivity.class, open).setup().get();
        TextView name = d.findViewById(R.id.tv_job_name);
        waitFor(() -> a.RealName.contentEquals(name.getText()));
        // HourlyWage 30.0 is shown without decimals.
        assertEquals("[¥30元/时]", ((TextView) d.findViewById(R.id.tv_per_hour)).getText().toString());
        assertEquals("踏实肯干", ((TextView) d.findViewById(R.id.tv_person_infor)).getText().toString());
        // JobSkills "#锉削#钻孔" gives two skill tags.
        assertEquals(2, ((ViewGroup) d.findViewById(R.id.flow_skill)).getChildCount());
        // Opening the detail as user b records a history row whose ForeignId is the intention id.
        assertEquals("50", server.store.find("history", "UserId", b.UserId).get("ForeignId"));

        TextView collect = d.findViewById(R.id.tv_collection);
        collect.performClick();
        waitFor(() -> "已收藏".contentEquals(collect.getText()));
        assertEquals("jobintention", server.store.find("collects", "ForeignId", "50").get("Kind"));

        // a report leaves the collect as it is
        ((CommonTitleBar) d.findViewById(R.id.ll_title)).getRightImage().performClick();
        List<ListView> sheet = new ArrayList<>();
        // The report sheet is the latest dialog, and its first visible ListView holds the reasons.
        // Item 2 is stored as ReportTypeId "2" with ComplaintType "1".
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class, sheet);
        ListView reasons = sheet.get(0);
        reasons.performItemClick(reasons.getChildAt(2), 2, 2);
        waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> report = server.store.table("reports").get(0);
        assertEquals(Arrays.asList("1", "50", "2"), Arrays.asList(report.get("ComplaintType"), report.get("ForeignId"), report.get("ReportTypeId")));
        assertEquals("已收藏", collect.getText().toString());
        collect.performClick();
        waitFor(() -> "收藏".contentEquals(collect.getText()));
        // A second tap removes the collect row entirely.
        assertTrue(server.store.table("collects").isEmpty());

        d.findViewById(R.id.tv_communicate).performClick();
        Intent chat = nextStarted();
        // The chat is started with a URI whose targetId is the seeker's IM id. A chats row records
        // the intention, and its ChatType is compared as Double 1.0.
        assertEquals(a.IMUserId, chat.getData().getQueryParameter("targetId"));
        Map<String, Object> record = server.store.table("chats").get(0);
        assertEquals("50", record.get("ForeignId"));
        assertEquals(1.0, record.get("ChatType"));
    }

    /** Sets the wheels of the picker on top and confirms it. */
    private static void pick(int... values) {
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // Only visible NumberPickers are taken, in view-tree order. values[i] goes to the i-th
        // wheel, so pick(year, 1) sets the year and then the month.
        collect(picker.getWindow().getDecorView(), NumberPicker.class, wheels);
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        picker.findViewById(R.id.tv_finish).performClick();
    }

    private static <T> void collect(View v, Class<T> type, List<T> into) {
        // Depth-first search: only VISIBLE views are added, but hidden groups are still searched,
        // so a visible child of a hidden parent is still collected.
        if (type.isInstance(v) && v.getVisibility() == View.VISIBLE) {
            into.add(type.cast(v));
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), type, into);
        }
    }

    /** The publish screen as the main screen's centre button and its "求职" entry open it. */
    private ActivityController<ReleasePersonalInfoActivity> openRelease() throws Exception {
        AddressLocationBean address = new AddressLocationBean();
        address.setCity("深圳");
        address.setArea("宝安");
        address.setAddress("福永街道");
        address.setHouse("3栋");
        address.setLatitude("22.6");
        address.setLongitude("113.8");
        // The publish screen's address comes from this cache entry. The refusal test removes it to
        // provoke the missing-address toast.
        ACache.get(app).put("AddressLocationBean", address);
        openMain().findViewById(com.obrotia.momo.R.id.iv_home_center).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.obrotia.momo.R.id.tv_mine_job_wanted).performClick();
        ActivityController<ReleasePersonalInfoActivity> c = Robolectric.buildActivity(ReleasePersonalInfoActivity.class, nextStarted()).setup();
        // Before returning, this waits until the screen's /resumes/obj request appears in the log.
        waitFor(() -> logHas("/resumes/obj"));
        return c;
    }

    private static String right(Activity a, int id) {
        return ((SuperTextView) a.findViewById(id)).getRightTextView().getText().toString();
    }

    /** The type as the job type pop posts it (its list is the jobs' area), a skill as the skill screen posts it. */
    private static void typeAndSkill() {
        // The skills are posted sticky, so a screen that registers later still receives them;
        // dropStickySkills removes them after the test.
        EventBus.getDefault().post(new SKillMessageEvent("7", "钳工", 0));
        EventBus.getDefault().postSticky(new ArrayList<>(Arrays.asList(
                new Gson().fromJson("{SkillId:'3',SkillTitle:'锉削'}", JobSkillBean.DataBean.class))));
    }

    @Test
    public void publishIntentionAfterFillingTheResume() throws Exception {
        Store.User me = signIn("13800138041");
        me.RealNameCertifiedStatus = 1;
        ActivityController<ReleasePersonalInfoActivity> c = openRelease();
        ReleasePersonalInfoActivity r = c.get();
        // 0% because this user has no résumé row yet.
        waitFor(() -> "0%".equals(right(r, R.id.stv_resume)));

        // the résumé: education 本科 (4), 3-5 years (4), in work, two descriptions
        r.findViewById(R.id.stv_resume).performClick();
        // The publish screen is paused while the résumé screen runs, and resumed after the save so
        // that it shows the new percentage.
        c.pause();
        MyResumeActivity resume = Robolectric.buildActivity(MyResumeActivity.class, nextStarted()).setup().get();
        resume.findViewById(R.id.stv_education).performClick();
        // Wheel value 3 is stored as "4" for both education and working life, one above the value
        // picked.
        pick(3);
        resume.findViewById(R.id.stv_working_life).performClick();
        pick(3);
        ((RadioButton) resume.findViewById(R.id.rb_drawing_true)).setChecked(true);
        ((EditText) resume.findViewById(R.id.et_resume)).setText("踏实肯干");
        ((EditText) resume.findViewById(R.id.et_work_experience)).setText("五年钳工");
        resume.findViewById(R.id.rtv_recruit).performClick();
        waitFor(resume::isFinishing);
        Map<String, Object> saved = server.store.find("resumes", "UserId", me.UserId);
        assertEquals(Arrays.asList("4", "4", "1"), Arrays.asList(saved.get("Education"), saved.get("JobExperience"), saved.get("JobStatus")));
        c.resume();
        // With every résumé field filled, the percentage reaches 100%.
        waitFor(() -> "100%".equals(right(r, R.id.stv_resume)));
        // reopened and saved unchanged, it stays 在职
        r.findViewById(R.id.stv_resume).performClick();
        MyResumeActivity again = Robolectric.buildActivity(MyResumeActivity.class, nextStarted()).setup().get();
        again.findViewById(R.id.rtv_recruit).performClick();
        waitFor(again::isFinishing);
        // JobStatus must stay "1" after a save with no edits.
        assertEquals("1", server.store.find("resumes", "UserId", me.UserId).get("JobStatus"));

        typeAndSkill();
        r.findViewById(R.id.stv_duties).performClick();
        DutiesActivity duties = Robolectric.buildActivity(DutiesActivity.class, nextStarted()).setup().get();
        ((ViewGroup) duties.findViewById(R.id.flow_products_search_hot)).getChildAt(2).performClick();
        duties.findViewById(R.id.tv_determine).performClick();
        ((RadioButton) r.findViewById(R.id.rb_drawing_true)).setChecked(true);
        r.findViewById(R.id.edit_time).performClick();
        // Value 6 gives an hourly wage of 30.0; in the edit test value 8 gives 40.0. Both fit
        // value × 5.
        pick(6);
        ((RadioButton) r.findViewById(R.id.rb_open_true)).setChecked(true);
        r.findViewById(R.id.rtv_recruit).performClick();
        waitFor(r::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> row = server.store.find("jobintentions", "UserId", me.UserId);
        // Type and id come from the SKillMessageEvent, and JobSkills and JobSkillIds come from the
        // sticky skill list posted by typeAndSkill.
        assertEquals(Arrays.asList("1", "7", "钳工", "#锉削", "3", "#师傅", 30.0, false, "福永街道"),
                Arrays.asList(row.get("JobNature"), row.get("JobTypeId"), row.get("JobType"), row.get("JobSkills"),
                        row.get("JobSkillIds"), row.get("JobPosts"), row.get("HourlyWage"), row.get("IsPublic"), row.get("Address")));
    }

    /** The interview list of that type ("0" sent, "1" received) with its rows (and the list's end), opened by its route as the mine tab does. */
    private RecyclerView interviews(String type, int rows) throws Exception {
        // The type extra picks the sent ("0") or received ("1") list, and the activity is built
        // from the intent that the route queued.
        ARouter.getInstance().build("/job/InterViewListActivity").withString("type", type).navigation();
        Activity a = Robolectric.buildActivity(InterViewListActivity.class, nextStarted()).setup().get();
        RecyclerView list = a.findViewById(R.id.base_list);
        // no change animations: a reloaded row is rebound in place, not kept beside its old view
        list.setItemAnimator(null);
        // Waits for more children than rows, the extra one being the list's end, and for the last
        // data row to have its bottom button bound.
        waitFor(() -> list.getChildCount() > rows && list.getChildAt(rows - 1).findViewById(R.id.rtv_bottom) != null);
        return list;
    }

    private InterviewConfirmActivity confirm(RecyclerView list) throws Exception {
        return confirm(list, 0);
    }

    /** Taps the row (again, until it starts the confirm screen: a row rebound by a reload may miss one tap). */
    private InterviewConfirmActivity confirm(RecyclerView list, int row) throws Exception {
        waitFor(() -> {
            list.getChildAt(row).performClick();
            // peekNextStartedActivity does not consume the intent, so it is still queued for
            // confirmAgain to take.
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        return confirmAgain();
    }

    /** The confirm screen next started (from the list, or by itself after a change), once loaded (its place replaces the row's label). */
    private InterviewConfirmActivity confirmAgain() throws Exception {
        InterviewConfirmActivity c = Robolectric.buildActivity(InterviewConfirmActivity.class, nextStarted()).setup().get();
        // The address row shows the label 面试地点 until the loaded place replaces it.
        waitFor(() -> !"面试地点".equals(left(c, R.id.stv_choose_address)));
        return c;
    }

    /** A SuperTextView's left text (the stand-in's second column, middle line). */
    private static String left(Activity a, int id) {
        // Relies on SuperTextView's child layout: the second child, then that child's second
        // child.
        return ((TextView) ((ViewGroup) ((ViewGroup) a.findViewById(id)).getChildAt(1)).getChildAt(1)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void interviewInvitedAcceptedAndCancelled() throws Exception {
        Store.User seeker = seeker();
        // full-time, 15-18K
        server.store.find("jobintentions", "JobIntentionId", "50").putAll(row("JobNature", "0", "MinMonthlyPay", 15.0, "MaxMonthlyPay", 18.0));
        Store.User company = signIn("13800138051");
        // a certified company with a logo, as the mine screens leave it
        company.Company = row("CompanyId", "c51", "CompanyName", "精工模具", "CompanyLogoPath", "https://file.toolmarket.example/files/51");
        server.store.table("jobs").add(row("JobId", "9", "UserId", company.UserId, "JobTypeId", "7", "JobTypeTitle", "钳工",
                "City", "深圳", "Area", "宝安", "Address", "福永街道", "MinSalary", 8.0, "MaxSalary", 12.0));
        // the invitation screen as the chat screen opens it, with the intention's detail
        Object detail = ((Observable<?>) PersonApi.getJobintentionsObj("50")).toBlocking().first();
        Intent invite = new Intent(app, EstablishInterviewConfirmActivity.class);
        invite.putExtra("JobsObjBean", (Serializable) ((LzyResponse<?>) detail).data);
        EstablishInterviewConfirmActivity e = Robolectric.buildActivity(EstablishInterviewConfirmActivity.class, invite).setup().get();
        e.findViewById(R.id.rtv_add).performClick();
        // Adding without a time is refused with a toast.
        assertEquals("请设置面试时间", ShadowToast.getTextOfLatestToast());
        e.findViewById(R.id.stv_choose_start_time).performClick();
        // January of next year
        pick(Calendar.getInstance().get(Calendar.YEAR) + 1, 1);
        // The displayed time is kept with its line break replaced by a space, for comparison with
        // the seeker's view.
        String when = left(e, R.id.stv_choose_start_time).replace('\n', ' ');
        e.findViewById(R.id.rtv_add).performClick();
        waitFor(e::isFinishing);
        Map<String, Object> row = server.store.table("interviews").get(0);
        // Site joins city, area and address, status 0 means pending, and CompanyLogo is copied
        // from the company's logo path.
        assertEquals(Arrays.asList(seeker.UserId, "9", "深圳宝安福永街道", 0, "https://file.toolmarket.example/files/51"),
                Arrays.asList(row.get("JobhunterId"), row.get("JobsId"), row.get("Site"), row.get("InterviewStatus"), row.get("CompanyLogo")));
        assertTrue((long) row.get("InterviewTime") > System.currentTimeMillis() / 1000);

        // the company sees it sent and pending: it may only cancel
        RecyclerView sent = interviews("0", 1);
        assertEquals("已邀请", text(sent.getChildAt(0), R.id.rtv_bottom));
        assertEquals("￥15 - 18k", text(sent.getChildAt(0), R.id.tv_order_list_price));
        InterviewConfirmActivity mine = confirm(sent);
        assertEquals("取消预约", text(mine, R.id.rtv_big));
        assertEquals(View.GONE, mine.findViewById(R.id.rtv_one).getVisibility());

        // the seeker accepts, at the time the company chose, then cancels
        signIn("13800138031");
        InterviewConfirmActivity got = confirm(interviews("1", 1));
        assertEquals(when, left(got, R.id.stv_choose_start_time));
        got.findViewById(R.id.rtv_one).performClick();
        InterviewConfirmActivity accepted = confirmAgain();
        assertEquals("已接受面试", text(accepted, R.id.rtv_big));
        // row is the same map object the server holds, so accepting is seen here as status 2.
        assertEquals(2, row.get("InterviewStatus"));
        accepted.findViewById(R.id.rtv_big).performClick();
        assertEquals("已取消面试", text(confirmAgain(), R.id.rtv_big));
    }

    @After
    public void dropStickySkills() {
        // EventBus.getDefault() is process-wide, so sticky events would otherwise carry over into
        // later tests.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void publishRefusesWhatIsMissingAndEditsAnIntention() throws Exception {
        Store.User me = seeker();
        me.RealNameCertifiedStatus = 1;
        ActivityController<ReleasePersonalInfoActivity> rc = openRelease();
        ReleasePersonalInfoActivity r = rc.get();
        // 80%, because seeker() left out work experience.
        waitFor(() -> "80%".equals(right(r, R.id.stv_resume)));
        r.findViewById(R.id.rtv_recruit).performClick();
        assertEquals("你的发布信息还未填写完整", ShadowToast.getTextOfLatestToast());
        typeAndSkill();
        r.findViewById(R.id.rtv_recruit).performClick();
        // Once the type and skill have arrived, the duties are the next missing field that is
        // reported.
        assertEquals("请选择职务", ShadowToast.getTextOfLatestToast());
        // the duties chosen, but no working address
        r.findViewById(R.id.stv_duties).performClick();
        DutiesActivity duties = Robolectric.buildActivity(DutiesActivity.class, nextStarted()).setup().get();
        ((ViewGroup) duties.findViewById(R.id.flow_products_search_hot)).getChildAt(2).performClick();
        duties.findViewById(R.id.tv_determine).performClick();
        ACache.get(app).remove("AddressLocationBean");
        // The cached address is removed and the screen paused and resumed, so it goes on without
        // an address.
        rc.pause().resume();
        r.findViewById(R.id.rtv_recruit).performClick();
        assertEquals("请先填写地址信息", ShadowToast.getTextOfLatestToast());
        // None of the refusals sent an add request.
        assertFalse(logHas("/jobintentions/add"));

        // editing, as my releases open it: the nature stays, the wage changes
        ARouter.getInstance().build("/job/ReleasePersonalInfoActivity").withString("JobId", "50").navigation();
        ReleasePersonalInfoActivity e = Robolectric.buildActivity(ReleasePersonalInfoActivity.class, nextStarted()).setup().get();
        waitFor(() -> "钳工".equals(right(e, R.id.stv_choose_position)));
        ((RadioButton) e.findViewById(R.id.rb_drawing_false)).setChecked(true);
        // Changing the nature while editing is refused with a toast, and the radio goes back to
        // part-time.
        assertEquals("修改发布求职时职位类型与工作性质不可改变", ShadowToast.getTextOfLatestToast());
        assertTrue(((RadioButton) e.findViewById(R.id.rb_drawing_true)).isChecked());
        e.findViewById(R.id.edit_time).performClick();
        pick(8);
        e.findViewById(R.id.rtv_recruit).performClick();
        waitFor(e::isFinishing);
        // Still one row: the edit updates intention 50 instead of adding one. The wage is now
        // 40.0, while posts and visibility are unchanged.
        assertEquals(1, server.store.table("jobintentions").size());
        Map<String, Object> row = server.store.find("jobintentions", "JobIntentionId", "50");
        assertEquals(Arrays.asList("1", 40.0, "#师傅", true), Arrays.asList(row.get("JobNature"), row.get("HourlyWage"), row.get("JobPosts"), row.get("IsPublic")));
    }

    @Test
    public void interviewButtonsFollowTheStatusAndTheParty() throws Exception {
        Store.User seeker = signIn("13800138061");
        Store.User company = signIn("13800138062");
        // Two pending interviews with ids "1" and "2" and the same time.
        for (String id : new String[] {"1", "2"}) {
            server.store.table("interviews").add(row("InterviewId", id, "UserId", company.UserId, "JobhunterId", seeker.UserId,
                    "JobhunterName", seeker.RealName, "JobhunterTitle", "钳工", "JobsTitle", "钳工", "Site", "深圳宝安",
                    "InterviewStatus", 0, "InterviewTime", 1553746200L));
        }
        // the company cancels the newest while pending
        confirm(interviews("0", 2)).findViewById(R.id.rtv_big).performClick();
        assertEquals("已取消面试", text(confirmAgain(), R.id.rtv_big));

        // the seeker declines the other; the cancelled one offers nothing
        signIn("13800138061");
        RecyclerView got = interviews("1", 2);
        // The cancelled row shows 已取消 and the pending one 接受面试.
        assertEquals(Arrays.asList("已取消", "接受面试"), Arrays.asList(text(got.getChildAt(0), R.id.rtv_bottom), text(got.getChildAt(1), R.id.rtv_bottom)));
        InterviewConfirmActivity cancelled = confirm(got);
        assertEquals("已取消面试", text(cancelled, R.id.rtv_big));
        assertEquals(View.GONE, cancelled.findViewById(R.id.rtv_one).getVisibility());
        confirm(got, 1).findViewById(R.id.rtv_two).performClick();
        assertEquals("已拒绝邀请", text(confirmAgain(), R.id.rtv_big));
        // Declining sets status 1, while accepting set status 2 in the earlier test.
        assertEquals(1, server.store.find("interviews", "InterviewId", "1").get("InterviewStatus"));
    }
}
