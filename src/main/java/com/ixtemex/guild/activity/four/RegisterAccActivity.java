/*
 * Account-name registration screen: it collects an account, a password typed twice and a gender
 * from two check boxes, checks them in a fixed order and posts them to the register endpoint.
 * HttpCom.POST is handed the handler field, and the outcome is read there. Message 1 carries a
 * response whose result code decides success, and message 2 is reported as a network error. The
 * processing dialog is shown when the request goes out and dismissed in every handler branch, so
 * showing and dismissing must stay paired.
 */
package com.ixtemex.guild.activity.four;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mc.developmentkit.utils.ToastUtil;
import com.ixtemex.Tools.ErrorCodeUtils;
import com.ixtemex.Tools.Utils;
import com.ixtemex.guild.R;
import com.ixtemex.guild.base.BaseFragmentActivity;
import com.ixtemex.guild.view.ChuliDialog;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

public class RegisterAccActivity extends BaseFragmentActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.edt_nickname)
    EditText edtNickname;
    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.check_boy)
    CheckBox checkBoy;
    @BindView(R.id.check_girl)
    CheckBox checkGirl;
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.edt_password1)
    EditText edtPassword1;
    @BindView(R.id.xieyi)
    TextView xieyi;
    /**
     * Modal progress dialog shown after a request is sent; each handler branch checks isShowing
     * before dismissing it.
     */
    private ChuliDialog chuliDialog;

    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // it.
        setContentView(R.layout.act_register_acc);
        ButterKnife.bind(this);
        back.setVisibility(View.VISIBLE);
        Utils.initActionBarPosition(this, tou);
        title.setText("账号注册");
        chuliDialog = new ChuliDialog(this, R.style.MillionDialogStyle);
        // These two listeners make the boxes act like a radio pair: checking one unchecks the
        // other, but unchecking one leaves both clear, a state ZhuCe rejects.
        checkBoy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    checkGirl.setChecked(false);
                }
            }
        });
        checkGirl.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    checkBoy.setChecked(false);
                }
            }
        });
    }

    @OnClick({R.id.next, R.id.xieyi, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.next://注册
                ZhuCe();
                break;
            case R.id.xieyi://协议
                startActivity(new Intent(this,XieYiActivity.class));
                break;
            case R.id.back:
                finish();
                break;
        }
    }
    /**
     * Each check runs only if all earlier ones passed, so the user sees one toast naming the first
     * problem; the request is sent only when every check passes.
     */
    private void ZhuCe() {
        String hao = edtNickname.getText().toString();
        String pass = edtPassword.getText().toString();
        String pass1 = edtPassword1.getText().toString();
        // Counted in characters, so an account such as "abc12" (5 characters) fails the minimum of
        // 6.
        int length = edtNickname.getText().length();
        if (TextUtils.isEmpty(hao)) {
            Utils.TS("请输入账号");
        } else if (length < 6) {
            ToastUtil.showToast("账号格式不正确");
        } else if ("".equals(pass)) {
            Utils.TS("请输入密码");
        } else if (!Utils.isPassword(pass)){
            ToastUtil.showToast("密码格式不正确");
        } else if (TextUtils.isEmpty(pass1)){
            ToastUtil.showToast("请输入确认密码");
        } else if (!pass.equals(pass1)){
            ToastUtil.showToast("两次密码不一致");
        } else if (!checkBoy.isChecked() && !checkGirl.isChecked()) {
            ToastUtil.showToast("请选择性别");
        } else {
            // Keys account, password and sex form the request body; sex is "0" for the boy box and
            // "1" for the girl box, and the listeners keep at most one of them checked.
            HashMap<String, String> map = new HashMap<>();
            map.put("account", hao);
            map.put("password", pass);
            if (checkBoy.isChecked()) {
                map.put("sex", "0");
            }
            if (checkGirl.isChecked()) {
                map.put("sex", "1");
            }
            HttpCom.POST(handler, "https://api.example/app.php/user/user_register", map, false);
            chuliDialog.show();
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The response text is reduced to an integer code; 200 closes the screen, and
                    // any other code is turned into a message by ErrorCodeUtils.
                    int resultcode = HttpUtils.DNSRegister(msg.obj.toString());
                    if (resultcode == 200) {
                        if (chuliDialog.isShowing()) {
                            chuliDialog.dismiss();
                        }
                        ToastUtil.showToast("注册成功");
                        finish();
                    } else {
                        if (chuliDialog.isShowing()) {
                            chuliDialog.dismiss();
                        }
                        ToastUtil.showToast(ErrorCodeUtils.getErrorCode(resultcode));
                    }
                    break;
                case 2:
                    if (chuliDialog.isShowing()) {
                        chuliDialog.dismiss();
                    }
                    Utils.TS("网络异常");
                    break;
                default:
                    break;

            }
        }
    };
}
