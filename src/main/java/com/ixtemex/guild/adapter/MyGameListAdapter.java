/*
 * Adapter for the finished-downloads list; setList passes the list straight to the parent's
 * setData, which does the binding.
 */
package com.ixtemex.guild.adapter;

import android.app.Activity;

import com.ixtemex.bean.MyDownDateBean;

import java.util.List;

/**
 * 我的游戏（已下载完成）列表适配器，条目为 MyGameHolder。
 */
public class MyGameListAdapter extends DownLoadListAdapter {

    public MyGameListAdapter(Activity activity) {
        super(activity);
    }

    public void setList(List<MyDownDateBean> list) {
        setData(list);
    }
}
