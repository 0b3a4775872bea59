/*
 * These tests drive MainActivity under Robolectric against the test server state in `server` and
 * check its observable effects: the home lists and banner, gift search, the information and user
 * tabs, the version check, permission denial and the network receiver. Each test starts the
 * activity and lets pending work run with `idle` or `waitFor`. It then reads views, started
 * intents, toasts or dialogs through Robolectric shadows. Some tests change server data before
 * starting so the app loads a different reply. Two use reflection to inject a reply or a user's
 * choice into private members.
 */
package com.ixtemex.guild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.github.dfqin.grantor.PermissionActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixtemex.bean.AppInfo;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.ixtemex.guild.activity.MainActivity;
import com.ixtemex.guild.activity.four.LoginActivity;
import com.ixtemex.guild.view.VersionDialog;
import com.liaoinstan.springview.widget.SpringView;
import com.youth.banner.Banner;


import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTestBase {

    @Test
    public void homeShowsServedGamesAndSlides() {
        MainActivity main = startMain();
        // The lists fill after startup, so the test waits for one served title before it asserts
        // the others.
        waitFor(() -> allText(main).contains("王者征途"));
        String shown = allText(main);
        assertTrue(shown.contains("星海传说"));   // boutique list (recommend 1)
        assertTrue(shown.contains("天天消除"));   // hot list (recommend 2)
        assertTrue(shown.contains("极速赛车"));   // new list (recommend 3)
        Banner<?, ?> banner = main.findViewById(R.id.banner);
        waitFor(() -> banner.getRealCount() == 3);
    }

    @Test
    public void listRefreshThatFailsKeepsRowsOpeningTheirGames() {
        MainActivity main = startMain();
        ListView[] lists = {main.findViewById(R.id.listView_jingpin), main.findViewById(R.id.listView_hot), main.findViewById(R.id.listView_New)};
        // All three lists must already hold rows before the refresh, so the refresh acts on lists
        // that are populated.
        waitFor(() -> lists[0].getAdapter().getCount() > 0 && lists[1].getAdapter().getCount() > 0 && lists[2].getAdapter().getCount() > 0);
        // The copy gets a new id of 13, a fractional `dow_num` and all three recommend values. It
        // is inserted at index 0, so the refreshed reply would put it at the head of every list.
        JsonObject odd = server.games.get(0).deepCopy();   // heads all three lists; its download count is no whole number
        odd.addProperty("id", 13);
        odd.addProperty("dow_num", 20000.5);
        odd.add("recommend", JsonParser.parseString("[1, 2, 3]"));
        server.games.add(0, odd);
        // Climbs from the first list to its enclosing SpringView, which owns the pull-to-refresh.
        // If no ancestor is a SpringView, the loop ends in an exception.
        View spring = lists[0];
        while (!(spring instanceof SpringView)) {
            spring = (View) spring.getParent();
        }
        ((SpringView) spring).callFresh();
        // Lets the refresh reply be handled before any row is clicked.
        idle();
        for (ListView list : lists) {
            // Whatever row 0 holds after the refresh, clicking it must start an intent whose "id"
            // extra is that row's id as text. For example, row id 13 expects "13". Each
            // `getNextStartedActivity` call takes one intent, so every loop pass checks its own
            // click.
            int shown = ((AppInfo) list.getAdapter().getItem(0)).id;
            list.performItemClick(null, 0, 0);
            assertEquals("" + shown, shadowOf(main).getNextStartedActivity().getStringExtra("id"));
        }
    }

    @Test
    public void giftTabListsAndSearchNarrows() {
        MainActivity main = startMain();
        main.findViewById(R.id.rb_gifts).performClick();
        ListView gifts = main.findViewById(R.id.giftList);
        waitFor(() -> gifts.getAdapter().getCount() > 0);
        // The full gift count is kept so the search can be proven to narrow the list.
        int all = gifts.getAdapter().getCount();
        EditText name = main.findViewById(R.id.game_name);
        name.setText("星海传说");
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> gifts.getAdapter().getCount() < all);
        // Every remaining row's rendered text must contain the searched name. The item's string
        // form serves as the failure message.
        for (int i = 0; i < gifts.getAdapter().getCount(); i++) {
            assertTrue(String.valueOf(gifts.getAdapter().getItem(i)), texts(gifts.getAdapter().getView(i, null, gifts)).contains("星海传说"));
        }
        name.setText("没有这个游戏");
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The error text sits two levels above the gift list. It must both read the no-data
        // message and actually be shown.
        TextView error = ((View) gifts.getParent().getParent()).findViewById(R.id.error_text);
        waitFor(() -> "未搜索到数据".contentEquals(error.getText()) && error.isShown());
    }

    @Test
    public void informationListsArticlesAndUserTabOffersLogin() {
        MainActivity main = startMain();
        main.findViewById(R.id.rb_information).performClick();
        ListView articles = main.findViewById(R.id.information_list);
        // The adapter is null until the articles arrive, so the wait checks it before counting
        // rows.
        waitFor(() -> articles.getAdapter() != null && articles.getAdapter().getCount() > 0);
        assertTrue(texts(articles.getAdapter().getView(0, null, articles)).contains("游戏资讯第1期"));
        main.findViewById(R.id.rb_mcenter).performClick();
        View login = main.findViewById(R.id.login_layout);
        // Logged out, the user tab shows the login layout, and its button starts LoginActivity.
        assertEquals(View.VISIBLE, login.getVisibility());
        main.findViewById(R.id.denglu).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newerServerVersionOpensVersionDialog() {
        // Raising the served version before startup makes the startup check see a newer version.
        server.about.addProperty("version", "2.0");
        startMain();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof VersionDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void sameVersionShowsNoDialog() {
        MainActivity main = startMain();
        // Waits until the about-us reply is stored in the static `aboutUs` field and `ver` reads
        // 0. Without this wait, the dialog check could pass only because the reply had not been
        // handled yet.
        waitFor(() -> MainActivity.aboutUs != null && main.ver == 0);
        assertFalse(ShadowDialog.getLatestDialog() instanceof VersionDialog);
    }

    @Test
    public void unreadableAboutUsReplyOffersNoUpdate() throws Exception {
        MainActivity main = startMain();
        Field about = MainActivity.class.getDeclaredField("aboutUsHandler");
        // Sends what=1 with an HTML body to the private `aboutUsHandler`, standing in for a reply
        // that is not the expected data.
        about.setAccessible(true);
        ((Handler) about.get(main)).obtainMessage(1, "<html>502 Bad Gateway</html>").sendToTarget();
        idle();
        // After the unreadable reply, `aboutUs` stays null and no version dialog appears.
        assertEquals(null, MainActivity.aboutUs);
        assertFalse(ShadowDialog.getLatestDialog() instanceof VersionDialog);
    }

    @Test
    public void deniedStoragePermissionToastsAndCloses() throws Exception {
        // Denying all three permissions before the build makes MainActivity ask for them through
        // grantor's PermissionActivity.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent ask = shadowOf(main).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        // the user taps Deny: grantor's PermissionActivity hands that to the listener MainActivity gave
        Method listener = PermissionsUtil.class.getDeclaredMethod("fetchListener", String.class);
        listener.setAccessible(true);
        ((PermissionListener) listener.invoke(null, ask.getStringExtra("key"))).permissionDenied(ask.getStringArrayExtra("permission"));
        assertEquals("未获得读写授权", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
    }

    @Test
    public void lostNetworkIsToldUntilTheScreenCloses() {
        ActivityController<MainActivity> main = launch(MainActivity.class);
        idle();
        ConnectivityManager cm = (ConnectivityManager) main.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network, followed by the connectivity broadcast, makes the receiver see no
        // connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        main.get().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals("网络连接已断开，请检查网络", ShadowToast.getTextOfLatestToast());
        // After destroy, the application must have no receivers left, so MainActivity has to
        // unregister the one it registered.
        main.pause().stop().destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().isEmpty());
    }
}
