/*
 * Starts a WeChat payment: weixinpay posts an order JSON through HttpUtils.POST, and the reply
 * comes back on handler as what 1 with the JSON body or what 2 on failure. A 200 reply whose
 * wxtype is wx builds a PayReq from the reply fields and sends it with the WeChat SDK; any other
 * wxtype hands the reply's token_id to PayPlugin.unifiedAppPay. Non-200 codes and parse failures
 * are reported with Utils.TS. The activity passed to the constructor is the context for both
 * payment calls.
 */
package com.ixtemex.guild.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixtemex.Tools.ErrorCodeUtils;
import com.ixtemex.Tools.Utils;

import http.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 威富通
 */

public class WFTmessage {
    String TAG = "WFTmessage";
    private Activity activity;


    public WFTmessage(Activity activity) {
        this.activity = activity;
    }

    /**
     * Of the arguments, subject, body, price and zh are sent as title, body, price and user_id;
     * every other field is fixed. A JSONException from put is printed and no request is made.
     */
    public void weixinpay(String subject, String body, String price, String jinbi, String zh) {
        try {
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("code", 2);
            jsonObject2.put("title", subject);
            jsonObject2.put("body", body);
            jsonObject2.put("price", price);
            jsonObject2.put("game_name", "测试游戏");
            jsonObject2.put("user_id", zh);
            jsonObject2.put("extend", "金币充值");
            jsonObject2.put("promote_id", 0);
            jsonObject2.put("promote_account", "自然注册");
            jsonObject2.put("sdk_version", 1);
            jsonObject2.put("game_appid", "0");
            jsonObject2.put("md5_sign", "0");
            jsonObject2.put("game_id", "0");
            // The reply is routed to handler below, a field initialised while the object is built,
            // so it exists before any call to this method.
            HttpUtils.POST(handler, "https://guild-api.example/app.php/", jsonObject2.toString(), true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A Handler built with no Looper uses the looper of the constructing thread; case 1 carries
     * the reply body, case 2 a request failure.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        System.out.println("微信json" + msg.obj.toString());
                        int status = jsonObject.getInt("code");
                        if (status == 200) {
                            // wxtype picks the path: only the exact string wx uses the WeChat SDK
                            // directly, and any other value takes the token_id path.
                            String wxtype = jsonObject.getString("wxtype");
                            if ("wx".equals(wxtype)) {
                                String sign = jsonObject.getString("sign");
                                String noncestr = jsonObject.getString("noncestr");
                                String prepayid = jsonObject.getString("prepayid");
                                String partnerid = jsonObject.getString("partnerid");
                                String timestamp = jsonObject.getString("timestamp");
                                String pack = jsonObject.getString("package");
                                String appid = jsonObject.getString("appid");
                                // All seven fields are read before the API is created, so a
                                // missing one throws to the catch before anything is sent; the
                                // reply's appid is registered before sendReq.
                                IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, null);
                                msgApi.registerApp(appid);
                                PayReq request = new PayReq();
                                request.appId = appid;
                                request.partnerId = partnerid;
                                request.prepayId = prepayid;
                                request.nonceStr = noncestr;
                                request.timeStamp = timestamp;
                                request.packageValue = pack;
                                request.sign = sign;
                                msgApi.sendReq(request);

                            }else {
                                // The reply's token_id is handed to PayPlugin together with the
                                // app trade type from MainApplication.
                                String tokenid = jsonObject.getString("token_id");
                                RequestMsg msg1 = new RequestMsg();
                                msg1.setTokenId(tokenid);
                                msg1.setAppId("YOUR_WX_APP_ID");
                                msg1.setTradeType(MainApplication.WX_APP_TYPE);
                                PayPlugin.unifiedAppPay(activity, msg1);
                            }
                        } else {
                            // Non-200 codes are mapped to text by ErrorCodeUtils and shown with
                            // Utils.TS.
                            String code = ErrorCodeUtils.getErrorCode(status);
                            Utils.TS(code);
                        }
                    } catch (JSONException e) {
                        // A 200 reply with a missing key, or a body that is no JSON, ends here.
                        e.printStackTrace();
                        Log.e("解析支付异常", e.toString());
                        Utils.TS("微信支付失败:支付参数异常");
                    }
                    break;
                case 2:
                    // Case 2 reads no reply body and shows only a generic message.
                    Utils.TS("支付出错");
                    Log.e("支付出错", "支付出错");
                    break;
            }
        }
    };
}
