/*
 * Renders one day cell of a row strip: a day-number label, the jifen amount for that day, and a
 * style chosen by the item's zhuagntai code. Views are bound by annotation in initView, and the
 * root is tagged with this holder.
 */
package com.ixtemex.guild.holder;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtemex.bean.SignBean;
import com.ixtemex.guild.R;
import com.ixtemex.guild.base.BaseHolder;

import org.xutils.x;

public class SignHolder extends BaseHolder<SignBean> {
    @BindView(R.id.tu)
    ImageView tu;
    @BindView(R.id.jifen)
    TextView jifen;
    @BindView(R.id.bg)
    RelativeLayout bg;
    @BindView(R.id.tiam)
    TextView tiam;

    @Override
    protected void refreshView(SignBean signBean, int position, Activity activity) {
        // position is zero-based, so the first row reads day 1 and position 4 reads day 5.
        int m = position + 1;
        tiam.setText("第" + m + "天");
        jifen.setText("积分" + signBean.jifen);
        // Only codes 1 and 2 restyle the cell. Any other value leaves the background, icon and
        // text color as a reused view last had them.
        switch (signBean.zhuagntai) {
            case 1:
                bg.setBackgroundResource(R.drawable.dialog_jifen_bg);
                tu.setBackgroundResource(R.drawable.jin);
                jifen.setTextColor(ContextCompat.getColor(x.app(), R.color.juhuang));
                break;
            case 2:
                bg.setBackgroundResource(R.drawable.dialog_jifen);
                tu.setBackgroundResource(R.drawable.hui);
                jifen.setTextColor(ContextCompat.getColor(x.app(), R.color.zi_hui));
                break;
        }
    }

    @Override
    protected View initView() {
        View view = LinearLayout.inflate(x.app(), R.layout.holder_sign, null);
        ButterKnife.bind(this, view);
        view.setTag(this);
        return view;
    }
}
