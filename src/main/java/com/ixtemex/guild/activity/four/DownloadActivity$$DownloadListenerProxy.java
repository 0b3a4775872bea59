/*
 * Relays download task callbacks to the matching methods of the DownloadActivity given to
 * setListener, so setListener must run before any callback arrives. Each callback looks up a set
 * of task keys in keyMapping under the target method's name. With no entry, every task is
 * forwarded. With an entry, only tasks whose key is in the set are forwarded. The failure callback
 * passes on the task but not the exception.
 */
package com.ixtemex.guild.activity.four;

import com.arialyy.aria.core.task.DownloadTask;
import com.arialyy.aria.core.scheduler.AptNormalTaskListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class DownloadActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private DownloadActivity obj;

  /**
   * Keyed by target method name, such as taskRuning for the running callback, with each value
   * holding the task keys to let through.
   */
  private Map<String, Set<String>> keyMapping = new HashMap<>();

  @Override
  public void onTaskCancel(DownloadTask p0) {
    Set<String> keys = keyMapping.get("taskCancel");
    if (keys != null) {
      if (keys.contains(p0.getKey())) {
        obj.taskCancel(p0);
      }
    } else {
      obj.taskCancel(p0);
    }
  }

  @Override
  public void onTaskRunning(DownloadTask p0) {
    Set<String> keys = keyMapping.get("taskRuning");
    if (keys != null) {
      if (keys.contains(p0.getKey())) {
        obj.taskRuning(p0);
      }
    } else {
      obj.taskRuning(p0);
    }
  }

  @Override
  public void onWait(DownloadTask p0) {
    Set<String> keys = keyMapping.get("taskWait");
    if (keys != null) {
      if (keys.contains(p0.getKey())) {
        obj.taskWait(p0);
      }
    } else {
      obj.taskWait(p0);
    }
  }

  @Override
  public void onTaskComplete(DownloadTask p0) {
    Set<String> keys = keyMapping.get("taskComplete");
    if (keys != null) {
      if (keys.contains(p0.getKey())) {
        obj.taskComplete(p0);
      }
    } else {
      obj.taskComplete(p0);
    }
  }

  @Override
  public void onTaskStop(DownloadTask p0) {
    Set<String> keys = keyMapping.get("taskStop");
    if (keys != null) {
      if (keys.contains(p0.getKey())) {
        obj.taskStop(p0);
      }
    } else {
      obj.taskStop(p0);
    }
  }

  /**
   * taskFail takes only the task, so the exception goes no further.
   */
  @Override
  public void onTaskFail(DownloadTask p0, Exception p1) {
    Set<String> keys = keyMapping.get("taskFail");
    if (keys != null) {
      if (keys.contains(p0.getKey())) {
        obj.taskFail(p0);
      }
    } else {
      obj.taskFail(p0);
    }
  }

  @Override
  public void setListener(Object obj) {
    this.obj = (DownloadActivity) obj;
  }
}
