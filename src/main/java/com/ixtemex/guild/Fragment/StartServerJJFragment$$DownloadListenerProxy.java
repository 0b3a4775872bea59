/*
 * Forwards download lifecycle events from the Aria library to the matching package-private methods
 * of StartServerJJFragment. Each callback looks up a key set stored under the fragment method's
 * name. If no set is stored, every task is forwarded; if one is, only tasks whose key is in it are
 * forwarded. The fragment instance arrives through setListener and must be set before any callback
 * fires.
 */
package com.ixtemex.guild.Fragment;

import com.arialyy.aria.core.task.DownloadTask;
import com.arialyy.aria.core.scheduler.AptNormalTaskListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class StartServerJJFragment$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
    private StartServerJJFragment obj;
    /**
     * Maps a fragment method name to the task keys it accepts; this class adds no entries, so
     * while the map stays empty every lookup returns null and every event passes through.
     */
    private Map<String, Set<String>> keyMapping = new HashMap();

    @Override
    public void onTaskCancel(DownloadTask downloadTask) {
        Set<String> set = this.keyMapping.get("taskCancel");
        if (set != null) {
            if (set.contains(downloadTask.getKey())) {
                this.obj.taskCancel(downloadTask);
            }
        } else {
            this.obj.taskCancel(downloadTask);
        }
    }

    @Override
    public void onTaskRunning(DownloadTask downloadTask) {
        // The lookup key is the fragment's spelling "taskRuning", not the callback's name, so keys
        // stored here must match the fragment method names.
        Set<String> set = this.keyMapping.get("taskRuning");
        if (set != null) {
            if (set.contains(downloadTask.getKey())) {
                this.obj.taskRuning(downloadTask);
            }
        } else {
            this.obj.taskRuning(downloadTask);
        }
    }

    @Override
    public void onWait(DownloadTask downloadTask) {
        Set<String> set = this.keyMapping.get("taskWait");
        if (set != null) {
            if (set.contains(downloadTask.getKey())) {
                this.obj.taskWait(downloadTask);
            }
        } else {
            this.obj.taskWait(downloadTask);
        }
    }

    @Override
    public void onTaskComplete(DownloadTask downloadTask) {
        Set<String> set = this.keyMapping.get("taskComplete");
        if (set != null) {
            if (set.contains(downloadTask.getKey())) {
                this.obj.taskComplete(downloadTask);
            }
        } else {
            this.obj.taskComplete(downloadTask);
        }
    }

    @Override
    public void onTaskStop(DownloadTask downloadTask) {
        Set<String> set = this.keyMapping.get("taskStop");
        if (set != null) {
            if (set.contains(downloadTask.getKey())) {
                this.obj.taskStop(downloadTask);
            }
        } else {
            this.obj.taskStop(downloadTask);
        }
    }

    /**
     * The exception is not passed on; taskFail receives only the task.
     */
    @Override
    public void onTaskFail(DownloadTask downloadTask, Exception exc) {
        Set<String> set = this.keyMapping.get("taskFail");
        if (set != null) {
            if (set.contains(downloadTask.getKey())) {
                this.obj.taskFail(downloadTask);
            }
        } else {
            this.obj.taskFail(downloadTask);
        }
    }

    @Override
    public void setListener(Object obj) {
        // The unchecked cast throws ClassCastException if any other kind of object is passed.
        this.obj = (StartServerJJFragment) obj;
    }
}
