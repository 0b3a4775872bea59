/*
 * Validates the two password fields and, if they agree, posts the new password together with the
 * key that the first step saved in ForgetPassActivity. The checks run in order and stop at the
 * first failure, each with its own toast. A 200 reply finishes the whole activity; any other code
 * shows its mapped message and leaves the form unchanged.
 */
package com.ixtemex.guild.Fragment.my;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
 * 找回密码第二步：输入两次新密码，凭第一步得到的重置凭证（OnePass）设置新密码
 */
public class ForgetPassTweFragment extends Fragment {

    @BindView(R.id.edit_password)
    EditText editPassword;
    @BindView(R.id.edit_again_password)
    EditText editAgainPassword;
    @BindView(R.id.btn_ok)
    TextView btnOk;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forgetpass_twe, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.btn_ok)
    public void onClick() {
        // Not trimmed, unlike the phone step, so leading or trailing spaces count as part of the
        // password.
        String password = editPassword.getText().toString();
        String again = editAgainPassword.getText().toString();
        if ("".equals(password)) {
            ToastUtil.showToast("请输入新密码");
        } else if (!Utils.isPassword(password)) {
            ToastUtil.showToast("密码格式不正确");
        } else if ("".equals(again)) {
            ToastUtil.showToast("请再次输入密码");
        } else if (!password.equals(again)) {
            ToastUtil.showToast("两次输入密码不一致");
        } else {
            // The cast requires ForgetPassActivity as the host. key is read from its OnePass,
            // which ForgetPassOneFragment sets after a successful check.
            ForgetPassActivity act = (ForgetPassActivity) getActivity();
            act.setTwePass(password);
            HashMap<String, String> map = new HashMap<>();
            map.put("key", act.OnePass);
            map.put("password", password);
            HttpCom.POST(handler, "https://api.example/app.php/User/forget_pwd", map, false);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 2 is handled as a network failure; any other value is ignored.
            switch (msg.what) {
                case 1:
                    try {
                        int code = new JSONObject(msg.obj.toString()).getInt("code");
                        if (code == 200) {
                            ToastUtil.showToast("密码重置成功，请登录");
                            // Finishing the activity closes both steps at once.
                            getActivity().finish();
                        } else {
                            ToastUtil.showToast(ErrorCodeUtils.getErrorCode(code));
                        }
                    } catch (JSONException e) {
                        ToastUtil.showToast("重置密码异常");
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
}
