package com.ixtemex.guild.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.ixtemex.guild.R;

/**
 * 注册等请求进行中的等待框
 */
public class LoadDialog extends Dialog {

    public LoadDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_load);
        setCanceledOnTouchOutside(false);
    }
}
