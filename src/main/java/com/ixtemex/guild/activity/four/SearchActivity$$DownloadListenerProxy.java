/*
 * Forwards Aria download-task events to a SearchActivity. Each on* callback looks up a set of task
 * keys stored under the event's name in keyMapping and calls the matching SearchActivity method.
 * It passes every task on when no set is stored, or only tasks whose key is in the set.
 * setListener must run before any event arrives, since every callback calls through obj.
 */
package com.ixtemex.guild.activity.four;

import com.arialyy.aria.core.task.DownloadTask;
import com.arialyy.aria.core.scheduler.AptNormalTaskListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class SearchActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
    /**
     * Maps an event name to the task keys that event is limited to; an event with no entry lets
     * every task through.
     */
    private Map<String, Set<String>> keyMapping = new HashMap<>();
    private SearchActivity obj;

    public void onTaskCancel(DownloadTask task) {
        Set<String> keys = keyMapping.get("taskCancel");
        if (keys != null) {
            if (keys.contains(task.getKey())) obj.taskCancel(task);
        } else {
            obj.taskCancel(task);
        }
    }

    public void onTaskRunning(DownloadTask task) {
        // The lookup name is spelled taskRuning, the same as the SearchActivity method it calls.
        Set<String> keys = keyMapping.get("taskRuning");
        if (keys != null) {
            if (keys.contains(task.getKey())) obj.taskRuning(task);
        } else {
            obj.taskRuning(task);
        }
    }

    public void onWait(DownloadTask task) {
        Set<String> keys = keyMapping.get("taskWait");
        if (keys != null) {
            if (keys.contains(task.getKey())) obj.taskWait(task);
        } else {
            obj.taskWait(task);
        }
    }

    public void onTaskComplete(DownloadTask task) {
        Set<String> keys = keyMapping.get("taskComplete");
        if (keys != null) {
            if (keys.contains(task.getKey())) obj.taskComplete(task);
        } else {
            obj.taskComplete(task);
        }
    }

    public void onTaskStop(DownloadTask task) {
        Set<String> keys = keyMapping.get("taskStop");
        if (keys != null) {
            if (keys.contains(task.getKey())) obj.taskStop(task);
        } else {
            obj.taskStop(task);
        }
    }

    /**
     * The exception goes no further, because SearchActivity.taskFail takes only the task.
     */
    public void onTaskFail(DownloadTask task, Exception e) {
        Set<String> keys = keyMapping.get("taskFail");
        if (keys != null) {
            if (keys.contains(task.getKey())) obj.taskFail(task);
        } else {
            obj.taskFail(task);
        }
    }

    /**
     * Takes the listener as Object and casts it, so passing anything other than a SearchActivity
     * throws ClassCastException.
     */
    public void setListener(Object obj) {
        this.obj = (SearchActivity) obj;
    }
}
