/*
 * Shows one game's detail page. initView reads the "id" and "type" extras, builds a four-page
 * ViewPager with a tab indicator, and posts a detail request whose reply arrives in handler, which
 * fills the header views. The radio tabs and the pager drive each other, and the indicator line is
 * a quarter of the screen wide and slides with the pager scroll. A badge with the count of
 * unfinished downloads is refreshed in onResume and on event-bus events with what equal to 3. The
 * activity is registered on the bus in initView and unregistered in onDestroy.
 */
package com.ixtemex.guild.activity.four;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.mc.developmentkit.utils.MCUtils;
import com.mc.developmentkit.utils.ToastUtil;
import com.mc.developmentkit.views.FilletImageView;
import com.ixtemex.Tools.Utils;
import com.ixtemex.bean.AppInfo;
import com.ixtemex.bean.UserInfo;
import com.ixtemex.bean.UserLoginEventBusBean;
import com.ixtemex.guild.R;
import com.ixtemex.guild.adapter.GameDetFragmentAdapter;
import com.ixtemex.guild.base.BaseFragmentActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;
import java.util.List;

public class GameDetActivity extends BaseFragmentActivity {
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.down_manger)
    ImageView downManger;
    @BindView(R.id.home_game_icon)
    FilletImageView homeGameIcon;
    @BindView(R.id.home_game_name)
    TextView homeGameName;
    @BindView(R.id.home_game_ratingBar)
    RatingBar homeGameRatingBar;
    @BindView(R.id.game_size)
    TextView gameSize;
    @BindView(R.id.down_num)
    TextView downNum;
    @BindView(R.id.jianjie)
    TextView jianjie;
    @BindView(R.id.zhishu)
    RelativeLayout zhishu;
    @BindView(R.id.zhekou)
    TextView zhekou;
    @BindView(R.id.btn_jianjie)
    RadioButton btnJianjie;
    @BindView(R.id.btn_gift)
    RadioButton btnGift;
    @BindView(R.id.btn_startfu)
    RadioButton btnStartfu;
    @BindView(R.id.btn_pinglun)
    RadioButton btnPinglun;
    @BindView(R.id.btn_group)
    RadioGroup btnGroup;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.kf_viewpager)
    ViewPager kfViewpager;
    @BindView(R.id.downloading_count)
    TextView downloadingCount;
    @BindView(R.id.fanli)
    TextView fanli;
    @BindView(R.id.rl_fanli_layout)
    RelativeLayout rlFanliLayout;
    /**
     * Intent extra that chooses, in handler, between the discount display and the rebate display;
     * it may be null.
     */
    private String type;
    /**
     * Game id from the intent, sent as game_id and handed to the pager adapter.
     */
    private String id;
    /**
     * Parsed detail reply; stays null until a response parses successfully.
     */
    private AppInfo appInfo;
    /**
     * Set in initdata before the pager listener that reads it is attached.
     */
    private int screenWidth;

    @Override
    public void initView() {
        setContentView(R.layout.activity_gamedet);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        Utils.initActionBarPosition(this, tou);
        title.setText("");
        // With a limit of 3, the current page and up to three neighbours are retained, which
        // covers all four pages, so switching tabs does not rebuild them.
        kfViewpager.setOffscreenPageLimit(3);
        initdata();
        HashMap<String, String> map = new HashMap<>();
        map.put("game_id", id);
        UserInfo loginUser = Utils.getLoginUser();
        // token and account are sent only for a logged-in user; otherwise the request carries
        // game_id alone.
        if (loginUser != null) {
            map.put("token", loginUser.token);
            map.put("account", Utils.getLoginUser().account);
        }
        Log.e("游戏ID", id);
        // The reply goes to handler, where what 1 carries the response body in msg.obj and what 2
        // means the request failed.
        HttpCom.POST(handler, "https://games.example/app.php/Game/get_game_detail", map, false);
        // The check avoids a second registration, which EventBus rejects, if initView runs again
        // on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A null result leaves every view as it was, so the title stays empty.
                    appInfo = HttpUtils.DNSGameDel(msg.obj.toString());
                    if (appInfo != null) {
                        MCUtils.fillImage(homeGameIcon, appInfo.iconurl);
                        // The same shortened name is used for both the header and the title bar.
                        String jieQu = Utils.getJieQu(appInfo.name);
                        homeGameName.setText(jieQu);
                        gameSize.setText(appInfo.size);
                        homeGameRatingBar.setRating(appInfo.rating);
                        jianjie.setText(appInfo.features);
                        downNum.setText(appInfo.DownNum + "人下载");
                        title.setText(jieQu);
                        // The two text views swap roles: here zhekou holds the discount number and
                        // fanli holds the unit text, while in the rebate branch zhekou holds the
                        // label and fanli holds the percentage.
                        if (type != null && "折扣".equals(type)) {
                            rlFanliLayout.setVisibility(View.VISIBLE);
                            zhekou.setText("" + appInfo.discount);
                            fanli.setText("折");
                        } else {
                            // Rebate text examples: "5.00" shows "5%"; "0.00" or an empty value
                            // hides the block; "5.50" has no ".00", so it shows "5.50%".
                            if (TextUtils.isEmpty(appInfo.fanli) || appInfo.fanli.equals("0.00")) {
                                rlFanliLayout.setVisibility(View.GONE);
                            } else {
                                rlFanliLayout.setVisibility(View.VISIBLE);
                                zhekou.setText("返利");
                                // Cuts at the first ".00" found anywhere in the string, keeping
                                // only the text before it.
                                int i = appInfo.fanli.indexOf(".00");
                                if(i != -1){
                                    String substring = appInfo.fanli.substring(0, i);
                                    fanli.setText(substring + "%");
                                }else {
                                    fanli.setText(appInfo.fanli + "%");
                                }
                            }
                        }
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    private void initdata() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) line.getLayoutParams();
        // One quarter of the screen, because the indicator marks one of four equal-width tabs.
        lp.width = screenWidth / 4;
        line.setLayoutParams(lp);
        if (id != null) {
            GameDetFragmentAdapter gameDetFragmentAdapter = new GameDetFragmentAdapter(getSupportFragmentManager(), id);
            kfViewpager.setAdapter(gameDetFragmentAdapter);
        } else {
            GameDetFragmentAdapter gameDetFragmentAdapter = new GameDetFragmentAdapter(getSupportFragmentManager(), id);
            kfViewpager.setAdapter(gameDetFragmentAdapter);
        }
        // Maps each tab to its page index, 0 through 3; any other id is ignored.
        btnGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.btn_jianjie:
                        kfViewpager.setCurrentItem(0);
                        break;
                    case R.id.btn_gift:
                        kfViewpager.setCurrentItem(1);
                        break;
                    case R.id.btn_startfu:
                        kfViewpager.setCurrentItem(2);
                        break;
                    case R.id.btn_pinglun:
                        kfViewpager.setCurrentItem(3);
                        break;
                }
            }
        });
        kfViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageSelected(int position) {
                // Checking a tab fires the group listener, which asks the pager for the page
                // already shown, so the two listeners settle after one exchange.
                switch (position) {
                    case 0:
                        btnJianjie.setChecked(true);
                        break;
                    case 1:
                        btnGift.setChecked(true);
                        break;
                    case 2:
                        btnStartfu.setChecked(true);
                        break;
                    case 3:
                        btnPinglun.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) line.getLayoutParams();

                // The line follows the drag: with screenWidth 1080, position 1 and positionOffset
                // 0.5, the margin is 1.5 * 1080 / 4 = 405 pixels.
                lp.leftMargin = (int) (((position + positionOffset) * screenWidth / 4));

                line.setLayoutParams(lp);
            }
        });

    }

    /**
     * back closes this screen; down_manger opens the download list.
     */
    @OnClick({R.id.back, R.id.down_manger})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.down_manger:
                startActivity(new Intent(this, DownloadActivity.class));
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts unfinished download tasks; the badge is hidden for a null or empty list and shows
        // the number otherwise.
        List<DownloadEntity> notCompleteTasks = Aria.download(GameDetActivity.this).getAllNotCompleteTask();
        if (notCompleteTasks == null || notCompleteTasks.size() == 0) {
            downloadingCount.setVisibility(View.GONE);
            downloadingCount.setText("");
        } else {
            downloadingCount.setVisibility(View.VISIBLE);
            downloadingCount.setText(notCompleteTasks.size() + "");
        }
    }

    @Subscribe
    public void refreshList(UserLoginEventBusBean eventBusBean) {
        // Only what 3 is handled; other event codes are ignored. Unlike onResume, hiding the badge
        // here leaves its old text in place.
        switch (eventBusBean.what) {
            case 3:
                List<DownloadEntity> list = Aria.download(GameDetActivity.this).getAllNotCompleteTask();
                if (list == null || list.size() == 0) {
                    downloadingCount.setVisibility(View.GONE);
                } else {
                    downloadingCount.setVisibility(View.VISIBLE);
                    downloadingCount.setText(list.size() + "");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded so onDestroy does not unregister an activity that never registered.
        if (EventBus.getDefault().isRegistered(GameDetActivity.this)) {
            EventBus.getDefault().unregister(GameDetActivity.this);
        }
    }
}
