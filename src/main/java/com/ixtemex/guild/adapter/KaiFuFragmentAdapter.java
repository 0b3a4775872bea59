/*
 * Supplies the server-opening table's two pages to a ViewPager: servers opening soon at position
 * 0, and servers already open for any other position.
 */
package com.ixtemex.guild.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixtemex.guild.Fragment.StartServerJJFragment;
import com.ixtemex.guild.Fragment.StartServerYKFragment;

/**
 * 开服表两页：即将开服、已开服
 */
public class KaiFuFragmentAdapter extends FragmentPagerAdapter {

    public KaiFuFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // With getCount() at 2, the fallback covers exactly position 1.
        if (position == 0) {
            return new StartServerJJFragment();
        }
        return new StartServerYKFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
