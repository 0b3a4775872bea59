/*
 * Robolectric tests for the user-info screens: real-name verification reached from the profile,
 * account deletion with its customer-service FAQ, the game footprint list with deletion and
 * paging, the points records tabs, and the QQ contact and forget-password screens. Screens are
 * reached by clicking and building the started intent through started and next, or opened directly
 * with launch. Results are checked both in the view texts and in the server's records, such as
 * server.user and server.footprints. Lists are laid out through shown, which the waitFor
 * conditions below call, so the layout is redone each time a condition is evaluated.
 */
package com.ixtemex.guild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.ixtemex.Tools.Utils;
import com.ixtemex.guild.activity.MainActivity;
import com.ixtemex.guild.activity.four.EditActivity;
import com.ixtemex.guild.activity.four.GameDetActivity;
import com.ixtemex.guild.activity.four.LoginActivity;
import com.ixtemex.guild.ui.user.userinfo.CustomerServiceActivity;
import com.ixtemex.guild.ui.user.userinfo.ForgetPasswordActivity;
import com.ixtemex.guild.ui.user.userinfo.GameFooterActivity;
import com.ixtemex.guild.ui.user.userinfo.IntegralRecordsActivity;
import com.ixtemex.guild.ui.user.userinfo.QQContactActivity;
import com.ixtemex.guild.ui.user.userinfo.RealNameAuthenticationActivity;
import com.ixtemex.guild.ui.user.userinfo.RegisterOutActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import http.HttpCom;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The user screens of the other version (ui/user/userinfo), against the API stand-in. */
public class UserInfoScreensTest extends AppTestBase {

    /** Lays the screen out on a phone-sized window, so lists make their rows, and returns what it shows. */
    private static String shown(Activity a) {
        View root = a.getWindow().getDecorView();
        // Without a measure and layout pass a RecyclerView creates no rows, so list texts would be
        // missing from allText; 480x1600 gives a phone-sized window.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        return allText(a);
    }

    /**
     * Returns the controller rather than the activity, so a test can later drive that screen's
     * lifecycle, as the real-name test does with pause and resume.
     */
    private static <T extends Activity> ActivityController<T> started(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Unlike next in ShareTest, this runs no idle() after setup.
        return started(from, cls).get();
    }

    @Test
    public void realNameFromEditProfileIsStoredAndThenReadOnly() {
        login("player01", "abc123");
        MainActivity main = startMain();
        main.findViewById(R.id.rb_mcenter).performClick();
        main.findViewById(R.id.edit_info).performClick();
        // The controller is kept so the profile can be paused while the verification screen covers
        // it and resumed afterwards.
        ActivityController<EditActivity> profile = started(main, EditActivity.class);
        EditActivity edit = profile.get();
        edit.findViewById(R.id.renzheng_lay).performClick();
        // Pausing here, before the next screen opens, matches what the system does when another
        // activity comes to the front; the resume below depends on it.
        profile.pause();
        RealNameAuthenticationActivity auth = next(edit, RealNameAuthenticationActivity.class);
        View submit = auth.findViewById(R.id.btn_submit);
        // Submit stays disabled until both name and ID number are filled in.
        assertFalse(submit.isEnabled());
        ((EditText) auth.findViewById(R.id.et_name)).setText("张三");
        ((EditText) auth.findViewById(R.id.et_idcard)).setText("11010519491231002X");
        assertTrue(submit.isEnabled());
        submit.performClick();
        // The verification screen closes itself once the server accepts the data.
        waitFor(auth::isFinishing);
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
        // The ID number must be stored on the server for player01, not only shown.
        assertEquals("11010519491231002X", server.user("player01").get("idcard").getAsString());
        profile.resume();   // back on the profile, which fetches the user again
        TextView state = edit.findViewById(R.id.renzheng_state);
        // contentEquals compares with the CharSequence from getText without converting it first.
        waitFor(() -> "已认证".contentEquals(state.getText()));
        // A fresh verification screen shows the stored name and locks both the ID field and
        // submit.
        RealNameAuthenticationActivity again = launch(RealNameAuthenticationActivity.class).get();
        assertEquals("张三", ((EditText) again.findViewById(R.id.et_name)).getText().toString());
        assertFalse(again.findViewById(R.id.et_idcard).isEnabled());
        assertFalse(again.findViewById(R.id.btn_submit).isEnabled());
    }

