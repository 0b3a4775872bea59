/*
 * Robolectric tests for the game lists reached from the home tab: search with its saved history,
 * categories, the discount zone, server openings and the ranking boards. open clicks a home view,
 * checks which screen it started and builds it; rows renders each row's texts joined by spaces,
 * and waitRows waits for an exact row count. Paging is checked both to the end ("已经到底了~") and
 * through a failed load. For the failure the system property guild.server is pointed at a closed
 * port and then back at server.baseUrl() before the retry. The saved search terms are read from
 * the local database through DbUtils, in the order it returns them.
 */
package com.ixtemex.guild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixtemex.Tools.DbUtils;
import com.ixtemex.bean.SreachBean;
import com.ixtemex.guild.activity.MainActivity;
import com.ixtemex.guild.activity.four.ClassificationActivit;
import com.ixtemex.guild.activity.four.DiscountZoneActivity;
import com.ixtemex.guild.activity.four.GameCategoryActivity;
import com.ixtemex.guild.activity.four.GameDetActivity;
import com.ixtemex.guild.activity.four.RankingActivity;
import com.ixtemex.guild.activity.four.SearchActivity;
import com.ixtemex.guild.activity.four.StartServerActivity;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The game lists reached from the home tab's search bar, shortcuts and "more" links. */
public class GameListsTest extends AppTestBase {

    /** Taps a view of the home tab and opens the screen it starts. */
    private <T extends Activity> T open(MainActivity main, int id, Class<T> cls) {
        main.findViewById(id).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Fails early with both class names when the click opened some other screen.
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // The intent is only recorded on the shadow, so the screen is built from it here.
        T screen = Robolectric.buildActivity(cls, next).setup().get();
        idle();
        return screen;
    }

