/*
 * Checks that a chat started from a detail screen puts that item into the matching chat list, for
 * moulds, resources, jobs and job intentions. It also checks that tapping the item's row reopens
 * the detail with the same id. Each test seeds backend rows with UserId "900", signs in a
 * certified user, taps the detail's chat button through chatFrom, then opens the list through
 * listOpens and taps the row showing a given title. One test instead seeds 13 chats directly and
 * checks that the mould chat list fetches more when scrolled to its end.
 */
package com.obrotia.moju;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrotia.momo.MainScreenBase;
import com.obrotia.moju.ui.chat.CustomChatActivity;
import com.obrotia.moju.ui.chat.MouldChatListActivity;
import com.obrotia.moju.ui.mould.MoDetatilActivity;
import com.obrotia.moju.ui.resource.SupplierDetatilActivity;
import com.obrotia.personnel.ui.activity.chat.JobIntentionChatActivity;
import com.obrotia.personnel.ui.activity.chat.JobsChatActivity;
import com.obrotia.personnel.ui.activity.company.CompanyJobActivity;
import com.obrotia.personnel.ui.activity.company.JobDetatilActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.Store;

/** The lists of what the user chatted about: a chat started on a detail screen, then found in its list. */
public class ChatListTest extends MainScreenBase {

    /**
     * Every test calls this before seeding. The job test and the intention test also set the
     * returned user's avatar and company.
     */
    private Store.User owner() {
        return otherUser();
    }

