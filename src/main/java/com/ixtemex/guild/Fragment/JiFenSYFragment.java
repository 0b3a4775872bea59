/*
 * Shows the logged-in user's points-spending history, taken from the first page of shop purchase
 * records. onCreateView binds the views, installs an empty adapter and posts p, type and token.
 * The handler receives what 1 with the body, or what 2 on failure. HttpUtils.DNSJfSy turns the
 * body into a JiFenBeanNew. Its list fills the adapter, or an empty message is shown when it is
 * null or empty.
 */
package com.ixtemex.guild.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtemex.Tools.Utils;
import com.ixtemex.bean.JiFenBean;
import com.ixtemex.bean.JiFenBeanNew;
import com.ixtemex.guild.R;
import com.ixtemex.guild.holder.JiFenSYHolder;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的积分 - 使用记录（积分商城兑换记录，与 MyDHJLActivity 同一接口，type 1 = 全部）
 */
public class JiFenSYFragment extends Fragment {

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;

    private SYAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jifen_sy, container, false);
        ButterKnife.bind(this, view);
        // The adapter is attached before the request is sent, so the list exists, empty, until the
        // reply arrives.
        adapter = new SYAdapter(getActivity());
        listview.setAdapter(adapter);
        HashMap<String, String> map = new HashMap<>();
        // Only page 1 is requested, and nothing here asks for more, so later pages of records are
        // not shown.
        map.put("p", "1");
        map.put("type", "1");
        // Precondition: a user must be logged in. getLoginUser can return null, and its token is
        // read here without a check.
        map.put("token", Utils.getLoginUser().token);
        HttpCom.POST(handler, "https://api.guild.example/app.php/PointShop/get_user_buy_record", map, false);
        return view;
    }

    /**
     * Created while the fragment is constructed, so it runs on that thread's looper and can update
     * views directly.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A null result from DNSJfSy, a null list and an empty list all lead to the
                    // same empty-records message.
                    JiFenBeanNew jiFenBeanNew = HttpUtils.DNSJfSy(msg.obj.toString());
                    List<JiFenBean> list = jiFenBeanNew == null ? null : jiFenBeanNew.getList();
                    if (list == null || list.size() == 0) {
                        showError("暂无积分使用记录");
                    } else {
                        listview.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        adapter.setList(list);
                    }
                    break;
                case 2:
                    showError("网络异常");
                    break;
            }
        }
    };

    /**
     * Hides the list and shows the error panel with the given text, both for empty data and for
     * network failure.
     */
    private void showError(String text) {
        listview.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        errorText.setText(text);
    }

    /**
     * Static, so it holds no reference to the fragment. It starts with an empty list, so getCount
     * is 0 until setList is called.
     */
    static class SYAdapter extends BaseAdapter {
        private final Activity activity;
        private List<JiFenBean> list = new ArrayList<>();

        SYAdapter(Activity activity) {
            this.activity = activity;
        }

        void setList(List<JiFenBean> list) {
            // Replaces the list reference rather than copying it, then redraws the rows.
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Expects a recycled row to carry its JiFenSYHolder as the view tag; otherwise a new
            // holder is built. setData then fills the holder for this position.
            JiFenSYHolder holder = convertView == null ? new JiFenSYHolder() : (JiFenSYHolder) convertView.getTag();
            holder.setData(list.get(position), position, activity);
            return holder.getRootView();
        }
    }
}
