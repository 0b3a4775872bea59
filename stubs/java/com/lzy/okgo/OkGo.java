/*
 * Stand-in for OkGo (com.lzy.okgo, not served by Maven): entry point for form POST requests.
 */
package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;

public class OkGo {

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
