/*
 * Message dialog with one confirm button. Builder fills the message and listener fields on a
 * TipDialog it creates itself, and show adds that dialog under the tag "TipDialog". onCreateDialog
 * reads those fields when the dialog is built.
 */
package com.ixtemex.guild.commenUI;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * 提示框：一段文字和“确定”按钮，点确定关闭并回调 OnConfirmListener。用 Builder 建并显示。
 */
public class TipDialog extends DialogFragment {
    private String message;
    private OnConfirmListener onConfirmListener;

    public interface OnConfirmListener {
        void onConfirm();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (onConfirmListener != null) {
                        onConfirmListener.onConfirm();
                    }
                })
                .create();
    }

    public static class Builder {
        private final FragmentManager fragmentManager;
        /**
         * Each Builder wraps one TipDialog, and every setter writes straight into it.
         */
        private final TipDialog dialog = new TipDialog();

        public Builder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Builder setOnConfirmListener(OnConfirmListener listener) {
            dialog.onConfirmListener = listener;
            return this;
        }

        public Builder setMessage(String message) {
            dialog.message = message;
            return this;
        }

        public void show() {
            dialog.show(fragmentManager, "TipDialog");
        }
    }
}
