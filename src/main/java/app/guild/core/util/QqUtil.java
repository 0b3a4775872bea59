/*
 * Opens a chat for a given number through the mqqwpa URI scheme and shows a short toast when the
 * number is empty or no app handles the intent.
 */
package app.guild.core.util;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import org.xutils.x;

public class QqUtil {

    /** 打开与 qq 的 QQ 临时会话；没有号码或没装 QQ 时提示。 */
    public static void openChat(String qq) {
        if (TextUtils.isEmpty(qq)) {
            ToastUtil.showShort("暂无客服QQ");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq));
        // Needed because the activity is started from the application context returned by x.app(),
        // not from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            x.app().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showShort("请先安装QQ");
        }
    }
}
