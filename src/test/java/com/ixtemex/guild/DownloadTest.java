package com.ixtemex.guild;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.arialyy.aria.core.Aria;
import com.ixtemex.Tools.DbUtils;
import com.ixtemex.bean.AppInfo;
import com.ixtemex.bean.DownDataBean;
import com.ixtemex.bean.MyDownDateBean;
import com.ixtemex.guild.activity.MainActivity;
import com.ixtemex.guild.activity.four.DownloadActivity;
import com.ixtemex.guild.activity.four.GameDetActivity;
import com.ixtemex.guild.activity.four.MyGameActivity;
import com.ixtemex.guild.activity.four.RankingActivity;
import com.ixtemex.guild.activity.four.StartServerActivity;
import com.ixtemex.guild.manager.DownManager;
import com.ixtemex.guild.view.SwipeListLayout;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

/** Downloads from a home row: progress, pause/resume, install, open, the download manager and my games. */
@Config(shadows = DownloadTest.ShadowFileLenAdapter.class, instrumentedPackages = "com.arialyy.aria.http.download")
public class DownloadTest extends AppTestBase {

    /** Game 1 (星海传说) heads the hot list; its package is com.guild.xinghai. */
    private static final String GAME = "星海传说";

    /**
     * Host shim: Android's HttpURLConnection keys header fields case-insensitively, the JDK's does not, and the
     * JDK's HTTP server sends "Content-length"; Aria looks up "Content-Length" in that map.
     */
    @Implements(className = "com.arialyy.aria.http.download.HttpDFileInfoTask$FileLenAdapter", isInAndroidSdk = false)
    public static class ShadowFileLenAdapter {
        @Implementation
        public long handleFileLen(Map<String, List<String>> headers) {
            for (Map.Entry<String, List<String>> h : headers.entrySet()) {
                if ("Content-Length".equalsIgnoreCase(h.getKey())) {
                    return Long.parseLong(h.getValue().get(0));
                }
            }
            return -1;
        }
    }

    private File apk;

