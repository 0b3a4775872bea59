/*
 * Shows the logged-in user's point-earning history. onCreateView binds the views, installs an
 * empty adapter and posts the token to the points endpoint. HttpCom answers the handler with what
 * 1 and the body, or what 2 on failure. The handler parses the JSON and either fills the adapter
 * or calls showError. The list and the error layout are toggled so that only one is visible at a
 * time.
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtemex.Tools.ErrorCodeUtils;
import com.ixtemex.Tools.Utils;
import com.ixtemex.bean.JiFenBean;
import com.ixtemex.guild.R;
import com.ixtemex.guild.holder.JiFenHQHolder;

import http.HttpCom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的积分 - 获取记录
 */
public class JiFenHQFragment extends Fragment {

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;

    private HQAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jifen_hq, container, false);
        ButterKnife.bind(this, view);
        // The adapter is attached before the request is sent, so the list exists, empty, until the
        // reply arrives.
        adapter = new HQAdapter(getActivity());
        listview.setAdapter(adapter);
        HashMap<String, String> map = new HashMap<>();
        // Precondition: a user must be logged in. getLoginUser can return null, and its token is
        // read here without a check.
        map.put("token", Utils.getLoginUser().token);
        HttpCom.POST(handler, "https://guild.example/app.php/Point/get_user_get_point", map, false);
        return view;
    }

    /**
     * Created while the fragment is constructed, so it runs on that thread's looper and can touch
     * views directly when replies arrive.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject json = new JSONObject(msg.obj.toString());
                        // A missing code throws JSONException and ends in the "数据异常" branch. Any
                        // code other than 200 shows ErrorCodeUtils' text and stops there.
                        int code = json.getInt("code");
                        if (code != 200) {
                            showError(ErrorCodeUtils.getErrorCode(code));
                            return;
                        }
                        // optString gives an empty string when data is absent. Gson then returns
                        // null, which the next check treats as no records.
                        List<JiFenBean> list = new Gson().fromJson(json.optString("data"),
                                new TypeToken<List<JiFenBean>>() {}.getType());
                        if (list == null || list.size() == 0) {
                            showError("暂无积分获取记录");
                        } else {
                            listview.setVisibility(View.VISIBLE);
                            errorLayout.setVisibility(View.GONE);
                            adapter.setList(list);
                        }
                    } catch (JSONException e) {
                        showError("数据异常");
                    }
                    break;
                case 2:
                    showError("网络异常");
                    break;
            }
        }
    };

    /**
     * Hides the list and shows the error panel with the given text. Server errors, empty data, bad
     * JSON and network failures all end here.
     */
    private void showError(String text) {
        listview.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        errorText.setText(text);
    }

    /**
     * Static, so it holds no reference to the fragment. It starts with an empty list, so getCount
     * is 0 before data arrives.
     */
    static class HQAdapter extends BaseAdapter {
        private final Activity activity;
        private List<JiFenBean> list = new ArrayList<>();

        HQAdapter(Activity activity) {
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
            // Expects a recycled row to carry its JiFenHQHolder as the view tag; otherwise a new
            // holder is built. setData then fills the holder for this position.
            JiFenHQHolder holder = convertView == null ? new JiFenHQHolder() : (JiFenHQHolder) convertView.getTag();
            holder.setData(list.get(position), position, activity);
            return holder.getRootView();
        }
    }
}
