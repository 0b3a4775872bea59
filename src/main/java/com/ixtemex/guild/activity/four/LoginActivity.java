/*
 * Runs the account login screen. It sizes an animated wave behind the header and shows clear icons
 * for the account and password fields while they hold text. Login validates the input locally and
 * posts it to the login endpoint, and the Handler then reads the reply. Login shows the progress
 * dialog after starting the request, and both Handler branches (what 1 and 2) dismiss it, so the
 * two must stay paired. On success the token and typed password are saved to SPUtils, a login
 * event is posted on EventBus and the screen closes.
 */
package com.ixtemex.guild.activity.four;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.mc.developmentkit.utils.ToastUtil;
import com.ixtemex.Tools.ErrorCodeUtils;
import com.ixtemex.Tools.Utils;
import com.ixtemex.bean.UserLoginEventBusBean;
import com.ixtemex.guild.R;
import com.ixtemex.guild.base.BaseFragmentActivity;
import com.ixtemex.guild.view.ChuliDialog;
import com.ixtemex.guild.view.WaveHelper;
import com.ixtemex.guild.view.WaveView;

import de.greenrobot.event.EventBus;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

public class LoginActivity extends BaseFragmentActivity {

    @BindView(R.id.wave)
    WaveView wave;
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.setting)
    TextView setting;
    @BindView(R.id.toubu)
    RelativeLayout toubu;
    @BindView(R.id.hao_delete)
    ImageView haoDelete;
    @BindView(R.id.pass_delete)
    ImageView passDelete;
    @BindView(R.id.te_login)
    TextView teLogin;
    @BindView(R.id.zhuce)
    TextView zhuce;
    @BindView(R.id.forget_password)
    TextView forgetPassword;
    @BindView(R.id.ed_hao)
    EditText edHao;
    @BindView(R.id.ed_pass)
    EditText edPass;
    @BindView(R.id.lebazhuce)
    TextView lebazhuce;

    /**
     * Drives the wave animation; it is created in initView, started a second after each onResume
     * and cancelled in onDestroy.
     */
    private WaveHelper mWaveHelper;
    /**
     * Makes the pre-draw listener resize the wave only once, on the first pass where the header
     * has a measured height.
     */
    private boolean hasMeasured = false;
    /**
     * Progress dialog shown while the login request is pending; hidden only through dialogDismiss.
     */
    private ChuliDialog chuliDialog;
    @Override
    public void initView() {
        setContentView(R.layout.activity_login_sy);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        ViewTreeObserver vto = toubu.getViewTreeObserver();
        // Once the header is measured, give the wave view the same height
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener is never removed, so this flag keeps later draws from setting the
                // layout params again; returning true lets every draw go ahead.
                if (!hasMeasured) {
                    int height = toubu.getMeasuredHeight();
                    ViewGroup.LayoutParams layoutParams = wave.getLayoutParams();
                    Log.e("toubu的高", height + "");
                    layoutParams.height = height;
                    wave.setLayoutParams(layoutParams);
                    wave.setBorder(0, 0);
                    hasMeasured = true;
                }
                return true;
            }
        });
        setting.setText("用户登录");
        mWaveHelper = new WaveHelper(wave);
        chuliDialog = new ChuliDialog(this, R.style.MillionDialogStyle);
        initdata();
    }

    private void initdata() {
        // Each watcher only toggles its own clear icon; neither takes part in validation.
        edHao.addTextChangedListener(new HaoTextWatcher());
        edPass.addTextChangedListener(new PassTextWatcher());
    }

    /**
     * Shows the account clear icon whenever the field holds any text, even only spaces, and hides
     * it when the field is empty.
     */
    class HaoTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String s = editable.toString();
            if ("".equals(s)) {
                haoDelete.setVisibility(View.GONE);
            } else {
                haoDelete.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same rule as HaoTextWatcher, applied to the password field and its clear icon.
     */
    class PassTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String s = editable.toString();
            if ("".equals(s)) {
                passDelete.setVisibility(View.GONE);
            } else {
                passDelete.setVisibility(View.VISIBLE);
            }

        }
    }

    @OnClick({R.id.back, R.id.hao_delete, R.id.pass_delete, R.id.te_login, R.id.zhuce,
            R.id.lebazhuce, R.id.forget_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.hao_delete:
                // The field is emptied after hiding the icon; the watcher then sees an empty
                // string and hides it as well, so the result is the same either way.
                haoDelete.setVisibility(View.GONE);
                edHao.setText("");
                break;
            case R.id.pass_delete:
                passDelete.setVisibility(View.GONE);
                edPass.setText("");
                break;
            case R.id.te_login:
                Login();
                break;
            case R.id.forget_password:
                startActivity(new Intent(this, ForgetPassActivity.class));
                break;
            // Both register links open RegisterActivity and differ only in the type extra: "2"
            // here, "1" for zhuce below.
            case R.id.lebazhuce:
                Intent intent = new Intent(this, RegisterActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.zhuce:
                Intent intent2 = new Intent(this, RegisterActivity.class);
                intent2.putExtra("type", "1");
                startActivity(intent2);
                break;
        }

    }

    /**
     * Checks run in order and stop at the first failure with a toast: empty account, account
     * shorter than six characters after trimming, empty password, then Utils.isPassword. For
     * example "ab12 " trims to four characters and is rejected, while "abc123 " passes and is sent
     * untrimmed.
     */
    private void Login() {
        String hao = edHao.getText().toString();
        String pass = edPass.getText().toString();

        if (TextUtils.isEmpty(hao)) {
            ToastUtil.showToast("请输入账号");
            return;
        }

        if (hao.trim().length() < 6) {
            ToastUtil.showToast("账号格式不正确");
            return;
        }

        if (TextUtils.isEmpty(pass)) {
            ToastUtil.showToast("请输入密码");
            return;
        }

        if (!Utils.isPassword(pass)) {
            ToastUtil.showToast("密码格式不正确");
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("account", hao);
        map.put("password", pass);
        // The dialog is shown only after HttpCom.POST returns; the Handler dismisses it on both
        // reply codes.
        HttpCom.POST(handler, "https://api.guild.example/app.php/user/user_login", map, false);
        chuliDialog.show();

    }

    /**
     * Receives the login reply: what 1 carries the response text in msg.obj, and what 2 marks a
     * network failure; any other value does nothing.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    // DNSLogin turns the response into a status code; 200 is success, and any
                    // other value is mapped to a message by ErrorCodeUtils.
                    int code = HttpUtils.DNSLogin(msg.obj.toString());

                    if (code == 200) {
                        // 新版界面（ui.user.userinfo）从 SPUtils 读登录的 token 和密码
                        SPUtils.getInstance().put("token", Utils.getLoginUser().token);
                        // Reads the password from the field at reply time rather than from the map
                        // that was sent.
                        SPUtils.getInstance().put("password", edPass.getText().toString());
                        // Subscribers recognise a completed login by what 1 on this bean.
                        UserLoginEventBusBean bean = new UserLoginEventBusBean();
                        bean.what = 1;
                        bean.msg = "用户登录";
                        EventBus.getDefault().post(bean);
                        dialogDismiss();
                        finish();

                    } else {
                        dialogDismiss();
                        ToastUtil.showToast(ErrorCodeUtils.getErrorCode(code));
                    }


                    break;

                case 2:
                    dialogDismiss();
                    Utils.TS("网络异常");
                    break;
            }

        }

    };

    /**
     * Dismisses only while the dialog is showing, so extra calls do nothing.
     */
    private void dialogDismiss() {
        if (chuliDialog.isShowing()) {
            chuliDialog.dismiss();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // An existing logged-in user closes the screen at once; the delayed wave start below is
        // still posted, which is why its runnable checks isDestroyed.
        if(Utils.getLoginUser()!=null){
            finish();
        }
        wave.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isDestroyed()) {   // onDestroy already cancelled the wave
                    mWaveHelper.start();
                }
            }
        }, 1000L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initView has created the helper.
        if (mWaveHelper != null) {
            mWaveHelper.cancel();
        }
    }

    /**
     * Binds the annotated views again once the base class's onCreate has returned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
