/*
 * Renders the personal-center page. It shows either a logged-out view with login and register, or
 * a logged-in view with the user's name and jifen, plus rows that each open one activity. refresh
 * chooses the view from Utils.getLoginUser. When someone is logged in, it also posts their token
 * for user info, and the reply only updates the jifen text. refresh runs on every onResume and on
 * EventBus login events; the bus registration is made in onCreateView and dropped in onDestroy.
 */
package com.ixtemex.guild.Fragment.my;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtemex.Tools.Utils;
import com.ixtemex.bean.UserInfo;
import com.ixtemex.bean.UserLoginEventBusBean;
import com.ixtemex.guild.R;
import com.ixtemex.guild.activity.four.EditActivity;
import com.ixtemex.guild.activity.four.LoginActivity;
import com.ixtemex.guild.activity.four.MyCollectionActivity;
import com.ixtemex.guild.activity.four.MyDHJLActivity;
import com.ixtemex.guild.activity.four.MyGameActivity;
import com.ixtemex.guild.activity.four.MyGiftActivity;
import com.ixtemex.guild.activity.four.MyInvitationActivity;
import com.ixtemex.guild.activity.four.MyJiFenActivity;
import com.ixtemex.guild.activity.four.RegisterActivity;
import com.ixtemex.guild.activity.four.ShareAppActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

/**
 * 个人中心
 */
public class MyFragment extends Fragment implements View.OnClickListener {

    private ImageView tou1;
    private TextView title;
    private LinearLayout loginLayout;
    private LinearLayout userLayout;
    private TextView name;
    private TextView jifen;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_my, null);
        tou1 = (ImageView) inflate.findViewById(R.id.tou1);
        title = (TextView) inflate.findViewById(R.id.title);
        loginLayout = (LinearLayout) inflate.findViewById(R.id.login_layout);
        userLayout = (LinearLayout) inflate.findViewById(R.id.user_layout);
        name = (TextView) inflate.findViewById(R.id.name);
        jifen = (TextView) inflate.findViewById(R.id.jifen);
        Utils.initActionBarPosition(getActivity(), tou1);
        title.setText("个人中心");
        // Each entry sets a label and this click listener. Every id listed here must be a TextView
        // in the layout and have a case in onClick.
        entry(inflate, R.id.denglu, "登录");
        entry(inflate, R.id.zhuce, "注册");
        entry(inflate, R.id.edit_info, "个人资料");
        entry(inflate, R.id.my_game, "我的游戏");
        entry(inflate, R.id.my_gift, "我的礼包");
        entry(inflate, R.id.my_jifen, "我的积分");
        entry(inflate, R.id.my_dhjl, "兑换记录");
        entry(inflate, R.id.my_collection, "我的收藏");
        entry(inflate, R.id.my_invitation, "我的邀请");
        entry(inflate, R.id.share_app, "分享应用");
        // Guarded because onCreateView can run again on the same instance while it is still
        // registered, and EventBus rejects a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return inflate;
    }

    /**
     * The cast throws if the id is not a TextView, and an id missing from the layout causes a
     * NullPointerException.
     */
    private void entry(View root, int id, String text) {
        TextView textView = (TextView) root.findViewById(id);
        textView.setText(text);
        textView.setOnClickListener(this);
    }

    /**
     * 按登录状态显示，登录后再取一次积分
     */
    private void refresh() {
        // Null means no user is logged in.
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser == null) {
            loginLayout.setVisibility(View.VISIBLE);
            userLayout.setVisibility(View.GONE);
            return;
        }
        loginLayout.setVisibility(View.GONE);
        userLayout.setVisibility(View.VISIBLE);
        // Falls back to account when nickname is null or empty.
        name.setText(TextUtils.isEmpty(loginUser.nickname) ? loginUser.account : loginUser.nickname);
        HashMap<String, String> map = new HashMap<>();
        // The reply comes back in handler, which is the only place jifen is set.
        map.put("token", loginUser.token);
        HttpCom.POST(handler, "https://guild.example/app.php/user/get_user_info", map, false);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what 1 is handled, so a failed request leaves the previous jifen text
            // unchanged.
            switch (msg.what) {
                case 1:
                    UserInfo info = HttpUtils.DNSUser(msg.obj.toString());
                    // A null parse result leaves the text as it was; otherwise it reads, for
                    // example, 积分：120.
                    if (info != null) {
                        jifen.setText("积分：" + info.jifen);
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Every case starts one activity; an id without a case does nothing.
        switch (v.getId()) {
            case R.id.denglu:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.zhuce:
                Intent intent = new Intent(getActivity(), RegisterActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.edit_info:
                startActivity(new Intent(getActivity(), EditActivity.class));
                break;
            case R.id.my_game:
                startActivity(new Intent(getActivity(), MyGameActivity.class));
                break;
            case R.id.my_gift:
                startActivity(new Intent(getActivity(), MyGiftActivity.class));
                break;
            case R.id.my_jifen:
                startActivity(new Intent(getActivity(), MyJiFenActivity.class));
                break;
            case R.id.my_dhjl:
                startActivity(new Intent(getActivity(), MyDHJLActivity.class));
                break;
            case R.id.my_collection:
                startActivity(new Intent(getActivity(), MyCollectionActivity.class));
                break;
            case R.id.my_invitation:
                startActivity(new Intent(getActivity(), MyInvitationActivity.class));
                break;
            case R.id.share_app:
                startActivity(new Intent(getActivity(), ShareAppActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume picks up a login or logout made in another activity, even if
        // no event arrives.
        refresh();
    }

    /**
     * 登录(1)和退出(2)后刷新，3只是下载状态
     */
    @Subscribe
    public void refreshUser(UserLoginEventBusBean bean) {
        // The null check skips refresh when the views have not yet been looked up.
        if (bean.what != 3 && loginLayout != null) {
            refresh();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered in onDestroy, which pairs with the isRegistered guard in onCreateView so a
        // fragment whose view is recreated keeps a single registration.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
