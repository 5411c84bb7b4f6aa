package com.fenlelin.android.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obrotia.momo.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.torbevo.view.status.DefaultStatus;
import org.torbevo.view.status.R;
import org.torbevo.view.status.StatusUIManager;

/** Status views standing in for a screen's content, and the retry button. */
public class StatusTest extends AppTestBase {

    @Test
    public void emptyThenServerErrorWithRetryThenContent() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(screen);
        TextView content = new TextView(screen);
        parent.addView(content);
        screen.setContentView(parent);
        final int[] retries = {0};
        StatusUIManager status = new StatusUIManager().setContent(content)
                .setOnRetryListener(() -> retries[0]++);

        status.show(DefaultStatus.STATUS_EMPTY);
        assertEquals(View.INVISIBLE, content.getVisibility());
        assertEquals("暂无数据", ((TextView) screen.findViewById(R.id.textViewMessage)).getText().toString());
        assertNull(screen.findViewById(R.id.btn_retry));

        status.show(DefaultStatus.STATUS_SERVER_ERROR, "服务器错误");
        assertEquals("服务器错误", ((TextView) screen.findViewById(R.id.textViewMessage)).getText().toString());
        screen.findViewById(R.id.btn_retry).performClick();
        assertEquals(1, retries[0]);

        status.clearStatus();
        assertEquals(View.VISIBLE, content.getVisibility());
        assertNull(screen.findViewById(R.id.textViewMessage));
    }
}
