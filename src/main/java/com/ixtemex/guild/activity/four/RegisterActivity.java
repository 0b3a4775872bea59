/*
 * Registration host screen that shows two pages from RegisterPagerAdaper in a NoSlidePager and
 * switches between them with two tab buttons: page 0 for phone and page 1 for account. Each tab
 * click sets the page and shows only its own underline. It also colours its own label font_lan
 * while the other label turns font_hei. The intent extra "type" picks the opening page: "2" starts
 * on the account page, and anything else, including a missing extra, leaves the pager on its first
 * page.
 */
package com.ixtemex.guild.activity.four;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtemex.guild.R;
import com.ixtemex.guild.adapter.RegisterPagerAdaper;
import com.ixtemex.guild.view.NoSlidePager;

/**
 * 注册界面
 */
public class RegisterActivity extends FragmentActivity {

    @BindView(R.id.img_tou)
    ImageView imgTou;
    @BindView(R.id.btn_back)
    RelativeLayout btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_phone_regist)
    TextView tvPhoneRegist;
    @BindView(R.id.img_phone_line)
    View imgPhoneLine;
    @BindView(R.id.btn_phone)
    RelativeLayout btnPhone;
    @BindView(R.id.tv_account_regist)
    TextView tvAccountRegist;
    @BindView(R.id.img_account_line)
    View imgAccountLine;
    @BindView(R.id.btn_account)
    RelativeLayout btnAccount;
    @BindView(R.id.VP_NoSlidePager)
    NoSlidePager VPNoSlidePager;
    /**
     * Read once in onCreate from the launching intent and used only to pick the starting tab.
     */
    private String type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.niu_act_regist);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        tvTitle.setText("注册");
        // Runs after bind and after type is read, since initView uses both the bound views and
        // type.
        initView();
    }

    public void initView() {
        RegisterPagerAdaper registerPagerAdaper = new RegisterPagerAdaper(getSupportFragmentManager());
        // The adapter must be attached before setCurrentItem, which otherwise has no pages to move
        // to.
        VPNoSlidePager.setAdapter(registerPagerAdaper);
        // This repeats the btn_account branch of onViewClicked so the tab styling matches the page
        // shown; change both together.
        if ("2".equals(type)) {
            VPNoSlidePager.setCurrentItem(1);
            imgPhoneLine.setVisibility(View.GONE);
            imgAccountLine.setVisibility(View.VISIBLE);
            // 颜色
            tvAccountRegist.setTextColor(getResources().getColor(R.color.font_lan));
            tvPhoneRegist.setTextColor(getResources().getColor(R.color.font_hei));
        }
    }

    @OnClick({R.id.btn_phone, R.id.btn_account, R.id.btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_phone:
                VPNoSlidePager.setCurrentItem(0);
                imgPhoneLine.setVisibility(View.VISIBLE);
                imgAccountLine.setVisibility(View.GONE);
                // 颜色
                tvAccountRegist.setTextColor(getResources().getColor(R.color.font_hei));
                tvPhoneRegist.setTextColor(getResources().getColor(R.color.font_lan));
                break;
            case R.id.btn_account:
                VPNoSlidePager.setCurrentItem(1);
                imgPhoneLine.setVisibility(View.GONE);
                imgAccountLine.setVisibility(View.VISIBLE);
                // 颜色
                tvAccountRegist.setTextColor(getResources().getColor(R.color.font_lan));
                tvPhoneRegist.setTextColor(getResources().getColor(R.color.font_hei));
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
