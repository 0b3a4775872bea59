/*
 * Shares a recommendation text for the app, with the download address from MainActivity.aboutUs
 * when one is available. initView composes the text once, and both actions read it: sharing sends
 * the whole text, while copying puts only the url on the clipboard or, when there is none, the
 * whole text. url stays "" unless aboutUs and its versionUrl are both non-null.
 */
package com.ixtemex.guild.activity.four;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mc.developmentkit.utils.ToastUtil;
import com.ixtemex.Tools.Utils;
import com.ixtemex.guild.R;
import com.ixtemex.guild.activity.MainActivity;
import com.ixtemex.guild.base.BaseFragmentActivity;

/**
 * 分享APP：推荐文字 + 最新版下载地址（MainActivity.aboutUs.versionUrl）
 */
public class ShareAppActivity extends BaseFragmentActivity {

    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.share_text)
    TextView shareText;
    @BindView(R.id.share_friend)
    TextView shareFriend;
    @BindView(R.id.copy_link)
    TextView copyLink;

    /**
     * Starts as "" so the text builder and the copy action can test for a missing address with
     * equals.
     */
    private String url = "";

    @Override
    public void initView() {
        setContentView(R.layout.activity_share_app);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        title.setText("分享APP");
        back.setVisibility(View.VISIBLE);
        // MainActivity.aboutUs is static data this screen only reads; if it or versionUrl is null,
        // url stays empty.
        if (MainActivity.aboutUs != null && MainActivity.aboutUs.versionUrl != null) {
            url = MainActivity.aboutUs.versionUrl;
        }
        // The download line is appended only when url is non-empty, so no empty address is shown.
        shareText.setText("我在用 Guild 游戏盒子，热门手游、礼包福利、开服信息一站搞定，一起来玩吧！"
                + ("".equals(url) ? "" : "\n下载地址：" + url));
    }

    @OnClick({R.id.back, R.id.share_friend, R.id.copy_link})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share_friend:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // Shares the text exactly as displayed, including the download line when present.
                intent.putExtra(Intent.EXTRA_TEXT, shareText.getText().toString());
                startActivity(Intent.createChooser(intent, "分享到"));
                break;
            case R.id.copy_link:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies just the url when known; otherwise falls back to the full share text.
                cm.setPrimaryClip(ClipData.newPlainText("share", "".equals(url) ? shareText.getText() : url));
                ToastUtil.showToast("已复制");
                break;
        }
    }
}
