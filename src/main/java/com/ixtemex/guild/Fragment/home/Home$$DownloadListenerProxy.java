/*
 * Relays download-task callbacks from the Aria listener base class to the matching package-private
 * methods of a Home fragment. Each callback reads a set of task keys stored under a method-name
 * string in keyMapping: with no set stored, every task is passed on; with a set, only tasks whose
 * key is in it. setListener must run before any callback, because obj starts null.
 */
package com.ixtemex.guild.Fragment.home;

import com.arialyy.aria.core.task.DownloadTask;
import com.arialyy.aria.core.scheduler.AptNormalTaskListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class Home$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {

    /**
     * Keyed by the target method's name, spelled as the method is ("taskRuning"); a missing entry
     * means no key filtering for that callback.
     */
    private Map<String, Set<String>> keyMapping = new HashMap<>();
    /**
     * Receives every forwarded callback; dereferenced without a null check.
     */
    private Home obj;

    /**
     * The cast throws ClassCastException for anything that is not a Home.
     */
    public void setListener(Object obj) {
        this.obj=(Home)obj;

    }

    public Home$$DownloadListenerProxy() {
    }

    public void onTaskCancel(DownloadTask task) {
        Set<String> keys = this.keyMapping.get("taskCancel");
        if (keys != null) {
            if (keys.contains(task.getKey())) {
                this.obj.taskCancel(task);
            }
        } else {
            this.obj.taskCancel(task);
        }

    }

    public void onTaskRunning(DownloadTask task) {
        Set<String> keys = this.keyMapping.get("taskRuning");
        if (keys != null) {
            if (keys.contains(task.getKey())) {
                this.obj.taskRuning(task);
            }
        } else {
            this.obj.taskRuning(task);
        }

    }

    public void onWait(DownloadTask task) {
        Set<String> keys = this.keyMapping.get("taskWait");
        if (keys != null) {
            if (keys.contains(task.getKey())) {
                this.obj.taskWait(task);
            }
        } else {
            this.obj.taskWait(task);
        }

    }

    public void onTaskComplete(DownloadTask task) {
        Set<String> keys = this.keyMapping.get("taskComplete");
        if (keys != null) {
            if (keys.contains(task.getKey())) {
                this.obj.taskComplete(task);
            }
        } else {
            this.obj.taskComplete(task);
        }

    }

    public void onTaskStop(DownloadTask task) {
        Set<String> keys = this.keyMapping.get("taskStop");
        if (keys != null) {
            if (keys.contains(task.getKey())) {
                this.obj.taskStop(task);
            }
        } else {
            this.obj.taskStop(task);
        }

    }

    /**
     * Home.taskFail takes only the task, so the exception argument goes no further than this
     * method.
     */
    public void onTaskFail(DownloadTask task, Exception e) {
        Set<String> keys = this.keyMapping.get("taskFail");
        if (keys != null) {
            if (keys.contains(task.getKey())) {
                this.obj.taskFail(task);
            }
        } else {
            this.obj.taskFail(task);
        }

    }

}
