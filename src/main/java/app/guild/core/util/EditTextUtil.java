/*
 * Two small helpers for form screens: one reports whether a group of EditTexts are all non-empty,
 * the other switches a view between shown and gone.
 */
package app.guild.core.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

public class EditTextUtil {

    public interface OnFillListener {
        /** isFill：所有输入框都有内容。 */
        void onFill(Boolean isFill);
    }

    /** 任一输入框内容变化时，告诉 listener 是否全部已填。 */
    public static void watch(final OnFillListener listener, final EditText... editTexts) {
        // One watcher is shared by all fields, and every change in any field rechecks all of them,
        // so the result always reflects the whole group.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Starts true and is ANDed per field, so a single empty field yields false; with
                // no fields passed, no watcher is registered and listener is never called.
                boolean isFill = true;
                for (EditText editText : editTexts) {
                    isFill &= editText.getText().length() > 0;
                }
                // Called only after a text change, not at registration, so a caller needing the
                // initial state must compute it itself.
                listener.onFill(isFill);
            }
        };
        for (EditText editText : editTexts) {
            editText.addTextChangedListener(watcher);
        }
    }

    public static void setVisible(View view, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view also gives up its space in the layout.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
