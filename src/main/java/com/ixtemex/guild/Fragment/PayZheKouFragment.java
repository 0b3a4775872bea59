/*
 * Runs a discounted recharge screen: a list of games the user can recharge is requested as the
 * view is built, the picked game's discount is then fetched, and each typed amount is shown
 * multiplied by that discount over ten. The two Handlers receive the HTTP replies: handler fills
 * linkAgeInfos, which the game picker needs before it can open, and zHandler sets discount and its
 * label. game_id, discount and linkAgeInfos are the state shared between the callbacks and Pay.
 * Calls must come in order: the games list arrives, a game is picked, then confirming builds a
 * GetPaidInfo and starts an Alipay or WeChat payment through MCThirdPartyPay.
 */
package com.ixtemex.guild.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mc.developmentkit.bean.GetPaidInfo;
import com.mc.developmentkit.bean.LinkAgeInfo;
import com.mc.developmentkit.callback.AliPayListener;
import com.mc.developmentkit.callback.LinkAgeListener;
import com.mc.developmentkit.pay.MCThirdPartyPay;
import com.mc.developmentkit.utils.ToastUtil;
import com.mc.developmentkit.views.LinkAgeWindow;
import com.ixtemex.Tools.FileUtil;
import com.ixtemex.Tools.Utils;
import com.ixtemex.bean.UserInfo;
import com.ixtemex.guild.R;

import http.HttpCom;
import http.HttpUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

/**
 * 折扣充值界面
 */

public class PayZheKouFragment extends Fragment implements View.OnClickListener, AliPayListener {

    /**
     * jine and bangjin both show the same discounted figure written by the amount watcher, with
     * different units; bili shows the current discount.
     */
    private TextView name, gamename, bili, jine, bangjin, queren;
    /**
     * The amount the user types; Pay sends this text unchanged as pay_amount, not the discounted
     * figure.
     */
    private EditText qian;
    private View xuanze;

    /**
     * The two listeners below make these a two-way choice by unchecking the other box, but
     * unchecking one leaves both clear, a case Pay rejects.
     */
    private CheckBox zfb, wx;

    /**
     * Set as text from the picker's index in checkedResult; stays null until a game is picked.
     */
    private String game_id;
    private LinkAgeWindow linkAgeWindow;
    /**
     * Filled by handler from the games reply; while it is null, XuanZe shows a toast instead of
     * the picker.
     */
    private List<LinkAgeInfo> linkAgeInfos;

