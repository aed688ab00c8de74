/*
 * Stand-in for the maker's HTTP client library (com.melnevik.base.gson), which no registry serves.
 * A working replacement written from its callers: request() POSTs the form fields gson (the request
 * as JSON) and type (its operType) to the URL set, parses the body into the response class with Gson
 * and calls the listener back on the main thread, after request() has returned. A body with a
 * non-empty errMsg, an HTTP error or an unreadable body ends in onResponseEndErr with a message;
 * onResponseEnd follows every outcome.
 */
package com.melnevik.base.gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

public class GsonServlet<Q extends CommonReq, S extends CommonRes> {

	public interface OnResponseEndListening<Q extends CommonReq, S extends CommonRes> {
		void onResponseEnd(Q commonReq, S commonRes, boolean result, String errmsg, int responseCode);

		void onResponseEndSuccess(Q commonReq, S commonRes, String errmsg, int responseCode);

		void onResponseEndErr(Q commonReq, S commonRes, String errmsg, int responseCode);
	}

	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
	private static String defaultUrl;

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Gson gson = new Gson();
	private String url;
	private boolean showDialog = true;
	private OnResponseEndListening<Q, S> listener;
	private ProgressDialog dialog;

	public GsonServlet(Context context) {
		this.context = context;
	}

	/** The URL used by a request that sets none. */
	public static void setDefaultUrl(String url) {
		defaultUrl = url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setShowDialog(boolean showDialog) {
		this.showDialog = showDialog;
	}

	public void setOnResponseEndListening(OnResponseEndListening<Q, S> listener) {
		this.listener = listener;
	}

	public void request(final Q req, final Class<S> resClass) {
		// Callers set the URL and listener after request(): the call goes out on the next turn.
		handler.post(new Runnable() {
			@Override
			public void run() {
				send(req, resClass);
			}
		});
	}

	private void send(final Q req, final Class<S> resClass) {
		if (showDialog && context instanceof Activity && !((Activity) context).isFinishing()) {
			dialog = ProgressDialog.show(context, null, "加载中...", true, true);
		}
		final String target = url != null ? url : defaultUrl;
		final String json = gson.toJson(req);
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				int code = -1;
				S res = null;
				String err;
				try {
					if (target == null) {
						throw new IllegalStateException("no service address");
					}
					HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(20000);
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
					String form = "gson=" + URLEncoder.encode(json, "UTF-8") + "&type="
							+ URLEncoder.encode(req.getOperType() == null ? "" : req.getOperType(), "UTF-8");
					OutputStream out = conn.getOutputStream();
					out.write(form.getBytes("UTF-8"));
					out.close();
					code = conn.getResponseCode();
					String body = read(code < 400 ? conn.getInputStream() : conn.getErrorStream());
					conn.disconnect();
					if (code != HttpURLConnection.HTTP_OK) {
						err = "服务器错误(" + code + ")";
					} else {
						res = gson.fromJson(body, resClass);
						err = res != null && res.getErrMsg() != null && res.getErrMsg().length() > 0
								? res.getErrMsg() : null;
					}
				} catch (Exception e) {
					err = "网络连接失败：" + e.getMessage();
				}
				deliver(req, res, err, code);
			}
		});
	}

	private void deliver(final Q req, final S res, final String err, final int code) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				if (listener == null) {
					return;
				}
				if (err == null) {
					listener.onResponseEndSuccess(req, res, null, code);
				} else {
					listener.onResponseEndErr(req, res, err, code);
				}
				listener.onResponseEnd(req, res, err == null, err, code);
			}
		});
	}

	private static String read(InputStream in) throws java.io.IOException {
		if (in == null) {
			return "";
		}
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		int n;
		while ((n = in.read(b)) > 0) {
			buf.write(b, 0, n);
		}
		in.close();
		return buf.toString("UTF-8");
	}
}
