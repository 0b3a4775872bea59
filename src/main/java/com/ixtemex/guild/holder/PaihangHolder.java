/*
 * Binds one game to a ranking row and drives its download button through a small state machine
 * held in downState. refreshView looks up the stored download record for the game, takes its state
 * from the Aria task or from an installed package, and draws the row through Status. Clicks go to
 * xiazai, which either asks the server for a link (the reply is handled by handler and guarded by
 * suo) or hands the stored record to DownManager. Each task* method redraws the row for one state;
 * callers pass b true to force it, or a task URL that must match this row's record.
 */
package com.ixtemex.guild.holder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.mc.developmentkit.utils.MCUtils;
import com.mc.developmentkit.views.FilletImageView;
import com.ixtemex.Tools.CleanMessageUtil;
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

public class PaihangHolder extends BaseHolder<AppInfo> {

    @BindView(R.id.mingci)
    TextView mingci;
    @BindView(R.id.home_game_icon)
    FilletImageView homeGameIcon;
    @BindView(R.id.home_game_name)
    TextView homeGameName;
    @BindView(R.id.home_game_fanli)
    TextView homeGameFanli;
    @BindView(R.id.home_game_ratingBar)
    RatingBar homeGameRatingBar;
    @BindView(R.id.game_size)
    TextView gameSize;
    @BindView(R.id.down_num)
    TextView downNum;
    @BindView(R.id.jianjie)
    TextView jianjie;
    @BindView(R.id.home_game_download)
    TextView homeGameDownload;
    @BindView(R.id.size)
    TextView size;
    @BindView(R.id.progressbar)
    RoundCornerProgressBar progressbar;
    @BindView(R.id.spend)
    TextView spend;
    @BindView(R.id.down_layout)
    RelativeLayout downLayout;
    /**
     * Database handle fetched once in initView; it is used only to store a paused record in
     * xiazai.
     */
    private DbManager db;
    private AppInfo down;
    private DownDataBean downBean;
    private boolean an=true;
    private boolean del=true;
    /**
     * True while no download-link request is pending. xiazai clears it when it sends a request and
     * handler sets it back on every reply, so repeated taps send at most one request at a time.
     */
    private boolean suo=true;
    /**
     * Copied from the game in refreshView; 0 makes taskNoDown grey out and disable the button.
     */
    private int canDownload = 0;
    /**
     * Current button state, using the codes in Status: -2 no download, 0 failed, 1 downloaded but
     * not installed, 2 paused, 3 waiting, 4 downloading, 8 installed. xiazai switches on it to
     * choose what a click does.
     */
    private int downState=-2;
    private AppInfo gameInfo;
    /**
     * The game whose download link was requested. The reply is filed under it even if the row
     * shows another game by then.
     */
    private AppInfo downGame;

