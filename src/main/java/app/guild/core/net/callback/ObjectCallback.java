package app.guild.core.net.callback;

/**
 * HttpUtil.request 的回调：应答 data 按 T 解析（T 取自匿名子类的泛型参数）。回调都在主线程。
 */
public abstract class ObjectCallback<T> {

    public abstract void onSuccess(T data);

    /**
     * 失败：网络异常、解析失败或 code 不是 200；response 是要给用户看的文字（服务器的 msg 或 "网络异常"）。
     */
    public void onError(Throwable t, String response) {
    }
}
