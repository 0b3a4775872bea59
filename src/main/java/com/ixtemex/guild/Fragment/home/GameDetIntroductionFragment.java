/*
 * Shows one game's detail page. It requests the game by id, then fills in screenshots,
 * introduction text, the favourite icon and a download button whose label, colour and progress
 * follow the numeric state in downState. A click on the download button branches on downState to
 * fetch a URL, start, resume, pause, install or open the game through DownManager and Aria, and
 * download events come back through the Aria listener into the task methods, which repaint the
 * button. Each HTTP reply arrives on its own Handler, where msg.what 1 carries the response text.
 * gameInfo and mobileDataAgreed are static and so shared by every instance, and Aria registration
 * made in onCreateView is undone in onDestroyView.
 */
package com.ixtemex.guild.Fragment.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.mc.developmentkit.utils.MCUtils;
import com.mc.developmentkit.utils.ToastUtil;
import com.mc.developmentkit.views.FilletImageView;
import com.ixtemex.Tools.Utils;
import com.ixtemex.bean.AppInfo;
import com.ixtemex.bean.DataBean;
import com.ixtemex.bean.DownDataBean;
import com.ixtemex.bean.ShareInfo;
import com.ixtemex.bean.UserInfo;
import com.ixtemex.bean.UserLoginEventBusBean;
import com.ixtemex.guild.R;
import com.ixtemex.guild.activity.four.LoginActivity;
import com.ixtemex.guild.activity.four.ScreenshotsActivity;
import com.ixtemex.guild.activity.four.ShareActivity;
import com.ixtemex.guild.manager.DownManager;
import com.ixtemex.guild.view.NetworkTypeDialog;

import de.greenrobot.event.EventBus;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * 简介fragment
 */
public class GameDetIntroductionFragment extends Fragment {


