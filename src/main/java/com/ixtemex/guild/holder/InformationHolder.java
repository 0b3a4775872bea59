/*
 * Shows one InformationBean row. initView inflates holder_information, looks up the four views
 * once and tags the root with the holder; refreshView then loads the icon through Glide and sets
 * the title, time and introduce text for the current item.
 */
package com.ixtemex.guild.holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixtemex.bean.InformationBean;
import com.ixtemex.guild.R;
import com.ixtemex.guild.base.BaseHolder;

import org.xutils.x;

public class InformationHolder extends BaseHolder<InformationBean> {


    private ImageView information_icon;
    private TextView information_title;
    private TextView textView2;
    private TextView info_time;

    @Override
    protected void refreshView(InformationBean s, int position, Activity activity) {

        // Placeholder and error both use wdtou, so a slow, missing or failing icon shows the same
        // default image.
        Glide.with(x.app())
                .load(s.icon)
                .placeholder(R.mipmap.wdtou)
                .error(R.mipmap.wdtou)
                .into(information_icon);
        information_title.setText(s.title);
        info_time.setText(s.time);
        textView2.setText(s.introduce);

    }

    @Override
    protected View initView() {
        View root = View.inflate(x.app(), R.layout.holder_information, null);
        information_icon = (ImageView) root.findViewById(R.id.information_icon);
        information_title = (TextView) root.findViewById(R.id.information_title);
        textView2 = (TextView) root.findViewById(R.id.textView2);
        info_time = (TextView) root.findViewById(R.id.info_time);
        // The tag lets code that has only the row view find this holder again.
        root.setTag(this);

        return root;
    }
}
