/*
 * Shows the QQ contact group from the first stored CommonData row: its image loaded through Glide,
 * its name, and the server QQ account. With no stored row the views keep their layout defaults.
 */
package com.ixtemex.guild.ui.user.userinfo;

import android.view.View;

import com.ixtemex.guild.R;
import com.ixtemex.guild.base.BaseActivity;
import com.ixtemex.guild.commenUI.StatusBarUtil;
import com.ixtemex.guild.db.CommonData;
import com.ixtemex.guild.db.base.DaoUtilsStore;

import app.guild.core.databinding.ActivityQqContactBinding;

import java.util.List;

public class QQContactActivity extends BaseActivity {
    private ActivityQqContactBinding binding;

    @Override
    protected View createView() {
        binding = ActivityQqContactBinding.inflate(getLayoutInflater());
        setStatusBarColorRes(R.color.white);
        StatusBarUtil.setTitleBar(this, baseBinding.titleBar.titleLayout, true);
        List<CommonData> commonDataList = DaoUtilsStore.getInstance().getCommonDataDaoUtils().queryAll();
        CommonData  commonData=commonDataList.isEmpty() ? null : commonDataList.get(0);

        if(commonData !=null){
            // The group field is passed to Glide as the image source; the qq_avatar placeholder
            // shows until it loads.
            com.bumptech.glide.Glide.with(this).load(commonData.getCONTACT_QQ_GROUP()).placeholder(R.mipmap.qq_avatar).into(binding.ivAvatar);
            binding.tvGroupName.setText(commonData.getCONTACT_QQ_GROUP_NAME());
            binding.tvAccount.setText("账号："+commonData.getPC_SET_SERVER_QQ());
        }
        return binding.getRoot();
    }
}
