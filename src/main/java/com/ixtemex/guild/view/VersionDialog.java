/*
 * Shows the version number and release notes held in MainActivity.aboutUs. The update button asks
 * the system to open aboutUs.versionUrl with an ACTION_VIEW intent and does not dismiss the
 * dialog. The fields are read in onCreate, so aboutUs has to be set before the dialog is first
 * shown.
 */
package com.ixtemex.guild.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixtemex.bean.AboutUs;
import com.ixtemex.guild.R;
import com.ixtemex.guild.activity.MainActivity;

/**
 * 版本更新提示：显示服务器返回的新版本号和更新说明，“立即更新”用浏览器打开下载地址
 */
public class VersionDialog extends Dialog {

    private Context context;

    public VersionDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_version);
        final AboutUs aboutUs = MainActivity.aboutUs;
        ((TextView) findViewById(R.id.version_hao)).setText("发现新版本 " + aboutUs.version_hao);
        ((TextView) findViewById(R.id.version_content)).setText(aboutUs.content);
        findViewById(R.id.version_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(aboutUs.versionUrl)));
            }
        });
    }
}
