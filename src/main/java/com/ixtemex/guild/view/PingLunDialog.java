/*
 * Comment input dialog whose send action comes from the caller. setOkListener must be called
 * before the dialog is first shown, because onCreate attaches the listener only once.
 */
package com.ixtemex.guild.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ixtemex.guild.R;

/**
 * 写评论的弹窗：输入框 edtCon，“发表”交给 setOkListener 设的监听，“取消”关闭
 */
public class PingLunDialog extends Dialog {

    /**
     * Null until onCreate has run; the send listener can read the typed text from it.
     */
    public EditText edtCon;
    private View.OnClickListener okListener;

    public PingLunDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setOkListener(View.OnClickListener okListener) {
        this.okListener = okListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ping_lun);
        edtCon = (EditText) findViewById(R.id.edt_con);
        findViewById(R.id.pinglun_ok).setOnClickListener(okListener);
        findViewById(R.id.pinglun_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
