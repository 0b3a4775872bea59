/*
 * Stand-in for OkGo (com.lzy.okgo, not served by Maven): the request callback. convertResponse takes the
 * body text (there is no OkHttp here); onSuccess/onError run on the main thread.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> {

    public abstract T convertResponse(String body) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }
}
