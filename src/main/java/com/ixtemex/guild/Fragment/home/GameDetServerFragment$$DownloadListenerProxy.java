/*
 * Receives Aria download callbacks for a GameDetServerFragment and forwards each one to the
 * matching method on that fragment. setListener must run before any callback, because every
 * forwarder dereferences the stored fragment. The failure callback passes only the task on.
 */
package com.ixtemex.guild.Fragment.home;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

/**
 * Aria 按类名找到的下载事件代理，把每个事件转给 GameDetServerFragment
 */
public final class GameDetServerFragment$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
    private GameDetServerFragment obj;

    @Override
    public void onWait(DownloadTask task) {
        obj.taskWait(task);
    }

    @Override
    public void onTaskStop(DownloadTask task) {
        obj.taskStop(task);
    }

    @Override
    public void onTaskRunning(DownloadTask task) {
        obj.taskRuning(task);
    }

    @Override
    public void onTaskCancel(DownloadTask task) {
        obj.taskCancel(task);
    }

    @Override
    public void onTaskFail(DownloadTask task, Exception e) {
        obj.taskFail(task);
    }

    @Override
    public void onTaskComplete(DownloadTask task) {
        obj.taskComplete(task);
    }

    @Override
    public void setListener(Object obj) {
        // The cast throws ClassCastException if anything other than a GameDetServerFragment is
        // passed in.
        this.obj = (GameDetServerFragment) obj;
    }
}
