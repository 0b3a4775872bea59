/*
 * Modal waiting dialog showing dialog_chuli that an outside touch cannot close; the back key can
 * still cancel it because cancelable keeps its default.
 */
package com.ixtemex.guild.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.ixtemex.guild.R;

/**
 * 请求处理中的等待框（登录、绑定手机等）
 */
public class ChuliDialog extends Dialog {

    public ChuliDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chuli);
        setCanceledOnTouchOutside(false);
    }
}
