/*
 * Home screen fragment: a banner slider plus three game lists, each filled from a POST whose JSON
 * reply comes back through its own Handler and is turned into AppInfo rows for a HomeGameAdapter.
 * Pull-to-refresh and login EventBus events send the list requests again. Aria download events
 * reach the fragment through the generated listener proxy and are fanned out to all three
 * adapters, while onResume and an EventBus event recount unfinished downloads for a badge. The
 * title bar background fades in as the scroll view moves. initViews has to run before any request,
 * since the requests and handlers use the views and adapters it creates.
 */
package com.ixtemex.guild.Fragment.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.mc.developmentkit.utils.MCUtils;
import com.mc.developmentkit.utils.ToastUtil;
import com.mc.developmentkit.views.SimpleHeader;
import com.mc.developmentkit.views.SpringView;
import com.ixtemex.Tools.ErrorCodeUtils;
import com.ixtemex.Tools.GlideImageLoader;
import com.ixtemex.Tools.Utils;
import com.ixtemex.bean.AppInfo;
import com.ixtemex.bean.GameHotBean;
import com.ixtemex.bean.GameJingPinBean;
import com.ixtemex.bean.GameNewBean;
import com.ixtemex.bean.TopTuBean;
import com.ixtemex.bean.UserLoginEventBusBean;
import com.ixtemex.guild.R;
import com.ixtemex.guild.activity.MainActivity;
import com.ixtemex.guild.activity.four.ChongActivity;
import com.ixtemex.guild.activity.four.ClassificationActivit;
import com.ixtemex.guild.activity.four.DiscountZoneActivity;
import com.ixtemex.guild.activity.four.DownloadActivity;
import com.ixtemex.guild.activity.four.GameDetActivity;
import com.ixtemex.guild.activity.four.LoginActivity;
import com.ixtemex.guild.activity.four.MyShareActivity;
import com.ixtemex.guild.activity.four.RankingActivity;
import com.ixtemex.guild.activity.four.SearchActivity;
import com.ixtemex.guild.activity.four.StartServerActivity;
import com.ixtemex.guild.activity.four.WebGuanWangActivity;
import com.ixtemex.guild.adapter.HomeGameAdapter;
import com.ixtemex.guild.view.NotifyingScrollView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import http.HttpCom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.x;

public class Home extends Fragment {

    /**
     * Kept across onCreateView calls, so the inflated tree and its state are reused rather than
     * rebuilt.
     */
    private View rootView;
    private final String TAG = "HomeFragment";
    private ListView listView_Hot, listView_New, listView_Boutique;//热门游戏，最新游戏，精品推荐
    private NotifyingScrollView scrollView;
    private HomeGameAdapter homeGameAdapter_hot, homeGameAdapter_new, homeGameAdapter_jp;
    private ImageView imageView_MyInfo;//个人中心
    private Drawable actionBarbackgroundDrawable;
    private RelativeLayout title, top_bar;
    /**
     * Static, so it holds the view from the most recent initViews call and can be reached without
     * a Home instance.
     */
    public static TextView downloading_count;//正在下载的游戏数
    private Banner banner;
    private LinearLayout linnearLayout_chongzhi, linnearLayout_fenlei, linnearLayout_ph, linnearLayout_kaifu;
    /**
     * Backing lists for item clicks; each is null until its list's first successful response and
     * is replaced only along with the adapter data.
     */
    private List<AppInfo> listGameInfos_hot;
    private List<AppInfo> listGameInfos_new;
    private List<AppInfo> listGameInfos_jp;
    private TextView textView_Seach;
    private ImageView title_download, tou1;
    private RelativeLayout relativeLayout_hot, relativeLayout_new, relativeLayout_boutique;
    private SpringView springView;

