/*
 * Stand-in for com.mc.developmentkit (vendor kit, not served by Maven): image loading, list height and
 * date formatting helpers.
 */
package com.mc.developmentkit.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import org.xutils.x;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MCUtils {

    public static void fillImage(final ImageView imageView, String url) {
        // the caller keeps its own tag on the view (e.g. a screenshot's index): Glide may not use the tag, so just set the picture
        if (imageView.getTag() != null && !(imageView.getTag() instanceof Request)) {
            Glide.with(x.app()).load(url).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                    imageView.setImageDrawable(resource);
                }
            });
            return;
        }
        Glide.with(x.app()).load(url).into(imageView);
    }

    //ListView 放在 ScrollView 里时，把高度设为所有行的高度之和
    public static void calculateListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }

    //time：unix 秒
    public static String getData(String time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(time) * 1000));
    }

    public static String getDataYMD(String time) {
        return getData(time, "yyyy-MM-dd");
    }
}
