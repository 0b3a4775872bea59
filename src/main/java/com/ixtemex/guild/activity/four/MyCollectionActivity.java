/*
 * Shows the logged-in user's collected games in a list, or an error panel in its place. initView
 * binds the views, installs an empty CollectAdapter and calls initdata(1), which posts the token
 * and page number with handler as the reply target. handler treats what 1 as a response body to
 * parse and what 2 as a network failure. A non-empty parsed list replaces the adapter's rows; a
 * null or empty list, or a failure, hides the list and puts a message in the error layout.
 */
package com.ixtemex.guild.activity.four;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtemex.Tools.Utils;
import com.ixtemex.bean.AppInfo;
import com.ixtemex.guild.R;
import com.ixtemex.guild.base.BaseFragmentActivity;
import com.ixtemex.guild.holder.MyshouHolder;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的收藏：用户收藏的游戏，每行可取消收藏（MyshouHolder 取消后调用 initdata(1) 重新加载）
 */
public class MyCollectionActivity extends BaseFragmentActivity {

    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;

    /**
     * Created in initView before initdata runs, so it exists by the time handler receives a reply.
     */
    private CollectAdapter adapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_mycollection);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        title.setText("我的收藏");
        back.setVisibility(View.VISIBLE);
        adapter = new CollectAdapter(this);
        listview.setAdapter(adapter);
        initdata(1);
    }

    /**
     * 获取收藏列表第 p 页，替换当前列表
     */
    public void initdata(int p) {
        HashMap<String, String> map = new HashMap<>();
        // getLoginUser() is dereferenced directly, so this screen requires a logged-in user.
        map.put("token", Utils.getLoginUser().token);
        // The page goes as text, e.g. p = 1 becomes "1".
        map.put("p", p + "");
        HttpCom.POST(handler, "https://api.example/app.php/Game/get_collect_lists", map, false);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Only a non-null, non-empty parse result shows the list; anything else shows
                    // the empty-collection message.
                    ArrayList<AppInfo> list = HttpUtils.DNSGameList(msg.obj.toString());
                    if (list != null && list.size() > 0) {
                        listview.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        // setList replaces the adapter's rows rather than appending, so only the
                        // latest page is shown.
                        adapter.setList(list);
                    } else {
                        showError("您还没有收藏游戏哦");
                    }
                    break;
                case 2:
                    showError("网络异常");
                    break;
            }
        }
    };

    /**
     * Swaps the list for the error panel; shared by the empty-result and network-error paths.
     */
    private void showError(String text) {
        listview.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        errorText.setText(text);
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    /**
     * Adapter over whatever list was last passed to setList; each row is drawn by a MyshouHolder
     * given the item, its position and the activity.
     */
    static class CollectAdapter extends BaseAdapter {
        private final Activity activity;
        /**
         * Starts empty so getCount returns 0 before the first reply arrives.
         */
        private List<AppInfo> list = new ArrayList<>();

        CollectAdapter(Activity activity) {
            this.activity = activity;
        }

        /**
         * Keeps the caller's list itself and tells the ListView to redraw.
         */
        void setList(List<AppInfo> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is expected to carry its MyshouHolder as tag; a new holder is created
            // only when there is no view to reuse.
            MyshouHolder holder = convertView == null ? new MyshouHolder() : (MyshouHolder) convertView.getTag();
            holder.setData(list.get(position), position, activity);
            return holder.getRootView();
        }
    }
}
