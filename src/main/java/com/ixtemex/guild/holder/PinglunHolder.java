/*
 * Shows one comment in a list row: avatar, name, formatted time and text, with a fold for long
 * text. initView inflates the layout, binds the views and tags the root with the holder, and
 * refreshView then fills them for each item. The text lives in two views: context, which may be
 * cut to four lines, and contextMore, which always holds it in full. btnMore switches which of the
 * two is visible.
 */
package com.ixtemex.guild.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mc.developmentkit.utils.MCUtils;
import com.ixtemex.Tools.GlideRoundImage;
import com.ixtemex.bean.PinglunBean;
import com.ixtemex.guild.R;
import com.ixtemex.guild.base.BaseHolder;

import org.xutils.x;

public class PinglunHolder extends BaseHolder<PinglunBean> {

    /**
     * isShow records whether the full-text view is the one on screen; every refresh resets it to
     * false.
     */
    private Boolean isShow = false;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.context)
    TextView context;
    @BindView(R.id.context_more)
    TextView contextMore;
    @BindView(R.id.btn_more)
    TextView btnMore;
    private Boolean mBoolean = false;


    @Override
    protected void refreshView(PinglunBean pinglunBean, int position, Activity activity) {
        // Glide loads only when icon is neither null nor empty; otherwise the ImageView drops any
        // earlier load and shows the default avatar.
        if (!"".equals(pinglunBean.icon) && pinglunBean.icon != null) {
            Glide.with(x.app()).load(pinglunBean.icon)
                    .transform(new GlideRoundImage(x.app()))
                    .into(icon)
            ;
        } else {
            Glide.clear(icon);
            icon.setImageResource(R.mipmap.wdtou);
        }
        name.setText(pinglunBean.name);
        time.setText(MCUtils.getData(pinglunBean.time, "yyyy-MM-dd HH:mm"));
        context.setText(pinglunBean.conte);
        //点击更多文字按钮
        contextMore.setText(pinglunBean.conte);
        // A reused row starts collapsed and uncut; its new text is measured again below.
        isShow = false;
        context.setMaxLines(Integer.MAX_VALUE);
        context.setVisibility(View.VISIBLE);
        contextMore.setVisibility(View.GONE);
        btnMore.setText("展开全文");
        // mBoolean is set while a line-count check is pending, so quick refreshes post only one;
        // it reads the text current when it runs.
        if (!mBoolean) {
            // The line count is only known after layout, so the check is posted to run once the
            // TextView has been measured. Text longer than four lines is cut to four with an
            // ellipsis and the button is shown. For example, a six-line comment shows four lines
            // plus the button, while a three-line one hides the button.
            context.post(new Runnable() {
                @Override
                public void run() {
                    if (context.getLineCount() > 4) {
                        context.setMaxLines(4);
                        context.setEllipsize(TextUtils.TruncateAt.END);
                        btnMore.setVisibility(View.VISIBLE);
                    } else {
                        btnMore.setVisibility(View.GONE);
                    }
                    mBoolean = false;
                }
            });
            mBoolean = true;
        }
        // The listener is replaced on every refresh and only swaps which view is visible, flipping
        // isShow and the button label. The four-line limit on context stays as the posted check
        // set it.
        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isShow) {
                    isShow = true;
                    context.setVisibility(View.GONE);
                    contextMore.setVisibility(View.VISIBLE);
                    btnMore.setText("收起全文");
                } else {
                    isShow = false;
                    context.setVisibility(View.VISIBLE);
                    contextMore.setVisibility(View.GONE);
                    btnMore.setText("展开全文");
                }
            }
        });
    }

    @Override
    protected View initView() {
        View view = LinearLayout.inflate(x.app(), R.layout.holder_pinglun, null);
        ButterKnife.bind(this, view);
        // The root carries this holder as its tag, so the holder can be read back from the view
        // with getTag.
        view.setTag(this);
        return view;
    }

}
