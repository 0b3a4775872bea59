/*
 * Recharge screen with three pages (platform coin, discount and rebate) held in a ViewPager and
 * mirrored by a three-button RadioGroup and a sliding indicator line. Checking a button moves the
 * pager, and moving the pager checks the matching button and slides the line, so the two stay in
 * step whichever one the user touches. initdata runs at the end of initView because it uses the
 * views found there.
 */
package com.ixtemex.guild.activity.four;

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
import com.ixtemex.guild.Fragment.PayFanliFragment;
import com.ixtemex.guild.Fragment.PayPtbFragment;
import com.ixtemex.guild.Fragment.PayZheKouFragment;
import com.ixtemex.guild.R;
import com.ixtemex.guild.base.BaseFragmentActivity;

/**
 * 充值：平台币充值、折扣充值、返利支付三页（需已登录）
 */
public class ChongActivity extends BaseFragmentActivity {

    private ImageView tou;
    private RelativeLayout back;
    private TextView title;
    private RadioGroup btnGroup;
    /**
     * Index i of this array is pager page i, so the order here must match the cases in getItem.
     */
    private RadioButton[] tabs = new RadioButton[3];
    private ImageView line;
    private ViewPager viewPager;
    private int screenWidth;

    @Override
    public void initView() {
        setContentView(R.layout.activity_chong);
        tou = (ImageView) findViewById(R.id.tou);
        back = (RelativeLayout) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        btnGroup = (RadioGroup) findViewById(R.id.btn_group);
        tabs[0] = (RadioButton) findViewById(R.id.btn_ptb);
        tabs[1] = (RadioButton) findViewById(R.id.btn_zhekou);
        tabs[2] = (RadioButton) findViewById(R.id.btn_fanli);
        line = (ImageView) findViewById(R.id.line);
        viewPager = (ViewPager) findViewById(R.id.chong_viewpager);
        Utils.initActionBarPosition(this, tou);
        title.setText("充值");
        tabs[0].setText("平台币充值");
        tabs[1].setText("折扣充值");
        tabs[2].setText("返利支付");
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
        // The screen width is cached so that onPageScrolled can place the line without measuring
        // again.
        screenWidth = outMetrics.widthPixels;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) line.getLayoutParams();
        // The line is one tab wide, a third of the screen. For example, a 1080 px screen gives 360
        // px.
        lp.width = screenWidth / 3;
        line.setLayoutParams(lp);
        // A limit of 2 keeps both other pages alive beside the current one, so all three fragments
        // stay loaded while switching tabs.
        viewPager.setOffscreenPageLimit(2);
        // FragmentPagerAdapter calls getItem only when the fragment manager has no fragment for
        // that position yet, so each page fragment is normally created once.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new PayPtbFragment();
                    case 1:
                        return new PayZheKouFragment();
                    default:
                        return new PayFanliFragment();
                }
            }

            @Override
            public int getCount() {
                return 3;
            }
        });
        btnGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The loop maps the checked button's id back to its page index.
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
                // Adding the page index and the swipe fraction gives a continuous position. For
                // example, on a 1080 px screen, halfway from page 0 to page 1 is 0.5 × 1080 / 3 =
                // 180 px of left margin.
                lp.leftMargin = (int) ((position + positionOffset) * screenWidth / 3.0f);
                line.setLayoutParams(lp);
            }

            @Override
            public void onPageSelected(int position) {
                // Checking the button fires onCheckedChanged, which calls setCurrentItem with the
                // page already shown.
                tabs[position].setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // This runs after both listeners are set, so checking the first button goes through
        // onCheckedChanged and selects page 0.
        tabs[0].setChecked(true);
    }
}
