/*
 * Shows a two-tab screen made of a ViewPager of fragments from KaiFuFragmentAdapter, two radio
 * buttons above it and an indicator line sized to half the screen width. initView binds the views,
 * sets the title and back button, then calls initdata to wire everything. Checking a radio button
 * moves the pager. Selecting a page checks the matching radio button. Scroll progress slides the
 * line so it stays under the visible page.
 */
package com.ixtemex.guild.activity.four;

import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtemex.Tools.Utils;
import com.ixtemex.guild.R;
import com.ixtemex.guild.adapter.KaiFuFragmentAdapter;
import com.ixtemex.guild.base.BaseFragmentActivity;

/**
 * Description:  开服表
 */


public class StartServerActivity extends BaseFragmentActivity {

    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btn_hq)
    RadioButton btnJJ;
    @BindView(R.id.btn_sy)
    RadioButton btnYK;
    @BindView(R.id.btn_group)
    RadioGroup btnGroup;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.kf_viewpager)
    ViewPager kfViewpager;

    /**
     * Screen width in pixels, read once in initdata. Both the line's width and its left margin
     * derive from it.
     */
    private int screenWidth;

    @Override
    public void initView() {
        setContentView(R.layout.activity_startserver);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this,tou);
        title.setText("开服表");
        back.setVisibility(View.VISIBLE);
        initdata();
    }

    private void initdata() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        //获取屏幕宽度
        screenWidth = outMetrics.widthPixels;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) line.getLayoutParams();
        //初始化游标宽度 （屏幕宽度的 1/ 2）
        lp.width = screenWidth / 2;
        line.setLayoutParams(lp);
        KaiFuFragmentAdapter kaiFuFragmentAdapter = new KaiFuFragmentAdapter(getSupportFragmentManager());
        kfViewpager.setAdapter(kaiFuFragmentAdapter);
        // Only the two known button ids move the pager, and any other checked id is ignored.
        btnGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.btn_hq:
                        kfViewpager.setCurrentItem(0);
                        break;
                    case R.id.btn_sy:
                        kfViewpager.setCurrentItem(1);
                        break;
                }
            }
        });
        // The page listener and the radio listener feed each other. Checking a radio from
        // onPageSelected fires onCheckedChanged, which requests the page that is already selected.
        kfViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) line.getLayoutParams();
                // With screenWidth 1080, halfway from page 0 to page 1 (position 0, offset 0.5)
                // gives 0.5 × 540 = 270. Resting on page 1 gives 540, so the line covers the right
                // half.
                lp.leftMargin = (int) ( (position + positionOffset) * screenWidth / 2.0f);
                line.setLayoutParams(lp);
            }

            @Override
            public void onPageSelected(int position) {
                // Only pages 0 and 1 have a matching button, and other positions leave the radios
                // unchanged.
                switch (position) {
                    case 0:
                        btnJJ.setChecked(true);
                        break;
                    case 1:
                        btnYK.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.back)
    public void onClick() {
        // The back button only closes this screen.
        finish();
    }

}
