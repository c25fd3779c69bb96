/*
 * Turns a map of form fields into a UTF-8 form-encoded POST and returns the reply body as a
 * string, with a new default client for each call.
 */
package com.dorritor.print.gainscha.utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * 佳博 http 请求
 */
public class HttpUtils {

	/**
	 * 表单方式 UTF-8 POST，返回应答内容
	 */
	public static String sendPost(String url, Map<String, String> params) throws IOException {
		// Field order follows the map's iteration order; a null map throws before any request is
		// made.
		List<NameValuePair> form = new ArrayList<NameValuePair>();
		for (Map.Entry<String, String> param : params.entrySet()) {
			form.add(new BasicNameValuePair(param.getKey(), param.getValue()));
		}
		HttpPost post = new HttpPost(url);
		post.setEntity(new UrlEncodedFormEntity(form, "UTF-8"));
		// Try-with-resources closes the response and the client after the body is read or when an
		// IOException is thrown.
		try (CloseableHttpClient client = HttpClients.createDefault();
			 CloseableHttpResponse response = client.execute(post)) {
			return EntityUtils.toString(response.getEntity(), "UTF-8");
		}
	}
}
