/*
 * Shares the ShareInfo passed in extra shareInfo, either to another app as text or by copying its
 * url to the clipboard. initView binds the views, reads the ShareInfo once and shows its title,
 * with the header chosen by extra name. onClick handles back, share and copy by view id, all using
 * that stored ShareInfo.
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
import com.ixtemex.bean.ShareInfo;
import com.ixtemex.guild.R;
import com.ixtemex.guild.base.BaseFragmentActivity;

/**
 * 分享：游戏详情取到的分享信息（extra "shareInfo"），"name" 为 2 时分享的是游戏
 */
public class ShareActivity extends BaseFragmentActivity {

    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.share_title)
    TextView shareTitle;
    @BindView(R.id.share_friend)
    TextView shareFriend;
    @BindView(R.id.copy_link)
    TextView copyLink;

    /**
     * Read once in initView and used by every later click.
     */
    private ShareInfo shareInfo;

    @Override
    public void initView() {
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        back.setVisibility(View.VISIBLE);
        // Requires the launching intent to carry extras with a Serializable ShareInfo under
        // shareInfo.
        shareInfo = (ShareInfo) getIntent().getExtras().getSerializable("shareInfo");
        // name 2 selects the game-specific header; a missing extra reads as 0.
        title.setText(getIntent().getIntExtra("name", 0) == 2 ? "分享游戏" : "分享");
        shareTitle.setText(shareInfo.title);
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
                intent.putExtra(Intent.EXTRA_SUBJECT, shareInfo.title);
                // The text is title, content and url on separate lines; the subject carries the
                // title alone for apps that use one.
                intent.putExtra(Intent.EXTRA_TEXT, shareInfo.title + "\n" + shareInfo.content + "\n" + shareInfo.url);
                startActivity(Intent.createChooser(intent, "分享到"));
                break;
            case R.id.copy_link:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Only the url goes to the clipboard, labelled "url".
                cm.setPrimaryClip(ClipData.newPlainText("url", shareInfo.url));
                ToastUtil.showToast("链接已复制");
                break;
        }
    }
}
