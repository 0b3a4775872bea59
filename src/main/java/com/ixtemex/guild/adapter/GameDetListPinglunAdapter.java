/*
 * Backs a game's comment list: setList() replaces the comments and redraws, and getView() binds
 * each comment into a PinglunHolder, reusing the holder kept with a recycled row.
 */
package com.ixtemex.guild.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixtemex.bean.PinglunBean;
import com.ixtemex.guild.holder.PinglunHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏详情评论列表适配器，条目为 PinglunHolder。
 */
public class GameDetListPinglunAdapter extends BaseAdapter {

    private Activity activity;
    private List<PinglunBean> list = new ArrayList<>();

    public GameDetListPinglunAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setList(List<PinglunBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list passed to setList() shows as an empty list.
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
        // The holder builds the row and fills it; getRootView() is the view handed to the list,
        // which later returns as convertView.
        PinglunHolder holder = convertView == null ? new PinglunHolder() : (PinglunHolder) convertView.getTag();
        holder.setData(list.get(position), position, activity);
        return holder.getRootView();
    }
}
