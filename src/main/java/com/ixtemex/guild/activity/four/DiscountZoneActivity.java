/*
 * Shows a paged list of discounted games fetched by POST, with pull-to-refresh, load-more and a
 * keyword search. A fresh query (at start, on refresh or on search) resets page to 1 and answers
 * into handler, which replaces the contents of gameInfos. Load-more raises page and answers into
 * loadMoreHandler, which appends to the same list. Both handlers stop the SpringView animation
 * first and hand gameInfos to the adapter. Tapping a row opens GameDetActivity with that game's
 * id.
 */
package com.ixtemex.guild.activity.four;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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

import com.mc.developmentkit.utils.ToastUtil;
import com.mc.developmentkit.views.SimpleFooter;
import com.mc.developmentkit.views.SimpleHeader;
import com.mc.developmentkit.views.SpringView;
import com.ixtemex.Tools.Utils;
import com.ixtemex.bean.AppInfo;
import com.ixtemex.guild.R;
import com.ixtemex.guild.adapter.DiscountListAdapter;
import com.ixtemex.guild.base.BaseFragmentActivity;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 折扣专区
 */
public class DiscountZoneActivity extends BaseFragmentActivity {


    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.sreach)
    ImageView sreach;
    @BindView(R.id.game_name)
    EditText gameName;
    @BindView(R.id.listview)
    ListView listview;

    @BindView(R.id.springview)
    SpringView springview;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    private DiscountListAdapter discountListAdapter;
    /**
     * page is the page number sent as "p". Every fresh query resets it to 1, and load-more
     * increments it before sending.
     */
    private int page = 1;
    /**
     * Backing list shared by both handlers: handler clears and refills it, and loadMoreHandler
     * appends to it.
     */
    ArrayList<AppInfo> gameInfos = new ArrayList<AppInfo>();
    /**
     * Raw text of the search box as of the last search; null until the first search, and the empty
     * string after a search with an empty box.
     */
    private String searchKeyword;

    @Override
    public void initView() {
        setContentView(R.layout.activity_discount);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        title.setText("折扣游戏");
        back.setVisibility(View.VISIBLE);
        // The adapter has to exist before initdata and before the click listener, because both
        // response handlers and the row click read it.
        initSpringViewStyle();
        initdata(null);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is read from the adapter's own list, which is the list it displays.
                List<AppInfo> list = discountListAdapter.getList();
                Intent intent = new Intent(DiscountZoneActivity.this, GameDetActivity.class);
                // The numeric id is turned into a String extra; the type extra goes with it.
                intent.putExtra("id", "" + list.get(position).id);
                intent.putExtra("type", "折扣");
                startActivity(intent);
            }
        });
    }

    private void initSpringViewStyle() {
        discountListAdapter = new DiscountListAdapter(this);
        listview.setAdapter(discountListAdapter);
        springview.setType(SpringView.Type.FOLLOW);
        springview.setListener(onFreshListener);
        springview.setHeader(new SimpleHeader(this));
        springview.setFooter(new SimpleFooter(this));
    }

    /**
     * Pull-down restarts from page 1 with the current keyword, and pull-up asks for the next page.
     */
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {

        @Override
        public void onRefresh() {
            if (searchKeyword != null) {
                initdata(searchKeyword);
            } else {
                initdata(null);
            }
        }

        @Override
        public void onLoadmore() {
            onLoadMord();
        }
    };

    /**
     * 页面渲染
     */
    private void initdata(String name) {
        page = 1;
        Map<String, String> map = new HashMap<>();
        // The branch is chosen by the searchKeyword field. A name is sent whenever that field is
        // non-null, an empty keyword included; otherwise only p and version are sent.
        if (searchKeyword != null) {
            map.put("p", "" + page);
            map.put("version", "1");
            map.put("name", searchKeyword);
            // The reply goes to handler, which replaces the list instead of appending to it.
            HttpCom.POST(handler, "https://games.example/app.php/Game/get_discount_game_lists", map, false);
        } else {
            map.put("p", "" + page);
            map.put("version", "1");
            HttpCom.POST(handler, "https://games.example/app.php/Game/get_discount_game_lists", map, false);
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The header or footer animation ends first, so it stops for success, failure or any
            // other what value.
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    ArrayList<AppInfo> appInfos = HttpUtils.DNSZheKou(msg.obj.toString());
                    // A null parse shows the empty-state text in place of the list. Example: if
                    // page 1 returns three games, gameInfos is cleared and then holds exactly
                    // those three.
                    if (appInfos != null) {
                        gameInfos.clear();
                        springview.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        gameInfos.addAll(appInfos);
                        discountListAdapter.setList(gameInfos);
                    } else {
                        springview.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText("暂无折扣游戏");
                    }
                    break;
                // On failure the whole list is hidden behind the error layout, even if earlier
                // pages were showing.
                case 2:
                    springview.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText("网络异常");
                    break;
            }
        }
    };


    /**
     * 加载更多
     **/
    private void onLoadMord() {
        // The counter is raised before sending, so from page 1 the request asks for p=2.
        page++;
        Map<String, String> map = new HashMap<>();
        map.put("p", "" + page);
        map.put("version", "1");
        // Here an empty keyword adds no name, so the page is requested without a filter.
        if (searchKeyword != null && !"".equals(searchKeyword)) {
            map.put("name", searchKeyword);
        }
        HttpCom.POST(loadMoreHandler, "https://games.example/app.php/Game/get_discount_game_lists", map, false);
    }

    /**
     * Handler for pages after the first. Results are appended rather than replacing, and null is
     * read as the end of the list. A failed page (what 2) takes the page counter back, so the next
     * load-more asks for it again. A page that arrives after a refresh or a new search reset
     * the counter to 1 belongs to the old list and is dropped.
     */
    Handler loadMoreHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The footer animation ends even when the answer is then dropped by the check below.
            springview.onFinishFreshAndLoad();
            if (page == 1) {
                return;
            }
            switch (msg.what) {
                case 1:
                    ArrayList<AppInfo> appInfos = HttpUtils.DNSZheKou(msg.obj.toString());
                    // Null is taken as the end of the list. page keeps the number just requested,
                    // so the next pull-up asks for the page after it.
                    if(appInfos!=null) {
                        gameInfos.addAll(appInfos);
                        discountListAdapter.setList(gameInfos);
                    }else{
                        ToastUtil.showToast("已经到底了~");
                    }
                    break;
                case 2:
                    // Example: if p=2 fails, page goes back to 1, and the next pull-up sends p=2
                    // again.
                    page--;
                    break;
            }
        }
    };


    @OnClick({R.id.back, R.id.sreach})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.sreach:
                /**
                 * 点击搜索按钮收起键盘
                 */
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // getSystemService can return null, so the keyboard is hidden only when a manager
                // is available.
                if(imm!=null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                Sreach();
                break;
        }
    }

    /**
     * 搜索处理
     */
    private void Sreach() {
        searchKeyword = gameName.getText().toString();
        // Both branches go through initdata, which restarts at page 1 and replaces the list.
        if ("".equals(searchKeyword)) {
            initdata(null);
        } else {
            initdata(searchKeyword);
        }
    }


}
