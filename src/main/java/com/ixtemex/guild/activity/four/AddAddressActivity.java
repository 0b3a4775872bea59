/*
 * Collects a consignee name, phone, the text sent as city, and a detailed address, then checks
 * them in order. It posts them with the login token to the address add endpoint, and the handler
 * reacts to the reply. The checkbox becomes status 1 or 0. On code 200 the screen closes. Any
 * other code is shown through ErrorCodeUtils, and a message with what 2 shows a network error
 * toast.
 */
package com.ixtemex.guild.activity.four;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
 * 添加收货地址；extra "checked"（还没有地址时为 true）让“设为默认地址”默认勾选
 */
public class AddAddressActivity extends BaseFragmentActivity implements View.OnClickListener {

    private EditText name, phone, shiqu, address;
    private CheckBox moren;

    @Override
    public void initView() {
        setContentView(R.layout.activity_add_address);
        Utils.initActionBarPosition(this, (ImageView) findViewById(R.id.tou));
        ((TextView) findViewById(R.id.title)).setText("添加收货地址");
        name = (EditText) findViewById(R.id.et_name);
        phone = (EditText) findViewById(R.id.et_phone);
        shiqu = (EditText) findViewById(R.id.et_shiqu);
        address = (EditText) findViewById(R.id.et_address);
        moren = (CheckBox) findViewById(R.id.cb_moren);
        // A missing extra reads as false, so the box starts unchecked unless the caller passes
        // true.
        moren.setChecked(getIntent().getBooleanExtra("checked", false));
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.baocun).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.baocun:
                save();
                break;
        }
    }

    private void save() {
        String nameText = name.getText().toString().trim();
        String phoneText = phone.getText().toString().trim();
        String cityText = shiqu.getText().toString().trim();
        String addressText = address.getText().toString().trim();
        // Inputs are trimmed, so whitespace-only text counts as empty. Checks stop at the first
        // failure and show one toast. For example, an empty name together with a bad phone shows
        // only the name prompt.
        if ("".equals(nameText)) {
            ToastUtil.showToast("请输入收货人姓名");
        } else if (!Utils.isMobileNO(phoneText)) {
            ToastUtil.showToast("请输入正确的手机号");
        } else if ("".equals(cityText)) {
            ToastUtil.showToast("请输入所在地区");
        } else if ("".equals(addressText)) {
            ToastUtil.showToast("请输入详细地址");
        } else {
            HashMap<String, String> map = new HashMap<>();
            // Utils.getLoginUser() is dereferenced directly, so saving requires a logged-in user.
            map.put("token", Utils.getLoginUser().token);
            map.put("name", nameText);
            map.put("phone", phoneText);
            map.put("city", cityText);
            map.put("address", addressText);
            map.put("status", moren.isChecked() ? "1" : "0");
            // The reply comes back to handler as what 1 with the body in obj, or as what 2 for a
            // network failure.
            HttpCom.POST(handler, "https://api.example/app.php/UserAddress/add", map, false);
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        // A body that is not JSON, or that has no integer code, is only logged.
                        // The screen then stays open with no toast.
                        int status = new JSONObject(msg.obj.toString()).getInt("code");
                        if (status == 200) {
                            ToastUtil.showToast("添加成功");
                            finish();
                        } else {
                            ToastUtil.showToast(ErrorCodeUtils.getErrorCode(status));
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
}
