/*
 * Shows a game's screenshots full screen in a ViewPager, starting at the index in extra pos, and
 * closes when any image is tapped. The image URLs come from the static
 * GameDetIntroductionFragment.gameInfo, so the screen only works after that field has been filled;
 * without it the activity finishes at once. Pages are plain ImageViews built on demand and removed
 * when the pager discards them.
 */
package com.ixtemex.guild.activity.four;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixtemex.Tools.Utils;
import com.ixtemex.guild.Fragment.home.GameDetIntroductionFragment;
import com.ixtemex.guild.R;
import com.ixtemex.guild.base.BaseFragmentActivity;

import java.util.List;

/**
 * 游戏截图大图：从第 "pos" 张开始左右滑动，点击关闭
 */
public class ScreenshotsActivity extends BaseFragmentActivity {

    private ViewPager viewPager;

    @Override
    public void initView() {
        setContentView(R.layout.activity_screenshots);
        viewPager = (ViewPager) findViewById(R.id.screenshots_viewpager);
        // setContentView and the pager lookup run before this check, but nothing is attached when
        // the data is absent.
        if (GameDetIntroductionFragment.gameInfo == null || GameDetIntroductionFragment.gameInfo.jietu == null) {
            finish();
            return;
        }
        // Captured as final so the anonymous adapter reads the same list for every page.
        final List<String> jietu = GameDetIntroductionFragment.gameInfo.jietu;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return jietu.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is its own ImageView, so identity identifies the page.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A fresh ImageView per page, filled through Utils.Fill; destroyItem removes it
                // from the container when the pager drops the page.
                ImageView imageView = new ImageView(ScreenshotsActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Utils.Fill(imageView, jietu.get(position));
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Starts at extra pos, defaulting to 0; ViewPager keeps the requested index within the
        // page range.
        viewPager.setCurrentItem(getIntent().getIntExtra("pos", 0));
    }
}
