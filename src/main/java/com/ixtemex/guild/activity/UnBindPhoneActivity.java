/*
 * Lets a logged-in user unbind their phone number: it shows the masked number, requests an SMS
 * code for it, then posts the typed code to the unbind endpoint. Both requests go through
 * HttpCom.POST, whose replies arrive as Message objects on sendCodeHandler and unBindPhoneHander;
 * what 1 carries the JSON body and what 2 means a network failure. A 200 reply to the code request
 * starts a 60-second countdown that locks the code button. A 200 reply to the unbind shows a
 * dialog whose confirmation closes BindedPhoneActivity and this screen and opens
 * BindPhoneActivity. chuliDialog is shown only while a code request runs, and every reply branch
 * of both handlers dismisses it.
 */
package com.ixtemex.guild.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.mc.developmentkit.utils.ToastUtil;
import com.mchsdk.paysdk.bean.MCHServiceModel;
import com.ixtemex.Tools.ErrorCodeUtils;
import com.ixtemex.Tools.Utils;
import com.ixtemex.bean.UserInfo;
import com.ixtemex.guild.R;
import com.ixtemex.guild.base.BaseFragmentActivity;
import com.ixtemex.guild.manager.TimeService;
import com.ixtemex.guild.view.ChuliDialog;
import com.ixtemex.guild.view.UnbindPhoneSuccessDialog;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UnBindPhoneActivity extends BaseFragmentActivity {
    private static final String TAG = "UnBindPhoneActivity";
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.tv_unbind_phone)
    TextView tvUnbindPhone;
    @BindView(R.id.btn_unbind_code)
    Button btnUnbindCode;
    @BindView(R.id.et_unbind_code)
    EditText etUnbindCode;
    @BindView(R.id.btn_unbind_submit)
    Button btnUnbindSubmit;
    @BindView(R.id.tv_unbind_service)
    TextView tvUnbindService;
    private UserInfo loginUser;
    private ChuliDialog chuliDialog;
    private MyCountDownTimer myCountDownTimer;

    /**
     * Handles the send_sms reply; the server's msg is toasted before the code is checked, so a
     * failure shows both that text and the text ErrorCodeUtils maps from the code.
     */
    private Handler sendCodeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        Log.e(TAG, "msg.obj.toString(): " + msg.obj.toString());
                        int status = jsonObject.getInt("code");
                        String serverMsg = jsonObject.getString("msg");
                        ToastUtil.showToast(serverMsg);
                        if (status == 200) {
                            // Only a 200 code starts TimeService and the 60 s button lock; the
                            // progress dialog is closed after the countdown has begun.
                            TimeService.getInstance().StratTime();
                            ToastUtil.showToast("验证码发送成功");
                            countDown();
                            dissMissDialog();
                        } else {
                            dissMissDialog();
                            ToastUtil.showToast(ErrorCodeUtils.getErrorCode(status));
                        }
                    } catch (Exception e) {
                        Log.e("发送验证码异常", e.toString());
                        ToastUtil.showToast("获取验证码异常");
                        dissMissDialog();
                    }
                    break;
                case 2:
                    ToastUtils.showShort("网络错误");
                    dissMissDialog();
                    break;
            }
        }
    };

    /**
     * Locks the code button for 60 s, updating once per second; onDestroy cancels it.
     */
    private void countDown() {
        // Each call replaces myCountDownTimer, so onDestroy can cancel only the most recent timer.
        myCountDownTimer = new MyCountDownTimer(60000, 1000);
        myCountDownTimer.start();
    }

    /**
     * Drives the code button label from the remaining time; integer division truncates, so 59500
     * ms left shows 59s.
     */
    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is cleared on every tick and restored only in onFinish, so the button
            // stays locked for the whole countdown.
            btnUnbindCode.setClickable(false);
            btnUnbindCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            btnUnbindCode.setText("重新获取验证码");
            btnUnbindCode.setClickable(true);
        }
    }

    /**
     * Handles the unbind_phone reply; the raw body is passed to HttpUtils.DNSUser before parsing,
     * whatever code it holds.
     */
    private Handler unBindPhoneHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Log.w(TAG, "解除绑定手机: " + msg.obj.toString());
                    HttpUtils.DNSUser(msg.obj.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        int status = jsonObject.getInt("code");
                        if (status == 200) {
                            dissMissDialog();
                            // Navigation happens in the dialog's listener: only a true flag
                            // dismisses it, finishes BindedPhoneActivity through its static
                            // instance, opens BindPhoneActivity and finishes this activity.
                            new UnbindPhoneSuccessDialog(UnBindPhoneActivity.this, R.style.MCHDialogStyle, new UnbindPhoneSuccessDialog.UnbindSuccessListener() {
                                @Override
                                public void result(Dialog dialog, boolean flag) {
                                    if (flag) {
                                        dialog.dismiss();
                                        BindedPhoneActivity.instance.finish();
                                        startActivity(new Intent(UnBindPhoneActivity.this, BindPhoneActivity.class));
                                        finish();
                                    }
                                }
                            }).show();
                        } else {
                            dissMissDialog();
                            ToastUtil.showToast(ErrorCodeUtils.getErrorCode(status));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.showToast("解析异常");
                        dissMissDialog();
                    }
                    break;
                case 2:
                    ToastUtils.showShort("网络错误");
                    dissMissDialog();
                    break;
            }
        }
    };


    @Override
    public void initView() {
        setContentView(R.layout.activity_unbind_phone);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        title.setText("验证原手机号");
        loginUser = Utils.getLoginUser();
        // The number is shown through Utils.hindPhone rather than in full.
        tvUnbindPhone.setText(Utils.hindPhone(loginUser.phone));
        back.setVisibility(View.VISIBLE);
        chuliDialog = new ChuliDialog(UnBindPhoneActivity.this, R.style.MillionDialogStyle);
    }


    @OnClick({R.id.back, R.id.btn_unbind_code, R.id.btn_unbind_submit, R.id.tv_unbind_service})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_unbind_service:
                String qq = Utils.getQqNum();
                if (TextUtils.isEmpty(qq)) {
                    ToastUtil.showToast("获取客服QQ异常！");
                    return;
                }
                MCHServiceModel.getInstance().contactService(this, qq);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.btn_unbind_code:
                getCode();
                break;
            case R.id.btn_unbind_submit:
                unBindPhone();
                break;
        }
    }

    /**
     * Sends phone, token and the trimmed code as typed; whether the code is valid is decided by
     * the reply that unBindPhoneHander handles.
     */
    private void unBindPhone() {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", loginUser.phone);
        map.put("token", loginUser.token);
        map.put("vcode", etUnbindCode.getText().toString().trim());
        HttpCom.POST(unBindPhoneHander, "https://guild-api.example/app.php/User/unbind_phone", map, false);
    }

    private void getCode() {
        // An empty or null phone only logs: no request is sent and no progress dialog is shown.
        if (TextUtils.isEmpty(loginUser.phone)) {
            Log.e("UnBindPhoneActivity", "loginUser.phone is null!");
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("phone", loginUser.phone);
            map.put("type", "2");
            HttpCom.POST(sendCodeHandler, "https://guild-api.example/app.php/User/send_sms", map, false);
            // The dialog is shown after the request is queued; sendCodeHandler dismisses it on
            // each of its outcomes.
            chuliDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
    }

    /**
     * Dismisses the progress dialog when it exists; both handlers call this on every branch.
     */
    private void dissMissDialog() {
        if (chuliDialog != null) {
            chuliDialog.dismiss();
        }
    }
}
