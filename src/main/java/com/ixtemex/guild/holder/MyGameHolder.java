/*
 * Binds one row of the user's download list to a game and drives its single action button through
 * the download, install and open cycle. refreshView reads the saved download record and the
 * download library's task state, or the installed package, into downState. It then fills the row
 * with setdata and paints the button through Status. The task callbacks repaint the row as the
 * download library reports changes, and xiazai is the click action for whichever state is current.
 * handler receives the download link that xiazai requests, vhandler receives the refreshed game
 * details, and deleteItem removes the row's task and stored record.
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
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.mc.developmentkit.utils.MCUtils;
import com.mc.developmentkit.utils.ToastUtil;
import com.mc.developmentkit.views.FilletImageView;
import com.ixtemex.Tools.CleanMessageUtil;
import com.ixtemex.Tools.DbUtils;
import com.ixtemex.Tools.Utils;
import com.ixtemex.bean.AppInfo;
import com.ixtemex.bean.DataBean;
import com.ixtemex.bean.DownDataBean;
import com.ixtemex.bean.EvenBusBean;
import com.ixtemex.bean.MyDownDateBean;
import com.ixtemex.bean.UserLoginEventBusBean;
import com.ixtemex.guild.R;
import com.ixtemex.guild.base.BaseHolder;
import com.ixtemex.guild.manager.DownManager;
import com.ixtemex.guild.view.NetworkTypeDialog;
import com.ixtemex.guild.view.SwipeListLayout;

import de.greenrobot.event.EventBus;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * List row for one game in the user's download list. downState mirrors the button state: -2 not
 * downloaded, 0 failed, 1 downloaded but not installed, 2 paused, 3 waiting, 4 downloading, 8
 * installed. xiazai acts on whichever state is current.
 */
public class MyGameHolder extends BaseHolder<MyDownDateBean> {

