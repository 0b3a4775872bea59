/*
 * Shows the logged-in user's point-shop purchase records as a paged, pull-to-refresh list with a
 * filter popup, and a points total in the header. initAndReflsh posts page 1 of the current type
 * to handler, which replaces the list, and asks bhandler for the spend total. onLoadMord posts the
 * next page to mHandler, which appends it. ShuaiXuan sets type and resets page, and its reply goes
 * through handler as a refresh does. page, type and list are shared by all three handlers, and
 * initAndReflsh must load loginUser before any filter or load-more request reads its token.
 */
package com.ixtemex.guild.activity.four;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.ixtemex.Tools.ErrorCodeUtils;
import com.ixtemex.Tools.Utils;
import com.ixtemex.bean.JiFenBean;
import com.ixtemex.bean.JiFenBeanNew;
import com.ixtemex.bean.UserInfo;
import com.ixtemex.guild.R;
import com.ixtemex.guild.adapter.MyDHJLListAdapter;
import com.ixtemex.guild.base.BaseFragmentActivity;
import com.ixtemex.guild.view.PopupWindow_ShaiXuan;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Describe 我的兑换记录
 */
public class MyDHJLActivity extends BaseFragmentActivity {

    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    private UserInfo loginUser;
    /**
     * Page last requested. initAndReflsh and ShuaiXuan reset it to 1, onLoadMord raises it before
     * sending, and mHandler lowers it again on failure.
     */
    private int page = 1;
    @BindView(R.id.shuaixuan)
    ImageView shuaixuan;
    @BindView(R.id.jifen)
    TextView jifen;
    @BindView(R.id.jl_listview)
    ListView jlListview;
    @BindView(R.id.jl_springview)
    SpringView jlSpringview;
    /**
     * Records shown so far: handler clears and refills it, mHandler appends to it, and each change
     * is handed to the adapter with setList.
     */
    public List<JiFenBean> list = new ArrayList<>();
    private MyDHJLListAdapter myDHJLListAdapter;
    /**
     * Filter code sent as the type parameter by refresh and load-more: 1 for quanbu, 2 for shop, 3
     * for ptb, set by ShuaiXuan.
     */
    public int type = 1;
    /**
     * A new popup replaces this on each filter click, and menuStytle and itemsOnClick act on the
     * latest one.
     */
    private PopupWindow_ShaiXuan menuWindow;
    /**
     * Per instance, like type: a screen opened again starts with "all" highlighted and listed.
     */
    private int menuType = 1;   //记录筛选菜单选中的类型
    @BindView(R.id.llError)
    LinearLayout llError;

    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, and bind must run before initdata
        // touches any bound view.
        setContentView(R.layout.activity_mydhjl);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        initdata();
    }

    private void initdata() {
        myDHJLListAdapter = new MyDHJLListAdapter(this);
        jlListview.setAdapter(myDHJLListAdapter);

        // 设置使用跟随模式
        jlSpringview.setType(SpringView.Type.FOLLOW);
        // 设置下拉和加载更多的监听
        jlSpringview.setListener(onFreshListener);
        jlSpringview.setHeader(new SimpleHeader(this));
        jlSpringview.setFooter(new SimpleFooter(this));

        // Loads page 1 and the points total at start. This also sets loginUser, which ShuaiXuan
        // and onLoadMord read.
        initAndReflsh();
        jlListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the adapter's list, so the clicked position matches the rows on screen.
                List<JiFenBean> list = myDHJLListAdapter.getList();
                JiFenBean jifenBean = list.get(position);
                // Records of type "3" open nothing. Any other record opens DHXQActivity with its
                // id as a string extra.
                if (!"3".equals(jifenBean.type)) {
                    Intent intent = new Intent(MyDHJLActivity.this, DHXQActivity.class);
                    intent.putExtra("id", "" + jifenBean.id);
                    startActivity(intent);
                }
            }
        });
    }


    @OnClick({R.id.back, R.id.shuaixuan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.shuaixuan://筛选
                // A new popup is built on every click, so its highlight must be set again from
                // menuType after it is shown.
                menuWindow = new PopupWindow_ShaiXuan(MyDHJLActivity.this, itemsOnClick);
                menuWindow.showAsDropDown(tou);
                menuStytle(menuType);
                break;
        }
    }

    /**
     * Highlights the option for filter code i with the xuanzhong background and blue text, and
     * resets the other two to xuanzhong_w and grey. 1 marks quanbu, 2 shop and 3 ptb; any other
     * value changes nothing.
     */
    private void menuStytle(int i) {
        switch (i) {
            case 1:
                menuWindow.quanbu.setBackgroundResource(R.drawable.xuanzhong);
                menuWindow.quanbu.setTextColor(Color.parseColor("#19b1ea"));
                menuWindow.ptb.setBackgroundResource(R.drawable.xuanzhong_w);
                menuWindow.ptb.setTextColor(Color.parseColor("#FF838B8B"));
                menuWindow.shop.setBackgroundResource(R.drawable.xuanzhong_w);
                menuWindow.shop.setTextColor(Color.parseColor("#FF838B8B"));
                break;
            case 2:
                menuWindow.quanbu.setBackgroundResource(R.drawable.xuanzhong_w);
                menuWindow.quanbu.setTextColor(Color.parseColor("#FF838B8B"));
                menuWindow.ptb.setBackgroundResource(R.drawable.xuanzhong_w);
                menuWindow.ptb.setTextColor(Color.parseColor("#FF838B8B"));
                menuWindow.shop.setBackgroundResource(R.drawable.xuanzhong);
                menuWindow.shop.setTextColor(Color.parseColor("#19b1ea"));
                break;
            case 3:
                menuWindow.quanbu.setBackgroundResource(R.drawable.xuanzhong_w);
                menuWindow.quanbu.setTextColor(Color.parseColor("#FF838B8B"));
                menuWindow.ptb.setBackgroundResource(R.drawable.xuanzhong);
                menuWindow.ptb.setTextColor(Color.parseColor("#19b1ea"));
                menuWindow.shop.setBackgroundResource(R.drawable.xuanzhong_w);
                menuWindow.shop.setTextColor(Color.parseColor("#FF838B8B"));
                break;
            default:
                break;
        }
    }

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.quanbu:
                    ShuaiXuan(1);
                    // The code passed to ShuaiXuan is also stored in menuType, so reopening the
                    // popup highlights the same option.
                    menuType = 1;
                    menuWindow.dismiss();
                    break;
                case R.id.shop:
                    ShuaiXuan(2);
                    menuType = 2;
                    menuWindow.dismiss();
                    break;
                case R.id.ptb:
                    ShuaiXuan(3);
                    menuType = 3;
                    menuWindow.dismiss();
                    break;
            }
        }
    };

    /**
     * Sets type, resets page to 1, then posts token and type to the record endpoint with handler
     * as receiver, so the reply replaces the list as a refresh does. With page at 1, mHandler
     * drops any load-more reply still in flight. An i outside 1 to 3 sends only the token and
     * leaves type and page as they were.
     */
    public void ShuaiXuan(int i) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", loginUser.token);
        switch (i) {
            case 1:
                page = 1;
                type = 1;
                map.put("type", "1");
                break;
            case 2:
                map.put("type", "2");
                page = 1;
                type = 2;
                break;
            case 3:
                map.put("type", "3");
                page = 1;
                type = 3;
                break;
        }


        HttpCom.POST(handler, "https://api.guild.example/app.php/PointShop/get_user_buy_record", map, false);
    }

    /**
     * Pull-down reloads from page 1; pull-up requests the next page.
     */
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

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Stops the SpringView header and footer animation before the early return, so the
            // spinner ends even when the reply is dropped.
            jlSpringview.onFinishFreshAndLoad();
            // A refresh or a new filter set page back to 1: a page still coming for the old list
            // is dropped.
            if (page == 1) {
                return;
            }
            // The page total also overwrites the header points text. An empty page leaves the list
            // as it was and shows an all-loaded toast.
            switch (msg.what) {
                case 1:
                    // what 1 carries the response body in obj, which HttpUtils.DNSJfSy parses into
                    // the record list and a total.
                    JiFenBeanNew jiFenBeanNew = HttpUtils.DNSJfSy(msg.obj.toString());
                    List<JiFenBean> dnsdhjl = jiFenBeanNew.getList();
                    String total = jiFenBeanNew.getTotal();
                    jifen.setText(total + "");
                    if (dnsdhjl != null && dnsdhjl.size() > 0) {
                        list.addAll(dnsdhjl);
                        myDHJLListAdapter.setList(list);
                    } else {
                        ToastUtil.showToast("已加载全部～");
                    }
                    break;
                case 2:
                    page -= 1;
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    /**
     * 获取历史兑换列表信息
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            jlSpringview.onFinishFreshAndLoad();
            switch (msg.what) {
                // A non-empty reply clears list before adding, so a refresh or new filter replaces
                // earlier pages. An empty one hides the list and shows llError instead.
                case 1:
                    JiFenBeanNew jiFenBeanNew = HttpUtils.DNSJfSy(msg.obj.toString());
                    List<JiFenBean> dnsdhjl = jiFenBeanNew.getList();
                    String total = jiFenBeanNew.getTotal();
                    // This reply and bhandler's both write jifen, so the header shows whichever
                    // reply is handled last.
                    jifen.setText(total + "");
                    if (dnsdhjl != null && dnsdhjl.size() > 0) {
                        jlSpringview.setVisibility(View.VISIBLE);
                        llError.setVisibility(View.GONE);
                        list.clear();
                        list.addAll(dnsdhjl);
                        myDHJLListAdapter.setList(list);
                    } else {
                        jlSpringview.setVisibility(View.GONE);
                        llError.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    /**
     * Resets page to 1 and reloads loginUser on every call. It then sends two independent
     * requests: page 1 of the current type to handler and the spend total to bhandler.
     */
    private void initAndReflsh() {
        page = 1;
        loginUser = Utils.getLoginUser();
        Map<String, String> map = new HashMap<>();
        map.put("p", page + "");
        map.put("type", type + "");
        map.put("token", loginUser.token);
        HttpCom.POST(handler, "https://api.guild.example/app.php/PointShop/get_user_buy_record", map, false);

        Map<String, String> map1 = new HashMap<>();
        map1.put("token", loginUser.token);
        HttpCom.POST(bhandler, "https://api.guild.example/app.php/Point/get_user_spend_point", map1, false);
    }

    @SuppressLint("HandlerLeak")
    Handler bhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            jlSpringview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    Log.e("总消费积分json", msg.obj.toString());
                    // A body that is not JSON, or that lacks code or data, throws JSONException,
                    // which is printed and leaves jifen unchanged.
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        int status = jsonObject.getInt("code");
                        if (status == 200) {
                            // org.json returns the text "null" for a JSON null, so a null data
                            // field shows as 0.
                            if ("null".equals(jsonObject.getString("data"))) {
                                jifen.setText("0");
                            } else {
                                jifen.setText(jsonObject.getString("data"));
                            }
                        } else {
                            // Any code other than 200 is only logged through ErrorCodeUtils, and
                            // the header keeps its previous text.
                            String return_code = ErrorCodeUtils.getErrorCode(status);
                            Log.e("消费积分返回码", return_code);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    /**
     * Increments before sending, so the first load-more asks for page 2. An empty page leaves the
     * counter advanced; a failed one takes it back, so the next load-more asks for it again.
     */
    private void onLoadMord() {
        page += 1;
        Map<String, String> map = new HashMap<>();
        map.put("p", page + "");
        // Uses the current type, so after a filter change the next page comes from the new filter.
        map.put("type", type + "");
        map.put("token", loginUser.token);
        HttpCom.POST(mHandler, "https://api.guild.example/app.php/PointShop/get_user_buy_record", map, false);
    }
}
