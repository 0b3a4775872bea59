/*
 * Dialog that reports through two callbacks given to the constructor. The OK button passes the
 * dialog itself to the close listener, and the back key, when a key listener is set, dismisses the
 * dialog and passes the host context as an Activity. Touching outside does not close it.
 */
package com.ixtemex.guild.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.ixtemex.guild.R;

/**
 * 手机绑定成功提示：“确定”交给 OnCloseListener，返回键交给 OnKeyDownListener（传入所在页面）
 */
public class BindPhoneSuccessDialog extends Dialog {

    private Context context;
    private OnCloseListener closeListener;
    private OnKeyDownListener keyDownListener;

    public BindPhoneSuccessDialog(Context context, int themeResId, OnCloseListener closeListener, OnKeyDownListener keyDownListener) {
        super(context, themeResId);
        this.context = context;
        this.closeListener = closeListener;
        this.keyDownListener = keyDownListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bind_phone_success);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.bind_success_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a close listener the OK button does nothing and the dialog stays open.
                if (closeListener != null) {
                    closeListener.onClick(BindPhoneSuccessDialog.this);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With no key listener, the back key falls through to Dialog's own handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyDownListener != null) {
            dismiss();
            // This cast requires the dialog to have been built with an Activity context.
            keyDownListener.onClick((Activity) context);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog);
    }

    public interface OnKeyDownListener {
        void onClick(Activity activity);
    }
}
