/*
 * Sends a form-encoded POST in UTF-8 and returns the response body as a string, opening a new
 * default client for each call.
 */
package com.dorritor.print.feie.utils;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

/**
 * 飞鹅 http 请求
 */
public class HttpUtils {

    /**
     * 表单方式 UTF-8 POST，返回应答内容
     */
    public static String sendPost(String url, List<NameValuePair> params) throws IOException {
        HttpPost post = new HttpPost(url);
        post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
        // Try-with-resources closes both the response and the client once the body is read or an
        // IOException is thrown, so no connection is kept between calls.
        try (CloseableHttpClient client = HttpClients.createDefault();
             CloseableHttpResponse response = client.execute(post)) {
            return EntityUtils.toString(response.getEntity(), "UTF-8");
        }
    }
}
