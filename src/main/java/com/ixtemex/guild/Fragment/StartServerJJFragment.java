/*
 * Shows a pull-to-refresh, paged list of upcoming game servers and relays download progress for
 * them to the list adapter. A refresh posts page 1 to the server-list endpoint. Its reply,
 * delivered to handler, replaces both the adapter's list and gameInfos. A load-more posts the next
 * page; its reply, delivered to loadMoreHandler, appends to gameInfos and hands the whole list to
 * the adapter. A null parse result counts as no data: on refresh the list is swapped for an error
 * panel, and on load-more only a toast is shown. The @Download methods receive events only between
 * register in onCreateView and unRegister in onDestroyView, and forward each task and its key to
 * the adapter.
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

public class StartServerJJFragment extends Fragment {
    @BindView(R.id.kaifuList)
    ListView kaifuList;
    @BindView(R.id.springview)
    SpringView springview;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    /**
     * Page number sent as "p": reset to 1 by every refresh and raised by one on each load-more
     * (lowered again when that load-more fails on the network).
     */
    private int page = 1;
    private StartServerAdapter startServerAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so no container supplies layout params for the root; bind
        // must run before initview and initdata, which both use the bound views.
        View inflate = inflater.inflate(R.layout.fragment_startserver_jijiang, null);
        ButterKnife.bind(this, inflate);
        initview();
        initdata();
        // Registers this fragment with Aria so the @Download methods below start receiving task
        // events.
        Aria.download(this).register();
        return inflate;
    }

    private void initview() {
        springview.setType(SpringView.Type.FOLLOW);
        // JianTing handles both the pull-down refresh gesture and the pull-up load-more gesture.
        springview.setListener(new JianTing());
        springview.setHeader(new DefaultHeader(getActivity()));
        springview.setFooter(new DefaultFooter(getActivity()));
        startServerAdapter = new StartServerAdapter(getActivity());
        kaifuList.setAdapter(startServerAdapter);
    }

    private void initdata() {
        page = 1;
        HashMap<String, String> map = new HashMap<>();
        map.put("status", "2");
        map.put("p", "" + page);
        map.put("version", "1");
        HttpCom.POST(handler, "https://api.example/app.php/Server/get_lists", map, false);
    }

    /**
     * Holds every item shown since the last successful refresh; load-more appends here and then
     * hands this whole list to the adapter.
     */
    ArrayList<AppInfo> gameInfos = new ArrayList<>();
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs first for every reply, so the header or footer animation stops whether the
            // request succeeded, failed or returned no data.
            springview.onFinishFreshAndLoad();
            // A what of 1 carries the response text in obj and 2 marks a network failure; any
            // other value only stops the animation.
            switch (msg.what) {
                case 1:
                    ArrayList<AppInfo> gameInfoPager = HttpUtils.DNSJiJiang(msg.obj.toString());
                    if (gameInfoPager != null) {
                        springview.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        gameInfos.clear();
                        gameInfos.addAll(gameInfoPager);
                        // The adapter gets the fresh page, while gameInfos holds the same items in
                        // its own list, so the first load-more appends directly after this page.
                        startServerAdapter.setList(gameInfoPager);
                    } else {
                        springview.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        // No data: the list is hidden and the error panel says there is no
                        // upcoming server information yet.
                        errorText.setText("暂无即将开服信息");
                    }
                    break;
                case 2:
                    springview.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    // A network failure uses the same error panel with a network error message.
                    errorText.setText("网络异常");
                    break;
            }
        }
    };

    @SuppressLint("HandlerLeak")
    Handler loadMoreHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    // A null page means nothing more to show, so a reached-the-bottom toast
                    // appears and page keeps its raised value.
                    ArrayList<AppInfo> gameInfoPager = HttpUtils.DNSJiJiang(msg.obj.toString());
                    if (gameInfoPager != null) {
                        gameInfos.addAll(gameInfoPager);
                        // The accumulated list goes to the adapter; for example, 10 items from
                        // page 1 plus 10 from page 2 give 20 rows.
                        startServerAdapter.setList(gameInfos);
                    } else {
                        ToastUtil.showToast("已经到底了~");
                    }
                    break;
                case 2:
                    // 这一页没有取到，下次上拉再取同一页
                    page = page - 1;
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    class JianTing implements SpringView.OnFreshListener {
        @Override
        public void onRefresh() {
            // Pull-down reruns the initial load, which resets page to 1 and replaces the list on
            // success.
            initdata();
        }

        @Override
        public void onLoadmore() {
            // For example, after a refresh page is 1, so the first load-more asks for p=2.
            page = page + 1;
            HashMap<String, String> map = new HashMap<>();
            map.put("status", "2");
            map.put("p", "" + page);
            map.put("version", "1");
            HttpCom.POST(loadMoreHandler, "https://api.example/app.php/Server/get_lists", map, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped when no view has been built yet, since the adapter is created only in initview.
        if (startServerAdapter != null) {
            startServerAdapter.ConfirmationState();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //注销下载，与 onCreateView 的注册成对
        Aria.download(this).unRegister();
    }

    /**
     * These six callbacks pass each task, with its key, to the adapter method of the same name
     * while the fragment is registered.
     */
    @Download.onWait
    void taskWait(DownloadTask task) {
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
        startServerAdapter.taskCancel(task, task.getKey());
    }

    @Download.onTaskFail
    void taskFail(DownloadTask task) {
        startServerAdapter.taskFail(task, task.getKey());
    }

    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        startServerAdapter.taskComplete(task, task.getKey());
    }
}
