/*
 * Manages game downloads keyed by game id. Aria writes each package to game_<id>.apk, and one
 * DownDataBean row per id keeps the URL, package name and btnStatus. down starts or resumes a
 * task, install passes the file to the system installer, and open launches the game or falls back.
 * RealState recomputes btnStatus from the task, the file and the installed packages, and Delete
 * removes the task, the file and both rows. Database errors are printed and swallowed.
 */
package com.ixtemex.guild.manager;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.IBinder;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.ixtemex.Tools.DbUtils;
import com.ixtemex.Tools.Utils;
import com.ixtemex.bean.AppInfo;
import com.ixtemex.bean.DownDataBean;
import com.ixtemex.bean.MyDownDateBean;

import java.io.File;

import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 游戏下载管理：Aria 下载安装包到 app 的 files 目录，下载记录（DownDataBean）和
 * 游戏信息（MyDownDateBean）按游戏 id 存在本地库
 * btnStatus：-2 未下载 0 失败 1 完成未安装 2 暂停 3 等待 8 已安装
 */
public class DownManager extends Service {

    private static DownManager instance;

    /**
     * Creates an instance lazily when none exists; once the service starts, onCreate replaces it
     * with the running service.
     */
    public static DownManager getInstance() {
        if (instance == null) {
            instance = new DownManager();
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    //下载记录，没有返回 null
    public DownDataBean getDownBean(int gameId) {
        try {
            return DbUtils.getDB().findById(DownDataBean.class, gameId);
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    //开始或继续下载
    public void down(DownDataBean bean) {
        // An existing Aria entity for the same URL means a task was already created, so that task
        // is resumed by its id instead of a second task being created.
        DownloadEntity entity = Aria.download(this).getFirstDownloadEntity(bean.DownUrl);
        if (entity == null) {
            // The file path depends only on the id, so install, open, RealState and Delete can
            // find the file without the URL.
            Aria.download(this).load(bean.DownUrl).setFilePath(apkFile(bean.id).getPath()).create();
        } else {
            Aria.download(this).load(entity.getId()).resume();
        }
        // Marked as waiting before any progress is known; RealState reads the real state later.
        bean.btnStatus = IEntity.STATE_WAIT;
        save(bean);
        x.app().startService(new Intent(x.app(), DownManager.class));
    }

    //安装已下载的安装包
    public void install(DownDataBean bean) {
        File apk = apkFile(bean.id);
        // readPackageName fills packageName only when it is still null and the apk exists, so the
        // saved row can serve open and RealState.
        readPackageName(bean, apk);
        save(bean);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        //安装包经 FileProvider 交给安装器（manifest 的 provider，res/xml/file_paths.xml）
        Uri uri = FileProvider.getUriForFile(x.app(), x.app().getPackageName() + ".fileprovider", apk);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // FLAG_GRANT_READ_URI_PERMISSION lets the installer open the FileProvider content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        x.app().startActivity(intent);
    }

    //打开已安装的游戏；已被卸载时按安装包是否还在改为"安装"或"下载"
    public DownDataBean open(DownDataBean bean) {
        Intent launch = bean.packageName == null ? null
                : x.app().getPackageManager().getLaunchIntentForPackage(bean.packageName);
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            x.app().startActivity(launch);
            bean.btnStatus = 8;
        } else {
            // When the game is no longer launchable, a leftover apk gives STATE_COMPLETE so it can
            // be installed again; otherwise the state is -2, not downloaded.
            bean.btnStatus = apkFile(bean.id).exists() ? IEntity.STATE_COMPLETE : -2;
        }
        save(bean);
        return bean;
    }

    //保存游戏信息（我的游戏、下载管理列表用），并把包名记到下载记录上
    public void copy(AppInfo info) {
        MyDownDateBean bean = new MyDownDateBean();
        bean.id = info.id;
        bean.iconurl = info.iconurl;
        bean.name = info.name;
        bean.size = info.size;
        bean.features = info.features;
        bean.playNum = info.DownNum;
        bean.fanli = info.fanli;
        bean.rating = info.rating;
        bean.canDownload = info.canDownload;
        bean.type = info.type;
        bean.discount = info.discount;
        saveMyGame(bean);
        DownDataBean down = getDownBean(info.id);
        // packname is stored only on an existing download row and only when non-empty; no download
        // row is created here.
        if (down != null && !TextUtils.isEmpty(info.packname)) {
            down.packageName = info.packname;
            save(down);
        }
    }

    public void saveMyGame(MyDownDateBean bean) {
        save(bean);
    }

    //按 Aria 任务和安装情况刷新 btnStatus，没有下载记录返回 null
    public DownDataBean RealState(int gameId) {
        DownDataBean bean = getDownBean(gameId);
        if (bean == null) {
            return null;
        }
        DownloadEntity entity = Aria.download(this).getFirstDownloadEntity(bean.DownUrl);
        // With no Aria entity the state is -2; otherwise Aria's own task state is used.
        int state = entity == null ? -2 : entity.getState();
        File apk = apkFile(gameId);
        // A completed task whose file has gone drops back to -2; when the file is still there, its
        // package name is read.
        if (state == IEntity.STATE_COMPLETE) {
            if (apk.exists()) {
                readPackageName(bean, apk);
            } else {
                state = -2;
            }
        }
        // Being installed overrides every other state, e.g. a complete task (state 1) whose
        // package is installed becomes 8.
        if (bean.packageName != null && Utils.isInstall(x.app(), bean.packageName)) {
            state = 8;
        }
        bean.btnStatus = state;
        save(bean);
        return bean;
    }

    //删除下载：取消任务，删除安装包和记录
    public void Delete(int gameId) {
        DownDataBean bean = getDownBean(gameId);
        // The task is cancelled only when a download row exists to give its URL; the apk and both
        // rows are removed in every case.
        if (bean != null) {
            DownloadEntity entity = Aria.download(this).getFirstDownloadEntity(bean.DownUrl);
            if (entity != null) {
                Aria.download(this).load(entity.getId()).cancel(true);
            }
        }
        apkFile(gameId).delete();
        try {
            DbUtils.getDB().deleteById(DownDataBean.class, gameId);
            DbUtils.getDB().deleteById(MyDownDateBean.class, gameId);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses getExternalFilesDir and falls back to getFilesDir when that is null; e.g. id 42 gives
     * game_42.apk.
     */
    private File apkFile(int gameId) {
        File dir = x.app().getExternalFilesDir(null);
        if (dir == null) {
            dir = x.app().getFilesDir();
        }
        return new File(dir, "game_" + gameId + ".apk");
    }

    //从安装包读出包名
    private void readPackageName(DownDataBean bean, File apk) {
        if (bean.packageName == null && apk.exists()) {
            // A null result from getPackageArchiveInfo, for a file it cannot parse, leaves
            // packageName null.
            PackageInfo info = x.app().getPackageManager().getPackageArchiveInfo(apk.getPath(), 0);
            if (info != null) {
                bean.packageName = info.packageName;
            }
        }
    }

    private void save(Object bean) {
        try {
            DbUtils.getDB().saveOrUpdate(bean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
