/*
 * Runs the account registration form, with views bound by ButterKnife, a locally drawn image
 * captcha, show/hide toggles for two password fields and an agreement toggle that starts agreed.
 * Name and ID card fields appear only when MainActivity.aboutUs asks for real-name registration,
 * and Check reads the same flag to decide whether they are required. Check validates the fields in
 * a fixed order and stops at the first failure with a toast; if all pass, Register posts the form
 * through OkGo. A 200 result finishes the host activity, and leaving the view cancels the pending
 * request and releases the bindings.
 */
package com.ixtemex.guild.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import butterknife.Unbinder;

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

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegistAccountFragment extends Fragment {

    @BindView(R.id.btn_to_login)
    TextView btnToLogin;
    @BindView(R.id.btn_register)
    TextView btnRegister;
    @BindView(R.id.edit_account)
    EditText editAccount;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_ID_card)
    EditText editIDCard;
    @BindView(R.id.edit_img_code)
    EditText editImgCode;
    @BindView(R.id.btn_Captcha)
    VerificationCodeView btnCaptcha;
    @BindView(R.id.edit_setting_password)
    EditText editSettingPassword;
    @BindView(R.id.img_eyes)
    ImageView imgEyes;
    @BindView(R.id.edit_again_password)
    EditText editAgainPassword;
    @BindView(R.id.img_eyes2)
    ImageView imgEyes2;
    @BindView(R.id.eye_password)
    RelativeLayout eyePassword;
    @BindView(R.id.eye_password2)
    RelativeLayout eyePassword2;
    @BindView(R.id.btn_ok_url)
    ImageView btnOkUrl;
    @BindView(R.id.btn_xieyi)
    TextView btnXieyi;
    @BindView(R.id.edit_tuijian)
    EditText editTuijian;
    @BindView(R.id.layout_cord)
    LinearLayout layoutCard;
    @BindView(R.id.layout_name)
    LinearLayout layoutName;
    /**
     * Shown when Register starts and dismissed in both the success and error callbacks.
     */
    private LoadDialog loadDialog;
    /**
     * true means the next tap on eye_password reveals the first password field; false means the
     * next tap masks it again. isChecked2 works the same for the second field.
     */
    private boolean isChecked = true;
    private boolean isChecked2 = true;
    /**
     * Check refuses to register while this is false; the image on btnOkUrl is kept in step with it
     * but is never read.
     */
    private boolean agreeXieYi = false;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.niu_fm_register_account, null);
        unbinder = ButterKnife.bind(this, view);
        //生成验证码
        btnCaptcha.refreshCode();
        loadDialog = new LoadDialog(getActivity(), R.style.MyDialogStyle);


        // The agreement starts accepted: the checked image and the flag are set together.
        btnOkUrl.setImageResource(R.mipmap.signup_choose_pre);
        agreeXieYi = true;


        // Fields show only when aboutUs exists and real_name_register is 1; Check uses the same
        // test, so the two places must change together.
        if (MainActivity.aboutUs != null) {
            if (MainActivity.aboutUs.real_name_register == 1) {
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

    @OnClick({R.id.btn_to_login, R.id.btn_register, R.id.btn_Captcha, R.id.eye_password, R.id.eye_password2, R.id.btn_ok_url, R.id.btn_xieyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_to_login://已有账户立即登录
                // Closing the host activity returns to whatever screen started it.
                getActivity().finish();
                break;
            case R.id.btn_register://立即注册
                Check();
                break;
            case R.id.btn_Captcha://刷新验证码
                // A new code replaces the old one, so text typed for the previous image then fails
                // Check.
                btnCaptcha.refreshCode();
                break;
            case R.id.eye_password://是否查看密码
                if (isChecked) {
                    //如果选中，显示密码
                    editSettingPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    imgEyes.setBackgroundResource(R.mipmap.login_btn_visible);
                    isChecked = false;
                } else {
                    //否则隐藏密码
                    editSettingPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    imgEyes.setBackgroundResource(R.mipmap.login_btn_invisible);
                    isChecked = true;
                }
                break;
            case R.id.eye_password2://第二次是否查看密码
                if (isChecked2) {
                    //如果选中，显示密码
                    editAgainPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    imgEyes2.setBackgroundResource(R.mipmap.login_btn_visible);
                    isChecked2 = false;
                } else {
                    //否则隐藏密码
                    editAgainPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    imgEyes2.setBackgroundResource(R.mipmap.login_btn_invisible);
                    isChecked2 = true;
                }
                break;
            case R.id.btn_ok_url://是否同意注册协议
                if (agreeXieYi) {
                    btnOkUrl.setImageResource(R.mipmap.signin_choose_nor);
                    agreeXieYi = false;
                } else {
                    btnOkUrl.setImageResource(R.mipmap.signup_choose_pre);
                    agreeXieYi = true;
                }
                break;
            case R.id.btn_xieyi://注册协议
                startActivity(new Intent(getActivity(), XieYiActivity.class));
                break;
        }
    }

    /**
     * Account length must be 6 to 15 characters inclusive: "abcde" (5) is rejected, 15 characters
     * pass, 16 are rejected.
     */
    private void Check() {
        String account = editAccount.getText().toString();
        String tuijian = editTuijian.getText().toString();
        //普通账号
        if (account == null || account.equals("")) {
            Utils.TS("请输入用户名");
            return;
        } else if (account.length() < 6) {
            Utils.TS("用户名长度不得小于6位");
            return;
        } else if (account.length() > 15) {
            Utils.TS("用户名长度不得大于15位");
            return;
        }

        String code = editImgCode.getText().toString();
        if (code == null || code.equals("")) {
            Utils.TS("请输入验证码");
            return;
        } else {
            // Case is ignored, so typing "ab3d" matches a generated "AB3D".
            if (!btnCaptcha.getvCode().equalsIgnoreCase(code)) {
                Utils.TS("验证码不正确");
                return;
            }
        }

        String password = editSettingPassword.getText().toString();
        String AgainPassword = editAgainPassword.getText().toString();
        if (password == null || password.equals("")) {
            Utils.TS("请输入密码");
            return;
        } else if (password.length() < 6) {
            Utils.TS("密码长度不得少于6位");
            return;
        }
        if (AgainPassword == null || AgainPassword.equals("")) {
            Utils.TS("请再次输入密码");
            return;
        } else if (!password.equals(AgainPassword)) {
            Utils.TS("两次输入密码不一致");
            return;
        }


        if (!agreeXieYi) {
            Utils.TS("请先同意用户服务协议");
            return;
        }
        // With real-name registration on, name and ID must be filled and the ID must pass a check;
        // otherwise empty strings are sent for both.
        if (MainActivity.aboutUs != null) {
            if (MainActivity.aboutUs.real_name_register == 1) {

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
                //检测身份证是否正确
                if (RegexUtils.isIDCard18(IDCard) || RegexUtils.isIDCard15(IDCard)) {
                } else {
                    Utils.TS("身份证号不正确，如有字母请小写");
                    return;
                }

                Register(password, account, code, name, IDCard, tuijian);
            } else {
                Register(password, account, code, "","",tuijian);
            }
        } else {
            Register(password, account, code,"","",tuijian);
        }


    }

    /**
     * 用户注册请求
     *
     * @param password   密码
     * @param account    账号
     */
    private void Register(String password, String account, String code, String name, String IDCard, String tuijian) {
        // Register sends account, password, name and ID, a fixed sex of "0", and the typed
        // referral as promote_id, or the stored promote id when that field is empty.
        loadDialog.show();
        // The request is tagged with this fragment so onDestroyView can cancel it by tag.
        OkGo.<String>post("https://api.example/app.php/user/user_register")
                .tag(this)
                .params("account", account)
                .params("password", password)
                .params("real_name", name)
                .params("idcard", IDCard)
                .params("sex", "0")
                .params("promote_id", TextUtils.isEmpty(tuijian) ? new FileUtil().getPromoteId() : tuijian)
                .execute(new JsonCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        loadDialog.dismiss();
                        // DNSRegister turns the body into a result code: 200 toasts success and
                        // finishes the activity, and any other code is mapped to a message by
                        // ErrorCodeUtils.
                        int i = HttpUtils.DNSRegister(data);
                        if (i == 200) {
                            ToastUtil.showToast("注册成功");
                            getActivity().finish();
                        } else
                            ToastUtil.showToast(ErrorCodeUtils.getErrorCode(i));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        loadDialog.dismiss();
                        // When the response holds no exception, the dialog closes without a
                        // message.
                        if (response.getException() != null) {
                            MCLog.e("账号注册失败", Utils.getErrorString(response));
                            Utils.TS(Utils.getErrorString(response));
                        }
                    }
                });
    }

    private boolean checkRegisterUsername(String account) {
        Pattern pattern = Pattern.compile("[a-zA-Z][a-zA-Z0-9]{5,15}");
        Matcher matcher = pattern.matcher(account);
        if (matcher.matches()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //离开页面时取消注册请求，其回调不再用到页面和已解绑的控件
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }
}
