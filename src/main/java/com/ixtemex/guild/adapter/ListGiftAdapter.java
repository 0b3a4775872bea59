/*
 * Lists gift packs with icon, name, game, content, remaining count and expiry date, and lets the
 * user claim one. getView() fills a recycled row; claimed gifts (received == 1) show their code
 * and a disabled grey button. A tap first checks for a logged-in user, opening LoginActivity if
 * there is none, then stores the gift in lingqu and posts a claim request through HttpCom with the
 * handler as callback. On a 200 code the handler stores the returned code in that gift, marks it
 * claimed, lowers remain by one, redraws and copies the code to the clipboard.
 */
package com.ixtemex.guild.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixtemex.Tools.Utils;
import com.ixtemex.bean.GiftInfo;
import com.ixtemex.bean.UserInfo;
import com.ixtemex.guild.R;
import com.ixtemex.guild.activity.four.LoginActivity;
import com.mc.developmentkit.utils.ToastUtil;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import http.HttpCom;

/**
 * 礼包列表：游戏图标、礼包名、所属游戏、内容、剩余数量、有效期，“领取”按钮领取后显示激活码
 */
public class ListGiftAdapter extends BaseAdapter {

    private Activity activity;
    private List<GiftInfo> list = new ArrayList<>();
    /**
     * Set just before each request and read by the handler, so the reply updates whichever gift
     * was tapped last.
     */
    private GiftInfo lingqu;//正在领取的礼包

    public ListGiftAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the given list itself; a null list counts as zero rows.
     */
    public void setList(List<GiftInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
        ViewHolder holder;
        // Views are looked up once per inflated row and kept in the tag's ViewHolder, so recycled
        // rows only get new data.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_list_gift, null);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.gift_icon);
            holder.name = (TextView) convertView.findViewById(R.id.gift_name);
            holder.gameName = (TextView) convertView.findViewById(R.id.gift_game_name);
            holder.desc = (TextView) convertView.findViewById(R.id.gift_desc);
            holder.remain = (TextView) convertView.findViewById(R.id.gift_remain);
            holder.code = (TextView) convertView.findViewById(R.id.gift_code);
            holder.btn = (TextView) convertView.findViewById(R.id.gift_btn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GiftInfo gift = list.get(position);
        // Glide loads into the recycled ImageView, and a new into() on the same view also cancels
        // the load still running for its previous gift.
        Glide.with(activity).load(gift.icon).into(holder.icon);
        holder.name.setText(gift.name);
        holder.gameName.setText(gift.game_name);
        holder.desc.setText(gift.desc);
        // E.g. remain 8 and all_num 20 give "剩余：8/20" followed by the expiry date from date().
        holder.remain.setText("剩余：" + gift.remain + "/" + gift.all_num + "    有效期至：" + date(gift.end_time));
        // Both branches set text, background, code visibility and enabled state, because a
        // recycled row may still carry the other state.
        if (gift.received == 1) {
            holder.code.setVisibility(View.VISIBLE);
            holder.code.setText("激活码：" + gift.novice);
            holder.btn.setText("已领取");
            holder.btn.setBackgroundResource(R.drawable.btn_queren_hui);
            holder.btn.setEnabled(false);
        } else {
            holder.code.setVisibility(View.GONE);
            holder.btn.setText("领取");
            holder.btn.setBackgroundResource(R.drawable.btn_queren);
            holder.btn.setEnabled(true);
        }
        // The listener is replaced on every bind so it claims the gift now shown; a disabled
        // button sends no clicks, so a claimed gift cannot be claimed again from this row.
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lingqu(gift);
            }
        });
        return convertView;
    }

    private void lingqu(GiftInfo gift) {
        UserInfo user = Utils.getLoginUser();
        // Without a logged-in user no request is sent and the gift stays unclaimed.
        if (user == null) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return;
        }
        lingqu = gift;
        Map<String, String> map = new HashMap<>();
        map.put("token", user.token);
        map.put("gift_id", gift.id + "");
        // The reply comes back later as a message to handler: what == 1 carries the response text,
        // and what == 2 is shown as a network failure.
        HttpCom.POST(handler, "https://api.example/app.php/Gift/receive_gift", map, false);
    }

    /**
     * A Handler made with no Looper runs handleMessage on the thread that created the adapter, so
     * the list and toast updates happen there.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        // Unreadable JSON, a missing data object or a missing novice field all
                        // land in the catch and show a generic failure.
                        JSONObject json = new JSONObject(msg.obj.toString());
                        if (json.getInt("code") == 200) {
                            // The bean is changed in place, and notifyDataSetChanged() then
                            // redraws its row through the received == 1 branch of getView().
                            lingqu.novice = json.getJSONObject("data").getString("novice");
                            lingqu.received = 1;
                            // remain drops locally, e.g. 8 becomes 7 and the row shows 7/20,
                            // without asking the server for the new count.
                            lingqu.remain--;
                            notifyDataSetChanged();
                            // The code is put on the clipboard so the user can paste it into the
                            // game.
                            ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                            cm.setPrimaryClip(ClipData.newPlainText("novice", lingqu.novice));
                            ToastUtil.showToast("领取成功，激活码已复制");
                        } else {
                            // On any other code the server's msg text is shown and the gift is
                            // left unchanged.
                            ToastUtil.showToast(json.optString("msg"));
                        }
                    } catch (Exception e) {
                        ToastUtil.showToast("领取失败");
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    //有效期（秒）转成日期
    static String date(String time) {
        // time holds seconds since the epoch, so it is multiplied by 1000 for Date's milliseconds
        // and formatted as year-month-day in the device's time zone; a null or non-numeric value
        // makes parseLong throw and gives "--".
        try {
            return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(time) * 1000));
        } catch (Exception e) {
            return "--";
        }
    }

    /**
     * Holds a row's views in the row's tag so getView() looks them up only once per row view.
     */
    static class ViewHolder {
        ImageView icon;
        TextView name, gameName, desc, remain, code, btn;
    }
}
