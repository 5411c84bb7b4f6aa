package com.telnelia.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrotia.momo.MainScreenBase;
import com.obrotia.momo.view.MainTabActivity;
import com.telnelia.mine.ui.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;

import stubserver.Store;

/** The "mine" tab and the screens it opens: profile, certifications, company, feedback, addresses. */
@Config(qualifiers = "w360dp-h1400dp")
public class MineTest extends MainScreenBase {

    private MainTabActivity main;
    private RecyclerView mine;

    /** Signs in, opens the main screen on its "mine" tab and waits for the user's rows. */
    private Store.User openMine(String phone) throws Exception {
        Store.User user = signIn(phone);
        main = openMain();
        ((ViewGroup) main.findViewById(com.fenlelin.android.library.R.id.tab_layout)).getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MineFragment fragment = (MineFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
        mine = fragment.getView().findViewById(com.fenlelin.android.library.R.id.base_list);
        waitFor(() -> mine.getAdapter() != null && mine.getChildCount() == 10);
        return user;
    }

    /** A tap on a view of the mine list, as its touch listeners take it. */
    private void tap(View target) {
        int[] list = new int[2];
        int[] at = new int[2];
        mine.getLocationOnScreen(list);
        target.getLocationOnScreen(at);
        float x = at[0] - list[0] + target.getWidth() / 2f;
        float y = at[1] - list[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        mine.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        mine.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    private String opens(View target) throws Exception {
        tap(target);
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void mineTabShowsTheUserAndOpensEachEntry() throws Exception {
        Store.User user = openMine("13800138101");
        assertEquals(user.RealName, ((TextView) mine.getChildAt(0).findViewById(R.id.tv_mine_phone)).getText().toString());
        assertEquals("com.telnelia.mine.ui.PersonalInformationActivity", opens(mine.getChildAt(0).findViewById(R.id.im_mine_header)));
        assertEquals("com.obrotia.momo.view.RemindsActivity", opens(mine.getChildAt(0).findViewById(R.id.tv_mine_setting)));
        String[] screens = {null, "ui.release.MineReleaseActivity", "MineCollectionActivity", "MineFootprintActivity",
                "ui.MineOrderActivity", null, "ui.wallet.WalletActivity", "ui.PersonalAuthenticationActivity",
                "ui.EnterpriseCertificationActivity", "ui.FeedbackActivity"};
        for (int i = 1; i < screens.length; i++) {
            if (screens[i] != null) {
                String opened = opens(mine.getChildAt(i));
                assertTrue(i + " opened " + opened, opened.endsWith(screens[i]));
            }
        }
    }
}
