/*
 * Sends HTTP requests off the main thread and hands each response body back on the main thread, or
 * null on any failure. get and post first turn the parameter map into a form-encoded string with
 * encode. Both then go through request, which queues send on one worker thread and posts the
 * listener call to the main looper. Because the worker is single-threaded, requests run one at a
 * time in the order they were submitted.
 */
package com.gallavik.zyl.data;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求：在后台线程发送，在主线程回调结果（失败时为null）
 */
public class ZDataTask {
    /**
     * One worker shared by every request of this instance, so a slow request delays all later
     * ones.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface OnRequestResultListener {
        void onRequestResult(String result);
    }

    /**
     * GET请求：params拼在地址后，headers为请求头，都可以为null
     */
    public void get(String url, KDataMap<String, Object> params, Map<String, String> headers, OnRequestResultListener listener) {
        String query = encode(params);
        request(query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query, null, headers, listener);
    }

    /**
     * POST请求：params以表单方式提交
     */
    public void post(String url, KDataMap<String, Object> params, Map<String, String> headers, OnRequestResultListener listener) {
        // encode returns an empty string, not null, for null or empty params, so this always sends
        // a POST, possibly with an empty body.
        request(url, encode(params), headers, listener);
    }

    private void request(final String url, final String body, final Map<String, String> headers, final OnRequestResultListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final String result = send(url, body, headers);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main thread, with null for a non-200 status or any
                        // exception.
                        listener.onRequestResult(result);
                    }
                });
            }
        });
    }

    private static String send(String url, String body, Map<String, String> headers) {
        HttpURLConnection conn = null;
        try {
            // 不成对的%（如地址里未替换的%s）按字面发送
            conn = (HttpURLConnection) new URL(url.replaceAll("%(?![0-9A-Fa-f]{2})", "%25")).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    // Caller headers are set first, so for a POST the Content-Type set below
                    // replaces any the caller gave.
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (body != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = conn.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            // Every other status, other 2xx codes included, counts as failure.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String encode(KDataMap<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            try {
                for (Map.Entry<String, Object> param : params.entrySet()) {
                    if (sb.length() > 0) {
                        sb.append('&');
                    }
                    // String.valueOf turns a null value into the text "null", and URLEncoder
                    // writes spaces as +.
                    sb.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
                }
            } catch (java.io.UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java platform must support, so this branch is not
                // expected to run.
                throw new IllegalStateException(e);
            }
        }
        return sb.toString();
    }
}
