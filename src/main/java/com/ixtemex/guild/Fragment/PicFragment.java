/*
 * Shows one fixed remote image: inflates a single-image layout and has Utils.Fill load a constant
 * web address into it.
 */
package com.ixtemex.guild.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixtemex.Tools.Utils;
import com.ixtemex.guild.R;

public class PicFragment extends Fragment {

    private ImageView vp_item;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout root's own layout parameters are not applied.
        View inflate = inflater.inflate(R.layout.pic_list_item, null);
        vp_item = (ImageView) inflate.findViewById(R.id.vp_item);
        Utils.Fill(vp_item,"http://pic250.quanjing.com/imageclk007/ic01704768.jpg");
        return inflate;
    }
}
