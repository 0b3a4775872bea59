/*
 * Static guide to earning and using points. initView binds the views with ButterKnife, sets the
 * title and the fixed guide text, and a click on the back view closes the screen.
 */
package com.ixtemex.guild.activity.four;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtemex.Tools.Utils;
import com.ixtemex.guild.R;
import com.ixtemex.guild.base.BaseFragmentActivity;

/**
 * 积分获取方法
 */
public class JiFenguideActivity extends BaseFragmentActivity {

    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.guide_text)
    TextView guideText;

    @Override
    public void initView() {
        setContentView(R.layout.activity_jifen_guide);
        // bind must follow setContentView, since it looks up the views in the layout just set.
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        title.setText("积分获取方法");
        back.setVisibility(View.VISIBLE);
        guideText.setText("1. 每日签到：每天签到可领取积分，签到日历上显示每天可得的积分。\n\n"
                + "2. 使用积分：积分可在积分商城兑换商品，兑换记录可在“我的兑换记录”中查看。");
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
}
