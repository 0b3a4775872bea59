/*
 * Shows one YaoqingBean row: account, time formatted as "yyyy-MM-dd HH:mm" and qian with a leading
 * plus sign. initView inflates the row layout and binds the three TextViews, so it must run before
 * refreshView fills them.
 */
package com.ixtemex.guild.holder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mc.developmentkit.utils.MCUtils;
import com.ixtemex.bean.YaoqingBean;
import com.ixtemex.guild.R;
import com.ixtemex.guild.base.BaseHolder;

import org.xutils.x;

/**
 * 我的邀请记录：被邀请的账号、注册时间、带来的平台币
 */
public class MyYaoqingHolder extends BaseHolder<YaoqingBean>
{

    @BindView(R.id.account)
    TextView account;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.qian)
    TextView qian;

    @Override
    protected void refreshView(YaoqingBean bean, int position, Activity activity) {

        account.setText(bean.account);
        time.setText(MCUtils.getData(bean.time, "yyyy-MM-dd HH:mm"));
        // This is string concatenation, so a qian of 5 shows as "+5" and a null qian shows as
        // "+null".
        qian.setText("+" + bean.qian);

    }

    @Override
    protected View initView() {
        View root = View.inflate(x.app(), R.layout.holder_my_yaoqing, null);
        ButterKnife.bind(this, root);
        root.setTag(this);

        return root;
    }
}