    public Home() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflated once, with no parent, and reused on later calls.
            rootView = inflater.inflate(R.layout.fragment_home, null);
        }
        // A view can have only one parent, so a reused rootView must leave its old container;
        // otherwise the framework throws IllegalStateException when it is attached again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        tou1 = (ImageView) rootView.findViewById(R.id.tou1);
        Utils.initActionBarPosition(getActivity(), tou1);
        initViews(rootView);
        initLunBo();
        // recommend 1, 2 and 3 send the reply to jpHandler, hotHandler and newHandler
        // respectively.
        initList(1);
        initList(2);
        initList(3);
        // Registers this fragment so the @Download methods below receive task events. This runs on
        // every onCreateView; onDestroyView unregisters it.
        Aria.download(this).register();
        // onCreateView can run again while the fragment is still registered, because unregistering
        // happens only in onDestroy; greenrobot EventBus throws if the same subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    private void initViews(View v) {
        listView_Hot = (ListView) v.findViewById(R.id.listView_hot);
        listView_New = (ListView) v.findViewById(R.id.listView_New);
        listView_Boutique = (ListView) v.findViewById(R.id.listView_jingpin);
        homeGameAdapter_hot = new HomeGameAdapter(getActivity());
        listView_Hot.setAdapter(homeGameAdapter_hot);
        homeGameAdapter_new = new HomeGameAdapter(getActivity());
        listView_New.setAdapter(homeGameAdapter_new);
        homeGameAdapter_jp = new HomeGameAdapter(getActivity());
        listView_Boutique.setAdapter(homeGameAdapter_jp);
        // Measured while the adapters are still empty; each handler measures again through
        // MCUtils.calculateListViewHeight once rows arrive.
        Utils.setListViewHeightBasedOnChildren(listView_Hot);
        Utils.setListViewHeightBasedOnChildren(listView_New);
        Utils.setListViewHeightBasedOnChildren(listView_Boutique);
        scrollView = (NotifyingScrollView) v.findViewById(R.id.scrollView_home);
        title = (RelativeLayout) v.findViewById(R.id.title);
        top_bar = (RelativeLayout) v.findViewById(R.id.top_bar);
        // mutate() gives this view its own drawable state, so the alpha changes below do not
        // spread to other users of the same color resource.
        actionBarbackgroundDrawable = ContextCompat.getDrawable(x.app(), R.color.zi_lan).mutate();
        // Starts fully transparent, matching scroll offset 0; onScrollChangedListener raises it as
        // the content scrolls.
        actionBarbackgroundDrawable.setAlpha(0);
        title.setBackgroundDrawable(actionBarbackgroundDrawable);
        downloading_count = (TextView) v.findViewById(R.id.downloading_count);
        banner = (Banner) v.findViewById(R.id.banner);
        imageView_MyInfo = (ImageView) v.findViewById(R.id.my_info);
        textView_Seach = (TextView) v.findViewById(R.id.search_text);
        title_download = (ImageView) v.findViewById(R.id.title_download);
        linnearLayout_chongzhi = (LinearLayout) v.findViewById(R.id.chongzhi);
        linnearLayout_fenlei = (LinearLayout) v.findViewById(R.id.center_fenlei);
        linnearLayout_ph = (LinearLayout) v.findViewById(R.id.center_pai_hang);
        linnearLayout_kaifu = (LinearLayout) v.findViewById(R.id.center_kai_fu);
        relativeLayout_hot = (RelativeLayout) v.findViewById(R.id.relativeLayout_to_hot);
        relativeLayout_new = (RelativeLayout) v.findViewById(R.id.relativeLayout_to_jinpin);
        relativeLayout_boutique = (RelativeLayout) v.findViewById(R.id.relativeLayout_to_yuijian);

        listView_Boutique.setOnItemClickListener(onItemClickListener_jp);
        listView_New.setOnItemClickListener(onItemClickListener_new);
        listView_Hot.setOnItemClickListener(onItemClickListener_hot);
        relativeLayout_boutique.setOnClickListener(onClickListener);
        relativeLayout_new.setOnClickListener(onClickListener);
        relativeLayout_hot.setOnClickListener(onClickListener);

        listView_Hot.setFocusable(false);
        listView_Boutique.setFocusable(false);
        listView_New.setFocusable(false);

        // One listener handles every tap target below and dispatches on the view id.
        scrollView.setOnScrollChangedListener(onScrollChangedListener);
        imageView_MyInfo.setOnClickListener(onClickListener);
        title_download.setOnClickListener(onClickListener);
        textView_Seach.setOnClickListener(onClickListener);
        linnearLayout_chongzhi.setOnClickListener(onClickListener);
        linnearLayout_fenlei.setOnClickListener(onClickListener);
        linnearLayout_ph.setOnClickListener(onClickListener);
        linnearLayout_kaifu.setOnClickListener(onClickListener);
        v.findViewById(R.id.zhekou).setOnClickListener(onClickListener);
        v.findViewById(R.id.yaoqing).setOnClickListener(onClickListener);

        springView = (SpringView) v.findViewById(R.id.springview);
        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(onFreshListener);
        springView.setHeader(new SimpleHeader(getActivity()));
    }

    /**
     * Pull-to-refresh reloads the banner and all three lists; loading more is not handled.
     */
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            initLunBo();
            initList(1);
            initList(2);
            initList(3);
        }

        @Override
        public void onLoadmore() {

        }
    };

    /**
     * Builds the form fields (recommend = i, version = 1, plus account when a user is logged in)
     * and chooses the reply handler by i; a value other than 1, 2 or 3 sends no request.
     */
    private void initList(int i) {
        Map<String, String> map = new HashMap<>();
        map.put("recommend", "" + i);
        map.put("version", "1");
        if (Utils.getLoginUser() != null) {
            map.put("account", Utils.getLoginUser().account);
        }
        // Ends the refresh indicator as soon as the request is sent, not when the reply comes
        // back.
        springView.onFinishFreshAndLoad();
        switch (i) {
            case 1:
                HttpCom.POST(jpHandler, "https://api.example/app.php/game/get_game_rank_lists", map, false);
                break;
            case 2:
                HttpCom.POST(hotHandler, "https://api.example/app.php/game/get_game_rank_lists", map, false);
                break;
            case 3:
                HttpCom.POST(newHandler, "https://api.example/app.php/game/get_game_rank_lists", map, false);
                break;
        }
    }

    private void initLunBo() {
        Map<String, String> map = new HashMap<>();
        // Sent with no parameters; the reply goes to handler.
        HttpCom.POST(handler, "https://api.example/app.php/Adv/get_slider", map, false);
    }

    /**
     * Last successful slider reply; the banner click listener reads title and url from it by slide
     * position.
     */
    private TopTuBean topTuBean;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        Log.e("HomeFragment请求轮播图返回的数据", msg.obj.toString());
                        TopTuBean bean = new Gson().fromJson(msg.obj.toString(), TopTuBean.class);
                        // Any other code is shown as a toast through ErrorCodeUtils, and the
                        // banner keeps its previous slides and click data.
                        if (bean.getCode() == 200) {
                            // Kept only when it replaces the slides, since the banner's clicks read it.
                            topTuBean = bean;
                            ArrayList<String> imageUrls = new ArrayList<>();
                            // One image URL per slide, in server order, so a banner position maps
                            // straight onto the same index in topTuBean's data.
                            for (int i = 0; i < topTuBean.getData().size(); i++) {
                                imageUrls.add(topTuBean.getData().get(i).getData());
                            }
                            banner.setAdapter(new GlideImageLoader(imageUrls)).setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(Object data, int i) {
                                    Intent intent = new Intent(getActivity(), WebGuanWangActivity.class);
                                    intent.putExtra("name", topTuBean.getData().get(i).getTitle());
                                    intent.putExtra("url", topTuBean.getData().get(i).getUrl());
                                    getActivity().startActivity(intent);
                                }
                            });
                            banner.start();
                        } else {
                            ToastUtils.showShort(ErrorCodeUtils.getErrorCode(bean.getCode()));
                        }
                    } catch (Exception e) {
                        Log.e("HomeFragment轮播图返回的数据异常", e.toString());
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");//网络异常
                    break;
            }
        }
    };

    @SuppressLint("HandlerLeak")
    Handler hotHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        Log.e("HomeFragment热门游戏列表返回数据：", msg.obj.toString());
                        GameHotBean hotBean = new Gson().fromJson(msg.obj.toString(), GameHotBean.class);
                        // Rebuilt from scratch for each response and stored only together with the
                        // adapter's rows, since onItemClickListener_hot looks up the clicked position
                        // in listGameInfos_hot.
                        List<AppInfo> rows = new ArrayList<>();
                        if (hotBean.getCode() == 200) {
                            // Each server item is copied field by field into an AppInfo. Any
                            // exception here skips the whole update through the catch below, and
                            // the adapter and the click list keep their previous rows.
                            for (int i = 0; i < hotBean.getData().size(); i++) {
                                AppInfo appInfo = new AppInfo();
                                appInfo.id = Integer.valueOf(hotBean.getData().get(i).getId());
                                appInfo.name = hotBean.getData().get(i).getGame_name();
                                appInfo.rating = (float) hotBean.getData().get(i).getGame_score();
                                appInfo.size = hotBean.getData().get(i).getGame_size();
                                appInfo.DownNum = Integer.valueOf(hotBean.getData().get(i).getDow_num());
                                appInfo.packname = hotBean.getData().get(i).getPack_name();
                                appInfo.iconurl = hotBean.getData().get(i).getIcon();
                                appInfo.fanli = hotBean.getData().get(i).getRatio();
                                appInfo.features = hotBean.getData().get(i).getFeatures();
                                appInfo.canDownload = hotBean.getData().get(i).getXia_status();
                                rows.add(appInfo);
                            }
                            listGameInfos_hot = rows;
                            homeGameAdapter_hot.setData(listGameInfos_hot);
                            homeGameAdapter_hot.notifyDataSetChanged();
                            // Height is measured again because the measurement in initViews ran on
                            // an empty adapter.
                            MCUtils.calculateListViewHeight(listView_Hot);
                        } else {
                            // Non-200 replies leave the current rows and listGameInfos_hot
                            // untouched.
                            ToastUtils.showShort(ErrorCodeUtils.getErrorCode(hotBean.getCode()));
                        }
                    } catch (Exception e) {
                        Log.e("HomeFragment热门游戏数据异常：", e.toString());
                    }
                    break;
            }
        }
    };

    @SuppressLint("HandlerLeak")
    Handler jpHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        Log.e("HomeFragment精品推荐列表返回数据：", msg.obj.toString());
                        GameJingPinBean jingpinBean = new Gson().fromJson(msg.obj.toString(), GameJingPinBean.class);
                        // A fresh list for each reply, assigned only after every item converts, so
                        // the adapter and the click list switch over together or not at all.
                        List<AppInfo> rows = new ArrayList<>();
                        if (jingpinBean.getCode() == 200) {
                            for (int i = 0; i < jingpinBean.getData().size(); i++) {
                                AppInfo appInfo = new AppInfo();
                                appInfo.id = Integer.valueOf(jingpinBean.getData().get(i).getId());
                                appInfo.name = jingpinBean.getData().get(i).getGame_name();
                                appInfo.rating = (float) jingpinBean.getData().get(i).getGame_score();
                                appInfo.size = jingpinBean.getData().get(i).getGame_size();
                                appInfo.DownNum = Integer.valueOf(jingpinBean.getData().get(i).getDow_num());
                                appInfo.packname = jingpinBean.getData().get(i).getPack_name();
                                appInfo.iconurl = jingpinBean.getData().get(i).getIcon();
                                appInfo.fanli = jingpinBean.getData().get(i).getRatio();
                                appInfo.features = jingpinBean.getData().get(i).getFeatures();
                                appInfo.canDownload = jingpinBean.getData().get(i).getXia_status();
                                rows.add(appInfo);
                            }
                            listGameInfos_jp = rows;
                            homeGameAdapter_jp.setData(listGameInfos_jp);
                            homeGameAdapter_jp.notifyDataSetChanged();
                            // Measured again now that the adapter holds rows.
                            MCUtils.calculateListViewHeight(listView_Boutique);
                        } else {
                            ToastUtils.showShort(ErrorCodeUtils.getErrorCode(jingpinBean.getCode()));
                        }
                    } catch (Exception e) {
                        Log.e("HomeFragment精品推荐数据异常：", e.toString());
                    }
                    break;
            }
        }
    };

    @SuppressLint("HandlerLeak")
    Handler newHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        Log.e("HomeFragment最新游戏列表返回数据：", msg.obj.toString());
                        GameNewBean newBean = new Gson().fromJson(msg.obj.toString(), GameNewBean.class);
                        // Built fresh, as in the other list handlers; an exception midway keeps
                        // the previous rows.
                        List<AppInfo> rows = new ArrayList<>();
                        if (newBean.getCode() == 200) {
                            for (int i = 0; i < newBean.getData().size(); i++) {
                                AppInfo appInfo = new AppInfo();
                                appInfo.id = Integer.valueOf(newBean.getData().get(i).getId());
                                appInfo.name = newBean.getData().get(i).getGame_name();
                                appInfo.rating = (float) newBean.getData().get(i).getGame_score();
                                appInfo.size = newBean.getData().get(i).getGame_size();
                                appInfo.DownNum = Integer.valueOf(newBean.getData().get(i).getDow_num());
                                appInfo.packname = newBean.getData().get(i).getPack_name();
                                appInfo.iconurl = newBean.getData().get(i).getIcon();
                                appInfo.fanli = newBean.getData().get(i).getRatio();
                                appInfo.features = newBean.getData().get(i).getFeatures();
                                appInfo.canDownload = newBean.getData().get(i).getXia_status();
                                rows.add(appInfo);
                            }
                            listGameInfos_new = rows;
                            homeGameAdapter_new.setData(listGameInfos_new);
                            homeGameAdapter_new.notifyDataSetChanged();
                            MCUtils.calculateListViewHeight(listView_New);
                        } else {
                            ToastUtils.showShort(ErrorCodeUtils.getErrorCode(newBean.getCode()));
                        }
                    } catch (Exception e) {
                        Log.e("HomeFragment最新游戏数据异常：", e.toString());
                    }
                    break;
            }
        }
    };

    /**
     * Maps the vertical offset to title opacity: the offset is clamped to [0, top_bar height] and
     * scaled to 0–255.
     */
    private NotifyingScrollView.OnScrollChangedListener onScrollChangedListener = new NotifyingScrollView.OnScrollChangedListener() {
        @Override
        public void OnScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
            int headerHeight = top_bar.getHeight();
            // Example: with top_bar 200 px tall, t = 50 gives 0.25 and alpha 63; t ≥ 200 gives
            // 255; negative t gives 0. Before layout the height is 0, so 0/0 yields NaN, and the
            // int cast turns it into alpha 0.
            float ratio = (float) Math.min(Math.max(t, 0), headerHeight) / headerHeight;
            int newAlpha = (int) (ratio * 255);//255 0~255  对应  0~1
            actionBarbackgroundDrawable.setAlpha(newAlpha);
        }
    };

    /**
     * position indexes listGameInfos_hot, the same list object handed to homeGameAdapter_hot, so
     * the tapped row and its game id line up; the id travels as a string extra "id".
     */
    AdapterView.OnItemClickListener onItemClickListener_hot = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent();
            intent.putExtra("id", "" + listGameInfos_hot.get(position).id);
            intent.setClass(getActivity(), GameDetActivity.class);
            startActivity(intent);
        }
    };

    /**
     * Same lookup as the hot list, against listGameInfos_new.
     */
    AdapterView.OnItemClickListener onItemClickListener_new = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent();
            intent.putExtra("id", "" + listGameInfos_new.get(position).id);
            intent.setClass(getActivity(), GameDetActivity.class);
            startActivity(intent);
        }
    };

    /**
     * Same lookup as the hot list, against listGameInfos_jp.
     */
    AdapterView.OnItemClickListener onItemClickListener_jp = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent();
            intent.putExtra("id", "" + listGameInfos_jp.get(position).id);
            intent.setClass(getActivity(), GameDetActivity.class);
            startActivity(intent);
        }
    };

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Prepared for RankingActivity but started only by the three list header rows, which
            // add a "type" extra.
            Intent intent = new Intent();
            intent.setClass(getActivity(), RankingActivity.class);
            switch (v.getId()) {
                case R.id.zhekou:
                    startActivity(new Intent(getActivity(), DiscountZoneActivity.class));//折扣专区
                    break;
                case R.id.yaoqing:
                    startActivity(new Intent(getActivity(), MyShareActivity.class));//邀请好友
                    break;
                case R.id.chongzhi://充值
                    // Recharge needs a logged-in user; otherwise the login screen opens.
                    if (Utils.getLoginUser() == null) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), ChongActivity.class));
                    }
                    break;
                case R.id.center_fenlei://分类
                    startActivity(new Intent(getActivity(), ClassificationActivit.class));
                    break;
                case R.id.center_pai_hang://排行
                    startActivity(new Intent(getActivity(), RankingActivity.class));
                    break;
                case R.id.center_kai_fu://开服
                    startActivity(new Intent(getActivity(), StartServerActivity.class));
                    break;
                case R.id.relativeLayout_to_hot:
                    // type 2, 1 and 3 for the three header rows are the same numbers initList
                    // sends as recommend.
                    intent.putExtra("type", 2);
                    startActivity(intent);
                    break;
                case R.id.relativeLayout_to_jinpin:
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    break;
                case R.id.relativeLayout_to_yuijian:
                    intent.putExtra("type", 3);
                    startActivity(intent);
                    break;
                case R.id.my_info://个人中心
                    // Switches the host's bottom tab rather than opening a screen; the cast
                    // assumes the host activity is MainActivity.
                    MainActivity activity = (MainActivity) getActivity();
                    activity.rb_mcenter.setChecked(true);
                    break;
                case R.id.title_download://下载管理
                    startActivity(new Intent(getActivity(), DownloadActivity.class));
                    break;
                case R.id.search_text://搜索
                    startActivity(new Intent(getActivity(), SearchActivity.class));
                    break;
            }
        }
    };

    /**
     * Called through Home$$DownloadListenerProxy; like the other download callbacks below, it
     * passes the task and its key to all three list adapters in the order hot, new, boutique.
     */
    @Download.onWait
    void taskWait(DownloadTask task) {
        homeGameAdapter_hot.taskWait(task, task.getKey());
        homeGameAdapter_new.taskWait(task, task.getKey());
        homeGameAdapter_jp.taskWait(task, task.getKey());
    }

    /**
     * Stop event, forwarded to all three adapters like taskWait.
     */
    @Download.onTaskStop
    void taskStop(DownloadTask task) {
        homeGameAdapter_hot.taskStop(task, task.getKey());
        homeGameAdapter_new.taskStop(task, task.getKey());
        homeGameAdapter_jp.taskStop(task, task.getKey());
    }

    /**
     * Progress event, forwarded to all three adapters; the proxy looks this method up under the
     * key "taskRuning".
     */
    @Download.onTaskRunning
    void taskRuning(DownloadTask task) {
        homeGameAdapter_hot.taskRuning(task, task.getKey());
        homeGameAdapter_new.taskRuning(task, task.getKey());
        homeGameAdapter_jp.taskRuning(task, task.getKey());
    }

    /**
     * Cancel event, forwarded to all three adapters.
     */
    @Download.onTaskCancel
    void taskCancel(DownloadTask task) {
        homeGameAdapter_hot.taskCancel(task, task.getKey());
        homeGameAdapter_new.taskCancel(task, task.getKey());
        homeGameAdapter_jp.taskCancel(task, task.getKey());
    }

    /**
     * Failure event; receives only the task, and all three adapters get it with its key.
     */
    @Download.onTaskFail
    void taskFail(DownloadTask task) {
        homeGameAdapter_hot.taskFail(task, task.getKey());
        homeGameAdapter_new.taskFail(task, task.getKey());
        homeGameAdapter_jp.taskFail(task, task.getKey());
    }

    /**
     * Completion event, forwarded to all three adapters.
     */
    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        homeGameAdapter_hot.taskComplete(task, task.getKey());
        homeGameAdapter_new.taskComplete(task, task.getKey());
        homeGameAdapter_jp.taskComplete(task, task.getKey());
    }

    @Override
    public void onResume() {
        // Recounts unfinished Aria tasks whenever the fragment returns to the foreground: null or
        // empty hides the badge, and for example 2 unfinished tasks show "2".
        List<DownloadEntity> notComplete = Aria.download(this).getAllNotCompleteTask();
        if (notComplete == null || notComplete.size() == 0) {
            downloading_count.setVisibility(View.GONE);
            downloading_count.setText("");
        } else {
            downloading_count.setVisibility(View.VISIBLE);
            downloading_count.setText("" + notComplete.size());
        }
        // Each adapter's ConfirmationState is called only when initViews has already created it.
        if (homeGameAdapter_jp != null) {
            homeGameAdapter_jp.ConfirmationState();
        }
        if (homeGameAdapter_new != null) {
            homeGameAdapter_new.ConfirmationState();
        }
        if (homeGameAdapter_hot != null) {
            homeGameAdapter_hot.ConfirmationState();
        }
        super.onResume();
    }

    /**
     * EventBus subscriber: what 1 and 2 both reload all three lists, so the account field matches
     * the current login state; 3 recounts the download badge the same way onResume does. The
     * banner is not reloaded, and other what values are ignored.
     */
    @Subscribe
    public void refreshList(UserLoginEventBusBean bean) {
        switch (bean.what) {
            case 1:
                initList(1);
                initList(2);
                initList(3);
                break;
            case 2:
                initList(1);
                initList(2);
                initList(3);
                break;
            case 3://刷新下载状态
                List<DownloadEntity> notComplete = Aria.download(this).getAllNotCompleteTask();
                if (notComplete == null || notComplete.size() == 0) {
                    downloading_count.setVisibility(View.GONE);
                    downloading_count.setText("");
                } else {
                    downloading_count.setVisibility(View.VISIBLE);
                    downloading_count.setText("" + notComplete.size());
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView, so download callbacks stop while the view
        // is gone.
        Aria.download(this).unRegister();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // EventBus registration outlives the view and ends only here, pairing with the guarded
        // register in onCreateView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
