/*
 * Builds a version request from the device id and this build's version code, sends it through
 * GsonServlet to Config.loginUrl, and acts only in the success callback. When the reply names a
 * non-blank file and the screen is still alive, a dialog offers the download; accepting hands the
 * URL to whatever app views it, usually a browser. The error and plain end callbacks do nothing,
 * so a failed check stays silent.
 */
package com.selmeria.tyhealth.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.melnevik.base.gson.GsonServlet;
import com.selmeria.tyhealth.request.hut.VersionValidateReq;
import com.selmeria.tyhealth.response.hut.VersionValidateRes;
import com.selmeria.tyhealth.service.PreferencesService;

/**
 * Asks the login service whether a newer build exists (op 0) and, when it names a file, offers to
 * download it in the browser.
 */
public class AutoUpdateUtil {

	private final Context context;
	private final String clientType;

	public AutoUpdateUtil(Context context, String clientType, PreferencesService preferencesService) {
		this.context = context;
		this.clientType = clientType;
	}

	public void checkVersionSys() {
		VersionValidateReq req = new VersionValidateReq();
		req.setAuthenticationCode(DeviceHelper.ObtainDeviceID(context));
		req.setClientsys("ANDROID");
		// The version code goes as text, e.g. 12 as "12", and as "0" when the package info can't
		// be read.
		req.setVersionCode(AppUtil.getVersionCode(context) + "");
		req.setClientType(clientType);
		req.setOperType("0");
		GsonServlet<VersionValidateReq, VersionValidateRes> servlet = new GsonServlet<VersionValidateReq, VersionValidateRes>(
				context);
		servlet.setUrl(Config.loginUrl);
		servlet.setShowDialog(false);
		servlet.request(req, VersionValidateRes.class);
		servlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<VersionValidateReq, VersionValidateRes>() {
			@Override
			public void onResponseEnd(VersionValidateReq commonReq, VersionValidateRes commonRes, boolean result,
					String errmsg, int responseCode) {
			}

			@Override
			public void onResponseEndSuccess(VersionValidateReq commonReq, VersionValidateRes commonRes,
					String errmsg, int responseCode) {
				// No dialog for a missing or blank URL, or when the context is a finishing screen,
				// since a dialog can't be shown on a window that is going away.
				if (commonRes == null || commonRes.getFileUrl() == null || commonRes.getFileUrl().trim().length() == 0
						|| (context instanceof Activity && ((Activity) context).isFinishing())) {
					return;
				}
				final String url = commonRes.getFileUrl().trim();
				// The negative button has no listener, so it only dismisses the dialog.
				new AlertDialog.Builder(context).setTitle("发现新版本").setMessage("是否下载新版本？")
						.setNegativeButton("以后再说", null)
						.setPositiveButton("下载", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
							}
						}).show();
			}

			@Override
			public void onResponseEndErr(VersionValidateReq commonReq, VersionValidateRes commonRes, String errmsg,
					int responseCode) {
			}
		});
	}
}
