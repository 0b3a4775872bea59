/*
 * Relays Aria download events to a GameCategoryActivity's task methods. Each callback fetches the
 * key set stored under that method's name. With no entry every task is passed on; otherwise only
 * tasks whose key is in the set are passed on. setListener must supply the activity before the
 * first event, as every callback dereferences obj.
 */
package com.ixtemex.guild.activity.four;

import com.arialyy.aria.core.task.DownloadTask;
import com.arialyy.aria.core.scheduler.AptNormalTaskListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class GameCategoryActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {

  /**
   * An empty set under a name would block that event for all tasks, unlike a missing entry.
   */
  private Map<String, Set<String>> keyMapping = new HashMap<>();

  private GameCategoryActivity obj;

  public GameCategoryActivity$$DownloadListenerProxy() {
  }

  @Override public void onTaskCancel(DownloadTask task) {
    Set<String> keys = keyMapping.get("taskCancel");
    if (keys != null) {
        if (keys.contains(task.getKey())) obj.taskCancel(task);
    } else {
      obj.taskCancel(task);
    }
  }

  @Override public void onTaskRunning(DownloadTask task) {
    // The lookup key keeps the spelling of the taskRuning method.
    Set<String> keys = keyMapping.get("taskRuning");
    if (keys != null) {
        if (keys.contains(task.getKey())) obj.taskRuning(task);
    } else {
      obj.taskRuning(task);
    }
  }

  @Override public void onWait(DownloadTask task) {
    Set<String> keys = keyMapping.get("taskWait");
    if (keys != null) {
        if (keys.contains(task.getKey())) obj.taskWait(task);
    } else {
      obj.taskWait(task);
    }
  }

  @Override public void onTaskComplete(DownloadTask task) {
    Set<String> keys = keyMapping.get("taskComplete");
    if (keys != null) {
        if (keys.contains(task.getKey())) obj.taskComplete(task);
    } else {
      obj.taskComplete(task);
    }
  }

  @Override public void onTaskStop(DownloadTask task) {
    Set<String> keys = keyMapping.get("taskStop");
    if (keys != null) {
        if (keys.contains(task.getKey())) obj.taskStop(task);
    } else {
      obj.taskStop(task);
    }
  }

  /**
   * The exception e is not forwarded; taskFail receives only the task.
   */
  @Override public void onTaskFail(DownloadTask task, Exception e) {
    Set<String> keys = keyMapping.get("taskFail");
    if (keys != null) {
        if (keys.contains(task.getKey())) obj.taskFail(task);
    } else {
      obj.taskFail(task);
    }
  }

  @Override public void setListener(Object obj) {
    // Passing anything other than a GameCategoryActivity throws ClassCastException.
    this.obj = (GameCategoryActivity) obj;
  }
}
