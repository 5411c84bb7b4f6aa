/*
 * Tests the wallet screen, reached through the main screen's mine tab. openWallet signs in, gives
 * the store's user a balance of 500 with one income record, taps the grid item that starts
 * WalletActivity, and waits until the balance shows. records switches the records pager and finds
 * the fragment for that tab. withdraw opens the withdrawal screen from the wallet. One test
 * withdraws 200 to Alipay; the other checks the refusals, which leave the balance at 500.
 */
package com.telnelia.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrotia.momo.MainScreenBase;
import com.obrotia.momo.view.MainTabActivity;
import com.telnelia.mine.ui.fragment.MineFragment;
import com.telnelia.mine.ui.wallet.WalletActivity;
import com.telnelia.mine.ui.wallet.WalletBalanceFragment;
import com.telnelia.mine.ui.wallet.WithdrawalsmethodActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.Store;

/** My wallet: balance, balance and withdrawal records, withdrawal methods and a withdrawal. */
@Config(qualifiers = "w360dp-h1400dp")
public class WalletTest extends MainScreenBase {

    /**
     * Set by openWallet; records and withdraw use these fields, so each test must call openWallet
     * first.
     */
    private Store.User user;
    private ActivityController<WalletActivity> wallet;

    /** Signed in with 500 in the wallet (an order's income on record), the wallet opened from the mine tab. */
    private WalletActivity openWallet() throws Exception {
        user = signIn("13800138301");
        // The balance is written on the store's user object, which is the object the withdrawal
        // test later polls for 300.
        user.Balance = 500;
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("RecordId", "r1");
        record.put("UserId", user.UserId);
        record.put("Title", "订单收入");
        record.put("Amount", 500);
        record.put("CreateTime", Store.now());
        server.store.table("balancerecords").add(record);
        MainTabActivity main = openMain();
        ((ViewGroup) main.findViewById(com.fenlelin.android.library.R.id.tab_layout)).getChildAt(4).performClick();
        // Runs the pending main-looper work so the fragment for tab 4 is attached before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // get() throws if no MineFragment is attached, which fails the test.
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
        RecyclerView grid = mine.getView().findViewById(R.id.base_list);
        // Child 6 is tapped by index, so the wait requires all 10 grid items to be laid out first.
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == 10);
        tap(grid, grid.getChildAt(6)); // 我的钱包
        Intent open = nextStarted();
        assertEquals(WalletActivity.class.getName(), open.getComponent().getClassName());
        // The app does not start the captured intent itself here, so the activity is built from it
        // and set up by Robolectric.
        wallet = Robolectric.buildActivity(WalletActivity.class, open).setup();
        TextView money = wallet.get().findViewById(R.id.tv_money);
        // The balance double 500 is shown as "500.0".
        waitFor(() -> "500.0".equals(money.getText().toString()));
        return wallet.get();
    }

    /** The wallet's records tab (0 balance, 1 withdrawals) with count rows. */
    private RecyclerView records(int tab, int count) throws Exception {
        ((ViewPager) wallet.get().findViewById(R.id.base_tabLayout_viewPager)).setCurrentItem(tab);
        // Idles the looper so the selected page's fragment exists before the search.
        shadowOf(Looper.getMainLooper()).idle();
        // The pager can hold both record fragments at once, so the one whose "type" argument
        // equals the tab index ("0" or "1") is picked.
        Fragment f = wallet.get().getSupportFragmentManager().getFragments().stream()
                .filter(x -> x instanceof WalletBalanceFragment && x.getArguments().getString("type").equals(String.valueOf(tab)))
                .findFirst().get();
        RecyclerView list = f.getView().findViewById(R.id.base_list);
        // Waits for both the adapter's data and the laid-out rows, so getChildAt(row) in price
        // does not return null.
        waitFor(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == count && list.getChildCount() >= count);
        return list;
    }

    private static String price(RecyclerView list, int row) {
        // Joins the row's name and amount with a space, e.g. "订单收入 +500.0".
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_name)).getText() + " "
                + ((TextView) list.getChildAt(row).findViewById(R.id.tv_price)).getText();
    }

    private static boolean shows(View v, String text) {
        // Depth-first search of the view tree; |= keeps scanning the remaining children after a
        // match and returns true if any TextView shows exactly this text.
        boolean found = v instanceof TextView && text.equals(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            found |= shows(((ViewGroup) v).getChildAt(i), text);
        }
        return found;
    }

    /** The withdrawal screen from the wallet's 提现, its methods loaded. */
    private WithdrawalsmethodActivity withdraw() throws Exception {
        wallet.get().findViewById(R.id.rtv_withdrawals).performClick();
        Intent open = nextStarted();
        // The withdrawal screen receives the wallet's balance as the double extra walletMoney.
        assertEquals(500, open.getDoubleExtra("walletMoney", 0), 0);
        WithdrawalsmethodActivity screen = Robolectric.buildActivity(WithdrawalsmethodActivity.class, open).setup().get();
        // Waits for the methods request in the log, then idles so the answer reaches the views.
        waitFor(() -> logHas("/wallets/withdrawalsmethod"));
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void theBalanceAndItsRecordsShowAndAWithdrawalToAlipayLeavesTheWallet() throws Exception {
        openWallet();
        assertEquals("订单收入 +500.0", price(records(0, 1), 0));
        // A bound Alipay account lets the confirm go to the dialog instead of the binding screen.
        user.AlipayNum = "pay@example.com";
        WithdrawalsmethodActivity screen = withdraw();
        ((RadioGroup) screen.findViewById(R.id.rg_chox)).check(R.id.rb_zfb);
        ((EditText) screen.findViewById(R.id.et_money)).setText("200");
        screen.findViewById(R.id.rtv_confim).performClick();
        assertEquals("确定提现到支付宝？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_header)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // 500 minus the 200 withdrawn gives 300 in the store.
        waitFor(() -> user.Balance == 300);
        waitFor(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提现成功，48小时内自动到账"));
        // PaymentMethod=1 is the value the request carries for the Alipay choice.
        assertTrue(logHas("PaymentMethod=1"));

        wallet.pause().resume(); // back in the wallet: the balance and the records reload
        waitFor(() -> "300.0".equals(((TextView) wallet.get().findViewById(R.id.tv_money)).getText().toString()));
        // The withdrawal appears alone on the withdrawals tab.
        assertEquals("提现到支付宝 -200.0", price(records(1, 1), 0));
        // The balance tab now has two rows, with the withdrawal at row 0 above the income.
        assertEquals("提现到支付宝 -200.0", price(records(0, 2), 0));
    }

    @Test
    public void aWithdrawalNeedsLessThanTheBalanceAndABoundAccount() throws Exception {
        openWallet();
        WithdrawalsmethodActivity screen = withdraw();
        RadioGroup methods = screen.findViewById(R.id.rg_chox);
        EditText amount = screen.findViewById(R.id.et_money);
        // An amount equal to the whole balance of 500 is refused, so only an amount below the
        // balance passes.
        amount.setText("500");
        methods.check(R.id.rb_zfb);
        screen.findViewById(R.id.rtv_confim).performClick();
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        amount.setText(".");
        screen.findViewById(R.id.rtv_confim).performClick(); // no number in it: nothing is asked for
        assertFalse(screen.isFinishing());

        // The Alipay account is unbound here, so confirming opens ModifyValidateActivity with type
        // "2".
        amount.setText("100");
        screen.findViewById(R.id.rtv_confim).performClick(); // Alipay unbound: bind it first
        Intent bind = nextStarted();
        assertEquals("com.obrotia.loginmodel.view.ModifyValidateActivity", bind.getComponent().getClassName());
        assertEquals("2", bind.getStringExtra("type"));
        methods.check(R.id.rb_weixin);
        screen.findViewById(R.id.rtv_confim).performClick(); // WeChat unbound: its authorisation
        waitFor(() -> "请先安装微信客户端！".equals(ShadowToast.getTextOfLatestToast()));
        // None of the attempts sends a withdrawal request, and the stored balance stays 500.
        assertFalse(logHas("applywithdrawals"));
        assertEquals(500, user.Balance, 0);
    }
}
