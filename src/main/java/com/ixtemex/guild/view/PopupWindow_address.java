/*
 * A bottom popup for exchanging a points-shop item: it shows the quantity and points text, a
 * delivery address or a placeholder row when there is none, and a button that posts the purchase.
 * The first constructor asks the server for the user's default address, and `handler` fills the
 * address views when the reply arrives. The second constructor takes an address already chosen as
 * an EventBusAddressBean and shows it at once. DuiHuan sends the buy request with whichever
 * address is present, preferring `bean`, and `vhandler` closes the popup when the server answers.
 * Opening dims the host activity window to half alpha, and dismiss restores it.
 */
package com.ixtemex.guild.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mc.developmentkit.utils.ToastUtil;
import com.ixtemex.Tools.Utils;
import com.ixtemex.bean.AddressBean;
import com.ixtemex.bean.EventBusAddressBean;
import com.ixtemex.bean.UserInfo;
import com.ixtemex.guild.R;
import com.ixtemex.guild.activity.four.ShouHuoActivity;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

public class PopupWindow_address extends PopupWindow {
    @BindView(R.id.address_wu)
    RelativeLayout addressWu;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.address_you)
    RelativeLayout addressYou;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.wai)
    LinearLayout wai;
    @BindView(R.id.duihuan)
    TextView duihuan;
    @BindView(R.id.shuliang)
    TextView shuliang;
    @BindView(R.id.jifen)
    TextView jifen;
    /**
     * Host activity: its window alpha is lowered on open and restored in dismiss, and it starts
     * the address screen.
     */
    private final Activity act;
    /**
     * Sent as good_id in the buy request.
     */
    private final String id;
    /**
     * Sent as num in the buy request and shown after an "x", so 3 appears as "x3".
     */
    private final int shu;
    private final String jf;
    /**
     * Default address from the server. It stays null until `handler` gets a reply, so a tap on
     * exchange before then asks the user to add an address.
     */
    private AddressBean addressBean;
    private View mMenuView;
    private UserInfo loginUser;
   /**
    * Address handed to the second constructor. When it is non-null, DuiHuan uses its AddressId and
    * ignores addressBean.
    */
   private EventBusAddressBean bean;
