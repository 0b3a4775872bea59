/*
 * Shows the logged-in user's bound phone number in masked form and offers to unbind it. initView
 * reads the login user once, fills the label through Utils.hindPhone and records itself in the
 * static instance field. Pressing unbind opens a TipDialog warning that the password can no longer
 * be recovered through the phone. Confirming dismisses the dialog and opens UnBindPhoneActivity,
 * while cancelling only dismisses it.
 */
package com.ixtemex.guild.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtemex.Tools.Utils;
import com.ixtemex.bean.UserInfo;
import com.ixtemex.guild.R;
import com.ixtemex.guild.base.BaseFragmentActivity;
import com.ixtemex.guild.view.ChuliDialog;
import com.ixtemex.guild.view.TipDialog;

public class BindedPhoneActivity extends BaseFragmentActivity {
    private static final String TAG = "BindedPhoneActivity";

    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.tv_bind_phone)
    TextView tvBindPhone;
    @BindView(R.id.btn_unbind_phone)
    Button btnUnbindPhone;

    private ChuliDialog chuliDialog;
    private UserInfo loginUser;

    /**
     * Set to the most recently initialised screen in initView; nothing in this class resets it,
     * not even when the activity finishes.
     */
    public static BindedPhoneActivity instance = null;

    @Override
    public void initView() {
        setContentView(R.layout.activity_binded_phone);
        ButterKnife.bind(this);
        instance = this;
        Utils.initActionBarPosition(this, tou);
        title.setText("绑定手机号");
        // Read once during setup, so the label keeps showing the number loaded at that time while
        // the screen stays open.
        loginUser = Utils.getLoginUser();
        tvBindPhone.setText("您绑定的手机号为：" + Utils.hindPhone(loginUser.phone));
        back.setVisibility(View.VISIBLE);
        chuliDialog = new ChuliDialog(this, R.style.MillionDialogStyle);
    }

    @OnClick({R.id.back, R.id.btn_unbind_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_unbind_phone:
                // The callback's dialog parameter hides the local variable of the same name, and
                // both branches dismiss it before any navigation.
                final TipDialog dialog = new TipDialog(this, R.style.MCHDialogStyle, "解除绑定后将无法通过手机号找回密码", new TipDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            dialog.dismiss();
                            startActivity(new Intent(BindedPhoneActivity.this, UnBindPhoneActivity.class));
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
                dialog.setTitle("解除绑定？").show();
                break;

        }
    }

}
