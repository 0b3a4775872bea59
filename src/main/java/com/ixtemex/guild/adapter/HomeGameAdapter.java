/*
 * Backs the home game lists with HomeGameHolder rows and forwards download events to them; the
 * category and discount adapters reuse it as is. getView() binds each shown position's AppInfo
 * into a holder and records the holder under that position in holders. ConfirmationState() and
 * each task* method call the same method on every recorded holder with false as the last argument,
 * and each holder decides whether the download is its own. setData() and setList() both replace
 * the list and redraw.
 */
package com.ixtemex.guild.adapter;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.arialyy.aria.core.task.DownloadTask;
import com.ixtemex.bean.AppInfo;
import com.ixtemex.guild.holder.HomeGameHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页游戏列表（热门/最新/精品）适配器，条目为 HomeGameHolder。
 * 下载回调转给当前显示的条目，条目自己按下载地址判断是不是它的任务。
 */
public class HomeGameAdapter extends BaseAdapter {

    private Activity activity;
    private List<AppInfo> list = new ArrayList<>();
    //每个位置最后绑定的条目
    private SparseArray<HomeGameHolder> holders = new SparseArray<>();

    public HomeGameAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<AppInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    //分类、搜索、折扣列表用的名字
    public void setList(List<AppInfo> list) {
        // Delegates to setData so both names replace the list and redraw the same way.
        setData(list);
    }

    /**
     * Returns the stored list itself, not a copy; changes made to it reach the screen only once
     * the adapter redraws.
     */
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
        // holders keeps each holder under one position. indexOfValue matches by identity, so a
        // holder moved from position 4 to 12 by recycling loses entry 4 before taking 12, and each
        // callback reaches it only once.
        int old = holders.indexOfValue(holder);
        if (old >= 0) {
            holders.removeAt(old);
        }
        holders.put(position, holder);
        return holder.getRootView();
    }

    //回到页面时刷新已下载/已安装条目的状态
    public void ConfirmationState() {
        // Only holders bound so far are visited, so rows never drawn get no refresh.
        for (int i = 0; i < holders.size(); i++) {
            holders.valueAt(i).ConfirmationState();
        }
    }

    /**
     * Each holder gets the same task and key; matching them to its own game is left to the holder.
     */
    public void taskWait(DownloadTask task, String key) {
        for (int i = 0; i < holders.size(); i++) {
            holders.valueAt(i).taskWait(task, key, false);
        }
    }

    public void taskStop(DownloadTask task, String key) {
        for (int i = 0; i < holders.size(); i++) {
            holders.valueAt(i).taskStop(task, key, false);
        }
    }

    public void taskRuning(DownloadTask task, String key) {
        for (int i = 0; i < holders.size(); i++) {
            holders.valueAt(i).taskRuning(task, key, false);
        }
    }

    public void taskCancel(DownloadTask task, String key) {
        for (int i = 0; i < holders.size(); i++) {
            holders.valueAt(i).taskCancel(task, key, false);
        }
    }

    public void taskFail(DownloadTask task, String key) {
        for (int i = 0; i < holders.size(); i++) {
            holders.valueAt(i).taskFail(task, key, false);
        }
    }

    public void taskComplete(DownloadTask task, String key) {
        for (int i = 0; i < holders.size(); i++) {
            holders.valueAt(i).taskComplete(task, key, false);
        }
    }
}
