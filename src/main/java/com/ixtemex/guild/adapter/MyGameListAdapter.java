package com.ixtemex.guild.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixtemex.bean.MyDownDateBean;
import com.ixtemex.guild.holder.MyGameHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的游戏（已下载完成）列表适配器，条目为 MyGameHolder。
 */
public class MyGameListAdapter extends BaseAdapter {

    private Activity activity;
    private List<MyDownDateBean> list = new ArrayList<>();

    public MyGameListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setList(List<MyDownDateBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
        MyGameHolder holder = convertView == null ? new MyGameHolder() : (MyGameHolder) convertView.getTag();
        holder.setData(list.get(position), position, activity);
        return holder.getRootView();
    }
}
