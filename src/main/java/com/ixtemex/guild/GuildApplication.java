/*
 * Runs at process start, before any activity, initializing xUtils, Aria and utilcode with the
 * application context and then opening the local database through DbUtils.getDB.
 */
package com.ixtemex.guild;

import android.app.Application;

import com.arialyy.aria.core.Aria;
import com.ixtemex.Tools.DbUtils;

import org.xutils.x;

/**
 * 应用入口：初始化 xUtils、Aria、utilcode 和本地数据库
 */
public class GuildApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
        Aria.init(this);
        com.blankj.utilcode.util.Utils.init(this);
        DbUtils.getDB();
    }
}
