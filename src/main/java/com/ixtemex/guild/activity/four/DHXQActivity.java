/*
 * Shows one exchange record. initView posts the login token and the intent's id to the
 * record-detail endpoint, and the handler fills the name, points, count and time from the reply's
 * data object. The address block is made visible only when data carries a non-empty address;
 * otherwise it keeps the visibility set in the layout. A non-200 code is shown as a toast and no
 * field is filled.
 */
package com.ixtemex.guild.activity.four;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mc.developmentkit.utils.MCUtils;
import com.mc.developmentkit.utils.ToastUtil;
import com.ixtemex.Tools.ErrorCodeUtils;
import com.ixtemex.Tools.Utils;
import com.ixtemex.guild.R;
import com.ixtemex.guild.base.BaseFragmentActivity;

import http.HttpCom;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 兑换详情：商品名、消耗积分、数量、兑换时间；实物兑换另有收货地址
 */
public class DHXQActivity extends BaseFragmentActivity {

    private TextView name, jifen, shu, time, shouhuo, address;
    private LinearLayout addressLay;

    @Override
    public void initView() {
        setContentView(R.layout.activity_dhxq);
        Utils.initActionBarPosition(this, (ImageView) findViewById(R.id.tou));
        ((TextView) findViewById(R.id.title)).setText("兑换详情");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        name = (TextView) findViewById(R.id.dh_name);
        jifen = (TextView) findViewById(R.id.dh_jifen);
        shu = (TextView) findViewById(R.id.dh_shu);
        time = (TextView) findViewById(R.id.dh_time);
        addressLay = (LinearLayout) findViewById(R.id.dh_address_lay);
        shouhuo = (TextView) findViewById(R.id.dh_shouhuo);
        address = (TextView) findViewById(R.id.dh_address);

        HashMap<String, String> map = new HashMap<>();
        // The login user is dereferenced directly, so this screen requires a logged-in user.
        map.put("token", Utils.getLoginUser().token);
        map.put("id", getIntent().getStringExtra("id"));
        HttpCom.POST(handler, "https://api.guild.example/app.php/PointShop/get_buy_record_detail", map, false);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        int status = jsonObject.getInt("code");
                        if (status != 200) {
                            ToastUtil.showToast(ErrorCodeUtils.getErrorCode(status));
                            // This break leaves the switch and skips every field update.
                            break;
                        }
                        JSONObject data = jsonObject.getJSONObject("data");
                        // optString returns an empty string for a missing key, so an absent field
                        // shows blank text, or only the suffix, instead of throwing.
                        name.setText(data.optString("good_name"));
                        // For example, point 120 shows 120积分, and number 2 shows x2 on the next
                        // line.
                        jifen.setText(data.optString("point") + "积分");
                        shu.setText("x" + data.optString("number"));
                        time.setText(MCUtils.getData(data.optString("create_time"), "yyyy-MM-dd HH:mm"));
                        // 虚拟物品没有收货地址
                        if (!"".equals(data.optString("address"))) {
                            // Because optString gives an empty string for a missing key, a record
                            // with no address key is treated the same as a virtual item.
                            addressLay.setVisibility(View.VISIBLE);
                            shouhuo.setText(data.optString("name") + "  " + data.optString("phone"));
                            // city and address are joined with no separator between them.
                            address.setText(data.optString("city") + data.optString("address"));
                        }
                    } catch (JSONException e) {
                        // getJSONObject throws here when data is missing or is not an object. The
                        // views then keep their earlier text.
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
}
