/*
 * These tests exercise the recharge flows. ChongActivity is reached from home's shortcut and has
 * platform-coin, discount and rebate pages, while PayActivity is opened directly by intent. Each
 * test logs in through the base class, fills a page's fields, taps confirm, and then checks toasts
 * alongside what `server` recorded: its orders and the user's balance. The tests expect every
 * payment channel to end unpaid unless `MCThirdPartyPay.setAlipayPaidForTest` is switched on.
 * Because that setting lives on the class, it is reset in `finally`.
 */
package com.ixtemex.guild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixtemex.guild.Fragment.PayFanliFragment;
import com.ixtemex.guild.Fragment.PayPtbFragment;
import com.ixtemex.guild.Fragment.PayZheKouFragment;
import com.ixtemex.guild.activity.MainActivity;
import com.ixtemex.guild.activity.PayActivity;
import com.ixtemex.guild.activity.four.ChongActivity;
import com.ixtemex.guild.activity.four.LoginActivity;
import com.mc.developmentkit.pay.MCThirdPartyPay;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

public class PayTest extends AppTestBase {

    /** Home's 充值 shortcut: the login screen when logged out, else the recharge screen. */
    private ChongActivity openRecharge() {
        MainActivity main = startMain();
        main.findViewById(R.id.chongzhi).performClick();
        // The first tap, made while logged out, must open login. Reading that intent here also
        // consumes it, so the second tap's intent is the next one read.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        login("player01", "abc123");
        main.findViewById(R.id.chongzhi).performClick();
        // ChongActivity is built from the intent the app started, so it receives the app's own
        // extras. The idle lets its pages load.
        ChongActivity chong = Robolectric.buildActivity(ChongActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        return chong;
    }

    /**
     * Returns the view of the first attached fragment of class `cls`, or fails with an
     * AssertionError. A tab's fragment must therefore be switched in, for example through
     * `btn_zhekou`, before this is called.
     */
    private static View page(ChongActivity chong, Class<? extends Fragment> cls) {
        for (Fragment f : chong.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(cls.getSimpleName() + " not shown");
    }

    private void waitToast(String text) {
        // Waits until the latest toast equals `text`, because payment results arrive after the
        // click.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private JsonObject lastOrder() {
        // Throws when no order exists, so call it only after a test expects one.
        return server.orders.get(server.orders.size() - 1);
    }

    @Test
    public void platformCoinsRefuseWrongAmountAndStayUnpaid() {
        ChongActivity chong = openRecharge();
        View ptb = page(chong, PayPtbFragment.class);
        // The platform-coin page shows the logged-in account.
        assertEquals("player01", ((TextView) ptb.findViewById(R.id.zhanghu)).getText().toString());
        EditText amount = ptb.findViewById(R.id.jine);
        // An amount of zero is refused with a toast before any order is placed.
        amount.setText("0");
        ptb.findViewById(R.id.queren).performClick();
        assertEquals("充值金额不正确", ShadowToast.getTextOfLatestToast());
        amount.setText("50");
        // The coin count follows the typed amount, so 50 gives "50".
        assertEquals("50", ((TextView) ptb.findViewById(R.id.ptb)).getText().toString());
        ptb.findViewById(R.id.queren).performClick();   // Alipay is checked by default
        waitToast("支付宝支付失败:未完成支付");
        ptb.findViewById(R.id.wx).performClick();
        ptb.findViewById(R.id.queren).performClick();
        waitToast("微信支付失败:未完成支付");
        // Two attempts produce two orders, because the zero attempt placed none. Both carry amount
        // 50 and goods type 1 and remain unpaid.
        assertEquals(2, server.orders.size());
        for (JsonObject o : server.orders) {
            assertEquals("50", o.get("pay_amount").getAsString());
            assertEquals("1", o.get("good_type").getAsString());
            assertEquals("unpaid", o.get("status").getAsString());
        }
        // The last order came from the WeChat attempt, recorded as `pay_type` "2".
        assertEquals("2", lastOrder().get("pay_type").getAsString());
        assertEquals("12.00", server.user("player01").get("balance").getAsString());   // nothing credited

        chong.findViewById(R.id.btn_fanli).performClick();   // rebate page, as written: no request
        View fanli = page(chong, PayFanliFragment.class);
        fanli.findViewById(R.id.queren).performClick();
        assertEquals("请选择一种支付方式", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void discountRechargeForPlayedGame() {
        ChongActivity chong = openRecharge();
        // Switches to the discount tab first, because `page` only finds fragments that are
        // attached.
        chong.findViewById(R.id.btn_zhekou).performClick();
        View zk = page(chong, PayZheKouFragment.class);
        zk.findViewById(R.id.queren).performClick();
        assertEquals("请选择充值游戏", ShadowToast.getTextOfLatestToast());
        zk.findViewById(R.id.xuanze).performClick();
        // The game picker opens as its own window. The last view the window manager holds is that
        // popup, and `find` returns its first ListView.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(chong.getWindowManager())).getViews();
        ListView games = find(windows.get(windows.size() - 1), ListView.class);
        // Row 1 of the three played games is 王者征途, so clicking position 1 picks it.
        assertEquals(3, games.getAdapter().getCount());   // played games 1, 2, 5
        assertEquals("王者征途", games.getAdapter().getItem(1));
        games.performItemClick(null, 1, 1);
        TextView bili = zk.findViewById(R.id.bili);
        // The game's discount loads after the pick.
        waitFor(() -> "8.5折".contentEquals(bili.getText()));
        assertEquals("王者征途", ((TextView) zk.findViewById(R.id.gamename)).getText().toString());
        zk.findViewById(R.id.queren).performClick();
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        ((EditText) zk.findViewById(R.id.qian)).setText(".");   // not a number yet: no figures
        // A lone "." clears both figures instead of computing them.
        assertEquals("", ((TextView) zk.findViewById(R.id.jine)).getText().toString());
        ((EditText) zk.findViewById(R.id.qian)).setText("100");
        // At 8.5折, 100 becomes 100 × 0.85 = 85.00, shown both as the price and as the bound
        // amount.
        assertEquals("85.00元", ((TextView) zk.findViewById(R.id.jine)).getText().toString());
        assertEquals("85.00个", ((TextView) zk.findViewById(R.id.bangjin)).getText().toString());
        zk.findViewById(R.id.queren).performClick();
        waitToast("支付宝支付失败:未完成支付");
        JsonObject o = lastOrder();
        assertEquals("100", o.get("pay_amount").getAsString());   // the code sends the undiscounted amount
        assertEquals("2", o.get("good_type").getAsString());
        // The order carries the picked game's id and goods type 2.
        assertEquals("2", o.get("game_id").getAsString());
        assertEquals("unpaid", o.get("status").getAsString());
    }

    /**
     * Builds a fresh PayActivity with account player01, amount 6 and 60 coins, so no earlier
     * channel choice carries over between attempts.
     */
    private PayActivity order() {
        Intent i = new Intent().putExtra("zhanghao", "player01").putExtra("jine", "6").putExtra("jinbi", "60");
        return Robolectric.buildActivity(PayActivity.class, i.setClassName("com.ixtemex.guild", PayActivity.class.getName())).setup().get();
    }

    @Test
    public void payActivityChannelsAnswerUnpaid() {
        // Logged out, the server refuses the order and records nothing.
        PayActivity refused = order();   // logged out: the server refuses the order and records nothing
        refused.findViewById(R.id.popo).performClick();
        refused.findViewById(R.id.queren).performClick();
        waitToast("支付宝支付失败:登录已失效，请重新登录");
        assertTrue(server.orders.isEmpty());

        login("player01", "abc123");
        PayActivity pay = order();
        // The coin extra "60" is shown as 60平台币.
        assertTrue(allText(pay).contains("60平台币"));
        pay.findViewById(R.id.queren).performClick();
        // Confirming without a channel shows a toast and places no order.
        assertEquals("未选择支付方式", ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.popo).performClick();
        pay.findViewById(R.id.queren).performClick();
        waitToast("支付宝支付失败:未完成支付");
        // The order's amount is the "jine" extra, 6.
        assertEquals("6", lastOrder().get("pay_amount").getAsString());

        pay = order();
        pay.findViewById(R.id.wowo).performClick();
        pay.findViewById(R.id.queren).performClick();
        waitToast("微信支付失败:未完成支付");
        assertEquals("player01", lastOrder().get("user_id").getAsString());
        assertEquals("unpaid", lastOrder().get("status").getAsString());
        // Only the two logged-in attempts left orders. The refused attempt added none.
        assertEquals(2, server.orders.size());
    }

    @Test
    public void paidChannelShowsSuccess() {
        login("player01", "abc123");
        // The class-level setting makes Alipay report paid. `finally` switches it back so later
        // tests see unpaid again, even if an assertion fails.
        MCThirdPartyPay.setAlipayPaidForTest(true);
        try {
            PayActivity pay = order();
            pay.findViewById(R.id.popo).performClick();
            pay.findViewById(R.id.queren).performClick();
            waitToast("支付成功");
        } finally {
            MCThirdPartyPay.setAlipayPaidForTest(false);
        }
    }

    /**
     * A depth-first search that returns `v` itself when it matches, otherwise the first match
     * among its children in order, and null when nothing matches.
     */
    private static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) {
            return cls.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), cls);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
