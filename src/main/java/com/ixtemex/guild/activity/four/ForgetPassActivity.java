/*
 * Runs a two-step password recovery screen inside one frame, swapping a step-one and a step-two
 * fragment. initView sets up the title bar and commits step one. setNumberPages later hides the
 * keyboard and replaces the frame with a new fragment for the requested step. The two setters
 * store strings on the activity, with OnePass public and starting empty.
 */
package com.ixtemex.guild.activity.four;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtemex.Tools.Utils;
import com.ixtemex.guild.Fragment.my.ForgetPassOneFragment;
import com.ixtemex.guild.Fragment.my.ForgetPassTweFragment;
import com.ixtemex.guild.R;
import com.ixtemex.guild.base.BaseFragmentActivity;

public class ForgetPassActivity extends BaseFragmentActivity {

    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.frame)
    FrameLayout frame;
    private FragmentManager manager;
    /**
     * Used only by initView; setNumberPages opens its own, since a committed transaction cannot be
     * committed again.
     */
    private FragmentTransaction transaction;
    public String OnePass = "";
    private String TwePass;

    /**
     * 初始化UI
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_forgetpass);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        title.setText("找回密码");
        back.setVisibility(View.VISIBLE);
        // manager is null until here, so setNumberPages must not run before initView.
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        ForgetPassOneFragment oneFragment = new ForgetPassOneFragment();
        transaction.replace(R.id.frame, oneFragment);
        transaction.commit();
    }

    /**
     * Back closes the whole screen from either step instead of returning to step one.
     */
    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
    public void setOnePass(String onePass) {
        OnePass = onePass;
    }

    public void setTwePass(String twePass) {
        this.TwePass = twePass;
    }

    public void setNumberPages(int page) {
        //实例化、隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        FragmentTransaction transaction = manager.beginTransaction();
        switch (page) {
            case 0:
                // A fresh instance each time, so returning to page 0 shows step one with no
                // earlier input.
                transaction.replace(R.id.frame, new ForgetPassOneFragment());
                break;
            case 1:
                transaction.replace(R.id.frame, new ForgetPassTweFragment());
                break;
        }
        // Page values other than 0 and 1 commit an empty transaction: the keyboard is hidden but
        // the frame keeps its fragment.
        transaction.commit();
    }
}
