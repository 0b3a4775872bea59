/*
 * Stand-in for com.mc.developmentkit (vendor kit, not served by Maven): the game picked in LinkAgeWindow.
 */
package com.mc.developmentkit.callback;

public interface LinkAgeListener {
    void checkedResult(String name, int id);
}
