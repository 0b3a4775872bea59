/*
 * Keeps a resend countdown in time. StratTime sets it to 60, and a Runnable on the main looper
 * lowers it by one each second until it reaches 0. Callers poll time, and getInstance returns the
 * running service once onCreate has run.
 */
package com.ixtemex.guild.manager;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

/**
 * 短信验证码重发倒计时（60 秒）
 */
public class TimeService extends Service {

    private static TimeService instance;

    public int time;//剩余秒数，0 表示可以重新发送
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (time > 0) {
                time--;
                handler.postDelayed(this, 1000);
            }
        }
    };

    public static TimeService getInstance() {
        if (instance == null) {
            instance = new TimeService();
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    //开始倒计时
    public void StratTime() {
        time = 60;
        // Clearing pending ticks first keeps a restart from running two countdowns, which would
        // double the speed.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
