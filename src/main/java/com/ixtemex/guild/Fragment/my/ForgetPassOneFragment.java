/*
 * Collects a phone number and an SMS code, and asks the server first to send the code and then to
 * check it. onViewClicked serves both buttons and validates the phone before either request. A
 * successful send starts a 60-second countdown that disables the send button. A successful check
 * hands the reply's data field to the hosting activity and switches it to page 1. The timer is
 * cancelled in onDestroyView so it stops updating the button once the view is gone.
 */
package com.ixtemex.guild.Fragment.my;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mc.developmentkit.utils.ToastUtil;
import com.ixtemex.Tools.ErrorCodeUtils;
import com.ixtemex.Tools.Utils;
import com.ixtemex.guild.R;
import com.ixtemex.guild.activity.four.ForgetPassActivity;

import http.HttpCom;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回密码第一步：手机号 + 短信验证码，验证通过后服务器给出重置凭证，存入 ForgetPassActivity.OnePass
 */
public class ForgetPassOneFragment extends Fragment {

    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.btn_send)
    TextView btnSend;
    @BindView(R.id.btn_next)
    TextView btnNext;

    /**
     * Kept so onDestroyView can cancel it; each successful send replaces it.
     */
    private CountDownTimer timer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes attachToRoot false so the layout params come from container while the fragment
        // manager attaches the view itself.
        View view = inflater.inflate(R.layout.fragment_forgetpass_one, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.btn_send, R.id.btn_next})
    public void onViewClicked(View view) {
        // The phone checks run first for both buttons, so a code is never sent without a valid
        // phone number.
        String phone = editPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("请输入手机号");
            return;
        }
        if (!Utils.isMobileNO(phone)) {
            ToastUtil.showToast("手机号码不正确");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        // type 3：找回密码（1 绑定手机，2 解绑手机）
        map.put("type", "3");
        // Both requests share the phone and type fields; only the check adds vcode.
        switch (view.getId()) {
            case R.id.btn_send:
                HttpCom.POST(sendHandler, "https://api.example/app.php/User/send_sms", map, false);
                break;
            case R.id.btn_next:
                String code = editCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToast("请输入验证码");
                    return;
                }
                map.put("vcode", code);
                HttpCom.POST(checkHandler, "https://api.example/app.php/User/check_sms", map, false);
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler sendHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        // getInt throws JSONException when code is missing or not numeric, which
                        // leads to the generic failure toast.
                        int code = new JSONObject(msg.obj.toString()).getInt("code");
                        if (code == 200) {
                            ToastUtil.showToast("验证码发送成功");
                            countDown();
                        } else {
                            // ErrorCodeUtils maps a non-200 code to a message; the send button
                            // stays enabled so the user can retry.
                            ToastUtil.showToast(ErrorCodeUtils.getErrorCode(code));
                        }
                    } catch (JSONException e) {
                        ToastUtil.showToast("获取验证码异常");
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler checkHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject json = new JSONObject(msg.obj.toString());
                        int code = json.getInt("code");
                        if (code == 200) {
                            // The cast requires ForgetPassActivity as the host; any other host
                            // throws ClassCastException.
                            ForgetPassActivity act = (ForgetPassActivity) getActivity();
                            // Stored before the page switch so that ForgetPassTweFragment can read
                            // OnePass when it submits.
                            act.setOnePass(json.getString("data"));
                            act.setNumberPages(1);
                        } else {
                            ToastUtil.showToast(ErrorCodeUtils.getErrorCode(code));
                        }
                    } catch (JSONException e) {
                        ToastUtil.showToast("验证异常");
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    /**
     * 60 秒内不能重发验证码
     */
    private void countDown() {
        btnSend.setEnabled(false);
        // 60000 ms in total with a 1000 ms tick. The label uses integer division, so 42500 ms left
        // shows as 42s.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnSend.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Re-enabled only when the timer finishes; a failed send never disabled it.
                btnSend.setEnabled(true);
                btnSend.setText("重新获取验证码");
            }
        };
        timer.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // timer is null if no code was ever sent successfully.
        if (timer != null) {
            timer.cancel();
        }
    }
}
