/*
 * Shows the image from the "url" extra, loaded into a single ImageView by Utils.Fill, and closes
 * when the image is tapped.
 */
package com.ixtemex.guild.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.ixtemex.Tools.Utils;
import com.ixtemex.guild.R;
import com.ixtemex.guild.base.BaseActivity;

public class PictureActivity extends BaseActivity {

    private ImageView vp_item;
    private ViewPager vp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pic_list_item);
        String url = getIntent().getStringExtra("url");

        vp_item = (ImageView) findViewById(R.id.vp_item);
         Utils.Fill(vp_item,url);
        // The whole image serves as the close control.
        vp_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