    private boolean animationEnabled = true;
    private boolean del = true;
    private DownDataBean downBean;
    private Activity activity;
    /**
     * True while no link request is pending. xiazai clears it before asking for a link and handler
     * sets it back on either reply, so repeated taps send at most one request at a time.
     */
    private boolean downloadLocked = true;
    private NetworkTypeDialog networkTypeDialog;
    private MyDownDateBean gameInfo;
    /**
     * The game whose download link was requested. The reply is filed under it even if the row
     * shows another game by then.
     */
    private MyDownDateBean downGame;
    /**
     * Copied from the game in setdata and read by taskNoDown: 0 greys out and disables the
     * download button, and any other value enables it.
     */
    private int canDownload = 0;
    private AppInfo down;
    private int id;
    /**
     * Database handle set in initView; xiazai saves a paused record with it and deleteItem deletes
     * the record by game id.
     */
    private DbManager db;
    /**
     * Shared by every holder and set once the user agrees in the mobile-network dialog, so later
     * taps off Wi-Fi download directly. A dialog closed without agreeing asks again next time.
     */
    private static Boolean mobileDataAgreed = false;
    /**
     * Created on the first taskRuning call, so the what=3 event there is posted once per holder
     * rather than on every progress report.
     */
    private UserLoginEventBusBean userLoginEventBusBean;
    @BindView(R.id.home_game_icon)
    FilletImageView homeGameIcon;
    @BindView(R.id.home_game_name)
    TextView homeGameName;
    @BindView(R.id.home_game_ratingBar)
    RatingBar homeGameRatingBar;
    @BindView(R.id.down_num)
    TextView downNum;
    @BindView(R.id.home_game_size)
    TextView homeGameSize;
    @BindView(R.id.jianjie)
    TextView jianjie;
    @BindView(R.id.spend)
    TextView spend;
    @BindView(R.id.size)
    TextView size;
    @BindView(R.id.progressbar)
    RoundCornerProgressBar progressbar;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.home_game_fanli)
    TextView homeGameFanli;
    @BindView(R.id.home_game_download)
    TextView homeGameDownload;
    @BindView(R.id.game_size)
    TextView gameSize;
    @BindView(R.id.down_layout)
    RelativeLayout downLayout;
    @BindView(R.id.sll_main)
    SwipeListLayout sllMain;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_top)
    TextView tvTop;
    // Shared by all rows, so opening one row's menu closes another row's.
    private static Set<SwipeListLayout> sets = new HashSet<>();
    private int downState = -2;

    @Override
    protected void refreshView(MyDownDateBean gameInfo, int position, Activity activity) {
        String activityName = activity.getClass().toString();
        this.activity = activity;
        this.gameInfo = gameInfo;
        downBean = DownManager.getInstance().getDownBean(gameInfo.id);
        // Reset first, because a reused holder would otherwise keep the previous game's state when
        // this game has no saved download record.
        downState = -2;
        if (downBean != null) {
            // A task known to the download library supplies its own state; a saved record without
            // a task counts as not downloaded (-2).
            downState = Aria.download(this).taskExists(downBean.DownUrl) ? Aria.download(this).getFirstDownloadEntity(downBean.DownUrl).getState() : -2;
            // An installed package overrides any task state, so the button offers to open the
            // game.
            if (downBean.packageName != null && Utils.isInstall(x.app(), downBean.packageName)) {
                downState = 8;
            }
        }
        // setdata must run before Status, because taskNoDown reads the canDownload value that
        // setdata copies.
        setdata(gameInfo);
        Status(downState);
        // Only in the download-center activity are the game details fetched again; the reply goes
        // to vhandler, which either refreshes the row or removes it. The delete icon is hidden on
        // both branches.
        if (activityName.equals(HttpCom.DeownloadCenter)) {
            delete.setVisibility(View.GONE);
            HashMap<String, String> map = new HashMap<>();
            map.put("game_id", "" + gameInfo.id);
            // The account is sent only when a user is logged in.
            if (Utils.getLoginUser() != null) {
                map.put("account", Utils.getLoginUser().account);
            }
            HttpCom.POST(vhandler, "https://api.example/app.php/Game/get_game_detail", map, false);
        } else {
            delete.setVisibility(View.GONE);
        }
    }
    public void setdata(MyDownDateBean gameInfo) {
        MCUtils.fillImage(homeGameIcon, gameInfo.iconurl);
        String jieQu = Utils.getJieQu(gameInfo.name);
        homeGameName.setText(jieQu);
        gameSize.setText(gameInfo.size);
        downNum.setText("下载人数：" + gameInfo.playNum);
        // A missing rebate, or a value of "0.00" or "0", hides the badge with INVISIBLE, so it
        // still takes its space in the row.
        if (gameInfo.fanli == null || "0.00".equals(gameInfo.fanli) || "0".equals(gameInfo.fanli)) {
            homeGameFanli.setVisibility(View.INVISIBLE);
        } else {
            homeGameFanli.setVisibility(View.VISIBLE);
            homeGameFanli.setText("返利" + gameInfo.fanli + "%");
        }
        // rating is a boxed value; null shows zero stars.
        if (gameInfo.rating == null) {
            homeGameRatingBar.setRating(0);
        } else {
            homeGameRatingBar.setRating(gameInfo.rating);
        }
        canDownload = gameInfo.canDownload;
        // A new listener replaces the old one each time setdata runs, including when vhandler
        // refreshes the row.
        homeGameDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Off Wi-Fi, a tap opens the confirmation dialog instead of downloading until the
                // user agrees once. Its OK button calls xiazai.
                if (!Utils.isWifi(activity)) {
                    if (!mobileDataAgreed) {
                        networkTypeDialog = new NetworkTypeDialog(activity, R.style.MillionDialogStyle, new CancelDialogListener(), new btnOk());
                        networkTypeDialog.show();
                    } else {
                        xiazai();
                    }
                } else {
                    xiazai();
                }
            }
        });
        jianjie.setText(gameInfo.features);
    }

    /**
     * Closes the swipe menus of other rows when this row's menu opens, and drops this row from the
     * shared set when its menu closes.
     */
    class MyOnSlipStatusListener implements SwipeListLayout.OnSwipeStatusListener {
        private SwipeListLayout slipListLayout;

        public MyOnSlipStatusListener(SwipeListLayout slipListLayout) {
            this.slipListLayout = slipListLayout;

        }

        @Override
        public void onStatusChanged(SwipeListLayout.Status status) {
            if (status == SwipeListLayout.Status.Open) {
                //若有其他的item的状态为Open，则Close，然后移除
                if (sets.size() > 0) {
                    for (SwipeListLayout s : sets) {
                        s.setStatus(SwipeListLayout.Status.Close, true);
                        sets.remove(s);
                    }
                }
                sets.add(slipListLayout);
            } else {
                if (sets.contains(slipListLayout))
                    sets.remove(slipListLayout);
            }


        }

        @Override
        public void onStartCloseAnimation() {

        }

        @Override
        public void onStartOpenAnimation() {

        }
    }

    @Override
    protected View initView() {
        // Inflated with no parent; the holder is stored as the view's tag so code holding the view
        // can get back to it.
        View inflate = LinearLayout.inflate(x.app(), R.layout.my_game_item, null);
        ButterKnife.bind(this, inflate);
        inflate.setTag(this);
        db = DbUtils.getDB();
        // Each listener keeps its own layout, so the shared set can later close this row's menu.
        sllMain.setOnSwipeStatusListener(new MyOnSlipStatusListener(sllMain));
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteItem();
            }
        });
        return inflate;
    }

    /**
     * Paints the button for a stored state. The value 4 (downloading) has no case and leaves the
     * row as it is, because only taskRuning can paint progress from a live task; other unknown
     * values also change nothing.
     */
    public void Status(int state) {
        switch (state) {
            case -2:
                taskNoDown();
                break;
            case 0:
                // A null task and key with execute true make the task methods skip their URL check
                // and apply unconditionally.
                taskFail(null, null, true);
                break;
            case 3:
                taskWait(null, null, true);
                break;
            case 2:
                taskStop(null, null, true);
                break;
            case 1:
                Log.e("下载状态", "----下载完成未安装状态");
                // Cases 1 and 8 set downState themselves, as the other cases do through their task
                // methods, so the next tap in xiazai installs or opens the game.
                downState = 1;
                homeGameDownload.setText("安装");
                homeGameDownload.setBackgroundResource(R.drawable.btn_queren);
                downLayout.setVisibility(View.GONE);
                jianjie.setVisibility(View.VISIBLE);
                break;
            case 8:
                Log.e("下载状态", "----已安装打开状态");
                downState = 8;
                homeGameDownload.setText("打开");
                homeGameDownload.setBackgroundResource(R.drawable.btn_queren);
                downLayout.setVisibility(View.GONE);
                jianjie.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Re-reads the stored record so each state acts on the current download data. For example, a
     * tap while downloading (4) stops the task by its id and saves btnStatus 2 so the record
     * matches the pause. A later tap in state 2 hands the record back to DownManager.down.
     */
    public void xiazai() {
        downBean = DownManager.getInstance().getDownBean(gameInfo.id);
        switch (downState) {
            case -2:
                if (downloadLocked) {
                    downloadLocked = false;
                    downGame = gameInfo;
                    Utils.getDownLoadUrl(handler, gameInfo.id);
                    // Paints the waiting state at once and sets downState to 3. xiazai has no case
                    // for 3, so further taps do nothing until a callback changes the state.
                    taskWait(null, null, true);
                }
                break;
            case 0:
                DownManager.getInstance().down(downBean);
                break;
            case 4:
                Aria.download(this).load(Aria.download(this).getFirstDownloadEntity(downBean.DownUrl).getId()).stop();
                downBean.btnStatus = 2;
                try {
                    db.saveOrUpdate(downBean);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                DownManager.getInstance().down(downBean);
                break;
            case 1:
                DownManager.getInstance().install(downBean);
                break;
            case 8:
                // Repaints the row from the btnStatus of the record that open returns.
                DownDataBean open = DownManager.getInstance().open(downBean);
                Status(open.btnStatus);
                break;
        }
    }
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    DataBean dataBean = HttpUtils.DNSdownUrl(msg.obj.toString());
                    // An empty URL counts as a failure and starts nothing.
                    if (dataBean != null && !dataBean.url.equals("")) {
                        // The new record carries only the id of downGame and the URL; saveMyGame
                        // is then given downGame itself.
                        DownDataBean downDataBean = new DownDataBean();
                        downDataBean.id=downGame.id;
                        downDataBean.DownUrl=dataBean.url;
                        DownManager.getInstance().down(downDataBean);
                        DownManager.getInstance().saveMyGame(downGame);
                    } else {
                        Utils.TS("游戏链接为空");
                    }
                    downloadLocked = true;
                    break;
                case 2:
                    Utils.TS("获取下载链接失败");
                    downloadLocked = true;
                    break;
            }
        }
    };
    @SuppressLint("HandlerLeak")
    Handler vhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    AppInfo appInfo = HttpUtils.DNSGameDel(msg.obj.toString());
                    if (appInfo != null && appInfo.id != gameInfo.id) {
                        // The reply for the game this row showed before it was reused.
                        break;
                    }
                    // Copies the fresh fields into the bound bean and reruns setdata. downState
                    // and the button are left as they were, so a changed canDownload takes effect
                    // the next time taskNoDown runs.
                    if (appInfo != null) {
                        gameInfo.id = appInfo.id;
                        gameInfo.iconurl = appInfo.iconurl;
                        gameInfo.size = appInfo.size;
                        gameInfo.fanli = appInfo.fanli;
                        gameInfo.type = appInfo.type;
                        gameInfo.discount = appInfo.discount;
                        gameInfo.name = appInfo.name;
                        gameInfo.canDownload = appInfo.canDownload;
                        setdata(gameInfo);
                    }else {
                        // A null parse result removes the row through deleteItem, cancelling its
                        // task and deleting its stored record.
                        deleteItem();
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }}
    };
    @OnClick({R.id.delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete:
                deleteItem();
                break;
        }
    }

    /**
     * Cancels the live task if there is one, deletes the stored record by game id, drops the game
     * from DownManager and posts an event of type 10. A DbException from the delete skips the
     * remaining two steps.
     */
    private void deleteItem() {
        try {
            if (downBean != null && Aria.download(this).taskExists(downBean.DownUrl)) Aria.download(this).load(Aria.download(this).getFirstDownloadEntity(downBean.DownUrl).getId()).cancel();
            db.deleteById(DownDataBean.class,gameInfo.id);
            DownManager.getInstance().Delete(gameInfo.id);
            EvenBusBean evenBusBean = new EvenBusBean();
            evenBusBean.type = 10;
            EventBus.getDefault().post(evenBusBean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only rows showing install (1) or open (8) are checked again, through taskComplete, against
     * the state that DownManager reports.
     */
    public void ConfirmationState() {
        if (downState == 1 || downState == 8) {
            taskComplete(null, null, true);
        }
    }

    /**
     * All task callbacks share this pattern: load the record if it is missing, then repaint only
     * when execute is true or the callback key equals this row's URL, so callbacks for other rows'
     * downloads are ignored. With no record at all, nothing changes.
     */
    public void taskWait(DownloadTask task, String key, boolean execute) {
        if (downBean == null) {

            downBean = DownManager.getInstance().getDownBean(gameInfo.id);
        }
        if (downBean != null) {
            if (execute || key.equals(downBean.DownUrl)) {
                downState = 3;
                homeGameDownload.setText("等待");
                homeGameDownload.setBackgroundResource(R.drawable.btn_queren_hui);
                jianjie.setVisibility(View.GONE);
                downLayout.setVisibility(View.VISIBLE);
                // Progress resets to 0 and the size shows placeholders until taskRuning reports
                // real numbers.
                progressbar.setProgress(0);
                spend.setText("等待");
                size.setText("--/--");
            }
        }
    }

    /**
     * A pause hides the progress area and shows the description again; the button offers to
     * continue.
     */
    public void taskStop(DownloadTask task, String key, boolean execute) {
        if (downBean == null) {

            downBean = DownManager.getInstance().getDownBean(gameInfo.id);

        }
        if (downBean != null) {
            if (execute || key.equals(downBean.DownUrl)) {
                Log.e("下载状态", "----暂停");
                downState = 2;
                homeGameDownload.setText("继续");
                homeGameDownload.setBackgroundResource(R.drawable.btn_queren_hui);
                downLayout.setVisibility(View.GONE);
                jianjie.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A cancelled task returns the row to the not-downloaded look.
     */
    public void taskCancel(DownloadTask task, String key, boolean execute) {
        if (downBean == null) {
            downBean = DownManager.getInstance().getDownBean(gameInfo.id);
        }
        if (downBean != null) {
            if (execute || key.equals(downBean.DownUrl)) {
                Log.e("下载状态", "----删除下载");
                taskNoDown();
            }
        }
    }

    /**
     * Besides painting the retry button, posts a what=3 event, as taskComplete does.
     */
    public void taskFail(DownloadTask task, String key, boolean execute) {
        if (downBean == null) {
            downBean = DownManager.getInstance().getDownBean(gameInfo.id);
        }
        if (downBean != null) {
            if (execute || key.equals(downBean.DownUrl)) {
                Log.e("下载状态", "----下载失败");
                downState = 0;
                homeGameDownload.setText("重试");
                homeGameDownload.setBackgroundResource(R.drawable.btn_queren_juhuang);
                downLayout.setVisibility(View.GONE);
                jianjie.setVisibility(View.VISIBLE);
                UserLoginEventBusBean eventBean = new UserLoginEventBusBean();
                eventBean.what = 3;
                EventBus.getDefault().post(eventBean);
            }
        }
    }

    /**
     * Does not paint a fixed look: it asks DownManager.RealState for the record's current
     * btnStatus and passes it to Status, so a reported 1 shows install and 8 shows open. Without a
     * record from RealState, only the event is posted.
     */
    public void taskComplete(DownloadTask task, String key, boolean execute) {
        if (downBean == null) {
            downBean = DownManager.getInstance().getDownBean(gameInfo.id);
        }
        if (downBean != null) {
            if (execute || key.equals(downBean.DownUrl)) {
                DownDataBean downDataBean = DownManager.getInstance().RealState(gameInfo.id);
                if (downDataBean != null) {
                    Status(downDataBean.btnStatus);
                }
                UserLoginEventBusBean eventBean = new UserLoginEventBusBean();
                eventBean.what = 3;
                EventBus.getDefault().post(eventBean);
            }
        }

    }

    /**
     * Reads size, speed and percent from the live task, so it needs a non-null task even when
     * execute is true.
     */
    public void taskRuning(DownloadTask task, String key, boolean execute) {
        if (downBean == null) {
            downBean = DownManager.getInstance().getDownBean(gameInfo.id);
        }
        if (userLoginEventBusBean == null) {
            userLoginEventBusBean = new UserLoginEventBusBean();
            userLoginEventBusBean.what = 3;
            EventBus.getDefault().post(userLoginEventBusBean);
        }
        if (downBean != null) {
            if (execute || key.equals(downBean.DownUrl)) {
                Log.e("下载状态", "----下载中");
                downState = 4;
                String sizeText;
                // A file size of 0 means the total is not known yet. Only the downloaded amount is
                // shown, against "0M", and the speed text is left unchanged.
                if (task.getFileSize() == 0) {
                    String formatSize = CleanMessageUtil.getFormatSize(task.getEntity().getCurrentProgress());
                    size.setText(formatSize + "/0M");
                } else {
                    // Otherwise Utils.getSize formats the downloaded and total sizes, and the
                    // speed text comes from the task.
                    sizeText = Utils.getSize(task.getEntity().getCurrentProgress(), task.getFileSize());
                    spend.setText(task.getConvertSpeed());
                    size.setText(sizeText);
                }

                progressbar.setProgress(task.getPercent());
                homeGameDownload.setText("暂停");
                homeGameDownload.setBackgroundResource(R.drawable.btn_queren_hui);
                jianjie.setVisibility(View.GONE);
                downLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Paints the not-downloaded look. Whether the button is usable depends only on the canDownload
     * value from setdata.
     */
    public void taskNoDown() {
        Log.e("下载状态", "----未下载");
        downState = -2;
        homeGameDownload.setText("下载");

        if (canDownload == 0) {
            homeGameDownload.setBackgroundResource(R.drawable.btn_queren_hui);
            homeGameDownload.setEnabled(false);
        } else {
            homeGameDownload.setBackgroundResource(R.drawable.btn_queren);
            homeGameDownload.setEnabled(true);
        }
        downLayout.setVisibility(View.GONE);
        jianjie.setVisibility(View.VISIBLE);
    }
    class CancelDialogListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Only closes the dialog; no download starts and mobileDataAgreed stays false.
            networkTypeDialog.dismiss();
        }
    }

    /**
     * Remembers the user's consent, starts the download, then closes the network dialog.
     */
    class btnOk implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            mobileDataAgreed = true;
            xiazai();
            networkTypeDialog.dismiss();
        }
    }
}
