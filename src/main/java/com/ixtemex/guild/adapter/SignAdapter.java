/*
 * Binds daily sign-in reward entries into SignHolder cells. Unlike the download list adapters, it
 * does not track holders after binding.
 */
package com.ixtemex.guild.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixtemex.bean.SignBean;
import com.ixtemex.guild.holder.SignHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到弹窗每日积分格子适配器，条目为 SignHolder。
 */
public class SignAdapter extends BaseAdapter {

    private Activity activity;
    private List<SignBean> list = new ArrayList<>();

    public SignAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setList(List<SignBean> list) {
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
        // A recycled view's tag must be its SignHolder. The holder is rebound with this position's
        // entry, and its root view is returned.
        SignHolder holder = convertView == null ? new SignHolder() : (SignHolder) convertView.getTag();
        holder.setData(list.get(position), position, activity);
        return holder.getRootView();
    }
}
