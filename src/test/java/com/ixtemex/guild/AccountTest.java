/*
 * Drives the account screens end to end under Robolectric, using the server object inherited from
 * AppTestBase. The flows covered are login, registration by phone and by account, password reset
 * and change, profile edits, avatar upload, and phone binding and unbinding. Each test opens
 * screens the way the app does: it reads the intent the previous screen started and builds that
 * activity from it. It then types into fields, taps views, and waits for asynchronous replies by
 * watching toasts or server state. ButterKnife's click guard is reset before every tap, so several
 * taps in one frame all register.
 */
package com.ixtemex.guild;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtemex.Tools.Utils;
import com.ixtemex.guild.Fragment.RegistAccountFragment;
import com.ixtemex.guild.Fragment.RegistPhoneFragment;
import com.ixtemex.guild.Fragment.my.ForgetPassOneFragment;
import com.ixtemex.guild.Fragment.my.ForgetPassTweFragment;
import com.ixtemex.guild.activity.BindPhoneActivity;
import com.ixtemex.guild.activity.BindedPhoneActivity;
import com.ixtemex.guild.activity.MainActivity;
import com.ixtemex.guild.activity.UnBindPhoneActivity;
import com.ixtemex.guild.activity.four.EditActivity;
import com.ixtemex.guild.activity.four.ForgetPassActivity;
import com.ixtemex.guild.activity.four.LoginActivity;
import com.ixtemex.guild.activity.four.ModifyNickName;
import com.ixtemex.guild.activity.four.ModifyPassWord;
import com.ixtemex.guild.activity.four.RegisterAccActivity;
import com.ixtemex.guild.activity.four.RegisterActivity;
import com.ixtemex.guild.activity.four.ShopDetActivity;
import com.ixtemex.guild.activity.four.ShouHuoActivity;
import com.ixtemex.guild.activity.four.XieYiActivity;
import com.ixtemex.guild.manager.TimeService;
import com.ixtemex.guild.ui.user.userinfo.RealNameAuthenticationActivity;
import com.ixtemex.guild.view.BindPhoneSuccessDialog;
import com.ixtemex.guild.view.TipDialog;
import com.ixtemex.guild.view.UnbindPhoneSuccessDialog;
import com.ixtemex.guild.view.VerificationCodeView;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTestBase {

    /** Taps the view and opens the screen it starts, as the system would. */
    private <T extends Activity> ActivityController<T> open(Activity from, int id, Class<T> cls) {
        tap(from.findViewById(id));
        // Fails if the tap started a different screen. A tap that started nothing fails here too,
        // on the null intent.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // setup takes the new activity through create, start and resume with the started intent,
        // so its extras are the ones the previous screen put in.
        ActivityController<T> c = Robolectric.buildActivity(cls, next).setup();
        idle();
        return c;
    }

    /** A tap after ButterKnife's one-tap-per-frame guard has been let go (it is static and outlives a test). */
    private static void tap(View v) {
        letGo();
        v.performClick();
    }

    private static void letGo() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The flag is static and shared by every ButterKnife listener, so setting it to true
            // re-arms clicks everywhere at once.
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            // If the field cannot be reached, the test fails here instead of later on a swallowed
            // tap.
            throw new AssertionError(e);
        }
    }

    @Override
    protected void login(String account, String password) {
        // Resets the guard before the inherited login, so it starts armed just like every tap in
        // this class.
        letGo();
        super.login(account, password);
    }

    private MainActivity userTab() {
        MainActivity main = startMain();
        // rb_mcenter switches MainActivity to the user tab, which holds the login, register and
        // profile entries the tests tap next.
        tap(main.findViewById(R.id.rb_mcenter));
        return main;
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static void type(Activity a, int id, String text) {
        type(a.getWindow().getDecorView(), id, text);
    }

    private static void toast(String text) {
        // The toast can appear only after the server answers, so the latest toast is polled until
        // it matches rather than checked once.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static View page(FragmentActivity a, Class<? extends Fragment> cls) {
        // Returns the view of the first attached fragment of that class. A matching fragment that
        // has no view yields null.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(cls + " not shown");
    }

    @Test
    public void loginFromUserTabShowsUserAndWrongPasswordIsRefused() {
        MainActivity main = userTab();
        LoginActivity login = open(main, R.id.denglu, LoginActivity.class).get();
        type(login, R.id.ed_hao, "play");
        tap(login.findViewById(R.id.te_login));
        // The format check runs before any request, so the toast is asserted at once. "play" is
        // refused here, while "player01" passes.
        assertEquals("账号格式不正确", ShadowToast.getTextOfLatestToast());
        type(login, R.id.ed_hao, "player01");
        type(login, R.id.ed_pass, "wrong1");
        tap(login.findViewById(R.id.te_login));
        toast("密码错误");
        // A refused password must leave no login user stored.
        assertNull(Utils.getLoginUser());
        type(login, R.id.ed_pass, "abc123");
        tap(login.findViewById(R.id.te_login));
        waitFor(login::isFinishing);
        assertEquals("player01", Utils.getLoginUser().account);
        assertEquals(View.VISIBLE, main.findViewById(R.id.user_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.login_layout).getVisibility());
        assertEquals("玩家一号", ((TextView) main.findViewById(R.id.name)).getText().toString());
        // The points line is polled rather than read at once, because it may fill in after the
        // name does.
        waitFor(() -> "积分：300".contentEquals(((TextView) main.findViewById(R.id.jifen)).getText()));
    }

    @Test
    public void registerByPhoneNeedsTheSmsCodeSent() {
        RegisterActivity reg = open(userTab(), R.id.zhuce, RegisterActivity.class).get();
        View p = page(reg, RegistPhoneFragment.class);
        String phone = "13900139000";
        type(p, R.id.edit_phone, phone);
        type(p, R.id.edit_img_code, ((VerificationCodeView) p.findViewById(R.id.btn_Captcha)).getvCode());
        tap(p.findViewById(R.id.btn_send));
        waitFor(() -> server.lastSmsCode(phone) != null);
        type(p, R.id.edit_setting_password, "pass123");
        type(p, R.id.edit_again_password, "pass123");
        // Picks a code that is sure to differ from the one sent: "111111" if the real code is
        // "000000", and "000000" otherwise.
        type(p, R.id.edit_code, "000000".equals(server.lastSmsCode(phone)) ? "111111" : "000000");
        tap(p.findViewById(R.id.btn_register));
        toast("验证码错误");
        // A wrong SMS code must not create the account on the server.
        assertNull(server.user(phone));
        type(p, R.id.edit_code, server.lastSmsCode(phone));
        tap(p.findViewById(R.id.btn_ok_url));   // agreement unticked: nothing is sent
        tap(p.findViewById(R.id.btn_register));
        assertEquals("请先同意用户服务协议", ShadowToast.getTextOfLatestToast());
        tap(p.findViewById(R.id.btn_ok_url));
        tap(p.findViewById(R.id.btn_register));
        toast("注册成功");
        // Checking isFinishing right after the awaited toast shows that the screen closes on
        // success.
        assertTrue(reg.isFinishing());
        assertEquals(phone, server.user(phone).get("phone").getAsString());
        open(reg, R.id.btn_xieyi, XieYiActivity.class);
        // the points shop's 注册 link sends no "type"
        ShopDetActivity shop = Robolectric.buildActivity(ShopDetActivity.class, new Intent().putExtra("id", "1")).setup().get();
        open(shop, R.id.zhuce, RegisterActivity.class);
    }

    @Test
    public void registerByAccountRefusesTakenNameAndNeedsRealNameWhenServerSaysSo() {
        // Setting real_name_register in the server's about data before any screen opens makes the
        // account form show its real-name rows, which is checked through layout_cord's visibility.
        server.about.addProperty("real_name_register", 1);
        MainActivity main = userTab();
        LoginActivity login = open(main, R.id.denglu, LoginActivity.class).get();
        RegisterActivity reg = open(login, R.id.lebazhuce, RegisterActivity.class).get();
        View p = page(reg, RegistAccountFragment.class);
        assertEquals(View.VISIBLE, p.findViewById(R.id.layout_cord).getVisibility());
        type(p, R.id.edit_account, "player01");
        type(p, R.id.edit_img_code, ((VerificationCodeView) p.findViewById(R.id.btn_Captcha)).getvCode());
        type(p, R.id.edit_setting_password, "pass123");
        type(p, R.id.edit_again_password, "pass123");
        tap(p.findViewById(R.id.btn_register));
        // The empty name is refused locally, before any request, hence the immediate assert.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(p, R.id.edit_name, "李四");
        type(p, R.id.edit_ID_card, "110105491231002");
        tap(p.findViewById(R.id.btn_register));
        // player01 already exists on the server, so this attempt is refused and the account is
        // then changed to a free name.
        toast("账号已存在");
        type(p, R.id.edit_account, "newuser7");
        tap(p.findViewById(R.id.btn_register));
        toast("注册成功");
        // The server keeps the name typed into the real-name rows.
        assertEquals("李四", server.user("newuser7").get("real_name").getAsString());
        open(reg, R.id.btn_xieyi, XieYiActivity.class);
    }

    @Test
    public void registerNeedsTheAgreementAndAnswersAfterLeavingAreDropped() {
        ActivityController<RegisterActivity> reg = open(userTab(), R.id.zhuce, RegisterActivity.class);
        View a = page(reg.get(), RegistAccountFragment.class);
        type(a, R.id.edit_account, "newuser8");
        type(a, R.id.edit_img_code, ((VerificationCodeView) a.findViewById(R.id.btn_Captcha)).getvCode());
        type(a, R.id.edit_setting_password, "pass123");
        type(a, R.id.edit_again_password, "pass123");
        tap(a.findViewById(R.id.btn_ok_url));   // agreement unticked (no real-name rows): nothing is sent
        tap(a.findViewById(R.id.btn_register));
        assertEquals("请先同意用户服务协议", ShadowToast.getTextOfLatestToast());
        // Ticks the agreement again, so the account form's later register tap can go through.
        tap(a.findViewById(R.id.btn_ok_url));
        View p = page(reg.get(), RegistPhoneFragment.class);
        String phone = "13900139001";
        type(p, R.id.edit_phone, phone);
        type(p, R.id.edit_img_code, ((VerificationCodeView) p.findViewById(R.id.btn_Captcha)).getvCode());
        tap(p.findViewById(R.id.btn_send));
        waitFor(() -> server.lastSmsCode(phone) != null);
        type(p, R.id.edit_setting_password, "pass123");
        type(p, R.id.edit_again_password, "pass123");
        type(p, R.id.edit_code, server.lastSmsCode(phone));
        synchronized (server) {   // both answers come after the user has left the screen
            tap(p.findViewById(R.id.btn_register));
            tap(a.findViewById(R.id.btn_register));
            reg.pause().stop().destroy();
        }
        // Both accounts are still created. idle then runs the late replies on the main looper, so
        // any exception they throw against the destroyed screens fails the test.
        waitFor(() -> server.user("newuser8") != null && server.user(phone) != null);
        idle();
    }

    @Test
    public void registerAccScreenRegisters() {
        RegisterAccActivity acc = launch(RegisterAccActivity.class).get();
        open(acc, R.id.xieyi, XieYiActivity.class);
        type(acc, R.id.edt_nickname, "accuser1");
        type(acc, R.id.edt_password, "pass123");
        type(acc, R.id.edt_password1, "pass123");
        // check_girl sends sex "1", and the server stores it as given.
        tap(acc.findViewById(R.id.check_girl));
        tap(acc.findViewById(R.id.next));
        toast("注册成功");
        assertEquals("1", server.user("accuser1").get("sex").getAsString());
    }

    @Test
    public void forgottenPasswordIsResetBySms() {
        LoginActivity login = open(userTab(), R.id.denglu, LoginActivity.class).get();
        ForgetPassActivity forget = open(login, R.id.forget_password, ForgetPassActivity.class).get();
        View one = page(forget, ForgetPassOneFragment.class);
        type(one, R.id.edit_phone, "13800138000");
        tap(one.findViewById(R.id.btn_send));
        toast("验证码发送成功");
        // The SMS code is read back from the server's record for that phone.
        type(one, R.id.edit_code, server.lastSmsCode("13800138000"));
        tap(one.findViewById(R.id.btn_next));
        // The second step takes over R.id.frame only after the code is accepted, hence the wait.
        waitFor(() -> forget.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof ForgetPassTweFragment);
        View twe = page(forget, ForgetPassTweFragment.class);
        type(twe, R.id.edit_password, "reset99");
        type(twe, R.id.edit_again_password, "reset99");
        tap(twe.findViewById(R.id.btn_ok));
        toast("密码重置成功，请登录");
        // Logging in with the new password proves the reset reached the server.
        login("player01", "reset99");
        assertEquals("player01", Utils.getLoginUser().account);
    }

    @Test
    public void profileShowsUserChangesNicknameOpensRowsAndLogsOut() {
        login("player01", "abc123");
        MainActivity main = userTab();
        ActivityController<EditActivity> edit = open(main, R.id.edit_info, EditActivity.class);
        String shown = allText(edit.get());
        // The phone shows masked, with only the first three and last four digits, and the
        // real-name status shows as not verified.
        for (String s : new String[]{"player01", "玩家一号", "男", "138****8000", "未认证"}) {
            assertTrue(s, shown.contains(s));
        }
        ModifyNickName nick = open(edit.get(), R.id.XG_nickname, ModifyNickName.class).get();
        type(nick, R.id.edt_name, "新昵称");
        tap(nick.findViewById(R.id.Save));
        waitFor(nick::isFinishing);
        // The profile is paused and resumed before waiting, so the new nickname is expected to
        // appear after the resume.
        edit.pause().resume();
        waitFor(() -> allText(edit.get()).contains("新昵称"));
        assertEquals("新昵称", server.user("player01").get("nickname").getAsString());
        open(edit.get(), R.id.renzheng_lay, RealNameAuthenticationActivity.class);
        open(edit.get(), R.id.XG_shouhuo, ShouHuoActivity.class);
        // Logging out clears the stored user, and MainActivity switches back to its login layout.
        tap(edit.get().findViewById(R.id.tuichu));
        assertNull(Utils.getLoginUser());
        assertEquals(View.VISIBLE, main.findViewById(R.id.login_layout).getVisibility());
    }

    @Test
    public void genderAndAvatarAreChangedFromTheProfile() throws Exception {
        login("player02", "abc123");
        EditActivity edit = open(userTab(), R.id.edit_info, EditActivity.class).get();
        TextView sex = edit.findViewById(R.id.xingbie);
        assertEquals("女", sex.getText().toString());
        tap(edit.findViewById(R.id.xingbie_lay));
        // Item 0 of the gender list is 男, which the server stores as "0".
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);   // 男
        waitFor(() -> "男".contentEquals(sex.getText()));
        assertEquals("0", server.user("player02").get("sex").getAsString());

        // the system picker hands a picture back to the profile, which uploads it
        tap(edit.findViewById(R.id.touxiang));
        // The avatar tap must start a pick for a result, which the test answers below the way the
        // system picker would.
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = File.createTempFile("avatar", ".png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3};
        Files.write(picture.toPath(), bytes);
        // Hands the temporary file back as the picked picture, and the profile then uploads it.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor(() -> !server.user("player02").get("icon").getAsString().isEmpty());
        // The stored icon must be a URL that serves back exactly the bytes written, which shows
        // the upload kept the file intact.
        try (InputStream in = new URL(server.user("player02").get("icon").getAsString()).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    @Test
    public void changedPasswordMakesTheOldOneFail() {
        login("player01", "abc123");
        EditActivity edit = open(userTab(), R.id.edit_info, EditActivity.class).get();
        ModifyPassWord pass = open(edit, R.id.XG_password, ModifyPassWord.class).get();
        type(pass, R.id.edt_yuan, "abc123");
        type(pass, R.id.edt_new, "newpw88");
        type(pass, R.id.edt_agin, "newpw88");
        tap(pass.findViewById(R.id.ok));
        waitFor(pass::isFinishing);
        // A successful change closes both the password screen and the profile, and logs the user
        // out.
        assertTrue(edit.isFinishing());
        assertNull(Utils.getLoginUser());
        // The login screen is built from the intent the password screen started, so the forced
        // relogin path is the one exercised.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(pass).getNextStartedActivity()).setup().get();
        type(login, R.id.ed_hao, "player01");
        type(login, R.id.ed_pass, "abc123");
        tap(login.findViewById(R.id.te_login));
        toast("密码错误");
        // The new password must log in after the old one is refused.
        login("player01", "newpw88");
    }

    @Test
    public void phoneIsBoundThenUnbound() {
        login("player02", "abc123");
        MainActivity main = userTab();
        ActivityController<EditActivity> edit = open(main, R.id.edit_info, EditActivity.class);
        BindPhoneActivity bind = open(edit.get(), R.id.rl_bind_phone, BindPhoneActivity.class).get();
        String phone = "13700137000";
        type(bind, R.id.et_bind_phone, phone);
        tap(bind.findViewById(R.id.btn_bind_code));
        toast("验证码发送成功");
        // Sending a code starts TimeService's countdown at 60.
        assertEquals(60, TimeService.getInstance().time);
        type(bind, R.id.et_bind_code, server.lastSmsCode(phone));
        tap(bind.findViewById(R.id.btn_bind_submit));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BindPhoneSuccessDialog);
        assertEquals(phone, server.user("player02").get("phone").getAsString());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.bind_success_ok));
        // Confirming the success dialog closes the bind screen.
        assertTrue(bind.isFinishing());

        edit.pause().resume();
        // After the resume, the profile must show the newly bound number masked.
        waitFor(() -> allText(edit.get()).contains("137****7000"));
        BindedPhoneActivity binded = open(edit.get(), R.id.rl_bind_phone, BindedPhoneActivity.class).get();
        tap(binded.findViewById(R.id.btn_unbind_phone));
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof TipDialog);
        // Confirming the tip makes BindedPhoneActivity start the unbind screen, which is built
        // below from that intent.
        tap(tip.findViewById(R.id.tv_tip_sure));
        UnBindPhoneActivity unbind = Robolectric.buildActivity(UnBindPhoneActivity.class, shadowOf(binded).getNextStartedActivity()).setup().get();
        tap(unbind.findViewById(R.id.btn_unbind_code));
        toast("验证码发送成功");
        type(unbind, R.id.et_unbind_code, server.lastSmsCode(phone));
        tap(unbind.findViewById(R.id.btn_unbind_submit));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UnbindPhoneSuccessDialog);
        // Unbinding sets the phone to an empty string on the server.
        assertEquals("", server.user("player02").get("phone").getAsString());
        // Back on the success dialog closes BindedPhoneActivity and starts BindPhoneActivity.
        ShadowDialog.getLatestDialog().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(binded.isFinishing());
        assertEquals(BindPhoneActivity.class.getName(), shadowOf(unbind).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the dialog's timer would have closed it now
        // No further screen may start after the timer, so back and the timer together open
        // BindPhoneActivity only once.
        assertNull(shadowOf(unbind).getNextStartedActivity());
    }
}
