/*
 * Shows a platform-coin top-up order built from the account, amount and coin-count intent extras,
 * then starts an Alipay-style (ZFBmessage) or WeChat-style (WFTmessage) payment. The two
 * checkboxes act as a single choice. Confirm calls Pay, which sends the texts read back from the
 * views to the chosen payment helper, then greys out the button. The canPay flag allows at most
 * one started payment for each instance of the screen.
 */
package com.ixtemex.guild.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixtemex.Tools.Utils;
import com.ixtemex.guild.R;

import org.xutils.x;

public class PayActivity extends Activity implements View.OnClickListener {

    private TextView mingcheng, jieshao, zongjia;

    private View zfb, wx, queren;
    private CheckBox zhifubao, weixinzhifu;
    private String shangpinName, shangpinDel, shangpinJai;
    private String zhanghao, jine, jinbi;
    /**
     * Cleared after a payment is started and never set back in this class.
     */
    private Boolean canPay = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_activity);
        // The caller must pass the extras zhanghao, jine and jinbi.
        zhanghao = getIntent().getStringExtra("zhanghao");
        jine = getIntent().getStringExtra("jine");
        jinbi = getIntent().getStringExtra("jinbi");
        init();

        initdata();
    }


    /**
     * 初始化布局
     */
    private void init() {
        mingcheng = (TextView) findViewById(R.id.mc);
        jieshao = (TextView) findViewById(R.id.js);
        zongjia = (TextView) findViewById(R.id.zj);
        zfb = findViewById(R.id.popo);
        wx = findViewById(R.id.wowo);
        queren = findViewById(R.id.queren);
        zhifubao = (CheckBox) findViewById(R.id.zfb);
        weixinzhifu = (CheckBox) findViewById(R.id.wxzf);
    }

    /**
     * 初始化
     */
    private void initdata() {
        // Checking either box unchecks the other, while unchecking does nothing, so both can be
        // off.
        zhifubao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    weixinzhifu.setChecked(false);
            }
        });
        weixinzhifu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    zhifubao.setChecked(false);
            }
        });
        mingcheng.setText("平台币充值");
        jieshao.setText(jinbi + "平台币");
        zongjia.setText("" + jine);
        // 保存商品信息
        shangpinName = mingcheng.getText().toString();
        shangpinDel = jieshao.getText().toString();
        shangpinJai = zongjia.getText().toString();
        zfb.setOnClickListener(this);
        wx.setOnClickListener(this);
        queren.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.queren:
                // Once a payment has started, later taps are ignored.
                if(canPay)
                    Pay();
                break;
            case R.id.popo:// 支付宝
                // Tapping a whole row sets both boxes directly, whatever their current state.
                zhifubao.setChecked(true);
                weixinzhifu.setChecked(false);
                break;
            case R.id.wowo:// 微信支付
                zhifubao.setChecked(false);
                weixinzhifu.setChecked(true);
                break;

            default:
                break;
        }
    }

    /**
     * 判断支付方式
     */
    private void Pay() {
        // 如果没被选择的情况
        if (!zhifubao.isChecked() && !weixinzhifu.isChecked()) {
            // canPay stays true here, so the user can choose a method and confirm again.
            Utils.TS("未选择支付方式");
        } else {
            // 支付宝
            if (zhifubao.isChecked()) {
                zfbPay();
            }
            // 微信
            if (weixinzhifu.isChecked()) {
                weixinpay();
            }
            // Greyed out after the chosen helper returns, as the visible sign that confirm is
            // spent.
            queren.setBackgroundColor(ContextCompat.getColor(x.app(), R.color.gray1));
            canPay = false;
        }
    }

    /**
     * 微信支付
     */
    private void weixinpay() {
        // 传入商品信息
        if (shangpinName == null || shangpinDel == null
                || shangpinJai == null || "".equals(zhanghao)) {

            // An empty account string stops here with this toast; otherwise the helper gets the
            // name, description, total, coin count and account, in that order.
            Utils.TS("支付失败 代码：154");

        } else {
            WFTmessage wftmessage = new WFTmessage(PayActivity.this);
            wftmessage.weixinpay(shangpinName, shangpinDel, shangpinJai, jinbi,
                    zhanghao);
        }
    }

    /**
     * 支付宝支付
     */
    private void zfbPay() {
        // 传入商品信息
        if (shangpinName == null || shangpinDel == null
                || shangpinJai == null || "".equals(zhanghao)) {

            Utils.TS("支付失败 代码：154");

        } else {

            ZFBmessage zfbpay = new ZFBmessage(PayActivity.this);

            zfbpay.pay(shangpinName, shangpinDel, shangpinJai, jinbi,
                    zhanghao);

        }
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the same close animation as the main screen.
        overridePendingTransition(R.anim.close_left_in,R.anim.close_left_out );
    }
}
