package com.obrotia.moju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obrotia.momo.MainScreenBase;
import com.obrotia.momo.R;
import com.obrotia.momo.view.MainTabActivity;
import com.obrotia.moju.adapter.RecommendVideoAdapter;
import com.obrotia.moju.ui.VideoDetatilActivity;
import com.obrotia.moju.ui.mould.fragment.RecommendVideoFragment;
import com.telnelia.ui.EasyWebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Store;

/** The home page's videos: the list, a video's detail with like and collect, a link opened in the web page. */
public class VideoTest extends MainScreenBase {

    /** The "资讯" sub-tab's list, loaded. */
    private RecyclerView videoList(MainTabActivity main) throws Exception {
        // `getTabAt` is zero-based, so index 3 is the fourth sub-tab.
        TabLayout subTabs = main.findViewById(R.id.tab_homepage);
        subTabs.getTabAt(3).select();
        // A one-element array lets the lambda below store the found list, because a lambda cannot
        // assign a local variable.
        final RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            // The list fragment is a child of a fragment that the activity hosts, so both fragment
            // managers are searched on every poll.
            for (Fragment home : main.getSupportFragmentManager().getFragments()) {
                for (Fragment f : home.getChildFragmentManager().getFragments()) {
                    // `getView()` stays null until the fragment has created its view, so fragments
                    // that are not yet built are skipped.
                    if (f instanceof RecommendVideoFragment && f.getView() != null) {
                        list[0] = f.getView().findViewById(R.id.base_list);
                    }
                }
            }
            return list[0] != null && ((RecommendVideoAdapter) list[0].getAdapter()).getData().size() == 3;
        });
        // Without the forced layout, `getChildAt` could return null for rows outside the strip the
        // home page gives the list.
        return laidOut(list[0]);
    }

    @Test
    public void aVideoIsLikedAndCollectedAndALinkOpensItsPage() throws Exception {
        Store.User user = signIn("13800138101");
        MainTabActivity main = openMain();
        RecyclerView list = videoList(main);
        assertEquals("注塑模具的结构", ((TextView) list.getChildAt(0).findViewById(R.id.tv_video_title)).getText().toString());

        // The third row starts the web page with a `url` extra, not the video detail screen.
        list.getChildAt(2).performClick();
        Intent web = nextStarted();
        assertEquals(EasyWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://h5.toolmarket.example/news/3", web.getStringExtra("url"));

        list.getChildAt(0).performClick();
        Intent open = nextStarted();
        assertEquals(VideoDetatilActivity.class.getName(), open.getComponent().getClassName());
        // Building the detail activity from the started intent gives it the same extras the list
        // sent.
        VideoDetatilActivity detail = Robolectric.buildActivity(VideoDetatilActivity.class, open).setup().get();
        TextView title = detail.findViewById(R.id.tv_title);
        waitFor(() -> "注塑模具的结构".equals(title.getText().toString()));
        RecyclerView recommended = detail.findViewById(R.id.rec_mo_detatil);
        waitFor(() -> ((RecommendVideoAdapter) recommended.getAdapter()).getData().size() == 2); // the two other videos
        // Opening the detail adds one history row for this user.
        assertEquals(1, server.store.rowsOf("history", user).size());

        // like, then take it back: PraiseStatus 1, then 2
        detail.findViewById(R.id.tv_zan).performClick();
        waitFor(() -> server.store.rowsOf("praises", user).size() == 1);
        detail.findViewById(R.id.tv_zan).performClick();
        waitFor(() -> server.store.rowsOf("praises", user).isEmpty());
        // The second tap asked to take the like back, which the log shows as `PraiseStatus=2`.
        assertTrue(logHas("PraiseStatus=2"));

        // collect, then uncollect with the id the collect answered
        detail.findViewById(R.id.tv_collection).performClick();
        TextView collect = detail.findViewById(R.id.tv_collection);
        // Index 0 is the left compound drawable; it changes to the chosen-collect icon only after
        // the collect request has been answered.
        waitFor(() -> shadowOf(collect.getCompoundDrawables()[0]).getCreatedFromResId() == R.mipmap.ico_pink_collect_choose);
        // The store keeps the collect id keyed by user, content type "video" and item id "1".
        assertNotNull(server.store.collectId(user, "video", "1"));
        detail.findViewById(R.id.tv_collection).performClick();
        waitFor(() -> server.store.rowsOf("collects", user).isEmpty());
        // That text must be absent from the log after the second tap.
        assertFalse(logHas("没有这条收藏"));
    }

    /** The list laid out tall enough for all its rows (the home page leaves it a strip). */
    static RecyclerView laidOut(RecyclerView list) {
        // `EXACTLY` specs fix the size at 480 by 4000 px, whatever the parent gave; the 4000 px
        // height holds all three rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }
}
