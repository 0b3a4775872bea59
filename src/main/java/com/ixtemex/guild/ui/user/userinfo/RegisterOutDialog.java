/*
 * Builds the confirmation as a platform AlertDialog inside onCreateDialog. The positive button
 * calls the inherited confirm(), and the null negative listener means that button just closes the
 * dialog.
 */
package com.ixtemex.guild.ui.user.userinfo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.ixtemex.guild.base.BaseDialogFragment;

/**
 * 注销账号前的确认框：“确定”回调 Builder 的 OnConfirmListener，“取消”只关闭。
 */
public class RegisterOutDialog extends BaseDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("注销账号")
                .setMessage("注销后账号将无法登录，账号内的平台币、游戏币和省钱卡将被清空且无法恢复。确定要注销吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> confirm())
                .create();
    }
}
