/*
 * Shows a paged list of upcoming game server openings and passes Aria download events on to the
 * list adapter. onCreateView binds the views, sets up the pull-to-refresh container and adapter,
 * requests the first page and then registers for download callbacks; onDestroyView undoes the
 * registration. Replies arrive as Handler messages: handler replaces the list with page 1 and
 * loadMoreHandler appends later pages. Both handlers share page and gameInfos. Each download
 * callback hands the task and its key to the adapter, so the adapter has to exist before
 * registration.
 */
package com.ixtemex.guild.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.mc.developmentkit.utils.ToastUtil;
import com.ixtemex.bean.AppInfo;
import com.ixtemex.guild.R;
import com.ixtemex.guild.adapter.StartServerAdapter;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Description:游戏开服
 */
public class StartServerYKFragment extends Fragment{
    @BindView(R.id.kaifuList)
    ListView kaifuList;
    @BindView(R.id.springview)
    SpringView springview;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    /**
     * Page number sent as "p". initdata resets it to 1 and each load-more adds one (taken back
     * when that load-more fails on the network), so it names the last page loaded or loading.
     */
    private int page=1;
    private StartServerAdapter startServerAdapter;
    /**
     * Holds the items of all loaded pages: handler clears and refills it, and loadMoreHandler
     * appends to it and passes it to the adapter.
     */
    ArrayList<AppInfo> gameInfos=new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params are not resolved against a
        // container.
        View inflate = inflater.inflate(R.layout.fragment_startserver_jijiang, null);
        ButterKnife.bind(this,inflate);
        initview();
        initdata();
        // Comes after initview so startServerAdapter is already set when the first download
        // callback calls into it.
        Aria.download(this).register();
        return inflate;
    }



    /**
     * 下载的监听
     */

    @Download.onWait
    void taskWait(DownloadTask task) {
        // Each callback passes the task and its key to the adapter method of the same name.
        startServerAdapter.taskWait(task, task.getKey());
    }

    @Download.onTaskStop
    void taskStop(DownloadTask task) {
        startServerAdapter.taskStop(task, task.getKey());
    }

    @Download.onTaskRunning
    void taskRuning(DownloadTask task) {
        startServerAdapter.taskRuning(task, task.getKey());
    }

    @Download.onTaskCancel
    void taskCancel(DownloadTask task) {
        startServerAdapter.taskCancel(task,task.getKey());
    }

    @Download.onTaskFail
    void taskFail(DownloadTask task) {
        startServerAdapter.taskFail(task, task.getKey());
    }

    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        startServerAdapter.taskComplete(task, task.getKey());
    }

    private void initview() {
        //初始化springview
        springview.setType(SpringView.Type.FOLLOW);
        springview.setListener(new JianTing());
        springview.setHeader(new DefaultHeader(getActivity()));
        springview.setFooter(new DefaultFooter(getActivity()));

        startServerAdapter = new StartServerAdapter(getActivity());
        kaifuList.setAdapter(startServerAdapter);
    }

    private void initdata() {
        // Starting again from page 1 means a pull-to-refresh after several load-mores asks for the
        // first page again.
        page=1;
        HashMap<String, String> map = new HashMap<>();
        map.put("status", "1");
        map.put("p",page+"");
        map.put("version", "1");
        // The reply reaches handler: what 1 carries the response text in obj, and what 2 marks a
        // network failure.
        HttpCom.POST(handler, "https://api.example/app.php/Server/get_lists", map, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(startServerAdapter!=null){
            // Guarded because the adapter only exists once onCreateView has run initview.
            startServerAdapter.ConfirmationState();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //注销下载，与 onCreateView 的注册成对
        Aria.download(this).unRegister();
    }

    @SuppressLint("HandlerLeak")
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Ends the refresh or load animation before either outcome is handled.
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:

                    ArrayList<AppInfo> appInfos = HttpUtils.DNSJiJiang(msg.obj.toString());
                    // A null parse result hides the list and shows the empty-state text instead.
                    if(appInfos!=null){
                        springview.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        gameInfos.clear();
                        gameInfos.addAll(appInfos);
                        // The adapter gets the fresh page, which matches gameInfos after the clear
                        // and addAll above.
                        startServerAdapter.setList(appInfos);
                    }else{
                        springview.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText("暂无即将开服信息");
                    }
                    break;
                case 2:
                    // A failed first load hides the list entirely; page is still 1 from initdata.
                    springview.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText("网络异常");
                    break;
            }
        }
    };


    /**
     * 监听
     */
    class JianTing implements SpringView.OnFreshListener{

        @Override
        public void onRefresh() {
            initdata();
        }

        @Override
        public void onLoadmore() {
            // Moves to the next page before building the request. The reply goes to
            // loadMoreHandler, which appends instead of replacing.
            page=page+1;
            HashMap<String, String> map = new HashMap<>();
            map.put("status", "1");
            map.put("p",page+"");
            map.put("version", "1");
            HttpCom.POST(loadMoreHandler, "https://api.example/app.php/Server/get_lists", map, false);
        }
    }

    @SuppressLint("HandlerLeak")
    Handler loadMoreHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:

                    ArrayList<AppInfo> appInfos = HttpUtils.DNSJiJiang(msg.obj.toString());
                    if(appInfos!=null){
                        // Appends and hands the adapter the whole accumulated list, so 10 items
                        // from page 1 plus 10 from page 2 become 20 rows.
                        gameInfos.addAll(appInfos);
                        startServerAdapter.setList(gameInfos);
                    }else{
                        // A null parse result is reported as the end of the list.
                        ToastUtil.showToast("已经到底了~");
                    }
                    break;
                case 2:
                    // 这一页没有取到，下次上拉再取同一页
                    page=page-1;
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

}
