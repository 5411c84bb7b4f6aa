/*
 * Drives the search screen reached from the home page's search box. A submitted keyword sends one
 * request, and its counts fill a five-row list; each row opens a list screen, or the login screen
 * when no user is signed in. Search history is kept by SearchHisDAO and shown as tags in a flow
 * layout; openSearch clears type 1 history first and waits until the tags match the stored rows.
 * The stub store's tables are seeded before searching, so each expected count is a tally of seeded
 * rows containing the keyword.
 */
package com.obrotia.momo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.obrotia.loginmodel.view.login.LoginActivity;
import com.obrotia.moju.ui.mould.MouldListActivity;
import com.obrotia.moju.ui.resource.CustomListActivity;
import com.obrotia.momo.db.SearchHisDAO;
import com.obrotia.momo.view.search.SearchActivity;
import com.obrotia.personnel.ui.activity.person.PersonSearchConsoleActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The search screen: counts per area, the rows opening their lists, and the search history. */
public class SearchTest extends MainScreenBase {

    /** The search screen as the home page's search box opens it. */
    private ActivityController<SearchActivity> openSearch() throws Exception {
        // the app's one database helper outlives a test's Application: start with no history
        new SearchHisDAO(app).deleteAll(1);
        // Opening through the home page's search box gives the intent the app itself sends. The
        // controller is returned so a test can pause and resume the screen.
        openMain().findViewById(R.id.tv_homepage_search).performClick();
        ActivityController<SearchActivity> c = Robolectric.buildActivity(SearchActivity.class, nextStarted()).setup();
        // Polls until the tag count equals the stored type-1 history size, which is 0 after the
        // deleteAll above, so the screen has finished its first history load.
        waitFor(() -> historyTags(c.get()) == new SearchHisDAO(app).getAll(1).size());
        return c;
    }

    private static int historyTags(SearchActivity s) {
        return ((TagFlowLayout) s.findViewById(R.id.flow_products_search)).getChildCount();
    }

    private void search(SearchActivity s, String key) throws Exception {
        // The log size taken before the tap lets the wait tell the new request from earlier ones.
        // Both a new log line and five laid-out rows are required, since the rows appear only
        // after the answer.
        int before = server.log.size();
        ((EditText) s.findViewById(R.id.et_products_search_content)).setText(key);
        s.findViewById(R.id.tv_products_search_search).performClick();
        waitFor(() -> server.log.size() > before && rows(s).getChildCount() == 5);
    }

    private static RecyclerView rows(SearchActivity s) {
        return s.findViewById(R.id.rec_search_list);
    }

    private static String count(SearchActivity s, int row) {
        // Each row's count is the right-hand text of its SuperTextView.
        return ((SuperTextView) rows(s).getChildAt(row).findViewById(R.id.tv_search)).getRightTextView().getText().toString();
    }