    /** The texts of each row of the list, as its adapter draws them. */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Texts of one row are joined with spaces so a single contains or regex check can span
            // them.
            out.add(String.join(" ", texts(list.getAdapter().getView(i, null, list))));
        }
        return out;
    }

    private static void waitRows(ListView list, int n) {
        // The null check covers lists whose adapter is set only when the first answer arrives.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == n);
    }

    private static void loadMoreHitsBottom(View springView) {
        ((SpringView) springView).callLoadmore();
        // This toast is the signal that a load-more found no further page.
        waitFor(() -> "已经到底了~".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A load-more that meets a network error (nothing listens on port 1). */
    private void loadMoreFails(View springView) {
        System.setProperty("guild.server", "http://127.0.0.1:1");
        ((SpringView) springView).callLoadmore();
        // The loading footer is the SpringView's last child; it turning GONE marks the failed load
        // as finished.
        View footer = ((ViewGroup) springView).getChildAt(((ViewGroup) springView).getChildCount() - 1);
        waitFor(() -> footer.getVisibility() == View.GONE);
        // Restored at once, or every later request in the test would also fail.
        System.setProperty("guild.server", server.baseUrl());
    }

    private static Intent clickRow(Activity a, ListView list, int pos) {
        list.performItemClick(null, pos, pos);
        // getNextStartedActivity also removes the intent, so each click is read exactly once.
        return shadowOf(a).getNextStartedActivity();
    }

    private static List<String> history() throws Exception {
        List<String> names = new ArrayList<>();
        // findAll can give null when nothing was saved, which is treated as an empty history.
        List<SreachBean> all = DbUtils.getDB().findAll(SreachBean.class);
        if (all != null) {
            all.forEach(b -> names.add(b.name));
        }
        return names;
    }

    @Test
    public void searchSavesTermsAsChipsAndOpensResults() throws Exception {
        MainActivity main = startMain();
        SearchActivity search = open(main, R.id.search_text, SearchActivity.class);
        ListView list = search.findViewById(R.id.sreach_listview);
        ((EditText) search.findViewById(R.id.game_name)).setText("星海");
        search.findViewById(R.id.sreach).performClick();
        // Only one seeded game matches "星海".
        waitRows(list, 1);
        assertTrue(rows(list).get(0).contains("星海传说"));
        loadMoreHitsBottom(search.findViewById(R.id.sreach_springview));
        // The detail intent carries the game id as the string "1", not an int.
        assertEquals("1", clickRow(search, list, 0).getStringExtra("id"));
        ((EditText) search.findViewById(R.id.game_name)).setText("没有这个游戏");
        search.findViewById(R.id.sreach).performClick();
        TextView error = search.findViewById(R.id.error_text);
        // A search with no hits shows the error text instead of an empty list.
        waitFor(() -> error.isShown() && "未搜索到相关游戏".contentEquals(error.getText()));
        ((EditText) search.findViewById(R.id.game_name)).setText("星海");
        search.findViewById(R.id.sreach).performClick();
        waitRows(list, 1);
        // Searching "星海" a second time adds no second entry, so the history keeps two terms in
        // first-saved order.
        assertEquals(List.of("星海", "没有这个游戏"), history());
        // the home tab's fading bar leaves the colour of this title bar alone
        View bar = ((ViewGroup) search.findViewById(R.id.tou).getParent()).getChildAt(1);
        // 0xFF19B1EA is the exact opaque colour the title bar must keep.
        assertEquals(0xFF19B1EA, ((ColorDrawable) bar.getBackground()).getColor());

        // opened again: the saved terms are chips; searching one again keeps it once
        search = open(main, R.id.search_text, SearchActivity.class);
        View chips = search.findViewById(R.id.flexboxLayout);
        assertEquals(List.of("星海", "没有这个游戏"), texts(chips));
        ((ViewGroup) chips).getChildAt(0).performClick();
        ListView again = search.findViewById(R.id.sreach_listview);
        waitRows(again, 1);
        assertEquals(List.of("星海", "没有这个游戏"), history());
        // The delete button clears the whole saved history.
        search.findViewById(R.id.delete).performClick();
        idle(); // lets ButterKnife's click debouncer enable clicks again (a static flag)
        assertEquals(List.of(), history());
    }

    @Test
    public void categoriesOpenTheirGamesWithSearch() {
        ClassificationActivit types = open(startMain(), R.id.center_fenlei, ClassificationActivit.class);
        ListView typeList = types.findViewById(R.id.classification_list);
        // The four seeded categories are shown in server order.
        waitRows(typeList, 4);
        assertEquals(List.of("角色扮演", "休闲益智", "竞速体育", "策略战棋"), rows(typeList));
        // The third row, index 2, is the category with id "3", 竞速体育.
        Intent next = clickRow(types, typeList, 2);
        assertEquals("3", next.getStringExtra("id"));
        GameCategoryActivity category = Robolectric.buildActivity(GameCategoryActivity.class, next).setup().get();
        // The category screen titles itself with the name of the row that opened it.
        assertEquals("竞速体育", ((TextView) category.findViewById(R.id.title)).getText().toString());
        ListView games = category.findViewById(R.id.gameList);
        waitRows(games, 3);
        // The regex checks that the three racing and sports games appear in this order, one per
        // row.
        assertTrue(String.join("|", rows(games)).matches(".*极速赛车.*\\|.*足球经理.*\\|.*篮球巨星.*"));
        loadMoreHitsBottom(category.findViewById(R.id.springview));
        ((EditText) category.findViewById(R.id.game_name)).setText("足球");
        category.findViewById(R.id.sreach).performClick();
        waitRows(games, 1);
        assertEquals("8", clickRow(category, games, 0).getStringExtra("id"));
    }

    @Test
    public void discountZoneListsDiscountedGamesAndSearches() {
        DiscountZoneActivity zone = open(startMain(), R.id.zhekou, DiscountZoneActivity.class);
        ListView list = zone.findViewById(R.id.listview);
        // Nine seeded games are discounted, all on one page.
        waitRows(list, 9);
        assertTrue(rows(list).get(0).contains("王者征途"));
        ((EditText) zone.findViewById(R.id.game_name)).setText("萌宠");
        zone.findViewById(R.id.sreach).performClick();
        waitRows(list, 1);
        Intent det = clickRow(zone, list, 0);
        assertEquals(GameDetActivity.class.getName(), det.getComponent().getClassName());
        assertEquals("7", det.getStringExtra("id"));
        // Rows of the discount zone tag the detail intent with type 折扣, which selects the discount
        // header.
        assertEquals("折扣", det.getStringExtra("type"));
    }

    @Test
    public void discountZoneAsksAgainForAPageThatFailed() {
        for (int id = 100; id < 102; id++) {   // 11 discounted games: two pages
            JsonObject copy = server.game(2).deepCopy();
            copy.addProperty("id", id);
            server.games.add(copy);
        }
        DiscountZoneActivity zone = open(startMain(), R.id.zhekou, DiscountZoneActivity.class);
        ListView list = zone.findViewById(R.id.listview);
        // Two more discounted games make eleven, so the first page stops at ten.
        waitRows(list, 10);
        loadMoreFails(zone.findViewById(R.id.springview));
        ((SpringView) zone.findViewById(R.id.springview)).callLoadmore();
        waitRows(list, 11);
    }

    @Test
    public void serverOpeningsShowUpcomingThenOpened() {
        StartServerActivity servers = open(startMain(), R.id.center_kai_fu, StartServerActivity.class);
        ViewPager pager = servers.findViewById(R.id.kf_viewpager);
        // Page 0 of the pager holds the upcoming servers; its rows all carry 双线 names in the seed.
        View upcoming = page(servers, 0);
        ListView list = upcoming.findViewById(R.id.kaifuList);
        waitRows(list, 10);
        assertTrue(rows(list).stream().allMatch(r -> r.contains("双线")));
        // an 11th upcoming server: its page still comes after a load-more that failed on the network
        JsonObject later = server.servers.stream().filter(s -> s.get("start_offset_hours").getAsLong() > 0).findFirst().get().deepCopy();
        // start_time is in seconds: now plus 1000 hours, so this copy is still upcoming.
        later.addProperty("start_time", "" + (System.currentTimeMillis() / 1000 + 1000 * 3600));
        server.servers.add(later);
        System.setProperty("guild.server", "http://127.0.0.1:1");
        ((SpringView) upcoming.findViewById(R.id.springview)).callLoadmore();
        // The failed load-more reports 网络异常 as a toast.
        waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        System.setProperty("guild.server", server.baseUrl());
        ((SpringView) upcoming.findViewById(R.id.springview)).callLoadmore();
        // The retry after the failure returns the page that failed, so the new server is added as
        // the eleventh row.
        waitRows(list, 11);
        loadMoreHitsBottom(upcoming.findViewById(R.id.springview));
        // btn_sy switches to the opened-servers page, whose rows all carry 火爆 names.
        servers.findViewById(R.id.btn_sy).performClick();
        assertEquals(1, pager.getCurrentItem());
        ListView opened = page(servers, 1).findViewById(R.id.kaifuList);
        waitRows(opened, 10);
        assertTrue(rows(opened).stream().allMatch(r -> r.contains("火爆")));
    }

    /** The view of the pager's fragment at that position (FragmentPagerAdapter adds them in order). */
    private static View page(FragmentActivity a, int pos) {
        // Waits until the pager has added enough fragments, then relies on the order they were
        // added.
        waitFor(() -> a.getSupportFragmentManager().getFragments().size() > pos);
        return a.getSupportFragmentManager().getFragments().get(pos).getView();
    }

    @Test
    public void rankingShowsTopThreeAndTheRestPerBoard() {
        MainActivity main = startMain();
        RankingActivity ranking = open(main, R.id.center_pai_hang, RankingActivity.class);
        // Board "1" is the boutique board; its top three fill named views instead of the list.
        View boutique = board(ranking, "1");
        waitFor(() -> "星海传说".contentEquals(((TextView) boutique.findViewById(R.id.name1)).getText()));
        assertEquals("王者征途", ((TextView) boutique.findViewById(R.id.name2)).getText().toString());
        assertEquals("三国志略", ((TextView) boutique.findViewById(R.id.name3)).getText().toString());
        // dowm1 is the first entry's download button, labelled 下载.
        assertEquals("下载", ((TextView) boutique.findViewById(R.id.dowm1)).getText().toString());
        ListView rest = boutique.findViewById(R.id.listview);
        // The rest list holds the entries after the top three, two for this board.
        waitRows(rest, 2);
        assertEquals("10", clickRow(ranking, rest, 1).getStringExtra("id"));

        // each "more" link of the home tab opens the board of the list it heads
        String[] heads = {"精品游戏", "热门游戏", "新游推荐"};
        for (int i = 0; i < heads.length; i++) {
            ranking = more(main, heads[i]);
            // The i-th heading opens the ranking on page i, so heading order and page order must
            // match.
            assertEquals(i, ((ViewPager) ranking.findViewById(R.id.ranking_viewpager)).getCurrentItem());
        }
        ranking = more(main, "热门游戏");
        View hot = board(ranking, "2");
        waitFor(() -> "天天消除".contentEquals(((TextView) hot.findViewById(R.id.name3)).getText()));
        // The hot board puts three further games in its list below the top three.
        assertEquals(3, ((ListView) hot.findViewById(R.id.listview)).getAdapter().getCount());
    }

    /** Taps the "更多" header of the home tab that shows the title, and opens the ranking it starts. */
    private static RankingActivity more(MainActivity main, String title) {
        ArrayList<View> found = new ArrayList<>();
        // Finds every view in the window whose text matches the title; the first one found is
        // used.
        main.getWindow().getDecorView().findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class, next).setup().get();
        idle();
        return ranking;
    }

    /** The view of the ranking board whose "key" (recommend) is given. */
    private static View board(FragmentActivity a, String key) {
        // Waits until a fragment with that key in its arguments is added, then returns the view of
        // the first match.
        waitFor(() -> a.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> key.equals(f.getArguments().getString("key"))));
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (key.equals(f.getArguments().getString("key"))) {
                return f.getView();
            }
        }
        return null;
    }
}
