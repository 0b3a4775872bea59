/*
 * Shows a game's server list. onCreateView reads the game id from the arguments and posts one
 * request, and the handler then either fills StartServerAdapter or swaps in the error layout. The
 * fragment also registers with Aria, so download events reach the six annotated methods, which
 * pass each task and its key to the adapter until onDestroyView unregisters. onResume asks the
 * adapter to recheck its state each time the page comes back to the front.
 */
package com.ixtemex.guild.Fragment.home;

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

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.ixtemex.bean.AppInfo;
import com.ixtemex.guild.R;
import com.ixtemex.guild.adapter.StartServerAdapter;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 游戏详情的开服页：参数 "key" 为游戏id
 */
public class GameDetServerFragment extends Fragment {

    private ListView kaifuList;
    private TextView errorText;
    private RelativeLayout errorLayout;
    private StartServerAdapter startServerAdapter;
    private String key;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_gamedet_server, null);
        // The fragment must be created with an arguments bundle; if there is none, getArguments()
        // returns null and this line throws NullPointerException.
        key = getArguments().getString("key");
        kaifuList = (ListView) inflate.findViewById(R.id.kaifuList);
        errorText = (TextView) inflate.findViewById(R.id.error_text);
        errorLayout = (RelativeLayout) inflate.findViewById(R.id.error_layout);
        startServerAdapter = new StartServerAdapter(getActivity());
        kaifuList.setAdapter(startServerAdapter);
        HashMap<String, String> map = new HashMap<>();
        map.put("status", "2");
        map.put("p", "1");
        map.put("version", "1");
        map.put("game_id", key);
        // The reply arrives through handler. Only p=1 is sent here, and no further pages are
        // fetched.
        HttpCom.POST(handler, "https://api.example/app.php/Server/get_lists", map, false);
        // Registers after the adapter exists, because the annotated callbacks call
        // startServerAdapter without a null check.
        Aria.download(this).register();
        return inflate;
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 1 is handled as a response body in obj and what 2 as a network failure; any
            // other value is ignored.
            switch (msg.what) {
                case 1:
                    ArrayList<AppInfo> servers = HttpUtils.DNSJiJiang(msg.obj.toString());
                    // The no-server message is chosen only by a null parse result; a non-null
                    // empty list still shows the list view.
                    if (servers != null) {
                        kaifuList.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        startServerAdapter.setList(servers);
                    } else {
                        kaifuList.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText("暂无开服信息");
                    }
                    break;
                case 2:
                    kaifuList.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText("网络异常");
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Guards against onResume running before onCreateView has created the adapter.
        if (startServerAdapter != null) {
            startServerAdapter.ConfirmationState();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register call in onCreateView, so Aria stops delivering events to this
        // fragment once its views are gone.
        Aria.download(this).unRegister();
    }

    /**
     * All six callbacks have the same shape: they forward the task and task.getKey() to the
     * adapter method with the matching name.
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
