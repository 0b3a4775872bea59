/*
 * Shows title, num and jf, and on confirm posts good_id, token and num through HttpCom, with the
 * reply arriving on the handler field. For message 1, a reply that DNSBuyshop accepts shows a
 * success toast and the dialog closes either way. Message 2 shows a network toast and leaves the
 * dialog open.
 */
package com.ixtemex.guild.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.ixtemex.Tools.Utils;
import com.ixtemex.guild.R;
import com.mc.developmentkit.utils.ToastUtil;

import java.util.HashMap;

import http.HttpCom;
import http.HttpUtils;

/**
 * 积分商城兑换虚拟物品的确认框：商品名、数量、所需积分，“确认兑换”提交兑换
 */
public class DuihuanDialog extends Dialog {

    private String id;
    private Integer num;
    private String jf;
    private String title;

    public DuihuanDialog(Activity context, int themeResId, String id, Integer num, String jf, String title) {
        super(context, themeResId);
        this.id = id;
        this.num = num;
        this.jf = jf;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_duihuan);
        ((TextView) findViewById(R.id.duihuan_title)).setText(title);
        ((TextView) findViewById(R.id.duihuan_num)).setText("数量：x" + num);
        ((TextView) findViewById(R.id.duihuan_jifen)).setText("所需积分：" + jf);
        findViewById(R.id.duihuan_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.duihuan_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> map = new HashMap<>();
                map.put("good_id", id);
                // Utils.getLoginUser() must be non-null here; with no login the click throws
                // NullPointerException.
                map.put("token", Utils.getLoginUser().token);
                // num is an Integer, so a null num is sent as the string "null".
                map.put("num", num + "");
                HttpCom.POST(handler, "https://shop.example/app.php/PointShop/buy", map, false);
            }
        });
    }

    /**
     * Handler() binds to the Looper of the thread that constructs the dialog, so that thread must
     * have one, normally the main thread.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (HttpUtils.DNSBuyshop(msg.obj.toString())) {
                        ToastUtil.showToast("兑换成功");
                    }
                    dismiss();
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
}
