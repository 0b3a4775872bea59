/*
 * Runs phone-number registration: the layout is bound by ButterKnife, a captcha view guards the
 * request for an SMS code, and the register button validates the form and posts it. SendCode
 * checks the phone number and compares the typed image code with the captcha's code before
 * posting, and a reply code of 200 starts a 60-second countdown on the send button. Check
 * validates the passwords, phone, SMS code and agreement tick, plus name and ID card when
 * MainActivity.aboutUs asks for real-name registration, and then calls Register. Both requests are
 * tagged with this fragment, so onDestroyView can cancel them together with the countdown.
 */
package com.ixtemex.guild.Fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.mc.developmentkit.utils.ToastUtil;
import com.mchsdk.paysdk.utils.MCLog;
import com.ixtemex.Tools.ErrorCodeUtils;
import com.ixtemex.Tools.FileUtil;
import com.ixtemex.Tools.Utils;
import com.ixtemex.guild.R;
import com.ixtemex.guild.activity.MainActivity;
import com.ixtemex.guild.activity.four.XieYiActivity;
import com.ixtemex.guild.http2.JsonCallback;
import com.ixtemex.guild.view.LoadDialog;
import com.ixtemex.guild.view.VerificationCodeView;

import http.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistPhoneFragment extends Fragment {
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_img_code)
    EditText editImgCode;
    @BindView(R.id.btn_Captcha)
    VerificationCodeView btnCaptcha;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.btn_send)
    TextView btnSend;
    @BindView(R.id.edit_setting_password)
    EditText editSettingPassword;

    @BindView(R.id.img_eyes)
    ImageView imgEyes;
    @BindView(R.id.eye_password)
    RelativeLayout eyePassword;
    @BindView(R.id.edit_again_password)
    EditText editAgainPassword;
    @BindView(R.id.img_eyes2)
    ImageView imgEyes2;
    @BindView(R.id.eye_password2)
    RelativeLayout eyePassword2;
    @BindView(R.id.btn_ok_url)
    ImageView btnOkUrl;
    @BindView(R.id.btn_xieyi)
    TextView btnXieyi;
    @BindView(R.id.btn_register)
    TextView btnRegister;
    @BindView(R.id.btn_to_login)
    TextView btnToLogin;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_ID_card)
    EditText editIDCard;
    @BindView(R.id.edit_tuijian)
    EditText editTuijian;
    @BindView(R.id.layout_name)
    LinearLayout layoutName;
    @BindView(R.id.layout_card)
    LinearLayout layoutCard;

    /**
     * True while the first password is masked; each tap on eye_password flips it together with the
     * transformation method and the eye icon.
     */
    private boolean isChecked = true;
    /**
     * Same role for the confirmation field, toggled by eye_password2.
     */
    private boolean isChecked2 = true;
    /**
     * One dialog is shared by both requests; every callback dismisses it before doing anything
     * else.
     */
    private LoadDialog loadDialog;
    /**
     * Agreement tick state; onCreateView sets it to true, so the box starts ticked, and Check
     * refuses to register while it is false.
     */
    private boolean agreeXieYi = false;
    /**
     * Assigned only after a successful SMS request, so it stays null until then.
     */
    private CountDownTimer countDownTimer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout params from the XML are not
        // resolved against a container.
        View view = inflater.inflate(R.layout.niu_fm_register_phone, null);
        // Binding must happen before any of the view fields are used below.
        ButterKnife.bind(this, view);
        // Refreshes the captcha at start; SendCode later reads its current code through getvCode.
        btnCaptcha.refreshCode();
        loadDialog = new LoadDialog(getActivity(),R.style.MyDialogStyle);

        // The image and agreeXieYi are set together so the tick shown always matches the flag that
        // Check reads.
        btnOkUrl.setImageResource(R.mipmap.signup_choose_pre);
        agreeXieYi = true;

        // Real-name rows are shown only when aboutUs exists and real_name_register is 1; any other
        // value, or no aboutUs, hides them, matching the branch Check takes.
        if(MainActivity.aboutUs != null) {
            if(MainActivity.aboutUs.real_name_register == 1){
                layoutName.setVisibility(View.VISIBLE);
                layoutCard.setVisibility(View.VISIBLE);
            } else {
                layoutName.setVisibility(View.GONE);
                layoutCard.setVisibility(View.GONE);
            }
        } else {
            layoutName.setVisibility(View.GONE);
            layoutCard.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * One handler serves all eight clickable ids listed here; each case either toggles local state
     * or starts a flow.
     */
    @OnClick({R.id.btn_Captcha, R.id.eye_password, R.id.eye_password2, R.id.btn_ok_url,
            R.id.btn_xieyi, R.id.btn_register, R.id.btn_to_login, R.id.btn_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_Captcha:
                btnCaptcha.refreshCode();
                break;
            case R.id.eye_password:
                // HideReturnsTransformationMethod shows the text in clear, and
                // PasswordTransformationMethod masks it again.
                if (isChecked) {
                    editSettingPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    imgEyes.setBackgroundResource(R.mipmap.login_btn_visible);
                    isChecked = false;
                } else {
                    editSettingPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    imgEyes.setBackgroundResource(R.mipmap.login_btn_invisible);
                    isChecked = true;
                }
                break;
            case R.id.eye_password2:
                if (isChecked2) {
                    editAgainPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    imgEyes2.setBackgroundResource(R.mipmap.login_btn_visible);
                    isChecked2 = false;
                } else {
                    editAgainPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    imgEyes2.setBackgroundResource(R.mipmap.login_btn_invisible);
                    isChecked2 = true;
                }
                break;
            case R.id.btn_ok_url:
                if (agreeXieYi) {
                    btnOkUrl.setImageResource(R.mipmap.signin_choose_nor);
                    agreeXieYi = false;
                } else {
                    btnOkUrl.setImageResource(R.mipmap.signup_choose_pre);
                    agreeXieYi = true;
                }

                break;
            case R.id.btn_xieyi:
                startActivity(new Intent(getActivity(), XieYiActivity.class));
                break;
            case R.id.btn_register:
                Check();
                break;
            // Finishing the host activity closes this screen instead of opening a login screen
            // from here.
            case R.id.btn_to_login:
                getActivity().finish();
                break;
            case R.id.btn_send:
               SendCode();
                break;
            default:
                break;
        }
    }

    /**
     * Every check runs before the dialog is shown, so a failed check only toasts and never leaves
     * the dialog open.
     */
    private void SendCode(){
        String phone = editPhone.getText().toString();
        String imgCode = editImgCode.getText().toString();
        String code = btnCaptcha.getvCode();
        if (phone == null || phone.equals("")) {
            Utils.TS("请输入手机号");
            return;
        }
        // isMobileSimple checks only the shape: an 11-digit number starting with 1, such as
        // 13800000000, passes, while 1380000 fails.
        if (!RegexUtils.isMobileSimple(phone)) {
            Utils.TS("手机号码不正确");
            return;
        }
        if (imgCode == null || imgCode.equals("")) {
            Utils.TS("请输入图形验证码");
            return;
        }
        // The comparison ignores case, so a typed ab3K matches a captcha code of AB3k.
        if (!code.equalsIgnoreCase(imgCode)) {
            Utils.TS("图形验证码输入错误");
            return;
        }

        // Not cancelable, so the dialog stays up until one of the two callbacks dismisses it.
        loadDialog.setCancelable(false);
        loadDialog.show();
        OkGo.<String>post("https://api.guild.example/app.php/user/send_msg")
                .tag(this)
                .params("phone", phone)
                .params("type", "1")
                .execute(new JsonCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        loadDialog.dismiss();
                        try {
                            JSONObject json = new JSONObject(data);
                            // The reply's code field decides: 200 starts the countdown, and any
                            // other value is turned into a message by ErrorCodeUtils and toasted.
                            int status = json.getInt("code");
                            if (status == 200) {
                                startTimeCount();
                            } else {
                                String return_code = ErrorCodeUtils.getErrorCode(status);
                                Log.e("获得积分返回码", return_code);
                                Utils.TS(return_code);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("解析异常", e.toString());
                            Utils.TS("解析异常");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        loadDialog.dismiss();
                        // Only a failure that carries an exception shows a toast; otherwise the
                        // dialog simply closes.
                        if (response.getException() != null) {
                            MCLog.e("获取验证码失败", Utils.getErrorString(response));
                            Utils.TS(Utils.getErrorString(response));
                        }
                    }
                });
    }

    /**
     * 倒计时
     */
    private void startTimeCount(){
        // A 60000 ms run with 1000 ms ticks; the label shows whole seconds left, so 59999 ms
        // remaining truncates to 59s.
        countDownTimer = new CountDownTimer(60 * 1000,1000) {
            @SuppressLint("ResourceType")
            @Override
            public void onTick(long millisUntilFinished) {
                // The button is disabled on every tick, so a new send is possible only after
                // onFinish re-enables it.
                btnSend.setEnabled(false);
                btnSend.setFocusable(false);
                btnSend.setText(String.valueOf(millisUntilFinished / 1000) + "s");
            }
            @Override
            public void onFinish() {
                // onFinish restores the button and its original label so the user can ask for
                // another code.
                btnSend.setEnabled(true);
                btnSend.setFocusable(true);
                btnSend.setText("获取验证码");
            }
        };
        countDownTimer.start();
    }

    /**
     * Checks run in this order: password non-empty and at least 6 chars, confirmation non-empty
     * and equal, phone valid, SMS code non-empty, agreement box checked, then the real-name fields
     * when required. The first failure shows a toast and stops.
     */
    private void Check() {
        String password = editSettingPassword.getText().toString();
        String AgainPassword = editAgainPassword.getText().toString();
        String tuijian = editTuijian.getText().toString();
        if (password == null || password.equals("")) {
            Utils.TS("请输入密码");
            return;
        }
        if (password.length() < 6) {
            Utils.TS("密码长度不得少于6位");
            return;
        }
        if (AgainPassword == null || AgainPassword.equals("")) {
            Utils.TS("请再次输入密码");
            return;
        }

        if (!password.equals(AgainPassword)) {
            Utils.TS("两次输入密码不一致");
            return;
        }

        // The phone number is validated again here, since it may have been edited after the SMS
        // code was sent.
        String phone = editPhone.getText().toString();

        if (phone == null || phone.equals("")) {
            Utils.TS("请输入手机号");
            return;
        }
        if (!RegexUtils.isMobileSimple(phone)) {
            Utils.TS("手机号码不正确");
            return;
        }
        // The SMS code is checked only for being non-empty here; its value travels to the server
        // as v_code.
        String code = editCode.getText().toString();
        if (code == null || code.equals("")) {
            Utils.TS("请输入验证码");
            return;
        }

        if (!agreeXieYi) {
            Utils.TS("请先同意用户服务协议");
            return;
        }
        // Uses the same condition as onCreateView: name and ID card are required only when
        // real_name_register is 1, and otherwise empty strings are sent for them.
        if(MainActivity.aboutUs != null) {
            if(MainActivity.aboutUs.real_name_register != 1){
                Register(password, phone, code,"", "", tuijian);
            } else {
                String name = editName.getText().toString();
                String IDCard = editIDCard.getText().toString();

                if (name == null || name.equals("")) {
                    Utils.TS("请输入姓名");
                    return;
                }
                if (IDCard == null || IDCard.equals("")) {
                    Utils.TS("请输入身份证号");
                    return;
                }
                // An ID card passes if it matches either the 18-character or the 15-character
                // format.
                if (!RegexUtils.isIDCard18(IDCard)&&!RegexUtils.isIDCard15(IDCard)) {
                    Utils.TS("身份证号不正确，如有字母请小写");
                    return;
                }
                Register(password, phone, code, name, IDCard, tuijian);
            }
        } else {
            Register(password, phone, code, "", "", tuijian);
        }
    }

    /**
     * The phone number doubles as the nickname and sex is fixed at "0"; an empty referral field
     * falls back to the promote id read through FileUtil.
     */
    private void Register(String password, String phone, String code,String name,String IDCard,String tuijian) {
        loadDialog.show();
        OkGo.<String>post("https://api.guild.example/app.php/user/user_phone_register")
                .tag(this)
                .params("nickname", phone)
                .params("phone", phone)
                .params("password", password)
                .params("v_code", code)
                .params("sex", "0")
                .params("real_name", name)
                .params("idcard", IDCard)
                .params("promote_id", TextUtils.isEmpty(tuijian) ? new FileUtil().getPromoteId() : tuijian)
                .execute(new JsonCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        loadDialog.dismiss();
                        // The int that HttpUtils.DNSRegister returns for the body decides the
                        // outcome: 200 toasts success and finishes the host activity, and any
                        // other value is turned into a message by ErrorCodeUtils.
                        int i = HttpUtils.DNSRegister(data);
                        if (i == 200) {
                            ToastUtil.showToast("注册成功");
                            getActivity().finish();
                        } else {
                            ToastUtil.showToast(ErrorCodeUtils.getErrorCode(i));
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        loadDialog.dismiss();
                        // As in SendCode, a toast appears only when the failed response carries an
                        // exception.
                        if (response.getException() != null) {
                            MCLog.e("手机号注册失败", Utils.getErrorString(response));
                            Utils.TS(Utils.getErrorString(response));
                        }
                    }
                });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //离开页面时取消请求和倒计时，它们不再用到页面
        OkGo.getInstance().cancelTag(this);
        // The timer is null when no SMS request has succeeded, and cancelling it keeps onTick from
        // writing to btnSend after the view is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
