/*
 * Exercises the mould market against the backend's store: the market and mould list with paging,
 * sorting and filters, search, and the detail screen's collect, share, map and chat actions. It
 * also covers ordering with the wallet, Alipay and WeChat, publishing and editing a mould, the
 * input checks behind publishing, and the recycling form. Helpers seed users, moulds and addresses
 * straight into the store and open screens by tapping the views a user would, taking each started
 * intent from nextStarted(). Assertions read both screen text and the stored rows. One test wraps
 * the /moulds/list route to record its queries, and an @After hook puts the original handler back.
 */
package com.obrotia.moju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.ACache;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenlelin.android.library.base.view.CommonTitleBar;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.obrotia.moju.model.AddMouldsPostModel;
import com.obrotia.moju.model.MoInputAuthenticationUtils;
import com.obrotia.moju.ui.MouldMarketActivity;
import com.obrotia.moju.ui.MouldRecoveryActivity;
import com.obrotia.moju.ui.PaymentCompletedActivity;
import com.obrotia.moju.ui.mould.MoConfirmOrderActivity;
import com.obrotia.moju.ui.mould.MoDetatilActivity;
import com.obrotia.moju.ui.mould.MouldListActivity;
import com.obrotia.moju.ui.mould.release.ReleaseMoAvtivity;
import com.obrotia.moju.ui.pop.MoSelectPop;
import com.obrotia.moju.ui.pop.SelectMoPop;
import com.obrotia.momo.MainScreenBase;
import com.obrotia.momo.view.MainDialog;
import com.obrotia.momo.view.search.SearchActivity;
import com.telnelia.bean.AddressLocationBean;
import com.telnelia.bean.MouldsListBean;
import com.telnelia.impl.PostInfoAuthorInterface;
import com.telnelia.mine.ui.address.AddressesListActivity;
import com.telnelia.ui.WorkingAddressActivity;
import com.telnelia.utils.WXPayManager;
import com.telnelia.view.map.MapActivity;
import com.telnelia.view.share.ShareDialog;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.BackendServer;
import stubserver.Store;

/** The mould market: list, filters, detail, publish and edit, order and payment, recycling. */
public class MouldsTest extends MainScreenBase {

    /**
     * The original /moulds/list handler, set only while listSendsSortModelAndFiltersAsChosen has
     * wrapped the route and null in every other test.
     */
    private BackendServer.Handler listRoute;
    /**
     * The JSON bodies the wrapped list route received, in arrival order. The route handler adds to
     * the list while lastQuery reads it, so access goes through a synchronized list.
     */
    private final List<JsonObject> listQueries = Collections.synchronizedList(new ArrayList<>());

    @After
    public void restoreListRoute() {
        // Tests that never wrapped the route leave server.routes untouched.
        if (listRoute != null) {
            server.routes.put("/moulds/list", listRoute);
        }
    }

    /** A user of the stand-in who sells moulds. */
    private Store.User seller() {
        // Registers a fresh user under the store's next id. The IM id is "im" plus that id, which
        // is what chat intents and chat rows then carry.
        Store.User u = new Store.User();
        u.UserId = server.store.nextId();
        u.Phone = "13900139000";
        u.RealName = "王五";
        u.IMUserId = "im" + u.UserId;
        server.store.users.put(u.UserId, u);
        return u;
    }

