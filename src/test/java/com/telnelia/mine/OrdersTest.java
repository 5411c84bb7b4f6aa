/*
 * Robolectric tests of the order screens of the mine module, run against the in-memory backend
 * store and the sign-in helpers inherited from MainScreenBase. Each test creates a buyer and a
 * seller with users(), puts order rows straight into the "orders" table with order(), then opens
 * the list or detail screens by route or intent, clicks buttons and dialog controls, and waits for
 * a row's OrderStatus to change. The asserts read the same Map objects that were added to the
 * store, so they only see backend updates if the store writes into those rows. openDetail chains
 * openOrders, tab and started: it taps the first row, builds whatever activity was started next,
 * and waits for that activity's detail fragment. Calling signIn again makes the other side view
 * the same rows, which changes the buttons it is offered.
 */
package com.telnelia.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.SuperTextView;
import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrotia.moju.ui.MouldMarketActivity;
import com.obrotia.moju.ui.PaymentCompletedActivity;
import com.obrotia.moju.ui.mould.MoConfirmOrderActivity;
import com.obrotia.moju.ui.mould.MoDetatilActivity;
import com.obrotia.momo.MainScreenBase;
import com.obrotia.momo.view.MainTabActivity;
import com.obrotia.personnel.ui.activity.company.CompanyConfirmOrderActivity;
import com.obrotia.personnel.ui.activity.company.JobDetatilActivity;
import com.telnelia.mine.ui.MineOrderActivity;
import com.telnelia.mine.ui.fragment.MineFragment;
import com.telnelia.mine.ui.fragment.MoDetailTransactionFragment;
import com.telnelia.mine.ui.fragment.MoDetatilServiceFragment;
import com.telnelia.mine.ui.fragment.OrderListFragment;
import com.telnelia.mine.ui.fragment.PartTimeDetailTransactionFragment;
import com.telnelia.mine.ui.fragment.PartTimeDetatilServiceFragment;
import com.telnelia.mine.ui.order.JobRefundDetatilActivity;
import com.telnelia.mine.ui.order.MineMoOrderDetatilActivity;
import com.telnelia.mine.ui.order.MinePartTimeDetatilActivity;
import com.telnelia.mine.ui.order.MoRefundDetatilActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import io.rong.imlib.RongIMClient;

import stubserver.Store;

/** My orders: the list by state, the mould and part-time order details with their actions, refunds, pay, evaluation. */
@Config(qualifiers = "w360dp-h1400dp")
public class OrdersTest extends MainScreenBase {

    /**
     * Filled by users(). Orders built by order() name this user as the buyer and seller as the
     * seller, unless a test swaps the two ids.
     */
    private Store.User buyer;
    private Store.User seller;

    /** Buyer and seller exist; the buyer is signed in. */
    private void users() throws Exception {
        // The seller signs in first so that the buyer's sign-in, which comes last, leaves the
        // buyer as the current session.
        seller = signIn("13800138202");
        seller.RealName = "王师傅";
        buyer = signIn("13800138201");
        buyer.RealName = "李经理";
        // The company travels with the buyer's login info. A later test expects its name on the
        // seller's part-time detail as "公司名称：…".
        buyer.Company = put("CompanyId", "c" + buyer.UserId, "Name", "鑫达精密");
    }

    /** The buyer's job as /jobs/add keeps it and the seller's hourly intention as /jobintentions/add keeps it. */
    private Map<String, Object>[] jobAndIntention(double hourlyWage) {
        // The later address assert ("工作地址：…") joins City, Area, Address and House of this row, in
        // that order.
        Map<String, Object> job = put("JobId", server.store.nextId(), "UserId", buyer.UserId, "JobNature", "1", "JobTypeId", "101",
                "JobTypeTitle", "模具钳工", "JobType", "模具钳工", "Education", "2", "JobExperience", "3",
                "City", "深圳市", "Area", "宝安区", "Address", "福永街道", "House", "A栋", "CreateTime", Store.now(), "Closed", false);
        Map<String, Object> intention = put("JobIntentionId", server.store.nextId(), "UserId", seller.UserId, "JobNature", "1",
                "JobTypeId", "101", "JobTypeTitle", "模具钳工", "JobType", "模具钳工", "HourlyWage", hourlyWage, "City", "深圳市", "Area", "南山区");
        server.store.table("jobs").add(job);
        server.store.table("jobintentions").add(intention);
        // Raw array creation, so the result is an unchecked generic array. Index 0 is the job and
        // index 1 is the intention.
        return new Map[] {job, intention};
    }

