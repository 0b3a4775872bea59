/*
 * Profile screen that reloads the logged-in user on each resume, shows that local copy at once,
 * and then asks the server for fresh details and redraws from the reply. Avatar upload and sex
 * change also post with the same handler, so whichever reply arrives redraws the page through
 * show. The other rows open separate screens. Logout deletes the stored UserInfo rows, clears
 * preferences, posts an EventBus event with what 2 and closes. If no user is logged in, the screen
 * closes on resume, so the click handlers rely on loginUser being set.
 */
package com.ixtemex.guild.activity.four;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.UriUtils;
import com.bumptech.glide.Glide;
import com.mc.developmentkit.utils.ToastUtil;
import com.ixtemex.Tools.DbUtils;
import com.ixtemex.Tools.Utils;
import com.ixtemex.bean.UserInfo;
import com.ixtemex.bean.UserLoginEventBusBean;
import com.ixtemex.guild.R;
import com.ixtemex.guild.activity.BindPhoneActivity;
import com.ixtemex.guild.activity.BindedPhoneActivity;
import com.ixtemex.guild.base.BaseFragmentActivity;
import com.ixtemex.guild.ui.user.userinfo.RealNameAuthenticationActivity;

import de.greenrobot.event.EventBus;
import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

import org.xutils.ex.DbException;

/**
 * 个人资料：账号、昵称、性别、密码、收货地址、实名认证、绑定手机、退出登录
 */
public class EditActivity extends BaseFragmentActivity {

    /**
     * 修改密码成功后由 ModifyPassWord 关闭
     */
    public static EditActivity activity;

    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.touxiang)
    RelativeLayout touxiang;
    @BindView(R.id.xx)
    ImageView xx;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.XG_nickname)
    RelativeLayout XGNickname;
    @BindView(R.id.xingbie)
    TextView xingbie;
    @BindView(R.id.XG_password)
    RelativeLayout XGPassword;
    @BindView(R.id.XG_shouhuo)
    RelativeLayout XGshouhuo;
    @BindView(R.id.tuichu)
    TextView tuichu;
    @BindView(R.id.xingbie_lay)
    RelativeLayout xingbieLay;
    @BindView(R.id.renzheng_lay)
    RelativeLayout renzheng;
    @BindView(R.id.renzheng_state)
    TextView tvState;
    @BindView(R.id.account)
    TextView tvAccount;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rl_bind_phone)
    RelativeLayout rlBindPhone;

    /**
     * Request code that ties onActivityResult to the image picker started from the avatar row.
     */
    private static final int PICK_ICON = 1;

    /**
     * Replaced on every onResume and on each reply that parses to a user. The click handlers read
     * its token and phone.
     */
    private UserInfo loginUser;

    @Override
    public void initView() {
        setContentView(R.layout.activity_edit);
        // bind must follow setContentView, because the ids are looked up in the layout just
        // inflated.
        ButterKnife.bind(this);
        // The static reference always points at the most recently created instance.
        activity = this;
        Utils.initActionBarPosition(this, tou);
        title.setText("个人资料");
        back.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user is read on every resume instead of once, so changes made on other screens,
        // including logout, are picked up.
        loginUser = Utils.getLoginUser();
        if (loginUser == null) {
            finish();
            return;
        }
        show(loginUser);
        // 昵称、绑定手机、实名认证可能在其他页面改过，回到本页时重新获取
        HashMap<String, String> map = new HashMap<>();
        map.put("token", loginUser.token);
        HttpCom.POST(handler, "https://guild.example/app.php/user/get_user_info", map, false);
    }

    private void show(UserInfo user) {
        Glide.with(this).load(user.icon).into(icon);
        tvAccount.setText(user.account);
        nickname.setText(user.nickname);
        // sex "1" shows 女. Anything else, including null, shows 男.
        xingbie.setText("1".equals(user.sex) ? "女" : "男");
        // A null or empty phone shows 未绑定; otherwise the result of Utils.hindPhone is shown.
        tvPhone.setText(TextUtils.isEmpty(user.phone) ? "未绑定" : Utils.hindPhone(user.phone));
        // Certification state is judged only by whether idcard is empty.
        tvState.setText(TextUtils.isEmpty(user.idcard) ? "未认证" : "已认证");
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A reply that DNSUser cannot turn into a user leaves the current display and
                    // loginUser unchanged. This one path handles replies to the info refresh, the
                    // avatar upload and the sex update.
                    UserInfo info = HttpUtils.DNSUser(msg.obj.toString());
                    if (info != null) {
                        loginUser = info;
                        show(info);
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    /**
     * 选好的图片以 Base64 上传为头像，应答的用户（新的 icon）由 handler 显示
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_ICON && resultCode == RESULT_OK && data != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", loginUser.token);
            // The picked image's raw bytes are Base64-encoded into a form field, so the whole file
            // is held in memory and sent inline.
            map.put("icon", EncodeUtils.base64Encode2String(UriUtils.uri2Bytes(data.getData())));
            HttpCom.POST(handler, "https://guild.example/app.php/user/upload_icon", map, false);
        }
    }

    @OnClick({R.id.back, R.id.touxiang, R.id.XG_nickname, R.id.XG_password, R.id.XG_shouhuo, R.id.tuichu,
            R.id.xingbie_lay, R.id.renzheng_lay, R.id.rl_bind_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.XG_nickname:
                startActivity(new Intent(this, ModifyNickName.class));
                break;
            case R.id.xingbie_lay:
                // 性别 0 男 1 女，与注册时相同；应答的用户由 handler 显示
                new AlertDialog.Builder(this).setItems(new String[]{"男", "女"}, (dialog, which) -> {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("token", loginUser.token);
                    // which is the dialog row index: 0 for 男 and 1 for 女, matching how show reads
                    // sex.
                    map.put("sex", "" + which);
                    HttpCom.POST(handler, "https://guild.example/app.php/user/update_user", map, false);
                }).show();
                break;
            case R.id.touxiang:
                Intent pick = new Intent(Intent.ACTION_PICK);
                pick.setType("image/*");
                startActivityForResult(pick, PICK_ICON);
                break;
            case R.id.XG_password:
                startActivity(new Intent(this, ModifyPassWord.class));
                break;
            case R.id.XG_shouhuo:
                startActivity(new Intent(this, ShouHuoActivity.class));
                break;
            case R.id.renzheng_lay:
                startActivity(new Intent(this, RealNameAuthenticationActivity.class));
                break;
            case R.id.rl_bind_phone:
                // The target screen depends on the phone held in loginUser, which onResume and the
                // handler replies keep current.
                if (TextUtils.isEmpty(loginUser.phone)) {
                    startActivity(new Intent(this, BindPhoneActivity.class));
                } else {
                    startActivity(new Intent(this, BindedPhoneActivity.class));
                }
                break;
            case R.id.tuichu:
                try {
                    // Removes all stored UserInfo rows. A failure is only logged, and logout
                    // carries on.
                    DbUtils.getDB().delete(UserInfo.class);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                // Clears everything in utilcode's default preferences, not only login data.
                SPUtils.getInstance().clear();
                UserLoginEventBusBean bean = new UserLoginEventBusBean();
                // what 2 with this message marks a logout for EventBus subscribers.
                bean.what = 2;
                bean.msg = "退出登录";
                EventBus.getDefault().post(bean);
                ToastUtil.showToast("已退出登录");
                finish();
                break;
        }
    }
}
