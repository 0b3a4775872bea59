/*
 * Stand-in for com.mc.developmentkit (vendor kit, not served by Maven): a drop-down list of the
 * user's games; tapping a row closes it and reports the game's name and id.
 */
package com.mc.developmentkit.views;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.mc.developmentkit.bean.LinkAgeInfo;
import com.mc.developmentkit.callback.LinkAgeListener;

import java.util.ArrayList;
import java.util.List;

public class LinkAgeWindow {

    public PopupWindow popupWindow;
    private final ListView listView;

    public LinkAgeWindow(Activity activity) {
        listView = new ListView(activity);
        popupWindow = new PopupWindow(listView);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /**
     * @param outsideTouchable 点窗外是否关闭
     */
    public void showPop(int width, int height, View anchor, final List<LinkAgeInfo> infos,
                        final LinkAgeListener listener, boolean outsideTouchable) {
        List<String> names = new ArrayList<>();
        for (LinkAgeInfo info : infos) {
            names.add(info.game_name);
        }
        listView.setAdapter(new ArrayAdapter<>(listView.getContext(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                listener.checkedResult(infos.get(position).game_name, infos.get(position).game_id);
            }
        });
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
        popupWindow.setOutsideTouchable(outsideTouchable);
        popupWindow.showAsDropDown(anchor);
    }
}
