package com.fenlelin.android.library;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrotia.momo.AppTestBase;
import com.telnelia.dialog.widget.NormalDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

/** NormalDialog: each button runs its own listener; a button without one closes the dialog. */
public class DialogTest extends AppTestBase {

    private static View button(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = button(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void buttonsCallTheirListenersOrDismiss() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        final NormalDialog dialog = new NormalDialog(screen);
        dialog.content("确定吗？").style(1).btnNum(3).btnText("正式", "测试", "开发").show();
        final int[] clicks = new int[2];
        dialog.setOnBtnClickL(() -> clicks[0]++, () -> clicks[1]++);
        shadowOf(Looper.getMainLooper()).idle();
        View window = dialog.getWindow().getDecorView();

        button(window, "测试").performClick();
        assertArrayEquals(new int[]{0, 1}, clicks);
        button(window, "正式").performClick();
        assertArrayEquals(new int[]{1, 1}, clicks);
        assertTrue(dialog.isShowing());
        button(window, "开发").performClick();
        assertFalse(dialog.isShowing());
    }
}
