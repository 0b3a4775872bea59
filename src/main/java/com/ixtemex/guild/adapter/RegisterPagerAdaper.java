/*
 * Supplies the two registration pages: phone registration at position 0 and account registration
 * at position 1.
 */
package com.ixtemex.guild.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixtemex.guild.Fragment.RegistPhoneFragment;
import com.ixtemex.guild.Fragment.RegistAccountFragment;

/**
 * 注册两页：手机注册、账号注册
 */
public class RegisterPagerAdaper extends FragmentPagerAdapter {

    public RegisterPagerAdaper(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gives the account page. A new fragment is built each time the
        // pager asks for one.
        if (position == 0) {
            return new RegistPhoneFragment();
        }
        return new RegistAccountFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
