/*
 * Shows the forgot-password layout with the shared status bar setup. initView adds nothing, back
 * simply finishes, and isBaseOnWidth answers false to the base class.
 */
package com.ixtemex.guild.ui.user.userinfo;

import android.view.View;

import com.ixtemex.guild.base.BaseActivity;

import app.guild.core.databinding.ActivityForgetPasswordBinding;

public class ForgetPasswordActivity extends BaseActivity {
    private ActivityForgetPasswordBinding binding;

    @Override
    protected View createView() {
        binding = ActivityForgetPasswordBinding.inflate(getLayoutInflater());
        initStatusBar();
        initView();
        return binding.getRoot();
    }

    private void initView() {
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

}
