/*
 * Stand-in for MultiLineChooseLayout (com.ihidea.multilinechooselib, not served by Maven): text items
 * wrapped over several lines, one of them selected: setIndexItemSelected(int) selects an item,
 * onItemClickListener.onItemClick(position, text) reports a tap.
 */
package com.ihidea.multilinechooselib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

public class MultiLineChooseLayout extends FlexboxLayout {

    public interface onItemClickListener {
        void onItemClick(int position, String name);
    }

    private onItemClickListener listener;

    public MultiLineChooseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlexWrap(FlexWrap.WRAP);
    }

    public void setList(final List<String> list) {
        removeAllViews();
        int p = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < list.size(); i++) {
            final int position = i;
            TextView item = new TextView(getContext());
            item.setText(list.get(i));
            item.setPadding(2 * p, p, 2 * p, p);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setIndexItemSelected(position);
                    if (listener != null) listener.onItemClick(position, list.get(position));
                }
            });
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(p, p, p, p);
            addView(item, params);
        }
        setIndexItemSelected(-1);
    }

    //选中第 index 项（其余取消选中）
    public void setIndexItemSelected(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView item = (TextView) getChildAt(i);
            item.setBackgroundColor(i == index ? 0xFFFF8C00 : 0xFFEEEEEE);
            item.setTextColor(i == index ? Color.WHITE : 0xFF333333);
        }
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }
}
