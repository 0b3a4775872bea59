/*
 * Shows three ranking pages in a ViewPager, each a PaiHangFragment keyed "1", "2" or "3", with
 * radio tabs above and an underline that tracks the scroll. Tabs and pages are kept in step both
 * ways: checking a tab moves the pager, and selecting a page checks its tab. The underline width
 * is a third of the screen, and its left margin follows the scroll position. The intent extra type
 * picks the starting page.
 */
package com.ixtemex.guild.activity.four;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtemex.Tools.Utils;
import com.ixtemex.guild.Fragment.PaiHangFragment;
import com.ixtemex.guild.R;
import com.ixtemex.guild.base.BaseFragmentActivity;

/**
 * 排行榜：精品(recommend 1)、热门(2)、新游(3)，extra "type" 选中对应的榜
 */
public class RankingActivity extends BaseFragmentActivity {

    private ImageView tou;
    private RelativeLayout back;
    private TextView title;
    private RadioGroup btnGroup;
    /**
     * Index i in this array is pager position i; both listeners rely on that order.
     */
    private RadioButton[] tabs = new RadioButton[3];
    private ImageView line;
    private ViewPager viewPager;
    /**
     * Measured in initdata and reused by the scroll listener to place the underline.
     */
    private int screenWidth;

    @Override
    public void initView() {
        setContentView(R.layout.activity_ranking);
        tou = (ImageView) findViewById(R.id.tou);
        back = (RelativeLayout) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        btnGroup = (RadioGroup) findViewById(R.id.btn_group);
        tabs[0] = (RadioButton) findViewById(R.id.btn_jingpin);
        tabs[1] = (RadioButton) findViewById(R.id.btn_remen);
        tabs[2] = (RadioButton) findViewById(R.id.btn_xinyou);
        line = (ImageView) findViewById(R.id.line);
        viewPager = (ViewPager) findViewById(R.id.ranking_viewpager);
        Utils.initActionBarPosition(this, tou);
        title.setText("排行榜");
        tabs[0].setText("精品榜");
        tabs[1].setText("热门榜");
        tabs[2].setText("新游榜");
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initdata();
    }

    private void initdata() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) line.getLayoutParams();
        // The underline spans one tab, e.g. 360 px on a 1080 px wide screen.
        lp.width = screenWidth / 3;
        line.setLayoutParams(lp);
        // A limit of 2 keeps all three pages alive, so switching tabs does not recreate fragments.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                PaiHangFragment fragment = new PaiHangFragment();
                Bundle bundle = new Bundle();
                // Position 0..2 becomes key "1".."3", the same numbering as the type extra.
                bundle.putString("key", "" + (position + 1));
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return 3;
            }
        });
        btnGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Finds which tab was checked and shows the matching page.
                for (int i = 0; i < tabs.length; i++) {
                    if (tabs[i].getId() == checkedId) {
                        viewPager.setCurrentItem(i);
                    }
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) line.getLayoutParams();
                // Moves the underline with the drag, e.g. position 1 at offset 0.5 on a 1080 px
                // screen gives 1.5 * 360 = 540 px.
                lp.leftMargin = (int) ((position + positionOffset) * screenWidth / 3.0f);
                line.setLayoutParams(lp);
            }

            @Override
            public void onPageSelected(int position) {
                // Checking the tab also fires the group listener, which asks for the page that is
                // already current.
                tabs[position].setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // 没有type时显示第一个榜
        int type = getIntent().getIntExtra("type", 1);
        // type 1..3 maps to index 0..2; a missing extra reads as 1, and any out-of-range value
        // such as 0 or 5 falls back to index 0.
        int pos = type >= 1 && type <= 3 ? type - 1 : 0;
        tabs[pos].setChecked(true);
        // The tab is checked first, so its listener has already requested this page; passing false
        // here makes the jump without animation.
        viewPager.setCurrentItem(pos, false);
    }
}