    @Test
    public void deleteAccountThenCustomerServiceLink() throws Exception {
        // The account leaver1 is registered by a direct form POST before the login, so this test
        // deletes an account of its own.
        HttpCom.post(server.baseUrl() + "/app.php/user/user_register", "account=leaver1&password=pass123", "application/x-www-form-urlencoded");
        login("leaver1", "pass123");
        // unreached: nothing in the app starts RegisterOutActivity
        RegisterOutActivity out = launch(RegisterOutActivity.class).get();
        // tv_right is the customer-service link in the title bar.
        TextView service = out.findViewById(R.id.tv_right);
        assertEquals("在线客服", service.getText().toString());
        service.performClick();
        CustomerServiceActivity faq = next(out, CustomerServiceActivity.class);
        // The FAQ loads after the screen starts, so the check waits for one of its first
        // questions.
        waitFor(() -> shown(faq).contains("游戏无法下载怎么办？"));
        // The second child of choose_layout is the account category, as the next assertion checks.
        TextView account = (TextView) ((ViewGroup) faq.findViewById(R.id.choose_layout)).getChildAt(1);
        assertEquals("账户问题", account.getText().toString());
        account.performClick();
        waitFor(() -> shown(faq).contains("如何绑定手机？"));
        // Choosing a category replaces the list: the earlier question is gone.
        assertFalse(shown(faq).contains("游戏无法下载怎么办？"));

        // The deletion first asks for confirmation in a dialog; idle lets it appear before its
        // positive button is pressed.
        out.findViewById(R.id.tv_unregister).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // After confirming, the screen shows the assets the account would lose, here all zero, in
        // the exact text checked below.
        assertEquals(View.VISIBLE, out.findViewById(R.id.layout_confirm).getVisibility());
        assertEquals("* 0.00个平台币 \n* 0.00个游戏币 \n* 无省钱卡",
                ((TextView) out.findViewById(R.id.tv_assets)).getText().toString());
        out.findViewById(R.id.tv_confirm).performClick();   // sends the password typed at login
        // Deletion logs the user out.
        waitFor(() -> Utils.getLoginUser() == null);
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();   // 已注销账号
        // Pressing the positive button of the final dialog closes the screen.
        waitFor(out::isFinishing);
        // The server must no longer know leaver1.
        assertNull(server.user("leaver1"));
        assertNull(Utils.getLoginUser());
        LoginActivity again = launch(LoginActivity.class).get();
        ((EditText) again.findViewById(R.id.ed_hao)).setText("leaver1");
        ((EditText) again.findViewById(R.id.ed_pass)).setText("pass123");
        again.findViewById(R.id.te_login).performClick();
        // A new login with the old credentials must fail with the not-found toast.
        waitFor(() -> "账号不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void gameFootprintsListAndDeleteSelected() {
        login("player01", "abc123");
        for (String id : new String[]{"1", "2"}) {   // viewing a game's detail leaves a footprint
            // Each detail screen gets the game id plus type 1.
            Intent intent = new Intent().putExtra("id", id).putExtra("type", "1");
            Robolectric.buildActivity(GameDetActivity.class, intent).setup();
            idle();
        }
        // unreached: nothing in the app starts GameFooterActivity
        GameFooterActivity foot = launch(GameFooterActivity.class).get();
        // Both viewed games, 1 and 2, must appear by name.
        waitFor(() -> shown(foot).contains("星海传说") && shown(foot).contains("王者征途"));
        TextView manage = foot.findViewById(R.id.tv_right);
        assertEquals("管理", manage.getText().toString());
        // Manage switches the list to selection mode; shown lays it out again so the checkbox rows
        // exist before they are looked up.
        manage.performClick();
        shown(foot);
        // findViewById returns the first cb_check in tree order, that is, the first row's box.
        CheckBox first = (CheckBox) foot.findViewById(R.id.cb_check);
        assertEquals(View.VISIBLE, first.getVisibility());
        first.setChecked(true);
        TextView delete = foot.findViewById(R.id.tv_delete);
        // The delete label counts the checked rows: 1 after checking one.
        assertEquals("取消收藏(1)", delete.getText().toString());
        delete.performClick();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the delete the count returns to 0.
        assertEquals("取消收藏(0)", delete.getText().toString());
        String left = shown(foot);
        // Exactly one of the two names must remain; which one depends on the row order, which the
        // test does not fix.
        assertTrue(left.contains("星海传说") != left.contains("王者征途"));
    }

    @Test
    public void gameFootprintsLoadMoreAfterFailedPage() throws Exception {
        login("player01", "abc123");
        // All 21 rows share game 1 and one timestamp; the test expects the first page's 20 rows to
        // form one adapter item and page 2 to add a second.
        for (int i = 0; i < 21; i++) {   // 20 a page: the 21st is page 2
            JsonObject p = new JsonObject();
            p.addProperty("bid", 5000 + i);
            p.add("user_id", server.user("player01").get("id"));
            p.addProperty("game_id", 1);
            p.addProperty("time", System.currentTimeMillis() / 1000);
            server.footprints.add(p);
        }
        GameFooterActivity foot = launch(GameFooterActivity.class).get();
        RecyclerView.Adapter<?> days = ((RecyclerView) foot.findViewById(R.id.recycler_view)).getAdapter();
        waitFor(() -> days.getItemCount() == 1);
        SmartRefreshLayout layout = foot.findViewById(R.id.refresh_layout);
        // The private field mLoadMoreListener of SmartRefreshLayout is read by reflection so the
        // load-more listener can be called directly, without a drag gesture; this depends on that
        // library's internal field name.
        Field f = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        f.setAccessible(true);
        // Port 1 on loopback refuses the connection, so this page request fails.
        System.setProperty("guild.server", "http://127.0.0.1:1");   // pulled up with the network down
        ((OnLoadMoreListener) f.get(layout)).onLoadMore(layout);
        idle();
        idle();
        // The count of 2 shows that the retry asked for page 2, which holds the 21st row; had the
        // failed call moved the page on, the retry would ask for page 3, which is empty, and the
        // count would stay at 1.
        System.setProperty("guild.server", server.baseUrl());
        ((OnLoadMoreListener) f.get(layout)).onLoadMore(layout);
        waitFor(() -> days.getItemCount() == 2);   // page 2, not 3
    }

    @Test
    public void integralRecordsShowEarnedAndSpentTabs() {
        login("player01", "abc123");
        // unreached: nothing in the app starts IntegralRecordsActivity
        IntegralRecordsActivity records = launch(IntegralRecordsActivity.class).get();
        TabLayout tabs = records.findViewById(R.id.tab_layout);
        // The first tab lists points earned and the second lists points spent.
        assertEquals("收入", tabs.getTabAt(0).getText().toString());
        assertEquals("支出", tabs.getTabAt(1).getText().toString());
        idle();   // the pager makes its first page on the looper
        // The earned tab must show the daily sign-in entry of +5.
        waitFor(() -> shown(records).contains("每日签到  +5"));
        tabs.getTabAt(1).select();
        // After selecting the second tab, the spent exchange entry of -50 must appear.
        waitFor(() -> shown(records).contains("兑换 平台币x50  -50"));
    }

    @Test
    public void forgetPasswordAndQqContactAsWritten() {
        startMain();   // the start fetches the service QQ that QQContactActivity shows
        // TextUtils.isEmpty covers both null and the empty string, so this waits until a real
        // number has arrived.
        waitFor(() -> !TextUtils.isEmpty(Utils.getQqNum()));
        QQContactActivity qq = launch(QQContactActivity.class).get();
        // The account line is the label followed by the number the start fetched.
        assertEquals("账号：" + Utils.getQqNum(), ((TextView) qq.findViewById(R.id.tv_account)).getText().toString());
        assertEquals("玩家交流群", ((TextView) qq.findViewById(R.id.tv_group_name)).getText().toString());
        ForgetPasswordActivity forget = launch(ForgetPasswordActivity.class).get();
        // Back simply finishes the forget-password screen.
        forget.onBackPressed();
        assertTrue(forget.isFinishing());
    }
}
