/*
 * Shows a payment form whose two checkboxes, zfb and wx, act as mutually exclusive payment
 * choices. Pressing queren reports only which method is checked, in a toast. initview must run
 * before any click, because Pay reads the checkboxes it looks up; no other field of the form is
 * read by Pay.
 */
package com.ixtemex.guild.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.mc.developmentkit.utils.ToastUtil;
import com.ixtemex.guild.R;

/**
 * 返利支付
 */
public class PayFanliFragment extends Fragment implements View.OnClickListener {

    private TextView gamename, edu, bbfanli, hdptb,name,bili,shifu;
    private View xuanze;
    private EditText qian;
    private TextView queren;
    private CheckBox zfb, wx;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_fanli, null);
        initview(view);
        return view;
    }

    private void initview(View view) {
        name= (TextView) view.findViewById(R.id.name);
        gamename = (TextView) view.findViewById(R.id.gamename);
        edu = (TextView) view.findViewById(R.id.edu);
        xuanze = view.findViewById(R.id.xuanze);
        qian = (EditText) view.findViewById(R.id.qian);
        hdptb = (TextView) view.findViewById(R.id.hdptb);
        bbfanli = (TextView) view.findViewById(R.id.bbfanli);

        zfb = (CheckBox) view.findViewById(R.id.zfb);
        wx = (CheckBox) view.findViewById(R.id.wx);
        queren = (TextView) view.findViewById(R.id.queren);
        queren.setOnClickListener(this);
        // Checking one box unchecks the other, so at most one stays checked. Unchecking triggers
        // the other listener with b false, which does nothing, so the two listeners never loop,
        // and both boxes may end up unchecked.
        zfb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    wx.setChecked(false);
                }
            }
        });
        wx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    zfb.setChecked(false);
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        // queren is the only id handled; clicks from any other view are ignored.
        switch (view.getId()) {
            case R.id.queren://确认支付
                Pay();
                break;
        }
    }

    private void Pay() {
        // zfb is tested first, so it would win if both were checked, though the listeners above
        // keep that from happening.
        if (zfb.isChecked() || wx.isChecked()) {
            if (zfb.isChecked()) {
                ToastUtil.showToast("支付宝支付");
            } else if (wx.isChecked()) {
                ToastUtil.showToast("微信支付");
            }
        } else {
            // Reached when neither box is checked; nothing else happens.
            ToastUtil.showToast("请选择一种支付方式");
        }
    }
}
