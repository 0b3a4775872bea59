/*
 * Shows the logged-in user's gift records in a pull-to-refresh list that loads more pages on
 * demand. initView binds the views, wires the SpringView listener and runs the first fetch. A
 * refresh posts page 1 with the user's token, and handler replaces the shared informationBeen list
 * with the result. A load-more raises page and posts to mhandler, which appends to the same list.
 * Both handlers stop the SpringView animation first; a load-more that returns nothing, or code 2,
 * steps page back so the next pull asks for that page again.
 */
package com.ixtemex.guild.activity.four;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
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
import com.ixtemex.bean.GiftInfo;
import com.ixtemex.bean.UserInfo;
import com.ixtemex.guild.R;
import com.ixtemex.guild.adapter.MyGiftListAdapter;
import com.ixtemex.guild.base.BaseFragmentActivity;
import com.ixtemex.guild.view.CustomSwipeListView;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyGiftActivity extends BaseFragmentActivity {
    /**
     * Re-read from Utils on every refresh; onLoadMord reuses the value from the last refresh and
     * posts nothing while it is null.
     */
    private UserInfo loginUser;

    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.listView_my_gift)
    CustomSwipeListView listViewMyGift;
    @BindView(R.id.springview)
    SpringView springview;

    private MyGiftListAdapter myGiftListAdapter;
    /**
     * Last page requested, counted from 1. Example: a refresh sets 1, a load-more makes it 2, and
     * if page 2 parses to null mhandler sets it back to 1.
     */
    private int page = 1;

    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, because the binding looks up required
        // views by id in it.
        setContentView(R.layout.activity_mygift);
        //绑定然后getview
        ButterKnife.bind(this);
        //初始化沉浸式状态栏
        Utils.initActionBarPosition(this, tou);
        //初始化view
        title.setText("我的礼包");
        back.setVisibility(View.VISIBLE);
        myGiftListAdapter = new MyGiftListAdapter(this);
        listViewMyGift.setAdapter(myGiftListAdapter);
        springview.setType(SpringView.Type.FOLLOW);
        springview.setListener(onFreshListener);
        springview.setHeader(new SimpleHeader(this));
        springview.setFooter(new SimpleFooter(this));
        // The first page is requested as soon as the views are ready.
        initdata();
    }

    private void initdata() {
        loginUser = Utils.getLoginUser();
        // Resets paging so a refresh always restarts at page 1, even after several load-mores.
        page = 1;
        if (loginUser != null) {
            Map<String, String> map = new HashMap<>();
            map.put("token", loginUser.token);
            map.put("p", "" + page);
            // The reply goes to handler, which replaces the list instead of appending to it.
            HttpCom.POST(handler, "https://guild.example/app.php/Gift/get_my_gift_record", map, false);
        }
    }

    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            initdata();
        }

        @Override
        public void onLoadmore() {
            onLoadMord();
        }
    };

    private void onLoadMord() {
        // Incremented before the request is sent; mhandler decrements it again if the page comes
        // back empty or with code 2.
        page++;
        if (loginUser != null) {
            Map<String, String> map = new HashMap<>();
            map.put("token", loginUser.token);
            map.put("p", "" + page);
            // Uses mhandler so the returned records are appended to the rows already shown.
            HttpCom.POST(mhandler, "https://guild.example/app.php/Gift/get_my_gift_record", map, false);
        }

    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    /**
     * Backing list handed to the adapter: handler clears and refills it, and mhandler appends to
     * it.
     */
    List<GiftInfo> informationBeen = new ArrayList<>();

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Ends the refresh or load animation before the message is examined, whatever its
            // code.
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:

                    // This local list shadows the field, so the field is reached through
                    // MyGiftActivity.this below.
                    List<GiftInfo> informationBeen = HttpUtils.DNSGiftJL(msg.obj.toString());

                    // A null parse result is treated as "no gifts": the list is hidden and the
                    // error text shown.
                    if (informationBeen != null) {
                        errorLayout.setVisibility(View.GONE);
                        springview.setVisibility(View.VISIBLE);

                        // Clearing first makes a refresh drop any pages loaded earlier.
                        MyGiftActivity.this.informationBeen.clear();
                        MyGiftActivity.this.informationBeen.addAll(informationBeen);
                        myGiftListAdapter.setList(MyGiftActivity.this.informationBeen);

                    } else {
                        errorLayout.setVisibility(View.VISIBLE);
                        springview.setVisibility(View.GONE);
                        errorText.setText("您还没有领取过礼包哦");
                    }

                    break;
                // Code 2 shows the same empty-state screen as a null result.
                case 2:

                    errorLayout.setVisibility(View.VISIBLE);
                    springview.setVisibility(View.GONE);
                    errorText.setText("您还没有领取过礼包哦");

                    break;
            }
        }
    };

    @SuppressLint("HandlerLeak")
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:

                    List<GiftInfo> informationBeen = HttpUtils.DNSGiftJL(msg.obj.toString());

                    // A successful load-more only appends; the error layout and list visibility
                    // are left as they are.
                    if (informationBeen != null) {

                        MyGiftActivity.this.informationBeen.addAll(informationBeen);
                        myGiftListAdapter.setList(MyGiftActivity.this.informationBeen);

                    } else {
                        // A null page means there is nothing further, so page is stepped back and
                        // a toast is shown.
                        page--;
                        ToastUtil.showToast("已经到底了~");
                    }

                    break;
                case 2:
                    // Code 2 also rolls page back, but without a toast.
                    page--;
                    break;
            }
        }
    };

    /**
     * Only an empty list has an effect, switching to the error layout; a non-empty list leaves
     * every view unchanged.
     */
    public void genxin(List list) {
        if (list.size() == 0) {
            errorLayout.setVisibility(View.VISIBLE);
            springview.setVisibility(View.GONE);
            errorText.setText("您还没有领取过礼包哦");
        }
    }
}
