/*
 * Backs the news list: setList() swaps in new InformationBean items and redraws, and getList()
 * hands back that same list. getView() binds each item into an InformationHolder, reused through
 * the recycled row's tag.
 */
package com.ixtemex.guild.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixtemex.bean.InformationBean;
import com.ixtemex.guild.holder.InformationHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯列表
 */
public class InformationAdapter extends BaseAdapter {

    private Activity activity;
    private List<InformationBean> list = new ArrayList<>();

    public InformationAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setList(List<InformationBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Returns the stored list, not a copy.
     */
    public List<InformationBean> getList() {
        return list;
    }

    @Override
    public int getCount() {
        // Reads the size directly; the starting empty list gives 0 before any setList().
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
        InformationHolder holder = convertView == null ? new InformationHolder() : (InformationHolder) convertView.getTag();
        holder.setData(list.get(position), position, activity);
        return holder.getRootView();
    }
}