    /** An order row as the confirm screens leave it (kind 0 mould, 1 part-time). */
    private Map<String, Object> order(int type, int status, double total) {
        // LinkedHashMap keeps the fields in insertion order.
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("OrderId", server.store.nextId());
        row.put("OrderType", type);
        row.put("OrderStatus", status);
        row.put("UserId", buyer.UserId);
        row.put("SellerId", seller.UserId);
        // Default foreign id for mould orders. Part-time orders overwrite it below with the booked
        // job's id.
        row.put("ForeignId", "7");
        // Creation time is now, so the detail screens are expected to show today's date, day(0).
        row.put("CreateTime", System.currentTimeMillis());
        row.put("Title", type == 0 ? "注塑模具" : "模具钳工");
        row.put("Total", total);
        if (type == 1) {
            // The wage is total / 4 and Count is 4, so wage × count equals the total. For 400 that
            // gives 100 per hour × 4, which the detail shows as "100.0元/时X4". IntentionMoney is
            // 20%, so 80 of 400 is already paid and 320 is left to pay.
            Map<String, Object>[] booked = jobAndIntention(total / 4);
            row.put("Count", 4);
            row.put("IntentionMoney", total * 0.2);
            row.put("JobId", booked[0].get("JobId"));
            row.put("ForeignId", booked[0].get("JobId"));
            row.put("JobIntentionId", booked[1].get("JobIntentionId"));
        }
        // The row is added after all its fields are set. The list shows the newest row first, so
        // the order() call made last in a test sits in row 0.
        server.store.table("orders").add(row);
        return row;
    }

