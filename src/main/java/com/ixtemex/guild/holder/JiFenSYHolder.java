/*
 * Row for a points-spent record. initView inflates holder_jifen_shiyong, binds the four text views
 * and tags the root with this holder for reuse. refreshView shows the amount with a minus sign,
 * the count with an "x" and the formatted time.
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

public class JiFenSYHolder extends BaseHolder<JiFenBean>
{

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.jifen)
    TextView jifen;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.shu)
    TextView shu;

    @Override
    protected void refreshView(JiFenBean bean, int position, Activity activity) {

        jifen.setText("-" + bean.jifen);
        // For example, a count of 2 shows as "x2".
        shu.setText("x" + bean.shu);
        // The record time is formatted with the same minute-precision pattern as the earned rows.
        time.setText(MCUtils.getData(bean.time,"yyyy-MM-dd HH:mm"));
        name.setText(bean.name);

    }

    @Override
    protected View initView() {
        // Inflated from the application context with no parent, and the adapter places it in the
        // list.
        View root = View.inflate(x.app(), R.layout.holder_jifen_shiyong, null);
        ButterKnife.bind(this, root);
        // The tag lets an adapter recover this holder from a recycled view.
        root.setTag(this);

        return root;
    }
}
