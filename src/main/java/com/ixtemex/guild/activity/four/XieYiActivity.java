/*
 * Shows the user registration agreement as fixed text: initView() binds the views, sets the title,
 * shows the back button and fills one TextView with the whole agreement, and the back row finishes
 * the activity.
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
 * 用户注册协议
 */
public class XieYiActivity extends BaseFragmentActivity {

    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.xieyi_text)
    TextView xieyiText;

    @Override
    public void initView() {
        setContentView(R.layout.activity_xieyi);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        title.setText("用户注册协议");
        back.setVisibility(View.VISIBLE);
        // The sections are joined with two newlines, so each heading and its paragraph show as a
        // separate block; the text lives in code, so changing the terms needs no layout change.
        xieyiText.setText("欢迎注册成为本平台用户。注册前请仔细阅读本协议，注册即表示您同意以下条款。\n\n"
                + "一、账号\n您应妥善保管账号和密码，因您保管不善造成的损失由您自行承担。账号仅限本人使用，不得转让、出借。\n\n"
                + "二、用户行为\n您不得利用本平台发布违法、侵权或有害信息，不得使用外挂、作弊等方式破坏游戏公平。\n\n"
                + "三、积分与平台币\n积分、平台币及礼包仅限在本平台内使用，不可兑换为现金。\n\n"
                + "四、个人信息\n平台依法保护您的个人信息，未经您同意不会向第三方提供，法律法规另有规定的除外。\n\n"
                + "五、协议修改\n平台可根据需要修改本协议，修改后的协议在平台公布后生效。");
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
}
