/*
 * Backs the redemption-record list: setList() replaces the JiFenBean records and redraws, and
 * getList() returns that same list. getView() binds each record into a JiFenSYHolder, reusing the
 * one kept with a recycled row.
 */
package com.ixtemex.guild.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixtemex.bean.JiFenBean;
import com.ixtemex.guild.holder.JiFenSYHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的兑换记录列表适配器，条目为 JiFenSYHolder。
 */
public class MyDHJLListAdapter extends BaseAdapter {

    private Activity activity;
    private List<JiFenBean> list = new ArrayList<>();

    public MyDHJLListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setList(List<JiFenBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<JiFenBean> getList() {
        return list;
    }

    @Override
    public int getCount() {
        // A null list passed to setList() counts as zero rows.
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
        // A new holder is made only when no recycled view is given; otherwise the holder kept with
        // that view is filled again with the new position's record.
        JiFenSYHolder holder = convertView == null ? new JiFenSYHolder() : (JiFenSYHolder) convertView.getTag();
        holder.setData(list.get(position), position, activity);
        return holder.getRootView();
    }
}
