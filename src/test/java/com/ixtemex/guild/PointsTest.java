/*
 * These tests cover points: the my-points screen with its earned and spent histories and guide,
 * the goods detail, exchanges that spend points and lower stock, adding and choosing an address,
 * and exchange records with a filter, load-more and detail. `open` taps a view, checks which
 * screen the app started, and builds that screen from the app's own intent. Chaining `open` calls
 * therefore walks the app's screens with the extras the app supplied. Results are read from
 * screens, popups, dialogs and toasts, and checked against `server`'s points, stock, addresses and
 * buy records.
 */
package com.ixtemex.guild;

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
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtemex.guild.activity.MainActivity;
import com.ixtemex.guild.activity.four.AddAddressActivity;
import com.ixtemex.guild.activity.four.DHXQActivity;
import com.ixtemex.guild.activity.four.JiFenguideActivity;
import com.ixtemex.guild.activity.four.LoginActivity;
import com.ixtemex.guild.activity.four.MyDHJLActivity;
import com.ixtemex.guild.activity.four.MyJiFenActivity;
import com.ixtemex.guild.activity.four.RegisterActivity;
import com.ixtemex.guild.activity.four.ShopDetActivity;
import com.ixtemex.guild.activity.four.ShouHuoActivity;
import com.mc.developmentkit.views.SpringView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PointsTest extends AppTestBase {

    /** Taps the view and opens the screen it starts, which must be of class cls. */
    private static <T extends Activity> ActivityController<T> open(Activity from, View tap, Class<T> cls) {
        // Clearing first ensures the intent read below comes from this tap, not from an earlier
        // one.
        shadowOf(from).clearNextStartedActivities();
        tap(tap);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // `setup` creates, starts and resumes the screen. The controller is returned so tests can
        // pause and resume it later.
        return Robolectric.buildActivity(cls, next).setup();
    }

    /** A click, then the main looper runs (ButterKnife ignores a second click until it has). */
    private static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user-centre tab of a freshly started app, logged in as the account. */
    private MainActivity userCentre(String account) {
        MainActivity main = startMain();
        // The login comes after startup, and the tab tap and `idle` follow, so the user centre is
        // shown in its logged-in state.
        login(account, "abc123");
        tap(main.findViewById(R.id.rb_mcenter));
        idle();
        return main;
    }

    /** The goods screen, opened by its intent (nothing in the app lists goods). */
    private static ActivityController<ShopDetActivity> good(String id) {
        // An explicit intent carrying only the goods id, built the way a caller would pass it.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShopDetActivity.class).putExtra("id", id);
        ActivityController<ShopDetActivity> shop = Robolectric.buildActivity(ShopDetActivity.class, i).setup();
        // A non-empty quantity field marks the goods data as loaded.
        waitFor(() -> ((TextView) shop.get().findViewById(R.id.shuliang)).getText().length() > 0);
        return shop;
    }

    private static View popup(int id) {
        // Always reads the most recent popup window. Once another popup opens, later calls see
        // that one instead, and an id missing from the popup gives null.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    private static String rows(ListView list) {
        // Renders every row afresh with a null convertView and joins their texts one per line. The
        // result serves both as the checked value and as the failure message.
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            b.append(texts(list.getAdapter().getView(i, null, list))).append('\n');
        }
        return b.toString();
    }

    @Test
    public void myPointsShowBalanceEarnedAndSpentHistoriesAndGuide() {
        MainActivity main = userCentre("player01");
        MyJiFenActivity points = open(main, main.findViewById(R.id.my_jifen), MyJiFenActivity.class).get();
        // player01 holds 300 points.
        waitFor(() -> "300".contentEquals(((TextView) points.findViewById(R.id.jifen)).getText()));
        List<Fragment> pages = points.getSupportFragmentManager().getFragments();
        // The first fragment holds the earned history and the second holds the spent history, each
        // with its own `listview`.
        ListView earned = pages.get(0).getView().findViewById(R.id.listview);
        ListView spent = pages.get(1).getView().findViewById(R.id.listview);
        waitFor(() -> earned.getAdapter().getCount() == 3 && spent.getAdapter().getCount() == 2);
        assertTrue(rows(earned), rows(earned).startsWith("[每日签到, ") && rows(earned).contains("+100"));
        assertTrue(rows(spent), rows(spent).contains("10元话费充值卡") && rows(spent).contains("-100"));
        assertTrue(allText(open(points, points.findViewById(R.id.fangfa), JiFenguideActivity.class).get()).contains("积分获取方法"));
    }

    @Test
    public void goodsDetailShowsStockPriceOwnPointsAndLogsIn() {
        ActivityController<ShopDetActivity> shop = good("1");
        ShopDetActivity det = shop.get();   // logged out
        TextView button = det.findViewById(R.id.duihuan);
        // Logged out, the screen shows stock 5, price 200 and own points 0, and the exchange
        // button is disabled with a login prompt.
        assertTrue(allText(det), allText(det).contains("库存：5") && allText(det).contains("200") && allText(det).contains("可用积分：0"));
        assertEquals("请先登录", button.getText().toString());
        assertFalse(button.isEnabled());
        // Only the register intent is checked here. The login screen is then used to log in.
        open(det, det.findViewById(R.id.zhuce), RegisterActivity.class);
        LoginActivity login = open(det, det.findViewById(R.id.denglu), LoginActivity.class).get();
        ((EditText) login.findViewById(R.id.ed_hao)).setText("player01");
        ((EditText) login.findViewById(R.id.ed_pass)).setText("abc123");
        tap(login.findViewById(R.id.te_login));
        waitFor(login::isFinishing);

        // Pausing and resuming the goods screen makes it show the logged-in points.
        shop.pause().resume();   // back on the goods
        waitFor(() -> allText(det).contains("可用积分：300") && button.isEnabled());
        assertEquals("立即兑换", button.getText().toString());
        // The plus button raises the quantity to 2, so the cost is 2 × 200 = 400. That is more
        // than 300, so the button reads 积分不足 and is disabled.
        tap(det.findViewById(R.id.jia));   // 2 x 200 > 300
        assertEquals("400", ((TextView) det.findViewById(R.id.shopjifen)).getText().toString());
        assertEquals("积分不足", button.getText().toString());
        assertFalse(button.isEnabled());
    }

    @Test
    public void exchangeSpendsPointsAndLowersStock() {
        startMain();
        login("player01", "abc123");
        ShopDetActivity det = good("1").get();   // mouse, 200 points, physical: address popup
        waitFor(() -> allText(det).contains("可用积分：300"));
        tap(det.findViewById(R.id.duihuan));
        // The physical good opens an address popup filled with the default address, 张三.
        waitFor(() -> "张三".contentEquals(((TextView) popup(R.id.name)).getText()));
        tap(popup(R.id.duihuan));
        waitFor(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        // Points drop from 300 by 200 to 100, and stock drops from 5 to 4.
        assertEquals(100, server.points("player01"));
        assertEquals(4, server.good(1).get("number").getAsInt());

        ShopDetActivity card = good("2").get();   // card, 100 points, virtual: confirm dialog
        waitFor(() -> allText(card).contains("可用积分：100"));
        tap(card.findViewById(R.id.duihuan));
        // The virtual card asks for confirmation in a dialog instead of the address popup.
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.duihuan_ok));
        // The card costs the remaining 100 points, leaving 0, and its stock falls to 19.
        waitFor(() -> server.points("player01") == 0);
        assertEquals(19, server.good(2).get("number").getAsInt());
    }

    @Test
    public void exchangeWithoutAddressAsksForOneAndAnAddedAddressIsChosen() {
        // Raising player02's points on the server before startup leaves enough for the exchange,
        // so only the missing address blocks it.
        server.user("player02").addProperty("point", 1000);
        startMain();
        login("player02", "abc123");   // no address yet
        ShopDetActivity det = good("1").get();
        waitFor(() -> allText(det).contains("可用积分：1000"));
        tap(det.findViewById(R.id.duihuan));
        idle();
        tap(popup(R.id.duihuan));
        assertEquals("请添加收货地址", ShadowToast.getTextOfLatestToast());

        // The popup's no-address entry opens the address list, which starts out empty.
        ActivityController<ShouHuoActivity> list = open(det, popup(R.id.address_wu), ShouHuoActivity.class);
        waitFor(() -> allText(list.get()).contains("尚未添加收货地址"));
        AddAddressActivity add = open(list.get(), list.get().findViewById(R.id.tianjia), AddAddressActivity.class).get();
        ((EditText) add.findViewById(R.id.et_name)).setText("李四");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13900139000");
        ((EditText) add.findViewById(R.id.et_shiqu)).setText("浙江省杭州市");
        ((EditText) add.findViewById(R.id.et_address)).setText("西湖区文三路2号");
        tap(add.findViewById(R.id.baocun));
        waitFor(add::isFinishing);
        // The first address saved is stored with status 1, the default.
        assertEquals(1, server.addresses("player02").get(0).get("status").getAsInt());   // first address is the default

        // Pausing and resuming the list reloads it with the new address.
        list.pause().resume();
        ListView addresses = list.get().findViewById(R.id.dizhi_list);
        waitFor(() -> addresses.getAdapter().getCount() == 1);
        // Tapping the rendered row chooses that address. The list screen finishes and the popup
        // shows the chosen name.
        tap(addresses.getAdapter().getView(0, null, addresses));   // chosen: back to the exchange popup
        assertTrue(list.get().isFinishing());
        assertEquals("李四", ((TextView) popup(R.id.name)).getText().toString());
        tap(popup(R.id.duihuan));
        // The exchange takes 1000 − 200 = 800 points, and the new buy record points at the added
        // address.
        waitFor(() -> server.points("player02") == 800);
        assertEquals(server.addresses("player02").get(0).get("id").getAsString(),
                server.buyRecords.get(server.buyRecords.size() - 1).get("address_id").getAsString());
    }

    @Test
    public void exchangeRecordsFilterLoadMoreAndOpenDetail() {
        MainActivity main = userCentre("player01");
        MyDHJLActivity records = open(main, main.findViewById(R.id.my_dhjl), MyDHJLActivity.class).get();
        ListView list = records.findViewById(R.id.jl_listview);
        waitFor(() -> list.getAdapter().getCount() == 2);
        // The two records add up to 150 points spent.
        assertTrue(allText(records), allText(records).contains("已消费积分：\n150")); // points spent
        assertTrue(rows(list), rows(list).startsWith("[平台币x50") && rows(list).contains("-50"));

        // The filter popup's platform-coin option narrows the list to one record, and the all
        // option restores both.
        tap(records.findViewById(R.id.shuaixuan));
        tap(popup(R.id.ptb));
        waitFor(() -> list.getAdapter().getCount() == 1);
        tap(records.findViewById(R.id.shuaixuan));
        tap(popup(R.id.quanbu));
        waitFor(() -> list.getAdapter().getCount() == 2);
        ((SpringView) records.findViewById(R.id.jl_springview)).callLoadmore();
        // Load-more finds nothing further and says so, leaving the two rows unchanged.
        waitFor(() -> "已加载全部～".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, list.getAdapter().getCount());

        shadowOf(records).clearNextStartedActivities();
        // Row 0 is platform coins and starts no screen. Row 1 opens its detail with id "1".
        list.performItemClick(null, 0, 0);   // platform coins: no detail
        assertNull(shadowOf(records).getNextStartedActivity());
        list.performItemClick(null, 1, 1);
        Intent next = shadowOf(records).getNextStartedActivity();
        assertEquals("1", next.getStringExtra("id"));
        DHXQActivity detail = Robolectric.buildActivity(DHXQActivity.class, next).setup().get();
        // The detail loads the goods name and its 100-point price.
        waitFor(() -> allText(detail).contains("10元话费充值卡"));
        assertTrue(allText(detail).contains("100积分"));
    }
}
