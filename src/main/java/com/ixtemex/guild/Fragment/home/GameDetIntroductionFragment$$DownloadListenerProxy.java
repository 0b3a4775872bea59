/*
 * Relays Aria download events for a GameDetIntroductionFragment to that fragment's task callbacks,
 * one method per event. Each relay looks up a key set under the event's name in keyMapping. When a
 * set exists, it forwards only tasks whose key is in it; with no set, it forwards every task.
 * setListener must be called before any event arrives, since obj starts null.
 */
package com.ixtemex.guild.Fragment.home;

import com.arialyy.aria.core.task.DownloadTask;
import com.arialyy.aria.core.scheduler.AptNormalTaskListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class GameDetIntroductionFragment$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  /**
   * Nothing in this class adds entries, so every lookup here returns null and each event is passed
   * on unfiltered.
   */
  private Map<String, Set<String>> keyMapping = new HashMap<>();

  private GameDetIntroductionFragment obj;

  public void onTaskCancel(DownloadTask task) {
    Set<String> key = keyMapping.get("taskCancel");
    if(key != null ){
      if(key.contains(task.getKey())){
        obj.taskCancel(task);
      }
    } else {
      obj.taskCancel(task);
    }
  }

  public void onTaskRunning(DownloadTask task) {
    Set<String> key = keyMapping.get("taskRuning");
    if(key != null ){
      if(key.contains(task.getKey())){
        obj.taskRuning(task);
      }
    } else {
      obj.taskRuning(task);
    }
  }

  public void onWait(DownloadTask task) {
    Set<String> key = keyMapping.get("taskWait");
    if(key != null ){
      if(key.contains(task.getKey())){
        obj.taskWait(task);
      }
    } else {
      obj.taskWait(task);
    }
  }

  public void onTaskComplete(DownloadTask task) {
    Set<String> key = keyMapping.get("taskComplete");
    if(key != null ){
      if(key.contains(task.getKey())){
        obj.taskComplete(task);
      }
    } else {
      obj.taskComplete(task);
    }
  }

  public void onTaskStop(DownloadTask task) {
    Set<String> key = keyMapping.get("taskStop");
    if(key != null ){
      if(key.contains(task.getKey())){
        obj.taskStop(task);
      }
    } else {
      obj.taskStop(task);
    }
  }

  /**
   * The exception is dropped; the fragment's taskFail receives only the task.
   */
  public void onTaskFail(DownloadTask task, Exception e) {
    Set<String> key = keyMapping.get("taskFail");
    if(key != null ){
      if(key.contains(task.getKey())){
        obj.taskFail(task);
      }
    } else {
      obj.taskFail(task);
    }
  }

  public void setListener(Object obj){
    this.obj = (GameDetIntroductionFragment) obj;
  }
}
