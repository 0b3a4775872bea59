/*
 * Collects a recharge amount and a choice of zfb or wx, builds a GetPaidInfo from the logged-in
 * user's token and a promote id, and passes it to MCThirdPartyPay for the chosen method. A text
 * watcher copies the entered amount into ptb at a rate of one to one. The checkbox listeners keep
 * the two methods exclusive, with zfb checked by default. Pay checks, in order, that the input is
 * non-empty, that jin accepts it, and that a method is checked; each failure shows its own toast.
 * The zfb result comes back through zfbPayResult.
 */
package com.ixtemex.guild.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.mc.developmentkit.bean.GetPaidInfo;
import com.mc.developmentkit.callback.AliPayListener;
import com.mc.developmentkit.pay.MCThirdPartyPay;
import com.mc.developmentkit.utils.ToastUtil;
import com.ixtemex.Tools.FileUtil;
import com.ixtemex.Tools.Utils;
import com.ixtemex.bean.UserInfo;
import com.ixtemex.guild.R;
import com.ixtemex.guild.view.ChuliDialog;

/**
 * 平台币支付
 */
public class PayPtbFragment extends Fragment implements View.OnClickListener, AliPayListener {

    private TextView zhanghu, ptb, queren;
    private EditText jine;
    private CheckBox zfb, wx;
    private ChuliDialog chuliDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_ptb, null);
        initview(view);
        // Assumes a logged-in user, since account is read without a null check.
        UserInfo userInfo = Utils.getLoginUser();
        zhanghu.setText(userInfo.account);
        return view;
    }

    private void initview(View view) {
        zhanghu = (TextView) view.findViewById(R.id.zhanghu);
        jine = (EditText) view.findViewById(R.id.jine);
        ptb = (TextView) view.findViewById(R.id.ptb);
        queren = (TextView) view.findViewById(R.id.queren);
        zfb = (CheckBox) view.findViewById(R.id.zfb);
        wx = (CheckBox) view.findViewById(R.id.wx);

        queren.setOnClickListener(this);
        // Set before the listeners are attached, so this default does not go through them.
        zfb.setChecked(true);
        zfb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    wx.setChecked(false);
                }
            }
        });
        wx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    zfb.setChecked(false);
                }
            }
        });

        jine.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing 50 shows 50 and typing 0 clears ptb. Clearing the field or entering text
                // that is not an int makes parseInt throw; the catch logs it and clears ptb.
                try {
                    int je = Integer.parseInt(editable.toString());
                    if (je != 0) {
                        ptb.setText(je * 1 + "");
                    } else {
                        ptb.setText("");
                    }
                } catch (Exception e) {
                    Log.e("afterTextChanged异常", e.toString());
                    ptb.setText("");
                }
            }

        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.queren://确认充值
                Pay();
                break;
        }
    }

    private void Pay() {
        String b = jine.getText().toString();
        // Must stay before jin, which reads the first character and so needs a non-empty string.
        if(!"".equals(b)){
            if(jin(b)){
                if(zfb.isChecked()||wx.isChecked()){
                    UserInfo userInfo = Utils.getLoginUser();
                    FileUtil fu = new FileUtil();
                    // The promote id is read through FileUtil and travels with the payment
                    // request.
                    String pid =fu.getPromoteId();

                    GetPaidInfo info = new GetPaidInfo();
                    info.pay_amount = b;
                    info.good_type=1;
                    info.user_sign = userInfo.token;
                    info.promote_id = pid;

                    // payType is "1" for zfb and "2" for wx, and each value goes to its own
                    // payment call.
                    if(zfb.isChecked()){
                        info.payType = "1";
                        ZFB(info);
                    }else if(wx.isChecked()){
                        info.payType = "2";
                        WX(info);
                    }
                }else{
                    ToastUtil.showToast("请选择一种支付方式");
                }
            }else{
                ToastUtil.showToast("充值金额不正确");
            }
        }else{
            ToastUtil.showToast("请输入充值金额");
        }
    }

    //判断是否输入金额
    public boolean jin(String s) {
        String subStr = s.substring(0, 1);//截取第一个字符
        int intStr = Integer.parseInt(subStr);
        if (intStr >= 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Called back by aliPay because this fragment is passed as its listener; the result is only
     * logged and the screen does not change.
     */
    @Override
    public void zfbPayResult(String result) {
        Log.e("支付宝返回",result);
    }

    //微信支付
    private void WX(GetPaidInfo info) {
        // Any exception thrown by the call itself is caught and reported to the user as a payment
        // parameter error.
        try {
            MCThirdPartyPay.getInstance().wx2wftPay(getActivity(), "https://pay.example/app.php/Pay/recharge", info, "YOUR_WX_APP_ID");
        } catch (Exception e) {
            ToastUtil.showToast("微信支付失败:支付参数异常");
        }
    }

    //支付宝支付
    private void ZFB(GetPaidInfo info) {
        // The catch here works like the one in WX, and this fragment is the listener that later
        // receives the result.
        try {
            MCThirdPartyPay.getInstance().aliPay(getActivity(), "https://pay.example/app.php/Pay/recharge", info, this);
        } catch (Exception e) {
            ToastUtil.showToast("支付宝支付失败:支付参数异常");
        }
    }

}
