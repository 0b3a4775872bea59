/*
 * Sends POST requests for the newer API and hands the decoded reply to a typed callback. Both
 * request overloads lead into send, which turns every parameter value into a string, adds the
 * login token when the caller gave none, and reads the target Gson type from the callback's own
 * generic superclass. A Handler bound to the main looper takes HttpCom's reply, closes the loading
 * dialog, drops the reply if the activity is gone, and otherwise calls exactly one of onSuccess or
 * onError. All state is per call: the form map, the resolved type and the optional dialog that
 * this handler captures.
 */
package app.guild.core.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.ixtemex.Tools.Utils;
import com.ixtemex.bean.UserInfo;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.guild.core.net.callback.ListCallback;
import app.guild.core.net.callback.ObjectCallback;
import http.HttpCom;

/**
 * 新版接口请求：path 是相对 BASE_URL 的路径（如 "center/service"），参数以表单 POST 发出
 * （经 HttpCom：工作线程发送，guild.server 改写地址与旧版相同）。应答 {"code":200,"msg":"...","data":...}，
 * code 为 200 时 data 用 Gson 解析成回调声明的类型，否则回调 onError(msg)。回调在主线程，界面已销毁则不回调。
 * 参数里没有 token 时带上当前登录用户的 token（与旧版共用一个登录）。
 */
public class HttpUtil {
    /**
     * Ends with a slash, so path is appended as is: "center/service" becomes the base followed
     * directly by center/service, and a leading slash in path would double it.
     */
    public static final String BASE_URL = "https://api.example/app.php/";

    /**
     * Fills only the object slot of send; callback must be non-null, because send calls getClass
     * on it.
     */
    public static void request(Activity activity, String path, Map<String, Object> params, ObjectCallback<?> callback) {
        send(activity, path, params, callback, null);
    }

    /**
     * Fills only the list slot of send; a ListCallback built with a Context also gets a loading
     * dialog.
     */
    public static void request(Activity activity, String path, Map<String, Object> params, ListCallback<?> callback) {
        send(activity, path, params, null, callback);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void send(final Activity activity, String path, Map<String, Object> params,
                             final ObjectCallback objectCallback, final ListCallback listCallback) {
        // Values go through String.valueOf, so 5 becomes "5" and a null value becomes the text
        // "null"; params itself must be non-null.
        Map<String, String> form = new HashMap<>();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            form.put(e.getKey(), String.valueOf(e.getValue()));
        }
        UserInfo user = Utils.getLoginUser();
        // A token the caller put in params wins; the login token is added only when that entry is
        // absent or empty and a user is logged in.
        if ((form.get("token") == null || form.get("token").isEmpty()) && user != null) {
            form.put("token", user.token);
        }
        Object callback = objectCallback != null ? objectCallback : listCallback;
        // Works only when the callback's class directly extends ObjectCallback<X> or
        // ListCallback<X> with X written out, as an anonymous subclass does; a raw subclass makes
        // the cast to ParameterizedType throw.
        Type itemType = ((ParameterizedType) callback.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // For new ListCallback<Game>() {...}, itemType is Game and Gson is asked for List<Game>;
        // an object callback uses Game as it is.
        final Type type = objectCallback != null ? itemType : TypeToken.getParameterized(List.class, itemType).getType();
        // ObjectCallback has no Context, so only list requests can show this dialog; it is shown
        // before the request starts.
        final ProgressDialog loading = listCallback != null && listCallback.context != null
                ? ProgressDialog.show(listCallback.context, null, "加载中...") : null;
        HttpCom.POST(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Dismissed before the destroyed check, so the dialog closes even when no callback
                // will run.
                if (loading != null) {
                    loading.dismiss();
                }
                // A destroyed activity gets neither onSuccess nor onError for this request.
                if (activity.isDestroyed()) {
                    return;
                }
                // The defaults stand for a transport failure: any msg.what other than 1 keeps data
                // null and the network-error text.
                Object data = null;
                String error = "网络异常";
                if (msg.what == 1) {
                    try {
                        // A body that is not a JSON object, or has no code field, throws a
                        // RuntimeException here that the catch below turns into the parse-failure
                        // text.
                        JsonObject body = JsonParser.parseString(msg.obj.toString()).getAsJsonObject();
                        if (body.get("code").getAsInt() == 200) {
                            JsonElement json = body.get("data");
                            // 列表回调只收数组，其它（null、{}、""）按空列表
                            data = listCallback != null && (json == null || !json.isJsonArray())
                                    ? new ArrayList<>() : new Gson().fromJson(json, type);
                            error = null;
                        } else {
                            // A reply without msg throws on this line and also ends up as the
                            // parse-failure text.
                            error = body.get("msg").getAsString();
                        }
                    } catch (RuntimeException e) {
                        error = "数据解析失败";
                    }
                }
                // The same text goes both into the Exception and into the response argument, so
                // callers can show either.
                if (error != null) {
                    if (objectCallback != null) {
                        objectCallback.onError(new Exception(error), error);
                    } else {
                        listCallback.onError(new Exception(error), error);
                    }
                } else if (objectCallback != null) {
                    objectCallback.onSuccess(data);
                } else {
                    // The raw cast is needed because data is typed Object; for list callbacks it
                    // is either the empty ArrayList or the list Gson built.
                    listCallback.onSuccess((List) data);
                }
            }
        }, BASE_URL + path, form, false);
    }
}