    @Before
    public void deviceOnWifi() {
        Application app = RuntimeEnvironment.getApplication();
        // as on a device: INTERNET is granted at install, the storage has room, the phone is on Wi-Fi
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 1000, 1000, 1000);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        apk = new File(app.getExternalFilesDir(null), "game_1.apk");
    }

    /**
     * Aria keeps JVM-wide singletons holding the last test's application, database and queues.
     */
    @After
    public void resetSingletons() throws Exception {
        for (String c : new String[] {"core.AriaManager", "core.AriaConfig", "orm.SqlHelper", "orm.DelegateWrapper",
                "orm.DelegateManager", "core.event.EventMsgUtil", "core.command.CommandManager", "core.queue.DTaskQueue",
                "core.queue.pool.DLoadSharePool", "core.scheduler.TaskSchedulers", "core.scheduler.FailureTaskHandler",
                "core.manager.TaskWrapperManager", "core.manager.ThreadTaskManager"}) {
            for (Field f : Class.forName("com.arialyy.aria." + c).getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && !f.getType().isPrimitive()) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    /** The download button of the hot list's first row (星海传说). */
    private static TextView hotButton(MainActivity main) {
        ListView hot = main.findViewById(R.id.listView_hot);
        waitFor(() -> hot.getChildCount() > 0 && texts(hot.getChildAt(0)).contains(GAME));
        return hot.getChildAt(0).findViewById(R.id.home_game_download);
    }

    private static void waitForText(TextView button, String text) {
        waitFor(() -> text.contentEquals(button.getText()));
    }

    /** Starts the app and downloads game 1 from its home row until the row offers "安装". */
    private MainActivity downloadGame() {
        MainActivity main = startMain();
        TextView button = hotButton(main);
        assertEquals("下载", button.getText().toString());
        button.performClick();
        waitForText(button, "安装");
        return main;
    }

    @Test
    public void homeRowDownloadsInstallsAndOpens() throws Exception {
        MainActivity main = downloadGame();
        assertEquals(32 * 1024, apk.length());
        assertEquals("com.guild.xinghai", DbUtils.getDB().findById(DownDataBean.class, 1).packageName);
        assertEquals(GAME, DbUtils.getDB().findById(MyDownDateBean.class, 1).name);
        TextView button = hotButton(main);
        button.performClick();
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // the installer reads the package through the app's FileProvider
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = main.getContentResolver().openInputStream(install.getData())) {
            assertArrayEquals(Files.readAllBytes(apk.toPath()), in.readAllBytes());
        }
        // the system installer installs the game; back in the app the row offers "打开"
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = "com.guild.xinghai";
        shadowOf(main.getPackageManager()).installPackage(pkg);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg.packageName);
        ResolveInfo game = new ResolveInfo();
        game.activityInfo = new ActivityInfo();
        game.activityInfo.packageName = pkg.packageName;
        game.activityInfo.name = pkg.packageName + ".Main";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(launcher, game);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        button = hotButton(main);
        waitForText(button, "打开");
        button.performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(pkg.packageName, open.getPackage());
        ListView hot = main.findViewById(R.id.listView_hot);
        View reused = hot.getAdapter().getView(1, hot.getChildAt(0), hot); // the row now shows a game never downloaded
        assertEquals("下载", ((TextView) reused.findViewById(R.id.home_game_download)).getText().toString());
    }

    /** Taps download on the list's first row and shows the next game in that row before the link arrives. */
    private static View reuseRowBeforeTheLink(ListView list, int button) {
        waitFor(() -> list.getChildCount() > 1);
        View row = list.getChildAt(0);
        row.findViewById(button).performClick();
        list.getAdapter().getView(1, row, list);
        int first = ((AppInfo) list.getAdapter().getItem(0)).id, next = ((AppInfo) list.getAdapter().getItem(1)).id;
        waitFor(() -> DownManager.getInstance().getDownBean(first) != null); // the link is kept for the tapped game
        assertNull(DownManager.getInstance().getDownBean(next));
        return row;
    }

    @Test
    public void rankingRowReusedBeforeTheLinkArrives() {
        MainActivity main = startMain();
        main.findViewById(R.id.center_pai_hang).performClick();
        RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> !ranking.getSupportFragmentManager().getFragments().isEmpty());
        View row = reuseRowBeforeTheLink(ranking.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.listview), R.id.home_game_download);
        assertEquals("下载", ((TextView) row.findViewById(R.id.home_game_download)).getText().toString());
    }

    @Test
    public void serverRowReusedBeforeTheLinkArrives() {
        MainActivity main = startMain();
        main.findViewById(R.id.center_kai_fu).performClick();
        StartServerActivity servers = Robolectric.buildActivity(StartServerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> !servers.getSupportFragmentManager().getFragments().isEmpty());
        View row = reuseRowBeforeTheLink(servers.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.kaifuList), R.id.down_layout);
        assertEquals(View.VISIBLE, row.findViewById(R.id.down_tu).getVisibility()); // the plain download icon
    }

    @Test
    public void detailDownloadTappedBeforeItsAnswerDownloadsNoOtherGame() throws Exception {
        MainActivity main = startMain();
        ListView hot = main.findViewById(R.id.listView_hot);
        waitFor(() -> hot.getAdapter().getCount() > 1);
        hot.performItemClick(null, 0, 0);
        GameDetActivity first = Robolectric.buildActivity(GameDetActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> first.findViewById(R.id.jieshao) != null && ((TextView) first.findViewById(R.id.jieshao)).length() > 0);
        hot.performItemClick(null, 1, 1);
        GameDetActivity second;
        synchronized (server) {   // the stand-in answers nothing meanwhile: the second game's detail is on its way
            second = Robolectric.buildActivity(GameDetActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idle();   // its pages are laid out
            second.findViewById(R.id.down).performClick();
        }
        waitFor(() -> ((TextView) second.findViewById(R.id.jieshao)).length() > 0);
        idle();
        assertEquals(0, DbUtils.getDB().selector(DownDataBean.class).count());
    }

    @Test
    public void rankingHeadButtonsPairEachLinkWithItsGame() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.center_pai_hang).performClick();
        RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        View board = ranking.getSupportFragmentManager().getFragments().stream()
                .filter(f -> "1".equals(f.getArguments().getString("key"))).findFirst().get().getView();
        waitFor(() -> GAME.contentEquals(((TextView) board.findViewById(R.id.name1)).getText()));
        TextView first = board.findViewById(R.id.dowm1);
        TextView second = board.findViewById(R.id.dowm2);
        synchronized (server) {   // the second is tapped before the first link is answered
            first.performClick();
            idle();   // lets the one-tap-per-frame guard go
            second.performClick();
        }
        waitForText(first, "安装");
        waitForText(second, "安装");
        assertEquals(GAME, DbUtils.getDB().findById(MyDownDateBean.class, 1).name);
        assertEquals("王者征途", DbUtils.getDB().findById(MyDownDateBean.class, 2).name);
    }

    @Test
    public void pauseThenResumeCompletes() throws Exception {
        Aria.get(RuntimeEnvironment.getApplication()).getDownloadConfig().setMaxSpeed(8); // KB/s: 32 KiB take 4 s
        MainActivity main = startMain();
        TextView button = hotButton(main);
        button.performClick();
        waitForText(button, "暂停");
        button.performClick();
        waitForText(button, "继续");
        Thread.sleep(1500); // a moment later, as a user would: the stopped thread has written its last block
        assertTrue(new File(apk.getPath() + ".0.part").length() < 32 * 1024);
        button.performClick();
        waitForText(button, "安装");
        assertEquals(32 * 1024, apk.length());
    }

    @Test
    public void downloadManagerListsTheTaskAndDeleteRemovesIt() throws Exception {
        MainActivity main = downloadGame();
        main.findViewById(R.id.title_download).performClick();
        DownloadActivity manager = Robolectric.buildActivity(DownloadActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = manager.findViewById(R.id.list);
        idle(); // each row refreshes itself with get_game_detail
        View row = list.getChildAt(0);
        assertEquals(1, list.getChildCount());
        assertTrue(texts(row).contains(GAME));
        assertTrue(texts(row).contains("安装"));
        // swipe the row open and tap 删除
        ((SwipeListLayout) row.findViewById(R.id.sll_main)).setStatus(SwipeListLayout.Status.Open, false);
        row.findViewById(R.id.tv_delete).performClick();
        idle();
        assertEquals("当前没有下载任务", ((TextView) manager.findViewById(R.id.error_text)).getText().toString());
        assertEquals(View.GONE, list.getVisibility());
        assertNull(DbUtils.getDB().findById(DownDataBean.class, 1));
        assertNull(DbUtils.getDB().findById(MyDownDateBean.class, 1));
        assertTrue(Aria.download(manager).getTaskList() == null || Aria.download(manager).getTaskList().isEmpty());
        assertFalse(apk.exists());
    }

    @Test
    public void managerRowReusedBeforeTheDetailArrivesKeepsItsGame() throws Exception {
        MainActivity main = startMain();
        ListView hot = main.findViewById(R.id.listView_hot);
        waitFor(() -> hot.getChildCount() > 1);
        for (int i = 0; i < 2; i++) {
            TextView button = hot.getChildAt(i).findViewById(R.id.home_game_download);
            button.performClick();
            waitForText(button, "安装");
        }
        main.findViewById(R.id.title_download).performClick();
        DownloadActivity manager = Robolectric.buildActivity(DownloadActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = manager.findViewById(R.id.list);
        idle();
        View row = list.getChildAt(0);
        list.getAdapter().getView(0, row, list); // refreshed: asks for its game's detail again
        Thread.sleep(1000); // that reply waits for the main thread
        MyDownDateBean next = (MyDownDateBean) list.getAdapter().getItem(1);
        String name = next.name;
        synchronized (server) { // the server holds back the next game's detail
            list.getAdapter().getView(1, row, list); // the row is reused for the next game
            idle();
            assertEquals(name, next.name);
            assertTrue(texts(row).contains(name));
        }
    }

    @Test
    public void myGamesListsTheFinishedGameAndDeleteEmptiesIt() {
        MainActivity main = downloadGame();
        login("player01", "abc123"); // the user tab shows 我的游戏 only when logged in
        main.findViewById(R.id.rb_mcenter).performClick();
        idle();
        main.findViewById(R.id.my_game).performClick();
        MyGameActivity games = Robolectric.buildActivity(MyGameActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = games.findViewById(R.id.listview);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getChildAt(0);
        assertTrue(texts(row).toString(), texts(row).contains(GAME) && texts(row).contains("安装"));
        ((SwipeListLayout) row.findViewById(R.id.sll_main)).setStatus(SwipeListLayout.Status.Open, false);
        row.findViewById(R.id.tv_delete).performClick();
        idle();
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("未发现已安装游戏", ((TextView) games.findViewById(R.id.error_text)).getText().toString());
    }
}
