/*
 * Searches games by name and keeps a history of past search terms in a local database. initView
 * binds the views, sets up the load-more list and registers with Aria, then Display draws the
 * saved terms as clickable chips. Sreach saves a term it has not seen, resets paging and posts
 * page 1 to handler, which swaps the history for the results or for the error view. Load-more
 * posts later pages to mhandler, which appends them to Allapplist. The download callbacks at the
 * end pass each task event to the adapter with its key.
 */
package com.ixtemex.guild.activity.four;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.google.android.flexbox.FlexboxLayout;
import com.mc.developmentkit.utils.ToastUtil;
import com.mc.developmentkit.views.SimpleFooter;
import com.mc.developmentkit.views.SpringView;
import com.ixtemex.Tools.DbUtils;
import com.ixtemex.Tools.Utils;
import com.ixtemex.bean.AppInfo;
import com.ixtemex.bean.SreachBean;
import com.ixtemex.guild.R;
import com.ixtemex.guild.adapter.SreachAdapter;
import com.ixtemex.guild.base.BaseFragmentActivity;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class SearchActivity extends BaseFragmentActivity {

    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.game_name)
    EditText gameName;
    @BindView(R.id.flexboxLayout)
    FlexboxLayout flexboxLayout;
    @BindView(R.id.sreach_listview)
    ListView sreachListview;
    @BindView(R.id.sreach_springview)
    SpringView sreachSpringview;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.lishi_layout)
    LinearLayout lishiLayout;
    @BindView(R.id.sreach)
    TextView sreach;
    @BindView(R.id.delete)
    ImageView delete;

    /**
     * Opened from DbUtils by whichever of Display, Delete or Sreach runs first, then reused.
     */
    private DbManager db;
    /**
     * Cached saved terms: queryRecord checks against it, Delete sets it to null and Sreach reloads
     * it after each save.
     */
    private List<SreachBean> allList;
    /**
     * The last searched term; onLoadMord sends it again when it asks for later pages.
     */
    private String keyword;
    private SreachAdapter sreachAdapter;

    /**
     * Page last requested from the server. Sreach resets it to 1 and onLoadMord raises it before
     * each request.
     */
    private int page=1;
    /**
     * Results gathered over every page of the current search, handed to the adapter whole after
     * each page.
     */
    public ArrayList<AppInfo> Allapplist = new ArrayList<>();
    private final String TAG = "SearchActivity";

    @Override
    public void initView() {
        setContentView(R.layout.activity_sreach);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        sreachSpringview.setType(SpringView.Type.FOLLOW);
        // Only onLoadmore does work; onRefresh is left empty.
        sreachSpringview.setListener(onFreshListener);
        sreachSpringview.setFooter(new SimpleFooter(this));
        sreachAdapter = new SreachAdapter(this);
        sreachListview.setAdapter(sreachAdapter);
        // Without this registration the @Download methods at the end get no task events.
        Aria.download(this).register();  //aria需要的初始化  这个暂停 ,停止,等等操作
        Display();
    }

    //显示历史搜索记录
    private void Display() {

        try {
            if (db == null) {
                db = DbUtils.getDB();
            }

            // The result may be null, which is checked below and leaves the chip row empty.
            allList = db.findAll(SreachBean.class);


            if (allList != null) {

                for (int i = 0; i < allList.size(); i++) {
                    final SreachBean sreachBean = allList.get(i);

                    TextView textView = new TextView(x.app());
                    textView.setText(sreachBean.name);

                    textView.setBackgroundResource(R.drawable.zi_hui_bg);
                    textView.setTextColor(ContextCompat.getColor(x.app(), R.color.zi_hui));
                    textView.setGravity(Gravity.CENTER);
                    // The size unit is pixels, so the value from Utils.dip2px is used as it is.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.dip2px(8));
                    int paddingV = Utils.dpToPixel(this, 3);
                    int paddingH = Utils.dpToPixel(this, 10);
                    ViewCompat.setPaddingRelative(textView, paddingH, paddingV, paddingH, paddingV);
                    FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    // setMargins takes left, top, right, bottom, so each chip gets 10 px above and
                    // 10 px to its right, none elsewhere.
                    layoutParams.setMargins(0, 10, 10, 0);
                    textView.setLayoutParams(layoutParams);

                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A chip reruns the search for its term; the edit box is left
                            // unchanged and Sreach stores the term in keyword.
                            Sreach(sreachBean.name);
                        }
                    });
                    flexboxLayout.addView(textView);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    //查询record表中是否存在数据
    private boolean queryRecord(String inputString) {
        // Returns true when inputString matches no entry in allList, meaning the term still needs
        // saving. allList holds the terms loaded by Display and those saved since, and a null
        // allList counts as no match.
        if (allList != null) {
            for (int i = 0; i < allList.size(); i++) {
                SreachBean sreachBean = allList.get(i);
                // The match is exact and case-sensitive, so "Abc" and "abc" are saved as two
                // terms.
                if (inputString.equals(sreachBean.name)) {
                    return false;
                }
            }
        }
        return true;
    }



    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadmore() {
            onLoadMord();
        }
    };

    /**
     * Asks for the next page of the current keyword. The reply goes to mhandler, not handler, so
     * it is appended rather than replacing the list.
     */
    private void onLoadMord() {

        // Raised before the params are built. After a search sets page to 1, the first load-more
        // requests p=2 and the next requests p=3.
        page++;
        Map<String, String> params = new HashMap<String, String>();
        params.put("name",keyword );
        params.put("p", page +"");
        params.put("version","1");
        // account is sent only when a user is logged in.
        if(Utils.getLoginUser() !=null){ //判断是否登录
            params.put("account",Utils.getLoginUser().account);
        }
        HttpCom.POST(mhandler, "https://guild.example/app.php/Game/get_game_lists_by_name", params, false);
    }
    @SuppressLint("HandlerLeak")
    Handler mhandler = new Handler() {
        public void handleMessage(android.os.Message message) {
            // The animation is ended before the page check, so it also stops for a reply that is
            // dropped.
            sreachSpringview.onFinishFreshAndLoad();
            // A new search set page back to 1: a page still coming for the old keyword is dropped.
            if (page == 1) {
                return;
            }
            switch (message.what) {
                case 1:
                    //加载更多回调
                    ArrayList<AppInfo> applist = HttpUtils.DNSSearchResult(message.obj.toString(), errorText);

                    if (applist == null || applist.size() == 0) {
                        // page stays raised after an empty reply: if p=3 came back empty, the next
                        // load-more asks for p=4.
                        ToastUtil.showToast("已经到底了~");
                    } else {
                        Allapplist.addAll(applist);
                        // The whole gathered list is given to the adapter each time, not just the
                        // new page.
                        sreachAdapter.setList(Allapplist);
                    }

                    break;
                case 2:
                    // The page failed: the next load-more asks for it again.
                    page--;
                    break;
            }
        }
    };
    @OnClick({R.id.sreach, R.id.delete, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:      //返回
                finish();
                break;

            case R.id.delete:    //删除
                Delete();
                break;

            case R.id.sreach:
                // The raw text is used, so spaces are kept; Sreach rejects only the exact empty
                // string.
                keyword = gameName.getText().toString();
                Sreach(keyword);
                break;
        }
    }

    //删除历史记录
    private void Delete() {
        try {
            if (db == null) {
                db = DbUtils.getDB();
            }

            // Removes every saved term, and the chips are cleared from the layout to match.
            db.delete(SreachBean.class);
            // With allList null, queryRecord treats any term as new again.
            allList = null;
            flexboxLayout.removeAllViews();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    //搜索
    public void Sreach(String keyword) {
        // The keyboard is hidden before the input is checked, so it also closes on empty input.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        try {
            if ("".equals(keyword)) {
                ToastUtil.showToast("请输入搜索内容");
            } else {
                // 记住当前关键字，加载更多时使用
                this.keyword = keyword;
                page=1;
                // Cleared here so that handler's addAll starts from page 1 alone.
                Allapplist.clear();
                if (db == null) {
                    db = DbUtils.getDB();
                }
                if (queryRecord(keyword)) {
                    List<SreachBean> list = db.findAll(SreachBean.class);
                    SreachBean sb = new SreachBean();
                    sb.name = keyword;

                    // The id comes from the row count: no rows gives 1, and with 1 row the new
                    // term gets 3, with 4 rows it gets 6.
                    if (list == null) {
                        sb.id = 1;
                    } else {
                        sb.id = list.size() + 2;
                    }

                    db.saveOrUpdate(sb);
                    // Reloaded so the next queryRecord sees the new term; the chips are not
                    // redrawn until Display runs again.
                    allList = db.findAll(SreachBean.class);
                }

                Map<String, String> params = new HashMap<String, String>();
                params.put("name", keyword);
                params.put("version","1");
                params.put("p",page+"");
                if(Utils.getLoginUser() !=null){
                    params.put("account",Utils.getLoginUser().account);
                }
                // Page 1 goes to handler, which replaces the history view with the results.
                HttpCom.POST(handler, "https://guild.example/app.php/Game/get_game_lists_by_name", params, false);

            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message message) {
            super.handleMessage(message);
            sreachSpringview.onFinishFreshAndLoad();
            switch (message.what) {
                case 1:
                    ArrayList<AppInfo> applist = HttpUtils.DNSSearchResult(message.obj.toString(), errorText);

                    if (applist == null || applist.size() == 0) {
                        // No results: the history and the list are hidden and only the error view
                        // shows.
                        lishiLayout.setVisibility(View.GONE);
                        sreachSpringview.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                    } else {
                        lishiLayout.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.GONE);
                        sreachSpringview.setVisibility(View.VISIBLE);
                        Allapplist.addAll(applist);
                        sreachAdapter.setList(Allapplist);
                        // The listener is set again on each successful search. A tapped position
                        // indexes the adapter's current list, which includes load-more pages.
                        sreachListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                List<AppInfo> dataList = sreachAdapter.getList();

                                Intent intent = new Intent(SearchActivity.this, GameDetActivity.class);
                                // The game id is sent as a string extra named id.
                                intent.putExtra("id", "" + dataList.get(position).id);
                                startActivity(intent);
                            }
                        });
                    }

                    break;
                // Case 2 is the failure reply; the error text is replaced with a network message.
                case 2:
                    lishiLayout.setVisibility(View.GONE);
                    sreachSpringview.setVisibility(View.GONE);
                    errorText.setText("网络异常");
                    errorLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Guards against a resume arriving before initView has created the adapter.
        if(sreachAdapter!=null){
            sreachAdapter.ConfirmationState();
        }


    }


    /**
     * Each download callback passes the task and its key to the adapter method of the same name.
     */
    @Download.onWait
    void taskWait(DownloadTask task) {
        sreachAdapter.taskWait(task, task.getKey());
    }

    @Download.onTaskStop
    void taskStop(DownloadTask task) {
        sreachAdapter.taskStop(task, task.getKey());
    }

    @Download.onTaskRunning
    void taskRuning(DownloadTask task) {
        sreachAdapter.taskRuning(task, task.getKey());
    }

    @Download.onTaskCancel
    void taskCancel(DownloadTask task) {
        sreachAdapter.taskCancel(task, task.getKey());
    }

    @Download.onTaskFail
    void taskFail(DownloadTask task) {
        // Receives only the task, because the proxy leaves the exception out.
        sreachAdapter.taskFail(task, task.getKey());
    }

    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        sreachAdapter.taskComplete(task, task.getKey());
    }

}
