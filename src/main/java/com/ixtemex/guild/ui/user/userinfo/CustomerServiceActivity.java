/*
 * Shows a customer-service screen where a row of category chips picks a type key. loadService
 * posts that key to center/service, and the returned list replaces the contents of serviceList,
 * which the adapter renders. createView sets up the window, the chips and the list before the
 * first request for the "often" type, so serviceList and adapter exist before any callback touches
 * them. Tapping the QQ entry opens a chat with the server QQ value from the first locally stored
 * CommonData row.
 */
package com.ixtemex.guild.ui.user.userinfo;

import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ihidea.multilinechooselib.MultiLineChooseLayout;
import com.ixtemex.guild.R;
import com.ixtemex.guild.base.BaseActivity;
import com.ixtemex.guild.data.bean.user.CustomerServiceBean;
import com.ixtemex.guild.db.CommonData;
import com.ixtemex.guild.db.base.DaoUtilsStore;
import com.ixtemex.guild.ui.adapter.user.CustomerServiceAdapter;

import app.guild.core.databinding.ActivityCustomerServiceBinding;
import app.guild.core.net.HttpUtil;
import app.guild.core.net.callback.ObjectCallback;
import app.guild.core.util.QqUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerServiceActivity extends BaseActivity {
    private ActivityCustomerServiceBinding binding;
    private List<CustomerServiceBean.ListBean> serviceList;
    private CustomerServiceAdapter adapter;

    @Override
    protected View createView() {
        binding = ActivityCustomerServiceBinding.inflate(getLayoutInflater());
        hideTitleBar();
        // Clearing the translucent flag, laying out fullscreen and painting the status bar
        // transparent lets the content draw behind the status bar.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        );
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        initView();
        setupRecyclerView();
        // The first list uses the type "often" before any chip is tapped.
        loadService("often");
        return binding.getRoot();
    }

    private void setupRecyclerView() {
        serviceList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getDrawable(R.drawable.divider_while_1));
        binding.recyclerView.addItemDecoration(decoration);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new CustomerServiceAdapter(this.serviceList);
        binding.recyclerView.setAdapter(adapter);
    }
    private void initView(){
        CommonData commonData ;
        // When the table has no rows, a fresh CommonData is used, so the QQ listener always has a
        // non-null object to read from.
        if (DaoUtilsStore.getInstance().getCommonDataDaoUtils().queryAll().size() != 0) {
            commonData = DaoUtilsStore.getInstance().getCommonDataDaoUtils().queryAll().get(0);
        } else {
            commonData = new CommonData();
        }
        binding.tvQqService.setOnClickListener(v -> QqUtil.openChat(commonData.getPC_SET_SERVER_QQ()));
        binding.ivBack.setOnClickListener(this::closeActivity);
        List<String> list = Arrays.asList("密码问题", "账户问题", "充值问题", "礼包问题", "积分问题");
        // Maps each displayed chip label to the type key sent to the server; for example, tapping
        // 充值问题 requests type "pay".
        Map<String,String> nameMap=new HashMap<>();
        nameMap.put("密码问题","mima");
        nameMap.put("账户问题","account");
        nameMap.put("充值问题","pay");
        nameMap.put("礼包问题","gift");
        nameMap.put("积分问题","jifen");
        binding.chooseLayout.setList(list);
        binding.chooseLayout.setIndexItemSelected(0);
        binding.chooseLayout.setOnItemClickListener(new MultiLineChooseLayout.onItemClickListener() {
            @Override
            public void onItemClick(int position, String name) {
                loadService(nameMap.get(name));
            }
        });

    }

    private void closeActivity(View view) {
        finish();
    }

    /**
     * Sends the type as the only request parameter. On success the whole list is replaced, not
     * appended, so switching chips never mixes categories.
     */
    private void loadService(String type) {
        Map<String, Object> map = new HashMap();
        map.put("type", type);
        HttpUtil.request(this,"center/service", map, new ObjectCallback<CustomerServiceBean>() {
            @Override
            public void onSuccess(CustomerServiceBean customerServiceBean) {
                // Clearing and refilling keeps the same list instance the adapter was built with,
                // so notifyDataSetChanged sees the new rows.
                serviceList.clear();
                serviceList.addAll(customerServiceBean.getList());
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Public View-argument form of closeActivity, which ends the activity.
     */
    public void onBackClick(View view) {
        closeActivity(view);
    }
}
