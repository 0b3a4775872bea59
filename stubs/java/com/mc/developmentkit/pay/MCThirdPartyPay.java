/*
 * Stand-in for com.mc.developmentkit (vendor kit, not served by Maven): its Alipay / WeChat (SwiftPass)
 * billing. It posts the order to the given URL, then answers unpaid: there is no payment client here, so
 * the stand-in shows the channel's own failure notice; an order the server refuses shows the server's message.
 * Test-only: setAlipayPaidForTest is called by tests alone (nothing in the app calls it); it makes the Alipay
 * channel answer 9000 (paid) for an order the server accepted.
 */
package com.mc.developmentkit.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mc.developmentkit.bean.GetPaidInfo;
import com.mc.developmentkit.callback.AliPayListener;
import com.mc.developmentkit.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import http.HttpCom;

import org.json.JSONException;
import org.json.JSONObject;

public class MCThirdPartyPay {

    private static final MCThirdPartyPay INSTANCE = new MCThirdPartyPay();
    private static boolean alipayPaid;

    /** Test-only: the Alipay channel answers paid (true) or unpaid (false, the default). */
    public static void setAlipayPaidForTest(boolean paid) {
        alipayPaid = paid;
    }

    public static MCThirdPartyPay getInstance() {
        return INSTANCE;
    }

    //支付宝：下单后以 6001（未支付）作答，服务端拒绝下单 4000（提示它的 msg），下单失败 6002（网络出错）
    public void aliPay(Activity activity, String url, GetPaidInfo info, final AliPayListener listener) {
        HttpCom.POST(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                String refused = msg.what == 1 ? refusal(msg.obj.toString()) : null;
                if (msg.what != 1) {
                    ToastUtil.showToast("支付宝支付失败:网络异常");
                    listener.zfbPayResult("6002");
                } else if (refused != null) {
                    ToastUtil.showToast("支付宝支付失败:" + refused);
                    listener.zfbPayResult("4000");
                } else if (alipayPaid) {
                    listener.zfbPayResult("9000");
                } else {
                    ToastUtil.showToast("支付宝支付失败:未完成支付");
                    listener.zfbPayResult("6001");
                }
            }
        }, url, order(info), false);
    }

    //微信（威富通）：下单后提示未支付，服务端拒绝下单时提示它的 msg
    public void wx2wftPay(Activity activity, String url, GetPaidInfo info, String appId) {
        HttpCom.POST(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                String refused = msg.what == 1 ? refusal(msg.obj.toString()) : "网络异常";
                ToastUtil.showToast("微信支付失败:" + (refused == null ? "未完成支付" : refused));
            }
        }, url, order(info), false);
    }

    //服务端拒绝下单时是它的 msg，接受时 null
    private static String refusal(String answer) {
        try {
            JSONObject o = new JSONObject(answer);
            return o.optInt("code") == 200 ? null : o.optString("msg");
        } catch (JSONException e) {
            return "数据解析失败";
        }
    }

    private static Map<String, String> order(GetPaidInfo info) {
        Map<String, String> map = new HashMap<>();
        map.put("pay_amount", info.pay_amount);
        map.put("good_type", "" + info.good_type);
        map.put("user_sign", info.user_sign);
        map.put("promote_id", info.promote_id);
        map.put("game_id", info.game_id);
        map.put("pay_type", info.payType);
        return map;
    }
}