    /**
     * Adds a row to the named backend table from alternating key/value arguments; for example,
     * row("moulds", "MouldId", "70", "Price", 2500.0) stores MouldId=70 and Price=2500.0. kv must
     * have an even length, since the loop reads kv[i + 1]. The row is returned so callers can
     * change it after it is stored.
     */
    private Map<String, Object> row(String table, Object... kv) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            row.put((String) kv[i], kv[i + 1]);
        }
        // UserId and CreateTime are put after the pairs, so any UserId passed in kv is overwritten
        // with "900". The job-intention row changes its owner through the returned map instead.
        row.put("UserId", "900");
        row.put("CreateTime", Store.now());
        server.store.table(table).add(row);
        return row;
    }

    /** Opens the detail by its route, waits for its text, taps its chat button. */
    private <T extends Activity> void chatFrom(Class<T> screen, int text, String shown, int chat, String path, String... extras) throws Exception {
        // The extras come in name/value pairs, each added to the route's postcard as a string
        // extra.
        com.alibaba.android.arouter.facade.Postcard card = ARouter.getInstance().build(path);
        for (int i = 0; i < extras.length; i += 2) {
            card.withString(extras[i], extras[i + 1]);
        }
        card.navigation();
        // The router's start is taken with nextStarted(), and the detail is built from that
        // intent, so it receives the extras.
        T detail = Robolectric.buildActivity(screen, nextStarted()).setup().get();
        // The chat tap waits until the given view exists and shows the expected text, for example
        // the mould price as "￥ 2,500". The wait compares with contentEquals, because getText()
        // returns a CharSequence.
        waitFor(() -> detail.findViewById(text) != null && shown.contentEquals(((TextView) detail.findViewById(text)).getText()));
        detail.findViewById(chat).performClick();
        // The chat screen is started with a data URI whose targetId parameter is the counterpart's
        // IM id.
        assertEquals("im900", nextStarted().getData().getQueryParameter("targetId"));
    }

    /** The chat list by its route, its first row tapped: the intent that row opens. */
    private <T extends Activity> Intent listOpens(Class<T> screen, String path, String title) throws Exception {
        ARouter.getInstance().build(path).navigation();
        T list = Robolectric.buildActivity(screen, nextStarted()).setup().get();
        RecyclerView rows = list.findViewById(com.fenlelin.android.library.R.id.base_list);
        // Both a laid-out child and a row showing the title are needed before the tap, because the
        // rows bind after the list's data arrives.
        waitFor(() -> rows.getChildCount() > 0 && find(rows, title) != null);
        find(rows, title).performClick();
        // The tap on a row starts the item's detail; that intent is returned so the caller can
        // check its class and id extras.
        return nextStarted();
    }

    /**
     * Returns the list row that holds the first view whose text matches. Android's
     * FIND_VIEWS_WITH_TEXT matches text that contains the label, ignoring case. The method climbs
     * from the matched view until its parent is the RecyclerView, so the match must sit inside a
     * RecyclerView row. It returns null when no view shows the text.
     */
    private static View find(View v, String text) {
        ArrayList<View> found = new ArrayList<>();
        v.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        if (found.isEmpty()) {
            return null;
        }
        View row = found.get(0);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    @Test
    public void aMouldChattedAboutIsInTheMouldChatList() throws Exception {
        owner();
        // A price of 2500.0 is what the detail shows as "￥ 2,500", the text chatFrom waits for
        // before tapping chat.
        row("moulds", "MouldId", "70", "SellerId", "900", "SellerIMId", "im900", "SellerName", "张三", "MouldSystemCategory", "大水口",
                "MouldSystemType", "工字模", "MouldSystemModel", "1515", "Price", 2500.0, "ImageArr", new ArrayList<>(), "ImgPath", "",
                "City", "深圳市", "Area", "南山区", "Address", "科技园", "ReadCount", "0", "Latitude", 22.54, "Longitude", 114.06);
        signInCertified("13800138111", "李四");
        chatFrom(MoDetatilActivity.class, R.id.tv_mo_price, "￥ 2,500", R.id.tv_communicate_chat, "/mo/MoDetatilActivity", "MouldId", "70");
        // The list row is found by the model 1515 that it shows for this mould.
        Intent detail = listOpens(MouldChatListActivity.class, "/mo/MouldChatListActivity", "1515");
        assertEquals(MoDetatilActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("70", detail.getStringExtra("MouldId"));
    }

    @Test
    public void theMouldChatListPagesOnAtItsEnd() throws Exception {
        owner();
        Store.User me = signInCertified("13800138115", "李四");
        // With i from 10 to 22, this seeds 13 moulds and 13 chats from the signed-in user to user
        // 900. Each chat points at its mould through ForeignId, and each mould's model reads "15"
        // plus i.
        for (int i = 10; i < 23; i++) {
            row("moulds", "MouldId", "" + i, "MouldSystemModel", "15" + i, "Price", 2500.0, "ImgPath", "");
            row("chats", "ChatType", 0, "ForeignId", "" + i, "InitiatorUserId", me.UserId, "ReplyUserId", "900");
        }
        ARouter.getInstance().build("/mo/MouldChatListActivity").navigation();
        MouldChatListActivity list = Robolectric.buildActivity(MouldChatListActivity.class, nextStarted()).setup().get();
        RecyclerView rows = list.findViewById(com.fenlelin.android.library.R.id.base_list);
        // The first page must be on screen before scrolling, otherwise there is no end to scroll
        // to.
        waitFor(() -> rows.getAdapter().getItemCount() > 12);
        // at the end the next page is asked for and its row appended
        waitFor(() -> {
            // The list is scrolled again on every check, because the end moves as rows arrive.
            // Adapter data of size 13 means the last chat came in after the first page.
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 13;
        });
    }

    @Test
    public void aResourceChattedAboutIsInTheResourceChatList() throws Exception {
        owner();
        row("resources", "ResourceId", "71", "ResourceType", "0", "Title", "注塑加工", "Price", 100.0, "DealType", "0",
                "City", "深圳市", "Area", "南山区", "Address", "西丽街道", "Describes", "量大从优", "ImageArr", new ArrayList<>());
        signInCertified("13800138112", "李四");
        // The resource id travels under the name DemandId, and ResourceType gives its kind. The
        // detail counts as loaded once it shows the seeded description.
        chatFrom(SupplierDetatilActivity.class, R.id.tv_detatil, "量大从优", R.id.tv_communicate_chat, "/mo/SupplierDetatilActivity",
                "ResourceType", "0", "DemandId", "71");
        Intent detail = listOpens(CustomChatActivity.class, "/mo/CustomChatActivity", "注塑加工");
        assertEquals(SupplierDetatilActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("0", detail.getStringExtra("ResourceType"));
        assertEquals("71", detail.getStringExtra("DemandId"));
    }

    @Test
    public void aJobChattedAboutIsInTheJobChatList() throws Exception {
        Store.User boss = owner();
        boss.Avatar = "https://file.toolmarket.example/img/talent.png";
        boss.Company = new LinkedHashMap<>();
        boss.Company.put("Name", "精工模具厂");
        boss.Company.put("CompanySize", "2");
        row("jobs", "JobId", "73", "JobTypeId", "101", "JobTypeTitle", "模具钳工", "JobNature", "0", "MinSalary", 8.0, "MaxSalary", 12.0,
                "JobType", "模具钳工", "Education", "3", "JobExperience", "2", "JobSkills", "#看图纸", "JobPosts", "#师傅", "City", "深圳市", "Area", "宝安区",
                "Address", "福永街道", "Latitude", "22.6", "Longitude", "113.8", "Closed", false);
        Store.User me = signInCertified("13800138114", "李四");
        // the recruiter takes chats from those with an intention of the job's type
        row("jobintentions", "JobIntentionId", "74", "JobTypeId", "101").put("UserId", me.UserId);
        chatFrom(CompanyJobActivity.class, com.obrotia.personnel.R.id.tv_job_name, "模具钳工", com.obrotia.personnel.R.id.tv_communicate,
                "/job/CompanyJobActivity", "JobIntentionId", "73");
        // The job chat list titles its row with the recruiter's company name.
        Intent detail = listOpens(JobsChatActivity.class, "/job/JobsChatActivity", "精工模具厂");
        assertEquals(CompanyJobActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("73", detail.getStringExtra("JobIntentionId"));
    }

    @Test
    public void anIntentionChattedAboutIsInTheIntentionChatList() throws Exception {
        owner().Avatar = "";
        row("jobintentions", "JobIntentionId", "72", "JobNature", "1", "JobTypeId", "7", "JobType", "钳工", "JobSkills", "#锉削",
                "JobPosts", "#师傅", "HourlyWage", 30.0, "City", "深圳", "Area", "宝安", "Address", "福永街道", "IsPublic", true);
        row("resumes", "Education", "3", "JobExperience", "2", "JobStatus", "1", "SelfDescribes", "踏实肯干");
        signInCertified("13800138113", "李四");
        // The intention detail shows the owner's name in tv_job_name, so the wait is for that name
        // rather than for the job type.
        chatFrom(JobDetatilActivity.class, com.obrotia.personnel.R.id.tv_job_name, "张三", com.obrotia.personnel.R.id.tv_communicate,
                "/job/JobDetatilActivity", "JobIntentionId", "72");
        // The intention chat list is matched by the seeded intention's job type text.
        Intent detail = listOpens(JobIntentionChatActivity.class, "/job/JobIntentionChatActivity", "钳工");
        assertEquals(JobDetatilActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("72", detail.getStringExtra("JobIntentionId"));
    }
}
