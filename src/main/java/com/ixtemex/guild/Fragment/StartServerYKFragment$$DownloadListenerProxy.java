/*
 * Relays download task events from the Aria scheduler to a StartServerYKFragment. The scheduler
 * supplies that fragment through setListener, which has to run before the first event because obj
 * starts out null. Each callback looks up a set of task keys under the name of the fragment method
 * it calls. It drops the event when such a set exists and lacks the task's key; when there is no
 * set, the event always goes through.
 */
package com.ixtemex.guild.Fragment;

import com.arialyy.aria.core.task.DownloadTask;
import com.arialyy.aria.core.scheduler.AptNormalTaskListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class StartServerYKFragment$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private StartServerYKFragment obj;

  /**
   * Keys are the fragment's method names exactly as spelled there, such as "taskRuning", each
   * mapped to the task keys that method accepts.
   */
  private Map<String, Set<String>> keyMapping = new HashMap<>();

  @Override
  public void onTaskCancel(DownloadTask task) {
    // The same check comes before every callback below: with no set under this name every task
    // passes, otherwise only listed keys reach the fragment.
    Set<String> keys = keyMapping.get("taskCancel");
    if (keys != null) {
      if (!keys.contains(task.getKey())) {
        return;
      }
    }
    obj.taskCancel(task);
  }

  @Override
  public void onTaskRunning(DownloadTask task) {
    Set<String> keys = keyMapping.get("taskRuning");
    if (keys != null) {
      if (!keys.contains(task.getKey())) {
        return;
      }
    }
    obj.taskRuning(task);
  }

  @Override
  public void onWait(DownloadTask task) {
    Set<String> keys = keyMapping.get("taskWait");
    if (keys != null) {
      if (!keys.contains(task.getKey())) {
        return;
      }
    }
    obj.taskWait(task);
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    Set<String> keys = keyMapping.get("taskComplete");
    if (keys != null) {
      if (!keys.contains(task.getKey())) {
        return;
      }
    }
    obj.taskComplete(task);
  }

  @Override
  public void onTaskStop(DownloadTask task) {
    Set<String> keys = keyMapping.get("taskStop");
    if (keys != null) {
      if (!keys.contains(task.getKey())) {
        return;
      }
    }
    obj.taskStop(task);
  }

  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
    Set<String> keys = keyMapping.get("taskFail");
    if (keys != null) {
      if (!keys.contains(task.getKey())) {
        return;
      }
    }
    // Only the task is forwarded; the exception stays here.
    obj.taskFail(task);
  }

  @Override
  public void setListener(Object obj) {
    // The cast throws ClassCastException for any object that is not a StartServerYKFragment.
    this.obj = (com.ixtemex.guild.Fragment.StartServerYKFragment) obj;
  }
}
