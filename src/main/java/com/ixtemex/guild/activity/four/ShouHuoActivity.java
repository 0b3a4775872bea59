/*
 * Shows the logged-in user's delivery addresses in a list and fetches them again each time the
 * screen resumes. initView binds the views and builds the adapter, with its flag chosen by the
 * "type" extra. onResume calls initdata, which posts the user's token to the address-list
 * endpoint. The handler then shows either the filled list or an empty-state message. The handler
 * also records whether the reply held no list or failed (isChecked) and whether any reply has
 * arrived yet (netOK). The add button waits on netOK before it opens AddAddressActivity, and it
 * passes isChecked along.
 */
package com.ixtemex.guild.activity.four;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mc.developmentkit.utils.ToastUtil;
import com.ixtemex.Tools.Utils;
import com.ixtemex.bean.AddressBean;
import com.ixtemex.bean.UserInfo;
import com.ixtemex.guild.R;
import com.ixtemex.guild.adapter.AddresAdapter;
import com.ixtemex.guild.base.BaseFragmentActivity;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;
import java.util.List;

/***
 *
 *     我的_收货地址
 */

public class ShouHuoActivity extends BaseFragmentActivity {

    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tianjia)
    TextView tianjia;
    @BindView(R.id.dizhi_list)
    ListView dizhiList;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.error_text)
    TextView errorText;

    /**
     * Read from the "type" intent extra. Only 1 builds the adapter with true. Any other value,
     * including a missing extra (default 0), builds it with false.
     */
    private int type = 0;
    private AddresAdapter addresAdapter;
    private UserInfo loginUser;
    /**
     * Set to true when a reply yields no list or the request fails (what 2), and to false when a
     * list arrives. It is sent to AddAddressActivity as the "checked" extra.
     */
    private boolean isChecked = false;

    @Override
    public void initView() {
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this,tou);
        type = getIntent().getIntExtra("type",0);
        if(type == 1){
            addresAdapter = new AddresAdapter(this,true);
        }else {
            addresAdapter = new AddresAdapter(this,false);
        }
        dizhiList.setAdapter(addresAdapter);

    }

    public void initdata() {
        // A logged-in user is required here, because its token is read directly with no null
        // check.
        loginUser = Utils.getLoginUser();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("token", loginUser.token);
        // The reply comes back later through handler, so the list is filled from handleMessage and
        // not from here.
        HttpCom.POST(handler, "https://api.example/app.php/UserAddress/get_lists", map, false);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A null result from parsing counts as having no saved addresses and shows the
                    // empty-state message.
                    List<AddressBean> addressBeen = HttpUtils.DNSAddress(msg.obj.
                            toString());
                    if(addressBeen != null){
                        errorLayout.setVisibility(View.GONE);
                        dizhiList.setVisibility(View.VISIBLE);
                        addresAdapter.setList(addressBeen);
                        isChecked = false;
                    }else {
                        errorLayout.setVisibility(View.VISIBLE);
                        dizhiList.setVisibility(View.GONE);
                        errorText.setText("尚未添加收货地址");
                        isChecked = true;
                    }
                    break;
                case 2:
                    isChecked = true;
                    ToastUtil.showToast("网络异常");
                    break;
                default:
                    break;
            }
            // Set after every message, including failures and unknown codes, so the add button
            // unlocks after the first reply. It is never reset, so later refreshes do not lock it
            // again.
            netOK = true;

        }
    };

    /**
     * Starts false so the add button is refused until the first reply to initdata arrives.
     */
    private boolean netOK = false;

    @OnClick({R.id.back, R.id.tianjia})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tianjia:
                // Blocks the add screen until isChecked reflects a real reply instead of its
                // default.
                if(netOK){
                    Intent intent = new Intent(this, AddAddressActivity.class);
                    intent.putExtra("checked",isChecked);
                    startActivity(intent);
                }else {
                    ToastUtil.showToast("正在获取地址信息，请稍候重试");
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume refetches the list, including a return from AddAddressActivity, so new
        // addresses appear without a manual refresh.
        initdata();
    }

}
