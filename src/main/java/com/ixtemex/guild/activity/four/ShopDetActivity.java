/*
 * Shows one points-shop item and lets the user choose a quantity and redeem it. onCreate posts the
 * item id, and handler parses the reply into shopBean. It then fills the views, switches between
 * the physical and the virtual layout, and calls getUserFen. getUserFen posts the login token to
 * nhandler, which stores the user's available points in keyongfen and enables or disables the
 * redeem button. jian and jia change the count shown in shu and recompute suoxufen as unit price
 * times count. duihuan opens an address popup for xushi 1 or a dialog for xushi 2. EventBus is
 * registered in onResume, and an address event rebuilds the popup.
 */
package com.ixtemex.guild.activity.four;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mc.developmentkit.utils.ToastUtil;
import com.mchsdk.paysdk.bean.MCHServiceModel;
import com.ixtemex.Tools.Utils;
import com.ixtemex.bean.EventBusAddressBean;
import com.ixtemex.bean.ShopDetBean;
import com.ixtemex.bean.UserInfo;
import com.ixtemex.guild.R;
import com.ixtemex.guild.manager.TitleManger;
import com.ixtemex.guild.view.DuihuanDialog;
import com.ixtemex.guild.view.PopupWindow_address;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

import org.xutils.x;

public class ShopDetActivity extends FragmentActivity implements View.OnClickListener {

