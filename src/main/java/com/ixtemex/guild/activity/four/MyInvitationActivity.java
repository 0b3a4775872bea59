/*
 * Lists the friends the logged-in user invited, with the total platform coins earned and the head
 * count. initView sets both counters to 0, installs an empty adapter and posts the token; handler
 * takes what 1 as a JSON body and what 2 as a network failure. A code other than 200, a missing or
 * empty data list, or malformed JSON each show a message in the error panel instead of the list.
 * On success the coin amounts are summed exactly with BigDecimal, the count is the list size, and
 * the rows replace the adapter's contents.
 */
package com.ixtemex.guild.activity.four;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtemex.Tools.ErrorCodeUtils;
import com.ixtemex.Tools.Utils;
import com.ixtemex.bean.YaoqingBean;
import com.ixtemex.guild.R;
import com.ixtemex.guild.base.BaseFragmentActivity;
import com.ixtemex.guild.holder.MyYaoqingHolder;

import http.HttpCom;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的邀请：邀请的好友、获得的平台币合计和人数
 */
public class MyInvitationActivity extends BaseFragmentActivity {

    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ptb)
    TextView ptb;
    @BindView(R.id.ren)
    TextView ren;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;

    /**
     * Created before the request is sent so handler can fill it on any reply.
     */
    private YaoqingAdapter adapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_myinvitation);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        title.setText("我的邀请");
        back.setVisibility(View.VISIBLE);
        adapter = new YaoqingAdapter(this);
        listview.setAdapter(adapter);
        // Both counters stay at 0 on every error path, since only the success branch writes them.
        ptb.setText("0");
        ren.setText("0");
        HashMap<String, String> map = new HashMap<>();
        // getLoginUser() is dereferenced directly, so the screen requires a logged-in user.
        map.put("token", Utils.getLoginUser().token);
        HttpCom.POST(handler, "https://api.example/app.php/User/get_invite_record", map, false);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject json = new JSONObject(msg.obj.toString());
                        // getInt throws JSONException when code is missing or not numeric, which
                        // the catch turns into the data-error message.
                        int code = json.getInt("code");
                        if (code != 200) {
                            // Non-200 codes are mapped to text by ErrorCodeUtils and the method
                            // returns before the list is touched.
                            showError(ErrorCodeUtils.getErrorCode(code));
                            return;
                        }
                        // optString yields "" when data is absent, and Gson returns null for empty
                        // input, which the next check reports as no invitations.
                        List<YaoqingBean> list = new Gson().fromJson(json.optString("data"),
                                new TypeToken<List<YaoqingBean>>() {}.getType());
                        if (list == null || list.size() == 0) {
                            showError("您还没有邀请过好友哦");
                            return;
                        }
                        // 获得的平台币 = 每位好友带来的平台币之和
                        BigDecimal total = BigDecimal.ZERO;
                        for (YaoqingBean bean : list) {
                            // Parsing each qian string as BigDecimal keeps exact decimals, e.g.
                            // "1.50" plus "2.5" gives 4.00 with no binary rounding.
                            total = total.add(new BigDecimal(bean.qian));
                        }
                        // stripTrailingZeros with toPlainString prints 4.00 as "4", 12.50 as
                        // "12.5" and 100.00 as "100", never in exponent form.
                        ptb.setText(total.stripTrailingZeros().toPlainString());
                        // The head count is the number of rows, e.g. 3 invited friends shows "3".
                        ren.setText(list.size() + "");
                        listview.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        adapter.setList(list);
                    } catch (JSONException e) {
                        showError("数据异常");
                    }
                    break;
                case 2:
                    showError("网络异常");
                    break;
            }
        }
    };

    private void showError(String text) {
        listview.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        errorText.setText(text);
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    /**
     * Adapter over the last list given to setList; each row is drawn by a MyYaoqingHolder with the
     * item, position and activity.
     */
    static class YaoqingAdapter extends BaseAdapter {
        private final Activity activity;
        private List<YaoqingBean> list = new ArrayList<>();

        YaoqingAdapter(Activity activity) {
            this.activity = activity;
        }

        /**
         * Replaces the rows with the caller's list and triggers a redraw.
         */
        void setList(List<YaoqingBean> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the holder stored as the recycled view's tag; creates one only when there is
            // nothing to reuse.
            MyYaoqingHolder holder = convertView == null ? new MyYaoqingHolder() : (MyYaoqingHolder) convertView.getTag();
            holder.setData(list.get(position), position, activity);
            return holder.getRootView();
        }
    }
}
