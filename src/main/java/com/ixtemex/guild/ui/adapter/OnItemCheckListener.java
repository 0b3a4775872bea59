/*
 * Callback that a list adapter uses to report which row had a check change.
 */
package com.ixtemex.guild.ui.adapter;

public interface OnItemCheckListener {
    /** position 行里有勾选状态变了。 */
    void onItemCheck(int position);
}
