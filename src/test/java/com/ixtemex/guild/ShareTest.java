/*
 * Robolectric tests that walk the guild app's sharing screens as a user would: a home banner slide
 * into its web page, the invite screen with its share intent and invitee list, the share-app
 * screen with share and copy, the game collection list, and the picture viewer. Each test clicks a
 * view. Then next takes the intent that click started, checks its target class and builds that
 * activity from the same intent, so extras pass on unchanged. The expected texts and numbers come
 * from the test server's data for player01 and player02, which the tests reach through login and
 * the inherited server field.
 */
package com.ixtemex.guild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtemex.guild.activity.MainActivity;
import com.ixtemex.guild.activity.PictureActivity;
import com.ixtemex.guild.activity.four.MyCollectionActivity;
import com.ixtemex.guild.activity.four.MyInvitationActivity;
import com.ixtemex.guild.activity.four.MyShareActivity;
import com.ixtemex.guild.activity.four.ShareAppActivity;
import com.ixtemex.guild.activity.four.WebGuanWangActivity;
import com.youth.banner.Banner;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ShareTest extends AppTestBase {

    /** Starts the screen the activity started last, as the system would. */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent from the shadow's queue, so a click can be
        // followed only once; a test that also needs the extras reads them first with
        // peekNextStartedActivity, as the banner test does.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The click must have started an explicit intent; a wrong target fails here with both
        // class names in the message.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup() takes the new activity through create, start and resume with the intent the app
        // built, so it sees the same extras.
        T to = Robolectric.buildActivity(cls, intent).setup().get();
        // Unlike next in UserInfoScreensTest, this helper runs idle() before it returns the
        // screen.
        idle();
        return to;
    }

    /** An entry of the user-centre tab. */
    private <T extends Activity> T mine(String account, int entry, Class<T> cls) {
        // Both accounts used with this helper share the password abc123.
        login(account, "abc123");
        MainActivity main = startMain();
        waitFor(() -> MainActivity.aboutUs != null);
        // The entry is looked up in main's whole view tree, only after rb_mcenter has switched to
        // the user-centre tab.
        main.findViewById(R.id.rb_mcenter).performClick();
        main.findViewById(entry).performClick();
        return next(main, cls);
    }

    /**
     * It checks no text, so each caller compares the message itself.
     */
    private static TextView error(Activity a) {
        TextView error = a.findViewById(R.id.error_text);
        waitFor(error::isShown);
        return error;
    }

    @Test
    public void homeSlideOpensItsPageAndShowsErrorOnFailure() {
        MainActivity main = startMain();
        Banner<?, ?> banner = main.findViewById(R.id.banner);
        waitFor(() -> banner.getRealCount() == 3);
        // ViewPager2 keeps its pages in an inner RecyclerView, its child 0; measuring and laying
        // that view out at 480x200 makes it create its page views, so getChildAt(0) below is the
        // first slide.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        pages.measure(0, 0);
        pages.layout(0, 0, 480, 200);
        pages.getChildAt(0).performClick();
        // peekNextStartedActivity leaves the intent queued for next, while slide keeps its name
        // and url extras for the checks below.
        Intent slide = shadowOf(main).peekNextStartedActivity();
        WebGuanWangActivity web = next(main, WebGuanWangActivity.class);
        assertEquals(slide.getStringExtra("name"), ((TextView) web.findViewById(R.id.title)).getText().toString());
        WebView page = web.findViewById(R.id.webview);
        assertEquals(slide.getStringExtra("url"), shadowOf(page).getLastLoadedUrl());
        assertTrue(slide.getStringExtra("url").startsWith("http://www.guild.example/news/"));
        // Reports a failed main-frame request for the slide's URL straight to the WebViewClient
        // the screen set, with null as the error object.
        shadowOf(page).getWebViewClient().onReceivedError(page, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(slide.getStringExtra("url")); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        }, null);
        assertEquals("页面加载失败", error(web).getText().toString());
        // On failure the screen hides the WebView as well as showing the error text.
        assertEquals(View.GONE, page.getVisibility());
    }

    @Test
    public void inviteShowsCodeSharesItAndListsInvitees() {
        login("player01", "abc123");
        MainActivity main = startMain();
        // The invite entry sits on the main screen itself, so no tab switch comes before it.
        main.findViewById(R.id.yaoqing).performClick();
        MyShareActivity share = next(main, MyShareActivity.class);
        TextView url = share.findViewById(R.id.yaoqing_url);
        // The link is filled in after the screen starts, so the checks wait for a non-empty value.
        waitFor(() -> url.length() > 0);
        assertEquals("1", ((TextView) share.findViewById(R.id.yaoqing_code)).getText().toString());
        // For player01 the invite code and the promote_id of the link are both 1.
        assertEquals("http://www.guild.example/download?promote_id=1", url.getText().toString());
        share.findViewById(R.id.fenxiang).performClick();
        // The started intent is a chooser; the SEND intent the app built travels in its
        // EXTRA_INTENT.
        Intent sent = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("注册时填写我的邀请码 1 ，下载地址：" + url.getText(), sent.getStringExtra(Intent.EXTRA_TEXT));

        share.findViewById(R.id.yaoqing_jilu).performClick();
        MyInvitationActivity invited = next(share, MyInvitationActivity.class);
        ListView list = invited.findViewById(R.id.listview);
        // The test expects exactly one invitee, player02.
        waitFor(() -> list.getAdapter().getCount() == 1);
        // getView with a null convertView builds the first row from the adapter without a layout
        // pass; its texts are read in order as name, date and reward.
        List<String> row = texts(list.getAdapter().getView(0, null, list));
        assertEquals("player02", row.get(0));
        // The date must have the form yyyy-MM-dd HH:mm within 2024; the row text serves as the
        // failure message.
        assertTrue(row.get(1), row.get(1).matches("2024-\\d\\d-\\d\\d \\d\\d:\\d\\d"));   // MyYaoqingHolder's date
        assertEquals("+5.00", row.get(2));
        assertEquals("5", ((TextView) invited.findViewById(R.id.ptb)).getText().toString());
        // ptb shows the summed reward 5 and ren the count 1, both matching the single row.
        assertEquals("1", ((TextView) invited.findViewById(R.id.ren)).getText().toString());
    }

    @Test
    public void noInviteesShowsErrorLayout() {
        MyInvitationActivity invited = mine("player02", R.id.my_invitation, MyInvitationActivity.class);
        // player02 has invited nobody, so the list gives way to its error layout.
        assertEquals("您还没有邀请过好友哦", error(invited).getText().toString());
    }

    @Test
    public void shareAppSendsTextWithDownloadLinkAndCopiesIt() {
        ShareAppActivity app = mine("player01", R.id.share_app, ShareAppActivity.class);
        String text = ((TextView) app.findViewById(R.id.share_text)).getText().toString();
        // Only the ending is fixed: the text must close with a new line holding the download label
        // and the APK link.
        assertTrue(text, text.endsWith("\n下载地址：http://www.guild.example/guild.apk"));
        app.findViewById(R.id.share_friend).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        // Here the chooser action itself is checked, and the inner SEND intent must carry exactly
        // the on-screen text.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(text, sent.getStringExtra(Intent.EXTRA_TEXT));
        idle();   // ButterKnife takes one click per frame
        app.findViewById(R.id.copy_link).performClick();
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard gets the bare link, not the whole share text.
        assertEquals("http://www.guild.example/guild.apk", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collectionListsGameAndUncollectingTheLastShowsEmpty() {
        MyCollectionActivity collect = mine("player01", R.id.my_collection, MyCollectionActivity.class);
        ListView list = collect.findViewById(R.id.listview);
        // getChildCount counts rows laid out as views, unlike the adapter count, so this also
        // waits for the row view to exist.
        waitFor(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);   // on screen: its ButterKnife click re-enables clicks when idle
        // containsAll, because the row may show more texts than the game name and the cancel
        // label.
        assertTrue(texts(row).containsAll(List.of("星海传说", "取消收藏")));
        row.findViewById(R.id.quxiao).performClick();
        // Removing the only game leaves the list empty, so the error layout replaces it.
        assertEquals("您还没有收藏游戏哦", error(collect).getText().toString());
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // The removal must reach the server, not only the screen.
        assertTrue(server.collections("player01").isEmpty());
    }

    @Test
    public void pictureShowsAndTapCloses() {
        // The picture screen is opened without any login and gets only the url extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureActivity.class)
                .putExtra("url", "http://img.example/slide/1.png");
        PictureActivity pic = Robolectric.buildActivity(PictureActivity.class, intent).setup().get();
        View image = pic.findViewById(R.id.vp_item);
        assertTrue(image.isShown());
        image.performClick();
        // A tap on the image finishes the screen.
        assertTrue(pic.isFinishing());
    }
}
