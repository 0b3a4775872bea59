/*
 * Shows the logged-in user's invitation code and link, lets them share both, and opens the
 * invitation record. Without a logged-in user it sends them to LoginActivity and closes before
 * building any views. Otherwise it looks up its views, makes itself the click listener for back,
 * share and record, and posts the token; handler fills code and url from a 200 reply or toasts the
 * server message, a parse error or a network error. Sharing depends on that reply having filled
 * url.
 */
package com.ixtemex.guild.activity.four;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtemex.Tools.Utils;
import com.ixtemex.bean.UserInfo;
import com.ixtemex.guild.R;
import com.ixtemex.guild.base.BaseFragmentActivity;

import http.HttpCom;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * 邀请好友：显示自己的邀请码和邀请链接，可分享出去，也可查看邀请记录
 */
public class MyShareActivity extends BaseFragmentActivity implements View.OnClickListener {

    private ImageView tou;
    private RelativeLayout back;
    private TextView title;
    private TextView code;
    private TextView url;
    private TextView fenxiang;
    private TextView jilu;

    @Override
    public void initView() {
        UserInfo loginUser = Utils.getLoginUser();
        // Exits before setContentView, so the view fields stay null and no request is made on this
        // path.
        if (loginUser == null) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_my_share);
        tou = (ImageView) findViewById(R.id.tou);
        back = (RelativeLayout) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        code = (TextView) findViewById(R.id.yaoqing_code);
        url = (TextView) findViewById(R.id.yaoqing_url);
        fenxiang = (TextView) findViewById(R.id.fenxiang);
        jilu = (TextView) findViewById(R.id.yaoqing_jilu);
        Utils.initActionBarPosition(this, tou);
        title.setText("邀请好友");
        fenxiang.setText("分享给好友");
        jilu.setText("我的邀请记录");
        back.setVisibility(View.VISIBLE);
        // The activity is the single listener; onClick tells back, share and record apart by view
        // id.
        back.setOnClickListener(this);
        fenxiang.setOnClickListener(this);
        jilu.setOnClickListener(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("token", loginUser.token);
        HttpCom.POST(handler, "https://api.example/app.php/user/get_invite_info", map, false);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        // Only code 200 fills the fields; any other code leaves them as they were.
                        if (jsonObject.getInt("code") == 200) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            // getString throws when code or url is missing, which the catch below
                            // reports as a parse error with both fields unchanged.
                            code.setText(data.getString("code"));
                            url.setText(data.getString("url"));
                        } else {
                            // optString gives "" when the reply has no msg.
                            Utils.TS(jsonObject.optString("msg"));
                        }
                    } catch (Exception e) {
                        Utils.TS("解析异常");
                    }
                    break;
                case 2:
                    Utils.TS("网络异常");
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.fenxiang:
                // 还没取到邀请链接时不分享
                if (url.getText().length() == 0) {
                    Utils.TS("邀请链接为空");
                    break;
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The message combines the invitation code and the link, read from the two
                // TextViews as currently shown.
                intent.putExtra(Intent.EXTRA_TEXT, "注册时填写我的邀请码 " + code.getText() + " ，下载地址：" + url.getText());
                // createChooser lets the user pick the receiving app each time.
                startActivity(Intent.createChooser(intent, "分享给好友"));
                break;
            case R.id.yaoqing_jilu:
                startActivity(new Intent(this, MyInvitationActivity.class));
                break;
        }
    }
}
