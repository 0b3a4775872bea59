/*
 * Stand-in for OkGo (com.lzy.okgo, not served by Maven): entry point for form POST requests.
 */
package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    //取消以该 tag 发出、尚未回调的请求：它们不再回调
    public void cancelTag(Object tag) {
        PostRequest.cancelTag(tag);
    }
}
