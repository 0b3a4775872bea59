/*
 * Shows one comment entry in a list row: avatar, name, text and time. initView inflates the row
 * layout and binds its views once; refreshView then fills them from a PinglunBean each time the
 * row is shown or reused.
 */
package com.ixtemex.guild.holder;

import android.app.Activity;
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

public class MyPinglunHolder extends BaseHolder<PinglunBean> {
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.conte)
    TextView conte;
    @BindView(R.id.time)
    TextView time;
    @Override
    protected void refreshView(PinglunBean data, int position, Activity act) {
        // With no icon URL, no load is started: any earlier load is dropped and the default
        // avatar is shown.
        if (data.icon!=null&&!"".equals(data.icon)) {
            // Loads through the application context into the bound ImageView, rounds the image
            // with GlideRoundImage and falls back to the default avatar if the load fails.
            Glide.with(x.app()).load(data.icon).error(R.mipmap
                    .wdtou).transform(new GlideRoundImage(x.app())).into(icon);
        } else {
            Glide.clear(icon);
            icon.setImageResource(R.mipmap.wdtou);
        }
        name.setText(data.name);
        conte.setText(data.conte);
        time.setText(MCUtils.getData(data.time,"yyyy-MM-dd HH:mm"));
    }

    @Override
    protected View initView() {
        View view = LinearLayout.inflate(x.app(), R.layout.holder_mypinglun, null);
        ButterKnife.bind(this, view);
        // Tags the root view with its holder so code that has only the view can get the holder
        // back through getTag.
        view.setTag(this);
        return view;
    }
}
