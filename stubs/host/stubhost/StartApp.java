/*
 * Host stand-in: the README's start command. It starts the backend stand-in, then the app under
 * Robolectric from its manifest's Application and launcher activity, follows the screens a user
 * reaches (grant the permissions, guide pages, a tap on the last one, the main screen) and prints
 * each screen with the texts it shows. Run: mvn -B -q test -Dtest=StartApp
 * -Dsurefire.failIfNoSpecifiedTests=false
 */
package stubhost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartApp {

    private Application app;

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        ARouter.init(app);
        System.out.println("Application: " + app.getClass().getName());
        shadowOf(app).grantPermissions("android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.READ_PHONE_STATE", "android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        Activity launcher = Robolectric.buildActivity(
                Class.forName("com.obrotia.momo.LauchActivity").asSubclass(Activity.class)).setup().get();
        print(launcher);
        Intent next = next();
        settle(2000);
        int printed = printBackend(server, 0);
        Activity guide = open(next);
        ViewPager pager = find(guide.getWindow().getDecorView(), ViewPager.class);
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page);
            settle(0);
            System.out.println("  guide page " + (page + 1) + " of " + pager.getAdapter().getCount());
        }
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                System.out.println("  tap on the last guide page");
                pager.getChildAt(i).performClick();
            }
        }
        open(next());
        printBackend(server, printed);
    }

    private static int printBackend(BackendServer server, int from) {
        synchronized (server.log) {
            for (String line : server.log.subList(from, server.log.size())) {
                System.out.println("  backend: " + line);
            }
            return server.log.size();
        }
    }

    private Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(type, intent).setup().get();
        settle(1000);
        print(a);
        return a;
    }

    private Intent next() throws Exception {
        long end = System.currentTimeMillis() + 15000;
        Intent i;
        while ((i = shadowOf(app).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            settle(50);
        }
        if (i == null) {
            throw new AssertionError("no further screen was opened");
        }
        return i;
    }

    private static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    private static void print(Activity a) {
        List<String> texts = new ArrayList<>();
        collect(a.getWindow().getDecorView(), texts);
        System.out.println("Screen: " + a.getClass().getName() + (a.isFinishing() ? " (finishing)" : ""));
        System.out.println("  shows: " + texts);
    }

    private static void collect(View v, List<String> texts) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            texts.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
