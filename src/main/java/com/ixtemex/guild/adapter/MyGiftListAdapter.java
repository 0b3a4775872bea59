/*
 * Shows the user's claimed gifts, each with its activation code, a copy button and a swipe-out
 * delete button. A delete click stores the record in shanchu and posts a request through HttpCom,
 * which answers on handler. On success the handler removes that stored record from list, refreshes
 * the rows and passes the updated list to MyGiftActivity.genxin. Any other reply, a parse error or
 * a network failure only shows a toast and leaves the list unchanged.
 */
package com.ixtemex.guild.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import com.ixtemex.guild.activity.four.MyGiftActivity;
import com.ixtemex.guild.view.SwipeListLayout;
import com.mc.developmentkit.utils.ToastUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import http.HttpCom;

/**
 * 我的礼包：已领取的礼包和激活码，“复制”复制激活码，左滑“删除”删掉这条领取记录
 */
public class MyGiftListAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * setList keeps the caller's list object without copying it, so a successful delete also
     * removes the record from that same list.
     */
    private List<GiftInfo> list = new ArrayList<>();
    /**
     * Holds only the record from the most recent delete call, and the reply handler removes
     * whatever it holds when the reply arrives.
     */
    private GiftInfo shanchu;//正在删除的记录

    public MyGiftListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setList(List<GiftInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of failing.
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
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_my_gift_list, null);
            holder = new ViewHolder();
            holder.swipe = (SwipeListLayout) convertView.findViewById(R.id.my_gift_swipe);
            holder.delete = (TextView) convertView.findViewById(R.id.my_gift_delete);
            holder.icon = (ImageView) convertView.findViewById(R.id.my_gift_icon);
            holder.name = (TextView) convertView.findViewById(R.id.my_gift_name);
            holder.gameName = (TextView) convertView.findViewById(R.id.my_gift_game_name);
            holder.code = (TextView) convertView.findViewById(R.id.my_gift_code);
            holder.copy = (TextView) convertView.findViewById(R.id.my_gift_copy);
            convertView.setTag(holder);
        } else {
            // A recycled row carries its ViewHolder as the tag set in the branch above, so the
            // views are not looked up again.
            holder = (ViewHolder) convertView.getTag();
        }
        final GiftInfo gift = list.get(position);
        // A recycled row may still be swiped open from the record it showed before, so every bind
        // resets it to closed.
        holder.swipe.setStatus(SwipeListLayout.Status.Close, false);
        Glide.with(activity).load(gift.icon).into(holder.icon);
        holder.name.setText(gift.name);
        holder.gameName.setText(gift.game_name + "    有效期至：" + ListGiftAdapter.date(gift.end_time));
        holder.code.setText("激活码：" + gift.novice);
        // Both listeners are set again on every bind and capture this row's final gift, so a
        // recycled row always acts on the record it now shows.
        holder.copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("novice", gift.novice));
                ToastUtil.showToast("激活码已复制");
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete(gift);
            }
        });
        return convertView;
    }

    private void delete(GiftInfo gift) {
        UserInfo user = Utils.getLoginUser();
        // With no logged-in user there is no token, so nothing is sent and the row stays.
        if (user == null) {
            return;
        }
        // The record is stored before the request goes out, because the reply does not carry it
        // back.
        shanchu = gift;
        Map<String, String> map = new HashMap<>();
        map.put("token", user.token);
        map.put("gift_id", gift.id + "");
        HttpCom.POST(handler, "https://guild.example/app.php/Gift/delete_gift_record", map, false);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 1 carries the response body in msg.obj, and what 2 means the request failed.
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject json = new JSONObject(msg.obj.toString());
                        // Only code 200 counts as success. A missing code makes getInt throw,
                        // which ends in the generic failure toast.
                        if (json.getInt("code") == 200) {
                            // List.remove(Object) finds the same object that getView took from
                            // this list and passed to delete.
                            list.remove(shanchu);
                            notifyDataSetChanged();
                            ((MyGiftActivity) activity).genxin(list);
                        } else {
                            ToastUtil.showToast(json.optString("msg"));
                        }
                    } catch (Exception e) {
                        ToastUtil.showToast("删除失败");
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    /**
     * Caches the row's view lookups and is stored as the inflated view's tag.
     */
    static class ViewHolder {
        SwipeListLayout swipe;
        ImageView icon;
        TextView delete, name, gameName, code, copy;
    }
}
