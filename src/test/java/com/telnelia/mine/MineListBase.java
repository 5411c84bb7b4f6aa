package com.telnelia.mine;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrotia.momo.MainScreenBase;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** What the tests of the mine lists share: rows to seed, a tab's list, the screen a tap opens. */
@Config(qualifiers = "w360dp-h1400dp")
abstract class MineListBase extends MainScreenBase {

    static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** The list of the host's tab, once it holds that many rows. */
    static RecyclerView tab(FragmentActivity host, int index, int rows) throws Exception {
        ViewPager pager = host.findViewById(R.id.base_tabLayout_viewPager);
        pager.setCurrentItem(index);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        RecyclerView list = f.getView().findViewById(R.id.base_list);
        // no change animations: a changed row is rebound in place (the looper's clock stands still)
        list.setItemAnimator(null);
        waitFor(() -> data(list).size() == rows && (rows == 0 || list.getChildAt(0) != null));
        return list;
    }

    static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The screen started next, with the id extras it hands on, as "Class extra...". */
    String started(String... keys) throws Exception {
        Intent i = nextStarted();
        List<String> got = new ArrayList<>();
        got.add(i.getComponent().getClassName().replaceAll(".*\\.", ""));
        for (String key : keys) {
            got.add(i.getStringExtra(key));
        }
        return String.join(" ", got);
    }

    /** A tap on the row: the screen it starts, with those extras. */
    String opens(RecyclerView list, int row, String... keys) throws Exception {
        list.getChildAt(row).performClick();
        return started(keys);
    }

    <T extends FragmentActivity> T open(String route, Class<T> type) throws Exception {
        ARouter.getInstance().build(route).navigation();
        return Robolectric.buildActivity(type, nextStarted()).setup().get();
    }

}
