/*
 * Robolectric tests of the map screen (MapDatilsActivity hosting MapDetatilFragment) against the
 * in-process BackendServer: each test seeds rows into server.store tables, opens the map by route
 * or through a list header, then advances the main looper 1.3 s so the delayed list request fires.
 * waitFor then polls until the server log shows a new "/list" call and the fragment holds items.
 * Markers are found with a bounds query spanning the globe and tapped by sending touch events at
 * their icons. Location comes from stub.location system properties set before the class and
 * cleared after it. The shown field keeps the last built controller so a loop can destroy each map
 * before opening the next.
 */
package com.shuyu.lbsmap;

import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.obrotia.moju.ui.MouldMarketActivity;
import com.obrotia.moju.ui.mould.MouldListActivity;
import com.obrotia.momo.MainScreenBase;
import com.obrotia.momo.view.MainTabActivity;
import com.telnelia.baseapp.DemoApplication;
import com.telnelia.event.RequestDataEvent;
import com.telnelia.view.map.MapActivity;

import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import stubserver.BackendServer;

/**
 * The nearby map of each type (opened by its route as the list headers do), its clusters, bubbles
 * and distances, and the one-location map of the detail screens; "here" is the location setting:
 * Shanghai's 黄浦区 for this class.
 */
public class MapTest extends MainScreenBase {

    /**
     * The fixed "here" position, also the base that seeded coordinates are offset from.
     */
    private static final double LAT = 31.2304, LNG = 121.4737;

    @BeforeClass
    public static void hereIsShanghai() {
        // Set in @BeforeClass so the values are in place before any activity in this class is
        // built.
        System.setProperty("stub.location.lat", String.valueOf(LAT));
        System.setProperty("stub.location.lng", String.valueOf(LNG));
        System.setProperty("stub.location.province", "上海市");
        System.setProperty("stub.location.city", "上海市");
        System.setProperty("stub.location.district", "黄浦区");
    }

    @AfterClass
    public static void hereAsBefore() {
        // All five keys are cleared, so later test classes start without this location.
        for (String key : new String[] {"lat", "lng", "province", "city", "district"}) {
            System.clearProperty("stub.location." + key);
        }
    }