    @BindView(R.id.tou1)
    ImageView tou1;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.shuliang)
    TextView shuliang;
    @BindView(R.id.jian)
    TextView jian;
    @BindView(R.id.shu)
    TextView shu;
    @BindView(R.id.jia)
    TextView jia;
    @BindView(R.id.shopjifen)
    TextView shopjifen;
    @BindView(R.id.keyongjifen)
    TextView keyongjifen;
    @BindView(R.id.guize)
    TextView guize;
    @BindView(R.id.kefu)
    TextView kefu;
    @BindView(R.id.duihuan)
    TextView duihuan;
    @BindView(R.id.shop_det)
    TextView shopDet;
    @BindView(R.id.denglu)
    TextView denglu;
    @BindView(R.id.zhuce)
    TextView zhuce;
    @BindView(R.id.shangcheng)
    TextView shangcheng;
    @BindView(R.id.zi_duihuan)
    TextView ziDuihuan;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    /**
     * Null until the first detail response parses; the click handlers and duihuan check it because
     * price, stock and kind all come from it.
     */
    protected ShopDetBean shopBean;
    @BindView(R.id.tv_det)
    TextView tvDet;
    @BindView(R.id.ll_physical)
    LinearLayout llPhysical;
    @BindView(R.id.tv_usage_introduction)
    TextView tvUsageIntroduction;
    @BindView(R.id.ll_virtual)
    LinearLayout llVirtual;
    /**
     * jf and zhi hold the point total and count captured when the address popup is opened, so
     * getEventBus can rebuild the popup with the same values.
     */
    private String jf;
    private String Title;
    private Integer zhi;
    private String shopId;
    /**
     * Points needed for the current count; it starts at 0 and is reset to the unit price when the
     * item loads.
     */
    private int suoxufen;
    private PopupWindow_address popupWindow_address;
    /**
     * Points the user has, parsed from the user-info reply; it is 0 when logged out or when that
     * reply does not parse.
     */
    private int keyongfen;
    private TitleManger insetance;
    /**
     * Set once an address event arrives; after that, onResume stops asking the popup to reload its
     * address.
     */
    private boolean haveEventBus = false;
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){

        // what 1 carries the detail response body in obj; what 2 only shows a network-error toast.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // If parsing returns null, the screen is left as it was and the points request
                    // is never made.
                    shopBean = HttpUtils.DNSshopdet(msg.obj.toString());
                    if (shopBean != null) {
                        shuliang.setText("库存："+shopBean.shuliang);
                        // A stock of "0" disables the button here, and nhandler's else-if also
                        // checks stock, so an out-of-stock item stays disabled even when
                        // affordable.
                        if("0".equals(shopBean.shuliang)){
                            duihuan.setBackgroundResource(R.drawable.btn_queren_hui);
                            duihuan.setEnabled(false);
                        }
                        shopjifen.setText(shopBean.jifen);
                        Title = shopBean.name;
                        insetance.setTitle(Title);
                        shopDet.setText(shopBean.xiangqing);
                        // Integer.valueOf throws NumberFormatException if jifen is not integer
                        // text.
                        suoxufen = Integer.valueOf(shopBean.jifen);
                        Glide.with(x.app()).load(shopBean.icon).error(R.mipmap.tutu).into(icon);

                        // The count shows 0 only when out of stock; otherwise it keeps its initial
                        // text from the layout.
                        if("0".equals(shopBean.shuliang)){
                            shu.setText("0");
                        }

                        // xushi 2 selects the virtual layout with usage text; any other value
                        // selects the physical layout.
                        if (shopBean.xushi == 2) {  // 虚拟物品
                            tvDet.setText("使用说明");
                            llPhysical.setVisibility(View.GONE);
                            llVirtual.setVisibility(View.VISIBLE);
                            tvUsageIntroduction.setText(shopBean.introduction);
                        } else {
                            tvDet.setText("兑换流程");
                            llPhysical.setVisibility(View.VISIBLE);
                            llVirtual.setVisibility(View.GONE);
                        }

                        // Points are fetched only after the item is parsed, so nhandler compares
                        // against this item's price.
                        getUserFen();
                    }
                    break;
                case 2:
                    Utils.TS("网络异常");
                    break;
            }
        }
    };

    @SuppressLint("HandlerLeak")
    Handler nhandler = new Handler(){

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A reply that does not parse counts as zero points.
                    UserInfo userInfo = HttpUtils.DNSUser(msg.obj.toString());
                    if (userInfo != null) {
                        keyongjifen.setText("可用积分：" + userInfo.jifen);
                        keyongfen = Integer.valueOf(userInfo.jifen);
                    } else {
                        keyongjifen.setText("可用积分：0");
                        keyongfen = 0;
                    }
                    // Example: a unit price of 50 with 120 available gives 50 <= 120, so the
                    // button is enabled; with 30 available it is disabled as unaffordable.
                    if (suoxufen > keyongfen) {
                        duihuan.setText("积分不足");
                        duihuan.setEnabled(false);
                        duihuan.setBackgroundResource(R.drawable.btn_queren_hui);
                    } else if (shopBean != null && !"0".equals(shopBean.shuliang)) {
                        duihuan.setText("立即兑换");
                        duihuan.setEnabled(true);
                        duihuan.setBackgroundResource(R.drawable.btn_queren);
                    }
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_det);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou1);
        // The item id extra is sent as the "id" parameter and later passed to the popup and the
        // dialog.
        shopId = getIntent().getStringExtra("id");

        // The shared TitleManger instance is pointed at this activity, so handler's setTitle
        // writes into this screen.
        insetance = TitleManger.getInsetance();
        insetance.setContext(this);
        insetance.setBack();


        guize.setText(HttpCom.guize);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("id", shopId);
        // The reply is delivered to handler, not to nhandler.
        HttpCom.POST(handler, "https://api.example/app.php/PointShop/get_data", map, false);
        kefu.setText(Utils.getQqNum());
    }

    //减
    public void jian() {
        // The current count is read back from shu's text, so shu is the only store of the count.
        String string = shu.getText().toString();
        Integer zhi = Integer.valueOf(string);
        Integer ji = Integer.valueOf(shopBean.jifen);

        // A count that would drop to 0 is refused with a toast, so the count never goes below 1.
        // When shu shows 0 because stock is out, nothing happens.
        if (zhi > 0) {
            zhi -= 1;
            if (zhi == 0) {
                Utils.TS("至少兑换一件");

            } else {
                // Example: a count of 3 at 50 points becomes 2, and the total becomes 100.
                shopjifen.setText("" + ji * zhi);
                shu.setText("" + zhi);
                suoxufen = ji * zhi;

                if (suoxufen > keyongfen) {
                    duihuan.setText("积分不足");
                    duihuan.setEnabled(false);
                    duihuan.setBackgroundResource(R.drawable.btn_queren_hui);
                } else {
                    duihuan.setText("立即兑换");
                    duihuan.setEnabled(true);
                    duihuan.setBackgroundResource(R.drawable.btn_queren);
                }
            }
        }
    }

    //加
    public void jia() {
        // The count is read from shu and compared as text with the stock string.
        String string = shu.getText().toString();
        Integer zhi = Integer.valueOf(string);
        Integer ji = Integer.valueOf(shopBean.jifen);
        if("0".equals(shopBean.shuliang)){
            ToastUtil.showToast("库存不足");
        }else{
            // At the stock limit the count is not incremented, but the code below still runs and
            // redraws the same total. Example: stock "5" with shu "5" shows the toast and keeps 5.
            if (string.equals(shopBean.shuliang)) {
                ToastUtil.showToast("没有更多库存了~");
            } else {
                zhi += 1;
            }
            if (shopBean != null) {
                // For a virtual item, any increment past 1 is refused with a toast and the views
                // are left as they were, so the count stays at 1.
                if (shopBean.xushi == 2) {  // 虚拟物品
                    if (zhi > 1) {
                        ToastUtil.showToast("虚拟物品一次兑换一个");
                    } else if (zhi == 100) {
                        Utils.TS("每次最多兑换99件");
                    } else {
                        shopjifen.setText("" + ji * zhi);
                        shu.setText("" + zhi);
                        suoxufen = ji * zhi;
                        if (suoxufen > keyongfen) {
                            duihuan.setText("积分不足");
                            duihuan.setEnabled(false);
                            duihuan.setBackgroundResource(R.drawable.btn_queren_hui);
                        } else {
                            duihuan.setText("立即兑换");
                            duihuan.setEnabled(true);
                            duihuan.setBackgroundResource(R.drawable.btn_queren);
                        }
                    }
                } else {    // 实物
                    // For a physical item, reaching 100 is refused and leaves the count at 99; for
                    // example, 99 goes to 100, which is rejected.
                    if (zhi == 100) {
                        Utils.TS("每次最多兑换99件");


                    } else {
                        shopjifen.setText("" + ji * zhi);
                        shu.setText("" + zhi);
                        suoxufen = ji * zhi;
                        if (suoxufen > keyongfen) {
                            duihuan.setText("积分不足");
                            duihuan.setEnabled(false);
                            duihuan.setBackgroundResource(R.drawable.btn_queren_hui);
                        } else {
                            duihuan.setText("立即兑换");
                            duihuan.setEnabled(true);
                            duihuan.setBackgroundResource(R.drawable.btn_queren);
                        }
                    }
                }
            }
        }

    }

    public void duihuan() {
        // Redeeming requires a logged-in user; otherwise only a toast is shown.
        UserInfo user = Utils.getLoginUser();
        if (user == null) {
            Utils.TS("请先登录后兑换");
        } else {
            if(shopBean != null){
                // xushi 1 opens the address popup and 2 opens the virtual-item dialog; any other
                // value does nothing.
                switch (shopBean.xushi){
                    case 1:
                        if("0".equals(shopBean.shuliang)){
                            ToastUtil.showToast("库存不足");
                        }else{
                            String string = shu.getText().toString();
                            // Here the count and total go into the fields, unlike the locals in
                            // case 2, because getEventBus reuses them.
                            zhi = Integer.valueOf(string);
                            jf = shopjifen.getText().toString();

                            // The popup is anchored to the view R.id.sxc and shown at the bottom,
                            // centred horizontally.
                            popupWindow_address = new PopupWindow_address(this, shopId, zhi, jf);
                            // 显示窗口
                            popupWindow_address.showAtLocation((View) findViewById(R.id.sxc), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                        break;
                    case 2:
                        if("0".equals(shopBean.shuliang)){
                            ToastUtil.showToast("库存不足");
                        }else{
                            // 虚拟物品弹框
                            String string = shu.getText().toString();
                            Integer zhi = Integer.valueOf(string);
                            String jf = shopjifen.getText().toString();
                            // The dialog gets the item name kept from the detail reply as its
                            // title.
                            DuihuanDialog duihuanDialog = new DuihuanDialog(this, R.style.MillionDialogStyle, shopId, zhi, jf, Title);
                            duihuanDialog.show();
                        }
                        break;
                }

            }

        }

    }


    /**
     * ButterKnife wires these eight ids to this method through the binding class; each case
     * dispatches on the clicked view's id.
     */
    @OnClick({R.id.jian, R.id.jia, R.id.kefu, R.id.duihuan, R.id.zhuce, R.id.denglu, R.id.shangcheng, R.id.zi_duihuan})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.duihuan:
                if (shopBean != null) {


                    duihuan();
                }

                break;
            case R.id.zhuce:
                UserInfo loginUser = Utils.getLoginUser();
                // Registration is offered only when nobody is logged in.
                if(loginUser != null){
                    ToastUtil.showToast("退出登录后注册");
                }else{
                    startActivity(new Intent(this, RegisterActivity.class));
                }

                break;
            case R.id.denglu:
                UserInfo user = Utils.getLoginUser();
                if(user!= null){
                    ToastUtil.showToast("您已经登陆过了");
                }else{
                    startActivity(new Intent(this, LoginActivity.class));
                }

                break;
            case R.id.shangcheng:
                finish();
                break;
            case R.id.zi_duihuan:
                // Scrolls the page to its bottom.
                scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                break;
            case R.id.kefu:
                // The contact number is checked for emptiness before the service is called.
                if (!TextUtils.isEmpty(Utils.getQqNum())){
                    MCHServiceModel.getInstance().contactService(this,Utils.getQqNum());
                }else {
                    ToastUtil.showToast("qq号为空");
                }
                break;
            case R.id.jian:
                if (shopBean != null) {
                    jian();
                }

                break;
            case R.id.jia:
                if (shopBean != null) {
                    jia();
                }
                break;
        }
    }

    // 获取用户积分
    private void getUserFen() {
        // Called from handler and from every onResume. When it runs before the item has loaded,
        // suoxufen is 0, so nhandler's first test fails and its else-if needs shopBean, which
        // leaves the button unchanged.
        UserInfo loginUser = Utils.getLoginUser();

        if (loginUser != null) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("token", loginUser.token);

            // The token is posted, and the reply goes to nhandler.
            HttpCom.POST(nhandler, "https://api.example/app.php/user/get_user_info", map, false);
        } else {
            // When logged out, the button is disabled with a login prompt and the available points
            // show as 0.
            keyongjifen.setText("可用积分：0");
            duihuan.setText("请先登录");
            duihuan.setBackgroundResource(R.drawable.btn_queren_hui);
            duihuan.setEnabled(false);
        }
    }


    //创建EventBus事件回调
    @Subscribe
    public void getEventBus(EventBusAddressBean bean) {
        // Only what 1 is handled. Any open popup is dismissed and replaced by one built with the
        // event bean, reusing zhi and jf stored by duihuan.
        switch (bean.what) {
            case 1:
                haveEventBus = true;
                if (popupWindow_address != null) {
                    popupWindow_address.dismiss();
                }
                popupWindow_address = new PopupWindow_address(this, shopId, zhi, jf, bean);
                // 显示窗口
                popupWindow_address.showAtLocation((View) findViewById(R.id.sxc), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Points are refreshed on each resume, so returning from login updates the button.
        getUserFen();

        // The check keeps repeated resumes from registering this activity with EventBus twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Until an address event has arrived, an existing popup is told to reload its address when
        // the screen returns.
        if (!haveEventBus) {
            if (popupWindow_address != null) {
                popupWindow_address.getAddress();
            }
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onResume, so events stop once the activity is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    /**
     * Html.ImageGetter that resolves an image source name as a drawable resource in the
     * "org.xutils" package and returns it at its intrinsic size.
     */
    private static class ResouroceImageGetter implements Html.ImageGetter {

        private final Context context;

        public ResouroceImageGetter(Context context) {
            this.context = context;
        }

        @Override
        public Drawable getDrawable(String source) {
            //获取图片的id
            int id = context.getResources().getIdentifier(source, "drawable", "org.xutils");
            //获取drawable的实例
            Drawable drawable = ContextCompat.getDrawable(x.app(), id);
            // Bounds must be set for Html to lay out the image; a drawable's bounds are empty
            // until setBounds is called.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        }
    }
}
