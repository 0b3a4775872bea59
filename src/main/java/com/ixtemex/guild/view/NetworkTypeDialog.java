/*
 * Dialog that only wires its two buttons to listeners given in the constructor, so the caller
 * decides what cancel and continue do, including whether to dismiss.
 */
package com.ixtemex.guild.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ixtemex.guild.R;

/**
 * 非 WiFi 网络下载前的提醒：取消 / 继续下载
 */
public class NetworkTypeDialog extends Dialog {

    private View.OnClickListener cancelListener;
    private View.OnClickListener okListener;

    public NetworkTypeDialog(Context context, int themeResId, View.OnClickListener cancelListener, View.OnClickListener okListener) {
        super(context, themeResId);
        this.cancelListener = cancelListener;
        this.okListener = okListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_network_type);
        // A null listener leaves that button without a click action.
        findViewById(R.id.network_cancel).setOnClickListener(cancelListener);
        findViewById(R.id.network_ok).setOnClickListener(okListener);
    }
}
