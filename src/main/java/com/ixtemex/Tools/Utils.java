/*
 * Static helpers shared across the app: toasts through the xUtils application context, reading the
 * logged-in user from the local database, status-bar spacing and dp conversion, network and
 * install checks, text trimming and validation, version comparison and Glide image loading. qqNum
 * is process-wide state, written by setQQNum and read by getQqNum. getDownLoadUrl returns nothing;
 * its result arrives later on the Handler passed in.
 */
package com.ixtemex.Tools;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ixtemex.bean.UserInfo;
import com.lzy.okgo.model.Response;

import http.HttpCom;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;

import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 公共工具方法
 */
public class Utils {

    /**
     * Static, so it lives for the whole process and stays null until setQQNum is called.
     */
    private static String qqNum;//客服QQ

    //吐司
    public static void TS(String text) {
        Toast.makeText(x.app(), text, Toast.LENGTH_SHORT).show();
    }

    //当前登录用户（本地库 UserInfo 表中 dl = 2 的一行），未登录返回 null
    public static UserInfo getLoginUser() {
        try {
            // Yields null both when no row matches and when the query throws DbException, so
            // callers must null-check the result.
            return DbUtils.getDB().selector(UserInfo.class).where("dl", "=", 2).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    //沉浸式状态栏：标题栏顶部的占位 view 高度设为状态栏高度
    public static void initActionBarPosition(Activity activity, View tou) {
        // A translucent status bar lets content draw underneath it, so the spacer view is sized to
        // the bar height. When the system dimen is not found, the height falls back to 24dp.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        ViewGroup.LayoutParams params = tou.getLayoutParams();
        params.height = resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : dipToPx(activity, 24);
        tou.setLayoutParams(params);
    }

    public static int dipToPx(Context context, int dip) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 5dp at density
        // 1.5 gives 7.5 + 0.5 = 8.0, which becomes 8 rather than 7.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPixel(Context context, int dp) {
        return dipToPx(context, dp);
    }

    public static int dip2px(int dip) {
        return dipToPx(x.app(), dip);
    }

    //截取过长的游戏名
    public static String getJieQu(String name) {
        if (name == null) {
            return "";
        }
        // Keeps the first 8 characters and appends "...", so a 10-character name becomes 11
        // characters. Names of 8 characters or fewer pass through unchanged.
        return name.length() > 8 ? name.substring(0, 8) + "..." : name;
    }

    //获取游戏下载链接，handler 收到 what=1(obj 为返回内容) / what=2
    public static void getDownLoadUrl(Handler handler, int gameId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("game_id", gameId + "");
        HttpCom.POST(handler, "https://api.example/app.php/Game/get_down_url", map, false);
    }

    //是否已安装
    public static boolean isInstall(Context context, String packageName) {
        try {
            // The lookup succeeds only when the package is installed; NameNotFoundException serves
            // as the not-installed signal.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    //当前是否 wifi 网络
    public static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Returns false when there is no active network or it is not connected, even if Wi-Fi is
        // switched on.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    //已下载/总大小
    public static String getSize(long current, long total) {
        return CleanMessageUtil.getFormatSize(current) + "/" + CleanMessageUtil.getFormatSize(total);
    }

    //OkGo 请求失败的提示文字
    public static String getErrorString(Response<String> response) {
        // Timeout is tested first because SocketTimeoutException is a subclass of IOException and
        // would otherwise get the generic network message.
        Throwable e = response.getException();
        if (e instanceof SocketTimeoutException) {
            return "网络连接超时";
        }
        if (e instanceof IOException) {
            return "网络异常，请检查网络";
        }
        return e == null ? "请求失败" : "请求失败：" + e.getMessage();
    }

    //ScrollView 里的 ListView 按全部条目撑开高度
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built fresh with no recycled view. measure(0, 0) passes unspecified
            // specs, so each row reports its natural height.
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows. For example, 3 rows of 50px with 2px dividers give 150 +
        // 2*2 = 154. Math.max stops an empty list from subtracting a divider.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }

    public static boolean isMobileNO(String phone) {
        // Accepts exactly eleven digits starting with 1 whose second digit is 3 to 9; null is
        // rejected.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    //密码：6-15 位字母或数字
    public static boolean isPassword(String pass) {
        return pass != null && pass.matches("^[A-Za-z0-9]{6,15}$");
    }

    //手机号中间四位打码
    public static String hindPhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // Keeps characters 0-2 and everything from index 7, masking indexes 3-6, so "abcdefghijk"
        // becomes "abc****hijk". Null or shorter input is returned as is.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static void setQQNum(String qq) {
        qqNum = qq;
    }

    public static String getQqNum() {
        return qqNum;
    }

    /**
     * 比较服务端版本号与本地 versionName
     * @return 1 需要更新 2 版本相同 3 服务端版本号格式有误 4 服务端版本小于本地版本
     */
    public static int verison_update(String serverVersion, String url) {
        // Returns 3 both when the local package info cannot be read and when either version string
        // is not dot-separated digits.
        String local;
        try {
            local = x.app().getPackageManager().getPackageInfo(x.app().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return 3;
        }
        String regex = "\\d+(\\.\\d+)*";
        // Only the server string is trimmed. Inputs such as "1.2." or "v1.2" fail the regex and
        // give 3.
        if (serverVersion == null || !serverVersion.trim().matches(regex) || local == null || !local.matches(regex)) {
            return 3;
        }
        String[] serverParts = serverVersion.trim().split("\\.");
        String[] localParts = local.split("\\.");
        // Compares part by part as numbers, padding the shorter list with zeros. Server 1.10
        // against local 1.9 gives 10 > 9, so 1. Server 1.2 against 1.2.0 ends equal, so 2. Server
        // 1.2 against 1.3 gives 4. A digit run too long for a long makes parseLong throw
        // NumberFormatException out of this method.
        for (int i = 0; i < Math.max(serverParts.length, localParts.length); i++) {
            long serverPart = i < serverParts.length ? Long.parseLong(serverParts[i]) : 0;
            long localPart = i < localParts.length ? Long.parseLong(localParts[i]) : 0;
            if (serverPart != localPart) {
                return serverPart > localPart ? 1 : 4;
            }
        }
        return 2;
    }

    //加载网络图片
    public static void Fill(ImageView imageView, String url) {
        // The request is bound to the application context, so it is not tied to any activity's
        // lifecycle.
        Glide.with(x.app()).load(url).into(imageView);
    }
}
