/*
 * Lets the signed-in user change their nickname. Save reads the field, rejects an empty value with
 * a toast, and posts the nickname together with the stored login token. The Handler parses the
 * reply with HttpUtils.DNSUser and closes the screen only when that yields a user; otherwise the
 * screen stays open with the text intact.
 */
package com.ixtemex.guild.activity.four;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mc.developmentkit.utils.ToastUtil;
import com.ixtemex.Tools.Utils;
import com.ixtemex.bean.UserInfo;
import com.ixtemex.guild.R;
import com.ixtemex.guild.base.BaseFragmentActivity;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

public class ModifyNickName extends BaseFragmentActivity {

    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.Save)
    TextView Save;
    @BindView(R.id.edt_name)
    EditText edtName;

    @Override
    public void initView() {
        setContentView(R.layout.activity_modify_nickname);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
    }

    @OnClick({R.id.back, R.id.Save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.Save:
                UpdataName();
                break;
        }
    }

    /**
     * Only the exact empty string is rejected; a nickname made of spaces is sent as typed. The
     * token comes from Utils.getLoginUser(), so a user must be logged in before Save is pressed.
     */
    private void UpdataName() {
        String nickname = edtName.getText().toString();
        if ("".equals(nickname)) {
            ToastUtil.showToast("请输入昵称");
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("nickname", nickname);
            map.put("token",Utils.getLoginUser().token);
            HttpCom.POST(handler, "https://api.guild.example/app.php/user/update_user", map, false);
        }


    }



    /**
     * Acts only on what 1, whose msg.obj is the response text; other message codes do nothing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Log.e("修改昵称json", msg.obj.toString());
                    UserInfo userInfo = HttpUtils.DNSUser(msg.obj.toString());
                    if (userInfo != null) {
                        finish();
                    }


                    break;
            }
        }
    };

}
