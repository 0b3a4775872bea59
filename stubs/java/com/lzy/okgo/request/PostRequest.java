/*
 * Stand-in for OkGo (com.lzy.okgo, not served by Maven): a form POST run on a worker thread, sent by
 * http.HttpCom.post (to the host of the system property guild.server when it is set).
 */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import http.HttpCom;

public class PostRequest<T> {

    private final String url;
    private final StringBuilder form = new StringBuilder();
    //已发出、尚未回调的请求（只在主线程增删）
    private static final List<PostRequest<?>> RUNNING = new ArrayList<>();
    private Object tag;
    private boolean canceled;

    public PostRequest(String url) {
        this.url = url;
    }

    //tag 用于按 tag 取消请求（OkGo.getInstance().cancelTag）
    public PostRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public static void cancelTag(Object tag) {
        for (PostRequest<?> r : RUNNING) {
            if (r.tag == tag) {
                r.canceled = true;
            }
        }
    }

    public PostRequest<T> params(String key, String value) {
        try {
            form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(key, "UTF-8"))
                    .append('=').append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    /**
     * Only onSuccess or onError is called here, unlike OkGo, whose execute also calls the
     * callback's onStart before the request and onFinish after it.
     */
    public void execute(final AbsCallback<T> callback) {
        RUNNING.add(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Response<T> response;
                try {
                    response = new Response<>(callback.convertResponse(send()), null);
                } catch (Throwable e) {
                    response = new Response<>(null, e);
                }
                final Response<T> r = response;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        RUNNING.remove(PostRequest.this);
                        if (canceled) {
                            return;
                        }
                        if (r.getException() == null) {
                            callback.onSuccess(r);
                        } else {
                            callback.onError(r);
                        }
                    }
                });
            }
        }).start();
    }

    private String send() throws Exception {
        return HttpCom.post(url, form.toString(), "application/x-www-form-urlencoded; charset=UTF-8");
    }
}
