/*
 * Sends HTML-form style POSTs with HttpURLConnection and returns the body text, blocking the
 * calling thread, which therefore must not be the main thread. postXmlByEntity builds on
 * postStringByEntity to unwrap a JSON answer that arrives inside an XML string element. checkNet
 * reports whether a connected network is active.
 */
package com.selmeria.tyhealth.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.message.BasicNameValuePair;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;

/**
 * Form posts on the calling (worker) thread, and the network check.
 */
public class HttpUtil {

	/**
	 * Greedy and DOTALL: spans from the first string opening tag to the last closing tag, across
	 * line breaks.
	 */
	private static final Pattern XML_STRING = Pattern.compile("<string[^>]*>(.*)</string>", Pattern.DOTALL);

	public static boolean checkNet(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service or no active network counts as offline.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** POSTs the fields form-encoded and returns the body; null when the call fails. */
	public static String postStringByEntity(List<BasicNameValuePair> params, String url) {
		try {
			StringBuilder form = new StringBuilder();
			for (BasicNameValuePair p : params) {
				if (form.length() > 0) {
					form.append('&');
				}
				// Names and values are URL-encoded as UTF-8 and a null value is sent empty: name q
				// with value "a b" becomes q=a+b.
				form.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(p.getValue() == null ? "" : p.getValue(), "UTF-8"));
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			// Any status but 200 yields null, the same as a thrown exception.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[8192];
			int n;
			while ((n = in.read(b)) > 0) {
				buf.write(b, 0, n);
			}
			in.close();
			conn.disconnect();
			return buf.toString("UTF-8");
		} catch (Exception e) {
			return null;
		}
	}

	/** As postStringByEntity, for a web service that wraps its JSON answer in an XML string element. */
	public static String postXmlByEntity(List<BasicNameValuePair> params, String url) {
		String body = postStringByEntity(params, url);
		if (body == null) {
			return null;
		}
		Matcher m = XML_STRING.matcher(body);
		// fromHtml turns escaped entities such as &lt; back into characters; a body without the
		// element is returned as it came.
		return m.find() ? Html.fromHtml(m.group(1)).toString() : body;
	}
}
