/*
 * A notice that reports to its listener three seconds after creation or on a key press, whichever
 * comes first. It never dismisses itself; the listener decides what happens next.
 */
package com.ixtemex.guild.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.ixtemex.guild.R;

public class UnbindPhoneSuccessDialog extends Dialog {
    private View inflate;
    private UnbindSuccessListener listener;
    private CountDownTimer timer;

    public UnbindPhoneSuccessDialog(Context context, int themeResId, UnbindSuccessListener unbindSuccessListener) {
        super(context, themeResId);
        listener = unbindSuccessListener;
        inflate = LinearLayout.inflate(context, R.layout.dialog_unbind_phone_success, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(inflate);
        // Runs for 3000 ms with 1000 ms ticks. Only onFinish acts, so the ticks do nothing. The
        // timer exists only after onCreate, and sendResult relies on it.
        timer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                sendResult();
            }
        }.start();
    }


    /**
     * Any key, back included, reports first and is then passed on to the dialog's default key
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        sendResult();
        return super.onKeyDown(keyCode, event);
    }

    private void sendResult() {
        // A key before the three seconds answers instead of the timer, which then stays silent.
        timer.cancel();
        // With no listener, the timer is still cancelled but nothing is reported.
        if (listener != null)
            listener.result(this, true);
    }

    public interface UnbindSuccessListener {
        void result(Dialog dialog, boolean confirm);
    }

}
