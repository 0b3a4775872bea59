/*
 * Shows short toasts, either on a given Context or on the application context that xUtils holds.
 */
package app.guild.core.util;

import android.content.Context;
import android.widget.Toast;

import org.xutils.x;

public class ToastUtil {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** 没有 Context 的地方用应用的 Context（xUtils 在 Application 里初始化）。 */
    public static void showShort(String text) {
        Toast.makeText(x.app(), text, Toast.LENGTH_SHORT).show();
    }
}
