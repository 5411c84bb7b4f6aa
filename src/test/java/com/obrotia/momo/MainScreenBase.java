package com.obrotia.momo;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.ACache;
import com.fenlelin.android.library.base.baserx.Convert;
import com.obrotia.momo.view.MainTabActivity;
import com.telnelia.bean.OauthTokenBean;
import com.telnelia.view.map.MapApplication;

import org.robolectric.Robolectric;

import stubserver.Store;

/** What the main screen's tests share: a signed-in user and the main screen opened by its route. */
public abstract class MainScreenBase extends AppTestBase {

    /** Signs a user in as the login screen leaves it: token and login info cached, header set. */
    protected Store.User signIn(String phone) throws Exception {
        server.store.codes.put(phone, "1234");
        String answer = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url("https://oauth.toolmarket.example/token")
                .post(new okhttp3.FormBody.Builder().add("grant_type", "password")
                        .add("username", phone + "###").add("password", "1234").build()).build())
                .execute().body().string();
        OauthTokenBean token = Convert.fromJson(answer, OauthTokenBean.class).data;
        ACache.get(app).put("OauthTokenBean", token);
        ACache.get(app).put("LoginInfoBean", token.getUser());
        MapApplication.getInstance().changLoginInfo();
        MapApplication.getInstance().initOkGO(token.getToken_type() + " " + token.getAccess_token());
        return server.store.userByPhone(phone);
    }

    /** Signs a user in whose personal certification is posted, the name in the login info (as MineEndpoints stores it). */
    protected Store.User signInCertified(String phone, String name) throws Exception {
        Store.User user = signIn(phone);
        user.RealName = name;
        user.RealNameCertifiedStatus = 1;
        return signIn(phone);
    }

    /** Another user (张三, id 900) whom the signed-in user finds as a publisher. */
    protected Store.User otherUser() {
        Store.User u = new Store.User();
        u.UserId = "900";
        u.Phone = "13900000900";
        u.RealName = "张三";
        u.IMUserId = "im900";
        server.store.users.put(u.UserId, u);
        return u;
    }

    /** A tap on a view inside a list, as the list's touch listeners take it. */
    protected static void tap(ViewGroup list, View target) {
        int[] at = new int[2];
        int[] origin = new int[2];
        list.getLocationOnScreen(origin);
        target.getLocationOnScreen(at);
        float x = at[0] - origin[0] + target.getWidth() / 2f;
        float y = at[1] - origin[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The main screen as the app's route opens it. */
    protected MainTabActivity openMain() throws Exception {
        ARouter.getInstance().build("/main/MainTabActivity").navigation();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, nextStarted()).setup().get();
        waitFor(() -> logHas("/system/getversion"));
        return main;
    }

    protected boolean logHas(String part) {
        synchronized (server.log) {
            return server.log.stream().anyMatch(l -> l.contains(part));
        }
    }
}
