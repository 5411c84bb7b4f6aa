package com.fenlelin.android.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlelin.android.library.base.view.activity.BaseListActivity;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;
import com.fenlelin.android.library.base.view.fragment.BaseListFragment;
import com.obrotia.momo.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Paging of the list bases over the BRVAH stand-in, through minimal subclasses that answer their
 * requests the way the app's list screens do (a page shorter than 12 rows is the last).
 */
public class BaseListTest extends AppTestBase {

    /** What a list screen of the app holds: the pages it asked for and the rows it shows. */
    interface Screen {
        List<Integer> asked();

        void answer(int rows);

        void onRefresh();

        RecyclerView list();

        SwipeRefreshLayout swipe();
    }

    static class Rows extends BaseRecyAdapter<String> {
        Rows(List<String> data) {
            super(android.R.layout.simple_list_item_1, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(android.R.id.text1, item);
        }
    }

    public static class ListScreen extends BaseListActivity implements Screen {
        final List<Integer> asked = new ArrayList<>();
        final List<String> rows = new ArrayList<>();

        @Override
        public void initData() {
            initHttp();
        }

        @Override
        protected void initHttp() {
            asked.add(page);
        }

        @Override
        public void answer(int n) {
            isNoLis = n < 12;
            setOnePage();
            for (int i = 0; i < n; i++) {
                rows.add("row " + rows.size());
            }
            mAdapter.notifyDataSetChanged();
            page++;
        }

        @Override
        protected void setOnePage() {
            super.setOnePage();
            if (page == 1) {
                rows.clear();
            }
        }

        @Override
        public BaseRecyAdapter setNewAdapter() {
            return new Rows(rows);
        }

        @Override
        public void initRecType() {
        }

        @Override
        public void onClick(View view, int position) {
        }

        public List<Integer> asked() {
            return asked;
        }

        public RecyclerView list() {
            return mRecyclerView;
        }

        public SwipeRefreshLayout swipe() {
            return mSwipeRefreshLayout;
        }
    }

    public static class ListPage extends BaseListFragment implements Screen {
        final List<Integer> asked = new ArrayList<>();
        final List<String> rows = new ArrayList<>();

        @Override
        public void initData() {
            initHttp();
        }

        @Override
        protected void initHttp() {
            asked.add(page);
        }

        @Override
        public void answer(int n) {
            isNoLis = n < 12;
            setOnePage();
            for (int i = 0; i < n; i++) {
                rows.add("row " + rows.size());
            }
            mAdapter.notifyDataSetChanged();
            page++;
        }

        @Override
        protected void setOnePage() {
            super.setOnePage();
            if (page == 1) {
                rows.clear();
            }
        }

        @Override
        public BaseRecyAdapter setNewAdapter() {
            return new Rows(rows);
        }

        @Override
        public void initRecType() {
        }

        @Override
        public void onClick(View view, int position) {
        }

        public List<Integer> asked() {
            return asked;
        }

        public RecyclerView list() {
            return mRecyclerView;
        }

        public SwipeRefreshLayout swipe() {
            return mSwipeRefreshLayout;
        }
    }

    private static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts the list shows, row by row. */
    private static String shown(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(shown(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** First page, load-more, last page, then a refresh that finds nothing. */
    private static void pages(Screen s) {
        assertEquals(Arrays.asList(1), s.asked());
        s.answer(12);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(s.swipe().isRefreshing());
        assertEquals(13, s.list().getAdapter().getItemCount());

        scrollToEnd(s.list());
        assertEquals(Arrays.asList(1, 2), s.asked());
        s.answer(5);
        scrollToEnd(s.list());
        assertEquals(Arrays.asList(1, 2), s.asked());
        assertTrue(shown(s.list()).endsWith("row 16|没有更多了|"));
        scrollToEnd(s.list());
        assertEquals(Arrays.asList(1, 2), s.asked());

        s.onRefresh();
        assertEquals(Arrays.asList(1, 2, 1), s.asked());
        s.answer(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("暂无数据|", shown(s.list()));
    }

    @Test
    public void activityPagesUntilShortPage() {
        ListScreen screen = Robolectric.buildActivity(ListScreen.class).setup().get();
        assertTrue(screen.swipe().isRefreshing());
        pages(screen);
    }

    @Test
    public void fragmentPagesUntilShortPage() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ListPage page = new ListPage();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        pages(page);
    }
}
