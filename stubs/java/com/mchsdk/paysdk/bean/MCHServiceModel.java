/*
 * Stand-in for com.mchsdk.paysdk (vendor SDK, not served by Maven): opens a QQ chat with customer service.
 */
package com.mchsdk.paysdk.bean;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class MCHServiceModel {

    private static final MCHServiceModel INSTANCE = new MCHServiceModel();

    public static MCHServiceModel getInstance() {
        return INSTANCE;
    }

    public void contactService(Activity activity, String qq) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "请先安装QQ", Toast.LENGTH_SHORT).show();
        }
    }
}
