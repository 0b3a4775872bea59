/*
 * A dialog with a seven-day sign-in reward grid. The constructor works out each day's points and
 * whether the day is already signed. onCreate shows the layout, wires the close button, and hands
 * the confirm button to the caller's listener, which is enabled only while today is unsigned. The
 * sign-in itself is left to that listener; confirm does not close the dialog.
 */
package com.ixtemex.guild.view;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtemex.bean.SignBean;
import com.ixtemex.guild.R;
import com.ixtemex.guild.adapter.SignAdapter;

import java.util.ArrayList;
import java.util.List;

public class SignDialog extends Dialog {
    private int days;
    private int basePoint;
    private int increasePoint;
    private View.OnClickListener QianDao;
    private RelativeLayout btnClose;
    private View inflate;
    private GridView gridview;
    private SignAdapter signAdapter;
    private List<SignBean> signBeans;
    private TextView queren;
    private Boolean isSign;

    /**
     * day is the count of days already signed, and isSign tells whether today is done.
     */
    public SignDialog(FragmentActivity activity,  int millionDialogStyle, int base_point, int increase_point, int day, boolean isSign , View.OnClickListener qiandao) {
        super(activity, millionDialogStyle);
        this.QianDao=qiandao;
        this.isSign=isSign;
        inflate = LinearLayout.inflate(activity, R.layout.dialog_sign, null);
        basePoint = base_point;
        increasePoint = increase_point;
        days = day;
        signBeans = new ArrayList<>();
        // points grow by the increase for each following day
        int dayPoints = 0;
        // With base 10 and increase 5, the seven days get 10, 15, 20, 25, 30, 35 and 40; the last
        // day is base plus six increases.
        for (int i = 0; i < 7; i++) {
            SignBean signBean = new SignBean();
            if (i == 0) {
                signBean.jifen = basePoint;
                dayPoints=basePoint;
            }else {
                dayPoints+=increasePoint;
                signBean.jifen = dayPoints;
            }
            // With days = 3, the first three entries get state 1 and the other four state 2; days
            // of 7 or more marks all seven, and 0 or less marks none.
            if (i < days) {
                signBean.zhuagntai = 1;
            } else {
                signBean.zhuagntai = 2;
            }
            signBeans.add(signBean);

        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Translucent status bar is applied only from API 19 on.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(inflate);
        gridview = (GridView) inflate.findViewById(R.id.gridview);
        queren = (TextView) inflate.findViewById(R.id.queren);
        queren.setOnClickListener(QianDao);
        btnClose = (RelativeLayout) inflate.findViewById(R.id.btn_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The adapter starts with no list; the precomputed entries are supplied through setList
        // below.
        signAdapter = new SignAdapter(null);
        gridview.setAdapter(signAdapter);
        // Once today is signed, the button is disabled and greyed so the listener cannot fire a
        // second sign-in.
        if (!isSign) {
            queren.setEnabled(true);
            queren.setText("立即签到");
            queren.setBackgroundResource(R.drawable.btn_queren);
        } else {
            queren.setEnabled(false);
            queren.setText("已签到");
            queren.setBackgroundResource(R.drawable.btn_queren_hui);
        }
        if (signBeans!=null) {
            signAdapter.setList(signBeans);
        }
    }



}