    /**
     * Builds a store row from alternating key and value arguments read two at a time, so
     * row("Title", "x") gives a one-entry map.
     */
    private static Map<String, Object> row(String... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    @Test
    public void keywordCountsOpenTheirLists() throws Exception {
        signIn("13800138010");
        // Moulds get two titles, jobs one, and resources three split by ResourceType, giving the
        // five counts asserted below different values.
        server.store.table("moulds").addAll(Arrays.asList(row("Title", "注塑模具"), row("Title", "冲压件")));
        server.store.table("jobs").add(row("JobName", "模具钳工"));
        server.store.table("resources").addAll(Arrays.asList(row("ResourceType", "1", "Title", "求购模具"),
                row("ResourceType", "2", "Title", "模具加工"), row("ResourceType", "2", "Title", "模具设计")));
        SearchActivity s = openSearch().get();
        search(s, "模具");
        // The keyword reaches the request as Key=, the counts are read in row order, and the
        // hot-tags area is hidden while results show.
        assertTrue(logHas("Key=模具"));
        assertEquals(Arrays.asList("1条", "0条", "1条", "1条", "2条"),
                Arrays.asList(count(s, 0), count(s, 1), count(s, 2), count(s, 3), count(s, 4)));
        assertEquals(View.GONE, s.findViewById(R.id.ll_hot).getVisibility());

        // Clicks go to each row's tv_search view. Row 0 opens MouldListActivity with the keyword
        // as searchContent, row 1 opens PersonSearchConsoleActivity, and row 4 opens
        // CustomListActivity with ResourceType 0.
        rows(s).getChildAt(0).findViewById(R.id.tv_search).performClick();
        Intent moulds = shadowOf(s).getNextStartedActivity();
        assertEquals(MouldListActivity.class.getName(), moulds.getComponent().getClassName());
        assertEquals("模具", moulds.getStringExtra("searchContent"));
        rows(s).getChildAt(1).findViewById(R.id.tv_search).performClick();
        assertEquals(PersonSearchConsoleActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        rows(s).getChildAt(4).findViewById(R.id.tv_search).performClick();
        Intent suppliers = shadowOf(s).getNextStartedActivity();
        assertEquals(CustomListActivity.class.getName(), suppliers.getComponent().getClassName());
        assertEquals(0, suppliers.getIntExtra("ResourceType", -1));
        assertEquals("模具", suppliers.getStringExtra("searchContent"));

        // the first back press brings the tags back, the screen stays
        s.onBackPressedSupport();
        // With results showing, the back press only restores the hot-tags area and leaves the
        // screen open.
        assertEquals(View.VISIBLE, s.findViewById(R.id.ll_hot).getVisibility());
        assertFalse(s.isFinishing());
    }

    @Test
    public void emptyKeywordIsRefusedAndRowsNeedLogin() throws Exception {
        SearchActivity s = openSearch().get();
        // Submitting an empty field shows a toast, keeps the results area gone and sends no
        // /Home/search request.
        s.findViewById(R.id.tv_products_search_search).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, s.findViewById(R.id.ll_search).getVisibility());
        assertFalse(logHas("/Home/search"));

        // A keyword with no matches still produces five rows, each reading 0. Without a signed-in
        // user, tapping a row starts LoginActivity instead of a list.
        search(s, "无人问津");
        assertEquals("0条", count(s, 0));
        rows(s).getChildAt(0).findViewById(R.id.tv_search).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void historyTagSearchesAgainAndDeleteClearsIt() throws Exception {
        ActivityController<SearchActivity> c = openSearch();
        SearchActivity s = c.get();
        search(s, "冲压");
        search(s, "模架");
        // The wait covers history rows that are stored some time after the search taps. Pausing
        // and resuming then makes the screen show tags from the database.
        waitFor(() -> new SearchHisDAO(app).getAll(1).size() == 2);
        c.pause().resume();
        waitFor(() -> historyTags(s) == 2);
        TagFlowLayout history = s.findViewById(R.id.flow_products_search);
        // Tags show newest first: the later search, 模架, is at index 0, so index 1 holds the
        // earlier 冲压.
        assertEquals("模架", ((TextView) ((android.view.ViewGroup) history.getChildAt(0)).getChildAt(0)).getText().toString());
        ((EditText) s.findViewById(R.id.et_products_search_content)).setText("");
        // The field is cleared first, so a filled field proves the tag tap wrote it. The first log
        // line after the tap must carry the older keyword.
        int before = server.log.size();
        history.getChildAt(1).performClick();
        waitFor(() -> server.log.size() > before);
        assertTrue(server.log.get(before).contains("Key=冲压"));
        assertEquals("冲压", ((EditText) s.findViewById(R.id.et_products_search_content)).getText().toString());

        // The delete control empties both the tags and the type-1 rows in the database.
        s.findViewById(R.id.tv_products_search_history_delete).performClick();
        waitFor(() -> historyTags(s) == 0);
        assertTrue(new SearchHisDAO(app).getAll(1).isEmpty());
    }

    @Test
    public void historyKeepsNoRepeatsAndTheSixMostRecent() {
        SearchHisDAO dao = new SearchHisDAO(app);
        dao.deleteAll(1);
        dao.deleteAll(3);
        // Eight inserts with seven distinct keywords go into each type. In type 1, seven distinct
        // entries exceed the six kept, so a is dropped, and the second b moves to the front
        // instead of duplicating, giving b, g, f, e, d, c.
        for (String k : new String[]{"a", "b", "c", "d", "e", "f", "g", "b"}) {
            dao.insertNoRepeat(k, 1);
            dao.insertNoRepeat(k, 3);
        }
        List<String> recent = dao.getAll(1);
        assertEquals(Arrays.asList("b", "g", "f", "e", "d", "c"), recent);
        // type 3 keeps every entry
        assertEquals(7, dao.getAll(3).size());
        // Clearing type 1 leaves type 3's seven rows in place, so deleteAll removes only the given
        // type.
        dao.deleteAll(1);
        assertTrue(dao.getAll(1).isEmpty());
        assertEquals(7, dao.getAll(3).size());
    }
}
