/*
 * Shows a web page in a WebView, titled by the intent extra "name" and loading the extra "url".
 * initView() binds the views and shows the back button. It then either loads the page or, when the
 * url is missing or empty, switches to the error layout; a main-frame load error later switches to
 * the same layout. The back row finishes the activity.
 */
package com.ixtemex.guild.activity.four;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
 * 网页：extra "name" 为标题，"url" 为地址
 */
public class WebGuanWangActivity extends BaseFragmentActivity {

    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;

    @Override
    public void initView() {
        setContentView(R.layout.activity_web_guanwang);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        back.setVisibility(View.VISIBLE);
        String name = getIntent().getStringExtra("name");
        String url = getIntent().getStringExtra("url");
        // Without a name the title keeps whatever the layout gives it.
        if (name != null) {
            title.setText(name);
        }
        // isEmpty covers both a missing extra and an empty one, and returning here skips the
        // WebView setup entirely.
        if (TextUtils.isEmpty(url)) {
            showError();
            return;
        }
        webview.getSettings().setJavaScriptEnabled(true);
        // The client is set before loadUrl so errors from the first load already reach it.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // 只有页面本身加载失败才显示错误
                if (request.isForMainFrame()) {
                    showError();
                }
            }
        });
        webview.loadUrl(url);
    }

    /**
     * Hides the WebView rather than clearing it; nothing in this class shows it again, so the
     * error state lasts for the life of the activity.
     */
    private void showError() {
        webview.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        errorText.setText("页面加载失败");
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
}
