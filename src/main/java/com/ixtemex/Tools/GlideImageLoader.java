/*
 * Banner adapter that loads each image URL from the list into the banner's ImageView with Glide.
 */
package com.ixtemex.Tools;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import org.xutils.x;

import java.util.List;

/**
 * 轮播图适配器：用 Glide 把每个图片地址加载到 banner 的 ImageView
 */
public class GlideImageLoader extends BannerImageAdapter<String> {

    public GlideImageLoader(List<String> urls) {
        super(urls);
    }

    @Override
    public void onBindView(BannerImageHolder holder, String url, int position, int size) {
        // Glide is tied to the application context, so the load is not paused or cleared with an
        // Activity's lifecycle.
        Glide.with(x.app()).load(url).into(holder.imageView);
    }
}
