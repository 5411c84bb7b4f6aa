package com.obrotia.personnel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.obrotia.loginmodel.view.login.LoginActivity;
import com.obrotia.momo.MainScreenBase;
import com.obrotia.momo.view.MainTabActivity;
import com.obrotia.personnel.ui.activity.CompanySearchConsoleActivity;
import com.obrotia.personnel.ui.activity.company.CompanyJobActivity;
import com.obrotia.personnel.ui.activity.person.PersonSearchConsoleActivity;
import com.obrotia.personnel.ui.fragment.RecommendPersonnelFragment;
import com.obrotia.personnel.ui.fragment.personnel.PersonnelFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Store;

/** The company side of jobs: talent tab, job console, job detail, publishing, part-time orders. */
// a tall screen, so that the lists lay out every row under their headers
@Config(qualifiers = "h2000dp")
public class JobsTest extends MainScreenBase {

    /** A certified company user who posts jobs (not signed in on this device). */
    private Store.User poster() {
        Store.User u = new Store.User();
        u.UserId = server.store.nextId();
        u.RealName = "王经理";
        u.Avatar = "https://file.toolmarket.example/img/talent.png";
        u.IMUserId = "im" + u.UserId;
        u.Company = new LinkedHashMap<>();
        u.Company.put("CompanyId", "c" + u.UserId);
        u.Company.put("Name", "精工模具厂");
        u.Company.put("CompanySize", "2");
        server.store.users.put(u.UserId, u);
        return u;
    }

    /** A job row as /jobs/add keeps it. */
    private Map<String, Object> job(Store.User by, String typeId, String title, String nature, double min, double max, String education) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("JobId", server.store.nextId());
        row.put("UserId", by.UserId);
        row.put("CreateTime", Store.now());
        row.put("Closed", false);
        row.put("JobTypeId", typeId);
        row.put("JobTypeTitle", title);
        row.put("JobType", title);
        row.put("JobNature", nature);
        row.put("MinSalary", min);
        row.put("MaxSalary", max);
        row.put("Education", education);
        row.put("JobExperience", "2");
        row.put("JobSkills", "#看图纸#研配");
        row.put("JobSkillIds", "12");
        row.put("JobPosts", "#师傅");
        row.put("Describes", "负责" + title + "工作");
        row.put("WorkHour", "8");
        row.put("City", "深圳市");
        row.put("Area", "宝安区");
        row.put("Address", "福永街道");
        row.put("House", "A栋");
        row.put("Latitude", "22.6");
        row.put("Longitude", "113.8");
        server.store.table("jobs").add(row);
        return row;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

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

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The job titles the list shows (its rows between header and footer). */
    private static List<String> titles(RecyclerView list) {
        List<String> t = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.tv_personnel_title) != null) {
                t.add(text(list.getChildAt(i), R.id.tv_personnel_title));
            }
        }
        return t;
    }

    private MainTabActivity talentTab() throws Exception {
        MainTabActivity main = openMain();
        ((CommonTabLayout) main.findViewById(com.fenlelin.android.library.R.id.tab_layout)).getChildAt(1).performClick();
        idle();
        return main;
    }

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
        CompanyJobActivity detail = Robolectric.buildActivity(CompanyJobActivity.class, open).setup().get();
        waitFor(() -> !text(detail.getWindow().getDecorView(), R.id.tv_job_name).isEmpty());
        View d = detail.getWindow().getDecorView();
        assertEquals("模具钳工", text(d, R.id.tv_job_name));
        assertEquals("精工模具厂", text(d, R.id.tv_company_name));
        assertEquals(2, ((ViewGroup) d.findViewById(R.id.flow_skill)).getChildCount());
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_duties).getVisibility());
        assertEquals(1, server.store.rowsOf("history", me).size());
    }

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
}
