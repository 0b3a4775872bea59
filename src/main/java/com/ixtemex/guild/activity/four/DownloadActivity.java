/*
 * Lists the user's download tasks, unfinished and finished, and keeps their rows up to date.
 * getDownLoadList asks Aria for both task lists, matches each task key against the DownUrl of
 * stored DownDataBean rows, and loads the MyDownDateBean with the matching row's id; tasks with no
 * match are left out. Aria task events arrive at the annotated task methods, which forward each
 * task and its key to the adapter. An EventBus event of type 10 rebuilds the list, and onResume
 * asks the adapter to confirm its state.
 */
package com.ixtemex.guild.activity.four;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.ixtemex.Tools.DbUtils;
import com.ixtemex.Tools.Utils;
import com.ixtemex.bean.DownDataBean;
import com.ixtemex.bean.EvenBusBean;
import com.ixtemex.bean.MyDownDateBean;
import com.ixtemex.guild.R;
import com.ixtemex.guild.adapter.DownLoadListAdapter;
import com.ixtemex.guild.base.BaseFragmentActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

/**
 * 多任务下载
 */
public class DownloadActivity extends BaseFragmentActivity {


    /**
     * Rebuilt in place by getDownLoadList, which clears it first, and then handed to the adapter.
     */
    List<MyDownDateBean> list = new ArrayList<>();
    private DownLoadListAdapter downLoadListAdapter;

    @BindView(R.id.tou1)
    ImageView tou1;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.list)
    ListView listView;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    /**
     * Opened on first use by getDownData.
     */
    private DbManager db;

    @Override
    public void initView() {
        setContentView(R.layout.activity_download);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou1);
        title.setText("我的游戏");
        back.setVisibility(View.VISIBLE);
        // initdata creates the adapter before Aria registration, because the task callbacks call
        // methods on it.
        initdata();
        Aria.download(this).register();
        // The check avoids registering the same subscriber twice, which EventBus refuses.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initdata() {
        downLoadListAdapter = new DownLoadListAdapter(this);
        listView.setAdapter(downLoadListAdapter);
        getDownLoadList();
    }

    public void getDownLoadList() {
        list.clear();
        List<DownloadEntity> notCompleteTasks = Aria.download(this).getAllNotCompleteTask();
        List<DownloadEntity> completeTasks = Aria.download(this).getAllCompleteTask();
        // The empty state shows here only when Aria returns null for both lists. Empty but
        // non-null lists fall through to the size check below.
        if (notCompleteTasks == null && completeTasks == null) {
            errorLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            errorText.setText("当前没有下载任务");

        } else {
            errorLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            if (notCompleteTasks != null) {
                for (int i = 0; i < notCompleteTasks.size(); i++) {
                    // Unfinished tasks are added first, so they appear above finished ones.
                    MyDownDateBean downData = getDownData(notCompleteTasks.get(i));
                    if (downData != null) {
                        list.add(downData);
                    }
                }
            }
            if (completeTasks != null) {

                for (int i = 0; i < completeTasks.size(); i++) {
                    MyDownDateBean downData = getDownData(completeTasks.get(i));
                    if (downData != null) {
                        list.add(downData);
                    }
                }
            }
            // Example: if Aria reports two tasks and only one stored row matches, the list has one
            // item. If none match, the empty state shows.
            if (list.size() > 0) {
                errorLayout.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                downLoadListAdapter.setData(list);
            } else {
                errorLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                errorText.setText("当前没有下载任务");
            }
        }
    }

    /**
     * Reads every DownDataBean on each call and returns the MyDownDateBean for the first row whose
     * DownUrl equals the task key. A list of n tasks therefore scans the table n times. Returns
     * null when nothing matches or when a DbException is caught and printed.
     */
    public MyDownDateBean getDownData(DownloadEntity gameInfo) {
        if (db == null) {
            db = DbUtils.getDB();
        }
        try {
            List<DownDataBean> all = db.findAll(DownDataBean.class);
            for (int i = 0; i < all.size(); i++) {
                DownDataBean downDataBean = all.get(i);
                if (downDataBean.DownUrl.equals(gameInfo.getKey())) {
                    return db.findById(MyDownDateBean.class, downDataBean.id);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    @OnClick({R.id.back})
    public void onClick() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter is created in initView, so it is checked for null before use.
        if (downLoadListAdapter != null) {
            downLoadListAdapter.ConfirmationState();
        }
    }

    /**
     * Each task handler passes the task key along so the adapter can find the row to update.
     */
    @Download.onWait
    void taskWait(DownloadTask task) {
        downLoadListAdapter.taskWait(task, task.getKey());
    }

    @Download.onTaskStop
    void taskStop(DownloadTask task) {
        downLoadListAdapter.taskStop(task, task.getKey());
    }

    @Download.onTaskRunning
    void taskRuning(DownloadTask task) {
        downLoadListAdapter.taskRuning(task, task.getKey());
    }

    @Download.onTaskCancel
    void taskCancel(DownloadTask task) {
        downLoadListAdapter.taskCancel(task, task.getKey());
    }

    @Download.onTaskFail
    void taskFail(DownloadTask task) {
        downLoadListAdapter.taskFail(task, task.getKey());
    }

    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        downLoadListAdapter.taskComplete(task, task.getKey());
    }


    //根据不同的type,决定更新哪一个界面
    @Subscribe

    public void refreshList(EvenBusBean bean) {
        // Only type 10 triggers a rebuild; other types are ignored.
        switch (bean.type) {
            case 10:
                getDownLoadList();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Unregistering stops refreshList from being called after the activity is destroyed.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