    @Override
    protected void refreshView(final AppInfo data, final int position, Activity act) {
        // Must be set first, because the record lookup below and every task* method find the game
        // through gameInfo.id.
        this.gameInfo=data;
        /**
         * 处理下载
         */
        downBean = DownManager.getInstance().getDownBean(gameInfo.id);
        // Reset before each lookup because the row can be reused for another game; with no record
        // the state stays -2, which draws the plain 下载 button.
        downState = -2;
        if (downBean != null) {

            // A record can exist while its Aria task does not, and then the state is -2 too;
            // otherwise the state of Aria's entity is used directly as the button code.
            downState = Aria.download(this).taskExists(downBean.DownUrl) ? Aria.download(this).getFirstDownloadEntity(downBean.DownUrl).getState() : -2;
            // An installed package wins over any task state; for example, a finished task in state
            // 1 for an installed game shows 打开 (state 8).
            if (downBean.packageName != null && Utils.isInstall(x.app(), downBean.packageName)) {
                 downState=8;
            }

        }
        Typeface typeface = Typeface.createFromAsset(x.app().getAssets(), "font/ziti.TTF");
        MCUtils.fillImage(homeGameIcon, data.iconurl);

        mingci.setTypeface(typeface);
        // The rank text is position plus 4, so position 0 shows 4 and position 6 shows 10.
        mingci.setText((position + 4) + "");
        String jieQu = Utils.getJieQu(data.name);
        homeGameName.setText(jieQu);
        homeGameRatingBar.setRating(data.rating);
        gameSize.setText(data.size);
        downNum.setText(data.DownNum + "人下载");
        jianjie.setText(data.features);
        canDownload = data.canDownload;

        // A fanli of null or exactly "0.00" hides the label with INVISIBLE, which keeps its space
        // in the layout; a fanli of "5.00" shows 返利5.00%.
        if (data.fanli == null || "0.00".equals(data.fanli)) {
            homeGameFanli.setVisibility(View.INVISIBLE);
        } else {
            homeGameFanli.setVisibility(View.VISIBLE);
            homeGameFanli.setText("返利" + data.fanli + "%");
        }
        homeGameDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                xiazai();
            }
        });
        // Runs after canDownload is set, because state -2 leads to taskNoDown, which reads it.
        Status(downState);
    }

    @Override
    protected View initView() {
        View view = LinearLayout.inflate(x.app(), R.layout.holder_paihang, null);
        ButterKnife.bind(this, view);
        db = DbUtils.getDB();
        view.setTag(this);
        return view;
    }
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // what 1 carries the server reply; a link is accepted only if DNSdownUrl
                    // parses it and its url is not empty.
                    DataBean dataBean = HttpUtils.DNSdownUrl(msg.obj.toString());
                    if(dataBean!=null && !dataBean.url.equals("")) {
                        // DownManager.down starts the download for this new record, then copy is
                        // called with the same game.
                        DownDataBean downDataBean = new DownDataBean();
                        downDataBean.id=downGame.id;
                        downDataBean.DownUrl = dataBean.url;
                        DownManager.getInstance().down(downDataBean);
                        DownManager.getInstance().copy(downGame);
                    }else{
                        Utils.TS("游戏链接为空");
                        // Compares object references, so a row rebound to another game object is
                        // not redrawn.
                        if (gameInfo == downGame) taskNoDown();
                    }
                    // Reset on every reply so the user can request the link again; a failed request
                    // also puts a row still showing that game back to 下载.
                    suo=true;
                    break;
                // what 2 is the failed-request case and is handled like an empty link.
                case 2:
                    Utils.TS("获取下载链接失败");
                    if (gameInfo == downGame) taskNoDown();
                    suo=true;
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Draws the row for a state code. 0, 2 and 3 go through the matching task* method with b true,
     * 8 and 1 are drawn here, and -2 resets through taskNoDown; any other code, such as 4, changes
     * nothing.
     */
    public void Status(int p){
        switch (p){
            case -2:
                taskNoDown();
                break;
            case 0://失败
                taskFail(null, null,true);
                break;
            case 2://暂停
                taskStop(null, null,true);
                break;
            case 3://等待
                taskWait(null, null,true);
                break;
            case 8://已安装
                Log.e("下载状态","----已安装打开状态");
                downState=8;
                homeGameDownload.setText("打开");
                homeGameDownload.setBackgroundResource(R.drawable.btn_queren);
                // 隐藏 进度状态
                downLayout.setVisibility(View.GONE);
                // 显示 简介
                jianjie.setVisibility(View.VISIBLE);
                break;
            case 1://下载完成未安装
                Log.e("下载状态","----下载完成未安装状态");
                downState=1;
                homeGameDownload.setText("安装");
                homeGameDownload.setBackgroundResource(R.drawable.btn_queren);
                // 隐藏 进度状态
                downLayout.setVisibility(View.GONE);
                // 显示 简介
                jianjie.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 下载 点击按钮事件
     */
    public void xiazai(){

        // Re-read on every click so the cases below act on the record DownManager currently holds
        // for this game.
        downBean = DownManager.getInstance().getDownBean(gameInfo.id);
        switch (downState){
            case -2:
                // Only one link request runs at a time, and the row shows 等待 at once, before the
                // reply arrives.
                if(suo) {
                    suo=false;
                    downGame = gameInfo;
                    // 未下载
                    Utils.getDownLoadUrl(handler, gameInfo.id);
                    taskWait(null, null,true);
                }
                break;
            case 1://下载完成未安装
                DownManager.getInstance().install(downBean);

                break;
            case 8://已安装
                // The record returned by open decides the row's new look through Status.
                DownDataBean open = DownManager.getInstance().open(downBean);
                Status(open.btnStatus);

                break;
            case 2://暂停
                DownManager.getInstance().down(downBean);

                break;
            case 4://下载中
                Aria.download(this)
                        .load(Aria.download(this).getFirstDownloadEntity(downBean.DownUrl).getId())     //读取下载地址
                        .stop();
                // Stores the paused state in the database. downState and the button are not changed
                // here.
                downBean.btnStatus = 2;
                try {
                    db.saveOrUpdate(downBean);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                break;
            case 3://等待
                // Taps while waiting do nothing.
                break;
            case 0://失败
                DownManager.getInstance().down(downBean); // 重新下载

                break;
        }
    }
    /**
     * 任何状态动作
     */
    public void ConfirmationState(){
            // Only states 1 and 8 are re-checked. Both go through taskComplete, which asks
            // DownManager for the real state and redraws the row from it.
            if (downState == 1) {
                taskComplete(null, null,true); //下载完毕安装状态
            } else if (downState == 8) {
                taskComplete(null, null,true);//已安装打开状态
            }
    }

    /**
     * @param downloadTask
     * @param path
     * @param b b为true执行，为false时判断与path下载地址是否相等
     */
    /**
     * 下载状态 : 等待
     */
    public void taskWait(final DownloadTask downloadTask, String path,boolean b) {
        // If b is false, path must be non-null: callbacks for another URL are ignored, so other
        // games' downloads don't touch this row. With b true it shows even before a record exists.
        if (downBean == null) {
            // Looks the record up again if refreshView found none, so a download started since
            // then can still be matched against path.
            downBean = DownManager.getInstance().getDownBean(gameInfo.id);
        }

        if(b || downBean!=null && path.equals(downBean.DownUrl)) {
            downState = 3;// 等待状态
            homeGameDownload.setText("等待");
            homeGameDownload.setBackgroundResource(R.drawable.btn_queren_hui);
            // 隐藏 简介
            jianjie.setVisibility(View.GONE);
            // 显示 进度状态
            downLayout.setVisibility(View.VISIBLE);
            progressbar.setProgress(0);
            spend.setText("等待");
            size.setText("--/--");
            // The wait, fail and complete redraws each post a UserLoginEventBusBean with what 3 on
            // the default EventBus.
            UserLoginEventBusBean bean = new UserLoginEventBusBean();
            bean.what = 3;
            EventBus.getDefault().post(bean);
        }
    }

    /**
     * 下载状态 : 暂停
     */
    public void taskStop(final DownloadTask downloadTask, String path, boolean b) {
        if (downBean == null) {
            downBean = DownManager.getInstance().getDownBean(gameInfo.id);
        }

        // Unlike taskWait, this needs a stored record even when b is true; without one the row is
        // left as it is.
        if (downBean != null && (b || path.equals(downBean.DownUrl))) {
            Log.e("下载状态", "----暂停");
            downState = 2;// 暂停状态
            homeGameDownload.setText("继续");
            homeGameDownload.setBackgroundResource(R.drawable.btn_queren_hui);
            // 隐藏 进度状态
            downLayout.setVisibility(View.GONE);
            // 显示 简介
            jianjie.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 下载状态 : 删除
     */
    public void taskCancel(DownloadTask downloadTask, String path, boolean b) {
        if (downBean == null) {
            downBean = DownManager.getInstance().getDownBean(gameInfo.id);
        }

        if (downBean != null && (b || path.equals(downBean.DownUrl))) {
            Log.e("下载状态", "----删除下载");
            // A cancelled download puts the row back to the 下载 state.
            taskNoDown();
        }
    }
    /**
     * 下载状态 : 下载失败
     */
    public void taskFail(final DownloadTask downloadTask, String path,boolean b) {
        if (downBean == null) {
            downBean = DownManager.getInstance().getDownBean(gameInfo.id);
        }

        if(downBean!=null && (b||path.equals(downBean.DownUrl))) {
            Log.e("下载状态", "----下载失败");
            downState = 0;// 失败状态
            homeGameDownload.setText("重试");
            homeGameDownload.setBackgroundResource(R.drawable.btn_queren_juhuang);
            // 隐藏 进度状态
            downLayout.setVisibility(View.GONE);
            // 显示 简介
            jianjie.setVisibility(View.VISIBLE);
            UserLoginEventBusBean bean = new UserLoginEventBusBean();
            bean.what = 3;
            EventBus.getDefault().post(bean);
        }
    }
    /**
     * 下载状态 : 下载完成 未安装
     */
    public void taskComplete(DownloadTask downloadTask, String path,boolean b) {

        if (downBean == null) {
            downBean = DownManager.getInstance().getDownBean(gameInfo.id);
        }

        if(downBean!=null&&(b||path.equals(downBean.DownUrl))) {
            // The button is not set from the callback itself: RealState gives the game's current
            // record, and its btnStatus is drawn through Status. With no record the row stays
            // unchanged, but the event is still posted.
            DownDataBean realState = DownManager.getInstance().RealState(gameInfo.id);
            if(realState!=null)
            Status(realState.btnStatus);

            UserLoginEventBusBean bean = new UserLoginEventBusBean();
            bean.what = 3;
            EventBus.getDefault().post(bean);
        }
    }
    /**
     * 下载状态 : 下载中
     */
    public void taskRuning(DownloadTask downloadTask, String path,boolean b) {
        if (downBean == null) {
            downBean = DownManager.getInstance().getDownBean(gameInfo.id);
        }
        if (downBean != null && (b || path.equals(downBean.DownUrl))) {
            Log.e("下载状态", "----下载中");
            downState = 4;// 下载状态
            String sizeText = "";
            // With a file size of 0, only the downloaded amount is shown, over 0M, and the speed
            // text is left as it was; otherwise the size shows current over total and the speed is
            // updated.
            if (downloadTask.getFileSize() == 0) {

                String currentSize = CleanMessageUtil.getFormatSize(downloadTask.getEntity().getCurrentProgress());
                size.setText(currentSize + "/" + "0M");
            } else {
                sizeText = Utils.getSize(downloadTask.getEntity().getCurrentProgress(), downloadTask.getFileSize());
                spend.setText(downloadTask.getConvertSpeed());
                size.setText(sizeText);
            }
            // getPercent fills the progress bar. The button then reads 暂停, and tapping it in state
            // 4 stops the Aria task in xiazai.
            progressbar.setProgress(downloadTask.getPercent());
            homeGameDownload.setText("暂停");
            homeGameDownload.setBackgroundResource(R.drawable.btn_queren_hui);
            // 隐藏 简介
            jianjie.setVisibility(View.GONE);
            // 显示 进度状态
            downLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 下载状态 : 未下载
     */
    public void taskNoDown() {
        Log.e("下载状态", "----未下载");
        // Sets state -2, so the next tap requests a link again.
        downState=-2;
        homeGameDownload.setText("下载");
        // A canDownload of 0 greys out and disables the button, so such a game cannot start a
        // download from this row.
        if (canDownload == 0) {
            homeGameDownload.setBackgroundResource(R.drawable.btn_queren_hui);
            homeGameDownload.setEnabled(false);
        } else {
            homeGameDownload.setBackgroundResource(R.drawable.btn_queren);
            homeGameDownload.setEnabled(true);
        }
        // 隐藏 进度状态
        downLayout.setVisibility(View.GONE);
        // 显示 简介
        jianjie.setVisibility(View.VISIBLE);

    }
}
