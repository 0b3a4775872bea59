/*
 * Runs account cancellation in steps: a notice, a RegisterOutDialog confirmation, a summary of the
 * assets the user gives up, and finally a user/del_account request. Confirming the dialog swaps
 * the notice layout for the confirm layout, fills it from the cached User and wires the confirm
 * button, which sends the stored token and password. On success a TipDialog reports the result
 * while stored preferences and user rows are wiped, and its confirm closes the screen; on failure
 * the error is shown and the screen closes.
 */
package com.ixtemex.guild.ui.user.userinfo;

import android.content.Intent;
import android.view.View;

import com.ixtemex.guild.base.BaseActivity;
import com.ixtemex.guild.base.BaseDialogFragment;
import com.ixtemex.guild.commenUI.TipDialog;
import com.ixtemex.guild.db.User;
import com.ixtemex.guild.db.base.DaoUtilsStore;
import com.ixtemex.guild.service.UserManager;

import app.guild.core.databinding.ActivityRegisterOutBinding;
import app.guild.core.net.HttpUtil;
import app.guild.core.net.callback.ListCallback;
import app.guild.core.util.OnSingleClickListener;
import app.guild.core.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterOutActivity extends BaseActivity {
    private ActivityRegisterOutBinding binding;

    @Override
    protected View createView() {
        binding =ActivityRegisterOutBinding.inflate(getLayoutInflater());
        initTitleBar();
        initView();
        initStatusBar();
        return binding.getRoot();
    }

    private void initView() {
        binding.tvUnregister.setOnClickListener(this::onUnregisterClick);
    }

    private void onUnregisterClick(View v) {
        // The dialog is built by class through BaseDialogFragment.Builder, and only its confirm
        // action is handled here.
        new BaseDialogFragment.Builder<>(RegisterOutDialog.class, getSupportFragmentManager())
                .setOnConfirmListener(fragment -> onDialogResult(fragment))
                .show();
    }

    private void onDialogResult(BaseDialogFragment fragment) {
        // The asset summary is filled in before the dialog is dismissed.
        showUserBalance();
        fragment.dismiss();
    }

    private void showUserBalance() {
        binding.layoutNotice.setVisibility(View.GONE);
        binding.layoutConfirm.setVisibility(View.VISIBLE);
        User user = UserManager.getInstance().getUser();
        String availablePingPingBi =user.getBalance();
        String availableGameBi =user.getGame_balance();
        // An empty card type is shown as 无; getSqk_type must not return null here.
        String remainingSubsidies = user.getSqk_type().isEmpty()?"无":user.getSqk_type();
        // Uses positional arguments; for example, balance 10, game balance 5 and card 无 give the
        // lines * 10个平台币, * 5个游戏币 and * 无省钱卡.
        String text = String.format(
                "* %1$s个平台币 \n* %2$s个游戏币 \n* %3$s省钱卡",
                availablePingPingBi, availableGameBi, remainingSubsidies
        );
        binding.tvAssets.setText(text);
        // Hides the customer-service title entry once the confirm step is showing.
        baseBinding.titleBar.tvRight.setVisibility(View.GONE);
        // The confirm button is wired only here, so it acts only after the dialog has been
        // confirmed.
        binding.tvConfirm.setOnClickListener(this::onConfirmClick);
    }

    private void onConfirmClick(View v) {
        requestUnregister();
    }

    private void initTitleBar() {
        baseBinding.titleBar.tvRight.setVisibility(View.VISIBLE);
        baseBinding.titleBar.tvRight.setText("在线客服");
        baseBinding.titleBar.tvRight.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                startActivity(new Intent(RegisterOutActivity.this, CustomerServiceActivity.class));
            }
        });
    }
    public void requestUnregister() {
        Map<String, Object> map = new HashMap();
        // Token and password are read from SPUtils preferences, with empty strings when they are
        // absent.
        map.put("token", com.blankj.utilcode.util.SPUtils.getInstance().getString("token",""));
        map.put("password", com.blankj.utilcode.util.SPUtils.getInstance().getString("password",""));
        HttpUtil.request(this,"user/del_account", map, new ListCallback<Object>() {
            private void finishActivity() {
                RegisterOutActivity.this.finish();
            }
            @Override
            public void onSuccess(List<Object> list) {
                // The dialog's confirm finishes the activity, so the notice stays until it is read.
                new TipDialog.Builder(RegisterOutActivity.this.getSupportFragmentManager())
                        .setOnConfirmListener(() -> finishActivity())
                        .setMessage("已注销账号")
                        .show();
                // Wipes all SPUtils preferences, token and password included, and every stored
                // User row right after the dialog is shown.
                com.blankj.utilcode.util.SPUtils.getInstance().clear();
                DaoUtilsStore.getInstance().getUserDaoUtils().deleteAll();
            }
            @Override
            public void onError(Throwable t, String response) {
                super.onError(t, response);
                // The account still exists, so the local login is kept.
                ToastUtil.showShort(response);
                // The screen closes right after the error toast.
                RegisterOutActivity.this.finish();
            }
        });
    }

    /**
     * Public View-argument forms of the confirm and unregister actions.
     */
    public void onConfirmButtonClick(View view) {
        onConfirmClick(view);
    }

    public void onUnregisterButtonClick(View view) {
        onUnregisterClick(view);
    }
}
