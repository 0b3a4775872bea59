/*
 * Row for a points-earned record. initView builds and binds the row once, and refreshView fills
 * the name, the formatted time and the amount with a plus sign.
 */
package com.ixtemex.guild.holder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mc.developmentkit.utils.MCUtils;
import com.ixtemex.bean.JiFenBean;
import com.ixtemex.guild.R;
import com.ixtemex.guild.base.BaseHolder;

import org.xutils.x;

public class JiFenHQHolder extends BaseHolder<JiFenBean>
{

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.jifen)
    TextView jifen;

    @Override
    protected void refreshView(JiFenBean bean, int position, Activity activity) {

        name.setText(bean.name);

        // The record time goes through MCUtils.getData with a minute-precision pattern.
        time.setText(MCUtils.getData(bean.time, "yyyy-MM-dd HH:mm"));
        jifen.setText("+" + bean.jifen);



    }

    @Override
    protected View initView() {
        // Inflated with the application context from x.app() and no parent.
        View root = View.inflate(x.app(), R.layout.holder_jifen_huoqu, null);
        // The views are bound here, while BaseHolder's constructor is running, so they are ready
        // before the first setData.
        ButterKnife.bind(this, root);
        // Adapters get this holder back from convertView through this tag.
        root.setTag(this);

        return root;
    }
}
