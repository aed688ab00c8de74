/*
 * Creates and at once shows a blocking progress spinner, from a context or from a fragment's host
 * activity; the caller must dismiss the returned dialog.
 */
package com.selmeria.tyhealth.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Loading dialogs.
 */
public class ViewUtil {

	/** Shows a cancelable spinner with the message; the caller dismisses it. */
	public static ProgressDialog createLoadingDialog(Context context, String msg) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(msg);
		dialog.setCancelable(true);
		// The back key can cancel the dialog, but a touch outside it cannot.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		return dialog;
	}

	public static ProgressDialog createLoadingDialog(Fragment fragment, String msg) {
		return createLoadingDialog(fragment.getActivity(), msg);
	}
}
