/*
 * Lets a logged-in user bind a phone number: they enter the number, request an SMS code, enter the
 * code and submit. One TextWatcher on both inputs enables and recolours the submit button only
 * while both fields hold non-blank text. getCode checks the number and posts it, and
 * sendCodeHandler parses the JSON reply; on code 200 it starts a 60-second countdown that keeps
 * the code button unclickable. bindPhone posts the phone, the login token and the code, and
 * bindPhoneHander shows a success dialog on 200, whose close finishes the activity. In both
 * handlers, msg.what 1 carries the response text in obj and 2 reports a network failure.
 */
package com.ixtemex.guild.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.ixtemex.Tools.ErrorCodeUtils;
import com.ixtemex.Tools.Utils;
import com.ixtemex.guild.R;
import com.ixtemex.guild.base.BaseFragmentActivity;
import com.ixtemex.guild.manager.TimeService;
import com.ixtemex.guild.view.BindPhoneSuccessDialog;
import com.ixtemex.guild.view.ChuliDialog;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhoneActivity extends BaseFragmentActivity {
    private static final String TAG = "BindPhoneActivity";
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.et_bind_phone)
    EditText etBindPhone;
    @BindView(R.id.btn_bind_code)
    Button btnBindCode;
    @BindView(R.id.et_bind_code)
    EditText etBindCode;
    @BindView(R.id.btn_bind_submit)
    Button btnBindSubmit;

    /**
     * Progress dialog shown while the send-code request is pending; every branch of
     * sendCodeHandler closes it through dissMissDialog.
     */
    private ChuliDialog chuliDialog;
    /**
     * Holds the latest countdown so onDestroy can cancel it; stays null until the first successful
     * code request.
     */
    private MyCountDownTimer timer;

    @Override
    public void initView() {
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        title.setText("绑定手机号");
        back.setVisibility(View.VISIBLE);
        chuliDialog = new ChuliDialog(this, R.style.MillionDialogStyle);

        // Starts disabled because the watcher only runs once text changes, so nothing else would
        // disable the button while both fields are still empty.
        btnBindSubmit.setEnabled(false);
        initBg();
    }

    /**
     * TextWatcher方法
     */
    private void initBg() {
        // Both fields share one watcher, which is why onTextChanged re-reads both EditTexts
        // instead of using its s argument.
        etBindCode.addTextChangedListener(textWatcher);
        etBindPhone.addTextChangedListener(textWatcher);
    }

    /**
     * 输入监听
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Both values are trimmed, so whitespace counts as empty: a code field holding two
            // spaces keeps the button disabled with the grey background.
            if (!TextUtils.isEmpty(etBindCode.getText().toString().trim())
                    && !TextUtils.isEmpty(etBindPhone.getText().toString().trim())) {
                btnBindSubmit.setEnabled(true);
                btnBindSubmit.setBackground(ContextCompat.getDrawable(BindPhoneActivity.this, R.drawable.btn_queren));
            } else {
                btnBindSubmit.setEnabled(false);
                btnBindSubmit.setBackground(ContextCompat.getDrawable(BindPhoneActivity.this, R.drawable.btn_queren_hui));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 倒计时
     */
    private class MyCountDownTimer extends CountDownTimer {


        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division gives whole seconds, so 59,400 ms left shows "59s"; the button is
            // set unclickable on each tick so no new request can go out until onFinish restores
            // it.
            btnBindCode.setClickable(false);
            btnBindCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            btnBindCode.setText("重新获取验证码");
            btnBindCode.setClickable(true);
        }

    }

    private void countDown() {
        // 60,000 ms in total with a tick every 1,000 ms, so the label counts down once per second
        // over one minute.
        timer = new MyCountDownTimer(60000, 1000);
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks that would otherwise keep writing to the button after the activity
        // is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * ButterKnife sends clicks from all three views here, and the switch tells them apart by view
     * id.
     */
    @OnClick({R.id.back, R.id.btn_bind_code, R.id.btn_bind_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_bind_code:
                getCode();
                break;
            case R.id.btn_bind_submit:
                bindPhone();
                break;
        }
    }

    /**
     * 绑定手机
     */
    private void bindPhone() {
        // Only the phone format is checked here; the submit button can only be enabled while both
        // fields are non-blank, so the code is sent as typed.
        String phone = etBindPhone.getText().toString().trim();
        if (!Utils.isMobileNO(phone)) {
            ToastUtil.showToast("手机号码不正确");
            return;
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("phone", phone);
            // The token comes from the stored login user, so this screen relies on a user being
            // logged in.
            map.put("token", Utils.getLoginUser().token);
            map.put("vcode", etBindCode.getText().toString().trim());
            HttpCom.POST(bindPhoneHander, "https://sy.example/app.php/User/bind_phone", map, false);
        }
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        String phone = etBindPhone.getText().toString().trim();
        // An empty number returns with its own prompt before the format check, so the user is
        // asked to enter a number rather than told it is invalid.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("请输入手机号");
            return;
        } else if (!Utils.isMobileNO(phone)) {
            ToastUtil.showToast("手机号码不正确");
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("phone", phone);
            map.put("type", "1");
            HttpCom.POST(sendCodeHandler, "https://sy.example/app.php/User/send_sms", map, false);
            // The dialog is shown after the request is posted, and each reply outcome, including a
            // network error, dismisses it.
            chuliDialog.show();
        }
    }

    /**
     * The handler is built in a field initializer on the UI thread and uses that thread's looper,
     * so handleMessage can update views directly.
     */
    @SuppressLint("HandlerLeak")
    private Handler sendCodeHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        Log.e("绑定手机号获取验证码", msg.obj.toString());
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        // getInt and getString throw when a key is missing; the catch below takes
                        // any Exception, so a missing key, bad JSON or a null obj all end in the
                        // same toast and dismissal.
                        int status = jsonObject.getInt("code");
                        String serverMsg = jsonObject.getString("msg");
                        ToastUtil.showToast(serverMsg);
                        // On 200 the server's msg has already been shown, then the success toast;
                        // TimeService is started before the local countdown begins.
                        if (status == 200) {
                            TimeService.getInstance().StratTime();
                            ToastUtil.showToast("验证码发送成功");
                            countDown();
                            dissMissDialog();
                        } else {
                            dissMissDialog();
                            // Non-200 codes are turned into a message by ErrorCodeUtils.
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
                default:
                    break;
            }


        }
    };

    /**
     * Shared by both handlers so every outcome closes the progress dialog; the null check covers a
     * call made before initView creates it.
     */
    private void dissMissDialog() {
        if (chuliDialog != null) {
            chuliDialog.dismiss();
        }
    }

    /**
     * Receives the bind reply; unlike sendCodeHandler it has no default branch, so any what other
     * than 1 or 2 is ignored.
     */
    private Handler bindPhoneHander = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Log.w(TAG, "绑定手机: " + msg.obj.toString());

                    // The raw body goes to HttpUtils.DNSUser before parsing, so that call happens
                    // whether the code is 200, an error code or unparsable.
                    HttpUtils.DNSUser(msg.obj.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        int status = jsonObject.getInt("code");
                        if (status == 200) {
                            dissMissDialog();
                            // The first listener dismisses the dialog and finishes this activity;
                            // the second finishes whichever Activity the dialog passes to it.
                            new BindPhoneSuccessDialog(BindPhoneActivity.this, R.style.MCHDialogStyle, new BindPhoneSuccessDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog) {
                                    dialog.dismiss();
                                    finish();
                                }
                            }, new BindPhoneSuccessDialog.OnKeyDownListener() {
                                @Override
                                public void onClick(Activity dialog) {
                                    dialog.finish();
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

}
