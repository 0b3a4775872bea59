/*
 * Robolectric tests that open the game detail screen the way a user reaches it (from the home
 * boutique list, the discount zone or the hot list) and check it against the test server's seed
 * data. The checks cover its header, its four tabs, collecting, commenting, sharing and
 * screenshots. openFromHome finds the row by its rendered text and clicks it, and open builds the
 * started GameDetActivity and waits until both the header name and the introduction text are
 * filled, so each test begins on a loaded screen. tab looks fragments up by class, and list and
 * rows wait for a filled adapter and flatten the rows' texts for contains checks. Some tests
 * change the server's seed before opening the screen, so the screen loads the changed data.
 */
package com.ixtemex.guild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixtemex.guild.Fragment.home.GameDetCommentFragment;
import com.ixtemex.guild.Fragment.home.GameDetGiftFragment;
import com.ixtemex.guild.Fragment.home.GameDetIntroductionFragment;
import com.ixtemex.guild.Fragment.home.GameDetServerFragment;
import com.ixtemex.guild.activity.MainActivity;
import com.ixtemex.guild.activity.four.DiscountZoneActivity;
import com.ixtemex.guild.activity.four.GameDetActivity;
import com.ixtemex.guild.activity.four.LoginActivity;
import com.ixtemex.guild.activity.four.ScreenshotsActivity;
import com.ixtemex.guild.activity.four.ShareActivity;
import com.ixtemex.guild.view.PingLunDialog;
import com.liaoinstan.springview.widget.SpringView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class GameDetTest extends AppTestBase {

    /** Taps the home boutique row showing the game, as a user would, and starts the detail it asks for. */
    private GameDetActivity openFromHome(String game) {
        MainActivity main = startMain();
        ListView list = main.findViewById(R.id.listView_jingpin);
        // The home lists are filled after start, so this waits until the adapter exists and holds
        // at least one row.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        int row = 0;
        // Rows are matched on the texts a fresh getView renders; the loop has no upper bound, so
        // the game must be in the list.
        while (!texts(list.getAdapter().getView(row, null, list)).contains(game)) {
            row++;
        }
        // Item clicks pass no view, and the row index serves as both position and id.
        list.performItemClick(null, row, row);
        // The click only records the started intent on MainActivity's shadow, so open builds the
        // detail activity from it.
        return open(shadowOf(main).getNextStartedActivity());
    }

    private GameDetActivity open(Intent next) {
        // setup drives the activity through create, start and resume, so its fragments and first
        // requests exist on return.
        GameDetActivity det = Robolectric.buildActivity(GameDetActivity.class, next).setup().get();
        TextView name = det.findViewById(R.id.home_game_name);
        // The header name and the introduction text are filled separately, and the tests read
        // both, so each is awaited.
        waitFor(() -> name.getText().length() > 0);
        TextView intro = tab(det, GameDetIntroductionFragment.class).findViewById(R.id.jieshao);
        waitFor(() -> intro.getText().length() > 0);
        return det;
    }

    /** A tap; the idle lets ButterKnife's one-tap-per-frame guard open again. */
    private static void tap(View v) {
        v.performClick();
        idle();
    }

    /**
     * Returns the view of the first fragment of that class the fragment manager holds, or fails
     * the test if none is added.
     */
    private static <T extends Fragment> View tab(GameDetActivity det, Class<T> cls) {
        for (Fragment f : det.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(cls + " not shown");
    }

    private static ListView list(View tab, int id) {
        ListView list = tab.findViewById(id);
        // Only waits for a non-empty list; callers that need an exact count assert it themselves.
        waitFor(() -> list.getAdapter().getCount() > 0);
        return list;
    }

    /**
     * Renders every row afresh with no recycled view, one line per row, so a contains check cannot
     * pick up stale text.
     */
    private static String rows(ListView list) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            all.append(texts(list.getAdapter().getView(i, null, list))).append('\n');
        }
        return all.toString();
    }

    @Test
    public void detailShowsHeaderAndFourTabs() {
        GameDetActivity det = openFromHome("星海传说");
        String header = allText(det);
        // Size and download count are checked as formatted text anywhere in the header, not tied
        // to a view id.
        assertTrue(header.contains("50.0MB"));
        assertTrue(header.contains("12000人下载"));
        assertEquals("5%", ((TextView) det.findViewById(R.id.fanli)).getText().toString());
        // A rating of 3.5 allows a tolerance of 0.01 because RatingBar stores a float.
        assertEquals(3.5f, ((RatingBar) det.findViewById(R.id.home_game_ratingBar)).getRating(), 0.01f);
        ViewPager pages = det.findViewById(R.id.kf_viewpager);
        assertEquals(4, pages.getAdapter().getCount());
        // The start-server button switches the pager straight to its third page, index 2.
        det.findViewById(R.id.btn_startfu).performClick();
        assertEquals(2, pages.getCurrentItem());
        View intro = tab(det, GameDetIntroductionFragment.class);
        assertEquals("星海传说是一款角色扮演类手机游戏。精美画面，丰富玩法。", ((TextView) intro.findViewById(R.id.jieshao)).getText().toString());
        // One image view per seeded screenshot is added to the strip, three for this game.
        assertEquals(3, ((ViewGroup) intro.findViewById(R.id.gameInfo_ImagesLayout)).getChildCount());
        ListView gifts = list(tab(det, GameDetGiftFragment.class), R.id.gift_list);
        assertEquals(2, gifts.getAdapter().getCount());   // the seed's two gifts of game 1
        assertTrue(rows(gifts).contains("新手礼包") && rows(gifts).contains("VIP礼包"));
        String servers = rows(list(tab(det, GameDetServerFragment.class), R.id.kaifuList));
        assertTrue(servers, servers.contains("双线2服"));
        assertFalse(servers, servers.contains("火爆3服"));   // another game's server
        String comments = rows(list(tab(det, GameDetCommentFragment.class), R.id.listview));
        assertTrue(comments.contains("画面很漂亮，玩法也丰富！"));
    }

    @Test
    public void rebateWithAFractionIsShownAsServed() {
        // The rebate ratio is served as the string "5.50"; the assertion below expects it shown as
        // is, with no rounding to "5.5" or "6".
        server.game(1).addProperty("ratio", "5.50");
        GameDetActivity det = openFromHome("星海传说");
        assertEquals("5.50%", ((TextView) det.findViewById(R.id.fanli)).getText().toString());
    }

    @Test
    public void discountRowShowsDiscountBlock() {
        // The discount zone is launched directly instead of through the home tab, since only its
        // row click matters here.
        DiscountZoneActivity zone = launch(DiscountZoneActivity.class).get();
        ListView games = zone.findViewById(R.id.listview);
        waitFor(() -> games.getAdapter().getCount() > 0);
        games.performItemClick(null, 0, 0);
        GameDetActivity det = open(shadowOf(zone).getNextStartedActivity());
        assertEquals("王者征途", ((TextView) det.findViewById(R.id.home_game_name)).getText().toString());
        // For a discount game the rebate block shows the discount number in zhekou and the unit 折
        // in fanli, in place of a percentage.
        assertTrue(det.findViewById(R.id.rl_fanli_layout).isShown());
        assertEquals("8.5", ((TextView) det.findViewById(R.id.zhekou)).getText().toString());
        assertEquals("折", ((TextView) det.findViewById(R.id.fanli)).getText().toString());
    }

    @Test
    public void collectAndUncollectWhenLoggedIn() {
        login("player01", "abc123");
        GameDetActivity det = openFromHome("王者征途");
        View intro = tab(det, GameDetIntroductionFragment.class);
        tap(intro.findViewById(R.id.shoucang));
        // 王者征途 is game 2, so the server-side collection set of player01 is polled for that id.
        waitFor(() -> server.collections("player01").contains(2));
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The second tap on the same button removes the game, so the button toggles by the current
        // state, not a fixed action.
        tap(intro.findViewById(R.id.shoucang));
        waitFor(() -> !server.collections("player01").contains(2));
        waitFor(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        // The comment tab has its own collect button with the same effect, collecting the game
        // again.
        tap(tab(det, GameDetCommentFragment.class).findViewById(R.id.shoucang));
        waitFor(() -> server.collections("player01").contains(2));
    }

    @Test
    public void collectWhenLoggedOutOpensLogin() {
        GameDetActivity det = openFromHome("星海传说");
        tap(tab(det, GameDetIntroductionFragment.class).findViewById(R.id.shoucang));
        // Each tap starts LoginActivity and nothing is sent to the server, since no user is logged
        // in.
        assertEquals(LoginActivity.class.getName(), shadowOf(det).getNextStartedActivity().getComponent().getClassName());
        tap(tab(det, GameDetCommentFragment.class).findViewById(R.id.shoucang));
        assertEquals(LoginActivity.class.getName(), shadowOf(det).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void commentIsSentAndListReloadsAndPages() {
        // Ten copies plus the seeded comment make eleven comments for game 1, one more than a page
        // of ten.
        for (int i = 0; i < 10; i++) {   // more than one page of comments
            JsonObject c = server.comments.get(0).deepCopy();
            c.addProperty("id", 500 + i);
            c.addProperty("content", "旧评论" + i);
            server.comments.add(c);
        }
        login("player01", "abc123");
        GameDetActivity det = openFromHome("星海传说");
        View comments = tab(det, GameDetCommentFragment.class);
        ListView list = list(comments, R.id.listview);
        // The first load shows one page of ten, not all eleven.
        assertEquals(10, list.getAdapter().getCount());
        tap(comments.findViewById(R.id.pinglun));
        PingLunDialog dialog = (PingLunDialog) ShadowDialog.getLatestDialog();
        // An empty submit is refused on the client: a toast, and the server's count below stays at
        // eleven.
        tap(dialog.findViewById(R.id.pinglun_ok));   // nothing typed
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertEquals(11, server.comments(1).size());
        // The dialog's input field is set directly, as typing would.
        dialog.edtCon.setText("新版本很流畅");
        tap(dialog.findViewById(R.id.pinglun_ok));
        waitFor(() -> server.comments(1).size() == 12);
        // After sending, the list reloads from the first page and the new comment comes first,
        // with the logged-in user's name.
        waitFor(() -> texts(list.getAdapter().getView(0, null, list)).contains("新版本很流畅"));
        assertTrue(texts(list.getAdapter().getView(0, null, list)).contains("玩家一号"));
        // The reload replaces the list rather than appending, so it still holds one page of ten.
        assertEquals(10, list.getAdapter().getCount());
        ((SpringView) comments.findViewById(R.id.springview)).callLoadmore();
        // Loading more fetches the second page, bringing the total to the twelve the server now
        // holds.
        waitFor(() -> list.getAdapter().getCount() == 12);
        assertTrue(rows(list).contains("画面很漂亮，玩法也丰富！"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text is measured, so long comments wrap
    public void reusedCommentRowStartsCollapsed() {
        // A copy of the seed comment with its content repeated forty times is long enough to need
        // more than four lines.
        JsonObject c = server.comments.get(0).deepCopy();
        c.addProperty("id", 600);
        c.addProperty("content", "这是一条很长的评论。".repeat(40));
        server.comments.add(c);
        GameDetActivity det = openFromHome("星海传说");
        ListView list = list(tab(det, GameDetCommentFragment.class), R.id.listview);
        View row = list.getChildAt(0);   // the long comment, cut to four lines
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_more).getVisibility());
        tap(row.findViewById(R.id.btn_more));   // 展开全文
        // Passing the expanded row as convertView makes the adapter rebind it to a short comment,
        // as a scrolling ListView would.
        list.getAdapter().getView(1, row, list);   // the row reused for the short comment
        idle();
        // The short comment must show its text and no 展开 button, so the expanded state of the
        // earlier binding does not carry over.
        assertEquals(View.VISIBLE, row.findViewById(R.id.context).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.btn_more).getVisibility());
    }

    @Test
    public void shareHandsTextToSystemShare() {
        login("player01", "abc123");
        GameDetActivity det = openFromHome("星海传说");
        tap(tab(det, GameDetIntroductionFragment.class).findViewById(R.id.share));
        // The share info arrives from the server after the tap, so this waits for the started
        // intent before taking it.
        waitFor(() -> shadowOf(det).peekNextStartedActivity() != null);
        Intent next = shadowOf(det).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, next).setup().get();
        assertTrue(allText(share).contains("分享游戏"));
        assertTrue(allText(share).contains("星海传说"));
        tap(share.findViewById(R.id.share_friend));
        Intent chooser = shadowOf(share).getNextStartedActivity();
        // The system share is started as a chooser whose EXTRA_INTENT wraps the ACTION_SEND intent
        // that carries the text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text carries the download path for game 1.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("/app.php/Game/download?game_id=1"));
    }

    @Test
    public void shareAnswerAfterLeavingTheDetailIsDropped() {
        login("player01", "abc123");
        MainActivity main = startMain();
        ListView hot = main.findViewById(R.id.listView_hot);
        waitFor(() -> hot.getAdapter().getCount() > 0);
        hot.performItemClick(null, 0, 0);
        ActivityController<GameDetActivity> det = Robolectric.buildActivity(GameDetActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // All four tab fragments must be added before the comment tab's share button can be found.
        waitFor(() -> det.get().getSupportFragmentManager().getFragments().size() == 4);
        tab(det.get(), GameDetCommentFragment.class).findViewById(R.id.share).performClick();
        det.pause().stop().destroy();   // back, before the share info arrives
        idle();
        // The share answer reaches a destroyed activity, and no screen may be started from it.
        assertNull(shadowOf(det.get()).getNextStartedActivity());
    }

    @Test
    public void tappingScreenshotShowsThePictures() {
        GameDetActivity det = openFromHome("星海传说");
        ViewGroup strip = tab(det, GameDetIntroductionFragment.class).findViewById(R.id.gameInfo_ImagesLayout);
        // Taps the second screenshot, index 1.
        strip.getChildAt(1).performClick();
        Intent next = shadowOf(det).getNextStartedActivity();
        assertEquals(ScreenshotsActivity.class.getName(), next.getComponent().getClassName());
        ScreenshotsActivity shots = Robolectric.buildActivity(ScreenshotsActivity.class, next).setup().get();
        ViewPager pager = shots.findViewById(R.id.screenshots_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // The viewer gets all three screenshots and opens on the one that was tapped.
        assertEquals(1, pager.getCurrentItem());
    }
}
