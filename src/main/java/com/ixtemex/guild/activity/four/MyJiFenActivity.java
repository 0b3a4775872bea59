/*
 * Shows the user's point balance above a two-page ViewPager that is switched by a two-button
 * RadioGroup, with an indicator line under the buttons. initView binds the views, stores the
 * instance for getThis, sets up the pager in initdata, then posts the token to the user-info
 * endpoint. handler writes the returned jifen value into the jifen view. Checking a button moves
 * the pager, swiping checks the matching button, and scrolling slides the line so that it follows
 * the pager's offset.
 */
package com.ixtemex.guild.activity.four;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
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
import com.ixtemex.bean.UserInfo;
import com.ixtemex.guild.R;
import com.ixtemex.guild.adapter.JiFenFragmentAdapter;
import com.ixtemex.guild.base.BaseFragmentActivity;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

public class MyJiFenActivity extends BaseFragmentActivity {

    /**
     * Set in initView and not cleared here, so getThis returns the most recently initialised
     * instance, or null before any initView.
     */
    private static MyJiFenActivity act;

    public static MyJiFenActivity getThis() {
        return act;
    }

    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.fangfa)
    TextView fangfa;
    @BindView(R.id.jifen)
    TextView jifen;
    @BindView(R.id.btn_hq)
    RadioButton btnHq;
    @BindView(R.id.btn_sy)
    RadioButton btnSy;
    @BindView(R.id.btn_group)
    RadioGroup btnGroup;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.jf_viewpager)
    ViewPager jfViewpager;

    private JiFenFragmentAdapter jiFenFragmentAdapter;
    private int screenWidth;

    @Override
    public void initView() {
        setContentView(R.layout.activity_jifen);
        //绑定然后getview
        ButterKnife.bind(this);
        //初始化沉浸式状态栏
        Utils.initActionBarPosition(this, tou);
        //初始化view
        act = this;
        title.setText("我的积分");
        initdata();
        // A logged-in user is a precondition here, since token is read without a null check.
        UserInfo loginUser = Utils.getLoginUser();
        HashMap<String, String> map = new HashMap<>();
        map.put("token", loginUser.token);
        HttpCom.POST(handler, "https://guild.example/app.php/user/get_user_info", map, false);
    }

    private void initdata() {
        // The child fragment manager is not used; the pager's fragments are owned by this
        // activity's support FragmentManager.
        jiFenFragmentAdapter = new JiFenFragmentAdapter(getSupportFragmentManager());
        jfViewpager.setAdapter(jiFenFragmentAdapter);
        //获取屏幕分辨率
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) line.getLayoutParams();
        // The indicator is half the screen wide, one half for each of the two buttons.
        lp.width = screenWidth / 2;
        line.setLayoutParams(lp);
        btnGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the two known button ids move the pager; any other id is ignored.
                switch (checkedId) {
                    case R.id.btn_hq:
                        jfViewpager.setCurrentItem(0);
                        break;

                    case R.id.btn_sy:
                        jfViewpager.setCurrentItem(1);
                        break;
                }
            }
        });
        //ViewPager监听
        jfViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) line
                        .getLayoutParams();
                // Example: with a 1080 px screen, halfway from page 0 to page 1 gives 1080*0.5/2 =
                // 270 px, and resting on page 1 gives 540 px, under the second button.
                lp.leftMargin = (int) (screenWidth * (position + positionOffset) / 2);
                line.setLayoutParams(lp);
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        // Checking the button fires the group's listener, which calls
                        // setCurrentItem for the page already showing.
                        btnHq.setChecked(true);
                        break;

                    case 1:
                        btnSy.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only code 1 is handled; any other code leaves the points text unchanged.
            switch (msg.what) {
                case 1:

                    UserInfo info = HttpUtils.DNSUser(msg.obj.toString());
                    // A null parse result leaves the previous points text in place.
                    if (info != null) {
                        jifen.setText(info.jifen);

                    }
                    break;
            }
        }
    };

    @OnClick({R.id.back, R.id.fangfa})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.fangfa:
                startActivity(new Intent(MyJiFenActivity.this, JiFenguideActivity.class));
                break;
        }
    }
}
