/*
 * Shows one game category as a pull-to-refresh list, fetched page by page from a server by
 * category id and an optional name keyword, and relays download progress to the list adapter.
 * initView reads the category id and title from the intent, wires the SpringView, requests the
 * first page and registers with Aria so download events reach the task methods at the end.
 * Searches and pull-down refreshes restart from page one with replies going to handler. Pull-up
 * loads fetch the next page through loadMoreHandler, whose reply appends. searchKeyword carries
 * the last search into later refreshes and loads.
 */
package com.ixtemex.guild.activity.four;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.mc.developmentkit.utils.ToastUtil;
import com.ixtemex.Tools.Utils;
import com.ixtemex.bean.AppInfo;
import com.ixtemex.guild.R;
import com.ixtemex.guild.adapter.FenGameAdapter;
import com.ixtemex.guild.base.BaseFragmentActivity;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GameCategoryActivity extends BaseFragmentActivity {

    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.springview)
    SpringView springview;
    @BindView(R.id.sreach)
    ImageView sreach;
    @BindView(R.id.gameList)
    ListView gameList;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.game_name)
    EditText gameName;
    /**
     * Shared by both handlers: handler clears and refills it, loadMoreHandler appends to it, and
     * each hands it to the adapter.
     */
    ArrayList<AppInfo> gamelist = new ArrayList<>();
    private FenGameAdapter fenGameAdapter;

    private String id;
    private String searchKeyword = null;
    /**
     * The 1-based page sent as "p". initdata sets it to 1 and onLoadmore raises it before sending,
     * so one load followed by two pulls up sends 1, 2 and 3. It is not lowered when a reply is
     * empty or fails, so the next pull asks for the following page.
     */
    private int page = 1;
    /**
     * Receives replies to initdata: what 1 carries the response in obj, and what 2 shows the
     * network error text.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Stops the header and footer animation first, whatever the message.
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    ArrayList<AppInfo> appInfoList = HttpUtils.DNSGameList(msg.obj.toString());
                    // Only null counts as no data; a non-null empty list clears the rows and keeps
                    // the list shown.
                    if (appInfoList != null) {
                        springview.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        gamelist.clear();
                        gamelist.addAll(appInfoList);
                        fenGameAdapter.setList(gamelist);
                    }else {
                        // Hides the list; only a later non-null reply to this handler shows it
                        // again.
                        springview.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText("暂无数据");
                    }
                    break;
                case 2:
                    springview.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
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
                    ArrayList<AppInfo> appInfoList = HttpUtils.DNSGameList(msg.obj.toString());
                    // Appends after the rows already shown; a null reply only toasts and leaves
                    // the rows as they are.
                    if (appInfoList != null) {
                        gamelist.addAll(appInfoList);
                        fenGameAdapter.setList(gamelist);
                    }else {
                        ToastUtil.showToast("已经到底了~");
                    }
                    break;
                case 2:
                    // A failed load-more hides the whole list, including pages loaded earlier.
                    springview.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText("网络异常");
                    break;
            }
        }
    };

    @Override
    public void initView() {
        setContentView(R.layout.activity_category);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);

        String name = getIntent().getStringExtra("name");
        // The category id is sent as "type" with every request.
        id = getIntent().getStringExtra("id");
        if (name != null) {
            title.setText(name);
        }

        back.setVisibility(View.VISIBLE);

        fenGameAdapter = new FenGameAdapter(this);

        gameList.setAdapter(fenGameAdapter);


        springview.setType(SpringView.Type.FOLLOW);
//        设置监听器
        springview.setListener(new JianTing());
//        设置header
        springview.setHeader(new DefaultHeader(this));
//        设置footer
        springview.setFooter(new DefaultFooter(this));
        // The first load is unfiltered, with searchKeyword still null.
        initdata(null);

        // Must follow the adapter's creation, as each download method forwards to fenGameAdapter.
        Aria.download(this).register();

        //这个就是ListView的点击事件监听
        gameList.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the adapter's list by position and sends the game id as a string extra.
                List<AppInfo> list = fenGameAdapter.getList();
                Intent intent = new Intent(GameCategoryActivity.this, GameDetActivity.class);
                intent.putExtra("id", "" + list.get(position).id);
                startActivity(intent);
            }
        });

        gameName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Accepts Send, Done or Enter; checking ACTION_DOWN keeps one Enter press, which
                // also sends an up event, from searching twice.
                if(actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        ||(null != keyEvent && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode() && KeyEvent.ACTION_DOWN ==keyEvent.getAction())){
                    // Empty text only toasts and keeps the current results and searchKeyword.
                    if (gameName.getText().toString() != null && !"".equals(gameName.getText().toString())) {
                        //实例化、隐藏键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                        }
                        // Stored so that later refreshes and load-more requests keep the same name
                        // filter.
                        searchKeyword = gameName.getText().toString();
                        initdata(searchKeyword);
                    }else {
                        ToastUtil.showToast("请输入游戏名");
                    }

                }
                // Returning false leaves the event unconsumed, so the default editor action still
                // runs.
                return false;
            }
        });
    }

    /**
     * Both branches reset to page 1 and post to handler, which replaces the list. A non-null keyword,
     * even empty, adds the "name" filter.
     */
    private void initdata(String keyword) {
        HashMap<String, String> map = new HashMap<>();
        // Set before the map is filled, so every call here sends p=1.
        page = 1;
        if (keyword != null) {
            map.put("type", id);
            map.put("name", keyword);
            map.put("p", page + "");
            map.put("version", "1");
            // account is added only when a user is logged in.
            if (Utils.getLoginUser() != null) {
                map.put("account", Utils.getLoginUser().account);
            }
            HttpCom.POST(handler, "https://api.example/app.php/Game/get_game_lists_by_type", map, false);
        } else {
            map.put("type", id);
            map.put("version", "1");
            map.put("p", page + "");
            if (Utils.getLoginUser() != null) {
                map.put("account", Utils.getLoginUser().account);
            }
            HttpCom.POST(handler, "https://api.example/app.php/Game/get_game_lists_by_type", map, false);
        }
    }

    @OnClick({R.id.back, R.id.sreach})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.sreach:
                //实例化、隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                // Unlike the keyboard path, empty text is accepted: searchKeyword becomes "", this
                // request still sends an empty name, and later refreshes and loads drop the name
                // filter.
                searchKeyword = gameName.getText().toString();
                initdata(searchKeyword);
                break;
        }
    }

    class JianTing implements SpringView.OnFreshListener {
        @Override
        public void onRefresh() {
            // An empty keyword counts as none, so refresh then sends no name.
            if (searchKeyword != null && !"".equals(searchKeyword)) {
                initdata(searchKeyword);
            } else {
                initdata(null);
            }
        }

        @Override
        public void onLoadmore() {
            // Raised before the request, e.g. from 1 to 2 after the first page.
            page = page + 1;
            HashMap<String, String> map = new HashMap<>();
            map.put("p", page + "");
            map.put("type", id);
            map.put("version", "1");
            // Same rule as onRefresh: "" adds no name filter.
            if (searchKeyword != null && !"".equals(searchKeyword)) {
                map.put("name", searchKeyword);
            }
            if (Utils.getLoginUser() != null) {
                map.put("account", Utils.getLoginUser().account);
            }
            Log.e("请求参数", map.toString());
            HttpCom.POST(loadMoreHandler, "https://api.example/app.php/Game/get_game_lists_by_type", map, false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // fenGameAdapter is set only in initView, hence the null check.
        if (fenGameAdapter != null) {
            fenGameAdapter.ConfirmationState();
        }
    }

    /**
     * Aria calls these through the listener proxy; each passes the task and its key to the
     * adapter, and taskFail gets no exception.
     */
    @Download.onWait
    void taskWait(DownloadTask task) {
        fenGameAdapter.taskWait(task, task.getKey());
    }
    @Download.onTaskStop
    void taskStop(DownloadTask task) {
        fenGameAdapter.taskStop(task, task.getKey());
    }
    @Download.onTaskRunning
    void taskRuning(DownloadTask task) {
        fenGameAdapter.taskRuning(task, task.getKey());
    }

    @Download.onTaskCancel
    void taskCancel(DownloadTask task) {
        fenGameAdapter.taskCancel(task, task.getKey());
    }

    @Download.onTaskFail
    void taskFail(DownloadTask task) {
        fenGameAdapter.taskFail(task, task.getKey());
    }

    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        fenGameAdapter.taskComplete(task, task.getKey());
    }

}
