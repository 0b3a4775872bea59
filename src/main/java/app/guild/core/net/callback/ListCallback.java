package app.guild.core.net.callback;

import android.content.Context;

import java.util.List;

/**
 * HttpUtil.request 的回调：应答 data 按 List&lt;T&gt; 解析（没有 data 时是空列表）。回调都在主线程。
 */
public abstract class ListCallback<T> {
    /** 不为 null 时，请求期间在这个界面上显示加载框。 */
    public final Context context;

    public ListCallback() {
        this(null);
    }

    public ListCallback(Context context) {
        this.context = context;
    }

    public abstract void onSuccess(List<T> list);

    /**
     * 失败：网络异常、解析失败或 code 不是 200；response 是要给用户看的文字（服务器的 msg 或 "网络异常"）。
     */
    public void onError(Throwable t, String response) {
    }
}
