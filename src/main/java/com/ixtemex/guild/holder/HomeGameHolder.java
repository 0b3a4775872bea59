/*
 * Binds one game row from an AppInfo and drives its download button through the state in
 * downState: -2 not downloaded, 0 failed, 1 downloaded but not installed, 2 paused, 3 waiting, 4
 * downloading, 8 installed. refreshView fills the row through setdata, works out the current state
 * from DownManager, Aria and an installed-package check, and draws it through Status. A button
 * click goes through the Wi-Fi check to xiazai, which acts on downState. The task* methods redraw
 * the button and progress area; they take a task, a URL and an execute flag. Two Handlers take
 * HTTP replies: vhandler for game details and handler for the download link.
 */
package com.ixtemex.guild.holder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import com.ixtemex.bean.UserLoginEventBusBean;
import com.ixtemex.guild.R;
import com.ixtemex.guild.base.BaseHolder;
import com.ixtemex.guild.manager.DownManager;
import com.ixtemex.guild.view.NetworkTypeDialog;

import de.greenrobot.event.EventBus;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class HomeGameHolder extends BaseHolder<AppInfo>
{
    @BindView(R.id.home_game_icon)
    FilletImageView homeGameIcon;
    @BindView(R.id.home_game_name)
    TextView        homeGameName;
    @BindView(R.id.home_game_ratingBar)
    RatingBar       homeGameRatingBar;
    @BindView(R.id.down_num)
    TextView        downNum;
    @BindView(R.id.home_game_size)
    TextView        homeGameSize;
    @BindView(R.id.jianjie)
    TextView        jianjie;
    @BindView(R.id.spend)
    TextView        spend;
    @BindView(R.id.size)
    TextView        size;
    @BindView(R.id.progressbar)
    RoundCornerProgressBar progressbar;
    @BindView(R.id.delete)
    ImageView              delete;
    @BindView(R.id.home_game_fanli)
    TextView               homeGameFanli;
    @BindView(R.id.home_game_download)
    TextView               homeGameDownload;
    @BindView(R.id.game_size)
    TextView               gameSize;
    @BindView(R.id.down_layout)
    RelativeLayout         downLayout;
    //选择下载网络dialog
    private NetworkTypeDialog networkTypeDialog;
    /**
     * Static, so once the network dialog's confirm button sets this, every holder skips the dialog
     * for as long as the class stays loaded.
     */
    private static Boolean mobileDataAgreed = false;
    private AppInfo  gameInfo;//游戏信息
    //下载链接请求所属的游戏，条目在应答前被复用时仍按它下载
    private AppInfo  downGame;
    /**
     * Set to false when a link request starts, and set back to true in both branches of handler,
     * so repeat clicks in state -2 send only one request.
     */
    private boolean  suo     = true;//免多次点击
    private DownDataBean  downBean;//下载Bean
    private DbManager     db;//本地数据库

    //可以下载的状态
    private int canDownload = 0;//0 不可以 1可以
    private Activity activity;

    /**
     * A holder can be rebound to another game, so every derived value is worked out again here,
     * starting from downState -2.
     */
    @Override protected void refreshView(AppInfo s, int position , Activity activity)
    {
        this.gameInfo = s;
        final String activityName = activity.getClass().toString();
        this.activity = activity;
        downBean = DownManager.getInstance().getDownBean(s.id);
        // Reset first so a state left over from the previous item never shows on this one.
        downState = -2;
        if(downBean!=null){
            // Aria's state is used only when a task exists for the stored URL; a record with no
            // Aria task stays at -2.
            downState  = Aria.download(this).taskExists(downBean.DownUrl) ? Aria.download(this).getFirstDownloadEntity(downBean.DownUrl).getState() : -2;
            if(downBean.packageName!=null) {
                // The installed check overrides whatever Aria reported, so a downloaded game whose
                // package is present shows "打开" (state 8).
                if (Utils.isInstall(x.app(), downBean.packageName)) {
                    //已安装
                    downState = 8;
                }
            }
        }
        setdata(s);
        Status(downState);
        // Details are fetched only when the host activity's class string equals
        // HttpCom.DeownloadCenter; both branches hide the delete icon.
        if(activityName.equals(HttpCom.DeownloadCenter)){
            delete.setVisibility(View.GONE);
            Map<String, String> params = new HashMap<String, String>();
            params.put("game_id", s.id + "");
            if (Utils.getLoginUser() != null)
            {
                params.put("account", Utils.getLoginUser().account);
            }
            // The reply goes to vhandler: what 1 carries the response body and what 2 is a
            // failure.
            HttpCom.POST(vhandler, "https://games.example/app.php/Game/get_game_detail", params, false);
        }else {
          delete.setVisibility(View.GONE);
        }
    }
    @SuppressLint("HandlerLeak")
    Handler vhandler = new Handler(){
        // A successful reply that parses to null removes the item through deleteItem; a parsed
        // AppInfo only refreshes the displayed fields and leaves the button state alone.
        @Override public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 1:
                    AppInfo appInfo = HttpUtils.DNSGameDel(msg.obj.toString());
                    if(appInfo!=null) {
                        setdata(appInfo);
                    }else {
                        deleteItem();
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
    /**
     * Fills the static fields of the row and installs the click listener, which works on the
     * gameInfo field at click time.
     */
    public void setdata(AppInfo s){
        MCUtils.fillImage(homeGameIcon, s.iconurl);
        String game_name = Utils.getJieQu(s.name);
        homeGameName.setText(game_name);
        gameSize.setText(s.size);
        downNum.setText("下载人数：" + s.DownNum);
        // The rebate label is hidden (INVISIBLE, so it keeps its space) for null, "0.00" or "0";
        // any other string such as "5" shows "返利5%".
        if (s.fanli == null||"0.00".equals(s.fanli)||"0".equals(s.fanli))
        {
            homeGameFanli.setVisibility(View.INVISIBLE);

        }else
        {
            homeGameFanli.setVisibility(View.VISIBLE);
            homeGameFanli.setText("返利" + s.fanli +"%");
        }
        // A missing rating shows as zero stars.
        if (s.rating == null)
        {
            homeGameRatingBar.setRating(0);
        } else
        {
            homeGameRatingBar.setRating(s.rating);
        }
        // taskNoDown reads this: 0 greys out and disables the button, and any other value enables
        // it.
        canDownload = s.canDownload;
        homeGameDownload.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View view)
            {
                // On a network that is not Wi-Fi, the dialog asks first unless mobile data was
                // already agreed to; btnOk then sets the flag and calls xiazai itself.
                if (!Utils.isWifi(activity))
                {
                    //判断wifi是否打开来弹出选择网络dialog
                    if (!mobileDataAgreed)
                    {
                        // Kept in a field so btnQX and btnOk can dismiss it.
                        networkTypeDialog = new NetworkTypeDialog(activity, R.style.MillionDialogStyle, new btnQX(), new btnOk());
                        networkTypeDialog.show();
                    } else
                    {
                        xiazai();
                    }
                } else
                {
                    xiazai();
                }
            }
        });
        jianjie.setText(s.features);
    }
    @Override protected View initView()
    {
        View root = View.inflate(x.app(), R.layout.home_game_item, null);
        ButterKnife.bind(this, root);
        db = DbUtils.getDB();
        root.setTag(this);
        return root;
    }
    /**
     * Draws a stored state. States 0, 2 and 3 go through the task* methods with execute true, so
     * their URL match is skipped. There is no case for 4; the downloading look comes only from
     * taskRuning.
     */
    public void Status(int state)
    {
        switch (state)
        {
            case 0://下载失败
                taskFail(null, null, true);
                break;
            case 2://暂停下载
                taskStop(null, null, true);
                break;
            case 3://等待中
                taskWait(null, null, true);
                break;
            case 8://已安装
                Log.e("下载状态", "----已安装打开状态");
                this.downState = 8;
                homeGameDownload.setText("打开");
                homeGameDownload.setBackgroundResource(R.drawable.btn_queren);
                downLayout.setVisibility(View.GONE);
                jianjie.setVisibility(View.VISIBLE);
                break;
            case -2://未下载
                taskNoDown();
                break;
            case 1://下载完成未安装
                Log.e("下载状态", "----下载完成未安装状态");
                this.downState = 1;
                homeGameDownload.setText("安装");
                homeGameDownload.setBackgroundResource(R.drawable.btn_queren);
                downLayout.setVisibility(View.GONE);
                jianjie.setVisibility(View.VISIBLE);
                break;
        }
    }
    /**
     * downBean is read again because the record may have been created after refreshView, for
     * example by handler once a link arrived.
     */
    public void xiazai()
    {
        downBean = DownManager.getInstance().getDownBean(gameInfo.id);
        switch (downState)
        {
            case -2://未下载
                // In state -2, a click only asks for a link; the download itself starts in
                // handler.
                if (suo)
                {
                    suo = false;
                    // Remembered because the holder may be rebound before the reply; handler takes
                    // the id from downGame and resets the button only while gameInfo is still that
                    // same object.
                    downGame = gameInfo;
                    //获取下载链接
                    Utils.getDownLoadUrl(handler,gameInfo.id);
                    // Shows waiting at once; execute true lets it draw even though no download
                    // record exists yet.
                    taskWait(null, null, true);
                }
                break;
            case 0://下载失败
                //重新下载
                DownManager.getInstance().down(downBean);
                break;
            case 2://暂停下载
                // Resuming from pause uses the same down call as retrying.
                DownManager.getInstance().down(downBean);
                break;
            case 3://等待中
                // While waiting, a click does nothing.
                break;
            case 4://下载中
                // Stops the Aria task for the record's URL and stores btnStatus 2 so the record
                // reads as paused when it is loaded again; downState is not changed here.
                Aria.download(this).load(Aria.download(this).getFirstDownloadEntity(downBean.DownUrl).getId()).stop();
                downBean.btnStatus = 2;
                try
                {
                    db.saveOrUpdate(downBean);
                } catch (DbException e)
                {
                    e.printStackTrace();
                }
                break;
            case 8://已安装
                // open returns a bean whose btnStatus is then drawn through Status.
                DownDataBean open = DownManager.getInstance().open(downBean);
                Status(open.btnStatus);
                break;
            case 1://下载完成未安装
                //安装
                DownManager.getInstance().install(downBean);
                break;
        }
    }
    private int downState = -2;//下载状态 -2未下载 0失败 1完成未安装 2暂停 3等待 4下载中 8已安装
    /**
     * Created on the first taskRuning call only, so its what 3 event is posted once per holder and
     * not on every progress update.
     */
    private UserLoginEventBusBean userLoginEventBusBean;
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler()
    {
        @Override public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 1:
                    DataBean dataBean = HttpUtils.DNSdownUrl(msg.obj.toString());
                    if (dataBean == null || dataBean.url.equals(""))
                    {
                        Utils.TS("游戏链接为空");
                        // Compared by reference: if the row now shows another game, its button is
                        // left as it is.
                        if (gameInfo == downGame) taskNoDown();
                    } else
                    {
                        DownDataBean downDataBean = new DownDataBean();
                        downDataBean.id = downGame.id;
                        downDataBean.DownUrl = dataBean.url;
                        DownManager.getInstance().down(downDataBean);
                        DownManager.getInstance().copy(downGame);
                    }
                    // Unlocks further link requests whatever the outcome.
                    suo = true;
                    break;
                case 2:
                    Utils.TS("获取下载链接失败");
                    if (gameInfo == downGame) taskNoDown();
                    suo = true;
                    break;
            }
        }
    };
    /**
     * Called through HomeGameHolder_ViewBinding's listener on the delete icon; refreshView keeps
     * that icon hidden.
     */
    @OnClick({ R.id.delete })
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.delete:
                deleteItem();
                break;
        }
    }
    /**
     * The steps run in order: cancel the Aria task if one exists, delete the database row, drop
     * the record from DownManager, then post an EvenBusBean of type 10. A DbException from the
     * delete skips the last two steps.
     */
    private void deleteItem()
    {
        try
        {
            if (Aria.download(this).taskExists(downBean.DownUrl)) Aria.download(this).load(Aria.download(this).getFirstDownloadEntity(downBean.DownUrl).getId()).cancel();
            db.deleteById(DownDataBean.class, downBean.id);
            DownManager.getInstance().Delete(downBean.id);
            EvenBusBean evenBusBean = new EvenBusBean();
            evenBusBean.type = 10;
            EventBus.getDefault().post(evenBusBean);
        } catch (DbException e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Only states 1 and 8 are checked again, through taskComplete, which reads the real state.
     */
    public void ConfirmationState()
    {
        if (downState == 1 || downState == 8)
        {
            taskComplete(null, null, true);
        }
    }
    /**
     * Unlike the other task* methods, a missing record does not stop this one when execute is
     * true.
     */
    public void taskWait(DownloadTask task, String url, boolean execute)
    {
        if (null == downBean)
        {
            downBean = DownManager.getInstance().getDownBean(gameInfo.id);
        }
        //execute 为 true 时（点击下载后等链接）还没有下载记录也显示等待
        if (!execute && (downBean == null || !url.equals(downBean.DownUrl)))
        {
            return;
        }
        // Sets waiting and clears the progress display to 0 and "--/--".
        downState = 3;
        //等待中...
        homeGameDownload.setText("等待");
        homeGameDownload.setBackgroundResource(R.drawable.btn_queren_hui);
        jianjie.setVisibility(View.GONE);
        downLayout.setVisibility(View.VISIBLE);
        progressbar.setProgress(0);
        spend.setText("等待");
        size.setText("--/--");
    }
    /**
     * Shows the paused look with the progress area hidden and the button reading "继续".
     */
    public void taskStop(DownloadTask task, String url, boolean execute)
    {
        if (downBean == null)
        {
            downBean = DownManager.getInstance().getDownBean(gameInfo.id);
        }
        // && binds tighter than ||, so this returns when there is no record at all, or when
        // execute is false and the URL is not the record's; with execute true and a record, it
        // goes on whatever the URL.
        if (downBean == null || !execute && !url.equals(downBean.DownUrl))
        {
            return;
        }
        Log.e("下载状态", "----暂停");
        downState = 2;
        homeGameDownload.setText("继续");
        homeGameDownload.setBackgroundResource(R.drawable.btn_queren_hui);
        downLayout.setVisibility(View.GONE);
        jianjie.setVisibility(View.VISIBLE);
    }
    /**
     * Passes the same guard as taskStop, then returns the row to the not-downloaded look.
     */
    public void taskCancel(DownloadTask task, String url, boolean execute)
    {
        if (downBean == null)
        {
            downBean = DownManager.getInstance().getDownBean(gameInfo.id);
        }
        if (downBean == null || !execute && !url.equals(downBean.DownUrl))
        {
            return;
        }
        Log.e("下载状态", "----删除下载");
        taskNoDown();
    }
    /**
     * Sets state 0 and "重试", then posts a UserLoginEventBusBean with what 3.
     */
    public void taskFail(DownloadTask task, String url, boolean execute)
    {
        if (downBean == null)
        {
            downBean = DownManager.getInstance().getDownBean(gameInfo.id);
        }
        if (downBean == null || !execute && !url.equals(downBean.DownUrl))
        {
            return;
        }
        Log.e("下载状态", "----下载失败");
        downState = 0;
        homeGameDownload.setText("重试");
        homeGameDownload.setBackgroundResource(R.drawable.btn_queren_juhuang);
        downLayout.setVisibility(View.GONE);
        jianjie.setVisibility(View.VISIBLE);
        UserLoginEventBusBean userLoginEventBusBean = new UserLoginEventBusBean();
        userLoginEventBusBean.what = 3;
        EventBus.getDefault().post(userLoginEventBusBean);
    }
    /**
     * The event's own outcome is not used: DownManager.RealState gives the btnStatus that Status
     * draws, and a null result leaves the row unchanged. The what 3 event is posted either way.
     */
    public void taskComplete(DownloadTask task, String url, boolean execute)
    {
        if (downBean == null)
        {
            downBean = DownManager.getInstance().getDownBean(gameInfo.id);
        }
        if (downBean == null || !execute && !url.equals(downBean.DownUrl))
        {
            return;
        }
        DownDataBean bean = DownManager.getInstance().RealState(gameInfo.id);
        if(bean!=null){
            Status(bean.btnStatus);
        }
        UserLoginEventBusBean userLoginEventBusBean = new UserLoginEventBusBean();
        userLoginEventBusBean.what = 3;
        EventBus.getDefault().post(userLoginEventBusBean);
    }
    public void taskRuning(DownloadTask task, String url, boolean execute)
    {
        if (downBean == null)
        {
            downBean = DownManager.getInstance().getDownBean(gameInfo.id);
        }
        // This runs before the guard, so the event goes out even for a task that belongs to
        // another row.
        if (userLoginEventBusBean == null)
        {
            userLoginEventBusBean = new UserLoginEventBusBean();
            userLoginEventBusBean.what = 3;
            EventBus.getDefault().post(userLoginEventBusBean);
        }
        if (downBean == null || !execute && !url.equals(downBean.DownUrl))
        {
            return;
        }
        Log.e("下载状态", "----下载中");
        this.downState = 4;
        // With a file size of 0, only the bytes loaded so far are shown, as "x/0M", and the speed
        // text is not updated; otherwise Utils.getSize formats loaded and total, and the speed is
        // shown.
        if(task.getFileSize() == 0){
            String sizeText = CleanMessageUtil.getFormatSize(task.getEntity().getCurrentProgress());
            size.setText(sizeText + "/" + "0M");
        }else {
            String sizeText = Utils.getSize(task.getEntity().getCurrentProgress(), task.getFileSize());
            spend.setText(task.getConvertSpeed());
            size.setText(sizeText);
        }
        // The bar is set from the task's percent in both cases.
        progressbar.setProgress(task.getPercent());
        homeGameDownload.setText("暂停");
        homeGameDownload.setBackgroundResource(R.drawable.btn_queren_hui);
        jianjie.setVisibility(View.GONE);
        downLayout.setVisibility(View.VISIBLE);
    }
    /**
     * Resets to "下载"; whether the button can be pressed depends on canDownload from the last
     * setdata.
     */
    public void taskNoDown()
    {
        Log.e("下载状态", "----未下载");
        this.downState = -2;
        homeGameDownload.setText("下载");
        // For example, canDownload 1 enables the button with the normal background, and 0 disables
        // it with the grey one.
        if(!(canDownload == 0))
        {
            homeGameDownload.setBackgroundResource(R.drawable.btn_queren);
            homeGameDownload.setEnabled(true);
        }else
        {
            homeGameDownload.setBackgroundResource(R.drawable.btn_queren_hui);
            homeGameDownload.setEnabled(false);
        }
        downLayout.setVisibility(View.GONE);
        jianjie.setVisibility(View.VISIBLE);
    }
    /**
     * Cancel only closes the dialog; mobileDataAgreed stays false, so the next click asks again.
     */
    class btnQX implements View.OnClickListener
    {
        @Override public void onClick(View v)
        {
            networkTypeDialog.dismiss();
        }
    }
    /**
     * The flag is set before xiazai, so later clicks on any holder start the download without the
     * dialog.
     */
    class btnOk implements View.OnClickListener
    {
        @Override public void onClick(View v)
        {
            mobileDataAgreed = true;
            xiazai();
            networkTypeDialog.dismiss();
        }
    }
}