    /**
     * Builds a row from key/value pairs. An odd number of arguments throws
     * ArrayIndexOutOfBoundsException, a non-String key throws ClassCastException, and for a
     * duplicate key the last value wins.
     */
    private static Map<String, Object> put(Object... kv) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            row.put((String) kv[i], kv[i + 1]);
        }
        return row;
    }

    private int status(Map<String, Object> row) {
        // Reads the value through Number, so any numeric type the backend writes back compares as
        // an int.
        return ((Number) row.get("OrderStatus")).intValue();
    }

    /** The rows of a tab of the order list opened by its route, once count rows have come. */
    private RecyclerView tab(MineOrderActivity orders, int tab, int count) throws Exception {
        ((ViewPager) orders.findViewById(R.id.base_tabLayout_viewPager)).setCurrentItem(tab);
        // Running the main looper lets the pager create and attach the page's fragment before it
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // Picks the OrderListFragment whose "type" argument is the tab index as a string. If none
        // exists, get() throws NoSuchElementException.
        Fragment f = orders.getSupportFragmentManager().getFragments().stream()
                .filter(x -> x instanceof OrderListFragment && x.getArguments().getString("type").equals(String.valueOf(tab)))
                .findFirst().get();
        RecyclerView list = f.getView().findViewById(R.id.base_list);
        // Waits for both the adapter data and the laid-out child views, because callers read rows
        // with getChildAt.
        waitFor(() -> rows(list) >= count && list.getChildCount() >= count);
        return list;
    }

    /** A day as the order screens show it, days from today. */
    private static String day(int days) {
        // The long literal keeps days × 86400000 from overflowing int. For example day(10) is the
        // date ten days ahead, in the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + days * 86400000L));
    }

    private static String state(RecyclerView list, int row) {
        // Reads the row's state text, for example "订单状态：待发货".
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_state)).getText().toString();
    }

    private static int rows(RecyclerView list) {
        // Counts the adapter's data items, which can be more than the laid-out views.
        return ((BaseQuickAdapter) list.getAdapter()).getData().size();
    }

    private MineOrderActivity openOrders() throws Exception {
        // The route only records a started intent. nextStarted() picks that intent up so the
        // activity can be built from it.
        ARouter.getInstance().build("/mine/MineOrderActivity").navigation();
        return Robolectric.buildActivity(MineOrderActivity.class, nextStarted()).setup().get();
    }

    /** The order's detail as a signed-in side opens it: my orders, its row tapped. */
    private <T extends Activity> T openDetail(Class<T> screen, int tab) throws Exception {
        // Row 0 is the newest order of the tab.
        tab(openOrders(), tab, 1).getChildAt(0).performClick();
        return started(screen);
    }

    /** The screen the app started next, built, with its backend answers in. */
    private <T extends Activity> T started(Class<T> screen) throws Exception {
        Intent next = nextStarted();
        // Fails fast if another screen was started, before the wrong class is built.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        // Only detail screens have ll_bottom, and only they load a fragment into
        // fl_detatil_content that must be waited for.
        if (activity.findViewById(R.id.ll_bottom) != null) {
            waitFor(() -> ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fl_detatil_content) != null);
        }
        return activity;
    }

    private static String text(Activity a, int id) {
        View v = a.findViewById(id);
        // Hidden views read as "-", so buttons() keeps each button's position even when a button
        // is not shown.
        return v.isShown() ? ((TextView) v).getText().toString() : "-";
    }

    /** The shown bottom buttons, e.g. "拨打电话|确认发货|-". */
    private static String buttons(Activity a) {
        // The order is rtv_one, rtv_two, rtv_big. For example "-|-|取消预约" means only the big button
        // is shown.
        return text(a, R.id.rtv_one) + "|" + text(a, R.id.rtv_two) + "|" + text(a, R.id.rtv_big);
    }

    private static Fragment content(Activity a) {
        // Returns null until the detail fragment has been added.
        return ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.fl_detatil_content);
    }

    /** A view of the latest dialog by its text (or id when text is null), clicked. */
    private static void inDialog(String text, int id) {
        // Uses the newest dialog, so a dialog must have been opened by the click just before.
        Dialog d = ShadowDialog.getLatestDialog();
        // Running the looper lets the dialog lay out its views before they are searched.
        shadowOf(Looper.getMainLooper()).idle();
        // A non-null text searches the decor view and ignores the id, which is why callers pass 0.
        // A null text looks the view up by id instead. If nothing is found, v is null and
        // performClick throws.
        View v = text == null ? d.findViewById(id) : find(d.getWindow().getDecorView(), text);
        v.performClick();
    }

    private static View find(View v, String text) {
        // Depth-first search that returns the first TextView, in child order, whose text matches
        // exactly. It returns null when nothing matches.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void myOrdersFromTheMineTabListByStateAndOpenTheirDetails() throws Exception {
        users();
        Map<String, Object> toPay = order(1, 4, 400);
        Map<String, Object> toShip = order(0, 1, 900);
        // Swapping the two ids makes the signed-in buyer the seller of this row, so the list shows
        // the seller's action for it.
        toShip.put("UserId", seller.UserId); // I sell this one: my button is 发货
        toShip.put("SellerId", buyer.UserId);
        Map<String, Object> mould = order(0, 1, 1200);
        Map<String, Object> toRate = order(1, 6, 400);
        order(0, 9, 800);
        Map<String, Object> toAccept = order(1, 3, 200);
        toAccept.put("UserId", seller.UserId); // I sell this one: my button is 接受
        toAccept.put("SellerId", buyer.UserId);
        MainTabActivity main = openMain();
        ((ViewGroup) main.findViewById(com.fenlelin.android.library.R.id.tab_layout)).getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
        RecyclerView grid = mine.getView().findViewById(R.id.base_list);
        // The mine grid is ready when all 10 entries are laid out. Entry 4 opens my orders.
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == 10);
        tap(grid, grid.getChildAt(4)); // 我的订单
        ActivityController<MineOrderActivity> shown = Robolectric.buildActivity(MineOrderActivity.class, nextStarted()).setup();
        MineOrderActivity orders = shown.get();

        // Tab 0 holds the four rows with status 3, 1, 1 and 4. Newest first gives toAccept, mould,
        // toShip, toPay in rows 0 to 3.
        RecyclerView going = tab(orders, 0, 4);
        assertEquals(4, rows(going));
        // A part-time row shows the job type in the company field. Row 1, a mould row, shows the
        // seller's name as its title.
        assertEquals("模具钳工", ((TextView) going.getChildAt(0).findViewById(R.id.tv_order_list_company)).getText().toString());
        assertEquals("订单状态：待接受", state(going, 0));
        assertEquals("王师傅", ((TextView) going.getChildAt(1).findViewById(R.id.tv_order_list_title)).getText().toString());
        // the seller's bottom button: 接受, after the dialog's 确定
        TextView accept = going.getChildAt(0).findViewById(R.id.rtv_bottom);
        assertEquals("接受", accept.getText().toString());
        accept.performClick();
        inDialog("确定", 0);
        // Accepting moves the row from 3 to 4, and the list reloads to show the new state at the
        // same position.
        waitFor(() -> status(toAccept) == 4 && "订单状态：待支付尾款".equals(state(going, 0))); // the list reloaded
        TextView ship = going.getChildAt(2).findViewById(R.id.rtv_bottom);
        assertEquals("发货", ship.getText().toString());
        ship.performClick();
        inDialog("确定", 0);
        // Shipping moves the row from 1 to 2.
        waitFor(() -> status(toShip) == 2 && "订单状态：待收货".equals(state(going, 2)));
        // the buyer's 付款 opens the order's detail, where the pay dialog is
        TextView pay = going.getChildAt(3).findViewById(R.id.rtv_bottom);
        assertEquals("付款", pay.getText().toString());
        pay.performClick();
        inDialog("确定", 0);
        // Paying does not pay from the list. It only starts the part-time detail with the order id
        // in the "orderid" extra.
        Intent paying = nextStarted();
        assertEquals(MinePartTimeDetatilActivity.class.getName(), paying.getComponent().getClassName());
        assertEquals(toPay.get("OrderId"), paying.getStringExtra("orderid"));

        going.getChildAt(1).performClick();
        Intent detail = nextStarted();
        assertEquals(MineMoOrderDetatilActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(mould.get("OrderId"), detail.getStringExtra("orderid"));
        // The store row is changed directly, as if the backend had updated it. pause/resume
        // reloads page 1, so the list still has 4 rows and not 8.
        mould.put("OrderStatus", 2); // shipped while I was away: back in the list, page 1 again
        shown.pause().resume();
        waitFor(() -> "订单状态：待收货".equals(state(going, 1)));
        assertEquals(4, rows(going));
        // Tab 1 holds the status 6 row. Tab 2 holds the status 9 row created without a name.
        RecyclerView rate = tab(orders, 1, 1);
        assertEquals(1, rows(rate));
        TextView evaluate = rate.getChildAt(0).findViewById(R.id.rtv_bottom);
        assertEquals("评价", evaluate.getText().toString());
        evaluate.performClick();
        inDialog("确定", 0);
        Intent rating = nextStarted();
        assertEquals(MinePartTimeDetatilActivity.class.getName(), rating.getComponent().getClassName());
        assertEquals(toRate.get("OrderId"), rating.getStringExtra("orderid"));
        assertEquals(1, rows(tab(orders, 2, 1)));
    }

    @Test
    public void aMouldBoughtInItsDetailIsFoundInMyOrdersShippedAndReceived() throws Exception {
        users();
        // Price 1150 plus Freight "50" makes the 1200 paid, as the balance record below shows.
        server.store.table("moulds").add(put("MouldId", "m1", "UserId", seller.UserId, "SellerId", seller.UserId,
                "MouldSystemCategory", "大水口", "MouldSystemType", "工字模", "MouldSystemModel", "1515", "Price", 1150,
                "Freight", "50", "DeliveryRange", 30, "CanDelivery", true, "CanSince", true, "City", "深圳市",
                "Latitude", 22.54, "Longitude", 114.06, "ImgPath", "", "ImageArr", new ArrayList<>(), "CreateTime", Store.now()));
        server.store.table("addresses").add(put("AddressId", "a1", "UserId", buyer.UserId, "Addresser", "李四",
                "City", "深圳市", "Address", "高新南一道", "Latitude", 22.55, "Longitude", 114.05));
        // A balance of 1500 covers the 1200, so the wallet pay goes through.
        buyer.Balance = 1500;
        ((RecyclerView) openMain().findViewById(R.id.rcy_home)).getChildAt(1).performClick(); // 模具市场
        MouldMarketActivity market = Robolectric.buildActivity(MouldMarketActivity.class, nextStarted()).setup().get();
        RecyclerView moulds = market.findViewById(R.id.rec_mo_detatil);
        waitFor(() -> moulds.getChildCount() > 1);
        moulds.getChildAt(1).performClick();
        MoDetatilActivity mouldDetail = Robolectric.buildActivity(MoDetatilActivity.class, nextStarted()).setup().get();
        waitFor(() -> mouldDetail.findViewById(R.id.tv_mo_price) != null && text(mouldDetail, R.id.tv_mo_price).startsWith("￥"));
        mouldDetail.findViewById(R.id.tv_place_order).performClick();
        MoConfirmOrderActivity confirm = Robolectric.buildActivity(MoConfirmOrderActivity.class, nextStarted()).setup().get();
        // The confirm screen is ready once it shows the wallet balance and the buyer's one
        // address.
        waitFor(() -> text(confirm, R.id.rb_wallet_pay).contains("1500.0") && text(confirm, R.id.tv_company_name).contains("李四"));
        confirm.findViewById(R.id.tv_order_place).performClick();
        Robolectric.buildActivity(PaymentCompletedActivity.class, nextStarted()).setup().get()
                .findViewById(R.id.rtv_over).performClick(); // 查看订单
        // 查看订单 of the completed-payment screen starts my orders, where the paid mould sits in tab
        // 0.
        RecyclerView going = tab(started(MineOrderActivity.class), 0, 1);
        assertEquals("订单状态：待发货", ((TextView) going.getChildAt(0).findViewById(R.id.tv_state)).getText().toString());
        // The only order row, created by the confirm screen.
        Map<String, Object> mould = server.store.table("orders").get(0);
        Map<String, Object> paid = server.store.rowsOf("balancerecords", buyer).get(0); // in 余额记录
        // The buyer's first balance record is the 1200 paid for the order.
        assertEquals("订单支付 -1200.0", paid.get("Title") + " " + paid.get("Amount"));

        signIn(seller.Phone);
        // The seller now opens the same order, which offers the seller's buttons.
        MineMoOrderDetatilActivity detail = openDetail(MineMoOrderDetatilActivity.class, 0);
        assertTrue(content(detail) instanceof MoDetailTransactionFragment);
        assertEquals("1200.0元", text(detail, R.id.tv_price));
        assertTrue(text(detail, R.id.tv_order_time).startsWith(day(0)));
        assertEquals("拨打电话|确认发货|-", buttons(detail));
        detail.findViewById(R.id.rtv_two).performClick();
        inDialog(null, R.id.tv_confirm);
        waitFor(() -> status(mould) == 2);
        // Once the status is 2, the restarted detail offers the seller no buttons.
        assertEquals("-|-|-", buttons(started(MineMoOrderDetatilActivity.class))); // the seller waits

        signIn(buyer.Phone);
        detail = openDetail(MineMoOrderDetatilActivity.class, 0);
        assertEquals("我要退款|确认收货|-", buttons(detail));
        // The money text tells the buyer the money is held until a date, day(0) here.
        assertTrue(text(detail, R.id.tv_money_describe).contains("对方账户里，" + day(0)));
        detail.findViewById(R.id.rtv_two).performClick();
        inDialog(null, R.id.tv_confirm);
        // Confirming receipt moves the order from 2 to 9 and credits the seller the full 1200 with
        // one balance record.
        waitFor(() -> status(mould) == 9);
        assertEquals(1200, seller.Balance, 0);
        assertEquals(1, server.store.rowsOf("balancerecords", seller).size());
        assertEquals("-|-|-", buttons(started(MineMoOrderDetatilActivity.class)));
    }

    @Test
    public void aRefundIsRequestedWithinThePriceAndAgreedByTheSeller() throws Exception {
        users();
        // A mould order at status 2 (received side pending), total 1200.
        Map<String, Object> mould = order(0, 2, 1200);
        MineMoOrderDetatilActivity detail = openDetail(MineMoOrderDetatilActivity.class, 0);
        detail.findViewById(R.id.rtv_one).performClick(); // 我要退款
        MoRefundDetatilActivity refund = started(MoRefundDetatilActivity.class);
        RadioGroup reasons = refund.findViewById(R.id.rg_chox);
        reasons.check(reasons.getChildAt(0).getId());
        ((EditText) refund.findViewById(R.id.et_price)).setText("2000");
        refund.findViewById(R.id.rtv_recruit).performClick();
        // 2000 is above the 1200 total, so only a toast appears and the status stays 2.
        waitFor(() -> "退款金额不能超过1200.0".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, status(mould));
        ((EditText) refund.findViewById(R.id.et_price)).setText("300");
        refund.findViewById(R.id.rtv_recruit).performClick();
        // 300 passes the check and the request moves the order to 12.
        waitFor(() -> status(mould) == 12);
        // Radio 0's text is stored as the reason.
        assertEquals("不需要服务了，取消订单", mould.get("Reason"));
        detail = started(MineMoOrderDetatilActivity.class);
        assertTrue(content(detail) instanceof MoDetatilServiceFragment);
        assertEquals("修改退款原因|撤销申请|-", buttons(detail));
        assertTrue(text(detail, R.id.tv_refundable_time).startsWith("退款时间：" + day(0)));
        // The refund deadline text uses the date ten days after today.
        assertTrue(text(detail, R.id.tv_money_describe).contains("在" + day(10)));

        signIn(seller.Phone);
        detail = openDetail(MineMoOrderDetatilActivity.class, 0);
        // At status 12 the seller is offered 同意退款 and 拒绝退款.
        assertEquals("同意退款|拒绝退款|-", buttons(detail));
        assertTrue(text(detail, R.id.tv_time).startsWith(day(0))); // 开始时间, the order's
        detail.findViewById(R.id.rtv_one).performClick();
        inDialog(null, R.id.tv_confirm);
        waitFor(() -> status(mould) == 14);
        // Agreeing moves the order to 14 and the buyer's balance equals the refunded 300.
        assertEquals(300, buyer.Balance, 0);
    }

    @Test
    public void aWorkerBookedFromTheTalentDetailSeesTheCompanysJobAndTheStartPicked() throws Exception {
        users();
        // A balance of 100 is enough for the deposit of this booking.
        buyer.Balance = 100;
        // Signing in again makes the login info carry the buyer's company.
        signIn(buyer.Phone); // the company in the login info
        String intention = (String) jobAndIntention(50)[1].get("JobIntentionId");
        ARouter.getInstance().build("/job/JobDetatilActivity").withString("JobIntentionId", intention).navigation();
        JobDetatilActivity talent = Robolectric.buildActivity(JobDetatilActivity.class, nextStarted()).setup().get();
        waitFor(() -> "王师傅".equals(text(talent, R.id.tv_job_name)));
        talent.findViewById(R.id.tv_place_order).performClick(); // 预约
        CompanyConfirmOrderActivity confirm = Robolectric.buildActivity(CompanyConfirmOrderActivity.class, nextStarted()).setup().get();
        waitFor(() -> text(confirm, R.id.rb_one).contains("余额可用"));
        confirm.findViewById(R.id.stv_start_time).performClick();
        // The picker's finish button sets the start time, read back as picked.
        inDialog(null, R.id.tv_finish);
        String picked = ((SuperTextView) confirm.findViewById(R.id.stv_start_time)).getRightTextView().getText().toString();
        confirm.findViewById(R.id.tv_order_place).performClick();
        waitFor(() -> server.store.table("orders").size() == 1);
        Map<String, Object> deposit = server.store.rowsOf("balancerecords", buyer).get(0);
        // The booking pays only the deposit, recorded as -10.0.
        assertEquals("意向金支付 -10.0", deposit.get("Title") + " " + deposit.get("Amount"));

        signIn(seller.Phone);
        MinePartTimeDetatilActivity detail = openDetail(MinePartTimeDetatilActivity.class, 0);
        assertEquals("公司名称：鑫达精密", text(detail, R.id.tv_receipt_name));
        assertEquals("工作地址：深圳市宝安区福永街道A栋", text(detail, R.id.tv_address));
        assertEquals("1年~3年", text(detail, R.id.tv_personnel_time_slot));
        assertTrue(text(detail, R.id.tv_order_time).startsWith(day(0)));
        // The detail's start text, minus its first 5 characters and with its line break turned
        // into a space, plus "(开始)", must equal the picker's label.
        assertEquals(picked, text(detail, R.id.tv_start_data).substring(5).replace('\n', ' ') + "(开始)");
    }

    @Test
    public void thePayDialogPaysTheRestFromTheWalletOnlyWhenItCovers() throws Exception {
        users();
        // 400 total with 80 deposit leaves 320 to pay, more than the 100 in the wallet.
        Map<String, Object> job = order(1, 4, 400); // deposit 80 paid, 320 to pay
        buyer.Balance = 100;
        MinePartTimeDetatilActivity detail = openDetail(MinePartTimeDetatilActivity.class, 0);
        assertTrue(content(detail) instanceof PartTimeDetailTransactionFragment);
        assertEquals("100.0元/时X4", text(detail, R.id.tv_num_price));
        assertEquals("我要退款|我要付款|-", buttons(detail));
        detail.findViewById(R.id.rtv_two).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        TextView wallet = pay.findViewById(R.id.rb_one);
        waitFor(() -> "钱包(100.0元余额可用)".equals(wallet.getText().toString()));
        pay.findViewById(R.id.rtv_confim).performClick();
        // The wallet check fails locally, so no PayPartTimeJobOrder call reaches the backend.
        assertEquals("钱包余额不足以支付订单", ShadowToast.getTextOfLatestToast());
        assertFalse(logHas("PayPartTimeJobOrder"));
        // Alipay: the stand-in answers unpaid; WeChat: handed to the WeChat SDK, no payment either
        RadioGroup methods = pay.findViewById(R.id.rg_chox);
        // Choice 1 is Alipay, whose answer is treated as unpaid.
        methods.check(methods.getChildAt(1).getId());
        pay.findViewById(R.id.rtv_confim).performClick();
        waitFor(() -> "支付异常".equals(ShadowToast.getTextOfLatestToast()));
        // Choice 2 is WeChat. The request carries PaymentMethod=2 and the status stays 4.
        methods.check(methods.getChildAt(2).getId());
        pay.findViewById(R.id.rtv_confim).performClick();
        waitFor(() -> logHas("PaymentMethod=2"));
        assertEquals(4, status(job));

        buyer.Balance = 500;
        // Closing the sheet must stop the sheet from reacting to the WeChat success broadcast
        // below.
        pay.findViewById(R.id.iv_flish).performClick();
        // a WeChat success that comes after the sheet is closed no longer reopens the order
        LocalBroadcastManager.getInstance(app).sendBroadcastSync(new Intent("com.cjwsc.intent.action.WX_PAY_SUCCESS"));
        // No screen is started by the late broadcast.
        assertNull(shadowOf(app).getNextStartedActivity());
        detail.findViewById(R.id.rtv_two).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        TextView wallet2 = again.findViewById(R.id.rb_one);
        waitFor(() -> "钱包(500.0元余额可用)".equals(wallet2.getText().toString()));
        again.findViewById(R.id.rtv_confim).performClick();
        // With 500 in the wallet, paying 320 moves the order to 5 and leaves 180.
        waitFor(() -> status(job) == 5);
        assertEquals(180, buyer.Balance, 0);
        assertEquals("我要退款|确认完成|-", buttons(started(MinePartTimeDetatilActivity.class)));
    }

    @Test
    public void aFinishedPartTimeJobIsEvaluatedByBothSides() throws Exception {
        users();
        // Status 11 is offered 确认完成. Confirming moves the order to 6 and pays the seller the full
        // 400.
        Map<String, Object> job = order(1, 11, 400);
        MinePartTimeDetatilActivity detail = openDetail(MinePartTimeDetatilActivity.class, 0);
        assertEquals("我要退款|确认完成|-", buttons(detail));
        detail.findViewById(R.id.rtv_two).performClick();
        inDialog(null, R.id.tv_confirm);
        waitFor(() -> status(job) == 6);
        assertEquals(400, seller.Balance, 0);
        detail = started(MinePartTimeDetatilActivity.class);
        assertEquals("拨打电话|点击评价|-", buttons(detail));
        detail.findViewById(R.id.rtv_two).performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        ((RatingBar) rate.findViewById(R.id.rb_one)).setRating(4);
        ((RatingBar) rate.findViewById(R.id.rb_two)).setRating(5);
        ((EditText) rate.findViewById(R.id.rc_description)).setText("准时，手艺好");
        rate.findViewById(R.id.rtv_bottom).performClick();
        // The buyer's rating moves the order to 7. The first score is stored as the string "4".
        waitFor(() -> status(job) == 7);
        Map<String, Object> evaluation = server.store.rowsOf("evaluations", buyer).get(0);
        assertEquals("4", evaluation.get("ScoreOne"));
        assertEquals("准时，手艺好", evaluation.get("Content"));
        assertEquals("-|-|-", buttons(started(MinePartTimeDetatilActivity.class)));

        signIn(seller.Phone);
        // The seller finds the status 7 order in tab 1.
        detail = openDetail(MinePartTimeDetatilActivity.class, 1);
        assertEquals("拨打电话|点击评价|-", buttons(detail));
        detail.findViewById(R.id.rtv_two).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rtv_bottom).performClick();
        // The seller's rating, sent without any input, moves the order to 9 through
        // /orders/EvaluateCompany.
        waitFor(() -> status(job) == 9);
        assertTrue(logHas("/orders/EvaluateCompany"));
    }

    @Test
    public void aPartTimeRefundRequestIsWithdrawn() throws Exception {
        users();
        Map<String, Object> job = order(1, 5, 400);
        MinePartTimeDetatilActivity detail = openDetail(MinePartTimeDetatilActivity.class, 0);
        detail.findViewById(R.id.rtv_one).performClick(); // 我要退款
        JobRefundDetatilActivity refund = started(JobRefundDetatilActivity.class);
        RadioGroup reasons = refund.findViewById(R.id.rg_chox);
        // Radio 5 is chosen, but the typed text is what gets stored.
        reasons.check(reasons.getChildAt(5).getId());
        EditText typed = refund.findViewById(R.id.et_descite); // typing instead, submitted while it has the focus
        // The description keeps focus while the request is submitted, and it must still have focus
        // afterwards.
        assertTrue(typed.requestFocus());
        typed.setText("师傅没按时到场");
        ((EditText) refund.findViewById(R.id.et_price)).setText("400");
        refund.findViewById(R.id.rtv_recruit).performClick();
        waitFor(() -> status(job) == 12);
        assertTrue(typed.hasFocus());
        assertEquals("师傅没按时到场", job.get("Reason"));
        // With typed text, the reason type is stored as "0".
        assertEquals("0", job.get("RefundReasonType"));
        detail = started(MinePartTimeDetatilActivity.class);
        assertTrue(content(detail) instanceof PartTimeDetatilServiceFragment);
        assertEquals("修改退款原因|撤销申请|-", buttons(detail));
        // The part-time label has a space before the colon, unlike the mould one.
        assertTrue(text(detail, R.id.tv_refundable_time).startsWith("退款时间 ：" + day(0)));
        assertTrue(text(detail, R.id.tv_money_describe).contains("在" + day(10)));
        detail.findViewById(R.id.rtv_two).performClick();
        inDialog(null, R.id.tv_confirm);
        // Withdrawing puts the order back to its status before the request, 5.
        waitFor(() -> status(job) == 5);
        assertEquals("我要退款|确认完成|-", buttons(started(MinePartTimeDetatilActivity.class)));
    }

    @Test
    public void theContactButtonOfEachOrderDetailOpensTheChatWithASideWithoutAvatar() throws Exception {
        users();
        // The chat must still open and name the seller when the seller has no avatar.
        seller.Avatar = null; // a side without avatar
        // Two part-time and two mould orders, each at a transaction status and at status 12.
        for (Map<String, Object> row : new Map[] {order(1, 5, 400), order(1, 12, 400), order(0, 2, 900), order(0, 12, 900)}) {
            Activity detail = detail(row);
            detail.findViewById(R.id.tv_im).performClick(); // 联系人才 / 联系卖家
            Intent chat = nextStarted();
            // The chat intent's data carries the seller's IM id as targetId and the seller's name
            // as title.
            assertEquals(seller.IMUserId, chat.getData().getQueryParameter("targetId"));
            assertEquals("王师傅", chat.getData().getQueryParameter("title"));
            // Opening the chat registers the seller's name with the IM client, even without an
            // avatar.
            assertEquals("王师傅", RongIMClient.getInstance().getUserInfo(seller.IMUserId).getName());
            // Finishing each detail keeps the next loop's intents in order.
            detail.finish();
        }
    }

    /** The order's detail, opened as the order list opens it. */
    private Activity detail(Map<String, Object> row) throws Exception {
        // The cast needs the Integer that order() stored, so a row whose OrderType was rewritten
        // as another number type would throw ClassCastException.
        Class<? extends Activity> screen = ((Integer) row.get("OrderType")) == 0
                ? MineMoOrderDetatilActivity.class : MinePartTimeDetatilActivity.class;
        // Uses the same "orderid" extra that the list passes.
        Intent open = new Intent(app, screen).putExtra("orderid", (String) row.get("OrderId"));
        Activity detail = Robolectric.buildActivity(screen, open).setup().get();
        // The detail is only read after its fragment has been added.
        waitFor(() -> content(detail) != null);
        return detail;
    }

    /** "status:fragment:buttons" of each order's detail. */
    private String details(Map<String, Object>... rows) throws Exception {
        // Collects one "status:fragment:buttons" entry per row, each followed by a space.
        StringBuilder out = new StringBuilder();
        for (Map<String, Object> row : rows) {
            Activity detail = detail(row);
            // A fragment class whose name contains "Service" counts as service, any other as
            // transaction.
            out.append(status(row)).append(':').append(content(detail).getClass().getSimpleName().contains("Service") ? "service" : "transaction")
                    .append(':').append(buttons(detail)).append(' ');
        }
        // trim drops the last separator.
        return out.toString().trim();
    }

    @Test
    public void anAppealIsTakenOnlyFortyEightHoursAfterTheRefund() throws Exception {
        users();
        for (Map<String, Object> row : new Map[] {order(0, 13, 900), order(1, 13, 400)}) {
            // 30 hours since the refund is under 48, so the appeal only shows the not-yet message.
            row.put("RefundTime", System.currentTimeMillis() - 30 * 3600000L);
            detail(row).findViewById(R.id.rtv_big).performClick(); // 申诉
            assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "还未到48小时，无法向平台申诉") != null);
            // 50 hours is over 48, so confirming the appeal moves the order to 15.
            row.put("RefundTime", System.currentTimeMillis() - 50 * 3600000L);
            detail(row).findViewById(R.id.rtv_big).performClick();
            inDialog(null, R.id.tv_confirm);
            waitFor(() -> status(row) == 15);
        }
    }

    @Test
    public void theStatusAndTheSideDecideTheDetailsFragmentAndButtons() throws Exception {
        users();
        // Eight orders covering part-time statuses 3, 4, 5, 7, 12 and 15 and mould statuses 1 and
        // 13. details() reads them in this order.
        Map<String, Object>[] orders = new Map[] {order(1, 3, 400), order(1, 4, 400), order(1, 5, 400), order(1, 7, 400),
            order(1, 12, 400), order(1, 15, 400), order(0, 1, 900), order(0, 13, 900)};
        // The buyer's expected view, in the order of the array.
        assertEquals("3:transaction:-|-|取消预约 4:transaction:我要退款|我要付款|- 5:transaction:我要退款|确认完成|- "
                + "7:transaction:-|-|- 12:service:修改退款原因|撤销申请|- 15:service:-|-|- "
                + "1:transaction:拨打电话|我要退款|- 13:service:修改退款原因|撤销申请|申  诉", details(orders));
        // The same rows as the seller sees them. The two sides label the appeal button with
        // different spacing.
        signIn(seller.Phone);
        assertEquals("3:transaction:拒绝预约|接受预约|- 4:transaction:-|-|拨打电话 5:transaction:拨打电话|点击到达|- "
                + "7:transaction:拨打电话|点击评价|- 12:service:同意退款|拒绝退款|- 15:service:-|-|- "
                + "1:transaction:拨打电话|确认发货|- 13:service:-|-|申    诉", details(orders));
    }

    @Test
    public void aBookingCancelledBeforeAcceptanceGivesTheDepositBack() throws Exception {
        users();
        Map<String, Object> booked = order(1, 3, 400);
        // The unpaid order is created last, so it is row 0 and is cancelled first.
        Map<String, Object> unpaid = order(1, 0, 400);
        MinePartTimeDetatilActivity detail = openDetail(MinePartTimeDetatilActivity.class, 0);
        detail.findViewById(R.id.rtv_big).performClick(); // 取消预约 of the newest, the unpaid one
        inDialog(null, R.id.tv_confirm);
        // Cancelling the unpaid booking moves it to 10 and refunds nothing, so the balance stays
        // 0.
        waitFor(() -> status(unpaid) == 10);
        assertEquals(0, buyer.Balance, 0);
        Activity again = started(MinePartTimeDetatilActivity.class);
        assertEquals("-|-|-", buttons(again));
        again.finish();
        detail = openDetail(MinePartTimeDetatilActivity.class, 0);
        detail.findViewById(R.id.rtv_big).performClick();
        inDialog(null, R.id.tv_confirm);
        // Cancelling the booked order moves it to 14 and returns its 80 deposit, 20% of 400.
        waitFor(() -> status(booked) == 14);
        assertEquals(80, buyer.Balance, 0);
        assertEquals("预约已取消，意向金已退回到钱包", text(started(MinePartTimeDetatilActivity.class), R.id.tv_money_describe));
    }
}
