package com.example.yunyingzhishi.other;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Sends a GET request on OkHttp's threads and hands the answer to callback.
 */
public class HttpUtil {
    public static void sendOkHttpRequest(String address, okhttp3.Callback callback) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(address).build();
        client.newCall(request).enqueue(callback);
    }
}
