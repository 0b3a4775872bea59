/*
 * Shows one collected game in the collection list and lets the user remove it. refreshView stores
 * the game and the host activity, then fills icon, name, rating, size, download count and
 * features. Tapping quxiao posts a removal request for the stored game. handler reads the reply,
 * shows a toast and, on success, asks the activity to reload its list.
 */
package com.ixtemex.guild.holder;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mc.developmentkit.utils.MCUtils;
import com.mc.developmentkit.utils.ToastUtil;
import com.mc.developmentkit.views.FilletImageView;
import com.ixtemex.Tools.Utils;
import com.ixtemex.bean.AppInfo;
import com.ixtemex.bean.UserInfo;
import com.ixtemex.guild.R;
import com.ixtemex.guild.activity.four.MyCollectionActivity;
import com.ixtemex.guild.base.BaseHolder;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.x;

public class MyshouHolder extends BaseHolder<AppInfo> {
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
    @BindView(R.id.home_game_size)
    TextView homeGameSize;
    @BindView(R.id.jianjie)
    TextView jianjie;
    @BindView(R.id.quxiao)
    TextView quxiao;
    private AppInfo app;
    private MyCollectionActivity act;
    @Override
    protected void refreshView(AppInfo data, int position, Activity act) {
        app=data;
        // Because of this cast the holder only works inside a MyCollectionActivity; any other host
        // throws ClassCastException here.
        this.act= (MyCollectionActivity) act;
        MCUtils.fillImage(homeGameIcon, data.iconurl);
        String jieQu= Utils.getJieQu(data.name);
        homeGameName.setText(jieQu);
        homeGameRatingBar.setRating(data.rating);
        gameSize.setText(data.size);
        // For example, a DownNum of 120 shows as 120人下载.
        downNum.setText(data.DownNum + "人下载");
        jianjie.setText(data.features);
    }

    @Override
    protected View initView() {
        View view = LinearLayout.inflate(x.app(), R.layout.holder_mycollect, null);
        ButterKnife.bind(this, view);
        view.setTag(this);
        return view;
    }
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    // what 1 carries the reply body. DNSShou decides whether the removal
                    // succeeded, and only then is initdata(1) called on the activity, so the list
                    // is loaded again.
                    if(HttpUtils.DNSShou(msg.obj.toString())){
                        ToastUtil.showToast("取消成功");
                        act.initdata(1);
                    }else{
                        ToastUtil.showToast("操作失败");
                    }
                    break;
                // what 2 is the failed-request case and only shows a toast.
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
                default:
                    break;
            }
        }
    };
    @OnClick(R.id.quxiao)
    public void onClick() {
        UserInfo loginUser= Utils.getLoginUser();
        // app stays null until refreshView has run once; until then a tap sends nothing.
        if(app!=null) {
            Map<String, String> params = new HashMap<>();
            params.put("token", loginUser.token);
            // Sends the id of the game bound last, together with the login token and status 2; the
            // reply comes back to handler.
            params.put("game_id", app.id + "");
            params.put("status", "2");
            HttpCom.POST(handler, "https://games.example/app.php/Game/collect_game", params, false);
        }
    }
}