    /**
     * kv alternates key and value; an odd length throws at kv[i + 1]. LinkedHashMap keeps the
     * columns in the order given, and the row is appended to the named table.
     */
    private void add(String table, Object... kv) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            row.put((String) kv[i], kv[i + 1]);
        }
        server.store.table(table).add(row);
    }

    private void mould(String id, String category, double lat, double lng) {
        // Only these four columns are set; the first test adds ImgPath to the stored map
        // afterwards.
        add("moulds", "MouldId", id, "MouldSystemCategory", category, "Latitude", lat, "Longitude", lng);
    }

    /**
     * Set by mapOf, so it refers only to the most recently opened map and lets a loop tear it
     * down.
     */
    private ActivityController<MapDatilsActivity> shown;

    /** The map screen of the started intent, once its first load (1.3 s after the start) is drawn. */
    private MapDetatilFragment mapOf(Intent started) throws Exception {
        // Fails early if the click or route started some other screen.
        assertEquals(MapDatilsActivity.class.getName(), started.getComponent().getClassName());
        shown = Robolectric.buildActivity(MapDatilsActivity.class, started).setup();
        // The fragment is looked up in its container after setup(), since the activity adds it
        // during creation.
        MapDetatilFragment f = (MapDetatilFragment) shown.get().getSupportFragmentManager().findFragmentById(R.id.fl_map_content);
        reload(f);
        return f;
    }

    private MapDetatilFragment openMap(String type) throws Exception {
        ARouter.getInstance().build("/map/MapDatilsActivity").withString("type", type).navigation();
        return mapOf(nextStarted());
    }

    /** Lets the map's delayed request run and waits for its answer on the map. */
    private void reload(MapDetatilFragment f) throws Exception {
        // Snapshot taken first, so only a call made after this point satisfies the wait.
        int before = calls();
        // Runs main-looper tasks due within the next 1300 ms, which includes the delayed request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        // Both parts must hold, so a map whose answer is empty never satisfies the condition.
        waitFor(() -> calls() > before && !f.mClusterBaiduItems.isEmpty());
    }

    private int calls() {
        // The log is streamed while holding its monitor, so this read is serialised with any other
        // code that locks it.
        synchronized (server.log) {
            // Case-insensitive match on "/list", so the list route of any map type counts.
            return (int) server.log.stream().filter(l -> l.toLowerCase().contains("/list")).count();
        }
    }

    private static List<Marker> markers(BaiduMap map) {
        // Corners at ±80° latitude and ±179° longitude cover every seeded point, so the result
        // does not depend on the current viewport.
        return map.getMarkersInRect(new LatLngBounds.Builder().include(new LatLng(80, 179)).include(new LatLng(-80, -179)).build());
    }

    private static List<String> ids(MapDetatilFragment f) {
        List<String> ids = new ArrayList<>();
        f.mClusterBaiduItems.forEach(i -> ids.add(i.getId()));
        return ids;
    }

    /** A finger tap on the marker's icon. */
    private static void tap(MapView view, Marker marker) {
        // The projection gives screen coordinates; subtracting the view's on-screen origin turns
        // them into view-local coordinates.
        Point p = view.getMap().getProjection().toScreenLocation(marker.getPosition());
        int[] origin = new int[2];
        view.getLocationOnScreen(origin);
        float x = p.x - origin[0];
        // Moving up half the icon height puts the touch in the middle of an icon drawn above its
        // point, not at its anchor.
        float y = p.y - origin[1] - marker.getIcon().getBitmap().getHeight() / 2f;
        // DOWN at time 0 and UP at 10 ms on the same spot, so the view sees a tap rather than a
        // drag.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static Marker markerAt(BaiduMap map, double lat, double lng) {
        for (Marker m : markers(map)) {
            // Exact-position match within 1e-9 degrees; the tests pass the same doubles they
            // seeded.
            if (Math.abs(m.getPosition().latitude - lat) < 1e-9 && Math.abs(m.getPosition().longitude - lng) < 1e-9) {
                return m;
            }
        }
        // Throwing here makes a bare markerAt call an assertion that the marker exists.
        throw new AssertionError("no marker at " + lat + "," + lng);
    }

    /** Counts the map's processed answers (RequestDataEvent) as they reach the main thread. */
    public static class Answers {
        /**
         * Incremented on the main thread; the last test waits for it to rise before checking the
         * items.
         */
        int count;

        @Subscribe
        public void onEventMainThread(RequestDataEvent e) {
            count++;
        }
    }

    private static TextView bubble(MapDetatilFragment f) {
        // The bubble is looked up inside the map view, not the activity.
        return f.mBaiduMapView.findViewById(R.id.tv_bubble);
    }

    @Test
    public void mouldListHeaderOpensNearbyMouldsAndABubbleOpensTheDetail() throws Exception {
        signIn("13800138181");
        mould("m1", "注塑模", LAT + 0.001, LNG);
        // Only m1, the first row, gets a picture, so only its icon changes size once loaded.
        server.store.table("moulds").get(0).put("ImgPath", "https://file.toolmarket.example/img/moulds.png");
        // 0.0526° of longitude at about 31.23° N is 0.0526 × 111.32 km × cos 31.23° ≈ 5.00 km, the
        // distance in the bubble.
        mould("m2", "冲压模", LAT, LNG + 0.0526);
        MainTabActivity main = openMain();
        ((RecyclerView) main.findViewById(R.id.rcy_home)).getChildAt(1).performClick();
        MouldMarketActivity market = Robolectric.buildActivity(MouldMarketActivity.class, nextStarted()).setup().get();
        waitFor(() -> market.findViewById(R.id.stv_list) != null);
        market.findViewById(R.id.stv_list).performClick();
        MouldListActivity list = Robolectric.buildActivity(MouldListActivity.class, shadowOf(market).getNextStartedActivity()).setup().get();
        waitFor(() -> list.findViewById(R.id.tv_title_big) != null);
        ((android.view.View) list.findViewById(R.id.tv_title_big).getParent()).performClick();
        MapDetatilFragment f = mapOf(nextStarted());

        // 111 m and 5 km apart, the two are far enough not to merge into a cluster.
        assertEquals(2, markers(f.mBaiduMap).size());
        // the picture is fetched in the background and shown as a 50 dp marker
        Marker m1 = markerAt(f.mBaiduMap, LAT + 0.001, LNG);
        waitFor(() -> m1.getIcon().getBitmap().getWidth() == 50);
        Marker m2 = markerAt(f.mBaiduMap, LAT, LNG + 0.0526);
        tap(f.mBaiduMapView, m2);
        assertEquals("冲压模\n距你5.00km", bubble(f).getText().toString());
        // The tapped marker is drawn at 70 px; tapping another shrinks the first back to 50.
        assertEquals(70, m2.getIcon().getBitmap().getWidth());
        tap(f.mBaiduMapView, m1);
        // 0.001° of latitude is about 111 m, shown in metres, while the 5 km case is shown in km
        // to two decimals.
        assertEquals("注塑模\n111m", bubble(f).getText().toString());
        assertEquals(70, m1.getIcon().getBitmap().getWidth());
        assertEquals(50, m2.getIcon().getBitmap().getWidth());
        bubble(f).performClick();
        Intent detail = nextStarted();
        assertEquals("com.obrotia.moju.ui.mould.MoDetatilActivity", detail.getComponent().getClassName());
        assertEquals("m1", detail.getStringExtra("MouldId"));
    }

    @Test
    public void eachTypeShowsItsKindAndOpensItsDetail() throws Exception {
        signIn("13800138182");
        // Each table gets two rows, yet the expectations below show only the first row of each
        // table on its type's map.
        add("jobintentions", "JobIntentionId", "i1", "JobType", "钳工", "JobNature", 1, "HourlyWage", 30, "Latitude", LAT, "Longitude", LNG);
        add("jobintentions", "JobIntentionId", "i2", "JobType", "车工", "JobNature", 0, "Latitude", LAT, "Longitude", LNG);
        add("jobs", "JobId", "j1", "JobType", "模具设计", "JobNature", 0, "MinSalary", 8, "MaxSalary", 12, "Latitude", LAT, "Longitude", LNG);
        add("jobs", "JobId", "j2", "JobType", "钳工", "JobNature", 1, "Latitude", LAT, "Longitude", LNG);
        add("resources", "ResourceId", "r1", "ResourceType", "1", "Title", "求购模具", "Latitude", LAT, "Longitude", LNG);
        add("resources", "ResourceId", "r2", "ResourceType", "2", "Title", "模具加工", "Latitude", LAT, "Longitude", LNG);
        // Each case holds the route type, the expected id, the bubble text, the detail activity
        // and the extra key carrying the id.
        String[][] cases = {
            {"3", "i1", "钳工\n30.0元/时", "com.obrotia.personnel.ui.activity.company.JobDetatilActivity", "JobIntentionId"},
            {"4", "j1", "模具设计\n8.0-12.0K/月", "com.obrotia.personnel.ui.activity.company.CompanyJobActivity", "JobIntentionId"},
            {"6", "r1", "求购模具\n0m", "com.obrotia.moju.ui.resource.SupplierDetatilActivity", "DemandId"},
            {"7", "r2", "模具加工\n0m", "com.obrotia.moju.ui.resource.SupplierDetatilActivity", "DemandId"},
        };
        for (String[] c : cases) {
            MapDetatilFragment f = openMap(c[0]);
            // The type is the assertion message, so a failure names the case.
            assertEquals(c[0], singletonList(c[1]), ids(f));
            tap(f.mBaiduMapView, markers(f.mBaiduMap).get(0));
            assertEquals(c[2], bubble(f).getText().toString());
            bubble(f).performClick();
            Intent detail = nextStarted();
            assertEquals(c[3], detail.getComponent().getClassName());
            assertEquals(c[1], detail.getStringExtra(c[4]));
            // Destroying the map before the next case keeps the next nextStarted() about the new
            // route only.
            shown.pause().stop().destroy();
        }
    }

    @Test
    public void closeItemsClusterAndATapOnTheClusterZoomsToThem() throws Exception {
        signIn("13800138183");
        // c1 and c2 lie 0.002° apart in each direction, about 290 m, close enough to share one
        // cluster marker at the opening zoom.
        mould("c1", "注塑模", LAT + 0.01, LNG + 0.01);
        mould("c2", "压铸模", LAT + 0.012, LNG + 0.012);
        MapDetatilFragment f = openMap("1");
        List<Marker> one = markers(f.mBaiduMap);
        assertEquals(1, one.size());
        // The renderer has no marker for the first item, so the single marker is the cluster's.
        assertNull(f.mClusterManager.getDefaultClusterRenderer().getMarker(f.mClusterBaiduItems.get(0)));
        float zoom = f.mBaiduMap.getMapStatus().zoom;

        tap(f.mBaiduMapView, one.get(0));
        // The cluster tap zooms in by more than four levels, splitting the cluster into its two
        // items.
        assertTrue(f.mBaiduMap.getMapStatus().zoom > zoom + 4);
        assertEquals(2, markers(f.mBaiduMap).size());
        markerAt(f.mBaiduMap, LAT + 0.012, LNG + 0.012);
    }

    @Test
    public void theNearestThirtyComeAndAFarPanKeepsThoseNearTheNewCentre() throws Exception {
        signIn("13800138184");
        for (int i = 0; i < 29; i++) {
            // 29 items spaced 0.0005° (about 55 m) north, plus east at about 10 km, makes 30
            // nearer than Beijing.
            mould("n" + i, "附近", LAT + i * 0.0005, LNG);
        }
        mould("east", "东边10公里", LAT, LNG + 0.1052);
        // the newest, but the farthest
        mould("bj", "北京的", 39.9042, 116.4074);
        MapDetatilFragment f = openMap("1");
        // 31 rows exist, but the answer is capped at the nearest 30, so bj, added last, is left
        // out.
        assertEquals(30, f.mClusterBaiduItems.size());
        assertFalse(ids(f).contains("bj"));

        // a pan shorter than a quarter of the visible diagonal asks nothing
        int before = calls();
        // 0.02° of longitude is about 1.9 km, under the quarter-diagonal threshold.
        f.mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(LAT, LNG + 0.02)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        assertEquals(before, calls());
        // a longer one asks around the new centre and keeps what lies within that radius
        f.mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(LAT, LNG + 0.1052)));
        // Centred on east, the near items now lie about 10 km away, outside the radius kept.
        reload(f);
        assertEquals(singletonList("east"), ids(f));
    }

    @Test
    public void aLateAnswerToAnEarlierFarPanDoesNotReplaceTheLaterPansItems() throws Exception {
        signIn("13800138185");
        // Around the east centre, these 30 items (about 10 km away) fill the nearest thirty,
        // leaving out west at about 20 km.
        for (int i = 0; i < 30; i++) {
            mould("n" + i, "附近", LAT + i * 0.0005, LNG);
        }
        mould("west", "西边10公里", LAT, LNG - 0.1052);
        MapDetatilFragment f = openMap("1");
        Answers answers = new Answers();
        DemoApplication.getApplication().getEventBus().register(answers);
        // The original handler is kept to delegate to and to restore in the finally block.
        BackendServer.Handler list = server.routes.get("/moulds/list");
        CountDownLatch asked = new CountDownLatch(1);
        // A one-element array so the lambdas can change the flag.
        boolean[] held = {true};
        Runnable release = () -> {
            synchronized (server.store) {
                held[0] = false;
                server.store.notifyAll();
            }
        };
        // the next list call waits until released; the server holds the store's lock around
        // handlers, and waiting on it lets the other calls through
        server.routes.put("/moulds/list", call -> {
            synchronized (server.store) {
                // The latch makes only the first call after this point wait; later calls go
                // straight to the handler.
                if (asked.getCount() == 1) {
                    asked.countDown();
                    while (held[0]) {
                        server.store.wait();
                    }
                }
            }
            return list.handle(call);
        });
        try {
            // east, whose nearest thirty leave out west: its answer is held back
            f.mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(LAT, LNG + 0.1052)));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
            // The west pan is made only once the east request has reached the server and is held.
            waitFor(() -> asked.getCount() == 0);
            f.mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(LAT, LNG - 0.1052)));
            // The west request passes the held east one, so its answer lands first.
            reload(f);
            assertEquals(singletonList("west"), ids(f));

            int before = answers.count;
            release.run();
            // Once released, the east answer is processed; the items must still be west's.
            waitFor(() -> answers.count > before);
            assertEquals(singletonList("west"), ids(f));
        } finally {
            // Released again in case an assertion failed while the handler was waiting; clearing
            // the flag twice does nothing more.
            release.run();
            server.routes.put("/moulds/list", list);
        }
    }

    @Test
    public void detailLocationMapShowsThePointAndRecentresOnIt() throws Exception {
        // No sign-in is needed; the screen gets its point only from the two extras.
        Intent intent = new Intent(app, MapActivity.class).putExtra("Latitude", 31.2397).putExtra("Longitude", 121.4998);
        MapActivity a = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        BaiduMap map = ((MapView) a.findViewById(R.id.mv_home_map)).getMap();
        assertEquals(31.2397, map.getMapStatus().target.latitude, 1e-9);
        // The screen opens centred on the given point at zoom 17.
        assertEquals(17f, map.getMapStatus().zoom, 0f);
        markerAt(map, 31.2397, 121.4998);

        // The map is moved away so the button's recentring can be seen.
        map.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(LAT, LNG)));
        a.findViewById(R.id.iv_map_my_address).performClick();
        // The button centres on the point from the extras, not on the location setting, and zooms
        // to 18.
        assertEquals(121.4998, map.getMapStatus().target.longitude, 1e-9);
        assertEquals(18f, map.getMapStatus().zoom, 0f);
        assertEquals("你已经重新定位了", ShadowToast.getTextOfLatestToast());
        // After a refresh the marker is still at the given point.
        a.findViewById(R.id.iv_refresh).performClick();
        markerAt(map, 31.2397, 121.4998);
    }
}
