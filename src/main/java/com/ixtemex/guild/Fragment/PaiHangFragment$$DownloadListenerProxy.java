/*
 * Relays download events from the Aria scheduler to a PaiHangFragment: setListener stores the
 * fragment, and each callback looks up a key set under the fragment method's name in keyMapping.
 * If no set is stored for that event, every task is forwarded; otherwise only tasks whose key is
 * in the set reach the fragment. setListener must run before any event arrives, since each
 * callback calls into obj.
 */
package com.ixtemex.guild.Fragment;

import com.arialyy.aria.core.task.DownloadTask;
import com.arialyy.aria.core.scheduler.AptNormalTaskListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class PaiHangFragment$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  /**
   * Keyed by fragment method name as spelled there, e.g. "taskRuning"; a missing entry means no
   * key filter for that event.
   */
  private Map<String, Set<String>> keyMapping = new HashMap<>();
  private PaiHangFragment obj;

  @Override
  public void setListener(Object obj) {
    // The cast fails with ClassCastException if anything other than a PaiHangFragment is passed.
    this.obj = (PaiHangFragment)obj;
  }

  @Override
  public void onTaskCancel(DownloadTask task) {
    Set<String> keys = keyMapping.get("taskCancel");
    if (keys != null) {
      if (keys.contains(task.getKey())) {
        obj.taskCancel(task);
      }
    } else {
      obj.taskCancel(task);
    }
  }

  @Override
  public void onTaskRunning(DownloadTask task) {
    Set<String> keys = keyMapping.get("taskRuning");
    if (keys != null) {
      if (keys.contains(task.getKey())) {
        obj.taskRuning(task);
      }
    } else {
      obj.taskRuning(task);
    }
  }

  @Override
  public void onWait(DownloadTask task) {
    Set<String> keys = keyMapping.get("taskWait");
    if (keys != null) {
      if (keys.contains(task.getKey())) {
        obj.taskWait(task);
      }
    } else {
      obj.taskWait(task);
    }
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    Set<String> keys = keyMapping.get("taskComplete");
    if (keys != null) {
      if (keys.contains(task.getKey())) {
        obj.taskComplete(task);
      }
    } else {
      obj.taskComplete(task);
    }
  }

  @Override
  public void onTaskStop(DownloadTask task) {
    Set<String> keys = keyMapping.get("taskStop");
    if (keys != null) {
      if (keys.contains(task.getKey())) {
        obj.taskStop(task);
      }
    } else {
      obj.taskStop(task);
    }
  }

  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
    // The exception is not passed on; the fragment's taskFail receives only the task.
    Set<String> keys = keyMapping.get("taskFail");
    if (keys != null) {
      if (keys.contains(task.getKey())) {
        obj.taskFail(task);
      }
    } else {
      obj.taskFail(task);
    }
  }
}
