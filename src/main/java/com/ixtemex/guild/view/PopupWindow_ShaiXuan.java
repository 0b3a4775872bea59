/*
 * Builds a drop-down filter menu of three text rows. Every row's tap goes to the one listener the
 * caller passes in, so that listener has to tell the rows apart by the clicked view. The three
 * rows are kept in public fields so the caller can compare the clicked view against them.
 */
package com.ixtemex.guild.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixtemex.guild.R;

/**
 * 兑换记录的筛选下拉框：全部 / 商城 / 平台币，点击交给页面的监听
 */
public class PopupWindow_ShaiXuan extends PopupWindow {

    public TextView quanbu;
    public TextView shop;
    public TextView ptb;

    public PopupWindow_ShaiXuan(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        View view = View.inflate(context, R.layout.popup_window_shai_xuan, null);
        quanbu = (TextView) view.findViewById(R.id.quanbu);
        shop = (TextView) view.findViewById(R.id.shop);
        ptb = (TextView) view.findViewById(R.id.ptb);
        quanbu.setOnClickListener(itemsOnClick);
        shop.setOnClickListener(itemsOnClick);
        ptb.setOnClickListener(itemsOnClick);
        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Making the popup focusable and giving it a non-null transparent background lets it take
        // touches and close when the user taps outside it.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
