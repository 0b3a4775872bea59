/*
 * Supplies the four pages of a game's detail screen to a ViewPager: introduction, gifts, servers
 * opening and comments. getItem() builds each page fresh and gives it the game id in the argument
 * "key".
 */
package com.ixtemex.guild.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixtemex.guild.Fragment.home.GameDetCommentFragment;
import com.ixtemex.guild.Fragment.home.GameDetGiftFragment;
import com.ixtemex.guild.Fragment.home.GameDetIntroductionFragment;
import com.ixtemex.guild.Fragment.home.GameDetServerFragment;

/**
 * 游戏详情四个标签页：简介、礼包、开服、评论，每页参数 "key" 为游戏 id
 */
public class GameDetFragmentAdapter extends FragmentPagerAdapter {

    /**
     * The game id given to every page; a null id is passed on as it is.
     */
    private String id;

    public GameDetFragmentAdapter(FragmentManager fm, String id) {
        super(fm);
        this.id = id;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = new GameDetIntroductionFragment();
                break;
            case 1:
                fragment = new GameDetGiftFragment();
                break;
            case 2:
                fragment = new GameDetServerFragment();
                break;
            // Any position other than 0 to 2 gives the comment page; with getCount() at 4 that is
            // position 3.
            default:
                fragment = new GameDetCommentFragment();
                break;
        }
        // The arguments are attached before the fragment is returned, so the page can read its id
        // once it is created.
        Bundle bundle = new Bundle();
        bundle.putString("key", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return 4;
    }
}