    /**
     * Copies alternating key/value arguments into the map and returns it. A repeated key replaces
     * the earlier value.
     */
    private static Map<String, Object> put(Map<String, Object> row, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            row.put((String) kv[i], kv[i + 1]);
        }
        return row;
    }

    /** A published mould in the stand-in's table, in MouldsDetatilBean's names. */
    private Map<String, Object> mould(Store.User seller, double price, Object... kv) {
        // The defaults go in first and the caller's pairs after them, so kv overrides any default;
        // for example, mould(seller, 1000, "MouldModelId", "112") stores model 112 instead of 111.
        // Price is a double, DeliveryRange an int and CanDelivery a boolean, the types later
        // assertions compare against.
        Map<String, Object> m = put(new LinkedHashMap<>(), "MouldId", server.store.nextId(), "UserId", seller.UserId,
                "SellerId", seller.UserId, "SellerIMId", seller.IMUserId, "SellerName", seller.RealName,
                "MouldModelId", "111", "MouldSystemCategory", "大水口", "MouldSystemType", "工字模", "MouldSystemModel", "1515",
                "AThick", "20", "BThick", "30", "CThick", "50", "Price", price, "Freight", "50", "DeliveryRange", 30,
                "CanDelivery", true, "CanSince", true, "NewOldRate", "8", "Describes", "八成新模架", "Province", "广东省",
                "City", "深圳市", "Area", "南山区", "Address", "科技园", "House", "1栋", "Latitude", 22.54, "Longitude", 114.06,
                "ImgPath", "", "ImageArr", new ArrayList<>(), "ReadCount", "0", "CreateTime", Store.now());
        // Rows are appended in call order, and tests rely on it: the market lists the last added
        // mould first.
        server.store.table("moulds").add(put(m, kv));
        return m;
    }

    /** A delivery address of the user, as the address book keeps it. */
    private void address(Store.User user, double lat, double lng) {
        // Each call adds one more address to the user's book, with its own id.
        server.store.table("addresses").add(put(new LinkedHashMap<>(), "AddressId", server.store.nextId(), "Addresser", "李四",
                "City", "深圳市", "Area", "南山区", "Address", "高新南一道", "Latitude", lat, "Longitude", lng, "UserId", user.UserId));
    }

    /** The market as the home page's grid opens it, its first page loaded. */
    private MouldMarketActivity openMarket() throws Exception {
        // Child 1 of the home page grid is the tile that opens the market.
        RecyclerView grid = openMain().findViewById(com.obrotia.momo.R.id.rcy_home);
        grid.getChildAt(1).performClick();
        MouldMarketActivity market = Robolectric.buildActivity(MouldMarketActivity.class, nextStarted()).setup().get();
        // The market is returned only after its list has an adapter, so callers can read rows at
        // once.
        waitFor(() -> rows(market).getAdapter() != null);
        return market;
    }

    private static RecyclerView rows(MouldMarketActivity market) {
        return market.findViewById(R.id.rec_mo_detatil);
    }

    /** The detail of the market's first mould, as its row's tap opens it. */
    private MoDetatilActivity openDetail() throws Exception {
        MouldMarketActivity market = openMarket();
        // Row 0 of the market list is its header, so child 1 is the first mould.
        rows(market).getChildAt(1).performClick();
        MoDetatilActivity detail = Robolectric.buildActivity(MoDetatilActivity.class, nextStarted()).setup().get();
        waitFor(() -> detail.findViewById(R.id.tv_mo_price) != null);
        return detail;
    }

    /** The order screen of the detail's 下单, its address and balance loaded. */
    private MoConfirmOrderActivity openOrder() throws Exception {
        MoDetatilActivity detail = openDetail();
        detail.findViewById(R.id.tv_place_order).performClick();
        MoConfirmOrderActivity order = Robolectric.buildActivity(MoConfirmOrderActivity.class, nextStarted()).setup().get();
        // The order screen is ready once the wallet option names the balance and the receiver line
        // is filled, which means both the balance and the address have loaded.
        waitFor(() -> text(order, R.id.rb_wallet_pay).contains("余额") && !text(order, R.id.tv_company_name).isEmpty());
        return order;
    }

    private static void idle() {
        // Runs the main looper's queued work, so clicks, dialogs and list updates take effect
        // before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Chosen values on the forms appear as the right-hand text of SuperTextView rows.
     */
    private static String right(Activity a, int id) {
        return ((SuperTextView) a.findViewById(id)).getRightTextView().getText().toString();
    }

    /** Taps the view of a tree that shows the text. */
    private static void tap(View root, String label) {
        View v = find(root, label);
        // A missing label fails with its name in the message rather than with a null pointer.
        assertTrue("no " + label, v != null);
        v.performClick();
        idle();
    }

    /**
     * A depth-first search for the first TextView whose whole text equals the label. Buttons match
     * too, since they are TextViews. Returns null when none matches.
     */
    private static View find(View v, String label) {
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Dialog dialog() {
        // The looper is idled first, so a dialog that was just requested is the latest one shown.
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Picks category → type → model in the showing MoSelectPop (rows 0 of lists 2 and 3 are headers). */
    private void pickModel(int category, int type, int model) throws Exception {
        Dialog pop = dialog();
        assertTrue(pop instanceof MoSelectPop);
        RecyclerView one = pop.findViewById(R.id.rcy_one);
        RecyclerView two = pop.findViewById(R.id.rcy_two);
        RecyclerView three = pop.findViewById(R.id.rcy_three);
        // The third list holds more than its header row only once the models have loaded.
        waitFor(() -> three.getAdapter().getItemCount() > 1);
        idle();
        // Each click is followed by idle(), so the next list is refilled for the choice before it
        // is clicked.
        one.getChildAt(category).performClick();
        idle();
        // Second-list rows react on their inner text view, not on the row itself.
        two.getChildAt(type).findViewById(R.id.tv_select_chile).performClick();
        idle();
        three.getChildAt(model).performClick();
        idle();
    }

    /** Sets the wheels of the showing picker and confirms it with its button. */
    private static void pick(String confirm, int... values) {
        Dialog picker = dialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), wheels);
        // Wheels are set in the order collect found them, and values must not outnumber the
        // wheels. For example, pick("确定", 1, 1, 0) in modelAndThickness gives A25 B35 C50.
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        tap(picker.getWindow().getDecorView(), confirm);
    }

    private static void collect(View v, List<NumberPicker> into) {
        if (v instanceof NumberPicker) {
            into.add((NumberPicker) v);
        }
        // A NumberPicker's own children are not searched, so each wheel is added once and its
        // inner views are left out.
        for (int i = 0; v instanceof ViewGroup && !(v instanceof NumberPicker) && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), into);
        }
    }

    @Test
    public void marketPagesItsListAndOpensListRecoveryAndDetail() throws Exception {
        Store.User seller = seller();
        // Thirteen moulds priced 1000 to 1012, one more than a first page holds.
        for (int i = 0; i < 13; i++) {
            mould(seller, 1000 + i);
        }
        signIn("13800138101");
        MouldMarketActivity market = openMarket();
        RecyclerView list = rows(market);
        // header + 12 + the load-more row
        assertEquals(14, list.getAdapter().getItemCount());
        waitFor(() -> logHas("/system/getimg {type=3"));
        // Position 13 is the load-more row, and showing it fetches the next page. After that the
        // count is header + 13 moulds + load-more = 15.
        list.scrollToPosition(13);
        idle();
        waitFor(() -> list.getAdapter().getItemCount() == 15);

        list.scrollToPosition(0);
        idle();
        // The header's stv_list opens the full mould list.
        list.getChildAt(0).findViewById(R.id.stv_list).performClick();
        // the mould list asks for its next page at the end
        MouldListActivity moulds = Robolectric.buildActivity(MouldListActivity.class, nextStarted()).setup().get();
        waitFor(() -> prices(moulds).size() == 12);
        ((RecyclerView) moulds.findViewById(R.id.base_list)).scrollToPosition(11);
        idle();
        waitFor(() -> prices(moulds).size() == 13);
        list.getChildAt(0).findViewById(R.id.stv_recovery).performClick();
        assertEquals(MouldRecoveryActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The list is newest first, so the first mould row shows the last one added, priced 1012,
        // and its tap carries the id of table row 12.
        assertEquals("¥ 1,012", ((TextView) list.getChildAt(1).findViewById(R.id.tv_customer_price)).getText().toString());
        list.getChildAt(1).performClick();
        Intent detail = nextStarted();
        assertEquals(MoDetatilActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(server.store.table("moulds").get(12).get("MouldId"), detail.getStringExtra("MouldId"));
    }

    /** Waits for the list to show these prices, in this order. */
    private static void assertPrices(MouldListActivity list, Double... expected) throws Exception {
        // If the wait fails, the assertEquals in finally throws instead, so a timeout reports the
        // expected and actual prices.
        try {
            waitFor(() -> prices(list).equals(Arrays.asList(expected)));
        } finally {
            assertEquals(Arrays.asList(expected), prices(list));
        }
    }

    private static List<Double> prices(MouldListActivity list) {
        RecyclerView rv = list.findViewById(R.id.base_list);
        List<Double> prices = new ArrayList<>();
        // Prices come from the adapter's data, not from rendered rows, so items off screen count
        // too.
        for (Object item : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
            prices.add(((MouldsListBean.DataBean) item).getPrice());
        }
        return prices;
    }

    private JsonObject lastQuery(int count) throws Exception {
        // Waits for exactly count requests, then idles so the screen has applied the answer. count
        // is 1-based: lastQuery(2) is the second request.
        waitFor(() -> listQueries.size() == count);
        idle();
        return listQueries.get(count - 1);
    }

    @Test
    public void listSendsSortModelAndFiltersAsChosen() throws Exception {
        listRoute = server.routes.get("/moulds/list");
        // Each request body is recorded before the original handler answers it, so lastQuery sees
        // every query the screens send.
        server.routes.put("/moulds/list", call -> {
            listQueries.add(call.json.getAsJsonObject());
            return listRoute.handle(call);
        });
        Store.User seller = seller();
        // Model 111 at 3000. The next three share model 112 and A thickness 25: 2000 is pickup
        // only, and 2500 lies about 100 km from the rest.
        mould(seller, 3000);
        mould(seller, 1000, "MouldModelId", "112", "MouldSystemModel", "2020", "AThick", "25");
        mould(seller, 2000, "MouldModelId", "112", "MouldSystemModel", "2020", "AThick", "25", "CanDelivery", false);
        mould(seller, 2500, "MouldModelId", "112", "MouldSystemModel", "2020", "AThick", "25", "Latitude", 23.13, "Longitude", 113.26);
        signIn("13800138102");
        MouldMarketActivity market = openMarket();
        rows(market).getChildAt(0).findViewById(R.id.stv_list).performClick();
        MouldListActivity list = Robolectric.buildActivity(MouldListActivity.class, nextStarted()).setup().get();
        // Request 1 is the market's own and request 2 the list's first. SortType -1 returns the
        // moulds newest first: 2500, 2000, 1000, 3000.
        assertEquals(-1, lastQuery(2).get("SortType").getAsInt());
        assertPrices(list, 2500.0, 2000.0, 1000.0, 3000.0);

        // The first price tap sends SortType 4 from page 1 and sorts ascending; the second sends 5
        // and sorts descending.
        list.findViewById(R.id.layout_products_price).performClick();
        // the unsorted sales column shows the neutral arrows
        TextView sales = list.findViewById(R.id.tv_products_sales);
        assertEquals(R.mipmap.ic_products_head_gray_up_gray_down, shadowOf(sales.getCompoundDrawables()[2]).getCreatedFromResId());
        assertEquals(4, lastQuery(3).get("SortType").getAsInt());
        assertEquals(1, lastQuery(3).get("PageIndex").getAsInt());
        assertPrices(list, 1000.0, 2000.0, 2500.0, 3000.0);
        list.findViewById(R.id.layout_products_price).performClick();
        assertEquals(5, lastQuery(4).get("SortType").getAsInt());
        assertPrices(list, 3000.0, 2500.0, 2000.0, 1000.0);

        // the category tab: 大水口 → 工字模 → 2020
        list.findViewById(R.id.layout_products_sales).performClick();
        // Category 0, type row 1 and model row 2 give model id 112, so the 3000 mould of model 111
        // drops out.
        pickModel(0, 1, 2);
        assertEquals("112", lastQuery(5).get("MouldModelId").getAsString());
        assertPrices(list, 2500.0, 2000.0, 1000.0);

        // the filter: delivery, one distance tag of the group, A plate thickness
        list.findViewById(R.id.layout_products_screen).performClick();
        Dialog filter = dialog();
        assertTrue(filter instanceof SelectMoPop);
        filter.findViewById(R.id.rb_delivery).performClick();
        TagFlowLayout distance = filter.findViewById(R.id.flow_mo_select_distance);
        // The distance tags are one choice: tapping tag 3 after tag 2 unselects tag 2, and tag 3
        // is sent as Distance "10".
        distance.getChildAt(2).performClick();
        distance.getChildAt(3).performClick();
        assertFalse(distance.getChildAt(2).isSelected());
        ((EditText) filter.findViewById(R.id.ed_a_thick)).setText("25");
        filter.findViewById(R.id.tv_determine).performClick();
        // The filter keeps the model from the category tab. Requiring delivery removes the 2000
        // pickup mould, and the distance removes the far 2500, leaving only 1000.
        JsonObject q = lastQuery(6);
        assertTrue(q.get("CanDelivery").getAsBoolean());
        assertEquals("10", q.get("Distance").getAsString());
        assertEquals("25", q.get("aThick").getAsString());
        assertEquals("112", q.get("MouldModelId").getAsString());
        assertPrices(list, 1000.0);

        // reopened, the chosen distance shows and a second tap clears it
        list.findViewById(R.id.layout_products_screen).performClick();
        TagFlowLayout again = dialog().findViewById(R.id.flow_mo_select_distance);
        assertTrue(again.getChildAt(3).isSelected());
        again.getChildAt(3).performClick();
        dialog().findViewById(R.id.tv_determine).performClick();
        // A cleared distance is sent as an empty string, so the far 2500 mould returns, while
        // delivery still excludes 2000.
        assertEquals("", lastQuery(7).get("Distance").getAsString());
        assertPrices(list, 2500.0, 1000.0);
    }

    @Test
    public void searchKeywordListsTheMatchingMoulds() throws Exception {
        Store.User seller = seller();
        mould(seller, 1000);
        // Only this mould's type contains the keyword searched for below.
        mould(seller, 2000, "MouldSystemType", "直身模");
        signIn("13800138111");
        openMain().findViewById(com.obrotia.momo.R.id.tv_homepage_search).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, nextStarted()).setup().get();
        ((EditText) search.findViewById(com.obrotia.momo.R.id.et_products_search_content)).setText("直身");
        search.findViewById(com.obrotia.momo.R.id.tv_products_search_search).performClick();
        RecyclerView counts = search.findViewById(com.obrotia.momo.R.id.rec_search_list);
        // The search shows five rows, and row 0 leads to the mould list for the keyword.
        waitFor(() -> counts.getChildCount() == 5);
        counts.getChildAt(0).findViewById(com.obrotia.momo.R.id.tv_search).performClick();
        MouldListActivity list = Robolectric.buildActivity(MouldListActivity.class, nextStarted()).setup().get();
        assertPrices(list, 2000.0);
    }

    @Test
    public void detailCollectsSharesChatsAndShowsTheMap() throws Exception {
        Store.User seller = seller();
        Map<String, Object> m = mould(seller, 2500);
        Store.User me = signIn("13800138103");
        MoDetatilActivity detail = openDetail();
        assertEquals("￥ 2,500", text(detail, R.id.tv_mo_price));
        assertEquals("工字模   1515  A20  B30  C50", text(detail, R.id.tv_mo_info));
        // Opening the detail raised ReadCount from "0" to "1" and stored one history row for the
        // viewer.
        assertEquals("1", m.get("ReadCount"));
        assertEquals(1, server.store.rowsOf("history", me).size());

        // Collecting toggles: the first tap stores a collects row pointing at the mould, and the
        // second deletes it.
        detail.findViewById(R.id.tv_collection).performClick();
        waitFor(() -> "已收藏".equals(text(detail, R.id.tv_collection)));
        assertEquals(m.get("MouldId"), server.store.rowsOf("collects", me).get(0).get("ForeignId"));
        detail.findViewById(R.id.tv_collection).performClick();
        waitFor(() -> "收藏".equals(text(detail, R.id.tv_collection)));
        assertTrue(server.store.rowsOf("collects", me).isEmpty());

        ((CommonTitleBar) detail.findViewById(com.fenlelin.android.library.R.id.ll_title)).getRightImage().performClick();
        assertTrue(dialog() instanceof ShareDialog && dialog().isShowing());

        detail.findViewById(R.id.ll_adress).performClick();
        Intent map = nextStarted();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        // The map screen receives the mould's latitude as a double extra.
        assertEquals(22.54, map.getDoubleExtra("Latitude", 0), 0);

        // a new user has no real name until the personal certification: no chat
        detail.findViewById(R.id.tv_communicate_chat).performClick();
        assertEquals("个人未认证", ShadowToast.getTextOfLatestToast());
        assertFalse(logHas("/Chat/Add"));
        // Signing in again as certified, with a real name, lets the same open screen start the
        // chat.
        signInCertified(me.Phone, "李四");
        detail.findViewById(R.id.tv_communicate_chat).performClick();
        Intent chat = nextStarted();
        assertEquals(seller.IMUserId, chat.getData().getQueryParameter("targetId"));
        // Starting the chat also stores a chats row that links the mould with the seller's IM id.
        Map<String, Object> record = server.store.rowsOf("chats", me).get(0);
        assertEquals(m.get("MouldId"), record.get("ForeignId"));
        assertEquals(seller.IMUserId, record.get("ReplyIMUserId"));
    }

    @Test
    public void ownMouldIsNeitherChattedNorBought() throws Exception {
        // The buyer is also the seller here. Chat is refused by toast, and the order screen opens
        // but refuses to place the order, so neither an order nor a chat row is stored.
        Store.User me = signInCertified("13800138104", "李四");
        mould(me, 2500);
        address(me, 22.55, 114.05);
        MoDetatilActivity detail = openDetail();
        detail.findViewById(R.id.tv_communicate_chat).performClick();
        assertEquals("不能和自己聊天", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.tv_place_order).performClick();
        MoConfirmOrderActivity order = Robolectric.buildActivity(MoConfirmOrderActivity.class, nextStarted()).setup().get();
        waitFor(() -> !text(order, R.id.tv_company_name).isEmpty());
        order.findViewById(R.id.tv_order_place).performClick();
        assertEquals("请不要买自己发布的东西", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.table("orders").isEmpty() && server.store.table("chats").isEmpty());
    }

    @Test
    public void walletOrderTakesTheBalanceAndCompletes() throws Exception {
        Store.User seller = seller();
        Map<String, Object> m = mould(seller, 2500);
        Store.User me = signIn("13800138105");
        me.Balance = 3000;
        // Close to the mould's location, well inside its 30 km delivery range.
        address(me, 22.55, 114.05);
        MoConfirmOrderActivity order = openOrder();
        assertEquals("收货人： 李四", text(order, R.id.tv_company_name));
        // within the 30 km range: delivery with its freight
        assertEquals("￥2550.0", text(order, R.id.tv_order_all_money));
        assertEquals("钱包(3000.0元余额可用)", text(order, R.id.rb_wallet_pay));
        order.findViewById(R.id.tv_order_place).performClick();
        Intent done = nextStarted();
        assertEquals(PaymentCompletedActivity.class.getName(), done.getComponent().getClassName());
        Map<String, Object> row = server.store.table("orders").get(0);
        assertEquals(row.get("OrderId"), done.getStringExtra("OrderId"));
        // The 3000 balance less the 2550 total leaves 450.
        assertEquals(450.0, me.Balance, 0);
        // OrderType 0; OrderStatus 1 once the wallet has paid; DistributionMode 1.0 for delivery.
        assertEquals(Arrays.asList(0, 1, m.get("MouldId"), seller.UserId, 2550.0, 1.0),
                Arrays.asList(row.get("OrderType"), row.get("OrderStatus"), row.get("ForeignId"), row.get("SellerId"),
                        row.get("Total"), row.get("DistributionMode")));
        assertTrue(order.isFinishing());

        PaymentCompletedActivity completed = Robolectric.buildActivity(PaymentCompletedActivity.class, done).setup().get();
        completed.findViewById(R.id.rtv_watch_order).performClick();
        Intent watch = nextStarted();
        // The completed screen passes the order id on under the lowercase key orderid.
        assertEquals(row.get("OrderId"), watch.getStringExtra("orderid"));
    }

    @Test
    public void walletHoldingExactlyTheTotalPays() throws Exception {
        // Pickup only, so the total is exactly the 2500 price, and the balance is set equal to it.
        mould(seller(), 2500, "CanDelivery", false);
        Store.User me = signIn("13800138114");
        me.Balance = 2500;
        address(me, 22.55, 114.05);
        openOrder().findViewById(R.id.tv_order_place).performClick();
        // An equal balance is enough: the not-enough toast does not show, and the balance ends at
        // 0.
        assertNotEquals("钱包钱不够，请选择其他支付方式", ShadowToast.getTextOfLatestToast());
        assertEquals(PaymentCompletedActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(0.0, me.Balance, 0);
    }

    @Test
    public void outOfRangeDeliveryAsksThenAddsTheFreightAndPickupHasNone() throws Exception {
        mould(seller(), 2500);
        Store.User me = signIn("13800138106");
        // Guangzhou, about 100 km away
        address(me, 23.13, 113.26);
        MoConfirmOrderActivity order = openOrder();
        // An address beyond the range makes the screen toast the distance and show the 30 km
        // range. The total starts without freight.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("您的收货地址距离商家"));
        assertEquals("30km", text(order, R.id.atv_describe));
        assertEquals("￥2500.0", text(order, R.id.tv_order_all_money));
        // by Alipay, which leaves the screen open
        ((ViewGroup) order.findViewById(R.id.rg_chox)).getChildAt(1).performClick();

        // rb_one is pickup, which stores an order of 2500 with DistributionMode 0.
        order.findViewById(R.id.rb_one).performClick();
        assertEquals("￥2500.0", text(order, R.id.tv_order_all_money));
        order.findViewById(R.id.tv_order_place).performClick();
        waitFor(() -> server.store.table("orders").size() == 1);

        // rb_two is delivery. Out of range, it asks first through a warning dialog, and confirming
        // stores a second order of 2550 with DistributionMode 1.
        order.findViewById(R.id.rb_two).performClick();
        order.findViewById(R.id.tv_order_place).performClick();
        Dialog warn = dialog();
        assertTrue(find(warn.getWindow().getDecorView(), "警告") != null);
        tap(warn.getWindow().getDecorView(), "确定");
        waitFor(() -> server.store.table("orders").size() == 2);
        List<Map<String, Object>> rows = server.store.table("orders");
        assertEquals(Arrays.asList(2500.0, 0.0, 2550.0, 1.0), Arrays.asList(rows.get(0).get("Total"),
                rows.get(0).get("DistributionMode"), rows.get(1).get("Total"), rows.get(1).get("DistributionMode")));
    }

    @Test
    public void anAddressPickedOnTheOrderScreenIsPriced() throws Exception {
        mould(seller(), 2500);
        Store.User me = signIn("13800138112");
        me.Balance = 3000;
        openDetail().findViewById(R.id.tv_place_order).performClick();
        MoConfirmOrderActivity order = Robolectric.buildActivity(MoConfirmOrderActivity.class, nextStarted()).setup().get();
        // With an empty address book the screen shows the no-address prompt, and its tap opens the
        // address picker.
        View none = order.findViewById(R.id.tv_no_address);
        waitFor(() -> none.getVisibility() == View.VISIBLE && text(order, R.id.rb_wallet_pay).contains("余额"));
        // about 12 km away, within the 30 km range
        address(me, 22.65, 114.06);
        none.performClick();
        Intent ask = nextStarted();
        AddressesListActivity picker = Robolectric.buildActivity(AddressesListActivity.class, ask).setup().get();
        RecyclerView book = picker.findViewById(com.fenlelin.android.library.R.id.base_list);
        waitFor(() -> find(book, "李四") != null);
        book.getChildAt(0).performClick();
        // The picker's result is handed to the order screen as the answer to the request intent.
        shadowOf(order).receiveResult(ask, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("￥2550.0", text(order, R.id.tv_order_all_money));
        // 上门自提 chosen, then the address picked again: no freight
        order.findViewById(R.id.rb_one).performClick();
        // The same address sent again after choosing pickup is priced without freight.
        shadowOf(order).receiveResult(ask, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("￥2500.0", text(order, R.id.tv_order_all_money));
        order.findViewById(R.id.tv_order_place).performClick();
        assertEquals(PaymentCompletedActivity.class.getName(), nextStarted().getComponent().getClassName());
        Map<String, Object> row = server.store.table("orders").get(0);
        assertEquals(Arrays.asList(2500.0, 0.0), Arrays.asList(row.get("Total"), row.get("DistributionMode")));
    }

    /** Alipay through AlipayManager: a pending answer only says so; a paid one (only a test sets it) completes. */
    @Test
    public void alipayPendingWaitsAndPaidOpensTheCompletedScreen() throws Exception {
        mould(seller(), 2500, "CanDelivery", false);
        Store.User me = signIn("13800138108");
        address(me, 22.55, 114.05);
        MoConfirmOrderActivity order = openOrder();
        ((ViewGroup) order.findViewById(R.id.rg_chox)).getChildAt(1).performClick();
        // With status 8000 the screen toasts that the result is being confirmed and stays open.
        com.alipay.sdk.app.PayTask.setNextResult("resultStatus={8000};memo={};result={}");
        order.findViewById(R.id.tv_order_place).performClick();
        waitFor(() -> "支付结果确认中".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(order.isFinishing());

        // Status 9000 counts as paid. The second tap made a second order, get(1), and its id
        // reaches the completed screen.
        com.alipay.sdk.app.PayTask.setNextResult("resultStatus={9000};memo={};result={paid}");
        order.findViewById(R.id.tv_order_place).performClick();
        Intent done = nextStarted();
        assertEquals(PaymentCompletedActivity.class.getName(), done.getComponent().getClassName());
        assertEquals(server.store.table("orders").get(1).get("OrderId"), done.getStringExtra("OrderId"));
        assertTrue(order.isFinishing());
    }

    @Test
    public void shortWalletIsRefusedAndAlipayOrWechatStayUnpaid() throws Exception {
        mould(seller(), 2500, "CanDelivery", false);
        Store.User me = signIn("13800138107");
        // One short of the 2500 total.
        me.Balance = 2499;
        address(me, 22.55, 114.05);
        MoConfirmOrderActivity order = openOrder();
        // pickup only: no freight
        assertEquals(View.GONE, order.findViewById(R.id.rb_two).getVisibility());
        assertEquals("￥2500.0", text(order, R.id.tv_order_all_money));
        order.findViewById(R.id.tv_order_place).performClick();
        assertEquals("钱包钱不够，请选择其他支付方式", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.table("orders").isEmpty());

        ViewGroup methods = order.findViewById(R.id.rg_chox);
        methods.getChildAt(1).performClick();
        order.findViewById(R.id.tv_order_place).performClick();
        // The Alipay attempt ends with the payment-error toast.
        waitFor(() -> "支付异常".equals(ShadowToast.getTextOfLatestToast()));
        // Cleared so that the wait below sees APP_ID set by this WeChat request.
        WXPayManager.APP_ID = null;
        methods.getChildAt(2).performClick();
        order.findViewById(R.id.tv_order_place).performClick();
        // the WeChat request went out with the stand-in's payment parameters; no answer comes
        waitFor(() -> "wxstandin".equals(WXPayManager.APP_ID));
        // Each of the two attempts stored an order, both left at status 0. The balance is
        // untouched and no screen was started.
        assertEquals(2, server.store.table("orders").size());
        for (Map<String, Object> row : server.store.table("orders")) {
            assertEquals(0, row.get("OrderStatus"));
        }
        assertEquals(2499.0, me.Balance, 0);
        assertFalse(order.isFinishing());
        assertNull(shadowOf(order).getNextStartedActivity());
    }

    /** A certified user with a company, signed in afresh so the login info holds the company. */
    private Store.User certified(String phone) throws Exception {
        Store.User me = signIn(phone);
        me.RealNameCertifiedStatus = 1;
        me.CompanyCertifiedStatus = 2;
        me.Company = new LinkedHashMap<>();
        me.Company.put("CompanyId", "c1");
        me.Company.put("CompanyName", "精工模具厂");
        return signIn(phone);
    }

    /** The cached working address, as WorkingAddressActivity leaves it. */
    private void workingAddress() {
        AddressLocationBean a = new AddressLocationBean();
        a.setProvince("广东省");
        a.setCity("深圳市");
        a.setArea("宝安区");
        a.setAddress("福永大道");
        a.setHouse("3号");
        a.setLatitude("22.67");
        a.setLongitude("113.82");
        // Cached under the key AddressLocationBean. Tests pause and resume the form after this so
        // that it shows the address.
        ACache.get(app).put("AddressLocationBean", a);
    }

    /** The publish form, as the main screen's publish menu opens it. */
    private ActivityController<ReleaseMoAvtivity> openPublish() throws Exception {
        // The centre button opens the publish menu dialog, whose mould entry starts the form.
        openMain().findViewById(com.obrotia.momo.R.id.iv_home_center).performClick();
        ((MainDialog) dialog()).findViewById(com.obrotia.momo.R.id.tv_mo_release).performClick();
        // The controller is returned, not the activity, so tests can pause and resume the form.
        return Robolectric.buildActivity(ReleaseMoAvtivity.class, nextStarted()).setup();
    }

    /** Model 大水口 工字模 1515 and A25 B35 C50 picked. */
    private void modelAndThickness(ReleaseMoAvtivity r) throws Exception {
        r.findViewById(R.id.tv_release_model).performClick();
        // Type row 1 and model row 1 give model 1515, id 111.
        pickModel(0, 1, 1);
        // the A/B/C picker opens once the model's thickness lists are in
        waitFor(() -> {
            r.findViewById(R.id.tv_mo_a).performClick();
            return !(dialog() instanceof MoSelectPop);
        });
        pick("确定", 1, 1, 0);
    }

    @Test
    public void publishFromTheMenuStoresTheMould() throws Exception {
        certified("13800138108");
        ActivityController<ReleaseMoAvtivity> c = openPublish();
        ReleaseMoAvtivity r = c.get();
        // nothing chosen yet: the first refusal shows on the screen
        r.findViewById(R.id.rtv_push).performClick();
        idle();
        // The refusal is found in the form's own view tree, and it names the model, the first
        // check.
        assertTrue(find(r.getWindow().getDecorView(), "请选择模胚型号") != null);

        modelAndThickness(r);
        assertEquals("大水口 工字模 1515", right(r, R.id.tv_release_model));
        assertEquals("A25  B35  C50", right(r, R.id.tv_mo_a));
        r.findViewById(R.id.tv_mo_d).performClick();
        Dialog inside = dialog();
        ((EditText) inside.findViewById(R.id.et_a_long)).setText("300");
        inside.findViewById(R.id.tv_confirm).performClick();
        r.findViewById(R.id.tv_mo_degree).performClick();
        // Wheel value 2 is stored as NewOldRate "8".
        pick("完成", 2);
        r.findViewById(R.id.tv_distribution_mode).performClick();
        // Value 0 is delivery, which needs freight and a range; value 1, used in the pickup test,
        // is pickup.
        pick("完成", 0);
        assertEquals("支持配送", right(r, R.id.tv_distribution_mode));
        ((EditText) r.findViewById(R.id.et_price)).setText("60");
        ((EditText) r.findViewById(R.id.et_distance)).setText("20");
        ((EditText) r.findViewById(R.id.et_mo_price)).setText("2600");
        ((EditText) r.findViewById(R.id.ed_describe)).setText("九成新，带图纸");

        r.findViewById(R.id.tv_mo_address).performClick();
        assertEquals(WorkingAddressActivity.class.getName(), nextStarted().getComponent().getClassName());
        workingAddress();
        // Pausing and resuming makes the form read the cached address, shown as address plus
        // house.
        c.pause().resume();
        assertEquals("福永大道 3号", right(r, R.id.tv_mo_address));

        // one picture through the picker and the upload
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "mould.png"))) {
            out.write(new byte[] {1, 2, 3});
        }
        RecyclerView images = r.findViewById(R.id.rec_mo_imag);
        images.getChildAt(0).performClick();
        Intent pick = nextStarted();
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick).setup().get();
        // The picker's file list is the first child of the first child of its content view.
        ListView files = (ListView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        files.performItemClick(files.getChildAt(0), 0, 0);
        // The confirm button's label counts one picked out of nine.
        tap(picker.getWindow().getDecorView(), "确定(1/9)");
        shadowOf(r).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The image grid grows from 1 item to 2 once the picked file is in.
        waitFor(() -> images.getAdapter().getItemCount() == 2);

        r.findViewById(R.id.rtv_push).performClick();
        waitFor(r::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> row = server.store.table("moulds").get(0);
        // Model 111/1515, thicknesses 25/35/50, inside length 300, rate 8 and delivery with
        // freight "60" and range 20. Then price 2600.0, the cached address and company c1 from
        // certified().
        assertEquals(Arrays.asList("111", "1515", "25", "35", "50", "300", "8", true, "60", 20, 2600.0, "福永大道", "c1"),
                Arrays.asList(row.get("MouldModelId"), row.get("MouldSystemModel"), row.get("AThick"), row.get("BThick"),
                        row.get("CThick"), row.get("AInsideLength"), row.get("NewOldRate"), row.get("CanDelivery"),
                        row.get("Freight"), row.get("DeliveryRange"), row.get("Price"), row.get("Address"), row.get("CompanyId")));
        assertEquals(1, ((List<?>) row.get("ImageArr")).size());
        // ImgPath is a full URL. With its host prefix removed, it must name a file the upload
        // stored.
        assertTrue(server.store.files.containsKey(((String) row.get("ImgPath")).replace("https://file.toolmarket.example", "")));
    }

    @Test
    public void aPickupMouldIsKeptWithNoFreight() throws Exception {
        certified("13800138113");
        ActivityController<ReleaseMoAvtivity> c = openPublish();
        ReleaseMoAvtivity r = c.get();
        modelAndThickness(r);
        r.findViewById(R.id.tv_mo_degree).performClick();
        pick("完成", 2);
        r.findViewById(R.id.tv_distribution_mode).performClick();
        pick("完成", 1);
        assertEquals("上门自提", right(r, R.id.tv_distribution_mode));
        ((EditText) r.findViewById(R.id.et_mo_price)).setText("2600");
        ((EditText) r.findViewById(R.id.ed_describe)).setText("九成新");
        workingAddress();
        c.pause().resume();
        r.findViewById(R.id.rtv_push).performClick();
        waitFor(r::isFinishing);
        // The new mould is the market's only one, and its detail shows freight 0 because pickup
        // drops the freight.
        assertEquals("运费 0", text(openDetail(), R.id.tv_mo_freight));
    }

    @Test
    public void editPrefillsAndUpdatesTheMould() throws Exception {
        Store.User me = certified("13800138109");
        Map<String, Object> m = mould(me, 2500, "CompanyId", "c1");
        // Routing with a MouldId opens the form in edit mode, filled from that mould.
        ARouter.getInstance().build("/mo/releasemoavtivity").withString("MouldId", (String) m.get("MouldId")).navigation();
        ReleaseMoAvtivity r = Robolectric.buildActivity(ReleaseMoAvtivity.class, nextStarted()).setup().get();
        // The price field shows "2500.0" once the mould has loaded, so the other rows are read
        // after that.
        waitFor(() -> "2500.0".equals(text(r, R.id.et_mo_price)));
        assertEquals("A20  B30  C50", right(r, R.id.tv_mo_a));
        assertEquals("8成新", right(r, R.id.tv_mo_degree));
        assertEquals("支持配送", right(r, R.id.tv_distribution_mode));
        assertEquals(View.VISIBLE, r.findViewById(R.id.ll_distribution).getVisibility());
        ((EditText) r.findViewById(R.id.et_mo_price)).setText("2300");
        r.findViewById(R.id.rtv_push).performClick();
        // The store updates the map m in place. Its Price becomes 2300.0 while the table keeps one
        // row and the other fields stay as seeded.
        waitFor(() -> 2300.0 == (double) m.get("Price"));
        assertEquals(Arrays.asList(1, "20", "科技园", "111"),
                Arrays.asList(server.store.table("moulds").size(), m.get("AThick"), m.get("Address"), m.get("MouldModelId")));
    }

    @Test
    public void publishRefusesTheFirstMissingField() {
        AddMouldsPostModel model = new AddMouldsPostModel();
        List<String> refusals = new ArrayList<>();
        // Records each outcome: a failure's message, or "ok" on success. The front callback is
        // ignored.
        PostInfoAuthorInterface report = new PostInfoAuthorInterface() {
            @Override
            public void onPostInfoFront() {
            }

            @Override
            public void onPostInfoAuthorSuccess() {
                refusals.add("ok");
            }

            @Override
            public void onPostInfoAuthorFail(String why) {
                refusals.add(why);
            }
        };
        // Each call reports only the first missing field. An empty model reports the model; with
        // model and thickness set, the price comes next.
        MoInputAuthenticationUtils.isMoInputUtils(model, report);
        model.setMouldModelId("111");
        model.setAThick("20");
        model.setBThick("30");
        model.setCThick("50");
        MoInputAuthenticationUtils.isMoInputUtils(model, report);
        model.setPrice(100);
        model.setNewOldRate("8");
        // delivery needs freight and range
        model.setCanDelivery(true);
        // With delivery on and no freight, freight is reported. With freight set, the range comes
        // next.
        MoInputAuthenticationUtils.isMoInputUtils(model, report);
        model.setFreight("50");
        MoInputAuthenticationUtils.isMoInputUtils(model, report);
        // Delivery off skips freight and range. With the description set, the province is the next
        // gap.
        model.setCanDelivery(false);
        model.setDescribes("模架");
        MoInputAuthenticationUtils.isMoInputUtils(model, report);
        model.setProvince("广东省");
        model.setCity("深圳市");
        model.setArea("南山区");
        model.setAddress("科技园");
        // With everything set, success is reported and true returned.
        assertTrue(MoInputAuthenticationUtils.isMoInputUtils(model, report));
        assertEquals(Arrays.asList("请选择模胚型号", "请设置模胚价格", "请设置运费", "请设置配送范围", "地址所在省不能为空", "ok"), refusals);
    }

    @Test
    public void recoveryNeedsWeightAddressAndAValidPhone() throws Exception {
        Store.User me = signIn("13800138110");
        MouldMarketActivity market = openMarket();
        // The header's recovery entry opens the recycling form.
        rows(market).getChildAt(0).findViewById(R.id.stv_recovery).performClick();
        ActivityController<MouldRecoveryActivity> c = Robolectric.buildActivity(MouldRecoveryActivity.class, nextStarted()).setup();
        MouldRecoveryActivity r = c.get();
        // The guidance price of 6.5 per kilogram marks the form as loaded.
        waitFor(() -> "6.5元/公斤".equals(text(r, R.id.tv_guidance_price)));
        // The submit checks run weight first, then address.
        r.findViewById(R.id.rtv_push).performClick();
        assertEquals("请输入预计重量", ShadowToast.getTextOfLatestToast());
        ((EditText) r.findViewById(R.id.et_mo_price)).setText("800");
        r.findViewById(R.id.rtv_push).performClick();
        assertEquals("请填写地址信息", ShadowToast.getTextOfLatestToast());

        r.findViewById(R.id.stv_address).performClick();
        assertEquals(WorkingAddressActivity.class.getName(), nextStarted().getComponent().getClassName());
        workingAddress();
        c.pause().resume();
        r.findViewById(R.id.stv_contact_information).performClick();
        Dialog phone = dialog();
        ((EditText) phone.findViewById(R.id.ed_detatil)).setText("12345");
        phone.findViewById(R.id.tv_confirm).performClick();
        assertEquals("输入号码有误请重新输入", ShadowToast.getTextOfLatestToast());
        ((EditText) phone.findViewById(R.id.ed_detatil)).setText("13800138110");
        phone.findViewById(R.id.tv_confirm).performClick();
        assertEquals("13800138110", right(r, R.id.stv_contact_information));
        r.findViewById(R.id.stv_contacts).performClick();
        Dialog name = dialog();
        ((EditText) name.findViewById(R.id.ed_detatil)).setText("张三");
        name.findViewById(R.id.tv_confirm).performClick();

        r.findViewById(R.id.rtv_push).performClick();
        waitFor(r::isFinishing);
        assertEquals("提交成功，请等待工作人员联系您", ShadowToast.getTextOfLatestToast());
        // The stored row carries the weight, the contact phone and name, the cached address and
        // the user id.
        Map<String, Object> row = server.store.rowsOf("recycles", me).get(0);
        assertEquals(Arrays.asList("800", "13800138110", "张三", "福永大道", me.UserId),
                Arrays.asList(row.get("Weight"), row.get("Phone"), row.get("RealName"), row.get("Address"), row.get("UserId")));
    }
}
