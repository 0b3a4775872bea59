/*
 * Robolectric tests for gift lists: the home gifts tab, the gift tab of the game detail screen,
 * and 我的礼包 in the user centre. receive clears earlier toasts before tapping 领取, so its wait
 * returns only on the answer to that tap. The server's giftRecords per user confirm what was
 * stored, and rows are rendered fresh from the adapter so checks see its current data. Paging and
 * view rebuilds are checked for duplicate rows by counting rows and distinct gift ids.
 */
package com.ixtemex.guild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtemex.bean.AppInfo;
import com.ixtemex.bean.GiftInfo;
import com.ixtemex.guild.Fragment.home.GameDetGiftFragment;
import com.ixtemex.guild.activity.MainActivity;
import com.ixtemex.guild.activity.four.GameDetActivity;
import com.ixtemex.guild.activity.four.LoginActivity;
import com.ixtemex.guild.activity.four.MyGiftActivity;
import com.mc.developmentkit.views.SpringView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class GiftTest extends AppTestBase {

    private static ListView giftTab(MainActivity main) {
        // The gifts list belongs to a tab of MainActivity and is shown by checking its radio
        // button.
        main.findViewById(R.id.rb_gifts).performClick();
        ListView gifts = main.findViewById(R.id.giftList);
        waitFor(() -> gifts.getAdapter().getCount() > 0);
        return gifts;
    }

    private static View row(ListView list, int i) {
        // A fresh row with no recycled view, so checks after a change see the adapter's current
        // data.
        return list.getAdapter().getView(i, null, list);
    }

    /** Taps 领取 on the row and waits for its answer. */
    private static void receive(ListView list, int i) {
        // Without the reset, a toast left by an earlier tap would end the wait at once.
        ShadowToast.reset();
        row(list, i).findViewById(R.id.gift_btn).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
    }

    /** 我的礼包 as the user-centre tab opens it. */
    private static MyGiftActivity myGifts(MainActivity main) {
        main.findViewById(R.id.rb_mcenter).performClick();
        main.findViewById(R.id.my_gift).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        MyGiftActivity mine = Robolectric.buildActivity(MyGiftActivity.class, next).setup().get();
        idle();
        return mine;
    }

    @Test
    public void giftTabRowShowsGiftAndReceiveGivesCode() {
        MainActivity main = startMain();
        ListView gifts = giftTab(main);
        List<String> shown = texts(row(gifts, 0));
        // The first three texts are gift name, game name and contents, in that order.
        assertEquals("[新手礼包, 星海传说, 金币x1000，体力药水x5]", shown.subList(0, 3).toString());
        // The remaining count is shown as left/total, 50 of 50 before anyone receives it.
        assertTrue(shown.get(3).startsWith("剩余：50/50    有效期至：20"));
        assertEquals("领取", shown.get(4));
        row(gifts, 0).findViewById(R.id.gift_btn).performClick();   // logged out: to login
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        login("player02", "abc123");
        receive(gifts, 0);
        assertEquals("领取成功，激活码已复制", ShadowToast.getTextOfLatestToast());
        // The activation code is read from the server's stored record of this user, field novice.
        String code = server.giftRecords("player02").get(0).get("novice").getAsString();
        shown = texts(row(gifts, 0));
        assertTrue(shown.contains("激活码：" + code));
        // Receiving lowers the remaining count by one, from 50 to 49.
        assertTrue(shown.get(3).startsWith("剩余：49/50"));
        assertEquals("已领取", shown.get(shown.size() - 1));
        // The received gift's button reads 已领取 and is disabled, so the same gift cannot be claimed
        // twice from this row.
        assertFalse(row(gifts, 0).findViewById(R.id.gift_btn).isEnabled());
        ClipboardManager cm = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The code is also put on the clipboard as the first item of the primary clip.
        assertEquals(code, cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void gameDetailGiftsShowTheUsersCode() {
        login("player01", "abc123");
        MainActivity main = startMain();
        ListView jingpin = main.findViewById(R.id.listView_jingpin);
        waitFor(() -> jingpin.getAdapter() != null && jingpin.getAdapter().getCount() > 0);
        int pos = 0;
        // Rows are matched by the AppInfo id behind them, 1 for 星海传说, not by their text.
        while (((AppInfo) jingpin.getAdapter().getItem(pos)).id != 1) {
            pos++;
        }
        jingpin.performItemClick(null, pos, pos);
        Intent next = shadowOf(main).getNextStartedActivity();
        GameDetActivity det = Robolectric.buildActivity(GameDetActivity.class, next).setup().get();
        // btn_gift switches the detail pager to its gift tab.
        det.findViewById(R.id.btn_gift).performClick();
        ListView gifts = det.findViewById(R.id.gift_list);
        waitFor(() -> gifts.getAdapter().getCount() == 2);
        List<String> seeded = texts(row(gifts, 0));
        // player01's seed already holds this code, so the row shows it and the 已领取 state.
        assertTrue(seeded.containsAll(List.of("新手礼包", "激活码：XH2024NEWBIE0001", "已领取")));
        assertEquals("[VIP礼包, 星海传说, 钻石x100，高级宝箱x1]", texts(row(gifts, 1)).subList(0, 3).toString());
        // The VIP gift was not received by player01, so its button stays enabled.
        assertTrue(row(gifts, 1).findViewById(R.id.gift_btn).isEnabled());
        // the pager drops and rebuilds the page's view: the gifts are shown once, not once more
        Fragment page = det.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof GameDetGiftFragment).findFirst().get();
        det.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        // Detaching and attaching makes the fragment build its view again while keeping the
        // fragment itself.
        det.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        ListView again = page.getView().findViewById(R.id.gift_list);
        waitFor(() -> again.getAdapter().getCount() > 0);
        idle();
        // After the rebuild and idle the list still holds the two gifts, not four.
        assertEquals(2, again.getAdapter().getCount());
    }

    @Test
    public void myGiftsListRecordsAndDeleteLeavesEmptyState() {
        login("player01", "abc123");
        MyGiftActivity mine = myGifts(startMain());
        ListView list = mine.findViewById(R.id.listView_my_gift);
        // player01 has one seeded gift record.
        waitFor(() -> list.getAdapter().getCount() == 1);
        List<String> shown = texts(row(list, 0));
        assertTrue(shown.containsAll(List.of("新手礼包", "激活码：XH2024NEWBIE0001")));
        // The third text joins the game name and expiry with four spaces.
        assertTrue(shown.toString(), shown.get(2).startsWith("星海传说    有效期至：20"));
        // Deleting the only record empties the list and shows the empty-state message.
        row(list, 0).findViewById(R.id.my_gift_delete).performClick();
        TextView error = mine.findViewById(R.id.error_text);
        waitFor(() -> error.isShown() && "您还没有领取过礼包哦".contentEquals(error.getText()));
        assertTrue(server.giftRecords("player01").isEmpty());
        ((SpringView) mine.findViewById(R.id.springview)).callFresh();   // none on the server either
        idle();
        // A refresh from the server returns nothing either, so the empty state stays.
        assertTrue(error.isShown());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void myGiftsLoadMoreAppendsSecondPage() {
        login("player02", "abc123");
        MainActivity main = startMain();
        ListView gifts = giftTab(main);
        // player02 receives the first ten gifts of the tab, one page's worth.
        for (int i = 0; i < 10; i++) {
            receive(gifts, i);
        }
        EditText name = main.findViewById(R.id.game_name);
        name.setText("足球经理");
        // The search runs from the keyboard's search action on the name field.
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> gifts.getAdapter().getCount() == 1);
        receive(gifts, 0);
        // With the eleventh gift from the search, player02 has more records than one page holds.
        assertEquals(11, server.giftRecords("player02").size());

        MyGiftActivity mine = myGifts(main);
        ListView list = mine.findViewById(R.id.listView_my_gift);
        // 我的礼包 loads ten records first.
        waitFor(() -> list.getAdapter().getCount() == 10);
        ((SpringView) mine.findViewById(R.id.springview)).callLoadmore();
        waitFor(() -> list.getAdapter().getCount() == 11);
        Set<Integer> ids = new HashSet<>();
        for (int i = 0; i < 11; i++) {
            ids.add(((GiftInfo) list.getAdapter().getItem(i)).id);
        }
        // Eleven distinct ids show that load-more appended the second page without repeating the
        // first.
        assertEquals(11, ids.size());
    }
}
