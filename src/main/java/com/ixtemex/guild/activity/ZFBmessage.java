package com.ixtemex.guild.activity;

import android.app.Activity;

import com.mc.developmentkit.bean.GetPaidInfo;
import com.mc.developmentkit.callback.AliPayListener;
import com.mc.developmentkit.pay.MCThirdPartyPay;
import com.ixtemex.Tools.FileUtil;
import com.ixtemex.Tools.Utils;
import com.ixtemex.bean.UserInfo;

/**
 * 支付宝：下单并由支付宝渠道付款，结果只提示，不在这里记账
 */
public class ZFBmessage implements AliPayListener {
    private Activity activity;

    public ZFBmessage(Activity activity) {
        this.activity = activity;
    }

    /**
     * Same arguments as WFTmessage.weixinpay. The order is the platform-coin recharge (good_type 1)
     * of price; the Alipay channel posts it and answers with its result status.
     */
    public void pay(String subject, String body, String price, String jinbi, String zh) {
        UserInfo userInfo = Utils.getLoginUser();
        GetPaidInfo info = new GetPaidInfo();
        info.pay_amount = price;
        info.good_type = 1;
        info.user_sign = userInfo == null ? "" : userInfo.token;
        info.promote_id = new FileUtil().getPromoteId();
        info.payType = "1";
        try {
            MCThirdPartyPay.getInstance().aliPay(activity, "https://pay.example/app.php/Pay/recharge", info, this);
        } catch (Exception e) {
            Utils.TS("支付宝支付失败:支付参数异常");
        }
    }

    /**
     * Alipay result status: 9000 paid; the channel itself shows why any other status is not paid.
     */
    @Override
    public void zfbPayResult(String result) {
        if ("9000".equals(result)) {
            Utils.TS("支付成功");
        }
    }
}
