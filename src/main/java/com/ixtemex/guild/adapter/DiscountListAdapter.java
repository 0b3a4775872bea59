package com.ixtemex.guild.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixtemex.bean.AppInfo;
import com.ixtemex.guild.holder.HomeGameHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 折扣专区游戏列表适配器，条目为 HomeGameHolder。
 */
public class DiscountListAdapter extends BaseAdapter {

    private Activity activity;
    private List<AppInfo> list = new ArrayList<>();

    public DiscountListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setList(List<AppInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<AppInfo> getList() {
        return list;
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
        HomeGameHolder holder = convertView == null ? new HomeGameHolder() : (HomeGameHolder) convertView.getTag();
        holder.setData(list.get(position), position, activity);
        return holder.getRootView();
    }
}
