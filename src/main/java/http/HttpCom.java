/*
 * Sends HTTP POST requests with HttpURLConnection and returns the response body as text. POST
 * builds a form body from a map and runs the request on a new thread for each call, posting the
 * outcome to the caller's Handler. The public post method is the blocking core, which HttpUtils
 * also uses for JSON bodies. Every request goes through serverUrl first, so a single system
 * property can send all calls to another server. The static strings are constants shared with
 * other screens.
 */
package http;

import android.os.Handler;

import com.ixtemex.guild.manager.DownManager;
import com.ixtemex.guild.manager.TimeService;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 表单 POST 请求：子线程执行，结果发回 handler（what=1 obj=返回内容；what=2 失败）
 */
public class HttpCom {

    //下载服务、倒计时服务的类名（ServiceUtils.isServiceRunning 用）
    public static String DownServer = DownManager.class.getName();
    public static String TimeServer = TimeService.class.getName();
    //下载中心页面（与 activity.getClass().toString() 比较）
    public static String DeownloadCenter = "class com.ixtemex.guild.activity.four.DownloadActivity";
    //积分商城兑换规则
    public static String guize = "1. 兑换商品将扣除相应积分，兑换成功后积分不予退还；\n"
            + "2. 实物商品请填写正确的收货地址，虚拟商品兑换后可在兑换记录中查看；\n"
            + "3. 如有疑问请联系客服。";

    public static void POST(final Handler handler, final String url, final Map<String, String> params, boolean flag) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The handler always gets exactly one message. Any exception, including a
                    // non-200 status thrown by post, becomes what 2 with the exception's text
                    // instead of the body.
                    handler.sendMessage(handler.obtainMessage(1, post(url, params)));
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(handler.obtainMessage(2, e.toString()));
                }
            }
        }).start();
    }

    //设置了系统属性 guild.server 时，用它替换 url 的协议、主机和端口
    public static String serverUrl(String url) throws Exception {
        String server = System.getProperty("guild.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        // getFile keeps the path and the query. A url with path /api/x and query id=1 becomes the
        // property's scheme, host and port followed by /api/x?id=1; the trailing slash is trimmed
        // above so no double slash appears.
        return server + new URL(url).getFile();
    }

    private static String post(String url, Map<String, String> params) throws Exception {
        StringBuilder body = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                // Keys and values are URL-encoded as UTF-8, a null value is sent as an empty
                // string, and pairs follow the map's iteration order. For example, a=1 and b="x y"
                // give a=1&b=x+y.
                body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
        }
        return post(url, body.toString(), "application/x-www-form-urlencoded; charset=UTF-8");
    }

    //在当前线程 POST 请求体（表单、JSON），返回应答内容；HTTP 状态不是 200 时抛异常
    public static String post(String url, String body, String contentType) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl(url)).openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", contentType);
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            int code = conn.getResponseCode();
            // Any other status, including other 2xx codes, throws before the body is read.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + code);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                bytes.write(buf, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        } finally {
            // disconnect runs on every path, including after the throws above.
            conn.disconnect();
        }
    }
}
