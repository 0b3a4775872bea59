/*
 * Changes the signed-in user's password and then signs them out. UpdataPass validates the three
 * fields locally and posts the old and new passwords with the login token. On success the Handler
 * deletes the stored UserInfo rows, clears SPUtils, opens LoginActivity and finishes both
 * EditActivity and this screen, so EditActivity.activity must be set when a reply arrives.
 */
package com.ixtemex.guild.activity.four;

import android.annotation.SuppressLint;
import android.content.Intent;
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

import com.blankj.utilcode.util.SPUtils;
import com.mc.developmentkit.utils.ToastUtil;
import com.ixtemex.Tools.DbUtils;
import com.ixtemex.Tools.Utils;
import com.ixtemex.bean.UserInfo;
import com.ixtemex.guild.R;
import com.ixtemex.guild.base.BaseFragmentActivity;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class ModifyPassWord extends BaseFragmentActivity {

    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.ok)
    TextView ok;
    @BindView(R.id.edt_yuan)
    EditText edtYuan;
    @BindView(R.id.edt_new)
    EditText edtNew;
    @BindView(R.id.edt_agin)
    EditText edtAgin;

    /**
     * Hold the values from the latest Save attempt; they are refreshed on each call and read
     * nowhere else.
     */
    private String teyuan;
    private String tenew;
    private String teagin;

    @Override
    public void initView() {
        setContentView(R.layout.activity_modify_password);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
    }

    @OnClick({R.id.back, R.id.ok})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.back:
                finish();
                break;
            case R.id.ok:
                UpdataPass();
                break;
        }
    }

    /**
     * Checks stop at the first failure: any empty field, then new and repeat differing, then new
     * equal to old. For example old "abc123" with new and repeat "abc123" passes the match check
     * and is rejected only by the last one.
     */
    private void UpdataPass() {
        teyuan = edtYuan.getText().toString();
        tenew = edtNew.getText().toString();
        teagin = edtAgin.getText().toString();
        if ("".equals(teyuan)) {
            ToastUtil.showToast("请输入原密码");
        } else if ("".equals(tenew)) {
            ToastUtil.showToast("请输入新密码");
        } else if ("".equals(teagin)) {
            ToastUtil.showToast("请再次输入密码");
        } else if(!tenew.equals(teagin)){
            ToastUtil.showToast("两次输入不一致");
        }else if(teyuan.equals(tenew)){
            ToastUtil.showToast("新密码不能和旧密码一致");
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("old_pwd", teyuan);
            map.put("new_pwd", tenew);
            map.put("token", Utils.getLoginUser().token);
            HttpCom.POST(handler, "https://api.guild.example/app.php/user/change_pwd", map, false);
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Log.e("修改密码json", msg.obj.toString());

                    // Local sign-out runs only when DNSChagePass reports success; a false result
                    // shows nothing here.
                    boolean changed = HttpUtils.DNSChagePass(msg.obj.toString());
                    if (changed) {
                        // The user record is deleted before LoginActivity is opened, since
                        // LoginActivity.onResume closes itself whenever Utils.getLoginUser()
                        // returns a user. If the delete throws, every step after it is skipped and
                        // the screen stays open.
                        try {
                            DbManager db = DbUtils.getDB();
                            db.delete(UserInfo.class);
                            SPUtils.getInstance().clear();
                            startActivity(new Intent(ModifyPassWord.this, LoginActivity.class));
                            EditActivity.activity.finish();
                            finish();
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 2:
                    // A network failure only shows a toast; the fields keep their text so Save can
                    // be pressed again.
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
}