    /**
     * ButterKnife fills these views in onCreateView. The zi_down label and the progressbar
     * together draw the download button inside the clickable down frame, and the task methods and
     * Status repaint them.
     */
    @BindView(R.id.gameInfo_ImagesLayout)
    LinearLayout gameInfoImagesLayout;
    @BindView(R.id.gameInfo_HorizontalScrollView)
    HorizontalScrollView gameInfoHorizontalScrollView;
    @BindView(R.id.shoucang)
    ImageView shoucang;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.progressbar)
    RoundCornerProgressBar progressbar;
    @BindView(R.id.zi_down)
    TextView ziDown;
    @BindView(R.id.down)
    FrameLayout down;
    @BindView(R.id.dibu)
    RelativeLayout dibu;
    @BindView(R.id.jieshao)
    TextView jieshao;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.error_text)
    TextView errorText;
    //下载
    private boolean autoInstall = true;
    private boolean del = true;

    private String id;
    /**
     * Static and cleared in onCreateView, so it is null until this page's detail reply is parsed;
     * click paths check it before use.
     */
    public static AppInfo gameInfo;

    private FilletImageView img;
    private DbManager db;
    private DownDataBean downBean;
    /**
     * Copied from gameInfo.canDownload when details arrive; taskNoDown disables the button when it
     * is 0 and enables it for any other value.
     */
    private int canDownload;//0不可下载，1可下载

    private NetworkTypeDialog networkTypeDialog;//Wi-Fi弹窗
    /**
     * Static, so once the user confirms the mobile-data dialog, later downloads from any instance
     * skip the dialog.
     */
    private static Boolean mobileDataAgreed = false;
    /**
     * Blocks a second download-URL request while one is pending; downUrlHandler sets it back to
     * true on both success and failure.
     */
    private boolean urlRequestIdle = true;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_gamedet_jianjie, null);
        ButterKnife.bind(this, inflate);

        // Arguments must be present and carry the game id under "key"; the same id is sent later
        // by Collection.
        id = getArguments().getString("key");
        gameInfo = null;  //上一个游戏的详情不再用于本页，直到本页的答复到达

        HashMap<String, String> map = new HashMap<>();
        map.put("game_id", id);
        // Token and account are sent only for a logged-in user; an anonymous request carries just
        // game_id.
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            map.put("token", loginUser.token);
            map.put("account", Utils.getLoginUser().account);
        }
        // The reply is parsed in handler, which fills the page and sets the initial button state.
        HttpCom.POST(handler, "https://api.example/app.php/Game/get_game_detail", map, false);
        // Routes Aria download events for this fragment to the annotated task methods until
        // onDestroyView unregisters it.
        Aria.download(this).register();

        return inflate;
    }

    @OnClick({R.id.share, R.id.shoucang, R.id.down})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share:
                if (Utils.getLoginUser() != null) {
                    if (gameInfo != null) {
                        Share();
                    }
                } else {
                    getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.shoucang:
                Collection();
                break;
            case R.id.down:
                if (gameInfo != null){
                    if (!Utils.isWifi(getActivity())) {
                        if (mobileDataAgreed == false) {
                            networkTypeDialog = new NetworkTypeDialog(getActivity(), R.style.MillionDialogStyle, new CancelClickListener(), new OkClickListener());
                            networkTypeDialog.show();
                        } else {
                            xiazai();
                        }
                    } else {
                        xiazai();
                    }
                }
                break;
        }
    }

    //开始下载逻辑
    public void xiazai() {
        // Re-reads the stored download record on every click; downBean may be null, and it is
        // passed unchanged to the DownManager calls below.
        downBean = DownManager.getInstance().getDownBean(gameInfo.id);
        // Handles -2 (not downloaded), 0 (failed), 1 (downloaded), 2 (stopped), 4 (running) and 8
        // (installed); a click while waiting (3) does nothing.
        switch (downState) {
            case -2:
                if (urlRequestIdle) {
                    urlRequestIdle = false;
                    // The URL reply goes to downUrlHandler. taskWait then paints "等待" at once, but
                    // only if a stored DownDataBean exists for the game.
                    Utils.getDownLoadUrl(downUrlHandler, gameInfo.id);
                    taskWait(null, null, true);
                }
                break;
            case 0:
                DownManager.getInstance().down(downBean);
                break;
            case 1:
                DownManager.getInstance().install(downBean);
                break;
            case 2:
                DownManager.getInstance().down(downBean);
                break;
            case 4:
                // Pauses the running download by looking up the first Aria entity stored for this
                // URL and stopping its task.
                Aria.download(this).load(Aria.download(this).getFirstDownloadEntity(downBean.DownUrl).getId()).stop();
                break;
            case 8:
                // open returns a bean whose btnStatus then repaints the button.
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
                    gameInfo = HttpUtils.DNSGameDel(msg.obj.toString());
                    if (gameInfo != null) {
                        downBean = DownManager.getInstance().getDownBean(gameInfo.id);
                        if (downBean != null) {
                            // Takes the Aria entity's state when a task exists for the URL and -2
                            // otherwise, and an installed package overrides either with 8. With no
                            // stored record, downState keeps its previous value, -2 at first.
                            // Status only paints -2, 0, 1, 2, 3 and 8, so other states leave the
                            // button as laid out until an Aria event arrives.
                            downState = Aria.download(this).taskExists(downBean.DownUrl) ? Aria.download(this).getFirstDownloadEntity(downBean.DownUrl).getState() : -2;
                            if (downBean.packageName != null) {
                                if (Utils.isInstall(x.app(), downBean.packageName)) {
                                    downState = 8;
                                }
                            }
                        }
                        canDownload = gameInfo.canDownload;
                        Status(downState);
                        initHorizontalScrollView(gameInfo);
                        if (TextUtils.isEmpty(gameInfo.introduce)) {
                            jieshao.setText("暂无游戏介绍");
                        } else {
                            jieshao.setText(gameInfo.introduce);
                        }
                        // 1 shows the favourited icon and 2 the plain one; any other value leaves
                        // the icon unchanged.
                        switch (gameInfo.Collection) {
                            case 1:
                                shoucang.setBackgroundResource(R.mipmap.game_btn_collection_pre);
                                break;
                            case 2:
                                shoucang.setBackgroundResource(R.mipmap.game_btn_collection_nor);
                                break;
                        }
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }

        }
    };

    @SuppressLint("HandlerLeak")
    Handler collectHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Only a successful reply flips Collection between 1 and 2 and swaps the icon.
                    // A false result, or a msg.what other than 1, changes nothing and shows no
                    // message.
                    boolean b = HttpUtils.DNSShou(msg.obj.toString());
                    if (b) {
                        switch (gameInfo.Collection) {
                            case 1://取消收藏
                                gameInfo.Collection = 2;
                                shoucang.setBackgroundResource(R.mipmap.game_btn_collection_nor);
                                ToastUtil.showToast("取消收藏");
                                break;
                            case 2://添加收藏
                                gameInfo.Collection = 1;
                                shoucang.setBackgroundResource(R.mipmap.game_btn_collection_pre);
                                ToastUtil.showToast("收藏成功");
                                break;
                        }
                    }
                    break;
            }


        }
    };

    @SuppressLint("HandlerLeak")
    Handler downUrlHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    DataBean dataBean = HttpUtils.DNSdownUrl(msg.obj.toString());
                    // The new record carries only the game id and the URL. gameInfo must still be
                    // set here, since its id and the copy call both read it.
                    if (dataBean != null && !dataBean.url.equals("")) {
                        DownDataBean downDataBean = new DownDataBean();
                        downDataBean.id = gameInfo.id;
                        downDataBean.DownUrl = dataBean.url;
                        DownManager.getInstance().down(downDataBean);
                        DownManager.getInstance().copy(gameInfo);
                    } else {
                        Utils.TS("游戏链接为空");
                    }
                    // Reset in both branches so the user can click again to retry.
                    urlRequestIdle = true;
                    break;
                case 2:
                    Utils.TS("获取下载链接失败");
                    urlRequestIdle = true;
                    break;
            }
        }
    };


    @SuppressLint("HandlerLeak")
    Handler shareHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (getActivity() == null) {  //答复到达前已离开本页
                        break;
                    }
                    // A reply that does not parse into ShareInfo shows a failure toast instead of
                    // opening ShareActivity.
                    ShareInfo shareInfo = HttpUtils.DNSShare(msg.obj.toString());
                    if (shareInfo != null) {
                        Intent intent = new Intent(getActivity(), ShareActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("shareInfo", shareInfo);
                        intent.putExtras(bundle);
                        intent.putExtra("name", 2);
                        getActivity().startActivity(intent);
                    } else {
                        ToastUtil.showToast("分享失败");
                    }
                    break;
            }
        }
    };

    //用户点击分享游戏
    private void Share() {
        HashMap<String, String> map = new HashMap<>();
        // Uses gameInfo.id, whereas Collection sends the id taken from the fragment arguments;
        // onClick calls this only when gameInfo is non-null.
        map.put("game_id", "" + gameInfo.id);
        HttpCom.POST(shareHandler, "https://api.example/app.php/Game/get_share_info", map, false);
    }

    //用户点击收藏游戏
    private void Collection() {
        // Sends the opposite of the current state: Collection 1 posts status "2", and 2 posts "1".
        // Any other value posts no status at all. For a logged-in user, nothing is sent while
        // gameInfo is still null.
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", loginUser.token);
            map.put("game_id", "" + id);
            if (gameInfo != null) {
                switch (gameInfo.Collection) {
                    case 1://用户点击取消收藏
                        map.put("status", "2");
                        break;
                    case 2://用户点击收藏
                        map.put("status", "1");
                        break;
                }
                HttpCom.POST(collectHandler, "https://api.example/app.php/Game/collect_game", map, false);
            }

        } else {
            getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    /**
     * 取消按钮的监听器。
     */
    class CancelClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Dismisses without setting mobileDataAgreed, so the dialog appears again on the next
            // download click.
            networkTypeDialog.dismiss();
        }
    }

    /**
     * 确定按钮监听器
     */
    class OkClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Set before xiazai so that later clicks on mobile data go straight to the download.
            mobileDataAgreed = true;
            xiazai();
            networkTypeDialog.dismiss();
        }
    }

    /**
     * Appends one 130×200 dp FilletImageView per screenshot URL, with an 8 dp gap before every
     * image but the first. Tapping an image opens ScreenshotsActivity with its index as "pos". An
     * empty list shows a single placeholder image instead. Any exception, such as a null jietu
     * list, is logged and swallowed, and images already added stay in the layout.
     */
    private void initHorizontalScrollView(AppInfo appInfo) {
        try {
            if (appInfo.jietu.size() > 0) {
                for (int i = 0; i < appInfo.jietu.size(); i++) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    img = new FilletImageView(x.app());
                    params.height = Utils.dipToPx(getActivity(), 200);
                    params.width = Utils.dipToPx(getActivity(), 130);
                    if (i != 0) {
                        params.leftMargin = Utils.dipToPx(getActivity(), 8);
                    }
                    img.setLayoutParams(params);
                    img.setTag(i);
                    img.setScaleType(ImageView.ScaleType.FIT_XY);
                    MCUtils.fillImage(img, appInfo.jietu.get(i));
                    gameInfoImagesLayout.addView(img);
                    // A final copy of the loop index is needed for capture by the anonymous
                    // listener.
                    final int finalI = i;
                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), ScreenshotsActivity.class);
                            intent.putExtra("pos", finalI);
                            startActivity(intent);
                        }
                    });
                }
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                img = new FilletImageView(x.app());
                params.height = Utils.dipToPx(getActivity(), 200);
                params.width = Utils.dipToPx(getActivity(), 130);
                params.leftMargin = Utils.dipToPx(getActivity(), 8);
                img.setLayoutParams(params);
                img.setTag(0);
                img.setScaleType(ImageView.ScaleType.FIT_XY);
                img.setImageResource(R.mipmap.tutu);
                gameInfoImagesLayout.addView(img);
            }
        } catch (Exception e) {
            Log.e("空指针了", e.toString());
        }
    }


    /**
     * 状态判定
     */
    @Download.onWait
    void taskWait(DownloadTask task) {
        taskWait(task, task.getKey(), false);
    }

    @Download.onTaskStop
    void taskStop(DownloadTask task) {
        taskStop(task, task.getKey(), false);
    }

    @Download.onTaskRunning
    void taskRuning(DownloadTask task) {
        taskRuning(task, task.getKey(), false);
    }

    @Download.onTaskCancel
    void taskCancel(DownloadTask task) {
        taskCancel(task, task.getKey(), false);
    }

    @Download.onTaskFail
    void taskFail(DownloadTask task) {
        taskFail(task, task.getKey(), false);
    }

    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        taskComplete(task, task.getKey(), false);
    }

    /**
     * Starts at -2, not downloaded, until the detail reply or a download event sets it.
     */
    private int downState = -2;

    //每次进来这个界面的时候确缓存数据验和准确的状态
    public void ConfirmationState() {
        // Called from onResume. For downloaded (1) and installed (8), it asks
        // DownManager.RealState for the current button state, so changes made while the user was
        // on another screen show up on return; other states are left alone.
        switch (downState) {
            case 1:
                taskComplete(null, null, true);
                break;
            case 8:
                taskComplete(null, null, true);
                break;
        }
    }


    //任务等待
    public void taskWait(DownloadTask task, String key, boolean execute) {
        // downBean is loaded lazily here because events can arrive before the detail reply sets
        // it; with no stored record, nothing is painted.
        if (downBean == null && gameInfo != null) {
            downBean = DownManager.getInstance().getDownBean(gameInfo.id);
        }
        if (downBean != null) {
            // Internal calls pass execute=true with a null key, which skips the key comparison
            // that would otherwise throw.
            if (execute || key.equals(downBean.DownUrl)) {
                downState = 3;
                int juhuang = ContextCompat.getColor(x.app(), R.color.juhuang);
                ziDown.setTextColor(juhuang);
                ziDown.setText("等待");
                progressbar.setProgress(0);

                UserLoginEventBusBean userLoginEventBusBean = new UserLoginEventBusBean();
                userLoginEventBusBean.what = 3;
                // This event is posted on wait, fail and complete, but not on stop, cancel or
                // running.
                EventBus.getDefault().post(userLoginEventBusBean);
            }
        }
    }

    public void taskStop(DownloadTask task, String key, boolean execute) {
        if (downBean == null && gameInfo != null) {
            downBean = DownManager.getInstance().getDownBean(gameInfo.id);
        }
        if (downBean != null) {
            if (execute || key.equals(downBean.DownUrl)) {
                Log.e("下载状态", "----暂停");
                // Stopped: the label reads "继续" over a full grey bar, and a later click resumes
                // through DownManager.down.
                downState = 2;


                int bai = ContextCompat.getColor(x.app(), R.color.bai);
                int hui = ContextCompat.getColor(x.app(), R.color.dialog_context);

                ziDown.setText("继续");
                ziDown.setTextColor(bai);
                progressbar.setProgress(100);
                progressbar.setProgressColor(hui);


            }
        }

    }


    public void taskCancel(DownloadTask task, String key, boolean execute) {


        if (downBean == null && gameInfo != null) {
            downBean = DownManager.getInstance().getDownBean(gameInfo.id);
        }
        if (downBean != null) {
            if (execute || key.equals(downBean.DownUrl)) {
                Log.e("下载状态", "----删除下载");

                // A cancelled download returns the button to the not-downloaded look and state.
                taskNoDown();
            }
        }
    }

    //任务失败
    public void taskFail(DownloadTask task, String key, boolean execute) {
        if (downBean == null && gameInfo != null) {
            downBean = DownManager.getInstance().getDownBean(gameInfo.id);
        }
        if (downBean != null) {
            if (execute || key.equals(downBean.DownUrl)) {
                Log.e("下载状态", "----下载失败");
                // Failed: a full orange bar labelled "重试"; a later click restarts through
                // DownManager.down.
                downState = 0;

                int juhuang = ContextCompat.getColor(x.app(), R.color.juhuang);
                int bai = ContextCompat.getColor(x.app(), R.color.bai);

                ziDown.setText("重试");
                ziDown.setTextColor(bai);
                progressbar.setProgress(100);
                progressbar.setProgressColor(juhuang);
                UserLoginEventBusBean userLoginEventBusBean = new UserLoginEventBusBean();
                userLoginEventBusBean.what = 3;
                EventBus.getDefault().post(userLoginEventBusBean);
            }
        }
    }

    //任务完成
    public void taskComplete(DownloadTask task, String key, boolean execute) {
        if (downBean == null && gameInfo != null) {
            downBean = DownManager.getInstance().getDownBean(gameInfo.id);
        }
        if (downBean != null) {
            if (execute || key.equals(downBean.DownUrl)) {
                // downState is not set here. Status sets it from btnStatus, and a null RealState
                // result leaves the button unchanged while the event below is still posted.
                DownDataBean downDataBean = DownManager.getInstance().RealState(gameInfo.id);
                if (downDataBean != null) {
                    Status(downDataBean.btnStatus);
                }

                UserLoginEventBusBean userLoginEventBusBean = new UserLoginEventBusBean();
                userLoginEventBusBean.what = 3;
                EventBus.getDefault().post(userLoginEventBusBean);
            }
        }
    }

    /**
     * Reads task.getPercent(), so a real task is needed. Status has no case 4, so this method is
     * reached only from the Aria callback.
     */
    public void taskRuning(DownloadTask task, String key, boolean execute) {
        if (downBean == null && gameInfo != null) {
            downBean = DownManager.getInstance().getDownBean(gameInfo.id);
        }
        if (downBean != null) {
            if (execute || key.equals(downBean.DownUrl)) {
                Log.e("下载状态", "----下载中");
                downState = 4;

                progressbar.setProgress(task.getPercent());
                int lan = ContextCompat.getColor(x.app(), R.color.zi_lan);
                int juhuang = ContextCompat.getColor(x.app(), R.color.juhuang);
                progressbar.setProgressColor(lan);
                ziDown.setText(task.getPercent() + "%");
                ziDown.setTextColor(juhuang);
            }
        }
    }


    public void taskNoDown() {
        Log.e("下载状态", "----未下载");
        downState = -2;

        int lan = ContextCompat.getColor(x.app(), R.color.zi_lan);
        int baise = ContextCompat.getColor(x.app(), R.color.bai);
        int huise = ContextCompat.getColor(x.app(), R.color.tool_gray_line);

        // Needs gameInfo to be non-null for the size shown in the label.
        ziDown.setText("下载(" + gameInfo.size + ")");
        progressbar.setProgress(100);
        ziDown.setTextColor(baise);
        // When canDownload is 0, the bar turns grey and the button stops taking clicks; any other
        // value keeps it blue and clickable.
        if (canDownload == 0) {
            progressbar.setProgressColor(huise);
            down.setEnabled(false);
        } else {
            progressbar.setProgressColor(lan);
            down.setEnabled(true);
        }
    }

    public void Status(int state) {
        // Cases 0, 2 and 3 go through the task methods with execute=true and still need a stored
        // downBean to paint. Cases -2, 1 and 8 paint directly. Any value not listed, including 4,
        // changes nothing.
        switch (state) {
            //未下载
            case -2:
                taskNoDown();
                break;
            //下载失败
            case 0:
                taskFail(null, null, true);
                break;
            case 1://下载完成未安装状态
                Log.e("下载状态", "----下载完成未安装状态");
                downState = 1;

                int lan3 = ContextCompat.getColor(x.app(), R.color.zi_lan);
                int bai = ContextCompat.getColor(x.app(), R.color.bai);

                ziDown.setText("安装");
                ziDown.setTextColor(bai);
                progressbar.setProgress(100);
                progressbar.setProgressColor(lan3);
                break;
            case 2:
                taskStop(null, null, true);
                break;
            case 8://已安装打开状态
                Log.e("下载状态", "----已安装打开状态");
                downState = 8;

                int lan4 = ContextCompat.getColor(x.app(), R.color.zi_lan);
                int bai1 = ContextCompat.getColor(x.app(), R.color.bai);

                ziDown.setText("打开");
                ziDown.setTextColor(bai1);
                progressbar.setProgress(100);
                progressbar.setProgressColor(lan4);
                break;
            case 3:
                taskWait(null, null, true);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ConfirmationState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so Aria stops delivering events once the
        // views are gone.
        Aria.download(this).unRegister();
    }
}
