/*
 * Shows a game's comment list with pull-to-refresh and paging, plus collect, share and
 * write-comment buttons, for the game whose id arrives in the fragment arguments under "key". Each
 * server call is an HttpCom.POST that reports back to its own Handler. In those handlers, what 1
 * carries the response text in msg.obj and what 2 is treated as a network failure. Comment pages
 * build up in the shared comments list, and page tracks the last page requested; a refresh resets
 * both. onResume fetches the game detail into appInfo, and the collect toggle depends on it, so a
 * collect tap does nothing until that reply has arrived.
 */
package com.ixtemex.guild.Fragment.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mc.developmentkit.utils.ToastUtil;
import com.mc.developmentkit.views.SimpleFooter;
import com.mc.developmentkit.views.SimpleHeader;
import com.mc.developmentkit.views.SpringView;
import com.ixtemex.Tools.Utils;
import com.ixtemex.bean.AppInfo;
import com.ixtemex.bean.PinglunBean;
import com.ixtemex.bean.ShareInfo;
import com.ixtemex.bean.UserInfo;
import com.ixtemex.guild.R;
import com.ixtemex.guild.activity.four.LoginActivity;
import com.ixtemex.guild.activity.four.ShareActivity;
import com.ixtemex.guild.adapter.GameDetListPinglunAdapter;
import com.ixtemex.guild.view.PingLunDialog;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GameDetCommentFragment extends Fragment {

    /**
     * Game id read from the "key" argument in onCreateView and sent as game_id in every request
     * here, so getArguments() must be non-null with that key set before the view is created.
     */
    private String id;
    @BindView(R.id.shoucang)
    ImageView shoucang;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.pinglun)
    TextView pinglun;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.springview)
    SpringView springview;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    private GameDetListPinglunAdapter gameDetListPinglunAdapter;
    private AppInfo appInfo;
    /**
     * Last comment page requested, counting from 1; a refresh resets it to 1, each load-more
     * request raises it first, and a failed load-more lowers it again.
     */
    private int page = 1; //分页

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_gamedet_comm, null);
        // Binding has to run before initview and the first request, because both use the bound
        // list and spring views.
        ButterKnife.bind(this, inflate);
        id = getArguments().getString("key");
        initview();
        // Loads page 1 straight away, so the list fills without a pull gesture.
        initAndReflsh();
        return inflate;
    }

    private void initview() {
        gameDetListPinglunAdapter = new GameDetListPinglunAdapter(getActivity());
        listview.setAdapter(gameDetListPinglunAdapter);

        springview.setType(SpringView.Type.FOLLOW);
        // The listener sends pull-down to initAndReflsh (start over from page 1) and pull-up to
        // onLoadMord (next page).
        springview.setListener(onFreshListener);
        springview.setHeader(new SimpleHeader(getActivity()));//设置头
        springview.setFooter(new SimpleFooter(getActivity()));//设置脚
    }

    // 下拉刷新  到顶
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            initAndReflsh();
        }

        @Override
        public void onLoadmore() {
            onLoadMord();
        }
    };

    /**
     * Starts over from page 1. The saved comments are dropped before the request so that the
     * page-1 reply is appended to an empty list rather than after older pages. It is also called
     * after a comment is posted.
     */
    private void initAndReflsh() {
        comments.clear();
        page = 1;
        Map<String, String> map = new HashMap<>();
        map.put("p", "" + page);
        map.put("game_id", id);
        HttpCom.POST(handler, "https://api.guild.example/app.php/comment/get_comment", map, false);

    }

    /**
     * Shared by both list handlers: refresh and load-more replies are appended here, and the whole
     * list is handed to the adapter each time.
     */
    ArrayList<PinglunBean> comments = new ArrayList<>(); //bean类
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // Stopping the header and footer first ends the pull animation whatever the outcome,
            // including a network failure.
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    ArrayList<PinglunBean> pinglunBeen = HttpUtils.DNSPinglun(msg.obj.toString());
                    // A null parse result counts as no comments: the list is hidden and the error
                    // layout shows the no-comments text instead.
                    if (pinglunBeen != null) {
                        errorLayout.setVisibility(View.GONE);
                        springview.setVisibility(View.VISIBLE);
                        comments.addAll(pinglunBeen);
                        gameDetListPinglunAdapter.setList(comments);
                    } else {
                        springview.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText("暂无评论");
                    }
                    break;
                // A network failure on refresh replaces the list with the error layout and a
                // network-error message.
                case 2:
                    springview.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText("网络异常");
                    break;
            }
        }

    };
    @SuppressLint("HandlerLeak")
    Handler loadMoreHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    ArrayList<PinglunBean> pinglunBeen = HttpUtils.DNSPinglun(msg.obj.toString());
                    // A null result here is shown as a reached-the-bottom toast, and page keeps
                    // its raised value.
                    if (pinglunBeen != null) {
                        comments.addAll(pinglunBeen);
                        gameDetListPinglunAdapter.setList(comments);
                    } else {
                        ToastUtil.showToast("已经到底了~");
                    }
                    break;
                // Example: a failed request for page 3 puts page back to 2, so the next pull-up
                // asks for page 3 again.
                case 2:
                    --page;  //这一页没取到，下次加载更多再取它
                    break;

            }
        }

    };
    /**
     * Raises page before building the request, so right after a refresh the first pull-up asks for
     * page 2. The reply goes to loadMoreHandler so it is appended without touching the error
     * layout.
     */
    private void onLoadMord() {
        ++page;
        Map<String, String> map = new HashMap<>();
        map.put("p", "" + page);
        map.put("game_id", id);
        HttpCom.POST(loadMoreHandler, "https://api.guild.example/app.php/comment/get_comment", map, false);

    }

    @OnClick({R.id.shoucang, R.id.share, R.id.pinglun})
    public void onClick(View view) {
        // Every button first needs a logged-in user; without one the tap only opens LoginActivity
        // and the button's action does not run.
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser == null) {
            getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            switch (view.getId()) {
                case R.id.share:
                    Share();
                    break;
                case R.id.shoucang:
                    Collection();
                    break;
                case R.id.pinglun:
                    Pinglun();
                    break;
            }
        }

    }

    /**
     * Runs on every resume, so coming back from LoginActivity fetches the detail again, now with
     * token and account when someone is logged in.
     */
    @Override
    public void onResume() {
        super.onResume();
        HashMap<String, String> map = new HashMap<>();
        map.put("game_id", id);
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            map.put("token", loginUser.token);
            map.put("account", Utils.getLoginUser().account);
        }
        HttpCom.POST(detailHandler, "https://api.guild.example/app.php/Game/get_game_detail", map, false);
    }

    @SuppressLint("HandlerLeak")
    Handler detailHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    // appInfo is replaced even by a null parse result. After that, collect taps
                    // send nothing until a later resume loads it again.
                    appInfo = HttpUtils.DNSGameDel(msg.obj.toString());  //把接口里返回的数据取出来
                    if (appInfo != null) {
                        // Collection 1 is the collected state (pre icon) and 2 is not collected
                        // (nor icon); any other value leaves the icon as it is.
                        switch (appInfo.Collection) {
                            case 1:
                                shoucang.setBackgroundResource(R.mipmap.game_btn_collection_pre);
                                break;
                            case 2:
                                shoucang.setBackgroundResource(R.mipmap.game_btn_collection_nor);
                                break;
                        }
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    /**
     * Opens the comment dialog. Its OK listener checks the text and posts it, and the dialog
     * closes only for non-empty text, so the user can try again after an empty entry.
     */
    private void Pinglun() {
        final PingLunDialog pinglunDialog = new PingLunDialog(getActivity(), R.style.MillionDialogStyle);
        pinglunDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = pinglunDialog.edtCon.getText().toString();
                // Only an exactly empty string is rejected, so text made of spaces is still
                // posted.
                if ("".equals(s)) {
                    ToastUtil.showToast("请输入评论内容");
                } else {
                    pinglunDialog.dismiss();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("comment", s);
                    map.put("game_id", id);
                    map.put("token", Utils.getLoginUser().token);
                    // The reply goes to commentHandler, which reloads from page 1 on success so
                    // the new comment appears.
                    HttpCom.POST(commentHandler, "https://api.guild.example/app.php/comment/add_comment", map, false);

                }
            }
        });
        pinglunDialog.show();
    }

    @SuppressLint("HandlerLeak")
    Handler commentHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // Only what 1 is handled, so a network failure or a rejected comment shows no message;
            // a successful post restarts the list at page 1.
            switch (msg.what) {
                case 1:
                    boolean success = HttpUtils.DNSPiNGLUN(msg.obj.toString());  //把接口里返回的数据取出来
                    if (success) {
                        initAndReflsh();
                    }
                    break;
            }
        }
    };

    /**
     * Asks for the game's share data, and shareHandler opens ShareActivity with it. The login
     * check repeats the one in onClick, with the same fallback to LoginActivity.
     */
    private void Share() {
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("game_id", id + "");
            HttpCom.POST(shareHandler, "https://api.guild.example/app.php/Game/get_share_info", map, false);
        } else {
            getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));

        }
    }

    @SuppressLint("HandlerLeak")
    Handler shareHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    if (getActivity() == null) {  //答复到达前已离开本页
                        break;
                    }
                    ShareInfo shareInfo = HttpUtils.DNSShare(msg.obj.toString());  //把接口里返回的数据取出来
                    // A null parse result shows a share-failed toast and opens nothing.
                    if (shareInfo != null) {
                        Intent intent = new Intent(getActivity(), ShareActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("shareInfo", shareInfo);
                        intent.putExtras(bundle);
                        intent.putExtra("name", 2);
                        getActivity().startActivity(intent);
                    } else {
                        ToastUtil.showToast("分享失败");
                    }
                    break;
            }
        }
    };

    /**
     * Sends the opposite of the current collect state: Collection 1 (collected) sends status "2"
     * to uncollect, and 2 sends "1" to collect. Nothing is sent while appInfo has not been loaded.
     */
    private void Collection() {
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", loginUser.token);
            map.put("game_id", id + "");
            if (appInfo != null) {
                // 已收藏则取消收藏，否则收藏
                switch (appInfo.Collection) {
                    case 1:
                        map.put("status", "2");
                        break;
                    case 2:
                        map.put("status", "1");
                        break;
                }
                HttpCom.POST(collectHandler, "https://api.guild.example/app.php/Game/collect_game", map, false);
            }
        } else {
            getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }


    @SuppressLint("HandlerLeak")
    Handler collectHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    boolean success = HttpUtils.DNSShou(msg.obj.toString());  //把接口里返回的数据取出来
                    // On success the local state and icon are flipped without fetching the detail
                    // again. For example, Collection 1 becomes 2, with the nor icon and an
                    // uncollected toast. A failed reply leaves both as they were.
                    if (success) {
                        switch (appInfo.Collection) {
                            case 1:
                                appInfo.Collection = 2;
                                shoucang.setBackgroundResource(R.mipmap.game_btn_collection_nor);
                                ToastUtil.showToast("取消收藏");
                                break;
                            case 2:
                                appInfo.Collection = 1;
                                shoucang.setBackgroundResource(R.mipmap.game_btn_collection_pre);
                                ToastUtil.showToast("收藏成功");
                                break;
                        }
                    }
                    break;
            }
        }
    };


}
