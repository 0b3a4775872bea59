/*
 * Dialog base class whose Builder creates a subclass by reflection, gives it a confirm listener
 * and shows it. Subclasses call confirm() to report the user's choice through that listener.
 */
package com.ixtemex.guild.base;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * 对话框基类：Builder 创建并显示，子类在用户确认时调用 confirm()
 */
public class BaseDialogFragment extends DialogFragment {

    public interface OnConfirmListener {
        void onConfirm(BaseDialogFragment fragment);
    }

    private OnConfirmListener onConfirmListener;

    /**
     * Does nothing when no listener was set.
     */
    protected void confirm() {
        if (onConfirmListener != null) {
            onConfirmListener.onConfirm(this);
        }
    }

    public static class Builder<T extends BaseDialogFragment> {
        private final Class<T> cls;
        private final FragmentManager manager;
        private OnConfirmListener onConfirmListener;

        public Builder(Class<T> cls, FragmentManager manager) {
            this.cls = cls;
            this.manager = manager;
        }

        public Builder<T> setOnConfirmListener(OnConfirmListener listener) {
            this.onConfirmListener = listener;
            return this;
        }

        public T show() {
            try {
                // newInstance needs a public no-argument constructor on cls. Any reflection
                // failure is rethrown as a RuntimeException.
                T fragment = cls.newInstance();
                ((BaseDialogFragment) fragment).onConfirmListener = onConfirmListener;
                // The class's simple name is the fragment tag, so dialogs of the same class share
                // one tag.
                fragment.show(manager, cls.getSimpleName());
                return fragment;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
