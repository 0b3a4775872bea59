/*
 * Supplies the main screen's four tabs to a ViewPager: home, gifts, news and the user's own page,
 * each created on demand by getItem().
 */
package com.ixtemex.guild.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixtemex.guild.Fragment.gift.GiftFragment;
import com.ixtemex.guild.Fragment.home.Home;
import com.ixtemex.guild.Fragment.information.InformationFragment;
import com.ixtemex.guild.Fragment.my.MyFragment;

/**
 * 主页四个标签页：首页、礼包、资讯、我的
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new Home();
            case 1:
                return new GiftFragment();
            case 2:
                return new InformationFragment();
            // Positions other than 0, 1 and 2 fall to the user page; with getCount() at 4 that
            // leaves only position 3.
            default:
                return new MyFragment();
        }
    }

    @Override
    public int getCount() {
        // Must stay in step with the cases in getItem(): a higher count with no added case gives
        // extra copies of the user page.
        return 4;
    }
}
