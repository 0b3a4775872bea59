/*
 * Supplies ButterKnife's binder for GameDetActivity: bind creates a GameDetActivity_ViewBinding,
 * which fills the activity's view fields from source, and returns it as the Unbinder.
 */
package com.ixtemex.guild.activity.four;

public final class GameDetActivity_ViewBinder implements butterknife.internal.ViewBinder<com.ixtemex.guild.activity.four.GameDetActivity> {
  @java.lang.Override  @java.lang.SuppressWarnings("unchecked")
  public butterknife.Unbinder bind(butterknife.internal.Finder finder, com.ixtemex.guild.activity.four.GameDetActivity target, java.lang.Object source) {
    return new com.ixtemex.guild.activity.four.GameDetActivity_ViewBinding<>(target, finder, source);
  }
}
