/*
 * Supplies the two pages of the points screen to a ViewPager: the earned-points record at position
 * 0 and the spent-points record for any other position.
 */
package com.ixtemex.guild.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixtemex.guild.Fragment.JiFenHQFragment;
import com.ixtemex.guild.Fragment.JiFenSYFragment;

/**
 * 我的积分两页：获取记录、使用记录
 */
public class JiFenFragmentAdapter extends FragmentPagerAdapter {

    public JiFenFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is made on each call; the FragmentPagerAdapter base calls getItem() only
        // when it holds no fragment for that position yet.
        if (position == 0) {
            return new JiFenHQFragment();
        }
        return new JiFenSYFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
