/*
 * Shows the gift packs for one game, whose id is read from the "key" argument. onCreateView binds
 * the views, attaches the adapter and posts one gift-list request, adding the login token when a
 * user is logged in. The handler then fills the list or shows an error text. The list is requested
 * only when the view is created.
 */
package com.ixtemex.guild.Fragment.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtemex.Tools.Utils;
import com.ixtemex.bean.GiftInfo;
import com.ixtemex.bean.UserInfo;
import com.ixtemex.guild.R;
import com.ixtemex.guild.adapter.GameDetListGiftAdapter;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameDetGiftFragment extends Fragment {

    @BindView(R.id.gift_list)
    ListView giftList;
    private String id;
    private GameDetListGiftAdapter gameDetListGiftAdapter;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_gamedet_gift, null);
        ButterKnife.bind(this, inflate);
        // getArguments() must be non-null with "key" set, or the view cannot be created.
        id = getArguments().getString("key");
        gameDetListGiftAdapter = new GameDetListGiftAdapter(getActivity());
        giftList.setAdapter(gameDetListGiftAdapter);

        Map<String, String> map = new HashMap<>();
        map.put("game_id", id);
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            map.put("token", loginUser.token);
        }
        HttpCom.POST(handler, "https://api.guild.example/app.php/Gift/get_gift_lists", map, false);
        return inflate;
    }

    /**
     * Cleared before each fill, so a repeated reply replaces the shown gifts instead of adding to
     * them.
     */
    List<GiftInfo> gifts = new ArrayList<>(); //bean类
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    List<GiftInfo> giftInfos = HttpUtils.DNSGiftList(msg.obj.toString());
                    // A null parse result counts as no gifts: the list is hidden and the error
                    // layout shows the no-gifts text.
                    if (giftInfos != null) {
                        giftList.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        gifts.clear();
                        gifts.addAll(giftInfos);
                        gameDetListGiftAdapter.setList(gifts);
                    } else {
                        giftList.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText("暂无礼包");
                    }
                    break;
                // what 2 is treated as a network failure and swaps the list for the same error
                // layout with a network message.
                case 2:
                    giftList.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText("网络异常");
                    break;
            }
        }

    };


}
