/*
 * Builds a list in code and fills it from center/user_point, showing each record as name, signed
 * jifen and formatted time. An empty-view label is shown while the adapter has no rows, including
 * before the request answers.
 */
package com.ixtemex.guild.ui.user.userinfo;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixtemex.bean.JiFenBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.guild.core.net.HttpUtil;
import app.guild.core.net.callback.ListCallback;

/**
 * 积分记录的一页：position 0 是收入（center/user_point type 1），1 是支出（type 2）。
 */
public class IntegralRecordsFragment extends Fragment {
    private final int position;

    public IntegralRecordsFragment(int position) {
        this.position = position;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        ListView listView = new ListView(inflater.getContext());
        TextView empty = new TextView(inflater.getContext());
        empty.setText("暂无记录");
        empty.setGravity(Gravity.CENTER);
        root.addView(listView);
        root.addView(empty);
        // setEmptyView switches between the list and the label as the adapter count changes
        // between zero and non-zero.
        listView.setEmptyView(empty);
        // ArrayAdapter.add notifies the list on each call, so rows appear as the loop runs.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        Map<String, Object> params = new HashMap<>();
        params.put("type", position + 1);
        HttpUtil.request(getActivity(), "center/user_point", params, new ListCallback<JiFenBean>() {
            @Override
            public void onSuccess(List<JiFenBean> list) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                for (JiFenBean bean : list) {
                    // time 是秒级时间戳
                    String time = format.format(new Date(Long.parseLong(bean.time) * 1000));
                    // Page 0 adds a plus and every other page a minus, e.g. name A with jifen 10
                    // on page 1 gives "A  -10".
                    adapter.add(bean.name + "  " + (position == 0 ? "+" : "-") + bean.jifen + "\n" + time);
                }
            }
        });
        return root;
    }
}
