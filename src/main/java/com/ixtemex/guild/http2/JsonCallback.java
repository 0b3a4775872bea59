/*
 * Returns the response body unchanged as the result; because of the unchecked cast, T must in
 * practice be String.
 */
package com.ixtemex.guild.http2;

import com.lzy.okgo.callback.AbsCallback;

/**
 * OkGo 回调：应用只用 JsonCallback&lt;String&gt;，答复原文就是结果（由调用方自己解析 JSON）
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    @SuppressWarnings("unchecked")
    @Override
    public T convertResponse(String body) {
        return (T) body;
    }
}
