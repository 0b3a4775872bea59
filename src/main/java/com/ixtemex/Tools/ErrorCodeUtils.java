/*
 * Maps the numeric code from a failed API reply to a message for the user.
 */
package com.ixtemex.Tools;

/**
 * 服务器错误码 -> 提示文字（接口返回 {"code":..,"msg":..,"data":..}，code 不为 200 即出错）
 */
public class ErrorCodeUtils {

    /**
     * Codes come in blocks starting at 1000, 1020, 1030, 1040, 1050 and 1060; account, password,
     * phone and verification errors use 1000 to 1013, goods and address errors 1020 to 1023, games
     * 1030 and 1031, gift packs and sign-in 1040 to 1043.
     */
    public static String getErrorCode(int code) {
        switch (code) {
            case 1000:
                return "请求参数不完整";
            case 1001:
                return "账号不存在";
            case 1002:
                return "密码错误";
            case 1003:
                return "账号已存在";
            case 1004:
                return "账号格式不正确";
            case 1005:
                return "密码格式不正确";
            case 1006:
                return "手机号格式不正确";
            case 1007:
                return "该手机号已被绑定";
            case 1008:
                return "该账号未绑定手机号";
            case 1009:
                return "验证码错误";
            case 1010:
                return "验证码已过期，请重新获取";
            case 1011:
                return "登录已失效，请重新登录";
            case 1012:
                return "原密码错误";
            case 1013:
                return "身份证号码不正确";
            case 1020:
                return "积分不足";
            case 1021:
                return "商品库存不足";
            case 1022:
                return "商品不存在";
            case 1023:
                return "收货地址不存在";
            case 1030:
                return "游戏不存在";
            case 1031:
                return "该游戏暂不支持下载";
            case 1040:
                return "礼包不存在";
            case 1041:
                return "礼包已领完";
            case 1042:
                return "您已领取过该礼包";
            case 1043:
                return "今日已签到";
            case 1050:
                return "暂无数据";
            case 1060:
                return "订单未支付";
            // Any code not listed, including 200, falls here and keeps the number in the text, so
            // 9999 gives the generic failure message with 9999 inside.
            default:
                return "请求失败（错误码：" + code + "）";
        }
    }
}
