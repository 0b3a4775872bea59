/*
 * Drives a list row that shows a game's name, its kaifu text and its date and time. The row also
 * has one download button whose look and click action follow the numeric downState. refreshView
 * reads the stored download record and the live task state to pick the starting state. The task*
 * methods, given a task and URL, move the row between waiting, running, paused, failed, done and
 * installed, and xiazai acts on clicks. A link request goes out through Utils.getDownLoadUrl, and
 * its reply comes back to handler, which starts the download through DownManager.
 */
package com.ixtemex.guild.holder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.mc.developmentkit.utils.MCUtils;
import com.ixtemex.Tools.DbUtils;
import com.ixtemex.Tools.Utils;
import com.ixtemex.bean.AppInfo;
import com.ixtemex.bean.DataBean;
import com.ixtemex.bean.DownDataBean;
import com.ixtemex.bean.UserLoginEventBusBean;
import com.ixtemex.guild.R;
import com.ixtemex.guild.base.BaseHolder;
import com.ixtemex.guild.manager.DownManager;

import de.greenrobot.event.EventBus;

import http.HttpUtils;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * Server-opening row with a download button. The button's label and icon follow the downState
 * code.
 */
public class StartJJkfHolder extends BaseHolder<AppInfo> {
    @BindView(R.id.down_layout)
    RelativeLayout downLayout;
    @BindView(R.id.down_tu)
    ImageView downTu;
    @BindView(R.id.down_zi)
    TextView downZi;
    @BindView(R.id.time_shi)
    TextView timeShi;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.qufu)
    TextView qufu;
    @BindView(R.id.time_nyr)
    TextView timeNyr;


    private boolean an = true;
    private boolean del = true;
    //下载bean
    private DownDataBean downBean;
    /**
     * -2 means no download and is the value until refreshView resolves the real state.
     */
    private int downState = -2;
    /**
     * suo is true while no link request is outstanding; xiazai clears it and handler sets it back.
     */
    private boolean suo = true;
    private DbManager db;
    private AppInfo down;
    private AppInfo gameInfo;
    /**
     * The game whose download link was requested. The reply is filed under it even if the row
     * shows another game by then.
     */
    private AppInfo downGame;
    private int id;

    /**
     * The no-argument Handler runs handleMessage on the looper of the thread that built the
     * holder. what 1 carries the reply in obj, and what 2 signals failure.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:// 获取链接失败
                    Utils.TS("获取下载链接失败");
                    if (gameInfo == downGame) taskNoDown();
                    // suo is released on every outcome, so the next click in state -2 can request
                    // a link again.
                    suo = true;
                    break;
                case 1:// 获取链接成功
                    DataBean dataBean = HttpUtils.DNSdownUrl(msg.obj.toString());
                    // msg.obj is parsed into a DataBean. A null bean or an empty url shows a toast,
                    // starts nothing and puts a row still showing that game back to not downloaded.
                    if (dataBean == null || dataBean.url.equals("")) {
                        Utils.TS("游戏链接为空");
                        if (gameInfo == downGame) taskNoDown();
                    } else {
                        // The new record holds only the game id and the resolved URL. The id comes
                        // from downGame, not gameInfo, so a recycled row cannot start the wrong
                        // game.
                        DownDataBean down = new DownDataBean();
                        down.id = downGame.id;
                        down.DownUrl = dataBean.url;
                        DownManager.getInstance().down(down);
                        DownManager.getInstance().copy(downGame);
                    }
                    suo = true;
                    break;
            }
        }
    };
    @Override
    protected void refreshView(AppInfo bean, int position, Activity con) {
        gameInfo = bean;
        downBean = DownManager.getInstance().getDownBean(gameInfo.id);
        // The state is recomputed for each bound item, so a recycled row does not keep the
        // previous game's state.
        downState = -2;
        if (downBean != null) {
            // When Aria has a task for the saved URL, that entity's state is used, e.g. a state of
            // 2 is drawn by Status as paused. With no task the row stays at -2.
            downState = Aria.download(this).taskExists(downBean.DownUrl) ? Aria.download(this).getFirstDownloadEntity(downBean.DownUrl).getState() : -2;
            // 查询该应用是否已安装
            if(downBean.packageName!= null &&Utils.isInstall(x.app(), downBean.packageName)){
                downState = 8;
            }
        }
        Status(downState);
        name.setText(Utils.getJieQu(bean.name));
        qufu.setText(bean.kaifu);
        timeNyr.setText(MCUtils.getDataYMD(bean.time));
        timeShi.setText(MCUtils.getData(bean.time,"HH:mm"));
    }

    @Override
    protected View initView() {
        View view = LinearLayout.inflate(x.app(), R.layout.holder_start_jijiang, null);
        ButterKnife.bind(this, view);
        view.setTag(this);
        return view;
    }

    @OnClick(R.id.down_layout)
    public void onClick() {
        xiazai();
    }
    /**
     * Returns the database copy of the game with app.id when one exists, otherwise the argument
     * itself; a DbException yields null.
     */
    public AppInfo down(AppInfo app){
        if (db == null) {
            db = DbUtils.getDB();
        }
        try {
            AppInfo downApp = db.findById(AppInfo.class,app.id);
            if (downApp != null)
                app = downApp;

        } catch (DbException e) {
            app = null;
            e.printStackTrace();
        }

        return app;
    }

    /**
     * Maps a state code to the button's look. Codes 0, 2 and 3 go through the task callbacks with
     * is=true, so the URL match is skipped. Any code other than -2, 0, 1, 2, 3 and 8 leaves the
     * button untouched.
     */
    public void Status(int state) {
        switch (state) {
            case -2:
                taskNoDown();
                break;
            case 0:
                taskFail(null,null,true);
                break;
            case 1:
                Log.e("下载状态", "----下载完成未安装状态");
                this.downState = 1;
                downZi.setText("安装");
                downTu.setVisibility(View.GONE);
                downZi.setVisibility(View.VISIBLE);
                break;
            case 2:
                taskStop(null,null,true);
                break;
            case 3:
                taskWait(null,null,true);
                break;
            case 8:
                Log.e("下载状态", "----已安装打开状态");
                this.downState = 8;
                downZi.setText("打开");

                downTu.setVisibility(View.GONE);
                downZi.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * The click action depends on downState. -2 requests a link, at most once while suo is set. 4
     * pauses and saves. 0 and 2 resume. 8 opens. 1 installs. 3 (waiting) does nothing.
     */
    public void xiazai() {
        // The record is read again because a download may have been created since the last
        // refresh.
        downBean = DownManager.getInstance().getDownBean(gameInfo.id);
        switch (downState) {
            case -2:
                if (suo) {
                    suo = false;
                    downGame = gameInfo;
                    Utils.getDownLoadUrl(handler, gameInfo.id);
                    // The row shows waiting at once, before the link arrives.
                    taskWait(null,null,true);
                }
                break;
            case 4:
                //下载中点暂停
                Aria.download(this).load(Aria.download(this).getFirstDownloadEntity(downBean.DownUrl).getId()).stop();
                downBean.btnStatus = 2;
                if (db == null) {
                    db = DbUtils.getDB();
                }
                try {
                    db.saveOrUpdate(downBean);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                break;
            case 0:
                DownManager.getInstance().down(downBean);
                break;
            case 2:
                DownManager.getInstance().down(downBean);
                break;
            case 8:
                DownDataBean Bean = DownManager.getInstance().open(downBean);
                // open returns a record whose btnStatus is fed back through Status to redraw the
                // button.
                Status(Bean.btnStatus);
                break;
            case 1:
                DownManager.getInstance().install(downBean);
                break;
        }
    }

    /**
     * Only a row showing install (1) or open (8) is rechecked, through taskComplete with is=true.
     */
    public void ConfirmationState() {
        if (downState == 1||downState == 8) {
            taskComplete(null,null,true);
        }
    }

    public void taskWait(DownloadTask task, String downUrl, boolean is) {
        if (downBean == null) {
            downBean = DownManager.getInstance().getDownBean(gameInfo.id);
        }
        // With is=true "waiting" shows even before the game has a download record.
        if (!is && (downBean == null || !downUrl.equals(downBean.DownUrl))) {
            return;
        }
        downState = 3;
        downZi.setText("等待");
        downTu.setVisibility(View.GONE);
        downZi.setVisibility(View.VISIBLE);
        // Posts an event with what 3 on the default EventBus; taskFail and taskComplete post the
        // same event.
        UserLoginEventBusBean userLoginEventBusBean = new UserLoginEventBusBean();
        userLoginEventBusBean.what = 3;
        EventBus.getDefault().post(userLoginEventBusBean);
    }

    public void taskStop(DownloadTask task, String downUrl, boolean is) {
        if (downBean == null) {
            downBean = DownManager.getInstance().getDownBean(gameInfo.id);
        }
        // Unlike taskWait, this and the later callbacks return whenever no record exists, even
        // with is=true. With is=false the event's URL must also match the record's, so callbacks
        // for other downloads are ignored.
        if (downBean == null || !is && !downUrl.equals(downBean.DownUrl)) {
            return;
        }
        Log.e("下载状态", "----暂停");
        downState = 2;
        // The paused state shows the start icon and hides the text.
        downTu.setBackgroundResource(R.drawable.kaishi);
        downZi.setVisibility(View.GONE);
        downTu.setVisibility(View.VISIBLE);
    }

    public void taskCancel(DownloadTask task, String downUrl, boolean is) {
        if (downBean == null) {
            downBean = DownManager.getInstance().getDownBean(gameInfo.id);
        }
        if (downBean == null || !is && !downUrl.equals(downBean.DownUrl)) {
            return;
        }
        Log.e("下载状态", "----删除下载");
    taskNoDown();
    }

    public void taskFail(DownloadTask task, String downUrl, boolean is) {
        if (downBean == null) {
            downBean = DownManager.getInstance().getDownBean(gameInfo.id);
        }
        if (downBean == null || !is && !downUrl.equals(downBean.DownUrl)) {
            return;
        }
        Log.e("下载状态", "----下载失败");
        downState = 0;
        downZi.setText("重试");
        downTu.setVisibility(View.GONE);
        downZi.setVisibility(View.VISIBLE);
        UserLoginEventBusBean userLoginEventBusBean = new UserLoginEventBusBean();
        userLoginEventBusBean.what = 3;
        EventBus.getDefault().post(userLoginEventBusBean);

    }

    public void taskComplete(DownloadTask task, String downUrl, boolean is) {
        if (downBean == null) {
            downBean = DownManager.getInstance().getDownBean(gameInfo.id);
        }
        if (downBean == null || !is && !downUrl.equals(downBean.DownUrl)) {
            return;
        }
        // The final state comes from DownManager's RealState record, not from the task; a null
        // record leaves the button as it was.
        DownDataBean Bean = DownManager.getInstance().RealState(gameInfo.id);
        if (Bean != null) {
            Status(Bean.btnStatus);
        }
        UserLoginEventBusBean userLoginEventBusBean = new UserLoginEventBusBean();
        userLoginEventBusBean.what = 3;
        EventBus.getDefault().post(userLoginEventBusBean);
    }

    public void taskRuning(DownloadTask task, String downUrl, boolean is) {
        if (downBean == null) {
            downBean = DownManager.getInstance().getDownBean(gameInfo.id);
        }
        if (downBean == null || !is && !downUrl.equals(downBean.DownUrl)) {
            return;
        }
        Log.e("下载状态", "----下载中");
        downState = 4;
        // The label is the task percent, e.g. 37 shows as 37%.
        downZi.setText(task.getPercent() + "%");
        downTu.setVisibility(View.GONE);
        downZi.setVisibility(View.VISIBLE);
    }

    /**
     * Resets to the no-download state with the download icon; suo is left as it is.
     */
    public void taskNoDown() {
        Log.e("下载状态", "----未下载");
        downState = -2;
        downTu.setBackgroundResource(R.drawable.xiazai);
        downZi.setVisibility(View.GONE);
        downTu.setVisibility(View.VISIBLE);
    }
}
