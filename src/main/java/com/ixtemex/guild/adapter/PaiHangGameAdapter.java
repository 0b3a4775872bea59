/*
 * Binds ranking entries after the top three into PaihangHolder rows and passes download callbacks
 * on to the holders that have been bound. getView files each holder under the last position it
 * showed in holders. ConfirmationState and the task methods loop over that map, so only holders
 * that have been through getView receive them.
 */
package com.ixtemex.guild.adapter;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.arialyy.aria.core.task.DownloadTask;
import com.ixtemex.bean.AppInfo;
import com.ixtemex.guild.holder.PaihangHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜列表适配器，条目为 PaihangHolder。
 * 前 3 名显示在页面头部，列表从第 4 名开始（第 position 行是 list 的 position + 3）。
 * 下载回调转给当前显示的条目，条目自己按下载地址判断是不是它的任务。
 */
public class PaiHangGameAdapter extends BaseAdapter {

    private Activity activity;
    private List<AppInfo> list = new ArrayList<>();
    //每个位置最后绑定的条目
    private SparseArray<PaihangHolder> holders = new SparseArray<>();

    public PaiHangGameAdapter(Activity activity) {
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
        // Three or fewer entries give an empty list. For example, 10 entries give 7 rows, covering
        // list indexes 3 to 9.
        return list == null || list.size() <= 3 ? 0 : list.size() - 3;
    }

    @Override
    public Object getItem(int position) {
        // Uses the same offset of 3 as getView, so position 0 returns the fourth entry.
        return list.get(position + 3);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view's tag must be the PaihangHolder that created it.
        PaihangHolder holder = convertView == null ? new PaihangHolder() : (PaihangHolder) convertView.getTag();
        holder.setData(list.get(position + 3), position, activity);
        // SparseArray.indexOfValue compares with ==, so this finds this exact holder's old slot.
        // For example, a holder bound at 0 and reused at 8 loses key 0 and gains key 8, so it
        // still gets each callback once.
        int old = holders.indexOfValue(holder);
        if (old >= 0) {
            holders.removeAt(old);
        }
        holders.put(position, holder);
        return holder.getRootView();
    }

    //回到页面时刷新已下载/已安装条目的状态
    public void ConfirmationState() {
        for (int i = 0; i < holders.size(); i++) {
            holders.valueAt(i).ConfirmationState();
        }
    }

    /**
     * Every tracked holder gets the callback. The key and task are passed through unchanged.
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
