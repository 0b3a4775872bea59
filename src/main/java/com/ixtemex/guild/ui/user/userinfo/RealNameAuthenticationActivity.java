/*
 * Lets the user submit a real name and an ID card number to center/user_auth. When the cached User
 * already has an ID card, the screen only displays the stored values, with fields and button
 * disabled and no listeners wired. Otherwise EditTextUtil.watch reports a fill state that drives
 * the clear icons and the submit button, and a successful request closes the screen.
 */
package com.ixtemex.guild.ui.user.userinfo;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ixtemex.guild.R;
import com.ixtemex.guild.base.BaseActivity;
import com.ixtemex.guild.commenUI.StatusBarUtil;
import com.ixtemex.guild.db.User;
import com.ixtemex.guild.service.UserManager;

import app.guild.core.databinding.ActivityRealNameAuthenticationBinding;
import app.guild.core.net.HttpUtil;
import app.guild.core.net.callback.ListCallback;
import app.guild.core.util.EditTextUtil;
import app.guild.core.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RealNameAuthenticationActivity extends BaseActivity {
    private ActivityRealNameAuthenticationBinding binding;

    @Override
    protected View createView() {
        binding = ActivityRealNameAuthenticationBinding.inflate(getLayoutInflater());
        initView();
        setStatusBarColorRes(R.color.white);
        StatusBarUtil.setTitleBar(this, baseBinding.titleBar.titleLayout, true);
        return binding.getRoot();
    }
    private void initView() {
        User user = UserManager.getInstance().getUser();
        // A non-empty ID card marks the user as already verified; the early return skips all
        // listener setup.
        if(!TextUtils.isEmpty(user.getIdcard())){
            binding.etName.setText(user.getReal_name());
            binding.etIdcard.setText(user.getIdcard());
            binding.btnSubmit.setEnabled(false);
            binding.btnSubmit.setAlpha(0.5f);
            binding.etName.setEnabled(false);
            binding.etIdcard.setEnabled(false);
            return;
        }
        binding.ivClearName.setOnClickListener(this::clearName);
        binding.ivClearIdcard.setOnClickListener(this::clearIdcard);
        // EditTextUtil.watch calls updateSubmitState with a Boolean that enables the submit button
        // when true.
        EditTextUtil.watch(
                this::updateSubmitState,
                new EditText[]{binding.etName, binding.etIdcard}
        );
        binding.btnSubmit.setOnClickListener(this::submitClick);
    }
    private void clearName(View v) {
        binding.etName.setText(null);
    }
    private void clearIdcard(View v) {
        binding.etIdcard.setText(null);
    }
    private void updateSubmitState(Boolean isFill) {
        // Each clear icon follows its own field's length, not isFill, so a single filled field
        // still shows its icon.
        EditTextUtil.setVisible(binding.ivClearName, binding.etName.getText().length() > 0);
        EditTextUtil.setVisible(binding.ivClearIdcard, binding.etIdcard.getText().length() > 0);
        // Alpha 0.5 marks the disabled state, the same look as the verified layout.
        binding.btnSubmit.setAlpha(isFill ? 1f : 0.5f);
        binding.btnSubmit.setEnabled(isFill);
    }
    private void submitClick(View v) {
        submitAuth();
    }
    private void submitAuth() {
        Map<String, Object> params = new HashMap<>();
        // The stored token is sent, or an empty string when none is stored.
        params.put("token", com.blankj.utilcode.util.SPUtils.getInstance().getString("token",""));
        params.put("real_name", binding.etName.getText().toString());
        params.put("idcard", binding.etIdcard.getText().toString());
        HttpUtil.request(this,"center/user_auth", params, new ListCallback<Object>(RealNameAuthenticationActivity.this) {
            @Override
            public void onSuccess(List<Object> list) {
                ToastUtil.show(RealNameAuthenticationActivity.this, "实名认证成功");
                RealNameAuthenticationActivity.this.finish();
            }

            @Override
            public void onError(Throwable t, String response) {
                super.onError(t, response);
                // The server's response text is shown as the error message.
                ToastUtil.show(RealNameAuthenticationActivity.this, response);
            }
        });
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    public void onClearNameClick(View view) {
        clearName(view);
    }

    public void onClearIdcardClick(View view) {
        clearIdcard(view);
    }

    public void onSubmitClick(View view) {
        submitClick(view);
    }
}
