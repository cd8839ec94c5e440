/*
 * Sends a form-encoded POST in UTF-8 and returns the response body as a string. Each post call
 * builds a new HttpClient with the connect and read timeouts, and retries once when the failure
 * message ends in "timed out". Any other failure is rethrown unchanged, checked or not, so post
 * declares nothing yet can throw IOException. Each call overwrites the client, request and
 * response fields.
 */
package com.lordavex.common;

import android.util.Log;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * Http操作相关的工具类
 */
public final class HttpHelper {
    /**
     * 响应文本
     */
    private String responseText;
    /**
     * 和服务器连接的超时时间(ms)
     */
    private int connectTimeout;
    /**
     * 和服务器读取的超时时间(ms)
     */
    private int readTimeout;

    /**
     * 构造函数
     */
    public HttpHelper() {
        responseText = null;
        // Timeouts are in milliseconds, 5 s to connect and 10 s to read, and are applied to the
        // client of every post call.
        connectTimeout = 5000;
        readTimeout = 10000;
    }

    /**
     * HttpClient
     */
    private HttpClient httpClient;
    /**
     * HttpPost
     */
    private HttpPost httpPost;
    /**
     * HttpResponse
     */
    private HttpResponse httpResponse;
    /**
     * HttpParams
     */
    private HttpParams httpParams;
    /**
     * HttpEntity
     */
    private HttpEntity requestEntity;
    /**
     * 解码文本
     */
    private String decodedText = null;

    /**
     * POST参数
     * @param tURL URL
     * @param tParamVaules 参数列表
     * @return json
     */
    public String post(String tURL, List tParamVaules) {
        httpParams = new BasicHttpParams();
        // 设置字符集
        httpParams.setParameter("charset", "UTF-8");
        // 设置连接超时
        HttpConnectionParams.setConnectionTimeout(httpParams, connectTimeout);
        // 设置读取超时
        HttpConnectionParams.setSoTimeout(httpParams, readTimeout);
        httpClient = new DefaultHttpClient(httpParams);

        httpPost = new HttpPost(tURL);
        httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");

        try {
            // A null list sends the POST with no body.
            if (tParamVaules != null) {
                // 设置参数实体
                requestEntity = new UrlEncodedFormEntity(tParamVaules, "UTF-8");
                // 设置请求参数
                httpPost.setEntity(requestEntity);
            }
            httpResponse = httpClient.execute(httpPost);
            // 取得HTTP响应文本
            responseText = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            String str = String.valueOf(e.getMessage());
            Log.d("yichang", str);
            // The retry reuses the same client and request and runs at most once; a null message
            // becomes "null" through String.valueOf, so it is rethrown without a retry.
            if (str.endsWith("timed out")) {
                // 超时后重新请求一次
                Log.d("超时", "重新加载");
                try {
                    httpResponse = httpClient.execute(httpPost);
                    responseText = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
                } catch (IOException retryError) {
                    throw rethrow(retryError);
                }
            } else {
                throw rethrow(e);
            }
        }
        if (responseText != null && responseText.length() != 0) {
            try {
                decodedText = URLDecoder.decode(responseText);
            } catch (IllegalArgumentException e) {
                decodedText = responseText;
            }
        } else {
            decodedText = "";
        }
        return responseText;
    }

    /**
     * 原样抛出异常，调用方无需声明受检异常
     * @param error 异常
     * @return 不会返回
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable error) throws T {
        // T is inferred as RuntimeException at each call and the unchecked cast is erased, so the
        // original exception, even a checked IOException, is thrown as is. The return type only
        // lets callers write throw rethrow(e).
        throw (T) error;
    }
}