@SuppressLint("HandlerLeak")
Handler handler=new Handler(){
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // A null result means there is no usable default address, so the placeholder row
                // is shown instead of the details row.
                addressBean = HttpUtils.DNSDefAddress(msg.obj.toString());
                if (addressBean != null) {
                    addressWu.setVisibility(View.GONE);
                    addressYou.setVisibility(View.VISIBLE);
                    name.setText(addressBean.name);
                    phone.setText(addressBean.phone);
                    // The district text and the street address are joined with no separator.
                    address.setText(addressBean.shiqu + addressBean.address);
                } else {
                    addressWu.setVisibility(View.VISIBLE);
                    addressYou.setVisibility(View.GONE);
                }
                break;

        }
    }
};
    @SuppressLint("HandlerLeak")
    Handler vhandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The popup is dismissed whether or not the purchase succeeded; a toast
                    // appears only on success.
                    boolean chonggou = HttpUtils.DNSBuyshop(msg.obj.toString());
                    if (chonggou) {
                        ToastUtil.showToast("兑换成功");
                        dismiss();
                    } else {
                        dismiss();
                    }
                    break;

            }
        }
    };
    /**
     * The default-address request goes out before the layout is inflated; its reply lands on
     * `handler`, which writes to the bound views.
     */
    public PopupWindow_address(Activity context,String id,int shu,String jife) {
        super(context);
        this.act=context;
        this.id=id;
        this.shu=shu;
        this.jf=jife;
        // Alpha 0.5 on the activity's window makes the screen behind the popup translucent;
        // dismiss puts it back to 1.
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = .5f;
        context.getWindow().setAttributes(params);
        getAddress();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.view_popu_address, null);
        // Fills the @BindView fields from the inflated layout and wires onClick. This must come
        // before the setText calls below, which would otherwise hit null fields.
        ButterKnife.bind(this,mMenuView);
        shuliang.setText("x"+shu);
        jifen.setText(jife);
        this.setContentView(mMenuView);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A focusable popup receives touches and key events itself rather than passing them to the
        // activity.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        // A transparent drawable gives the popup a background without covering the layout's own
        // look.
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        this.setBackgroundDrawable(dw);
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // Touches above the top of the `wai` container count as outside the panel. For
                // example, with wai's top at 400 px, lifting a finger at y=250 dismisses and at
                // y=500 does not. Returning true consumes every touch.
                int height = mMenuView.findViewById(R.id.wai).getTop();

                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }
    /**
     * No network request is made here; the address comes from the passed bean, which also supplies
     * the address_id for the purchase.
     */
    public PopupWindow_address(Activity context, String id, int shu,String jife,  EventBusAddressBean eventBusAddressBean) {
        super(context);
        this.act=context;
        this.id=id;
        this.shu=shu;
        this.bean=eventBusAddressBean;
        this.jf=jife;
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = .5f;
        context.getWindow().setAttributes(params);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.view_popu_address, null);
        ButterKnife.bind(this,mMenuView);
        shuliang.setText("x"+shu);
        jifen.setText(jife);
        this.setContentView(mMenuView);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        this.setBackgroundDrawable(dw);
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                int height = mMenuView.findViewById(R.id.wai).getTop();

                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        // With a null bean, addressBean is never fetched in this constructor, so exchange shows
        // the add-address toast until another address is supplied.
        if (eventBusAddressBean != null) {
            addressWu.setVisibility(View.GONE);
            addressYou.setVisibility(View.VISIBLE);
            name.setText(eventBusAddressBean.name);
            phone.setText(eventBusAddressBean.phone);
            address.setText(eventBusAddressBean.shiqu + eventBusAddressBean.address);
        } else {
            addressWu.setVisibility(View.VISIBLE);
            addressYou.setVisibility(View.GONE);
        }
    }
    /**
     * Undoes the constructor's dimming. It runs for the cancel button, for a touch above the
     * panel, and after the purchase reply.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        WindowManager.LayoutParams params = act.getWindow().getAttributes();
        params.alpha = 1f;
        act.getWindow().setAttributes(params);
    }

    /**
     * Both address rows open ShouHuoActivity with type 1 and leave the popup open; duihuan sends
     * the purchase and cancel closes the popup.
     */
    @OnClick({R.id.duihuan, R.id.address_you,R.id.cancel,R.id.address_wu})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.duihuan:
                DuiHuan();
                break;
            case R.id.address_you:
                intent = new Intent(act, ShouHuoActivity.class);
                intent.putExtra("type",1);
                act.startActivity(intent);
                break;
            case R.id.cancel:
                dismiss();
                break;
            case R.id.address_wu:
                intent = new Intent(act, ShouHuoActivity.class);
                intent.putExtra("type",1);
                act.startActivity(intent);
                break;
        }
    }
    /**
     * Picks the address id: bean.AddressId when a bean was passed, otherwise addressBean.id from
     * the server. With neither, it shows a toast and sends nothing. The reply goes to `vhandler`.
     */
    private void DuiHuan() {
        if (bean == null) {
            if (addressBean != null) {
                HashMap<String, String> map = new HashMap<>();
                loginUser = Utils.getLoginUser();
                map.put("good_id", id);
                map.put("token", loginUser.token);
                // Appending an empty string turns the int count into its decimal text.
                map.put("num", shu + "");
                map.put("address_id", addressBean.id + "");
                HttpCom.POST(vhandler, "https://shop.example/app.php/PointShop/buy", map, false);
            } else {
                ToastUtil.showToast("请添加收货地址");
            }
        } else {
            HashMap<String, String> map = new HashMap<>();
            loginUser = Utils.getLoginUser();
            map.put("good_id", id);
            map.put("token", loginUser.token);
            map.put("num", shu + "");
            map.put("address_id", bean.AddressId + "");
            HttpCom.POST(vhandler, "https://shop.example/app.php/PointShop/buy", map, false);
        }

    }
    /**
     * Posts only the login token; the reply reaches `handler` with what 1. The method is public,
     * so calling it again refreshes the shown address.
     */
    public void getAddress() {
        HashMap<String, String> map = new HashMap<>();
        loginUser = Utils.getLoginUser();
        map.put("token", loginUser.token);
        HttpCom.POST(handler, "https://shop.example/app.php/UserAddress/get_default", map, false);
    }

}