    /**
     * Ten-point scale where 10.0 means full price; zHandler replaces it after each game pick.
     */
    private Double discount = 10.0;//当前充值折扣

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_pay_zhekou, null);
        initview(inflate);
        return inflate;
    }

    private void initview(View v) {

        name = (TextView) v.findViewById(R.id.name);

        gamename = (TextView) v.findViewById(R.id.gamename);
        bili = (TextView) v.findViewById(R.id.bili);
        jine = (TextView) v.findViewById(R.id.jine);
        bangjin = (TextView) v.findViewById(R.id.bangjin);
        xuanze = v.findViewById(R.id.xuanze);
        qian = (EditText) v.findViewById(R.id.qian);
        queren = (TextView) v.findViewById(R.id.queren);
        zfb = (CheckBox) v.findViewById(R.id.zfb);
        wx = (CheckBox) v.findViewById(R.id.wx);
        xuanze.setOnClickListener(this);
        queren.setOnClickListener(this);

        // Alipay starts selected, so a payment type is set unless the user clears it.
        zfb.setChecked(true);

        zfb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {//支付方式二选一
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

        qian.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text, or text that is not yet a number (such as a lone "."), clears both
                // result labels.
                String s = editable.toString();
                if (!"".equals(s)) {
                    Double amount;
                    try {
                        amount = Double.valueOf(s);
                    } catch (NumberFormatException e) {
                        jine.setText("");
                        bangjin.setText("");
                        return;
                    }
                    // For example, 100 typed with discount 8.5 gives 100 * 0.85 = 85.00; with the
                    // default 10.0 the amount stays unchanged.
                    Double discounted = amount * (discount / 10);
                    // The pattern prints two decimals and at least one integer digit, so 0.5 shows
                    // as "0.50".
                    DecimalFormat df = new DecimalFormat("######0.00");
                    String format = df.format(discounted);
                    jine.setText(format + "元");
                    bangjin.setText(format + "个");
                } else {
                    jine.setText("");
                    bangjin.setText("");
                }
            }
        });

        UserInfo loginUser = Utils.getLoginUser();
        // The logged-in user's account fills the name label, and its token authenticates the games
        // request below.
        name.setText(loginUser.account);

        //获取可充值的游戏
        HashMap<String, String> getlinkagemap = new HashMap<>();
        getlinkagemap.put("version", "1");
        getlinkagemap.put("token", loginUser.token);
        // The reply reaches handler, which only acts on what == 1.
        HttpCom.POST(handler, "https://api.example/app.php/Game/get_user_recharge_game", getlinkagemap, false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.xuanze:
                XuanZe();
                break;
            case R.id.queren://确认充值
                Pay();
                break;
        }
    }

    private void XuanZe() {//选择联运游戏
        // The popup window is created once and reused on later taps, and is sized to xuanze's
        // width.
        if (linkAgeInfos != null) {
            if (linkAgeWindow == null) {
                linkAgeWindow = new LinkAgeWindow(getActivity());
            }
            linkAgeWindow.showPop(xuanze.getWidth(), 500, xuanze, linkAgeInfos, linkAgeListener, false);
            linkAgeWindow.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        } else {
            ToastUtil.showToast("您还没玩过游戏");
        }
    }

    /**
     * Checks run in order (game picked, amount not empty, a payment type chosen) and the first
     * failure toasts and stops; the amount is not checked as a number here.
     */
    private void Pay() {
        String jine = qian.getText().toString();
        String s = gamename.getText().toString();
        // A game counts as picked only once checkedResult has replaced the prompt text in
        // gamename.
        if ("请选择充值游戏".equals(s)) {
            ToastUtil.showToast("请选择充值游戏");
        } else if ("".equals(jine)) {
            ToastUtil.showToast("请输入充值金额");
        } else if (!zfb.isChecked() && !wx.isChecked()) {
            ToastUtil.showToast("请选择一种支付方式");
        } else {
            UserInfo loginUser = Utils.getLoginUser();
            FileUtil fileUtil = new FileUtil();
            String promoteId = fileUtil.getPromoteId();

            GetPaidInfo weChatPaidInfo = new GetPaidInfo();
            weChatPaidInfo.pay_amount = jine;
            weChatPaidInfo.good_type = 2;
            weChatPaidInfo.user_sign = loginUser.token;
            weChatPaidInfo.promote_id = promoteId;
            weChatPaidInfo.game_id = game_id;
            // payType "1" goes with the zfb path and "2" with the wx path; the other fields are
            // shared.
            if (zfb.isChecked()) {//支付宝
                weChatPaidInfo.payType = "1";
                ZFB(weChatPaidInfo);
            } else if (wx.isChecked()) {//微信支付
                weChatPaidInfo.payType = "2";
                WX(weChatPaidInfo);
            }
        }
    }

    /**
     * The picker's index i becomes game_id, the name is shown, and that game's discount is
     * requested with the reply going to zHandler.
     */
    LinkAgeListener linkAgeListener = new LinkAgeListener() {
        @Override
        public void checkedResult(String s, int i) {
            game_id = "" + i;
            gamename.setText(s);
            gamename.setTextColor(ContextCompat.getColor(x.app(), R.color.zi_hui));
            //获取折扣信息
            HashMap<String, String> map = new HashMap<>();
            map.put("game_id", "" + i);
            Log.e("获取折扣信息", map.toString());
            HttpCom.POST(zHandler, "https://api.example/app.php/Game/get_game_recharge_discount", map, false);
        }
    };

    @SuppressLint("HandlerLeak")
    Handler zHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 1 carries the reply body; what 2 means the request failed and only a toast is
            // shown.
            switch (msg.what) {
                case 1:
                    // The picked game's discount: 0 when the reply has none or cannot be read.
                    double data = 0;
                    try {
                        data = new JSONObject(msg.obj.toString()).optDouble("data", 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Clearing the amount and labels keeps no old amount priced at the previous
                    // game's rate.
                    if (data != 0) {//有当前折扣
                        jine.setText("");
                        qian.setText("");
                        bangjin.setText("");
                        //默认加载该游戏最新的折扣信息
                        try {
                            // The label shows the raw "data" text.
                            bili.setText(new JSONObject(msg.obj.toString()).optString("data") + "折");
                            discount = data;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A zero or unreadable discount falls back to full price, 10.0.
                        bili.setText("10.0折");
                        discount = 10.0;
                        qian.setText("");
                        bangjin.setText("");
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    public boolean jin(String str) {
        String firstChar = str.substring(0, 1); // 获取字符串的第一个字符
        int firstDigit = Integer.parseInt(firstChar);
        return firstDigit >= 1;
    }

    private void WX(GetPaidInfo getPaidInfo) {//微信支付
        try {
            // Any exception from the SDK call becomes a toast; unlike ZFB, no result listener is
            // passed.
            MCThirdPartyPay.getInstance().wx2wftPay(getActivity(), "https://api.example/app.php/Pay/recharge", getPaidInfo, "YOUR_WECHAT_APP_ID");
        } catch (Exception e) {
            ToastUtil.showToast("微信支付失败:" + "支付参数异常");
        }
    }

    private void ZFB(GetPaidInfo getPaidInfo) {//支付宝支付
        try {
            // Passing this as the AliPayListener routes the SDK's result to zfbPayResult.
            MCThirdPartyPay.getInstance().aliPay(getActivity(), "https://api.example/app.php/Pay/recharge", getPaidInfo, this);
        } catch (Exception e) {
            ToastUtil.showToast("支付宝支付失败:" + "支付参数异常");
        }
    }

    //支付宝返回
    @Override
    public void zfbPayResult(String s) {
        // The Alipay result is only logged; the screen is not changed.
        Log.e("支付宝返回", s);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Each reply replaces the list; other what values are ignored, so after a
                    // failed request the list keeps its earlier value.
                    linkAgeInfos = HttpUtils.DNSGameCanPay(msg.obj.toString());
                    break;
            }
        }
    };
}
